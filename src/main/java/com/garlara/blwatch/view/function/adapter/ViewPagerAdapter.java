/*
 * Pager adapter that shows a fixed list of prepared views, one per page, adding a view to the
 * pager when its page is needed and removing it when the pager lets the page go.
 */
package com.garlara.blwatch.view.function.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter that shows one ready-made view per page (the guide pages).
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Held by reference; a change to this list needs notifyDataSetChanged before the pager sees
     * it.
     */
    private List<View> mViewList;

    public ViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The list's view is added as is, so it must not have a parent at this point or addView
        // throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching the view lets the same instance be added again when the page comes back.
        container.removeView((View) object);
    }
}
