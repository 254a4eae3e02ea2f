/*
 * Shows one watch's last stored position on either a Baidu map or a Google map, chosen by the map
 * type read once at creation (0 or 1), with the watch's details in a bottom panel. After the
 * layout is set up, the map's load or ready callback places a watch marker and fills the panel
 * from the cached login info, then asks the presenter for school data, which onSuccess draws as
 * outlined zones with a centre icon. Each onResume asks the presenter to update the watch position
 * and starts RefreshHandler polling home info every 5 seconds for 12 rounds, then every 30 seconds
 * until onStop. Home info responses overwrite and save the cached info, redraw the panel and move
 * the marker only when the update time changed. The refresh flags and counters are shared between
 * the click handler, the presenter callbacks and the handler.
 */
package com.garlara.blwatch.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.HomeInfoBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * @Api 定位界面
 */

public class LocationActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView, OnMapReadyCallback, BaiduMap.OnMapLoadedCallback {

    /**
     * Identifies the polling message; updatePosition removes pending copies before posting, so
     * only one poll chain is queued at a time.
     */
    private static final int MSG_REFRESH_LOCATION = 3001;

    /**
     * Baidu map view, shown only when mMapType is 0; in Google mode it is hidden and the map
     * renders into the fragment with id R.id.map.
     */
    @BindView(R.id.mBaiduMap)
    MapView mMapView;
    @BindView(R.id.ivNavigation)
    ImageView ivNavigation;
    @BindView(R.id.btnBlowUp)
    Button btnBlowUp;
    @BindView(R.id.btnZoomOut)
    Button btnZoomOut;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddrs)
    TextView tvAddrs;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvHighPrecision)
    TextView tvHighPrecision;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.llBottomBlock)
    LinearLayout llBottomBlock;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStepUnm)
    TextView tvStepUnm;
    /**
     * Its position inside its parent is read by getCenterPoint to place the watch point on screen
     * on the Baidu map.
     */
    @BindView(R.id.vCenterPoint)
    View vCenterPoint;

    /**
     * Only the pair for the current map type is ever assigned; the other provider's map and marker
     * stay null.
     */
    private BaiduMap mBaiduMap;
    /**
     * Stays null until onMapLoaded, so onSuccess and setMakerHead skip marker updates that arrive
     * before the map has loaded.
     */
    private Marker baiduMarker = null;
    private GoogleMap mMap;
    private com.google.android.gms.maps.model.Marker googleMarker = null;

    /**
     * Off-screen marker layout: setMakerHead edits its child views and then re-renders it into the
     * marker icon, so edits show on the map only after that re-render.
     */
    private View mHomeMakerView;

    /**
     * Cached watch state read from ShareManager; onSuccess overwrites its fields and saves it
     * back, and the panel and the map callbacks read from it.
     */
    private LoginInfo logininfo;
    private String mSno;

    /**
     * 0 selects Baidu, 1 selects Google; any other value leaves the map, address and overlays
     * untouched because every switch has an empty default.
     */
    private int mMapType;
    /**
     * Created on first use in updateAddress and reused for later lookups; released in onDestroy.
     */
    private GeoCoder mGeoCoder = null;

    private RefreshHandler mHandler;
    /**
     * Set true when a position update is requested; the first poll, the other presenter requests
     * and both callbacks clear it, and onError stays silent while it is false.
     */
    private boolean refreshStatus = false;
    /**
     * Number of 5-second polls left, 12 after updatePosition (about 60 seconds); while above zero
     * a refresh tap only shows a hint.
     */
    private int refreshTimes = 0;
    /**
     * True while the toolbar shows the positioning title; cleared by a new fix, an error or the
     * end of the fast poll window.
     */
    private boolean isPositioning = false;
    /**
     * Marks a refresh started by the user, so only that kind of update shows a success or failure
     * toast in onSuccess.
     */
    private boolean isRefresh = false;


    public static void startAction(Context context) {
        context.startActivity(new Intent(context, LocationActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        mHandler = new RefreshHandler(this);
        // The login info is used without a null check, so a stored login is a precondition for
        // opening this screen.
        logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        // Read once here, so a change of map type takes effect only in a new instance of this
        // screen.
        mMapType = ShareManager.getMapType();
    }

    @Override
    protected void initView() {
        super.initView();
        toolBar.setTitle(getString(R.string.location))
                .setOnLeftImageListener(this::finish);
        // Inflated without a parent and never attached; it serves only as the source image for the
        // watch marker icon.
        mHomeMakerView = LayoutInflater.from(this).inflate(R.layout.view_baby_location, null);
        // Must follow the inflate, since both map callbacks build the marker icon from
        // mHomeMakerView.
        setUpMap();
    }

    /**
     * Fills the bottom panel from logininfo; the avatar and the address arrive later through their
     * own async callbacks, while precision, time, status and steps are set at once.
     */
    private void updateView() {
        String headStr = logininfo.getHead();
        // With no head URL the avatar load is skipped, and with it the setMakerHead call, so the
        // marker keeps its current status styling.
        if (headStr != null) {
            // Decoded at 100 by 100 pixels, so the same small bitmap serves both the panel avatar
            // and the marker icon.
            Glide.with(this)
                    .asBitmap()
                    .load(headStr)
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_portrait_default)
                            .placeholder(R.drawable.placeholder)
                            .override(100, 100))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The marker is restyled here, after the image arrives, using the
                            // status in logininfo at that moment.
                            setMakerHead(resource, logininfo.getStatus());

                            ivPortrait.setImageBitmap(resource);
                        }
                    });
        }

        updateAddress(logininfo.getLat(), logininfo.getLng());
        Drawable drawable;
        // A flag of 1 selects the Wi-Fi icon; any other value selects the GPS icon.
        if(logininfo.getFlag() == 1) {
            drawable = getDrawable(R.drawable.ic_wifi);
        } else {
            drawable = getDrawable(R.drawable.ic_gps);
        }
        if(drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHighPrecision.setCompoundDrawables(drawable, null, null, null);
        }

        // An accuracy of 0 shows the unknown text; 35, for example, gives the precision label,
        // "35" and the meters text.
        if(logininfo.getAccuracy() == 0) {
            tvHighPrecision.setText(String.format(
                    Locale.US,
                    "%s %s",
                    getString(R.string.format_high_precision),
                    getString(R.string.not_know)
            ));
        } else {
            tvHighPrecision.setText(String.format(
                    Locale.US,
                    "%s %d %s",
                    getString(R.string.format_high_precision),
                    logininfo.getAccuracy(),
                    getString(R.string.meters)
            ));
        }

        // A zero or negative update time shows the long-ago text instead of the difference string
        // from Utils.
        if(logininfo.getUpdateTime() > 0) {
            tvTime.setText(Utils.getDiffString(logininfo.getUpdateTime(), this));
        } else {
            tvTime.setText(getString(R.string.long_before));
        }

        String status = logininfo.getStatus();
        String statusText;
        // The status is a comma-separated code list; any alarm code switches to the warning colour
        // and the warning labels.
        if(hasAlarm(status)) { //故障状态
            tvStatus.setTextColor(getResources().getColor(R.color.warningColor));
            statusText = getWarnStrByType(this, status);
        } else { //正常状态
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            statusText = getNormalStrByType(this, status);
        }
        tvStatus.setText(statusText);

        // Locale.US keeps the step count in ASCII digits whatever the device locale.
        tvStepUnm.setText(String.format(
                Locale.US,
                "%d %s",
                logininfo.getStepSport(),
                getString(R.string.steps)
        ));
    }


    /**
     * 表上是否有告警
     */
    private boolean hasAlarm(String statusStr) {
        // Returns true as soon as any comma-separated token is 1, 2, 4, 5 or 6; "7,5" is true at
        // the second token, "7,8" is false, and null or empty input is false.
        boolean alarm = false;
        if(statusStr != null && statusStr.length() > 0) {
            String[] strs = statusStr.split(",");
            for(String str : strs) {
                if(str != null) {
                    if     (str.equals("1"))  { alarm = true; break; }
                    else if(str.equals("2"))  { alarm = true; break; }
                    else if(str.equals("4"))  { alarm = true; break; }
                    else if(str.equals("5"))  { alarm = true; break; }
                    else if(str.equals("6"))  { alarm = true; break; }
                }
            }
        }

        return alarm;
    }

    /**
     * Maps each code through getWarnStr and joins the known labels with ", ", skipping unknown
     * codes; "1,3,7" gives the labels for 1 and 7, "3" alone gives an empty string, and null or
     * empty input returns null.
     */
    private String getWarnStrByType(Context context, String warnType) {
        String result = null;
        if(warnType != null && warnType.length() > 0) {
            StringBuilder builder = new StringBuilder();
            String[] strs = warnType.split(",");
            for(String str : strs) {
                if(str != null) {
                    String curAlarm = getWarnStr(context, str);
                    if(curAlarm != null) {
                        if(builder.length() > 0) {
                            builder.append(", ");
                        }
                        builder.append(curAlarm);
                    }
                }
            }
            result = builder.toString();
        }

        return result;
    }

    /**
     * Maps the codes 6, 5, 4, 1, 2, 7, 8, 9 and 10 to alarmTypes indexes 0 to 8 in that order, so
     * the array needs at least nine entries; any other code, such as "3", returns null.
     */
    private String getWarnStr(Context context, String type) {
        String result = null;
        switch (type) {
            case "6":
                result = context.getResources().getStringArray(R.array.alarmTypes)[0];
                break;
            case "5":
                result = context.getResources().getStringArray(R.array.alarmTypes)[1];
                break;
            case "4":
                result = context.getResources().getStringArray(R.array.alarmTypes)[2];
                break;
            case "1":
                result = context.getResources().getStringArray(R.array.alarmTypes)[3];
                break;
            case "2":
                result = context.getResources().getStringArray(R.array.alarmTypes)[4];
                break;
            case "7":
                result = context.getResources().getStringArray(R.array.alarmTypes)[5];
                break;
            case "8":
                result = context.getResources().getStringArray(R.array.alarmTypes)[6];
                break;
            case "9":
                result = context.getResources().getStringArray(R.array.alarmTypes)[7];
                break;
            case "10":
                result = context.getResources().getStringArray(R.array.alarmTypes)[8];
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Joins labels the same way as getWarnStrByType, but only codes 7 to 10 produce text; null or
     * empty input gives the normal-status string, while "0" gives an empty string.
     */
    private String getNormalStrByType(Context context, String warnType) {
        String result;
        if(warnType != null && warnType.length() > 0) {
            StringBuilder builder = new StringBuilder();
            String[] strs = warnType.split(",");
            for(String str : strs) {
                if(str != null) {
                    String curAlarm = getNormalStr(context, str);
                    if(curAlarm != null) {
                        if(builder.length() > 0) {
                            builder.append(", ");
                        }
                        builder.append(curAlarm);
                    }
                }
            }
            result = builder.toString();
        } else {
            result = context.getString(R.string.watch_status_normal);
        }

        return result;
    }

    /**
     * Same index mapping as getWarnStr for codes 7 to 10, so both paths label these codes the same
     * way.
     */
    private String getNormalStr(Context context, String type) {
        String result = null;
        switch (type) {
            case "7":
                result = context.getResources().getStringArray(R.array.alarmTypes)[5];
                break;
            case "8":
                result = context.getResources().getStringArray(R.array.alarmTypes)[6];
                break;
            case "9":
                result = context.getResources().getStringArray(R.array.alarmTypes)[7];
                break;
            case "10":
                result = context.getResources().getStringArray(R.array.alarmTypes)[8];
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts a new positioning request and a new 12-poll window.
        updatePosition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mHandler != null) {
            // Dropping every pending message stops polling while the screen is hidden; onResume
            // starts it again.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler = null;
        if(mGeoCoder != null) {
            // Releases the geocoder created by updateAddress; the field is nulled so it cannot be
            // reused after release.
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        // Called in both map modes, since the Baidu view exists in the layout even when it is
        // hidden.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_location;
    }


    @OnClick({R.id.btnBlowUp, R.id.btnZoomOut, R.id.ivNavigation, R.id.ivRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBlowUp: { //放大地图
                mapZoomIn();
                break;
            }
            case R.id.btnZoomOut: { //缩放地图
                mapZoomOut();
                break;
            }
            case R.id.ivNavigation: { //导航
                Timber.v("nav button click");
                double lat = logininfo.getLat();
                double lng = logininfo.getLng();
                // Navigation apps are tried in order Google, Gaode, Baidu, using the last stored
                // coordinates; with none installed a toast is shown.
                if(Utils.isGoogleMapInstalled(this)) {
                    Timber.v("start google navi");
                    Utils.openGoogleNavi(this, lat, lng);
                } else if(Utils.isGaodeMapInstalled(this)) {
                    Timber.v("start gaode navi");
                    Utils.openGaodeNavi(this, lat, lng);
                } else if(Utils.isBaiduMapInstalled(this)) {
                    Timber.v("start baidu navi");
                    Utils.openBaiDuNavi(this, lat, lng);
                } else {
                    ToastUtils.show(getString(R.string.no_navi_map));
                }
                break;
            }
            case R.id.ivRefresh: { //刷新
                // A new refresh is allowed only after the fast poll window has run down to zero.
                if(refreshTimes <= 0) {
                    isRefresh = true;
                    updatePosition();
                } else {
                    ToastUtils.show(getString(R.string.pos_refresh_hint));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks the presenter to trigger a position update for mSno, then schedules the first home-info
     * poll 5 seconds later; the handler repeats it 12 times before slowing to 30 seconds.
     */
    private void updatePosition() {
        isPositioning = true;
        toolBar.setTitle(getString(R.string.positiong));
        refreshTimes = 12;
        refreshStatus = true;
        getPresenter().updWatchPosition(mSno);
        // Removing first keeps a single poll chain, so repeated calls restart the window instead
        // of doubling the poll rate.
        mHandler.removeMessages(MSG_REFRESH_LOCATION);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_LOCATION, 5_000L);
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Acts only while refreshStatus is still true, so errors from the other presenter requests
        // are ignored; error code 602 gets the offline text.
        if(refreshStatus) {
            refreshStatus = false;
            // With the count at 0, the next queued poll drops it to -1, takes the else branch and
            // resets it to 0, so polling continues every 30 seconds.
            refreshTimes = 0;
            if(errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else {
                ToastUtils.show(getString(R.string.refresh_fail));
            }
            toolBar.setTitle(getString(R.string.location));
            isPositioning = false;
            isRefresh = false;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // School data is drawn only when the response status is 0 and data is present.
        if(response instanceof GoShcoolInfo) {
            GoShcoolInfo schInfo = (GoShcoolInfo) response;
            if(schInfo.getStatus() == 0 && schInfo.getData() != null) {
                addMapMakers(schInfo.getData());
            }
        } else if(response instanceof HomeInfoBean) {
            // Home info is applied only when its status is 1 and the main watch data is present.
            if (response.getStatus() == 1) {
                HomeInfoBean homeInfo = (HomeInfoBean) response;
                if (homeInfo.getData() != null && homeInfo.getData().getTbWatchMain() != null) {
                    HomeInfoBean.WatchData.DataBean homeData = homeInfo.getData().getTbWatchMain();

                    double lat = homeData.getLat();
                    double lng = homeData.getLng();
                    long updateTime = homeData.getUpdateTime();
                    String status = homeData.getStatusX();

                    // A new fix is detected by a changed update time; if the stored time and the
                    // response time are both 1000, the title stays on positioning until a later
                    // change or the end of the poll window.
                    boolean isNewPos = logininfo.getUpdateTime() != updateTime;
                    if(isPositioning && isNewPos) {
                        toolBar.setTitle(getString(R.string.location));
                        isPositioning = false;
                    }

                    // The fields are copied before updateView, which reads only logininfo.
                    logininfo.setFlag(homeData.getFlag());
                    logininfo.setIsLink(homeData.getIsLink());
                    logininfo.setLat(lat);
                    logininfo.setLng(lng);
                    logininfo.setAccuracy(homeData.getAccuracy());
                    logininfo.setStatus(status);
                    logininfo.setStepSport(homeData.getStepSport());
                    logininfo.setUpdateTime(updateTime);

                    // Saved so a later visit starts from the newest position.
                    ShareManager.saveLoginInfo(logininfo);

                    updateView();
                    // The watch marker and the map follow only a new fix, as on home.
                    if (isNewPos && baiduMarker != null) {
                        com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(lat, lng);
                        baiduMarker.setPosition(point);
                        // targetScreen puts the watch point at the vCenterPoint screen position
                        // rather than the map centre.
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                                new MapStatus.Builder().targetScreen(getCenterPoint()).target(point).build()));
                    }
                    if (isNewPos && googleMarker != null) {
                        com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(lat, lng);
                        googleMarker.setPosition(point);
                        mMap.animateCamera(CameraUpdateFactory.newLatLng(point));
                    }
                }
            }
        } else {
            // Any other response ends the refresh state; its toast is shown only for a refresh the
            // user started.
            refreshStatus = false;
            if(isRefresh) {
                isRefresh = false;
                if (response.getStatus() == 0) {
                    ToastUtils.show(getString(R.string.refresh_success));
                } else {
                    ToastUtils.show(getString(R.string.refresh_fail));
                }
            }
        }
    }




    /**
     * Called only from the marker click listeners, to show or hide the bottom details panel.
     */
    private void toggleBottomBar() {
        if(llBottomBlock.getVisibility() == View.GONE) {
            llBottomBlock.setVisibility(View.VISIBLE);
        } else {
            llBottomBlock.setVisibility(View.GONE);
        }
    }


    //根据经纬度更新地址
    private void updateAddress(double lat, double lng) {
        // In Baidu mode the address comes from an async reverse geocode; in Google mode it comes
        // from the presenter through a callback; other map types leave the address text as it is.
        switch (mMapType) {
            case 0: { //百度地址
                if(mGeoCoder == null) {
                    mGeoCoder = GeoCoder.newInstance();
                }
                // The listener is replaced on each call to the shared geocoder, so results are
                // handled by the newest listener.
                mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            String address = reverseGeoCodeResult.getAddress(); //逆编码结果
                            Timber.i("reverseGeo:%s", address);
                            // Both the address and the view are checked before the text is set
                            // when the async result arrives.
                            if(address != null && tvAddrs != null) {
                                tvAddrs.setText(address);
                            }
                        } else {
                            Timber.i("reverseGeo no result");
                        }
                    }
                });
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new com.baidu.mapapi.model.LatLng(lat, lng)));
                break;
            }
            case 1: { //谷歌地址
                MvpCommonPresenter.GeoCallBack geoCallBack = address -> tvAddrs.setText(address);
                // Clearing the flag here means onError stays silent for any error that arrives
                // after this call.
                refreshStatus = false;
                getPresenter().getGeneralGeoAddressDisposable(lat, lng, geoCallBack);
                break;
            }
            default: break;
        }
    }



    /**
     * Baidu mode shows the map view and waits for onMapLoaded; Google mode hides it and waits for
     * onMapReady; both callbacks place the marker and fill the panel.
     */
    private void setUpMap() {
       switch (mMapType) {
            case 0: { //百度地图
                mMapView.setVisibility(View.VISIBLE);
                mBaiduMap = mMapView.getMap();
                mBaiduMap.setOnMapLoadedCallback(this);  //添加地图加载完成回调
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
                break;
            }
            case 1: { //谷歌地图
                if(mMapView.getVisibility() != View.GONE) {
                    mMapView.setVisibility(View.GONE);
                }
                SupportMapFragment mapFragment =
                        (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                // The fragment with id R.id.map must be in the layout, since the result is
                // dereferenced without a check.
                mapFragment.getMapAsync(this);
                break;
            }
           default: break;
       }
    }

    /**
     * Places the watch marker at the stored position, fills the panel and then requests the school
     * data from the presenter.
     */
    @Override
    public void onMapLoaded() {
        double lat = logininfo.getLat();
        double lng = logininfo.getLng();

        com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(lat, lng);
        // When both coordinates are 0 the marker falls back to the fixed point (39.9, 116.38).
        if(lat == 0 && lng == 0) {
            point = new com.baidu.mapapi.model.LatLng(39.9, 116.38);
        }
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the point, so the pin tip marks
        // the position.
        OverlayOptions options = new MarkerOptions()
                .position(point)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromView(mHomeMakerView));
        baiduMarker = (Marker) mBaiduMap.addOverlay(options);
        baiduMarker.setToTop();
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Only the watch marker toggles the panel, and the listener returns true for every
            // marker, including the home and school icons.
            if (marker.getId().equals(baiduMarker.getId())) {
                toggleBottomBar();
            }
            return true;
        });

        // Opens at zoom 15 with the point placed at the vCenterPoint screen position.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder()
                .targetScreen(getCenterPoint())
                .target(point)
                .zoom(15).build()
        ));

        // Runs after the marker exists, so the avatar callback can update its icon.
        updateView();

        // Cleared before the school request, so onError stays silent for its failure.
        refreshStatus = false;
        getPresenter().goShcoolInfo(mSno);
    }

    /**
     * Google counterpart of onMapLoaded: same fallback point and anchor, but the marker view is
     * drawn to a bitmap through Utils.getBitmapFromView.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        double lat = logininfo.getLat();
        double lng = logininfo.getLng();

        com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(lat, lng);
        if(lat == 0 && lng == 0) { //无经纬度时，默认定位到北京
            point = new com.google.android.gms.maps.model.LatLng(39.9, 116.38);
        }

        com.google.android.gms.maps.model.MarkerOptions markerOptions =  new com.google.android.gms.maps.model.MarkerOptions().position(point)
                .anchor(0.5f, 1.0f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromView(mHomeMakerView)));
        googleMarker = mMap.addMarker(markerOptions);
        mMap.setOnMarkerClickListener(marker -> {
            if (marker.getId().equals(googleMarker.getId())) {
                toggleBottomBar();
            }
            return true;
        });

        // The jump sets zoom 13; the animation that follows only pans to the same point and keeps
        // that zoom.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(13)
                .target( point).build()));
        mMap.animateCamera(CameraUpdateFactory.newLatLng(point));

        updateView();

        // Cleared before the school request, so onError stays silent for its failure.
        refreshStatus = false;
        getPresenter().goShcoolInfo(mSno);
    }

    /**
     * getX and getY give the view's position within its parent in pixels, cut to ints; a value of
     * 540.7 becomes 540.
     */
    protected Point getCenterPoint() {
        Point point = new Point();
        point.set((int) vCenterPoint.getX(), (int) vCenterPoint.getY());
        return point;
    }


    /**
     * Styles the marker view by alarm state (image level 1 for abnormal, 0 for normal), sets the
     * avatar and re-renders the marker icon; with a null bitmap the text and background change but
     * the icon is not refreshed.
     */
    private void setMakerHead(Bitmap bitmap, String status) {
        if(hasAlarm(status)) { //故障状态
            ((LinearLayout) mHomeMakerView.findViewById(R.id.llMarkBg)).setBackgroundResource(R.drawable.view_location_status_abnormal);
            ((TextView) mHomeMakerView.findViewById(R.id.markerStatus)).setText(getString(R.string.watch_status_abnormal));
            ((ImageView) mHomeMakerView.findViewById(R.id.ivPortraitBg)).setImageLevel(1);
        } else { //正常状态
            ((LinearLayout) mHomeMakerView.findViewById(R.id.llMarkBg)).setBackgroundResource(R.drawable.view_locatoin_status_normal);
            ((TextView) mHomeMakerView.findViewById(R.id.markerStatus)).setText(getString(R.string.watch_status_normal));
            ((ImageView) mHomeMakerView.findViewById(R.id.ivPortraitBg)).setImageLevel(0);
        }
        // Each map type needs its own icon conversion: Baidu builds it from the view, Google from
        // a bitmap of the view.
        switch (mMapType) {
            case 0: {
                if(bitmap != null) {
                    ((CircleImageView) mHomeMakerView.findViewById(R.id.ivPortrait)).setImageBitmap(bitmap);
                    if(baiduMarker != null) {
                        baiduMarker.setIcon(BitmapDescriptorFactory.fromView(mHomeMakerView));
                    }
                }
                break;
            }
            case 1: {
                if(bitmap != null) {
                    ((CircleImageView) mHomeMakerView.findViewById(R.id.ivPortrait)).setImageBitmap(bitmap);
                    if(googleMarker != null) {
                        googleMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromView(mHomeMakerView)));
                    }
                }
                break;
            }
            default: break;
        }
    }

    /**
     * Parses each comma-separated list into points, even indexes as latitudes and each odd index
     * as the longitude paired with the latitude before it; "1,2,3,4,5,6" gives (1,2), (3,4) and
     * (5,6). A trailing lone latitude is dropped.
     */
    private void addMapMakers(GoShcoolInfo.DataBean schData) {
        String homeData = schData.getHomeData();
        String schoolData = schData.getSchoolData();
        List<EdgePoint> homePoint = new ArrayList<>();
        List<EdgePoint> schoolPoint = new ArrayList<>();
        // A single try wraps both zones, so a number that fails to parse in the home data also
        // skips the school data.
        if(homeData != null || schoolData != null) {
            try {
                if(homeData != null) { //家
                    String[] homeArray = homeData.split(",");
                    double lat = 0;
                    for(int i = 0; i < homeArray.length; i++) {
                        if(i == 0 || i % 2 == 0) {
                            lat = Double.parseDouble(homeArray[i]);
                        } else {
                            double lng = Double.parseDouble(homeArray[i]);
                            homePoint.add(new EdgePoint(lat, lng));
                        }
                    }

                    // At least three points are needed for an area; with fewer, neither the
                    // polygon nor the centre icon is drawn.
                    if(homePoint.size() >= 3) { //家的多点连线
                        drawPolygon(homePoint);

                        //家的地图标志
                        EdgePoint centerHome = getPolygonCenterPoint(homePoint);
                        if(centerHome != null) {
                            drawCenterMarker(0, centerHome.lat, centerHome.lng);
                        }
                    }

                }

                if(schoolData != null) { //学校地址
                    String[] schoolArray = schoolData.split(",");
                    double lat = 0;
                    for(int i = 0; i < schoolArray.length; i++) {
                        if(i == 0 || i % 2 == 0) {
                            lat = Double.parseDouble(schoolArray[i]);
                        } else {
                            double lng = Double.parseDouble(schoolArray[i]);
                            schoolPoint.add(new EdgePoint(lat, lng));
                        }
                    }

                    // Same three-point minimum for the school zone as for the home zone.
                    if(schoolPoint.size() >= 3) { //学校的多点连线
                        drawPolygon(schoolPoint);

                        //学校的地图标志
                        EdgePoint centerSchool = getPolygonCenterPoint(schoolPoint);
                        if(centerSchool != null) {
                            drawCenterMarker(1, centerSchool.lat, centerSchool.lng);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the centre of the bounding box, not the area centroid: (0,0), (2,0) and (0,4) span
     * latitudes 0 to 2 and longitudes 0 to 4, giving (1,2). Unknown map types return null.
     */
    private EdgePoint getPolygonCenterPoint(List<EdgePoint> points) {
        EdgePoint centerPoint = null;

        switch (mMapType) {
            case 0: {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for(int i = 0; i < points.size(); i++) {
                    boundsBuilder.include(new com.baidu.mapapi.model.LatLng(points.get(i).lat, points.get(i).lng));
                }
                com.baidu.mapapi.model.LatLng center = boundsBuilder.build().getCenter();
                centerPoint = new EdgePoint(center.latitude, center.longitude);
                break;
            }
            case 1: {
                com.google.android.gms.maps.model.LatLngBounds.Builder googleBoundsBuilder = com.google.android.gms.maps.model.LatLngBounds.builder();
                for(int i = 0; i < points.size(); i++) {
                    googleBoundsBuilder.include(new com.google.android.gms.maps.model.LatLng(points.get(i).lat, points.get(i).lng));
                }
                com.google.android.gms.maps.model.LatLng googleCenter = googleBoundsBuilder.build().getCenter();
                centerPoint = new EdgePoint(googleCenter.latitude, googleCenter.longitude);
                break;
            }
            default: break;
        }

        return centerPoint;
    }


    /**
     * Draws the home or school icon centred on the point; no reference is kept, so the icon is
     * never moved or removed afterwards.
     */
    private void drawCenterMarker(int placeType, double lat, double lng) { //placeType 0-家,1-学校
        switch (mMapType) {
            case 0: {
                com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(lat, lng);
                BitmapDescriptor bitmapDescriptor;
                if(placeType == 1) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_school);
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_home);
                }
                Marker centerMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                        .position(point)
                        .anchor(0.5f, 0.5f)
                        .icon(bitmapDescriptor));
                centerMarker.setToTop();
                break;
            }
            case 1: {
                com.google.android.gms.maps.model.LatLng googlePoint = new com.google.android.gms.maps.model.LatLng(lat, lng);
                com.google.android.gms.maps.model.BitmapDescriptor googleBitmap;
                if(placeType == 1) {
                    googleBitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_school);
                } else {
                    googleBitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_home);
                }
                mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(googlePoint)
                        .anchor(0.5f, 0.5f)
                        .icon(googleBitmap));
                break;
            }
            default:break;
        }
    }

    /**
     * Fills the zone with ARGB 0x7F0195FF, whose alpha of 0x7F is about half opacity; on Google
     * the zero stroke width leaves no outline and the polygon takes no clicks.
     */
    private void drawPolygon(List<EdgePoint> points) {
        switch (mMapType) {
            case 0: {
                List<com.baidu.mapapi.model.LatLng> baiduLatLngs = new ArrayList<>();
                for(EdgePoint p : points) {
                    baiduLatLngs.add(new com.baidu.mapapi.model.LatLng(p.lat, p.lng));
                }
                mBaiduMap.addOverlay(new PolygonOptions()
                        .points(baiduLatLngs)
                        .fillColor(0x7F0195FF));
                break;
            }
            case 1: {
                List<com.google.android.gms.maps.model.LatLng> googleLatLngs = new ArrayList<>();
                for(EdgePoint p : points) {
                    googleLatLngs.add(new com.google.android.gms.maps.model.LatLng(p.lat, p.lng));
                }
                mMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                        .addAll(googleLatLngs)
                        .strokeWidth(0f)
                        .fillColor(0x7F0195FF)
                        .clickable(false));
                break;
            }
            default: break;
        }
    }

    /**
     * The null checks cover taps that arrive before the map is loaded or ready.
     */
    private void mapZoomIn() {
        switch (mMapType) {
            case 0: {
                if(mBaiduMap != null) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());  //放大
                }
                break;
            }
            case 1: {
                if(mMap != null) {
                    mMap.animateCamera(CameraUpdateFactory.zoomIn());  //放大
                }
                break;
            }
            default: break;
        }
    }


    /**
     * The null checks cover taps that arrive before the map is loaded or ready.
     */
    private void mapZoomOut() {
        switch (mMapType) {
            case 0: {
                if(mBaiduMap != null) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());  //缩小
                }
                break;
            }
            case 1: {
                if(mMap != null) {
                    mMap.animateCamera(CameraUpdateFactory.zoomOut());  //缩小
                }
                break;
            }
            default: break;
        }
    }


    /**
     * Provider-neutral coordinate pair, so parsing and centre finding can run before choosing
     * Baidu or Google types.
     */
    private class EdgePoint {
        private double lat;
        private double lng;

        EdgePoint(double latitude, double longitude) {
            this.lat = latitude;
            this.lng = longitude;
        }
    }

    /**
     * Holds the screen only weakly, so queued poll messages do not keep a finished screen alive;
     * messages whose screen is gone are dropped.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<LocationActivity> mTarget;

        RefreshHandler(LocationActivity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationActivity activity = mTarget.get();
            if(activity != null) {
                switch (msg.what) {
                    case MSG_REFRESH_LOCATION: {
                        // Each poll requests home info and counts down; from 12, polls run at 5,
                        // 10 and so on up to 60 seconds, and the twelfth reaches 0 and switches to
                        // the 30-second interval.
                        activity.refreshStatus = false;
                        activity.getPresenter().getHomeInfo();
                        activity.refreshTimes--;
                        if(activity.refreshTimes > 0) {
                            sendEmptyMessageDelayed(MSG_REFRESH_LOCATION, 5_000L);
                        } else {
                            // Resets a count that was already 0 and dropped to -1, so a later
                            // refresh tap passes the zero check.
                            activity.refreshTimes = 0;
                            // If no new fix arrived during the window, the positioning title is
                            // dropped here.
                            if(activity.isPositioning) {
                                activity.toolBar.setTitle(activity.getString(R.string.location));
                                activity.isPositioning = false;
                            }

                            sendEmptyMessageDelayed(MSG_REFRESH_LOCATION, 30_000L);
                        }
                        break;
                    }
                    default: break;
                }
            }
        }
    }
}
