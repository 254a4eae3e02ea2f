/*
 * Robolectric tests of the watch location screen, the map fragments of both map libraries, the
 * school and home area picker, the school-times and weekday screens, and the watch Wi-Fi setting.
 * Tests reach the server in two ways. They go through the app's screens, and they also make direct
 * calls: watchReports posts a new watch fix, and schoolMode reads the saved school record back
 * with a blocking ApiService call. That second path lets saved values be checked on the server,
 * not only on screen. Because watchReports changes state on the server, the @After method moves
 * the watch back to its seed fix, so test order does not matter. The locale and
 * ShareManager.setMapType decide whether the Baidu or the Google map is used.
 */
package com.garlara.blwatch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.function.activity.FunctionBBActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreAActivity;
import com.garlara.blwatch.view.function.activity.FunctionWeeksActivity;
import com.garlara.blwatch.view.function.activity.FunctionWifiActivity;
import com.garlara.blwatch.view.function.activity.SelectAddrsActivity;
import com.garlara.blwatch.view.home.LocationActivity;
import com.garlara.blwatch.view.map.HomeBaiduMapFragment;
import com.garlara.blwatch.view.map.HomeGoogleMapFragment;
import com.garlara.blwatch.view.map.LocationBaiduMapFragment;
import com.garlara.blwatch.view.map.LocationGoogleMapFragment;
import com.garlara.blwatch.view.map.SelectAddrsBaiduMapFragment;
import com.garlara.blwatch.view.map.SelectAddrsGoogleMapFragment;
import com.garlara.blwatch.widget.SelectAddrsView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location, map fragments, school and home address, school times, watch Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestSupport {
    /**
     * Granted together by logInAt before the address picker opens. Without them the picker closes
     * at once, as selectingAnAddressNeedsTheLocationPermission checks.
     */
    private static final String[] LOCATION_PERMISSIONS = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CHANGE_WIFI_STATE};

    /** Opens home, which stores the watch's position, and its location tab. */
    private static LocationActivity openLocation() throws Exception {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-zero stored latitude shows that home has saved the watch's fix before the location
        // tab is opened.
        waitUntil(() -> ShareManager.getLoginInfo().getLat() != 0);
        click(home.findViewById(R.id.tvTabA));
        return follow(home, LocationActivity.class);
    }

    /** The watch reports a new fix to its server, through the stand-in's watch side. */
    private static void watchReports(double lat, double lng) throws Exception {
        // sno is the watch serial of the seeded account. lat and lng are appended with Double's
        // default formatting, for example 22.509.
        URL report = new URL(System.getProperty("blwatch.api.host")
                + "watchSide/reportPosition?sno=352000000000001&lat=" + lat + "&lng=" + lng);
        // Only the status code is checked, so any reply other than 200 fails the calling test.
        assertEquals(200, ((HttpURLConnection) report.openConnection()).getResponseCode());
    }

    /** The other tests of the class expect the watch at the seed's fix. */
    @After
    public void watchBackAtTheSeedFix() throws Exception {
        // Runs after every test, including failed ones, so the watch always returns to 22.5431,
        // 114.0579.
        watchReports(22.5431, 114.0579);
    }

    private static GoogleMap googleMap(FragmentActivity activity) {
        // Holder for the map handed over by the asynchronous callback. waitUntil returns once the
        // callback has filled it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void locationShowsTheWatchAndFencesOnTheGoogleMapZoomsAndNavigates() throws Exception {
        LocationActivity location = openLocation();
        GoogleMap map = googleMap(location);
        // the watch, then the home and school fences with a marker in the middle of each
        waitUntil(() -> map.getPolygons().size() == 2);
        // Marker 0 is the watch, and markers 1 and 2 are the fence centres. Marker 1 is the centre
        // of the first fence, at 22.5405, 114.0220.
        assertEquals(new LatLng(22.5431, 114.0579), map.getMarkers().get(0).getPosition());
        assertEquals(3, map.getMarkers().size());
        assertEquals(22.5405, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(114.0220, map.getMarkers().get(1).getPosition().longitude, 1e-9);
        assertEquals("3562 steps", text(location, R.id.tvStepUnm));
        assertEquals("Arrived at school", text(location, R.id.tvStatus));
        assertEquals("Accuracy 30 m", text(location, R.id.tvHighPrecision));

        // Each button moves the zoom by one level: one blow-up reaches 14, and two zoom-outs bring
        // it to 12, so the starting zoom is 13.
        click(location.findViewById(R.id.btnBlowUp));
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        click(location.findViewById(R.id.btnZoomOut));
        click(location.findViewById(R.id.btnZoomOut));
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        // With no navigation app installed, the button only shows a toast. Once a package named
        // com.google.android.apps.maps is installed, it starts a google.navigation intent to the
        // watch's fix.
        click(location.findViewById(R.id.ivNavigation));
        assertEquals(location.getString(R.string.no_navi_map), ShadowToast.getTextOfLatestToast());
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        click(location.findViewById(R.id.ivNavigation));
        assertEquals("google.navigation:q=22.5431,114.0579",
                shadowOf(location).getNextStartedActivity().getDataString());
    }

    @Test
    public void refreshIsRefusedWhileLocatingThenAskedOfTheWatch() throws Exception {
        LocationActivity location = openLocation();
        // The title reads positiong while the fast locating phase lasts.
        assertEquals(location.getString(R.string.positiong), text(location, R.id.tvTopBarTitle));
        // A refresh during that phase is refused with a hint and sends nothing.
        click(location.findViewById(R.id.ivRefresh));
        assertEquals(location.getString(R.string.pos_refresh_hint), ShadowToast.getTextOfLatestToast());
        // twelve polls five seconds apart end the fast phase
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // read the title before the looper runs: a late reply of a fast poll may already end it
        assertTrue(location.findViewById(R.id.ivRefresh).performClick());
        assertEquals(location.getString(R.string.positiong), text(location, R.id.tvTopBarTitle));
        // The success toast appears once the server answers the refresh request.
        waitUntil(() -> location.getString(R.string.refresh_success).equals(ShadowToast.getTextOfLatestToast()));
        // the watch marker and the map follow the fix the polls bring
        GoogleMap map = googleMap(location);
        watchReports(22.509, 114.001);
        // the next fast poll, five seconds on, brings it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> new LatLng(22.509, 114.001).equals(map.getMarkers().get(0).getPosition()));
        // The camera is recentred on the new fix as well as the marker being moved.
        assertEquals(new LatLng(22.509, 114.001), map.getCameraPosition().target);
        // the user moves the map away; a poll with no new fix leaves it there
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(22.5405, 114.022)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A one-second wall-clock wait gives background map callbacks time to move the camera
        // back, if they were going to. waitUntil serves only as a sleep here.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(new LatLng(22.5405, 114.022), map.getCameraPosition().target);
    }

    @Test
    @Config(qualifiers = "zh")
    public void locationUsesTheBaiduMapWithTheAddressInChinese() throws Exception {
        LocationActivity location = openLocation();
        BaiduMap map = ((MapView) location.findViewById(R.id.mBaiduMap)).getMap();
        // Five overlays, matching the Google case's three markers and two fence polygons. Overlay
        // 1 is the first fence.
        waitUntil(() -> map.getOverlays().size() == 5);
        Marker watch = map.getMarkers().get(0);
        assertEquals(22.5431, watch.getPosition().latitude, 1e-9);
        assertTrue(map.getOverlays().get(1) instanceof Polygon);
        // The Baidu map opens at zoom 15.
        assertEquals(15f, map.getMapStatus().zoom, 0f);
        waitUntil(() -> "22.54310 N, 114.05790 E".equals(text(location, R.id.tvAddrs)));
        watchReports(22.509, 114.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The marker fetched earlier is moved in place, so that same reference shows the new
        // latitude. The map centre follows the new fix.
        waitUntil(() -> watch.getPosition().latitude == 22.509 && map.getMapStatus().target.longitude == 114.001);
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(22.5405, 114.022)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        // After the user pans away, the next poll with an unchanged fix keeps the centre where the
        // user left it.
        assertEquals(114.022, map.getMapStatus().target.longitude, 0);
        // a tap on the watch hides the bottom block
        map.performMarkerClick(watch);
        assertEquals(View.GONE, location.findViewById(R.id.llBottomBlock).getVisibility());
    }

    // ---- map fragments

    private static FragmentActivity hostOf(Fragment... fragments) {
        // Every fragment is added to the content view in one transaction. commitNow makes their
        // views exist by the time it returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(android.R.id.content, fragment);
        }
        transaction.commitNow();
        // the maps load once their views are attached
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void baiduMapFragmentsShowAMapAndTheScopeFollowsTheZoom() {
        Fragment home = HomeBaiduMapFragment.newInstance();
        Fragment location = LocationBaiduMapFragment.newInstance();
        SelectAddrsBaiduMapFragment select = (SelectAddrsBaiduMapFragment) SelectAddrsBaiduMapFragment.newInstance();
        hostOf(home, location, select);
        assertTrue(home.getView().findViewById(R.id.mBaiduMap) instanceof MapView);
        assertTrue(location.getView().findViewById(R.id.mBaiduMap) instanceof MapView);

        BaiduMap map = ((MapView) select.getView().findViewById(R.id.mBaiduMap)).getMap();
        // getCenterPoint gives the on-screen centre of the selection overlay, which serves as the
        // scope's origin.
        Point centre = ((SelectAddrsView) select.getView().findViewById(R.id.selectAddrsView)).getCenterPoint();
        // 100 px to the right at zoom 12 near Beijing: about 2.9 km, half of it one level closer
        float scope = select.getScope(centre, 100);
        // The scope is in metres, with 35 m of allowed error. One zoom-in halves the metres per
        // pixel, so the same 100 px span must come out at half, within one percent.
        assertEquals(2935, scope, 35);
        map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        assertEquals(scope / 2, select.getScope(centre, 100), scope / 100);
        // a tap centres the map there
        map.performMapClick(new com.baidu.mapapi.model.LatLng(22.54, 114.05));
        assertEquals(22.54, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.05, map.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void googleMapFragmentsShowAMapAndTheScopeFollowsTheZoom() {
        Fragment home = HomeGoogleMapFragment.newInstance();
        Fragment location = LocationGoogleMapFragment.newInstance();
        SelectAddrsGoogleMapFragment select = (SelectAddrsGoogleMapFragment) SelectAddrsGoogleMapFragment.newInstance();
        hostOf(home, location, select);
        // Each Google fragment nests a SupportMapFragment in its child fragment manager under
        // R.id.map.
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertTrue(location.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) select.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Idling the looper runs the getMapAsync callback, so map[0] is filled without waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera is fixed so the scope can be worked out. At zoom 15 and latitude 22.54, Web
        // Mercator gives 156543 × cos 22.54° / 2^15 ≈ 4.41 m per pixel, which is about 441 m over
        // 100 px.
        map[0].moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(new LatLng(22.54, 114.05)).zoom(15).build()));
        Point centre = ((SelectAddrsView) select.getView().findViewById(R.id.selectAddrsView)).getCenterPoint();
        // 100 px to the right at zoom 15 in Shenzhen: about 440 m
        float scope = select.getScope(centre, 100);
        assertEquals(441, scope, 5);
        map[0].animateCamera(CameraUpdateFactory.zoomIn());
        assertEquals(scope / 2, select.getScope(centre, 100), scope / 100);
        map[0].performMapClick(new LatLng(22.55, 114.06));
        assertEquals(new LatLng(22.55, 114.06), map[0].getCameraPosition().target);
    }

    // ---- school and home address

    private static GoShcoolInfo.DataBean schoolMode(String sno) {
        // blockingFirst waits for the first reply of the API call, so the test reads the server's
        // record synchronously. getData unwraps the record from that reply.
        return APIEngine.getApiService(ApiService.class).goShcoolInfo(sno).blockingFirst().getData();
    }

    /** Logs in with the device at the given fix and the location permissions granted. */
    private static LoginInfo logInAt(double lat, double lng, String... permissions) throws Exception {
        LoginInfo login = logIn();
        // Permissions are granted before the picker opens. With no names passed, none are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        setDeviceLocation(lat, lng);
        return login;
    }

    private static void setDeviceLocation(double lat, double lng) {
        // The fix is stamped with the current time and set as the GPS provider's last known
        // location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * addrType 1 opens the school area and 0 the home area. goShcool carries the saved record and
     * may be null.
     */
    private static SelectAddrsActivity openSelectAddrs(int type, GoShcoolInfo.DataBean saved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddrsActivity.class)
                .putExtra("addrType", type).putExtra("goShcool", saved);
        return Robolectric.buildActivity(SelectAddrsActivity.class, intent).setup().get();
    }

    @Test
    public void schoolAreaIsDrawnOnTheGoogleMapAndSaved() throws Exception {
        LoginInfo login = logInAt(22.5431, 114.0579, LOCATION_PERMISSIONS);
        // Map type 1 makes the picker use the Google map.
        ShareManager.setMapType(1);
        SelectAddrsActivity select = openSelectAddrs(1, schoolMode(login.getSno()));
        assertEquals("Futian Primary School, Shenzhen", text(select, R.id.tvCurrentAddrs));
        GoogleMap map = googleMap(select);
        // the saved school area; the device's GPS fix is shown in the Chinese map datum
        waitUntil(() -> map.getPolygons().size() == 1);
        // The fix 22.5431, 114.0579 lies inside China, so the marker is expected at the shifted
        // 22.540383, 114.063014.
        waitUntil(() -> Math.abs(map.getMarkers().get(0).getPosition().latitude - 22.540383) < 1e-6);
        assertEquals(114.063014, map.getMarkers().get(0).getPosition().longitude, 1e-6);
        // outside China the fix is shown as it comes
        setDeviceLocation(52.52, 13.405);
        click(select.findViewById(R.id.ivRefreshLocation));
        waitUntil(() -> map.getMarkers().get(0).getPosition().equals(new LatLng(52.52, 13.405)));

        click(select.findViewById(R.id.tvTopBarRight));
        // Saving is refused until three points have been tapped. The saved area drawn at start
        // does not count toward them.
        assertEquals(select.getString(R.string.select_addr_must_more_than_three), ShadowToast.getTextOfLatestToast());
        map.performMapClick(new LatLng(22.55, 114.05));
        map.performMapClick(new LatLng(22.55, 114.06));
        map.performMapClick(new LatLng(22.54, 114.06));
        // The taps replace the saved area instead of adding a second polygon.
        assertEquals(1, map.getPolygons().size());
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        click(select.findViewById(R.id.tvTopBarRight));
        waitUntil(select::isFinishing);
        assertEquals(select.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // Saved as comma-joined lat,lng pairs in the order they were tapped.
        assertEquals("22.55,114.05,22.55,114.06,22.54,114.06", schoolMode(login.getSno()).getSchoolData());
    }

    @Test
    @Config(qualifiers = "zh")
    public void homeIsFoundBySearchOnTheBaiduMapAndSavedWithItsAddress() throws Exception {
        LoginInfo login = logInAt(22.5431, 114.0579, LOCATION_PERMISSIONS);
        // Map type 0, together with the zh locale, makes the picker use the Baidu map.
        ShareManager.setMapType(0);
        SelectAddrsActivity select = openSelectAddrs(0, schoolMode(login.getSno()));
        BaiduMap map = ((MapView) select.findViewById(R.id.mBaiduMap)).getMap();
        // the device's fix moves the current-position marker
        waitUntil(() -> map.getMarkers().get(0).getPosition().latitude == 22.5431);
        assertEquals(View.VISIBLE, select.findViewById(R.id.addr_search_bar).getVisibility());
        ((TextView) select.findViewById(R.id.search_text)).setText("Xiangmi Lake");
        RecyclerView list = select.findViewById(R.id.inputlist);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("Xiangmi Lake", ((TextView) list.getChildAt(0).findViewById(R.id.suggest_address)).getText().toString());
        click(list.getChildAt(0));
        // Picking a suggestion hides the list and centres the map on that place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(22.54, map.getMapStatus().target.latitude, 1e-9);

        map.performMapClick(new com.baidu.mapapi.model.LatLng(22.542, 114.020));
        map.performMapClick(new com.baidu.mapapi.model.LatLng(22.542, 114.024));
        map.performMapClick(new com.baidu.mapapi.model.LatLng(22.539, 114.024));
        // The expected address is the centre of the taps' bounding box: (22.542 + 22.539) / 2 =
        // 22.5405 and (114.020 + 114.024) / 2 = 114.022.
        waitUntil(() -> "22.54050 N, 114.02200 E".equals(text(select, R.id.tvCurrentAddrs)));
        click(select.findViewById(R.id.tvTopBarRight));
        waitUntil(select::isFinishing);
        GoShcoolInfo.DataBean saved = schoolMode(login.getSno());
        // Doubles are written in their shortest form, so 114.020 is stored as 114.02.
        assertEquals("22.542,114.02,22.542,114.024,22.539,114.024", saved.getHomeData());
        assertEquals("22.54050 N, 114.02200 E", saved.getHomeAddress());
    }

    @Test
    public void selectingAnAddressNeedsTheLocationPermission() throws Exception {
        // No permission names are passed, so none are granted.
        logInAt(22.5431, 114.0579);
        ShareManager.setMapType(1);
        // A null record is passed: the missing permission stops the picker before any record is
        // used.
        SelectAddrsActivity select = openSelectAddrs(1, null);
        assertTrue(select.isFinishing());
        assertEquals(select.getString(R.string.no_permission_for_location), ShadowToast.getTextOfLatestToast());
    }

    // ---- school times

    @Test
    public void schoolTimesAndWeekdaysArePickedAndSaved() throws Exception {
        LoginInfo login = logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionBBActivity.class)
                .putExtra("goShcool", schoolMode(login.getSno()));
        FunctionBBActivity times = Robolectric.buildActivity(FunctionBBActivity.class, intent).setup().get();
        // The times shown come from the record passed in as goShcool.
        assertEquals("08:00-11:30", text(times, R.id.tvAmTime));
        assertEquals("14:00-16:30", text(times, R.id.tvPmTime));
        assertEquals("17:30", text(times, R.id.tvMoreTime));

        click(times.findViewById(R.id.llInAm));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npChooseHour)).setValue(7);
        ((NumberPicker) picker.findViewById(R.id.npChooseMinute)).setValue(45);
        click(picker.findViewById(R.id.btnChooseOk));
        assertFalse(picker.isShowing());
        // Only the start of the morning range changes.
        assertEquals("07:45-11:30", text(times, R.id.tvAmTime));

        click(times.findViewById(R.id.llWeek));
        // The weekdays are edited in a separate screen that returns its choice as an activity
        // result.
        Intent weekIntent = nextStarted(times, FunctionWeeksActivity.class);
        FunctionWeeksActivity weeks = Robolectric.buildActivity(FunctionWeeksActivity.class, weekIntent).setup().get();
        CheckBox saturday = weeks.findViewById(R.id.checkboxSat);
        assertTrue(((CheckBox) weeks.findViewById(R.id.checkboxFri)).isChecked());
        assertFalse(saturday.isChecked());
        saturday.setChecked(true);
        click(weeks.findViewById(R.id.tvTopBarRight));
        assertTrue(weeks.isFinishing());
        // Each activity here is built separately, so the week screen's result code and intent are
        // handed back to times by hand.
        shadowOf(times).receiveResult(weekIntent, shadowOf(weeks).getResultCode(), shadowOf(weeks).getResultIntent());

        click(times.findViewById(R.id.tvTopBarRight));
        waitUntil(times::isFinishing);
        assertEquals(times.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        GoShcoolInfo.DataBean saved = schoolMode(login.getSno());
        // The repeat value holds seven flags. Saturday is the sixth of them, and checking it sets
        // the 1 in sixth place.
        assertEquals("07:45 11:30 14:00 16:30 17:30 1111110", String.join(" ", saved.getInAm(), saved.getOutAm(),
                saved.getInPm(), saved.getOutPm(), saved.getBackTime(), saved.getRepeat()));
    }

    @Test
    public void schoolTimesNeedAWeekday() throws Exception {
        logIn();
        // Built without a record, so no weekday is set and saving is refused.
        FunctionBBActivity times = Robolectric.buildActivity(FunctionBBActivity.class).setup().get();
        click(times.findViewById(R.id.tvTopBarRight));
        assertEquals(times.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertFalse(times.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionWeeksActivity.class)
                .putExtra("type", 3).putExtra("weekstr", "0000000");
        FunctionWeeksActivity weeks = Robolectric.buildActivity(FunctionWeeksActivity.class, intent).setup().get();
        click(weeks.findViewById(R.id.tvTopBarRight));
        assertEquals(weeks.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertFalse(weeks.isFinishing());
    }

    // ---- watch Wi-Fi

    @Test
    public void watchWifiIsShownFromSettingsAndSaved() throws Exception {
        LoginInfo login = logIn();
        FunctionMoreAActivity settings = Robolectric.buildActivity(FunctionMoreAActivity.class).setup().get();
        // The Wi-Fi name is loaded from the server after the screen opens, so it is awaited.
        waitUntil(() -> "HomeWiFi".equals(text(settings, R.id.tvWifi)));
        click(settings.findViewById(R.id.rlWifi));
        FunctionWifiActivity wifi = follow(settings, FunctionWifiActivity.class);
        EditText name = wifi.findViewById(R.id.wifiAccount);
        EditText password = wifi.findViewById(R.id.wifiPwd);
        assertEquals("HomeWiFi", name.getText().toString());
        assertEquals("12345678", password.getText().toString());

        // A password of spaces only counts as empty.
        password.setText("   ");
        click(wifi.findViewById(R.id.lnComfirn));
        assertEquals(wifi.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        name.setText("School WiFi");
        password.setText("87654321");
        click(wifi.findViewById(R.id.lnComfirn));
        waitUntil(wifi::isFinishing);
        assertEquals(wifi.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // Read back from the server to confirm that both fields were saved.
        GoShcoolInfo.DataBean saved = schoolMode(login.getSno());
        assertEquals("School WiFi", saved.getWifi());
        assertEquals("87654321", saved.getWifiPwd());
    }
}
