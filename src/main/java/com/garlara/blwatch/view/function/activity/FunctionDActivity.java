/*
 * Shows and toggles one on/off setting of the watch, stored as a wear-action value of 0 (off) or 1
 * (on). The initial switch position, text and banner come from the switch status cached in
 * ShareManager. When the user presses the switch, the screen updates at once and the new value is
 * posted through the presenter with the login's sno. onSuccess writes the value into the cache.
 * onError shows a message and reapplies the cache, so the screen falls back to the last saved
 * value.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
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

public class FunctionDActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView{
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    /**
     * Stays null when no login info is cached; it is still passed to postWearAction.
     */
    private String mSno;
    /**
     * Holds the value last sent (0 or 1) so that onSuccess can write it into the cached status.
     */
    private int mWearAction;

    public static void startAction(Context context){
        context.startActivity(new Intent(context,FunctionDActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.adorn_check)).setOnLeftImageListener(this::finish);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        if(loginInfo != null){
            mSno = loginInfo.getSno();
        }
        // Runs before the listener is attached, so setting the initial checked state does not post
        // anything.
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses reach the presenter; setChecked calls from initSwitchStatus (for
            // example after onError) are not pressed and are ignored.
            if (buttonView.isPressed()) {
                if (isChecked) {//按上
                    mWearAction = 1;
                    switchView.setText(getString(R.string.opened));
                    ivBanner.setImageResource(R.drawable.ic_adorn_status_true);
                    getPresenter().postWearAction(mSno,(byte) mWearAction);
                } else {
                    mWearAction = 0;
                    switchView.setText(getString(R.string.closed));
                    ivBanner.setImageResource(R.drawable.ic_adorn_status_false);
                    getPresenter().postWearAction(mSno,(byte) mWearAction);
                }
            }
        });
    }

    /**
     * Defaults to 0 when there is no cached status or data, so the switch shows closed. A cached
     * value other than 0 or 1 leaves the views as they are.
     */
    private void initSwitchStatus() {
        int wearAction = 0;
        GetSwitchStatusBean watchSwitchStatus = ShareManager.getWatchSwitchStatus();
        if(watchSwitchStatus != null && watchSwitchStatus.getData() != null){
            wearAction = watchSwitchStatus.getData().getWearAction();
        }
        if(wearAction == 0){
            switchView.setText(getString(R.string.closed));
            switchView.setChecked(false);
            ivBanner.setImageResource(R.drawable.ic_adorn_status_false);
        }else if(wearAction == 1){
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));
            ivBanner.setImageResource(R.drawable.ic_adorn_status_true);
        }

    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_d;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // For example, the user turns the switch on (1) but the request fails: the cache still
        // holds 0, so initSwitchStatus turns the switch back off.
        if(errorCode == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response is ignored. A non-zero status goes to onError, so 602 shows the offline
        // message and the switch reverts.
        if(response != null){
            if(response.getStatus() == 0){
                ToastUtils.show(getString(R.string.set_success));
                //缓存修改后的数据
                GetSwitchStatusBean watchSwitchStatus = ShareManager.getWatchSwitchStatus();
                // The cache is updated only if one exists; without it nothing is saved, and a
                // later initSwitchStatus shows 0.
                if(watchSwitchStatus != null && watchSwitchStatus.getData() != null){
                    watchSwitchStatus.getData().setWearAction(mWearAction);
                    ShareManager.saveWatchSwitchStatus(watchSwitchStatus);
                }
            }else {
                onError(response.getStatus());
            }
        }
    }
}
