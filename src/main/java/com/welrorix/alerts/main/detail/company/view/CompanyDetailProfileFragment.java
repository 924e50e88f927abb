/*
 * Shows a company profile: basic info and tags, team members, financing history and similar
 * companies, each section hidden when its list is empty. loadData fetches the profile for the id
 * taken from the arguments. It reports the outcome to the host activity through DataBackListener:
 * dataBack on a 200 reply, isShowEmptyView for errors and failures. Then it fills the sections,
 * showing at most five members or competitors behind a view-all/collapse toggle. The "is_login"
 * preference decides whether the three mask overlays are removed. EventBus messages make the
 * fragment scroll to the top or reload.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.detail.BaseInfoBean;
import com.welrorix.alerts.bean.detail.company.CompanyProfileBean;
import com.welrorix.alerts.bean.detail.company.CompetitorBean;
import com.welrorix.alerts.bean.detail.company.InvestmentBean;
import com.welrorix.alerts.bean.detail.company.MemberBean;
import com.welrorix.alerts.main.detail.company.adapter.CompanyCompetitorAdapter;
import com.welrorix.alerts.main.detail.company.adapter.CompanyFinanceHistoryAdapter;
import com.welrorix.alerts.main.detail.company.adapter.MainShareHoldersAdapter;
import com.welrorix.alerts.main.detail.company.adapter.TeamManagerAdapter;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.search.adapter.FlowStringAdapter;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.net.CustomJsonRespConverter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.CustomMaskView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailProfileFragment extends BaseFragment {

    /**
     * The id is stored under the "id" key that initView reads back.
     */
    public static CompanyDetailProfileFragment instance(String id) {
        CompanyDetailProfileFragment fragment = new CompanyDetailProfileFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_base_info_title)
    TextView baseInfoTitle;

    /**
     * The host receives dataBack(true) when a profile arrives with status 200, and
     * isShowEmptyView(true) when the request fails or the error reply calls for an empty page.
     */
    public interface DataBackListener {
        void dataBack(boolean isFirst);
        void isShowEmptyView(boolean isShow);
    }

    private DataBackListener dataBackListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CompanyDetailActivity; any other host makes this cast throw
        // ClassCastException when the fragment attaches.
        dataBackListener = (CompanyDetailActivity) context;
    }

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.rv_team_manager)
    RecyclerView rvTeamManager;

    @BindView(R.id.rv_finance_history)
    RecyclerView rvFinanceHistory;

    @BindView(R.id.rv_competitor)
    RecyclerView rvCompetitor;

    @BindView(R.id.tv_team_manager_title)
    TextView tvTeamManagerTitle;

    @BindView(R.id.tv_competitor_title)
    TextView tvCompetitorTitle;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_chinese_name)
    TextView tvChineseName;

    @BindView(R.id.tv_english_name)
    TextView tvEnglishName;

    @BindView(R.id.tv_website)
    TextView tvWebSite;

    @BindView(R.id.tv_now_part)
    TextView tvNowPart;

    @BindView(R.id.tv_intro)
    AlignTextView tvIntro;

    @BindView(R.id.tv_check_all_competitor)
    TextView tvCheckAllCompetitor;

    @BindView(R.id.tv_check_all_members)
    TextView tvCheckAllMembers;

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    @BindView(R.id.tv_valuation)
    TextView tvValuation;

    @BindView(R.id.manager_mask_view)
    CustomMaskView managerMaskLayout;
    @BindView(R.id.finance_mask_view)
    CustomMaskView financeMaskLayout;
    @BindView(R.id.competitor_mask_view)
    CustomMaskView competitorMaskLayout;

    @BindView(R.id.tv_finance_title)
    TextView tvFinanceTitle;

    @BindView(R.id.ll_website)
    LinearLayout websiteLayout;

    @BindView(R.id.ll_create_time_layout)
    LinearLayout createTimeLayout;

    @BindView(R.id.ll_manager_layout)
    LinearLayout managerLayout;

    @BindView(R.id.ll_invest_history_layout)
    LinearLayout investHistoryLayout;

    @BindView(R.id.ll_competitor_layout)
    LinearLayout competitorLayout;

    @BindView(R.id.rv_main_shareholder)
    RecyclerView rvMainShareHolders;

    private FlowStringAdapter flowLayoutAdapter;
    /**
     * Whether the competitor list currently shows every entry (true) or only the first five
     * (false). It starts collapsed.
     */
    private boolean competitorIsAll;
    private TeamManagerAdapter teamManagerAdapter;
    private CompanyCompetitorAdapter competitorAdapter;
    private String id;
    /**
     * Built anew for each profile response rather than in initView.
     */
    private CompanyFinanceHistoryAdapter financeHistoryAdapter;

    private MainShareHoldersAdapter mainShareHoldersAdapter;
    /**
     * Same expanded or collapsed flag as competitorIsAll, but for the team member list.
     */
    private boolean memberIsAll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Without arguments, id stays null and loadData sends null to the profile endpoint.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        UiUtil.setBlodText(baseInfoTitle);
        UiUtil.setBlodText(tvTeamManagerTitle);
        UiUtil.setBlodText(tvFinanceTitle);
        UiUtil.setBlodText(tvCompetitorTitle);
        UiUtil.setBlodText(tvCheckAllCompetitor);
        UiUtil.setBlodText(tvCheckAllMembers);

        // The manager and competitor masks get only a tag icon, while the finance mask also gets a
        // background image.
        managerMaskLayout.setIvTag(R.drawable.icon_mask_team);
        financeMaskLayout.setIvTag(R.drawable.icon_mask_finance_tag);
        financeMaskLayout.setBackImg(R.drawable.img_mask_financing);
        competitorMaskLayout.setIvTag(R.drawable.icon_mask_company);

        rvTeamManager.setLayoutManager(new LinearLayoutManager(mActivity));
        teamManagerAdapter = new TeamManagerAdapter(R.layout.item_company_detail_team_manager);
        rvTeamManager.setAdapter(teamManagerAdapter);

        rvMainShareHolders.setLayoutManager(new LinearLayoutManager(mActivity));
        mainShareHoldersAdapter = new MainShareHoldersAdapter(R.layout.item_jing_first_ipo);
        rvMainShareHolders.setAdapter(mainShareHoldersAdapter);

        // Only the layout manager is set here; the adapter is attached in loadData once investment
        // data exists.
        rvFinanceHistory.setLayoutManager(new LinearLayoutManager(mActivity));

        rvCompetitor.setLayoutManager(new LinearLayoutManager(mActivity));
        competitorAdapter = new CompanyCompetitorAdapter(R.layout.item_jing_first_ipo);
        rvCompetitor.setAdapter(competitorAdapter);


        // Tapping a member opens that person's detail screen by member id; a null entry in the
        // list is ignored.
        teamManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MemberBean> data = adapter.getData();
                MemberBean bean = data.get(position);
                if (bean == null) {
                    return;
                }
                PersonDetailActivity.toMySelf(mActivity, bean.getId());
            }
        });

        // Tapping a similar company opens another company detail screen, with the numeric id
        // turned into the string that screen expects.
        competitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CompetitorBean> data = adapter.getData();
                CompetitorBean bean = data.get(position);
                if (bean == null) {
                    return;
                }
                CompanyDetailActivity.toMySelf(mActivity, String.valueOf(bean.getId()));
            }
        });
    }

    @Override
    public void loadData() {

        // The callbacks arrive on the main thread, which Retrofit uses on Android, so they update
        // views directly.
        HttpRequest.instance().api()
                .getCompanyProfile(id)
                .enqueue(new Callback<CompanyProfileBean>() {
                    @Override
                    public void onResponse(Call<CompanyProfileBean> call, Response<CompanyProfileBean> response) {

                        if (response.code() == 200) {
                            // The host is told the load succeeded before any section is filled.
                            dataBackListener.dataBack(true);
                            final CompanyProfileBean bean = response.body();
                            final BaseInfoBean baseInfoBean = bean.getBaseInfo();

                            // 设置基本信息
                            setBaseInfo(baseInfoBean);

                            final List<MemberBean> memberBeans = bean.getMenbers();
                            // An empty or missing member list hides the whole team section; a null
                            // list also skips the adapter update below.
                            if (memberBeans == null || memberBeans.size() == 0) {
                                managerLayout.setVisibility(View.GONE);
                            } else {
                                managerLayout.setVisibility(View.VISIBLE);
                            }
                            if (memberBeans != null) {

                                int size = memberBeans.size();
                                // Example: with 8 members, the first 5 are shown and the button
                                // appears. One click shows all 8, sets the text to collapse ("收起")
                                // and sets memberIsAll to true. A second click returns to 5 with
                                // the text "查看全部" (view all).
                                if (size <= 5) {
                                    tvCheckAllMembers.setVisibility(View.GONE);
                                    teamManagerAdapter.setNewData(memberBeans);
                                } else {
                                    // subList returns a view backed by memberBeans, so it reflects
                                    // that list as it is when the adapter reads it.
                                    teamManagerAdapter.setNewData(memberBeans.subList(0, 5));
                                    tvCheckAllMembers.setVisibility(View.VISIBLE);
                                    // Each successful load sets a new listener that captures this
                                    // response's list and replaces the previous one.
                                    tvCheckAllMembers.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (memberIsAll) {
                                                teamManagerAdapter.setNewData(memberBeans.subList(0, 5));
                                                tvCheckAllMembers.setText("查看全部");
                                            } else {
                                                teamManagerAdapter.setNewData(memberBeans);
                                                tvCheckAllMembers.setText("收起");
                                            }
                                            memberIsAll = !memberIsAll;
                                        }
                                    });
                                }
                            }

                            final List<InvestmentBean> investment = bean.getInvestment();
                            // The adapter takes the investment list in its constructor and again
                            // through setNewData; a null or empty list hides the section below.
                            financeHistoryAdapter = new CompanyFinanceHistoryAdapter(R.layout.item_company_finance_history, investment);
                            rvFinanceHistory.setAdapter(financeHistoryAdapter);
                            financeHistoryAdapter.setNewData(investment);

                            if (investment == null || investment.isEmpty()) {
                                investHistoryLayout.setVisibility(View.GONE);
                            } else {
                                investHistoryLayout.setVisibility(View.VISIBLE);
                            }

                            final List<CompetitorBean> competitorBeans = bean.getSimilar();
                            if (competitorBeans == null || competitorBeans.size() == 0) {
                                competitorLayout.setVisibility(View.GONE);
                            } else {
                                competitorLayout.setVisibility(View.VISIBLE);
                            }
                            if (competitorBeans != null) {

                                // Same five-item cap and toggle as the member list, using
                                // competitorIsAll and its own button.
                                final int size = competitorBeans.size();

                                if (size <= 5) {
                                    tvCheckAllCompetitor.setVisibility(View.GONE);
                                    competitorAdapter.setNewData(competitorBeans);
                                } else {
                                    competitorAdapter.setNewData(competitorBeans.subList(0, 5));
                                    tvCheckAllCompetitor.setVisibility(View.VISIBLE);
                                    tvCheckAllCompetitor.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (competitorIsAll) {
                                                competitorAdapter.setNewData(competitorBeans.subList(0, 5));
                                                tvCheckAllCompetitor.setText("查看全部");
                                            } else {
                                                competitorAdapter.setNewData(competitorBeans);
                                                tvCheckAllCompetitor.setText("收起");
                                            }
                                            competitorIsAll = !competitorIsAll;
                                        }
                                    });
                                }
                            }

                            // When the user is logged out, all three sections are forced visible
                            // even if their lists were empty, and the masks are left as they are.
                            // When logged in, only the masks are hidden, and the sections keep the
                            // visibility chosen above.
                            boolean isLogin = SharedPreUtil.instance().getValue("is_login", false);
                            if (!isLogin) {
                                managerLayout.setVisibility(View.VISIBLE);
                                investHistoryLayout.setVisibility(View.VISIBLE);
                                competitorLayout.setVisibility(View.VISIBLE);
                            } else {
                                managerMaskLayout.setVisibility(View.GONE);
                                financeMaskLayout.setVisibility(View.GONE);
                                competitorMaskLayout.setVisibility(View.GONE);
                            }

                        } else if (response.code() == 400) {
                            Gson gson = new Gson();
                            TypeAdapter<CodeMessageBean> adapter = gson.getAdapter(CodeMessageBean.class);

                            if (response.errorBody() != null) {

                                try {
                                    String originalData = response.errorBody().string();
                                    String key = CustomJsonRespConverter.AES_KEY;
                                    AES aes = SecureUtil.aes(key.getBytes());
                                    String data = aes.decryptStrFromBase64(originalData);
                                    CodeMessageBean codeMessageBean = adapter.fromJson(data);
                                    int code = codeMessageBean.getCode();
                                    if (code == 404) {
                                        dataBackListener.isShowEmptyView(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    dataBackListener.isShowEmptyView(true);
                                }
                            }
                        } else {
                            dataBackListener.isShowEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyProfileBean> call, Throwable t) {
                        dataBackListener.isShowEmptyView(true);
                    }
                });

    }

    /**
     * Fills the basic info block. A null bean returns before anything changes, so earlier values
     * stay on screen.
     */
    private void setBaseInfo(BaseInfoBean baseInfoBean) {

        if (baseInfoBean == null) {
            return;
        }
        // The website is passed through getNoNullValue first; the emptiness checks below decide
        // whether the row is shown and whether it gets a click listener.
        String website = CommonUtil.getNoNullValue(baseInfoBean.getWebsite());
        tvChineseName.setText(baseInfoBean.getName());


        // The start date is formatted with a year-month-day pattern that uses Chinese unit
        // characters; an empty result hides the creation-time row instead of showing a blank.
        String createTime = CommonUtil.getCustomTime(baseInfoBean.getStart_date(), "yyyy年MM月dd日");
        if (TextUtils.isEmpty(createTime)) {
            createTimeLayout.setVisibility(View.GONE);
        } else {
            createTimeLayout.setVisibility(View.VISIBLE);
            tvCreateTime.setText(createTime);
        }

        if (TextUtils.isEmpty(website)) {
            websiteLayout.setVisibility(View.GONE);
        } else {
            websiteLayout.setVisibility(View.VISIBLE);
            tvWebSite.setText(website);
        }

        tvIntro.setText(baseInfoBean.getIntro());

        List<String> tags = baseInfoBean.getTags();
        // A new tag adapter is set only when tags exist; with no tags, the flow layout keeps
        // whatever adapter it had before.
        if (tags != null && tags.size() > 0) {
            flowLayoutAdapter = new FlowStringAdapter(mActivity, baseInfoBean.getTags(), R.layout.item_flow_layout_three);
            flowLayout.setAdapter(flowLayoutAdapter);
        }

        // The click listener is attached only for a non-empty website. The anonymous class can use
        // website because the variable is never reassigned.
        if (TextUtils.isEmpty(website)) {
            return;
        }
        tvWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.toMySelf(mActivity,website,"",false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_detail_profile;
    }

    /**
     * Two view ids are bound to this handler, but only the mask's login button acts, opening the
     * login screen; a click on the other id does nothing here.
     */
    @OnClick({R.id.tv_mask_login, R.id.splash_tv_skip})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.tv_mask_login) {

            LoginActivity.toMySelf(mActivity);
        }
    }

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        if ("SCROLL_TO_TOP".equals(event.getMessage())) {
            setFocus();
        } else if ("user_can_look".equals(event.getMessage())) {
            // No separate login re-check is needed here: loadData reads "is_login" itself when the
            // reply arrives and updates the masks then.
            loadData();
        }
    }

    private void setFocus() {

        // Posting puts the scroll behind work already queued on the view, such as pending layout,
        // so the jump to the top uses the current content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }
}
