package com.welrorix.alerts.main.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home_fragment");
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("me_fragment");
        TestApp.idle();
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

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
