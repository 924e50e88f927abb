/*
 * Binds the views of a CompanyDetailBusinessFragment's layout to its fields and releases them
 * again, following the ButterKnife binder pattern. The constructor finds each view by ID inside
 * the given root view, casts it and assigns it. It also routes clicks on the legal person text to
 * the fragment's onViewClicked through a debouncing listener. unbind clears every field it
 * assigned and removes that listener, after which the binding cannot be used again.
 */
package com.welrorix.alerts.main.detail.company.view;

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

/**
 * Offers only the constructor that takes a source view, so the caller must pass the fragment's
 * inflated root view.
 */
public class CompanyDetailBusinessFragment_ViewBinding implements Unbinder {
    private CompanyDetailBusinessFragment target;

    /**
     * The only view given a listener, kept so unbind can remove it.
     */
    private View legalPersonView;

    /**
     * Lookups search only within source. Any missing ID or wrong widget class throws right away,
     * with the field name in the message.
     */
    @UiThread
    public CompanyDetailBusinessFragment_ViewBinding(final CompanyDetailBusinessFragment target, View source) {
        this.target = target;

        target.rvMainShareholders = Utils.findRequiredViewAsType(source, R.id.rv_main_shareholder, "field 'rvMainShareholders'", RecyclerView.class);
        target.rvMainMembers = Utils.findRequiredViewAsType(source, R.id.rv_main_members, "field 'rvMainMembers'", RecyclerView.class);
        target.rvChangeRecord = Utils.findRequiredViewAsType(source, R.id.rv_change_record, "field 'rvChangeRecord'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'tvName'", TextView.class);
        // Found once as a View because it serves both the tvLegalPerson field and the click
        // handler, then cast to TextView for the field.
        View view = Utils.findRequiredView(source, R.id.company_legal_person, "field 'tvLegalPerson' and method 'onViewClicked'");
        target.tvLegalPerson = Utils.castView(view, R.id.company_legal_person, "field 'tvLegalPerson'", TextView.class);
        legalPersonView = view;
        // The debouncing listener ignores taps that arrive while an earlier one is still being
        // handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.registered_capital, "field 'tvRegisteredCapital'", TextView.class);
        target.tvRegisteredTime = Utils.findRequiredViewAsType(source, R.id.registered_time, "field 'tvRegisteredTime'", TextView.class);
        target.tvCompanyKind = Utils.findRequiredViewAsType(source, R.id.company_kind, "field 'tvCompanyKind'", TextView.class);
        target.tvRegisterNum = Utils.findRequiredViewAsType(source, R.id.company_register_num, "field 'tvRegisterNum'", TextView.class);
        target.tvCreditNum = Utils.findRequiredViewAsType(source, R.id.company_credit_num, "field 'tvCreditNum'", TextView.class);
        target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.company_status, "field 'tvCompanyStatus'", TextView.class);
        target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.company_operating_time, "field 'tvOperateTime'", TextView.class);
        target.tvIssuedTime = Utils.findRequiredViewAsType(source, R.id.company_issued_time, "field 'tvIssuedTime'", TextView.class);
        target.tvRegisterAddress = Utils.findRequiredViewAsType(source, R.id.company_register_address, "field 'tvRegisterAddress'", TextView.class);
        target.tvBelongOrg = Utils.findRequiredViewAsType(source, R.id.company_belong_org, "field 'tvBelongOrg'", TextView.class);
        target.tvBaseInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_info_title, "field 'tvBaseInfoTitle'", TextView.class);
        target.tvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tvMemberTitle'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.loadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'loadPage'", LinearLayout.class);
        target.tvCheckAllMembers = Utils.findRequiredViewAsType(source, R.id.tv_check_all_competitor, "field 'tvCheckAllMembers'", TextView.class);
    }

    /**
     * Must succeed only once: a second call throws IllegalStateException because the first call
     * set target to null. Afterwards every bound view field on the fragment is null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompanyDetailBusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list mirrors the constructor's assignments one for one; any newly bound field needs
        // a matching line here.
        target.rvMainShareholders = null;
        target.rvMainMembers = null;
        target.rvChangeRecord = null;
        target.tvName = null;
        target.tvLegalPerson = null;
        target.tvRegisteredCapital = null;
        target.tvRegisteredTime = null;
        target.tvCompanyKind = null;
        target.tvRegisterNum = null;
        target.tvCreditNum = null;
        target.tvCompanyStatus = null;
        target.tvOperateTime = null;
        target.tvIssuedTime = null;
        target.tvRegisterAddress = null;
        target.tvBelongOrg = null;
        target.tvBaseInfoTitle = null;
        target.tvMemberTitle = null;
        target.emptyView = null;
        target.loadPage = null;
        target.tvCheckAllMembers = null;

        // Removing the listener stops the view from calling into the fragment after unbinding.
        legalPersonView.setOnClickListener(null);
        legalPersonView = null;
    }
}
