/*
 * Shows a combined search result for one search text: a company section and a person section, each
 * hidden when empty, plus check links that appear only when a total is larger than three. initView
 * reads the arguments, styles the titles and wires two adapters with tap handlers; loadData and
 * pull-to-refresh both call requestData, whose callback fills the sections and sets link
 * visibility through isShowView. A tapped link is passed to the host activity through the
 * Transport interface as a numeric code, so the host must be a SearchResultActivity.
 */
package com.welrorix.alerts.main.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.SearchComplexResultBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.search.adapter.SearchResultAdapter;
import com.welrorix.alerts.main.track.view.TrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.UiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchComplexFragment extends BaseFragment{
    /**
     * companyAdapter lists companies and personAdapter persons; each successful request replaces
     * both lists wholesale.
     */
    private SearchResultAdapter companyAdapter, personAdapter;
    private int fromWhere;
    private String searchText;
    /**
     * isShowView shows a check link only when a total exceeds this value.
     */
    private int num = 3;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_company_check)
    TextView companyCheck;
    @BindView(R.id.tv_industry_check)
    TextView industryCheck;
    @BindView(R.id.tv_person_check)
    TextView personCheck;
    @BindView(R.id.line_industry)
    View industryLine;
    @BindView(R.id.ll_industry)
    LinearLayout industryLayout;
    @BindView(R.id.ll_person)
    LinearLayout personLayout;
    @BindView(R.id.ll_search_company)
    LinearLayout companyLayout;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_industry_title)
    TextView tvIndustryTitle;
    @BindView(R.id.tv_person_title)
    TextView tvPersonTitle;

    /**
     * Totals that decide whether the check links show. personNum is assigned whenever persons
     * arrive.
     */
    private int companyNum,personNum;

    public static SearchComplexFragment instance(int fromWhere, String searchText) {
        SearchComplexFragment fragment = new SearchComplexFragment();
        Bundle args = new Bundle();
        args.putInt("fromWhere", fromWhere);
        args.putString("searchText", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_complex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context, so attaching to any other activity throws ClassCastException
        // here; transport then serves onViewClicked.
        transport =(SearchResultActivity) context;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Missing arguments leave fromWhere at 0, so row taps open nothing.
        if (bundle != null) {
            fromWhere = bundle.getInt("fromWhere");
            searchText = bundle.getString("searchText");
        }
        UiUtil.setBlodText(personCheck);
        UiUtil.setBlodText(companyCheck);
        tvCompanyTitle.getPaint().setFakeBoldText(true);
        tvIndustryTitle.getPaint().setFakeBoldText(true);
        tvPersonTitle.getPaint().setFakeBoldText(true);

        rvCompany.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPerson.setLayoutManager(new LinearLayoutManager(mActivity));
        // The boolean is the only difference between the two adapters; both use the same row
        // layout.
        companyAdapter = new SearchResultAdapter(R.layout.item_jing_first_ipo, true);
        personAdapter = new SearchResultAdapter(R.layout.item_jing_first_ipo, false);
        rvCompany.setAdapter(companyAdapter);
        rvPerson.setAdapter(personAdapter);

        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean item = (CommonListBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // fromWhere picks the destination: 1 opens the company detail, 2 the track screen
                // with the row's fields, and anything else ignores the tap.
                if (fromWhere == 1) {
                    CompanyDetailActivity.toMySelf(mActivity, item.resourceId);
                } else if (fromWhere == 2) {
                    TrackActivity.toMySelf(mActivity, item.type, item.resourceId, item.logo, item.name,item.brief);
                }
            }
        });
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean item = (CommonListBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // Same routing as the company list, except that 1 opens the person detail.
                if (fromWhere == 1) {
                    PersonDetailActivity.toMySelf(mActivity, item.resourceId);
                } else if (fromWhere == 2) {
                    TrackActivity.toMySelf(mActivity, item.type, item.resourceId, item.logo, item.name,item.brief);
                }
            }
        });
        // Only registers the pull listener; the first request comes from loadData.
        refresh();
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike SearchCompanyFragment there is no paging; a pull fetches the whole
                // combined result again.
                requestData();
            }
        });
    }

    @Override
    public void loadData() {
        requestData();
    }

    private void requestData() {
        HttpRequest.instance().api().getSearchResultComplex(searchText).enqueue(new Callback<SearchComplexResultBean>() {
            @Override
            public void onResponse(Call<SearchComplexResultBean> call, Response<SearchComplexResultBean> response) {
                // A 200 response fills the sections. Any other answer, like a failure, only stops
                // the refresh indicator and hides the load page.
                if (response.code() == 200) {
                    refreshLayout.finishRefresh(true);
                    loadPage.setVisibility(View.GONE);
                    SearchComplexResultBean searchComplexResultBean = response.body();
                    List<CommonListBean> company = searchComplexResultBean.getCompanys();
                    // Null or empty company data empties the list and hides the whole company
                    // section.
                    companyAdapter.setNewData(company);
                    if (company == null || company.size() == 0) {
                        companyLayout.setVisibility(View.GONE);
                    } else {
                        companyLayout.setVisibility(View.VISIBLE);
                    }
                    List<CommonListBean> person = searchComplexResultBean.getPersons();
                    if (person == null || person.size() == 0) {
                        personLayout.setVisibility(View.GONE);
                    } else {
                        // Example: 5 persons set personNum to 5 and show the first 3 rows; the
                        // full count then makes the person link visible because 5 is above 3.
                        // subList is a view backed by the response list.
                        if(person.size()>3){
                            personNum = person.size();
                            personAdapter.setNewData(person.subList(0, 3));
                        }else {
                            personNum = person.size();
                            personAdapter.setNewData(person);
                        }
                        personLayout.setVisibility(View.VISIBLE);
                    }

                    // The company count comes from the response's own total, not the list size, so
                    // the link can show even when the list holds few rows.
                    companyNum = searchComplexResultBean.getCompanysNum();
                    isShowView(companyNum,companyCheck,false);
                    isShowView(personNum,personCheck,false);
                } else {
                    refreshLayout.finishRefresh(false);
                    loadPage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SearchComplexResultBean> call, Throwable t) {
                refreshLayout.finishRefresh(false);
                loadPage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The three check links are bound to this method; each sends its own code to the host through
     * transport (1001 company, 1002 industry, 1003 person), and any other id does nothing.
     */
    @OnClick({R.id.tv_company_check, R.id.tv_person_check,R.id.tv_industry_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company_check:
                transport.transValue(1001);
                break;
            case R.id.tv_industry_check:
                transport.transValue(1002);
                break;
            case R.id.tv_person_check:
                transport.transValue(1003);
                break;
        }
    }

    /**
     * Shows tvCheack when num exceeds the field num and hides it otherwise; with isIndustry true
     * it also toggles industryLine the same way. Example: a total of 3 hides the link, 4 shows it.
     */
    private void isShowView(int num,TextView tvCheack,boolean isIndustry){
        if(num>this.num){
            tvCheack.setVisibility(View.VISIBLE);
        }else {
            tvCheack.setVisibility(View.GONE);
        }
        if(isIndustry){
            if(num>this.num){
                industryLine.setVisibility(View.VISIBLE);
            }else {
                industryLine.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Assigned in onAttach from the host activity and used only by onViewClicked.
     */
    private Transport transport;
    /**
     * Callback the host implements to receive the code of a tapped check link.
     */
    public interface Transport {
        void transValue(int value);
    }
}
