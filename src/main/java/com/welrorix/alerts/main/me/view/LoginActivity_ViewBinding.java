/*
 * Binds LoginActivity's annotated view fields and its click handler to the views of its layout,
 * and removes those bindings on unbind. The constructor looks up each id in the source view,
 * assigns it to the target field and, for the five clickable ids, installs a listener that
 * forwards to onViewClicked. It keeps those five views in fields so that unbind can detach their
 * listeners. unbind clears the target reference first, so a second call throws instead of
 * repeating the work.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value marks the bindings as already
     * cleared.
     */
    private LoginActivity target;

    /**
     * These five fields hold the clickable views only, so that unbind can remove their listeners
     * after the target fields are set to null.
     */
    private View view2131231234;
    private View view2131231246;
    private View view2131230911;
    private View view2131230996;
    private View view2131231280;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so all ids must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the source view. The quoted text names
        // the field and method for that error.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        // This one view both fills tvGetCaptcha and receives a click listener, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onViewClicked'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        view2131231234 = view;
        // A debouncing listener lets a rapid double tap reach onViewClicked only once.
        // onViewClicked then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131231246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneClean = Utils.findRequiredViewAsType(source, R.id.ib_clean, "field 'phoneClean'", ImageButton.class);
        target.lineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'lineOne'");
        target.lineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'lineTwo'");
        target.captchaClean = Utils.findRequiredViewAsType(source, R.id.ib_clean_two, "field 'captchaClean'", ImageButton.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.cbAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.cb_agree_privacy, "field 'cbAgreePrivacy'", CheckBox.class);
        target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'agreementLayout'", LinearLayout.class);
        // These ids have no field in LoginActivity and only get a click listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131230911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClicked'");
        view2131230996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Reading target into a local and setting the field to null comes first, so a repeated
        // unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etCaptcha = null;
        target.tvGetCaptcha = null;
        target.tvTitle = null;
        target.tvLogin = null;
        target.phoneClean = null;
        target.lineOne = null;
        target.lineTwo = null;
        target.captchaClean = null;
        target.rootView = null;
        target.cbAgreePrivacy = null;
        target.agreementLayout = null;

        // Removing each listener drops its reference to the target, before the view field itself
        // is cleared.
        view2131231234.setOnClickListener(null);
        view2131231234 = null;
        view2131231246.setOnClickListener(null);
        view2131231246 = null;
        view2131230911.setOnClickListener(null);
        view2131230911 = null;
        view2131230996.setOnClickListener(null);
        view2131230996 = null;
        view2131231280.setOnClickListener(null);
        view2131231280 = null;
    }
}
