/*
 * Shows content for a screen opened with a "push_data" bundle. The bundle's title goes to the
 * title bar. An http or https url is loaded in the layout's WebView, and other text is shown in a
 * TextView. When no url is given but an id is, the content is fetched through HttpService.message;
 * a fetched url is loaded in the WebView and any other fetched content is rendered as inline HTML.
 * initWeb configures the WebView and its clients on each call, keeps followed links inside the
 * view and drives the progress bar.
 */
package com.sdk.jf.core.modular.activity.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.MessageBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;

/**
 *
 * 适用于推送
 *
 */
public class WebViewFromIDActivity extends BaseActivity {
    private UserUtil userUtil;
    private Context context;
    private View view;
    private WebView from_id_webview;
    private ProgressBar from_id_webview_progress;
    private TextView tv_content;
    private HttpService mHttpService;
    private String id_2;
    private String urlOrText;


    /**
     * Acts only on messages whose what is 2 and whose obj is a MessageBean. Unlike getMessage,
     * content here counts as a url whenever it contains "http" anywhere, not only as a prefix.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                MessageBean bean = (MessageBean) msg.obj;
                if (bean.getContent().getContent() != null) {
                    if (bean.getContent().getContent().contains("http")) {
                        initWeb(bean.getContent().getContent());
                    } else {
                        from_id_webview.loadDataWithBaseURL(null, bean.getContent().getContent(), "text/html", "utf-8", null);
                    }
                }
            }
        }
    };

    @Override
    public View initView() {
        context = this;
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.activity_webview_fromid, null);
        from_id_webview = (WebView) view.findViewById(R.id.from_id_webview);
        from_id_webview_progress = (ProgressBar) view.findViewById(R.id.from_id_webview_progress);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        // The service is obtained once here and used by getMessage for the id lookup.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        return view;
    }

    @Override
    public void initData() {

        // All inputs come from the "push_data" bundle extra, not the top-level extras; without it
        // nothing is loaded and the title bar is not set.
        Bundle bundle = getIntent().getBundleExtra("push_data");
        if (bundle != null) {
            id_2 = bundle.getString("id");
            urlOrText = bundle.getString("url");
            String title = bundle.getString("title");
            if (title != null) {
                showTitleBar(title);
            }

            // A url wins over an id: the id is used only when no url is given, and with neither
            // nothing is shown.
            if (urlOrText == null) {
                if (id_2 != null) {
                    getMessage(id_2);
                }
            } else {
                if (urlOrText.startsWith("http://") || urlOrText.startsWith("https://")) {  //是否是http
                    tv_content.setVisibility(View.GONE);
                    initWeb(urlOrText);
                } else {
                    from_id_webview.setVisibility(View.GONE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(urlOrText);

                }

            }
        }

    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(WebViewFromIDActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }

    private void getMessage(String id) {
        // The request is built by NetParams from the context and the id. _onError is empty, so a
        // failed request leaves the screen blank.
        mHttpService.message(NetParams.getInstance().message(context, id))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MessageBean>(WebViewFromIDActivity.this, false) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onResult(MessageBean bean) {
                        // Only a result of exactly "OK" is used; any other result text is shown as
                        // a toast. A null content object or null content text loads nothing.
                        if ("OK".equals(bean.getResult())) {

                            if (bean.getContent() != null) {
                                if (bean.getContent().getContent() != null) {
                                    if (bean.getContent().getContent().startsWith("http://") || bean.getContent().getContent().startsWith("https://")) {
                                        initWeb(bean.getContent().getContent());
                                    } else {
                                        from_id_webview.loadDataWithBaseURL(null, bean.getContent().getContent(), "text/html", "utf-8", null);
                                    }
                                }
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                            return;
                        }
                    }
                });
    }

    /**
     * Settings and clients are reapplied on every call, and the cache is cleared before each load.
     */
    private void initWeb(String url) {
        from_id_webview.getSettings().setAllowFileAccess(true);
        from_id_webview.getSettings().setJavaScriptEnabled(true);  //支持js
        from_id_webview.getSettings().setPluginState(WebSettings.PluginState.ON); //支持插件
        from_id_webview.getSettings().setUseWideViewPort(true);  //支持viewport
        from_id_webview.getSettings().setLoadWithOverviewMode(true);  //缩放至屏幕大小
        from_id_webview.getSettings().setDomStorageEnabled(true);
        from_id_webview.setBackgroundColor(Color.parseColor("#efefef"));
        // 清除缓存
        from_id_webview.clearCache(true);
        from_id_webview.clearView();

        from_id_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                from_id_webview_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                from_id_webview_progress.setVisibility(View.GONE);
            }

            /**
             * 在 WebView 中加载新网页，而不是使用本地浏览器加载。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://") || url.contains("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

        });


        from_id_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress from 0 to 100 is copied into the bar, which onPageStarted shows and
                // onPageFinished hides.
                from_id_webview_progress.setProgress(newProgress);
                System.out.println("newProgress:" + newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
            }
        });

        from_id_webview.loadUrl(url);
    }

}
