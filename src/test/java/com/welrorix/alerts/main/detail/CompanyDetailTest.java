/*
 * Opens the company detail activity against the local server and checks its header values and
 * colours, and its profile, business, finance and telegraph tabs. It also covers load-more on
 * scroll, empty and loading pages when requests fail, row rebinding and rotation. company(id) is
 * the shared entry point: it starts the activity from an intent carrying the id and returns once
 * the loading page is gone or the empty view is up. Every test runs logged out, and the @After
 * step drains requests and clears any failure set through TestApp.failing.
 */
package com.welrorix.alerts.main.detail;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailBusinessFragment;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailFinanceFragment;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailProfileFragment;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailTelegraphFragment;
import com.welrorix.alerts.main.detail.company.kline.MinuteHourFragment;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.widget.CustomNestedScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.row;
import static com.welrorix.alerts.TestApp.rows;
import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.main.detail.DetailScreens.intent;
import static com.welrorix.alerts.main.detail.DetailScreens.own;
import static com.welrorix.alerts.main.detail.DetailScreens.shown;
import static com.welrorix.alerts.main.detail.DetailScreens.tab;
import static com.welrorix.alerts.main.detail.DetailScreens.tapRow;
import static com.welrorix.alerts.main.detail.DetailScreens.the;
import static com.welrorix.alerts.main.detail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Company detail: header, price row, follow mark and its four tabs, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {
    /**
     * Drains requests still in flight before the next test's screens are built, and clears the
     * path set by TestApp.failing.
     */
    @After
    public void settle() {
        TestApp.settle();
    }


    @Before
    public void setUp() {
        // Points the app at the local server before the activity makes its first request.
        TestApp.server();
        // Logged out, which the finance tab shows as a mask.
        SharedPreUtil.instance().saveValue("is_login", false);
    }

    /**
     * Package-private so that ChartsTest opens companies the same way.
     */
    static FragmentActivity company(String id) {
        FragmentActivity a = (FragmentActivity) start(intent(CompanyDetailActivity.class, "id", id));
        // Also returns when the company loads nothing, as with c404, where the empty view shows
        // instead.
        waitFor("the loading page to go", () -> !shown(a, R.id.load_page) || shown(a, R.id.empty_view));
        return a;
    }

    @Test
    public void headerShowsARiseAndAFallWithSignAndColour() {
        Activity up = company("c1");
        assertEquals("星河半导体", text(up, R.id.company_name));
        assertEquals("星河半导体", text(up, R.id.titlebar_title));
        assertEquals("上海证券交易所：", text(up, R.id.tv_stock_exchange));
        assertEquals("688901", text(up, R.id.tv_stock_code));
        assertEquals("¥38.55", text(up, R.id.tv_now_price));
        // The change is the current price less the previous close: 38.55 - 38.20 = +0.35, and 0.35
        // / 38.20 = 0.916%, shown as +0.92%.
        assertEquals("+0.35", text(up, R.id.tv_price_change));
        assertEquals("+0.92%", text(up, R.id.tv_price_change_percent));
        assertEquals("38.20", text(up, R.id.tv_close_price));
        int red = up.getResources().getColor(R.color.color_light_red);
        assertEquals(red, ((TextView) up.findViewById(R.id.tv_price_change)).getCurrentTextColor());
        // Nothing is followed while logged out, so the follow mark stays hidden.
        assertFalse("not followed", shown(up, R.id.iv_have_track));

        Activity down = company("c2");
        // For c2, -0.34 on a previous close of 11.67 is -2.91%, and a fall turns both the price
        // and the percent green.
        assertEquals("¥11.33", text(down, R.id.tv_now_price));
        assertEquals("-0.34", text(down, R.id.tv_price_change));
        assertEquals("-2.91%", text(down, R.id.tv_price_change_percent));
        int green = down.getResources().getColor(R.color.color_light_green);
        assertEquals(green, ((TextView) down.findViewById(R.id.tv_now_price)).getCurrentTextColor());
        assertEquals(green, ((TextView) down.findViewById(R.id.tv_price_change_percent)).getCurrentTextColor());
    }

    @Test
    public void profileTabOpensATeamMemberAndACompetitor() {
        FragmentActivity a = company("c1");
        View profile = the(a, CompanyDetailProfileFragment.class).getView();
        assertEquals("星河半导体科技股份有限公司", text(profile, R.id.tv_chinese_name));
        assertEquals("2008年06月18日", text(profile, R.id.tv_create_time));
        assertEquals("www.xinghe-semi.example", text(profile, R.id.tv_website));
        RecyclerView team = profile.findViewById(R.id.rv_team_manager);
        RecyclerView competitors = profile.findViewById(R.id.rv_competitor);
        // c1's profile data holds two team members and two competitors.
        assertEquals(2, rows(team));
        assertEquals(2, rows(competitors));

        // A team row opens the person screen with that person's id.
        tapRow(team, 0);
        Activity person = next(a, PersonDetailActivity.class);
        assertEquals("p1", person.getIntent().getStringExtra("id"));

        // A competitor row opens another company detail screen, which must load its own header.
        tapRow(competitors, 1);
        Activity other = next(a, CompanyDetailActivity.class);
        assertEquals("c14", other.getIntent().getStringExtra("id"));
        waitFor("the competitor's header", () -> "海鸥传感".equals(text(other, R.id.company_name)));
    }

    @Test
    public void businessAndFinanceTabs() {
        FragmentActivity a = company("c1");
        // Business sits at index 3 of the main tab bar.
        tab(a, R.id.magic_indicator, 3);
        View business = the(a, CompanyDetailBusinessFragment.class).getView();
        waitFor("the business data", () -> !shown(business, R.id.ll_load_page));
        assertEquals("林远舟", text(business, R.id.company_legal_person));
        assertEquals("42000万人民币", text(business, R.id.registered_capital));
        assertEquals("存续", text(business, R.id.company_status));
        assertEquals(3, rows(business.findViewById(R.id.rv_main_members)));

        // The second tab bar must keep the main one in step: tapping its index 1 selects index 1
        // above too.
        tab(a, R.id.magic_indicator_two, 1);
        assertEquals(1, ((com.flyco.tablayout.CommonTabLayout) a.findViewById(R.id.magic_indicator)).getCurrentTab());
        View finance = the(a, CompanyDetailFinanceFragment.class).getView();
        // Switching tabs hides the business page.
        assertFalse(business.isShown());
        RecyclerView tables = finance.findViewById(R.id.recycler_view);
        waitFor("the finance tables", () -> rows(tables) > 0);
        assertEquals("利润表(CNY：万元)", text(row(tables, 0), R.id.tv_company_table_title));
        // The tables still load, but the logged-out state lays a mask over them.
        assertTrue("masked while logged out", shown(finance, R.id.mask_view));
    }

    @Test
    public void telegraphTabLoadsMoreAtTheBottom() {
        FragmentActivity a = company("c1");
        tab(a, R.id.magic_indicator, 2);
        View telegraph = the(a, CompanyDetailTelegraphFragment.class).getView();
        RecyclerView list = telegraph.findViewById(R.id.recycler_view);
        // The first page holds at least ten rows, and the next page must add to them.
        waitFor("the first page", () -> rows(list) >= 10);
        int first = rows(list);

        // Reaching the bottom of the outer scroll view is what asks the telegraph tab for more.
        scrollToBottom(a);
        // The loading row shows as soon as the scroll lands, before the page's reply arrives.
        assertTrue("loading row", shown(telegraph, R.id.load_more_loading_view));
        waitFor("the next page", () -> rows(list) > first);
        waitFor("the loading row to go", () -> !shown(telegraph, R.id.load_more_loading_view));
    }

    /** Lays the screen out 400 px high and scrolls it to the bottom, where the telegraph tab asks for more. */
    private static void scrollToBottom(Activity a) {
        CustomNestedScrollView scroll = a.findViewById(R.id.scroll_view);
        // Width 1080 and height 400, both exact, so any content taller than 400 px can scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 400);
        // Scrolls by the content's full height, and the scroll view stops at its bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
    }

    @Test
    public void telegraphTabEndsItsLoadingPageAndRowWhenTheNetworkFails() {
        // Every news request throws, for the first page and for load-more alike.
        TestApp.failing("advices/news", 0);
        FragmentActivity a = company("c1");
        tab(a, R.id.magic_indicator, 2);
        View telegraph = the(a, CompanyDetailTelegraphFragment.class).getView();
        waitFor("the empty page", () -> !shown(telegraph, R.id.ll_load_page) && shown(telegraph, R.id.empty_view));

        scrollToBottom(a);
        // Even with the network down, scrolling still starts a load-more, which must then end.
        assertTrue("loading row", shown(telegraph, R.id.load_more_loading_view));
        waitFor("the loading row to go", () -> !shown(telegraph, R.id.load_more_loading_view));
    }

    @Test
    public void financeTabShowsItsEmptyPageWhenTheNetworkFailsOrTheErrorIsUnreadable() {
        // Status 0 drops the connection, while 501 returns an HTML error page the app can't read
        // as its reply.
        for (int status : new int[]{0, 501}) {
            TestApp.failing("company/financia", status);
            FragmentActivity a = company("c1");
            View finance = the(a, CompanyDetailFinanceFragment.class, false).getView();
            waitFor("the empty page at " + status, () -> !shown(finance, R.id.ll_load_page) && shown(finance, R.id.empty_view));
            // Settling inside the loop finishes the first round's requests and clears the failing
            // path before the second round sets it again.
            TestApp.settle();
        }
    }

    @Test
    public void aFailedHeaderProfileOrPriceRequestEndsTheLoadingPage() {
        // Each pair is a path part and a status, as TestApp.failing takes them: 0 drops the
        // connection, and any other status returns an HTML error page.
        Object[][] failures = {{"company/baseInfo", 0}, {"company/baseInfo", 500}, {"company/overview", 0},
                {"company/overview", 400}, {"thrend/overview", 0}};
        for (Object[] failure : failures) {
            TestApp.failing((String) failure[0], (Integer) failure[1]);
            // Started directly, so the wait below checks the exact end state rather than company's
            // either-or condition.
            Activity a = start(intent(CompanyDetailActivity.class, "id", "c1"));
            waitFor("the empty page at " + failure[0] + " " + failure[1],
                    () -> own(a, R.id.empty_view).getVisibility() == View.VISIBLE && own(a, R.id.load_page).getVisibility() == View.GONE);
            // Clears the failure and drains requests before the next pair opens a new screen.
            TestApp.settle();
        }
    }


    @Test
    public void financeHistoryRowBoundAgainToTheMiddleRoundShowsItsLineAndNoOldTags() {
        // c16 has three financing rounds, and the first one's row holds a single tag.
        FragmentActivity a = company("c16");
        RecyclerView rounds = the(a, CompanyDetailProfileFragment.class).getView().findViewById(R.id.rv_finance_history);
        waitFor("the rounds", () -> rows(rounds) == 3);
        View first = row(rounds, 0);
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.flow_layout)).getChildCount());
        // as when scrolling recycles the first round's row for the middle round, which names no investors
        ((RecyclerView.Adapter) rounds.getAdapter()).bindViewHolder(rounds.getChildViewHolder(first), 1);
        assertEquals("B轮", text(first, R.id.tv_reward));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_one).getVisibility());
        // No tag from the first round may stay behind.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.flow_layout)).getChildCount());
    }

    @Test
    public void rotationKeepsOneSetOfCharts() {
        // Built through a controller so the same activity can be recreated, as on rotation.
        ActivityController<CompanyDetailActivity> controller =
                Robolectric.buildActivity(CompanyDetailActivity.class, intent(CompanyDetailActivity.class, "id", "c1")).setup();
        waitFor("the page", () -> own(controller.get(), R.id.load_page).getVisibility() == View.GONE);
        // Recreating brings back the fragment manager's fragments, and the activity must not add a
        // second set on top of them.
        controller.recreate();
        FragmentActivity a = controller.get();
        waitFor("the page again", () -> own(a, R.id.load_page).getVisibility() == View.GONE);
        long charts = a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.k_fragment_container).count();
        // Five chart fragments for c1: the minute chart and the four ranges that ChartsTest taps
        // through.
        assertEquals(5, charts);
        // The minute chart must still be there after recreation.
        the(a, MinuteHourFragment.class);
    }

    @Test
    public void unknownCompanyShowsTheEmptyPages() {
        // c404 is a company the server doesn't know.
        FragmentActivity a = company("c404");
        waitFor("the empty page", () -> shown(a, R.id.empty_view));
        View business = the(a, CompanyDetailBusinessFragment.class, false).getView();
        View finance = the(a, CompanyDetailFinanceFragment.class, false).getView();
        // The business and finance tabs must end in their own empty pages as well.
        waitFor("the tabs' empty pages", () -> shown(business, R.id.empty_view) && shown(finance, R.id.empty_view));
    }
}
