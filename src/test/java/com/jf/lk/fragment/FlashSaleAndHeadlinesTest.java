/*
 * Robolectric tests for the flash-sale and headline features, reached both as tabs of MainActivity
 * and as screens opened by their intent actions. seed() edits the seed file so that two goods have
 * different grab states. tab() taps a tab title and returns the fragment behind it, and list()
 * unwraps a pull-to-refresh view into its RecyclerView. The tests check list counts, the countdown
 * text and its reload, the toasts, and the URL of the page each tap starts.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.LiveActivity;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.TaobaoHeadlinesActivity;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Flash sale (time slots, countdown, goods of a slot) and headlines (listed, opened, paged). */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleAndHeadlinesTest {

    /** The default seed, with the 20:00 slot's goods grabbable (3) and not yet open (4). */
    private static JsonObject seed() throws Exception {
        // The seed file is read again for each call, so every test gets its own copy to edit.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        JsonArray goods = seed.getAsJsonArray("goods");
        // Indexes are zero-based: 2 and 3 are goods 3 and 4.
        goods.get(2).getAsJsonObject().addProperty("ifGet", "1");
        goods.get(3).getAsJsonObject().addProperty("ifGet", "2");
        return seed;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F tab(MainActivity main, String title, Class<F> type) throws Exception {
        // The title exists only after the server's tab list arrives, so the tap is retried for up
        // to 10 s. The fragment is looked up only after the tap lands.
        assertTrue(StandIn.until(() -> StandIn.tap(main.getWindow().getDecorView(), title), 10000)); // once the server's tabs show
        // The unchecked cast matches the isInstance check that comes just before it. Only the
        // first matching fragment is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View root, int id) {
        return ((PullToRefreshRecyclerView) root.findViewById(id)).getRefreshableView();
    }

    @Test
    public void flashSaleTabShowsSlotsCountdownAndTheGoodsOfEachSlot() throws Exception {
        MainActivity main = StandIn.fromLauncher(seed().toString(), "tk-demo-2");
        View live = tab(main, "淘抢购", LiveFragment.class).getView();
        RecyclerView slots = live.findViewById(R.id.lk_tab_recycler), goods = list(live, R.id.lk_live_refresh);
        // The seed gives 2 time slots, and the first slot has 3 goods.
        assertTrue(StandIn.until(() -> slots.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == 3, 10000));
        TextView countdown = live.findViewById(R.id.lk_live_downtime);
        assertTrue(countdown.isShown());
        String first = countdown.getText().toString();
        // The first reading is 01:00:00 or has already dropped into 00:59. The text is passed as
        // the message, so a failure shows it.
        assertTrue(first, first.startsWith("00:59:") || first.equals("01:00:00"));
        assertTrue(StandIn.until(() -> !first.equals(countdown.getText().toString()), 4000)); // it counts down

        assertTrue(StandIn.tap(slots, "20:00"));
        // The slot's last goods may be off-screen, so each attempt scrolls to the end before
        // looking for the not-yet-open button.
        assertTrue(StandIn.until(() -> { // goods 3 and 4 of that slot
            goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
            return StandIn.tap(goods, "即将开抢");
        }, 10000));
        assertTrue(StandIn.until(() -> "即将开场".equals(ShadowToast.getTextOfLatestToast()), 2000));
        // Tapping the not-yet-open goods only shows a toast; the list still holds the slot's 3
        // goods.
        assertEquals(3, goods.getAdapter().getItemCount());
        goods.scrollToPosition(1);
        assertTrue(StandIn.until(() -> StandIn.tap(goods, "马上抢"), 3000));
        // An array holds the intent because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(StandIn.until(() -> (next[0] = StandIn.nextStarted()) != null, 5000)); // the coupon page of goods 3
        // The grabbable goods opens its coupon page, whose URL ends with item.html?id=3.
        assertTrue(next[0].getStringExtra("url").endsWith("api/item.html?id=3"));
    }

    /** Home's "淘抢购" module opens the screen by its action; a slot whose time is up reloads the slots. */
    @Test
    public void liveScreenReloadsSlotsWhenTheCountdownRunsOut() throws Exception {
        JsonObject seed = seed();
        // The first slot's restTime is cut to 2500 so its countdown runs out within the waits
        // below.
        seed.getAsJsonObject("live").getAsJsonArray("list").get(0).getAsJsonObject().addProperty("restTime", 2500);
        StandIn.start(seed.toString());
        StandIn.login("tk-demo-2");
        LiveActivity a = StandIn.launch(new Intent("com.action.lk.liveActivity").putExtra("title", "限时抢"));
        View row = a.findViewById(R.id.lk_downtime);
        // The countdown row shows, hides once the time is up, and shows again when the reloaded
        // slots give it a new time.
        assertTrue(StandIn.until(row::isShown, 5000));
        assertTrue(StandIn.until(() -> !row.isShown(), 6000));
        assertTrue(StandIn.until(row::isShown, 6000)); // reloaded: the slot's time is given again
    }

    @Test
    public void headlinesTabListsOpensAndPages() throws Exception {
        // A null seed starts from the seed file unchanged.
        MainActivity main = StandIn.fromLauncher(null, "tk-demo-1");
        View page = tab(main, "淘宝头条", TaobaolineFragment.class).getView();
        RecyclerView items = list(page, R.id.rf_refreshView);
        // The seed has 3 headlines.
        assertTrue(StandIn.until(() -> items.getAdapter().getItemCount() == 3, 10000));
        assertTrue(StandIn.tap(items, "数码好物盘点"));
        Intent web = StandIn.nextStarted();
        // A headline opens WebViewActivity with the headline's own page as its "url" extra.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("api/page/headline102.html"));

        // Pulling up after the last headline brings only the no-more-content toast, and the count
        // stays at 3.
        StandIn.pull(page.findViewById(R.id.rf_refreshView), true); // nothing after the last one
        assertTrue(StandIn.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(3, items.getAdapter().getItemCount());
    }

    /** Home's "淘宝头条" module opens the headline screen by its action. */
    @Test
    public void headlinesScreenListsAndOpensAHeadline() throws Exception {
        StandIn.start(null);
        TaobaoHeadlinesActivity a = StandIn.launch(new Intent("com.action.lk.taobaoheadlinesactivity").putExtra("title", "淘宝头条"));
        RecyclerView items = list(a.getWindow().getDecorView(), R.id.refreshView);
        // The headline screen loads the same 3 headlines as the tab.
        assertTrue(StandIn.until(() -> items.getAdapter().getItemCount() == 3, 10000));
        assertTrue(StandIn.tap(items, "居家收纳技巧"));
        Intent web = StandIn.nextStarted();
        assertNotNull(web);
        // Only checks that the URL contains the headline's id, not how it ends.
        assertNotEquals(-1, web.getStringExtra("url").indexOf("headline103"));
    }
}
