/*
 * A RecyclerView adapter that lists the watches bound to the account, one row per
 * GetBindWatchBean.DataBean, each with avatar, name, phone number and a radio button. The radio
 * button is checked only on the row whose sno equals the sno passed to the constructor, so the
 * selection shown comes from that string and not from earlier taps. Row taps and user presses on
 * the radio button are both passed to the listener set through setOnItemClickListener, which must
 * be set before taps are to be reported.
 */
package com.garlara.blwatch.view.function.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.GetBindWatchBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChangeWatchAdapter extends RecyclerView.Adapter<ChangeWatchAdapter.MyViewHolder> {
    private ArrayList<GetBindWatchBean.DataBean> mList;
    private Activity mContext;
    /**
     * Serial number of the selected watch. onBindViewHolder calls equals on it for every row, so
     * it must be non-null whenever rows are bound.
     */
    private String mSno;
    /**
     * Receives both row taps and radio presses; the parent argument is always null, and position
     * is passed as both position and id.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ChangeWatchAdapter(ArrayList<GetBindWatchBean.DataBean> list, Activity context, String sno) {
        mList = list;
        mContext = context;
        mSno = sno;
    }

    @Override
    public ChangeWatchAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params come from it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_change_watch, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ChangeWatchAdapter.MyViewHolder holder, final int position) {
        String sno = mList.get(position).getSno();
        String name = mList.get(position).getName();
        String phone = mList.get(position).getPhone();
        String head = mList.get(position).getHead();
        // A null name or phone becomes empty text, so a recycled holder never shows the previous
        // row's values.
        if (name != null) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        if (phone != null) {
            holder.tvNum.setText(phone);
        } else {
            holder.tvNum.setText("");
        }
        // A non-null head is loaded at 100x100 with a placeholder while it loads and the default
        // portrait on error. A null head goes straight to the default portrait.
        if (head != null) {
            Glide.with(mContext)
                    .load(head)
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_portrait_default)
                            .placeholder(R.drawable.placeholder)
                            .override(100,100)
                    )
                    .into(holder.ivIcon);
        } else {
            Glide.with(mContext).load(R.drawable.ic_portrait_default).into(holder.ivIcon);
        }
        // Every bind sets the state explicitly, true or false, because holders are reused and
        // would otherwise keep another row's check.
        if (mSno.equals(sno)) {
            holder.radioBtn.setChecked(true);
        } else {
            holder.radioBtn.setChecked(false);
        }

        //为控件设置事件监听，这里是RecyclerView，这里获得的position直接就是int类型
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(null, holder.itemView, position, position);
            }
        });
        holder.radioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out the setChecked calls made while binding, so only a real touch
            // on the button is reported.
            if (buttonView.isPressed() && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(null, holder.itemView, position, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivIcon;
        private TextView tvName;
        private TextView tvNum;
        private RadioButton radioBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
            radioBtn = itemView.findViewById(R.id.radioBtn);
        }
    }
}
