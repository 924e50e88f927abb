/*
 * Home screen with two pages, telegraph and intelligence, switched by swiping or by tapping their
 * tabs, plus a search entry. The unread intelligence count shows in a badge. The count is fetched
 * only when the refresh message arrives on the event bus, and it is cleared on the server and
 * hidden when the intelligence page is selected. The view fields are filled by
 * HomeFragment_ViewBinding before initView uses them.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.adapter.BaseViewPagerAdapter;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.SubscribeNumBean;
import com.welrorix.alerts.main.search.view.NewSearchActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页：快讯与情报两个子页面、搜索入口、情报未读数
 */
public class HomeFragment extends BaseFragment {
    /** 情报页在 ViewPager 中的位置 */
    private static final int INTELLIGENCE_PAGE = 1;

    /**
     * Set by HomeFragment_ViewBinding and set back to null by its unbind, so they are only valid
     * while the binding is in place.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab_telegraph)
    TextView tvTabTelegraph;
    @BindView(R.id.tv_tab_intelligence)
    TextView tvTabIntelligence;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;

    public static HomeFragment instance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy. The fragment therefore keeps
        // receiving events while its view is destroyed and recreated, and tvMsgNum must be bound
        // when an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MainActivity 每五分钟发送一次，刷新情报未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other message text is ignored; the match is exact and case-sensitive.
        if ("refresh_update_intelligence_num".equals(event.getMessage())) {
            getSubscribeNum();
        }
    }

    @Override
    public void initView() {
        // The array order sets the page indices: 0 is telegraph and 1 is intelligence. This must
        // agree with INTELLIGENCE_PAGE, the title list and the tab handling in selectTab and
        // onViewClicked.
        Fragment[] fragments = {TelegraphFragment.instance(), IntelligenceFragment.instance()};
        viewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList("快讯", "情报")));
        // Keeps both child pages alive, so switching does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Selecting the intelligence page by swipe or by tab click triggers the clear
                // request.
                if (position == INTELLIGENCE_PAGE) {
                    clearUnreadNum();
                }
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first tab is marked
        // selected here.
        selectTab(0);
    }

    /**
     * Nothing loads here. The badge stays hidden until the first refresh event.
     */
    @Override
    public void loadData() {

    }

    private void selectTab(int position) {
        tvTabTelegraph.setSelected(position == 0);
        tvTabIntelligence.setSelected(position == INTELLIGENCE_PAGE);
    }

    /**
     * 显示或隐藏情报未读数
     */
    public void showMsg(int num, boolean show) {
        // The text is set even when the badge is hidden. For example, showMsg(3, true) shows "3",
        // and showMsg(0, false) hides the badge with text "0".
        tvMsgNum.setText(String.valueOf(num));
        tvMsgNum.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void getSubscribeNum() {
        HttpRequest.instance().api().getSubscribeNum().enqueue(new Callback<SubscribeNumBean>() {
            @Override
            public void onResponse(Call<SubscribeNumBean> call, Response<SubscribeNumBean> response) {
                SubscribeNumBean bean = response.body();
                // A count of 0 or less hides the badge; a positive count shows it.
                if (response.code() == 200 && bean != null) {
                    showMsg(bean.getUnReadNum(), bean.getUnReadNum() > 0);
                }
            }

            @Override
            public void onFailure(Call<SubscribeNumBean> call, Throwable t) {
            }
        });
    }

    /**
     * 打开情报页时清空未读数
     */
    private void clearUnreadNum() {
        HttpRequest.instance().api().clearUnreadIntellNum().enqueue(new Callback<CodeMessageBean>() {
            @Override
            public void onResponse(Call<CodeMessageBean> call, Response<CodeMessageBean> response) {
                // Only the status code is checked; the body is not read before the badge is
                // hidden.
                if (response.code() == 200) {
                    showMsg(0, false);
                }
            }

            @Override
            public void onFailure(Call<CodeMessageBean> call, Throwable t) {
            }
        });
    }

    @OnClick({R.id.ll_search, R.id.tv_tab_telegraph, R.id.ll_tab_intelligence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                NewSearchActivity.toMySelf(mActivity);
                break;
            case R.id.tv_tab_telegraph:
                viewPager.setCurrentItem(0);
                break;
            // The intelligence tab listens on its container layout, while the telegraph tab
            // listens on its text view. These ids must match the ones bound in
            // HomeFragment_ViewBinding.
            case R.id.ll_tab_intelligence:
                viewPager.setCurrentItem(INTELLIGENCE_PAGE);
                break;
        }
    }
}
