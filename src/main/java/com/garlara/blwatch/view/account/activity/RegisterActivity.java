package com.garlara.blwatch.view.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garlara.blwatch.base.BaseCommonActivity;

/**
 * Has no screen of its own. It opens RegForgetModifyActivity in mode 1 and closes itself right
 * away.
 */
public class RegisterActivity extends BaseCommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegForgetModifyActivity.startAction(this, RegForgetModifyActivity.PAGE_TYPE_REGISTER);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }
}
