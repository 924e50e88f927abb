/*
 * Shows the user's collected news in a paged list that can be pulled to refresh and grows by
 * loading more. Every page request goes through requestData: a refresh sends a null cursor and
 * replaces the list, and a load-more sends lastId, the id of the last item received so far.
 * Tapping a row opens the news detail. Tapping its child views cancels the collect, shows or hides
 * the body text, or opens the share screen. Cancelling a collect, or receiving an
 * "update_mine_collect" event, posts "update_mine_data" and "update_intelligence_data" on EventBus
 * so that other screens can refresh.
 */
package com.welrorix.alerts.main.me.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.home.view.TelegraphShareActivity;
import com.welrorix.alerts.main.me.adapter.NewsWithoutLineAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.CatchLayoutManager;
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

/**
 * Function:我的收藏
 */

public class MineCollectActivity extends BaseActivity {

    /**
     * The views below are filled in by MineCollectActivity_ViewBinding from the layout that
     * getLayoutId names.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    private NewsWithoutLineAdapter adapter;
    /**
     * Sent as the page size on every request, and also handed to CommonUtil.setNewsData with each
     * page.
     */
    private int pageSize = Constant.PAGE_SIZE;
    /**
     * The paging cursor: the id of the last item in the most recently received non-empty page. A
     * null value asks for the first page.
     */
    private String lastId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering in onDestroy limits event delivery to
        // the life of this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadData's UI work is done there.
     * Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("update_mine_collect".equals(event.getMessage())) {
            // Reloads from the first page, then passes the change on to the screens that listen
            // for the other two messages.
            loadData();
            EventBus.getDefault().post(new MessageEvent("update_mine_data"));
            EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("我的收藏");
        titleBar.setTitleBlod(true);
        // The adapter must exist before the refresh and load-more listeners below are attached to
        // it.
        recyclerView.setLayoutManager(new CatchLayoutManager(this));
        adapter = new NewsWithoutLineAdapter(R.layout.item_most_hot);
        recyclerView.setAdapter(adapter);

        refresh();
        loadMore();
        setItemChildClick();
        setItemClick();
    }

    private void setItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row's item from the adapter's current data by the clicked position; a
                // null item does nothing.
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null) {
                    return;
                }
                // Opens the detail screen for this item's metadata id, passing the extra argument
                // 5 as given.
                NewsDetailActivity.toMySelf(context, completeNewsBean.getMetadata().getMetadataId(), 5);
            }
        });
    }

    @Override
    public void loadData() {
        // Initial load, done the same way as a pull-to-refresh.
        requestData(null, true);
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(null, true);
            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Continues from the cursor stored by the last successful page.
                requestData(lastId, false);
            }
        });
    }

    /**
     * The lastId parameter shadows the field of the same name, so the field is written through
     * MineCollectActivity.this.
     */
    private void requestData(String lastId, final boolean isRefresh) {
        HttpRequest.instance().api().getCollectList(lastId, pageSize).enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // Ends the pull-to-refresh animation on every response, whatever its status, for
                // both refresh and load-more.
                refreshLayout.finishRefresh(true);
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    // A 200 response with no body returns here without changing the list.
                    BaseResponse<CompleteNewsBean> body = response.body();
                    if (body == null) {
                        return;
                    }
                    List<CompleteNewsBean> items = body.getItems();
                    if (isRefresh) {
                        // Only a refresh can show the empty view, and it clears the old rows. An
                        // empty load-more page falls through to setNewsData.
                        if (items == null || items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            adapter.setNewData(null);
                            return;
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                    // Moves the cursor only when the page has items. With a 10-item page the
                    // cursor becomes the id of the 10th item. With an empty page the cursor stays
                    // where it was.
                    if (items != null && items.size() > 0) {
                        MineCollectActivity.this.lastId = items.get(items.size() - 1).getId();
                    }
                    // Hands the page to CommonUtil.setNewsData, which is told whether to replace
                    // the rows or add to them, and the page size.
                    CommonUtil.setNewsData(adapter, isRefresh, items, pageSize);
                } else if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                refreshLayout.finishRefresh(true);
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }
        });

    }

    private void setItemChildClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click works on the tapped item and returns early if either the item
                // or its metadata is null.
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null) {
                    return;
                }
                NewsBean metadata = completeNewsBean.getMetadata();
                if (metadata == null) {
                    return;
                }
                int id = view.getId();
                switch (id) {
                    case R.id.iv_collect:   //收藏
                        // Every item in this list is a collected one, so the collect icon always
                        // cancels. The request names the item's source, source id and metadata id.
                        CollectRequestBean requestBean = new CollectRequestBean(completeNewsBean.getSource(), completeNewsBean.getSourceId(), metadata.getMetadataId());
                        //已收藏：取消
                        cancelCollect(requestBean, completeNewsBean);
                        break;
                    case R.id.tv_content:   //显示/隐藏正文
                        // Flips the item's show flag and redraws all rows so that the adapter can
                        // show or hide the body text.
                        completeNewsBean.setShow(!completeNewsBean.isShow());
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_share: //分享
                        // Passes the creation time, title, body and metadata id to the share
                        // screen.
                        TelegraphShareActivity.toMySelf(context, metadata.getCreatedAt(), metadata.getTitle(), metadata.getContext(),metadata.getMetadataId());
                        break;
                }
            }
        });
    }

    /**
     * 新闻取消收藏
     */
    public void cancelCollect(CollectRequestBean requestBean, final CompleteNewsBean completeNewsBean) {
        HttpRequest.instance().api().cancelCollect(requestBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                if (response.code() == 200) {
                    // Marks the item with the value 2 before its row is removed.
                    completeNewsBean.setHasCollect(2);
                    // Removes the clicked item's row where it is now; a refresh may have dropped it.
                    int index = adapter.getData().indexOf(completeNewsBean);
                    if (index >= 0) {
                        adapter.getData().remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    // The empty view follows whatever is left in the list after the removal.
                    if (adapter.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Tells the screens listening for these two messages that the collected data
                    // has changed.
                    EventBus.getDefault().post(new MessageEvent("update_mine_data"));
                    EventBus.getDefault().post(new MessageEvent("update_intelligence_data"));
                }
            }

            // A network failure, like a response other than 200, leaves the list unchanged and
            // shows nothing.
            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }
        });
    }

}
