/*
 * Drives the company detail screen's charts against the local server and checks what they draw
 * against the same data fetched directly through the app's Retrofit API. A test opens a company
 * with CompanyDetailTest.company and waits for a chart's data to arrive on the main looper. It
 * then reads the chart's datasets, colours or labels. Full-screen cases tap the full-screen button
 * and start the requested activity with TestApp.next. Failure cases arm TestApp.failing before the
 * screen opens, and every test ends with TestApp.settle so no reply outlives it.
 */
package com.welrorix.alerts.main.detail;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.bean.MinuteHourBean;
import com.welrorix.alerts.main.detail.company.kline.KDayFragment;
import com.welrorix.alerts.main.detail.company.kline.KDayFullScreenFragment;
import com.welrorix.alerts.main.detail.company.kline.KLineFullScreenActivity;
import com.welrorix.alerts.main.detail.company.kline.MinuteHourFragment;
import com.welrorix.alerts.main.detail.company.kline.MinuteHourFullScreenFragment;
import com.welrorix.alerts.net.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.started;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.main.detail.DetailScreens.shown;
import static com.welrorix.alerts.main.detail.DetailScreens.tab;
import static com.welrorix.alerts.main.detail.DetailScreens.the;
import static com.welrorix.alerts.main.detail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's minute chart, its day K-line range tabs and the full-screen chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Runs after each test so replies still in flight land on this test's screens, and the path
     * set by TestApp.failing is cleared.
     */
    @After
    public void settle() {
        TestApp.settle();
    }

    /**
     * Two fraction digits and at least one integer digit, as the screens' labels show: 0.5 becomes
     * "0.50", 38.5 becomes "38.50".
     */
    private final DecimalFormat format = new DecimalFormat("#0.00");

    @Before
    public void setUp() {
        // Starts the local server and points the app's base URLs at it before any screen is built.
        TestApp.server();
        // Logged-out state, stored before the activity reads it.
        SharedPreUtil.instance().saveValue("is_login", false);
    }

    @Test
    public void minuteChartShowsTheDayAndTheSelectedMinute() throws Exception {
        // Fetched synchronously on the test thread through the app's own API, so the expected
        // values are exactly what the server hands the screen.
        List<MinuteHourBean> minutes = HttpRequest.instance().api().getMinuteHourData("c1").execute().body().getItems();
        FragmentActivity a = CompanyDetailTest.company("c1");
        View minute = the(a, MinuteHourFragment.class).getView();
        Chart<?> top = minute.findViewById(R.id.top_chart);
        // The fragment's request answers asynchronously, and reading getData before it lands would
        // see null.
        waitFor("the minute data", () -> top.getData() != null);
        LineData lines = (LineData) top.getData();
        assertEquals(minutes.size(), lines.getDataSets().get(0).getEntryCount());
        // Unlike the first set, the second set's size is fixed rather than following the number of
        // minutes served.
        assertEquals("the session's 241 slots", 241, lines.getDataSets().get(1).getEntryCount());
        assertEquals(minutes.size(), ((BarChart) minute.findViewById(R.id.bottom_chart)).getData().getDataSets().get(0).getEntryCount());

        // Highlights x 30 of the first dataset, and the test expects that to be minutes.get(30),
        // so entries' x values must equal their list indexes.
        top.highlightValue(30, 0);
        assertTrue(shown(a, R.id.ll_minute_layout));
        MinuteHourBean at = minutes.get(30);
        // For example, a curPrice of "38.5" must read "38.50"; the rate gets the same format plus
        // a percent sign.
        assertEquals(format.format(Double.parseDouble(at.getCurPrice())), text(a, R.id.tv_minute_current_price));
        assertEquals(format.format(Double.parseDouble(at.getUpDownRate())) + "%", text(a, R.id.tv_minute_rate));
        // The minute's time is epoch milliseconds, shown as HH:mm in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(at.getTime()))), text(a, R.id.tv_minute_time));

        // A negative dataset index clears the highlight, which must hide the minute info row
        // again.
        top.highlightValue(-1, -1);
        assertFalse(shown(a, R.id.ll_minute_layout));
    }

    @Test
    public void rangeTabsShowTheirCandlesWithAndWithoutMinuteTab() throws Exception {
        FragmentActivity both = CompanyDetailTest.company("c1");
        // Range codes by tab position for a company without a minute tab. For c1 the minute chart
        // takes tab 0, so tab n shows ranges[n - 1].
        String[] ranges = {"101", "102", "103", "100"};
        for (int tab = 1; tab <= 4; tab++) {
            tab(both, R.id.k_magic_indicator, tab);
            assertRange(both, "c1", ranges[tab - 1]);
        }

        FragmentActivity dayOnly = CompanyDetailTest.company("c2");
        // Checked before any tap: a day-only company opens on the first range.
        assertRange(dayOnly, "c2", "101");
        for (int tab = 0; tab < 4; tab++) {
            tab(dayOnly, R.id.k_magic_indicator, tab);
            assertRange(dayOnly, "c2", ranges[tab]);
            // The minute fragment is still present for c2 but must stay hidden on every range tab.
            assertTrue("no minute chart", the(dayOnly, MinuteHourFragment.class, false).isHidden());
        }
    }

    /** The shown K-line fragment is the range's, with its candles (the first 19 rows only feed the MA20), MAs and volume bars. */
    private void assertRange(FragmentActivity a, String id, String range) throws Exception {
        KDayFragment k = the(a, KDayFragment.class);
        // The shown fragment's "range" argument decides which rows it asked the server for.
        assertEquals(range, k.getArguments().getString("range"));
        // The same call the fragment makes, so expected counts follow whatever the server holds
        // for that range.
        List<List<Double>> rows = HttpRequest.instance().api().getKLine(id, null, range).execute().body().getItems();
        Chart<?> top = k.getView().findViewById(R.id.top_chart);
        waitFor("the candles of " + range, () -> top.getData() != null);
        CandleData candles = null;
        LineData averages = null;
        for (ChartData<?> data : ((CombinedData) top.getData()).getAllData()) {
            if (data instanceof CandleData) candles = (CandleData) data;
            if (data instanceof LineData) averages = (LineData) data;
        }
        // For example, 60 rows give 41 candles.
        assertEquals(rows.size() - 19, candles.getDataSets().get(0).getEntryCount());
        // Three moving-average lines, the last of which must start where the candles start.
        assertEquals(3, averages.getDataSetCount());
        assertEquals(rows.size() - 19, averages.getDataSets().get(2).getEntryCount());
        // a volume bar takes its candle's colour: red when the day rose (or closed flat), green when it fell
        IDataSet<?> volumes = ((BarChart) k.getView().findViewById(R.id.bottom_chart)).getData().getDataSets().get(0);
        int red = a.getResources().getColor(R.color.color_light_red);
        int green = a.getResources().getColor(R.color.color_light_green);
        // Row i's bar sits at i - 19. For example, row 19 with 10.00 at both index 1 and index 2
        // gives bar 0 red.
        for (int i = 19; i < rows.size(); i++) {
            assertEquals(rows.get(i).get(2) >= rows.get(i).get(1) ? red : green, volumes.getColor(i - 19));
        }
        // The label is the mean of the last five values at index 2 of the rows, rounded to float
        // before formatting; 10, 11, 12, 13 and 14 give "12.00".
        double sum = 0;
        for (int i = rows.size() - 5; i < rows.size(); i++) sum += rows.get(i).get(2);
        assertEquals(format.format((float) (sum / 5)), text(k.getView(), R.id.tv_ma5));
    }

    @Test
    public void fullScreenOpensOnTheCurrentTab() {
        FragmentActivity a = CompanyDetailTest.company("c2");
        // For c2, which has no minute tab, tab 2 is ranges[2], "103".
        tab(a, R.id.k_magic_indicator, 2);
        a.findViewById(R.id.ib_full_screen).performClick();
        FragmentActivity full = (FragmentActivity) next(a, KLineFullScreenActivity.class);
        assertEquals("青禾食品", text(full, R.id.tv_company_name));
        assertEquals("深圳证券交易所:002901", text(full, R.id.tv_stock_code_exchange));
        assertEquals("¥11.33", text(full, R.id.tv_current_price));
        // The full screen opens on the same range as the small chart's current tab.
        assertEquals("103", the(full, KDayFullScreenFragment.class).getArguments().getString("range"));
        // For c2, tab 0 of the full screen's own tab bar switches its fragment to the first range.
        tab(full, R.id.common_tab_layout, 0);
        assertEquals("101", the(full, KDayFullScreenFragment.class).getArguments().getString("range"));
    }

    @Test
    public void aFailedMinuteRequestShowsTheEmptyViewSmallAndFullScreen() {
        // Status 0 makes every time-share request throw, as a dropped network does.
        TestApp.failing("v1/company/time_share", 0);
        FragmentActivity a = CompanyDetailTest.company("c1");
        View minute = the(a, MinuteHourFragment.class).getView();
        waitFor("the minute chart's empty view", () -> shown(minute, R.id.empty_view));
        // The loading page must end, not stay behind the empty view.
        assertFalse(shown(minute, R.id.load_page));

        a.findViewById(R.id.ib_full_screen).performClick();
        FragmentActivity full = (FragmentActivity) next(a, KLineFullScreenActivity.class);
        // For c1, tab 0 of the full screen holds the minute chart, whose own request fails the
        // same way.
        tab(full, R.id.common_tab_layout, 0);
        View fullMinute = the(full, MinuteHourFullScreenFragment.class).getView();
        waitFor("the full-screen minute chart's empty view", () -> shown(fullMinute, R.id.empty_view));
        assertFalse(shown(fullMinute, R.id.load_page));
    }

    /** c15's rows hold a day without a close and one without a volume, inside the shown range's MA windows. */
    @Test
    public void aDayWithoutCloseOrVolumeStillDrawsSmallAndFullScreen() {
        // The chart only has to receive data; the test fails if the missing values stop it drawing
        // or make it throw.
        FragmentActivity a = CompanyDetailTest.company("c15");
        Chart<?> top = the(a, KDayFragment.class).getView().findViewById(R.id.top_chart);
        waitFor("the candles", () -> top.getData() != null);

        a.findViewById(R.id.ib_full_screen).performClick();
        FragmentActivity full = (FragmentActivity) next(a, KLineFullScreenActivity.class);
        Chart<?> fullTop = the(full, KDayFullScreenFragment.class).getView().findViewById(R.id.top_chart);
        waitFor("the full-screen candles", () -> fullTop.getData() != null);
    }

    @Test
    public void fullScreenAveragesShareTheCandlesAxis() {
        FragmentActivity a = CompanyDetailTest.company("c2");
        a.findViewById(R.id.ib_full_screen).performClick();
        FragmentActivity full = (FragmentActivity) next(a, KLineFullScreenActivity.class);
        CombinedChart top = the(full, KDayFullScreenFragment.class).getView().findViewById(R.id.top_chart);
        waitFor("the full-screen candles", () -> top.getData() != null);
        // Starting at the extremes lets the first candle set both bounds.
        float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
        for (IDataSet<?> set : top.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Only candle entries set the bounds; the average lines' entries in the combined
                // data are skipped.
                if (set.getEntryForIndex(i) instanceof CandleEntry) {
                    low = Math.min(low, ((CandleEntry) set.getEntryForIndex(i)).getLow());
                    high = Math.max(high, ((CandleEntry) set.getEntryForIndex(i)).getHigh());
                }
            }
        }
        // the left axis, whose labels are shown and on which the MA lines lie, spans the candles
        assertTrue(top.getAxisLeft().getAxisMinimum() <= low);
        assertTrue(top.getAxisLeft().getAxisMaximum() >= high);
    }

    @Test
    public void leavingTheFullScreenBeforeItsChartsLoad() {
        FragmentActivity a = CompanyDetailTest.company("c1");
        a.findViewById(R.id.ib_full_screen).performClick();
        // started only checks the requested intent, so the test builds the activity itself inside
        // the lock.
        Intent intent = started(a, KLineFullScreenActivity.class);
        // the local server answers while holding its state, so no chart's reply can land before the screen is gone
        synchronized (TestApp.server().state()) {
            ActivityController<KLineFullScreenActivity> full = Robolectric.buildActivity(KLineFullScreenActivity.class, intent).setup();
            // The screen is created, run and destroyed while the server is still blocked, so every
            // chart request is still waiting when the screen goes.
            full.pause().stop().destroy();
        }
        // Lets the held replies land on the destroyed screen; the test passes if delivering them
        // throws nothing.
        TestApp.settle();
    }
}
