/*
 * Shared state lives in three fields. clickAuthJavascript is read once in initData, mHttpService
 * is created once in initView, and isAuthorized starts false. Each onPageFinished may inject the
 * script, then always calls checkAuthortion, so one authorization flow can send several server
 * checks. The first reply that passes the test writes the shared-preferences flag, sets the result
 * and finishes the screen; isAuthorized makes replies that arrive afterwards do nothing. Errors
 * are dropped silently, so the next finished page is the only retry.
 */
package com.sdk.jf.core.modular.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.RequestTbAuthortionBean;
import com.sdk.jf.core.memory.ConfigMemory;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

/**
 * 淘宝授权网页：打开授权地址(url)，每页加载完执行授权脚本(clickAuthJavascript)，
 * 并向服务器(saveTbUpgrade)确认；服务器不再要求授权(code!=2)即记下已授权，返回 authorCode=1。
 */
public class TaobaoAuthorWebActivity extends BaseActivity {
    private Context context;
    private WebView mWebView;
    private ProgressBar mWebProgress;
    private String clickAuthJavascript;
    private HttpService mHttpService;
    /**
     * Set on the first successful check; replies to checks sent from earlier pages are then
     * ignored.
     */
    private boolean isAuthorized = false;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.avtivity_webview, null);
        FrameLayout lk_rules_webview = (FrameLayout) view.findViewById(R.id.rules_webview);
        mWebView = new WebView(context);
        lk_rules_webview.addView(mWebView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The service is obtained once and reused for every page-finish check.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle == null ? null : bundle.getString("title");
        String url = bundle == null ? null : bundle.getString("url");
        clickAuthJavascript = bundle == null ? null : bundle.getString("clickAuthJavascript");
        // Falls back to a default title when the extra is missing or empty.
        showTitleBar(StringUtil.isEmpty(title) ? "淘宝授权" : title);
        // Without a url, only the toast is shown. No clients are set and no check ever runs, so
        // the screen stays open until the user closes it.
        if (StringUtil.isEmpty(url)) {
            new ToastView(context, "授权地址为空").show();
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar on every finished page, including intermediate redirects.
                mWebProgress.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(clickAuthJavascript)) {
                    // Adds the javascript: prefix when it is missing, so "foo()" and
                    // "javascript:foo()" behave the same; loadUrl with that scheme runs the script
                    // in the current page.
                    view.loadUrl(clickAuthJavascript.startsWith("javascript:") ? clickAuthJavascript : "javascript:" + clickAuthJavascript);
                }
                // Runs after the script is started, on every finished page, whether or not a
                // script was given.
                checkAuthortion();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 淘宝客户端协议在网页里打不开
                return !url.startsWith("http");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWebProgress.setProgress(newProgress);
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * 向服务器确认授权结果
     */
    private void checkAuthortion() {
        mHttpService.saveTbUpgrade(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<RequestTbAuthortionBean>io_mianCall())
                .subscribe(new RxSubscribe<RequestTbAuthortionBean>(context, false) {
                    @Override
                    protected void _onResult(RequestTbAuthortionBean bean) {
                        // All three conditions must hold: the result equals "OK" exactly
                        // (case-sensitive, and a null result fails without throwing), code is not
                        // 2, and no earlier success. A reply of OK with code 2 changes nothing,
                        // and the page stays open for the next check.
                        if ("OK".equals(bean.getResult()) && bean.getCode() != 2 && !isAuthorized) {
                            isAuthorized = true;
                            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, ConfigMemory.TAOBAO_AUTHORTION_NAME);
                            // The flag is stored before the result is set and the screen closes,
                            // so it persists even if the caller ignores the result.
                            sharedPreferencesUtil.setInt(ConfigMemory.TAOBAO_AUTHORTION_KEY, 1);
                            sharedPreferencesUtil.editorCommit();
                            Intent intent = new Intent();
                            intent.putExtra("authorCode", 1);
                            // setResult comes before finishActivity so the caller receives
                            // authorCode 1 with RESULT_OK.
                            setResult(RESULT_OK, intent);
                            new ToastView(context, "授权成功").show();
                            AppManager.getAppManager().finishActivity(TaobaoAuthorWebActivity.this);
                        }
                    }

                    // Failures are ignored; the next finished page sends another check.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // Closing here sets no result, so unless a success set one earlier, the caller
                // receives RESULT_CANCELED with no data.
                AppManager.getAppManager().finishActivity(TaobaoAuthorWebActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in AlibaicWebViewActivity, the back key walks web history before the default
        // handling.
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
        // Detaching happens before destroy, in the same order as AlibaicWebViewActivity.
        mWebView.destroy();
    }
}
