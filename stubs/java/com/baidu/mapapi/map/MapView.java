// Stand-in for the Baidu map SDK's MapView: a plain view holding a BaiduMap, drawing no zoom or scale controls; the map counts as loaded once the view is attached and laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /** Called when the screen that shows the map goes away; this stand-in holds no native map to free. */
    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mMap::onLoaded);
    }
}
