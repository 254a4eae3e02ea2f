/*
 * A RecyclerView adapter for the watch's contact list, turning each ConnectListBean.DataBean into
 * a row with avatar, name, number and several badges. Bind time works out three facts per row:
 * whether it is the admin (flag "1"), whether it is the current user (its phone matches the
 * account through Utils.compareNumber), and its family value ("1" family member, "2" contact). The
 * avatar, the admin label, the "mine"/"friends" label and a phone-type badge all follow from
 * these. Tapping a row opens FunAXActivity with the row's fields plus the computed me and admin
 * flags as intent extras.
 */
package com.garlara.blwatch.view.function.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.function.activity.FunAXActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.MyViewHolder> {
    private ArrayList<ConnectListBean.DataBean> mList;
    private Activity mContext;
    private String account;
    /**
     * Written with the tapped row's head on each click, just before it is put into the intent.
     */
    private String mHead;

    public FunctionAdapter(ArrayList<ConnectListBean.DataBean> list, Activity context, String account) {
        mList = list;
        mContext = context;
        this.account = account;
    }

    @Override
    public FunctionAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_call, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FunctionAdapter.MyViewHolder holder, int position) {
        ConnectListBean.DataBean bean = mList.get(position);
        // Flag is a string here, so only the exact text "1" marks an admin.
        boolean isAdmin = "1".equals(bean.getFlag());//是否管理员
        boolean isMe =false;
        // A null account leaves isMe false without calling compareNumber.
        if (this.account != null && Utils.compareNumber(this.account,bean.getPhone())) {
            isMe = true;//是否我
        }
        String family = bean.getFamily();//"家庭成员":1, "联系人":2
        // 255 is kept when type is null, empty or not a number. For example "abc" throws inside
        // valueOf, the exception is caught, and the default avatar is chosen for 255.
        int type = 255;
        if (bean.getType() != null && bean.getType().length() >= 1) {
            try {
                type = Integer.valueOf(bean.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A non-empty head is loaded from its URL, with the type's default drawable used on error.
        // Otherwise that default drawable is set directly.
        if (bean.getHead() != null && bean.getHead().length() > 0) {
            Glide.with(mContext)
                    .load(bean.getHead())
                    .apply(new RequestOptions().error(Utils.getDefaultHeadByType(type)))
                    .into(holder.ivIcon);
        } else {
            holder.ivIcon.setImageResource(Utils.getDefaultHeadByType(type));
        }
        // A null or empty relation shows the no_name string instead.
        if (bean.getRelation() != null && bean.getRelation().length() != 0) {
            holder.tvName.setText(bean.getRelation());
        } else {
            holder.tvName.setText(mContext.getString(R.string.no_name));
        }
        if (bean.getPhone() != null) {
            holder.tvNum.setText(bean.getPhone());
        }

        // Visibility is set in both branches so a recycled holder never keeps another row's admin
        // label.
        if (isAdmin) {
            holder.tvAdmin.setVisibility(View.VISIBLE);
        }else {
            holder.tvAdmin.setVisibility(View.GONE);
        }

        // Being the current user takes priority: a row that is both "me" and family "2" shows the
        // mine text, not friends.
        if (isMe){
            holder.tvMe.setText(R.string.mine);
            holder.tvMe.setVisibility(View.VISIBLE);
        } else{
            if ("2".equals(family)){
                holder.tvMe.setText(R.string.friends);
                holder.tvMe.setVisibility(View.VISIBLE);
            }else{
                holder.tvMe.setVisibility(View.GONE);
            }
        }
        //"家庭成员":1, "联系人":2
        if ("1".equals(bean.getFamily())){
            // Family "1" shows the pphone badge. The else-if branches hide the badge for "2" and
            // show the shcoolphone badge for any other value, null included.
            holder.imgPhoto.setVisibility(View.VISIBLE);
            holder.imgPhoto.setBackgroundResource(R.drawable.pphone);
        }else if ("2".equals(family)){
            holder.imgPhoto.setVisibility(View.GONE);
        }else{
            holder.imgPhoto.setVisibility(View.VISIBLE);
            holder.imgPhoto.setBackgroundResource(R.drawable.shcoolphone);
        }

        // lambda needs an effectively final copy
        final boolean me = isMe;
        // Each tap builds a new intent from the bean captured at bind time. type is passed as the
        // raw string, not as the parsed int.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FunAXActivity.class);
            mHead = bean.getHead();
            Integer id = bean.getId();
            intent.putExtra("id", id);

            String phone = bean.getPhone();
            intent.putExtra("phone", phone);
            intent.putExtra("head", mHead);
            intent.putExtra("relation", bean.getRelation());
            intent.putExtra("type", bean.getType());
            intent.putExtra("me", me);
            intent.putExtra("admin", isAdmin);
            intent.putExtra("family", bean.getFamily());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivIcon;
        private TextView tvName;
        private TextView tvAdmin;
        private TextView tvMe;
        private ImageView imgPhoto;
        private TextView tvNum;
        private Button btnEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvAdmin = itemView.findViewById(R.id.tvAdmin);
            tvMe = itemView.findViewById(R.id.tvMe);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tvNum = itemView.findViewById(R.id.tvNum);
            btnEdit = itemView.findViewById(R.id.btnEdit);
        }
    }
}
