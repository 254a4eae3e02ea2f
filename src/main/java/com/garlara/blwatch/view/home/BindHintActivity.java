/*
 * Shows a hint screen for when no watch is bound, and leaves the user two ways out: add a watch,
 * or log out. The add button opens AddWatchActivity and closes this screen. Logout first asks for
 * confirmation through a WarnDialog, then calls the presenter's logout. As the presenter's view,
 * this class gets the outcome in onSuccess or onError. Back is blocked, so those two buttons are
 * the only exits.
 */
package com.garlara.blwatch.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.AddWatchActivity;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

/**
 * 未绑定手表提示页面
 */
public class BindHintActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BindHintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's left image is hidden and its listener cleared, so the toolbar offers no
        // way back either.
        toolBar.setTitle(getString(R.string.bind_watch))
                .showLeftImage(false)
                .setOnLeftImageListener(null);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_bind_hint;
    }

    @OnClick({R.id.btnCommit, R.id.tvLoginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCommit:
                AddWatchActivity.startAction(this);
                // Finishing here removes the hint from the back stack, so backing out of
                // AddWatchActivity does not return to it.
                finish();
                break;
            case R.id.tvLoginOut:
                WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(), getString(R.string.logout), getString(R.string.logout_hint_content));
                dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Runs only when the user confirms in the dialog; cancelling does nothing.
                        getPresenter().logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * The empty body swallows back presses, so the screen can only be left through the add-watch
     * or logout buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * No progress indicator is shown while logout runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onError(int errorCode) {
        // The error code is ignored; every failure shows the same logout-failed toast and leaves
        // the user on this screen.
        ToastUtils.show(getString(R.string.loginout_fail));
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Any response is treated as a completed logout, and the saved login status is cleared
        // before the login screen opens.
        ShareManager.cleanLoginStatus();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they remove every
        // activity in the task, this one included, so back from the login screen cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
