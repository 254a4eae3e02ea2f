/*
 * Shows the country selection layout as a plain screen; startAction launches it with no extras.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;

public class SelectCountryActivity extends BaseCommonActivity {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }



}
