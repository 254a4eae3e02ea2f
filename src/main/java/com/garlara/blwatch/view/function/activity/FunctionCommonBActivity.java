/*
 * Shows the forward-SMS screen: a switch that turns message receiving on or off for the logged-in
 * account, and a list of received messages fetched on every resume. The switch starts from the
 * cached switch status in ShareManager. A user toggle posts the new value through the presenter.
 * onSuccess then writes that value into the cache, while onError restores the switch from the
 * cache. Both the switch request and the list request report to the same two callbacks, so the
 * fields type and updateSwitch carry the pending value and the kind of request between the toggle
 * and those callbacks.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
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

public class FunctionCommonBActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.rlHintBlock)
    RelativeLayout rlHintBlock;
    @BindView(R.id.msgList)
    RecyclerView msgList;
    @BindView(R.id.toolBar)
    ToolBar toolBar;

    /**
     * Account serial taken from the saved login; it stays null when no login is saved and is
     * passed to the presenter as it is.
     */
    private String mSno;
    /**
     * Last value sent by the switch, 1 for on and 0 for off; onSuccess copies it into the cached
     * status.
     */
    private int type;
    /**
     * Backing list given to the adapter at construction; onSuccess refills this same instance
     * rather than replacing it, so the adapter keeps seeing the data.
     */
    private ArrayList<WatchchMsgList.DataBean> beans = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * True while a switch request is outstanding, so onError can tell a failed setting from a
     * failed list load; cleared on resume and after every callback.
     */
    private boolean updateSwitch = false;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, FunctionCommonBActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.forward_sms)).setOnLeftImageListener(this::finish).setOnRightTextListener(getString(R.string.edit), () -> {
            CollectionMsgManageActivity.startAction(this);
        });
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so the setChecked calls in initSwitchStatus
            // change the switch without sending a request.
            if (buttonView.isPressed()) {
                updateSwitch = true;
                if (isChecked) {
                    switchView.setText(getString(R.string.opened));
                    type = 1;
                    getPresenter().postReceiveMsg(mSno, (byte) type);
                } else {
                    switchView.setText(getString(R.string.closed));
                    type = 0;
                    getPresenter().postReceiveMsg(mSno, (byte) type);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        msgList.setLayoutManager(linearLayoutManager);
        // Each row shows the sender phone, the formatted receive time and the message text of one
        // DataBean.
        mAdapter = new BaseQuickAdapter<WatchchMsgList.DataBean, BaseViewHolder>(R.layout.item_queryfee, beans) {
            @Override
            protected void convert(BaseViewHolder helper, WatchchMsgList.DataBean item) {
                helper.setText(R.id.msgFrom, item.getPhone());
                helper.setText(R.id.msgReceiveTime, ToolUtils.getTime(item.getReceiveTime()));
                helper.setText(R.id.msgContent, item.getContent());
            }
        };
        msgList.setAdapter(mAdapter);
    }

    /**
     * Sets the switch from the cached receiveMsg flag: 1 means on, and any other value or missing
     * cached data means off. Also used to roll the switch back after a failure, because the cache
     * is only updated on success.
     */
    private void initSwitchStatus() {
        int status = 0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null && watchswitch.getData() != null) {
            status = watchswitch.getData().getReceiveMsg();
        }
        if (status == 1) {
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));
        } else {
            switchView.setChecked(false);
            switchView.setText(getString(R.string.closed));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before the list request, so a failure of this load is reported as a load
        // failure rather than a setting failure.
        updateSwitch = false;
        getPresenter().getWatchMsgList(mSno, (byte) 1);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_common_b;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 gets the device-offline message whichever request failed; otherwise the message
        // depends on updateSwitch. For example, a toggle answered with status 5 reaches here
        // through onSuccess with updateSwitch true and shows set_fail.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            if (updateSwitch) {
                ToastUtils.show(getString(R.string.set_fail));
            } else {
                ToastUtils.show(getString(R.string.load_fail));
            }
        }
        // Restores the switch to the cached value, undoing a toggle whose request failed.
        initSwitchStatus();
        updateSwitch = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Responses of the list type fill the list; any other response is taken as the result of a
        // switch request.
        if (response instanceof WatchchMsgList) {
            WatchchMsgList mMsgListBean = (WatchchMsgList) response;
            // The list is shown only for status 0 with at least one entry; an empty or failed list
            // shows the hint block and leaves beans as they were.
            if (mMsgListBean.getStatus() == 0 && mMsgListBean.getData() != null && mMsgListBean.getData().size() > 0) {
                rlHintBlock.setVisibility(View.GONE);
                msgList.setVisibility(View.VISIBLE);
                beans.clear();
                beans.addAll(mMsgListBean.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                rlHintBlock.setVisibility(View.VISIBLE);
                msgList.setVisibility(View.GONE);
            }
        } else {
            if (response != null) {
                if (response.getStatus() == 0) {
                    ToastUtils.show(getString(R.string.set_success));
                    // The cached receiveMsg is updated and saved only when a cached status exists;
                    // with no cache the switch keeps its new position but nothing is stored.
                    GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                    if (watchswitch != null && watchswitch.getData() != null) {
                        watchswitch.getData().setReceiveMsg(type);
                        ShareManager.saveWatchSwitchStatus(watchswitch);
                    }
                } else {
                    onError(response.getStatus());
                }
            }
        }
        updateSwitch = false;
    }
}
