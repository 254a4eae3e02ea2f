/*
 * Shows the message center: a pull-to-refresh list of the logged-in user's messages, loaded
 * through MsgListPresenter on resume, on pull and whenever a "com.garlara.blwatch.push" broadcast
 * arrives. Rows are drawn by message type, and type 0 applications carry agree and turn-down
 * buttons while pending. Other rows open MsgDetailActivity with a precomputed title and detail
 * text. A toolbar toggle enters an edit mode with per-row and select-all checkboxes plus a delete
 * button. The dealMsg flag, set just before each request, tells onSuccess whether a response
 * answers a read, accept or reject request (reload the list) or a delete (close the screen).
 */
package com.garlara.blwatch.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.presenter.MsgListPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseLceView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * 功能：消息中心界面
 */

public class MsgActivity extends BaseLceRecyclerViewFragment<BaseQuickAdapter, TwinklingRefreshLayout,
        BaseResponse, BaseLceView, MsgListPresenter> implements BaseLceView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivTopBarLeft) ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle) TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight) TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight) ImageView ivTopBarRight;
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.btnDel) Button btnDel;
    @BindView(R.id.toolBar) ToolBar toolBar;
    @BindView(R.id.rlBottom) RelativeLayout rlBottom;

    /**
     * True while edit mode is on. convert reads it to show row checkboxes and disable row taps, so
     * every change must be followed by notifyDataSetChanged.
     */
    private boolean isEditStatus = false;
    /**
     * Set true before read, agree and reject requests and false before a delete. onSuccess reads
     * it to pick the toast and the follow-up, then resets it, so only the latest request kind is
     * remembered.
     */
    private boolean dealMsg = false;
    /**
     * Backing list handed to the adapter in createAdapetr. Click callbacks index it by position,
     * and each row's checked state lives in its bean.
     */
    private ArrayList<MsgListBean.DataBean> beans = new ArrayList<>();


    /**
     * Reloads without pull-to-refresh each time the screen returns, e.g. after MsgDetailActivity
     * deleted a message or marked it read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        // The left image closes the screen. The right text starts as "edit" and calls editDone,
        // which then switches that text between edit and done through tvTopBarRight.
        toolBar.setTitle(getString(R.string.msg_center))
                .setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.edit), this::editDone);

        contentView.setHeaderView(new SinaRefreshView(this));
        // Load-more is off, so the whole list comes from one getMyMessageList call.
        contentView.setEnableLoadmore(false);
        contentView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true);
            }
        });
        // Paired with unregisterReceiver in onDestroy; without that pairing the receiver outlives
        // the activity.
        registerReceiver(mReceiver, new IntentFilter("com.garlara.blwatch.push"));
    }

    /**
     * Every push broadcast reloads as a pull-to-refresh, so a failed reload only stops the refresh
     * indicator (see showError) instead of replacing the list with an error view.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if("com.garlara.blwatch.push".equals(intent.getAction())){
                Timber.v("receive push broadcast");
                loadData(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Launches the list screen, which needs no extras, unlike MsgDetailActivity.
     */
    public static void startAction(Context context){
        context.startActivity(new Intent(context, MsgActivity.class));
    }


    @NonNull
    @Override
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected BaseQuickAdapter createAdapetr() {
        // Binds each bean to item_msg_for. The visible parts depend on type, on statusX for
        // applications, on the read flag and on edit mode.
        BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder>(R.layout.item_msg_for, beans) {
            @Override
            protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
                // Type 0 is an application. With statusX 0 its agree and turn-down buttons are
                // shown and their clicks reach onItemChildClick. With 1 or 2 the buttons are
                // hidden and accepted or rejected text is shown.
                int type = item.getType();
                if (type == 0) {
                    helper.setGone(R.id.applyBlock, true);
                    if (item.getStatusX() == 0) {
                        helper.setGone(R.id.rlBtnBlock, true);
                        helper.setGone(R.id.tvApplyForStatus, false);
                        helper.addOnClickListener(R.id.btnAgree);
                        helper.addOnClickListener(R.id.btnTurnDown);
                    } else if (item.getStatusX() == 1) {
                        helper.setGone(R.id.rlBtnBlock, false);
                        helper.setGone(R.id.tvApplyForStatus, true);
                        helper.setText(R.id.tvApplyForStatus, getString(R.string.accepted));
                    }else if (item.getStatusX() == 2) {
                        helper.setGone(R.id.rlBtnBlock, false);
                        helper.setGone(R.id.tvApplyForStatus, true);
                        helper.setText(R.id.tvApplyForStatus, getString(R.string.rejected));
                    }
                    helper.setImageResource(R.id.ivMsgType, R.drawable.ic_msg_apply_for);
                } else {
                    // Non-application rows only choose an icon: alarm for types 1–2, location for
                    // 3 and 7–10, and a third icon for 4–6.
                    helper.setGone(R.id.applyBlock, false);
                    if (type == 1 || type == 2) {
                        helper.setImageResource(R.id.ivMsgType, R.drawable.ic_msg_alarm);
                    } else if (type == 3 || type == 7 || type == 8 || type == 9 || type == 10) {
                        helper.setImageResource(R.id.ivMsgType, R.drawable.ic_msg_location);
                    } else if (type == 4 || type == 5 || type == 6) {
                        helper.setImageResource(R.id.ivMsgType, R.drawable.ic_msg_sh);
                    }
                }
                // Rows are disabled in edit mode, so tapping one while selecting neither opens
                // details nor marks it read.
                if (isEditStatus) {
                    helper.itemView.setEnabled(false);
                } else {
                    helper.itemView.setEnabled(true);
                }

                helper.setText(R.id.tvDes, getMsgContent(type, item.getPhone()));
                helper.setText(R.id.tvTitle, getMsgTitle(type));

                // Unread dot: guardian applications only while still pending
                if (item.getIsRead() == 0 && (item.getType() != 0 || item.getStatusX() == 0)) {
                    helper.setGone(R.id.ivMsgRead, true);
                } else {
                    helper.setGone(R.id.ivMsgRead, false);
                }

                // createTime is read as milliseconds since the epoch and shown in the device's
                // default time zone with a fixed pattern.
                Long time = item.getCreateTime();
                Date date = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                helper.setText(R.id.tvTime, sdf.format(date));
                helper.setGone(R.id.checkbox, isEditStatus);

                // The isPressed check lets only user taps change state. Programmatic setChecked
                // calls, such as the one just above during binding, fire the listener too and are
                // ignored.
                if (isEditStatus) {
                    helper.setChecked(R.id.checkbox, item.isChecked());
                    helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
                        if (buttonView.isPressed()) {
                            // getLayoutPosition indexes beans. After the refresh, the header
                            // checkbox is synced: it ends up checked only when every bean is
                            // checked.
                            beans.get(helper.getLayoutPosition()).setChecked(isChecked);
                            getAdapter().notifyDataSetChanged();
                            if (allItemChecked()) {
                                checkbox.setChecked(true);
                            } else {
                                checkbox.setChecked(false);
                            }
                        }
                    });
                }
            }
        };
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    /**
     * Maps a type code to its title. Any type outside 0–10 gets the unknown-alarm string. Used for
     * row titles and passed on to the detail screen.
     */
    private String getMsgTitle(int type){
        String title = "";
        switch (type){
            case 0:
                title = getString(R.string.title_guardian);
                break;
            case 1:
                title = getString(R.string.title_low_bat);
                break;
            case 2:
                title = getString(R.string.title_untie_strap);
                break;
            case 3:
                title = getString(R.string.title_area);
                break;
            case 4:
                title = getString(R.string.title_late_school);
                break;
            case 5:
                title = getString(R.string.title_stay_school);
                break;
            case 6:
                title = getString(R.string.content_late_home);
                break;
            case 7:
                title = getString(R.string.title_school_in);
                break;
            case 8:
                title = getString(R.string.title_school_out);
                break;
            case 9:
                title = getString(R.string.title_home_in);
                break;
            case 10:
                title = getString(R.string.title_home_out);
                break;
                default:
                    title = getString(R.string.unkonw_alarm);
                    break;
        }
        return title;
    }

    /**
     * Short row text per type. Type 0 prefixes the phone number, or a placeholder string when it
     * is null; e.g. phone "123" gives "123 " followed by the apply text.
     */
    private String getMsgContent(int type, String phone){
        String content;
        switch (type){
            case 0:
                content = String.format(Locale.US, "%s %s", phone == null ? getString(R.string.not_know_number) : phone, getString(R.string.content_gauardian_apply));
                break;
            case 1:
                content = getString(R.string.content_low_bat);
                break;
            case 2:
                content = getString(R.string.content_untie_strap);
                break;
            case 3:
                content = getString(R.string.title_area);
                break;
            case 4:
                content = getString(R.string.content_late_school);
                break;
            case 5:
                content = getString(R.string.content_stay_school);
                break;
            case 6:
                content = getString(R.string.content_late_home);
                break;
            case 7:
                content = getString(R.string.content_school_in);
                break;
            case 8:
                content = getString(R.string.content_school_out);
                break;
            case 9:
                content = getString(R.string.content_home_in);
                break;
            case 10:
                content = getString(R.string.content_home_out);
                break;
            default:
                content = getString(R.string.unkonw_alarm);
                break;
        }
        return content;
    }

    /**
     * Same mapping as getMsgContent but with longer detail strings for several types. It is used
     * only for the "content" extra sent to MsgDetailActivity.
     */
    private String getMsgDetailContent(int type, String phone){
        String content;
        switch (type){
            case 0:
                content = String.format(Locale.US, "%s %s", phone == null ? getString(R.string.not_know_number) : phone, getString(R.string.content_gauardian_apply));
                break;
            case 1:
                content = getString(R.string.content_detail_low_bat);
                break;
            case 2:
                content = getString(R.string.content_untie_strap);
                break;
            case 3:
                content = getString(R.string.title_area);
                break;
            case 4:
                content = getString(R.string.content_detail_late_school);
                break;
            case 5:
                content = getString(R.string.content_detail_stay_school);
                break;
            case 6:
                content = getString(R.string.content_detail_late_home);
                break;
            case 7:
                content = getString(R.string.content_detail_school_in);
                break;
            case 8:
                content = getString(R.string.content_detail_school_out);
                break;
            case 9:
                content = getString(R.string.content_detail_home_in);
                break;
            case 10:
                content = getString(R.string.content_detail_home_out);
                break;
            default:
                content = getString(R.string.unkonw_alarm);
                break;
        }
        return content;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Returns false for an empty list, so the select-all checkbox is never shown checked when
     * there is nothing to select.
     */
    private boolean allItemChecked() {
        if (beans == null || beans.size() == 0) return false;

        for (MsgListBean.DataBean item : beans) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Toggles edit mode. Entering disables contentView, shows the bottom bar, resets select-all
     * and attaches its listener. Leaving detaches that listener before unchecking, then clears
     * every bean's mark. Both paths end with a full refresh so row checkboxes are redrawn.
     */
    private void editDone() {
        if (!isEditStatus) {
            contentView.setEnabled(false);
            isEditStatus = true;
            tvTopBarRight.setText(getString(R.string.done));
            rlBottom.setVisibility(View.VISIBLE);
            checkbox.setChecked(false);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only a user tap on select-all sets every bean. The row listener's setChecked
                // calls on this checkbox fail the isPressed test, so they don't re-select or clear
                // all rows.
                if (buttonView.isPressed()) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setChecked(isChecked);
                    }
                    getAdapter().notifyDataSetChanged();
                }
            });
        } else {
            contentView.setEnabled(true);
            isEditStatus = false;
            tvTopBarRight.setText(getString(R.string.edit));
            rlBottom.setVisibility(View.GONE);
            // Detached before setChecked(false), so the reset can't reach the select-all loop.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(false);
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setChecked(false);
            }
        }
        getAdapter().notifyDataSetChanged();
    }


    /**
     * Joins the ids of checked beans with commas, e.g. checked ids 4 and 9 give "4,9". An empty
     * selection shows a toast and sends nothing. dealMsg false marks the coming response as a
     * delete.
     */
    @OnClick(R.id.btnDel)
    public void onViewClicked() {

        int count = beans.size();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (beans.get(i).isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                    ids.append(beans.get(i).getId());
                } else {
                    ids.append(beans.get(i).getId());
                }
            }
        }
        if (ids.length() > 0) {
            dealMsg = false;
            getPresenter().delMyMessage(ids.toString());
        } else {
            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
        }
    }

    /**
     * Application rows never open details. An unread, still-pending one is marked read with
     * dealMsg true, so a successful response reloads the list. Other rows open MsgDetailActivity
     * with the bean under "dateBean" plus title and detail text; these keys must match what
     * MsgDetailActivity reads.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgListBean.DataBean bean = beans.get(position);
        int type = bean.getType();
        if (type == 0) {
            if (bean.getIsRead() == 0 && bean.getStatusX() == 0) {
                dealMsg = true;
                getPresenter().isReadMessage(bean.getId());
            }
        } else {
            Intent intent = new Intent(this, MsgDetailActivity.class);
            intent.putExtra("dateBean", bean);
            intent.putExtra("title", getMsgTitle(bean.getType()));
            intent.putExtra("content", getMsgDetailContent(bean.getType(), bean.getPhone()));
            startActivity(intent);
        }
    }

    /**
     * Agree sends 1 and turn-down sends 2 to dealApplyMessage, the same values convert treats as
     * accepted and rejected in statusX. dealMsg true makes a successful response reload the list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id){
            case R.id.btnAgree:
                MsgListBean.DataBean bean = beans.get(position);
                dealMsg = true;
                getPresenter().dealApplyMessage(bean.getId(), (byte) 1);
                break;
            case R.id.btnTurnDown:
                bean = beans.get(position);
                dealMsg = true;
                getPresenter().dealApplyMessage(bean.getId(), (byte) 2);
                break;
        }
    }

    /**
     * Requests the list for the logged-in user's sno and passes the pullToRefresh flag on, which
     * showError later uses to decide whether to replace the content.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        getPresenter().getMyMessageList(ShareManager.getLoginInfo().getSno(),pullToRefresh);
    }

    /**
     * Only MsgListBean responses are handled. An empty list shows the empty state, otherwise the
     * adapter data is replaced. Click handlers index beans by position, the list given to the
     * adapter at creation.
     */
    @Override
    public void setData(BaseResponse data) {
        if (data instanceof MsgListBean) {
            if (((MsgListBean) data).getData().isEmpty()) {
                setEmpty();
            } else {
                getAdapter().replaceData(((MsgListBean) data).getData());
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.finishRefreshing(true);
    }

    /**
     * Errors from pull-to-refresh or push reloads keep the current list. Only a plain load shows
     * the base error view. The refresh indicator is stopped in both cases.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        if (!pullToRefresh) {
            super.showError(e, pullToRefresh);
        }
        contentView.finishRefreshing(true);
    }

    @Override
    public void showEmpty() {
        setEmpty();
        contentView.finishRefreshing(true);
    }

    /**
     * Code 602 shows the device-offline toast; any other code shows the generic failure toast.
     */
    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    /**
     * Status 0 means success. Read, agree and reject results toast and reload, then clear dealMsg.
     * Otherwise the response is taken as a delete, and success closes the screen.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        if (dealMsg) {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                loadData(false);
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
            dealMsg = false;
        } else {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.del_success));
                finish();
            } else {
                ToastUtils.show(getString(R.string.del_fail));
            }
        }
    }
}
