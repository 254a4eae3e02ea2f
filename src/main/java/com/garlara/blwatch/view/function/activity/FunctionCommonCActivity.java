/*
 * Shows the call-position screen: a single switch that mirrors the cached callPosiAction flag and
 * sends the user's toggles through the presenter. The switch text changes before the request
 * returns. onSuccess then stores the sent value in the cached switch status. onError and non-zero
 * statuses restore the switch from that cache. The type field carries the sent value from the
 * listener to onSuccess.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Switch;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

public class FunctionCommonCActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.toolBar)
    ToolBar toolBar;

    private String mSno;
    /**
     * Value last sent, 1 for on and 0 for off, read back in onSuccess.
     */
    private int type;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, FunctionCommonCActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.call_position)).setOnLeftImageListener(this::finish);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user touches pass this check, so the setChecked calls from initSwitchStatus
            // send nothing.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    switchView.setText(getString(R.string.opened));
                    type = 1;
                    getPresenter().postCallPosiAction(mSno, (byte) type);
                } else {
                    switchView.setText(getString(R.string.closed));
                    type = 0;
                    getPresenter().postCallPosiAction(mSno, (byte) type);
                }
            }
        });
    }

    /**
     * Reads callPosiAction from the cached status; 1 checks the switch, and any other value or a
     * missing cache leaves it off.
     */
    private void initSwitchStatus() {
        int status = 0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null && watchswitch.getData() != null) {
            status = watchswitch.getData().getCallPosiAction();
        }
        if (status == 1) {
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));
        } else {
            switchView.setChecked(false);
            switchView.setText(getString(R.string.closed));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_common_c;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 gets the device-offline message; every other code gets the generic set failure.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        // The cache was not updated, so this puts the switch back to where it was before the
        // failed toggle.
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response != null) {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                // The cache is changed only if it already exists; with none, the new state is
                // shown but not saved.
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                if (watchswitch != null && watchswitch.getData() != null) {
                    watchswitch.getData().setCallPosiAction(type);
                    ShareManager.saveWatchSwitchStatus(watchswitch);
                }
            } else {
                // A non-zero status is handled like an error, so it is shown as a toast and the
                // switch is reverted.
                onError(response.getStatus());
            }
        }
    }
}
