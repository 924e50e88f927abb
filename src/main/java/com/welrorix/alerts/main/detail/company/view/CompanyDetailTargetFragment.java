/*
 * Hosts a company detail tab that only supplies its layout; its view setup and data loading do
 * nothing.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.os.Bundle;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;

public class CompanyDetailTargetFragment extends BaseFragment {

  /**
   * The factory attaches an empty argument bundle, so callers pass no data into this tab.
   */
  public static CompanyDetailTargetFragment instance() {
    CompanyDetailTargetFragment fragment = new CompanyDetailTargetFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_company_detail_target;
  }

  @Override
  public void initView() {

  }

  @Override
  public void loadData() {

  }
}
