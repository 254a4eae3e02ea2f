/*
 * Shows one on/off switch for the watch_loss setting, seeded from the switch status cached in
 * ShareManager. A user toggle sends the new value through the presenter's postReportingLoss, using
 * the logged-in sno. onSuccess stores the value in the cache. onError shows a toast and restores
 * the switch from the cache. The type field carries the sent value from the listener to onSuccess.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class FunctionMoreDActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {


    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;
    private String mSno;
    /**
     * Holds the last toggled value, 1 or 0. onSuccess copies it into the cached reportingLoss, so
     * it must be set before the request is posted.
     */
    private int type;
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionMoreDActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBar.setTitle(getString(R.string.watch_loss))
                .setOnLeftImageListener(() -> finish());
        // mSno stays null when no login info is stored.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        // The switch is seeded before the listener exists, so the initial setChecked sends no
        // request.
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //如果是false 就是关了  否则开了
            if (buttonView.isPressed()) {
                // This is reached only after a real press. Programmatic setChecked calls from
                // initSwitchStatus also fire the listener but are not pressed. Because type is 0
                // or 1, the byte cast keeps its value.
                if (isChecked) {
                    switchView.setText(getString(R.string.opened));
                    type=1;
                    getPresenter().postReportingLoss(mSno,(byte)type);
                } else {
                    switchView.setText(getString(R.string.closed));
                    type=0;
                    getPresenter().postReportingLoss(mSno,(byte)type);
                }
            }
        });
    }
    private void initSwitchStatus() {
        // Defaults to 0 when the cache or its data is missing. Any value other than 1 shows the
        // switch as closed.
        int reportingLoss =0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null&&watchswitch.getData()!=null) {
             reportingLoss  = watchswitch.getData().getReportingLoss();
        }
        if(reportingLoss ==1){
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));

        }else {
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
        return R.layout.activity_fun_more_d;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int code) {
        // Code 602 shows the device-offline message and every other code shows the generic failure
        // message. In both cases the switch then returns to the unchanged cached value.
        if (code == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else{
          ToastUtils.show(getString(R.string.set_fail));
        }
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response or a non-zero status leaves the switch in its toggled position without
        // resetting it. Status 0 saves type as the cached reportingLoss, but only when a cache
        // with data exists.
        if (response!=null)
        {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                if (watchswitch != null&&watchswitch.getData()!=null) {
                    watchswitch.getData().setReportingLoss(type);
                    ShareManager.saveWatchSwitchStatus(watchswitch);
                }
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }

    }
}
