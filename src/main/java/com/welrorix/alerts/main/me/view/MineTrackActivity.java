/*
 * Shows the companies and people the user tracks in a paged list with pull-to-refresh and
 * load-more. Every page request goes through requestData, where lastId, the resourceId of the last
 * item received, is the cursor. A child click on a row either cancels the tracking on the server
 * or opens the detail screen for a company or a person. The title bar's "添加" text opens the
 * add-tracking screen and closes this one. A successful cancel posts "update_mine_data" on
 * EventBus; this screen does not listen for events.
 */
package com.welrorix.alerts.main.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.me.adapter.MineTrackAdapter;
import com.welrorix.alerts.main.track.view.AddTrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.CatchLayoutManager;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function:我的追踪
 */

public class MineTrackActivity extends BaseActivity implements TitleBar.TitleBarRightTextClickListener {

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
    /**
     * Used as the anchor view for the toast shown after a cancel.
     */
    @BindView(R.id.root_view)
    LinearLayout rootViwe;
    private MineTrackAdapter adapter;
    private int pageSize = Constant.PAGE_SIZE;
    /**
     * The paging cursor: the resourceId of the last item in the most recent non-empty page. A null
     * value asks for the first page.
     */
    private String lastId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_track;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("我的追踪");
        // Shows the right-hand title text, whose clicks come to onRightTextClick through the
        // listener set on the next line.
        titleBar.isShowRightText("添加", true);
        titleBar.setRightTextClickListener(this);
        recyclerView.setLayoutManager(new CatchLayoutManager(this));
        // The adapter must exist before setItemClick, refresh and loadMoreData attach their
        // listeners to it.
        adapter = new MineTrackAdapter(R.layout.item_mine_track);
        recyclerView.setAdapter(adapter);
        setItemClick();
        refresh();
        loadMoreData();
    }

    @Override
    public void loadData() {
        requestData(true, null);
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(true, null);
            }
        });
    }

    private void loadMoreData() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false, lastId);
            }
        });
    }

    /**
     * Here the flag comes before the cursor, the other way round from MineCollectActivity. The
     * parameter shadows the field, so the field is written through MineTrackActivity.this.
     */
    private void requestData(final boolean isRefresh, String lastId) {
        HttpRequest.instance().api().getMineTrackList(lastId, pageSize).enqueue(
                new Callback<BaseResponse<CommonListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                        // Ends the refresh animation on every response, whatever its status.
                        refreshLayout.finishRefresh(true);
                        if (response.code() == 200) {
                            loadPage.setVisibility(View.GONE);
                            List<CommonListBean> items = response.body().getItems();
                            // Only a refresh can show the empty view, and it clears the old rows. An
                            // empty load-more page goes on to setData.
                            if (isRefresh) {
                                if (items == null || items.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    adapter.setNewData(null);
                                    return;
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                            if (items != null && items.size() > 0) {
                                // With a 20-item page, the cursor becomes the resourceId of the
                                // 20th item. An empty load-more page leaves the cursor where it
                                // was.
                                MineTrackActivity.this.lastId = items.get(items.size() - 1).resourceId;
                            }
                            // Hands the page and the page size to CommonUtil.setData, which is
                            // told whether to replace the rows or add to them.
                            CommonUtil.setData(adapter, isRefresh, items, pageSize);
                        } else if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
                        refreshLayout.finishRefresh(true);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    public void onRightTextClick() {
        // Calling finish after startActivity removes this screen, so backing out of the add screen
        // does not return here.
        startActivity(new Intent(this, AddTrackActivity.class));
        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
        finish();
    }

    private void setItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean listBean = (CommonListBean) adapter.getData().get(position);
                if (listBean == null) {
                    return;
                }
                // The request is built for every child click, from the converted type and the
                // item's resourceId, although only the delete button uses it.
                RequestTrackBean requestBean = new RequestTrackBean();
                requestBean.setType(CommonUtil.getType(listBean.type));
                requestBean.setRelationId(listBean.resourceId);
                int id = view.getId();
                switch (id) {
                    case R.id.ll_btn_delete:   //取消追踪
                        cancelSub(requestBean, position);
                        break;
                    case R.id.ll_content:  //跳转追踪详情页
                        // A type of 1001 opens the company detail and 1003 opens the person
                        // detail. Any other type does nothing.
                        if (listBean.type == 1001) {
                            CompanyDetailActivity.toMySelf(context, listBean.resourceId);
                        } else if (listBean.type == 1003) {
                            PersonDetailActivity.toMySelf(context, listBean.resourceId);
                        }
                        break;
                }
            }
        });
    }

    private void cancelSub(RequestTrackBean requestBean, final int position) {
        // Takes the item before the request starts, so the response can find its row by identity
        // even if positions have shifted since the click.
        final CommonListBean listBean = adapter.getData().get(position);
        HttpRequest.instance().api().cancelSub(requestBean).enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                if (response.code() == 200) {
                    // Shows a colored confirmation toast anchored on rootViwe.
                    UiUtil.showToast(context, "取消追踪成功", rootViwe, 0xff8068be, 1);
                    // Removes the clicked item's row where it is now; a refresh may have dropped it.
                    int index = adapter.getData().indexOf(listBean);
                    if (index >= 0) {
                        adapter.getData().remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    // Shows the empty view only when no rows are left after the removal.
                    if (adapter.getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(new MessageEvent("update_mine_data"));
                }
            }

            // Failures and responses other than 200 leave the list as it was, without any message.
            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {

            }
        });
    }
}
