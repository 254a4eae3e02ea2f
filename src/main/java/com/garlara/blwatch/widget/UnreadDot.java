package com.garlara.blwatch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garlara.blwatch.R;

/**
 * 未读消息提示
 */
public class UnreadDot extends View {
    private final Paint mPaint = new Paint();

    public UnreadDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division runs before widening, so a width of 15 gives cx = 7, not 7.5.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        // This getColor overload with a theme argument needs API 23 or higher.
        mPaint.setColor(getContext().getResources().getColor(R.color.unread_color, null));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, cx, mPaint);
    }

}
