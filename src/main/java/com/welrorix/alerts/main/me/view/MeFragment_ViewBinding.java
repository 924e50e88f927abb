/*
 * Looks up the MeFragment views in a given root view, stores them in the fragment's fields and
 * routes clicks on seven of them to the fragment's single onViewClicked method. The constructor
 * does all the lookups at once, and unbind later undoes them. Six views get a field on the
 * fragment. Seven views get a click listener and are also kept in this object's own fields, so
 * unbind can detach those listeners again. Unbind may run only once per binding.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; unbind sets it to null, which marks this
   * binding as cleared.
   */
  private MeFragment target;

  /**
   * Each of these seven fields keeps a view that has a click listener, so unbind can remove that
   * listener. The number in each name is used as it stands.
   */
  private View view2131230905;

  private View view2131230962;

  private View view2131230968;

  private View view2131230967;

  private View view2131230978;

  private View view2131230914;

  private View view2131230980;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source. findRequiredView fails at once if the id is
    // missing from source, and the quoted text names what needed it in the error.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'avator' and method 'onViewClicked'");
    target.avator = Utils.castView(view, R.id.iv_avator, "field 'avator'", CircleImageView.class);
    view2131230905 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one. Every
    // listener here forwards the clicked view, so onViewClicked must tell the views apart by that
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views only fill fields and take no clicks; findRequiredViewAsType also
    // checks that the found view is a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTrackNum = Utils.findRequiredViewAsType(source, R.id.tv_track_num, "field 'tvTrackNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    // The login row, like the avatar, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.ll_login, "field 'loginLayout'", LinearLayout.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHasWechat = Utils.findRequiredViewAsType(source, R.id.tv_has_wechat, "field 'tvHasWechat'", TextView.class);
    // From here on the views are click-only: the fragment gets no field for them, so they live
    // only in this binding's fields.
    view = Utils.findRequiredView(source, R.id.ll_mine_track, "method 'onViewClicked'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "method 'onViewClicked'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_info, "method 'onViewClicked'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_app, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields and detaches every listener set in the constructor. A second call
   * throws, because target is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first makes any later call fail at the null check above and not run
    // the clearing twice.
    this.target = null;

    target.avator = null;
    target.tvName = null;
    target.tvTrackNum = null;
    target.tvCollectNum = null;
    target.loginLayout = null;
    target.tvHasWechat = null;

    // Each listener is an anonymous class that captures the fragment, so removing it stops the
    // views from keeping the fragment reachable.
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
  }
}
