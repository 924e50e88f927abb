/*
 * Robolectric tests drive the person, industry and company detail screens against the local server
 * handed out by TestApp, asserting on views, fragments and the id extra of each screen a tap
 * opens. Every test begins with a fresh server handle and a stored logged-out flag, and
 * TestApp.settle runs after it. The person tests wait on the activity's own loading page before
 * reaching into its tab fragments. The industry test arrives through the main screen's newspaper.
 * The last test logs in with the SMS code the server records, then follows a company through the
 * app's API client.
 */
package com.welrorix.alerts.main.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailProfileFragment;
import com.welrorix.alerts.main.detail.industry.IndustryDetailActivity;
import com.welrorix.alerts.main.detail.person.adapter.EducationAdapter;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonalInfoFragment;
import com.welrorix.alerts.main.detail.person.view.RelatedCompanyFragment;
import com.welrorix.alerts.main.detail.person.view.RelatedTelegraphFragment;
import com.welrorix.alerts.main.home.view.JingFirstNewsActivity;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import localserver.LocalServer;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.row;
import static com.welrorix.alerts.TestApp.rows;
import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.main.detail.DetailScreens.intent;
import static com.welrorix.alerts.main.detail.DetailScreens.own;
import static com.welrorix.alerts.main.detail.DetailScreens.shown;
import static com.welrorix.alerts.main.detail.DetailScreens.tapRow;
import static com.welrorix.alerts.main.detail.DetailScreens.the;
import static com.welrorix.alerts.main.detail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Person and industry detail, and a masked company section opening after login. */
@RunWith(RobolectricTestRunner.class)
public class PersonIndustryLoginTest {
    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        // The login test later reads the SMS code for its phone from this handle.
        server = TestApp.server();
        // Starting logged out is what makes the resume and company sections begin masked; the
        // login test relies on it.
        SharedPreUtil.instance().saveValue("is_login", false);
    }

    @Test
    public void personHeaderAndThreeTabs() {
        FragmentActivity a = (FragmentActivity) start(intent(PersonDetailActivity.class, "id", "p1"));
        // own returns the shallowest load_page, the activity's own. The tab fragments below it
        // reuse that id, so a plain findViewById could land on a nested page instead.
        waitFor("the header", () -> own(a, R.id.load_page).getVisibility() != View.VISIBLE);
        assertEquals("林远舟", text(a, R.id.tv_person_name));
        assertEquals("林远舟", text(a, R.id.titlebar_title));

        View info = the(a, PersonalInfoFragment.class).getView();
        assertEquals("林远舟", text(info, R.id.tv_name));
        // While logged out the experience mask is visible and no experience rows are bound.
        assertTrue("resume masked while logged out", shown(info, R.id.experience_mask_view));
        assertEquals(0, rows(info.findViewById(R.id.rv_personal_experience)));

        RecyclerView telegraphs = the(a, RelatedTelegraphFragment.class).getView().findViewById(R.id.recycler_view);
        // Each tab fragment loads on its own, so the test waits for each list separately while
        // waitFor runs the main looper.
        waitFor("the person's telegraphs", () -> rows(telegraphs) == 3);

        RecyclerView companies = the(a, RelatedCompanyFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the related companies", () -> rows(companies) == 2);
        // Row 1 is the second company; the id extra of the started company screen must belong to
        // it.
        tapRow(companies, 1);
        assertEquals("c11", next(a, CompanyDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void reusedTimelineAndEducationRowsShowTheirOwnLinesAndLogo() {
        FragmentActivity a = (FragmentActivity) start(intent(PersonDetailActivity.class, "id", "p1"));
        waitFor("the header", () -> !shown(a, R.id.load_page));
        View info = the(a, PersonalInfoFragment.class).getView();

        RecyclerView finance = info.findViewById(R.id.rv_finance_history);
        View first = row(finance, 0);
        // Rebinding the first row's holder to position 1 mimics RecyclerView reuse. The bind must
        // set both timeline lines for a middle row rather than keep whatever position 0 left on
        // the view.
        rebind(finance, first, 1);
        assertTrue("a middle row's line above", shown(first, R.id.view_one));
        assertTrue("a middle row's line below", shown(first, R.id.view_two));

        RecyclerView education = info.findViewById(R.id.rv_education);
        View school = row(education, 0);
        // A school bean with only a name is appended, so position 1 exists and has no logo of its
        // own.
        CommonListBean noLogo = new CommonListBean();
        noLogo.shortName = "东海理工学院";
        ((EducationAdapter) education.getAdapter()).getData().add(noLogo);
        rebind(education, school, 1);
        ImageView logo = school.findViewById(R.id.round_image);
        // The reused image view must end up with some drawable even though the bean gives no logo.
        waitFor("the default logo", () -> logo.getDrawable() != null);
    }

    @Test
    public void personLoadErrorsShowTheEmptyView() {
        // Each pair is a path and a status code for TestApp.failing; parseInt turns the code
        // string into the int it expects.
        String[][] errors = {{"v1/proxy/person/baseInfo", "0"}, {"v1/proxy/person/baseInfo", "500"},
                {"v1/proxy/person/overview", "400"}};
        for (String[] error : errors) {
            TestApp.failing(error[0], Integer.parseInt(error[1]));
            // A new activity is started for each case, so one failure's screen never carries over
            // into the next.
            FragmentActivity a = (FragmentActivity) start(intent(PersonDetailActivity.class, "id", "p1"));
            waitFor("the empty view on " + error[1], () -> own(a, R.id.empty_view).getVisibility() == View.VISIBLE);
            // The loading page must be gone as well as the empty view shown; both are looked up as
            // the activity's own.
            assertEquals(View.GONE, own(a, R.id.load_page).getVisibility());
        }
    }

    /** Binds the holder of a laid-out row to another position, as a list does when it reuses the row. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    @Test
    public void industryFromTheNewspapersHotListWithItsCompanies() {
        // setup drives MainActivity through create, start, resume and visible before any click.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_jing_first_news).performClick();
        Activity paper = next(main, JingFirstNewsActivity.class);
        ViewPager pager = paper.findViewById(R.id.view_pager);
        // The adapter must hold at least two dates, because the second one, position 1, is the
        // page read below.
        waitFor("the dates", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // instantiateItem hands back the fragment for position 1, whose view holds that date's
        // lists.
        View day = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        waitFor("the paper of 2025-03-06", () -> text(day, R.id.tv_time).equals("2025-03-06"));
        RecyclerView hot = day.findViewById(R.id.hot_recycler);
        List<?> ranked = ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData();
        // A linear search for the row with the wanted name. It has no bound, so a missing name
        // ends in an IndexOutOfBoundsException.
        int industry = 0;
        while (!"半导体".equals(((CommonListBean) ranked.get(industry)).shortName)) {
            industry++;
        }
        // The row's type code is asserted before the tap, since that code decides which detail
        // screen opens.
        assertEquals(1002, ((CommonListBean) ranked.get(industry)).type);
        assertEquals("半导体", text(row(hot, industry), R.id.tv_title));
        tapRow(hot, industry);
        Activity a = next(paper, IndustryDetailActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("the companies", () -> rows(list) > 0);
        assertEquals("半导体", text(a, R.id.titlebar_title));
        // The wait only proves some rows arrived; this pins the count at exactly three.
        assertEquals(3, rows(list));
        tapRow(list, 0);
        assertEquals("c1", next(a, CompanyDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void maskedSectionOpensAfterLoginAndAFollowedCompanyShowsItsMark() throws Exception {
        // Opens the detail screen for company c1, still logged out from setUp.
        FragmentActivity company = CompanyDetailTest.company("c1");
        View profile = the(company, CompanyDetailProfileFragment.class).getView();
        View mask = profile.findViewById(R.id.manager_mask_view);
        assertTrue(mask.isShown());
        mask.findViewById(R.id.tv_mask_login).performClick();

        Activity login = next(company, LoginActivity.class);
        String phone = "13912345678";
        ((EditText) login.findViewById(R.id.et_input_phone_number)).setText(phone);
        login.findViewById(R.id.tv_get_captcha).performClick();
        // The server keeps, per phone, the code it would send; waitFor polls until the request has
        // reached it.
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_captcha)).setText(server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        // The phone, the code and the privacy checkbox are all set first, since the login tap
        // reads them.
        login.findViewById(R.id.tv_login).performClick();
        // The company screen stays underneath the login screen and must lift the mask on its own
        // once the login succeeds.
        waitFor("the team to unmask", () -> mask.getVisibility() == View.GONE);
        assertFalse(shown(profile, R.id.competitor_mask_view));

        RequestTrackBean track = new RequestTrackBean();
        track.setType("COMPANY");
        track.setRelationId("c1");
        // execute makes the follow call synchronously through the app's HttpRequest client, and
        // the test expects HTTP 200.
        assertEquals(200, HttpRequest.instance().api().postTrack(track).execute().code());
        Activity followed = CompanyDetailTest.company("c1");
        // A freshly opened screen for the same company must show the followed mark.
        assertTrue(shown(followed, R.id.iv_have_track));
    }
}
