package com.welrorix.alerts.main.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.me.view.MeFragment;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.util.SharedPreUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import wechatstub.WeChatStandIn;

import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the me-tab tests share: a logged-out start with the WeChat stand-in in place, starting the
 * screens the app asks for, typing, tapping, the top toast, and a phone login through LoginActivity.
 */
final class MeScreens {
    private MeScreens() {
    }

    /** The local server, nobody logged in, a first login ahead, and the WeChat stand-in in place. */
    static LocalServer reset() {
        LocalServer server = TestApp.server();
        SharedPreUtil.instance().saveValue("is_login", false);
        SharedPreUtil.instance().saveValue("user_token", null);
        SharedPreUtil.instance().saveValue("isFirstLogin", true);
        AlertApplication.iwxapi = new WeChatStandIn(RuntimeEnvironment.getApplication());
        return server;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity on its "me" tab. */
    static MainActivity meTab() {
        MainActivity main = main();
        tap(main, R.id.tab_me_layout);
        return main;
    }

    static View meView(MainActivity main) {
        return ((MeFragment) main.getSupportFragmentManager().findFragmentByTag("me_fragment")).getView();
    }

    /** The screen the app last asked for, which must be of the expected class. */
    static Intent started(Class<? extends Activity> expected) {
        TestApp.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) {
        return (T) start(started(expected));
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestApp.idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the newest top toast (UiUtil.showToast), or null. */
    static String toast() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : text(popup.getContentView(), R.id.tv_text);
    }

    static boolean loggedIn() {
        return SharedPreUtil.instance().getValue("is_login", false);
    }

    /** Asks for the server's SMS code on the login screen and logs in with it. */
    static void phoneLogin(LocalServer server, LoginActivity login, String phone) {
        type(login, R.id.et_input_phone_number, phone);
        tap(login, R.id.tv_get_captcha);
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(login, R.id.et_captcha, server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        tap(login, R.id.tv_login);
        waitFor("the login", MeScreens::loggedIn);
    }

    /** From the me tab's login row, a phone login; back on the me tab. */
    static MainActivity loggedInMeTab(LocalServer server, String phone) {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        phoneLogin(server, next(LoginActivity.class), phone);
        return main;
    }
}
