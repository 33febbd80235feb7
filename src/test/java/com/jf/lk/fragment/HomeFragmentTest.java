package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.GoodsListActivity;
import com.jf.lk.activity.LoginActivity;
import com.jf.lk.activity.MainActivity;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home feed (search bar, categories, banner, modules, goods list paging) and where its taps lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFragmentTest {

    @Before
    public void setUp() {
        StandIn.start(null);
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    public static MainActivity home() throws Exception {
        SharedPreferencesUtil tabs = new SharedPreferencesUtil(StandIn.app(), "main_tab.spf"); // Main stamps when the server's tab list came
        tabs.setString("tab_req_time", "");
        tabs.editorCommit();
        Intent launcher = StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName());
        StandIn.launch(launcher);
        Activity next = StandIn.follow(10000);
        if (next instanceof LoginActivity) { // a visitor looks around
            next.findViewById(R.id.lin_visitor_login).performClick();
            next = StandIn.follow(3000);
        }
        MainActivity main = (MainActivity) next;
        assertTrue(StandIn.until(() -> main.findViewById(R.id.pull_recyclerView) != null, 10000)); // the home tab's page is built
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.pull_recyclerView)).getRefreshableView();
        assertTrue(StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && StandIn.text(main, "数码") != null, 10000));
        assertTrue(StandIn.until(() -> !tabs.getString("tab_req_time", "").isEmpty(), 10000)); // tabs built from a cached list are rebuilt then
        return main;
    }

    @Test
    public void feedShowsTheSeedPagesOnAndItsTapsOpenTheirScreens() throws Exception {
        StandIn.login("tk-demo-1");
        MainActivity main = home();
        PullToRefreshRecyclerView pull = main.findViewById(R.id.pull_recyclerView);
        RecyclerView list = pull.getRefreshableView();
        // head (banner, server's modules) + the first page of six Taobao goods; categories in the nav bar
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        assertNotNull(StandIn.text(main, "纯棉短袖T恤男夏季"));
        assertNotNull(StandIn.text(main, "淘宝头条"));
        assertNotNull(StandIn.text(main, "食品"));

        // pulling up at the end loads page 2: the last two Taobao goods, nothing twice
        StandIn.pull(pull, true);
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 1 + 8, 5000));
        StandIn.until(() -> false, 500);
        assertEquals(1 + 8, list.getAdapter().getItemCount());

        // a goods opens its details
        list.scrollToPosition(1);
        StandIn.until(() -> false, 300);
        StandIn.nextStarted();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_item).performClick();
        Intent details = StandIn.nextStarted();
        assertEquals(DetailsPageActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("goodId"));

        // the floating ad (the server's real-time ad) opens its category: the flash sale
        assertTrue(StandIn.until(() -> main.findViewById(R.id.iv_home_dialog_btn).isShown(), 5000));
        main.findViewById(R.id.iv_home_dialog_btn).performClick();
        assertTrue(StandIn.follow(3000) instanceof com.jf.lk.activity.LiveActivity);

        // a category of the nav bar opens the goods list of that category
        ((View) StandIn.text(main, "数码").getParent()).performClick();
        Activity goods = StandIn.follow(3000);
        assertTrue(goods instanceof GoodsListActivity);
        assertEquals("2", ((SerializableMap) goods.getIntent().getSerializableExtra("params")).getMap().get("catId"));
    }

    @Test
    public void loggedOutTheSearchBarAsksForLogin() throws Exception {
        MainActivity main = home();
        StandIn.nextStarted();
        main.findViewById(R.id.tv_white_search).performClick();
        assertTrue(StandIn.follow(3000) instanceof LoginActivity);
    }
}
