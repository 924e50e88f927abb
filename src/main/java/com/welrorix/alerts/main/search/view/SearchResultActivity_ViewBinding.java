/*
 * Connects SearchResultActivity to its layout. It stores the indicator, pager and search box in
 * the activity's fields and sends clicks on tv_result_close to onViewClicked. The one-argument
 * constructor searches the window's decor view, so the layout must already be in place or the
 * required lookups throw. unbind sets the fields to null, removes the click listener and can be
 * called only once.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {

    private SearchResultActivity target;
    /**
     * The close view is kept so unbind can remove the listener from that same view.
     */
    private View tvResultCloseView;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_result_close, "method 'onViewClicked'");
        tvResultCloseView = view;
        // A debouncing listener filters rapid repeat clicks, so a double tap does not reach
        // onViewClicked twice.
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
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so the check above rejects a second unbind.
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.etInput = null;
        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        tvResultCloseView.setOnClickListener(null);
        tvResultCloseView = null;
    }
}
