/*
 * Connects the four view fields of the finance fragment to the views found by id under a given
 * root, and clears those fields again on unbind.
 */
package com.welrorix.alerts.main.detail.company.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomMaskView;

public class CompanyDetailFinanceFragment_ViewBinding implements Unbinder {

    private CompanyDetailFinanceFragment target;

    /**
     * Each lookup throws if the id is missing from the layout or the view has a different type;
     * the quoted field name appears in that error.
     */
    @UiThread
    public CompanyDetailFinanceFragment_ViewBinding(CompanyDetailFinanceFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'loadPage'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", CustomMaskView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompanyDetailFinanceFragment target = this.target;
        // A second unbind finds target already null and fails loudly instead of clearing the
        // fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind is detected
        // by the check above.
        this.target = null;

        target.recyclerView = null;
        target.loadPage = null;
        target.emptyView = null;
        target.maskView = null;
    }
}
