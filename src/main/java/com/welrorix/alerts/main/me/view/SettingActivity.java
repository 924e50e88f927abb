/*
 * Backs the settings screen: it reads the stored login flag and the push value passed by the
 * caller, shows or hides the logout button, and asks the server for version info as soon as the
 * views are set up. Version fields cached from that reply decide what a tap on the version row
 * does: it either shows a toast or opens an update dialog that hands the download URL to the
 * version-checker library. Toggling the notification switch sends the new push setting to the
 * server and flips the switch back if the call fails. Logout clears local login state, notifies
 * other screens through EventBus, and removes the push alias from three push services. The
 * EventBus subscription lets a login made elsewhere reveal the logout button while this screen is
 * open.
 */
package com.welrorix.alerts.main.me.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.ReqChangeAvatarNameBean;
import com.welrorix.alerts.bean.UpdateBean;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.CustomDialog;
import com.welrorix.alerts.widget.TitleBar;
import com.meizu.cloud.pushsdk.PushManager;
import com.suke.widget.SwitchButton;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    @BindView(R.id.switch_notification_button)
    SwitchButton switchNotification;
    @BindView(R.id.tv_has_new_version)
    TextView tvHasNewVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Push value from the caller. 1 shows the switch on; any other value, including the -1 default
     * for a missing extra, shows it off.
     */
    private int hasPush;

    /**
     * Mirrors the stored is_login flag. It gates the switch's server call and the advice row, and
     * is changed by the login event and by logout.
     */
    private boolean isLogin;
    /**
     * This and the fields below are filled only by a 200 reply in versionUpdate. Until then they
     * keep Java defaults, so isNewVersion is 0 and the version row ignores taps.
     */
    private String downLoadUrl;
    /**
     * A value of 1 makes the dialog's cancel button close this screen as well.
     */
    private int isForceUpdate;
    private String newVersion;
    private String updateContent;
    private DownloadBuilder builder;
    /**
     * 1 means already up to date and 2 means a newer version exists, as the reply handler and the
     * click handler check.
     */
    private int isNewVersion;
    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to.
     */
    private Dialog dialog;


    /**
     * The context must be an Activity, because the cast for the transition animation throws
     * ClassCastException otherwise.
     */
    public static void toMySelf(Context context, int hasPush) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("hasPush", hasPush);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the already_login event can reach this screen at
        // any point while it exists. Unregistering there keeps the default bus from holding the
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only already_login is handled; other MessageEvent strings are ignored.
        if ("already_login".equals(event.getMessage())) {
            isLogin = true;
            btnLoginOut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("设置");
        Intent intent = getIntent();

        if (intent != null) {
            hasPush = intent.getIntExtra("hasPush", -1);
        }

        isLogin = SharedPreUtil.instance().getValue("is_login", false);
        if (isLogin) {
            btnLoginOut.setVisibility(View.VISIBLE);
        } else {
            btnLoginOut.setVisibility(View.GONE);
        }

        if (hasPush == 1) {
            switchNotification.setChecked(true);
        } else {
            switchNotification.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so setting the starting state
        // sends no request. When logged out, toggling changes only the local switch.
        switchNotification.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isLogin) {
                    notificationManager(isChecked);
                }
            }
        });

        // Starts the async version check. Its reply decides whether the new-version marker shows
        // and what the version row does.
        versionUpdate();
    }

    /**
     * 获取最新版本并更新
     */
    private void versionUpdate() {
        String currentVersion = CommonUtil.getAPPVersionName(context);

        tvCurrentVersion.setText("v" + currentVersion);

        HttpRequest.instance().api().updateVersion(currentVersion).enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                if (response.code() == 200) {
                    UpdateBean updateBean = response.body();
                    // Turns escaped slashes back into plain ones, e.g. a\/b.apk becomes a/b.apk.
                    downLoadUrl = updateBean.getDownloadUrl().replace("\\/", "/");
                    isForceUpdate = updateBean.getIsUpdate();
                    newVersion = updateBean.getVersion();
                    // Turns the two-character text backslash-n into a real line break, so the
                    // dialog shows separate lines.
                    updateContent = updateBean.getContent().replace("\\n", "\n");
                    isNewVersion = updateBean.getIsNewVersion();
                    if (isNewVersion == 2) {//2=有新版本
                        tvHasNewVersion.setVisibility(View.VISIBLE);

                    } else {
                        tvHasNewVersion.setVisibility(View.GONE);

                    }
                } else if (response.code() == 400) {
                    // A 400 reply carries an AES-encrypted, Base64-encoded JSON body. It is
                    // decrypted with the converter's shared key and parsed as a code and message
                    // pair.
                    TypeAdapter<CodeMessageBean> adapter = new Gson().getAdapter(CodeMessageBean.class);

                    if (response.errorBody() != null) {
                        try {
                            CodeMessageBean errorBean = adapter.fromJson(SecureUtil.aes(CustomJsonRespConverter.AES_KEY.getBytes())
                                    .decryptStrFromBase64(response.errorBody().string()));
                            // Only an inner code of 400 hides the marker; any other code leaves it
                            // unchanged.
                            if (errorBean.getCode() == 400) {
                                tvHasNewVersion.setVisibility(View.GONE);
                            }
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }

            // Network failures are ignored, so the version fields keep their defaults and the
            // version row does nothing.
            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {
            }
        });
    }

    /**
     * 弹出提示升级的dialog
     */
    private void showUpdateDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        // Outside touches do not close the dialog, so the user must pick cancel or update.
        dialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvUpdate = contentView.findViewById(R.id.tv_update);
        TextView tvNewVersion = contentView.findViewById(R.id.tv_new_version);
        TextView tvUpdateContent = contentView.findViewById(R.id.tv_update_content);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        UiUtil.setBlodText(tvTitle);
        tvNewVersion.setText("本次更新：v" + newVersion);
        tvUpdateContent.setText(updateContent);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For a forced update, declining also closes the settings screen.
                if (isForceUpdate == 1) {
                    finish();
                }
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtil.showToast(context, "开始下载", rootView, getResources().getColor(R.color.purple), 3);
                dialog.dismiss();

                loadApp();
            }
        });
        dialog.setContentView(contentView);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // The width is the screen width less 50 pixels, e.g. 1080 px gives a 1030 px dialog, and y
        // adds a 30 px vertical offset.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 50;
        layoutParams.y = 30;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void loadApp() {
        // Download-only mode skips the library's own version request and uses the cached URL. It
        // downloads again even if a file exists and starts without asking. Progress shows only as
        // a notification, because the downloading and failure dialogs are off.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData())
                .setForceRedownload(true)
                .setDirectDownload(true)
                .setShowNotification(true)
                .setShowDownloadingDialog(false)
                .setShowDownloadFailDialog(false);
        builder.executeMission(context);
    }


    /**
     * Only the download URL comes from the server reply; the title and content are fixed text.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("更新");
        uiData.setDownloadUrl(downLoadUrl);
        uiData.setContent("更新内容");
        return uiData;
    }


    /**
     * 修改推送开关，请求失败时恢复开关状态
     */
    public void notificationManager(boolean isChecked) {
        // The push value goes through the profile-change request, with hasPush set to 1 for on or
        // 2 for off.
        ReqChangeAvatarNameBean reqChangeAvatarNameBean = new ReqChangeAvatarNameBean();

        if (isChecked) {
            reqChangeAvatarNameBean.setHasPush(1);
        } else
            reqChangeAvatarNameBean.setHasPush(2);

        HttpRequest.instance().api().
                changeAvatarAndName(reqChangeAvatarNameBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Any non-200 status, or a transport failure below, puts the switch back to its
                // previous state so it matches the server.
                if (response.code() != 200) {
                    switchNotification.setChecked(!isChecked);
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
                switchNotification.setChecked(!isChecked);
            }
        });
    }

    @OnClick({R.id.btn_login_out, R.id.ll_version_update, R.id.ll_advice, R.id.ll_privacy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_login_out:
                // Logout needs confirmation; only the positive button calls loginOut.
                new CustomDialog.Builder()
                        .context(context)
                        .content("退出登录后将有部分功能不能使用\n确定要退出登录吗？")
                        .positiveText("退出登录")
                        .negativeText("取消")
                        .click(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    loginOut();
                                }
                            }
                        })
                        .build()
                        .show();
                break;

            case R.id.ll_version_update:
                // While isNewVersion is still 0, because no reply came or it failed, a tap does
                // nothing.
                if (isNewVersion == 1) {//1=已是最新版本
                    UiUtil.showToast(context, "已是最新版本", rootView, 0xff8068be, 3);
                } else if (isNewVersion == 2) {//2=有新版本
                    showUpdateDialog();
                }
                break;

            case R.id.ll_advice:
                // Feedback needs an account, so logged-out users are sent to login instead.
                if (isLogin) {
                    AdviceActivity.toMySelf(context);
                } else {
                    LoginActivity.toMySelf(context);
                }
                break;

            case R.id.ll_privacy:
                CommonWebViewActivity.toMySelf(context, "file:///android_asset/new_user_privacy_agreement.html",
                        "服务协议及隐私政策", true);
                break;

        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        HttpRequest.instance().api().loginOut().enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Local state changes only after the server confirms with 200. On any other status
                // or on failure, the user stays logged in.
                if (response.code() == 200) {
                    isLogin = false;

                    SharedPreUtil.instance().saveValue("is_login", isLogin);
                    btnLoginOut.setVisibility(View.GONE);

                    // Asks other screens to reload their data now that the user is logged out.
                    EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));

                    EventBus.getDefault().post(new MessageEvent("update_mine_data"));

                    SharedPreUtil.instance().saveValue("user_token", null);
                    UiUtil.showToast(context, "退出登录成功", rootView, 0xff8068be, 1);

                    // The alias saved for push registration, or an empty string if none was
                    // stored. It is removed from each push service below.
                    String namePush = SharedPreUtil.instance().getValue("push_alias", "");

                    ///////////////////小米
                    MiPushClient.unsetAlias(context, namePush, null);

                    MiPushClient.resumePush(context, null);

                    //////////////////////魅族
                    PushManager.unSubScribeAlias(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY",
                            PushManager.getPushId(context), namePush);

                    ////////////////////////极光
                    JPushInterface.deleteAlias(context, 100);

                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void loadData() {

    }
}
