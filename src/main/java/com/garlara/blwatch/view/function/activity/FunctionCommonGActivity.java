/*
 * Shows and changes a reserve-power setting. The switch state comes from elecAction in the cached
 * switch status, and a hand toggle sends mSno with 0 or 1 through postElecAction. A zero status
 * writes the sent value back into the cache. A failure, or a non-zero status, redraws the switch
 * from the cache.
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

public class FunctionCommonGActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;
    private String mSno;
    /**
     * The last value sent; onSuccess copies it into the cache.
     */
    private int type;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionCommonGActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.reserve_power))
                .setOnLeftImageListener(this::finish);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed skips changes made by setChecked, so restoring the state in
                // initSwitchStatus does not send a request.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        switchView.setText(getString(R.string.opened));
                        type = 1;
                        getPresenter().postElecAction(mSno, (byte) type);
                    } else {
                        switchView.setText(getString(R.string.closed));
                        type = 0;
                        getPresenter().postElecAction(mSno, (byte) type);
                    }
                }
            }
        });


    }

    private void initSwitchStatus() {
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        int elecAction = 0;
        if (watchswitch != null && watchswitch.getData() != null) {
            elecAction = watchswitch.getData().getElecAction();
        }

        // Only 1 counts as on; any other value, or a missing cache, shows off.
        if (elecAction == 1) {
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
        return R.layout.activity_fun_common_g;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 shows the device-offline message; any other code shows set-failed.
        if (errorCode == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        // The failed value was never cached, so this puts the switch back to the last saved state.
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response == null) return;
        if (response.getStatus() == 0) {
            // If no status is cached, nothing is saved, yet the success toast is still shown.
            GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
            if (watchswitch != null && watchswitch.getData() != null) {
                watchswitch.getData().setElecAction(type);
                ShareManager.saveWatchSwitchStatus(watchswitch);
            }
            ToastUtils.show(getString(R.string.set_success));
        } else {
            // A non-zero status is passed on as the error code, so 602 shows the offline message
            // and the switch is reset.
            onError(response.getStatus());
        }
    }
}
