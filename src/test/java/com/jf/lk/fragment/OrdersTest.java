/*
 * Exercises the order screens against a seed that setUp starts with one extra tab. The tests cover
 * the orders tab and its status filters, the commission pages' order details by level with a
 * number search, and the add-order form. fragment() finds fragments nested inside other fragments'
 * child managers, rows() counts a pull list's adapter items, and toasted() compares the latest
 * toast. Fixed waits of just over one second, and once over five seconds, separate repeated
 * requests on the same screen.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.FillOrderActivity;
import com.jf.lk.activity.JdongForecastActivity;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.TaobaoForecastActivity;
import com.jf.lk.activity.TaobaoOrderBackActivity;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The orders tab, the order details by level with the order-number search, and claiming an order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        // the seed, with the orders tab also in the agents' tab list
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        // Adds a viewType 23 tab to list1 so the agents' tab bar also offers the orders tab; the
        // edited seed is passed to start() as a string.
        JsonObject tab = new JsonObject();
        tab.addProperty("viewType", 23);
        tab.addProperty("title", "网购订单");
        seed.getAsJsonObject("tabs").getAsJsonArray("list1").add(tab);
        StandIn.start(seed.toString());
        StandIn.login("tk-demo-1");
        // Stored before any launch, so the launch path reads isFirstIn as false.
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static int rows(View pullList) {
        // Assumes the pull list's second child is its RecyclerView. The count is adapter items,
        // not rows on screen.
        return ((RecyclerView) ((ViewGroup) pullList).getChildAt(1)).getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) throws Exception {
        // A one-slot array lets the polling lambda hand back the fragment it finds.
        final Fragment[] found = new Fragment[1];
        assertTrue(StandIn.until(() -> {
            // Walks breadth-first: each added fragment's child fragments are appended to the same
            // list while it is read by index, so pages nested at any depth are visited. index
            // counts only matching fragments that have a view, in walk order; for example, index 1
            // is the second match.
            List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
            int i = 0;
            for (int k = 0; k < all.size(); k++) {
                Fragment f = all.get(k);
                if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments()); // pages a fragment hosts
                if (type.isInstance(f) && f.getView() != null && i++ == index) found[0] = f;
            }
            return found[0] != null;
        }, 10000));
        return (T) found[0];
    }

    @Test
    public void ordersTabListsByStatusAndClaimsAnOrder() throws Exception {
        // Starts from the launcher intent and follows whatever screen it leads to, which must be
        // MainActivity.
        Intent launcher = StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName());
        StandIn.launch(launcher);
        final FragmentActivity main = (FragmentActivity) StandIn.follow(10000);
        assertTrue(main instanceof MainActivity);
        // The tap is retried until the tab's text exists and can be tapped.
        assertTrue(StandIn.until(() -> StandIn.tap(main, "网购订单"), 10000));
        final View tb = fragment(main, TaobaoOrderFragment.class, 0).getView(), tbList = tb.findViewById(R.id.refreshView);
        // Status filters narrow the same list: all shows 2 rows, in progress 1 and invalid 0,
        // after which all is selected again.
        assertTrue(StandIn.until(() -> rows(tbList) == 2, 30000)); // the seed's two Taobao orders
        assertTrue(StandIn.tap(tb, "进行中"));
        assertTrue(StandIn.until(() -> rows(tbList) == 1, 5000));
        assertTrue(StandIn.tap(tb, "无效"));
        assertTrue(StandIn.until(() -> rows(tbList) == 0, 5000));
        assertTrue(StandIn.tap(tb, "全部"));
        // JD has its own page: the server lists JD for this partner
        assertTrue(StandIn.tap(main, "京东订单"));
        final View jdList = fragment(main, JDongOrderFragment.class, 0).getView().findViewById(R.id.refreshView);
        assertTrue(StandIn.until(() -> rows(jdList) == 1, 5000));

        // claiming a Taobao order by its number
        assertTrue(StandIn.tap(main, "淘宝订单"));
        // Waits just over a second before tapping on the Taobao page.
        StandIn.until(() -> false, 1100);
        // Tapping the empty-list hint opens TaobaoOrderBackActivity.
        assertTrue(StandIn.tap(main, "下单后订单会在这里显示"));
        final FragmentActivity back = (FragmentActivity) StandIn.follow(5000);
        assertTrue(back instanceof TaobaoOrderBackActivity);
        assertTrue(StandIn.tap(back, "手动填写"));
        TaobaoWriteOrderFragment write = fragment(back, TaobaoWriteOrderFragment.class, 0);
        final View list = write.getView().findViewById(R.id.refreshView);
        // The number field and the submit button sit inside the form row, so they are found
        // through the list.
        assertTrue(StandIn.until(() -> rows(list) == 3, 5000)); // the form and two claimed orders
        EditText number = list.findViewById(R.id.edt_order_search);
        number.setText("12a"); // not an order number: the server refuses
        list.findViewById(R.id.tv_submit).performClick();
        assertTrue(StandIn.until(() -> toasted("请输入正确的订单号"), 5000));
        StandIn.until(() -> false, 5100); // one claim each 5 seconds
        number.setText("501901099999");
        list.findViewById(R.id.tv_submit).performClick();
        // A valid number adds one claimed order, taking the list from 3 rows to 4.
        assertTrue(StandIn.until(() -> toasted("提交成功") && rows(list) == 4, 5000));
        assertTrue(StandIn.until(() -> has(back, "501901099999"), 5000));
    }

    /**
     * Matches any view in the window whose text contains the string, shown or not.
     */
    private static boolean has(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void forecastByLevelWithTheOrderNumberSearch() throws Exception {
        // the Taobao commission page's order details, as an operator: A, B and team levels
        FragmentActivity fc = (FragmentActivity) StandIn.launch(new Intent(StandIn.app(), TaobaoForecastActivity.class));
        // Index 0 and index 1, in walk order, are the A and B level pages.
        TaobaoOrderDetailsLevelFragment a = fragment(fc, TaobaoOrderDetailsLevelFragment.class, 0);
        TaobaoOrderDetailsLevelFragment b = fragment(fc, TaobaoOrderDetailsLevelFragment.class, 1);
        final View aList = a.getView().findViewById(R.id.tborder_pull_refresh), bList = b.getView().findViewById(R.id.tborder_pull_refresh);
        // The A level starts with 2 orders and the B level with 1.
        assertTrue(StandIn.until(() -> rows(aList) == 2 && rows(bList) == 1, 5000));
        View search = a.getView().findViewById(R.id.tv_tborder_search_btn);
        search.performClick(); // nothing typed yet
        assertTrue(StandIn.until(() -> toasted("请输入订单号"), 3000));
        ((EditText) a.getView().findViewById(R.id.edt_tborder_input)).setText("201901020002");
        // Waits just over a second between searches.
        StandIn.until(() -> false, 1100);
        search.performClick();
        // Searching a known number narrows A from 2 rows to 1.
        assertTrue(StandIn.until(() -> rows(aList) == 1, 5000));
        ((EditText) a.getView().findViewById(R.id.edt_tborder_input)).setText("209999999999");
        StandIn.until(() -> false, 1100);
        search.performClick();
        assertTrue(StandIn.until(() -> toasted("找不到相关订单"), 5000));
        // A search that finds nothing only shows a toast and leaves the previous one-row result in
        // place.
        assertEquals(1, rows(aList));

        // JD's order details
        final Activity jd = StandIn.launch(new Intent(StandIn.app(), JdongForecastActivity.class));
        final View jdList = jd.findViewById(R.id.order_pull_refresh);
        assertTrue(StandIn.until(() -> rows(jdList) == 1, 5000));
    }

    @Test
    public void fillOrderAsksForANumberThenShowsTheSearchDialogs() throws Exception {
        // An empty field gives a toast. With a number in the field, the tap must open a dialog,
        // checked through the latest dialog after 300 ms.
        Activity fill = StandIn.launch(new Intent(StandIn.app(), FillOrderActivity.class));
        View add = fill.findViewById(R.id.tv_filloder_addorder);
        add.performClick();
        assertTrue(StandIn.until(() -> toasted("请输入您要添加的订单号!"), 3000));
        ((EditText) fill.findViewById(R.id.edt_filloder_input)).setText("215454544665546");
        add.performClick();
        StandIn.until(() -> false, 300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
