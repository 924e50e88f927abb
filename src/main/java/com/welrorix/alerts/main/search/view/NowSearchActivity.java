/*
 * Instant-search screen that starts with the text handed over from NewSearchActivity, requests
 * suggestions for it, and repeats the request on every edit, showing a loading page until a 200
 * response fills the list or shows the empty view. Tapping a row or pressing Enter opens the
 * result screen and saves the word to the comma-separated history in shared preferences; a row's
 * up-text icon copies its word into the input instead. Emptying the input finishes only this
 * screen, while back or close also posts close_search_activity so NewSearchActivity closes too.
 */
package com.welrorix.alerts.main.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.main.search.adapter.NowSearchAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 即时搜索页面
 */

public class NowSearchActivity extends BaseActivity {

    @BindView(R.id.et_search_input)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    private NowSearchAdapter nowSearchAdapter;
    /**
     * Current query shared by the listeners: set from the intent, from each edit and from a tapped
     * row, and read by toResult.
     */
    private String text;

    /**
     * Expects an Activity context for the transition cast; the text travels under the "text" extra
     * that initView reads.
     */
    public static void toMySelf(Context context, String text) {
        Intent intent = new Intent(context, NowSearchActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_now_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            text = intent.getStringExtra("text");
        }

        // The text is set before textChangeListener attaches the watcher, so this does not start a
        // search; loadData makes the first request.
        etInput.setText(text);
        etInput.setSelection(text.length());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        nowSearchAdapter = new NowSearchAdapter(R.layout.item_now_search);
        recyclerView.setAdapter(nowSearchAdapter);

        textChangeListener();
        onItemChildClick();
        setFastSearchClick();
        setSearchListener();
    }

    @Override
    public void loadData() {
        fastSearch(text);
    }

    private void onItemChildClick() {
        nowSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean commonListBean = (CommonListBean) adapter.getData().get(position);
                if (commonListBean == null)
                    return;
                // The icon refines rather than searches: the word replaces the input, the cursor
                // goes to its end, and a new suggestion request starts with the loading page
                // shown.
                text = commonListBean.name;
                etInput.setText(text);
                etInput.setSelection(text.length());
                loadPage.setVisibility(View.VISIBLE);
                fastSearch(text);
            }
        });
    }

    private void setFastSearchClick() {
        nowSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean commonListBean = (CommonListBean) adapter.getData().get(position);
                if (commonListBean == null)
                    return;
                // A row tap commits the word: toResult opens the results and finishes, then the
                // word is saved; finish() does not stop this method, so the save still runs.
                text = commonListBean.name;
                toResult();
                saveSearchText(text);
            }
        });
    }

    private void setSearchListener() {
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press searches once. The text is
                // trimmed, and an empty query still opens the results but is not saved. Returning
                // false lets the EditText handle the key too.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    text = etInput.getText().toString().trim();

                    toResult();
                    saveSearchText(text);
                }
                return false;
            }
        });
    }

    // 新的搜索词放在历史记录最前面，以逗号分隔
    private void saveSearchText(String text) {
        String searchHistory = SharedPreUtil.instance().getValue("search_history", "");
        // The new entry is built before the checks; with empty history, "b" becomes "b,", and the
        // trailing comma is dropped again when the history is split for display.
        StringBuilder builder = new StringBuilder(text).append("," + searchHistory);
        // Empty text is never saved. A word is saved only if the history does not already hold
        // that word. For example, "b" with history "a" stores "b,a", and so does "b" with "ab".
        if (!TextUtils.isEmpty(text)) {
            // Matching is against whole entries, and a word already stored is left where it is
            // rather than moved to the front.
            if (!Arrays.asList(searchHistory.split(",")).contains(text)) {
                SharedPreUtil.instance().saveValue("search_history", builder.toString());
            }
        }
    }

    private void toResult() {
        // Opens the results with the current text, hides the keyboard, then closes this screen
        // without posting the close event, so NewSearchActivity stays below the results.
        SearchResultActivity.toMySelf(context, text, 1);

        UiUtil.isShowSoftKeyboard(context, etInput, false);
        finish();
        overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
    }

    private void fastSearch(String text) {
        HttpRequest.instance().api().fastSearch(text)
                .enqueue(new Callback<BaseResponse<CommonListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                        // Only a 200 response updates the page; other codes and failures leave the
                        // loading page visible and the list unchanged.
                        if (response.code() == 200) {
                            loadPage.setVisibility(View.GONE);
                            List<CommonListBean> data = response.body().getItems();
                            // No results shows the empty view and clears the rows under it.
                            if (data == null || data.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                nowSearchAdapter.setNewData(null);
                                return;
                            }
                            emptyView.setVisibility(View.GONE);
                            nowSearchAdapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
                    }
                });
    }

    private void textChangeListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates text and fires a new request; deleting the last character
                // closes only this screen, returning to NewSearchActivity without the close event.
                text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    finish();
                    overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
                    return;
                }
                loadPage.setVisibility(View.VISIBLE);
                fastSearch(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish plus the posted event closes this screen and,
        // through NewSearchActivity's subscriber, the search screen below it.
        finish();
        EventBus.getDefault().post(new MessageEvent("close_search_activity"));
        overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
    }
}
