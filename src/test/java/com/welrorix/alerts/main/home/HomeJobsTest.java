/*
 * Robolectric tests start MainActivity against TestApp's local server and check the home tab's two
 * feeds, its header rows (hottest, hot tracks, newspaper), news detail with its web page,
 * collecting and sharing. Fixtures come from a handful of helpers. logIn writes a user, a token
 * and tracks into the server state and stores matching preferences. child and list dig fragments
 * and their RecyclerViews out of the activity. items reads the adapter's live data, and row counts
 * header positions before scrolling to a data row. Failures are staged with TestApp.failing, and
 * waits run the main looper through TestApp.waitFor.
 */
package com.welrorix.alerts.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.home.view.HomeFragment;
import com.welrorix.alerts.main.home.view.HotTrackActivity;
import com.welrorix.alerts.main.home.view.IntelligenceFragment;
import com.welrorix.alerts.main.home.view.JingFirstNewsActivity;
import com.welrorix.alerts.main.home.view.MostHotActivity;
import com.welrorix.alerts.main.home.view.TelegraphFragment;
import com.welrorix.alerts.main.home.view.TelegraphShareActivity;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.search.view.NewSearchActivity;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.BitmapUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.started;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs, from MainActivity against the local server: the two feeds, the header rows (hottest, hot tracks,
 * newspaper), news detail and its web page, collect, share; and the paging, error and login rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        // Build.BRAND is set to a neutral value before each test; the news detail test overrides
        // it, and this puts it back for the next test.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "robolectric");
        // Every test begins logged out, with is_login false and an empty token stored, until it
        // calls logIn itself.
        logIn(null);
    }

    @Test
    public void homeHostsBothFeedsShowsTheUnreadBadgeAndOpensSearch() {
        // This user tracks company c1, which gives the intelligence feed news to show.
        logIn("13900000001", "c1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = child(main, HomeFragment.class);
        RecyclerView intelligence = list(child(home, IntelligenceFragment.class).getView());
        waitFor("intelligence feed", () -> items(intelligence).size() > 0);
        RecyclerView feed = telegraph(main);
        waitFor("telegraph feed", () -> items(feed).size() > 0);

        View badge = main.findViewById(R.id.tv_msg_num);
        // Posting this EventBus event asks the home screen to refresh the unread count, which is
        // what makes the badge appear.
        EventBus.getDefault().post(new MessageEvent("refresh_update_intelligence_num"));
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(((TextView) badge).getText().toString()) > 0);

        main.findViewById(R.id.ll_tab_intelligence).performClick();
        // The intelligence tab is page 1 of the main pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor("badge cleared", () -> badge.getVisibility() == View.GONE);
        // Opening the tab must also record a read time for this user on the server.
        assertTrue(server.state().readAt.get("13900000001") > 0);

        main.findViewById(R.id.ll_search).performClick();
        started(main, NewSearchActivity.class);
    }

    @Test
    public void telegraphFeedPagesByLastIdAndStopsOnAShortPage() {
        RecyclerView list = telegraph(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Pages hold 10 items.
        waitFor("first page", () -> items(list).size() == 10);
        scrollToEnd(list);
        waitFor("second page", () -> items(list).size() == 20);
        // Item 10 is the first of page two. It follows the last item of page one, so the feed
        // pages by the last id it has rather than by page number.
        assertEquals("n22", items(list).get(10).getId()); // the news after the first page's last one (n23)
        // Pages three and four bring 10 and then 8 items, ending at 30 and 38.
        for (int want : new int[]{30, 38}) {
            scrollToEnd(list);
            waitFor(want + " items", () -> items(list).size() == want);
        }
        scrollToEnd(list); // the 8-item page ended paging: nothing more is asked for
        assertEquals(38, items(list).size());
        // The last adapter position is the load-more footer, which shows its end-of-list text once
        // a short page has arrived.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("没有更多了", ((TextView) last).getText().toString());
    }

    @Test
    public void intelligenceFeedShowsTrackedNewsOrTheEmptyView() {
        logIn("13900000002", "c5");
        View page = child(child(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class),
                IntelligenceFragment.class).getView();
        waitFor("tracked news", () -> items(list(page)).size() > 0);
        for (CompleteNewsBean bean : items(list(page))) {
            // Each item's relations must include c5, the only entity this user tracks; the item's
            // title becomes the failure message.
            assertTrue(bean.getMetadata().getTitle(), bean.getMetadata().getRelation().stream().anyMatch(r -> "c5".equals(r.getResourceId())));
        }
        // One tracked entity gives a subscribe count of one.
        waitFor("subscribe count", () -> "1".equals(text(page, R.id.tv_subscribe_num)));

        // A user with no tracks; a new MainActivity is built so the feed loads again for that
        // user.
        logIn("13900000003");
        View empty = child(child(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class),
                IntelligenceFragment.class).getView();
        waitFor("empty view", () -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.tv_add_track).performClick();
        // The fragment view's context is the hosting activity, so the started intent is checked
        // there.
        started((Activity) empty.getContext(), AddTrackActivity.class);
    }

    @Test
    public void headerRowsOpenHottestHotTracksAndTheNewspaper() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        waitFor("feed", () -> items(feed).size() > 0);

        main.findViewById(R.id.rl_most_hot).performClick();
        Activity hottest = next(main, MostHotActivity.class);
        RecyclerView hot = hottest.findViewById(R.id.recycler_view);
        waitFor("hottest list", () -> items(hot).size() == 8);
        for (CompleteNewsBean bean : items(hot)) {
            // Every item in the hottest list must carry the hot flag 1.
            assertEquals(1, bean.getHasHot());
        }

        main.findViewById(R.id.rl_hot_track).performClick();
        Activity ranking = next(main, HotTrackActivity.class);
        RecyclerView rank = ranking.findViewById(R.id.recycler_view);
        // The ranking is read off the adapter count, not items, because its data are
        // CommonListBean rather than news.
        waitFor("ranking", () -> rank.getAdapter().getItemCount() == 10);
        CommonListBean top = (CommonListBean) ((BaseQuickAdapter<?, ?>) rank.getAdapter()).getData().get(0);
        assertEquals("1", text(row(rank, 0), R.id.tv_rank));
        assertEquals(top.shortName, text(row(rank, 0), R.id.tv_title));
        row(rank, 0).performClick();
        // Type 1001 must open company detail and any other type person detail, each with the
        // entity's resourceId as the id extra.
        assertEquals(top.resourceId, started(ranking, top.type == 1001 ? CompanyDetailActivity.class : PersonDetailActivity.class)
                .getStringExtra("id"));

        main.findViewById(R.id.rl_jing_first_news).performClick();
        Activity paper = next(main, JingFirstNewsActivity.class);
        ViewPager pager = paper.findViewById(R.id.view_pager);
        waitFor("dates", () -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // each date's page asks after 500 ms
        // The newspaper's loading page goes once its data have arrived.
        waitFor("newspaper", () -> paper.findViewById(R.id.load_page).getVisibility() == View.GONE);
        assertEquals("2025年03月", text(paper.getWindow().getDecorView(), R.id.tv_year_month));
        // The first tab indicator's first child must show the day of the first date.
        assertEquals("07", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) paper.findViewById(R.id.ll_tab_indicator))
                .getChildAt(0)).getChildAt(0)).getText().toString());
        View day = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        waitFor("first date", () -> text(day, R.id.tv_time).equals("2025-03-07"));
        assertEquals("星河半导体股价创年内新高，远帆科技获纳入港股通", text(day, R.id.tv_title));
        // For the first date the page must hold two IPO rows, at least one hot row, and 8 news
        // items in its main list.
        assertEquals(2, ((RecyclerView) day.findViewById(R.id.ipo_recycler)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) day.findViewById(R.id.hot_recycler)).getAdapter().getItemCount() > 0);
        assertEquals(8, ((BaseQuickAdapter<?, ?>) list(day).getAdapter()).getData().size());
    }

    @Test
    public void newsDetailShowsTitleSourceTagsAndOpensTheOriginalLink() {
        // a Meizu device reads the same "id" extra as every other brand
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Meizu");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        waitFor("feed", () -> items(feed).size() > 2);
        // Row 2 in feed order is asked for so that the test reaches an item with a link to open.
        row(feed, 2).performClick(); // n32, n31, n30: the third has an original link
        Activity detail = next(main, NewsDetailActivity.class);
        waitFor("detail", () -> detail.findViewById(R.id.load_page).getVisibility() == View.GONE);
        View root = detail.getWindow().getDecorView();
        assertEquals("医疗器械集采范围扩大", text(root, R.id.tv_title));
        assertEquals("数据来源：健康时报", text(root, R.id.tv_resource));
        android.view.ViewGroup tags = detail.findViewById(R.id.flow_layout);
        assertEquals(2, tags.getChildCount());
        assertEquals("医疗健康", ((TextView) tags.getChildAt(0)).getText().toString());

        detail.findViewById(R.id.tv_check).performClick();
        Activity web = next(detail, CommonWebViewActivity.class);
        // Tapping the check button must load the news item's own link in the web view; the shadow
        // records the last URL loaded.
        assertEquals("https://news.example/n30.html", shadowOf(webView(web)).getLastLoadedUrl());
        // The shadow web view fires no page callbacks of its own, so the test calls onPageFinished
        // by hand to make the screen hide its loading layout.
        shadowOf(webView(web)).getWebViewClient().onPageFinished(webView(web), "https://news.example/n30.html");
        assertEquals(View.GONE, web.findViewById(R.id.ll_load_layout).getVisibility());
        web.findViewById(R.id.iv_back).performClick();
        // The back button finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void collectThenUncollectFromTheListAndFromTheDetail() {
        // A logged-in user with no tracks, used only to collect.
        logIn("13900000004");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        waitFor("feed", () -> items(feed).size() > 0);
        CompleteNewsBean first = items(feed).get(0);
        // The server stores collections by metadata id, so that id is what collected looks for.
        String mid = first.getMetadata().getMetadataId();
        row(feed, 0).findViewById(R.id.iv_collect).performClick();
        // The bean's flag flips between 1 when collected and 2 when not collected, and the test
        // checks it in both states.
        waitFor("collected", () -> collected("13900000004").contains(mid) && first.getHasCollect() == 1);
        row(feed, 0).findViewById(R.id.iv_collect).performClick();
        waitFor("uncollected", () -> !collected("13900000004").contains(mid) && first.getHasCollect() == 2);

        row(feed, 0).performClick();
        Activity detail = next(main, NewsDetailActivity.class);
        waitFor("detail", () -> detail.findViewById(R.id.load_page).getVisibility() == View.GONE);
        detail.findViewById(R.id.iv_collect).performClick();
        waitFor("collected from the detail", () -> collected("13900000004").contains(mid));
        // The second tap on the detail screen waits until the first reply has been applied.
        TestApp.settle(); // the reply reaches the screen before the second tap
        detail.findViewById(R.id.iv_collect).performClick();
        waitFor("uncollected from the detail", () -> !collected("13900000004").contains(mid));
    }

    @Test
    public void shareCardIsSavedAsAnImageFile() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        waitFor("feed", () -> items(feed).size() > 0);
        row(feed, 0).findViewById(R.id.iv_share).performClick();
        Activity share = next(main, TelegraphShareActivity.class);
        assertEquals(items(feed).get(0).getMetadata().getTitle(), text(share.getWindow().getDecorView(), R.id.tv_title));
        // Deleting the file first means a non-zero length can only come from this save.
        File png = new File(BitmapUtil.getDiskCacheDir(), "img/share.png");
        png.delete();
        share.findViewById(R.id.ll_save_img).performClick();
        assertTrue(png.length() > 0);
        // After saving, the share screen finishes itself.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFailedDetailKeepsTheLoadingPageAndCollectingLoggedOutOpensLogin() {
        Activity missing = start(detailIntent("no-such-news"));
        // A second detail screen with a real id shows when replies have arrived; idling then lets
        // the missing id's reply land as well.
        Activity detail = start(detailIntent("5bc2d87f3a6c66e356e54cd11e5978c3"));
        waitFor("detail", () -> detail.findViewById(R.id.load_page).getVisibility() == View.GONE);
        TestApp.idle();
        // The failed detail keeps its loading page, and its collect button stays unclickable.
        assertEquals(View.VISIBLE, missing.findViewById(R.id.load_page).getVisibility());
        assertFalse(missing.findViewById(R.id.iv_collect).isClickable());

        detail.findViewById(R.id.iv_collect).performClick();
        // Still logged out from setUp, collecting on a loaded detail opens LoginActivity instead.
        started(detail, LoginActivity.class);
    }

    @Test
    public void tappingARowWithoutMetadataIsIgnoredInEachFeed() {
        logIn("13900000005", "c1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        RecyclerView intelligence = list(child(child(main, HomeFragment.class), IntelligenceFragment.class).getView());
        waitFor("feeds", () -> items(feed).size() > 0 && items(intelligence).size() > 0);
        main.findViewById(R.id.rl_most_hot).performClick();
        Activity hottest = next(main, MostHotActivity.class);
        RecyclerView hot = hottest.findViewById(R.id.recycler_view);
        waitFor("hottest list", () -> items(hot).size() > 0);
        // Each list gets a blank bean at position 0, then a refresh and a tap on that row. The
        // feeds are hosted in main and the hottest list in its own activity, so both activities
        // are checked below.
        for (RecyclerView list : new RecyclerView[]{feed, intelligence, hot}) {
            items(list).add(0, new CompleteNewsBean()); // an item whose metadata is missing, as the adapter allows
            list.getAdapter().notifyDataSetChanged();
            row(list, 0).performClick();
        }
        TestApp.idle();
        // No activity started from either host means the blank rows' taps were ignored.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(hottest).getNextStartedActivity());
    }

    @Test
    public void aFailedNextPageOfEitherFeedIsAskedForAgainFromTheFooter() {
        logIn("13900000006", "c1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = telegraph(main);
        waitFor("first page", () -> items(feed).size() == 10);
        // The failure is staged only after the first page, so that only the next-page request
        // meets it.
        TestApp.failing("v1/telegraphs/home", 0);
        scrollToEnd(feed);
        waitFor("failed footer", () -> "加载失败，请点我重试".equals(footer(feed)));
        // Settling before the footer tap lets the retry reach the server normally, as the waits
        // that follow expect.
        TestApp.settle();
        // The failed footer is the last adapter position, and tapping it asks for the same page
        // again.
        feed.getLayoutManager().findViewByPosition(feed.getAdapter().getItemCount() - 1).performClick();
        waitFor("second page", () -> items(feed).size() == 20);

        main.findViewById(R.id.ll_tab_intelligence).performClick();
        RecyclerView intelligence = list(child(child(main, HomeFragment.class), IntelligenceFragment.class).getView());
        waitFor("tracked news", () -> items(intelligence).size() == 10);
        TestApp.failing("v1/advices/user", 500);
        scrollToEnd(intelligence);
        // Load-more on this feed is posted with a 500 ms delay, so the clock is run past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // load-more asks after 500 ms
        waitFor("failed footer", () -> "加载失败，请点我重试".equals(footer(intelligence)));
        TestApp.settle();
        intelligence.getLayoutManager().findViewByPosition(intelligence.getAdapter().getItemCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // This user's tracked news runs to 11 items, so the retried page brings just one.
        waitFor("the rest of the tracked news", () -> items(intelligence).size() == 11);
    }

    @Test
    public void aFailedRefreshOfTheHottestListLetsTheNextPullThrough() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_most_hot).performClick();
        Activity hottest = next(main, MostHotActivity.class);
        RecyclerView hot = hottest.findViewById(R.id.recycler_view);
        waitFor("hottest list", () -> items(hot).size() == 8);
        SmartRefreshLayout pull = hottest.findViewById(R.id.swipe_refresh_layout);
        TestApp.failing("v1/hotfeed/home", 0);
        // autoRefresh returns true when it starts a refresh, and this first pull meets the staged
        // failure.
        assertTrue(pull.autoRefresh());
        TestApp.settle();
        // The second pull can only start if the failed refresh ended.
        assertTrue("a new pull starts a refresh", pull.autoRefresh());
        // The list is back at rest when its translationY returns to zero.
        waitFor("refreshed", () -> hot.getTranslationY() == 0);
        // The successful refresh leaves the same 8 items.
        assertEquals(8, items(hot).size());
    }

    @Test
    public void theNewspaperShowsItsEmptyViewWhenTheDatesFailAndEndsAFailedRefresh() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.failing("v1/newspaper/date_key", 0);
        main.findViewById(R.id.rl_jing_first_news).performClick();
        Activity failed = next(main, JingFirstNewsActivity.class);
        // When the dates request fails the screen must swap its loading page for the empty view.
        waitFor("empty view", () -> failed.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.load_page).getVisibility());
        TestApp.settle();

        main.findViewById(R.id.rl_jing_first_news).performClick();
        Activity paper = next(main, JingFirstNewsActivity.class);
        ViewPager pager = paper.findViewById(R.id.view_pager);
        waitFor("dates", () -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // each date's page asks after 500 ms
        View day = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        waitFor("first date", () -> text(day, R.id.tv_time).equals("2025-03-07"));
        TestApp.settle();
        SmartRefreshLayout pull = day.findViewById(R.id.swipe_refresh_layout);
        // The failure prefix covers the newspaper paths, so this day page's refresh fails.
        TestApp.failing("v1/newspaper/", 500);
        assertTrue(pull.autoRefresh());
        TestApp.settle();
        assertTrue("a new pull starts a refresh", pull.autoRefresh());
        waitFor("refreshed", () -> list(day).getTranslationY() == 0);
        // After the failed and then the successful refresh, the page still shows its first date.
        assertEquals("2025-03-07", text(day, R.id.tv_time));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as a fresh user of the local server tracking the given entities (c = company, p = person); null logs out. */
    private void logIn(String phone, String... tracked) {
        // With a phone, a user is written into the server state, using the phone as id, phone
        // number and nickname. A token made from the phone maps back to that user, and the user's
        // track list is replaced. The lock on state keeps these writes together against the
        // server's threads.
        if (phone != null) {
            LocalServer.State state = server.state();
            synchronized (state) {
                LocalServer.User user = new LocalServer.User();
                user.id = phone;
                user.phone = phone;
                user.nickName = phone;
                state.users.put(phone, user);
                state.tokens.put("token-" + phone, phone);
                List<LocalServer.Track> tracks = new ArrayList<>();
                for (String id : tracked) {
                    LocalServer.Track track = new LocalServer.Track();
                    // Ids starting with "p" become person tracks (1003) and any others company
                    // tracks (1001).
                    track.type = id.startsWith("p") ? 1003 : 1001;
                    track.relationId = id;
                    track.time = System.currentTimeMillis();
                    tracks.add(track);
                }
                state.tracks.put(phone, tracks);
            }
        }
        // These preferences are what the app reads for the login state; logging out stores an
        // empty token.
        SharedPreUtil.instance().saveValue("is_login", phone != null);
        SharedPreUtil.instance().saveValue("user_token", phone == null ? "" : "token-" + phone);
    }

    /**
     * Copies the user's collected metadata ids under the state lock; a user with none gives an
     * empty list.
     */
    private List<String> collected(String phone) {
        List<String> mids = new ArrayList<>();
        synchronized (server.state()) {
            for (LocalServer.Collect c : server.state().collections.getOrDefault(phone, new ArrayList<>())) {
                mids.add(c.metadataId);
            }
        }
        return mids;
    }

    /**
     * Builds the detail intent directly, so a test can open any id, including one the server
     * lacks.
     */
    private static Intent detailIntent(String id) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", id);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Object host, Class<F> cls) {
        List<Fragment> fragments = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager().getFragments()
                : ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView telegraph(Activity main) {
        // The telegraph feed's list sits in TelegraphFragment inside HomeFragment.
        return list(child(child(main, HomeFragment.class), TelegraphFragment.class).getView());
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<CompleteNewsBean> items(RecyclerView list) {
        return ((BaseQuickAdapter<CompleteNewsBean, ?>) list.getAdapter()).getData();
    }

    /** The row of data item index, scrolled into view. */
    private static View row(RecyclerView list, int index) {
        // Leading positions whose view type is not 0 are counted as headers. For example, with two
        // headers, data index 2 is adapter position 4.
        int headers = 0;
        while (list.getAdapter().getItemViewType(headers) != 0) {
            headers++;
        }
        list.scrollToPosition(headers + index);
        // Idling lets the scroll lay out the row before its holder is looked up.
        TestApp.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(headers + index);
        assertNotNull("row " + index + " is not shown", holder);
        return holder.itemView;
    }

    /** The text of the list's last row, the load-more footer once a page has more to ask for. */
    private static String footer(RecyclerView list) {
        // Returns null while the last view is not a TextView, so waits keep polling until the
        // footer shows text.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last position and idling lets the load-more footer come into view,
        // which is how the tests ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.idle();
    }

    private static android.webkit.WebView webView(Activity web) {
        // The web_view id may sit on a container, so the actual WebView is searched for beneath
        // it.
        return find(web.findViewById(R.id.web_view), android.webkit.WebView.class);
    }

    /**
     * A depth-first, pre-order search that returns the first view of the class, or null when no
     * view matches.
     */
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
