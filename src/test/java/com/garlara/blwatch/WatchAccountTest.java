/*
 * Tests the watch account screens: binding a watch, applying for one that already has an admin,
 * switching watch, the profile links, editing the watch's photo, nickname and number, the bind
 * code with unbind, and the invite QR code. Each test logs in through the inherited logIn, drives
 * the activities through clicks and looper waits, and then checks the outcome twice, in
 * ShareManager's stored LoginInfo and through ApiService calls to the server. Tests that bind
 * FREE_SNO unbind it again before they end, which leaves the logged-in account with its single
 * watch SNO. The private helpers wait for dialogs and list rows to appear and decode QR images
 * with ZXing.
 */
package com.garlara.blwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.GetBindWatchBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.AddWatchActivity;
import com.garlara.blwatch.view.account.activity.ApplyForActivity;
import com.garlara.blwatch.view.account.activity.BindAndUnbindActivity;
import com.garlara.blwatch.view.account.activity.ChangeWatchActivity;
import com.garlara.blwatch.view.account.activity.EditRelationActivity;
import com.garlara.blwatch.view.account.activity.MineDataActivity;
import com.garlara.blwatch.view.account.activity.SettingActivity;
import com.garlara.blwatch.view.account.activity.WatchNumActivity;
import com.garlara.blwatch.view.function.activity.AddNumActivity;
import com.garlara.blwatch.view.function.activity.InviteFamilyActivity;
import com.garlara.blwatch.view.home.BindHintActivity;
import com.garlara.blwatch.view.home.MineActivity;
import com.garlara.blwatch.widget.dialog.AddWatchNeedPermissionDialog;
import com.garlara.blwatch.widget.dialog.InputRelationDialog;
import com.garlara.blwatch.widget.dialog.TipDialog;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a watch, switch watch, profile, edit watch data, watch number, bind code and unbind, invite family. */
@RunWith(RobolectricTestRunner.class)
public class WatchAccountTest extends AppTestSupport {
    /**
     * This is the serial the logged-in account already has: it is the one shown for invites and
     * the one that is first in the watch list.
     */
    private static final String SNO = "352000000000001";
    /**
     * This serial is bound and unbound by the tests themselves.
     */
    private static final String FREE_SNO = "352000000000002";

    @Test
    public void bindsAFreeWatchWithACustomRelationThenAnotherUserAppliesForIt() throws Exception {
        logIn();
        BindHintActivity hint = Robolectric.buildActivity(BindHintActivity.class).setup().get();
        // Commit on the bind hint opens the add-watch screen and finishes the hint.
        click(hint.findViewById(R.id.btnCommit));
        AddWatchActivity add = follow(hint, AddWatchActivity.class);
        assertTrue(hint.isFinishing());
        EditRelationActivity relation = verify(add, FREE_SNO);
        // the next-to-last cell asks for a relation of one's own
        clickItem(relation, 8);
        // The dialog is added asynchronously, so dialog polls the fragment manager until it is
        // there.
        InputRelationDialog custom = dialog(relation, InputRelationDialog.class);
        ((EditText) custom.getView().findViewById(R.id.edRelation)).setText("Godfather");
        click(custom.getView().findViewById(R.id.tvConfirm));
        AddNumActivity bind = next(relation);
        // A relation of one's own is carried over into the name field of the next screen.
        assertEquals("Godfather", ((EditText) bind.findViewById(R.id.edName)).getText().toString());
        // The phone row is hidden for this relation.
        assertEquals(View.GONE, bind.findViewById(R.id.llPhone).getVisibility());
        ((EditText) bind.findViewById(R.id.watchPhone)).setText("13911112222");
        ((EditText) bind.findViewById(R.id.watchName)).setText("Amy");
        click(bind.findViewById(R.id.btnSaves));
        nextStarted(bind, MainActivity.class);
        // Success is reported in a TipDialog, not as a toast.
        assertEquals(bind.getString(R.string.bind_success), tipText(bind));
        assertEquals(1, ShareManager.getLoginInfo().getBindType());
        // The new watch is expected at index 1, behind the watch the account already had.
        GetBindWatchBean.DataBean bound = api().getBindWatch().blockingFirst().getData().get(1);
        assertEquals("Amy", bound.getName());
        assertEquals("13911112222", bound.getPhone());

        // the second user finds an admin on it and applies
        logIn("13800138001");
        add = Robolectric.buildActivity(AddWatchActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edSno)).setText(FREE_SNO);
        click(add.findViewById(R.id.btnCommit));
        // The watch now has an admin, so a second account is offered a permission dialog instead
        // of the relation screen.
        AddWatchNeedPermissionDialog permission = dialog(add, AddWatchNeedPermissionDialog.class);
        click(permission.getView().findViewById(R.id.btnApplyFor));
        ApplyForActivity apply = follow(add, ApplyForActivity.class);
        // The apply screen shows the serial being applied for.
        assertEquals(FREE_SNO, ((TextView) apply.findViewById(R.id.tvBindCode)).getText().toString());
        click(apply.findViewById(R.id.btnCommit));
        relation = follow(apply, EditRelationActivity.class);
        clickItem(relation, 1);
        bind = next(relation);
        // An applicant is not asked for the watch name, so its row is hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.llWatchName).getVisibility());
        click(bind.findViewById(R.id.btnSaves));
        nextStarted(bind, MainActivity.class);
        assertEquals(bind.getString(R.string.apply_for_hint_content), tipText(bind));
        // After applying, the bind type is 0, unlike the 1 seen after binding as owner.
        assertEquals(0, ShareManager.getLoginInfo().getBindType());

        // The serial is unbound under the applicant first, and then under the owner after logging
        // back in, so that FREE_SNO is free again for other tests.
        api().unbindWatch(FREE_SNO).blockingFirst();
        logIn();
        api().unbindWatch(FREE_SNO).blockingFirst();
    }

    @Test
    public void bindingChecksItsInputsAndAFailedBindStartsOver() throws Exception {
        logIn();
        AddWatchActivity add = Robolectric.buildActivity(AddWatchActivity.class).setup().get();
        click(add.findViewById(R.id.btnCommit));
        assertEquals(add.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        // An unknown serial and the serial this account already has both fail verification with
        // the same toast.
        for (String sno : new String[]{"352000000000099", SNO}) {
            // The reset stops waitUntil from matching the previous pass's toast.
            ShadowToast.reset();
            ((EditText) add.findViewById(R.id.edSno)).setText(sno);
            click(add.findViewById(R.id.btnCommit));
            waitUntil(() -> add.getString(R.string.watch_verify_fail).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(add).getNextStartedActivity());

        // Starting the relation screen directly, with editType set and a serial the server does
        // not know, skips verification, so the bind request itself fails.
        Intent intent = new Intent().putExtra("editType", true).putExtra("bindSno", "352000000000099");
        EditRelationActivity relation = Robolectric.buildActivity(EditRelationActivity.class, intent).setup().get();
        click(relation.findViewById(R.id.tvTopBarRight));
        // Going on without picking a relation is refused with a toast.
        assertEquals(relation.getString(R.string.should_select_relation_type), ShadowToast.getTextOfLatestToast());
        clickItem(relation, 0);
        AddNumActivity bind = next(relation);
        ((EditText) bind.findViewById(R.id.watchPhone)).setText("13911112222");
        click(bind.findViewById(R.id.btnSaves));
        // The watch name is required as well, and saving without it shows the same empty-field
        // toast.
        assertEquals(bind.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.watchName)).setText("Amy");
        click(bind.findViewById(R.id.btnSaves));
        // A failed bind sends the user back to the add-watch screen.
        nextStarted(bind, AddWatchActivity.class);
        assertEquals(bind.getString(R.string.bind_fail), ShadowToast.getTextOfLatestToast());
        // The stored bind type stays at 2 after the failure.
        assertEquals(2, ShareManager.getLoginInfo().getBindType());
    }

    @Test
    public void switchingWatchStoresTheChosenOne() throws Exception {
        logIn();
        // Binding a second watch through the API gives the switch list the two rows that
        // openWatchList waits for.
        api().bindWatch(FREE_SNO, null, null, (byte) 1, "Mom").blockingFirst();
        ChangeWatchActivity change = openWatchList();
        // Picking the current watch at row 0 closes the list at once and leaves the stored serial
        // at SNO.
        clickItem(change, 0);
        assertTrue(change.isFinishing());
        assertEquals(SNO, ShareManager.getLoginInfo().getSno());

        change = openWatchList();
        // The name is read before the click, to compare it with what gets stored.
        String name = ((TextView) item(change, 1).findViewById(R.id.tvName)).getText().toString();
        clickItem(change, 1);
        // Switching to another watch waits on a request, so the finish comes later.
        waitUntil(change::isFinishing);
        assertEquals(change.getString(R.string.swicth_success), ShadowToast.getTextOfLatestToast());
        LoginInfo info = ShareManager.getLoginInfo();
        assertEquals(FREE_SNO, info.getSno());
        // Both the serial and the name in LoginInfo are replaced by those of the chosen watch.
        assertEquals(name, info.getName());
        api().unbindWatch(FREE_SNO).blockingFirst();
    }

    @Test
    public void profileShowsTheWatchAndLinksOn() throws Exception {
        LoginInfo info = logIn();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The watch-number field shows the stored phone, and the nickname shows the stored name.
        assertEquals(info.getPhone(), ((TextView) mine.findViewById(R.id.tvWatchNum)).getText().toString());
        assertEquals(info.getName(), ((TextView) mine.findViewById(R.id.tvNickName)).getText().toString());
        // ids and screens are parallel arrays: each click is matched with the activity it should
        // start.
        int[] ids = {R.id.llToMineData, R.id.tvAddWatch, R.id.tvSwitch, R.id.rlBindUnbind, R.id.rlSetting};
        Class<?>[] screens = {MineDataActivity.class, AddWatchActivity.class, ChangeWatchActivity.class,
                BindAndUnbindActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            nextStarted(mine, screens[i]);
        }
        // Changing the watch number goes through a WarnDialog, and confirming it opens the number
        // screen and finishes the profile.
        click(mine.findViewById(R.id.rlWatchNum));
        click(dialog(mine, WarnDialog.class).getView().findViewById(R.id.tvConfirm));
        nextStarted(mine, WatchNumActivity.class);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void watchDataTakesAnUploadedPhotoAndANickname() throws Exception {
        logIn();
        MineDataActivity data = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        click(data.findViewById(R.id.rlModifyPortrait));
        // The photo is picked through an ACTION_GET_CONTENT request for a result.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Files.write(photo.toPath(), png);
        // The temp file is returned as the picker result, which starts the upload.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The LoadingDialog fragment is gone once the upload has finished.
        waitUntil(() -> data.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);

        click(data.findViewById(R.id.rlNickName));
        // The nickname editor is a plain AlertDialog, so it is found through ShadowAlertDialog
        // rather than the fragment manager.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.edSetName)).setText("Tommy");
        click(nameDialog.findViewById(R.id.btnConfirm));
        assertEquals("Tommy", ((TextView) data.findViewById(R.id.tvNickName)).getText().toString());
        // The nickname is saved only on leaving the screen, and the result toast follows the
        // request.
        data.onBackPressed();
        waitUntil(data::isFinishing);
        assertEquals(data.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        LoginInfo info = ShareManager.getLoginInfo();
        assertEquals("Tommy", info.getName());
        // Downloading the stored head URL must return exactly the bytes that were uploaded.
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(info.getHead()).build())
                .execute().body().bytes());
    }

    @Test
    public void watchNumberIsSaved() throws Exception {
        logIn();
        WatchNumActivity num = Robolectric.buildActivity(WatchNumActivity.class).setup().get();
        EditText field = num.findViewById(R.id.txtNum);
        field.setText("13911110000");
        // The clear icon appears as soon as the field holds text.
        assertEquals(View.VISIBLE, num.findViewById(R.id.ivClean).getVisibility());
        click(num.findViewById(R.id.btnCommit));
        waitUntil(num::isFinishing);
        assertEquals(num.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13911110000", ShareManager.getLoginInfo().getPhone());
        // The number is also on the server, on the account's first watch.
        assertEquals("13911110000", api().getBindWatch().blockingFirst().getData().get(0).getPhone());
    }

    @Test
    public void aWatchNotBoundFailsToSave() throws Exception {
        LoginInfo info = logIn();
        // Storing a serial the account has not bound makes both of the saves below fail on the
        // server.
        info.setSno(FREE_SNO);
        ShareManager.saveLoginInfo(info);
        WatchNumActivity num = Robolectric.buildActivity(WatchNumActivity.class).setup().get();
        ((EditText) num.findViewById(R.id.txtNum)).setText("13911110000");
        click(num.findViewById(R.id.btnCommit));
        waitUntil(() -> num.getString(R.string.set_fail).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the number screen stays open.
        assertFalse(num.isFinishing());
        // Clearing empties the field and hides the icon again.
        click(num.findViewById(R.id.ivClean));
        assertEquals(0, ((EditText) num.findViewById(R.id.txtNum)).length());
        assertEquals(View.GONE, num.findViewById(R.id.ivClean).getVisibility());

        // The reset makes sure the set_fail checked below comes from the data screen, not the
        // number screen.
        ShadowToast.reset();
        MineDataActivity data = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        click(data.findViewById(R.id.rlNickName));
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.edSetName)).setText("Tommy");
        click(nameDialog.findViewById(R.id.btnConfirm));
        // The top-bar back arrow saves too, just like the back press in the test above.
        click(data.findViewById(R.id.ivTopBarLeft));
        waitUntil(data::isFinishing);
        assertEquals(data.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindCodeShowsTheSerialAndUnbinds() throws Exception {
        LoginInfo info = logIn();
        // FREE_SNO is bound and made current, so the screen and its unbind act on it and not on
        // SNO.
        api().bindWatch(FREE_SNO, null, null, (byte) 1, "Mom").blockingFirst();
        info.setSno(FREE_SNO);
        ShareManager.saveLoginInfo(info);
        BindAndUnbindActivity code = Robolectric.buildActivity(BindAndUnbindActivity.class).setup().get();
        assertEquals(FREE_SNO, ((TextView) code.findViewById(R.id.tvBindCode)).getText().toString());
        // The QR image decodes to the same serial as the text.
        assertEquals(FREE_SNO, qrText(code.findViewById(R.id.ivOrcode)));
        click(code.findViewById(R.id.btnCommit));
        click(dialog(code, WarnDialog.class).getView().findViewById(R.id.tvConfirm));
        nextStarted(code, MainActivity.class);
        assertEquals(code.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
        // After the unbind, only the account's original watch is left.
        assertEquals(1, api().getBindWatch().blockingFirst().getData().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteShowsTheSerialAsAQrCode() throws Exception {
        logIn();
        InviteFamilyActivity invite = Robolectric.buildActivity(InviteFamilyActivity.class).setup().get();
        assertEquals(SNO, ((TextView) invite.findViewById(R.id.tvBindCode)).getText().toString());
        ImageView qr = invite.findViewById(R.id.ivOrcode);
        // The QR drawable is set only after generation finishes, so the test waits for it.
        waitUntil(() -> qr.getDrawable() != null);
        assertEquals(SNO, qrText(qr));
        // the blue app icon sits in the middle
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The centre pixel must be strongly blue and low in red.
        assertTrue(Color.blue(middle) > 150 && Color.red(middle) < 100);
    }

    private static ApiService api() {
        return APIEngine.getApiService(ApiService.class);
    }

    /**
     * The helper enters a serial and commits, and it expects verification to succeed and open the
     * relation screen.
     */
    private static EditRelationActivity verify(AddWatchActivity add, String sno) {
        ((EditText) add.findViewById(R.id.edSno)).setText(sno);
        click(add.findViewById(R.id.btnCommit));
        return follow(add, EditRelationActivity.class);
    }

    /**
     * The top-bar right action moves from the relation screen on to AddNumActivity.
     */
    private static AddNumActivity next(EditRelationActivity relation) {
        click(relation.findViewById(R.id.tvTopBarRight));
        return follow(relation, AddNumActivity.class);
    }

    private static ChangeWatchActivity openWatchList() {
        ChangeWatchActivity change = Robolectric.buildActivity(ChangeWatchActivity.class).setup().get();
        RecyclerView rv = change.findViewById(R.id.rv);
        // The list counts as ready at exactly two rows, so callers bind a second watch first.
        waitUntil(() -> rv.getChildCount() == 2);
        return change;
    }

    private static View item(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // itemView then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickItem(Activity activity, int position) {
        click(item(activity, position));
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        T[] found = (T[]) new DialogFragment[1];
        waitUntil(() -> {
            // Every poll scans all fragments, and if more than one matches, the last one in the
            // list wins.
            activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                    .forEach(f -> found[0] = type.cast(f));
            return found[0] != null;
        });
        return found[0];
    }

    private static String tipText(FragmentActivity activity) {
        // The text comes from the tvTitle view of whichever TipDialog dialog finds.
        return ((TextView) dialog(activity, TipDialog.class).getView().findViewById(R.id.tvTitle)).getText().toString();
    }

    private static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Pixels are copied as ARGB ints, row by row, with the row stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The hybrid binarizer turns luminance into black and white for the QR reader, and decode
        // throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
