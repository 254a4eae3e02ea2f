/*
 * Gives MVP activities a fixed creation sequence and releases their view bindings on destroy.
 * Subclasses supply the root layout and override only the empty hooks they need.
 */
package com.garlara.blwatch.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Base of the MVP screens: sets the root layout, binds the views, then runs
 * initCreate, initData and initView in that order.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootLayoutId());
        // Binding happens before the hooks, so initCreate, initData and initView can all use the
        // bound fields.
        mUnbinder = ButterKnife.bind(this);
        initCreate(savedInstanceState);
        initData();
        initView();
    }

    protected abstract int getRootLayoutId();

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike BaseCommonActivity there is no null check, because onCreate binds
        // unconditionally.
        mUnbinder.unbind();
    }
}
