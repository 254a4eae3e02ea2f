/*
 * Shows the message list for the logged-in watch and lets the user send a query or delete
 * messages. The list is loaded through getWatchMsgList on every resume. A query goes through
 * doWatchMsg, and a delete sends the ids of the checked items to delWatchMsg. Every answer arrives
 * in onSuccess or onError, which use delFlag and sendFlag to tell which request it belongs to, and
 * then clear both. After the first successful send, a Handler reloads the list every 10 seconds
 * until the activity is destroyed.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.WatchchMsgList;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.garlara.code.utils.ToolUtils;

import java.util.ArrayList;

import timber.log.Timber;

public class FunctionCommonAActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.edphoneNumber)
    EditText edphoneNumber;
    @BindView(R.id.edPhoneSM)
    EditText edPhoneSM;
    @BindView(R.id.llQueryFee)
    LinearLayout llQueryFee;
    @BindView(R.id.reList)
    RecyclerView reList;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place on each list
     * response, so the adapter keeps the same reference. The checked state of each row lives on
     * its item, not on the view.
     */
    private ArrayList<WatchchMsgList.DataBean> beans = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Read by convert on every bind, so toggling it only takes effect after the
     * notifyDataSetChanged call in editDone.
     */
    private boolean isEditStatus = false;
    private String mSno;
    /**
     * delFlag and sendFlag mark whether the outstanding request is a delete or a send. When
     * neither is set, a response is treated as a list load.
     */
    private boolean delFlag;
    private boolean sendFlag;
    /**
     * Null until the first successful send. A non-null value means the 10-second reload loop is
     * already scheduled.
     */
    private Handler multiHandler = null;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, FunctionCommonAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_common_a;
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right-hand toolbar text toggles edit mode through editDone.
        toolBar.setTitle(getString(R.string.title_watch_fee)).setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.edit), this::editDone);

        LoginInfo login = ShareManager.getLoginInfo();
        if (login != null) {
            mSno = login.getSno();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        reList.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<WatchchMsgList.DataBean, BaseViewHolder>(R.layout.item_queryfee, beans) {
            @Override
            protected void convert(BaseViewHolder helper, WatchchMsgList.DataBean item) {
                helper.setText(R.id.msgFrom, item.getPhone());
                helper.setText(R.id.msgReceiveTime, ToolUtils.getTime(item.getReceiveTime()));
                helper.setText(R.id.msgContent, item.getContent());
                helper.setChecked(R.id.checkbox, item.isChecked());
                // setGone with true shows the view, so row checkboxes are visible only in edit
                // mode.
                helper.setGone(R.id.checkbox, isEditStatus);
                // The isPressed check ignores changes made by setChecked during binding, so
                // recycling a row cannot flip an item's state. Only real taps update the item,
                // refresh the list and sync the select-all box.
                helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
                    if (buttonView.isPressed()) {
                        // The layout position is used directly as the index into beans, which
                        // holds because the adapter has no header rows.
                        beans.get(helper.getLayoutPosition()).setChecked(isChecked);
                        mAdapter.notifyDataSetChanged();
                        if (allItemChecked()) {
                            checkbox.setChecked(true);
                        } else {
                            checkbox.setChecked(false);
                        }

                    }
                });
            }
        };
        reList.setAdapter(mAdapter);
    }

    /**
     * An empty list returns false, so the select-all box is never left checked when there is
     * nothing to select.
     */
    private boolean allItemChecked() {
        if (beans == null || beans.size() == 0) {
            return false;
        }
        for (WatchchMsgList.DataBean item : beans) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Entering edit mode hides the query area, shows the bottom bar with an unchecked select-all
     * box and attaches its listener. Leaving reverses this and unchecks every item, so no
     * selection survives into the next edit session.
     */
    private void editDone() {
        if (!isEditStatus) {
            isEditStatus = true;
            tvTopBarRight.setText(getString(R.string.done));
            llQueryFee.setVisibility(View.GONE);

            rlBottom.setVisibility(View.VISIBLE);
            checkbox.setChecked(false);
            // Select-all copies its state onto every item. Like the row listener, it reacts only
            // to real taps.
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.isPressed()) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setChecked(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            isEditStatus = false;
            tvTopBarRight.setText(getString(R.string.edit));
            rlBottom.setVisibility(View.GONE);
            llQueryFee.setVisibility(View.VISIBLE);
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(false);
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared so that the reload's answer is handled as a list load, even if an
        // earlier send or delete never got a response.
        delFlag = false;
        sendFlag = false;
        getPresenter().getWatchMsgList(mSno, (byte) 0);
    }

    // Reloads the message list every 10 seconds once a query has been sent.
    private Runnable multiRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.v("start check Watchbill");
            delFlag = false;
            sendFlag = false;
            getPresenter().getWatchMsgList(mSno, (byte) 0);
            // The runnable posts itself again, so it repeats until onDestroy removes the Handler's
            // callbacks.
            multiHandler.postDelayed(this, 1000 * 10);
        }
    };

    @Override
    protected void onDestroy() {
        if (multiHandler != null) {
            multiHandler.removeCallbacksAndMessages(null);
        }
        multiHandler = null;
        super.onDestroy();
    }

    @OnClick({R.id.btnQueryFee, R.id.btnDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQueryFee:
                // Only the number is required. The content may be empty and is sent trimmed.
                String number = edphoneNumber.getText().toString().trim();
                String content = edPhoneSM.getText().toString().trim();
                if (number.length() == 0) {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                } else {
                    delFlag = false;
                    sendFlag = true;
                    getPresenter().doWatchMsg(mSno, number, content);
                }

                break;
            case R.id.btnDel:
                // The ids of checked items are joined with commas in list order. For example,
                // checked items with ids 5 and 9 give "5,9". With nothing checked, a toast is
                // shown and no request is sent.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < beans.size(); i++) {
                    boolean checked = beans.get(i).isChecked();
                    if (checked) {
                        if (ids.length() > 0) {
                            ids.append(",").append(beans.get(i).getId());
                        } else {
                            ids.append(beans.get(i).getId());
                        }

                    }
                }
                if (ids.length() > 0) {
                    delFlag = true;
                    sendFlag = false;
                    getPresenter().delWatchMsg(ids.toString());
                } else {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));

                }

                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The order of checks matters. Code 602 shows the device-offline message whatever was
     * requested. After that, the flags choose between delete, send and load failure.
     */
    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else if (delFlag) {
            ToastUtils.show(getString(R.string.del_fail));
        } else if (sendFlag) {
            ToastUtils.show(getString(R.string.send_fail));
        } else {
            ToastUtils.show(getString(R.string.load_fail));
        }
        delFlag = false;
        sendFlag = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // Only a list response with status 0 replaces the rows. A null data field leaves the list
        // empty instead of failing.
        if (response instanceof WatchchMsgList) {
            WatchchMsgList mMsgListBean = (WatchchMsgList) response;
            if (mMsgListBean.getStatus() == 0) {
                beans.clear();
                if (mMsgListBean.getData() != null) beans.addAll(mMsgListBean.getData());
                mAdapter.notifyDataSetChanged();
            }

        } else if (response != null) {
            // Any other non-null response is read through the flags, and its status is not
            // checked. A delete triggers a fresh list load. A send starts the reload loop.
            if (delFlag) {
                ToastUtils.show(getString(R.string.del_success));
                getPresenter().getWatchMsgList(mSno, (byte) 0);
            } else if (sendFlag) {
                ToastUtils.show(getString(R.string.send_succues));
                // Only the first successful send creates the Handler, so later sends do not start
                // a second loop.
                if (multiHandler == null) {
                    multiHandler = new Handler();
                    multiHandler.postDelayed(multiRunnable, 1000 * 10);
                }
            }
        }

        // Flags are cleared after every response, including the reload request issued just above.
        // That reload is answered as a list response, which does not depend on the flags.
        delFlag = false;
        sendFlag = false;
    }

}
