/*
 * Takes a watch serial, asks MvpCommonPresenter to verify it and reacts to the reply in onSuccess
 * or onError. A watch without an admin leads to EditRelationActivity, and this screen closes. A
 * watch with an admin opens the permission dialog, and this screen stays open. No progress UI is
 * shown, since both loading hooks are empty.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.VerifyInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.AddWatchNeedPermissionDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

/**
 * Takes the serial (sno) of a watch, typed in, and verifies it. A watch with no admin goes on to
 * the relation pick and the bind; a watch that already has an admin asks for permission first.
 */
public class AddWatchActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.edSno)
    EditText edSno;
    /**
     * The serial sent to the last verification.
     */
    private String mSno;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, AddWatchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's left icon closes the screen.
        toolBar.setTitle(getString(R.string.add_watch)).setOnLeftImageListener(this::finish);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_add_watch;
    }

    /**
     * The serial that was verified; ApplyForActivity applies for this watch.
     */
    public String getSno() {
        return mSno;
    }

    @OnClick(R.id.btnCommit)
    public void onViewClicked() {
        // Trimmed, so a serial of only spaces counts as empty and is rejected.
        String sno = edSno.getText().toString().trim();
        if (TextUtils.isEmpty(sno)) {
            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
            return;
        }
        // Stored before the request, so onSuccess binds the same serial even if the field is
        // edited while verification runs.
        mSno = sno;
        getPresenter().verifySno(mSno);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 is reported as the device being offline. Every other error code gets the
        // generic verification failure message.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.watch_verify_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only a VerifyInfo reply is acted on; any other reply passed here is ignored.
        if (response instanceof VerifyInfo) {
            VerifyInfo verifyInfo = (VerifyInfo) response;
            // Reads data without a null check, so the reply must carry a data object. hasAdmin 1
            // opens the dialog, and any other value, such as 0, goes straight to the relation
            // pick.
            if (verifyInfo.getData().getHasAdmin() == 1) {
                AddWatchNeedPermissionDialog.show(getSupportFragmentManager());
            } else {
                EditRelationActivity.startAction(this, true, mSno, false);
                // Finishing removes this screen, so Back from the relation pick does not return
                // here.
                finish();
            }
        }
    }
}
