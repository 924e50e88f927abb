/*
 * Sends the three notification-click broadcasts (JPush, MiPush, Meizu) to this app's own package,
 * each with the same metadataId, and checks the activities they start. Before the broadcasts, the
 * activity manager's shadow is given no running processes. After each broadcast, the test checks
 * that MainActivity and NewsDetailActivity were started, that the detail got the id from the
 * payload, and that it shows the expected title. MeScreens is reset before each test and TestApp
 * settles after it.
 */
package com.welrorix.alerts.main.me;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static com.welrorix.alerts.main.me.MeScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A click on a JPush, MiPush or Meizu notification opens MainActivity, then the news it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * The one id used in every payload, so the same assertion on the detail's id extra covers each
     * push channel.
     */
    private static final String NEWS = "3575a9fd33e316c5c208715da0719b7f";
    /**
     * Gives {"metadataId":"<NEWS>"}, the payload the JPush and Meizu intents carry as a string;
     * MiPush carries the same key in a map instead.
     */
    private static final String JSON = "{\"metadataId\":\"" + NEWS + "\"}";

    @Before
    public void setUp() {
        MeScreens.reset();
    }

    @Test
    public void notificationClickOpensMainActivityAndTheNewsDetail() {
        // Used to make each broadcast explicit to this app through setPackage, so only its own
        // receivers get it.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // 应用在后台：点击通知先打开 MainActivity
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.emptyList());
        // Each channel puts the id in a different place: JPush in EXTRA_EXTRA as JSON, MiPush in a
        // MiPushMessage built from a one-entry map, Meizu in EXTRA_CONTENT as JSON.
        Intent[] clicks = {
                new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, JSON),
                new Intent(PushMessageReceiver.ACTION).putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_CLICKED)
                        .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(Collections.singletonMap("metadataId", NEWS))),
                new Intent(MzPushMessageReceiver.ACTION).putExtra(MzPushMessageReceiver.EXTRA_TYPE, MzPushMessageReceiver.TYPE_NOTIFICATION_CLICKED)
                        .putExtra(MzPushMessageReceiver.EXTRA_CONTENT, JSON)};
        for (Intent click : clicks) {
            RuntimeEnvironment.getApplication().sendBroadcast(click.setPackage(pkg));
            // Runs the receivers' queued work so the started activities can be read right after.
            TestApp.idle();
            // 最后打开的在前：新闻详情在 MainActivity 之上
            Activity detail = start(started(NewsDetailActivity.class));
            started(MainActivity.class);
            // The detail must get the payload's metadataId as its "id" extra, whichever channel
            // delivered it.
            assertEquals(NEWS, detail.getIntent().getStringExtra("id"));
            // Polls instead of asserting once, so a title that is filled in after the activity
            // starts still passes.
            waitFor("the news", () -> "存储芯片价格连续三个月回升".equals(text(detail, R.id.tv_title)));
        }
    }
}
