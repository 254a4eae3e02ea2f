/*
 * Robolectric tests of the account screens. Each test drives activities through their views,
 * follows the intents they start, waits for the toasts that asynchronous calls produce, and checks
 * the server side with direct API calls. pageFromLogin and openPage build RegForgetModifyActivity
 * in register, forgot or modify mode. The change-password test restores the seed password in a
 * finally block so later tests can still log in with PASSWORD.
 */
package com.garlara.blwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.ForgetPwdActivity;
import com.garlara.blwatch.view.account.activity.FunCityActivity;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.blwatch.view.account.activity.ModifyPwdActivity;
import com.garlara.blwatch.view.account.activity.RegForgetModifyActivity;
import com.garlara.blwatch.view.account.activity.RegisterActivity;
import com.garlara.blwatch.view.account.activity.SelectCountryActivity;
import com.garlara.blwatch.view.account.activity.SettingActivity;
import com.garlara.blwatch.view.account.activity.WebActivity;
import com.garlara.blwatch.view.config.GuideActivity;
import com.garlara.code.utils.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgot password, change password, guide pages, settings, country list. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /** Opens the register / forgot page from the login screen through its launcher activity. */
    private static RegForgetModifyActivity openFromLogin(int button, Class<? extends Activity> launcher, int type) {
        // Returns only the activity, for tests that never need to recreate it.
        return pageFromLogin(button, launcher, type).get();
    }

    /**
     * Starts at the login screen, taps the given button and follows it to the launcher activity.
     * It then checks that the launcher finished and that the intent it sent carries the expected
     * type. It returns the controller so that a caller can recreate the page.
     */
    private static ActivityController<RegForgetModifyActivity> pageFromLogin(int button, Class<? extends Activity> launcher, int type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(button));
        Activity start = follow(login, launcher);
        assertTrue(start.isFinishing());
        Intent page = nextStarted(start, RegForgetModifyActivity.class);
        // getIntExtra falls back to 0, so a missing extra passes only when the expected type is
        // itself 0.
        assertEquals(type, page.getIntExtra("type", 0));
        return Robolectric.buildActivity(RegForgetModifyActivity.class, page).setup();
    }

    /**
     * Builds the page straight from an intent with the type extra, skipping the login and launcher
     * screens.
     */
    private static RegForgetModifyActivity openPage(int type) {
        Intent page = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(RegForgetModifyActivity.class, page).setup().get();
    }

    /**
     * setText also fires the field's text watchers. That is how typing a phone number enables
     * btnGetCord further down.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }


    /** Clicks the view and waits for the toast it leads to. */
    private static void clickUntilToast(Activity a, int id, int toast) {
        // Without the reset, a leftover toast with the same text could end the wait before the
        // click has had any effect.
        ShadowToast.reset();
        click(a.findViewById(id));
        // The wait ends once the latest toast matches the resource string, which lets asynchronous
        // replies arrive first.
        waitUntil(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills the code, the password and the repeated password, in that order.
     */
    private static void fillPasswords(Activity a, String code, String pwd, String again) {
        type(a, R.id.edCode, code);
        type(a, R.id.edPwd, pwd);
        type(a, R.id.edNextPwd, again);
    }

    /**
     * Sends the password as ToolUtils.md5 digits, the same form the app sends, and returns the
     * status from the reply body.
     */
    private static int loginStatus(String phone, String pwd) throws Exception {
        return APIEngine.getApiService(ApiService.class)
                .loginForRefreshToken(phone, ToolUtils.md5(pwd)).execute().body().getStatus();
    }


    @Test
    public void registerAsksACodeThenRegistersAndGoesBackToLogin() throws Exception {
        RegForgetModifyActivity page = openFromLogin(R.id.btnRegister, RegisterActivity.class, RegForgetModifyActivity.PAGE_TYPE_REGISTER);
        assertEquals(page.getString(R.string.register), text(page, R.id.btnRegister));
        Button getCode = page.findViewById(R.id.btnGetCord);
        // The code button stays disabled while the phone field is empty.
        assertFalse(getCode.isEnabled());
        type(page, R.id.edPhone, "13900000001");
        assertTrue(getCode.isEnabled());
        clickUntilToast(page, R.id.btnGetCord, R.string.phone_code_success);
        // After the code is sent, the button is still enabled but no longer clickable, and its
        // text counts down from a value starting with 5.
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString().startsWith("Resend in 5"));
        fillPasswords(page, "123456", "abc123", "abc123");
        clickUntilToast(page, R.id.btnRegister, R.string.regist_success);
        nextStarted(page, LoginActivity.class);
        // Status 0 here shows the server stored the new account with the password typed above.
        assertEquals(0, loginStatus("13900000001", "abc123"));
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheCode() throws Exception {
        // turned before anything is typed: the page comes back with one form, whose code button works
        RegForgetModifyActivity page = pageFromLogin(R.id.tvForgetPwd, ForgetPwdActivity.class, RegForgetModifyActivity.PAGE_TYPE_FORGET_PWD).recreate().get();
        // Recreation must not leave a second form in flContent.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.flContent)).getChildCount());
        type(page, R.id.edPhone, "13800138001");
        clickUntilToast(page, R.id.btnGetCord, R.string.phone_code_success);
        fillPasswords(page, "123456", "new123", "new123");
        clickUntilToast(page, R.id.btnRegister, R.string.set_success);
        nextStarted(page, LoginActivity.class);
        assertEquals(0, loginStatus("13800138001", "new123"));
        // The seed password no longer gives 0 after the reset; the server answers 102.
        assertEquals(102, loginStatus("13800138001", PASSWORD));
    }

    @Test
    public void changePasswordFromSettingsTakesTheOldAndTheNew() throws Exception {
        logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rlModifyPwd));
        Activity start = follow(settings, ModifyPwdActivity.class);
        Intent pageIntent = nextStarted(start, RegForgetModifyActivity.class);
        RegForgetModifyActivity page = Robolectric.buildActivity(RegForgetModifyActivity.class, pageIntent).setup().get();
        // Modify mode hides the phone row and shows the old-password field instead.
        assertFalse(page.findViewById(R.id.llPhone).isShown());
        assertTrue(page.findViewById(R.id.oldPwd).isShown());
        type(page, R.id.oldPwd, PASSWORD);
        // The code is left empty because this mode does not ask for one.
        fillPasswords(page, "", "chg123", "chg123");
        clickUntilToast(page, R.id.btnRegister, R.string.set_success);
        nextStarted(page, LoginActivity.class);
        // A successful change logs the user out before returning to the login screen.
        assertFalse(ShareManager.getLoginInfo().isLogin());
        try {
            assertEquals(0, loginStatus(PHONE, "chg123"));
        } finally {
            // the other tests log in with the seed password
            ApiService api = APIEngine.getApiService(ApiService.class);
            // Code 123456 is accepted here just as in the register test, while 654321 is refused
            // in serverRefusalsShowTheirToasts.
            api.phoneCode(PHONE, 2).blockingFirst();
            api.resetPwd("123456", PHONE, ToolUtils.md5(PASSWORD)).blockingFirst();
        }
    }

    @Test
    public void formChecksItsFieldsBeforeAsking() {
        RegForgetModifyActivity page = openPage(RegForgetModifyActivity.PAGE_TYPE_REGISTER);
        // Five digits cannot pass as an 11-digit mobile number, so no request should be sent.
        type(page, R.id.edPhone, "12345");
        click(page.findViewById(R.id.btnGetCord));
        assertEquals(page.getString(R.string.please_input_valid_phone), ShadowToast.getTextOfLatestToast());
        // Each row holds code, password, repeated password and the toast expected. An all-empty
        // form and a missing code both give any_item_cannot_be_null. The all-digit 123456 gives
        // forget_not_match, and abc123 against abc124 gives once_input_pass_inconformity.
        String[][] cases = {
                {"", "", "", page.getString(R.string.any_item_cannot_be_null)},
                {"123456", "123456", "123456", page.getString(R.string.forget_not_match)},
                {"123456", "abc123", "abc124", page.getString(R.string.once_input_pass_inconformity)},
                {"", "abc123", "abc123", page.getString(R.string.any_item_cannot_be_null)}};
        for (String[] c : cases) {
            fillPasswords(page, c[0], c[1], c[2]);
            click(page.findViewById(R.id.btnRegister));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        RegForgetModifyActivity modify = openPage(RegForgetModifyActivity.PAGE_TYPE_MODIFY_PWD);
        // oldPwd is never typed on this page, so the form is still incomplete.
        fillPasswords(modify, "", "abc123", "abc123");
        click(modify.findViewById(R.id.btnRegister));
        assertEquals(page.getString(R.string.any_item_cannot_be_null), ShadowToast.getTextOfLatestToast());
        // Moving the main looper two seconds ahead lets any delayed navigation run, so the null
        // checks that follow prove that none of the refused forms opened another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void serverRefusalsShowTheirToasts() throws Exception {
        RegForgetModifyActivity register = openPage(RegForgetModifyActivity.PAGE_TYPE_REGISTER);
        type(register, R.id.edPhone, PHONE);
        // PHONE is already registered, so asking for a register code is refused.
        clickUntilToast(register, R.id.btnGetCord, R.string.regist_fail_when_already_registed);
        type(register, R.id.edPhone, "13900000002");
        fillPasswords(register, "654321", "abc123", "abc123");
        // A wrong code is refused with error_phone_code and does not create the account.
        clickUntilToast(register, R.id.btnRegister, R.string.error_phone_code);

        RegForgetModifyActivity forgot = openPage(RegForgetModifyActivity.PAGE_TYPE_FORGET_PWD);
        type(forgot, R.id.edPhone, "13900000003");
        // Asking for a forgot-password code for this number is refused with phone_code_fail.
        clickUntilToast(forgot, R.id.btnGetCord, R.string.phone_code_fail);

        logIn();
        RegForgetModifyActivity modify = openPage(RegForgetModifyActivity.PAGE_TYPE_MODIFY_PWD);
        type(modify, R.id.oldPwd, "wrong1");
        fillPasswords(modify, "", "abc123", "abc123");
        // A wrong old password gives set_fail. The user stays logged in and the seed password
        // still gives status 0.
        clickUntilToast(modify, R.id.btnRegister, R.string.set_fail);
        assertTrue(ShareManager.getLoginInfo().isLogin());
        assertEquals(0, loginStatus(PHONE, PASSWORD));
    }

    @Test
    public void guideShowsOnePagePerGuideItem() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The pager fills asynchronously, so the checks wait until its adapter is set and a first
        // page is laid out.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof ImageView);
        assertNull(ShadowToast.getTextOfLatestToast());
        // the button goes on as the splash does: home, which sends a logged-out user to login
        click(guide.findViewById(R.id.iv_goto));
        assertTrue(guide.isFinishing());
        // The guide hands off to MainActivity, which then starts the login screen for a user who
        // is not logged in.
        follow(follow(guide, MainActivity.class), LoginActivity.class);
    }

    @Test
    public void settingsPushSwitchAboutCacheAndLogout() throws Exception {
        LoginInfo info = logIn();
        info.setCopyright("Copyright 2024 Garlara Technology");
        ShareManager.saveLoginInfo(info);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch push = settings.findViewById(R.id.switchView);
        // The switch state arrives asynchronously, so the test waits until it shows as on.
        waitUntil(() -> push.isChecked());
        assertEquals(settings.getString(R.string.opened), text(settings, R.id.tvStatus));
        // The switch is marked pressed before the click, as a real touch would leave it.
        push.setPressed(true);
        push.performClick();
        // The status text changes at once, before the server's set_success toast arrives.
        assertEquals(settings.getString(R.string.closed), text(settings, R.id.tvStatus));
        waitUntil(() -> settings.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        // A fresh settings screen reading closed shows the change was stored, not just drawn.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitUntil(() -> again.getString(R.string.closed).equals(text(again, R.id.tvStatus)));
        assertFalse(((Switch) again.findViewById(R.id.switchView)).isChecked());

        click(settings.findViewById(R.id.rlAboutUs));
        WebActivity about = follow(settings, WebActivity.class);
        assertEquals(about.getString(R.string.about_us), text(about, R.id.tvTopBarTitle));
        assertEquals("1.0", text(about, R.id.apCode));
        assertEquals("Copyright 2024 Garlara Technology", text(about, R.id.tvContent));

        // A file placed in the cache directory shows whether clearing really deletes files.
        File cached = new File(settings.getCacheDir(), "cached.tmp");
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.rlCleanCache));
        confirmWarnDialog(settings);
        // cache_clearing is shown as soon as the clear is confirmed, and clear_done follows once
        // the work ends.
        assertEquals(settings.getString(R.string.cache_clearing), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> settings.getString(R.string.clear_done).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        // Logout also goes through the confirm dialog before returning to the login screen.
        click(settings.findViewById(R.id.btnLogout));
        confirmWarnDialog(settings);
        nextStarted(settings, LoginActivity.class);
        assertFalse(ShareManager.getLoginInfo().isLogin());
    }

    @Test
    public void countryListSortsByPinyinAndATapReturnsTheChoice() {
        // The code extra marks the current choice, 86, which gets the tick.
        Intent intent = new Intent().putExtra("code", "86");
        FunCityActivity city = Robolectric.buildActivity(FunCityActivity.class, intent).setup().get();
        RecyclerView rv = city.findViewById(R.id.rv);
        // The test waits until every item has a child view, so the loop below reads each row.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvCountryName)).getText().toString());
        }
        // The Chinese name sorts by its pinyin initial R, which places it between Hong Kong and
        // United Kingdom.
        assertEquals(Arrays.asList("China", "Germany", "Hong Kong", "日本", "United Kingdom", "United States"), names);
        TextView china = rv.getChildAt(0).findViewById(R.id.tvCountryCode);
        TextView germany = rv.getChildAt(1).findViewById(R.id.tvCountryCode);
        assertEquals("+49", germany.getText().toString());
        // the current choice carries the tick
        assertNotNull(china.getCompoundDrawables()[2]);
        // Only the current choice carries a right-hand drawable.
        assertNull(germany.getCompoundDrawables()[2]);
        click(rv.getChildAt(1));
        assertTrue(city.isFinishing());
        assertEquals(4, shadowOf(city).getResultCode());
        // The result carries the bare code, 49, while the row shows it as +49.
        assertEquals("49", shadowOf(city).getResultIntent().getStringExtra("code"));
        assertEquals("Germany", shadowOf(city).getResultIntent().getStringExtra("name"));

        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        // The first child of the content root holds the title text.
        ViewGroup page = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(select.getString(R.string.title_area), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
