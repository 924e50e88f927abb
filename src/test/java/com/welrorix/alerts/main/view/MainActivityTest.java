/*
 * Robolectric tests of the main screen. They check that the launcher intent opens MainActivity,
 * that the home and me tabs swap which fragment is visible, and that it takes two back presses to
 * finish. They also check that a destroyed main screen posts no "refresh_update_intelligence_num"
 * EventBus message over six simulated minutes, that a second toast closes the first, and that
 * BitmapUtil.zoomImg returns a usable bitmap. TestApp.server() runs before each test and
 * TestApp.settle() after it.
 */
package com.welrorix.alerts.main.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.BitmapUtil;
import com.welrorix.alerts.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit runs this after every test, passed or failed.
     */
    @After
    public void settle() {
        TestApp.settle();
    }

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void startsOnHomeSwitchesTabsAndExitsOnSecondBack() {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity, so
        // a missing launcher shows up as an exception at the next line rather than a failed
        // assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Both fragments are fetched once, so every later visibility check reads these same
        // instances.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home_fragment");
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("me_fragment");
        TestApp.idle();
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached and shown, so checking both fragments proves the switch.
        assertTrue(home.isVisible());
        assertFalse(me.isVisible());

        activity.findViewById(R.id.tab_me_layout).performClick();
        TestApp.idle();
        assertTrue(me.isVisible());
        assertFalse(home.isVisible());
        assertTrue(activity.findViewById(R.id.tab_me_layout).isSelected());

        activity.findViewById(R.id.tab_home_layout).performClick();
        TestApp.idle();
        assertTrue(home.isVisible());
        assertFalse(me.isVisible());

        // The same event is sent twice with no looper time passing between the presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Filled by onEvent only while this instance is registered, so it holds just the messages
     * posted after the teardown.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Test
    public void aClosedMainScreenPostsNoMorePeriodicRefreshes() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        // The activity is torn down before the subscriber registers, so anything posted during
        // startup is not counted.
        main.pause().stop().destroy();
        EventBus.getDefault().register(this);
        try {
            // Advances the main looper's clock by six minutes and runs each delayed message that
            // falls due, so a repeating task with a shorter delay would post at least once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        } finally {
            // Unregisters in finally so the test object does not stay subscribed to the shared
            // default bus, even if idling throws.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(events.contains("refresh_update_intelligence_num"));
    }

    @Test
    public void aSecondToastWithinItsTimeClosesTheFirst() {
        // Saved before the activity is built so the add tab leads to LoginActivity, which
        // TestApp.next then expects.
        SharedPreUtil.instance().saveValue("is_login", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.tap(main.findViewById(R.id.tab_add_layout));
        LoginActivity login = TestApp.next(main, LoginActivity.class);
        // no phone number: each tap on 获取验证码 shows a toast
        TestApp.tap(login.findViewById(R.id.tv_get_captcha));
        // The latest popup after the first tap is taken as the first toast.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestApp.tap(login.findViewById(R.id.tv_get_captcha));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two simulated seconds after the second tap, the first popup must already be closed.
        assertFalse(first.isShowing());
    }

    @Test
    public void zoomImgKeepsAPictureAtItsOwnSizeUsable() {
        // A 40x20 bitmap, copied as immutable; asking zoomImg for 40x20 must not give back a
        // recycled bitmap.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(BitmapUtil.zoomImg(picture, 40, 20).isRecycled());
        // A fresh copy is passed so this check does not depend on what the first call did to
        // picture; a 0x0 target must still yield a 40-pixel-wide, unrecycled bitmap.
        Bitmap kept = BitmapUtil.zoomImg(picture.copy(Bitmap.Config.ARGB_8888, false), 0, 0);
        assertEquals(40, kept.getWidth());
        assertFalse(kept.isRecycled());
    }
}
