/*
 * Shows search results as tappable tags in a flow layout, for the search text and type given to
 * the factory method. initView reads those arguments and starts the refresh spinner. loadData then
 * sends one Retrofit request for page 1, and its callback stops the spinner, fills the tag layout
 * and shows or hides the empty view. After a 200 response the swipe gesture is disabled, so the
 * spinner cannot trigger a new load.
 */
package com.welrorix.alerts.main.search.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.main.search.adapter.FlowLayoutCommonAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchIndustryFragment extends BaseFragment {

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * page never changes in this class, so every request asks for page 1.
     */
    private int page = 1;
    private String searchText;
    private FlowLayoutCommonAdapter adapter;
    private String type;

    /**
     * The text and type are stored in the arguments bundle so they survive fragment re-creation;
     * initView reads them back under the same keys.
     */
    public static SearchIndustryFragment instance(String text, String type) {
        SearchIndustryFragment industryFragment = new SearchIndustryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("type", type);
        industryFragment.setArguments(bundle);
        return industryFragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // With no arguments, searchText and type stay null when the request is built.
        if (bundle != null) {
            type = bundle.getString("type");
            searchText = bundle.getString("text");
        }
        refreshLayout.setColorSchemeResources(R.color.purple);
        // setRefreshing is posted to the view's message queue so it runs on a later UI-thread
        // pass, after the view has been laid out.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void loadData() {

        Call<BaseResponse<CommonListBean>> call = HttpRequest.instance().api().getSearchResult(searchText, page, type);
        call.enqueue(new Callback<BaseResponse<CommonListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommonListBean>> call, Response<BaseResponse<CommonListBean>> response) {
                // The spinner stops on every response. A non-200 code leaves the tags, empty view
                // and swipe state unchanged.
                refreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    refreshLayout.setEnabled(false);
                    final List<CommonListBean> list = response.body().getItems();
                    // A new adapter is built for each response, so the new tags replace any
                    // earlier set instead of being added to it.
                    adapter = new FlowLayoutCommonAdapter(mActivity, list, R.layout.item_flow_layout);
                    flowLayout.setAdapter(adapter);
                    // An empty list still gets an adapter, which clears the flow layout while the
                    // empty view is shown.
                    if (list.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    // The listener captures this response's list, so a tag's position indexes the
                    // items just shown. Returning true marks the tap as consumed.
                    flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            CommonListBean bean = list.get(position);
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommonListBean>> call, Throwable t) {
                // On a network failure only the spinner stops, and the swipe gesture stays enabled
                // so the user can pull again.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_industry;
    }
}
