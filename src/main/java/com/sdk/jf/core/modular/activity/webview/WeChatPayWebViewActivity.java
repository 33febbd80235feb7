/*
 * Hosts a WebView, built in code, for a page whose URL or HTML comes from the intent extras, with
 * a bottom-sheet share dialog and a picture-share flow. Pages that start with "http" get settings
 * and clients that show load progress and push page titles and followed URLs onto two stacks.
 * Those clients also send the payment deep-link scheme to an external app, answer one other scheme
 * with a toast, and block a fixed download page. The back key pops both stacks in step with the
 * WebView history and closes the activity when it runs out. initData needs the WebView and share
 * view made in initView, and initListenner needs the helper created in initData. A picture-share
 * choice is stored first and run by jumpToShareGoods once storage permission is settled.
 */
package com.sdk.jf.core.modular.activity.webview;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.webview.WebMixInteractiveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载微信h5支付界面
 */
public class WeChatPayWebViewActivity extends BaseActivity {
    /**
     * Set to the activity itself in initView, so the later casts to BaseActivity hold.
     */
    private Context context;//上下文
    private View view;
    /**
     * Container from the layout; the WebView goes in at index 0, so the layout's own children,
     * such as the progress bar, are drawn over it.
     */
    private FrameLayout lk_rules_webview;
    /**
     * Built in code, and in onDestroy removed from its parent and destroyed.
     */
    private WebView mWebView;
    private ProgressBar mWebProgress;

    /**
     * 标题是否使用网页标题
     */
    private boolean isDynamicTitle = true;

    /**
     * activity标题
     */
    private String title;
    /**
     * 分享功能
     */
    private ShareView shareView_link;
    /**
     * Bottom sheet holding the link share view; the title bar's right button opens it and picking
     * any share item closes it.
     */
    private UniversalDialog linkDialog;
    /**
     * One progress dialog reused for every share; hidden through dismiss(), also on onStop.
     */
    private ProgressDialog shareDialog;
    private boolean isShare = true;

    /**
     * 选择分享图片的方式
     */
    private String mShareType;
    /**
     * Set together with mShareType by the picture-share callback; jumpToShareGoods does nothing
     * unless both are set.
     */
    private EnhanceShareViewStyle mPictureStyle;
    private APKPermission apkPermission;

    /**
     * Created in initData, before initListenner registers its listener; every URL the page
     * navigates to goes to it first.
     */
    private WebMixInteractiveUtil webMixInteractiveUtil;

    /**
     * Stack of page titles reported while isDynamicTitle is on; back navigation pops the top and
     * shows the new top.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * Stack of URLs, beginning with the initial one; each back step pops one entry, and popping
     * the last closes the activity.
     */
    private List<String> loadHistoryUrls = new ArrayList<>();

    @Override
    public View initView() {
        this.context = this;
        view = View.inflate(context, R.layout.avtivity_webview, null);
        lk_rules_webview = (FrameLayout) view.findViewById(R.id.rules_webview);
        mWebView = new WebView(context);
        lk_rules_webview.addView(mWebView, 0);
        //WebView铺满父布局
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(params);
        // Only the top edge is padded, by a dimension resource truncated to int.
        mWebView.setPadding(0, (int) context.getResources().getDimension(R.dimen.my_sub2px), 0, 0);//left ,top,right,bottom
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);

        // ShareView takes a BaseActivity; the cast holds because context is this activity.
        shareView_link = new ShareView((BaseActivity) context, null);
        linkDialog = new UniversalDialog(context);
        linkDialog.setDialogGravity(Gravity.BOTTOM);
        linkDialog.setDispalay(1, ViewGroup.LayoutParams.MATCH_PARENT);
        linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        linkDialog.setItemView(shareView_link.getView());
        shareDialog = new ProgressDialog(context);

        // Its grant and reject callbacks are registered in initListenner.
        apkPermission = new APKPermission();
        return view;
    }

    @Override
    public void initData() {
        webMixInteractiveUtil = new WebMixInteractiveUtil((BaseActivity) context);

        // With no extras nothing is loaded, and the title bar still shows an empty title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // Defaults to true, so page titles replace the title-bar text unless the caller passes
            // false.
            isDynamicTitle = bundle.getBoolean("is_dynamic_title", true);
            isShare = bundle.getBoolean("is_share", true);
            String url = bundle.getString("url");
            // Only a value starting with "http" goes through initWebView; any other value is
            // loaded as an HTML string with no client set, so no progress, title tracking or URL
            // handling applies.
            if (url != null && url.startsWith("http")) {
                initWebView(url);
            } else {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
        setTitleType("ImageLeft_TextLeft_TextContent");
        // Starts with the extra's title or empty text; page titles may replace it later.
        showTitleBar(StringUtil.isEmpty(title) ? "" : title, context.getString(R.string.colse), 0);
        shareView_link.buildInstruct("share_wechat_no2").
                buildInstruct("share_wechat_friend_no2").
                buildInstruct("share_qq_no2").
                buildInstruct("share_qqspace_no2").show();
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // Closes through AppManager and skips the history walk that the back key does.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void rightImageClick(View v) {
                linkDialog.show();
            }
        });
        shareView_link.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String shareType) {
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
                // Qualified so it calls the activity's dismiss with its null check.
                WeChatPayWebViewActivity.this.dismiss();
            }

            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean bean = new ShareParamBean();
                // The title fills both the share title and the share text.
                bean.shareTitle = title;
                bean.shareText = title;
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // The share URL is always the original "url" extra, not the page now shown,
                    // and is left unset when that extra is empty.
                    if (!StringUtil.isEmpty(bundle.getString("url"))) {
                        bean.shareUrl = bundle.getString("url");
                    }
                }
                return bean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        webMixInteractiveUtil.setOnSharePictureListener(new WebMixInteractiveUtil.OnSharePictureListener() {
            @Override
            public void onShareItemClick(String picture_share_type, EnhanceShareViewStyle enhanceShareViewStyle) {
                // The choice is stored because on Android 6.0 and later the share runs only after
                // the permission callback or onRequestPermissionsResult; older versions share at
                // once.
                mShareType = picture_share_type;
                mPictureStyle = enhanceShareViewStyle;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    apkPermission.verifyStoragePermissions(WeChatPayWebViewActivity.this);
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
                ToastView toastView = new ToastView(context, "未申请权限");
                toastView.show();
            }
        });
    }

    /**
     * Also called from onStop, so a share in progress never leaves its dialog up after the
     * activity leaves the foreground.
     */
    private void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismiss();
    }

    /**
     * Example: start at A, then follow B, giving urls [A,B] and titles [tA,tB]; back goes to A,
     * removes B and shows tA; a second back finds no WebView history and finishes. Note that
     * remove(Object) drops the first entry equal to the last URL, so with duplicates an earlier
     * entry goes.
     */
    private void webViewCanGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (loadHistoryUrls.size() > 0) {
                // A single entry means only the starting page was left, so the activity closes
                // even though the WebView had history.
                if (loadHistoryUrls.size() == 1) {
                    loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                    finish();
                } else {
                    loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                    if (titles.size() > 0) {
                        titles.remove(titles.size() - 1);
                        if (titles.size() > 0) {
                            updateTitle(titles.get(titles.size() - 1));
                        }
                    }
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化webView属性
     */
    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage and database storage are turned on for the page's scripts.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); //支持播放插件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network, and clearCache(true) below also deletes the cached files
        // on disk.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.clearCache(true);
        mWebView.clearView();
    }

    /**
     * 初始化webView控件
     */
    private void initWebView(String url) {
        // initData already filters out null and non-http values; this guards other callers.
        if (url == null || url.length() == 0) {
            return;
        }
        initWebSettings();
        //5.0系统中WebView不支持http与https混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // For the fixed download page the progress bar is not shown;
                // shouldOverrideUrlLoading also blocks it.
                if (url.contains("https://mobile.yangkeduo.com/download.html?src=")) {
                    return;
                }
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
                // The interaction helper gets first chance; a URL it consumes is not loaded and
                // not pushed on the history stack.
                if (webMixInteractiveUtil.webMixInteractiveStyleOne(url)) {
                    return true;
                }
                // The payment link is passed to whatever app handles the scheme; if none exists
                // the exception is printed, and the WebView still does not load it because true is
                // returned.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.startsWith("pinduoduo://")) {
                    ToastView toastView = new ToastView(context, "抱歉,目前拼多多不支持应用内领券");
                    toastView.show();
                    return true;
                }
                if (url.contains("https://mobile.yangkeduo.com/download.html?src=")) {
                    return true;
                }
                // Only URLs the WebView is allowed to follow are pushed, one entry per navigation.
                loadHistoryUrls.add(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar takes the 0 to 100 value straight from WebView.
                mWebProgress.setProgress(newProgress);
                System.out.println("newProgress:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped; each non-empty report pushes a new entry, so a page
                // that reports its title twice adds two.
                if (!StringUtil.isEmpty(title)) {
                    if (isDynamicTitle) {
                        titles.add(title);
                        updateTitle(title);
                    }
                }
            }
        });
        // The initial URL is pushed first, so a stack size of 1 means only the starting page
        // remains.
        loadHistoryUrls.add(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients are removed first so no callback touches views during teardown; the cast
        // relies on the WebView having been added to the container in initView.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back action never runs;
        // webViewCanGoBack decides between going back and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * 请求动态权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled: if write storage is still not granted the helper is
        // asked to request it again, otherwise the stored share runs.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                apkPermission.reOpenPermissonAsk(this, "");
            } else {
                jumpToShareGoods();
            }
        }
    }

    /**
     * 跳转到图片分享界面
     */
    private void jumpToShareGoods() {
        // Returns silently when no picture-share choice was stored, e.g. a permission result that
        // arrives before any choice.
        if (StringUtil.isEmpty(mShareType)) {
            return;
        }
        if (mPictureStyle == null) {
            return;
        }
        // Codes must match exactly; any other code falls to default and does nothing.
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
            default:
                break;
        }
    }

}
