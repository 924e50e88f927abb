/*
 * Connects NewsDetailActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each view id, casts it to the field's type and stores it on the activity,
 * failing at once if a required view is absent. The collect, share and close views also get a
 * debouncing listener that forwards to onViewClicked. Those three views are kept in fields so that
 * unbind can remove their listeners after clearing every activity field.
 */
package com.welrorix.alerts.main.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.tencent.smtt.sdk.WebView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.codeboy.android.aligntextview.AlignTextView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, which is how a second unbind call is detected.
   */
  private NewsDetailActivity target;

  /**
   * Collect view, held only so unbind can detach its listener; view2131230911 below holds the
   * close view and view2131230923 the share view.
   */
  private View view2131230912;
  private View view2131230911;
  private View view2131230923;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'tvResource'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AlignTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // findRequiredView followed by castView lets the same view fill the ivCollect field and
    // receive the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131230912 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ScrollView.class);
    target.ivShareQrCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'ivShareQrCode'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // iv_close has no field, only the click method, so only its view reference is kept.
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
    NewsDetailActivity target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.loadPage = null;
    target.tvTime = null;
    target.tvResource = null;
    target.tvCheck = null;
    target.tvContent = null;
    target.flowLayout = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvShareTime = null;
    target.tvShareTitle = null;
    target.tvShareContent = null;
    target.shareView = null;
    target.ivShareQrCode = null;
    target.rootView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
