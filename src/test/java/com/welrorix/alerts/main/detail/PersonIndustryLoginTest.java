package com.welrorix.alerts.main.detail;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welrorix.alerts.R;
import com.welrorix.alerts.TestApp;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailProfileFragment;
import com.welrorix.alerts.main.detail.industry.IndustryDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonalInfoFragment;
import com.welrorix.alerts.main.detail.person.view.RelatedCompanyFragment;
import com.welrorix.alerts.main.detail.person.view.RelatedTelegraphFragment;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

import static com.welrorix.alerts.TestApp.next;
import static com.welrorix.alerts.TestApp.rows;
import static com.welrorix.alerts.TestApp.start;
import static com.welrorix.alerts.TestApp.text;
import static com.welrorix.alerts.main.detail.DetailScreens.intent;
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
    @After
    public void settle() {
        TestApp.settle();
    }

    private LocalServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        SharedPreUtil.instance().saveValue("is_login", false);
    }

    @Test
    public void personHeaderAndThreeTabs() {
        FragmentActivity a = (FragmentActivity) start(intent(PersonDetailActivity.class, "id", "p1"));
        waitFor("the header", () -> !shown(a, R.id.load_page));
        assertEquals("林远舟", text(a, R.id.tv_person_name));
        assertEquals("林远舟", text(a, R.id.titlebar_title));

        View info = the(a, PersonalInfoFragment.class).getView();
        assertEquals("林远舟", text(info, R.id.tv_name));
        assertTrue("resume masked while logged out", shown(info, R.id.experience_mask_view));
        assertEquals(0, rows(info.findViewById(R.id.rv_personal_experience)));

        RecyclerView telegraphs = the(a, RelatedTelegraphFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the person's telegraphs", () -> rows(telegraphs) == 3);

        RecyclerView companies = the(a, RelatedCompanyFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the related companies", () -> rows(companies) == 2);
        tapRow(companies, 1);
        assertEquals("c11", next(a, CompanyDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void industryWithItsCompanies() {
        Activity a = start(intent(IndustryDetailActivity.class, "resourceId", "i1", "logo", ""));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("the companies", () -> rows(list) > 0);
        assertEquals("半导体", text(a, R.id.titlebar_title));
        assertEquals(3, rows(list));
        tapRow(list, 0);
        assertEquals("c1", next(a, CompanyDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void maskedSectionOpensAfterLoginAndAFollowedCompanyShowsItsMark() throws Exception {
        FragmentActivity company = CompanyDetailTest.company("c1");
        View profile = the(company, CompanyDetailProfileFragment.class).getView();
        View mask = profile.findViewById(R.id.manager_mask_view);
        assertTrue(mask.isShown());
        mask.findViewById(R.id.tv_mask_login).performClick();

        Activity login = next(company, LoginActivity.class);
        String phone = "13912345678";
        ((EditText) login.findViewById(R.id.et_input_phone_number)).setText(phone);
        login.findViewById(R.id.tv_get_captcha).performClick();
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_captcha)).setText(server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree_privacy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor("the team to unmask", () -> mask.getVisibility() == View.GONE);
        assertFalse(shown(profile, R.id.competitor_mask_view));

        RequestTrackBean track = new RequestTrackBean();
        track.setType("COMPANY");
        track.setRelationId("c1");
        assertEquals(200, HttpRequest.instance().api().postTrack(track).execute().code());
        Activity followed = CompanyDetailTest.company("c1");
        assertTrue(shown(followed, R.id.iv_have_track));
    }
}
