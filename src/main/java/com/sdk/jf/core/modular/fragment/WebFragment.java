/*
 * Shows a web page inside a fragment and lets the user share it. initView builds the WebView in
 * code together with a bottom share sheet and a progress dialog, and initData, which needs those
 * views, reads "url", "title" and "is_dynamic_title" from the arguments and either loads the URL
 * or renders the string as HTML. Each followed link and each received page title is pushed onto a
 * list, so the back key can pop both lists in step with the WebView history. Picture shares
 * started from page links pass a runtime storage permission check on API 23 and later before
 * jumpToShareGoods calls the chosen share style. onDestroy detaches the clients and destroys the
 * WebView.
 */
package com.sdk.jf.core.modular.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.share.EnhanceShareViewStyle;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.webview.WebMixInteractiveUtil;

import java.util.ArrayList;
import java.util.List;

public class WebFragment extends BaseFragment {
    private Context mContext;
    private View view;
    private WebView mWebView;
    private WebMixInteractiveUtil webMixInteractiveUtil;
    /**
     * Message code that the back-key listener posts and the handler matches before going back.
     */
    private final int CANGOBACK_KEY = 0x1;
    /**
     * When false, onReceivedTitle ignores page titles and the title from the arguments stays
     * shown. It is true when the argument is absent.
     */
    private boolean isDynamicTitle = true;
    private List<String> titles = new ArrayList<>();
    private String title;
    /**
     * Holds the start URL and every http link followed through shouldOverrideUrlLoading.
     * webViewCanGoBack removes one entry per back step.
     */
    private List<String> loadHistoryUrls = new ArrayList<>();
    private ShareView shareView_link;//分享
    private UniversalDialog linkDialog;
    private ProgressDialog shareDialog;
    private EnhanceShareViewStyle mPictureStyle;//增强类
    private APKPermission apkPermission;
    private ProgressBar mWebProgress;
    private FrameLayout lk_rules_webview;
    /**
     * Holds the share type from the page link together with mPictureStyle while the permission
     * request is pending, so that jumpToShareGoods can use both afterwards.
     */
    private String mShareType;//分享用

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The WebView is created in code and added at index 0 of the container, so the other views
        // in the layout, such as the progress bar, draw above it.
        view = View.inflate(context, R.layout.fragment_web, null);
        lk_rules_webview = (FrameLayout) view.findViewById(R.id.rules_webview);
        mWebView = new WebView(context);
        lk_rules_webview.addView(mWebView, 0);
        // addView gave the WebView default FrameLayout params, so the cast holds and the WebView
        // can be set to fill the container.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(params);
        mWebView.setPadding(0, (int) context.getResources().getDimension(R.dimen.my_sub2px), 0, 0);
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);
        apkPermission = new APKPermission();
        shareView_link = new ShareView(((BaseActivity) context), null);
        linkDialog = new UniversalDialog(context);
        linkDialog.setDialogGravity(Gravity.BOTTOM);
        linkDialog.setDispalay(1, -1);
        linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The share view becomes the content of the bottom sheet. Its share targets are added
        // later in initData.
        linkDialog.setItemView(shareView_link.getView());
        shareDialog = new ProgressDialog(context);
        return view;
    }

    @Override
    public void initData() {
        webMixInteractiveUtil = new WebMixInteractiveUtil(((BaseActivity) context));
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            isDynamicTitle = bundle.getBoolean("is_dynamic_title", true);
            String url = bundle.getString("url");
            // Only values that start with "http" get the settings, the custom clients and history
            // tracking. Any other value is loaded as inline HTML, without link handling or title
            // updates.
            if (url != null && url.startsWith("http")) {
                initWebView(url);
            } else {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
        // Shows the argument title, or an empty string. With dynamic titles on, onReceivedTitle
        // replaces it once a page reports its own title.
        showTitleBar(!StringUtil.isEmpty(title) ? title : "");
        // Registers the five share instructions offered in the sheet and then shows the share
        // view.
        shareView_link
                .buildInstruct("share_wechat_no2")
                .buildInstruct("share_wechat_friend_no2")
                .buildInstruct("share_weibo_no2")
                .buildInstruct("share_qq_no2")
                .buildInstruct("share_qqspace_no2")
                .show();
    }

    @Override
    public void initListnner() {
        shareView_link.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String type) {
                // Only closes the sheet. ShareView itself handles the share for the chosen type.
                linkDialog.dismiss();
            }
        });
        shareView_link.setOnShareInfo(new ShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                shareDialog.show();
            }

            @Override
            public void dismissDialog() {
                // The same dismiss runs from onStop, so the progress dialog closes when the
                // fragment stops.
                dismiss();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public ShareParamBean getShareParam() {
                // The title is used as both the share title and the share text. The URL is the one
                // from the arguments, not the page shown after any navigation.
                ShareParamBean bean = new ShareParamBean();
                bean.shareTitle = title;
                bean.shareText = title;
                //Url
                Bundle bundle = getArguments();
                if (bundle != null && !StringUtil.isEmpty(bundle.getString("url"))) {
                    bean.shareUrl = bundle.getString("url");
                }
                return bean;
            }


            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }
        });
        webMixInteractiveUtil.setOnSharePictureListener(new WebMixInteractiveUtil.OnSharePictureListener() {
            @Override
            public void onShareItemClick(String type, EnhanceShareViewStyle style) {
                mShareType = type;
                mPictureStyle = style;
                // On API 23 and later the share waits until APKPermission reports the grant
                // through Permited. Older versions share straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    apkPermission.verifyStoragePermissions(getActivity());
                } else {
                    jumpToShareGoods();
                }
            }
        });
        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                jumpToShareGoods();
            }
        });
        apkPermission.setOnPermissonRejectCallback(new APKPermission.onPermissonRejectCallback() {
            @Override
            public void Rejected() {
                new ToastView(context, "未申请权限");
            }
        });
    }

    private void dismiss() {
        if (shareDialog != null)
            shareDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismiss();
    }


    /**
     * The back key only posts a message here, so goBack and the updates to the lists run on the
     * main looper after the key event has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CANGOBACK_KEY) {
                webViewCanGoBack();
            }
        }
    };

    /**
     * Pops the navigation stacks in step with goBack. loadHistoryUrls holds the first URL from
     * initWebView and each link from shouldOverrideUrlLoading, and titles are filled in
     * onReceivedTitle. When one URL remains, only that URL is dropped and the title bar is left
     * as it is.
     */
    private void webViewCanGoBack() {
        mWebView.goBack();
        if (loadHistoryUrls.size() > 0) {
            if (loadHistoryUrls.size() == 1) {
                loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
            } else {
                loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                // titles can be shorter than loadHistoryUrls, because empty titles, and every
                // title when dynamic titles are off, are never added. Hence these size checks.
                if (titles.size() > 0) {
                    titles.remove(titles.size() - 1);
                    // After the pop, the last entry is the title of the previous page. For
                    // example, [A, B] becomes [A] and A is shown.
                    if (titles.size() > 0) {
                        showTitleBar(titles.get(titles.size() - 1));
                    }
                }
            }
        }
    }

    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);//支持插件
        // This later call to setUseWideViewPort, with true, is the one that applies. With overview
        // mode on, wide pages are zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // 清除缓存数据
        mWebView.clearCache(true);
        mWebView.clearView();
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key is consumed only while the WebView has history. Otherwise false lets the
                // activity handle back. Both down and up events are consumed, but only the down
                // event posts a message, so one press goes back one step.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(CANGOBACK_KEY);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initWebView(String mUrl) {
        // A null or empty URL leaves the WebView without settings or clients.
        if (mUrl == null || mUrl.length() <= 0) {
            return;
        }
        initWebSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The interaction util handles the URLs it recognises, and those are never loaded
                // here.
                if (webMixInteractiveUtil.webMixInteractiveStyleOne(url)) {
                    return true;
                }
                // http links are loaded in this WebView and recorded for back navigation. Other
                // schemes are swallowed, since the method returns true without loading them.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    LogUtil.e("========="+url);
                    loadHistoryUrls.add(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem does not
                // display.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The 0–100 progress fills the bar. onPageStarted shows the bar and onPageFinished
                // hides it.
                mWebProgress.setProgress(newProgress);
                System.out.println("newProgress:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // Each non-empty title is pushed, so titles grows by one for each page that
                // reports one, and webViewCanGoBack pops it.
                if (!StringUtil.isEmpty(receivedTitle) && isDynamicTitle) {
                    titles.add(receivedTitle);
                    showTitleBar(receivedTitle);
                }
            }
        });
        // The start URL is recorded first, so a fresh load leaves loadHistoryUrls with one entry.
        loadHistoryUrls.add(mUrl);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients are cleared before teardown, so their callbacks stop touching this
        // fragment's views and lists.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.removeAllViews();
        // destroy comes last, after the WebView has been removed from its parent and emptied of
        // child views.
        mWebView.destroy();
    }

    /**
     * 分享商品
     */
    private void jumpToShareGoods() {
        // Returns without sharing when the type or the style is missing. A type that matches none
        // of the cases also does nothing.
        if (!StringUtil.isEmpty(mShareType)) {
            if (mPictureStyle == null) {
                return;
            }
            switch (mShareType) {
                case "share_wechat":
                    mPictureStyle.shareWechat();
                    break;
                case "share_wechat_friend":
                    mPictureStyle.shareWechatFriend();
                    break;
                case "share_weibo_no2":
                    mPictureStyle.initWeiBo_no2();
                    break;
                case "share_qq":
                    mPictureStyle.shareQQ();
                    break;
                case "share_qqspace":
                    mPictureStyle.shareQQSpace();
                    break;
            }
        }
    }
}
