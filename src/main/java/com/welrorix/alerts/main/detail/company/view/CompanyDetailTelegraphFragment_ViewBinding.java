/*
 * Looks up the telegraph fragment's eight views in the given source view and stores them in its
 * fields; unbind sets those fields back to null. Unlike the profile binding it attaches no click
 * listeners, because the fragment wires its own through the adapter.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

public class CompanyDetailTelegraphFragment_ViewBinding implements Unbinder {
  private CompanyDetailTelegraphFragment target;

  @UiThread
  public CompanyDetailTelegraphFragment_ViewBinding(CompanyDetailTelegraphFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // the wrong class, so every one of these views must exist in the layout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'loadPage'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.whitePage = Utils.findRequiredViewAsType(source, R.id.white_page, "field 'whitePage'", TextView.class);
    target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreView'", LinearLayout.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadProgress'", ProgressBar.class);
    target.loadText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailTelegraphFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.loadPage = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.whitePage = null;
    target.loadMoreView = null;
    target.loadProgress = null;
    target.loadText = null;
  }
}
