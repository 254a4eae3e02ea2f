// Stand-in for Alerter (com.tapadoo.alerter): a banner shown over the top of an activity.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builds a coloured banner with a title, adds it at the top of the activity's window (replacing a
 * banner still shown there) and removes it after its duration or when swiped sideways.
 */
public final class Alerter {
    private static final Object BANNER_TAG = Alerter.class;

    private final Activity mActivity;
    private final TextView mBanner;
    private long mDuration = 3000L;
    private boolean mSwipeToDismiss;

    private Alerter(Activity activity) {
        mActivity = activity;
        mBanner = new TextView(activity);
        mBanner.setTag(BANNER_TAG);
        mBanner.setTextColor(Color.WHITE);
        mBanner.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        mBanner.setPadding(padding, padding * 2, padding, padding);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        mBanner.setText(title);
        return this;
    }

    public Alerter setBackgroundColorRes(@ColorRes int colorRes) {
        mBanner.setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        mDuration = milliseconds;
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        mSwipeToDismiss = true;
        return this;
    }

    public View show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View old = decor.findViewWithTag(BANNER_TAG);
        if (old != null) {
            decor.removeView(old);
        }
        decor.addView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (mSwipeToDismiss) {
            mBanner.setOnTouchListener(new View.OnTouchListener() {
                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) > v.getWidth() / 3f) {
                        // The banner vanishes at once when a swipe passes a third of its width
                        // (over 120 px on a 360 px banner); the library animates it off-screen.
                        decor.removeView(v);
                    }
                    return true;
                }
            });
        }
        // The banner also appears and leaves here without motion, while the library slides its
        // alert in and out.
        new Handler(Looper.getMainLooper()).postDelayed(() -> decor.removeView(mBanner), mDuration);
        return mBanner;
    }
}
