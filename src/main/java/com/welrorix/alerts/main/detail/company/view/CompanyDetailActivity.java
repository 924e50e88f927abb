/*
 * Shows a company detail screen for the id carried by the launching intent. The screen has a
 * header with name, logo, stock quote and follow mark, an optional chart area with minute and
 * K-line tabs, and four content tabs switched by show and hide. loadData fetches the base info,
 * whose hasKLine and hasMinute values decide which chart tabs exist and whether the K-line base
 * info is also requested. The loading page stays up until the base info, the profile fragment
 * callback and, when requested, the K-line base info have all returned, tracked by boolean flags
 * checked in isShowLoading. Child fragments report back through listener interfaces, and EventBus
 * carries follow and close messages in and telegraph paging requests out.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.CompanyBaseInfo;
import com.welrorix.alerts.bean.KBaseInfo;
import com.welrorix.alerts.bean.KBean;
import com.welrorix.alerts.bean.MinuteHourBean;
import com.welrorix.alerts.bean.TabEntity;
import com.welrorix.alerts.main.detail.company.kline.KDayFragment;
import com.welrorix.alerts.main.detail.company.kline.KLineFullScreenActivity;
import com.welrorix.alerts.main.detail.company.kline.MinuteHourFragment;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.main.track.view.TrackActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.other.MessageEvent;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.SharedPreUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.CustomNestedScrollView;
import com.welrorix.alerts.widget.MeasureViewPager;
import com.welrorix.alerts.widget.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the callbacks of the profile fragment, the K-day fragments, the minute fragment and
 * the sticky scroll view, so those children call back into this activity to fill the header rows
 * and toggle the pinned tab bar.
 */
public class CompanyDetailActivity extends BaseActivity implements TitleBar.TitleBarRightIconClickListener, CompanyDetailProfileFragment.DataBackListener,
        KDayFragment.DataBackListener, CustomNestedScrollView.OnStickListener, MinuteHourFragment.DataBackLister {

    /**
     * ButterKnife fills these fields from the layout ids; they are null until binding runs.
     */
    @BindView(R.id.titlebar_title)
    TextView tvTitle;
    @BindView(R.id.company_name)
    TextView tvCompanyName;
    @BindView(R.id.company_brief)
    TextView tvCompanyBrief;
    @BindView(R.id.iv_have_track)
    ImageView ivHaveTrack;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_price_change)
    TextView tvPriceChange;
    @BindView(R.id.tv_price_change_percent)
    TextView tvPriceChangePercent;
    @BindView(R.id.tv_high_price)
    TextView tvHighPrice;
    @BindView(R.id.tv_low_price)
    TextView tvLowPrice;
    @BindView(R.id.tv_open_price)
    TextView tvOpenPrice;
    @BindView(R.id.tv_close_price)
    TextView tvClosePrice;
    @BindView(R.id.magic_indicator)
    CommonTabLayout magicIndicatorOne;
    /**
     * Second content tab bar with the same titles as the first; the two listeners mirror each
     * other's selection, and this one also scrolls to the header height.
     */
    @BindView(R.id.magic_indicator_two)
    CommonTabLayout magicIndicatorTwo;
    @BindView(R.id.ll_minute_layout)
    LinearLayout minuteLayout;
    @BindView(R.id.tv_minute_current_price)
    TextView tvMinuteCurrentPrice;
    @BindView(R.id.tv_minute_vol)
    TextView tvMinuteVol;
    @BindView(R.id.tv_minute_rate)
    TextView tvMinuteRate;
    @BindView(R.id.tv_minute_change_vol)
    TextView tvMinuteChangeVol;
    @BindView(R.id.tv_minute_time)
    TextView tvMinuteTime;
    @BindView(R.id.titlebar_icon_back)
    ImageView ivBack;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.round_image)
    RoundedImageView ivLogo;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.top_tab)
    LinearLayout topTab;
    @BindView(R.id.scroll_view)
    CustomNestedScrollView scrollView;
    @BindView(R.id.fragment_container)
    FrameLayout frameContainer;
    @BindView(R.id.k_magic_indicator)
    CommonTabLayout kMagicIndicator;
    @BindView(R.id.ll_market_layout)
    LinearLayout marketLayout;
    @BindView(R.id.tv_open)
    TextView open;
    @BindView(R.id.tv_low)
    TextView low;
    @BindView(R.id.tv_high)
    TextView high;
    @BindView(R.id.tv_close)
    TextView close;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.ll_k_top_part)
    LinearLayout kTopPart;
    @BindView(R.id.ib_full_screen)
    ImageButton fullScreen;
    @BindView(R.id.ll_k_layout)
    LinearLayout kLineLayout;
    @BindView(R.id.ll_stock_layout)
    LinearLayout stockLayout;
    @BindView(R.id.tv_stock_code)
    TextView tvStockCode;
    @BindView(R.id.tv_stock_exchange)
    TextView tvStockExchange;
    @BindView(R.id.view_pager)
    MeasureViewPager viewPager;

    private String id;
    private String name;
    private String brief;
    private String logo;
    private String stockCode;
    private String stockExchangeName;
    /**
     * Shared by every price and quote field: always two decimals and at least one integer digit,
     * so 3.1 becomes 3.10, 0.5 becomes 0.50 and -1.5 becomes -1.50.
     */
    private DecimalFormat format = new DecimalFormat("#0.00");
    /**
     * The four content fragments live together in fragment_container and are switched by hide and
     * show, so each keeps its state between tab changes.
     */
    private Fragment profileFragment;
    private Fragment financeFragment;
    private Fragment telegraphFragment;
    private Fragment businessFragment;
    /**
     * Holds the transaction a content tab listener opens with all four fragments hidden;
     * onTabSelected adds one show and commits it, so a new one must be begun before each
     * selection.
     */
    private FragmentTransaction transaction;
    /**
     * Chart tab titles, cleared and refilled in setBaseInfo with one, four or five entries
     * depending on hasKLine and hasMinute.
     */
    private ArrayList<CustomTabEntity> kTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
    /**
     * Replaced on every chart tab switch, because a committed transaction can't be committed
     * again.
     */
    private FragmentTransaction kTransaction;
    private MinuteHourFragment minuteHourFragment;
    private KDayFragment threeFragment;
    private KDayFragment sixFragment;
    private KDayFragment twelveFragment;
    private KDayFragment allFragment;
    /**
     * Readiness flags read by isShowLoading; each is set only by its own callback and is never
     * reset.
     */
    private boolean baseInfoLoadDone;
    private boolean profileLoadDone;
    private boolean kBaseInfoDone;
    private boolean isScrollToBottom = false;
    /**
     * Set in setBaseInfo before isShowLoading first runs with baseInfoLoadDone true, so the gate
     * already knows whether to wait for the K-line base info.
     */
    private boolean isRequestKBase;
    /**
     * Index of the selected content tab, 0 to 3; scrollBottom sends a load-more request only while
     * it is 2.
     */
    private int currentPosition = 0;
    /**
     * Measured in a post from setBaseInfo; it is the sticky threshold and the scroll target of the
     * second tab bar, and stays 0 until that post runs.
     */
    private int headerLayoutHeight;
    /**
     * Copied from the base info; 1 and 2 are the only values branched on, and the pair with
     * hasKLine picks the chart tab set and the tab-to-fragment shift in setK.
     */
    private int hasMinute;
    private int hasKLine;
    private String stockType;
    private int hasFollow;
    /**
     * Last successful K-line base info with the logo copied in, handed to the full-screen chart;
     * null until that response arrives.
     */
    private KBaseInfo mKBaseInfo = null;
    /**
     * Chart tab index as shown in the tab bar, before the shift applied in setK, passed unchanged
     * to the full-screen chart.
     */
    private int tabIndex;

    /**
     * Starts this screen with the company id as its only extra and plays the custom enter and exit
     * animations; context must be an Activity, since it is cast to one for the transition and any
     * other context throws ClassCastException.
     */
    public static void toMySelf(Context context, String id) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so onEvent receives follow and close messages; the unregister in onDestroy
        // keeps the bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because both branches touch a view or finish the activity; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("update_show_has_track".equals(event.getMessage())) {
            ivHaveTrack.setVisibility(View.VISIBLE);
        } else if ("close_detail".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no intent, id stays null and goes as null to every fragment factory and request
        // below.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        UiUtil.setBlodText(tvNowPrice);
        UiUtil.setBlodText(tvCompanyName);
        // Only a fresh start creates the fragments; after a restore the fragment manager has
        // re-added them already, and adding again would stack duplicates in the container.
        if (savedInstanceState == null) {
            //创建fragment
            profileFragment = CompanyDetailProfileFragment.instance(id);
            financeFragment = CompanyDetailFinanceFragment.instance(id);
            telegraphFragment = CompanyDetailTelegraphFragment.instance(id);
            businessFragment = CompanyDetailBusinessFragment.instance(id);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, profileFragment, "profile")
                    .add(R.id.fragment_container, financeFragment, "finance")
                    .add(R.id.fragment_container, telegraphFragment, "telegraph")
                    .add(R.id.fragment_container, businessFragment, "business")
                    .commit();
        } else {
            // Lookups must use the same tags as the add calls above; a missing tag leaves a field
            // null, and the show and setUserVisibleHint calls below would then throw.
            profileFragment = getSupportFragmentManager().findFragmentByTag("profile");
            financeFragment = getSupportFragmentManager().findFragmentByTag("finance");
            telegraphFragment = getSupportFragmentManager().findFragmentByTag("telegraph");
            businessFragment = getSupportFragmentManager().findFragmentByTag("business");
            // The untagged chart fragments come back too. They go before they load, since setK adds
            // five new ones once the base info is in.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.k_fragment_container) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
                }
            }
        }
        // Both branches end with the profile tab showing; visible hints are set alongside, so the
        // hint of each fragment matches the one that is shown.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(profileFragment).hide(financeFragment).hide(telegraphFragment).hide(businessFragment).commit();
        profileFragment.setUserVisibleHint(true);
        financeFragment.setUserVisibleHint(false);
        telegraphFragment.setUserVisibleHint(false);
        businessFragment.setUserVisibleHint(false);

        tabTitles.add(new TabEntity("概况"));
        tabTitles.add(new TabEntity("财务"));
        tabTitles.add(new TabEntity("电报"));
        tabTitles.add(new TabEntity("工商"));
        // Both bars get the same four titles, so position n selects the same fragment from either
        // bar.
        magicIndicatorOne.setTabData(tabTitles);
        magicIndicatorTwo.setTabData(tabTitles);
        // Opens a transaction with all four hidden and leaves the show and commit to
        // onTabSelected; setCurrentTab keeps the other bar on the same position.
        magicIndicatorOne.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                transaction = getSupportFragmentManager().beginTransaction().hide(profileFragment).hide(financeFragment).hide(telegraphFragment).hide(businessFragment);
                magicIndicatorTwo.setCurrentTab(position);
                currentPosition = position;
                onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        magicIndicatorTwo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                transaction = getSupportFragmentManager().beginTransaction().hide(profileFragment).hide(financeFragment).hide(telegraphFragment).hide(businessFragment);
                magicIndicatorOne.setCurrentTab(position);
                currentPosition = position;
                onTabSelected(position);
                // Selecting from this bar also scrolls to the header height, the same offset the
                // sticky listener was given in setBaseInfo.
                scrollView.setScrollY(headerLayoutHeight);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: exchange "E" and code "123" give "E:123"; if either is empty, the
                // full-screen chart gets an empty string.
                String stockInfo = "";
                if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(stockExchangeName)) {
                    stockInfo = stockExchangeName + ":" + stockCode;
                }
                KLineFullScreenActivity.toMySelf(context, name, stockInfo, hasMinute, hasKLine, tabIndex, mKBaseInfo, id, stockType);
            }
        });
    }

    @Override
    public void loadData() {
        // Only a 200 response counts. Other codes and failures leave baseInfoLoadDone false and
        // show the empty view.
        HttpRequest.instance().api().getCompanyBaseInfo(id).enqueue(new Callback<CompanyBaseInfo>() {
            @Override
            public void onResponse(Call<CompanyBaseInfo> call, Response<CompanyBaseInfo> response) {
                if (response.code() == 200) {
                    baseInfoLoadDone = true;
                    CompanyBaseInfo info = response.body();
                    // setBaseInfo must run before isShowLoading, because it sets isRequestKBase,
                    // which the gate reads; a profile callback that came earlier found
                    // baseInfoLoadDone false and waited.
                    setBaseInfo(info);
                    isShowLoading();
                } else {
                    isShowEmptyView(true);
                }
            }

            @Override
            public void onFailure(Call<CompanyBaseInfo> call, Throwable t) {
                isShowEmptyView(true);
            }
        });
    }

    /**
     * Copies the base info into fields and header views, then picks the chart setup: hasKLine 1
     * with hasMinute 1 gives five chart tabs, 1 with 2 gives four without the minute tab, 2 with 1
     * gives only the minute tab, and any other pair hides the chart area and skips the K-line
     * request.
     */
    private void setBaseInfo(CompanyBaseInfo info) {
        name = info.getName();
        brief = info.getBrief();
        logo = info.getLogo();
        tvCompanyName.setText(name);
        tvCompanyBrief.setText(brief);
        stockCode = info.getStockCode();
        stockExchangeName = info.getStockExchange();
        stockType = info.getStockPrefix();
        hasMinute = info.getHasMinute();
        hasKLine = info.getHasKLine();
        hasFollow = info.getHasFollow();
        // An empty or null logo falls back to the bundled default image.
        if (TextUtils.isEmpty(logo)) {
            UiUtil.loadImage(ivLogo, R.drawable.default_company);
        } else {
            UiUtil.loadImage(ivLogo, logo);
        }
        if (hasKLine == 1 && hasMinute == 1) {
            //有k线和分时
            isRequestKBase = true;
            kLineLayout.setVisibility(View.VISIBLE);
            kTopPart.setVisibility(View.VISIBLE);
            // The request goes out before setK builds the chart fragments; its callback fills the
            // price rows and then tries the loading gate.
            getKBaseInfo();
            kTitles.clear();
            kTitles.add(new TabEntity("分时"));
            kTitles.add(new TabEntity("近3个月"));
            kTitles.add(new TabEntity("近6个月"));
            kTitles.add(new TabEntity("近12个月"));
            kTitles.add(new TabEntity("全部"));
            // kTitles must be filled before setK, which hands it to the chart tab bar.
            setK();
        } else if (hasKLine == 1 && hasMinute == 2) {
            //有k线 但无分时
            isRequestKBase = true;
            kLineLayout.setVisibility(View.VISIBLE);
            kTopPart.setVisibility(View.VISIBLE);
            getKBaseInfo();
            kTitles.clear();
            kTitles.add(new TabEntity("近3个月"));
            kTitles.add(new TabEntity("近6个月"));
            kTitles.add(new TabEntity("近12个月"));
            kTitles.add(new TabEntity("全部"));
            setK();
        } else if (hasKLine == 2 && hasMinute == 1) {
            //无k线但有分时
            isRequestKBase = true;
            kLineLayout.setVisibility(View.VISIBLE);
            kTopPart.setVisibility(View.VISIBLE);
            getKBaseInfo();
            kTitles.clear();
            kTitles.add(new TabEntity("分时"));
            setK();
        } else {
            // No K-line request is sent here, so isShowLoading waits only for the base info and
            // the profile.
            isRequestKBase = false;
            kLineLayout.setVisibility(View.GONE);
        }
        // Posted so the height is read after layout, once the name and brief set above are
        // measured; reading it directly could give an outdated or zero height.
        headerLayout.post(new Runnable() {
            @Override
            public void run() {
                headerLayoutHeight = headerLayout.getMeasuredHeight();
                scrollView.setOnStickListener(CompanyDetailActivity.this, headerLayoutHeight);
            }
        });
    }

    /**
     * The follow button opens the tracking screen only when the stored is_login flag is true
     * (false when the key is missing); otherwise it opens the login screen.
     */
    @OnClick({R.id.titlebar_icon_back, R.id.tv_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_icon_back:
                onBackPressed();
                break;
            case R.id.tv_track:
                if (SharedPreUtil.instance().getValue("is_login", false)) {
                    // The logo, name and brief come from setBaseInfo and are null if the base info
                    // has not arrived yet; 1001 is passed as given.
                    TrackActivity.toMySelf(context, 1001, id, logo, name, brief);
                } else {
                    //未登录
                    LoginActivity.toMySelf(context);
                }
                break;
        }
    }

    /**
     * Left empty, so the title bar's right icon does nothing on this screen.
     */
    @Override
    public void onRightIconClick() {

    }

    /**
     * 概况数据回调代表首页数据加载完毕
     */
    @Override
    public void dataBack(boolean success) {
        // The flag is set whatever success holds, so a profile callback of either kind counts
        // toward closing the loading page.
        profileLoadDone = true;
        isShowLoading();
    }

    /**
     * This gate runs from each of the up to three load callbacks, and whichever arrives last calls
     * setKBaseInfo. The K-line base info is waited for only when isRequestKBase is set. On a
     * non-200 response or a failure its flag stays false and the empty view is shown instead.
     */
    private void isShowLoading() {
        if (isRequestKBase) {
            //有k线数据
            if (baseInfoLoadDone && profileLoadDone && kBaseInfoDone) {
                setKBaseInfo();
            }
        } else {
            //无k线数据
            if (baseInfoLoadDone && profileLoadDone) {
                setKBaseInfo();
            }
        }
    }

    /**
     * Runs once every awaited load is in. It sets the title, chooses the stock line, shows the
     * follow mark only when hasFollow is 1, and hides the loading page after a delay. Example:
     * both exchange and code show the exchange with a full-width colon and then the code; exchange
     * alone shows it without the colon; code alone shows only the code; neither hides the line.
     */
    private void setKBaseInfo() {
        tvTitle.setText(name);
        if (!TextUtils.isEmpty(stockExchangeName) && !TextUtils.isEmpty(stockCode)) {
            stockLayout.setVisibility(View.VISIBLE);
            tvStockExchange.setText(stockExchangeName + "：");
            tvStockCode.setText(stockCode);
        } else if (!TextUtils.isEmpty(stockExchangeName) && TextUtils.isEmpty(stockCode)) {
            stockLayout.setVisibility(View.VISIBLE);
            tvStockExchange.setText(stockExchangeName);
        } else if (TextUtils.isEmpty(stockExchangeName) && !TextUtils.isEmpty(stockCode)) {
            stockLayout.setVisibility(View.VISIBLE);
            tvStockCode.setText(stockCode);
        } else {
            stockLayout.setVisibility(View.GONE);
        }
        if (hasFollow == 1) {
            ivHaveTrack.setVisibility(View.VISIBLE);
        } else {
            ivHaveTrack.setVisibility(View.GONE);
        }
        // Hides the loading page 200 ms later; new Handler() binds to the calling thread's looper,
        // so this must run on a looper thread such as the main thread used by Retrofit's Android
        // callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage.setVisibility(View.GONE);
            }
        }, 200);
    }

    /**
     * 数据是否为空回调
     */
    @Override
    public void isShowEmptyView(boolean isEmpty) {
        loadPage.setVisibility(View.GONE);
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the quote rows from the K-line base info, then tries the loading gate. The currency
     * symbol comes from moneyType: 1 and 2 have their own symbols, and any other value falls back
     * to the dollar sign.
     */
    private void getKBaseInfo() {
        HttpRequest.instance().api().getKBaseInfo(id).enqueue(new Callback<KBaseInfo>() {
            @Override
            public void onResponse(Call<KBaseInfo> call, Response<KBaseInfo> response) {
                if (response.code() == 200) {
                    kBaseInfoDone = true;
                    KBaseInfo info = response.body();
                    // The logo from setBaseInfo is copied in so that mKBaseInfo carries it to the
                    // full-screen chart; it is already set, because this request is only sent from
                    // setBaseInfo.
                    info.setLogo(logo);
                    mKBaseInfo = info;
                    double gain = info.getGain();
                    int moneyType = info.getMoneyType();
                    String nowPriceText = format.format(info.getNowPrice());
                    if (moneyType == 1) {
                        tvNowPrice.setText("¥" + nowPriceText);
                    } else if (moneyType == 2) {
                        tvNowPrice.setText("HK$" + nowPriceText);
                    } else {
                        tvNowPrice.setText("$" + nowPriceText);
                    }

                    double gainPercent = info.getGainPercent();
                    // Example: gain 1.5 with percent 2.25 shows "+1.50" and "+2.25%" in red; gain
                    // -1.5 shows "-1.50" in green. Zero counts as not rising and shows "0.00" in
                    // green. The color follows gain alone, not the percent.
                    if (gain > 0) {
                        tvPriceChange.setText("+" + format.format(gain));
                    } else {
                        tvPriceChange.setText(format.format(gain));
                    }
                    if (gainPercent > 0) {
                        tvPriceChangePercent.setText("+" + format.format(gainPercent) + "%");
                    } else {
                        tvPriceChangePercent.setText(format.format(gainPercent) + "%");
                    }
                    if (gain > 0) {
                        tvNowPrice.setTextColor(getResources().getColor(R.color.color_light_red));
                        tvPriceChange.setTextColor(getResources().getColor(R.color.color_light_red));
                        tvPriceChangePercent.setTextColor(getResources().getColor(R.color.color_light_red));
                    } else {
                        tvNowPrice.setTextColor(getResources().getColor(R.color.color_light_green));
                        tvPriceChange.setTextColor(getResources().getColor(R.color.color_light_green));
                        tvPriceChangePercent.setTextColor(getResources().getColor(R.color.color_light_green));
                    }
                    tvHighPrice.setText(format.format(info.getHighPrice()));
                    tvLowPrice.setText(format.format(info.getLowPrice()));
                    tvOpenPrice.setText(format.format(info.getOpenPrice()));
                    tvClosePrice.setText(format.format(info.getClosePrice()));
                    isShowLoading();
                } else {
                    isShowEmptyView(true);
                }
            }

            @Override
            public void onFailure(Call<KBaseInfo> call, Throwable t) {
                isShowEmptyView(true);
            }
        });
    }

    /**
     * All five chart fragments are always created, even when kTitles holds only one or four tabs.
     * They are added without tags, so they are not looked up again after a restore; initView
     * removes the restored ones instead.
     */
    private void setK() {
        kMagicIndicator.setTabData(kTitles);
        // The minute fragment gets the id and stock type; each KDayFragment gets a different code
        // string, passed as given.
        minuteHourFragment = MinuteHourFragment.instance(id,stockType);
        threeFragment = KDayFragment.instance(id, "101", null);
        sixFragment = KDayFragment.instance(id, "102", null);
        twelveFragment = KDayFragment.instance(id, "103", null);
        allFragment = KDayFragment.instance(id, "100", null);
        // kTransaction is begun before the add transaction but committed after it, so its show and
        // hide act on fragments already added.
        kTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss because setK runs from a network callback that may arrive after
        // the activity saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.k_fragment_container, minuteHourFragment)
                .add(R.id.k_fragment_container, threeFragment)
                .add(R.id.k_fragment_container, sixFragment)
                .add(R.id.k_fragment_container, twelveFragment)
                .add(R.id.k_fragment_container, allFragment)
                .commitAllowingStateLoss();
        // With K-line data but no minute data, threeFragment is shown first; every other case
        // shows minuteHourFragment, including the one-tab minute-only case.
        if (hasMinute == 2 && hasKLine == 1) {
            kTransaction.show(threeFragment).hide(minuteHourFragment).hide(sixFragment).hide(twelveFragment).hide(allFragment).commitAllowingStateLoss();
            threeFragment.setUserVisibleHint(true);
            minuteHourFragment.setUserVisibleHint(false);
        } else {
            kTransaction.show(minuteHourFragment).hide(threeFragment).hide(sixFragment).hide(twelveFragment).hide(allFragment).commitAllowingStateLoss();
            minuteHourFragment.setUserVisibleHint(true);
            threeFragment.setUserVisibleHint(false);
        }
        sixFragment.setUserVisibleHint(false);
        twelveFragment.setUserVisibleHint(false);
        allFragment.setUserVisibleHint(false);
        kMagicIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                // In the four-tab case, indices shift by one: tab 0 reaches case 1 and shows
                // threeFragment, and tab 3 reaches case 4 and shows allFragment. tabIndex keeps
                // the unshifted value.
                if (hasMinute == 2 && hasKLine == 1) {
                    position++;
                }
                kTransaction = getSupportFragmentManager().beginTransaction();
                kTransaction.hide(minuteHourFragment).hide(threeFragment).hide(sixFragment).hide(twelveFragment).hide(allFragment);
                switch (position) {
                    case 0:
                        kTransaction.show(minuteHourFragment).commit();
                        threeFragment.setUserVisibleHint(false);
                        minuteHourFragment.setUserVisibleHint(true);
                        sixFragment.setUserVisibleHint(false);
                        twelveFragment.setUserVisibleHint(false);
                        allFragment.setUserVisibleHint(false);
                        break;
                    case 1:
                        kTransaction.show(threeFragment).commit();
                        threeFragment.setUserVisibleHint(true);
                        minuteHourFragment.setUserVisibleHint(false);
                        sixFragment.setUserVisibleHint(false);
                        twelveFragment.setUserVisibleHint(false);
                        allFragment.setUserVisibleHint(false);
                        break;
                    case 2:
                        kTransaction.show(sixFragment).commit();
                        minuteHourFragment.setUserVisibleHint(false);
                        threeFragment.setUserVisibleHint(false);
                        sixFragment.setUserVisibleHint(true);
                        twelveFragment.setUserVisibleHint(false);
                        allFragment.setUserVisibleHint(false);
                        break;
                    case 3:
                        minuteHourFragment.setUserVisibleHint(false);
                        kTransaction.show(twelveFragment).commit();
                        threeFragment.setUserVisibleHint(false);
                        sixFragment.setUserVisibleHint(false);
                        twelveFragment.setUserVisibleHint(true);
                        allFragment.setUserVisibleHint(false);
                        break;
                    case 4:
                        minuteHourFragment.setUserVisibleHint(false);
                        kTransaction.show(allFragment).commit();
                        threeFragment.setUserVisibleHint(false);
                        sixFragment.setUserVisibleHint(false);
                        twelveFragment.setUserVisibleHint(false);
                        allFragment.setUserVisibleHint(true);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void dataBack(boolean success, KBean bean) {
        if (success) {
            marketLayout.setVisibility(View.VISIBLE);
            open.setText(format.format(bean.getOpen()));
            low.setText(format.format(bean.getLow()));
            high.setText(format.format(bean.getHigh()));
            close.setText(format.format(bean.getClose()));
            date.setText(bean.getDate());
        } else {
            marketLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        topTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        topTab.setVisibility(View.GONE);
    }

    @Override
    public void scrollBottom(boolean isScrollToBottom) {
        this.isScrollToBottom = isScrollToBottom;
        if (this.isScrollToBottom && currentPosition == 2) {
            //加载更多电报
            EventBus.getDefault().post(new MessageEvent("company_telegraph_load_more"));
        }
    }

    /**
     * Needs transaction already opened by a tab listener with every content fragment hidden; each
     * case adds one show, commits, and marks only that fragment visible. A position outside 0 to 3
     * leaves the transaction uncommitted.
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                transaction.show(profileFragment).commit();
                profileFragment.setUserVisibleHint(true);
                financeFragment.setUserVisibleHint(false);
                telegraphFragment.setUserVisibleHint(false);
                businessFragment.setUserVisibleHint(false);
                break;
            case 1:
                transaction.show(financeFragment).commit();
                profileFragment.setUserVisibleHint(false);
                financeFragment.setUserVisibleHint(true);
                telegraphFragment.setUserVisibleHint(false);
                businessFragment.setUserVisibleHint(false);
                break;
            case 2:
                transaction.show(telegraphFragment).commit();
                profileFragment.setUserVisibleHint(false);
                telegraphFragment.setUserVisibleHint(true);
                businessFragment.setUserVisibleHint(false);
                financeFragment.setUserVisibleHint(false);
                break;
            case 3:
                transaction.show(businessFragment).commit();
                profileFragment.setUserVisibleHint(false);
                telegraphFragment.setUserVisibleHint(false);
                businessFragment.setUserVisibleHint(true);
                financeFragment.setUserVisibleHint(false);
                break;
        }
    }

    @Override
    public void minuteDataBack(MinuteHourBean bean, boolean success) {
        if (success) {
            minuteLayout.setVisibility(View.VISIBLE);
            tvMinuteCurrentPrice.setText(format.format(Double.parseDouble(bean.getCurPrice())));
            tvMinuteRate.setText(format.format(Double.parseDouble(bean.getUpDownRate())) + "%");
            tvMinuteChangeVol.setText(format.format(Double.parseDouble(bean.getUpDownNum())));
            tvMinuteVol.setText(format.format(Double.parseDouble(bean.getVolume()) / 10000));
            tvMinuteTime.setText(CommonUtil.stampToDate(Long.parseLong(bean.getTime()), "HH:mm"));
        } else {
            minuteLayout.setVisibility(View.GONE);
        }
    }
}
