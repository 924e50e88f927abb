/*
 * Drives search from MainActivity's search entry through three screens: NewSearchActivity with hot
 * words and a comma-separated "search_history" preference, NowSearchActivity with suggestions, and
 * SearchResultActivity with complex, company and person fragments. The static helpers chain in
 * that order: openSearchHome taps the entry, type sets text that hands off to suggestions, search
 * presses Enter to reach results, and fragment looks up a result tab's view by class. Most checks
 * poll with TestApp.idleUntil or waitFor, because lists and tags fill after the server answers.
 * The company tab's paging is checked through its load-more row, including a failed page and
 * paging again after a refresh.
 */
package com.welrorix.alerts.main.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.search.view.NewSearchActivity;
import com.welrorix.alerts.main.search.view.NowSearchActivity;
import com.welrorix.alerts.main.search.view.SearchCompanyFragment;
import com.welrorix.alerts.main.search.view.SearchComplexFragment;
import com.welrorix.alerts.main.search.view.SearchPersonFragment;
import com.welrorix.alerts.main.search.view.SearchResultActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.util.SharedPreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.tap;
import static com.welrorix.alerts.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home tab's search entry: search home, suggestions, results by tab, a row opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    @After
    public void settle() {
        TestApp.settle();
    }


    @Before
    public void setUp() {
        // Starts the local server the screens query. No handle is kept, since these tests only
        // read the UI.
        TestApp.server();
    }

    @Test
    public void searchHomeShowsHotWordsAndHistoryAndClearsIt() {
        // History is kept as one comma-separated string and shown in the same order.
        SharedPreUtil.instance().saveValue("search_history", "远帆,星河");
        NewSearchActivity home = openSearchHome();
        ViewGroup hot = home.findViewById(R.id.tf_hot_search);
        // The hot tags come from the server, so this polls until all 8 are added.
        assertTrue(TestApp.idleUntil(() -> hot.getChildCount() == 8));
        assertEquals("星河半导体", text(hot.getChildAt(0)));
        assertEquals(View.GONE, home.findViewById(R.id.load_page).getVisibility());
        ViewGroup history = home.findViewById(R.id.tf_history_search);
        assertEquals(2, history.getChildCount());
        assertEquals("远帆", text(history.getChildAt(0)));

        // Tapping the second history chip searches for that word directly; fromWhere 1 marks a
        // start from the search home.
        tap(history.getChildAt(1));
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals("星河", result.getStringExtra("text"));
        assertEquals(1, result.getIntExtra("fromWhere", 0));

        tap(home.findViewById(R.id.ll_delete));
        assertEquals(View.GONE, home.findViewById(R.id.ll_history_search).getVisibility());
        assertEquals(0, history.getChildCount());
        // The "x" default proves the key now holds an empty string instead of being removed.
        assertEquals("", SharedPreUtil.instance().getValue("search_history", "x"));
    }

    @Test
    public void historyShowsAtMostFifteenWords() {
        // Builds 20 words, w0 to w19.
        StringBuilder words = new StringBuilder("w0");
        for (int i = 1; i < 20; i++) {
            words.append(",w").append(i);
        }
        SharedPreUtil.instance().saveValue("search_history", words.toString());
        ViewGroup history = openSearchHome().findViewById(R.id.tf_history_search);
        // Only the first 15 stored words are shown, so the last chip is w14 and w15 to w19 are
        // dropped.
        assertEquals(15, history.getChildCount());
        assertEquals("w14", text(history.getChildAt(14)));
    }

    @Test
    public void typingShowsSuggestionsAndEnterOpensResultsOnce() {
        SharedPreUtil.instance().saveValue("search_history", "远帆");
        // "zzz" matches nothing, so the suggestions screen shows its empty view.
        NowSearchActivity now = type(openSearchHome(), "zzz");
        View empty = now.findViewById(R.id.empty_view);
        assertTrue(TestApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE));

        EditText input = now.findViewById(R.id.et_search_input);
        input.setText("星河");
        RecyclerView list = now.findViewById(R.id.recycler_view);
        // The 2 suggestions for this word come back after typing, so this polls for them.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, empty.getVisibility());
        // a search with no results after one with results: the old rows go
        input.setText("zzzz");
        assertTrue(TestApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        // Counts the rows actually shown, not just the adapter size, so leftover rows from the
        // previous search would fail here.
        assertEquals(0, TestApp.rows(list));
        input.setText("星河");

        // A full Enter press is both down and up. The null check below shows the pair starts the
        // results only once, not once per event.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent result = shadowOf(now).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("星河", result.getStringExtra("text"));
        assertNull(shadowOf(now).getNextStartedActivity());
        // The suggestions screen finishes itself after handing over to results.
        assertTrue(now.isFinishing());
        // The searched word is put in front of the stored history: "星河" is added ahead of the
        // existing "远帆".
        assertEquals("星河,远帆", SharedPreUtil.instance().getValue("search_history", ""));
    }

    @Test
    public void resultsInTheThreeTabsWithASecondCompanyPage() {
        SearchResultActivity results = search("科技");
        View complex = fragment(results, SearchComplexFragment.class);
        RecyclerView companies = complex.findViewById(R.id.rv_company);
        // The complex tab shows 3 companies for this word and hides the person section because no
        // person matched.
        assertTrue(TestApp.idleUntil(() -> companies.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, complex.findViewById(R.id.ll_person).getVisibility());
        // The "check" link under companies switches the pager to index 1, the company tab.
        tap(complex.findViewById(R.id.tv_company_check));
        assertEquals(1, ((ViewPager) results.findViewById(R.id.view_pager)).getCurrentItem());

        RecyclerView page = fragment(results, SearchCompanyFragment.class).findViewById(R.id.recycler_view);
        // ten rows and the load-more row; showing the last row asks for page 2, which is short and ends paging
        assertTrue(TestApp.idleUntil(() -> page.getAdapter().getItemCount() == 11));
        page.scrollToPosition(10);
        // Page 1 gave 10 rows plus the footer. Page 2 adds 4 rows, and with the footer still last
        // the count becomes 10 + 4 + 1 = 15.
        assertTrue(TestApp.idleUntil(() -> page.getAdapter().getItemCount() == 15));
        page.scrollToPosition(14);
        assertTrue(TestApp.idleUntil(() -> page.getLayoutManager().findViewByPosition(14) != null));
        // The footer at index 14 now reads the no-more text, and the count staying 15 shows no
        // third page was loaded.
        assertEquals("没有更多了", text(page.getLayoutManager().findViewByPosition(14)));
        assertEquals(15, page.getAdapter().getItemCount());

        View persons = fragment(results, SearchPersonFragment.class);
        // The person tab has no results for this word and shows its empty view.
        assertTrue(TestApp.idleUntil(() -> persons.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void companyTabRetriesAFailedPageAndPagesAgainAfterARefresh() {
        SearchResultActivity results = search("科技");
        View complex = fragment(results, SearchComplexFragment.class);
        // Waits for the link to appear, since it only shows once the complex search has returned.
        assertTrue(TestApp.idleUntil(() -> complex.findViewById(R.id.tv_company_check).getVisibility() == View.VISIBLE));
        tap(complex.findViewById(R.id.tv_company_check));
        View tab = fragment(results, SearchCompanyFragment.class);
        RecyclerView page = tab.findViewById(R.id.recycler_view);
        assertTrue(TestApp.idleUntil(() -> page.getAdapter().getItemCount() == 11));

        // page 2 fails: its load-more row says so, and a tap on it asks again
        TestApp.failing("v1/search/page", 0);
        // Showing the footer asks for page 2, which the failing call above makes fail.
        page.scrollToPosition(10);
        TestApp.waitFor("the failed page's row", () -> page.getLayoutManager().findViewByPosition(10) != null
                && "加载失败，请点我重试".equals(text(page.getLayoutManager().findViewByPosition(10))));
        // Lets the failed request and the footer's update finish before the footer is tapped.
        TestApp.settle();
        // Tapping the failed footer asks for page 2 again. That request succeeds and gives the
        // same 15 items as a normal second page.
        tap(page.getLayoutManager().findViewByPosition(10));
        TestApp.waitFor("page 2", () -> page.getAdapter().getItemCount() == 15);

        // after the short page 2, a refresh's full first page still pages on
        ((SmartRefreshLayout) tab.findViewById(R.id.swipe_refresh_layout)).autoRefresh();
        // The list's translation returns to 0 once the refresh animation ends, marking the refresh
        // as done.
        TestApp.waitFor("the refresh", () -> page.getTranslationY() == 0);
        page.scrollToPosition(10);
        // Reaching 15 again shows that the earlier short page did not leave paging switched off
        // after the refresh reloaded a full first page.
        TestApp.waitFor("page 2 after the refresh", () -> page.getAdapter().getItemCount() == 15);
    }

    @Test
    public void complexTabStopsLoadingWhenTheSearchFails() {
        TestApp.failing("v1/search/complex", 0);
        View complex = fragment(search("星"), SearchComplexFragment.class);
        // Even with the complex search failing, the load page must go away rather than stay up.
        TestApp.waitFor("the load page to go", () -> complex.findViewById(R.id.load_page).getVisibility() == View.GONE);

        // Set again before the refresh, with 500 as its second argument, so the refresh's request
        // also meets a failing endpoint.
        TestApp.failing("v1/search/complex", 500);
        SmartRefreshLayout refresh = complex.findViewById(R.id.swipe_refresh_layout);
        refresh.autoRefresh();
        // The first child's translation returns to 0 when the refresh ends, so a refresh left
        // hanging after the failure would keep this waiting.
        TestApp.waitFor("the refresh to end", () -> refresh.getChildAt(0).getTranslationY() == 0);
    }

    @Test
    public void resultRowsOpenCompanyAndPersonDetail() {
        SearchResultActivity results = search("星");
        View complex = fragment(results, SearchComplexFragment.class);
        RecyclerView companies = complex.findViewById(R.id.rv_company);
        RecyclerView persons = complex.findViewById(R.id.rv_person);
        // For this word the complex tab lists 1 person and 2 companies; the companies are checked
        // once the persons have arrived.
        assertTrue(TestApp.idleUntil(() -> persons.getAdapter().getItemCount() == 1));
        assertEquals(2, companies.getAdapter().getItemCount());
        assertEquals("许星野", text(persons.getChildAt(0).findViewById(R.id.tv_title)));

        tap(companies.getChildAt(0));
        Intent company = shadowOf(results).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // A company row passes its id as the "id" extra; here the first row's id is c1.
        assertEquals("c1", company.getStringExtra("id"));

        RecyclerView personTab = fragment(results, SearchPersonFragment.class).findViewById(R.id.recycler_view);
        // one short first page: no load-more row
        assertTrue(TestApp.idleUntil(() -> personTab.getChildCount() == 1));
        // A single row with no footer: a first page shorter than a full page never shows the
        // load-more row.
        assertEquals(1, personTab.getAdapter().getItemCount());
        tap(personTab.getChildAt(0));
        Intent person = shadowOf(results).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        // A person row opens PersonDetailActivity with its id as the "id" extra.
        assertEquals("p8", person.getStringExtra("id"));
    }

    /** MainActivity's home tab, then its search entry. */
    static NewSearchActivity openSearchHome() {
        // setup() runs the whole create, start and resume cycle, so the tab's views exist before
        // the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_search));
        return next(main, NewSearchActivity.class);
    }

    /** Typing on the search home hands the text to the suggestions screen. */
    static NowSearchActivity type(NewSearchActivity home, String text) {
        ((EditText) home.findViewById(R.id.et_search_input)).setText(text);
        // Setting the text alone makes the search home start the suggestions screen; next returns
        // that started activity.
        return next(home, NowSearchActivity.class);
    }

    /** Search home, typing, Enter: the results screen. */
    static SearchResultActivity search(String text) {
        NowSearchActivity now = type(openSearchHome(), text);
        EditText input = now.findViewById(R.id.et_search_input);
        // Only ACTION_DOWN is sent here, which the test above shows is enough to start the results
        // screen.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return next(now, SearchResultActivity.class);
    }

    /**
     * Returns the view of the first fragment of the given class that the results screen holds.
     */
    static View fragment(SearchResultActivity results, Class<? extends Fragment> cls) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment's name instead of returning null, so a missing tab reads clearly
        // in the test report.
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }
}
