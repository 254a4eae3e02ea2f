/*
 * A RecyclerView adapter for the common-contacts list, binding each CommonlyBean.DataBean to a row
 * with title, avatar, relation, phone and an auto-connect checkbox. The checkbox writes straight
 * back into the bean's autoConnect field, so the list passed in is itself the edited state that
 * the caller reads later. Rows with flag 1 are forced to auto-connect and cannot be changed; all
 * other rows get a family or normal-contact title and an editable checkbox.
 */
package com.garlara.blwatch.view.function.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.CommonlyBean;
import com.garlara.blwatch.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 常用联系人
 */

public class FunCommonFAdapter extends RecyclerView.Adapter<FunCommonFAdapter.MyViewHolder> {
    private ArrayList<CommonlyBean.DataBean> mList;
    private Activity mContext;
    private String phone;
    private int uid;

    public FunCommonFAdapter(ArrayList<CommonlyBean.DataBean> list, Activity context, int uid, String phone) {
        mList = list;
        mContext = context;
        this.phone = phone;
        this.uid = uid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_for_phone, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FunCommonFAdapter.MyViewHolder holder, final int position) {
        CommonlyBean.DataBean bean = mList.get(position);

        int flag = bean.getFlag();
        // An empty or null head shows the type's default drawable directly. A URL that fails to
        // load falls back to the same drawable through Glide's error option.
        if (bean.getHead() != null && bean.getHead().length() > 0) {
            Glide.with(mContext)
                    .load(bean.getHead())
                    .apply(new RequestOptions().error(Utils.getDefaultHeadByType(bean.getType())))
                    .into(holder.ivIcon);
        } else {
            holder.ivIcon.setImageResource(Utils.getDefaultHeadByType(bean.getType()));
        }
        holder.tvNum.setText(bean.getPhone());
        holder.tvName.setText(bean.getRelation());
        // The initial check mirrors autoConnect, with 1 meaning checked. The flag-1 branch below
        // may then override it.
        if (bean.getAutoConnect()==1) {
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }
        // For flag 1, the bean itself is set to autoConnect 1 as well as the checkbox. Whatever
        // reads the list back therefore always sees these rows as auto-connect, even if their data
        // said 0.
        if (flag == 1) {
            holder.tvTitle.setText(mContext.getString(R.string.contacts_adminor));
            holder.checkbox.setChecked(true);
            holder.checkbox.setEnabled(false);
            bean.setAutoConnect(1);
        } else {
            holder.checkbox.setEnabled(true);
            if (bean.getFamily() == 1) {
                holder.tvTitle.setText(mContext.getString(R.string.contacts_family_members));
            }else{
                holder.tvTitle.setText(mContext.getString(R.string.normal_contacts));
            }
            // The isPressed guard keeps the setChecked calls above from writing to the bean during
            // binding. Only user taps change autoConnect, to 1 when checked and 0 when unchecked.
            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.isPressed()) {
                    if (isChecked){
                        bean.setAutoConnect(1);
                    }else {
                        bean.setAutoConnect(0);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private CircleImageView ivIcon;
        private TextView tvName;
        private TextView tvNum;
        private CheckBox checkbox;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
}
