// Stand-in for Google Maps' GoogleMap: keeps the markers, polygons, camera and listeners of a SupportMapFragment's view.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    private final View mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polygon> mPolygons = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mNextMarkerId;

    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnCameraMoveListener mCameraMoveListener;

    GoogleMap(View view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + mNextMarkerId++, options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, mPolygons);
        mPolygons.add(polygon);
        return polygon;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.applyTo(mCamera);
        if (mCameraMoveListener != null) {
            mCameraMoveListener.onCameraMove();
        }
    }

    /** The animation takes no time: the camera is where it is going at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mView, mCamera);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mCameraMoveListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(mPolygons));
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

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
