package com.garlara.blwatch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garlara.blwatch.R;

/**
 * Scope circle drawn over the map when picking an address. The circle keeps its size on screen;
 * on every redraw the listener turns its radius into metres on the map, so zooming the map
 * (followed by invalidate()) changes the scope shown above the circle.
 */
public class SelectAddrsView extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnZoomListener mOnZoomListener;

    public SelectAddrsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.colorPrimary, null);
        mFillPaint.setColor(getResources().getColor(R.color.colorBlue30, null));
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setColor(color);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(dp(2));
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setOnZoomListener(OnZoomListener onZoomListener) {
        mOnZoomListener = onZoomListener;
        invalidate();
    }

    /**
     * Centre of the circle in this view's coordinates.
     */
    public Point getCenterPoint() {
        return new Point(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Radius of the circle in pixels: a third of the shorter side.
     */
    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point center = getCenterPoint();
        float radius = getRadius();
        canvas.drawCircle(center.x, center.y, radius, mFillPaint);
        canvas.drawCircle(center.x, center.y, radius, mStrokePaint);
        canvas.drawCircle(center.x, center.y, dp(3), mStrokePaint);
        if (mOnZoomListener != null) {
            float scope = mOnZoomListener.getScope(center, radius);
            canvas.drawText(Math.round(scope) + getContext().getString(R.string.meters),
                    center.x, center.y - radius - dp(6), mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Turns a radius on screen into the distance it covers on the map.
     */
    public interface OnZoomListener {
        float getScope(Point centerPoint, float radius);
    }
}
