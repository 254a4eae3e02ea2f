/*
 * Stops intercepting a gesture once the finger moves sideways more than the touch slop plus 30
 * pixels from where it went down, so children keep such horizontal drags; otherwise the normal
 * RecyclerView interception applies.
 */
package com.dalroto.zcoder.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalRecyclerView extends RecyclerView {
    private int mTouchSlop;
    private float mPrevX;
    private float mPrevY;
    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevY = ev.getY();
                mPrevX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // With a slop of 24 the limit is 54, so a 60-pixel sideways move returns false
                // without calling super.
                if (xDiff > mTouchSlop+30) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
