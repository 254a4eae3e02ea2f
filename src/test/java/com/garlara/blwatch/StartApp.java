/*
 * Runs the app from the splash through login to home in one test and prints the texts each of
 * those screens shows, for reading by eye rather than for assertions. print walks the window's
 * view tree through collect, so output follows the on-screen hierarchy.
 */
package com.garlara.blwatch;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.view.config.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/**
 * The start: runs the app as a user would against the API stand-in and prints each screen's texts.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        // One second is enough for the splash delay to run out and start home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the splash hands over to home, which sends a user without a stored login on to login
        LoginActivity login = follow(follow(splash, MainActivity.class), LoginActivity.class);
        print(login);
        ((EditText) login.findViewById(R.id.txtPhone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.txtPwd)).setText(PASSWORD);
        System.out.println("-> log in as " + PHONE);
        click(login.findViewById(R.id.btnLogin));
        MainActivity main = follow(login, MainActivity.class);
        TextView name = main.findViewById(R.id.tvNickName);
        // The wait lasts until home has filled in a nickname other than the no_name placeholder
        // and a non-empty address, so the printed screen shows loaded data.
        waitUntil(() -> name.getText().length() > 0 && !name.getText().toString().equals(
                main.getString(R.string.no_name)) && text(main, R.id.tvAddrs).length() > 0);
        print(main);
    }

    /**
     * Each screen prints as "== " and the activity's simple class name, then one indented line per
     * non-empty text, in view-tree order.
     */
    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    /**
     * The walk is depth-first and recursive, and buttons and edit fields count as well, since they
     * are TextView subclasses.
     */
    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any of its ancestors is not visible, so the whole
        // hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
