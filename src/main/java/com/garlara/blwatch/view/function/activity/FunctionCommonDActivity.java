/*
 * Shows the steps screen: a switch bound to the cached stepAction flag whose user toggles post the
 * new value through the presenter. The switch label changes at once. A successful reply writes the
 * sent value into the cached switch status, and onError restores the switch from that cache. A
 * reply with a non-zero status only shows the failure message and leaves the switch where the user
 * put it, which differs from the onError path.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;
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

public class FunctionCommonDActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.toolBar)
    ToolBar toolBar;


    private String mSno;
    /**
     * Last sent value, 1 or 0, kept for onSuccess to store.
     */
    private int type;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, FunctionCommonDActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        toolBar.setTitle(getString(R.string.title_steps)).setOnLeftImageListener(this::finish);
        initSwitchStatus();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out the checked changes made by initSwitchStatus, so only a
                // real touch sends a request.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        type = 1;
                        switchView.setText(getString(R.string.opened));
                        getPresenter().postStepAction(mSno, (byte) type);
                    } else {
                        type = 0;
                        switchView.setText(getString(R.string.closed));
                        getPresenter().postStepAction(mSno, (byte) type);
                    }
                }
            }
        });
    }

    /**
     * A cached stepAction of 1 checks the switch; any other value or a missing cache unchecks it.
     */
    private void initSwitchStatus() {
        int status = 0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null && watchswitch.getData() != null) {
            status = watchswitch.getData().getStepAction();
        }
        if (status == 1) {
            switchView.setText(getString(R.string.opened));
            switchView.setChecked(true);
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
        return R.layout.activity_fun_common_d;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void onError(int errorCode) {
        // Code 602 shows the device-offline message; any other code shows the generic set failure.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        // Resets the switch to the cached value, which still holds the state from before the
        // toggle.
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response != null) {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                // The cache is updated only if one exists; otherwise the new state is shown but
                // not stored.
                if (watchswitch != null && watchswitch.getData() != null) {
                    watchswitch.getData().setStepAction(type);
                    ShareManager.saveWatchSwitchStatus(watchswitch);
                }
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
    }
}
