/*
 * Connects an EditInfoActivity to its layout. The constructor finds five views by id, casts each
 * to its field type and stores it on the activity. It also wires the ll_edit_avatar view to the
 * activity's onViewClicked through a debounced listener. The one-argument form searches the
 * window's decor view. unbind clears the five fields, removes that listener and drops the
 * activity, and it throws if called again.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from ll_edit_avatar, which has no field on
   * the activity.
   */
  private View view2131230949;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_user_nick_name, "field 'etNickName'", EditText.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.iv_clean_input, "field 'clean'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // The view is looked up only to attach the click handler, so nothing is cast or stored on the
    // activity for it.
    view = Utils.findRequiredView(source, R.id.ll_edit_avatar, "method 'onViewClicked'");
    view2131230949 = view;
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
    EditInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.userAvatar = null;
    target.etNickName = null;
    target.clean = null;
    target.rootView = null;

    // Clearing the listener matters because it captures the activity, and the view would otherwise
    // keep it reachable after unbind.
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
