/*
 * Shows one web page full-screen under a header with a back button and a title from the launching
 * intent. Callers start it through actionStart, which packs the url and title as extras. onCreate
 * runs initViews before initData because initData writes into the views that initViews looks up.
 * The status bar styling is applied again on every resume.
 */
package com.quavolin.pages.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Shows one web page (feedback, agreement, privacy, about) under the shared title bar.
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";

    /**
     * This is the only place that fills KEY_URL and KEY_TITLE, which initData reads back
     * unchanged.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    private ImageView mIvBack;
    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so dark status-bar icons and the header's fit below the status bar
        // are set again after returning from another screen.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_header_back);
        mTvTitle = findViewById(R.id.tv_header_title);
        mWebView = findViewById(R.id.wv_aw);

        // Debouncing drops repeated taps that come within utilcode's interval, so a quick double
        // tap calls finish only once.
        ClickUtils.applySingleDebouncing(mIvBack, v -> finish());
        // Enlarges the touchable area by 20dp on every side without changing the icon's drawn
        // size.
        ClickUtils.expandClickArea(mIvBack, SizeUtils.dp2px(20f));
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        // Links and redirects stay inside this WebView instead of opening the browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
