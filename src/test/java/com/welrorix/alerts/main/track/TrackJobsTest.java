/*
 * Tests tracking from MainActivity's "+" tab against the LocalServer from TestApp.server(). Every
 * test starts in openAddTrack, which logs in by SMS code when the tab first opens LoginActivity,
 * then builds AddTrackActivity from the started intent. From there, tests pick a hot tag or
 * search, check the intent sent to TrackActivity (type, resourceId, shortName), and then the track
 * state on the server and on reopening, a failed state request, or the try-track preview. Popup
 * messages are read through popupText, and server tracks through tracked, which copies ids out
 * under the state's lock.
 */
package com.welrorix.alerts.main.track;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.search.view.SearchResultActivity;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.main.track.view.TrackActivity;
import com.welrorix.alerts.main.track.view.TryTrackActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.tap;
import static com.welrorix.alerts.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking from MainActivity's "+" tab (logging in first through LoginActivity): add track, track, try-track.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        // Kept because the tests read tokens and tracks and fetch the SMS code from it.
        server = TestApp.server();
    }

    @Test
    public void addTrackFromAHotTag() {
        AddTrackActivity add = openAddTrack();
        ViewGroup tags = add.findViewById(R.id.flow_layout);
        // The 8 hot tags come from the server, and the load page is hidden once they arrive.
        assertTrue(TestApp.idleUntil(() -> tags.getChildCount() == 8));
        assertEquals(View.GONE, add.findViewById(R.id.ll_load_page).getVisibility());
        assertEquals("星河半导体", text(tags.getChildAt(0)));

        tap(tags.getChildAt(0));
        Intent track = shadowOf(add).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        // A hot tag opens TrackActivity with type 1001 and the tag's id and short name.
        assertEquals(1001, track.getIntExtra("type", 0));
        assertEquals("c1", track.getStringExtra("resourceId"));
        assertEquals("星河半导体", track.getStringExtra("shortName"));
    }

    @Test
    public void addTrackFromASearchOpensTheTrackScreen() {
        AddTrackActivity add = openAddTrack();
        ((EditText) add.findViewById(R.id.et_input_keyword)).setText("启明");
        tap(add.findViewById(R.id.btn_next));
        SearchResultActivity results = next(add, SearchResultActivity.class);
        // fromWhere 2 marks a search that started from add-track; the search home uses 1.
        assertEquals(2, results.getIntent().getIntExtra("fromWhere", 0));

        // Takes the first fragment as the complex tab; this relies on the results screen adding it
        // first.
        View complex = results.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView persons = complex.findViewById(R.id.rv_person);
        assertTrue(TestApp.idleUntil(() -> persons.getChildCount() == 1));
        tap(persons.getChildAt(0));
        Intent track = shadowOf(results).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        // A person row from the search opens TrackActivity with type 1003 and that person's id and
        // name.
        assertEquals(1003, track.getIntExtra("type", 0));
        assertEquals("p3", track.getStringExtra("resourceId"));
        assertEquals("周启明", track.getStringExtra("shortName"));
    }

    @Test
    public void trackACompanyThenSeeItTrackedOnTheServerAndOnReopening() {
        AddTrackActivity add = openAddTrack();
        ViewGroup tags = add.findViewById(R.id.flow_layout);
        assertTrue(TestApp.idleUntil(() -> tags.getChildCount() == 8));
        tap(tags.getChildAt(1));
        Intent intent = shadowOf(add).getNextStartedActivity();
        // Built from the captured intent instead of through next, so the same intent can be reused
        // below to reopen the screen.
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        TextView now = track.findViewById(R.id.now_track);
        assertTrue(TestApp.idleUntil(() -> track.findViewById(R.id.ll_load_page).getVisibility() == View.GONE));
        assertEquals("立即追踪", now.getText().toString());
        assertEquals("换一家企业", text(track.findViewById(R.id.tv_change_text)));

        tap(now);
        // Finds the logged-in phone by looking up the stored token in the server's token map;
        // tracks are kept per phone.
        String phone = server.state().tokens.get(SharedPreUtil.instance().getValue("user_token", ""));
        // The second hot tag has id c3, so its appearance in this phone's tracks shows the track
        // reached the server.
        assertTrue(TestApp.idleUntil(() -> tracked(phone).contains("c3")));
        // Tracking also finishes the add-track screen, so that screen can't be used to track
        // twice.
        assertTrue(TestApp.idleUntil(add::isFinishing));
        assertEquals("追踪成功", popupText());

        // A fresh screen from the same intent must read the tracked state back: the manage label,
        // the tracked icon shown and try-track hidden.
        TrackActivity again = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        TextView manage = again.findViewById(R.id.now_track);
        assertTrue(TestApp.idleUntil(() -> "管理追踪".equals(manage.getText().toString())));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_have_track).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.try_track).getVisibility());
    }

    @Test
    public void trackScreenEndsLoadingAndSaysSoWhenItsStateCannotBeRead() {
        AddTrackActivity add = openAddTrack();
        ViewGroup tags = add.findViewById(R.id.flow_layout);
        assertTrue(TestApp.idleUntil(() -> tags.getChildCount() == 8));
        // Set before the tag tap so the new TrackActivity's request for its tracked state fails.
        TestApp.failing("v2/user_center/subscribe/exits", 0);
        tap(tags.getChildAt(0));
        TrackActivity track = next(add, TrackActivity.class);
        TestApp.waitFor("the load page to go", () -> track.findViewById(R.id.ll_load_page).getVisibility() == View.GONE);
        // On that failure the screen shows the request-failed popup.
        assertEquals("请求失败", popupText());
    }

    @Test
    public void tryTrackShowsThePreviewList() {
        AddTrackActivity add = openAddTrack();
        ViewGroup tags = add.findViewById(R.id.flow_layout);
        assertTrue(TestApp.idleUntil(() -> tags.getChildCount() == 8));
        tap(tags.getChildAt(0));
        TrackActivity track = next(add, TrackActivity.class);
        tap(track.findViewById(R.id.try_track));
        TryTrackActivity tryTrack = next(track, TryTrackActivity.class);
        // The try-track screen gets the type as the string "COMPANY", not the numeric type
        // TrackActivity received.
        assertEquals("COMPANY", tryTrack.getIntent().getStringExtra("type"));

        RecyclerView list = tryTrack.findViewById(R.id.recycler_view);
        // The preview lists 10 rows and hides its empty view.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(View.GONE, tryTrack.findViewById(R.id.empty_view).getVisibility());
        assertTrue(text(list.getChildAt(0).findViewById(R.id.tv_title)).length() > 0);
    }

    @Test
    public void emptySearchShowsTheToastAndEnterSearchesOnce() {
        AddTrackActivity add = openAddTrack();
        tap(add.findViewById(R.id.btn_next));
        // With no keyword, the next button only shows the please-enter popup and starts nothing.
        assertEquals("请输入搜索内容", popupText());
        assertNull(shadowOf(add).getNextStartedActivity());

        EditText input = add.findViewById(R.id.et_input_keyword);
        input.setText("星河");
        // A full down-and-up Enter press must start exactly one results screen; the final null
        // check shows the second event did not start another.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent results = shadowOf(add).getNextStartedActivity();
        assertEquals("星河", results.getStringExtra("text"));
        assertEquals(2, results.getIntExtra("fromWhere", 0));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** The "+" tab; when logged out it opens LoginActivity, where the test logs in by SMS code first. */
    private AddTrackActivity openAddTrack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_add_layout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The "+" tab opens LoginActivity when logged out; otherwise the intent already targets
        // AddTrackActivity.
        if (LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            String phone = "13900000606";
            ((EditText) login.findViewById(R.id.et_input_phone_number)).setText(phone);
            tap(login.findViewById(R.id.tv_get_captcha));
            // Waits for the SMS-sent popup before reading the code, so the server has issued it
            // for this phone.
            assertTrue(TestApp.idleUntil(() -> "短信已发送".equals(popupText())));
            ((EditText) login.findViewById(R.id.et_captcha)).setText(server.smsCode(phone));
            ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
            tap(login.findViewById(R.id.tv_login));
            // The login is done once SharedPreUtil's "is_login" flag turns true.
            assertTrue(TestApp.idleUntil(() -> SharedPreUtil.instance().getValue("is_login", false)));
            // Taps the tab again now that the user is logged in; this time it must start
            // AddTrackActivity.
            tap(main.findViewById(R.id.tab_add_layout));
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(AddTrackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddTrackActivity.class, intent).setup().get();
    }

    /**
     * Returns the relation ids of the phone's tracks, or an empty list when the phone has none.
     */
    private List<String> tracked(String phone) {
        List<String> ids = new ArrayList<>();
        // Holds the state object's monitor while copying, and returns the copy, so callers never
        // iterate the server's own list.
        synchronized (server.state()) {
            for (LocalServer.Track t : server.state().tracks.getOrDefault(phone, new ArrayList<>())) {
                ids.add(t.relationId);
            }
        }
        return ids;
    }

    private static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null while no popup has been shown, so the polling checks can keep waiting instead
        // of throwing.
        return popup == null ? null : text(popup.getContentView().findViewById(R.id.tv_text));
    }
}
