/*
 * Adds a RecyclerView to the load-content-error screen base. initCreate gets the adapter from the
 * subclass and attaches it with the subclass's layout manager, and it colours the refresh spinner
 * when the content view can refresh. Error and empty states both reuse errorView, with a 300x300
 * top icon and a message. loadData only switches to the loading state and starts no request
 * itself.
 */
package com.garlara.blwatch.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.TopTip;

public abstract class BaseLceRecyclerViewFragment<A extends RecyclerView.Adapter, CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends BaseLceActivity<CV, M, V, P> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private A mAdapter;


    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // createAdapetr is called once, here; getAdapter returns null before initCreate has run.
        mAdapter = createAdapetr();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(getLayoutManager());
        // Only a SwipeRefreshLayout content view gets the spinner colours; other content views are
        // left unchanged.
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setColorSchemeResources(R.color.colorPrimary, R.color.colorBlue70, R.color.colorBlue50, R.color.colorBlue30);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        showLoading(pullToRefresh);
    }

    protected abstract <T extends RecyclerView.LayoutManager> T getLayoutManager();

    protected abstract A createAdapetr();

    protected final A getAdapter() {
        return mAdapter;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {

        // setCompoundDrawables uses the drawable's own bounds, so setBounds must run first or the
        // icon has no size.
        Drawable topDrawable =  ContextCompat.getDrawable(this, R.drawable.ic_cloud_off);
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, 300, 300);
        }
        errorView.setCompoundDrawables(null, topDrawable, null, null);
        return getString(R.string.load_failed_click_try_again);
    }

    /**
     * Shows the error view as an empty state, with its own icon and text, and also raises a top
     * tip with the same message.
     */
    protected void setEmpty() {
        Drawable topDrawable = ContextCompat.getDrawable(this, R.drawable.ic_empty);
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, 300, 300);
        }
        errorView.setCompoundDrawables(null, topDrawable, null, null);
        errorView.setText(getString(R.string.data_is_empty));
        animateErrorViewIn();
        TopTip.hint(this, getString(R.string.data_is_empty));
    }
}
