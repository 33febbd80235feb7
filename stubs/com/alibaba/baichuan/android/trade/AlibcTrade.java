// Stand-in for Alibaba Baichuan's AlibcTrade (Taobao pages and trade). The page is shown in the
// WebView the caller gives (with its clients), or else handed to a browser through ACTION_VIEW.
// No trade is ever paid: the callback always gets onFailure (on the main thread).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    private static final int NOT_PAID = 1;

    /**
     * Unlike the real SDK, this stub ignores identity, show, affiliate and tracking parameters; it
     * uses only the URL, the WebView and its clients.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        return open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    public static int openByBizCode(Activity activity, AlibcDetailPage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        String url = "https://h5.m.taobao.com/" + bizCode + ".html?id=" + (page == null ? "" : page.itemId);
        return open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    private static int open(Activity activity, String url, WebView webView, WebViewClient client, WebChromeClient chrome,
                            final AlibcTradeCallback callback) {
        if (webView != null) {
            if (client != null) webView.setWebViewClient(client);
            if (chrome != null) webView.setWebChromeClient(chrome);
            webView.loadUrl(url);
        } else if (activity != null && url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(intent);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(NOT_PAID, "未支付"));
        }
        return 0;
    }
}
