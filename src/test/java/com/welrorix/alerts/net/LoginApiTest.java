/*
 * Calls the app's Api through HttpRequest.instance() against the LocalServer that TestApp.server()
 * returns. One test logs in with the SMS code the server issued and then makes a token-bearing
 * user-info call. The other sends a wrong code and decrypts the 400 error body.
 */
package com.welrorix.alerts.net;

import com.google.gson.Gson;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.LoginReqBean;
import com.welrorix.alerts.bean.LoginResBean;
import com.welrorix.alerts.bean.UserInfoBean;
import com.welrorix.alerts.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.hutool.crypto.SecureUtil;
import localserver.LocalServer;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/**
 * The app's own network stack (HttpRequest, converters, interceptor) against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * Set in setUp and used only to read the SMS code the server issued for a phone.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Both tests build their phone-login request here, with loginWay "phone".
     */
    private static LoginReqBean phoneLogin(String phone, String code) {
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginWay("phone");
        bean.setPhone(phone);
        bean.setVerifyCode(code);
        return bean;
    }

    @Test
    public void smsCodeLoginThenTokenCall() throws Exception {
        Api api = HttpRequest.instance().api();
        String phone = "13800138000";
        // The captcha request must come first so that the server has a code for this phone; the
        // test takes body code 0 as success.
        assertEquals(0, api.getCaptcha(phone).execute().body().getCode());

        Response<LoginResBean> login = api.login(phoneLogin(phone, server.smsCode(phone))).execute();
        assertEquals(200, login.code());
        // saved as LoginActivity saves it; the interceptor sends it from then on
        SharedPreUtil.instance().saveValue("user_token", login.body().getToken());

        Response<UserInfoBean> profile = api.getUserInfo().execute();
        assertEquals(200, profile.code());
        // The expected nickname ends with the phone's last four digits, 8000.
        assertEquals("用户8000", profile.body().getNickName());
    }

    @Test
    public void wrongCodeGives400WithEncryptedMessage() throws Exception {
        Api api = HttpRequest.instance().api();
        String phone = "13900139000";
        api.getCaptcha(phone).execute();

        // Appending "1" makes the code one digit longer than the issued one, so it cannot match.
        Response<LoginResBean> login = api.login(phoneLogin(phone, server.smsCode(phone) + "1")).execute();
        assertEquals(400, login.code());
        // decrypted the way LoginActivity does it
        CodeMessageBean bean = new Gson().getAdapter(CodeMessageBean.class).fromJson(
                SecureUtil.aes(CustomJsonRespConverter.AES_KEY.getBytes()).decryptStrFromBase64(login.errorBody().string()));
        assertEquals("验证码错误", bean.getMessage());
    }
}
