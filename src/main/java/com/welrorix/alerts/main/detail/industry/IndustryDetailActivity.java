/*
 * Shows one industry: its logo from the launching intent, its name from the first response, and a
 * paged list of related companies. loadData asks for page 1 as a refresh, and scrolling to the end
 * asks for pageNum as an append. Each successful page raises pageNum and tells the adapter whether
 * more pages remain. Tapping a row opens that company's detail page. The intent extras, the shared
 * pageNum and the adapter are the state the calls depend on.
 */
package com.welrorix.alerts.main.detail.industry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.detail.industry.IndustryBean;
import com.welrorix.alerts.bean.detail.industry.IndustryRelatedCompanyBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.industry.adapter.IndustryRelatedCompanyAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.util.UiUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 行业详情：行业的 logo 和名称，下面是按页加载的相关公司，点公司进入公司详情。
 */
public class IndustryDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvIndustryName;
    private LinearLayout loadPage;
    private LinearLayout emptyView;

    private IndustryRelatedCompanyAdapter adapter;
    private String resourceId;
    private String logo;
    /**
     * 下一次请求的页码，从 1 开始，每收到一页加 1。
     */
    private int pageNum = 1;

    /**
     * context 必须是 Activity，转场动画要用。
     */
    public static void toMySelf(Context context, String resourceId, String logo) {
        Intent intent = new Intent(context, IndustryDetailActivity.class);
        // These two keys must match the ones read back in initView.
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("logo", logo);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent, resourceId stays null and that null is what the request sends.
        if (intent != null) {
            resourceId = intent.getStringExtra("resourceId");
            logo = intent.getStringExtra("logo");
        }
        tvTitle = findViewById(R.id.titlebar_title);
        tvIndustryName = findViewById(R.id.tv_industry_name);
        loadPage = findViewById(R.id.load_page);
        emptyView = findViewById(R.id.empty_view);
        ImageView ivLogo = findViewById(R.id.round_image);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.titlebar_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        UiUtil.setBlodText(tvIndustryName);
        // An empty or null logo falls back to the default company drawable rather than loading an
        // empty string.
        if (TextUtils.isEmpty(logo)) {
            UiUtil.loadImage(ivLogo, R.drawable.default_company);
        } else {
            UiUtil.loadImage(ivLogo, logo);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IndustryRelatedCompanyAdapter(R.layout.item_industry_related_company);
        recyclerView.setAdapter(adapter);
        // Each load-more asks for the current pageNum. That number has already been moved past the
        // last page received.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which holds every page appended so
                // far.
                IndustryRelatedCompanyBean bean = (IndustryRelatedCompanyBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // context is this activity, which meets the Activity requirement of toMySelf in
                // the company detail page.
                CompanyDetailActivity.toMySelf(context, bean.getId());
            }
        });
    }

    @Override
    public void loadData() {
        // pageNum starts at 1, so this first call fetches page 1 and sets up the header.
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        // The call runs asynchronously. Retrofit on Android delivers the callback on the main
        // thread, so views can be touched directly.
        HttpRequest.instance().api().getIndustry(resourceId, pageNum).enqueue(new Callback<IndustryBean>() {
            @Override
            public void onResponse(Call<IndustryBean> call, Response<IndustryBean> response) {
                // Any other status or an empty body changes nothing, so the loading page stays
                // visible.
                if (response.code() == 200 && response.body() != null) {
                    loadPage.setVisibility(View.GONE);
                    IndustryBean bean = response.body();
                    List<IndustryRelatedCompanyBean> items = bean.getItems();
                    if (isRefresh) {
                        tvTitle.setText(bean.getName());
                        tvIndustryName.setText(bean.getName());
                        // An empty first page shows the empty view and returns before pageNum is
                        // raised and before the adapter gets data, so the list is left unset.
                        if (items == null || items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Raised only after a usable page. For example, after page 1 arrives the next
                    // load-more asks for page 2.
                    pageNum++;
                    if (isRefresh) {
                        // A refresh replaces the data, while later pages append. An empty later
                        // page adds nothing.
                        adapter.setNewData(items);
                    } else if (items != null && items.size() > 0) {
                        adapter.addData(items);
                    }
                    // 不满一页就是最后一页
                    if (items == null || items.size() < Constant.PAGE_SIZE) {
                        // isRefresh is passed as the library's gone flag, so a single short first
                        // page ends without showing the end footer. A short later page shows it. A
                        // null items list also ends here.
                        adapter.loadMoreEnd(isRefresh);
                    } else {
                        // A full page ends only this round of loading, so the next scroll to the
                        // end triggers another request.
                        adapter.loadMoreComplete();
                    }
                }
            }

            // A failed call changes no state. pageNum stays put, so the next request asks for the
            // same page again.
            @Override
            public void onFailure(Call<IndustryBean> call, Throwable t) {

            }
        });
    }
}
