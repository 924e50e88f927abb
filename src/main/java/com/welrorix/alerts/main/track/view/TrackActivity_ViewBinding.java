/*
 * Connects TrackActivity's annotated fields and click handler to its inflated views with Butter
 * Knife. The constructor looks up each required view and casts it to the field type. For the four
 * clickable views it also installs a debouncing listener that forwards to onViewClicked. unbind
 * later clears the fields and those listeners, and a second unbind throws.
 */
package com.welrorix.alerts.main.track.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can detach its listener; views
   * without a click handler need no such reference.
   */
  private View view2131231194;

  private View view2131231027;

  private View view2131230944;

  private View view2131230911;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's layout.
   */
  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids fail at bind time rather than later: the findRequired lookups throw with the
   * quoted field description, and the casts throw if a view has the wrong type.
   */
  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.iv_image_change, "field 'change'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'loadPage'", LinearLayout.class);
    target.tvChangeText = Utils.findRequiredViewAsType(source, R.id.tv_change_text, "field 'tvChangeText'", TextView.class);
    // try_track is both a field and a click source, so one lookup serves both the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.try_track, "field 'tryTrack' and method 'onViewClicked'");
    target.tryTrack = Utils.castView(view, R.id.try_track, "field 'tryTrack'", TextView.class);
    view2131231194 = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rectBorder = Utils.findRequiredView(source, R.id.rect_border, "field 'rectBorder'");
    target.circleBorder = Utils.findRequiredView(source, R.id.circle_border, "field 'circleBorder'");
    view = Utils.findRequiredView(source, R.id.now_track, "field 'nowTrack' and method 'onViewClicked'");
    target.nowTrack = Utils.castView(view, R.id.now_track, "field 'nowTrack'", TextView.class);
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHaveTrack = Utils.findRequiredViewAsType(source, R.id.iv_have_track, "field 'ivHaveTrack'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    // ll_change and iv_close bind only the click method, so no field on the activity receives
    // them.
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    // The target is nulled first, which is what lets a repeated unbind be detected and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.change = null;
    target.tvShortName = null;
    target.loadPage = null;
    target.tvChangeText = null;
    target.tryTrack = null;
    target.rectBorder = null;
    target.circleBorder = null;
    target.nowTrack = null;
    target.ivHaveTrack = null;
    target.tvBrief = null;
    target.ivBackImg = null;
    target.rootView = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
