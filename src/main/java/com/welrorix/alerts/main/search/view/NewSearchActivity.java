/*
 * Search landing screen that shows up to 15 saved history words from shared preferences and
 * hot-search words fetched from the server as tag lists, and opens the result screen when a tag is
 * tapped. Typing is not handled here: the first text typed is handed to NowSearchActivity and the
 * field is cleared. The screen stays registered with EventBus for its whole lifetime so
 * NowSearchActivity can close it by posting close_search_activity.
 */
package com.welrorix.alerts.main.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.main.search.adapter.FlowStringAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新的搜索页面
 */

public class NewSearchActivity extends BaseActivity {

    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.ll_history_search)
    LinearLayout historySearchLayout;
    @BindView(R.id.tf_history_search)
    TagFlowLayout historySearchTagFlow;
    @BindView(R.id.tf_hot_search)
    TagFlowLayout hotSearchTagFlow;
    @BindView(R.id.iv_search_clean)
    ImageButton searchClean;
    @BindView(R.id.et_search_input)
    EditText searchInput;

    private FlowStringAdapter historySearchAdapter;
    private FlowStringAdapter hotSearchAdapter;
    /**
     * Filled only from a successful hot-search response; the hot tag click handler indexes into
     * it, which lines up because the same list backs hotSearchAdapter.
     */
    private List<String> hotSearchList;
    /**
     * Kept as one list object that is cleared and refilled, never replaced, so
     * historySearchAdapter and the history click handler read the same entries by position.
     */
    private List<String> historySearchWords = new ArrayList<>();

    /**
     * Callers must pass an Activity context, since it is cast to Activity to apply the fade
     * transition.
     */
    public static void toMySelf(Context context) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation until onDestroy so the close event can arrive even while
        // NowSearchActivity or the result screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // NowSearchActivity posts this when its user backs out, so both search screens close
        // together.
        if ("close_search_activity".equals(event.getMessage())) {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UiUtil.setEditTextListener(searchInput, searchClean, searchClean);
        UiUtil.isShowSoftKeyboard(context, searchInput, true);
        textChangeListener();
        setHistorySearchClick();
        setHotSearchClick();
    }

    protected void setHistorySearchClick() {
        historySearchTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String text = historySearchWords.get(position);
                SearchResultActivity.toMySelf(context, text, 1);
                return true;
            }
        });
    }

    private void setHotSearchClick() {
        hotSearchTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String text = hotSearchList.get(position);
                SearchResultActivity.toMySelf(context, text, 1);
                return true;
            }
        });
    }

    private void textChangeListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text moves the search to NowSearchActivity. Clearing the field
                // runs this listener again with empty text, which the isEmpty check ignores, so
                // only one hand-off happens and the field is blank on return.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    searchInput.setText("");
                    NowSearchActivity.toMySelf(context, text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        aboutHistorySearch();
        aboutHotSearch();
    }

    private void aboutHistorySearch() {
        // Cleared first so calling loadData again does not append the history twice.
        historySearchWords.clear();
        String searchHistory = SharedPreUtil.instance().getValue("search_history", "");
        if (!TextUtils.isEmpty(searchHistory)) {
            List<String> subList = new ArrayList<>();
            // History is stored newest first as comma-separated words by NowSearchActivity;
            // String.split drops the trailing empty piece, so "b,a," yields two words.
            String[] split = searchHistory.split(",");
            // 最多显示 15 条历史记录
            if (split.length > 15) {
                // Keeps the 15 newest words: with 20 stored words, indices 0 to 14 are shown and
                // the older 5 stay stored but hidden.
                for (int i = 0; i < 15; i++) {
                    subList.add(split[i]);
                }
                historySearchWords.addAll(subList);
            } else {
                Collections.addAll(historySearchWords, split);
            }
            // A new adapter is created on each load, wrapping the same historySearchWords list.
            historySearchAdapter = new FlowStringAdapter(context, historySearchWords, R.layout.item_flow_layout_search);
            historySearchTagFlow.setAdapter(historySearchAdapter);
        } else {
            // With no history the whole history section is hidden and no adapter is set.
            historySearchLayout.setVisibility(View.GONE);
        }
    }

    private void aboutHotSearch() {
        HttpRequest.instance().api().getHotSearch()
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Only HTTP 200 hides the loading page; other codes and failures leave it
                        // showing. A null or empty item list leaves the hot tag flow without an
                        // adapter.
                        if (response.code() == 200) {
                            loadPage.setVisibility(View.GONE);
                            BaseResponse<String> body = response.body();
                            hotSearchList = body.getItems();
                            if (hotSearchList == null || hotSearchList.size() == 0)
                                return;

                            hotSearchAdapter = new FlowStringAdapter(context, hotSearchList, R.layout.item_flow_layout_search);
                            hotSearchTagFlow.setAdapter(hotSearchAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    }
                });
    }

    @OnClick({R.id.tv_close, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.ll_delete:
                // Clearing hides the section, empties the stored history and the shared list, then
                // tells the adapter to redraw from the now-empty list.
                historySearchLayout.setVisibility(View.GONE);
                SharedPreUtil.instance().saveValue("search_history", "");
                historySearchWords.clear();
                historySearchAdapter.notifyDataChanged();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same fade pair as toMySelf when leaving the screen.
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }
}
