/*
 * Shows one web page with JavaScript on, with a loading layout over it until a page finishes and a
 * title that comes from the caller or from the page. toMySelf puts url, title and fixTitle into
 * the intent, and initView reads them back under the same keys, sets up both clients and only then
 * loads the url.
 */
package com.welrorix.alerts.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseActivity;

/**
 * 通用网页：原文链接、隐私政策
 */
public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_load_layout)
    LinearLayout loadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * fixTitle true keeps the given title; false takes the page's own title once it arrives.
     */
    public static void toMySelf(Context context, String url, String title, boolean fixTitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("fixTitle", fixTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra defaults to false when it is absent, so the page's own title then replaces the
        // caller's.
        final boolean fixTitle = intent.getBooleanExtra("fixTitle", false);
        // The caller's title is shown at once; with fixTitle false, onReceivedTitle overwrites it
        // later.
        tvTitle.setText(intent.getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes loading, and hides the loading layout the first
                // time.
                loadLayout.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!fixTitle) {
                    tvTitle.setText(title);
                }
            }
        });
        // Loading starts only after both clients are set, so this load's callbacks reach them.
        mWebView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void loadData() {

    }

    /**
     * The back icon only closes this screen and does not step back through the page history.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
