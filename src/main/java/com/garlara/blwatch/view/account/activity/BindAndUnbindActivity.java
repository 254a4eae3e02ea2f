/*
 * Reads the current watch's serial from the stored login info and shows it as text and as a 300 by
 * 300 QR image. Unbinding goes through a warning dialog and then the presenter, which answers
 * through this activity's BaseMvpView callbacks. A failure shows a toast that depends on the error
 * code. Success restarts the home screen in a fresh task and closes this one.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.MainActivity;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.EncodingUtils;
import com.garlara.code.utils.ToastUtils;

/**
 * Shows the current watch's serial as a QR code and as text (the bind code others scan or type),
 * and unbinds the watch from this account.
 */
public class BindAndUnbindActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivOrcode)
    ImageView ivOrcode;
    @BindView(R.id.tvBindCode)
    TextView tvBindCode;
    /**
     * Null unless the stored login info holds a serial; the same value is shown and is sent when
     * unbinding.
     */
    private String mSno;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BindAndUnbindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.bind_code)).setOnLeftImageListener(this::finish);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        // Without a serial, neither the text nor the QR image is set, so both keep what the layout
        // gives them.
        if (mSno != null) {
            tvBindCode.setText(mSno);
            // The serial is encoded into a 300 by 300 pixel bitmap; the code rebuilds it on every
            // onCreate.
            ivOrcode.setImageBitmap(EncodingUtils.createQRCode(mSno, 300, 300, null));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_bind_unbind;
    }

    @OnClick(R.id.btnCommit)
    public void onViewClicked() {
        // Unbinding starts only from the dialog's onConfirm; onCancel is empty, so cancelling
        // leaves everything as it was.
        WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(), getString(R.string.unbind), getString(R.string.unbind_hint_content));
        dialog.setOnClickListener(new WarnDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // Passes the mSno read in onCreate, so the serial shown is the one unbound.
                getPresenter().unbindWatch(mSno);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Both loading hooks are empty, so nothing marks the unbind request as running.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 shows the device-offline message; every other code, including unexpected ones,
        // shows the general unbind failure.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.unbind_fail));
        }
    }

    /**
     * The home screen starts anew and reads from the server which watch, if any, is now current.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        ToastUtils.show(getString(R.string.unbind_success));
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK; together they
        // remove every activity in the task, so no screen showing the unbound watch stays on the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
