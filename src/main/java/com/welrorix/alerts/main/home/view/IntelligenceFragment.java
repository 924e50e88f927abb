/*
 * Shows a paged feed of intelligence news items in a refreshable list, with a header that holds a
 * subscription count and a link to manage tracks. Every list load goes through requestData.
 * Pull-to-refresh, loadData and an "update_intelligence_data" event ask for the first page with a
 * null cursor. Load-more passes lastId, which each non-empty page sets to its last item's id.
 * Responses update shared view state: the loading page, the empty view, the refresh indicator and
 * the adapter. Taps open the detail screen, expand an item, toggle its collect state or open
 * sharing, and the add-track button sends users who are not logged in to login first.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.CollectModel;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.SubscribeNumBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.home.adapter.NewsWithLineAdapter;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.me.view.MineTrackActivity;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class IntelligenceFragment extends BaseFragment {
    private NewsWithLineAdapter adapter;
    /**
     * Cursor for load-more. It holds the id of the last item of the most recent non-empty page and
     * stays null until such a page arrives.
     */
    private String lastId;
    /**
     * Sent as the page size with every list request and passed along with each page to
     * CommonUtil.setNewsData.
     */
    private int pageSize = Constant.PAGE_SIZE;
    private TextView tvSubscribeNum;
    /**
     * Built in initView around the same adapter. Collect and uncollect taps go through it.
     */
    private CollectModel collectModel;
    /**
     * Holds the newest list call so onDestroyView can cancel it. Each requestData overwrites it.
     */
    private Call<BaseResponse<CompleteNewsBean>> listCall;

    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPager;

    public static IntelligenceFragment instance() {
        return new IntelligenceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives MessageEvents for the
        // whole life of the fragment, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this message reloads anything. It refreshes both the subscription count and the
        // first page. Delivery is on the main thread, so views can be touched directly.
        if("update_intelligence_data".equals(event.getMessage())){
            getSubscribeNum();
            loadData();
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NewsWithLineAdapter(R.layout.item_telegraph_list, true);
        recyclerView.setAdapter(adapter);

        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // items rather than staying fixed.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_intelligence_list, null);
        tvSubscribeNum = view.findViewById(R.id.tv_subscribe_num);
        LinearLayout llManagerTrack = view.findViewById(R.id.ll_manager_track);
        llManagerTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MineTrackActivity.class, false);
            }
        });
        adapter.addHeaderView(view);

        collectModel = new CollectModel(adapter);

        // The count is fetched once when the view is built, and again only on the update event.
        getSubscribeNum();

        // These calls only install listeners and make no request. The first page comes from
        // loadData.
        refresh();
        loadMore();
        setItemChildClick();
        setItemClick();
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list. Items without metadata are
                // ignored, and the detail screen gets the metadata id, not the item id.
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null || completeNewsBean.getMetadata() == null) {
                    return;
                }
                NewsDetailActivity.toMySelf(mActivity, completeNewsBean.getMetadata().getMetadataId(), 1);
            }
        });
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(null, true);
            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request waits 500 ms on the main-thread Handler. lastId is read when the
                // runnable runs, so it uses whatever the latest page set by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData(lastId, false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void loadData() {
        requestData(null, true);
    }

    /**
     * The lastId parameter shadows the field. That is why the field is written through
     * IntelligenceFragment.this below.
     */
    private void requestData(String lastId, boolean isRefresh) {
        listCall = HttpRequest.instance().api().getIntelligenceList(lastId, pageSize);
        listCall.enqueue(new retrofit2.Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // The refresh indicator is stopped on every response, including non-200 codes
                // (reported as failed), and also in onFailure.
                refreshLayout.finishRefresh(response.code() == 200);
                // Only 200 and 401 are handled. Other codes leave the loading page and the list as
                // they were, and mark a load-more failed.
                if (response.code() == 200) {
                    loadPager.setVisibility(View.GONE);
                    BaseResponse<CompleteNewsBean> newsBeanBaseResponse = response.body();
                    if (newsBeanBaseResponse == null) {
                        return;
                    }
                    List<CompleteNewsBean> items = newsBeanBaseResponse.getItems();
                    if (isRefresh) {
                        // The cast requires the parent fragment to be a HomeFragment. Any other
                        // parent throws ClassCastException here.
                        HomeFragment parentFragment = (HomeFragment) getParentFragment();
                        parentFragment.showMsg(0, false);
                        // An empty first page clears the adapter and shows the empty view, leaving
                        // lastId untouched.
                        if (items == null || items.size() == 0) {
                            adapter.setNewData(items);
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                    }
                    // Example: a page of 20 items sets lastId to the 20th item's id, and the next
                    // load-more sends that id as its cursor.
                    if (items != null && items.size() > 0) {
                        IntelligenceFragment.this.lastId = items.get(items.size() - 1).getId();
                    }
                    // Both refresh and load-more pages end here, with isRefresh telling
                    // CommonUtil.setNewsData which case it is.
                    CommonUtil.setNewsData(adapter, isRefresh, items, pageSize);
                } else if (response.code() == 401) {
                    // A 401 hides the loading page and shows the empty view but leaves the
                    // adapter's current items in place.
                    loadPager.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                // Failure stops the refresh indicator and marks a load-more failed. The loading
                // page and the empty view keep their state. A call cancelled with the views is
                // left alone.
                if (call.isCanceled()) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The views are unbound here, so a page still on its way must not reach them.
        listCall.cancel();
        super.onDestroyView();
    }

    private void getSubscribeNum() {
        HttpRequest.instance().api().getSubscribeNum().enqueue(new retrofit2.Callback<SubscribeNumBean>() {
            @Override
            public void onResponse(Call<SubscribeNumBean> call, Response<SubscribeNumBean> response) {
                if (response.code() == 200) {
                    SubscribeNumBean subscribeNumBean = response.body();
                    if (subscribeNumBean == null) {
                        return;
                    }
                    // Only a 200 with a body changes the count. Other codes and failures leave the
                    // previous text.
                    tvSubscribeNum.setText(String.valueOf(subscribeNumBean.getKeyNum()));
                }
            }

            @Override
            public void onFailure(Call<SubscribeNumBean> call, Throwable t) {
            }
        });
    }

    @OnClick({R.id.tv_add_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_track:
                // A missing "is_login" flag counts as logged out, so the user is sent to login.
                if (SharedPreUtil.instance().getValue("is_login", false)) {
                    AddTrackActivity.toMySelf(mActivity);
                } else {
                    LoginActivity.toMySelf(mActivity);
                }
                break;
        }
    }

    private void setItemChildClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // findViewById on the clicked view returns the view itself when its id matches. So
                // for collect taps this is the tapped icon, which CollectModel receives.
                ImageView collectIv = view.findViewById(R.id.iv_collect);
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(itemPosition);
                NewsBean newsBean = completeNewsBean.getMetadata();
                if (completeNewsBean == null || newsBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_content:
                        // Flips the item's expanded flag and redraws the whole list so the content
                        // reflects it.
                        completeNewsBean.setShow(!completeNewsBean.isShow());
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_collect:
                        CollectRequestBean collectRequestBean = new CollectRequestBean("FEED_ADVICES", completeNewsBean.getId(), newsBean.getMetadataId());
                        // A hasCollect of 1 cancels the collect, and any other value adds one. The
                        // request carries the category "FEED_ADVICES", the item id and the
                        // metadata id.
                        if (completeNewsBean.getHasCollect() == 1) {
                            collectModel.cancelCollect(mActivity, collectRequestBean, completeNewsBean, collectIv);
                        } else {
                            collectModel.addCollect(mActivity, collectRequestBean, completeNewsBean, collectIv);
                        }
                        break;
                    case R.id.iv_share:
                        // The share screen receives the creation time, title, content text and
                        // metadata id of the item's metadata.
                        TelegraphShareActivity.toMySelf(mActivity, newsBean.getCreatedAt(), newsBean.getTitle(),
                                newsBean.getContext(), newsBean.getMetadataId());
                        break;
                }
            }
        });
    }
}
