/*
 * Tests the app's web screens under Robolectric by reading the ShadowWebView: last loaded url,
 * extra headers, and data loaded with a base URL. Page events are driven by calling the installed
 * WebViewClient and WebChromeClient directly. webView() digs the WebView out of an activity's or
 * fragment's view tree. shareLink() builds the encoded link a page navigates to when it asks the
 * app to share. ShareAction.lastShare is a static field each share check clears and then reads to
 * learn what was handed to the share library.
 */
package com.sdk.jf.core.modular.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jf.lk.StandIn;
import com.jf.lk.activity.MainActivity;
import com.sdk.jf.core.modular.fragment.WebFragment;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

/** Web pages: the page opens with the user's token, the page's share link shares; pay, tab, Taobao pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Checks touchable views first, then the root itself, then recurses depth-first through
     * children. It returns null when the tree holds no WebView.
     */
    private static WebView webView(View root) {
        for (View v : root.getTouchables()) if (v instanceof WebView) return (WebView) v;
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = webView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** What a page's share button asks for: the app's "share text and picture" link. */
    private static String shareLink(String targetUrl) throws Exception {
        // The JSON carries type "4" with dataType "2", a title, a description, the target url and
        // one image made from the target url plus ".png". It is URL-encoded as UTF-8 into the
        // urlparameters query.
        String json = "{\"type\":\"4\",\"data\":{\"dataType\":\"2\",\"shareTitle\":\"夏日好物\",\"content\":\"全场5折\",\"targetUrl\":\""
                + targetUrl + "\",\"imgUrl\":[{\"img\":\"" + targetUrl + ".png\"}]}}";
        return "http://jfkjcodemix/?urlparameters=" + URLEncoder.encode(json, "UTF-8");
    }

    @Test
    public void moduleLinkOpensWithTokenAndThePagesShareLinkShares() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        String page = System.getProperty("lk.server") + "api/page/activity.html";
        // The activity is only built, not set up; it serves as the context to start from, and its
        // shadow records the intent started.
        Activity home = Robolectric.buildActivity(com.jf.lk.activity.BootActivity.class).get();
        JumpActivityUtil.gotoWebViewActivity(home, "活动页", page, true); // home's "网页栏目" module
        WebViewActivity a = StandIn.launch(shadowOf(home).getNextStartedActivity());
        WebView web = webView(a.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The header must equal the token given to StandIn.login above.
        assertEquals("tk-demo-1", shadow.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("活动页", ((android.widget.TextView) a.findViewById(com.jf.lk.R.id.base_titlebar_title)).getText().toString());

        String next = System.getProperty("lk.server") + "api/page/next.html"; // a link on the page: same window, same header
        // Returning true means the client loaded the link itself, which is how the token header is
        // added again for the same host.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals("tk-demo-1", shadow.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode()); // no http script in an https page
        // With canGoBack true, the back key must step back inside the WebView, so the activity
        // does not finish.
        shadow.setCanGoBack(true); // back returns to the first page
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        // A link to another host is still loaded by the client, but with no token header; both
        // null and an empty map are accepted.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example.com/item")); // another site: no token
        assertEquals("http://shop.example.com/item", shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders() == null || shadow.getLastAdditionalHttpHeaders().isEmpty());

        // Cleared so the assertNull below proves the first click shared nothing.
        ShareAction.lastShare = null;
        // The share link is consumed by the client and opens a dialog; its buttons are found by
        // tag.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, shareLink(page)));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewWithTag("share_wechat_no2").performClick();
        assertTrue(StandIn.until(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 2000)); // no WeChat on the phone yet
        assertNull(ShareAction.lastShare);
        // Registering a package with this name makes the next click go through; the 1.1 second
        // wait comes before that second click.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(StandIn.app().getPackageManager()).installPackage(wechat);
        StandIn.until(() -> false, 1100);
        sheet.findViewWithTag("share_wechat_no2").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 3000));
        // The shared media is a UMWeb built from the share JSON: the page url, its title and its
        // description.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        UMWeb shared = (UMWeb) ShareAction.lastShare.media;
        assertEquals(page, shared.url);
        assertEquals("夏日好物", shared.title);
        assertEquals("全场5折", shared.description);
    }

    @Test
    public void loggedOutPageOpensWithoutTokenAndMarkupIsShownAsIs() throws Exception {
        StandIn.start(null);
        String page = System.getProperty("lk.server") + "api/userAgreement.api";
        // An implicit action intent, with no login in this test, so the page must load without a
        // token header.
        WebViewActivity a = StandIn.launch(new Intent("com.action.lk.webviewactivity").putExtra("title", "用户协议").putExtra("url", page));
        ShadowWebView shadow = shadowOf(webView(a.getWindow().getDecorView()));
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders() == null || shadow.getLastAdditionalHttpHeaders().isEmpty());

        WebViewActivity b = StandIn.launch(new Intent("com.action.lk.webviewactivity").putExtra("url", "<p>说明</p>"));
        // A url extra that is markup is loaded through loadDataWithBaseURL as data, not as an
        // address.
        assertEquals("<p>说明</p>", shadowOf(webView(b.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void payPageHandsPaymentToWeChatAndRefusesPinduoduo() throws Exception {
        StandIn.start(null);
        String coupon = System.getProperty("lk.server") + "api/item.html?id=21";
        Activity detail = Robolectric.buildActivity(com.jf.lk.activity.BootActivity.class).get();
        JumpActivityUtil.gotoWeChatWebViewActivity(detail, "领券购买", coupon, false); // the goods detail's buy
        WeChatPayWebViewActivity a = StandIn.launch(shadowOf(detail).getNextStartedActivity());
        WebView web = webView(a.getWindow().getDecorView());
        assertEquals(coupon, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // A link on the same page returns false, leaving the WebView to load it normally.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, coupon + "&step=2"));
        // The payment scheme is handed out as an ACTION_VIEW intent with the link as data, not
        // loaded in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        // This scheme is also consumed, but only a toast is shown.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pinduoduo://goods?id=21"));
        assertTrue(StandIn.until(() -> "抱歉,目前拼多多不支持应用内领券".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    @Test
    public void webTabShowsTheServersLink() throws Exception {
        MainActivity main = StandIn.fromLauncher(null, "tk-demo-1");
        // The tab text may not be tappable at once, so StandIn.tap is retried for up to 10 seconds
        // until it succeeds.
        assertTrue(StandIn.until(() -> StandIn.tap(main.getWindow().getDecorView(), "网购"), 10000));
        WebFragment tab = null;
        // Picks the last WebFragment among the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WebFragment) tab = (WebFragment) f;
        WebView web = webView(tab.getView());
        assertEquals(System.getProperty("lk.server") + "api/page/tab30.html", shadowOf(web).getLastLoadedUrl());

        // a link followed, then back: the first page's title again
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第一页");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty("lk.server") + "api/page/next.html");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第二页");
        shadowOf(web).setCanGoBack(true);
        // Reflection reads View's internal listener holder to get the OnKeyListener set on the
        // WebView. It is then called with a back key down, the way the WebView would deliver it.
        java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo"); // the back key as the WebView's key listener gets it
        info.setAccessible(true);
        java.lang.reflect.Field key = info.getType().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        ((View.OnKeyListener) key.get(info.get(web))).onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TextView title = tab.getView().findViewById(com.jf.lk.R.id.base_titlebar_title);
        // Going back must restore the first page's title; the update may be asynchronous, hence
        // the poll.
        assertTrue(StandIn.until(() -> "第一页".equals(title.getText().toString()), 2000));
    }

    /** The coupon link without the Taobao app, and Taobao authorisation confirmed by the stand-in. */
    @Test
    public void taobaoPagesOpenAndAuthorisationReturnsItsCode() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        String coupon = System.getProperty("lk.server") + "api/item.html?id=1";
        Activity from = Robolectric.buildActivity(com.jf.lk.activity.BootActivity.class).get();
        // The coupon page opens in AlibaicWebViewActivity, whose intent is taken from the starting
        // context's shadow.
        com.sdk.jf.core.tool.taobao.AlibcTradeUtil.getInstance().openActivity(from, coupon);
        AlibaicWebViewActivity tb = StandIn.launch(shadowOf(from).getNextStartedActivity());
        assertEquals(coupon, shadowOf(webView(tb.getWindow().getDecorView())).getLastLoadedUrl());

        String auth = System.getProperty("lk.server") + "api/tbAuth.api";
        TaobaoAuthorWebActivity a = Robolectric.buildActivity(TaobaoAuthorWebActivity.class,
                new Intent(StandIn.app(), TaobaoAuthorWebActivity.class).putExtra("url", auth).putExtra("clickAuthJavascript", "go()")).setup().get();
        WebView web = webView(a.getWindow().getDecorView());
        // Finishing the page load must run the given script as a "javascript:" url. Here
        // clickAuthJavascript "go()" becomes "javascript:go()".
        shadowOf(web).getWebViewClient().onPageFinished(web, auth);
        assertEquals("javascript:go()", shadowOf(web).getLastLoadedUrl());
        assertTrue(StandIn.until(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The default 0 distinguishes a missing extra from the authorCode 1 the result must carry.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("authorCode", 0));
    }
}
