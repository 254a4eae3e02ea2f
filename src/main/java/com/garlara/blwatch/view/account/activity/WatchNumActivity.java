/*
 * Screen that sets the watch's phone number. The device number is read from the stored login info
 * on create. Commit sends that number and the trimmed input to the presenter. On success it shows
 * a toast, writes the new phone into the stored login info and closes; otherwise it shows a
 * failure toast. A text watcher shows the clear icon only while the field has text.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

public class WatchNumActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView, TextWatcher {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.txtNum)
    EditText txtNum;
    @BindView(R.id.ivClean)
    ImageView ivClean;
    /**
     * 手表设备号
     */
    private String mSno;
    /**
     * 手表手机号
     */
    private String mPhone;

    public static void startAction(Context context) {
        Intent action = new Intent(context, WatchNumActivity.class);
        context.startActivity(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.watch_phone)).setOnLeftImageListener(this::finish);
        // Without stored login info mSno stays null and is still sent on commit.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        // The activity is its own watcher; only afterTextChanged does any work.
        txtNum.addTextChangedListener(this);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_watch_phone;
    }

    @OnClick({R.id.ivClean, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClean:
                // Setting empty text fires afterTextChanged, which hides this icon.
                txtNum.setText("");
                break;
            case R.id.btnCommit:
                // Kept in a field so onSuccess saves the exact value that was sent; no check is
                // made here, so an empty string is sent as is.
                mPhone = txtNum.getText().toString().trim();
                getPresenter().updWatchPhone(mSno, mPhone);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "" gives GONE and "1" gives VISIBLE. Until the first edit the icon keeps
        // the visibility set in the layout.
        ivClean.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // 602 gets the device-offline message; any other code gets the generic failure.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only a non-null reply with status 0 counts as success; in every other case the screen
        // stays open.
        if (response != null && response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            LoginInfo logininfo = ShareManager.getLoginInfo();
            if (logininfo != null) {
                // Updates the cached login info so other screens read the new phone without
                // another request.
                logininfo.setPhone(mPhone);
                ShareManager.saveLoginInfo(logininfo);
            }
            finish();
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }
}
