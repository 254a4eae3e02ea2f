/*
 * Opens the shared registration, forgotten-password and password-change screen in its
 * password-change mode and closes itself straight away, so it only forwards to
 * RegForgetModifyActivity.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garlara.blwatch.base.BaseCommonActivity;

public class ModifyPwdActivity extends BaseCommonActivity {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegForgetModifyActivity.startAction(this, RegForgetModifyActivity.PAGE_TYPE_MODIFY_PWD);
        // Finishing right after the start means back from the next screen returns past this one to
        // the caller.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }
}
