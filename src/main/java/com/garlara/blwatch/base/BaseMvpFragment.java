/*
 * Base fragment that inflates the subclass layout as its view, leaving the binding of views to
 * each subclass.
 */
package com.garlara.blwatch.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Base of the MVP fragments: inflates getLayoutId(); the subclass binds its views.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container only supplies the layout parameters here.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();
}
