/*
 * Robolectric tests that open goods detail screens, either by tapping a row in a goods list or by
 * launching the details action directly, and check what the screen shows and where its buy and
 * report buttons lead. Each test runs after setUp, which calls StandIn.start and clears the
 * first-run flag. The tests then log in through StandIn. openFromList is the shared way in: it
 * waits for the list, scrolls to a row, clears earlier started intents, taps the row and returns
 * the activity that starts. The checks compare the started activity's class and the item id at the
 * end of its "url" extra. The second test ends by clearing the user info, and then expects
 * LoginActivity instead of a purchase page.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.HomeFragmentTest;
import com.sdk.jf.core.modular.activity.webview.AlibaicWebViewActivity;
import com.sdk.jf.core.modular.activity.webview.WeChatPayWebViewActivity;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Goods details of Taobao, Pdd and JD goods: shop, text, guess-you-like, buy through the trade stand-in, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DetailsPageActivityTest {

    @Before
    public void setUp() {
        StandIn.start(null);
        // Sets isFirstIn to false in the guide_activity preferences before any screen starts, as
        // the launcher test in FreeBillPlaceActivityTest also does before it expects MainActivity.
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    /**
     * Gets the RecyclerView inside the pull-to-refresh wrapper, taps the row's lin_item view and
     * returns the activity that click starts.
     */
    private static Activity openFromList(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(listId)).getRefreshableView();
        // Waits until the adapter holds more items than position (position 2 needs at least 3);
        // otherwise findViewHolderForAdapterPosition below would have no holder to return.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 5000);
        list.scrollToPosition(position);
        // The condition never holds, so this only waits out 300 ms, giving the list time to lay
        // out the row it scrolled to.
        StandIn.until(() -> false, 300);
        // Taken before the click so that an intent left from an earlier step is not the one follow
        // picks up.
        StandIn.nextStarted();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lin_item).performClick();
        return StandIn.follow(3000);
    }

    @Test
    public void taobaoGoodsShowsItsShopAndLikesAndBuysThroughTheTradeStandIn() throws Exception {
        StandIn.login("tk-demo-2"); // a member: no Taobao authorisation asked
        // Row 2 of the home list; the later checks expect goods id 2 in both the buy URL and the
        // report's goodsId.
        Activity details = openFromList(HomeFragmentTest.home(), R.id.pull_recyclerView, 2);
        assertTrue(details instanceof DetailsPageActivity);
        assertEquals("无线蓝牙耳机降噪", ((TextView) details.findViewById(R.id.lk_good_name)).getText().toString().trim());
        // The shop name is polled because it is filled in after the goods name, which is already
        // set when the screen opens.
        assertTrue(StandIn.until(() -> "无线旗舰店".equals(((TextView) details.findViewById(R.id.tv_detail_shop_name)).getText().toString()), 5000));
        assertNotNull(StandIn.text(details, "无线蓝牙耳机降噪，正品保证"));
        RecyclerView likes = details.findViewById(R.id.lk_recommend);
        // Six items in the recommendation list, one of which is the T-shirt text checked next.
        assertTrue(StandIn.until(() -> likes.getAdapter().getItemCount() == 6, 5000)); // a page of other goods
        assertTrue(StandIn.text(details, "纯棉短袖T恤男夏季") != null);

        StandIn.nextStarted();
        details.findViewById(R.id.lk_share_coupons).performClick();
        Activity trade = StandIn.follow(5000);
        assertTrue(trade instanceof AlibaicWebViewActivity);
        // The buy page is identified by the item id at the end of the url extra, here id=2,
        // matching the row opened.
        assertTrue(trade.getIntent().getStringExtra("url").endsWith("api/item.html?id=2"));

        details.findViewById(R.id.id_goods_feedback).performClick(); // report a problem with this goods
        // The report screen is only checked as an intent, by class name and the goodsId extra, and
        // is never launched.
        Intent report = StandIn.nextStarted();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("goodsId"));
    }

    @Test
    public void pddAndJdGoodsBuyThroughTheirLinksAndAVisitorIsSentToLogin() throws Exception {
        StandIn.login("tk-demo-1");
        Intent intent = new Intent("com.action.lk.pddsortgoodsListActivity");
        intent.putExtra("title", "拼多多");
        // Row 1 of the Pinduoduo list opened by action string, which leads to item 21 in the buy
        // URL below.
        Activity pdd = openFromList(StandIn.launch(intent), R.id.refreshView, 1);
        assertTrue(StandIn.until(() -> StandIn.text(pdd, "拼团抽纸24包") != null, 5000));
        StandIn.nextStarted();
        pdd.findViewById(R.id.lk_share_coupons).performClick();
        Activity pddBuy = StandIn.follow(5000);
        assertTrue(pddBuy instanceof WeChatPayWebViewActivity);
        // Pinduoduo goods go through WeChatPayWebViewActivity rather than AlibaicWebViewActivity.
        assertTrue(pddBuy.getIntent().getStringExtra("url").endsWith("api/item.html?id=21"));

        Intent jd = new Intent("com.action.lk.detailspageactivity"); // as JumpActivityUtil sends it
        jd.putExtra("goodId", "31");
        jd.putExtra("name", "京东自营电饭煲");
        // goodId, name and platform are the extras the details action is sent with; the buy URL
        // then ends with the goodId, 31.
        jd.putExtra("platform", "33");
        Activity jdDetails = StandIn.launch(jd);
        StandIn.nextStarted();
        jdDetails.findViewById(R.id.lk_share_coupons).performClick();
        Activity jdBuy = StandIn.follow(5000);
        assertTrue(jdBuy instanceof WeChatPayWebViewActivity);
        assertTrue(jdBuy.getIntent().getStringExtra("url").endsWith("api/item.html?id=31"));

        // logged out, buying asks for login first
        new com.sdk.jf.core.tool.UserUtil(StandIn.app()).clearUserInfo();
        // The same JD intent is launched again after clearUserInfo, so the only difference from
        // the earlier run is the login state.
        Activity visitor = StandIn.launch(jd);
        StandIn.nextStarted();
        visitor.findViewById(R.id.lk_share_coupons).performClick();
        // With no user stored, the buy button starts LoginActivity instead of the
        // WeChatPayWebViewActivity page seen earlier.
        assertTrue(StandIn.follow(3000) instanceof LoginActivity);
    }
}
