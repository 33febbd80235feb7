/*
 * Checks the fixed MineFragment that MainActivity builds. The fragment is added over the content
 * view of a Main started as the operator, and its header is compared with the seed. Each row is
 * clicked and the next started screen is named. Last, an avatar click must fetch the WeChat name,
 * using an openid and token passed as system properties that tearDown clears.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fixed Mine page, as MainActivity offers it (getMineFragment), shown over Main's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        System.clearProperty("lk.standin.openid");
        System.clearProperty("lk.standin.access_token");
    }

    private static String nextScreen() {
        Intent i;
        while ((i = StandIn.nextStarted()) != null && StandIn.outside(i)) ;
        // Skips intents that StandIn.outside() flags and keeps only the last segment of the short
        // class name. A row that starts nothing makes i null, and this line then throws
        // NullPointerException.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theHeaderShowsTheUserItsRowsOpenTheirScreensAndTheAvatarTakesTheWeChatName() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        MainActivity main = StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        MineFragment mine = main.getMineFragment();
        // commitNow attaches the fragment synchronously so getView() below is not null;
        // android.R.id.content places it over Main's tabs.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = mine.getView().findViewById(R.id.tv_nickname);
        // Waits for the role text to show that the user data has loaded; only then are the
        // nickname and phone read. Here the phone is shown in full, not masked as on the dynamic
        // tab.
        assertTrue(StandIn.until(() -> "运营官".equals(((TextView) mine.getView().findViewById(R.id.tv_level_role)).getText().toString()), 5000));
        assertEquals("lin_tb", name.getText().toString());
        assertEquals("13800000001", ((TextView) mine.getView().findViewById(R.id.tv_phone_number)).getText().toString());
        while (StandIn.nextStarted() != null) ; // what the start itself opened

        // rows and screens are parallel arrays matched by index, so both must keep the same length
        // and order.
        int[] rows = {R.id.rv_item_myteam, R.id.rv_item_customerservice, R.id.rv_item_about, R.id.rv_item_rankinglist,
                R.id.rv_item_taobao_shoppingcart, R.id.rv_item_recommend, R.id.rv_item_videocourse, R.id.rv_item_joinproxy,
                R.id.lin_consumer_commission, R.id.rv_message};
        String[] screens = {"TeamActivity", "CustomerServiceActivity", "AboutActivity", "RankingActivity", "AlibaicWebViewActivity",
                "OfficialRecommendActivity", "VideoTutorialsActivity", "ApplyJoinProxyActivity", "ConsumerCommissionActivity",
                "NotificationMessageActivity"};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i], nextScreen());
        }

        // the avatar takes the WeChat account's picture and name (the auth stand-in signs in as wx-openid-1)
        System.setProperty("lk.standin.openid", "wx-openid-1");
        System.setProperty("lk.standin.access_token", "wx-token-1");
        // The properties are set before the click so the sign-in it starts can read them; the
        // nickname view then changes from lin_tb.
        mine.getView().findViewById(R.id.rciv_headimage).performClick();
        assertTrue(StandIn.until(() -> "小林".equals(name.getText().toString()), 10000));
    }
}
