/*
 * Redirects to RegForgetModifyActivity in forget-password mode and closes itself in onCreate, so
 * it never shows a screen of its own.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garlara.blwatch.base.BaseCommonActivity;

public class ForgetPwdActivity extends BaseCommonActivity {

    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, ForgetPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegForgetModifyActivity.startAction(this, RegForgetModifyActivity.PAGE_TYPE_FORGET_PWD);
        // Finishing right after the start removes this activity, leaving only the forget-password
        // page open.
        finish();
    }
}
