/*
 * Robolectric tests for the free-bill flow: the mall list, an entry's detail screen, the poster
 * and share, likes by an invited friend, order-number submission and the rules dialog. Some tests
 * edit the seed JSON before StandIn.start, changing how many likes an entry needs or which orders
 * wait for a number. Login switches between the two demo users to act as inviter and friend.
 * tapEntry scrolls a mall list until a row shows the wanted name, clears earlier started intents,
 * taps that row and follows to FreeBillDetailActivity. button polls the detail's single action
 * button until its label reaches the expected state, because each server reply changes it. Order
 * matters inside each test: the later steps assume the earlier steps' server changes.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.FreeBillPlaceFragment;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.webview.AlibaicWebViewActivity;
import com.sdk.jf.core.modular.adapter.FreebillDialogAdapter;
import com.sdk.jf.core.modular.dialog.FreeBillRuleDialog;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** Free bill, from the welfare mall (com.action.lk.freebillplaceactivity) to my free-bill orders. */
@RunWith(RobolectricTestRunner.class)
public class FreeBillPlaceActivityTest {

    /**
     * findViewsWithText collects views whose text contains the given string, ignoring case;
     * isShown also requires every ancestor to be visible, so pages hidden in a pager do not count.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /**
     * Exact match against the latest toast; false when no toast has been shown.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the mall as the app's menu does and taps the entry with this name. */
    private static FreeBillDetailActivity openFromMall(String name) throws Exception {
        // Launches the mall by its action string with a title extra and searches its refreshView
        // for the named entry.
        Intent mall = new Intent("com.action.lk.freebillplaceactivity").putExtra("title", "福利商城");
        return tapEntry(StandIn.launch(mall).findViewById(R.id.refreshView), name);
    }

    private static FreeBillDetailActivity tapEntry(View refreshView, String name) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) refreshView).getRefreshableView();
        // More than three items must load before the search starts.
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() > 3, 8000));
        // Scrolls one position at a time from 1, waiting 200 ms each step, until some attached row
        // shows the name or the end of the list is reached.
        for (int at = 1; !shows(list, name) && at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            StandIn.until(() -> false, 200);
        }
        while (StandIn.nextStarted() != null) ; // what the host started before
        // Only attached children are searched, and every one showing the name has its
        // layout_freebillplace clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, name)) row.findViewById(R.id.layout_freebillplace).performClick();
        }
        return StandIn.follow(5000);
    }

    /**
     * Returns lk_share_coupons once its label equals label. The failure message includes the
     * current label and the latest toast, to show which state the entry stopped in.
     */
    private static TextView button(Activity detail, String label) throws Exception {
        TextView b = detail.findViewById(R.id.lk_share_coupons);
        // contentEquals compares the String with the CharSequence's characters, so styled button
        // text still matches.
        assertTrue("button " + label + " but " + b.getText() + ", toast " + ShadowToast.getTextOfLatestToast(), StandIn.until(() -> label.contentEquals(b.getText()), 8000));
        return b;
    }

    @Test
    public void joinOpensThePosterAndTheOrderNumberMovesTheOrderToReview() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        FreeBillDetailActivity detail = openFromMall("洗面奶氨基酸温和");
        TextView rest = detail.findViewById(R.id.lk_share_make_money);
        // The remaining-count label starts at 6 here and reads 5 after joining, as checked at 464.
        assertTrue(StandIn.until(() -> "剩6份".contentEquals(rest.getText()), 5000));
        button(detail, "我要福利").performClick();

        Activity poster = StandIn.follow(5000);
        assertTrue(poster instanceof FreeBillPosterActivity);
        // A one-second wait for the poster to load before it is tapped.
        StandIn.until(() -> false, 1000);
        poster.findViewById(R.id.iv_freebill_poster).performClick();
        // Tapping the poster starts an image browser whose image_browsedata extra holds the poster
        // URL.
        ImageBrowseBeen browse = (ImageBrowseBeen) StandIn.nextStarted().getSerializableExtra("image_browsedata");
        assertTrue(browse.imgs.get(0).url.endsWith("img/free/poster-1.png"));
        // Cleared first, so the poll below only succeeds on a share made by this tap.
        ShareAction.lastShare = null;
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm"; // WeChat is on the phone
        // Installing a package named com.tencent.mm lets the WeChat share button go ahead.
        shadowOf(StandIn.app().getPackageManager()).installPackage(wx);
        poster.findViewById(R.id.lin_share_group).findViewWithTag("share_wechat_no1").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 8000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        assertTrue(ShareAction.lastShare.media instanceof UMImage);
        // Reloads the detail directly, so the button and remaining count reflect the join.
        detail.getGoodsDetail(); // back on the detail
        button(detail, "我要分享");
        assertTrue(StandIn.until(() -> "剩5份".contentEquals(rest.getText()), 5000));

        // the rules, then the winners: the friends who liked
        detail.findViewById(R.id.tv_freebill_deatil_rule).performClick();
        // The rules dialog is read from ShadowDialog's latest dialog once it is showing.
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.tv_freebill_dialog_content);
        assertTrue(rules.getText().toString().contains("每人每个商品限参与一次"));
        detail.findViewById(R.id.tv_freebill_deatil_award_list).performClick();
        Activity winners = StandIn.follow(5000);
        assertTrue(StandIn.until(() -> shows(winners.getWindow().getDecorView(), "代理小张"), 5000));

        // my free bills: both joined entries wait for their order number
        Activity mine = StandIn.launch(new Intent(StandIn.app(), MyFreeBillActivity.class).putExtra("title", "我的福利"));
        ViewPager pager = mine.findViewById(R.id.freebill_viewpager);
        // getItem(0) of the pager's adapter gives the first page's fragment, the list of entries
        // still waiting for an order number.
        View waiting = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue(StandIn.until(() -> shows(waiting, "洗面奶氨基酸温和") && shows(waiting, "零食大礼包一箱"), 8000));
        RecyclerView rows = ((PullToRefreshRecyclerView) waiting.findViewById(R.id.refreshView)).getRefreshableView();
        View first = rows.getChildAt(0);
        EditText number = first.findViewById(R.id.et_freebill_ordernumer);
        // "12" is refused as an order number; the 12-digit number is accepted and the submitted
        // row leaves the list, dropping the count to 1.
        number.setText("12");
        first.findViewById(R.id.tv_freebill_submit).performClick();
        assertTrue(StandIn.until(() -> toast("请输入正确的订单号"), 5000));
        number.setText("202001010001");
        first.findViewById(R.id.tv_freebill_submit).performClick();
        assertTrue(StandIn.until(() -> toast("提交成功，请等待审核"), 5000));
        assertEquals(1, rows.getAdapter().getItemCount());

        // the detail now says the order number was sent
        FreeBillDetailActivity again = StandIn.launch(new Intent(StandIn.app(), FreeBillDetailActivity.class).putExtra("goodsFreeId", "1"));
        // After the number is sent the entry's button reads as filled, and tapping it only repeats
        // that with a toast.
        button(again, "已填单").performClick();
        assertTrue(StandIn.until(() -> toast("您已经提交订单了"), 3000));
    }

    @Test
    public void anInvitedFriendsLikeUnlocksBuyingAndAFullEntryRefuses() throws Exception {
        // fissionNum is lowered from 3 to 2 by a plain text replace of the seed file, so that one
        // like from the friend plus the inviter's own counts as two of two.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"fissionNum\": \"3\"", "\"fissionNum\": \"2\"");
        StandIn.start(seed);
        StandIn.login("tk-demo-1");
        button(openFromMall("洗面奶氨基酸温和"), "我要福利").performClick();
        StandIn.follow(5000);

        StandIn.login("tk-demo-2"); // invited by 13800000001: likes the inviter's entry
        // Entry 1 is the inviter's joined entry; liking it as the friend gives a success toast and
        // turns the friend's button to the join label.
        FreeBillDetailActivity friend = StandIn.launch(new Intent(StandIn.app(), FreeBillDetailActivity.class).putExtra("goodsFreeId", "1"));
        button(friend, "点赞").performClick();
        assertTrue(StandIn.until(() -> toast("支持成功"), 5000));
        button(friend, "我要福利");
        // Entry 2 has no places left: after the like, its button shows the full label and a tap
        // only toasts it.
        FreeBillDetailActivity full = StandIn.launch(new Intent(StandIn.app(), FreeBillDetailActivity.class).putExtra("goodsFreeId", "2"));
        button(full, "点赞").performClick();
        button(full, "名额已满");
        StandIn.until(() -> false, 1000); // the button takes one tap a second
        full.findViewById(R.id.lk_share_coupons).performClick();
        assertTrue(StandIn.until(() -> toast("名额已满"), 3000));

        StandIn.login("tk-demo-1"); // two likes of two needed: buy through the trade stand-in
        FreeBillDetailActivity detail = StandIn.launch(new Intent(StandIn.app(), FreeBillDetailActivity.class).putExtra("goodsFreeId", "1"));
        button(detail, "我要下单").performClick();
        // A one-element array lets the lambda store the intent it finds while polling.
        final Intent[] buy = new Intent[1];
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), StandIn.until(() -> (buy[0] = StandIn.nextStarted()) != null, 5000));
        assertEquals(AlibaicWebViewActivity.class.getName(), buy[0].getComponent().getClassName());
        // Buying goes through AlibaicWebViewActivity for item 5, checked as an intent without
        // launching it.
        assertTrue(buy[0].getStringExtra("url").endsWith("api/item.html?id=5"));
    }

    @Test
    public void anEntryNotStartedYetOffersTheStartReminderFromTheMainTab() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        FreeBillDetailActivity started = openFromMall("洗面奶氨基酸温和");
        button(started, "我要福利");
        // An entry already under way hides its start-reminder row.
        assertEquals(View.GONE, started.findViewById(R.id.ll_freebill_tixing).getVisibility());

        // from the start: launcher, main, the server's "福利商城" tab
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        // Starts from the package's launcher intent; with the first-run flag cleared, this leads
        // to MainActivity.
        StandIn.launch(StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName()));
        MainActivity main = StandIn.follow(10000);
        ArrayList<View> tabs = new ArrayList<>();
        // Repeats the text search until a "福利商城" view exists, since the tab bar is built from
        // server data.
        assertTrue(StandIn.until(() -> {
            main.getWindow().getDecorView().findViewsWithText(tabs, "福利商城", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        }, 10000));
        View tab = tabs.get(0); // the tab bar comes first
        while (!tab.isClickable()) tab = (View) tab.getParent();
        // The clicked view is the first clickable ancestor of the tab's text, found by walking up
        // parents.
        tab.performClick();
        FreeBillPlaceFragment mall = null;
        // Picks the FreeBillPlaceFragment the tab click added, keeping the last one found if there
        // are several.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FreeBillPlaceFragment) mall = (FreeBillPlaceFragment) f;
        FreeBillDetailActivity later = tapEntry(mall.getView().findViewById(R.id.refreshView), "保温杯316不锈钢");
        button(later, "已填单"); // the seed's award of this entry
        View remind = later.findViewById(R.id.ll_freebill_tixing);
        // This not-yet-started entry shows the reminder row, and tapping it confirms with a toast.
        assertEquals(View.VISIBLE, remind.getVisibility());
        remind.performClick();
        assertTrue(StandIn.until(() -> toast("已设置提醒"), 5000));
    }

    @Test
    public void theRowThatTakesASubmittedRowsPlaceShowsItsOwnCountdown() throws Exception {
        // String.replace edits every matching occurrence, turning each won entry in the seed back
        // to waiting for an order.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"status\": \"4\", \"statusText\": \"已中奖\"", "\"status\": \"2\", \"statusText\": \"待下单\""); // two entries wait for an order number
        StandIn.start(seed);
        StandIn.login("tk-demo-1");
        Activity mine = StandIn.launch(new Intent(StandIn.app(), MyFreeBillActivity.class).putExtra("title", "我的福利"));
        ViewPager pager = mine.findViewById(R.id.freebill_viewpager);
        View waiting = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue(StandIn.until(() -> shows(waiting, "零食大礼包一箱") && shows(waiting, "保温杯316不锈钢"), 8000));
        RecyclerView rows = ((PullToRefreshRecyclerView) waiting.findViewById(R.id.refreshView)).getRefreshableView();
        View counting = rows.getChildAt(0); // 零食大礼包一箱: a day left
        ((EditText) counting.findViewById(R.id.et_freebill_ordernumer)).setText("202001010001");
        counting.findViewById(R.id.tv_freebill_submit).performClick();
        assertTrue(StandIn.until(() -> toast("提交成功，请等待审核"), 5000));
        // Two seconds for the list to refresh after the submit before the row at 0 is read.
        StandIn.until(() -> false, 2000);
        assertTrue(shows(rows.getChildAt(0), "保温杯316不锈钢"));
        // The row now at position 0 is the other entry, showing its own countdown of 00:00 rather
        // than the submitted row's day left.
        assertEquals("00:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_freebill_validtime)).getText().toString());
    }

    @Test
    public void theRulesShowAListOfActivities() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        Activity mine = StandIn.launch(new Intent(StandIn.app(), MyFreeBillActivity.class).putExtra("title", "我的福利"));
        FreebillDialogAdapter.DiaologListBean item = new FreebillDialogAdapter.DiaologListBean();
        item.content = "邀请好友点赞即可免单";
        // The dialog is built here with a one-item list, not loaded from the server, so only its
        // rendering of that item is tested.
        new FreeBillRuleDialog(mine, java.util.Collections.singletonList(item)).show();
        StandIn.until(() -> false, 500);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请好友点赞即可免单"));
    }
}
