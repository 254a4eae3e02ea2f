// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, the map status and the listeners of a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12, null);
    private boolean mLoaded;
    private int mNextOverlayId;

    private OnMapLoadedCallback mLoadedCallback;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlay.id = "overlay" + mNextOverlayId++;
        mOverlays.add(overlay);
        return overlay;
    }

    /**
     * Applied at once; the status listener sees the start, the change and the end.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus status = update.applyTo(mStatus);
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeStart(mStatus);
        }
        mStatus = status;
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChange(status);
            mStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public Projection getProjection() {
        return new Projection(mMapView, mStatus);
    }

    /** Every overlay on the map, in drawing order (the last one is on top). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(mOverlays));
    }

    /** The markers on the map, in drawing order. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** A tap on the map at this point, as the user would make it. */
    public void performMapClick(LatLng point) {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(point);
        }
    }

    /** A tap on a marker of this map. */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    void onLoaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mLoadedCallback.onMapLoaded();
            }
        }
    }

    void remove(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    void toTop(Overlay overlay) {
        if (mOverlays.remove(overlay)) {
            mOverlays.add(overlay);
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
