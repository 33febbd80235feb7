/*
 * Opens the Taobao shopping cart inside a caller-supplied WebView through the Baichuan SDK's
 * "cart" business code. The object holds the activity and listener it was made with;
 * AlibcTradeUtil creates a new one for each cart request. A custom WebViewClient finishes the held
 * activity once a page starts loading, and it cancels any SSL error.
 */
package com.sdk.jf.core.tool.taobao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;

import java.util.HashMap;
import java.util.Map;

public class TaobaoShoppingCart {

    private Activity mActivity;
    private OnTaobaoBackListener mOnTaobaoBackListener;

    /**
     * This is an action tag for the cart flow, for callers that talk to OnTaobaoBackListener.
     */
    public static final String OPEN_TAOBAO_CARTS = "open_taobao_carts";// 打开购物车;

    private String TEMPLET_GOODSID = "?id=";
    private String TEMPLET2_GOODSID = "&id=";
    private String LOGIN_URL = "https://login.m.taobao.com/login.htm?";

    public TaobaoShoppingCart(Activity activity, OnTaobaoBackListener onTaobaoBackListener) {
        this.mActivity = activity;
        this.mOnTaobaoBackListener = onTaobaoBackListener;
    }

    /**-----------------------------------------打开购物车-----------------------------------------------*/
    /**
     * 打开我的购物车
     */
    public void openMyShoppingCart(AlibcTradeUtil alibcTradeUtil, boolean isShowDialog, WebView webView) {
        // Nothing opens without both a WebView and a listener. For example, the two-argument
        // alibcAction overload passes a null WebView, so a cart request through it stops here.
        if (webView == null || mOnTaobaoBackListener == null) {
            return;
        }
        openCart(webView);
    }

    private void openCart(WebView webView) {
        //显示参数
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        //alibc params
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        //----alibc自定义参数
        Map<String, String> exParams = new HashMap<String, String>();
        //自定义参数----
        AlibcDetailPage alibcMyOrdersPage = new AlibcDetailPage("00000000000");//随便传一个值， 因为跳转的是购物车本页面实际不存在，但是SDK中必须传， 所以传的一个值用来占位
        // The SDK opens the cart in the passed WebView, using the held activity and the client
        // from getTaobaoWebClient. Both callback outcomes are only logged.
        AlibcTrade.openByBizCode(mActivity, alibcMyOrdersPage, webView, getTaobaoWebClient(), new WebChromeClient(), "cart", alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i("MainActivity", "open detail page success");
            }
            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**-----------------------------------------关键方法-----------------------------------------------*/
    private WebViewClient getTaobaoWebClient() {
        // A new client is built on every call; it reads mActivity from the enclosing object.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.d("mmmmma_onPageStarted", s);
                // The held activity is finished on every page start, including the first one the
                // cart triggers.
                mActivity.finish();
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so a page with a bad certificate never
                // shows.
                sslErrorHandler.cancel();
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

        };
        return webViewClient;
    }

    /**-----------------------------------------公共方法-----------------------------------------------*/
    private void dismissDialog() {
    }
}
