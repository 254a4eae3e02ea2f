/*
 * Robolectric tests that drive the watch app's message center, push receiver, chat list, voice
 * chat, chat member and function menu screens against a live API server, checking views, toasts,
 * notifications, the local chat store and the server's own data. Each test logs in, builds or
 * follows an activity, and waits for its asynchronous loads before asserting. Helpers here find
 * message rows by id, deliver push broadcasts and drain the main looper, dispatch touches at the
 * talk button, and post forms straight to the API as a second account so that incoming clips
 * exist. Several tests read the server's state before acting, so they do not depend on what
 * earlier tests left behind.
 */
package com.garlara.blwatch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlara.blwatch.database.DaoUtils;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.ChatLogList;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.function.activity.BindMemberActivity;
import com.garlara.blwatch.view.function.activity.FunctionAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonBActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonDActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonEActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonFActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonGActivity;
import com.garlara.blwatch.view.function.activity.FunctionDActivity;
import com.garlara.blwatch.view.function.activity.FunctionFriendActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreAActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreBActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreCActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreDActivity;
import com.garlara.blwatch.view.function.activity.InviteFamilyActivity;
import com.garlara.blwatch.view.home.FunctionActivity;
import com.garlara.blwatch.view.home.MsgActivity;
import com.garlara.blwatch.view.home.MsgDetailActivity;
import com.garlara.blwatch.view.home.TalkActivity;
import com.garlara.blwatch.view.home.TalkListActivity;
import com.garlara.blwatch.view.home.TalkMemberActivity;
import com.garlara.stubhost.MicrophoneRecorder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message center, push messages, chat list, voice chat, chat members, function menu. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest extends AppTestSupport {

    /**
     * Watch serial used when the tests call the API themselves: it is used to read back the
     * message list and to address the clips the second account sends.
     */
    private static final String SNO = "352000000000001";

    /**
     * Scans the adapter's data in order and returns the position of the message with this id, or
     * -1 while it is absent; for example, ids [1, 2, 3] and id 3 give 2. Each item is cast to
     * MsgListBean.DataBean, so this only suits the message center's list. Tests poll it with ">=
     * 0" to learn that the list has loaded.
     */
    private static int messageRow(RecyclerView list, int id) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MsgListBean.DataBean) data.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static void waitForToast(String text) {
        // Only the most recent toast counts, so an older toast with the same text does not satisfy
        // the wait; text.equals also copes with there being no toast yet.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void push(String content) {
        // Sends the same broadcast the push SDK would, limited to this package and carrying the
        // JSON body as its content.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content));
        // Running the queued main-looper work makes the receiver's notifications and refresh
        // broadcasts exist before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on "Hold to talk", x from its left edge, through the activity's window. */
    private static void touch(Activity activity, int action, float x) {
        int[] at = new int[2];
        // getLocationInWindow gives the button's top-left corner in window pixels; x is added to
        // it, so a negative x lands left of the button.
        activity.findViewById(R.id.tv_send).getLocationInWindow(at);
        // The event goes through the activity, so the window hit-tests it as it would a finger.
        // The y position is fixed at 10 px below the top edge, and both times are 0 because
        // nothing here reads them.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }


    // ---- message center

    @Test
    public void messageCenterOpensADetailMarksReadAnswersApplicationsAndDeletesChecked() throws Exception {
        // Logging in first gives the API calls a session; the list below is checked to hold
        // messages 1 to 4.
        logIn();
        MsgActivity center = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        // Message 3 showing up is taken as the sign that the first page has arrived.
        waitUntil(() -> messageRow(list, 3) >= 0);

        // the low-battery alarm, unread: its detail marks it read
        View alarm = row(list, messageRow(list, 1));
        assertEquals(center.getString(R.string.title_low_bat), text(alarm, R.id.tvTitle));
        // ivMsgRead is the unread marker; the detail screen has not been opened yet.
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.ivMsgRead).getVisibility());
        click(alarm);
        MsgDetailActivity detail = follow(center, MsgDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertEquals(center.getString(R.string.title_low_bat), text(page, R.id.tvTitle));
        assertEquals(center.getString(R.string.content_detail_low_bat), text(page, R.id.tvContent));
        click(detail.findViewById(R.id.btnRead));
        waitUntil(detail::isFinishing);
        ((TwinklingRefreshLayout) center.findViewById(R.id.contentView)).startRefresh();
        // The center does not update by itself after the detail closes, so a pull-to-refresh is
        // started. The row is looked up again on every poll because refreshing rebinds the views.
        waitUntil(() -> row(list, messageRow(list, 1)).findViewById(R.id.ivMsgRead).getVisibility() == View.GONE);

        // a guardian application: agree to one, turn down another
        View apply = row(list, messageRow(list, 3));
        // The description starts with the applicant's phone number, followed by the fixed
        // application text.
        assertEquals("13500135001 " + center.getString(R.string.content_gauardian_apply), text(apply, R.id.tvDes));
        click(apply.findViewById(R.id.btnAgree));
        waitForToast(center.getString(R.string.set_success));
        // Success shows two ways: a toast, then the row's status text switching to accepted.
        waitUntil(() -> center.getString(R.string.accepted).equals(text(row(list, messageRow(list, 3)), R.id.tvApplyForStatus)));
        click(row(list, messageRow(list, 4)).findViewById(R.id.btnTurnDown));
        waitUntil(() -> center.getString(R.string.rejected).equals(text(row(list, messageRow(list, 4)), R.id.tvApplyForStatus)));
        // Once an application is answered its agree and turn-down buttons are hidden.
        assertEquals(View.GONE, row(list, messageRow(list, 4)).findViewById(R.id.rlBtnBlock).getVisibility());

        // edit: check the school alarm and delete it
        click(center.findViewById(R.id.tvTopBarRight));
        // In edit mode the top-bar label turns to done and the bottom bar with the delete button
        // appears.
        assertEquals(center.getString(R.string.done), text(center.getWindow().getDecorView(), R.id.tvTopBarRight));
        assertEquals(View.VISIBLE, center.findViewById(R.id.rlBottom).getVisibility());
        click(center.findViewById(R.id.btnDel));
        // Deleting with nothing checked only warns; the center stays open.
        assertEquals(center.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertFalse(center.isFinishing());
        CheckBox check = row(list, messageRow(list, 2)).findViewById(R.id.checkbox);
        // The checkbox is marked pressed before the click, as a finger would leave it.
        check.setPressed(true);
        check.performClick();
        click(center.findViewById(R.id.btnDel));
        waitForToast(center.getString(R.string.del_success));
        // A successful delete closes the message center.
        assertTrue(center.isFinishing());
        // The server's list is read directly to prove message 2 was deleted there, not only in the
        // view.
        MsgListBean left = APIEngine.getApiService(ApiService.class).getMessageList(SNO).blockingFirst();
        for (MsgListBean.DataBean message : left.getData()) {
            assertTrue(message.getId() != 2);
        }
    }

    @Test
    public void anApplicationAnsweredElsewhereShowsSetFail() throws Exception {
        logIn();
        MsgActivity center = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        waitUntil(() -> messageRow(list, 5) >= 0);
        View apply = row(list, messageRow(list, 5));
        // another phone of the same account answers it first
        assertEquals(0, APIEngine.getApiService(ApiService.class).dealApplyMessage(5, (byte) 2).blockingFirst().getStatus());
        click(apply.findViewById(R.id.btnAgree));
        waitForToast(center.getString(R.string.set_fail));
        assertFalse(center.isFinishing());
    }

    // ---- push messages

    @Test
    public void aPushShowsANotificationThatOpensItsScreenAndAsksScreensToRefresh() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // pushType 0 with type 1 is the low-battery alarm; its notification opens the message
        // center.
        push("{\"pushType\":0,\"type\":1}");
        Notification alarm = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.title_low_bat), shadowOf(alarm).getContentTitle());
        assertEquals(app.getString(R.string.content_detail_low_bat), shadowOf(alarm).getContentText());
        assertEquals(MsgActivity.class.getName(),
                shadowOf(alarm.contentIntent).getSavedIntent().getComponent().getClassName());
        // Besides the notification, the receiver sends a broadcast with this action so that open
        // screens can reload.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.garlara.blwatch.push".equals(i.getAction())));

        push("{\"pushType\":1}");
        // Index 0 is read again after the second push, and the assertions require it to be the
        // chat notification.
        Notification chat = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.title_talk), shadowOf(chat).getContentTitle());
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(TalkActivity.class.getName(), open.getComponent().getClassName());
        // The chat notification opens the family chat, the same extra that openFamilyChat passes.
        assertEquals("4", open.getStringExtra("family"));
    }

    @Test
    public void aPushOfAnUnlistedTypeOnlyRefreshesAndOneThatIsNotJsonIsDropped() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        push("a plain text from the push console");
        push("{\"pushType\":0,\"type\":3}");
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // Exactly one refresh broadcast across both pushes: the non-JSON text is dropped without
        // one, and the unlisted type 3 gives a broadcast but no notification.
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.garlara.blwatch.push".equals(i.getAction())).count());
    }

    // ---- chat list

    private static int unreadShown(View row) {
        TextView count = row.findViewById(R.id.tvChatNum);
        // A hidden badge counts as 0; a visible one must hold a plain number, or parseInt throws.
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    @Test
    public void chatListShowsUnreadCountsRefreshesAndClearsTheCountOfAChatOpened() throws Exception {
        logIn();
        ActivityController<TalkListActivity> controller = Robolectric.buildActivity(TalkListActivity.class).setup();
        TalkListActivity talks = controller.get();
        RecyclerView list = talks.findViewById(R.id.recyclerView);
        // the watch's own chat, then the family group
        waitUntil(() -> unreadShown(row(list, 0)) == 1);
        assertEquals("Tom", text(row(list, 0), R.id.tvName));
        assertEquals(talks.getString(R.string.item_family_chat), text(row(list, 1), R.id.tvName));
        // The family count is read first so the later check is relative: with 2 unread now, the
        // refresh must show 3.
        int family = unreadShown(row(list, 1));

        // Mom sends the family a clip; pulling down shows it
        momSendsAClip();
        ((TwinklingRefreshLayout) talks.findViewById(R.id.contentView)).startRefresh();
        waitUntil(() -> unreadShown(row(list, 1)) == family + 1);

        // the family chat fetches it; back on the list its count is gone
        click(row(list, 1));
        // Recording and storage permissions are granted before the chat screen is created.
        grantRecording();
        TalkActivity chat = follow(talks, TalkActivity.class);
        // The chat fetches exactly the clips that were unread, so its item count equals the badge
        // count.
        waitUntil(() -> chat(chat).getItemCount() == family + 1);
        // Pausing and resuming the list stands for coming back from the chat, which reloads the
        // counts.
        controller.pause().resume();
        waitUntil(() -> unreadShown(row(list, 1)) == 0);
        // Opening the family chat does not touch the count of the watch's own chat.
        assertEquals(1, unreadShown(row(list, 0)));
    }

    private static void momSendsAClip() throws IOException {
        // Logs in as the second account over raw HTTP and cuts the token out of the JSON body. If
        // no token field matches, replaceAll leaves the whole response unchanged and that text is
        // sent as the token.
        String momToken = post("userController/login", "account=13800138001&pwd=e10adc3949ba59abbe56e057f20f883e")
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // uid 1002 is the sender that lastFromMom looks for; chatType 0 puts the clip in the
        // family chat.
        post("watch/home/sendVoice?uid=1002&token=" + momToken, "sno=" + SNO + "&voice=voice/hello.amr&chatType=0");
    }

    private static String post(String api, String form) throws IOException {
        // The host comes from the blwatch.api.host system property with the path appended. Without
        // the property the URL begins with "null" and fails as a MalformedURLException.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("blwatch.api.host") + api).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the form as its
        // body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so a failed call stops the test
        // instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Copies the stream in 4096-byte chunks until read returns -1. It leaves the stream open;
        // callers close it with try-with-resources.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- voice chat

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ChatLogList.DataBean, ?> chat(TalkActivity talk) {
        // The cast is unchecked; it relies on the talk screen's list using a BaseQuickAdapter of
        // chat log entries.
        return (BaseQuickAdapter<ChatLogList.DataBean, ?>) ((RecyclerView) talk.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void grantRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static TalkActivity openFamilyChat() {
        grantRecording();
        // Extra "4" selects the family chat, the same value the chat notification carries.
        return Robolectric.buildActivity(TalkActivity.class, new Intent().putExtra("family", "4")).setup().get();
    }

    private static int lastFromMom(TalkActivity talk) {
        // Searches from the end, so it returns the newest clip from user 1002, or -1 when there is
        // none.
        List<ChatLogList.DataBean> data = chat(talk).getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getFrom_user_id() == 1002) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void voiceChatRecordsUploadsSendsListsPlaysAndKeepsTheReadMark() throws Exception {
        LoginInfo me = logIn();
        momSendsAClip();
        TalkActivity talk = openFamilyChat();
        RecyclerView list = talk.findViewById(R.id.recyclerView);
        // Waits until the clip sent just before opening appears in the list.
        waitUntil(() -> lastFromMom(talk) >= 0);
        // what the server sent is kept in the local store
        assertEquals(chat(talk).getItemCount(), DaoUtils.readAllChatLog(0, me.getUid(), me.getSno()).size());

        // a tap too quick to record anything is refused, and leaves the recorder free for the next hold
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals(talk.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast());
        // hold the button for a second and a half (the recorder times clips by the wall clock), then let go
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        // The latest popup window is the recording dialog shown on press.
        View recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The wait is real time because the recorder measures clips by the wall clock;
        // Robolectric's clock would not move it.
        long letGo = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > letGo);
        // the dialog's clock and level follow the voice while the finger is held
        assertEquals("0:01", text(recorder, R.id.tvRecordTime));
        assertTrue(((ProgressBar) recorder.findViewById(R.id.pbRecordLevel)).getProgress() > 0);
        touch(talk, MotionEvent.ACTION_UP, 10);
        // Releasing inside the button uploads and sends the clip.
        waitForToast(talk.getString(R.string.send_succues));
        ChatLogList.DataBean[] mine = new ChatLogList.DataBean[1];
        // A one-element array carries the match out of the lambda. Own clips have iscome 0, and
        // the new recording is the one with an .aac URL.
        waitUntil(() -> (mine[0] = chat(talk).getData().stream().filter(c -> c.getIscome() == 0
                && c.getVoiceUrl().endsWith(".aac")).findFirst().orElse(null)) != null);
        try (InputStream in = new URL(mine[0].getVoiceUrl()).openStream()) {
            // The uploaded file is downloaded and must equal the bytes the recorder produced.
            assertArrayEquals(MicrophoneRecorder.CLIP, readAll(in));
        }
        assertEquals(talk.getString(R.string.contacts_me),
                text(row(list, chat(talk).getData().indexOf(mine[0])), R.id.tv_username));

        // tap Mom's unread clip: it plays and is marked read
        int mom = lastFromMom(talk);
        ChatLogList.DataBean clip = chat(talk).getData().get(mom);
        // Registers media info for the clip's URL (1000 ms long, no preparation delay) so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getVoiceUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // tv_read marks a clip not yet played.
        assertEquals(View.VISIBLE, row(list, mom).findViewById(R.id.tv_read).getVisibility());
        click(row(list, mom).findViewById(R.id.chatVoice));
        // The voice icon's frame animation runs while the clip plays.
        assertTrue(((AnimationDrawable) row(list, mom).findViewById(R.id.chatVoice).getBackground()).isRunning());
        // Playing stores read = 1 for the clip in the local store.
        assertEquals(1, DaoUtils.getChatLogById(clip.getId()).getRead());

        // Mom's next clip comes with a push; the one played stays read
        momSendsAClip();
        push("{\"pushType\":1}");
        // The push makes the chat fetch again, so a newer clip from Mom appears after the one
        // played.
        waitUntil(() -> lastFromMom(talk) > mom);
        assertEquals(View.VISIBLE, row(list, lastFromMom(talk)).findViewById(R.id.tv_read).getVisibility());
        // The clip played keeps its read state after the reload; only the new one shows the unread
        // mark.
        assertEquals(View.GONE, row(list, mom).findViewById(R.id.tv_read).getVisibility());
    }

    @Test
    public void aTooShortOrSlidOutClipIsNotSent() throws Exception {
        logIn();
        TalkActivity talk = openFamilyChat();
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        touch(talk, MotionEvent.ACTION_UP, 10);
        // Same quick tap as above, on a freshly opened chat.
        assertEquals(talk.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast());

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        // Moving to x = -5 puts the finger outside the button's left edge, and the cancel toast
        // appears during the move.
        touch(talk, MotionEvent.ACTION_MOVE, -5);
        assertEquals(talk.getString(R.string.voice_is_cancel), ShadowToast.getTextOfLatestToast());
        touch(talk, MotionEvent.ACTION_UP, -5);
        // Releasing outside the button keeps it cancelled, so nothing is sent.
        assertEquals(talk.getString(R.string.voice_is_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheWatchsOwnChatEmptiesItsList() throws Exception {
        LoginInfo me = logIn();
        grantRecording();
        // Extra "1" opens the watch's own chat, whose entries the store keeps under type 1.
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, new Intent().putExtra("family", "1")).setup().get();
        waitUntil(() -> chat(talk).getItemCount() > 0);
        click(talk.findViewById(R.id.ivTopBarRight));
        confirmWarnDialog(talk);
        // After confirming, the list is already empty when the next line runs.
        assertEquals(0, chat(talk).getItemCount());
        // The store's type-1 history is emptied too, not just the view.
        assertTrue(DaoUtils.readAllChatLog(1, me.getUid(), me.getSno()).isEmpty());
        waitForToast(talk.getString(R.string.clear_done));
    }

    // ---- chat members

    @Test
    public void chatMembersShowTheFamilyAnInviteTileAndClearTheLocalHistory() throws Exception {
        LoginInfo me = logIn();
        // a family clip and a clip of the watch's own chat, kept locally
        ChatLogList.DataBean clip = new ChatLogList.DataBean();
        // The same bean is saved twice with different ids: 901 as a family entry (type 0) and 902
        // as a watch-chat entry (type 1).
        clip.setId(901);
        DaoUtils.saveChatLog(clip, me.getUid(), me.getSno(), 0);
        clip.setId(902);
        DaoUtils.saveChatLog(clip, me.getUid(), me.getSno(), 1);

        TalkMemberActivity members = Robolectric.buildActivity(TalkMemberActivity.class).setup().get();
        RecyclerView grid = members.findViewById(R.id.rvMemList);
        // Three tiles are expected: the user, Mom, and a trailing add tile.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(members.getString(R.string.contacts_me), text(row(grid, 0), R.id.tvName));
        assertEquals("Mom", text(row(grid, 1), R.id.tvName));
        assertEquals(members.getString(R.string.item_add), text(row(grid, 2), R.id.tvName));
        click(row(grid, 2));
        // The add tile opens the invite screen.
        nextStarted(members, InviteFamilyActivity.class);

        click(members.findViewById(R.id.rvClearTalk));
        confirmWarnDialog(members);
        // Clearing from the member screen empties only the family history (type 0); the watch
        // chat's single entry stays.
        assertTrue(DaoUtils.readAllChatLog(0, me.getUid(), me.getSno()).isEmpty());
        assertEquals(1, DaoUtils.readAllChatLog(1, me.getUid(), me.getSno()).size());
        waitForToast(members.getString(R.string.clear_done));
    }

    // ---- function menu

    @Test
    public void functionMenuListsTheFunctionScreensAndOpensEach() throws Exception {
        logIn();
        FunctionActivity menu = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // The order must match the tiles as laid out: the three lists top to bottom, each from its
        // first row.
        List<Class<?>> screens = Arrays.asList(FunctionAActivity.class, BindMemberActivity.class,
                FunctionFriendActivity.class, FunctionCActivity.class, FunctionDActivity.class,
                FunctionCommonAActivity.class, FunctionCommonBActivity.class, FunctionCommonCActivity.class,
                FunctionCommonDActivity.class, FunctionCommonEActivity.class, FunctionCommonFActivity.class,
                FunctionCommonGActivity.class, FunctionMoreAActivity.class, FunctionMoreBActivity.class,
                FunctionMoreCActivity.class, FunctionMoreDActivity.class);
        int opened = 0;
        // The counter runs across all three lists, so each tile is checked against the next
        // expected screen.
        for (int id : new int[]{R.id.rvFunction, R.id.rvFunctionCommon, R.id.rvFunctionMore}) {
            RecyclerView list = menu.findViewById(id);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View item = row(list, i);
                assertFalse(text(item, R.id.tvName).isEmpty());
                click(item);
                nextStarted(menu, screens.get(opened++));
            }
        }
        // 16 screens are listed, so matching this count means no tile was missing or extra. The
        // switch screens then read the status the menu caches.
        assertEquals(screens.size(), opened);
        // the switch screens read the status the menu caches
        waitUntil(() -> ShareManager.getWatchSwitchStatus() != null);
    }
}
