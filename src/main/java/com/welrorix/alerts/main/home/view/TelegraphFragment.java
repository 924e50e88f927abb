/*
 * Shows a paged list of news items under a header with three shortcut rows, and handles taps on
 * the rows and on their inner controls. requestData fetches one page with Retrofit and hands it to
 * CommonUtil.setNewsData. It is called with a null id and init true by pull-to-refresh, loadData
 * and the event-bus reload, and with lastId and init false by load-more. Each non-empty page moves
 * lastId to its last item, and that id is sent as the cursor on the next load-more. initView has
 * to run before any request, because the callbacks use adapter and refreshLayout. The kept call is
 * cancelled when the view is destroyed.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.CollectModel;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.home.adapter.NewsWithLineAdapter;
import com.welrorix.alerts.main.me.view.LoginActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

public class TelegraphFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    /**
     * Id of the last item of the latest non-empty page; null until the first page arrives, and
     * left as it is by failed, empty or bodiless responses.
     */
    private String lastId;
    /**
     * Sent with every request and passed on to setNewsData together with the page.
     */
    private int pageSize = Constant.PAGE_SIZE;
    private NewsWithLineAdapter adapter;
    private CollectModel collectModel;
    /**
     * Only the most recent request is kept, because each requestData call overwrites it.
     */
    private Call<BaseResponse<CompleteNewsBean>> call;


    /**
     * The subscription is registered here and removed in onDestroy, so it covers the whole
     * fragment lifetime and not just the view lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. Only the "update_intelligence_data" message reloads from the first
     * page; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("update_intelligence_data".equals(event.getMessage())) {
            //需要更新数据
            loadData();
        }
    }


    public static TelegraphFragment instance() {
        return new TelegraphFragment();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NewsWithLineAdapter(R.layout.item_telegraph_list, true);
        recyclerView.setAdapter(adapter);
        // The header is inflated with a null parent and without attaching, then added to the
        // adapter so it scrolls with the list.
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.header_view_telegraph, null, false);
        initHeader(headerLayout);
        adapter.addHeaderView(headerLayout);

        // The collect model is given the same adapter that shows the list.
        collectModel = new CollectModel(adapter);
        //设置监听器
        setChildViewClick();
        setItemClick();
        //设置刷新加载
        refresh();
        loadMore();
    }


    /**
     * All three header rows send their clicks to this fragment's onClick.
     */
    private void initHeader(LinearLayout headerLayout) {
        LinearLayout hotTrackLayout = headerLayout.findViewById(R.id.rl_hot_track);
        LinearLayout mostHotLayout = headerLayout.findViewById(R.id.rl_most_hot);
        LinearLayout jingFirstNewsLayout = headerLayout.findViewById(R.id.rl_jing_first_news);

        hotTrackLayout.setOnClickListener(this);
        mostHotLayout.setOnClickListener(this);
        jingFirstNewsLayout.setOnClickListener(this);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Pull-to-refresh always starts again from the first page, with a null id and init true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(null, true);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Load-more sends lastId as the cursor with init false. A failure is then reported through
        // adapter.loadMoreFail.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(lastId, false);
            }
        });
    }


    @Override
    public void loadData() {
        requestData(null, true);
    }

    /**
     * A null id requests the first page. The init flag marks a refresh rather than a load-more,
     * and it is also passed to setNewsData. Retrofit on Android delivers the enqueue callbacks on
     * the main thread, which is why they can touch views directly.
     */
    private void requestData(String id, final boolean init) {
        call = HttpRequest.instance().api().getTelegraphList(id, pageSize);
        call.enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // Called before any check, so the refresh indicator stops even on a non-200 code
                // (reported as failed), an empty body or an empty page. onFailure does the same.
                refreshLayout.finishRefresh(response.code() == 200);
                // On a non-200 code the load page stays visible, lastId is left unchanged and a
                // load-more is marked failed.
                if (response.code() != 200) {
                    if (!init) {
                        adapter.loadMoreFail();
                    }
                    return;
                }
                //隐藏加载页面
                loadPage.setVisibility(View.GONE);
                // A response with a 200 code but a null body has already hidden the load page, and
                // it leaves the list and lastId unchanged.
                BaseResponse<CompleteNewsBean> baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                List<CompleteNewsBean> list = baseResponse.getItems();
                if (list == null || list.size() == 0) {
                    return;
                }
                //更新id
                lastId = list.get(list.size() - 1).getId();

                //更新数据
                CommonUtil.setNewsData(adapter, init, list, pageSize);
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                // A call cancelled with the views is left alone.
                if (call.isCanceled()) {
                    return;
                }
                // On a real failure the refresh indicator stops as failed. When the request was a
                // load-more, the adapter is told that it failed.
                refreshLayout.finishRefresh(false);
                if (!init) {
                    adapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The views are unbound here, so a page still on its way must not reach them.
        call.cancel();
        super.onDestroyView();
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only CompleteNewsBean items. Items
                // without metadata are ignored, and the others open the detail page by their
                // metadata id.
                CompleteNewsBean bean = (CompleteNewsBean) adapter.getData().get(position);
                if (bean == null || bean.getMetadata() == null) {
                    return;
                }
                //点击item进入详情页
                NewsDetailActivity.toMySelf(mActivity, bean.getMetadata().getMetadataId(), 1);
            }
        });
    }

    /**
     * adapter中item部分控件监听事件的处理
     */
    private void setChildViewClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When the collect icon itself was tapped, findViewById returns the clicked view.
                // For the other child views it looks among their descendants.
                ImageView bt = view.findViewById(R.id.iv_collect);
                CompleteNewsBean bean = (CompleteNewsBean) adapter.getData().get(position);
                // An item without metadata ignores every child click, including expand and share.
                NewsBean metaDataBean = bean.getMetadata();
                if (metaDataBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_collect:
                        //判断是否已经登录
                        boolean isLogin = SharedPreUtil.instance().getValue("is_login", false);
                        if (isLogin) {
                            // The request pairs the fixed type "FEED_NEWS" with the item id and
                            // the metadata id.
                            CollectRequestBean requestBean = new CollectRequestBean("FEED_NEWS", bean.getId(), metaDataBean.getMetadataId());

                            // A value of 1 means the item is already collected; any other value
                            // adds it to the collection.
                            if (bean.getHasCollect() == 1) {
                                //在已收藏的状态下取消收藏
                                collectModel.cancelCollect(mActivity, requestBean, bean, bt);
                            } else {
                                //在未收藏的状态下收藏
                                collectModel.addCollect(mActivity, requestBean, bean, bt);
                            }
                        } else {
                            //未登录的去登录
                            LoginActivity.toMySelf(mActivity);
                        }
                        break;
                    case R.id.tv_content:
                        //改变展开折叠数据项
                        bean.setShow(!bean.isShow());
                        //刷新数据
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_share:
                        //点击分享
                        TelegraphShareActivity.toMySelf(mActivity, metaDataBean.getCreatedAt(), metaDataBean.getTitle(),
                                metaDataBean.getContext(), metaDataBean.getMetadataId());
                        break;
                }
            }
        });
    }

    /**
     * Handles only the three header rows. Each one opens its own activity through gotoActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hot_track:
                gotoActivity(HotTrackActivity.class, false);
                break;
            case R.id.rl_most_hot:
                gotoActivity(MostHotActivity.class, false);
                break;
            case R.id.rl_jing_first_news:
                gotoActivity(JingFirstNewsActivity.class, false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_telegraph;
    }
}
