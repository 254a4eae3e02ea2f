/*
 * Robolectric tests of the home screen. Each test first logs in through openHome, then checks one
 * behaviour: the watch data and its map marker in each locale, the double back press, where each
 * tab leads, logout, and the popup shown when the same account logs in over another connection.
 * Replies from the server arrive asynchronously, so results are awaited with waitUntil rather than
 * read straight after setup. The abnormal-login test also calls the API host named by the
 * blwatch.api.host system property directly over HTTP, outside the app.
 */
package com.garlara.blwatch;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.view.home.FunctionActivity;
import com.garlara.blwatch.view.home.LocationActivity;
import com.garlara.blwatch.view.home.MineActivity;
import com.garlara.blwatch.view.home.MsgActivity;
import com.garlara.blwatch.view.home.TalkListActivity;
import com.garlara.blwatch.widget.AbnormalPopupActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, home tabs, log out and account abnormal. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Shared entry for every test here. The nickname check makes sure the stored login reached the
     * screen before a test goes on, so a broken login fails here rather than in a later, less
     * telling assert.
     */
    private MainActivity openHome() throws Exception {
        logIn();
        // setup() drives the activity through create, start and resume, so its first requests for
        // home info go out here.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the stored login names the watch at once; its steps come with home info
        waitUntil(() -> text(home, R.id.tvStepUnm).length() > 0);
        assertEquals("Tom", text(home, R.id.tvNickName));
        return home;
    }


    @Test
    public void homeShowsTheWatchOnTheGoogleMapOutsideChinese() throws Exception {
        MainActivity home = openHome();
        assertEquals(home.getString(R.string.connected), text(home, R.id.tvConnectionStatus));
        // The step text carries its unit suffix, and the battery level is shown as a percentage.
        assertEquals("3562 steps", text(home, R.id.tvStepUnm));
        assertEquals("85%", text(home, R.id.tvEllectricQuantity));
        assertEquals("3", text(home, R.id.tvChatNum));
        // One-element holder, because the lambda given to getMapAsync can only write to captured
        // locals through an array or object.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        // The first marker is the watch, placed at the fix the server holds for it.
        assertEquals(new LatLng(22.5431, 114.0579), map[0].getMarkers().get(0).getPosition());
        // The address line comes in after the marker, so it is awaited on its own. Here it is the
        // fix written with five decimals and hemisphere letters: 22.5431 becomes 22.54310 N.
        waitUntil(() -> "22.54310 N, 114.05790 E".equals(text(home, R.id.tvAddrs)));
        waitUntil(() -> "Copyright 2024 Garlara Technology".equals(ShareManager.getLoginInfo().getCopyright()));
    }

    @Test
    @Config(qualifiers = "zh")
    public void homeUsesTheBaiduMapInChinese() throws Exception {
        MainActivity home = openHome();
        MapView mapView = home.findViewById(R.id.mBaiduMap);
        com.baidu.mapapi.model.LatLng position = mapView.getMap().getMarkers().get(0).getPosition();
        assertEquals(22.5431, position.latitude, 1e-9);
        assertEquals(114.0579, position.longitude, 1e-9);
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity home = openHome();
        // The first press only shows the toast and keeps the activity open. The second press, with
        // no time advanced in between, finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_press_twice), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        MainActivity home = openHome();
        // Row i holds the screen expected from the view at ids[i], so the two arrays must stay
        // aligned and of equal length.
        Class<?>[][] tabs = {{LocationActivity.class}, {TalkListActivity.class}, {MsgActivity.class},
                {FunctionActivity.class}, {MineActivity.class}};
        int[] ids = {R.id.tvTabA, R.id.tvTabC, R.id.ivMsgStatus, R.id.llFunction, R.id.llMine};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) tabs[i][0];
            assertFalse(follow(home, screen).isFinishing());
        }
        // tvTabB starts no app screen but a dial intent for the watch's number, so it is checked
        // outside the loop.
        click(home.findViewById(R.id.tvTabB));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void logoutAfterConfirmClearsTheLoginAndOpensLogin() throws Exception {
        MainActivity home = openHome();
        click(home.findViewById(R.id.tvLoginOut));
        // Logout waits for the warning dialog to be confirmed. Only after that is the login screen
        // started and the stored login flag cleared.
        confirmWarnDialog(home);
        nextStarted(home, LoginActivity.class);
        assertFalse(ShareManager.getLoginInfo().isLogin());
    }

    @Test
    public void aLoginElsewhereOpensTheAbnormalPopup() throws Exception {
        MainActivity home = openHome();
        // A second login for the same account, sent straight to the server from outside the app,
        // so the token the app holds goes stale.
        HttpURLConnection other = (HttpURLConnection) new URL(System.getProperty("blwatch.api.host")
                + "userController/login").openConnection();
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write(("account=" + PHONE + "&pwd=e10adc3949ba59abbe56e057f20f883e").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        // the next poll of home info carries the stale token
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent popupIntent = nextStarted(null, AbnormalPopupActivity.class);
        // The default of 0 makes a missing extra fail this assert.
        assertEquals(106, popupIntent.getIntExtra("abnormal_status", 0));
        AbnormalPopupActivity popup = Robolectric.buildActivity(AbnormalPopupActivity.class, popupIntent).setup().get();
        assertEquals(popup.getString(R.string.user_login_other),
                ((TextView) popup.findViewById(R.id.tvContent)).getText().toString());
        // Confirming the popup leads to the login screen and leaves the stored login cleared.
        click(popup.findViewById(R.id.btnConfirm));
        nextStarted(popup, LoginActivity.class);
        assertFalse(ShareManager.getLoginInfo().isLogin());
    }
}
