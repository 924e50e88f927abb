/*
 * Connects PersonDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it, then attaches click listeners for the track and back views. unbind reverses all of
 * this and may be called only once.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  private View tvTrackView;
  private View titlebarIconBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.peron_avatar, "field 'avatar'", CircleImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonBrief = Utils.findRequiredViewAsType(source, R.id.tv_peron_brief, "field 'tvPersonBrief'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.ivHasTrack = Utils.findRequiredViewAsType(source, R.id.iv_have_track, "field 'ivHasTrack'", ImageView.class);
    // Both click views route to the same onViewClicked, which tells them apart by id; each view is
    // kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClicked'");
    tvTrackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_icon_back, "method 'onViewClicked'");
    titlebarIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any later use of them
    // in the activity hits a null reference.
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.headerLayout = null;
    target.appBarLayout = null;
    target.avatar = null;
    target.tvPersonName = null;
    target.tvPersonBrief = null;
    target.loadPage = null;
    target.emptyView = null;
    target.ivHasTrack = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target activity.
    tvTrackView.setOnClickListener(null);
    tvTrackView = null;
    titlebarIconBackView.setOnClickListener(null);
    titlebarIconBackView = null;
  }
}
