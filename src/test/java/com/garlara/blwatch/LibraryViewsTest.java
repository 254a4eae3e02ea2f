/*
 * Robolectric tests of the short-lived top banner raised by the contact screen, and of three
 * custom views from the com.dalroto.zcoder.ui library. Touches are built with touch and passed
 * through a real activity window. The paused main looper is advanced with idleFor so that posted
 * animations and delayed removals actually run. Each test builds its own host activity, so the
 * tests share no views.
 */
package com.garlara.blwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalroto.zcoder.ui.ClickZoomImageView;
import com.dalroto.zcoder.ui.ClickZoomTextView;
import com.dalroto.zcoder.ui.VerticalRecyclerView;
import com.garlara.blwatch.view.function.activity.FunAXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top tip and the library views of com.dalroto.zcoder.ui. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest extends AppTestSupport {

    /**
     * Builds a single-pointer event whose down time and event time are both the current uptime,
     * with meta state 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Runs the main looper's tasks that fall due within millis of simulated time, such as scale
     * animations and timed view removals.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void deletingOneselfShowsTheTopTipForTwoSeconds() throws Exception {
        // The extras me and admin, both true, describe the contact as the logged-in user, and
        // deleting that contact is refused.
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunAXActivity.class)
                .putExtra("id", 1).putExtra("phone", PHONE).putExtra("relation", "Dad")
                .putExtra("type", "0").putExtra("family", "1").putExtra("me", true).putExtra("admin", true);
        FunAXActivity contact = Robolectric.buildActivity(FunAXActivity.class, intent).setup().get();
        click(contact.findViewById(R.id.btnDel));
        // The banner is taken as the last child of the decor view, so this lookup relies on the
        // banner being added on top of all other content.
        ViewGroup decor = (ViewGroup) contact.getWindow().getDecorView();
        TextView banner = (TextView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(contact.getString(R.string.can_not_delete_me), banner.getText().toString());
        // After 2000 ms of simulated time the banner must be detached, which means its removal is
        // tied to that delay.
        idleFor(2000);
        assertNull(banner.getParent());
    }

    /** A finger at (x, y) of the view as it stood unpressed, through the activity's window. */
    private static void press(Activity host, int[] at, int action, float x, float y) {
        // The view's window offset is added so that x and y are local to the view. The 250 ms
        // pause lets the scale animation settle before a caller reads the scale.
        host.dispatchTouchEvent(touch(action, at[0] + x, at[1] + y));
        idleFor(250);
    }

    @Test
    public void zoomViewsShrinkWhilePressedAndClickOnRelease() {
        // visible() attaches the window, so dispatchTouchEvent reaches the views and
        // getLocationInWindow returns real offsets.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ClickZoomImageView image = new ClickZoomImageView(host, Robolectric.buildAttributeSet().build());
        ClickZoomTextView text = new ClickZoomTextView(host, Robolectric.buildAttributeSet().build());
        // Counter shared by both listeners through an array, because lambdas cannot assign
        // captured locals.
        int[] clicks = new int[1];
        image.setClickListener(() -> clicks[0]++);
        text.setClickListener(() -> clicks[0]++);
        for (View view : new View[]{image, text}) {
            // Each view fills a 100 x 40 box. So (95, 35) lies inside, near the far corner, and x
            // = 150 lies outside.
            host.setContentView(view, new ViewGroup.LayoutParams(100, 40));
            idleFor(100);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // A press inside shrinks the view to 0.7 of its size, and the release inside restores
            // it to 1 and fires one click.
            press(host, at, MotionEvent.ACTION_DOWN, 95, 35);
            assertEquals(0.7f, view.getScaleX(), 1e-3);
            press(host, at, MotionEvent.ACTION_UP, 95, 35);
            assertEquals(1f, view.getScaleY(), 1e-3);
            // slid off before letting go, or taken over by a scrolling parent: it grows back, no click
            for (int end : new int[]{MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
                press(host, at, MotionEvent.ACTION_DOWN, 5, 5);
                press(host, at, end, 150, 5);
                assertEquals(1f, view.getScaleX(), 1e-3);
            }
        }
        // Only the release inside each view counts, one per view. The four slid-off or cancelled
        // gestures add nothing.
        assertEquals(2, clicks[0]);
    }

    @Test
    public void verticalRecyclerViewLetsSidewaysGesturesThrough() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalRecyclerView list = new VerticalRecyclerView(host, Robolectric.buildAttributeSet().build());
        list.setLayoutManager(new LinearLayoutManager(host));
        // Thirty-one pixels beyond the touch slop puts each move clearly past the drag threshold
        // in either direction.
        float far = ViewConfiguration.get(host).getScaledTouchSlop() + 31;
        // A fresh DOWN before each move resets the gesture's starting point. A sideways move then
        // returns false, leaving the gesture to a parent, while a vertical move of the same length
        // is claimed.
        list.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        assertFalse(list.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 50 + far, 50)));
        list.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        assertTrue(list.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50 + far)));
    }
}
