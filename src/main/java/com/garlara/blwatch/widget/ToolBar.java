package com.garlara.blwatch.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.blwatch.R;

/**
 * Title bar of the screens: a back image on the left, the title, and a text or an image on the
 * right. The setters return the bar so calls can be chained.
 */
public class ToolBar extends RelativeLayout {

    private final ImageView ivTopBarLeft;
    private final TextView tvTopBarTitle;
    private final TextView tvTopBarRight;
    private final ImageView ivTopBarRight;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tool_bar, this, true);
        ivTopBarLeft = findViewById(R.id.ivTopBarLeft);
        tvTopBarTitle = findViewById(R.id.tvTopBarTitle);
        tvTopBarRight = findViewById(R.id.tvTopBarRight);
        ivTopBarRight = findViewById(R.id.ivTopBarRight);
        setBackgroundResource(R.color.colorPrimary);
    }

    public ToolBar setTitle(String title) {
        tvTopBarTitle.setText(title);
        return this;
    }

    public ToolBar setOnLeftImageListener(OnToolBarClickListener listener) {
        ivTopBarLeft.setOnClickListener(listener == null ? null : v -> listener.onClick());
        return this;
    }

    /**
     * Shows the right text with the given words; a tap on it calls the listener.
     */
    public ToolBar setOnRightTextListener(String text, OnToolBarClickListener listener) {
        tvTopBarRight.setText(text);
        tvTopBarRight.setVisibility(VISIBLE);
        tvTopBarRight.setOnClickListener(v -> listener.onClick());
        return this;
    }

    /**
     * Shows the right image with the given drawable.
     */
    public ToolBar setRighticon(@DrawableRes int resId) {
        ivTopBarRight.setImageResource(resId);
        ivTopBarRight.setVisibility(VISIBLE);
        return this;
    }

    public ToolBar setOnRightImageListener(OnToolBarClickListener listener) {
        ivTopBarRight.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public ToolBar showLeftImage(boolean show) {
        ivTopBarLeft.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ToolBar showRightImage(boolean show) {
        ivTopBarRight.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ToolBar showRightText(boolean show) {
        tvTopBarRight.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Tap on one of the bar's buttons.
     */
    public interface OnToolBarClickListener {
        void onClick();
    }
}
