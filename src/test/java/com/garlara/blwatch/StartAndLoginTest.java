/*
 * Tests the start and login screens under Robolectric: the splash timer, home's redirect for a
 * user with no stored login, the login form's own checks, a wrong password and a successful login.
 * Each test builds its activities directly and advances the paused main looper so delayed and
 * posted work runs. Results are read from ShareManager's stored LoginInfo and from the toasts the
 * screens show. loginWith fills and submits the form and hands back the latest toast, and the
 * inherited helpers carry each step from screen to screen.
 */
package com.garlara.blwatch;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.view.config.SplashActivity;
import com.garlara.blwatch.view.home.BindHintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestSupport {

    @Test
    public void splashGoesHomeAfterASecondAndHomeSendsAStrangerToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must still be waiting after 900 ms, so its delay is longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 100 ms makes 1000 ms in all, so the hand-over has to fire somewhere in the
        // window from just over 900 ms up to 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MainActivity home = follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // With no login stored, home forwards to login and finishes itself, so the back stack does
        // not lead back to it.
        follow(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void splashWithAStoredLoginStaysHome() throws Exception {
        // A stored login, made before the splash starts, is what lets home stay open below.
        logIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity home = follow(splash, MainActivity.class);
        assertFalse(home.isFinishing());
    }

    @Test
    public void aNoWatchAccountLoggedOutAtTheBindHintStartsAtLoginAgain() throws Exception {
        logIn("13800138001");
        // This removes the serial from the second account's watches through the API, so the form
        // login below comes back with bind type 2.
        APIEngine.getApiService(ApiService.class).unbindWatch("352000000000001").blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This logs in through the form, not through logIn, so the activity's own storing path
        // writes the LoginInfo.
        loginWith(login, "13800138001", PASSWORD);
        nextStarted(login, MainActivity.class);
        assertEquals(2, ShareManager.getLoginInfo().getBindType());
        BindHintActivity hint = Robolectric.buildActivity(BindHintActivity.class).setup().get();
        // Logging out from the bind hint goes through a warning dialog, and only confirming it
        // opens login.
        click(hint.findViewById(R.id.tvLoginOut));
        confirmWarnDialog(hint);
        nextStarted(hint, LoginActivity.class);

        // A fresh start after the logout has to take the stranger path again, so the logout must
        // have cleared the stored login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity home = follow(splash, MainActivity.class);
        nextStarted(home, LoginActivity.class);
        // Home starts exactly one activity: the login it was followed to, and nothing after it.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loginChecksItsFieldsBeforeAsking() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case returns the toast synchronously from the click, so these checks run before any
        // request is made.
        assertEquals(login.getString(R.string.any_item_cannot_be_null), loginWith(login, "", PASSWORD));
        assertEquals(login.getString(R.string.phonenot), loginWith(login, "12345", PASSWORD));
        // A five-character password gets the same phonepwdnot text that a wrong password shows.
        assertEquals(login.getString(R.string.phonepwdnot), loginWith(login, PHONE, "12345"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsItsToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginWith(login, PHONE, "654321");
        // The toast for a wrong password comes back from the server round trip, so the test polls
        // for it rather than reading it right after the click.
        waitUntil(() -> login.getString(R.string.phonepwdnot).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShareManager.getLoginInfo());
    }

    @Test
    public void loginStoresTheAccountAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // on the default small screen every control has room and can be scrolled into sight
        for (int id : new int[]{R.id.txtPhone, R.id.txtPwd, R.id.btnLogin, R.id.btnRegister, R.id.tvForgetPwd}) {
            View control = login.findViewById(id);
            // Each control must be at least its minimum height, so the layout has not squeezed it.
            assertTrue(control.getHeight() >= control.getMinimumHeight());
            // Asking for the whole control rectangle, and then idling the looper, lets any
            // scrolling finish before the check.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect shown = new Rect();
            // The visible part must be as tall as the control itself, so it is fully on screen and
            // not clipped.
            assertTrue(control.getGlobalVisibleRect(shown) && shown.height() == control.getHeight());
        }
        // what the HTTP client logs (this is no debuggable build)
        List<String> logged = new ArrayList<>();
        // The handler collects the message of every java.util.logging record that reaches the
        // OkHttpClient logger during the login.
        Handler logs = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(logs);
        try {
            loginWith(login, PHONE, PASSWORD);
            follow(login, MainActivity.class);
        } finally {
            // The logger is process-wide, so the handler is removed in finally, even when the
            // login fails, to keep it out of later tests.
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(logs);
        }
        LoginInfo info = ShareManager.getLoginInfo();
        assertTrue(info.isLogin());
        assertEquals(PHONE, info.getAccount());
        assertNotNull(info.getToken());
        // Android log lines captured by Robolectric are added as well, so the token is checked
        // against both log channels.
        ShadowLog.getLogs().forEach(item -> logged.add(item.msg));
        // The stored token must not appear in any of the collected lines.
        assertTrue(logged.stream().noneMatch(line -> line.contains(info.getToken())));
        assertEquals("352000000000001", info.getSno());
        assertEquals(1, info.getBindType());
    }

    /**
     * The returned text is simply the latest toast, so if the click shows none it may be an older
     * toast or null.
     */
    private static String loginWith(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.txtPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.txtPwd)).setText(password);
        click(login.findViewById(R.id.btnLogin));
        return ShadowToast.getTextOfLatestToast();
    }
}
