/*
 * Lets the user outline a home or school area by tapping points on a map, then saves that outline
 * through the presenter. The map is either a Baidu MapView or a Google SupportMapFragment, chosen
 * once by mMapType, and nearly every helper switches on that value. Each tap adds a vertex to
 * mPoint and a dot marker. From three vertices on, the polygon is redrawn, its bounding-box center
 * is reverse-geocoded into mCircleAddress, and a home or school icon is placed there. A single
 * location fix moves the current-position marker. On the Baidu map only, a keyword search box
 * lists suggestions that pan the camera.
 */
package com.garlara.blwatch.view.function.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Polygon;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.GPSUtil;
import com.garlara.code.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Screen that both hosts the map and acts as the MVP view: the presenter's onSuccess and onError
 * close the screen or report failure after save. It also receives the Baidu map-loaded and Google
 * map-ready callbacks, the search box text changes and suggestion row clicks. The SeekBar
 * callbacks are empty.
 */
public class SelectAddrsActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter>
        implements BaseMvpView, BaiduMap.OnMapLoadedCallback, OnMapReadyCallback,
        SeekBar.OnSeekBarChangeListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    private static final int DEFAULT_SEEKBAR_FACTOR = 10;
    private static final int DEFAULT_RADIUS = 200;
    @BindView(R.id.mBaiduMap)
    MapView mMapView;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivRefreshLocation)
    ImageView ivRefreshLocation;
    @BindView(R.id.vCenterPoint)
    View vCenterPoint;
    @BindView(R.id.tvCurrentAddrs)
    TextView tvCurrentAddrs;
    @BindView(R.id.search_text)
    AutoCompleteTextView search_text;
    @BindView(R.id.inputlist)
    RecyclerView inputlist;
    @BindView(R.id.addr_search_bar)
    LinearLayout addr_search_bar;

    /**
     * Stays -1 until onCreate reads the stored map type, and every switch in this class does
     * nothing for values other than 0 (Baidu) and 1 (Google).
     */
    private int mMapType = -1;
    private int mType;//0-set home addr; 1-set school addr

    private LoginInfo logininfo;
    /**
     * Address of the current polygon's center, filled asynchronously by updateCircleAddress and
     * sent as-is by save, so it is still null if no geocode answer has arrived yet.
     */
    private String mCircleAddress;
    private BaiduMap mBaiduMap;
    private GoogleMap mMap;
    /*create baidu marker*/
    private com.baidu.mapapi.map.Marker baiduMarker = null;
    /*create google marker*/
    private com.google.android.gms.maps.model.Marker googleMarker = null;
    /**
     * Previously saved home and school data passed in by startAction. When it is null,
     * showLastPolygon draws nothing and taps at exactly (0,0) are ignored.
     */
    private GoShcoolInfo.DataBean mGoShcoolInfo = null;
    /**
     * Single home or school icon at the polygon center, created on first use and then only moved.
     * Its presence also makes updateLocation pan the camera.
     */
    private com.baidu.mapapi.map.Marker baiduChooseMaker = null;
    private com.google.android.gms.maps.model.Marker googleChooseMaker = null;

    private LocationClient mBaiduLocClient = null;
    private MyLocationListener mBaiduListener = null;
    private FusedLocationProviderClient mFusedLocationClient = null;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;

    private GeoCoder mGeoCoder = null;
    /**
     * City of the last Baidu location fix. startSearchSuggest sends no request while it is null,
     * so suggestions need a Baidu fix first.
     */
    private String curCity = null;
    private SuggestionSearch mSuggestionSearch = null;
    private BaseQuickAdapter mAdapter;
    private List<SuggestInfo> mSuggestDatas;

    /**
     * Vertices tapped in this session, in tap order. Points of the polygon loaded by
     * showLastPolygon are not added here.
     */
    private List<EdgePoint> mPoint = new ArrayList<>();
    /**
     * Dot markers kept in the same order as mPoint, one list per map type, so resetPolygon can
     * remove them all.
     */
    private List<Marker> bPointMarker = new ArrayList<>();
    private List<com.google.android.gms.maps.model.Marker> gPointMarker = new ArrayList<>();
    /**
     * The one polygon overlay currently on each map. drawPolygon removes the previous one before
     * adding a new one, so at most one is shown.
     */
    Overlay bPolygon = null;
    Polygon gPolygon = null;

    /**
     * The extra keys here must match those read in onCreate. A null goShcool starts the screen
     * with no stored polygon or address.
     */
    public static void startAction(Context context, int type, GoShcoolInfo.DataBean goShcool) {
        Intent intent = new Intent(context, SelectAddrsActivity.class);
        intent.putExtra("addrType", type);//0-set home addr; 1-set school addr
        intent.putExtra("goShcool", goShcool);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission request is asynchronous, so setup below continues at once. A later denial
        // shows a toast and closes the screen.
        checkPermission();
        /*get intent data*/
        mType = getIntent().getIntExtra("addrType", 0);
        mGoShcoolInfo = (GoShcoolInfo.DataBean) getIntent().getSerializableExtra("goShcool");
        logininfo = ShareManager.getLoginInfo();
        /*init toolbar*/
        toolBar.setTitle(getString(R.string.setting_addrs))
                .setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.save), this::save);

        // Picks the stored school address for type 1 or home address for type 0. Otherwise the
        // label keeps its layout text.
        String curAddr = null;
        if (mGoShcoolInfo != null) {
            if (mType == 1 && mGoShcoolInfo.getSchoolAddress() != null) {
                curAddr = mGoShcoolInfo.getSchoolAddress();
            } else if (mType == 0 && mGoShcoolInfo.getHomeAddress() != null) {
                curAddr = mGoShcoolInfo.getHomeAddress();
            }
        }
        if (curAddr != null) {
            tvCurrentAddrs.setText(curAddr);
        }

        // The map type must be read before setUpMap, which chooses the map widget from it.
        mMapType = ShareManager.getMapType();
        setUpMap();
    }

    private void checkPermission() {
        RxPermissions permission = new RxPermissions(this);
        permission.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_STATE)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {//if no permission, close
                        ToastUtils.show(getString(R.string.no_permission_for_location));
                        finish();
                    }
                });
    }

    private void save() {
        // Fewer than three vertices cannot form an area, so only a toast is shown and nothing is
        // sent.
        final int size = mPoint.size();
        if (size >= 3) {
            // Flattens the vertices to "lat,lng,lat,lng,...". For example, (30.1,120.2) and
            // (30.3,120.4) give "30.1,120.2,30.3,120.4". This is the same layout showLastPolygon
            // parses back.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                EdgePoint p = mPoint.get(i);
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(p.lat).append(",").append(p.lng);
            }
            if (mType == 1) {
                getPresenter().updSchoolProSchool(logininfo.getSno(), buffer.toString(), mCircleAddress);
            } else {
                getPresenter().updSchoolProHome(logininfo.getSno(), buffer.toString(), mCircleAddress);
            }
        } else {
            ToastUtils.show(getString(R.string.select_addr_must_more_than_three));
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the Baidu listener unregistered before the map view is
        // destroyed, so no late fix reaches a torn-down map.
        deinitLocation();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    private void setUpMap() {
        // For Baidu, the rest of setup waits for onMapLoaded. For Google, the MapView is hidden
        // and setup waits for onMapReady. Until one of them runs, mBaiduMap or mMap is not ready
        // for drawing.
        switch (mMapType) {
            case 0:
                mMapView.setVisibility(View.VISIBLE);
                mBaiduMap = mMapView.getMap();
                mBaiduMap.setOnMapLoadedCallback(this);
                /*disable map internet scale control view*/
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
                break;
            case 1:
                if (mMapView.getVisibility() != View.GONE) {
                    mMapView.setVisibility(View.GONE);
                }
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                if (mapFragment != null) {
                    mapFragment.getMapAsync(this);
                }
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_select_addrs;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onError(int errorCode) {
        // Any other error code shows the generic failure toast and keeps the screen open so the
        // user can retry.
        if (errorCode == 602) {//device offline
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only status 0 counts as success and closes the screen. Any other status leaves the
        // tapped polygon in place.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            finish();
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @OnClick({R.id.ivRefreshLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRefreshLocation://点击刷新位置
                // The refresh button asks for a new fix, clears every vertex and polygon tapped so
                // far, and redraws the stored polygon from mGoShcoolInfo.
                startLocation();
                ToastUtils.show(getString(R.string.refresh_success));
                //reset point
                resetPolygon();
                showLastPolygon();
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        Timber.v("onMapLoaded");

        // A stored position of exactly 0,0 is taken as having no position, and the fixed default
        // coordinates below are used instead.
        double lat = logininfo.getLat(), lng = logininfo.getLng();
        com.baidu.mapapi.model.LatLng point;
        if (lat == 0 && lng == 0) {//default position
            point = new com.baidu.mapapi.model.LatLng(39.90000, 116.38000);
        } else {
            point = new com.baidu.mapapi.model.LatLng(lat, lng);
        }

        /*set the baidu marker to center point*/
        OverlayOptions markerOptions = new MarkerOptions().position(point).anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location));
        baiduMarker = (com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(markerOptions);
        // targetScreen places the target under the vCenterPoint view rather than at the map's
        // geometric center.
        MapStatus mapStatus = new MapStatus.Builder()
                .targetScreen(getCenterPoint())
                .target(point)
                .zoom(15)//缩放[3-19] :19 street , 3 nation
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        // The stored polygon is drawn before the tap listener is attached, so the user's first tap
        // starts a fresh vertex list.
        showLastPolygon();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(com.baidu.mapapi.model.LatLng point) {
                //close input list and cancel focus
                stopSearchSuggest();
                showHomeOrSchoolMarker(point.latitude, point.longitude);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                LatLng position = mapPoi.getPosition();
                //close input list and cancel focus
                stopSearchSuggest();
                showHomeOrSchoolMarker(position.latitude, position.longitude);
                return true;
            }
        });
        // Location and search setup run only after the map has loaded, because updateLocation
        // needs baiduMarker and the suggestion list needs the map type.
        startLocation();

        initSearchSuggest();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.v("onMapReady");
        mMap = googleMap;

        // Uses the same 0,0 fallback as onMapLoaded, so both map types open on the same point when
        // no position is stored.
        double lat = logininfo.getLat(), lng = logininfo.getLng();
        com.google.android.gms.maps.model.LatLng point;
        if (lat == 0 && lng == 0) {//default position
            point = new com.google.android.gms.maps.model.LatLng(39.90000, 116.38000);
        } else {
            point = new com.google.android.gms.maps.model.LatLng(lat, lng);
        }
        /*set the google marker to center point*/
        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions()
                .position(point)
                .anchor(0.5f, 1)
                .icon(com.google.android.gms.maps.model.
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location));
        googleMarker = mMap.addMarker(markerOptions);

        // Move camera to the last known position.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .zoom(13)//缩放：1-20
                .target(point)
                .build()));
        mMap.animateCamera(CameraUpdateFactory.newLatLng(point));

        showLastPolygon();
        // Both plain map taps and POI taps add a vertex, so tapping a labelled place does not open
        // its info instead.
        mMap.setOnMapClickListener(latLng -> {
            //close input list and cancel focus
            stopSearchSuggest();
            showHomeOrSchoolMarker(latLng.latitude, latLng.longitude);
        });

        mMap.setOnPoiClickListener(pointOfInterest -> {
            //close input list and cancel focus
            stopSearchSuggest();
            showHomeOrSchoolMarker(pointOfInterest.latLng.latitude, pointOfInterest.latLng.longitude);
        });

        // Unlike the Baidu path, the search bar is hidden here by initSearchSuggest, and curCity
        // is never set by a Google fix.
        startLocation();
        initSearchSuggest();
    }

    /**
     * Rebuilds the saved polygon for the current type and centers the camera on it. The user hint
     * toast is shown every time, even when nothing is stored.
     */
    private void showLastPolygon() {
        if (mGoShcoolInfo != null) {
            String pointData;
            if (mType == 1) {
                // show school point and polygon
                pointData = mGoShcoolInfo.getSchoolData();
            } else {
                // show home point and polygon
                pointData = mGoShcoolInfo.getHomeData();
            }
            if (pointData != null) {
                // Even indices are latitudes and each odd index is a longitude paired with the
                // latitude before it. For example, "30,120,31,122,30.5,121" gives (30,120),
                // (31,122) and (30.5,121). With an odd count, the final latitude has no partner
                // and is dropped.
                String[] dataArray = pointData.split(",");
                try {
                    List<EdgePoint> lastPoint = new ArrayList<>();
                    double lat = 0d;
                    double lng;
                    for (int i = 0; i < dataArray.length; i++) {
                        if (i == 0 || i % 2 == 0) {
                            lat = Double.parseDouble(dataArray[i]);
                        } else {
                            lng = Double.parseDouble(dataArray[i]);
                            lastPoint.add(new EdgePoint(lat, lng));
                        }
                    }
                    // These points are only drawn, not copied into mPoint or given dot markers, so
                    // the next tapped polygon replaces this one.
                    drawPolygon(lastPoint);
                    //set center point
                    EdgePoint centerPoint = getPolygonCenterPoint(lastPoint);
                    if (centerPoint != null) {
                        drawCenterMarker(centerPoint.lat, centerPoint.lng, true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ToastUtils.showLong(getString(R.string.select_addr_hint));
    }

    private void showHomeOrSchoolMarker(double curLat, double curLng) {
        // A (0,0) tap is dropped only when no stored info exists. Otherwise it is treated as a
        // normal vertex.
        if (curLat == 0 && curLng == 0 && mGoShcoolInfo == null) {
            return;
        }
        //draw point info, update circle information
        drawPoint(curLat, curLng);
        // From the third vertex on, every tap redraws the whole polygon, recomputes the center and
        // asks again for the center's address.
        if (mPoint.size() >= 3) {
            //draw polygon period
            drawPolygon(mPoint);
            //update center point
            EdgePoint centerPoint = getPolygonCenterPoint(mPoint);
            if (centerPoint != null) {
                double lat = centerPoint.lat;
                double lng = centerPoint.lng;
                //show center info
                updateCircleAddress(lat, lng);
                drawCenterMarker(lat, lng, false);
            }
        }
    }

    /**
     * showLast is true only when showing a stored polygon. It also pans the camera there, while
     * center markers for new taps leave the view where the user is working.
     */
    private void drawCenterMarker(double lat, double lng, boolean showLast) {
        switch (mMapType) {
            case 0:
                com.baidu.mapapi.model.LatLng bPoint = new LatLng(lat, lng);
                BitmapDescriptor bitdis;
                if (mType == 1) {
                    bitdis = BitmapDescriptorFactory.fromResource(R.drawable.ic_school);
                } else {
                    bitdis = BitmapDescriptorFactory.fromResource(R.drawable.ic_home);
                }
                // Created once and then moved. Re-setting the icon and anchor keeps the icon in
                // step with mType.
                if (baiduChooseMaker == null) {
                    baiduChooseMaker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(bPoint).anchor(0.5f, 0.5f).icon(bitdis));
                    baiduChooseMaker.setToTop();
                } else {
                    baiduChooseMaker.setPosition(bPoint);
                    baiduChooseMaker.setIcon(bitdis);
                    baiduChooseMaker.setAnchor(0.5f, 0.5f);
                }
                if (showLast) {
                    MapStatus mapStatus = new MapStatus.Builder()
                            .targetScreen(getCenterPoint())
                            .target(bPoint).build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                }
                break;
            case 1:
                com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(lat, lng);
                com.google.android.gms.maps.model.BitmapDescriptor bitDis;
                if (mType == 1) {
                    bitDis = com.google.android.gms.maps.model.
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_school);
                } else {
                    bitDis = com.google.android.gms.maps.model.
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_home);
                }
                if (googleChooseMaker == null) {
                    googleChooseMaker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                            .position(point).anchor(0.5f, 0.5f).icon(bitDis));
                } else {
                    googleChooseMaker.setPosition(point);
                    googleChooseMaker.setIcon(bitDis);
                    googleChooseMaker.setAnchor(0.5f, 0.5f);
                }
                if (showLast) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(point));
                }
                break;
        }
    }

    private void drawPolygon(List<EdgePoint> points) {
        switch (mMapType) {
            case 0:
                if (bPolygon != null) {
                    bPolygon.remove();
                }
                List<com.baidu.mapapi.model.LatLng> bLatLngs = new ArrayList<>();
                for (EdgePoint p : points) {
                    bLatLngs.add(new com.baidu.mapapi.model.LatLng(p.lat, p.lng));
                }
                PolygonOptions mPolygonOptions = new PolygonOptions().points(bLatLngs)
                        .fillColor(0x7F0195FF); //填充颜色
                // Kept so the next call or resetPolygon can remove it. Any earlier polygon was
                // removed above, so a fresh overlay is added on each call.
                bPolygon = mBaiduMap.addOverlay(mPolygonOptions);
                break;
            case 1:
                if (gPolygon != null) {
                    gPolygon.remove();
                }
                List<com.google.android.gms.maps.model.LatLng> gLatLngs = new ArrayList<>();
                for (EdgePoint p : points) {
                    gLatLngs.add(new com.google.android.gms.maps.model.LatLng(p.lat, p.lng));
                }
                // The stroke width of 0 draws the area as fill only, and clickable(false) leaves
                // taps inside the polygon to the map listener, so they still add vertices.
                com.google.android.gms.maps.model.PolygonOptions polygonOptions = new com.google.android.gms.maps.model.PolygonOptions()
                        .addAll(gLatLngs)
                        .strokeWidth(0.0f)
                        .fillColor(0x7F0195FF)
                        .clickable(false);
                gPolygon = mMap.addPolygon(polygonOptions);
                break;
        }
    }

    /**
     * Removes only the overlays tracked for the current map type, then empties mPoint so save
     * requires three new taps. The center marker is left in place.
     */
    private void resetPolygon() {
        switch (mMapType) {
            case 0:
                for (Marker bM : bPointMarker) {
                    bM.remove();
                }
                bPointMarker.clear();
                if (bPolygon != null) {
                    bPolygon.remove();
                    bPolygon = null;
                }
                break;
            case 1:
                for (com.google.android.gms.maps.model.Marker g : gPointMarker) {
                    g.remove();
                }
                gPointMarker.clear();
                if (gPolygon != null) {
                    gPolygon.remove();
                    gPolygon = null;
                }
                break;
        }
        mPoint.clear();
    }

    /**
     * Returns the center of the points' bounding box, not a true centroid. For example, (30,120),
     * (31,122) and (30.5,121) give latitudes 30..31 and longitudes 120..122, so the center is
     * (30.5,121). It returns null for any map type other than 0 or 1.
     */
    private EdgePoint getPolygonCenterPoint(List<EdgePoint> points) {
        EdgePoint centerPoint = null;
        switch (mMapType) {
            case 0:
                LatLngBounds.Builder b1 = new LatLngBounds.Builder();
                for (int i = 0; i < points.size(); i++) {
                    b1.include(new LatLng(points.get(i).lat, points.get(i).lng));
                }
                LatLngBounds mLatLngBounds = b1.build();
                LatLng centerB = mLatLngBounds.getCenter();
                centerPoint = new EdgePoint(centerB.latitude, centerB.longitude);
                break;
            case 1:
                com.google.android.gms.maps.model.LatLngBounds.Builder b2 = com.google.android.gms.maps.model.LatLngBounds.builder();
                for (int i = 0; i < points.size(); i++) {
                    b2.include(new com.google.android.gms.maps.model.LatLng(points.get(i).lat, points.get(i).lng));
                }
                com.google.android.gms.maps.model.LatLngBounds mLatLngBounds2 = b2.build();
                com.google.android.gms.maps.model.LatLng centerG = mLatLngBounds2.getCenter();
                centerPoint = new EdgePoint(centerG.latitude, centerG.longitude);
                break;
        }
        return centerPoint;
    }

    private void drawPoint(double lat, double lng) {
        // The vertex is recorded before the map-type switch, so mPoint grows even if the marker
        // cannot be drawn.
        mPoint.add(new EdgePoint(lat, lng));
        switch (mMapType) {
            case 0:
                BitmapDescriptor figure = BitmapDescriptorFactory.fromResource(R.drawable.ic_point);
                bPointMarker.add((Marker) mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(lat, lng)).anchor(0.5f, 0.5f)
                        .icon(figure)));
                break;
            case 1:
                gPointMarker.add(mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(lat, lng))
                        .title("")
                        .anchor(0.5f, 0.5f)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_point))));
                break;
        }
    }

    private void updateCircleAddress(double lat, double lng) {
        switch (mMapType) {
            case 0:
                // 初始化GeoCoder实例
                if (mGeoCoder == null) {
                    mGeoCoder = GeoCoder.newInstance();
                }
                // 设置反地理编码位置坐标
                mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // A null result or any error code leaves both mCircleAddress and the label
                        // unchanged.
                        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error
                                == SearchResult.ERRORNO.NO_ERROR) {
                            String address = reverseGeoCodeResult.getAddress();
                            Timber.i("reverseGeo:%s", address);
                            mCircleAddress = address;
                            tvCurrentAddrs.setText(address);
                        } else {
                            Timber.i("reverseGeo no result");
                        }
                    }
                });
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
                break;
            case 1:
                // On Google the address comes from the presenter's own geocode request, which
                // reports the address through this callback.
                MvpCommonPresenter.GeoCallBack geoCallBack = address -> {
                    mCircleAddress = address;
                    tvCurrentAddrs.setText(address);
                };
                getPresenter().getGeneralGeoAddressDisposable(lat, lng, geoCallBack);
                break;
        }
    }

    private void updateCircleRadius() {
        switch (mMapType) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    /**
     * Converts the marker view's position, relative to its parent, into whole pixels. Baidu uses
     * it as targetScreen so targets land under that view.
     */
    protected Point getCenterPoint() {
        Point point = new Point();
        point.set((int) vCenterPoint.getX(), (int) vCenterPoint.getY());
        return point;
    }

    /**
     * Moves only the current-position marker. The camera follows only after a center marker
     * exists, so a fix arriving before any polygon does not pull the view away.
     */
    private void updateLocation(double lat, double lng) {
        switch (mMapType) {
            case 0:
                if (baiduMarker != null) {
                    LatLng pos = new LatLng(lat, lng);
                    baiduMarker.setPosition(pos);
                    if (baiduChooseMaker != null) {
                        MapStatus mapStatus = new MapStatus.Builder()
                                .targetScreen(getCenterPoint())
                                .target(pos).build();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    }
                }
                break;
            case 1:
                if (googleMarker != null) {
                    com.google.android.gms.maps.model.LatLng pos = new com.google.android.gms.maps.model.LatLng(lat, lng);
                    googleMarker.setPosition(pos);
                    if (googleChooseMaker != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLng(pos));
                    }
                }
                break;
        }
    }

    private void startLocation() {
        Timber.v("startLocation");
        switch (mMapType) {
            case 0:
                // The Baidu client and listener are built once and reused. A call that finds the
                // client already running does not start it again.
                if (mBaiduLocClient == null) {
                    mBaiduLocClient = new LocationClient(getApplicationContext());
                    mBaiduListener = new MyLocationListener();
                    mBaiduLocClient.registerLocationListener(mBaiduListener);
                    setLocationParas();
                }
                if (!mBaiduLocClient.isStarted()) {
                    mBaiduLocClient.start();
                }
                break;
            case 1:
                if (mFusedLocationClient == null) {
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                    // Asks for high-accuracy fixes about every 5 s and no faster than every 3 s.
                    // The callback stops updates after the first fix anyway.
                    mLocationRequest = new LocationRequest();
                    mLocationRequest.setInterval(5000);
                    mLocationRequest.setFastestInterval(3000);
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    mLocationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            Location location = locationResult.getLastLocation();
                            if (location != null) {
                                double lat = location.getLatitude();
                                double lng = location.getLongitude();
                                Timber.i("locationResult:" + lat + "," + lng);
                                // Updates are removed on the first non-null fix, making this a
                                // one-shot location request.
                                stopLocation();
                                // Inside the area GPSUtil.outOfChina treats as China, the raw fix
                                // goes through GPSUtil.gps84_To_Gcj02 before use. Outside it, the
                                // raw coordinates are used as-is.
                                if (!GPSUtil.outOfChina(lat, lng)) {
                                    double[] destLatLng = GPSUtil.gps84_To_Gcj02(lat, lng);
                                    updateLocation(destLatLng[0], destLatLng[1]);
                                } else {
                                    updateLocation(lat, lng);
                                }
                            }
                        }
                    };
                }
                if (mFusedLocationClient != null) {
                    // The request is made only if fine or coarse location is granted. Otherwise a
                    // toast is shown and no request is sent.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show(getString(R.string.no_permission_for_location));
                        return;
                    }
                    // Looper.myLooper() delivers the callback on the calling thread's looper, here
                    // the main thread, so it can touch the map markers directly.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                }
                break;
        }
    }

    private void stopLocation() {
        // Stops both providers regardless of map type. Each is guarded against not being created
        // yet.
        if (mBaiduLocClient != null && mBaiduLocClient.isStarted()) {
            mBaiduLocClient.stop();
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private void deinitLocation() {
        stopLocation();
        if (mBaiduLocClient != null) {
            mBaiduLocClient.unRegisterLocationListener(mBaiduListener);
            // Dropping the client reference makes a later startLocation build and configure a new
            // one.
            mBaiduLocClient = null;
        }
    }

    private void setLocationParas() {
        LocationClientOption option = new LocationClientOption();
                /*LocationMode {
                    Hight_Accuracy,  //高精度;
                    Battery_Saving,  //低功耗;
                    Device_Sensors   //仅使用设备;
                }*/
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

        // Asks for a fix every 1000 ms, but MyLocationListener stops the client after the first
        // one.
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // The Wi-Fi cache timeout is 5 × 60 × 1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        mBaiduLocClient.setLocOption(option);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends a new suggestion request with the trimmed text. No request is sent
        // until a Baidu fix has set curCity.
        String newText = s.toString().trim();
        startSearchSuggest(newText);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Timber.v("suggestClick:%d", position);
        // Picking a suggestion hides the list and keyboard, then only pans the camera. It does not
        // add a vertex, so the user still taps to mark points.
        stopSearchSuggest();
        SuggestInfo si = mSuggestDatas.get(position);
        jumpToSuggetPos(si.lat, si.lng);
    }

    /**
     * On Baidu, the target is placed under the vCenterPoint view. On Google, the camera simply
     * centers on the point.
     */
    private void jumpToSuggetPos(double lat, double lng) {
        switch (mMapType) {
            case 0:
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .targetScreen(getCenterPoint())
                        .target(new LatLng(lat, lng)).build()));
                break;
            case 1:
                mMap.animateCamera(CameraUpdateFactory.newLatLng(new com.google.android.gms.maps.model.LatLng(lat, lng)));
                break;
        }
    }

    private void initSearchSuggest() {
        switch (mMapType) {
            case 0:
                addr_search_bar.setVisibility(View.VISIBLE);
                search_text.addTextChangedListener(this);
                search_text.setOnFocusChangeListener((v, hasFocus) -> {
                    // When the field regains focus with text in it, the search runs again so the
                    // list reappears without retyping.
                    if (hasFocus && search_text.getText() != null && search_text.getText().length() > 0) {
                        startSearchSuggest(search_text.getText().toString().trim());
                    }
                });
                /*set the recyclerView list*/
                mSuggestDatas = new ArrayList<>();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setAutoMeasureEnabled(true);
                inputlist.setLayoutManager(linearLayoutManager);
                mAdapter = new BaseQuickAdapter<SuggestInfo, BaseViewHolder>(
                        R.layout.item_suggestion_address, mSuggestDatas) {
                    @Override
                    protected void convert(BaseViewHolder helper, SuggestInfo item) {
                        helper.setText(R.id.suggest_address, item.address);
                    }
                };
                inputlist.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
                break;
            case 1:
                // On Google no suggestion search exists, so the bar and list are hidden and the
                // search methods do nothing.
                addr_search_bar.setVisibility(View.GONE);
                inputlist.setVisibility(View.GONE);
                break;
        }
    }

    private void startSearchSuggest(String newText) {
        switch (mMapType) {
            case 0:
                if (mSuggestionSearch == null) {
                    mSuggestionSearch = SuggestionSearch.newInstance();
                    mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
                        // Results without coordinates are skipped. An error or an empty result
                        // leaves the current list and its visibility unchanged.
                        if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<SuggestionResult.SuggestionInfo> infos = suggestionResult.getAllSuggestions();
                            if (infos != null && infos.size() >= 1) {
                                List<SuggestInfo> newDataList = new ArrayList<>();
                                for (SuggestionResult.SuggestionInfo info : infos) {
                                    if (info.getPt() != null) {
                                        SuggestInfo si = new SuggestInfo(info.getKey(),
                                                info.getPt().latitude, info.getPt().longitude);
                                        newDataList.add(si);
                                    }
                                }
                                if (mAdapter != null) {
                                    mAdapter.replaceData(newDataList);
                                }
                                // While suggestions are shown, the refresh button is hidden.
                                // stopSearchSuggest shows it again.
                                inputlist.setVisibility(View.VISIBLE);
                                ivRefreshLocation.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                if (mSuggestionSearch != null && curCity != null) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(curCity).keyword(newText));
                }
                break;
            case 1:
                break;
        }
    }

    private void stopSearchSuggest() {
        switch (mMapType) {
            case 0:
                // Closing the list also hides the keyboard and clears focus. Without that, the
                // focus listener could reopen suggestions.
                inputlist.setVisibility(View.GONE);
                ivRefreshLocation.setVisibility(View.VISIBLE);
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(search_text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                search_text.clearFocus();
                break;
            case 1:
                break;
        }
    }

    /**
     * Plain latitude/longitude pair shared by both map types, so the polygon logic does not depend
     * on either SDK's LatLng class.
     */
    private class EdgePoint {
        private double lat;
        private double lng;

        EdgePoint(double latitude, double longitude) {
            lat = latitude;
            lng = longitude;
        }
    }

    /**
     * 实现实时位置回调监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Each fix stops the Baidu client, so only the first fix per startLocation call is used.
         * The fix also sets curCity for the suggestion search.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            stopLocation();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String addr = location.getAddrStr();
            curCity = location.getCity();
            updateLocation(latitude, longitude);
            Timber.v("loc:" + latitude + ", " + longitude + ", " + addr);
        }
    }

    /**
     * One suggestion row. The address shown is the suggestion's key text, and lat and lng are
     * where the camera pans when the row is clicked.
     */
    private class SuggestInfo {
        private String address;
        private double lat;
        private double lng;

        SuggestInfo(String key, double latitude, double longitude) {
            address = key;
            lat = latitude;
            lng = longitude;
        }
    }
}
