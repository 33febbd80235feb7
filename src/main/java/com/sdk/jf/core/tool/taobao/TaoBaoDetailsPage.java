/*
 * Opens a given URL through the Baichuan trade SDK, letting the SDK pick native Taobao or a web
 * page. Every call builds fresh display and taoke parameters with empty values. A success result
 * is ignored and a failure is only logged.
 */
package com.sdk.jf.core.tool.taobao;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.sdk.jf.core.tool.taobao.listener.OnTaobaoBackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转到商品详情
 */
public class TaoBaoDetailsPage {

    private Activity mActivity;
    private OnTaobaoBackListener mOnTaobaoBackListener;

    public TaoBaoDetailsPage(Activity activity) {
        this.mActivity = activity;
    }

    public TaoBaoDetailsPage(Activity activity, OnTaobaoBackListener onTaobaoBackListener) {
        this.mActivity = activity;
        this.mOnTaobaoBackListener = onTaobaoBackListener;
    }

    /**
     * Uses the activity argument, not the one given to the constructor.
     */
    public void openTaoBaoDetailsPage(Activity activity, String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // OpenType.Auto lets the SDK choose how to open the link. The fail mode asks it to fall
        // back to the H5 page when opening in the Taobao client fails.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // Taoke parameters and track parameters are empty, so no extra tracking values are
        // attached here.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> trackParams = new HashMap<String, String>();
        AlibcTrade.openByUrl(
                activity,
                "",
                url,
                null,
                new WebViewClient(),
                new WebChromeClient(),
                alibcShowParams,
                alibcTaokeParams,
                trackParams,
                new AlibcTradeCallback() {
                    // Success needs no handling; the user is already on the opened page.
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                    }
                });
    }
}
