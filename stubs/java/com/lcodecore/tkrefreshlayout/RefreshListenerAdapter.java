// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the listener told when a refresh or load-more starts.
package com.lcodecore.tkrefreshlayout;

/**
 * Override the callbacks you need; the layout calls them when a refresh or load-more starts.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
