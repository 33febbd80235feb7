/*
 * Checks that sharing goods, or taking a coupon, first goes through Taobao sign-in and
 * authorisation and then carries on. setUp empties the agent's taobaoAccount in the seed text and
 * signs AlibcLogin out. share() taps the order button of the first home goods, and asked() scans
 * the activity's for-result starts for TaobaoAuthorWebActivity. authorise() runs that screen,
 * reads its url, fires onPageFinished and delivers the screen's result back to the caller. One
 * test sets lk.standin.taobao_nick, which tearDown clears.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.CreateShapeCanChoiceActivity;
import com.jf.lk.activity.MainActivity;
import com.sdk.jf.core.modular.activity.webview.TaobaoAuthorWebActivity;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** An agent's share from the home list first signs in to Taobao (Alibaba stand-in) and authorises the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TaobaoAuthortionTest {

    @Before
    public void setUp() throws Exception {
        // the agent (user 3) has neither bound nor authorised Taobao
        StandIn.start(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"taobaoAccount\": \"zhang_tb\"", "\"taobaoAccount\": \"\""));
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        // Each test starts signed out of Taobao.
        AlibcLogin.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("lk.standin.taobao_nick");
    }

    /** The home list's "share" of the first goods. */
    private static void share(MainActivity main) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.pull_recyclerView)).getRefreshableView();
        // Scrolls first so position 1 is bound; findViewHolderForAdapterPosition returns null for
        // a position without a bound holder.
        list.scrollToPosition(1);
        StandIn.until(() -> false, 300);
        // Discards one started intent so later reads see the share's.
        StandIn.nextStarted();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_goods_placeOrder).performClick();
    }

    /** The authorisation screen the app asked for (for a result), or null. */
    private static Intent asked(Activity main) throws Exception {
        final Intent[] found = new Intent[1];
        StandIn.until(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            // Drains for-result starts until the authorisation screen turns up. Any other intent
            // taken here is lost to later reads.
            while (found[0] == null && (next = shadowOf(main).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(TaobaoAuthorWebActivity.class.getName())) found[0] = next.intent;
            }
            return found[0] != null;
        }, 5000);
        // Stays null when nothing asked within 5 seconds; until()'s result is ignored, so callers
        // can assert null.
        return found[0];
    }

    /** Opens the authorisation screen; its page loads as a browser would load it (the user authorises there); its answer goes back. */
    private static void authorise(Activity main, Intent asked) throws Exception {
        TaobaoAuthorWebActivity auth = StandIn.launch(asked);
        String url = asked.getStringExtra("url");
        // The page is read in full, so the server receives the request a browser would send,
        // before the page-finished callback runs.
        try (InputStream in = new URL(url).openStream()) { in.readAllBytes(); }
        WebView web = (WebView) ((ViewGroup) auth.findViewById(R.id.rules_webview)).getChildAt(0);
        // The screen's WebViewClient is called directly with the url, since nothing really loads
        // in the WebView; the screen must then finish.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(StandIn.until(auth::isFinishing, 5000));
        // Delivers the screen's result code and intent to the caller, which lets the waiting share
        // or tap go on.
        shadowOf(main).receiveResult(asked, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
    }

    @Test
    public void agentSignsInToTaobaoAuthorisesThenShares() throws Exception {
        StandIn.login("tk-demo-3"); // an agent the server has not authorised yet
        MainActivity main = HomeFragmentTest.home();
        share(main);
        Intent asked = asked(main);
        assertTrue(asked.getStringExtra("url").contains("api/tbAuth.api"));
        // Discards one more started intent before the screen is run.
        StandIn.nextStarted();
        authorise(main, asked);
        Activity shareScreen = StandIn.follow(5000);
        assertTrue(shareScreen instanceof CreateShapeCanChoiceActivity);
        // goodsId 1 confirms that the first goods is the one being shared.
        assertEquals("1", shareScreen.getIntent().getStringExtra("goodsId"));

        // authorised now: the next share goes straight on
        share(main);
        assertTrue(StandIn.follow(5000) instanceof CreateShapeCanChoiceActivity);
    }

    @Test
    public void taobaoSignInWithoutANickIsRefusedAndABoundOperatorSharesAfterSignIn() throws Exception {
        StandIn.login("tk-demo-1"); // the server holds this operator's authorisation
        MainActivity main = HomeFragmentTest.home();
        // An empty nick makes the Taobao sign-in fail: the failure toast shows and no
        // authorisation screen is asked for.
        System.setProperty("lk.standin.taobao_nick", "");
        share(main);
        StandIn.until(() -> false, 1000);
        assertEquals(main.getString(R.string.taobao_author_failure), ShadowToast.getTextOfLatestToast());
        assertNull(asked(main));

        System.clearProperty("lk.standin.taobao_nick");
        // Signs out again so the next share starts a fresh sign-in.
        AlibcLogin.getInstance().logout(null);
        share(main); // signed in to Taobao; the server's stored binding counts as authorised
        assertTrue(StandIn.follow(5000) instanceof CreateShapeCanChoiceActivity);
        assertNull(asked(main));
    }

    @Test
    public void onTheDetailsPageTheAgentsCouponTapWaitsForTheAuthorisationThenBuys() throws Exception {
        StandIn.login("tk-demo-3");
        HomeFragmentTest.home();
        // An implicit intent by action; the extras are the ones the details page reads.
        Intent goods = new Intent("com.action.lk.detailspageactivity"); // as JumpActivityUtil sends it
        goods.putExtra("goodId", "2");
        goods.putExtra("catId", "2");
        goods.putExtra("activityId", "act2");
        goods.putExtra("name", "无线蓝牙耳机降噪");
        goods.putExtra("couponmoney", "50");
        Activity details = StandIn.launch(goods);
        StandIn.until(() -> false, 1000);
        // Drops whatever the details page started on opening, so asked() sees the coupon tap's
        // request.
        StandIn.nextStarted();
        details.findViewById(R.id.lk_share_coupons).performClick();
        Intent asked = asked(details);
        assertTrue(asked.getStringExtra("url").contains("api/tbAuth.api"));
        StandIn.nextStarted();
        authorise(details, asked);
        Activity trade = StandIn.follow(5000); // the tap goes on once authorised
        assertTrue(trade instanceof com.sdk.jf.core.modular.activity.webview.AlibaicWebViewActivity);
        // The trade page's url must end with id=2, matching goodId 2.
        assertTrue(trade.getIntent().getStringExtra("url").endsWith("api/item.html?id=2"));
    }
}
