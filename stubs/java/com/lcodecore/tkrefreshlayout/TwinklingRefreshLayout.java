// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a container with refresh and load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the content view. {@link #startRefresh()} shows the header over the top of the content and
 * calls the listener's onRefresh, {@link #startLoadMore()} shows the footer at the bottom and calls
 * onLoadMore; {@link #finishRefreshing} and {@link #finishLoadmore} end them. Neither starts while
 * it is turned off or the layout is disabled.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        addEdgeView(headerView.getView(), Gravity.TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        addEdgeView(bottomView.getView(), Gravity.BOTTOM);
    }

    private void addEdgeView(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void startRefresh() {
        if (!mEnableRefresh || !isEnabled() || mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            View view = mHeaderView.getView();
            view.setVisibility(VISIBLE);
            mHeaderView.startAnim(view.getHeight(), view.getHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!mEnableLoadmore || !isEnabled() || mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottomView != null) {
            View view = mBottomView.getView();
            view.setVisibility(VISIBLE);
            mBottomView.startAnim(view.getHeight(), view.getHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(this);
        }
    }

    /**
     * Ends a running refresh and hides the header; does nothing when no refresh runs.
     */
    public void finishRefreshing(boolean success) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.onFinish(success);
            mHeaderView.getView().setVisibility(GONE);
            mHeaderView.reset();
        }
    }

    /**
     * Ends a running load-more and hides the footer; does nothing when none runs.
     */
    public void finishLoadmore(boolean success) {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish(success);
            mBottomView.getView().setVisibility(GONE);
            mBottomView.reset();
        }
    }
}
