/*
 * Shows a keyword-specific news screen: a header with a title, a date and two small lists (ipo and
 * hot), followed by the main feed list. initView reads the keyword from the arguments, builds the
 * header and the three adapters, and installs the pull-to-refresh listener. The first fetch is
 * triggered by loadData after a 500 ms delay, and each pull-to-refresh sends the same request
 * through requestData. A 200 response with a body fills every list through setData. Every response
 * and every failure hides the load page and calls back the host activity, which is captured in
 * onAttach.
 */
package com.welrorix.alerts.main.home.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.JingFirstListBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.industry.IndustryDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.home.adapter.IpoAndHotAdapter;
import com.welrorix.alerts.main.home.adapter.JingFirstNewsAdapter;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JingFirstNewsFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;

    /**
     * Assigned in onAttach. requestData calls it on every outcome, so it must be set before any
     * request returns.
     */
    private DataBackListener dataBackListener;
    private String keyWord;
    private JingFirstNewsAdapter adapter;
    private IpoAndHotAdapter ipoAdapter, hotAdapter;

    private LinearLayout ipoLayout, hotLayout;
    private TextView title, time;

    /**
     * Stores the key under "keyWord". initView reads it back under the same string, so the two
     * keys must stay identical.
     */
    public static JingFirstNewsFragment instance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", key);
        JingFirstNewsFragment fragment = new JingFirstNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to JingFirstNewsActivity as host. Attaching it to any other
        // context throws ClassCastException here.
        dataBackListener = (JingFirstNewsActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jing_first_news;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments keyWord stays null, and every request is then sent with a null
            // key.
            keyWord = (String) bundle.get("keyWord");
        }
        // Inflated with no parent because it is not placed directly in a layout. The adapter adds
        // it as the first row of the main list.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.header_view_jing_first_news, null, false);

        RecyclerView ipoRecycler = headerView.findViewById(R.id.ipo_recycler);
        RecyclerView hotRecycler = headerView.findViewById(R.id.hot_recycler);
        // The two section wrappers and the title and time views are kept in fields so that setData
        // can update them after each response.
        ipoLayout = headerView.findViewById(R.id.ll_ipo_layout);
        hotLayout = headerView.findViewById(R.id.ll_hot_layout);
        title = headerView.findViewById(R.id.tv_title);
        time = headerView.findViewById(R.id.tv_time);

        title.getPaint().setFakeBoldText(true);
        TextView ipoTitle = headerView.findViewById(R.id.tv_ipo_title);
        ipoTitle.getPaint().setFakeBoldText(true);
        TextView hotTitle = headerView.findViewById(R.id.tv_hot_title);
        hotTitle.getPaint().setFakeBoldText(true);

        ipoRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        hotRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both sub-lists use the same item layout. The adapters differ only by the boolean flag
        // passed in.
        ipoAdapter = new IpoAndHotAdapter(R.layout.item_jing_first_ipo, true);
        hotAdapter = new IpoAndHotAdapter(R.layout.item_jing_first_ipo, false);
        ipoRecycler.setAdapter(ipoAdapter);
        hotRecycler.setAdapter(hotAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new JingFirstNewsAdapter(R.layout.item_jing_first_news);
        // The header views are captured above, before the header becomes part of the feed list.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        ipoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field of the same name. Here it is ipoAdapter,
                // so the position indexes the ipo list.
                CommonListBean bean = (CommonListBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // Only type 1001 opens a screen from the ipo list. Any other type is ignored.
                if (bean.type == 1001) {
                    CompanyDetailActivity.toMySelf(mActivity, bean.resourceId);
                }
            }
        });
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonListBean bean = (CommonListBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // Types other than the three cases below fall through and do nothing.
                switch (bean.type) {
                    case 1001:  // 公司
                        CompanyDetailActivity.toMySelf(mActivity, bean.resourceId);
                        break;
                    case 1002:  // 行业
                        IndustryDetailActivity.toMySelf(mActivity, bean.resourceId, bean.logo);
                        break;
                    case 1003:  // 人物
                        PersonDetailActivity.toMySelf(mActivity, bean.resourceId);
                        break;
                }
            }
        });
        // This only registers the pull listener. The first request comes from loadData.
        refresh();
    }

    @Override
    public void loadData() {
        // The no-argument Handler posts to the current thread's looper. The request goes out 500
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(keyWord);
            }
        }, 500);
    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reuses the keyword read in initView. There is no paging, so every
                // refresh reloads the whole screen.
                requestData(keyWord);
            }
        });
    }

    /**
     * Only HTTP 200 fills the screen. Any other status and a failure end the refresh indicator as
     * failed, hide the load page and notify the listener, leaving the shown data as it was.
     */
    private void requestData(String key) {
        // Each call replaces the whole screen's data on success. Older responses are not
        // cancelled, so the last one to arrive wins.
        HttpRequest.instance().api().getJingFirstList(key).enqueue(new Callback<JingFirstListBean>() {
            @Override
            public void onResponse(Call<JingFirstListBean> call, Response<JingFirstListBean> response) {
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    dataBackListener.dataBack();
                    refreshLayout.finishRefresh(true);
                    loadPage.setVisibility(View.GONE);
                    JingFirstListBean bean = response.body();
                    // A 200 with an empty body still ends the refresh as successful, but the lists
                    // keep their previous data.
                    if (bean == null) {
                        return;
                    }
                    setData(bean);
                } else {
                    loadPage.setVisibility(View.GONE);
                    dataBackListener.dataBack();
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(Call<JingFirstListBean> call, Throwable t) {
                loadPage.setVisibility(View.GONE);
                dataBackListener.dataBack();
                refreshLayout.finishRefresh(false);
            }
        });
    }

    private void setData(JingFirstListBean bean) {
        title.setText(bean.getTitle());
        // getDataKey is converted by CommonUtil and shown in yyyy-MM-dd form.
        time.setText(CommonUtil.getCustomTime(bean.getDataKey(), "yyyy-MM-dd"));
        // setNewData replaces each adapter's list with the one from this response.
        ipoAdapter.setNewData(bean.getIpos());
        hotAdapter.setNewData(bean.getRankVOS());
        adapter.setNewData(bean.getFeeds());

        // 隐藏空布局
        if (bean.getIpos() == null || bean.getIpos().size() == 0) {
            // The else branches matter: a later refresh that brings items back makes a hidden
            // section visible again.
            ipoLayout.setVisibility(View.GONE);
        } else {
            ipoLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getRankVOS() == null || bean.getRankVOS().size() == 0) {
            hotLayout.setVisibility(View.GONE);
        } else {
            hotLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host activity. It is called on every response and failure, from the first
     * load and from each refresh.
     */
    public interface DataBackListener {
        void dataBack();
    }
}
