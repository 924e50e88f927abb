/*
 * Shows one stock's price header above a full-screen chart area with up to five tabs. The static
 * launcher packs the stock details into an Intent, and initView reads them back and fills the
 * header. It then creates or restores five chart fragments stacked in one container and builds the
 * tab list from the hasMinute and hasKLine pair. The tab listener hides every fragment, shows the
 * chosen one and sets the user-visible hints. The fragments send back the point they show through
 * dataBack and minuteDataBack, which fill or hide the matching info row.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.KBaseInfo;
import com.welrorix.alerts.bean.KBean;
import com.welrorix.alerts.bean.MinuteHourBean;
import com.welrorix.alerts.bean.TabEntity;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements both fragment callback interfaces so the chart fragments can push their selected bar
 * or minute point into this screen's info rows.
 */
public class KLineFullScreenActivity extends BaseActivity implements KDayFullScreenFragment.DataBackListener, MinuteHourFullScreenFragment.DataBackLister {


    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.tv_change_price_percent)
    TextView tvChangePricePercent;
    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;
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
    @BindView(R.id.ll_minute_layout)
    LinearLayout minuteLayout;
    @BindView(R.id.tv_minute_current_price)
    TextView tvMinuteCurrentPrice;
    @BindView(R.id.tv_minute_rate)
    TextView tvMinuteRate;
    @BindView(R.id.tv_minute_change_vol)
    TextView tvMinuteChangeVol;
    @BindView(R.id.tv_minute_vol)
    TextView tvMinuteVol;
    @BindView(R.id.tv_minute_time)
    TextView tvMinuteTime;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_stock_code_exchange)
    TextView tvCodeAndExchange;

    /**
     * All five fragments live for the whole screen; switching tabs only hides and shows them, so
     * none is removed or recreated by a tab change.
     */
    private Fragment minuteHourFragment;
    private Fragment allK;
    private Fragment threeK;
    private Fragment sixK;
    private Fragment twelveK;

    private FragmentTransaction transaction;
    /**
     * Tab-ordered view of the five fragments above; its length equals the number of tabs, so a tab
     * index can be used on it directly.
     */
    private Fragment[] fragments;
    private int tabIndex;
    /**
     * Read from the Intent with a default of -1; only the pairs (1,1), (1,2) and (2,1) of
     * hasMinute and hasKLine build tabs below.
     */
    private int hasKLine;
    private int hasMinute;
    private String id;

    private KBaseInfo mKBaseInfo;

    private String stockType;

    private ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();

    private String stockCodeAndExchange;

    private String name;
    /**
     * At least one integer digit and exactly two decimals: 3.14159 prints as "3.14" and 0.5 as
     * "0.50".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    @Override
    public int getLayoutId() {
        return R.layout.activity_kline_full_screen;
    }

    /**
     * Left empty: everything this screen shows comes from the Intent extras and the fragment
     * callbacks.
     */
    @Override
    public void loadData() {

    }

    /**
     * 打开K线界面的方法
     */
    public static void toMySelf(Context context, String name, String stockCodeAndExchange, int hasMinute, int hasKLine,
                                int tabIndex, KBaseInfo KBaseInfo, String id, String stockType) {
        // Each extra key written here must match the key read back in initView, or the value
        // arrives as null or the -1 default.
        Intent intent = new Intent(context, KLineFullScreenActivity.class);
        intent.putExtra("KBaseInfo", KBaseInfo);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("id", id);
        intent.putExtra("hasMinute", hasMinute);
        intent.putExtra("hasKLine", hasKLine);
        intent.putExtra("stockCodeAndExchange", stockCodeAndExchange);
        intent.putExtra("name", name);
        intent.putExtra("stockType", stockType);
        // The context is cast to Activity to set the open animation, so a caller passing a
        // non-Activity context gets a ClassCastException after the start.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            hasKLine = intent.getIntExtra("hasKLine", -1);
            hasMinute = intent.getIntExtra("hasMinute", -1);
            name = intent.getStringExtra("name");
            tabIndex = intent.getIntExtra("tabIndex", -1);
            stockType = intent.getStringExtra("stockType");
            stockCodeAndExchange = intent.getStringExtra("stockCodeAndExchange");
            // The info object travels as a Serializable extra; if it is missing, setKInfoData
            // returns early and the price header keeps its layout defaults.
            mKBaseInfo = (KBaseInfo) intent.getSerializableExtra("KBaseInfo");
            setKInfoData();
            UiUtil.setBlodText(tvCompanyName);
            UiUtil.setBlodText(tvCurrentPrice);
            tvCompanyName.setText(name);
            tvCodeAndExchange.setText(stockCodeAndExchange);
        }

        // On a fresh start the five fragments are created and added to one container under fixed
        // tags. After recreation the FragmentManager has already restored them, so they are found
        // by those same tags rather than added a second time.
        if (savedInstanceState == null) {
            minuteHourFragment = MinuteHourFullScreenFragment.instance(id, stockType);
            // The four K-line fragments differ only in the code string passed to them; the minute
            // fragment gets the stock type instead.
            threeK = KDayFullScreenFragment.instance(id, "101", null);
            sixK = KDayFullScreenFragment.instance(id, "102", null);
            twelveK = KDayFullScreenFragment.instance(id, "103", null);
            allK = KDayFullScreenFragment.instance(id, "100", null);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, minuteHourFragment, "minute_hour")
                    .add(R.id.fragment_container, threeK, "three_k")
                    .add(R.id.fragment_container, sixK, "six_k")
                    .add(R.id.fragment_container, twelveK, "twelve_k")
                    .add(R.id.fragment_container, allK, "all_k")
                    .commit();
        } else {
            minuteHourFragment = getSupportFragmentManager().findFragmentByTag("minute_hour");
            threeK = getSupportFragmentManager().findFragmentByTag("three_k");
            sixK = getSupportFragmentManager().findFragmentByTag("six_k");
            twelveK = getSupportFragmentManager().findFragmentByTag("twelve_k");
            allK = getSupportFragmentManager().findFragmentByTag("all_k");
        }


        // Tab titles and the fragments array are filled in the same order, so tab i shows
        // fragments[i]. Example: with hasMinute 2 and hasKLine 1 there are four tabs and
        // fragments[0] is threeK.
        if (hasMinute == 1 && hasKLine == 1) {
            tabTitles.add(new TabEntity("\u5206\u65f6"));
            tabTitles.add(new TabEntity("\u8fd13\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u8fd16\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u8fd112\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u5168\u90e8"));
            fragments = new Fragment[tabTitles.size()];
            fragments[0] = minuteHourFragment;
            fragments[1] = threeK;
            fragments[2] = sixK;
            fragments[3] = twelveK;
            fragments[4] = allK;
        } else if (hasMinute == 1 && hasKLine == 2) {
            tabTitles.add(new TabEntity("\u5206\u65f6"));
            fragments = new Fragment[tabTitles.size()];
            fragments[0] = minuteHourFragment;
        } else if (hasMinute == 2 && hasKLine == 1) {
            tabTitles.add(new TabEntity("\u8fd13\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u8fd16\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u8fd112\u4e2a\u6708"));
            tabTitles.add(new TabEntity("\u5168\u90e8"));
            fragments = new Fragment[tabTitles.size()];
            fragments[0] = threeK;
            fragments[1] = sixK;
            fragments[2] = twelveK;
            fragments[3] = allK;
        }
        commonTabLayout.setTabData(tabTitles);
        // tabIndex picks both the highlighted tab and the fragment shown next, so it must be a
        // valid index into the fragments array built above.
        commonTabLayout.setCurrentTab(tabIndex);
        transaction = getSupportFragmentManager().beginTransaction();
        // All five fragments share one container, so every one is hidden before the chosen one is
        // shown. commitAllowingStateLoss lets this commit go through even if state has already
        // been saved.
        transaction.hide(minuteHourFragment).hide(threeK).hide(sixK).hide(twelveK).hide(allK).show(fragments[tabIndex]).commitAllowingStateLoss();
        // Every hint is set to false and then the shown fragment's hint to true, so just one
        // fragment has a true hint.
        minuteHourFragment.setUserVisibleHint(false);
        threeK.setUserVisibleHint(false);
        sixK.setUserVisibleHint(false);
        twelveK.setUserVisibleHint(false);
        allK.setUserVisibleHint(false);
        fragments[tabIndex].setUserVisibleHint(true);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // without a minute tab the first tab is the three-month K line
                if (hasMinute == 2 && hasKLine == 1) {
                    position++;
                }
                // Each selection starts a new transaction that hides all five fragments first, so
                // each case only adds the one show and commits.
                transaction = getSupportFragmentManager().beginTransaction()
                        .hide(minuteHourFragment).hide(threeK).hide(sixK).hide(twelveK).hide(allK);
                // After the shift, positions 0 to 4 stand for minute, threeK, sixK, twelveK and
                // allK in each layout. Example: in the four-tab layout tab 0 becomes case 1 and
                // shows threeK.
                switch (position) {
                    case 0:
                        transaction.show(minuteHourFragment).commit();
                        minuteHourFragment.setUserVisibleHint(true);
                        threeK.setUserVisibleHint(false);
                        sixK.setUserVisibleHint(false);
                        twelveK.setUserVisibleHint(false);
                        allK.setUserVisibleHint(false);
                        break;
                    case 1:
                        transaction.show(threeK).commit();
                        minuteHourFragment.setUserVisibleHint(false);
                        threeK.setUserVisibleHint(true);
                        sixK.setUserVisibleHint(false);
                        twelveK.setUserVisibleHint(false);
                        allK.setUserVisibleHint(false);
                        break;
                    case 2:
                        minuteHourFragment.setUserVisibleHint(false);
                        transaction.show(sixK).commit();
                        threeK.setUserVisibleHint(false);
                        sixK.setUserVisibleHint(true);
                        twelveK.setUserVisibleHint(false);
                        allK.setUserVisibleHint(false);
                        break;
                    case 3:
                        minuteHourFragment.setUserVisibleHint(false);
                        transaction.show(twelveK).commit();
                        threeK.setUserVisibleHint(false);
                        sixK.setUserVisibleHint(false);
                        twelveK.setUserVisibleHint(true);
                        allK.setUserVisibleHint(false);
                        break;
                    case 4:
                        minuteHourFragment.setUserVisibleHint(false);
                        transaction.show(allK).commit();
                        threeK.setUserVisibleHint(false);
                        sixK.setUserVisibleHint(false);
                        twelveK.setUserVisibleHint(false);
                        allK.setUserVisibleHint(true);
                        break;
                    default:
                        break;
                }
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Only the close icon is bound to this handler, so the switch has one real case.
        switch (view.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置k线页面数据的方法
     */
    private void setKInfoData() {
        // Without the info object the header is left as the layout sets it.
        if (null == mKBaseInfo) {
            return;
        }

        double gain = mKBaseInfo.getGain();
        String symbol = "";

        // The money type picks the prefix for the current price; any type other than 1, 2 or 3
        // leaves the price with no prefix.
        switch (mKBaseInfo.getMoneyType()) {
            case 1:
                symbol = "\u00a5";
                break;
            case 2:
                symbol = "HK$";
                break;
            case 3:
                symbol = "$";
                break;
            default:
                break;
        }
        // The current price is printed as received, while the percent goes through the two-decimal
        // format: a percent of 1.5 shows as "1.50%".
        tvCurrentPrice.setText(symbol + mKBaseInfo.getNowPrice());
        tvChangePricePercent.setText(format.format(mKBaseInfo.getGainPercent()) + "%");
        // Positive gains get a leading plus and red text; zero and negative gains use green.
        // Example: gain 1.2 shows "+1.2" in red, gain 0 shows "0.0" in green, and a negative gain
        // keeps its own minus sign.
        if (gain > 0) {
            tvChangePrice.setText("+" + gain);
            tvCurrentPrice.setTextColor(getResources().getColor(R.color.color_light_red));
            tvChangePrice.setTextColor(getResources().getColor(R.color.color_light_red));
            tvChangePricePercent.setTextColor(getResources().getColor(R.color.color_light_red));
        } else {
            tvChangePrice.setText(String.valueOf(gain));
            tvCurrentPrice.setTextColor(getResources().getColor(R.color.color_light_green));
            tvChangePrice.setTextColor(getResources().getColor(R.color.color_light_green));
            tvChangePricePercent.setTextColor(getResources().getColor(R.color.color_light_green));
        }
    }

    @Override
    public void dataBack(boolean hasBean, KBean bean) {
        if (hasBean) {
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
    public void minuteDataBack(MinuteHourBean bean, boolean hasBean) {
        if (hasBean) {
            minuteLayout.setVisibility(View.VISIBLE);
            // The bean holds its numbers as strings, each parsed before formatting, so a
            // non-numeric value throws NumberFormatException.
            tvMinuteCurrentPrice.setText(format.format(Double.parseDouble(bean.getCurPrice())));
            tvMinuteRate.setText(format.format(Double.parseDouble(bean.getUpDownRate())) + "%");
            tvMinuteChangeVol.setText(format.format(Double.parseDouble(bean.getUpDownNum())));
            // Volume is divided by 10000 before formatting: a volume of 123456 shows as "12.35".
            tvMinuteVol.setText(format.format(Double.parseDouble(bean.getVolume()) / 10000));
            // The time string is parsed as a long timestamp and shown as hours and minutes.
            tvMinuteTime.setText(CommonUtil.stampToDate(Long.parseLong(bean.getTime()), "HH:mm"));
        } else {
            minuteLayout.setVisibility(View.GONE);
        }
    }
}
