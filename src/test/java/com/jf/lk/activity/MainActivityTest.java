/*
 * Robolectric tests of the main screen, run against a seed JSON file. They check the tab bar
 * against the seed's tab lists for each login role, clicks on guarded tabs while logged out, the
 * version-check dialog, the pop-up ad and the domain list. Each test first calls StandIn.start
 * with null or an edited seed string, usually logs in, and only then opens MainActivity through
 * open(). In every tab check the expected tab count is the seed list's size plus two, because the
 * first page is HomeFragment and the last is MineDynamicFragment. versionCheck keeps the activity
 * it opened in the static field checked, so tests can later ask whether it is finishing.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.myhome.yuan.lk_resources.MyUrl;
import com.jf.lk.fragment.FreeBillPlaceFragment;
import com.jf.lk.fragment.FriendsCircleFragment;
import com.jf.lk.fragment.GoodsListFragment;
import com.jf.lk.fragment.HomeFragment;
import com.jf.lk.fragment.JDSortGoodsListFragment;
import com.jf.lk.fragment.LiveFragment;
import com.jf.lk.fragment.MineDynamicFragment;
import com.jf.lk.fragment.NetwordBuyOrderFragment;
import com.jf.lk.fragment.NewcomersUpRoadFragment;
import com.jf.lk.fragment.OfficialReFragment;
import com.jf.lk.fragment.PddSortGoodsListFragment;
import com.jf.lk.fragment.DiscountSearchFragment;
import com.jf.lk.fragment.SortFragment;
import com.jf.lk.fragment.SuperWalletFragment;
import com.jf.lk.fragment.TaobaolineFragment;
import com.jf.lk.fragment.VideoTutorialsFragment;
import com.jf.lk.fragment.WPHSortGoodsListFragment;
import com.sdk.jf.core.modular.dialog.AdsDialog;
import com.sdk.jf.core.modular.dialog.UploadDialog;
import com.sdk.jf.core.modular.fragment.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** The main tabs as the server lists them, the version check and the pop-up ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The fragment each tab kind of the server's list opens. */
    private static final Map<Integer, Class<?>> KINDS = new HashMap<>();

    static {
        // The array holds flat pairs: a kind number, then its fragment class. Kinds not listed
        // here, such as 11, 15 or 20, map to null, so a seed tab of such a kind would fail the
        // assertSame below.
        Object[] k = {10, LiveFragment.class, 12, GoodsListFragment.class, 13, GoodsListFragment.class, 14, GoodsListFragment.class,
                16, OfficialReFragment.class, 17, GoodsListFragment.class, 18, GoodsListFragment.class, 19, SortFragment.class,
                21, DiscountSearchFragment.class, 22, TaobaolineFragment.class, 23, NetwordBuyOrderFragment.class, 24, SuperWalletFragment.class,
                25, NewcomersUpRoadFragment.class, 26, GoodsListFragment.class, 27, GoodsListFragment.class, 28, FreeBillPlaceFragment.class,
                29, VideoTutorialsFragment.class, 30, WebFragment.class, 32, FriendsCircleFragment.class, 33, PddSortGoodsListFragment.class,
                34, JDSortGoodsListFragment.class, 35, WPHSortGoodsListFragment.class};
        // The loop steps by two and casts each pair, so the array must have an even length and
        // alternate Integer and Class entries, or the casts throw.
        for (int i = 0; i < k.length; i += 2) KINDS.put((Integer) k[i], (Class<?>) k[i + 1]);
    }

    /**
     * Reads the seed from disk on every call, so a test can edit the returned object without
     * affecting later reads. The path is relative to the directory the tests run in.
     */
    private static JsonObject seed() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
    }

    /**
     * Callers must start the server and log in beforehand, because the tab list the screen builds
     * follows the logged-in role.
     */
    static MainActivity open() throws Exception {
        return StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
    }

    static ViewGroup tabs(MainActivity main) {
        return main.findViewById(R.id.tab_main_nav_tab);
    }

    /**
     * The isResumed check in everyTabShowsItsFragment only passes if getItem returns the instance
     * already attached to the pager rather than a new one.
     */
    static Fragment page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Clicks every tab and checks it shows the fragment its kind names, with its view built. */
    private static void everyTabShowsItsFragment(String list) throws Exception {
        // The role's list (list0 or list1) holds only the server-chosen middle tabs. Each entry's
        // viewType picks its fragment through KINDS, and its title labels the tab.
        JsonArray kinds = seed().getAsJsonObject("tabs").getAsJsonArray(list);
        MainActivity main = open();
        // Waits up to ten seconds for the server's tabs, counting the two fixed tabs at the ends;
        // a list of 6 entries must give 8 tabs.
        assertTrue(StandIn.until(() -> tabs(main).getChildCount() == kinds.size() + 2, 10000));
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < kinds.size() + 2; i++) {
            tabs(main).getChildAt(i).performClick();
            // The condition never holds, so the call is used only for its 200 ms limit, letting
            // the click's page change and the fragment lifecycle settle.
            StandIn.until(() -> false, 200);
            assertEquals(i, pager.getCurrentItem());
            Fragment f = page(main, i);
            // Index 0 is home and index size + 1 is mine; any index between maps to list entry i -
            // 1. With 6 entries, tab 3 reads entry 2.
            Class<?> want = i == 0 ? HomeFragment.class : i == kinds.size() + 1 ? MineDynamicFragment.class
                    : KINDS.get(kinds.get(i - 1).getAsJsonObject().get("viewType").getAsInt());
            assertSame(want, f.getClass());
            // The class name is the failure message, so a failing run names the fragment that is
            // not resumed or has no view.
            assertTrue(want.getSimpleName(), f.isResumed() && f.getView() != null);
            // Only the server's tabs carry a title in the seed, so the two fixed tabs are not
            // checked for text.
            if (i > 0 && i <= kinds.size()) {
                TextView title = tabs(main).getChildAt(i).findViewById(R.id.main_tab_item_text);
                assertEquals(kinds.get(i - 1).getAsJsonObject().get("title").getAsString(), title.getText().toString());
            }
        }
        // No tab click may have closed the main screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aMemberGetsTheMembersTabsAndEachShowsItsFragment() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-3"); // role 1
        everyTabShowsItsFragment("list1");
    }

    @Test
    public void aConsumerGetsTheConsumersTabsAndEachShowsItsFragment() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-2"); // role 0
        everyTabShowsItsFragment("list0");
    }

    @Test
    public void loggedOutTheMineAndOrderTabsAskForLogin() throws Exception {
        StandIn.start(null);
        MainActivity main = open();
        // A logged-out user gets list0, so n is its size plus the two fixed tabs, and n - 1 is the
        // mine tab.
        int n = seed().getAsJsonObject("tabs").getAsJsonArray("list0").size() + 2; // logged out: the consumers' tabs
        assertTrue(StandIn.until(() -> tabs(main).getChildCount() == n, 10000));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Shows tab 1 first, so there is a known page to return to after each refused click.
        tabs(main).getChildAt(1).performClick();
        tabs(main).getChildAt(n - 1).performClick(); // 我的
        // A guarded tab starts the login screen instead of switching pages.
        assertEquals(LoginActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem()); // back on the tab shown before
        // Index 6 is the order tab only for list0's current ordering in the seed; reordering that
        // list moves it.
        tabs(main).getChildAt(6).performClick(); // 网购订单
        assertEquals(LoginActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Set by each versionCheck call and replaced by the next one, so finishing checks refer only
     * to the latest launch.
     */
    private static MainActivity checked;

    /** Main started with the server's version answer; the update dialog it shows, or null. */
    private static UploadDialog versionCheck(int force, String latest) throws Exception {
        JsonObject seed = seed();
        // upgradeForce 1 marks the update as forced and 0 as optional. lastest is the version
        // offered; the key name has to match the one the app reads.
        seed.getAsJsonObject("vcheck").addProperty("upgradeForce", force);
        seed.getAsJsonObject("vcheck").addProperty("lastest", latest);
        seed.getAsJsonObject("ads").add("activityList", new JsonArray()); // no pop-up ad over it
        StandIn.start(seed.toString());
        StandIn.login("tk-demo-1");
        // Clears the dialogs recorded by earlier calls, so the search below sees only this
        // launch's dialogs.
        ShadowDialog.reset();
        checked = open();
        // A fixed 1.5 s pause, because when no dialog appears there is no condition to wait for.
        StandIn.until(() -> false, 1500);
        // Returns the first UploadDialog still on screen; any dismissed one is skipped by the
        // isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UploadDialog && d.isShowing()) return (UploadDialog) d;
        return null;
    }

    @Test
    public void aForcedUpdateClosesMainWhenRefusedAnOptionalOneDoesNot() throws Exception {
        assertNull(versionCheck(0, "1.0.0")); // the installed version

        UploadDialog optional = versionCheck(0, "1.0.1");
        assertNotNull(optional);
        // Cancelling an optional update only dismisses the dialog.
        optional.findViewById(R.id.btn_cancel).performClick();
        assertFalse(optional.isShowing());
        assertFalse(checked.isFinishing());

        UploadDialog forced = versionCheck(1, "1.0.0"); // forced even when not newer
        assertNotNull(forced);
        // versionCheck sets only the force flag and the version, so this text comes from the
        // seed's own vcheck entry.
        assertTrue(((TextView) forced.findViewById(R.id.tv_context)).getText().toString().contains("修复已知问题"));
        forced.findViewById(R.id.btn_cancel).performClick();
        // Refusing a forced update finishes the main screen.
        assertTrue(checked.isFinishing());
    }

    @Test
    public void theUpdateWaitsForTheStorageAnswerAndStartsWhenAllowed() throws Exception {
        UploadDialog update = versionCheck(0, "1.0.1");
        // Storage starts out denied, so tapping update must request permission rather than start
        // the download.
        org.robolectric.Shadows.shadowOf(StandIn.app()).denyPermissions(com.sdk.jf.core.tool.APKPermission.PERMISSIONS_STORAGE);
        update.findViewById(R.id.btn_upload).performClick();
        StandIn.until(() -> false, 500);
        // No AlertDialog of the app's own may be showing while the permission request is pending.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.AlertDialog && d.isShowing())); // only the system asks
        org.robolectric.Shadows.shadowOf(StandIn.app()).grantPermissions(com.sdk.jf.core.tool.APKPermission.PERMISSIONS_STORAGE);
        // 0 equals PackageManager.PERMISSION_GRANTED, one value per requested permission. Request
        // code 1 is the code this handler is expected to accept.
        checked.onRequestPermissionsResult(1, com.sdk.jf.core.tool.APKPermission.PERMISSIONS_STORAGE, new int[]{0, 0}); // the user allows it
        assertFalse(update.isShowing());
        Intent started;
        while ((started = org.robolectric.Shadows.shadowOf(StandIn.app()).getNextStartedService()) != null && !started.getComponent().getClassName().endsWith("DownLoadService")) ;
        // Null here means no download service was started after the grant.
        assertNotNull(started);
    }

    @Test
    public void thePopUpAdOpensItsGoods() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        ShadowDialog.reset();
        MainActivity main = open();
        // Unlike versionCheck, this test leaves the seed's ads list in place, so the ad dialog
        // appears.
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof AdsDialog, 5000));
        AdsDialog ad = (AdsDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Tapping the image dismisses the ad and opens the goods it advertises.
        ad.findViewById(R.id.iv_advertising).performClick();
        assertFalse(ad.isShowing());
        Intent goods;
        while (StandIn.outside(goods = StandIn.nextStarted())) ; // past the permission requests
        // Resolving through the package manager lets an implicit intent pass too. The id and name
        // are those of the ad's goods in the seed.
        assertEquals(DetailsPageActivity.class.getName(), StandIn.app().getPackageManager().resolveActivity(goods, 0).activityInfo.name);
        assertEquals("2", goods.getStringExtra("goodId"));
        assertEquals("无线蓝牙耳机降噪", goods.getStringExtra("name"));
    }

    @Test
    public void theServersDomainListReplacesTheAddressesItNames() throws Exception {
        JsonObject seed = seed();
        // Type 8 carries a ${base} placeholder, which the check below expects to become the
        // lk.server property. Type 3 names a non-http address, which must leave API_URL unchanged.
        seed.add("domains", JsonParser.parseString("{\"list\": [{\"type\": 8, \"domain\": \"${base}cdn/\"}, {\"type\": 3, \"domain\": \"ftp://elsewhere/\"}]}"));
        StandIn.start(seed.toString());
        // MyUrl's fields are static and outlive the test, so IMG_URL is saved here and restored in
        // finally. API_URL is expected to stay unchanged, so it is not restored.
        String img = MyUrl.IMG_URL, api = MyUrl.API_URL;
        try {
            open();
            assertTrue(StandIn.until(() -> MyUrl.IMG_URL.equals(System.getProperty("lk.server") + "cdn/"), 5000));
            assertEquals(api, MyUrl.API_URL); // not an http address: kept
        } finally {
            MyUrl.IMG_URL = img;
        }
    }
}
