/*
 * Shows search results for one query across three ViewPager tabs, with a MagicIndicator tab strip
 * bound to the pager. toMySelf passes the query and fromWhere as intent extras, and both go to
 * each tab fragment. Any edit to the search box leaves this screen: if text remains,
 * NowSearchActivity opens with it, and then this activity finishes. transValue, the
 * SearchComplexFragment.Transport callback, switches tabs by code, and closing the screen posts an
 * EventBus message.
 */
package com.welrorix.alerts.main.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.adapter.BaseIndicatorAdapter;
import com.welrorix.alerts.base.adapter.BaseViewPagerAdapter;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.other.MessageEvent;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements SearchComplexFragment.Transport {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_search_input)
    EditText etInput;

    /**
     * The list order sets the tab order. The fragments below use the same indexes, and the list
     * size sets the array length and the offscreen limit.
     */
    private List<String> titles = Arrays.asList("综合", "公司", "自然人");
    private BaseViewPagerAdapter baseViewPagerAdapter;
    private String text;
    private int fromWhere;

    /**
     * context is cast to Activity for the transition, so passing any other Context throws
     * ClassCastException.
     */
    public static void toMySelf(Context context, String text, int fromWhere) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Log.e("ss", "ss");
        Intent intent = getIntent();
        if (intent != null) {
            text = intent.getStringExtra("text");
            // fromWhere is -1 when the extra is absent.
            fromWhere = intent.getIntExtra("fromWhere", -1);
        }

        etInput.setText(text);
        // Puts the cursor at the end of the prefilled query.
        etInput.setSelection(text.length());
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new BaseIndicatorAdapter(titles, viewPager, 18));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the strip follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        Fragment[] fragments = new Fragment[titles.size()];
        fragments[0] = SearchComplexFragment.instance(fromWhere, text);
        fragments[1] = SearchCompanyFragment.instance(fromWhere, text);
        fragments[2] = SearchPersonFragment.instance(fromWhere, text);

        baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(baseViewPagerAdapter);
        // A limit equal to the tab count keeps every tab page once it is created, instead of
        // destroying pages that go off screen.
        viewPager.setOffscreenPageLimit(titles.size());
        magicIndicator.onPageSelected(0);
        viewPager.setCurrentItem(0);

        // The watcher is added after setText above, so prefilling the box does not trigger it.
        onTextChangeListener();
    }

    private void onTextChangeListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, even deleting one character, finishes this activity. With text left,
                // NowSearchActivity opens with it; clearing the box just closes this screen.
                String editText = s.toString();
                if (!TextUtils.isEmpty(editText)) {
                    NowSearchActivity.toMySelf(context, editText);
                }
                finish();
                overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_result_close)
    public void onViewClicked(View view) {
        // Only tv_result_close is bound to this method. It goes through onBackPressed so the close
        // event is posted as well.
        if (view.getId() == R.id.tv_result_close) {
            onBackPressed();
        }
    }

    /**
     * Code 1001 selects index 1, the SearchCompanyFragment tab, and 1003 selects index 2, the
     * SearchPersonFragment tab. Other codes are ignored.
     */
    @Override
    public void transValue(int code) {
        if (code == 1001) {
            magicIndicator.onPageSelected(1);
            viewPager.setCurrentItem(1);
        } else if (code == 1003) {
            magicIndicator.onPageSelected(2);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Besides finishing, it posts close_search_activity on the default EventBus, where any
     * registered subscriber receives it.
     */
    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new MessageEvent("close_search_activity"));
        overridePendingTransition(R.anim.activity_alpha_in_one, R.anim.activity_alpha_out_one);
    }
}
