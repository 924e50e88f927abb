/*
 * Looks up each view the company profile fragment needs inside the given source view and assigns
 * it to the fragment's fields. It also attaches debounced click listeners to the website text and
 * the mask login text, and both forward to the fragment's onViewClicked. The constructor runs on
 * the UI thread once the fragment's layout exists. unbind reverses the work: it nulls the
 * fragment's view fields and detaches both listeners. The binder keeps the fragment and the two
 * clickable views so that unbind can reach them later.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomMaskView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.codeboy.android.aligntextview.AlignTextView;

public class CompanyDetailProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks that the bindings are already gone.
   */
  private CompanyDetailProfileFragment target;

  /**
   * Held only so that unbind can remove the click listener from the website view.
   */
  private View viewTvWebsite;

  /**
   * Kept for the same reason for the mask login view, which has no matching field on the fragment.
   */
  private View viewTvMaskLogin;

  @UiThread
  public CompanyDetailProfileFragment_ViewBinding(final CompanyDetailProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws an exception naming the quoted field if the id is
    // missing from the layout or the view is not of the given class. A layout change therefore
    // fails here rather than as a later null pointer.
    target.rvTeamManager = Utils.findRequiredViewAsType(source, R.id.rv_team_manager, "field 'rvTeamManager'", RecyclerView.class);
    target.rvMainShareHolders = Utils.findRequiredViewAsType(source, R.id.rv_main_shareholder, "field 'rvMainShareHolders'", RecyclerView.class);
    target.rvFinanceHistory = Utils.findRequiredViewAsType(source, R.id.rv_finance_history, "field 'rvFinanceHistory'", RecyclerView.class);
    target.rvCompetitor = Utils.findRequiredViewAsType(source, R.id.rv_competitor, "field 'rvCompetitor'", RecyclerView.class);
    target.tvChineseName = Utils.findRequiredViewAsType(source, R.id.tv_chinese_name, "field 'tvChineseName'", TextView.class);
    target.tvEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tvEnglishName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvNowPart = Utils.findRequiredViewAsType(source, R.id.tv_now_part, "field 'tvNowPart'", TextView.class);
    target.tvValuation = Utils.findRequiredViewAsType(source, R.id.tv_valuation, "field 'tvValuation'", TextView.class);
    // The website view is looked up once and used three ways: it is cast into the tvWebSite field,
    // remembered for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tvWebSite' and method 'onViewClicked'");
    target.tvWebSite = Utils.castView(view, R.id.tv_website, "field 'tvWebSite'", TextView.class);
    viewTvWebsite = view;
    // The debouncing listener drops extra taps that land before it re-arms, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AlignTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.createTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_create_time_layout, "field 'createTimeLayout'", LinearLayout.class);
    target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'websiteLayout'", LinearLayout.class);
    target.managerLayout = Utils.findRequiredViewAsType(source, R.id.ll_manager_layout, "field 'managerLayout'", LinearLayout.class);
    target.investHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_invest_history_layout, "field 'investHistoryLayout'", LinearLayout.class);
    target.baseInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_info_title, "field 'baseInfoTitle'", TextView.class);
    target.tvTeamManagerTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_manager_title, "field 'tvTeamManagerTitle'", TextView.class);
    target.tvFinanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_finance_title, "field 'tvFinanceTitle'", TextView.class);
    target.tvCompetitorTitle = Utils.findRequiredViewAsType(source, R.id.tv_competitor_title, "field 'tvCompetitorTitle'", TextView.class);
    target.tvCheckAllCompetitor = Utils.findRequiredViewAsType(source, R.id.tv_check_all_competitor, "field 'tvCheckAllCompetitor'", TextView.class);
    target.tvCheckAllMembers = Utils.findRequiredViewAsType(source, R.id.tv_check_all_members, "field 'tvCheckAllMembers'", TextView.class);
    target.competitorLayout = Utils.findRequiredViewAsType(source, R.id.ll_competitor_layout, "field 'competitorLayout'", LinearLayout.class);
    target.managerMaskLayout = Utils.findRequiredViewAsType(source, R.id.manager_mask_view, "field 'managerMaskLayout'", CustomMaskView.class);
    target.financeMaskLayout = Utils.findRequiredViewAsType(source, R.id.finance_mask_view, "field 'financeMaskLayout'", CustomMaskView.class);
    target.competitorMaskLayout = Utils.findRequiredViewAsType(source, R.id.competitor_mask_view, "field 'competitorMaskLayout'", CustomMaskView.class);
    // The mask login view only gets a listener. Because it shares onViewClicked with the website
    // view, the fragment has to tell the two apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_mask_login, "method 'onViewClicked'");
    viewTvMaskLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailProfileFragment target = this.target;
    // Clearing target on the next line is what makes a second unbind call throw here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding on to views of a hierarchy it no
    // longer shows.
    target.rvTeamManager = null;
    target.rvMainShareHolders = null;
    target.rvFinanceHistory = null;
    target.rvCompetitor = null;
    target.tvChineseName = null;
    target.tvEnglishName = null;
    target.tvCreateTime = null;
    target.tvNowPart = null;
    target.tvValuation = null;
    target.tvWebSite = null;
    target.flowLayout = null;
    target.tvIntro = null;
    target.scrollView = null;
    target.createTimeLayout = null;
    target.websiteLayout = null;
    target.managerLayout = null;
    target.investHistoryLayout = null;
    target.baseInfoTitle = null;
    target.tvTeamManagerTitle = null;
    target.tvFinanceTitle = null;
    target.tvCompetitorTitle = null;
    target.tvCheckAllCompetitor = null;
    target.tvCheckAllMembers = null;
    target.competitorLayout = null;
    target.managerMaskLayout = null;
    target.financeMaskLayout = null;
    target.competitorMaskLayout = null;

    // The listeners are removed before the references are dropped, so the old views no longer call
    // back into the fragment.
    viewTvWebsite.setOnClickListener(null);
    viewTvWebsite = null;
    viewTvMaskLogin.setOnClickListener(null);
    viewTvMaskLogin = null;
  }
}
