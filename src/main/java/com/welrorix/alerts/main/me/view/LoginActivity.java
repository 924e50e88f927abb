/*
 * Signs a user in with either a phone number plus SMS code or a WeChat authorisation, then stores
 * the returned profile and token in shared preferences, broadcasts the login over EventBus,
 * registers a push alias for the device brand and closes itself. Both paths end in loginRequest:
 * the phone path reaches it from login() after local checks, and the WeChat path reaches it from
 * the wechatLoginSuccess callback after the WeChat button hands this activity to WXManager. While
 * the isFirstLogin preference is still true, neither login button proceeds until the privacy
 * checkbox is ticked. A successful login turns that preference off.
 */
package com.welrorix.alerts.main.me.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.LoginReqBean;
import com.welrorix.alerts.bean.LoginResBean;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.CustomDownTimer;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.other.WXManager;
import com.welrorix.alerts.other.WeChatCallBack;
import com.welrorix.alerts.util.AppUtil;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WeChatCallBack so that WXManager can report the WeChat outcome through the three
 * callback methods at the end of the class.
 */
public class LoginActivity extends BaseActivity implements WeChatCallBack {

    @BindView(R.id.et_input_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ib_clean)
    ImageButton phoneClean;
    @BindView(R.id.view_line_one)
    View lineOne;
    @BindView(R.id.view_line_two)
    View lineTwo;
    @BindView(R.id.ib_clean_two)
    ImageButton captchaClean;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.cb_agree_privacy)
    CheckBox cbAgreePrivacy;// 同意隐私政策的复选框
    @BindView(R.id.ll_agreement)
    LinearLayout agreementLayout;

    /**
     * Read once in initView, with a default of true, so a fresh install shows the agreement row.
     * It is not re-read after a successful login, because the activity closes at that point.
     */
    private boolean isFirstLogin; // 是否为首次登录
    /**
     * Created once in initView with tvGetCaptcha as its view. It is restarted on each valid
     * captcha request and cancelled in onDestroy.
     */
    private CustomDownTimer timer;
    private Dialog dialog;

    /**
     * The cast requires that context is an Activity. Any other Context starts the activity and
     * then throws ClassCastException before the transition is applied.
     */
    public static void toMySelf(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        ((Activity)context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.getPaint().setFakeBoldText(true);// 设置字体加粗
        tvLogin.getPaint().setFakeBoldText(true);
        tvGetCaptcha.getPaint().setFakeBoldText(true);
        UiUtil.setEditTextListener(etPhoneNumber, phoneClean, lineOne);
        UiUtil.setEditTextListener(etCaptcha, captchaClean, lineTwo);

        StatusBarUtil.setColor(this, Color.parseColor("#8567c4"), 0);

        // While this stays true the agreement row is visible and onViewClicked checks
        // cbAgreePrivacy. Once a login saves false, the row is gone and the checkbox is ignored.
        isFirstLogin = SharedPreUtil.instance().getValue("isFirstLogin", true);
        if (isFirstLogin) {
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            agreementLayout.setVisibility(View.GONE);
        }

        // A single timer instance is kept so that onDestroy can cancel whatever countdown is
        // running.
        timer = new CustomDownTimer(tvGetCaptcha, 60200, 1000);
        dialog = UiUtil.getLoadingDialog(context, false);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCaptcha after the activity is
        // destroyed.
        timer.cancel();
    }

    @OnClick({R.id.tv_get_captcha, R.id.tv_login, R.id.iv_close, R.id.ll_wechat_login, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_policy: // 跳转到隐私政策
                CommonWebViewActivity.toMySelf(context,
                        "file:///android_asset/new_user_privacy_agreement.html",
                        "服务协议及隐私政策",
                        true);
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_get_captcha:
                getCaptcha();
                break;
            case R.id.tv_login:
                // For example, with isFirstLogin true and the box unticked, only the toast shows
                // and no request is sent. The WeChat case below applies the same gate.
                if (isFirstLogin && !cbAgreePrivacy.isChecked()) {
                    UiUtil.showToast(context, "请阅读并同意《用户服务协议及隐私政策》", rootView, 0xff8068be, 2);
                } else {
                    login();
                }
                break;
            case R.id.ll_wechat_login:// 微信登录
                if (isFirstLogin && !cbAgreePrivacy.isChecked()) {
                    UiUtil.showToast(context, "请阅读并同意《用户服务协议及隐私政策》", rootView, 0xff8068be, 2);
                } else {
                    // Dismissed in wechatFirstLogin, wechatLoginFailure and when the login request ends.
                    dialog.show();
                    WXManager.getInstance().wxAccessLogin(this);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // Hides the soft keyboard before validating, so the toast is not covered.
        UiUtil.isShowSoftKeyboard(context, etCaptcha, false);
        String phoneNumber = etPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_phone_number), rootView, 0xff8068be, 2);
            return;
        }

        // An invalid number is cleared from the field here, whereas login() keeps the text and
        // only shows the toast.
        if (!CommonUtil.isRightPhoneNumber(phoneNumber)) {
            etPhoneNumber.setText("");
            UiUtil.showToast(context, getResources().getString(R.string.wrong_phone_number), rootView, 0xff8068be, 2);
            return;
        }

        // The countdown starts before the request is sent, so it keeps running even if onFailure
        // fires.
        timer.start();
        requestCaptcha(phoneNumber);
    }

    private void requestCaptcha(String phone) {
        HttpRequest.instance().api().getCaptcha(phone).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Only HTTP 200 is examined. Body code 0 shows the sent toast and code 1 shows the
                // failure toast, while any other body code or HTTP status shows nothing.
                if (response.code() == 200) {
                    CodeMessageBean bean = response.body();
                    if (bean.getCode() == 0) {
                        UiUtil.showToast(context, "短信已发送", rootView, 0xff8068be, 1);
                    } else if (bean.getCode() == 1) {
                        UiUtil.showToast(context, "请求失败", rootView, 0xff8068be, 2);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                UiUtil.showToast(context, "请求失败", rootView, 0xff8068be, 2);
            }
        });
    }

    /**
     * 手机验证码登录
     */
    public void login() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_phone_number), rootView, 0xff8068be, 2);
            return;
        }

        if (!CommonUtil.isRightPhoneNumber(phoneNumber)) {
            UiUtil.showToast(context, getResources().getString(R.string.wrong_phone_number), rootView, 0xff8068be, 2);
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_captcha), rootView, 0xff8068be, 2);
            return;
        }

        // Only a minimum length is checked: "123" is rejected with wrong_captcha, while "1234" or
        // any longer code goes to the server.
        if (captcha.length() < 4) {
            UiUtil.showToast(context, getResources().getString(R.string.wrong_captcha), rootView, 0xff8068be, 2);
            return;
        }

        // The phone path sends null for the WeChat token and openId, with the login way set to
        // "phone".
        loginRequest(null, null , phoneNumber, captcha, "phone");
    }

    /**
     * 登录请求
     * @param phone
     * @param verifyCode
     */
    private void loginRequest(String accessToken, String openId , String phone, String verifyCode, String loginWay) {
        LoginReqBean bean = new LoginReqBean();
        bean.setLoginWay(loginWay);
        bean.setPhone(phone);
        bean.setAccessToken(accessToken);
        bean.setOpenId(openId);
        bean.setVerifyCode(verifyCode);
        HttpRequest.instance().api().login(bean).enqueue(new Callback<LoginResBean>() {
            @Override
            public void onResponse(Call<LoginResBean> call, Response<LoginResBean> response) {
                // Dismisses the dialog on every response status, including those that leave the
                // screen without a message.
                dialog.dismiss();
                if (response.code() == 200) {
                    // Each profile field is written under its own preference key, and other
                    // screens read these keys, for example is_login in MeFragment.
                    SharedPreUtil.instance().saveValue("is_login", true);
                    LoginResBean bean = response.body();
                    SharedPreUtil.instance().saveValue("user_token", bean.getToken());
                    SharedPreUtil.instance().saveValue("user_id", bean.getPushId());
                    SharedPreUtil.instance().saveValue("user_phone", bean.getPhone());
                    SharedPreUtil.instance().saveValue("user_nick_name", bean.getNickName());
                    SharedPreUtil.instance().saveValue("user_avatar", bean.getAvatar());
                    SharedPreUtil.instance().saveValue("user_subscribe_num", bean.getSubscribeNum());
                    SharedPreUtil.instance().saveValue("user_collect_num", bean.getCollectNum());

                    // Once a login succeeds, later openings of this screen hide the agreement row
                    // and skip the checkbox gate.
                    SharedPreUtil.instance().saveValue("isFirstLogin", false);

                    // 通知其他页面：刷新数据、已登录、用户可查看
                    EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));
                    // MeFragment handles already_login by re-reading is_login and fetching the
                    // profile. The other two events are not handled by the code shown.
                    EventBus.getDefault().post(new MessageEvent("already_login"));
                    EventBus.getDefault().post(new MessageEvent("user_can_look"));

                    // The push alias is registered from the fresh response before onBackPressed
                    // closes the screen.
                    initPush(bean);
                    onBackPressed();
                } else if (response.code() == 400) { // 解密并显示错误信息
                    Gson gson = new Gson();
                    TypeAdapter<CodeMessageBean> typeAdapter = gson.getAdapter(CodeMessageBean.class);
                    if (response.errorBody() != null) {
                        try {
                            CodeMessageBean bean = typeAdapter.fromJson(SecureUtil.aes(CustomJsonRespConverter.AES_KEY.getBytes())
                                    .decryptStrFromBase64(response.errorBody().string()));
                            UiUtil.showToast(context, bean.getMessage(), rootView, 0xff8068be, 2);
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResBean> call, Throwable t) {
                dialog.dismiss();
                UiUtil.showToast(context, "请求失败", rootView, 0xff8068be, 2);
            }
        });
    }

    /**
     * 登录后，绑定用户信息，开始推送
     * @param bean
     */
    private void initPush(LoginResBean bean) {
        String alias = "";

        // The selector is the constant 3, so the prod_ branch always runs. For example, push id 42
        // becomes the alias prod_42.
        switch (3) {
            case 1: // 开发环境
                alias = "dev_" + bean.getPushId();
                break;
            case 2: // 测试环境
                alias = "test_" + bean.getPushId();
                break;
            case 3: // 生产环境
                alias = "prod_" + bean.getPushId();
                break;
        }
        SharedPreUtil.instance().saveValue("push_alias", alias);
        Log.e("推送别名：", alias);
        String deviceBrand = AppUtil.getDeviceBrand();
        // 按手机品牌选择推送通道
        if ("Xiaomi".equals(deviceBrand) || "xiaomi".equals(deviceBrand)) {
            MiPushClient.setAlias(context, alias, null);
        } else if ("Meizu".equals(deviceBrand)) {
            // Meizu push is switched on first and the alias is subscribed afterwards, with both
            // calls using the push id from PushManager.getPushId.
            PushManager.switchPush(context, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER",
                    PushManager.getPushId(context), 0, true);
            PushManager.subScribeAlias(context, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER", PushManager.getPushId(context), alias);
        } else if ("Huawei".equals(deviceBrand)) {
            // This branch connects to HMS and, on result 0, requests a token. The alias is saved
            // in preferences but not sent over this channel.
            HMSAgent.connect(LoginActivity.this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    if (rst == 0) {
                        getToken();
                    }
                }
            });
        } else {
            // The int argument is JPush's sequence number for this alias operation.
            JPushInterface.setAlias(context, 100, alias);
        }
    }

    /**
     * 华为推送
     */
    private void getToken() {
        // 获取token
        com.huawei.android.hms.agent.HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                // Only a zero result is logged, and any other code is dropped without a message.
                if (rtnCode == 0) {
                    Log.e("华为推送getToken","code="+rtnCode);
                }
            }
        });
    }

    /**
     * 微信登录成功
     * @param accessToken
     */
    @Override
    public void wechatLoginSuccess(String accessToken, String openId) {
        // Logs in with the WeChat access token and openId; phone and code stay null.
        loginRequest(accessToken, openId, null, null, "wechat");
    }

    /**
     * 首次登录，微信授权成功
     * @param accessToken
     * @param openId
     * @param nickName
     * @param avatarUrl
     */
    @Override
    public void wechatFirstLogin(String accessToken, String openId, String nickName, String avatarUrl) {
        // Closes the dialog shown by the WeChat button before handing the WeChat credentials and
        // profile to the phone-binding screen.
        dialog.dismiss();
        BindPhoneActivity.toMySelf(context, accessToken, openId, nickName, avatarUrl);
    }

    /**
     * 微信登录失败
     * @param errorMsg
     */
    @Override
    public void wechatLoginFailure(String errorMsg) {
        // Shows the error text from WXManager and closes the loading dialog opened by the WeChat
        // button.
        UiUtil.showToast(context, errorMsg, rootView, 0xff8068be, 2);
        dialog.dismiss();
    }

}
