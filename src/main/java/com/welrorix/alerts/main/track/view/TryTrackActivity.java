/*
 * Shows a full-screen list of sample news for the type and resourceId handed over by
 * TrackActivity. initView reads the extras, starts the refresh spinner, attaches a
 * NewsWithoutLineAdapter and wires item taps and the pull-to-refresh listener. loadData fetches
 * one page and either fills the adapter or reveals the empty view. Tapping a row, or its content
 * text when the item has metadata, toggles that item's show flag and redraws the list. Closing,
 * confirming and the back key all finish with the same fade.
 */
package com.welrorix.alerts.main.track.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.main.me.adapter.NewsWithoutLineAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.util.UiUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 追踪新闻列表
 */
public class TryTrackActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String type;
    private String resourceId;
    private NewsWithoutLineAdapter adapter;

    /**
     * Fades in with the alpha pair that onBackPressed also uses on exit; the context is cast to
     * Activity, so callers must pass one.
     */
    public static void toMySelf(Context context, String type, String resourceId) {
        Intent intent = new Intent(context, TryTrackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("resourceId", resourceId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_try_track;
    }

    @Override
    public void initView(Bundle savedInstance) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        UiUtil.setBlodText(tvTitle);
        // Setting MATCH_PARENT on both axes makes the window fill the screen, whatever size the
        // theme gives it.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width  = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            resourceId = intent.getStringExtra("resourceId");
        }

        refreshLayout.setColorSchemeResources(R.color.purple);
        // Posted rather than called directly, so the spinner turns on after initView returns and
        // the layout is attached.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsWithoutLineAdapter(R.layout.item_most_hot);
        rv.setAdapter(adapter);
        setItemChildClick();
        // Only registers the pull listener; it does not fetch by itself.
        refresh();
    }

    /**
     * Requests the first Constant.PAGE_SIZE items with no further paging, so each pull replaces
     * the whole list.
     */
    @Override
    public void loadData() {
        HttpRequest.instance().api().getTryList(type, resourceId, Constant.PAGE_SIZE).enqueue(new Callback<BaseResponse<CompleteNewsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CompleteNewsBean>> call, Response<BaseResponse<CompleteNewsBean>> response) {
                // Stopped on every response before the status check, so a non-200 reply also ends
                // the spinner but leaves the list and empty view untouched.
                refreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    BaseResponse<CompleteNewsBean> baseResponse = response.body();
                    // A null body leaves the previous list in place.
                    if (baseResponse == null) return;

                    List<CompleteNewsBean> beanList = baseResponse.getItems();
                    // An empty result reveals the empty view and clears the list; a result with
                    // items hides the empty view again.
                    if (beanList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        adapter.setNewData(beanList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CompleteNewsBean>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * Replaces the default back handling so that every exit uses the fade animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_confirm:
                onBackPressed();
                break;
        }
    }

    /**
     * set item、item children click
     */
    private void setItemChildClick() {
        // A row tap flips show: false becomes true, and a second tap turns it back to false.
        // notifyDataSetChanged then redraws every row, not just the tapped one.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null) return;

                completeNewsBean.setShow(!completeNewsBean.isShow());
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CompleteNewsBean completeNewsBean = (CompleteNewsBean) adapter.getData().get(position);
                if (completeNewsBean == null) return;

                // Items without metadata ignore child taps entirely.
                if (completeNewsBean.getMetadata() == null) return;

                // Only tv_content toggles; taps on other registered children have no effect.
                if (view.getId() == R.id.tv_content) {
                    completeNewsBean.setShow(!completeNewsBean.isShow());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
