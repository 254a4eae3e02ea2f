package com.dalroto.zcoder.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

/**
 * Image view that shrinks to 70% while pressed and grows back on release, calling the listener on
 * a release over it.
 */
public class ClickZoomImageView extends AppCompatImageView {
    private Handler mHandler = new Handler();


    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;


    /**
     * 点击监听
     */
    public interface ClickListener {
        void onClick();
    }

    private Animator pressAnim;
    private Animator releaseAnim;
    private ClickListener listener;

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content size without padding, e.g. 100 px wide with 10 px padding each side gives 80.
        mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // Position in the parent, captured only when the size changes.
        mX = getX();
        mY = getY();
    }

    public ClickZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both animators drive scaleX/scaleY by property name, 200 ms, linear, between 1 and 0.7.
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

    public void setClickListener(ClickListener clickListener) {
        this.listener = clickListener;
        // The press must be consumed for the release to arrive, so a listener makes the view clickable.
        setClickable(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // end() snaps the release animation to scale 1, so the press always runs 1 to 0.7,
                // even mid-release.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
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
                    listener.onClick();
                }
                break;
        }
        // ACTION_UP only arrives if super consumes ACTION_DOWN, which it does when the view is
        // clickable.
        return super.onTouchEvent(event);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
