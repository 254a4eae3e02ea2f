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

/**
 * Refuse-strangers toggle for the watch. It starts from the cached switch status and posts each
 * user change as 1 for on or 0 for off.
 */
public class FunctionMoreBActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;

    private String mSno;
    private int type;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionMoreBActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.refuse_stranger)).setOnLeftImageListener(this::finish);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps post. The setChecked calls in initSwitchStatus do not reach the
                // presenter.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        switchView.setText(getString(R.string.opened));
                        type = 1;
                        getPresenter().postRefuseStrangers(mSno, (byte) type);
                    } else {
                        switchView.setText(getString(R.string.closed));
                        type = 0;
                        getPresenter().postRefuseStrangers(mSno, (byte) type);
                    }
                }
            }
        });
    }

    /**
     * A cached value of 1 means on. Anything else, or no cache, shows the switch off with the
     * closed label.
     */
    private void initSwitchStatus() {
        int refuseStrangers = 0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null && watchswitch.getData() != null) {
            refuseStrangers = watchswitch.getData().getRefuseStrangers();
        }
        if (refuseStrangers == 1) {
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
        return R.layout.activity_fun_more_b;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        // Reverts the switch and its label to the cached state after a failed post.
        initSwitchStatus();
    }

    /**
     * Every response here is taken as the result of the refuse-strangers post. type still holds
     * the value that was sent.
     */
    @Override
    public void onSuccess(BaseResponse entity) {
        if (entity != null) {
            if (entity.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                // The cache is patched only if it exists, so a missing cache stays missing.
                if (watchswitch != null && watchswitch.getData() != null) {
                    watchswitch.getData().setRefuseStrangers(type);
                    ShareManager.saveWatchSwitchStatus(watchswitch);
                }
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }

    }
}
