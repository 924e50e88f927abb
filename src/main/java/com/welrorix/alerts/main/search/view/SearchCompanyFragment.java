/*
 * Shows one paged list of company search results for a search text passed in its arguments, and
 * opens a detail or track screen for a tapped row. initView reads the arguments, sets up the
 * adapter and registers the refresh, load-more and item-click listeners; loadData then fetches
 * page 1. Every fetch goes through requestData, whose callback hands items to setData, which
 * replaces or appends rows, advances pageNum and tells the adapter whether more pages may follow.
 * pageNum and pageSize are shared by these callbacks and reset by a refresh.
 */
package com.welrorix.alerts.main.search.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.search.adapter.SearchResultAdapter;
import com.welrorix.alerts.main.track.view.TrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCompanyFragment extends BaseFragment {
    private SearchResultAdapter adapter;
    /**
     * Next page to request; starts at 1 and is advanced by setData after each successful page,
     * including an empty load-more page.
     */
    private int pageNum = 1;
    /**
     * Threshold under which a page counts as the last one; setData resets it on refresh and may
     * raise it after a short load-more page.
     */
    private int pageSize = Constant.PAGE_SIZE;
    /**
     * Set from the "fromWhere" argument; 1 opens company details, 2 opens the track screen, and
     * any other value makes a tap do nothing.
     */
    private int fromWhere;
    private String searchText;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    /**
     * Both values go into the argument bundle so initView can read them back, also after the
     * fragment is recreated.
     */
    public static SearchCompanyFragment instance(int fromWhere, String searchText) {
        SearchCompanyFragment fragment = new SearchCompanyFragment();
        Bundle args = new Bundle();
        args.putInt("fromWhere", fromWhere);
        args.putString("searchText", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    public void initView() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            fromWhere = mBundle.getInt("fromWhere");
            searchText = mBundle.getString("searchText");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SearchResultAdapter(R.layout.item_jing_first_ipo, true);
        recyclerView.setAdapter(adapter);
        // These only register listeners; no request is sent until loadData runs.
        refresh();
        loadMore();
        setItemClick();
    }

    @Override
    public void loadData() {
        requestData(pageNum, true);
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts from page 1 and replaces the list instead of appending to it.
                pageNum = 1;
                requestData(pageNum, true);
            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageNum, which setData has already moved past the last page
                // loaded.
                requestData(pageNum, false);
            }
        });
    }

    /**
     * The pageNum parameter shadows the field; isRefresh decides whether results replace or extend
     * the list and whether a failure is shown on the load-more row.
     */
    private void requestData(int pageNum, final boolean isRefresh) {
        HttpRequest.instance().api().getSearchResult(searchText, pageNum, "COMPANY").enqueue(new Callback<BaseResponse<CommonListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                refreshLayout.finishRefresh(true);
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    List<CommonListBean> datas = response.body().getItems();
                    // Only an empty first page shows the empty view; an empty load-more page goes
                    // on to setData, which ends loading.
                    if (isRefresh && ((datas == null) || (datas.size() == 0))) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                    } else {
                        if (isRefresh) emptyView.setVisibility(View.GONE);
                        setData(isRefresh, datas);
                    }
                } else {
                    loadPage.setVisibility(View.GONE);
                    // A non-200 answer is handled like a failure: the load-more row shows its
                    // retry state, while a refresh simply ends.
                    if (!isRefresh) adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
                // A failed first page hides the loading page; a failed load-more page lets the
                // user retry from the load-more row.
                refreshLayout.finishRefresh(false);
                loadPage.setVisibility(View.GONE);
                if (!isRefresh) adapter.loadMoreFail();
            }
        });
    }

    /**
     * Example with a page size of 10: a refresh with 10 rows sets pageNum from 1 to 2 and keeps
     * loading enabled; a later load-more page of 4 rows is appended and sets pageSize to
     * Constant.Load_All_AFTER_SIZE; an empty load-more page adds nothing and ends loading because
     * 0 is below 10.
     */
    public void setData(boolean isRefresh, List data) {
        pageNum++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            pageSize = Constant.PAGE_SIZE;
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
            //pageSize 这个值要根据自己的项目决定
            if (size < pageSize) {
                // After a short load-more page, pageSize becomes twice Constant.PAGE_SIZE until
                // the next refresh.
                pageSize = Constant.Load_All_AFTER_SIZE;
            }
        }

        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            // A full page leaves load-more enabled, so reaching the end of the list requests the
            // next pageNum.
            adapter.loadMoreComplete();
        }
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean item = (CommonListBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                if (fromWhere == 1) {
                    CompanyDetailActivity.toMySelf(mActivity, item.resourceId);
                } else if (fromWhere == 2) {
                    TrackActivity.toMySelf(mActivity, item.type, item.resourceId, item.logo, item.name,item.brief);
                }
            }
        });
    }
}
