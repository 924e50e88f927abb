/*
 * Assigns PersonalInfoFragment's view fields and later releases them, following the Unbinder
 * contract. The constructor looks up each of the eleven bound ids in the given root view and
 * stores the result in the matching fragment field. unbind sets the same eleven fields back to
 * null. A binding must be created after the layout is inflated, and unbind may be called only
 * once.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomMaskView;

import me.codeboy.android.aligntextview.AlignTextView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null is how a second unbind call is
   * detected.
   */
  private PersonalInfoFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view is not of the given
   * class. The quoted field name goes into that error message.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    target.rvPersonalExperience = Utils.findRequiredViewAsType(source, R.id.rv_personal_experience, "field 'rvPersonalExperience'", RecyclerView.class);
    target.rvFinanceHistory = Utils.findRequiredViewAsType(source, R.id.rv_finance_history, "field 'rvFinanceHistory'", RecyclerView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view with id tv_intro must be an AlignTextView to match the field's type.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AlignTextView.class);
    target.tvBaseInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_info_title, "field 'tvBaseInfoTitle'", TextView.class);
    target.tvResumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_resume_title, "field 'tvResumeTitle'", TextView.class);
    target.experienceMaskView = Utils.findRequiredViewAsType(source, R.id.experience_mask_view, "field 'experienceMaskView'", CustomMaskView.class);
    target.experienceLayout = Utils.findRequiredViewAsType(source, R.id.personal_experience_layout, "field 'experienceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second call fails fast with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so no code may use them until a
    // new binding is created.
    target.rvPersonalExperience = null;
    target.rvFinanceHistory = null;
    target.rvEducation = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvBaseInfoTitle = null;
    target.tvResumeTitle = null;
    target.experienceMaskView = null;
    target.experienceLayout = null;
  }
}
