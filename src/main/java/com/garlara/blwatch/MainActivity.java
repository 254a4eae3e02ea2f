/*
 * Home screen of the watch app: it checks the stored login, registers the user for push, chooses
 * the Baidu or Google map from the system language and Play services, and, while it is visible,
 * polls the presenter for the watch's home info. Poll results arrive in onSuccess and onError.
 * These switch between the waiting-for-confirmation layout and the main layout, fill the header
 * widgets, reverse-geocode an address and move one marker whose icon is drawn from an inflated
 * view. The flag mapLoaded holds back all drawing until a map callback has added the marker. The
 * flags getHomeFlag and logoutConfirm tell which request a callback answers. lastPosInfo lets
 * unchanged responses be skipped.
 */
package com.garlara.blwatch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.ConfigBeans;
import com.garlara.blwatch.model.bean.HomeInfoBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.AddWatchActivity;
import com.garlara.blwatch.view.account.activity.ChangeWatchActivity;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.view.home.BindHintActivity;
import com.garlara.blwatch.view.home.FunctionActivity;
import com.garlara.blwatch.view.home.LocationActivity;
import com.garlara.blwatch.view.home.MineActivity;
import com.garlara.blwatch.view.home.MsgActivity;
import com.garlara.blwatch.view.home.TalkListActivity;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import timber.log.Timber;

/**
 * Implements both map-ready callbacks, so whichever map setUpMap prepares reports back here, and
 * both paths end by setting mapLoaded and adding the marker.
 */
public class MainActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView, OnMapReadyCallback, BaiduMap.OnMapLoadedCallback {

    private static final String TAG = "MainActivity";

    /**
     * Starts this activity with a boolean extra stored under the key "hasNewMsg".
     */
    public static void startAction(Context context, boolean hasNewMsg) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("hasNewMsg", hasNewMsg);
        context.startActivity(intent);
    }

    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rvWaitConfirmHint)
    LinearLayout rvWaitConfirmHint;
    @BindView(R.id.mBaiduMap)
    MapView mMapView;
    @BindView(R.id.vCenterPoint)
    View vCenterPoint;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvConnectionStatus)
    TextView tvConnectionStatus;
    @BindView(R.id.tvStepUnm)
    TextView tvStepUnm;
    @BindView(R.id.tvEllectricQuantity)
    TextView tvEllectricQuantity;
    @BindView(R.id.ivMsgStatus)
    ImageView ivMsgStatus;
    @BindView(R.id.tvAddrs)
    TextView tvAddrs;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llFunction)
    LinearLayout llFunction;
    @BindView(R.id.tvTabA)
    TextView tvTabA;
    @BindView(R.id.tvTabB)
    TextView tvTabB;
    @BindView(R.id.tvTabC)
    TextView tvTabC;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.llBottomBlock)
    LinearLayout llBottomBlock;
    @BindView(R.id.tvChatNum)
    TextView tvChatNum;
    /**
     * Stays -1 when no login info is stored; initCreate binds the push account only when a real
     * uid replaced it.
     */
    private int uid = -1;

    private GoogleMap mMap;
    private BaiduMap mBaiduMap;
    /**
     * 0 selects the Baidu map and 1 the Google map; -1 means not yet read. updateAddress,
     * setUpMap, setMakerHead and moveMapMarker all branch on this value, and any other value makes
     * them do nothing.
     */
    private int mMapType = -1;
    /**
     * Null until onMapLoaded adds the Baidu overlay; moveMapMarker uses it without a check, so it
     * must only be reached once mapLoaded is true.
     */
    private Marker baiduMarker = null;
    /**
     * Null until onMapReady adds the Google marker; moveMapMarker uses it without a check, so it
     * must only be reached once mapLoaded is true.
     */
    private com.google.android.gms.maps.model.Marker googleMarker = null;
    /**
     * Number used by the dial tab; it stays empty until the login info or a home-info response
     * supplies a phone.
     */
    private String mPhone = "";
    private boolean isLogin = false;
    private Context mContext;
    /**
     * Created lazily by updateAddress on the Baidu path and released in onDestroy.
     */
    private GeoCoder mGeoCoder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Storage permissions are requested first; the bind-state checks below do not wait for the
        // answer.
        checkPermission();

        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (null != logininfo) {
            int type = logininfo.getBindType();
            // Bind type 2 sends the user to the bind hint screen and closes this one.
            if (type == 2) {
                needBindWatchFirst();
            } else if (type == 0 && !waitConfirm) {
                rvWaitConfirmHint.setVisibility(View.VISIBLE);
                ivSwitch.setVisibility(View.VISIBLE);
                ivSwitch.setEnabled(true);
                rlTopBar.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);
                waitConfirm = true;
            }
        }
    }

    private void checkPermission() {
        // A denial only shows a toast; nothing else in this screen is held back by it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show(getString(R.string.hint_refuse_some_permmission));
                    }
                });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (null != logininfo) {
            uid = logininfo.getUid();
            // The "data is empty" text stored for a watch without a number is not a number to dial.
            if (!getString(R.string.data_is_empty).equals(logininfo.getPhone())) {
                mPhone = logininfo.getPhone();
            }
        }
        try {
            if (null != logininfo && logininfo.isLogin()) {
                isLogin = true;
                if (uid != -1) {
                    XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MI_PUSH_APP_ID");
                    XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MI_PUSH_APP_KEY");
                    // For a system language that does not start with "zh", FCM and other vendor
                    // push channels are enabled before the account is bound.
                    if (!Utils.getSystemLanguage().startsWith("zh")) {
                        XGPushConfig.enableFcmPush(this, true);
                        XGPushConfig.enableOtherPush(this, true);
                    }

                    XGPushManager.bindAccount(getApplicationContext(), String.valueOf(uid),
                            new XGIOperateCallback() {
                                @Override
                                public void onSuccess(Object data, int i) {
                                    // The push SDK reports the token as the data object on a
                                    // successful bind.
                                    Timber.i("TPush Suc, token:%s", data);
                                }

                                @Override
                                public void onFail(Object o, int errCode, String msg) {
                                    Timber.i("TPush Fail errCode: " + errCode + ", msg:" + msg);
                                }
                            });
                }
            } else {
                goLogin();
            }
        } catch (Exception e) {
            // The fallback for any exception in the setup above is the login screen.
            goLogin();
            finish();
            e.printStackTrace();
        }

    }

    private void goLogin() {
        // LoginActivity is started and this activity is closed, so pressing back from login does
        // not return here.
        LoginActivity.startAction(this);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        if (isLogin) {
            mMapType = ShareManager.getMapType();
            String locale = Utils.getSystemLanguage();

            // 0 = Baidu map, 1 = Google map
            if (locale.startsWith("zh")) {
                if (mMapType != 0) {
                    ShareManager.setMapType(0);
                }
            } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
                if (mMapType != 0) {
                    ShareManager.setMapType(0);
                }
            } else {
                if (mMapType != 1) {
                    ShareManager.setMapType(1);
                }
            }

            getPresenter().getSystemConfig();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (isLogin) {
            initBottomTab();
            // The marker view is inflated with no parent, and both maps draw their marker icon
            // from it. It must exist before setUpMap can lead to a map callback, and before
            // setMakerHead or moveMapMarker run.
            mHomeMakerView = LayoutInflater.from(this).inflate(R.layout.view_home_marker, null);
            setUpMap();
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        // Applies the same map-type rule as initData on every resume. If the stored type must
        // change, the app restarts; otherwise the header is refreshed and polling starts.
        super.onResume();
        Timber.tag(TAG).v("onResume");

        if (isLogin) {
            mMapType = ShareManager.getMapType();
            String locale = Utils.getSystemLanguage();
            boolean localeChange = false;
            boolean googleConnect;
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                googleConnect = true;
            } else {
                googleConnect = false;
            }

            // For example, a stored 1 while Play services are now unavailable becomes 0 and
            // triggers a restart; a stored 0 on a non-"zh" device where they work becomes 1.
            if (mMapType == 1) {
                if (locale.startsWith("zh") || !googleConnect) {
                    ShareManager.setMapType(0);
                    localeChange = true;
                }
            } else {
                if (!locale.startsWith("zh") && googleConnect) {
                    ShareManager.setMapType(1);
                    localeChange = true;
                }
            }

            if (localeChange) {
                Log.v(TAG, "configure changed");
                // The launch intent with CLEAR_TOP rebuilds the home flow so the new map type is
                // set up from scratch; if no launch intent exists, this instance just finishes.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            } else {

                LoginInfo logininfo = ShareManager.getLoginInfo();
                if (null != logininfo) {
                    String name = logininfo.getName();
                    String headStr = logininfo.getHead();

                    // The avatar from the login info is loaded as a 100x100 bitmap into the header
                    // portrait and into the marker view; a failed load shows the default portrait.
                    if (null != headStr) {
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
                                        ivPortrait.setImageBitmap(resource);
                                        setMakerHead(resource, logininfo.getStatus());
                                    }
                                });
                    } else {
                        // Without an avatar URL, the default portrait drawable goes through the
                        // same path, so the marker still gets a head image.
                        Glide.with(this)
                                .asBitmap()
                                .load(R.drawable.ic_portrait_default)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ivPortrait.setImageBitmap(resource);
                                        setMakerHead(resource, logininfo.getStatus());
                                    }
                                });
                    }

                    if (null != name) {
                        tvNickName.setText(name);
                    }
                }

                // The map is rebuilt only when the stored type differs from the value read at the
                // start of this method.
                if (mMapType != ShareManager.getMapType()) {
                    setUpMap();
                }
                // startMultiPos does nothing while a handler already exists, so repeated resumes
                // do not start a second polling chain.
                startMultiPos();
            }
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected void onStop() {
        Timber.tag(TAG).v("onStop");
        // Polling stops while the screen is hidden; the cleared baseline makes the first response
        // after the next resume redraw everything.
        stopMultiTrack();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Timber.tag(TAG).v("onDestroy");
        // Releases the Baidu geocoder and map view. mapLoaded is cleared so a late poll does not
        // draw on a map that has been torn down.
        if (null != mGeoCoder) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        mMapView.onDestroy();
        mapLoaded = false;
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms closes the screen. For example, presses at 0 ms and 1500
        // ms finish it, while presses at 0 ms and 2500 ms only show the hint again.
        if (System.currentTimeMillis() - exitTime < 2000) {
            finish();
        } else {
            ToastUtils.show(getResources().getString(R.string.exit_press_twice));
            exitTime = System.currentTimeMillis();
        }
    }

    private void initBottomTab() {
        // The string array must hold at least three entries, one for each tab.
        String[] tabTitles = getResources().getStringArray(R.array.home_bottom_tabs);
        tvTabA.setText(tabTitles[0]);
        tvTabB.setText(tabTitles[1]);
        tvTabC.setText(tabTitles[2]);
    }

    /**
     * This screen shows no loading indicator for presenter requests.
     */
    @Override
    public void showLoading() {

    }

    /**
     * This screen shows no loading indicator to dismiss.
     */
    @Override
    public void dismissLoading() {

    }

    @OnClick({R.id.ivSwitch, R.id.tvReBind, R.id.llMine, R.id.llFunction, R.id.tvLoginOut, R.id.tvTabA, R.id.tvTabB, R.id.tvTabC, R.id.ivMsgStatus})
    public void onViewClicked(View view) {
        // Each bound view id opens its own screen or action; ids not listed fall through to the
        // default case and do nothing.
        switch (view.getId()) {
            case R.id.ivSwitch:
                ChangeWatchActivity.startAction(this);
                break;
            case R.id.tvReBind:
                AddWatchActivity.startAction(this);
                break;
            case R.id.tvTabA:
                LocationActivity.startAction(this);
                break;
            case R.id.tvTabB:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // an empty mPhone yields "tel:" with no number.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tvTabC:
                TalkListActivity.startAction(this);
                break;
            case R.id.ivMsgStatus:
                MsgActivity.startAction(this);
                break;
            case R.id.tvLoginOut:
                WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(),
                        getString(R.string.logout), getString(R.string.logout_hint_content));
                dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is set before the request so that onSuccess and onError can
                        // tell the logout answer apart from a home-info answer.
                        logoutConfirm = true;
                        getPresenter().logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.llMine:
                MineActivity.startAction(this);
                break;
            case R.id.llFunction:
                FunctionActivity.startAction(this);
                break;
            default:
                break;
        }
    }

    private void needBindWatchFirst() {
        // Shows a toast, opens the bind hint screen and closes this activity.
        ToastUtils.show(getString(R.string.bind_hint_content));
        Intent intent = new Intent(this, BindHintActivity.class);
        startActivity(intent);
        finish();
    }

    protected Point getCenterPoint() {
        // The position of vCenterPoint, truncated to ints, is the screen point where the Baidu map
        // places the watch location instead of the view's middle.
        Point point = new Point();
        point.set((int) vCenterPoint.getX(), (int) vCenterPoint.getY());
        return point;
    }

    /**
     * Snapshot of one home-info response. It feeds the header widgets, and isNewPos compares it
     * with the previous snapshot to skip redraws.
     */
    private class MultiPosInfo {
        private double posLat;
        private double posLng;
        private long updateTime;
        private int isLink;
        private int step;
        private int batLevel;
        private String head;
        private String name;
        private int posFlag;
        private String phone;
        private String status;

        double getPosLat() {
            return posLat;
        }

        void setPosLat(double posLat) {
            this.posLat = posLat;
        }

        double getPosLng() {
            return posLng;
        }

        void setPosLng(double posLng) {
            this.posLng = posLng;
        }

        long getUpdateTime() {
            return updateTime;
        }

        void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsLink() {
            return isLink;
        }

        public void setIsLink(int isLink) {
            this.isLink = isLink;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getBatLevel() {
            return batLevel;
        }

        public void setBatLevel(int batLevel) {
            this.batLevel = batLevel;
        }

        public int getPosFlag() {
            return posFlag;
        }

        public void setPosFlag(int posFlag) {
            this.posFlag = posFlag;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    @Override
    public void onError(int errorCode) {
        Timber.tag(TAG).v("onError:%s", errorCode);

        if (getHomeFlag) {
            getHomeFlag = false;
            // isShowLastInfo limits the cached display to the first poll failure for this activity
            // instance.
            if (!isShowLastInfo) {
                isShowLastInfo = true;
                showLastInfo();
            }
            if (errorCode == 0) {
                if (!waitConfirm) {
                    rvWaitConfirmHint.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.VISIBLE);
                    ivSwitch.setEnabled(true);
                    rlTopBar.setVisibility(View.GONE);
                    rlMain.setVisibility(View.GONE);
                    waitConfirm = true;
                }
            } else if (errorCode == 2) {
                needBindWatchFirst();
            }
        } else if (logoutConfirm) {
            ToastUtils.show(getString(R.string.loginout_fail));
            logoutConfirm = false;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response instanceof HomeInfoBean) {
            if (isShowLastInfo) {
                isShowLastInfo = true;
            }
            getHomeFlag = false;
            HomeInfoBean homeInfoBean = (HomeInfoBean) response;

            // Status 1 is a successful poll. If the waiting layout is showing, the main layout
            // comes back, bind type 1 is saved, and an extra poll is posted after
            // MULTIPOS_FIRST_INTERVAL while the map has not loaded.
            if (response.getStatus() == 1) {
                if (waitConfirm) {
                    rvWaitConfirmHint.setVisibility(View.GONE);
                    ivSwitch.setVisibility(View.GONE);
                    ivSwitch.setEnabled(false);
                    rlTopBar.setVisibility(View.VISIBLE);
                    rlMain.setVisibility(View.VISIBLE);
                    waitConfirm = false;
                    LoginInfo logininfo = ShareManager.getLoginInfo();
                    if (logininfo.getBindType() != 1) {
                        logininfo.setBindType(1);
                        ShareManager.saveLoginInfo(logininfo);
                    }
                    if (!mapLoaded && null != multiPosHandler) {
                        multiPosHandler.postDelayed(multiPosRunnable, MULTIPOS_FIRST_INTERVAL);
                    }
                }

                // The marker only exists after a map callback, so without mapLoaded a response
                // changes nothing but the layout.
                if (mapLoaded) {
                    // Missing data, no main watch or a null serial number is treated as having no
                    // bound watch.
                    if (homeInfoBean.getData() == null
                            || homeInfoBean.getData().getTbWatchMain() == null
                            || homeInfoBean.getData().getTbWatchMain().getSno() == null) {
                        needBindWatchFirst();
                    } else {
                        HomeInfoBean.WatchData.DataBean homeData = homeInfoBean.getData().getTbWatchMain();
                        MultiPosInfo tempInfo = new MultiPosInfo();
                        tempInfo.setUpdateTime(homeData.getUpdateTime());
                        tempInfo.setPosLng(homeData.getLng());
                        tempInfo.setPosLat(homeData.getLat());
                        tempInfo.setBatLevel(homeData.getElectric());
                        tempInfo.setHead(homeData.getHead());
                        tempInfo.setName(homeData.getName());
                        tempInfo.setStatus(homeData.getStatusX());
                        tempInfo.setIsLink(homeData.getIsLink());
                        tempInfo.setPhone(homeData.getPhone());
                        tempInfo.setPosFlag(homeData.getFlag());
                        tempInfo.setStep(homeData.getStepSport());
                        isAdmin = homeInfoBean.getData().getIsFlag() == 1;

                        // The relative time text is set for every response, even an unchanged one,
                        // so it keeps advancing.
                        tvTime.setText(Utils.getDiffString(tempInfo.getUpdateTime(), this));
                        // The widgets, address, marker and stored login are only updated when
                        // isNewPos reports a change.
                        if (isNewPos(tempInfo)) {
                            LoginInfo logininfo = ShareManager.getLoginInfo();
                            // The avatar is reloaded only when its URL differs from the stored
                            // one. Otherwise setMakerHead with a null bitmap only sets the alarm
                            // level, and moveMapMarker below redraws the icon.
                            if (null != tempInfo.getHead() && !tempInfo.getHead().equals(logininfo.getHead())) {
                                logininfo.setHead(tempInfo.getHead());
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(tempInfo.getHead())
                                        .apply(new RequestOptions()
                                                .error(R.drawable.ic_portrait_default)
                                                .placeholder(R.drawable.placeholder)
                                                .override(100, 100))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                ivPortrait.setImageBitmap(resource);
                                                setMakerHead(resource, tempInfo.getStatus());
                                            }
                                        });
                            } else {
                                setMakerHead(null, tempInfo.getStatus());
                            }
                            tvNickName.setText(tempInfo.getName());
                            if (tempInfo.getIsLink() == 0) {
                                tvConnectionStatus.setText(getString(R.string.not_connected));
                            } else {
                                tvConnectionStatus.setText(getString(R.string.connected));
                            }
                            tvStepUnm.setText(String.format(Locale.US, "%d %s", tempInfo.getStep(), getString(R.string.steps)));
                            tvEllectricQuantity.setText(String.format(Locale.US, "%d%%", tempInfo.getBatLevel()));

                            if (homeInfoBean.getData().getHasMessage() == 1) {
                                ivMsgStatus.setImageResource(R.drawable.ic_msg_true);
                            } else {
                                ivMsgStatus.setImageResource(R.drawable.ic_msg_false);
                            }

                            // The unread chat badge is capped at 99 and hidden at zero or below;
                            // for example, 150 shows "99".
                            int unreadNum = homeInfoBean.getData().getAllChatCount();
                            if (unreadNum > 0) {
                                unreadNum = unreadNum > 99 ? 99 : unreadNum;
                                tvChatNum.setVisibility(View.VISIBLE);
                                tvChatNum.setText(String.valueOf(unreadNum));
                            } else {
                                tvChatNum.setVisibility(View.GONE);
                            }

                            updateAddress(tempInfo.getPosLat(), tempInfo.getPosLng());

                            moveMapMarker(tempInfo.getPosLat(), tempInfo.getPosLng(), tempInfo.getStatus());

                            // The new snapshot is written to the stored login so that
                            // showLastInfo, the map callbacks and onResume can draw it later
                            // without a network call.
                            logininfo.setSno(homeData.getSno());
                            logininfo.setElectric(tempInfo.getBatLevel());
                            logininfo.setFlag(tempInfo.getPosFlag());
                            logininfo.setName(tempInfo.getName());
                            if (null != tempInfo.getPhone()) {
                                logininfo.setPhone(tempInfo.getPhone());
                                mPhone = tempInfo.getPhone();
                            } else {
                                // A missing phone is stored as the "data is empty" text and mPhone
                                // is left unchanged; initCreate skips this text when it loads the
                                // number.
                                logininfo.setPhone(getString(R.string.data_is_empty));
                            }
                            logininfo.setId(homeData.getId());
                            logininfo.setIsLink(tempInfo.getIsLink());
                            logininfo.setLat(tempInfo.getPosLat());
                            logininfo.setLng(tempInfo.getPosLng());
                            logininfo.setAccuracy(homeData.getAccuracy());
                            logininfo.setStatus(tempInfo.getStatus());
                            logininfo.setStepSport(tempInfo.getStep());
                            logininfo.setUpdateTime(tempInfo.getUpdateTime());

                            ShareManager.saveLoginInfo(logininfo);
                            // This snapshot becomes the baseline for the next isNewPos check.
                            lastPosInfo = tempInfo;
                        }
                    }
                }
            }
        } else if (response instanceof ConfigBeans) {
            ConfigBeans configBeans = (ConfigBeans) response;
            LoginInfo logininfo = ShareManager.getLoginInfo();
            if (null != logininfo) {
                logininfo.setCompany(configBeans.getData().getConfig().getCompany());
                logininfo.setCopyright(configBeans.getData().getConfig().getCopyright());
                logininfo.setWebsite(configBeans.getData().getConfig().getWebsite());
                ShareManager.saveLoginInfo(logininfo);
            }
        } else {
            // Any other response type ends a logout if one is pending. Login status is cleared,
            // and CLEAR_TASK with NEW_TASK starts login as a fresh task, removing this activity.
            // Without a pending logout, the user is sent to bind a watch.
            if (logoutConfirm) {
                logoutConfirm = false;
                ShareManager.cleanLoginStatus();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                needBindWatchFirst();
            }
        }
    }

    /**
     * Draws the header, address and marker from the cached login info when a poll fails; it does
     * nothing until the map has loaded, because the marker may not exist yet.
     */
    private void showLastInfo() {
        if (mapLoaded) {
            LoginInfo logininfo = ShareManager.getLoginInfo();
            if (null != logininfo) {
                tvTime.setText(Utils.getDiffString(logininfo.getUpdateTime(), this));
                if (null != logininfo.getHead() && !logininfo.getHead().equals(logininfo.getHead())) {
                    logininfo.setHead(logininfo.getHead());
                    Glide.with(mContext)
                            .asBitmap()
                            .load(logininfo.getHead())
                            .apply(new RequestOptions()
                                    .error(R.drawable.ic_portrait_default)
                                    .placeholder(R.drawable.placeholder)
                                    .override(100, 100))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ivPortrait.setImageBitmap(resource);
                                    setMakerHead(resource, logininfo.getStatus());
                                }
                            });
                } else {
                    setMakerHead(null, logininfo.getStatus());
                }
                tvNickName.setText(logininfo.getName());
                if (logininfo.getIsLink() == 0) {
                    tvConnectionStatus.setText(getString(R.string.not_connected));
                } else {
                    tvConnectionStatus.setText(getString(R.string.connected));
                }
                tvStepUnm.setText(String.format(Locale.US, "%d %s", logininfo.getStepSport(), getString(R.string.steps)));
                tvEllectricQuantity.setText(String.format(Locale.US, "%d%%", logininfo.getElectric()));

                updateAddress(logininfo.getLat(), logininfo.getLng());
                moveMapMarker(logininfo.getLat(), logininfo.getLng(), logininfo.getStatus());
            }
        }
    }

    private void updateAddress(double lat, double lng) {
        // Baidu uses its own asynchronous reverse geocoder, and Google uses the presenter's
        // geocoding call; any other map type leaves the address text unchanged.
        switch (mMapType) {
            case 0:
                if (null == mGeoCoder) {
                    mGeoCoder = GeoCoder.newInstance();
                }

                // The listener is replaced on every call and only writes the address when the
                // lookup succeeded and returned one.
                mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult == null
                                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            Timber.i("reverseGeo no result");
                        } else {
                            String address = reverseGeoCodeResult.getAddress();
                            Timber.i("reverseGeo:%s", address);
                            if (null != address && tvAddrs != null) {
                                tvAddrs.setText(address);
                            }
                        }
                    }
                });
                // The result arrives later through the listener above, not as the return value of
                // this call.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
                break;
            case 1:
                MvpCommonPresenter.GeoCallBack geoCallBack = (String address) -> tvAddrs.setText(address);
                // The presenter passes the address it finds to the lambda, which writes it into
                // tvAddrs.
                getPresenter().getGeneralGeoAddressDisposable(lat, lng, geoCallBack);
                break;
            default:
                break;
        }
    }


    private void setUpMap() {
        // Reads the stored type again so the field matches what initData or onResume saved.
        mMapType = ShareManager.getMapType();
        switch (mMapType) {
            case 0:
                mMapView.setVisibility(View.VISIBLE);
                mBaiduMap = mMapView.getMap();
                // onMapLoaded fires once the Baidu map is ready, then sets mapLoaded and adds the
                // marker.
                mBaiduMap.setOnMapLoadedCallback(this);
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
                break;
            case 1:
                // The Baidu view is hidden so that the Google fragment in R.id.map shows; the cast
                // requires that fragment to be in the layout.
                if (mMapView.getVisibility() != View.GONE) {
                    mMapView.setVisibility(View.GONE);
                }
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                // onMapReady receives the Google map asynchronously.
                mapFragment.getMapAsync(this);
                break;
            default:
                break;
        }
    }

    private View mHomeMakerView;

    @Override
    public void onMapLoaded() {
        Timber.v("onMapLoader");
        mapLoaded = true;
        LoginInfo logininfo = ShareManager.getLoginInfo();
        double lat = logininfo.getLat();
        double lng = logininfo.getLng();
        LatLng point = new LatLng(lat, lng);
        // Both coordinates exactly 0 mean no position is cached, so a fixed default point is used
        // instead.
        if (lat == 0 && lng == 0) {
            point = new LatLng(39.9, 116.38);
        }

        OverlayOptions options = new MarkerOptions().position(point).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(mHomeMakerView));
        baiduMarker = (Marker) mBaiduMap.addOverlay(options);
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivity(intent);
            return true;
        });

        // targetScreen places the point at vCenterPoint's screen position rather than the centre
        // of the map view.
        MapStatus ms = new MapStatus.Builder().targetScreen(getCenterPoint()).target(point).zoom(15).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

        String headStr = logininfo.getHead();
        // The avatar is loaded again so the marker shows the head image; the header portrait is
        // left to onResume.
        if (null != headStr) {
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
                            setMakerHead(resource, logininfo.getStatus());
                        }
                    });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.v("onMapReady");
        mapLoaded = true;
        mMap = googleMap;
        LoginInfo logininfo = ShareManager.getLoginInfo();
        double lat = logininfo.getLat();
        double lng = logininfo.getLng();
        com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(lat, lng);
        if (lat == 0 && lng == 0) {
            point = new com.google.android.gms.maps.model.LatLng(39.9, 116.38);
        }

        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions()
                .position(point)
                .anchor(0.5f, 1.0f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromView(mHomeMakerView)));
        googleMarker = mMap.addMarker(markerOptions);
        mMap.setOnMarkerClickListener(marker -> {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivity(intent);
            return true;
        });

        // moveCamera sets the zoom and target at once; the animateCamera that follows aims at the
        // same point.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(13).target(point).build()));
        mMap.animateCamera(CameraUpdateFactory.newLatLng(point));

        String headStr = logininfo.getHead();
        if (null != headStr) {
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
                            setMakerHead(resource, logininfo.getStatus());
                        }
                    });
        }
    }

    /**
     * Splits the status on commas and reports an alarm when any entry is exactly "1", "2", "4",
     * "5" or "6". For example, "0,3,5" gives true, while "3", " 5", null and "" give false.
     */
    private boolean hasAlarm(String statusStr) {
        boolean alarm = false;
        if (statusStr != null && statusStr.length() > 0) {
            String[] strs = statusStr.split(",");
            for (String str : strs) {
                if (str != null && (str.equals("1") || str.equals("2") || str.equals("4") || str.equals("5") || str.equals("6"))) {
                    alarm = true;
                    break;
                }
            }
        }
        return alarm;
    }

    private void setMakerHead(Bitmap bitmap, String status) {
        ((ImageView) mHomeMakerView.findViewById(R.id.ivPortraitBg)).setImageLevel(hasAlarm(status) ? 1 : 0);
        switch (mMapType) {
            case 0:
                // A new icon is made only for a non-null bitmap. If the marker does not exist yet,
                // the portrait still stays in the view, and the map callback builds the marker
                // from that view later.
                if (bitmap != null) {
                    ((CircleImageView) mHomeMakerView.findViewById(R.id.ivPortrait)).setImageBitmap(bitmap);
                    if (null != baiduMarker) {
                        baiduMarker.setIcon(BitmapDescriptorFactory.fromView(mHomeMakerView));
                    }
                }
                break;
            case 1:
                if (bitmap != null) {
                    ((CircleImageView) mHomeMakerView.findViewById(R.id.ivPortrait)).setImageBitmap(bitmap);
                    if (null != googleMarker) {
                        googleMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromView(mHomeMakerView)));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void moveMapMarker(double lat, double lng, String status) {
        // Logs the target coordinates of the marker.
        Timber.tag(TAG).v("moveMaker:" + lat + "," + lng);
        ((ImageView) mHomeMakerView.findViewById(R.id.ivPortraitBg)).setImageLevel(hasAlarm(status) ? 1 : 0);
        switch (mMapType) {
            case 0:
                LatLng baiduPosition = new LatLng(lat, lng);
                // The icon is redrawn from the marker view so that the alarm level just set
                // becomes visible.
                baiduMarker.setIcon(BitmapDescriptorFactory.fromView(mHomeMakerView));
                baiduMarker.setPosition(baiduPosition);
                // setToTop keeps the watch marker above other overlays; the camera move keeps the
                // current zoom and centres on vCenterPoint's position.
                baiduMarker.setToTop();
                MapStatus ms = new MapStatus.Builder().targetScreen(getCenterPoint()).target(baiduPosition).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                break;
            case 1:
                com.google.android.gms.maps.model.LatLng googlePosition = new com.google.android.gms.maps.model.LatLng(lat, lng);
                googleMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromView(mHomeMakerView)));
                googleMarker.setPosition(googlePosition);
                // Only the camera target changes, so the user's zoom is kept.
                mMap.animateCamera(CameraUpdateFactory.newLatLng(googlePosition));

                break;
            default:
                break;
        }
    }

    /**
     * Returns false only when every compared field matches the previous snapshot; a null string
     * field on the new info counts as a match. With no baseline yet, an empty one is created and
     * true is returned. Latitude and longitude are not compared. For example, the same update time
     * with battery 80 against 79 gives true.
     */
    private boolean isNewPos(MultiPosInfo info) {
        boolean isNew = true;
        if (null == lastPosInfo) {
            lastPosInfo = new MultiPosInfo();
        } else if (info.getUpdateTime() == lastPosInfo.getUpdateTime()
                && info.getBatLevel() == lastPosInfo.getBatLevel()
                && (info.getHead() == null || info.getHead().equals(lastPosInfo.getHead()))
                && info.getIsLink() == lastPosInfo.getIsLink()
                && (info.getName() == null || info.getName().equals(lastPosInfo.getName()))
                && (info.getPhone() == null || info.getPhone().equals(lastPosInfo.getPhone()))
                && info.getPosFlag() == lastPosInfo.getPosFlag()
                && (info.getStatus() == null || info.getStatus().equals(lastPosInfo.getStatus()))
                && info.getStep() == lastPosInfo.getStep()) {
            isNew = false;
        }

        return isNew;
    }

    /**
     * Set by either map callback and cleared in onDestroy; it controls drawing and the polling
     * interval.
     */
    private boolean mapLoaded = false;
    /**
     * True while the waiting-for-confirmation layout replaces the main layout.
     */
    private boolean waitConfirm = false;
    /**
     * True from a poll request until its result, so onError can tell a poll failure from a logout
     * failure.
     */
    private boolean getHomeFlag = false;
    /**
     * True from the confirm tap in the logout dialog until the logout result.
     */
    private boolean logoutConfirm = false;
    /**
     * Poll delays in milliseconds: 1 s while waiting for the map or confirmation, then 30 s
     * between requests.
     */
    private static final int MULTIPOS_FIRST_INTERVAL = 1000;
    private static final int MULTIPOS_INTERVAL = 30000;
    /**
     * Ensures the cached info is shown only once, after the first failed poll.
     */
    private boolean isShowLastInfo = false;
    private boolean isAdmin = false;
    /**
     * Previous snapshot used by isNewPos; it is reset when polling starts and nulled when it
     * stops.
     */
    private MultiPosInfo lastPosInfo;

    /**
     * A null handler means polling is stopped; startMultiPos creates it on the UI thread.
     */
    private Handler multiPosHandler = null;
    private Runnable multiPosRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.tag(TAG).v("update home information");
            if (mapLoaded || waitConfirm) {
                getHomeFlag = true;
                getPresenter().getHomeInfo();
                multiPosHandler.postDelayed(this, MULTIPOS_INTERVAL);
            } else {
                multiPosHandler.postDelayed(this, MULTIPOS_FIRST_INTERVAL);
            }
        }
    };

    private void startMultiPos() {
        // Guarded by the null check so only one polling chain runs; the first run is posted
        // immediately with a fresh baseline.
        if (null == multiPosHandler) {
            multiPosHandler = new Handler();

            lastPosInfo = new MultiPosInfo();
            Timber.tag(TAG).v("start multi pos");
            multiPosHandler.post(multiPosRunnable);
        }
    }

    private void stopMultiTrack() {
        Timber.tag(TAG).v("stopMuliTrace");
        // All pending runs for this handler are removed; the handler is then nulled so the next
        // startMultiPos can create a new one.
        if (null != multiPosHandler) {
            //stop send message
            multiPosHandler.removeCallbacksAndMessages(null);
        }

        multiPosHandler = null;
        // Clearing the baseline makes the first response after a restart count as new.
        lastPosInfo = null;
    }
}
