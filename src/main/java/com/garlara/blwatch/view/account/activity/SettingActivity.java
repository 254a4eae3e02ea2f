/*
 * Settings screen for the notification switch, logout, password change, the about page and cache
 * clearing. On create it asks the presenter for the current message status. Every request answers
 * through the same onSuccess and onError, so the flags updateSwitch and logoutConfirm record which
 * request is pending and decide how a reply is read. A GetMsgStatusBean reply syncs the switch and
 * its label. Any other reply counts as either a finished logout or a finished switch update. A
 * failed switch update asks for the status again, so the switch returns to the server's value.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetMsgStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.Configurator;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.tencent.android.tpush.XGPushManager;

public class SettingActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    /**
     * Kept in a field so that the delayed callback started by cache clearing can dismiss the same
     * dialog later.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 退出状态
     */
    private boolean logoutConfirm = false;
    /**
     * 通知开关状态
     */
    private boolean updateSwitch = false;

    /**
     * Adds no flags to the intent, so the context passed in is expected to be an Activity.
     */
    public static void startAction(Context context) {
        Intent action = new Intent(context, SettingActivity.class);
        context.startActivity(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.app_setting)).setOnLeftImageListener(this::finish);
        //开关状态监听
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a user touch counts. The setChecked calls in onSuccess also fire this listener,
            // and without this check they would post the status straight back and set
            // updateSwitch.
            if (buttonView.isPressed()) {
                // Set before the request so that the next onError or onSuccess is read as the
                // result of this switch change.
                updateSwitch = true;
                if (isChecked) {
                    tvStatus.setText(R.string.opened);
                    // 1 means on and 0 means off, the same values onSuccess reads back from
                    // getMsgStatus.
                    getPresenter().postMsgStatus((byte) 1);
                } else {
                    tvStatus.setText(R.string.closed);
                    getPresenter().postMsgStatus((byte) 0);
                }
            }
        });
        // Initial load; the answer arrives in onSuccess as a GetMsgStatusBean.
        getPresenter().getMsgStatus();
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
    }


    /**
     * The cases below cover logout, password change, about and cache clearing; any other bound
     * view falls to default and does nothing.
     */
    @OnClick({2131296605, 2131296604, 2131296595, 2131296589, 2131296322})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogout: {
                // 退出确认
                WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(), getString(R.string.logout), getString(R.string.logout_hint_content));
                dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Set before the request so that onSuccess and onError can recognise the
                        // logout reply.
                        logoutConfirm = true;
                        getPresenter().logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            }
            case R.id.rlModifyPwd: {
                ModifyPwdActivity.startAction(this);
                break;
            }
            case R.id.rlAboutUs: {
                // The about page is WebActivity, opened without extras.
                Intent intent = new Intent(this, WebActivity.class);
                startActivity(intent);
                break;
            }
            // 清理缓存
            case R.id.rlCleanCache: {
                WarnDialog dialogCache = WarnDialog.show(getSupportFragmentManager(), getString(R.string.clean_cache), getString(R.string.clean_cache_hint_content));
                dialogCache.setOnClickListener(new WarnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                        ToastUtils.showLong(getString(R.string.cache_clearing));
                        try {
                            // File deletion and Glide's disk-cache clear run on a background
                            // thread because they do disk I/O, and Glide requires clearDiskCache
                            // off the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.deleteAllFiles(getCacheDir());
                                    Utils.deleteAllFiles(getExternalCacheDir());
                                    Glide.get(Configurator.getInstance().getContext()).clearDiskCache();
                                }
                            }).start();
                            // Glide requires clearMemory on the main thread, so it stays outside
                            // the worker.
                            Glide.get(Configurator.getInstance().getContext()).clearMemory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The Handler posts to this thread's looper (the main one here); the
                        // dialog closes on a fixed 1000 ms timer, separate from the background
                        // thread.
                        new Handler().postDelayed(() -> {
                            // The isAdded check avoids dismissing a dialog that is no longer
                            // attached to the fragment manager.
                            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                                mLoadingDialog.dismiss();
                            }
                            ToastUtils.showLong(getString(R.string.clear_done));
                        }, 1000);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // A switch update is checked before logout. Code 602 gets the device-offline message and
        // any other code a generic failure; the status is then reloaded, because the user has
        // already flipped the switch on screen.
        if (updateSwitch) {
            if (errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
            updateSwitch = false;
            getPresenter().getMsgStatus();
        } else if (logoutConfirm) {
            ToastUtils.show(getString(R.string.loginout_fail));
            logoutConfirm = false;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response != null) {
            // Only envelope status 0 is applied. A data status of 0 unchecks the switch and any
            // other value checks it, while the label reads "opened" only for exactly 1.
            if (response instanceof GetMsgStatusBean) {
                GetMsgStatusBean getMsgStatusBean = (GetMsgStatusBean) response;
                if (getMsgStatusBean.getStatus() == 0) {
                    int status = getMsgStatusBean.getData().getStatus();
                    if (status == 0) {
                        // setChecked fires the change listener, but isPressed is false here, so
                        // nothing is posted.
                        switchView.setChecked(false);
                    } else {
                        switchView.setChecked(true);
                    }
                    tvStatus.setText(status == 1 ? R.string.opened : R.string.closed);
                }
            } else {
                // Any reply that is not a status bean is treated as the logout result if a logout
                // is pending, and otherwise as a successful switch change.
                if (logoutConfirm) {
                    logoutConfirm = false;

                    // The push account is removed by uid only when login info exists; push is then
                    // unregistered and the stored login state is cleared before the login screen
                    // opens.
                    LoginInfo logininfo = ShareManager.getLoginInfo();
                    if (logininfo != null) {
                        XGPushManager.delAccount(getApplicationContext(), String.valueOf(logininfo.getUid()));
                    }
                    XGPushManager.unregisterPush(getApplicationContext());
                    ShareManager.cleanLoginStatus();
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to screens that belong to the logged-out session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getString(R.string.set_success));
                }
                // Reset after either branch so that the next reply is not read as a switch update.
                updateSwitch = false;
            }

        }
    }


}
