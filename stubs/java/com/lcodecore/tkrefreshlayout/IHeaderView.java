// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the view shown above the content while refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A refresh header of {@link TwinklingRefreshLayout}.
 */
public interface IHeaderView {

    View getView();

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(boolean success);

    void reset();
}
