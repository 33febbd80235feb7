/*
 * Hosts a general-purpose web page screen. It reads a title, two flags and a url from the
 * launching intent's extras. A url starting with "http" is loaded in a WebView built in code; any
 * other value is rendered as inline HTML. A bottom share sheet opens from the title bar's right
 * image. Page navigations are either consumed by WebMixInteractiveUtil or reloaded here, and their
 * urls and titles are pushed onto loadHistoryUrls and titles, which the back key pops to keep the
 * title bar in step. Every load goes through loadUrl, which adds a "token" header only for targets
 * with the starting url's origin, and a picture share asked for by the page waits for storage
 * permission on API 23 and above.
 */
package com.sdk.jf.core.modular.activity.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.webview.WebMixInteractiveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 适用于通用跳转
 * <p>增加标题栏右侧分享功能</p>
 */

public class WebViewActivity extends BaseActivity {
    /**
     * When true, each title the page reports is pushed onto titles and shown in the title bar;
     * initData overwrites this default from the "is_dynamic_title" extra.
     */
    private           boolean                     isDynamicTitle      =    true;             // 是否显示动态标题
    /**
     * Overwritten in initData from the "is_share" extra, defaulting to true when the extra is
     * absent.
     */
    private           boolean                     isShare             =    true;             //是否显示分享功能
    private           UserUtil                    userUtil;
    public            WebView                     mWebView;
    public            ProgressBar                 mWebProgress;
    private           Context                     context;
    private           String                      title;
    private           View                        view;
    private           FrameLayout                 lk_rules_webview;
    private           ShareView                   shareView_link;
    private           UniversalDialog             linkDialog;
    /**
     * Stack of page titles received while isDynamicTitle is on; webViewCanGoBack pops the top and
     * shows the new top.
     */
    private           List<String>                titles              =    new ArrayList<>();
    /**
     * Stack of urls loaded in this screen: initWebView seeds it with the starting url and
     * shouldOverrideUrlLoading pushes each followed http link; its size decides when the back key
     * closes the screen.
     */
    public            List<String>                loadHistoryUrls     =    new ArrayList<>();
    private           APKPermission               apkPermission;
    /**
     * Share target and style captured from the page's picture-share request and kept here so
     * jumpToShareGoods can run later, after a permission prompt returns.
     */
    private           String                      mShareType;
    private           EnhanceShareViewStyle       mPictureStyle;
    private           ProgressDialog              shareDialog;
    private           WebMixInteractiveUtil       webMixInteractiveUtil;  //WebView交互工具类
    /**
     * Extra request headers for same-origin loads, filled once with the "token" key by getTokenMap
     * and reused after that.
     */
    private          HashMap<String, String>      tokenMap = new HashMap<>();


    @Override
    public boolean slideRightBack() {
        return true;
    }


    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.avtivity_webview, null);
        lk_rules_webview = (FrameLayout) view.findViewById(R.id.rules_webview);
        // The WebView is created in code and inserted at index 0, so it is drawn beneath any views
        // the layout already placed in that frame.
        mWebView = new WebView(context);
        lk_rules_webview.addView(mWebView, 0);
        // Read only after addView, which gives the child default FrameLayout params; before that
        // they would be null and the field writes would fail.
        FrameLayout.LayoutParams rules_webview_lp = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        rules_webview_lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        rules_webview_lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(rules_webview_lp);
        // Top padding of the my_sub2px dimension pushes the page content down by that many pixels.
        int topMargin = (int) context.getResources().getDimension(R.dimen.my_sub2px);
        mWebView.setPadding(0, topMargin, 0, 0);
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);
        shareView_link = new ShareView((BaseActivity) context, null);
        linkDialog = new UniversalDialog(context);
        linkDialog.setDialogGravity(Gravity.BOTTOM);
        linkDialog.setDispalay(1, -1);
        linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The share grid becomes the dialog body; the dialog is shown from the title bar's right
        // image and hidden when an item is picked.
        linkDialog.setItemView(shareView_link.getView());
        shareDialog = new ProgressDialog(context);
        apkPermission = new APKPermission();
        return view;
    }

    @Override
    public void initData() {
        // initListenner registers the picture-share callback on this instance and
        // shouldOverrideUrlLoading consults it, so it has to exist before either of them runs.
        webMixInteractiveUtil = new WebMixInteractiveUtil((BaseActivity)context);  //交互工具类
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            isDynamicTitle = bundle.getBoolean("is_dynamic_title", true);
            isShare = bundle.getBoolean("is_share", true);
            String url = bundle.getString("url");
            // A url starting with "http" (which also covers "https") gets the full initWebView
            // setup. Anything else, including a missing url, is passed as an HTML string, and then
            // none of the settings or clients from initWebView are installed.
            if (url != null && url.startsWith("http")) {
                initWebView(url);
            } else {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
        setTitleType("ImageLeft_TextLeft_TextContent");
        // A missing or empty title leaves the title bar text as "" rather than null.
        String t = "";
        if (!StringUtil.isEmpty(title)) {
            t = title;
        }
        showTitleBar(t, getString(R.string.colse), 0);
        shareView_link.buildInstruct("share_wechat_no2")
                .buildInstruct("share_wechat_friend_no2")
                .buildInstruct("share_weibo_no2")
                .buildInstruct("share_qq_no2")
                .buildInstruct("share_qqspace_no2")
                .show();


    }


    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // The left image hands closing to AppManager instead of walking back through page
                // history.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void rightImageClick(View v) {
                linkDialog.show();
            }
        });

        /**
         * Dialog onclick
         */
        shareView_link.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String shareType) {
                // Only hides the sheet; no share is started from this callback.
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
                // Goes through dismiss(), which skips a null dialog.
                dismiss();
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public ShareParamBean getShareParam() {
                // The title extra serves as both share title and share text, and the url shared is
                // the original "url" extra, not the page currently shown; an empty url leaves
                // shareUrl unset.
                ShareParamBean shareParamBean = new ShareParamBean();
                shareParamBean.shareTitle=title;
                shareParamBean.shareText=title;
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    if(!StringUtil.isEmpty(bundle.getString("url"))){
                        shareParamBean.shareUrl=bundle.getString("url");
                    }
                }

                return shareParamBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }


        });


        webMixInteractiveUtil.setOnSharePictureListener(new WebMixInteractiveUtil.OnSharePictureListener() {
            @Override
            public void onShareItemClick(String shareType, EnhanceShareViewStyle pictureStyle) {
                mShareType = shareType;
                mPictureStyle = pictureStyle;

                // On API 23 and above the share waits for the storage permission callbacks below
                // or for onRequestPermissionsResult; on earlier versions it runs at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    apkPermission.verifyStoragePermissions(WebViewActivity.this);
                } else {
                    jumpToShareGoods();
                }
            }
        });


        // Both permission outcomes come back here: granted runs the stored share, rejected only
        // builds a toast.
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

    /**
     * Hides the share progress dialog; called from the share callbacks and from onStop, so the
     * dialog does not stay up once the screen is no longer visible.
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

    // 监听物理键,点击返回键 返回上一个界面
    private void webViewCanGoBack() {
        // WebView history and loadHistoryUrls are kept separately. Example: start url A plus one
        // followed link B gives [A, B]; back returns to A, pops B and the last title, and the next
        // back finds no WebView history and finishes. If the list holds one url while the WebView
        // can still go back, that url is removed and the screen is finished.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (loadHistoryUrls.size() > 0) {
                if (loadHistoryUrls.size() == 1) {
                    loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                    finish();
                } else {
                    loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                    // A title is popped only when more than one url remained, and the bar is
                    // updated only if a title is left; with dynamic titles off the list stays
                    // empty and the bar keeps its text.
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
     * Enables JavaScript, file access, plugins and DOM storage, and fits pages to the screen.
     * setUseWideViewPort is set false and then true, so true is what takes effect. The cache is
     * cleared each time this runs.
     */
    public void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //5.0以上按兼容模式加载http和https混合的页面(图片等可加载,脚本不加载)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.clearCache(true);  //清除WebView缓存
        mWebView.clearView();
    }

    /**
     * Returns without changes for a null or empty url; otherwise installs the settings and both
     * clients, then seeds the history with the starting url before loading it, so webViewCanGoBack
     * finds it at the bottom of the stack.
     */
    public void initWebView(String url) {

        if (url == null || url.length() <= 0) {
            return;
        }

        initWebSettings();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown on each page start, fed by onProgressChanged and
                // hidden again on finish.
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Urls recognised by WebMixInteractiveUtil are consumed with no load. Other http
                // links are reloaded through loadUrl so the token rule applies to them too, and
                // are recorded in loadHistoryUrls. A url with any other scheme is dropped, since
                // true is still returned.
                if(webMixInteractiveUtil.webMixInteractiveStyleOne(url)){
                    return true;
                }else{
                    if (url.startsWith("http")) {
                        loadUrl(view,url);
                        LogUtil.e("=========" + url);
                        loadHistoryUrls.add(url);
                    }
                    return true;
                }

            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                mWebProgress.setProgress(newProgress);
                System.out.println("newProgress:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);

                // Empty titles are ignored; a page that reports its title more than once pushes it
                // onto titles more than once.
                if (!StringUtil.isEmpty(pageTitle)) {
                    if (isDynamicTitle) {
                        titles.add(pageTitle);
                        updateTitle(pageTitle);
                    }
                }
            }
        });

        loadHistoryUrls.add(url);
        loadUrl(mWebView,url);
    }
    /**
     * Clients are removed and the view is detached from its parent before destroy(), so no
     * callback reaches this finished activity. The cast expects the WebView to still have a
     * ViewGroup parent.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to webViewCanGoBack and returns false, so super.onKeyDown is
        // not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The storage permission is checked directly rather than
        // through grantResults: if it is still missing, APKPermission asks again; otherwise the
        // stored share runs.
        if (requestCode == 1) {
            //同意了权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                apkPermission.reOpenPermissonAsk(WebViewActivity.this, "");
            } else {
                jumpToShareGoods();
            }
        }
    }

    /**
     * Runs the share stored from the page's request. Nothing happens until both mShareType and
     * mPictureStyle are set, and a share type matching no case passes through the switch with no
     * action.
     */
    private void jumpToShareGoods() {
        if (StringUtil.isEmpty(mShareType)) {
            return;
        }
        if(mPictureStyle==null){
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

    //重载loadurl 为了方便加token(只发给与起始页同源的页面)
    public void loadUrl(WebView webView,String url){
        // Example: with a stored token and a starting url of scheme https on host h, another https
        // page on h gets the header, while an http page on h or an https page on another host is
        // loaded without it.
        if(!StringUtil.isEmpty(getToken()) && isStartOrigin(url)){
            webView.loadUrl(url,getTokenMap());
        }else {
            webView.loadUrl(url);
        }
    }
    /**
     * Same rule as the two-argument overload, always applied to mWebView.
     */
    public void loadUrl(String url){
        if(!StringUtil.isEmpty(getToken()) && isStartOrigin(url)){
            mWebView.loadUrl(url,getTokenMap());
        }else {
            mWebView.loadUrl(url);
        }
    }
    //协议、主机、端口与起始页相同
    private boolean isStartOrigin(String url){
        // The starting url is re-read from the "url" extra on each call. getPort returns -1 when
        // no port is written, so a url without a port and the same url with its default port
        // spelled out count as different origins.
        Uri start = Uri.parse(getIntent().getStringExtra("url"));
        Uri page = Uri.parse(url);
        return TextUtils.equals(start.getScheme(), page.getScheme()) && TextUtils.equals(start.getHost(), page.getHost())
                && start.getPort() == page.getPort();
    }
    //获取token
    public String getToken(){
        // UserUtil is created lazily on first use, from context once initView has set it,
        // otherwise from the activity itself.
        if (userUtil == null) {
            if(context==null){
                userUtil = new UserUtil(WebViewActivity.this);
            }else {
                userUtil = new UserUtil(context);
            }
        }
        return userUtil.getToken();
    }
    public HashMap getTokenMap(){
        // Filled only while empty, so the token read on the first call is reused for every later
        // load.
        if(tokenMap.size()<1){
            String token=getToken();
            tokenMap.put("token",token);
        }
        return tokenMap;
    }
}
