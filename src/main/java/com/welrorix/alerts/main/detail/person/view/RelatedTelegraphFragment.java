/*
 * Shows a paged feed of "PERSONAGE" telegraph items for one id in a NewsWithLineAdapter, with a
 * header row above the items. The id comes in through the arguments bundle set by instance.
 * initView reads it, so loadData and the refresh listener send a null id if they run before
 * initView. requestData handles both a refresh (null cursor) and load-more (the stored lastId
 * cursor). Each successful response saves the last item's id as the next cursor and passes the
 * items to CommonUtil.setNewsData. Row taps open detail, share or collect flows, and an EventBus
 * message reloads the feed.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.welrorix.alerts.main.home.view.TelegraphShareActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人物快讯
 */
public class RelatedTelegraphFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    private NewsWithLineAdapter adapter;
    private CollectModel collectModel;
    /**
     * Paging cursor: the id of the last item received. It stays null until a response returns at
     * least one item.
     */
    private String lastId;
    /**
     * Page size sent with every request and passed to CommonUtil.setNewsData along with the items.
     */
    private int pageSize = Constant.PAGE_SIZE;

    /**
     * Target id for every request. It is set only in initView, from the arguments bundle.
     */
    private String id;

    /**
     * Factory that stores the id under the key "id" so that initView can read it back later.
     */
    public static RelatedTelegraphFragment instance(String id){
        RelatedTelegraphFragment relatedTelegraphFragment = new RelatedTelegraphFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        relatedTelegraphFragment.setArguments(bundle);
        return relatedTelegraphFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so no events arrive after the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_related_telegraph;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this message triggers a reload, which is a full refresh from the first page. Other
        // messages are ignored.
        if ("update_person_dian_bao".equals(event.getMessage())) {
            loadData();
        }
    }

    @Override
    public void initView() {
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            id = bundle.getString("id");
        }
        TextView header = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.header_simpale, null);
        refreshLayout.setColorSchemeResources(R.color.purple);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NewsWithLineAdapter(R.layout.item_telegraph_list, true);
        // With this header in place, the first data row sits at layout position 1. That matches
        // the isMainList=true branch chosen at the adapter construction above.
        adapter.addHeaderView(header);
        // CollectModel receives the adapter, which the collect and cancel calls in
        // setChildViewClick rely on.
        collectModel = new CollectModel(adapter);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from the first page by passing a null cursor.
                requestData(null,id,true);
            }
        });
        loadMore();
        setChildViewClick();
        setItemClick();
    }

    @Override
    public void loadData() {
        requestData(null,id,true);
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more continues from the cursor that the previous successful response saved.
                requestData(lastId,id,false);
            }
        });
    }

    private void requestData(String lastId, String id, final boolean isRefresh){
        HttpRequest.instance().api().getDetailTelegraphList(lastId, id, "PERSONAGE", pageSize).enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // The spinner stops on any response, including non-200 ones.
                refreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    // Pull-to-refresh is switched off after the first 200 response, so later
                    // refreshes come only from loadData or the event.
                    refreshLayout.setEnabled(false);
                    List<CompleteNewsBean> items = response.body().getItems();
                    if (isRefresh) {
                        // On a refresh with no items, the empty view is shown and the method
                        // returns without updating the adapter or lastId.
                        if (items == null || items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                    }
                    if (items!=null && items.size() > 0) {
                        // For example, if the page holds items with ids a, b and c, then lastId
                        // becomes c and the next load-more asks for items after c.
                        RelatedTelegraphFragment.this.lastId = items.get(items.size() - 1).getId();
                    }
                    CommonUtil.setNewsData(adapter,isRefresh, items, pageSize);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                // On failure only the spinner stops; the list and cursor are left unchanged.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void setChildViewClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // findViewById returns the view itself when its own id matches, so in the collect
                // case this is the tapped icon. The other cases do not use it.
                ImageView ivCollect = view.findViewById(R.id.iv_collect);
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null) return;
                NewsBean metadata = completeNewsBean.getMetadata();
                if (metadata == null) return;
                switch (view.getId()) {
                    case R.id.iv_collect: // 收藏
                        // The request names the feed type, the item's own id and its metadata id.
                        CollectRequestBean collectRequestBean = new CollectRequestBean("FEED_PERSONAGE", completeNewsBean.getId(), metadata.getMetadataId());
                        if (completeNewsBean.getHasCollect() == 1) { // 已经收藏，取消收藏
                            collectModel.cancelCollect(mActivity, collectRequestBean, completeNewsBean, ivCollect);
                        } else {
                            collectModel.addCollect(mActivity, collectRequestBean, completeNewsBean, ivCollect);
                        }
                        break;
                    case R.id.iv_share: // 分享
                        TelegraphShareActivity.toMySelf(mActivity,metadata.getCreatedAt(),metadata.getTitle(),metadata.getContext(),metadata.getMetadataId());
                        break;
                    case R.id.tv_content: // 长文本
                        // Flipping isShow and rebinding switches the text between 3 and 200 max
                        // lines in NewsWithLineAdapter.
                        completeNewsBean.setShow(!completeNewsBean.isShow());
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null || completeNewsBean.getMetadata() == null) return;
                // Opens the detail screen by metadata id rather than by the item id.
                NewsDetailActivity.toMySelf(mActivity, completeNewsBean.getMetadata().getMetadataId(),4);
            }
        });
    }
}
