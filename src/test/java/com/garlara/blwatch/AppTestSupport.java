package com.garlara.blwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.LoginsModel;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.utils.ToolUtils;
import com.garlara.stubserver.ApiStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in for each test class and points the app at it; waits for network replies.
 */
public abstract class AppTestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        int port = ApiStubServer.start(0);
        System.setProperty("blwatch.api.host", "http://127.0.0.1:" + port + "/apiServer/api/");
        System.setProperty("blwatch.upload.host", "127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        ApiStubServer.stop();
    }

    /**
     * Runs the main looper, its clock going along with real time, until done holds: replies arrive on
     * io threads and land there.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks the view and runs the main looper: ButterKnife drops clicks until a posted task of the
     * last click has run.
     */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The item view at position, scrolled into place once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Confirms the WarnDialog that the activity shows. */
    public static void confirmWarnDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WarnDialog) {
                click(fragment.getView().findViewById(R.id.tvConfirm));
            }
        }
    }

    /** Logs the seed account in through the API and stores it as LoginActivity does. */
    public static LoginInfo logIn() throws Exception {
        return logIn(PHONE);
    }

    /** Logs a seed account in through the API and stores it as LoginActivity does. */
    public static LoginInfo logIn(String phone) throws Exception {
        LoginsModel model = APIEngine.getApiService(ApiService.class)
                .loginForRefreshToken(phone, ToolUtils.md5(PASSWORD)).execute().body();
        LoginInfo info = new LoginInfo();
        info.setLogin(true);
        info.setAccount(phone);
        info.setUid(model.getData().getUid());
        info.setToken(model.getData().getToken());
        info.setSno(model.getData().getSno());
        info.setName(model.getData().getName());
        info.setPhone(model.getData().getPhone());
        info.setBindType(1);
        ShareManager.saveLoginInfo(info);
        return info;
    }

    /** Waits for the activity that from starts next, checks its class and returns its intent. */
    public static Intent nextStarted(Activity from, Class<?> expected) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the activity that from started next, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, nextStarted(from, expected)).setup().get();
    }
}
