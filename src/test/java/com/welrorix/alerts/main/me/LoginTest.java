package com.welrorix.alerts.main.me;

import android.os.Build;

import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.BindPhoneActivity;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import localserver.LocalServer;
import wechatstub.WeChatStandIn;

import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static com.welrorix.alerts.main.me.MeScreens.loggedIn;
import static com.welrorix.alerts.main.me.MeScreens.meTab;
import static com.welrorix.alerts.main.me.MeScreens.meView;
import static com.welrorix.alerts.main.me.MeScreens.next;
import static com.welrorix.alerts.main.me.MeScreens.phoneLogin;
import static com.welrorix.alerts.main.me.MeScreens.tap;
import static com.welrorix.alerts.main.me.MeScreens.toast;
import static com.welrorix.alerts.main.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Phone and WeChat login from the me tab, binding a phone on a first WeChat login, and push after login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        // Every test starts logged out, with no token, isFirstLogin true and a new WeChatStandIn.
        // The agreement checks and the bind-phone path below depend on that.
        server = MeScreens.reset();
    }

    @Test
    public void phoneLoginWithTheServersCodeAfterItsChecks() {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        LoginActivity login = next(LoginActivity.class);

        // With the agreement box unchecked, the login tap stops at the agreement toast. The other
        // checks are then met one at a time, so each error toast is seen in turn: empty number, a
        // number the app rejects, then a captcha the app rejects.
        tap(login, R.id.tv_login);
        assertEquals("请阅读并同意《用户服务协议及隐私政策》", toast());
        tap(login, R.id.cb_agree_privacy);
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.empty_phone_number), toast());
        type(login, R.id.et_input_phone_number, "12345678901");
        tap(login, R.id.tv_get_captcha);
        assertEquals(login.getString(R.string.wrong_phone_number), toast());
        // A rejected number is wiped from the input rather than kept for editing, so the next type
        // starts from empty.
        assertEquals("", text(login, R.id.et_input_phone_number));
        type(login, R.id.et_input_phone_number, "13800000001");
        type(login, R.id.et_captcha, "123");
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.wrong_captcha), toast());
        // None of the rejected attempts may set is_login.
        assertFalse(loggedIn());

        // phoneLogin reads the real code from the server and waits for is_login before returning,
        // so the checks below see the stored session.
        phoneLogin(server, login, "13800000001");
        assertTrue(login.isFinishing());
        assertFalse(SharedPreUtil.instance().getValue("isFirstLogin", true));
        // The stored user_id must be the server's id for this phone, and the stored token must be
        // one the server has issued.
        assertEquals(server.state().users.get("13800000001").id, SharedPreUtil.instance().getValue("user_id", ""));
        assertNotNull(server.state().tokens.get(SharedPreUtil.instance().getValue("user_token", "")));
        // 之后的登录不再要求勾选协议
        tap(main, R.id.ll_login);
        assertEquals(android.view.View.GONE, next(LoginActivity.class).findViewById(R.id.ll_agreement).getVisibility());
    }

    @Test
    public void firstWeChatLoginBindsAPhoneThenTheBoundUserLogsInDirectly() {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.cb_agree_privacy);
        tap(login, R.id.ll_wechat_login);
        next(WXEntryActivity.class);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(text(bind, R.id.tv_nick_name).startsWith("微信用户"));
        type(bind, R.id.et_input_phone_number, "13800000002");
        tap(bind, R.id.tv_get_captcha);
        // The code can be read from the server only after the get-captcha request has reached it,
        // hence the wait before typing it.
        waitFor("the SMS code", () -> server.smsCode("13800000002") != null);
        type(bind, R.id.et_captcha, server.smsCode("13800000002"));
        tap(bind, R.id.tv_now_bind);
        waitFor("the login", MeScreens::loggedIn);
        assertTrue(bind.isFinishing());
        assertNotNull(server.state().users.get("13800000002").openId);
        // The WeChat row on the me tab changes to bound only after the profile reply arrives, so
        // it is polled.
        waitFor("the profile", () -> "已绑定".equals(text(meView(main), R.id.tv_has_wechat)));

        // 同一微信账号再次登录：已绑定，直接登录；断网时提示失败并收起加载框
        SharedPreUtil.instance().saveValue("is_login", false);
        LoginActivity.toMySelf(main);
        LoginActivity again = next(LoginActivity.class);
        tap(again, R.id.cb_agree_privacy);
        // TestApp.failing makes the v1/user/login call fail for this attempt. The app must show
        // its request-failed toast and dismiss the loading dialog. failing(null, 0) clears the
        // failure before the retry.
        TestApp.failing("v1/user/login", 0);
        tap(again, R.id.ll_wechat_login);
        next(WXEntryActivity.class);
        waitFor("the failure", () -> "请求失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestApp.failing(null, 0);
        tap(again, R.id.ll_wechat_login);
        next(WXEntryActivity.class);
        waitFor("the login", MeScreens::loggedIn);
        assertTrue(again.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The direct login reuses the user created by the binding, not a new one.
        assertEquals(server.state().users.get("13800000002").id, SharedPreUtil.instance().getValue("user_id", ""));
    }

    @Test
    public void bindingAnsweredWithAnUnreadableErrorPageStaysOnTheBindScreen() {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.cb_agree_privacy);
        tap(login, R.id.ll_wechat_login);
        next(WXEntryActivity.class);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_input_phone_number, "13800000005");
        type(bind, R.id.et_captcha, "1234");
        TestApp.failing("v1/user/login", 400);
        tap(bind, R.id.tv_now_bind);
        // settle rather than waitFor, because there is no change to wait for: the assertions check
        // that nothing happened.
        TestApp.settle();
        assertFalse(loggedIn());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void weChatErrorReplyEndsTheLoginWithItsMessage() {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.cb_agree_privacy);
        ((WeChatStandIn) AlertApplication.iwxapi).account = null; // 微信回调里没有 code
        tap(login, R.id.ll_wechat_login);
        next(WXEntryActivity.class);
        waitFor("the failure", () -> "missing code".equals(toast()));
        assertFalse(loggedIn());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pushAliasAfterLoginAndHuaweiTokenOnTheServer() {
        MainActivity main = meTab();
        tap(main, R.id.ll_login);
        phoneLogin(server, next(LoginActivity.class), "13800000003");
        String alias = "prod_" + server.state().users.get("13800000003").id;
        assertEquals(alias, JPushInterface.alias);
        assertEquals(alias, SharedPreUtil.instance().getValue("push_alias", ""));

        // With the build brand changed, a second login must register a token on the server under
        // the HUAWEI source for that phone, with a sourceId.
        ShadowBuild.setBrand("Huawei");
        // Logging out locally lets the same MainActivity open the login screen again for a second
        // user.
        SharedPreUtil.instance().saveValue("is_login", false);
        tap(main, R.id.ll_login);
        phoneLogin(server, next(LoginActivity.class), "13800000004");
        // The token reaches the server asynchronously after login, so it is polled instead of
        // asserted at once.
        waitFor("the Huawei token", () -> server.state().pushTokens.stream()
                .anyMatch(t -> "HUAWEI".equals(t.source) && "13800000004".equals(t.phone) && t.sourceId != null));
    }
}
