/*
 * Shows one on/off switch for the body_sensor_answer setting. The switch starts from the switch
 * status cached in ShareManager. Each toggle the user makes is sent to the presenter through
 * postBodyFeel, together with the logged-in sno. The answer comes back through the BaseMvpView
 * callbacks: onSuccess writes the new value into the cached status, and onError shows a toast and
 * resets the switch from the cache. The type field connects the request to its answer.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class FunctionMoreCActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {


    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;
    private String mSno;
    /**
     * Holds the value of the last toggle, 1 for on and 0 for off. onSuccess reads it to update the
     * cache, so it is set before each request.
     */
    private int type;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionMoreCActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no login info is stored, mSno stays null and is passed to the presenter as null.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        toolBar.setTitle(getString(R.string.body_sensor_answer))
                .setOnLeftImageListener(this::finish);
        // The switch is seeded before the listener is attached, so this first setChecked never
        // reaches the listener.
        initSwitchStatus();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是false 就是关了  否则开了
                if (buttonView.isPressed()) {
                    // Only a user press gets here. Later setChecked calls, such as the reset in
                    // onError, still fire the listener but fail the isPressed check and send
                    // nothing. The label changes right away, before the server answers.
                    if (isChecked) {
                        switchView.setText(getString(R.string.opened));
                        type=1;
                        getPresenter().postBodyFeel(mSno,(byte)type);
                    } else {
                        switchView.setText(getString(R.string.closed));
                        type=0;
                        getPresenter().postBodyFeel(mSno,(byte)type);
                    }
                }
            }
        });

    }
    private void initSwitchStatus() {
        // Starts at 0, so a missing cache or missing data shows the switch as closed. Only exactly
        // 1 shows it as opened.
        int bodyFeel =0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null&&watchswitch.getData()!=null) {
            bodyFeel  = watchswitch.getData().getBodyFeel();
        }
        if(bodyFeel ==1){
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
        return R.layout.activity_fun_more_c;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int code) {
        if (code == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else{
            ToastUtils.show(getString(R.string.set_fail));
        }
        // The failed request did not change the cache, so this puts the switch back to its last
        // saved state.
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response does nothing, and a non-zero status only shows a toast. In both cases
        // the switch keeps its toggled position. With status 0 the cached bodyFeel is set to type
        // and saved, but only if a cache with data exists.
        if (response!=null)
        {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                if (watchswitch != null&&watchswitch.getData()!=null) {
                    watchswitch.getData().setBodyFeel(type);
                    ShareManager.saveWatchSwitchStatus(watchswitch);
                }
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
    }
}
