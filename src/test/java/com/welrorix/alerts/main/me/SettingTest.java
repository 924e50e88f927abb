/*
 * Logs in through the me tab and opens SettingActivity, then checks each setting against both the
 * screen and the LocalServer state returned by MeScreens.reset. The push switch is checked through
 * the stored user record, the update check through its dialog, toast and downloaded file, feedback
 * through the server's feedback list, and logout through the stored token, the server's token map
 * and the JPush alias. Tests that need a login pass their own phone number, and the records they
 * assert on are keyed by that number.
 */
package com.welrorix.alerts.main.me;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.AdviceActivity;
import com.welrorix.alerts.main.me.view.SettingActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import localserver.LocalServer;

import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static com.welrorix.alerts.main.me.MeScreens.loggedInMeTab;
import static com.welrorix.alerts.main.me.MeScreens.meTab;
import static com.welrorix.alerts.main.me.MeScreens.meView;
import static com.welrorix.alerts.main.me.MeScreens.next;
import static com.welrorix.alerts.main.me.MeScreens.tap;
import static com.welrorix.alerts.main.me.MeScreens.toast;
import static com.welrorix.alerts.main.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the push switch, the update check, feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * Reassigned in setUp for each test. The tests read its state() to see what the app sent.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = MeScreens.reset();
    }

    /** Logged in, the profile on the me tab, then settings. */
    private SettingActivity settings(String phone) {
        // Logs in with the given phone and lands on the me tab. The returned MainActivity is the
        // one the profile and the settings entry are read from.
        MainActivity main = loggedInMeTab(server, phone);
        // Waits until the name no longer reads the logged-out label, so the profile has loaded
        // before settings open and settings sees the logged-in state.
        waitFor("the profile", () -> !"未登录".equals(text(meView(main), R.id.tv_name)));
        tap(main, R.id.ll_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void pushSwitchSavedOnTheServer() {
        SettingActivity settings = settings("13800000031");
        SwitchButton push = settings.findViewById(R.id.switch_notification_button);
        // Lets a second of main-looper time pass so the switch can take its initial state before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(push.isChecked());
        push.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The toggle is only known to have reached the server once the stored hasPush for this
        // phone becomes 2. Until then the request may still be in flight, so this polls.
        waitFor("the switch saved", () -> server.state().users.get("13800000031").hasPush == 2);
    }

    @Test
    public void updateCheckShowsTheNewVersionAndStartsTheDownload() {
        MainActivity main = meTab();
        tap(main, R.id.ll_setting);
        SettingActivity settings = next(SettingActivity.class);
        // The current version label is filled without waiting; only the new-version marker depends
        // on the check.
        assertEquals("v1.0", text(settings, R.id.tv_current_version));
        // The marker turns visible only after the version check returns, so the tap below finds
        // the new version ready.
        waitFor("the version check", () -> settings.findViewById(R.id.tv_has_new_version).getVisibility() == View.VISIBLE);
        tap(settings, R.id.ll_version_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("本次更新：v1.1.0", text(dialog.getWindow().getDecorView(), R.id.tv_new_version));
        // Tapping update must close the dialog, show the start-download toast and write the
        // package to cache/update.
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("开始下载", toast());
        File pack = new File(new File(settings.getCacheDir(), "update"), "alerts-1.1.0.apk");
        // "package 1.1.0" is 13 ASCII characters, so the download counts as complete once the file
        // reaches 13 bytes; a partial file stays shorter and keeps the wait going.
        waitFor("the new version downloaded", () -> pack.length() == "package 1.1.0".length());
    }

    @Test
    public void updateTapAfterAFailedVersionCheckShowsNoDialog() {
        // Makes the version-check endpoint fail, so the update tap has no version data to show.
        TestApp.failing("v1/system/app_version/check", 0);
        MainActivity main = meTab();
        tap(main, R.id.ll_setting);
        SettingActivity settings = next(SettingActivity.class);
        // Lets the failed check finish before the tap, so the assertion sees the state after the
        // failure rather than before the reply.
        TestApp.settle();
        tap(settings, R.id.ll_version_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever created or an earlier one exists but is not showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void feedbackSentAndKeptOnTheServer() {
        SettingActivity settings = settings("13800000032");
        tap(settings, R.id.ll_advice);
        AdviceActivity advice = next(AdviceActivity.class);
        assertFalse("commit is off while the advice is empty", advice.findViewById(R.id.tv_commit_advice).isClickable());
        type(advice, R.id.et_input_advice, "希望增加夜间模式");
        type(advice, R.id.input_email, "me@example.com");
        assertTrue(advice.findViewById(R.id.tv_commit_advice).isClickable());
        // Taking the count first makes the new entry the one at index before, even if the server
        // already held feedback.
        int before = server.state().feedback.size();
        tap(advice, R.id.tv_commit_advice);
        waitFor("the feedback", () -> server.state().feedback.size() == before + 1);
        LocalServer.Feedback sent = server.state().feedback.get(before);
        assertEquals("希望增加夜间模式", sent.content);
        assertEquals("me@example.com", sent.email);
        // The server records the sender's phone along with the content and email, which shows the
        // request went out as the logged-in user.
        assertEquals("13800000032", sent.phone);
        waitFor("the success toast", () -> "提交成功".equals(toast()));
        // A successful send clears the advice input.
        assertEquals("", text(advice, R.id.et_input_advice));
    }

    @Test
    public void logoutClearsTheLoginState() {
        SettingActivity settings = settings("13800000033");
        // The token saved at login. The server must know it before logout, so its removal below
        // means something.
        String token = SharedPreUtil.instance().getValue("user_token", "");
        assertTrue(server.state().tokens.containsKey(token));
        tap(settings, R.id.btn_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor("the logout", () -> !MeScreens.loggedIn());
        // Using null as the default shows the key is gone from SharedPreUtil, not just set to an
        // empty value.
        assertNull(SharedPreUtil.instance().getValue("user_token", null));
        assertFalse(server.state().tokens.containsKey(token));
        // Logout also clears the JPush alias, so pushes aimed at this user's alias stop reaching
        // the device.
        assertNull(JPushInterface.alias);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
        assertEquals("退出登录成功", toast());
    }
}
