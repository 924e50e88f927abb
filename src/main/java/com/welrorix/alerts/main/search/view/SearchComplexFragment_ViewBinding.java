/*
 * Binds the views of a SearchComplexFragment under a root view to its fields and attaches
 * debounced click listeners to the three check links, all calling the fragment's onViewClicked.
 * The three view fields keep those links so unbind can detach the listeners after nulling every
 * bound field; calling unbind twice throws.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchComplexFragment_ViewBinding implements Unbinder {
  private SearchComplexFragment target;

  /**
   * Kept only for unbind, which removes this link's listener and clears the field; the same holds
   * for the two fields below.
   */
  private View view2131231215;

  private View view2131231240;

  private View view2131231274;

  @UiThread
  public SearchComplexFragment_ViewBinding(final SearchComplexFragment target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException naming the quoted field when an id is missing or the
    // view has another type.
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // Each check link is looked up once and used twice, cast into the fragment's TextView field
    // and given the click listener, so one missing id fails both uses with a single exception.
    view = Utils.findRequiredView(source, R.id.tv_company_check, "field 'companyCheck' and method 'onViewClicked'");
    target.companyCheck = Utils.castView(view, R.id.tv_company_check, "field 'companyCheck'", TextView.class);
    view2131231215 = view;
    // The listener forwards the tapped view, so onViewClicked can switch on its id to tell the
    // three links apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry_check, "field 'industryCheck' and method 'onViewClicked'");
    target.industryCheck = Utils.castView(view, R.id.tv_industry_check, "field 'industryCheck'", TextView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_check, "field 'personCheck' and method 'onViewClicked'");
    target.personCheck = Utils.castView(view, R.id.tv_person_check, "field 'personCheck'", TextView.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // industryLine is bound as a plain View, so no type cast is checked for it.
    target.industryLine = Utils.findRequiredView(source, R.id.line_industry, "field 'industryLine'");
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'industryLayout'", LinearLayout.class);
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'personLayout'", LinearLayout.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_company, "field 'companyLayout'", LinearLayout.class);
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.tvIndustryTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_title, "field 'tvIndustryTitle'", TextView.class);
    target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvPersonTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchComplexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // already cleared fields.
    this.target = null;

    target.rvCompany = null;
    target.rvPerson = null;
    target.flowLayout = null;
    target.companyCheck = null;
    target.industryCheck = null;
    target.personCheck = null;
    target.industryLine = null;
    target.industryLayout = null;
    target.personLayout = null;
    target.companyLayout = null;
    target.tvCompanyTitle = null;
    target.tvIndustryTitle = null;
    target.tvPersonTitle = null;
    target.refreshLayout = null;
    target.loadPage = null;

    // Detaching the listeners drops their hold on the fragment, which each anonymous listener
    // captures through target.
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
  }
}
