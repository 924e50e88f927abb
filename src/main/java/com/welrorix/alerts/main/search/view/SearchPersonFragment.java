/*
 * Lists person search results in a RecyclerView, with pull-to-refresh and page-by-page loading,
 * and always requests the PERSONAGE type. initView sets up the adapter and the refresh, load-more
 * and item-click listeners; loadData fetches the first page as a refresh. requestData and setData
 * share pageNum and pageSize. Every page passed to setData advances pageNum, and the page's size
 * compared with pageSize decides whether loading ends. fromWhere, read from the arguments, picks
 * the screen an item tap opens.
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
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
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

public class SearchPersonFragment extends BaseFragment {

    /**
     * A value of 1 opens the person detail screen and 2 opens the track screen; any other value
     * makes item taps do nothing.
     */
    private int fromWhere;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented in setData after each
     * handled page.
     */
    private int pageNum = 1;
    /**
     * A page shorter than this ends loading. It starts at PAGE_SIZE, goes back to it on refresh
     * and is raised to Load_All_AFTER_SIZE after a short load-more page.
     */
    private int pageSize = Constant.PAGE_SIZE;
    private SearchResultAdapter adapter;
    private String searchText;

    public static SearchPersonFragment instance(int fromWhere, String searchText) {
        SearchPersonFragment fragment = new SearchPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhere", fromWhere);
        bundle.putString("searchText", searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromWhere = bundle.getInt("fromWhere");
            searchText = bundle.getString("searchText");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SearchResultAdapter(R.layout.item_jing_first_ipo, false);
        recyclerView.setAdapter(adapter);

        // loadMore and setItemClick register on adapter, so they must run after the adapter is
        // created above.
        refresh();
        loadMore();
        setItemClick();
    }

    @Override
    public void loadData() {
        // The first load counts as a refresh, so an empty result shows the empty view instead of
        // ending load-more.
        requestData(pageNum, true);
    }

    private void refresh() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is reset before the request so the refreshed list starts at page 1;
                // setData then moves it to 2.
                pageNum = 1;
                requestData(pageNum, true);
            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum already points at the next page, because setData incremented it after
                // the previous page.
                requestData(pageNum, false);
            }
        });
    }

    /**
     * The pageNum parameter shadows the field. The field changes only in setData or on refresh.
     */
    private void requestData(int pageNum, boolean isRefresh) {
        Call<BaseResponse<CommonListBean>> call = HttpRequest.instance().api().getSearchResult(searchText, pageNum, "PERSONAGE");
        call.enqueue(new Callback<BaseResponse<CommonListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                // finishRefresh(true) runs for every HTTP response, error codes included; only
                // onFailure passes false.
                refreshLayout.finishRefresh(true);
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    List<CommonListBean> list = response.body().getItems();
                    // An empty first page clears the adapter and shows the empty view. It returns
                    // before setData, so pageNum stays at 1.
                    if (isRefresh && (list == null || list.size() == 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        return;
                    }
                    // On load-more the empty view keeps whatever state it had.
                    if (isRefresh) emptyView.setVisibility(View.GONE);
                    setData(isRefresh, list);
                } else {
                    loadPage.setVisibility(View.GONE);
                    // A non-200 load-more response counts as a failed page. After a refresh the
                    // current list stays as it was.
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
     * 加载分页数据
     */
    public void setData(boolean isRefresh, List data) {
        // pageNum is incremented for every page handled here, even an empty load-more page. That
        // page then ends loading because its size of 0 is below pageSize.
        pageNum++;
        // Null data counts as a page of size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            pageSize = Constant.PAGE_SIZE;
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
                if (size < pageSize) {
                    // With a PAGE_SIZE of 10, a load-more page of 7 sets pageSize to 20 until the
                    // next refresh. The check below then compares against the new value.
                    pageSize = Constant.Load_All_AFTER_SIZE;
                }
            }
        }
        // A page at least pageSize long means more may follow, so loading stays open. For example,
        // a refresh page of exactly PAGE_SIZE items calls loadMoreComplete, while a shorter one
        // calls loadMoreEnd. A load-more page passes false, so the end row is shown.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position; a null
                // entry is ignored.
                CommonListBean bean = (CommonListBean) adapter.getData().get(position);
                if (bean == null) return;
                if (fromWhere == 1) {
                    PersonDetailActivity.toMySelf(mActivity, bean.resourceId);
                } else if (fromWhere == 2) {
                    // The item's type, id, logo, name and brief are passed on to the track screen.
                    TrackActivity.toMySelf(mActivity, bean.type, bean.resourceId, bean.logo, bean.name, bean.brief);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The company-search layout is reused here, so it must contain the four ids bound for this
        // class.
        return R.layout.fragment_search_company;
    }
}
