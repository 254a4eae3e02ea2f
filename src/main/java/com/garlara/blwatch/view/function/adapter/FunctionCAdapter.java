/*
 * A RecyclerView adapter for school-hours rules, one ForbidListBean.DataBean per row with name,
 * weekdays, morning and afternoon ranges, an on/off switch and an edit button. Switch changes made
 * by the user are handed to the OnCheckedChangeListener given to the constructor, together with
 * the row position; the adapter itself does not change the bean's action. The edit button opens
 * FunctionCCActivity with every field of the rule as intent extras, so that screen gets the rule
 * from the intent.
 */
package com.garlara.blwatch.view.function.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.ForbidListBean;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.function.activity.FunctionCCActivity;

import java.util.ArrayList;
import java.util.Locale;

public class FunctionCAdapter extends RecyclerView.Adapter<FunctionCAdapter.MyViewHolder> {
    private ArrayList<ForbidListBean.DataBean> mList;
    private Context mContext;
    /**
     * May be null; switch changes are then not reported.
     */
    private OnCheckedChangeListener mCheckListener;

    public FunctionCAdapter(ArrayList<ForbidListBean.DataBean> list, Context context,OnCheckedChangeListener listener) {
        mList = list;
        mContext = context;
        mCheckListener = listener;
    }

    @Override
    public FunctionCAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_schoolhours, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FunctionCAdapter.MyViewHolder holder, final int position) {
        // The repeat value is turned into weekday text by Utils.getWeekStr.
        holder.tvWeeks.setText(Utils.getWeekStr(mContext, mList.get(position).getRepeat()));
        // Locale.US keeps the format stable whatever the device language. For example, with am and
        // pm strings "AM"/"PM" and times 08:00, 11:30, 14:00 and 17:00, the text is "AM
        // 08:00-11:30   PM 14:00-17:00".
        holder.txTime.setText(String.format(Locale.US, "%s %s-%s   %s %s-%s",
                mContext.getString(R.string.am),
                mList.get(position).getStartAm(),
                mList.get(position).getEndAm(),
                mContext.getString(R.string.pm),
                mList.get(position).getStartPm(),
                mList.get(position).getEndPm()));

        // The switch is on only when action is exactly 1; any other value shows it off.
        if (mList.get(position).getAction()==1){
            holder.mSwitch.setChecked(true);
        }else{
            holder.mSwitch.setChecked(false);
        }

        // The listener is set after setChecked, and the isPressed check also blocks programmatic
        // changes. Only a user toggle is reported, with the position captured at bind time.
        holder.mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()&&mCheckListener!=null) {
                mCheckListener.onCheckedChanged(buttonView, isChecked, position);
            }
        });

        holder.tvName.setText(mList.get(position).getName());

        // The extras carry every field of the rule, with repeat under the key "week" and the id
        // needed to identify the rule being edited.
        holder.btnEditor.setOnClickListener(v -> {
            int id = mList.get(position).getId();
            Intent intent = new Intent(mContext, FunctionCCActivity.class);
            intent.putExtra("action", mList.get(position).getAction());
            intent.putExtra("name", mList.get(position).getName());
            intent.putExtra("startAm", mList.get(position).getStartAm());
            intent.putExtra("endAm", mList.get(position).getEndAm());
            intent.putExtra("startPm", mList.get(position).getStartPm());
            intent.putExtra("endPm", mList.get(position).getEndPm());
            intent.putExtra("week", mList.get(position).getRepeat());
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private Switch mSwitch;
        private TextView txTime;
        private TextView tvWeeks;
        private Button btnEditor;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mSwitch = itemView.findViewById(R.id.switchView);
            txTime = itemView.findViewById(R.id.txTime);
            tvWeeks = itemView.findViewById(R.id.tvWeeks);
            btnEditor = itemView.findViewById(R.id.btnEditor);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
    /**
     * Like CompoundButton's listener but with the adapter position added, so the caller can find
     * the bean in its own list.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}
