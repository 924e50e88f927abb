package com.welrorix.alerts.main.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.EditInfoActivity;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import localserver.LocalServer;
import wechatstub.WeChatStandIn;

import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static com.welrorix.alerts.main.me.MeScreens.loggedInMeTab;
import static com.welrorix.alerts.main.me.MeScreens.main;
import static com.welrorix.alerts.main.me.MeScreens.meTab;
import static com.welrorix.alerts.main.me.MeScreens.meView;
import static com.welrorix.alerts.main.me.MeScreens.next;
import static com.welrorix.alerts.main.me.MeScreens.phoneLogin;
import static com.welrorix.alerts.main.me.MeScreens.started;
import static com.welrorix.alerts.main.me.MeScreens.tap;
import static com.welrorix.alerts.main.me.MeScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: the profile, editing it, sharing the app, and the "+" tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        server = MeScreens.reset();
    }

    @Test
    public void profileAfterLogin() {
        MainActivity main = meTab();
        View me = meView(main);
        assertEquals("未登录", text(me, R.id.tv_name));
        // loggedInMeTab builds a new MainActivity, so the profile view must be fetched again from
        // it rather than reusing the one above.
        main = loggedInMeTab(server, "13800000011");
        View profile = meView(main);
        LocalServer.User user = server.state().users.get("13800000011");
        // The expected nickname is read from the server's user record. The row shows it only once
        // the profile reply arrives.
        waitFor("the profile", () -> user.nickName.equals(text(profile, R.id.tv_name)));
        // A new user has no tracks, no collections and no WeChat bound. After login the login row
        // is no longer clickable.
        assertEquals("已追踪0个数据源", text(profile, R.id.tv_track_num));
        assertEquals("0", text(profile, R.id.tv_collect_num));
        assertEquals("未绑定", text(profile, R.id.tv_has_wechat));
        assertFalse(profile.findViewById(R.id.ll_login).isClickable());
    }

    @Test
    public void plusOpensLoginWhenLoggedOutAndAddTrackWhenLoggedIn() {
        MainActivity main = main();
        tap(main, R.id.tab_add_layout);
        phoneLogin(server, next(LoginActivity.class), "13800000012");
        tap(main, R.id.tab_add_layout);
        started(AddTrackActivity.class);
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000013");
        View profile = meView(main);
        // Waiting for any name other than the logged-out text ensures the edit screen opens with
        // the server's nickname.
        waitFor("the profile", () -> !"未登录".equals(text(profile, R.id.tv_name)));
        tap(main, R.id.iv_edit_info);
        EditInfoActivity edit = next(EditInfoActivity.class);
        assertEquals(text(profile, R.id.tv_name), text(edit, R.id.et_user_nick_name));

        // Choosing the gallery in the avatar sheet must close the sheet and request an ACTION_PICK
        // for a result.
        tap(edit, R.id.ll_edit_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_chose_gallery).performClick();
        assertFalse(sheet.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 1600 by 1600 PNG is written to the cache dir as the picture the pick returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView avatar = edit.findViewById(R.id.user_avatar);
        Drawable before = avatar.getDrawable();
        // The file count is taken before the result, so the upload shows up as exactly one more
        // file on the server.
        int files = server.state().files.size();
        // receiveResult hands the edit screen this file's Uri as the pick's answer, which starts
        // the upload.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("the upload", () -> server.state().files.size() == files + 1);
        // The check compares drawable identity: any new drawable on the avatar ImageView counts as
        // the uploaded picture being shown.
        waitFor("the uploaded avatar shown", () -> avatar.getDrawable() != before);

        type(edit, R.id.et_user_nick_name, "新昵称");
        // The title bar's right button saves. The screen finishes after the save, so its
        // isFinishing is what is awaited.
        tap(edit, R.id.tv_title_bar_right);
        waitFor("the save", edit::isFinishing);
        LocalServer.User user = server.state().users.get("13800000013");
        assertEquals("新昵称", user.nickName);
        // The saved avatar must end with the key of one of the uploaded files. The assertion
        // message is the avatar value itself.
        assertTrue(user.avatar, server.state().files.keySet().stream().anyMatch(user.avatar::endsWith));
        waitFor("the new name on the me tab", () -> "新昵称".equals(text(profile, R.id.tv_name)));
    }

    @Test
    public void leavingTheMainScreenBeforeItsFeedsAndProfileLoad() {
        loggedInMeTab(server, "13800000014");
        ActivityController<MainActivity> main;
        // the server answers nothing while its state is held, so both feeds and the profile are still on their way
        synchronized (server.state()) {
            // The activity is set up and the looper is idled so its requests go out, then it is
            // destroyed while they are still unanswered. Once the lock is released, settle lets
            // the late replies arrive. The test has no assertions and passes if nothing throws.
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        TestApp.settle();
    }

    @Test
    public void sharingTheAppReachesWeChat() {
        MainActivity main = meTab();
        tap(main, R.id.ll_share_app);
        WeChatStandIn weChat = (WeChatStandIn) AlertApplication.iwxapi;
        assertEquals(1, weChat.shares.size());
        SendMessageToWX.Req share = weChat.shares.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("鲸准快报", share.message.title);
        assertEquals("https://download.example/app", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        next(WXEntryActivity.class);
        TestApp.idle();
        assertEquals("分享成功！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_notice)).getText().toString());
    }
}
