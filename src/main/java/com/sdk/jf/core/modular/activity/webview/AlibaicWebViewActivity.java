/*
 * initView builds the WebView in code, inserts it into the layout's container and applies its
 * settings. initData then chooses a path from the extras. When handleType equals
 * OPEN_TAOBAO_CARTS, the WebView is handed to AlibcTradeUtil with a failure listener that closes
 * the screen. Otherwise the url extra is loaded, with clients that drive the progress bar and keep
 * non-http schemes from loading. The back key walks web history before leaving, and onDestroy
 * detaches and destroys the WebView.
 */
package com.sdk.jf.core.modular.activity.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ali.auth.third.core.model.Session;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.taobao.TaobaoShoppingCart;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;

/**
 * 淘宝页面：extras title，url（领券等H5页）或 handleType=open_taobao_carts（淘宝购物车，经百川打开）
 */
public class AlibaicWebViewActivity extends BaseActivity {
    private Context context;
    private WebView mWebView;
    private ProgressBar mWebProgress;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.avtivity_webview, null);
        FrameLayout lk_rules_webview = (FrameLayout) view.findViewById(R.id.rules_webview);
        mWebView = new WebView(context);
        // Index 0 places the WebView first in the container, so any later children are drawn above
        // it.
        lk_rules_webview.addView(mWebView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);
        WebSettings webSettings = mWebView.getSettings();
        // These settings are set in initView, before initData loads anything. Wide viewport
        // together with overview mode zooms the page out to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle == null ? null : bundle.getString("title");
        // The title bar is shown even when there are no extras (with an empty title) before the
        // early return below.
        showTitleBar(StringUtil.isEmpty(title) ? "" : title);
        if (bundle == null) {
            return;
        }
        // The cart branch returns before any WebViewClient or WebChromeClient is set, so the
        // progress handling and URL filtering below do not apply to the WebView passed to
        // alibcAction.
        if (TaobaoShoppingCart.OPEN_TAOBAO_CARTS.equals(bundle.getString("handleType"))) {
            AlibcTradeUtil alibcTradeUtil = AlibcTradeUtil.getInstance();
            // The listener's onSuccess does nothing; only a failure closes this screen.
            alibcTradeUtil.setOnTaobaoBackListener(new OnTaobaoBackListener() {
                @Override
                public void onSuccess(String resultCode, Session data, String userId, String userNick) {
                }

                @Override
                public void onFailure(String resultMsg, int resultCode) {
                    // 淘宝登录未完成，购物车打不开
                    AppManager.getAppManager().finishActivity(AlibaicWebViewActivity.this);
                }
            });
            alibcTradeUtil.alibcAction(this, AlibcTradeUtil.TB_OPEN_SHOPPINGCART, true, mWebView);
            return;
        }
        // An empty url leaves a blank WebView under the title bar. No toast is shown here, unlike
        // TaobaoAuthorWebActivity.
        String url = bundle.getString("url");
        if (StringUtil.isEmpty(url)) {
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown again at every page start, so redirects and in-page navigations also show
                // the bar.
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebProgress.setVisibility(View.GONE);
            }

            // Returning true stops the WebView from loading the URL. Because "https" also starts
            // with "http", only non-web schemes are blocked, and nothing here opens them
            // elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 淘宝客户端的协议(taobao://、tbopen://)在网页里打不开，留在当前页
                return !url.startsWith("http");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Receives values from 0 to 100, which match the bar when its maximum is 100.
                mWebProgress.setProgress(newProgress);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // The left title icon closes the screen at once, skipping web history, unlike the
                // back key.
                AppManager.getAppManager().finishActivity(AlibaicWebViewActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the WebView history first; only when there is none does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        // The WebView is removed from its parent before destroy, so destroy runs on a view no
        // longer in the hierarchy.
        mWebView.destroy();
    }

    /**
     * Returns true from the base class's slideRightBack hook; TaobaoAuthorWebActivity does not
     * override it.
     */
    @Override
    public boolean slideRightBack() {
        return true;
    }
}
