/*
 * Hosts the form for registration, password recovery or password change in one screen, choosing
 * the title from the type extra set by startAction. onCreate reads that type, sets the toolbar
 * title and back action, then adds a RegForgetModifyFragment to flContent unless one is already
 * there. The activity itself only shows error toasts, and its success callback does nothing.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.fragment.RegForgetModifyFragment;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

public class RegForgetModifyActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {


    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Values for the type extra; the pageType annotation limits arguments marked with it to these
     * three.
     */
    public static final int PAGE_TYPE_REGISTER = 1;
    public static final int PAGE_TYPE_FORGET_PWD = 2;
    public static final int PAGE_TYPE_MODIFY_PWD = 3;

    @IntDef({PAGE_TYPE_REGISTER, PAGE_TYPE_FORGET_PWD, PAGE_TYPE_MODIFY_PWD})
    public @interface pageType {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onError(int errorCode) {
        // Error 602 gets the device-offline message and every other code the general failure
        // message.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
    }


    /**
     * The type travels as the "type" int extra that initType reads.
     */
    public static void startAction(Context context, @pageType int type) {
        Intent intent = new Intent(context, RegForgetModifyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initType();
    }

    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_reg_forget_modify;
    }


    private void initType() {
        // A missing extra gives 0, which matches no page type: the title stays as it is, but the
        // fragment is still added with type 0.
        @pageType int type = getIntent().getIntExtra("type", 0);
        switchViewForPageType(type);

        FragmentManager fm = getSupportFragmentManager();
        // A recreated activity gets its form back from the saved state.
        if (fm.findFragmentById(R.id.flContent) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.flContent, RegForgetModifyFragment.newInstance(0, type));
        transaction.commit();
    }

    private void switchViewForPageType(@pageType int type) {
        switch (type) {
            case PAGE_TYPE_REGISTER:
                // In every case the toolbar's left image finishes the activity, just as the
                // separate ivBack view does.
                toolBar.setTitle(getString(R.string.register)).setOnLeftImageListener(this::finish);
                break;
            case PAGE_TYPE_FORGET_PWD:
                toolBar.setTitle(getString(R.string.forget_pwd)).setOnLeftImageListener(this::finish);
                break;
            case PAGE_TYPE_MODIFY_PWD:
                toolBar.setTitle(getString(R.string.modify_pwd)).setOnLeftImageListener(this::finish);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
