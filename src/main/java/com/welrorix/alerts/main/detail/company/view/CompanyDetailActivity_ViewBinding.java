/*
 * Connects a CompanyDetailActivity to its inflated layout, then releases it again, in the
 * ButterKnife binder style. The constructor looks up each required view by resource ID, casts it
 * to the declared widget type and writes it into a field of the activity. It also hooks two views,
 * the back icon and the track button, to the activity's single onViewClicked handler through
 * debouncing listeners. unbind reverses all of this: it clears every field it set, detaches both
 * listeners and drops its own reference, so it can succeed only once per binding.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomNestedScrollView;
import com.welrorix.alerts.widget.MeasureViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private CompanyDetailActivity target;

    /**
     * Kept only so unbind can remove the back icon's click listener; the ivBack field on the
     * activity is cleared separately.
     */
    private View ivBackView;
    /**
     * The track button has no field on the activity, so this reference is the only handle unbind
     * has for removing its listener.
     */
    private View tvTrackView;

    /**
     * Binds against the activity's window decor view, so every ID below must resolve somewhere in
     * the whole window hierarchy. Call it after the content view is set, or the required lookups
     * throw.
     */
    @UiThread
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing ID or a view of the wrong class throws at once, with the
     * field named in the description string. The layout and these IDs must therefore change
     * together.
     */
    @UiThread
    public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
        this.target = target;

        target.ivHaveTrack = Utils.findRequiredViewAsType(source, R.id.iv_have_track, "field 'ivHaveTrack'", ImageView.class);
        // The back icon is both a field and a click source. It is found once as a plain View, cast
        // for the field, and kept in ivBackView for unbind.
        View view = Utils.findRequiredView(source, R.id.titlebar_icon_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.titlebar_icon_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores further taps until the current one has been handled on
        // the main thread, so a double tap fires onViewClicked once. The handler receives the
        // clicked view and must tell the back icon from the track button by its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'tvTitle'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'ivLogo'", RoundedImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyBrief = Utils.findRequiredViewAsType(source, R.id.company_brief, "field 'tvCompanyBrief'", TextView.class);
        target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
        target.kLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_k_layout, "field 'kLineLayout'", LinearLayout.class);
        target.kMagicIndicator = Utils.findRequiredViewAsType(source, R.id.k_magic_indicator, "field 'kMagicIndicator'", CommonTabLayout.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_price_change, "field 'tvPriceChange'", TextView.class);
        target.tvPriceChangePercent = Utils.findRequiredViewAsType(source, R.id.tv_price_change_percent, "field 'tvPriceChangePercent'", TextView.class);
        target.tvHighPrice = Utils.findRequiredViewAsType(source, R.id.tv_high_price, "field 'tvHighPrice'", TextView.class);
        target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", TextView.class);
        target.tvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tvOpenPrice'", TextView.class);
        target.tvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'tvClosePrice'", TextView.class);
        target.marketLayout = Utils.findRequiredViewAsType(source, R.id.ll_market_layout, "field 'marketLayout'", LinearLayout.class);
        target.open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'open'", TextView.class);
        target.low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'low'", TextView.class);
        target.high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'high'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'close'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestedScrollView.class);
        target.topTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTab'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MeasureViewPager.class);
        target.magicIndicatorOne = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicatorOne'", CommonTabLayout.class);
        target.magicIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.magic_indicator_two, "field 'magicIndicatorTwo'", CommonTabLayout.class);
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameContainer'", FrameLayout.class);
        target.fullScreen = Utils.findRequiredViewAsType(source, R.id.ib_full_screen, "field 'fullScreen'", ImageButton.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.tvStockExchange = Utils.findRequiredViewAsType(source, R.id.tv_stock_exchange, "field 'tvStockExchange'", TextView.class);
        target.tvStockCode = Utils.findRequiredViewAsType(source, R.id.tv_stock_code, "field 'tvStockCode'", TextView.class);
        target.minuteLayout = Utils.findRequiredViewAsType(source, R.id.ll_minute_layout, "field 'minuteLayout'", LinearLayout.class);
        target.tvMinuteCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_minute_current_price, "field 'tvMinuteCurrentPrice'", TextView.class);
        target.tvMinuteRate = Utils.findRequiredViewAsType(source, R.id.tv_minute_rate, "field 'tvMinuteRate'", TextView.class);
        target.tvMinuteChangeVol = Utils.findRequiredViewAsType(source, R.id.tv_minute_change_vol, "field 'tvMinuteChangeVol'", TextView.class);
        target.tvMinuteVol = Utils.findRequiredViewAsType(source, R.id.tv_minute_vol, "field 'tvMinuteVol'", TextView.class);
        target.tvMinuteTime = Utils.findRequiredViewAsType(source, R.id.tv_minute_time, "field 'tvMinuteTime'", TextView.class);
        target.stockLayout = Utils.findRequiredViewAsType(source, R.id.ll_stock_layout, "field 'stockLayout'", LinearLayout.class);
        target.kTopPart = Utils.findRequiredViewAsType(source, R.id.ll_k_top_part, "field 'kTopPart'", LinearLayout.class);
        // The same local is reused for the track button, which needs only a listener and no
        // activity field.
        view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClicked'");
        tvTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call this once, when the activity's views are no longer needed. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompanyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is read into a local and nulled first, so the rest of the method uses the
        // local while the binding is already marked as spent.
        this.target = null;

        // Every field assigned in the constructor is reset here, so the activity holds no views
        // after unbinding. A field added to the constructor needs a matching line in this list.
        target.ivHaveTrack = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.headerLayout = null;
        target.ivLogo = null;
        target.tvCompanyName = null;
        target.tvCompanyBrief = null;
        target.loadPage = null;
        target.kLineLayout = null;
        target.kMagicIndicator = null;
        target.tvNowPrice = null;
        target.tvPriceChange = null;
        target.tvPriceChangePercent = null;
        target.tvHighPrice = null;
        target.tvLowPrice = null;
        target.tvOpenPrice = null;
        target.tvClosePrice = null;
        target.marketLayout = null;
        target.open = null;
        target.low = null;
        target.high = null;
        target.close = null;
        target.date = null;
        target.scrollView = null;
        target.topTab = null;
        target.viewPager = null;
        target.magicIndicatorOne = null;
        target.magicIndicatorTwo = null;
        target.frameContainer = null;
        target.fullScreen = null;
        target.emptyView = null;
        target.tvStockExchange = null;
        target.tvStockCode = null;
        target.minuteLayout = null;
        target.tvMinuteCurrentPrice = null;
        target.tvMinuteRate = null;
        target.tvMinuteChangeVol = null;
        target.tvMinuteVol = null;
        target.tvMinuteTime = null;
        target.stockLayout = null;
        target.kTopPart = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the detached activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTrackView.setOnClickListener(null);
        tvTrackView = null;
    }
}
