package com.garlara.blwatch.view.account.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

public class WebActivity extends BaseMvpActivity<BaseMvpView,MvpCommonPresenter> implements BaseMvpView{
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.llContent)
    LinearLayout llAbout;
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.apName)
    TextView apName;
    @BindView(R.id.apCode)
    TextView apCode;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.about_us)).setOnLeftImageListener(this::finish);
        // Stays null when no login info is stored; setText(null) then shows empty text.
        String copyright = null;
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if(logininfo!=null) {
             copyright = logininfo.getCopyright();
        }
        tvContent.setText(copyright);
        // Reads the version from this app's own package; flag 0 asks for no extra package details.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            apCode.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Same mapping as the other screens: 602 means the device is offline, and anything else is
        // a generic failure.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {

    }
}
