/*
 * Completes sign-in by phone number and SMS code, optionally linking an external account whose
 * accessToken, openId, nick name and avatar arrive as intent extras. getCaptcha validates the
 * number, starts the countdown on the code button and asks the server to send a code. login
 * validates the number and code, and loginRequest then posts them together with any token. A 200
 * reply stores the session in SharedPreUtil, posts an already_login event over EventBus and closes
 * the screen. A 400 reply carries an encrypted error body that is decoded to show the server's
 * message.
 */
package com.welrorix.alerts.main.me.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.LoginReqBean;
import com.welrorix.alerts.bean.LoginResBean;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.CustomDownTimer;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.wechat_avator)
    CircleImageView wechatAvator;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.et_input_phone_number)
    EditText etInputNum;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    private CustomDownTimer timer;
    private String nickName, avatarUrl, accessToken, openId;

    /**
     * The caller must pass an Activity, as the context is cast to apply the transition. Null or
     * empty extras are allowed, and an empty token makes the login go by phone.
     */
    public static void toMySelf(Context context, String accessToken, String openId, String nickName, String avatarUrl) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openId", openId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatarUrl", avatarUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created once per screen, so the start in getCaptcha and the cancel in onDestroy act on
        // the same instance.
        timer = new CustomDownTimer(tvGetCaptcha, 60200L, 1000L);
        Intent intent = getIntent();
        if (intent != null) {
            accessToken = intent.getStringExtra("accessToken");
            openId = intent.getStringExtra("openId");
            nickName = intent.getStringExtra("nickName");
            avatarUrl = intent.getStringExtra("avatarUrl");

            // Without a nick name the layout's own text stays, and without an avatar URL the
            // default person image is loaded.
            if (!TextUtils.isEmpty(nickName)) {
                tvNickName.setText(nickName);
            }

            if (!TextUtils.isEmpty(avatarUrl)) {
                UiUtil.loadImage(wechatAvator, avatarUrl);
            } else {
                UiUtil.loadImage(wechatAvator, R.drawable.default_person);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that getCaptcha started once the screen is destroyed.
        timer.cancel();
    }

    @OnClick({R.id.iv_close, R.id.tv_get_captcha, R.id.tv_now_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_get_captcha:
                getCaptcha();
                break;
            case R.id.tv_now_bind:
                login();
                break;
        }
    }

    public void getCaptcha() {
        // Hides the keyboard before validating, whatever the outcome.
        UiUtil.isShowSoftKeyboard(context, etInputNum, false);
        String phone = etInputNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_phone_number), rootView, 0xff8068be, 3);
        } else if (!CommonUtil.isRightPhoneNumber(phone)) {
            // An invalid number is cleared so it must be retyped, while an empty one only produces
            // the toast.
            etInputNum.setText("");
            UiUtil.showToast(context, getResources().getString(R.string.wrong_phone_number), rootView, 0xff8068be, 2);
        } else {
            // The countdown starts before the request is sent and keeps running whether or not the
            // SMS is delivered.
            timer.start();
            requestCaptcha(phone);
        }
    }

    private void requestCaptcha(String phone) {
        HttpRequest.instance().api().getCaptcha(phone).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Only body codes 0 and 1 show a message. Non-200 responses show nothing.
                if (response.code() == 200) {
                    CodeMessageBean bean = response.body();
                    if (bean.getCode() == 0) {
                        UiUtil.showToast(context, "短信已发送", rootView, 0xff8068be, 1);
                    } else if (bean.getCode() == 1) {
                        UiUtil.showToast(context, "短信发送失败", rootView, 0xff8068be, 2);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                UiUtil.showToast(context, "短信发送失败", rootView, 0xff8068be, 2);
            }
        });
    }

    public void login() {
        String phone = etInputNum.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty number, bad number, empty code,
        // then a code under 4 characters. For example, 123 is rejected while 1234 goes to the
        // server. Unlike getCaptcha, this path does not clear a bad number.
        if (TextUtils.isEmpty(phone)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_phone_number), rootView, 0xff8068be, 3);
        } else if (!CommonUtil.isRightPhoneNumber(phone)) {
            UiUtil.showToast(context, getResources().getString(R.string.wrong_phone_number), rootView, 0xff8068be, 2);
        } else if (TextUtils.isEmpty(captcha)) {
            UiUtil.showToast(context, getResources().getString(R.string.empty_captcha), rootView, 0xff8068be, 3);
        } else if (captcha.length() < 4) {
            UiUtil.showToast(context, getResources().getString(R.string.wrong_captcha), rootView, 0xff8068be, 2);
        } else {
            loginRequest(phone, captcha);
        }
    }

    private void loginRequest(String phone, String captcha) {
        LoginReqBean bean = new LoginReqBean();
        // The login way follows accessToken alone: empty or absent gives phone, and anything else
        // gives wechat. The token and openId are sent either way, possibly as null.
        bean.setLoginWay(TextUtils.isEmpty(accessToken) ? "phone" : "wechat");
        bean.setPhone(phone);
        bean.setVerifyCode(captcha);
        bean.setAccessToken(accessToken);
        bean.setOpenId(openId);
        HttpRequest.instance().api().login(bean).enqueue(new Callback<LoginResBean>() {
            @Override
            public void onResponse(Call<LoginResBean> call, Response<LoginResBean> response) {
                if (response.code() == 200) {
                    LoginResBean bean = response.body();
                    // Session values are written before the event is posted, so subscribers that
                    // read them on receipt see the new login. user_id takes the push id from the
                    // reply.
                    SharedPreUtil.instance().saveValue("is_login", true);
                    SharedPreUtil.instance().saveValue("user_token", bean.getToken());
                    SharedPreUtil.instance().saveValue("user_id", bean.getPushId());
                    SharedPreUtil.instance().saveValue("user_phone", bean.getPhone());
                    SharedPreUtil.instance().saveValue("user_nick_name", bean.getNickName());
                    SharedPreUtil.instance().saveValue("user_avatar", bean.getAvatar());
                    SharedPreUtil.instance().saveValue("user_subscribe_num", bean.getSubscribeNum());
                    SharedPreUtil.instance().saveValue("user_collect_num", bean.getCollectNum());
                    EventBus.getDefault().post(new MessageEvent("already_login"));
                    onBackPressed();
                } else if (response.code() == 400) {
                    // Only a 400 with a body shows the server message. Other codes show nothing.
                    Gson gson = new Gson();
                    // The adapter parses the decrypted JSON directly into a CodeMessageBean.
                    TypeAdapter<CodeMessageBean> adapter = gson.getAdapter(CodeMessageBean.class);
                    // errorBody may be null. Its string() call reads and closes the stream, so the
                    // text can be read only once.
                    if (response.errorBody() != null) {
                        try {
                            // error body is AES encrypted and Base64 encoded
                            String encrypted = response.errorBody().string();
                            // The key is the constant held by CustomJsonRespConverter, and
                            // getBytes uses the platform default charset, which is UTF-8 on
                            // Android.
                            String key = CustomJsonRespConverter.AES_KEY;
                            AES aes = SecureUtil.aes(key.getBytes());
                            // decryptStrFromBase64 first decodes the Base64 text, then decrypts it
                            // and returns the plaintext as a string.
                            String json = aes.decryptStrFromBase64(encrypted);
                            CodeMessageBean bean = adapter.fromJson(json);

                            UiUtil.showToast(context, bean.getMessage(), rootView, 0xff8068be, 2);

                        } catch (IOException | RuntimeException e) {
                            // Read, decrypt or parse errors are only logged, and no toast appears.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResBean> call, Throwable t) {
                // Only transport failures reach here, because HTTP error codes arrive in
                // onResponse.
                UiUtil.showToast(context, "请求失败", rootView, 0xff8068be, 2);
            }
        });
    }
}
