/*
 * Fetches a rule from the server holding an order-page URL and a regular expression, and loads
 * that page in a WebView. When the user taps submit, the page's HTML is read through JavaScript,
 * each distinct match of the expression becomes an order number, and the numbers are posted
 * comma-joined. mRule is the shared state: it stays null until a rule request succeeds, and a tap
 * while it is null re-requests the rule instead of submitting. The WebView is destroyed in
 * onDestroy.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.TaobaoRuleBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import org.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自动找回淘宝订单：按服务器规则(getBaiChuan)打开淘宝订单页，从页面中按 regular 取出订单号，
 * 一键提交(saveOrderNo)。手动填写见 TaobaoWriteOrderFragment。
 */
public class TaobaoAutomaticOrderFragment extends BaseFragment {
    private Context context;
    private WebView webview_taobao_order;
    private TextView tv_automatic_submit;
    private HttpService mHttpService;
    /**
     * Set only by a successful rule response with a non-empty page URL; submitOrders relies on it
     * for the pattern.
     */
    private TaobaoRuleBean mRule;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.fragment_taobao_automatic_order, null);
        tv_automatic_submit = (TextView) view.findViewById(R.id.tv_automatic_submit);
        webview_taobao_order = (WebView) view.findViewById(R.id.webview_taobao_order);
        // evaluateJavascript below needs JavaScript enabled; DOM storage lets pages that keep
        // state in local storage run in this view.
        webview_taobao_order.getSettings().setJavaScriptEnabled(true);
        webview_taobao_order.getSettings().setDomStorageEnabled(true);
        webview_taobao_order.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps http and https links inside this WebView; any other scheme
                // returns true and is not loaded. For example, an https link opens here, while a
                // custom-scheme link is dropped.
                return !url.startsWith("http");
            }
        });
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initListnner() {
        tv_automatic_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a rule there is no pattern to apply, so the tap retries the rule request
                // instead.
                if (mRule == null) {
                    net_getTaobaoRule();
                    return;
                }
                // The callback receives the outer HTML encoded as a JSON string literal, not raw
                // HTML, which is why submitOrders decodes it first.
                webview_taobao_order.evaluateJavascript("document.documentElement.outerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        submitOrders(value);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        net_getTaobaoRule();
    }

    private void net_getTaobaoRule() {
        mHttpService.getTaobaoRule(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<TaobaoRuleBean>io_mianCall())
                .subscribe(new RxSubscribe<TaobaoRuleBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(TaobaoRuleBean data) {
                        // The rule is kept only when the result is OK and a page URL is present.
                        // An OK result without a URL shows the "not supported" toast; any other
                        // result shows the server's result text.
                        if ("OK".equals(data.getResult()) && !StringUtil.isEmpty(data.getOpenOrderUrl())) {
                            mRule = data;
                            webview_taobao_order.loadUrl(data.getOpenOrderUrl());
                        } else {
                            new ToastView(context, "OK".equals(data.getResult()) ? "暂不支持自动找回订单" : data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * html 为 evaluateJavascript 返回的 JSON 字符串；按规则取出订单号，逗号分隔提交
     */
    private void submitOrders(String html) {
        // A LinkedHashSet drops repeated order numbers but keeps page order, so matches A, B, A
        // are sent as "A,B".
        Set<String> orders = new LinkedHashSet<>();
        try {
            // Wrapping the JSON string literal in brackets lets JSONArray parse it, and
            // optString(0) returns the unescaped HTML.
            String page = new JSONArray("[" + html + "]").optString(0);
            // With a capture group in the rule, group 1 is taken as the order number; otherwise
            // the whole match is. Example: a pattern orderId=(\d+) on orderId=123 yields 123.
            Matcher matcher = Pattern.compile(mRule.getRegular()).matcher(page);
            while (matcher.find()) {
                orders.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
            }
        } catch (Exception e) {
            // Any exception, such as a bad JSON value or a null or invalid pattern, clears partial
            // results, so the not-found toast is shown instead of sending some numbers.
            orders.clear();
        }
        if (orders.isEmpty()) {
            new ToastView(context, "没有找到订单信息").show();
            return;
        }
        // The distinct numbers are sent as one comma-separated string in a single request.
        mHttpService.sendTaobaoOrder(NetParams.getInstance().sendTaobaoOrder(context, TextUtils.join(",", orders)))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(BaseBean data) {
                        // A non-OK result shows the server's result text in place of the success
                        // message.
                        new ToastView(context, "OK".equals(data.getResult()) ? "提交成功" : data.getResult()).show();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview_taobao_order != null) {
            // Releases the WebView when the fragment is destroyed; the null check covers a view
            // that was never created.
            webview_taobao_order.destroy();
        }
    }
}
