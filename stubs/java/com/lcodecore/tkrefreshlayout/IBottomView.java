// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the view shown below the content while loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A load-more footer of {@link TwinklingRefreshLayout}.
 */
public interface IBottomView {

    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onFinish(boolean success);

    void reset();
}
