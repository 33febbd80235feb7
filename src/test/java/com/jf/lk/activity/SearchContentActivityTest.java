/*
 * Robolectric tests of goods search, run on a tall screen so more rows are laid out at once. setUp
 * starts the default seed, sets isFirstIn false in the guide_activity preferences and logs in. The
 * tests reach search from the home bar, a platform goods list, direct intents, a clipboard code
 * and the main tabs, and count results through results(). A typed word normally goes from
 * SearchContentActivity to SearchPageActivity, which lists results under sort headers. When a page
 * asks for a word with a result request, the search screen instead finishes and hands the word
 * back. History persists across launches of the search screen until it is cleared through the
 * confirm dialog.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.HomeFragmentTest;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search from the home bar: hot words, results for the keyword, history kept and cleared; Pdd search; the clipboard code dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchContentActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        // Written before any activity starts, so every later launch reads the guide as already
        // done.
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        StandIn.login("tk-demo-1");
    }

    private static int results(Activity page) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.lk_search_refresh)).getRefreshableView();
        // Waits for at least one row, then pauses 500 ms so late rows arrive before counting. A
        // search with no results waits out the full five seconds.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        StandIn.until(() -> false, 500);
        return list.getAdapter().getItemCount();
    }

    private static boolean inHistory(Activity search, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        search.findViewById(R.id.his_flowLayout).findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        // A word counts only if the history block is also shown, so a hidden block reads as having
        // no history.
        return !found.isEmpty() && search.findViewById(R.id.ll_history).isShown();
    }

    @Test
    public void searchShowsMatchingGoodsAndKeepsThenClearsHistory() throws Exception {
        MainActivity main = HomeFragmentTest.home();
        // Takes any pending start off the queue first, so follow below finds the search screen.
        StandIn.nextStarted();
        main.findViewById(R.id.tv_white_search).performClick();
        Activity search = StandIn.follow(3000);
        assertTrue(search instanceof SearchContentActivity);
        assertTrue(StandIn.until(() -> StandIn.text(search, "保温杯") != null, 5000)); // the server's hot words

        // nothing typed: refused with a hint
        search.findViewById(R.id.lk_search).performClick();
        StandIn.until(() -> false, 300);
        assertEquals(search.getString(R.string.search_contet_input_goods_name), ShadowToast.getTextOfLatestToast());
        // An empty search starts no activity.
        assertNull(StandIn.nextStarted());

        ((EditText) search.findViewById(R.id.et_search)).setText("耳机");
        // A one-second pause before the tap gets past the quick-tap guard.
        StandIn.until(() -> false, 1000);
        search.findViewById(R.id.lk_search).performClick();
        Activity page = StandIn.follow(3000);
        assertTrue(page instanceof SearchPageActivity);
        // One seed goods matches this word.
        assertEquals(1, results(page));
        assertNotNull(StandIn.text(page, "无线蓝牙耳机降噪"));

        // a new search on the results page, then back on the search page both words are in the history
        ((EditText) page.findViewById(R.id.searchpage_search_content)).setText("T恤");
        page.findViewById(R.id.searchpage_search).performClick();
        // The new word replaces the earlier results rather than adding to them.
        assertTrue(StandIn.until(() -> StandIn.text(page, "纯棉短袖T恤男夏季") != null && StandIn.text(page, "无线蓝牙耳机降噪") == null, 5000));
        // a word all Taobao goods carry, sorted by sales
        ((EditText) page.findViewById(R.id.searchpage_search_content)).setText("正品保证");
        StandIn.until(() -> false, 1000); // past the double-tap guard
        page.findViewById(R.id.searchpage_search).performClick();
        assertTrue(StandIn.until(() -> StandIn.text(page, "无线蓝牙耳机降噪") != null, 5000));
        ((android.view.View) StandIn.text(page, "销量").getParent().getParent()).performClick();
        RecyclerView found = ((PullToRefreshRecyclerView) page.findViewById(R.id.lk_search_refresh)).getRefreshableView();
        // After sorting by sales, the top row must be this goods; trim drops padding in the title
        // text.
        assertTrue(StandIn.until(() -> found.findViewHolderForAdapterPosition(0) != null && ((TextView) found.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_goods_title)).getText().toString().trim().equals("零食大礼包一箱"), 5000));
        // A fresh search screen shows history from both the first word and the word typed on the
        // results page.
        Activity again = StandIn.launch(new Intent(StandIn.app(), SearchContentActivity.class));
        assertTrue(StandIn.until(() -> inHistory(again, "耳机") && inHistory(again, "T恤"), 3000));

        again.findViewById(R.id.lk_clear_search).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog clears the history.
        confirm.findViewById(R.id.tv_ok).performClick();
        StandIn.until(() -> false, 300);
        Activity cleared = StandIn.launch(new Intent(StandIn.app(), SearchContentActivity.class));
        StandIn.until(() -> false, 1000);
        // The word is gone both on a fresh screen and on the screen open when history was cleared.
        assertTrue(!inHistory(cleared, "耳机") && !inHistory(again, "耳机"));
    }

    @Test
    public void pddSearchAndTheClipboardCode() throws Exception {
        // the Pdd list's search icon opens the search for Pdd goods
        Intent intent = new Intent("com.action.lk.pddsortgoodsListActivity");
        intent.putExtra("title", "拼多多");
        Activity pdd = StandIn.launch(intent);
        assertTrue(StandIn.until(() -> pdd.findViewById(R.id.iv_navigation_search) != null, 5000));
        StandIn.nextStarted();
        // The search icon is tapped only once the list screen has built it.
        pdd.findViewById(R.id.iv_navigation_search).performClick();
        Activity search = StandIn.follow(3000);
        ((EditText) search.findViewById(R.id.et_search)).setText("拼团");
        search.findViewById(R.id.lk_search).performClick();
        Activity page = StandIn.follow(3000);
        // Three seed goods match this word in this list's search.
        assertEquals(3, results(page));

        // the Vipshop and JD searches, as the search page sends them
        for (String[] from : new String[][]{{"page_wph_goodslist_activity", "连衣裙"}, {"page_jd_goodslist_activity", "键盘"}}) {
            Intent platform = new Intent(StandIn.app(), SearchPageActivity.class);
            // comefrom_page picks the platform and search_content the word; each search finds
            // exactly one goods.
            platform.putExtra("comefrom_page", from[0]);
            platform.putExtra("search_content", from[1]);
            assertEquals(1, results(StandIn.launch(platform)));
        }

        // a goods code copied elsewhere: the next screen that comes up offers to search it
        ((ClipboardManager) StandIn.app().getSystemService(Context.CLIPBOARD_SERVICE)).setText("快来看 ￥LK0002￥ 这个");
        StandIn.launch(new Intent(StandIn.app(), SearchContentActivity.class));
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_command_content) != null, 5000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("是否搜索：无线蓝牙耳机降噪", ((TextView) offer.findViewById(R.id.tv_dialog_command_content)).getText().toString());
        StandIn.nextStarted();
        // The right button accepts; the started results page carries the goods name as
        // search_content.
        offer.findViewById(R.id.tv_dialog_command_right).performClick();
        Activity found = StandIn.follow(3000);
        assertEquals("无线蓝牙耳机降噪", found.getIntent().getStringExtra("search_content"));
        assertEquals(1, results(found));
    }

    @Test
    public void aVipshopSearchShowsEachPageOnceAndSortsByPrice() throws Exception {
        // five more Vipshop dresses, the cheapest of all, so that 唯品会 fills a page and a half
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        // Starts from goods 0 in case the name is absent; the loop then picks the named dress.
        com.google.gson.JsonObject dress = seed.getAsJsonArray("goods").get(0).getAsJsonObject();
        for (com.google.gson.JsonElement g : seed.getAsJsonArray("goods")) {
            if ("唯品会女士连衣裙".equals(g.getAsJsonObject().get("goodsName").getAsString())) dress = g.getAsJsonObject();
        }
        for (int i = 1; i <= 5; i++) {
            com.google.gson.JsonObject more = dress.deepCopy();
            more.addProperty("goodsId", "wph" + i);
            more.addProperty("goodsName", "唯品会连衣裙" + i);
            more.addProperty("title", "唯品会连衣裙" + i);
            // endPrice runs from 101.00 to 105.00, so by price the first clone, 唯品会连衣裙1, comes
            // lowest.
            more.addProperty("endPrice", (100 + i) + ".00");
            seed.getAsJsonArray("goods").add(more);
        }
        StandIn.start(seed.toString());
        StandIn.login("tk-demo-1");
        Intent platform = new Intent(StandIn.app(), SearchPageActivity.class);
        platform.putExtra("comefrom_page", "page_wph_goodslist_activity");
        platform.putExtra("search_content", "唯品会");
        Activity page = StandIn.launch(platform);
        // The first page shows six matches; a pull must load the rest.
        assertEquals(6, results(page));
        PullToRefreshRecyclerView list = page.findViewById(R.id.lk_search_refresh);
        StandIn.pull(list, true);
        assertTrue(StandIn.until(() -> list.getRefreshableView().getAdapter().getItemCount() > 6, 5000));
        StandIn.until(() -> false, 500);
        // Eight in all after the second page, which shows that no page was added twice.
        assertEquals(8, list.getRefreshableView().getAdapter().getItemCount());

        // by price: the first tap sorts from the top, the second from the bottom
        ((android.view.View) StandIn.text(page, "价格").getParent().getParent()).performClick();
        // A one-second pause so the second tap on the price header gets past the quick-tap guard.
        StandIn.until(() -> false, 1000);
        ((android.view.View) StandIn.text(page, "价格").getParent().getParent()).performClick();
        RecyclerView found = list.getRefreshableView();
        assertTrue(StandIn.until(() -> found.findViewHolderForAdapterPosition(0) != null && ((TextView) found.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_wph_goods_name)).getText().toString().trim().equals("唯品会连衣裙1"), 5000));
    }

    /** The view (by id) of the first fragment of the main screen, at any depth, of this class and these arguments. */
    private static android.view.View fragmentView(MainActivity main, Class<?> type, String argument, int id) throws Exception {
        // A one-element array lets the lambda set the result; the whole search reruns on every
        // poll.
        final android.view.View[] found = new android.view.View[1];
        StandIn.until(() -> {
            // Breadth-first over the activity's fragments and their children, stopping at the
            // first match.
            java.util.ArrayDeque<android.support.v4.app.Fragment> all = new java.util.ArrayDeque<>(main.getSupportFragmentManager().getFragments());
            while (found[0] == null && !all.isEmpty()) {
                android.support.v4.app.Fragment f = all.poll();
                // Child managers are read only from fragments that are added.
                if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
                // A non-null argument name requires that boolean argument to be true, and null
                // accepts any arguments. For example, search_mode_key tells the in-app search
                // fragment apart from others of its class.
                if (type.isInstance(f) && f.getView() != null && (argument == null || f.getArguments() != null && f.getArguments().getBoolean(argument))) found[0] = f.getView().findViewById(id);
            }
            return found[0] != null;
        }, 5000);
        // Null if nothing matched within five seconds, because until's result is not checked here.
        return found[0];
    }

    @Test
    public void mainTabsSearchByCategoryAndInApp() throws Exception {
        StandIn.login("tk-demo-1"); // an operator's tabs hold the categories
        MainActivity main = HomeFragmentTest.home();
        ((android.view.View) StandIn.text(main, "分类").getParent()).performClick();
        RecyclerView categories = (RecyclerView) fragmentView(main, com.jf.lk.fragment.SortFragment.class, null, R.id.recycle_sortfragment);
        // Row 4 must be laid out before it is tapped.
        assertTrue(StandIn.until(() -> categories.findViewHolderForAdapterPosition(4) != null, 5000));
        StandIn.nextStarted();
        categories.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rlt_sort_fragment_item).performClick(); // 美食
        Activity food = StandIn.follow(3000);
        // The category opens a goods list that shows the seed's matching goods.
        assertTrue(food instanceof GoodsListActivity);
        assertTrue(StandIn.until(() -> StandIn.text(food, "零食大礼包一箱") != null, 5000));

        StandIn.login("tk-demo-2"); // a member's tabs hold the goods search: in the app, the whole net, JD
        MainActivity member = HomeFragmentTest.home();
        ((android.view.View) StandIn.text(member, "宝贝搜索").getParent()).performClick();
        fragmentView(member, com.jf.lk.fragment.SearchAppFragment.class, "search_mode_key", R.id.edt_search_content).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = null;
        // Drains every start-for-result and keeps the last one aimed at SearchContentActivity.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = org.robolectric.Shadows.shadowOf(member).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(SearchContentActivity.class.getName())) asked = i;
        }
        // search_type_back "1" marks a search whose word is returned rather than shown as results.
        assertEquals("1", asked.intent.getStringExtra("search_type_back"));
        SearchContentActivity search = StandIn.launch(asked.intent);
        ((EditText) search.findViewById(R.id.et_search)).setText("保温杯");
        search.findViewById(R.id.lk_search).performClick();
        assertTrue(search.isFinishing()); // the word goes back to the page that asked
        // The result is passed back to main by hand, with the request intent and the search
        // screen's result code and data.
        org.robolectric.Shadows.shadowOf(member).receiveResult(asked.intent, org.robolectric.Shadows.shadowOf(search).getResultCode(), org.robolectric.Shadows.shadowOf(search).getResultIntent());
        assertTrue(StandIn.until(() -> StandIn.text(member, "保温杯316不锈钢") != null, 5000));
        member.findViewById(R.id.tv_jingdong_search).performClick();
        // The tab button switches to SearchJDFragment, whose list is checked for a seed goods.
        RecyclerView jd = ((PullToRefreshRecyclerView) fragmentView(member, com.jf.lk.fragment.SearchJDFragment.class, null, R.id.lookRecyclerView)).getRefreshableView();
        assertTrue(StandIn.until(() -> {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            jd.findViewsWithText(found, "京东自营电饭煲", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000));

        // a new word that finds nothing leaves none of the last word's goods on the in-app page
        RecyclerView app = ((PullToRefreshRecyclerView) fragmentView(member, com.jf.lk.fragment.SearchAppFragment.class, "search_mode_key", R.id.lookRecyclerView)).getRefreshableView();
        // Results for the previous word are on the in-app page before the empty search.
        assertTrue(app.getAdapter().getItemCount() > 0);
        fragmentView(member, com.jf.lk.fragment.SearchAppFragment.class, "search_mode_key", R.id.edt_search_content).performClick();
        // Takes the next start-for-result directly, as the word request from this click.
        Intent word = org.robolectric.Shadows.shadowOf(member).getNextStartedActivityForResult().intent;
        SearchContentActivity nothing = StandIn.launch(word);
        ((EditText) nothing.findViewById(R.id.et_search)).setText("没有这种商品");
        nothing.findViewById(R.id.lk_search).performClick();
        org.robolectric.Shadows.shadowOf(member).receiveResult(word, org.robolectric.Shadows.shadowOf(nothing).getResultCode(), org.robolectric.Shadows.shadowOf(nothing).getResultIntent());
        // The list empties, so goods from the previous word are not kept when a new search finds
        // nothing.
        assertTrue(StandIn.until(() -> app.getAdapter().getItemCount() == 0, 5000));
    }
}
