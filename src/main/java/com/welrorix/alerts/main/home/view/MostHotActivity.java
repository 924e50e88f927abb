/*
 * Shows a paged list of hot news items, loaded from getMostHotList in pages of pageSize items. The
 * first page is requested with a null cursor, on first load, on pull-to-refresh and when an
 * "update_most_hot_data" EventBus message arrives. Each load-more request sends lastId, the id of
 * the last item received. Child clicks inside a row expand the text, open sharing, or add or
 * cancel a collect through CollectModel. A row click opens the news detail screen.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.CollectModel;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.me.adapter.NewsWithoutLineAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 快讯72小时最热的列表 */
public class MostHotActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    private NewsWithoutLineAdapter adapter;
    private CollectModel collectModel;
    /**
     * Paging cursor holding the id of the last item of the most recent non-empty page. It is
     * overwritten whenever a non-empty page arrives, including a first page.
     */
    private String lastId;
    /**
     * Sent with every request, and passed to CommonUtil.setNewsData together with the page.
     */
    private int pageSize = Constant.PAGE_SIZE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_most_hot;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // The constant is compared first, so a null message is simply ignored rather than
        // throwing.
        if ("update_most_hot_data".equals(messageEvent.getMessage())) {
            loadData();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("72小时最热");
        titleBar.setTitleBlod(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsWithoutLineAdapter(R.layout.item_most_hot);
        // CollectModel is built around the same adapter that the list shows.
        collectModel = new CollectModel(adapter);
        recyclerView.setAdapter(adapter);
        setChildViewClick();

        refresh();
        loadMoreData();
        setItemClick();
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes null rather than the lastId field, so a refresh always asks for the first
                // page.
                requestData(null, true);
            }
        });
    }

    private void loadMoreData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the delayed task runs, 500 ms after the load-more
                        // request.
                        requestData(lastId, false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void loadData() {
        // The first load and the EventBus reload take the same first-page path as a
        // pull-to-refresh.
        requestData(null, true);
    }

    /**
     * The lastId parameter shadows the field. The field itself is updated below through
     * MostHotActivity.this.
     */
    private void requestData(String lastId, boolean isRefresh) {
        HttpRequest.instance().api().getMostHotList(lastId, pageSize).enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // The refresh indicator ends for any HTTP status, reported as failed on a non-200
                // code. onFailure does the same.
                refreshLayout.finishRefresh(response.code() == 200);
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    BaseResponse<CompleteNewsBean> baseResponse = response.body();
                    // With an empty body the method returns before the list is touched, including
                    // the empty view and the cursor.
                    if (baseResponse == null) {
                        return;
                    }
                    List<CompleteNewsBean> list = baseResponse.getItems();
                    if (isRefresh) {
                        // An empty first page clears the adapter, shows the empty view and returns.
                        if (list == null || list.size() == 0) {
                            adapter.setNewData(list);
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                    if (list != null && list.size() > 0) {
                        // Example: if a page ends with an item whose id is "x", the next load-more
                        // sends "x" as its cursor.
                        MostHotActivity.this.lastId = list.get(list.size() - 1).getId();
                    }
                    CommonUtil.setNewsData(adapter, isRefresh, list, pageSize);
                } else if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                refreshLayout.finishRefresh(false);
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void setChildViewClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up within the clicked child. It is used only in the collect case below.
                ImageView ivCollect = view.findViewById(R.id.iv_collect);
                CompleteNewsBean bean = (CompleteNewsBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // 快讯实体类
                NewsBean newsBean = bean.getMetadata();
                if (newsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_content:
                        // Toggles this item's expanded flag, then redraws every row so the change
                        // shows.
                        bean.setShow(!bean.isShow());
                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.iv_share:
                        TelegraphShareActivity.toMySelf(context, newsBean.getCreatedAt(), newsBean.getTitle(),
                                newsBean.getContext(), newsBean.getMetadataId());
                        break;

                    case R.id.iv_collect:
                        // Tags the request "FEED_HOT" and sends both the list item id and its
                        // metadata id.
                        CollectRequestBean collectRequestBean = new CollectRequestBean("FEED_HOT",
                                bean.getId(), newsBean.getMetadataId());
                        // 取消收藏
                        if (bean.getHasCollect() == 1) {
                            // A collect value of 1 is treated as already collected. Any other
                            // value adds a collect instead.
                            collectModel.cancelCollect(context, collectRequestBean, bean, ivCollect);
                        } else {
                            collectModel.addCollect(context, collectRequestBean, bean, ivCollect);
                        }
                        break;
                }
            }
        });
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompleteNewsBean bean = (CompleteNewsBean) adapter.getData().get(position);
                // Rows without metadata have no id to open, so the click is ignored.
                if (bean == null || bean.getMetadata() == null) {
                    return;
                }
                NewsDetailActivity.toMySelf(context, bean.getMetadata().getMetadataId(), 2);
            }
        });
    }
}
