/*
 * Drives the Mine tab of MainActivity as a signed-in user and checks it against the seed file.
 * modules() reads the titles and kinds of one role's module list from stubs/server/seed.json, and
 * mineTab() launches Main and selects its last tab. The operator test taps each module in seed
 * order and compares the next started screen with SCREENS; nextScreen() finds that screen and
 * screenOf() names it. The intent left over from startup must be drained first, so that each read
 * sees the tap's screen. The consumer test only checks which titles are shown and which are
 * absent.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The Mine tab: the user header and each module of the server's list for the user's role. */
@RunWith(RobolectricTestRunner.class)
public class MineDynamicFragmentTest {
    /** The screen each module kind opens (61, the Taobao cart, opens in the trade SDK's page). */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Flat pairs of kind, then the screen's simple class name; the loop below steps by two, so
        // the array must keep an even length. Kinds 58 and 59 both map to NewWalletActivity, and
        // kind 61 has no entry.
        String[] s = {"21", "OperatorTeamActivity", "22", "OperatorTeamIncomeActivity", "23", "WebViewActivity", "50", "TeamActivity",
                "51", "ShareMoneyMailPosterActivity", "52", "ApplyJoinProxyActivity", "53", "RankingActivity", "54", "CustomerServiceActivity",
                "55", "RuleDescriptionActivity", "56", "AboutActivity", "58", "NewWalletActivity", "59", "NewWalletActivity",
                "60", "ConsumerCommissionActivity", "62", "QRPostersActivity", "63", "VideoTutorialsActivity", "64", "NewsUserMsgActivity",
                "65", "OfficialRecommendActivity", "66", "FreeBillPlaceActivity", "67", "MyFreeBillActivity", "68", "FriendsCircleActivity",
                "69", "PddSortGoodsListActivity"};
        for (int i = 0; i < s.length; i += 2) SCREENS.put(s[i], s[i + 1]);
    }

    /** The seed's modules of one role's list, title to kind, in order. */
    private static Map<String, String> modules(String list) throws Exception {
        // The seed is read again on each call, from a path relative to the working directory, so
        // the tests must run where stubs/server exists.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        Map<String, String> m = new LinkedHashMap<>();
        // The path is mine.<list>.list; each block may hold modules under cateInfoList,
        // cateInfoList1, both or neither.
        for (JsonElement block : seed.getAsJsonObject("mine").getAsJsonObject(list).getAsJsonArray("list")) {
            for (String key : new String[]{"cateInfoList", "cateInfoList1"}) {
                if (!block.getAsJsonObject().has(key)) continue;
                for (JsonElement item : block.getAsJsonObject().getAsJsonArray(key)) {
                    // LinkedHashMap keeps the seed's order. A title that repeats keeps its first
                    // position but takes the later kind, so each title is tapped only once.
                    m.put(item.getAsJsonObject().get("title").getAsString(), item.getAsJsonObject().get("listViewType").getAsString());
                }
            }
        }
        return m;
    }

    /** Main started for a stored user, on its Mine tab. */
    private static MineDynamicFragment mineTab(String token) throws Exception {
        // The order matters: start, then login with the token, then launch. tk-demo-1 is the
        // operator and tk-demo-2 the consumer in the tests below.
        StandIn.start(null);
        StandIn.login(token);
        MainActivity main = StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        ViewGroup tabs = main.findViewById(R.id.tab_main_nav_tab);
        // Waits up to 10 seconds for more than two tabs, then clicks the last child, which holds
        // the Mine tab.
        assertTrue(StandIn.until(() -> tabs.getChildCount() > 2, 10000));
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The condition never holds, so until() only pauses for 300 ms to let the tab switch
        // settle before the fragment is looked up.
        StandIn.until(() -> false, 300);
        // get() throws NoSuchElementException if no MineDynamicFragment has been added.
        return (MineDynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineDynamicFragment).findFirst().get();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring
     * case. Only a match that is actually shown is returned, so copies in hidden views are
     * skipped; the result is null when none is shown.
     */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return v;
        return null;
    }

    /** The control a tap on this text reaches. */
    private static View tapTarget(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Climbs from the text's view to the first ancestor that has a click listener, since the
        // text itself is often not the clickable control. If no ancestor has one, the climb fails
        // at the top of the hierarchy.
        return v;
    }

    private static Intent nextScreen() {
        // Skips every started intent that StandIn.outside() flags and returns the first other one,
        // or null when none is left.
        Intent i;
        while ((i = StandIn.nextStarted()) != null && StandIn.outside(i)) ;
        return i;
    }

    private static String screenOf(Intent i) {
        // An explicit intent names its class directly; an implicit one is resolved through the
        // package manager, which gives null and so a NullPointerException when nothing matches.
        String name = i.getComponent() != null ? i.getComponent().getClassName()
                : StandIn.app().getPackageManager().resolveActivity(i, 0).activityInfo.name;
        // Keeps the simple name to compare with SCREENS; for example,
        // com.jf.lk.activity.TeamActivity becomes TeamActivity.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void theOperatorSeesItsHeaderAndEveryModuleOpensItsScreen() throws Exception {
        MineDynamicFragment mine = mineTab("tk-demo-1");
        Map<String, String> modules = modules("list2");
        View root = mine.getView();
        // lin_tb is the header's name, and the company page module appears only in the operator's
        // list, so seeing both means the header and the modules have loaded.
        assertTrue(StandIn.until(() -> shown(root, "lin_tb") != null && shown(root, "公司介绍") != null, 10000));
        assertTrue(shown(root, "138****0001") != null && shown(root, "运营官") != null); // name (its Taobao account), phone, role
        nextScreen(); // what the start itself opened

        for (Map.Entry<String, String> m : modules.entrySet()) {
            tapTarget(shown(root, m.getKey())).performClick();
            Intent next = nextScreen();
            // For kind 61 only the intent is consumed; no screen is checked.
            if (m.getValue().equals("61")) continue;
            // The module title is the failure message; for example, a kind 50 module must open
            // TeamActivity.
            assertEquals(m.getKey(), SCREENS.get(m.getValue()), screenOf(next));
            // Kind 23 is a web page and is checked by its url extra. Every other screen must
            // receive the module title as its title extra.
            if (m.getValue().equals("23")) assertTrue(next.getStringExtra("url").endsWith("api/page/company.html"));
            else assertEquals(m.getKey(), next.getStringExtra("title"));
            // Each screen is really launched and given 300 ms; isFinishing() staying false shows
            // it did not close itself on this data.
            Activity screen = StandIn.launch(next);
            StandIn.until(() -> false, 300);
            assertFalse(m.getKey(), screen.isFinishing());
        }

        tapTarget(shown(root, "lin_tb")).performClick(); // the header opens the profile
        assertEquals("SetActivity", screenOf(nextScreen()));
    }

    @Test
    public void aConsumerGetsTheConsumersModules() throws Exception {
        View root = mineTab("tk-demo-2").getView();
        assertTrue(StandIn.until(() -> shown(root, "138****0002") != null && shown(root, "邀请好友") != null, 10000));
        assertTrue(shown(root, "Do Setting") != null && shown(root, "会员") != null); // no name set yet
        for (String title : modules("list0").keySet()) assertTrue(title, shown(root, title) != null);
        // Modules from the operator's list2, such as the team and company modules, must not appear
        // in the consumer's list0 page.
        assertEquals(null, shown(root, "我的团队")); // members and operators only
        assertEquals(null, shown(root, "公司介绍"));
    }
}
