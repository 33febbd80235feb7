package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.GoodsListFragment;
import com.jf.lk.fragment.HomeFragmentTest;
import com.sdk.jf.core.modular.dialog.EditBatchShareDialog;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Goods lists: a category's list with sort tabs, paging and batch share; the Pdd sort list with its child lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        // pages of three; goods 3 and 8 moved into the women's category (catId 1), which then holds four
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"pageSize\": 6", "\"pageSize\": 3")
                .replace("\"goodsId\": \"3\", \"catId\": \"3\"", "\"goodsId\": \"3\", \"catId\": \"1\"")
                .replace("\"goodsId\": \"8\", \"catId\": \"3\"", "\"goodsId\": \"8\", \"catId\": \"1\"");
        StandIn.start(seed);
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(StandIn.app().getPackageManager()).installPackage(weChat);
        ShareAction.lastShare = null;
    }

    private static String name(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        StandIn.until(() -> false, 200);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_title)).getText().toString().trim();
    }

    private static void pick(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        StandIn.until(() -> false, 200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_goods_image_group).performClick();
    }

    @Test
    public void categoryListSortsPagesAndSharesThreePickedGoods() throws Exception {
        StandIn.login("tk-demo-1");
        MainActivity main = HomeFragmentTest.home();
        StandIn.nextStarted();
        ((View) StandIn.text(main, "女装").getParent()).performClick();
        GoodsListActivity goods = StandIn.follow(3000);
        PullToRefreshRecyclerView pull = goods.findViewById(R.id.refreshView);
        RecyclerView list = pull.getRefreshableView();
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 5000));
        StandIn.pull(pull, true);
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 4, 5000));

        // the reward tab orders by commission, highest first, from page 1 again
        ((View) StandIn.text(goods, "奖励").getParent().getParent()).performClick(); // its tab
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3 && "运动跑步鞋透气".equals(name(list, 0)), 5000));
        assertEquals("保温杯316不锈钢", name(list, 1));
        assertEquals("纯棉短袖T恤男夏季", name(list, 2));

        // batch share: a moments poster needs three goods
        StandIn.text(goods, "批量分享").performClick();
        pick(list, 0);
        pick(list, 1);
        goods.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit).performClick();
        StandIn.until(() -> false, 300);
        assertEquals("至少要选择三个商品哦~", ShadowToast.getTextOfLatestToast());
        assertNull(ShareAction.lastShare);
        pick(list, 2);
        assertEquals("3", ((TextView) goods.findViewById(R.id.tv_share_goods_count)).getText().toString());
        StandIn.until(() -> false, 1000); // the double-tap guard lets the button go again
        goods.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 10000));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.platform);
        assertTrue(ShareAction.lastShare.media instanceof UMImage);
    }

    @Test
    public void superCouponTabKeepsItsPicksAfterItsListIsRebuilt() throws Exception {
        StandIn.login("tk-demo-1");
        // Main asks for its tabs and for the share features at once; its goods tabs offer batch share only when the
        // features come first (a later answer blanks their title's right text), so the user starts the app again until they do
        MainActivity main = null;
        GoodsListFragment[] coupons = new GoodsListFragment[1];
        for (int start = 0; start < 6 && coupons[0] == null; start++) {
            new SharedPreferencesUtil(StandIn.app(), "MAIN_FILE.pref").remove("main_shre_state");
            MainActivity started = main = HomeFragmentTest.home();
            assertTrue(StandIn.until(() -> new com.sdk.jf.core.tool.UserUtil(StandIn.app()).isShareState(), 5000));
            // the tab beside home has loaded its goods before the user first opens it
            StandIn.until(() -> {
                for (android.support.v4.app.Fragment f : started.getSupportFragmentManager().getFragments()) {
                    if (f instanceof GoodsListFragment && "超级券".equals(f.getArguments().getString("title")) && f.getView() != null
                            && ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.refreshView)).getRefreshableView().getAdapter().getItemCount() >= 2) {
                        java.util.ArrayList<View> share = new java.util.ArrayList<>();
                        f.getView().findViewsWithText(share, "批量分享", View.FIND_VIEWS_WITH_TEXT);
                        if (!share.isEmpty()) coupons[0] = (GoodsListFragment) f;
                        return true;
                    }
                }
                return false;
            }, 5000);
        }
        assertNotNull(coupons[0]);
        // meanwhile the home page's list style changes, as HomeFragment stores it; the tab's first visit rebuilds its list in it
        SharedPreferencesUtil style = new SharedPreferencesUtil(StandIn.app(), "list_style.spf");
        style.setString("list_type_key", GoodsListView.GRID_LIST_STYLE);
        style.editorCommit();
        assertTrue(StandIn.tap(main, "超级券"));
        View page = coupons[0].getView();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.refreshView)).getRefreshableView();
        assertTrue(list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        assertTrue(StandIn.tap(page, "批量分享"));
        pick(list, 0);
        pick(list, 1);
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_share_goods_count)).getText().toString());
        page.findViewById(R.id.rv_pop_goods_share_wechat_edit).performClick();
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof EditBatchShareDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    @Test
    public void platformListsShowEachCategorySortAndBatchShare() throws Exception {
        StandIn.login("tk-demo-1");
        MainActivity main = HomeFragmentTest.home(); // main has fetched which share features are on
        Intent intent = new Intent("com.action.lk.pddsortgoodsListActivity"); // as ActivityJumpUtil sends it
        intent.putExtra("title", "拼多多");
        Activity pdd = StandIn.launch(intent);
        assertTrue(StandIn.until(() -> StandIn.text(pdd, "拼团拖鞋家用") != null && StandIn.text(pdd, "拼团水果新鲜苹果") != null, 5000));
        RecyclerView first = ((PullToRefreshRecyclerView) pdd.findViewById(R.id.refreshView)).getRefreshableView();
        assertEquals("拼团抽纸24包", name(first, 1)); // under the sort tabs
        ((View) StandIn.text(pdd, "价格").getParent().getParent()).performClick();
        assertTrue(StandIn.until(() -> "拼团拖鞋家用".equals(name(first, 1)), 5000));

        // batch share across the category tabs: the screen keeps what each tab picked
        StandIn.text(pdd, "批量分享").performClick();
        pick(first, 1);
        pick(first, 2);
        ((View) StandIn.text(pdd, "水果").getParent()).performClick();
        StandIn.until(() -> false, 500);
        RecyclerView second = (RecyclerView) ((ViewGroup) ((ViewGroup) ((ViewGroup) pdd.findViewById(R.id.mysort_viewpage_id)).getChildAt(1)).findViewById(R.id.refreshView)).getChildAt(1);
        pick(second, 1);
        assertEquals("3", ((TextView) StandIn.shown(pdd, R.id.tv_share_goods_count)).getText().toString());
        StandIn.shown(pdd, R.id.rv_pop_goods_share_wechatfriend_edit).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 10000));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.platform);

        // JD picks from the home module: one list per JD category
        StandIn.nextStarted();
        ((View) StandIn.text(main, "京东精选").getParent()).performClick();
        Activity jd = StandIn.follow(3000);
        assertTrue(jd instanceof JDSortGoodsListActivity);
        assertTrue(StandIn.until(() -> StandIn.text(jd, "京东自营机械键盘") != null && StandIn.text(jd, "京东自营洗衣液") != null, 5000));

        // the goods-circle variant of the list (nothing in the app starts it; the host can, with the same extras)
        Intent circle = new Intent(StandIn.app(), GoodsCircleListActivity.class);
        circle.putExtra("title", "好货");
        circle.putExtra("url", "goods/list2.api");
        Activity circleList = StandIn.launch(circle);
        assertTrue(StandIn.until(() -> StandIn.text(circleList, "纯棉短袖T恤男夏季") != null, 5000));

        // Vipshop: the main tab's sort list
        ((View) StandIn.text(main, "唯品会").getParent()).performClick();
        assertTrue(StandIn.until(() -> StandIn.text(main, "唯品会女士连衣裙") != null && StandIn.text(main, "唯品会儿童外套") != null, 5000));

        // the JD picks screen the host starts by its action lists them all
        Activity choice = StandIn.launch(new Intent("com.action.lk.jdongchoiceactivity"));
        assertTrue(StandIn.until(() -> StandIn.text(choice, "京东自营机械键盘") != null && StandIn.text(choice, "京东自营电饭煲") != null, 5000));

        // a JD list page of the sort screen takes a goods a host selects for batch sharing into its strip
        com.jf.lk.fragment.JdongChoiceFragment page = null;
        for (android.support.v4.app.Fragment f : ((JDSortGoodsListActivity) jd).getSupportFragmentManager().getFragments())
            if (f instanceof com.jf.lk.fragment.JdongChoiceFragment && f.getView() != null) page = (com.jf.lk.fragment.JdongChoiceFragment) f;
        com.sdk.jf.core.bean.GoodsBean keyboard = new com.sdk.jf.core.bean.GoodsBean();
        keyboard.setGoodsId("jd1");
        page.addSelectGoods(keyboard);
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.tv_share_goods_count)).getText().toString());
    }
}
