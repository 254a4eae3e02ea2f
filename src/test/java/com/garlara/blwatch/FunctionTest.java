/*
 * Robolectric tests that drive the watch-function screens against the server AppTestSupport starts
 * once per class, then check both the screen and the server's data. Each test first calls logIn so
 * ShareManager holds the seed account, builds a screen, taps views, and waits on the main looper
 * for replies. A screen's launch of another screen is only recorded, so tests take the started
 * Intent, build the child themselves, and hand any result back with returnResult. Server data is
 * shared by every test in the class, so a test that adds records the others count removes them
 * again, and the switch-status cache in ShareManager carries state between screens.
 */
package com.garlara.blwatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.EditRelationActivity;
import com.garlara.blwatch.view.function.activity.AddNumActivity;
import com.garlara.blwatch.view.function.activity.BindMemberActivity;
import com.garlara.blwatch.view.function.activity.CollectionMsgManageActivity;
import com.garlara.blwatch.view.function.activity.FunAXActivity;
import com.garlara.blwatch.view.function.activity.FunctionAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCCBActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonBActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonDActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonEActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonFActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonGActivity;
import com.garlara.blwatch.view.function.activity.FunctionDActivity;
import com.garlara.blwatch.view.function.activity.FunctionFriendActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreAABctivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreAActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreBActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreCActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreDActivity;
import com.garlara.blwatch.view.function.activity.FunctionWeeksActivity;
import com.garlara.blwatch.view.function.activity.FunctionWifiActivity;
import com.garlara.blwatch.view.function.activity.InviteFamilyActivity;
import com.garlara.blwatch.view.function.activity.SoundAndSnakeActivity;
import com.garlara.blwatch.view.home.FunctionActivity;
import com.garlara.blwatch.widget.dialog.InputRelationDialog;
import com.garlara.code.utils.ToolUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.function.ToIntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts, family members, watch friends, class-time forbid, watch messages,
 * watch switches and watch settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionTest extends AppTestSupport {
    /**
     * Watch serial used by the direct API checks; screens use the sno that logIn stored, so both
     * must name the same watch for a check to see what a screen posted.
     */
    private static final String SNO = "352000000000001";

    /**
     * Shortcut for calls that bypass the screens, used to seed data and to read back what a screen
     * posted.
     */
    private static ApiService api() {
        return APIEngine.getApiService(ApiService.class);
    }




    /**
     * Waits on the adapter's item count, not on laid-out views; the count must match exactly, so a
     * list that stays above or below it times out after the 15 s limit in waitUntil.
     */
    private static void waitRows(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** A tap on a switch or check box: its listeners act only while it is pressed. */
    private static void press(CompoundButton button) {
        // The pressed flag is raised before the click so a listener checking isPressed() treats
        // the change as the user's, then lowered again so later programmatic changes are ignored.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        // Runs whatever the listener posted to the main looper, such as the start of a network
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the latest toast shows the given string resource; resetting first keeps an
     * identical toast from an earlier step from passing the wait, and a different toast shown
     * after the expected one makes it time out.
     */
    private static void expectToast(Activity activity, int res, Runnable action) {
        ShadowToast.reset();
        action.run();
        waitUntil(() -> activity.getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the result the finished child set back to the parent that started it. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        // A child that never called finish has set no final result, so delivering it would test
        // nothing.
        assertTrue(child.isFinishing());
        // The request code comes from the Intent recorded when the parent started the child, so
        // the parent's onActivityResult sees the same code it asked for.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs work the parent posted while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the time dialog from the given field and confirms it; for example hour 7, minute 5
     * later shows as "07:05".
     */
    private static void pickTime(Activity activity, int id, int hour, int minute) {
        click(activity.findViewById(id));
        // Takes the most recently shown dialog, so the picker must be the last dialog the click
        // opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npChooseHour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.npChooseMinute)).setValue(minute);
        // NumberPicker.setValue does not notify value-change listeners, so the chosen time reaches
        // the screen only through this OK click.
        click(picker.findViewById(R.id.btnChooseOk));
    }

    /**
     * True when any view in the activity's own window shows text containing the string; used for
     * messages that stay on screen instead of a toast.
     */
    private static boolean shows(Activity activity, int res) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(res), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Reads the watch's contact list fresh from the server on each call.
     */
    private static ConnectListBean.DataBean contact(String phone) {
        for (ConnectListBean.DataBean c : api().getConnectList(SNO).blockingFirst().getData()) {
            if (phone.equals(c.getPhone())) {
                return c;
            }
        }
        // Null when no contact has that phone, which is how the tests prove a deletion.
        return null;
    }

    /**
     * Walks one contact through its life: added through the relation grid, renamed to a custom
     * relation, given a photo, renamed again and deleted, and then deletes a friend row.
     */
    @Test
    public void contactIsAddedRenamedGivenAPhotoAndDeleted() throws Exception {
        logIn();
        // The controller is kept so pause().resume() can make the list show server changes made by
        // child screens.
        ActivityController<FunctionAActivity> controller = Robolectric.buildActivity(FunctionAActivity.class).setup();
        FunctionAActivity contacts = controller.get();
        RecyclerView list = contacts.findViewById(R.id.mListView);
        // The seed watch has three contacts: row 0 is the logged-in account, also admin, and row 2
        // is a friend.
        waitRows(list, 3);
        assertEquals("Dad", text(row(list, 0), R.id.tvName));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvAdmin).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvMe).getVisibility());
        // the view of the friend's row, rebound to the own row, shows the own label
        RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, 0);
        // Binding the friend first leaves the view in the friend's state; rebinding it to row 0
        // shows the adapter sets the own label again instead of keeping the friend's.
        list.getAdapter().bindViewHolder(reused, 2);
        list.getAdapter().bindViewHolder(reused, 0);
        assertEquals(contacts.getString(R.string.mine), text(reused.itemView, R.id.tvMe));
        // A relation's index in this array becomes the contact's type: grid row 4 saves type "4"
        // and prefills relations[4] as the name.
        String[] relations = contacts.getResources().getStringArray(R.array.relations);

        click(contacts.findViewById(R.id.btnAddContact));
        EditRelationActivity relation = follow(contacts, EditRelationActivity.class);
        click(row(relation.findViewById(R.id.rv), 4));
        // The top-bar button confirms the picked relation and opens the number screen.
        click(relation.findViewById(R.id.tvTopBarRight));
        AddNumActivity number = follow(relation, AddNumActivity.class);
        assertEquals(relations[4], text(number, R.id.edName));
        ((EditText) number.findViewById(R.id.edPhone)).setText("13500135000");
        // The toast and finish come only after the server accepted the new contact.
        expectToast(number, R.string.add_success, () -> click(number.findViewById(R.id.btnSaves)));
        assertTrue(number.isFinishing());
        // The server holds the grid position as the type string, here "4".
        assertEquals("4", contact("13500135000").getType());

        controller.pause().resume();
        // The fourth row is the contact just added.
        waitRows(list, 4);
        click(row(list, 3));
        FunAXActivity detail = follow(contacts, FunAXActivity.class);
        assertEquals(relations[4], text(detail, R.id.tvNickName));
        assertEquals(detail.getString(R.string.normal_contacts), text(detail, R.id.tvType));
        // a custom name typed in the relation grid comes straight back
        click(detail.findViewById(R.id.rlNickName));
        Intent rename = nextStarted(detail, EditRelationActivity.class);
        EditRelationActivity names = Robolectric.buildActivity(EditRelationActivity.class, rename).setup().get();
        // The rename grid holds one item fewer than the array, so its last position is
        // relations.length - 2, for an array of 10 that is row 8, the custom entry.
        assertEquals(relations.length - 1, ((RecyclerView) names.findViewById(R.id.rv)).getAdapter().getItemCount());
        View custom = row(names.findViewById(R.id.rv), relations.length - 2);
        assertEquals("Custom", text(custom, R.id.tvName));
        click(custom);
        InputRelationDialog input = (InputRelationDialog) names.getSupportFragmentManager()
                .findFragmentByTag("InputRelationDialog");
        ((EditText) input.getView().findViewById(R.id.edRelation)).setText("Coach");
        // Confirming the typed name finishes the grid with the name as its result.
        click(input.getView().findViewById(R.id.tvConfirm));
        // The detail screen shows the returned name at once, before anything is saved.
        returnResult(detail, rename, names);
        assertEquals("Coach", text(detail, R.id.tvNickName));
        // a new photo is picked and uploaded
        click(detail.findViewById(R.id.rlModifyPortrait));
        // Picking a photo goes through the system content picker, so the test answers it with a
        // file Uri itself.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("head", ".png");
        // Writes the encoded image bytes into a temporary .png file the screen can read.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the upload's reply can only land once the looper runs
        detail.getSupportFragmentManager().executePendingTransactions();
        // The loading dialog shows while the upload runs.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("LoadingDialog").isAdded());
        // Its removal marks the end of the upload.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        // Leaving through the back arrow saves the changed relation and photo, shows the success
        // toast and finishes.
        expectToast(detail, R.string.set_success, () -> click(detail.findViewById(R.id.ivTopBarLeft)));
        assertTrue(detail.isFinishing());
        ConnectListBean.DataBean saved = contact("13500135000");
        assertEquals("Coach", saved.getRelation());
        // The custom entry's index, relations.length - 2, is stored as the type.
        assertEquals(String.valueOf(relations.length - 2), saved.getType());
        // The photo URL points at the test server's host.
        assertTrue(saved.getHead().startsWith("http://127.0.0.1"));

        controller.pause().resume();
        // Waits for the refetched list to bind row 3 with the new name, since the list may first
        // show the old data.
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null
                && "Coach".equals(text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tvName)));
        click(row(list, 3));
        // The Intent is kept so two more detail screens can be built from it.
        Intent open = nextStarted(contacts, FunAXActivity.class);
        // opened without a relation, a picked name is still sent on leaving
        FunAXActivity bare = Robolectric.buildActivity(FunAXActivity.class,
                new Intent(open).putExtra("relation", (String) null)).setup().get();
        click(bare.findViewById(R.id.rlNickName));
        // The grid's result is delivered directly: request code 0xAA, position 3, relation
        // "Uncle".
        shadowOf(bare).receiveResult(nextStarted(bare, EditRelationActivity.class), 0xAA,
                new Intent().putExtra("position", 3).putExtra("relation", "Uncle"));
        expectToast(bare, R.string.set_success, () -> click(bare.findViewById(R.id.ivTopBarLeft)));
        assertEquals("Uncle", contact("13500135000").getRelation());
        // A fresh detail screen from the untouched Intent deletes the contact.
        FunAXActivity again = Robolectric.buildActivity(FunAXActivity.class, open).setup().get();
        expectToast(again, R.string.del_success, () -> click(again.findViewById(R.id.btnDel)));
        assertNull(contact("13500135000"));
        // a friend keeps its name and photo but can be deleted
        click(row(list, 2));
        FunAXActivity friend = follow(contacts, FunAXActivity.class);
        assertEquals(friend.getString(R.string.friends), text(friend, R.id.tvType));
        click(friend.findViewById(R.id.rlNickName));
        // Tapping the name of a friend starts no screen, so it can't be renamed.
        assertNull(shadowOf(friend).getNextStartedActivity());
        expectToast(friend, R.string.del_success, () -> click(friend.findViewById(R.id.btnDel)));
        assertNull(contact("13700137000"));
    }

    /**
     * Refuses deleting the own row and the admin's row, and refuses relation and number entries
     * that are empty or repeat an existing phone.
     */
    @Test
    public void ownAndAdminContactsAreNotDeletedAndBadEntriesAreRefused() throws Exception {
        logIn();
        FunctionAActivity contacts = Robolectric.buildActivity(FunctionAActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.mListView);
        click(row(list, 0));
        Intent own = nextStarted(contacts, FunAXActivity.class);
        FunAXActivity me = Robolectric.buildActivity(FunAXActivity.class, own).setup().get();
        // Deleting the own contact shows a message in the window instead of calling the server.
        click(me.findViewById(R.id.btnDel));
        assertTrue(shows(me, R.string.can_not_delete_me));
        // another member sees the same row as the admin's
        FunAXActivity admin = Robolectric.buildActivity(FunAXActivity.class,
                new Intent(own).putExtra("me", false)).setup().get();
        click(admin.findViewById(R.id.btnDel));
        assertTrue(shows(admin, R.string.can_not_delete_admin));
        // The relation on the server is unchanged, so neither attempt deleted the contact.
        assertEquals("Dad", contact(PHONE).getRelation());

        EditRelationActivity relation = Robolectric.buildActivity(EditRelationActivity.class,
                new Intent().putExtra("editType", true)).setup().get();
        // Confirming the grid with nothing picked is refused.
        expectToast(relation, R.string.should_select_relation_type, () -> click(relation.findViewById(R.id.tvTopBarRight)));
        AddNumActivity number = Robolectric.buildActivity(AddNumActivity.class,
                new Intent().putExtra("relation", "Mom").putExtra("position", 1)).setup().get();
        // An empty phone is refused before any request.
        expectToast(number, R.string.any_item_cannot_be_null, () -> click(number.findViewById(R.id.btnSaves)));
        ((EditText) number.findViewById(R.id.edPhone)).setText("13800138001");
        // The typed phone already belongs to a contact, so the save is refused and the screen
        // stays open.
        expectToast(number, R.string.number_repeat, () -> click(number.findViewById(R.id.btnSaves)));
        assertFalse(number.isFinishing());
    }

    /**
     * Shows the family grid: members first, then an invite tile that opens the invite screen, and
     * a member without a relation.
     */
    @Test
    public void familyMembersEndWithTheInviteTile() throws Exception {
        logIn();
        ActivityController<BindMemberActivity> controller = Robolectric.buildActivity(BindMemberActivity.class).setup();
        BindMemberActivity members = controller.get();
        RecyclerView grid = members.findViewById(R.id.rvFamilyMember);
        // Two members plus the invite tile.
        waitRows(grid, 3);
        assertEquals("Dad", text(row(grid, 0), R.id.tvName));
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.tvMe).getVisibility());
        assertEquals("Mom", text(row(grid, 1), R.id.tvName));
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.tvAdmin).getVisibility());
        assertEquals(members.getString(R.string.item_invite_member), text(row(grid, 2), R.id.tvName));
        click(row(grid, 2));
        nextStarted(members, InviteFamilyActivity.class);
        // a member with no relation takes the invite tile's place: its own name and no invite
        api().addConnector(SNO, (byte) 1, (byte) 3, (byte) 1, "13500135009", "").blockingFirst();
        controller.pause().resume();
        waitRows(grid, 4);
        // The no-relation member takes position 2 with the no-name label, pushing the invite tile
        // to position 3.
        assertEquals(members.getString(R.string.no_name), text(row(grid, 2), R.id.tvName));
        // performClick is called directly because click() asserts it returns true, and this row
        // may have no click handling.
        row(grid, 2).performClick();
        assertNull(shadowOf(members).getNextStartedActivity());
        // Removes the added member so other tests in the class, sharing the same server, still see
        // the seed data.
        api().delConnector(contact("13500135009").getId()).blockingFirst();
    }

    /**
     * Pull-to-refresh reloads the friend list, and edit mode deletes only checked friends.
     */
    @Test
    public void friendsRefreshAndTheCheckedAreDeleted() throws Exception {
        logIn();
        FunctionFriendActivity friends = Robolectric.buildActivity(FunctionFriendActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        assertEquals("Lucy", text(row(list, 0), R.id.tvName));
        assertEquals("13600136000", text(row(list, 0), R.id.tvNum));
        TwinklingRefreshLayout refresh = friends.findViewById(R.id.contentView);
        // The refresh header is the layout's last child; its visibility shows whether a refresh is
        // running.
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        refresh.startRefresh();
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header hides once the reloaded list has arrived.
        waitUntil(() -> header.getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getItemCount());

        // The top-bar button switches the list to edit mode with check boxes.
        click(friends.findViewById(R.id.tvTopBarRight));
        // Deleting with nothing checked is refused and the screen stays open.
        expectToast(friends, R.string.any_item_cannot_be_null, () -> click(friends.findViewById(R.id.btnDel)));
        assertFalse(friends.isFinishing());
        press(row(list, 0).findViewById(R.id.checkbox));
        // The activity's first check box is the one in row 0.
        assertTrue(((CheckBox) friends.findViewById(R.id.checkbox)).isChecked());
        expectToast(friends, R.string.del_success, () -> click(friends.findViewById(R.id.btnDel)));
        // After a successful delete the screen finishes and the server holds no friends.
        assertTrue(friends.isFinishing());
        assertTrue(api().getFriendsList(SNO).blockingFirst().getData().isEmpty());
    }

    /**
     * Class-time periods: one is switched off from the list, one is added, edited and deleted, and
     * a sixth is refused.
     */
    @Test
    public void classTimesAreSwitchedAddedEditedAndDeleted() throws Exception {
        logIn();
        ActivityController<FunctionCActivity> controller = Robolectric.buildActivity(FunctionCActivity.class).setup();
        FunctionCActivity forbid = controller.get();
        RecyclerView list = forbid.findViewById(R.id.reSchool);
        waitRows(list, 1);
        assertEquals("Class time", text(row(list, 0), R.id.tvName));
        assertTrue(text(row(list, 0), R.id.txTime).contains("08:00-11:30"));
        assertEquals("Mon Tue Wed Thu Fri", text(row(list, 0), R.id.tvWeeks));
        Switch on = row(list, 0).findViewById(R.id.switchView);
        assertTrue(on.isChecked());
        // Switching the seed period off posts action 0 to the server.
        expectToast(forbid, R.string.set_success, () -> press(on));
        assertEquals(0, api().getClassForbidList(SNO).blockingFirst().getData().get(0).getAction());

        click(forbid.findViewById(R.id.btnSave));
        Intent addIntent = nextStarted(forbid, FunctionCCBActivity.class);
        FunctionCCBActivity add = Robolectric.buildActivity(FunctionCCBActivity.class, addIntent).setup().get();
        // With one period listed, the add screen's hint carries "2".
        assertEquals(String.format(add.getString(R.string.format_disabled_time), "2"), text(add, R.id.tvNotTime));
        // Saving with no times set is refused.
        expectToast(add, R.string.any_item_cannot_be_null, () -> click(add.findViewById(R.id.btnSaves)));
        pickTime(add, R.id.llAmStartTime, 7, 5);
        pickTime(add, R.id.llAmEndTime, 9, 0);
        pickTime(add, R.id.llPmStartTime, 13, 0);
        pickTime(add, R.id.llPmEndTime, 15, 30);
        click(add.findViewById(R.id.llWeek));
        Intent weekIntent = nextStarted(add, FunctionWeeksActivity.class);
        FunctionWeeksActivity weeks = Robolectric.buildActivity(FunctionWeeksActivity.class, weekIntent).setup().get();
        // Confirming with no day checked is refused.
        expectToast(weeks, R.string.any_item_cannot_be_null, () -> click(weeks.findViewById(R.id.tvTopBarRight)));
        ((CheckBox) weeks.findViewById(R.id.checkboxSat)).setChecked(true);
        click(weeks.findViewById(R.id.tvTopBarRight));
        // The checked days come back as the week screen's result.
        returnResult(add, weekIntent, weeks);
        assertEquals("Sat", text(add, R.id.tvWeek));
        expectToast(add, R.string.set_success, () -> click(add.findViewById(R.id.btnSaves)));
        assertTrue(add.isFinishing());

        controller.pause().resume();
        waitRows(list, 2);
        // A period with both morning and afternoon ranges shows them as AM and PM parts.
        assertEquals("AM 07:05-09:00   PM 13:00-15:30", text(row(list, 1), R.id.txTime));
        click(row(list, 1).findViewById(R.id.btnEditor));
        FunctionCCActivity edit = follow(forbid, FunctionCCActivity.class);
        assertEquals("07:05", text(edit, R.id.tvAmStartTime));
        click(edit.findViewById(R.id.llName));
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.edSetName)).setText("Lunch");
        click(naming.findViewById(R.id.btnConfirm));
        // The edited name is saved; the days picked before stay as they were.
        expectToast(edit, R.string.set_success, () -> click(edit.findViewById(R.id.btnSaves)));
        assertEquals("Lunch", api().getClassForbidList(SNO).blockingFirst().getData().get(1).getName());
        // Saturday alone is stored as "0000010", a 1 in the sixth of seven day flags.
        assertEquals("0000010", api().getClassForbidList(SNO).blockingFirst().getData().get(1).getRepeat());

        controller.pause().resume();
        // Waits for the refetched row 1 to show the new name before opening it again.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && "Lunch".equals(text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tvName)));
        click(row(list, 1).findViewById(R.id.btnEditor));
        FunctionCCActivity delete = follow(forbid, FunctionCCActivity.class);
        // On the edit screen the top-bar button deletes the period, leaving only the seed one.
        expectToast(delete, R.string.set_success, () -> click(delete.findViewById(R.id.tvTopBarRight)));
        assertEquals(1, api().getClassForbidList(SNO).blockingFirst().getData().size());
        // five periods at most
        for (int i = 0; i < 4; i++) {
            // Four added on the server plus the seed period makes five.
            api().addClassForbid(SNO, "P" + i, "08:00", "09:00", "14:00", "15:00", "1000000").blockingFirst();
        }
        controller.pause().resume();
        waitRows(list, 5);
        // At five periods the add button only shows the toast and starts no screen.
        expectToast(forbid, R.string.forbid_period_no_more_than_five, () -> click(forbid.findViewById(R.id.btnSave)));
        assertNull(shadowOf(forbid).getNextStartedActivity());
    }

    /**
     * Watch SMS: a query is sent and its reply listed, checked messages are deleted, and kept
     * forwarded messages are managed until none remain.
     */
    @Test
    public void watchMessagesAreSentListedAndDeleted() throws Exception {
        logIn();
        FunctionCommonAActivity fee = Robolectric.buildActivity(FunctionCommonAActivity.class).setup().get();
        RecyclerView list = fee.findViewById(R.id.reList);
        waitRows(list, 1);
        // The seed message comes from the number the query is sent to.
        assertEquals("10086", text(row(list, 0), R.id.msgFrom));
        // Sending with empty number and text is refused.
        expectToast(fee, R.string.any_item_cannot_be_null, () -> click(fee.findViewById(R.id.btnQueryFee)));
        ((EditText) fee.findViewById(R.id.edphoneNumber)).setText("10086");
        ((EditText) fee.findViewById(R.id.edPhoneSM)).setText("YE");
        expectToast(fee, R.string.send_succues, () -> click(fee.findViewById(R.id.btnQueryFee)));
        // the list is polled again every ten seconds after a send
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The reply to the query arrives as a second row.
        waitRows(list, 2);
        // Edit mode shows check boxes; the reply in row 1 is checked and deleted.
        click(fee.findViewById(R.id.tvTopBarRight));
        press(row(list, 1).findViewById(R.id.checkbox));
        expectToast(fee, R.string.del_success, () -> click(fee.findViewById(R.id.btnDel)));
        waitRows(list, 1);

        ActivityController<FunctionCommonBActivity> controller = Robolectric.buildActivity(FunctionCommonBActivity.class).setup();
        FunctionCommonBActivity forwarded = controller.get();
        RecyclerView received = forwarded.findViewById(R.id.msgList);
        // One forwarded message is on the server.
        waitRows(received, 1);
        assertEquals("Remember to bring your homework.", text(row(received, 0), R.id.msgContent));
        click(forwarded.findViewById(R.id.tvTopBarRight));
        // The top-bar button opens the screen that manages kept messages.
        CollectionMsgManageActivity manage = follow(forwarded, CollectionMsgManageActivity.class);
        RecyclerView kept = manage.findViewById(R.id.msgList);
        waitRows(kept, 1);
        // Deleting with nothing checked is refused.
        expectToast(manage, R.string.any_item_cannot_be_null, () -> click(manage.findViewById(R.id.btnDel)));
        press(manage.findViewById(R.id.checkbox));
        expectToast(manage, R.string.del_success, () -> click(manage.findViewById(R.id.btnDel)));
        waitRows(kept, 0);
        controller.pause().resume();
        // With no kept messages left, resuming the forwarded screen shows its empty hint.
        waitUntil(() -> forwarded.findViewById(R.id.rlHintBlock).getVisibility() == View.VISIBLE);
    }

    /**
     * Each switch screen starts from the status cached in ShareManager and, when toggled, updates
     * both the cache and the server; then the on/off timer and the auto-answer list.
     */
    @Test
    public void eachSwitchScreenShowsTheCachedStatusAndPostsItsChange() throws Exception {
        logIn();
        // The function home screen fetches the watch's switch status into the cache the other
        // screens read.
        Robolectric.buildActivity(FunctionActivity.class).setup();
        waitUntil(() -> ShareManager.getWatchSwitchStatus() != null);
        // Pairs each screen with the getter of the status field its switch controls.
        Object[][] screens = {
                {FunctionCommonBActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getReceiveMsg},
                {FunctionCommonCActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getCallPosiAction},
                {FunctionCommonDActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getStepAction},
                {FunctionCommonFActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getAutoConnect},
                {FunctionCommonGActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getElecAction},
                {FunctionDActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getWearAction},
                {FunctionMoreBActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getRefuseStrangers},
                {FunctionMoreCActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getBodyFeel},
                {FunctionMoreDActivity.class, (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getReportingLoss}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            @SuppressWarnings("unchecked")
            ToIntFunction<GetSwitchStatusBean.DataBean> value = (ToIntFunction<GetSwitchStatusBean.DataBean>) screen[1];
            int before = value.applyAsInt(ShareManager.getWatchSwitchStatus().getData());
            Activity activity = Robolectric.buildActivity(type).setup().get();
            Switch switchView = activity.findViewById(R.id.switchView);
            // 1 means on, so the switch must start checked exactly when the cached field is 1.
            assertEquals(type.getSimpleName(), before == 1, switchView.isChecked());
            expectToast(activity, R.string.set_success, () -> press(switchView));
            // The cache flips from before to 1 - before, for example 1 to 0.
            assertEquals(type.getSimpleName(), 1 - before, value.applyAsInt(ShareManager.getWatchSwitchStatus().getData()));
            // The server holds the same flipped value.
            assertEquals(type.getSimpleName(), 1 - before, value.applyAsInt(api().getSwitchStatus(SNO).blockingFirst().getData()));
        }

        FunctionCommonEActivity timer = Robolectric.buildActivity(FunctionCommonEActivity.class).setup().get();
        // Open and close times come from the cached status.
        assertEquals("07:00", text(timer, R.id.tvNo));
        assertEquals("22:00", text(timer, R.id.tvOff));
        pickTime(timer, R.id.tvNo, 6, 45);
        // The confirm button is visible after a time has been picked.
        assertEquals(View.VISIBLE, timer.findViewById(R.id.btnConfirm).getVisibility());
        expectToast(timer, R.string.set_success, () -> click(timer.findViewById(R.id.btnConfirm)));
        // The new open time is written to the cache and to the server.
        assertEquals("06:45", ShareManager.getWatchSwitchStatus().getData().getOpenTime());
        assertEquals("06:45", api().getSwitchStatus(SNO).blockingFirst().getData().getOpenTime());

        FunctionCommonFActivity answer = Robolectric.buildActivity(FunctionCommonFActivity.class).setup().get();
        RecyclerView list = answer.findViewById(R.id.rcSwitchedOn);
        // Row 0's check box can't be changed.
        assertFalse(row(list, 0).findViewById(R.id.checkbox).isEnabled());
        CheckBox mom = row(list, 1).findViewById(R.id.checkbox);
        // Row 1 starts checked; pressing it unchecks it, and saving posts 0 for that contact.
        assertTrue(mom.isChecked());
        press(mom);
        expectToast(answer, R.string.set_success, () -> click(answer.findViewById(R.id.btnSave)));
        assertTrue(answer.isFinishing());
        assertEquals(0, api().getAutoConnectList(SNO).blockingFirst().getData().get(1).getAutoConnect());
    }

    /**
     * When the server refuses a switch change, the switch and the cache keep the cached value.
     */
    @Test
    public void aRefusedSwitchChangeFallsBackToTheCachedStatus() throws Exception {
        LoginInfo login = logIn();
        Robolectric.buildActivity(FunctionActivity.class).setup();
        waitUntil(() -> ShareManager.getWatchSwitchStatus() != null);
        // Cached value before the refused change.
        int wear = ShareManager.getWatchSwitchStatus().getData().getWearAction();
        // the watch is no longer bound to this account
        login.setSno("352000000000002");
        ShareManager.saveLoginInfo(login);
        FunctionDActivity screen = Robolectric.buildActivity(FunctionDActivity.class).setup().get();
        Switch switchView = screen.findViewById(R.id.switchView);
        // The server answers a post for an unbound watch with a failure, shown as the fail toast.
        expectToast(screen, R.string.set_fail, () -> press(switchView));
        assertEquals(wear == 1, switchView.isChecked());
        assertEquals(wear, ShareManager.getWatchSwitchStatus().getData().getWearAction());
    }

    /**
     * Watch settings: screen-on time survives stale status replies and follows later server
     * changes, then hour format, Wi-Fi, and the sound and vibration switches.
     */
    @Test
    public void watchSettingsSetScreenTimeHourFormatAndSound() throws Exception {
        logIn();
        ActivityController<FunctionMoreAActivity> controller = Robolectric.buildActivity(FunctionMoreAActivity.class).setup();
        FunctionMoreAActivity settings = controller.get();
        // Waits for both the school-info reply that fills the Wi-Fi name and the cached status.
        waitUntil(() -> "HomeWiFi".equals(text(settings, R.id.tvWifi)) && ShareManager.getWatchSwitchStatus() != null);
        // The seed screen-on time is 15 seconds.
        assertEquals("15 " + settings.getString(R.string.seconds), text(settings, R.id.tvLightTime));
        // a school-info reply without data leaves the shown Wi-Fi
        settings.onSuccess(new GoShcoolInfo());
        assertEquals("HomeWiFi", text(settings, R.id.tvWifi));
        // what the resume's status fetch gets when the server reads it before the post
        GetSwitchStatusBean stale = api().getSwitchStatus(SNO).blockingFirst();
        // Opening the picker is followed by pause and stop, as when the child covers the screen.
        click(settings.findViewById(R.id.rlLightTime));
        controller.pause().stop();
        Intent pick = nextStarted(settings, FunctionMoreAABctivity.class);
        FunctionMoreAABctivity picker = Robolectric.buildActivity(FunctionMoreAABctivity.class, pick).setup().get();
        // Option C is checked for the current 15 seconds.
        assertTrue(((CheckBox) picker.findViewById(R.id.checkboxC)).isChecked());
        press(picker.findViewById(R.id.checkboxF));
        // Pressing option F unchecks C: only one time can be picked.
        assertFalse(((CheckBox) picker.findViewById(R.id.checkboxC)).isChecked());
        click(picker.findViewById(R.id.tvTopBarRight));
        assertTrue(picker.isFinishing());
        // the result posts the pick before onResume; a status read before the post reached the server is
        // delivered before the post's reply (the main looper has not run yet), then once more after all
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The stale status with 15 seconds arrives before the post's reply.
        settings.onSuccess(stale);
        // Restarting and resuming lets the post's success toast appear.
        expectToast(settings, R.string.set_success, () -> controller.restart().resume());
        // the resume's own fetch answers meanwhile
        long settled = System.currentTimeMillis() + 500;
        // Gives the resume's own fetch half a second to answer.
        waitUntil(() -> System.currentTimeMillis() > settled);
        // The stale status arrives once more after everything else.
        settings.onSuccess(stale);
        // Despite both stale replies, the screen and cache keep the picked 60 seconds.
        assertEquals("60 " + settings.getString(R.string.seconds), text(settings, R.id.tvLightTime));
        assertEquals(60, ShareManager.getWatchSwitchStatus().getData().getScreenTime());
        assertEquals(60, api().getSwitchStatus(SNO).blockingFirst().getData().getScreenTime());
        // another guardian sets 20 s; leaving and coming back shows and caches the server's value
        api().postScreenTime(SNO, 20).blockingFirst();
        // Leaving and coming back refetches the status.
        controller.pause().stop().restart().resume();
        waitUntil(() -> ("20 " + settings.getString(R.string.seconds)).equals(text(settings, R.id.tvLightTime)));
        assertEquals(20, ShareManager.getWatchSwitchStatus().getData().getScreenTime());

        Switch hours = settings.findViewById(R.id.switchView);
        int flag = hours.isChecked() ? 1 : 0;
        // A tap on the hour-format row flips the switch value posted to the server and the cache.
        expectToast(settings, R.string.set_success, () -> click(settings.findViewById(R.id.rlHourType)));
        assertEquals(1 - flag, api().getSwitchStatus(SNO).blockingFirst().getData().getSwitchFlag());
        assertEquals(1 - flag, ShareManager.getWatchSwitchStatus().getData().getSwitchFlag());

        click(settings.findViewById(R.id.rlWifi));
        // The Wi-Fi screen receives the shown network name as its "wifi" extra.
        assertEquals("HomeWiFi", nextStarted(settings, FunctionWifiActivity.class).getStringExtra("wifi"));

        click(settings.findViewById(R.id.rlSoundSnake));
        SoundAndSnakeActivity sound = follow(settings, SoundAndSnakeActivity.class);
        // a change refused to an account the watch doesn't know is not saved by the next one's success
        int bell = ShareManager.getWatchSwitchStatus().getData().getCallBellAction();
        int vibrate = ShareManager.getWatchSwitchStatus().getData().getCallLibrateAction();
        // Registers a second account, which has no bound watch, using a code from a phone-code
        // request.
        api().phoneCode("13900000003", 1).blockingFirst();
        HashMap<String, String> form = new HashMap<>();
        form.put("phone", "13900000003");
        form.put("code", "123456");
        form.put("pwd", ToolUtils.md5(PASSWORD));
        api().register(form).blockingFirst();
        // The sound screen's next post goes out as the new account and is refused.
        logIn("13900000003");
        expectToast(sound, R.string.set_fail, () -> press(sound.findViewById(R.id.switchViewcallBell)));
        // Logging the seed account back in makes the next post succeed.
        logIn();
        expectToast(sound, R.string.set_success, () -> press(sound.findViewById(R.id.switchViewcallLibrate)));
        // The vibration change's success does not save the refused bell change into the cache.
        assertEquals(bell, ShareManager.getWatchSwitchStatus().getData().getCallBellAction());
        assertEquals(1 - vibrate, ShareManager.getWatchSwitchStatus().getData().getCallLibrateAction());
        int[] ids = {R.id.switchViewcallBell, R.id.switchViewcallLibrate, R.id.switchViewMsgBell, R.id.switchViewMsgLibrate};
        @SuppressWarnings("unchecked")
        ToIntFunction<GetSwitchStatusBean.DataBean>[] values = new ToIntFunction[]{
                (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getCallBellAction,
                (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getCallLibrateAction,
                (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getMsgBellAction,
                (ToIntFunction<GetSwitchStatusBean.DataBean>) GetSwitchStatusBean.DataBean::getMsgLibrateAction};
        // Each of the four sound switches starts from the cached value and, when toggled, flips it
        // in the cache and on the server.
        for (int i = 0; i < ids.length; i++) {
            Switch switchView = sound.findViewById(ids[i]);
            int before = values[i].applyAsInt(ShareManager.getWatchSwitchStatus().getData());
            assertEquals(before == 1, switchView.isChecked());
            expectToast(sound, R.string.set_success, () -> press(switchView));
            assertEquals(1 - before, values[i].applyAsInt(ShareManager.getWatchSwitchStatus().getData()));
            assertEquals(1 - before, values[i].applyAsInt(api().getSwitchStatus(SNO).blockingFirst().getData()));
        }
    }
}
