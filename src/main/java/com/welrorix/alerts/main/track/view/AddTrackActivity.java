/*
 * Screen for adding a subscription: it shows hot tags fetched from the server in a flow layout
 * next to a keyword box. Tapping a tag opens TrackActivity for that tag. A non-empty keyword, sent
 * with either the Next button or the Enter key, opens SearchResultActivity with 2 as its last
 * argument, and an empty one shows a toast instead. The screen listens on EventBus between
 * onCreate and onDestroy and closes itself when a "close_add_track" message arrives. Opening and
 * closing both use the bottom-in/top-out transition.
 */
package com.welrorix.alerts.main.track.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.main.search.view.SearchResultActivity;
import com.welrorix.alerts.main.track.adapter.HotTrackAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.UiUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加订阅
 */
public class AddTrackActivity extends BaseActivity {

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.et_input_keyword)
    EditText searchInput;
    @BindView(R.id.ll_load_page)
    LinearLayout loadPage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_clean_btn)
    ImageButton cleanBtn;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    /**
     * Stays null until a successful response has items; the tag click listener reads it by
     * position.
     */
    private List<CommonListBean> hotTags;
    private HotTrackAdapter hotTrackAdapter;

    /**
     * The context must be an Activity, because it is cast to one to set the opening transition.
     */
    public static void toMySelf(Context context) {
        Intent intent = new Intent(context, AddTrackActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_out_top);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives messages only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.getPaint().setFakeBoldText(true);
        UiUtil.setEditTextListener(searchInput, cleanBtn, cleanBtn);
        StatusBarUtil.setLightMode(this);
        // Light mode gives the white status bar dark icons; the alpha of 0 adds no translucent
        // overlay.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        setTagClick();
        setSearchListener();
    }

    @Override
    public void loadData() {
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views
        // directly; the loading page is hidden on success and on failure.
        HttpRequest.instance().api().getHotTrackTags().enqueue(new Callback<BaseResponse<CommonListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                loadPage.setVisibility(View.GONE);
                // A non-200 response, a null body or an empty item list leaves the flow layout
                // without an adapter, so no tags are shown.
                if (response.code() == 200) {
                    BaseResponse<CommonListBean> body = response.body();
                    if (body == null) return;
                    hotTags = body.getItems();
                    if (hotTags == null || hotTags.size() == 0) return;
                    hotTrackAdapter = new HotTrackAdapter(context, hotTags, R.layout.item_flow_layout);
                    flowLayout.setAdapter(hotTrackAdapter);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
                loadPage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_track;
    }

    @OnClick({R.id.iv_close, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Trimming makes input made only of spaces count as empty; the toast colour
                // 0xff8068be is the opaque form of #8068BE.
                String searchText = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    UiUtil.showToast(context, "请输入搜索内容", rootView, 0xff8068be, 2);
                    return;
                }
                SearchResultActivity.toMySelf(context, searchText, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Calling equals on the constant keeps a null message from throwing.
        if ("close_add_track".equals(event.getMessage())) {
            onBackPressed();
        }
    }

    private void setTagClick() {
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes hotTags, which holds the same list the HotTrackAdapter was
                // built from, so it picks the tapped tag.
                CommonListBean bean = hotTags.get(position);
                if (bean != null) {
                    TrackActivity.toMySelf(context, bean.type, bean.resourceId, bean.logo, bean.shortName, bean.brief);
                }
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    private void setSearchListener() {
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchText = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        SearchResultActivity.toMySelf(context, searchText, 2);
                    } else {
                        UiUtil.showToast(context, "请输入搜索内容", rootView, 0xff8068be, 2);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_out_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
