/*
 * A ListView adapter for the message list, drawing each MsgListBean.DataBean as a row with type
 * icon, unread marker, date, apply-for status and accept/reject buttons. mType, fixed at
 * construction, chooses between normal mode (0), where row taps open MsgDetailActivity and the
 * buttons report through onItemAgreeClcik, and edit mode (any other value), where a checkbox per
 * row toggles the bean's checked flag instead. The caller reads selections back from the same
 * list, because the checkbox writes into the beans.
 */
package com.garlara.blwatch.view.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.view.home.MsgDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyListViewAdapter extends BaseAdapter {
    private ArrayList<MsgListBean.DataBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mType;//0表示普通消息，其他表示编辑

    /**
     * Must be set with setOnItemAgreeClick before an accept or reject button can be tapped,
     * because the click handlers call it without a null check.
     */
    private onItemAgreeClcik mOnItemAgreeClick;
    private onCheckAll mOnCheckAll;

    public MyListViewAdapter(ArrayList<MsgListBean.DataBean> list, Context context, int type) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mType = type;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so no state from another position carries into
        // the views set below.
        View view = mInflater.inflate(R.layout.item_msg_for,parent,false);

        LinearLayout lnItem = view.findViewById(R.id.lnItem);
        // The bean is read from the list when the tap happens, not when the row is bound, and is
        // sent under the key "dateBean".
        lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgListBean.DataBean bean = mList.get(position);
                Intent intent = new Intent(mContext, MsgDetailActivity.class);
                intent.putExtra("dateBean",bean);
                mContext.startActivity(intent);
            }
        });

        ImageView ivMsgType = view.findViewById(R.id.ivMsgType);
        ImageView ivMsgRead = view.findViewById(R.id.ivMsgRead);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDes = view.findViewById(R.id.tvDes);
        TextView tvTime = view.findViewById(R.id.tvTime);
        Button btnTurnDown = view.findViewById(R.id.btnTurnDown);
        Button btnAgree = view.findViewById(R.id.btnAgree);
        RelativeLayout rlBtnBlock = view.findViewById(R.id.rlBtnBlock);
        TextView tvApplyForStatus = view.findViewById(R.id.tvApplyForStatus);
        CheckBox checkBox = view.findViewById(R.id.checkbox);

        // Status 0 means the request is still pending: the button block is shown and the status
        // text hidden. Status 1 and 2 only set the status text.
        if(mList.get(position).getStatusX()==0){//申请信息是没有处理
            rlBtnBlock.setVisibility(View.VISIBLE);
            tvApplyForStatus.setVisibility(View.GONE);
        }else if(mList.get(position).getStatusX()==1){
            tvApplyForStatus.setText("已接受");
        }else if(mList.get(position).getStatusX()==2){
            tvApplyForStatus.setText("已拒绝");
        }
        // isRead 1 hides the unread marker and 0 shows it; other values leave the layout's
        // default.
        if(mList.get(position).getIsRead()==1){
            ivMsgRead.setVisibility(View.GONE);
        }else if(mList.get(position).getIsRead()==0){
            ivMsgRead.setVisibility(View.VISIBLE);
        }

        // Type 0 is an apply-for message. Types 1 and 2 share the alarm icon, 3 uses the location
        // icon, and 4 to 6 share one icon. Any other type keeps the layout's default image.
        int type = mList.get(position).getType();
        if(type==0){
            ivMsgType.setImageResource(R.drawable.ic_msg_apply_for);
        }else if(type==1 || type==2){
            ivMsgType.setImageResource(R.drawable.ic_msg_alarm);
        }else if(type==3){
            ivMsgType.setImageResource(R.drawable.ic_msg_location);
        }else if(type==4||type==5||type==6){
            ivMsgType.setImageResource(R.drawable.ic_msg_sh);
        }

        // createTime is epoch milliseconds. It is unboxed into Date, so it must be non-null, and
        // it is shown as a day only, in the device's default time zone.
        Long time = mList.get(position).getCreateTime();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        tvTime.setText(sdf.format(date));


        // Both buttons pass the row's bean rather than its position, so the caller acts on the
        // bean directly.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemAgreeClick.onAgreeClick(mList.get(position));

            }
        });
        btnTurnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemAgreeClick.onTrunDownClick(mList.get(position));
            }
        });

        // Normal mode hides the checkbox and keeps the buttons clickable.
        if(mType==0){//普通消息
            checkBox.setVisibility(View.GONE);
            btnAgree.setClickable(true);
            btnTurnDown.setClickable(true);
        } else{//编辑
            checkBox.setVisibility(View.VISIBLE);

            // This must come after setOnClickListener above, since setting a click listener makes
            // the view clickable again. Reversing the order would leave the buttons active in edit
            // mode.
            btnAgree.setClickable(false);
            btnTurnDown.setClickable(false);

            // The checkbox is restored from the bean on every call, so selections survive
            // scrolling.
            checkBox.setChecked(mList.get(position).isChecked());

            // Disabling the row container stops its click listener from opening the detail screen
            // while editing.
            lnItem.setEnabled(false);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed ignores the setChecked call just above, so only a user tap changes
                    // the bean's checked flag.
                    if (buttonView.isPressed()) {
                        mList.get(position).setChecked(isChecked);
                    }
                }
            });
        }
        return view;
    }

    public void setOnItemAgreeClick(onItemAgreeClcik onItemAgreeClick) {
        mOnItemAgreeClick = onItemAgreeClick;
    }

    public interface onItemAgreeClcik{
        void onAgreeClick(MsgListBean.DataBean dataBean);
        void onTrunDownClick(MsgListBean.DataBean dataBean);
    }
    public void setOnCheckAll(onCheckAll onCheckAll) {
        mOnCheckAll = onCheckAll;
    }

    public interface onCheckAll{
        void checkAll(boolean flag);
    }
}
