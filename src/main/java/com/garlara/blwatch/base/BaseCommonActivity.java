/*
 * Base activity that sets the subclass layout and binds its views in onCreate, then unbinds them
 * in onDestroy.
 */
package com.garlara.blwatch.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens without a presenter. A layout id of -1 sets no content view.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // With -1, both setContentView and binding are skipped and mUnbinder stays null; that is
        // why onDestroy checks before unbinding.
        if (layoutId != -1) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
