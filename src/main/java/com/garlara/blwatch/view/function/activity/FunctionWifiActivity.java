/*
 * Lets the user enter a Wi-Fi account and password and send them, with the logged-in sno, to the
 * presenter's updSchoolProWifi. The fields can be prefilled from intent extras. initData reads the
 * sno and initView sets up the toolbar and fields. The confirm click checks the input before
 * sending. onSuccess closes the screen on status 0, and any failure only shows a toast, leaving
 * the input for another try.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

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

public class FunctionWifiActivity extends BaseMvpActivity<BaseMvpView,MvpCommonPresenter> implements BaseMvpView{

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.wifiAccount)
    EditText wifiAccount;
    @BindView(R.id.wifiPwd)
    EditText wifiPwd;
    /**
     * Taken from the stored login info in initData. It stays null if none is stored.
     */
    private String mSno;


    @Override
    protected void initData() {
        super.initData();
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        toolBar.setTitle(getString(R.string.wifi_setting))
                .setOnLeftImageListener(this::finish);
        // The fields are prefilled only when both extras are present. With one of them missing,
        // both fields stay as the layout defines them.
        String wifi = getIntent().getStringExtra("wifi");
        String password = getIntent().getStringExtra("password");
        if(wifi!=null&&password!=null){
            wifiAccount.setText(wifi);
            wifiPwd.setText(password);
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_function_wifi;
    }

    @OnClick(R.id.lnComfirn)
    public void onViewClicked(View view) {
        // Both values are trimmed first, so input of only spaces counts as empty and only shows
        // the toast.
        String account =wifiAccount.getText().toString().trim();
        String pwd =wifiPwd.getText().toString().trim();
        if (account.length() >0 && pwd.length()>0){
            getPresenter().updSchoolProWifi(mSno, account, pwd);
        }else{
            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int code) {
        // Code 602 gets the device-offline message and other codes the failure message. The screen
        // stays open with the input kept.
        if (code == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else{
            ToastUtils.show(getString(R.string.set_fail));
        }

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Status 0 closes the screen after the success toast. Any other status keeps the screen
        // open.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
finish();
    }
        else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }
}
