/*
 * Signs a user in by phone number and password, then records whether an account binding exists
 * before opening the main screen. A tap on the login button checks the inputs and asks the
 * presenter to log in with the MD5 of the password. A LoginsModel reply with status 0 is stored
 * through ShareManager and at once followed by a home-info request. The checkBindStatus flag tells
 * the shared onError callback which of the two requests failed: after login it shows a message,
 * and after the home-info request it still saves a bind type and moves on. Either outcome of the
 * home-info request starts MainActivity and closes this screen.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.MainActivity;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.HomeInfoBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.LoginsModel;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.garlara.code.utils.ToolUtils;

public class LoginActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {


    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;


    @BindView(R.id.txtPhone)
    EditText txtPhone;
    @BindView(R.id.txtPwd)
    EditText txtPwd;
    private Context mContext;


    /**
     * True only between a successful login and the reply to the home-info request that follows it;
     * it routes onError to the bind-type branch instead of the login error messages.
     */
    private boolean checkBindStatus = false;

    /**
     * Shown when the login request is sent and dismissed by onError or by a LoginsModel reply;
     * null until the first attempt.
     */
    private LoadingDialog mLoadingDialog;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }


    @Override
    protected void initView() {
        super.initView();


        // Prefills the phone field with the last account saved by onSuccess, so a returning user
        // only types the password.
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        if (loginInfo != null && loginInfo.getAccount() != null) {
            txtPhone.setText(loginInfo.getAccount());
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.btnLogin, R.id.btnRegister, R.id.tvForgetPwd})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.btnLogin:
                // Both inputs are trimmed, so a field holding only spaces counts as empty, and
                // surrounding spaces never reach the server or the length check.
                String phone = txtPhone.getText().toString().trim();
                String pwd = txtPwd.getText().toString().trim();

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                    return;
                }

                if (!ToolUtils.isPhoneNumberLegal(phone)) {
                    ToastUtils.show(getResources().getString(R.string.phonenot));
                    txtPhone.requestFocus();
                    return;
                }

                // The trimmed password needs at least six characters; for example "12345" gets the
                // length toast and moves focus to the password field without sending any request.
                if (pwd.length() >= 6) {
                    mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                    // Only the MD5 of the password is sent; onSuccess recomputes the same hash
                    // from the field to store it.
                    getPresenter().login(phone, ToolUtils.md5(pwd));
                } else {
                    ToastUtils.show(getResources().getString(R.string.phonepwdnot));
                    txtPwd.requestFocus();
                }
                break;

            case R.id.btnRegister:
                it = new Intent(mContext, RegisterActivity.class);
                startActivity(it);
                break;

            case R.id.tvForgetPwd:
                it = new Intent(mContext, ForgetPwdActivity.class);
                startActivity(it);
                break;
            default:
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
        // isAdded keeps this from dismissing a dialog that was never shown or is already gone.
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
        if (checkBindStatus) {
            // A home-info failure after a good login saves bind type 0 when the error code is 0
            // and 2 for any other code; a HomeInfoBean reply saves 1 instead.
            int type = 2;
            if (errorCode == 0) {
                type = 0;
            }
            LoginInfo logininfo = ShareManager.getLoginInfo();
            logininfo.setBindType(type);
            ShareManager.saveLoginInfo(logininfo);
            MainActivity.startAction(this, false);
            checkBindStatus = false;
            finish();
        } else {
            // Login failures map 602 to the device-offline message, 102 to the password message
            // and all other codes to a general failure message.
            if (errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else if (errorCode == 102) {
                ToastUtils.show(getString(R.string.phonepwdnot));
            } else {
                ToastUtils.show(getString(R.string.login_fail));
            }
        }

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Two reply types arrive here: LoginsModel from login, and HomeInfoBean from the home-info
        // request that a successful login triggers.
        if (response instanceof LoginsModel) {
            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                mLoadingDialog.dismiss();
            }
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.login_success));
                LoginsModel loginmodel = (LoginsModel) response;
                // Existing saved info is updated rather than replaced, so fields not set below
                // carry over; a new LoginInfo is used only when nothing is saved.
                LoginInfo logininfo = ShareManager.getLoginInfo();
                if (logininfo == null) {
                    logininfo = new LoginInfo();
                }
                logininfo.setLogin(true);
                logininfo.setAccount(txtPhone.getText().toString().trim());
                logininfo.setPwd(ToolUtils.md5(txtPwd.getText().toString().trim()));
                logininfo.setName(loginmodel.getData().getName());
                logininfo.setPhone(loginmodel.getData().getPhone());
                logininfo.setSno(loginmodel.getData().getSno());
                logininfo.setToken(loginmodel.getData().getToken());
                logininfo.setUid(loginmodel.getData().getUid());
                ShareManager.saveLoginInfo(logininfo);
                // Set before the request so that a failure of getHomeInfo reaches the bind-type
                // branch of onError.
                checkBindStatus = true;
                getPresenter().getHomeInfo();
            } else {
                ToastUtils.show(getString(R.string.login_fail));
            }
        } else if (response instanceof HomeInfoBean) {
            LoginInfo logininfo = ShareManager.getLoginInfo();
            // Any HomeInfoBean reply means bind type 1; its status is not checked.
            logininfo.setBindType(1);
            ShareManager.saveLoginInfo(logininfo);
            MainActivity.startAction(this, false);
            checkBindStatus = false;
            finish();
        }
    }
}
