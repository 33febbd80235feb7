/*
 * Robolectric tests of batch sharing on the recommendation page, run with native graphics so
 * posters are real bitmaps whose size can be checked. setUp logs in, marks the share target
 * package as installed, installs MediaStand, and clears static caches in NativeShareUtil and
 * FileProvider. A test picks goods through the check boxes in list rows, then taps share poster or
 * share page. That opens a DialogShowMore whose target button leads either to an
 * ACTION_SEND_MULTIPLE intent carrying the poster files or to a share recorded in
 * ShareAction.lastShare. Picks are capped at nine and share taps are guarded by time, so tests
 * wait over a second between them.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.MediaStand;
import com.jf.lk.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.jf.core.modular.dialog.OfficialShareContentDialog;
import com.sdk.jf.core.tool.NativeShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.sdk.jf.core.modular.dialog.DialogShowMore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Batch share — goods picked on the official recommendation page, posters shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialRecommendActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        StandIn.installed("com.tencent.mm");
        MediaStand.install();
        // NativeShareUtil and FileProvider keep storage paths per process; each test is a new device (new paths)
        ReflectionHelpers.setStaticField(NativeShareUtil.class, "mNativeShareUtil", null);
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
    }

    /** The intent JumpActivityUtil.gotoOfficialRecommendActivity sends for the home tab "官方推荐". */
    static OfficialRecommendActivity open() throws Exception {
        // The title extra sets the page heading; the intent is implicit and resolves by its
        // action.
        Bundle b = new Bundle();
        b.putString("title", "官方推荐");
        return StandIn.launch(new Intent("com.action.lk.officialrecommendactivity").putExtras(b));
    }

    static RecyclerView list(OfficialRecommendActivity a) {
        // The pull-to-refresh wrapper holds the actual RecyclerView, and rows are read from that
        // inner view.
        PullToRefreshRecyclerView p = a.findViewById(R.id.pull_recyclerView_office);
        return p.getRefreshableView();
    }

    /**
     * This throws if row i has no view holder, so on long lists callers scroll it into view first.
     */
    static View row(OfficialRecommendActivity a, int i, int id) {
        return list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void picksTwoGoodsAndSharesTheirPostersToWechat() throws Exception {
        final OfficialRecommendActivity a = open();
        // The default seed gives two goods; the extra 300 ms lets their rows lay out before they
        // are tapped.
        assertTrue(StandIn.until(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 2, 10000));
        StandIn.until(() -> false, 300);

        // nothing picked yet
        a.findViewById(R.id.tv_office_share_poster).performClick();
        StandIn.until(() -> false, 200);
        // Sharing with nothing picked is refused with a toast.
        assertEquals("请勾选要分享的商品", ShadowToast.getTextOfLatestToast());

        row(a, 0, R.id.tv_office_check).performClick();
        row(a, 1, R.id.tv_office_check).performClick();
        // The counter text follows each pick, here two.
        assertEquals("已选中（2）商品", ((TextView) a.findViewById(R.id.official_select_number)).getText().toString());
        StandIn.until(() -> false, 1100); // one tap a second (wall clock)

        a.findViewById(R.id.tv_office_share_poster).performClick();
        // Making posters can take a while, hence the 20 s limit; the dialog must be both the
        // latest and showing.
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogShowMore && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dialog_show_more_weixin).performClick();
        final Intent[] sent = new Intent[1];
        // The assignment inside the condition keeps the started intent once it arrives.
        assertTrue(StandIn.until(() -> (sent[0] = StandIn.nextStarted()) != null, 10000));
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent[0].getAction());
        // The component is pinned to the package marked installed in setUp.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        ArrayList<Uri> images = sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // the posters the app made, one per goods, handed over as files (the host's gallery copies them)
        for (String id : new String[]{"3", "4"}) {
            // Posters are written to LK/<goodsId>.jpg in external storage, one per picked goods,
            // here ids 3 and 4. Each must decode to a 675-pixel-wide bitmap.
            byte[] b = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "LK/" + id + ".jpg").toPath());
            Bitmap poster = BitmapFactory.decodeByteArray(b, 0, b.length);
            assertEquals(675, poster.getWidth());
        }
    }

    /** The default seed with ten goods on the first tab, all on one page. */
    static String tenGoods() throws Exception {
        // Reads the seed from disk, so this must run before StandIn.start receives the edited
        // text.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), "UTF-8")).getAsJsonObject();
        // A page size of 20 leaves room for all 12 rows the test expects on one page.
        seed.addProperty("pageSize", 20);
        JsonArray goods = seed.getAsJsonArray("goods");
        for (int i = 0; i < 10; i++) {
            // Each clone copies goods 0 and differs only in its id, 90 to 99, and its list type.
            JsonObject g = goods.get(0).deepCopy().getAsJsonObject();
            g.addProperty("goodsId", "9" + i);
            g.addProperty("listViewType", "1");
            goods.add(g);
        }
        return seed.toString();
    }

    @Test
    public void nineGoodsAtMostThenTheirSharePageGoesToWechat() throws Exception {
        StandIn.start(tenGoods());
        final OfficialRecommendActivity a = open();
        // 12 rows are expected: the ten clones plus the two seeded recommendations.
        assertTrue(StandIn.until(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 12, 10000));
        for (int i = 0; i < 10; i++) {
            // Scrolls so row i has a view holder before its check box is tapped.
            list(a).scrollToPosition(i);
            StandIn.until(() -> false, 100);
            row(a, i, R.id.tv_office_check).performClick();
        }
        StandIn.until(() -> false, 200);
        // The tenth pick is refused: the toast appears and the count stays at nine.
        assertEquals("一次最多只能分享9张哦", ShadowToast.getTextOfLatestToast());
        assertEquals("已选中（9）商品", ((TextView) a.findViewById(R.id.official_select_number)).getText().toString());

        StandIn.until(() -> false, 1100);
        // Share page, unlike share poster, first opens a dialog for the share title and text.
        a.findViewById(R.id.tv_office_share_web).performClick();
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof OfficialShareContentDialog, 5000));
        Dialog copy = ShadowDialog.getLatestDialog();
        assertEquals("官方推荐好物", ((TextView) copy.findViewById(R.id.et_web_share_title)).getText().toString());
        copy.findViewById(R.id.tv_web_share_enter).performClick();
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogShowMore && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Clears the recorded share, so the wait below can only see this click's share.
        ShareAction.lastShare = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_show_more_weixin).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 5000));
        UMWeb page = (UMWeb) ShareAction.lastShare.media;
        // The shared page points at the share API under the lk.server base.
        assertEquals(System.getProperty("lk.server") + "api/share.api", page.url);
        assertEquals("精选好物，限时优惠", page.description);
    }

    @Test
    public void fromMainsTabTwoGoodsPostersGoToWechat() throws Exception {
        final MainActivity main = StandIn.mainTab("tk-demo-2", "官方推荐"); // a member: the tab list with "官方推荐"
        final RecyclerView[] goods = new RecyclerView[1];
        assertTrue(StandIn.until(() -> {
            // Polls through main's fragment, because its view and list exist only once the tab's
            // page is built.
            View v = main.getOfficialRecommedFragment().getView();
            PullToRefreshRecyclerView p = v == null ? null : (PullToRefreshRecyclerView) v.findViewById(R.id.pull_recyclerView_office);
            goods[0] = p == null ? null : p.getRefreshableView();
            return goods[0] != null && goods[0].getAdapter() != null && goods[0].getAdapter().getItemCount() == 2;
        }, 10000));
        StandIn.until(() -> false, 300);
        // The fragment's root view holds the counter and share buttons that the activity holds in
        // its own layout.
        View page = main.getOfficialRecommedFragment().getView();
        for (int i = 0; i < 2; i++) {
            goods[0].scrollToPosition(i);
            StandIn.until(() -> false, 200);
            goods[0].findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_office_check).performClick();
        }
        assertEquals("已选中（2）商品", ((TextView) page.findViewById(R.id.official_select_number)).getText().toString());
        page.findViewById(R.id.tv_office_share_poster).performClick();
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogShowMore && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_show_more_weixin).performClick();
        final Intent[] sent = new Intent[1];
        // Skips started intents until the multi-send one arrives.
        assertTrue(StandIn.until(() -> (sent[0] = StandIn.nextStarted()) != null && Intent.ACTION_SEND_MULTIPLE.equals(sent[0].getAction()), 10000));
        assertEquals(2, sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
