// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the arrow-and-text refresh header.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.R;

/**
 * Shows an arrow and "pull down to refresh", a spinning loader while refreshing, then the result.
 */
public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final ImageView refreshArrow;
    private final TextView refreshTextView;
    private final ImageView loadingView;

    public SinaRefreshView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.view_sinaheader, null);
        refreshArrow = view.findViewById(R.id.iv_arrow);
        refreshTextView = view.findViewById(R.id.tv);
        loadingView = view.findViewById(R.id.iv_loading);
        addView(view);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(R.string.tk_refreshing);
        refreshArrow.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        ((AnimationDrawable) loadingView.getDrawable()).start();
    }

    @Override
    public void onFinish(boolean success) {
        ((AnimationDrawable) loadingView.getDrawable()).stop();
        loadingView.setVisibility(GONE);
        refreshTextView.setText(success ? R.string.tk_refresh_done : R.string.tk_refresh_failed);
    }

    /**
     * The arrow never rotates: this stub has no pull callbacks, while the library's header turns
     * it and switches to a release prompt as the pull deepens.
     */
    @Override
    public void reset() {
        refreshArrow.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        refreshTextView.setText(R.string.tk_pull_down_refresh);
    }
}
