/*
 * Adapter for a country list of names and dialling codes. It puts a tick icon on the row whose
 * code equals the code passed in. Tapping a row's reOcl view returns that row's code and name to
 * the hosting activity with result code 4 and finishes it. Two helpers map positions to the first
 * letter of getLetters and back, for jumping through the list by letter. updateList swaps in a new
 * list and redraws all rows.
 */
package com.garlara.blwatch.view.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.GetCountryListBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; updateList replaces it.
     */
    private List<GetCountryListBean.DataBean> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Must be an Activity because a row tap sets its result and finishes it.
     */
    private Activity mContext;
    /**
     * Each row's code is compared with this value to decide where the tick goes.
     */
    private String code;

    public SortAdapter(Activity context, List<GetCountryListBean.DataBean> list, String code) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mData = list;
        this.mContext = context;
        this.code = code;
    }

    // 自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Child views are looked up once here and stored in the holder, so binding does not search
        // the row again.
        View view = mInflater.inflate(R.layout.item_district_child, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvName = view.findViewById(R.id.tvCountryName);
        viewHolder.tvCode = view.findViewById(R.id.tvCountryCode);
        viewHolder.reOcl = view.findViewById(R.id.reOcl);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener is attached only at bind time, so rows bound before setOnItemClickListener
        // get no item listener until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

        holder.tvName.setText(mData.get(position).getName());
        holder.tvCode.setText("+" + mData.get(position).getCode());

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_select_country);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        // The tick icon appears on the row whose code is the one passed in (as the list returns it,
        // without the "+"); otherwise any icon left from a recycled row is removed.
        if (TextUtils.equals(code, mData.get(position).getCode())) {
            holder.tvCode.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tvCode.setCompoundDrawables(null, null, null, null);
        }
        // A tap shows the code as a toast, puts "code" and "name" extras into the result, sets it
        // with result code 4 and closes the host.
        holder.reOcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, mData.get(position).getCode(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("code", mData.get(position).getCode());
                intent.putExtra("name", mData.get(position).getName());
                mContext.setResult(4, intent);
                mContext.finish();
            }
        });
    }


    @Override
    public int getItemCount() {

        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        RelativeLayout reOcl;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the reference and redraws every row; nothing is diffed.
     */
    public void updateList(List<GetCountryListBean.DataBean> list) {
        mData = list;
        notifyDataSetChanged();
    }


    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {

        // Returns the first character of getLetters as an int, with no case change; for example
        // "Canada" gives 67. An empty letters string throws.
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly and compares the upper-cased first letter with section. For example,
        // section 66 returns the first row whose letters start with "b" or "B", and -1 means no
        // row starts with that letter.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


}
