/*
 * Uses ButterKnife to bind TelegraphShareActivity's view fields and to route its four buttons to
 * onViewClicked. The button views are kept here so that unbind can remove their listeners.
 */
package com.welrorix.alerts.main.home.view;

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

public class TelegraphShareActivity_ViewBinding implements Unbinder {
  private TelegraphShareActivity target;

  private View tvCancelShareView;

  private View llSaveImgView;

  private View llShareWechatView;

  private View llShareTimeLineView;

  /**
   * Binds against the window's decor view, so every view in the activity's content can be found.
   */
  @UiThread
  public TelegraphShareActivity_ViewBinding(TelegraphShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelegraphShareActivity_ViewBinding(final TelegraphShareActivity target, View source) {
    this.target = target;

    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_layout, "field 'shareLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareView'", ScrollView.class);
    View view;
    // tvCancelShare is both a field and a click target. It is therefore found as a plain View,
    // then cast, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_share, "field 'tvCancelShare' and method 'onViewClicked'");
    target.tvCancelShare = Utils.castView(view, R.id.tv_cancel_share, "field 'tvCancelShare'", TextView.class);
    tvCancelShareView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // The save, friend-share and timeline rows have no field in the activity. They are held only
    // here, so that their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_save_img, "method 'onViewClicked'");
    llSaveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onViewClicked'");
    llShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_time_line, "method 'onViewClicked'");
    llShareTimeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws. It then nulls every field and detaches all
   * four click listeners, which releases the views and the activity they reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    TelegraphShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.shareView = null;
    target.tvCancelShare = null;
    target.ivQrCode = null;
    target.rootView = null;

    tvCancelShareView.setOnClickListener(null);
    tvCancelShareView = null;
    llSaveImgView.setOnClickListener(null);
    llSaveImgView = null;
    llShareWechatView.setOnClickListener(null);
    llShareWechatView = null;
    llShareTimeLineView.setOnClickListener(null);
    llShareTimeLineView = null;
  }
}
