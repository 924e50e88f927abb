/*
 * Shows a ranked list of hot tracking entries fetched from the server and opens a company or
 * person detail screen for the row that is tapped. initView builds the title bar, a vertical list
 * backed by HotTrackAdapter and the click routing. loadData then requests the list and, on a
 * usable reply, hides the loading page and either shows the empty view or gives the items to the
 * adapter. The reply callback uses the adapter and views that initView stores, so initView must
 * run before any reply arrives.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.home.adapter.HotTrackAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.widget.TitleBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 热门追踪排行 */
public class HotTrackActivity extends BaseActivity {

    private LinearLayout loadPage;
    private LinearLayout emptyView;
    private HotTrackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_track;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("热门追踪");
        titleBar.setTitleBlod(true);
        loadPage = findViewById(R.id.load_page);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotTrackAdapter(R.layout.item_hot_track);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's current data at the tapped position, and a
                // null row is ignored.
                CommonListBean bean = (CommonListBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // Type 1001 opens the company detail and 1003 the person detail, both keyed by
                // resourceId; any other type does nothing.
                if (bean.type == 1001) {
                    CompanyDetailActivity.toMySelf(context, bean.resourceId);
                } else if (bean.type == 1003) {
                    PersonDetailActivity.toMySelf(context, bean.resourceId);
                }
            }
        });
    }

    @Override
    public void loadData() {
        HttpRequest.instance().api().getHotTrackList().enqueue(new Callback<BaseResponse<CommonListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                // A non-200 status or a missing body returns here, before the loading page is
                // hidden.
                if (response.code() != 200 || response.body() == null) {
                    return;
                }
                loadPage.setVisibility(View.GONE);
                List<CommonListBean> list = response.body().getItems();
                // A null or empty item list shows the empty view, and the adapter keeps the data
                // it already had.
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                adapter.setNewData(list);
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
            }
        });
    }
}
