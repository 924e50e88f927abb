/*
 * Tests the collection and track lists opened from the me tab. Data is seeded on the server
 * through the app's own HttpRequest API after a phone login, and the server then keeps it under
 * that phone. Each list's RecyclerView rows are awaited. Tapping a row is checked through the
 * intent it requests, and removals are checked on screen, in the server's per-phone state and on
 * the me tab. The helpers collect and track seed n items. repliesQueued reads HttpRequest's
 * private OkHttpClient by reflection, so it can wait for running calls to end without idling the
 * main looper.
 */
package com.welrorix.alerts.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.me.view.MineCollectActivity;
import com.welrorix.alerts.main.me.view.MineTrackActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.net.Api;
import com.welrorix.alerts.net.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import localserver.LocalServer;
import okhttp3.OkHttpClient;

import static com.welrorix.alerts.TestApp.row;
import static com.welrorix.alerts.TestApp.rows;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static com.welrorix.alerts.main.me.MeScreens.loggedInMeTab;
import static com.welrorix.alerts.main.me.MeScreens.meView;
import static com.welrorix.alerts.main.me.MeScreens.next;
import static com.welrorix.alerts.main.me.MeScreens.started;
import static com.welrorix.alerts.main.me.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections and my tracks: the list, opening a row, removing one. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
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
    public void collectionsOpenOneAndRemoveOne() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000021");
        Api api = HttpRequest.instance().api();
        // The first telegraph item is collected directly through the API, so the list opened below
        // has exactly one row.
        CompleteNewsBean news = api.getTelegraphList(null, 1).execute().body().getItems().get(0);
        String metadataId = news.getMetadata().getMetadataId();
        assertEquals(200, api.addCollect(new CollectRequestBean(news.getSource(), news.getSourceId(), metadataId)).execute().code());

        tap(main, R.id.ll_mine_collect);
        MineCollectActivity collect = next(MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        waitFor("my collection", () -> rows(list) == 1);
        assertEquals(news.getMetadata().getTitle(), text(row(list, 0), R.id.tv_title));
        row(list, 0).performClick();
        // started reads the requested intent without launching the detail screen, so the list
        // stays in front for the removal below.
        assertEquals(metadataId, started(NewsDetailActivity.class).getStringExtra("id"));

        // The row's collect icon removes the collection. The row, the empty view, the server's set
        // for this phone and the me tab count must all follow.
        row(list, 0).findViewById(R.id.iv_collect).performClick();
        waitFor("the row removed", () -> rows(list) == 0);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.empty_view).getVisibility());
        assertTrue(server.state().collections.get("13800000021").isEmpty());
        waitFor("the count on the me tab", () -> "0".equals(text(meView(main), R.id.tv_collect_num)));
    }

    @Test
    public void collectionEmptiedFromTheDetailShowsNoOldRow() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000023");
        collect(1);
        tap(main, R.id.ll_mine_collect);
        MineCollectActivity collect = next(MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        waitFor("my collection", () -> rows(list) == 1);
        row(list, 0).performClick();
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        // The wait holds until the detail's collect icon is clickable, and only then is it tapped.
        waitFor("the detail", () -> detail.findViewById(R.id.iv_collect).isClickable());
        detail.findViewById(R.id.iv_collect).performClick();
        waitFor("the reload", () -> collect.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    @Test
    public void twoCollectionsRemovedQuicklyBothGo() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000024");
        collect(2);
        tap(main, R.id.ll_mine_collect);
        RecyclerView list = next(MineCollectActivity.class).findViewById(R.id.recycler_view);
        waitFor("my collection", () -> rows(list) == 2);
        row(list, 0).findViewById(R.id.iv_collect).performClick();
        repliesQueued(); // the first reply waits on the main looper while the second row is tapped
        // The first reply is still unhandled when row 1 is tapped. Both collections must still be
        // gone, on screen and on the server.
        row(list, 1).findViewById(R.id.iv_collect).performClick();
        waitFor("both rows removed", () -> rows(list) == 0);
        assertTrue(server.state().collections.get("13800000024").isEmpty());
    }

    @Test
    public void tracksOpenOneAndCancelOne() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000022");
        Api api = HttpRequest.instance().api();
        // Tracks company c1 first, then person p1.
        for (String[] t : new String[][]{{"COMPANY", "c1"}, {"PERSONAGE", "p1"}}) {
            RequestTrackBean track = new RequestTrackBean();
            track.setType(t[0]);
            track.setRelationId(t[1]);
            assertEquals(200, api.postTrack(track).execute().code());
        }

        tap(main, R.id.ll_mine_track);
        MineTrackActivity mine = next(MineTrackActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor("my tracks", () -> rows(list) == 2);
        // Row 0 is p1, posted second, and row 1 is c1, posted first. Each row's content area opens
        // the matching detail screen with that id.
        row(list, 0).findViewById(R.id.ll_content).performClick();
        assertEquals("p1", started(PersonDetailActivity.class).getStringExtra("id"));
        row(list, 1).findViewById(R.id.ll_content).performClick();
        assertEquals("c1", started(CompanyDetailActivity.class).getStringExtra("id"));

        // Deleting row 0 cancels p1 and leaves c1 as the only track on the server. A success toast
        // is shown.
        row(list, 0).findViewById(R.id.ll_btn_delete).performClick();
        waitFor("the row removed", () -> rows(list) == 1);
        assertEquals(1, server.state().tracks.get("13800000022").size());
        assertEquals("c1", server.state().tracks.get("13800000022").get(0).relationId);
        assertEquals("取消追踪成功", MeScreens.toast());
    }

    @Test
    public void tracksEmptiedElsewhereShowNoOldRowAfterAPull() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000025");
        track(1);
        tap(main, R.id.ll_mine_track);
        MineTrackActivity mine = next(MineTrackActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor("my tracks", () -> rows(list) == 1);
        RequestTrackBean track = new RequestTrackBean();
        track.setType("COMPANY");
        track.setRelationId("c1");
        // cancelSub removes c1 on the server behind the list's back. The empty view and zero rows
        // must follow the pull triggered by autoRefresh.
        assertEquals(200, HttpRequest.instance().api().cancelSub(track).execute().code());
        ((SmartRefreshLayout) mine.findViewById(R.id.swipe_refresh_layout)).autoRefresh();
        waitFor("the refresh", () -> mine.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    @Test
    public void tracksLoadMoreFailureEndsTheLoadingRow() throws Exception {
        MainActivity main = loggedInMeTab(server, "13800000026");
        // Eleven tracks give a first page of ten rows, positions 0 to 9. Scrolling to position 10
        // reaches the row after them while the subscribe endpoint fails. That row must end up
        // showing the load-failed retry text.
        track(11);
        tap(main, R.id.ll_mine_track);
        RecyclerView list = next(MineTrackActivity.class).findViewById(R.id.recycler_view);
        waitFor("the first page", () -> rows(list) == 10);
        TestApp.failing("v1/user_center/subscribe", 0);
        list.scrollToPosition(10);
        waitFor("the failed page", () -> list.getLayoutManager().findViewByPosition(10) != null
                && "加载失败，请点我重试".equals(text(list.getLayoutManager().findViewByPosition(10))));
    }

    /** Collects the first n telegraph news of the server for the logged-in user. */
    private static void collect(int n) throws Exception {
        Api api = HttpRequest.instance().api();
        // The server is asked for n items. subList(0, n) throws if it returns fewer, so a short
        // reply fails here rather than later.
        List<CompleteNewsBean> news = api.getTelegraphList(null, n).execute().body().getItems();
        for (CompleteNewsBean one : news.subList(0, n)) {
            CollectRequestBean request = new CollectRequestBean(one.getSource(), one.getSourceId(), one.getMetadata().getMetadataId());
            assertEquals(200, api.addCollect(request).execute().code());
        }
    }

    /** Tracks the companies c1, c2, ... cn for the logged-in user. */
    private static void track(int n) throws Exception {
        for (int i = 1; i <= n; i++) {
            RequestTrackBean track = new RequestTrackBean();
            track.setType("COMPANY");
            track.setRelationId("c" + i);
            // Each post must answer 200, so a failed seed stops the test here instead of showing
            // up later as a wrong row count.
            assertEquals(200, HttpRequest.instance().api().postTrack(track).execute().code());
        }
    }

    /** Waits, without running the main looper, until the app's requests in flight have posted their replies to it. */
    private static void repliesQueued() throws Exception {
        // okHttpClient is private to HttpRequest, so it is read by reflection from
        // HttpRequest.instance().
        Field field = HttpRequest.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpRequest.instance());
        // Polls every 20 ms for at most 500 rounds, about 10 seconds. It returns without failing
        // even if calls are still running at that point.
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }
}
