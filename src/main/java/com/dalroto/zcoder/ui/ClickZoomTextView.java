/*
 * Scales the text view down to 70% around its centre while pressed and back to full size on
 * release or cancel, using two 200 ms linear animators built once in the constructor. onTouchEvent
 * queues each animation on the handler and calls the listener stored by setClickListener when the
 * release lands within the view's bounds. onSizeChanged caches the view's position and padded
 * size, which innerImageView reads.
 */
package com.dalroto.zcoder.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

public class ClickZoomTextView extends AppCompatTextView {
    private Handler mHandler = new Handler();

    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;

    public interface ClickListener {
        void onClick();
    }

    private Animator pressAnim;
    private Animator releaseAnim;
    private ClickZoomImageView.ClickListener listener;

    /**
     * Runs only on size changes, so mX and mY keep the parent position from that moment even if
     * the view later moves without resizing.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        mX = getX();
        mY = getY();
    }

    public ClickZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both animators use fixed start values (1 to 0.7, then 0.7 to 1), so every start snaps to
     * that start scale instead of continuing from the current one.
     */
    private void init() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1, 0.7f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1, 0.7f);
        pressAnim = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY);
        pressAnim.setDuration(200);
        pressAnim.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder pvhXl = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1);
        PropertyValuesHolder pvhYl = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1);
        releaseAnim = ObjectAnimator.ofPropertyValuesHolder(this, pvhXl, pvhYl);
        releaseAnim.setDuration(200);
        releaseAnim.setInterpolator(new LinearInterpolator());
    }

    public void setClickListener(ClickZoomImageView.ClickListener clickListener) {
        this.listener = clickListener;
        // The press must be consumed for the release to arrive, so a listener makes the view clickable.
        setClickable(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ending the release first jumps it to scale 1, so a quick re-press never
                        // leaves both animators writing scaleX and scaleY at once.
                        releaseAnim.end();
                        pressAnim.start();
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pressAnim.end();
                        releaseAnim.start();
                    }
                });
                // A release over the view's unscaled area (the press shrinks it around its centre)
                // clicks, before the posted release animation starts; a release outside it or a
                // cancel only grows the view back.
                if (listener != null && event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getX() - getWidth() / 2f) * getScaleX() <= getWidth() / 2f
                        && Math.abs(event.getY() - getHeight() / 2f) * getScaleY() <= getHeight() / 2f) {
                    // With width 200 and the press fully run (scale 0.7), a release at x=240 gives
                    // 140×0.7=98, which is at most 100, so it clicks; at x=300 it gives 140, which
                    // is over 100, so it does not.
                    listener.onClick();
                }
                break;
        }
        // The default handling still runs, so a clickable view returns true for the press and
        // keeps receiving the gesture.
        return super.onTouchEvent(event);
    }


    /**
     * Tests against the rectangle cached by onSizeChanged, so x and y must be in the parent's
     * coordinates; with mX=10 and mWidth=100, x=110 is inside and x=111 is not.
     */
    protected boolean innerImageView(float x, float y) {
        return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
