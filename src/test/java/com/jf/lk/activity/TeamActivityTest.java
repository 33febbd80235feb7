/*
 * Exercises the team screens against the local server: the member list, nickname search, starting
 * an RongIM chat, team earnings, the operator team and the ranking. A second test edits seed.json
 * as text before starting the server, sets a stored push flag, and checks that a chat with that
 * member is refused and that the chat list opens only on the first visit. Small helpers find views
 * by their text, tap the nearest clickable ancestor and compare the latest toast.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.tool.im.ConversationActivity;
import com.sdk.jf.core.tool.im.ConversationListActivity;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import io.rong.imkit.RongIM;

/** The team (members, search, chat), its earnings, the operator team and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    /**
     * Only matches that are shown count, so rows or pages hidden from view do not make a text
     * appear present.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /**
     * This taps the first match, shown or not, climbing to a clickable ancestor; it throws if
     * nothing matches.
     */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static boolean toast(String text) {
        // When no toast has been shown, the latest text is null, so the comparison is false rather
        // than throwing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static TeamActivity team() throws Exception {
        // as the mine page's "我的团队" module starts it
        return StandIn.launch(new Intent(StandIn.app(), TeamActivity.class).putExtra("title", "我的团队"));
    }

    @Test
    public void membersSearchAndChatThenEarningsOperatorsAndRanking() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        TeamActivity team = team();
        View root = team.getWindow().getDecorView();
        // The pull-to-refresh widget wraps the list, and getRefreshableView returns the inner
        // RecyclerView whose adapter is counted.
        RecyclerView rows = ((PullToRefreshRecyclerView) team.findViewById(R.id.lk_level_recycler)).getRefreshableView();
        assertTrue(StandIn.until(() -> rows.getAdapter().getItemCount() == 2, 8000));
        assertTrue(shows(root, "会员小王") && shows(root, "代理小张") && shows(root, "小林"));
        assertEquals("3位", ((TextView) team.findViewById(R.id.lk_level_customer)).getText().toString());

        // search: an empty name is refused, a name narrows the list, an unknown one is reported
        EditText name = team.findViewById(R.id.edt_activationcode_input);
        View search = team.findViewById(R.id.tv_activationcode_btn);
        search.performClick();
        // The toast appears with an empty name, and the list is left as it was.
        assertTrue(StandIn.until(() -> toast("请输入好友昵称"), 3000));
        name.setText("小张");
        StandIn.until(() -> false, 1000); // one tap a second
        search.performClick();
        // Searching "小张" leaves a single row.
        assertTrue(StandIn.until(() -> rows.getAdapter().getItemCount() == 1, 5000));
        assertTrue(shows(root, "代理小张") && !shows(root, "会员小王"));

        // chat with the member through the Rong stand-in, and the chat list from the title bar
        rows.getChildAt(0).findViewById(R.id.iv_team_chat).performClick();
        Intent chat = StandIn.nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is given as the targetId query parameter of the intent's Uri.
        assertEquals("im3", chat.getData().getQueryParameter("targetId"));
        Activity conversation = StandIn.launch(chat);
        assertTrue(shows(conversation.getWindow().getDecorView(), "代理小张"));
        assertEquals("im1", RongIM.getInstance().currentUserInfo.userId);
        tap(root, "聊天记录");
        // The title bar's "聊天记录" starts the conversation list, which follow picks up.
        Activity list = StandIn.follow(3000);
        assertTrue(list instanceof ConversationListActivity);

        // earnings (from the wallet), operators (mine module) and the ranking (today, seven days)
        Activity earning = StandIn.launch(new Intent(StandIn.app(), TeamEarningActivity.class));
        assertTrue(StandIn.until(() -> shows(earning.getWindow().getDecorView(), "奖励：¥ 8.0"), 8000));
        assertTrue(shows(earning.getWindow().getDecorView(), "138****0002"));
        Activity operators = StandIn.launch(new Intent(StandIn.app(), OperatorTeamActivity.class).putExtra("title", "运营商团队"));
        assertTrue(StandIn.until(() -> shows(operators.getWindow().getDecorView(), "代理小李"), 8000));
        assertEquals("A级运营商2位", ((TextView) operators.findViewById(R.id.tv_a_operator)).getText().toString());
        TextView b = operators.findViewById(R.id.tv_b_operator);
        // The B-level count fills in separately, so it is polled on its own; contentEquals
        // compares it with the CharSequence from getText.
        assertTrue(StandIn.until(() -> "B级运营商1位".contentEquals(b.getText()), 5000));
        // The ranking screen is opened by an action string, so it resolves through the manifest's
        // intent filter.
        Activity ranking = StandIn.launch(new Intent("com.action.lk.rankingactivity").putExtra("title", "排行榜"));
        View board = ranking.getWindow().getDecorView();
        assertTrue(StandIn.until(() -> shows(board, "收益:¥ 8.00") && shows(board, "320.00") && shows(board, "2100.00"), 8000));
        ranking.findViewById(R.id.tv_sevendays_list_tab).performClick();
        // The seven-day tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.ranking_viewpager)).getCurrentItem());
    }

    @Test
    public void chatNeedsBothSidesOnlineAndAPushOpensTheChatListOnce() throws Exception {
        // An exact-text replace blanks im3's rcImToken; if seed.json is spaced differently, the
        // replace changes nothing.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"imUserId\": \"im3\", \"rcImToken\": \"rc-token-3\"}", "\"imUserId\": \"im3\", \"rcImToken\": \"\"}");
        StandIn.start(seed);
        StandIn.login("tk-demo-1");
        // The flag is stored in rongPush.spf before the team screen opens, so opening the screen
        // reads it.
        new SharedPreferencesUtil(StandIn.app(), "rongPush.spf").setBoolean("openIm", true);
        TeamActivity team = team();
        // With the flag set, opening the team screen starts the conversation list at once.
        assertEquals(ConversationListActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        RecyclerView rows = ((PullToRefreshRecyclerView) team.findViewById(R.id.lk_level_recycler)).getRefreshableView();
        // Counts laid-out rows rather than adapter items, so getChildAt(1) below exists.
        assertTrue(StandIn.until(() -> rows.getChildCount() == 2, 8000));
        rows.getChildAt(1).findViewById(R.id.iv_team_chat).performClick();
        assertTrue(StandIn.until(() -> toast("对方不在线，请稍后再试"), 3000));
        // No chat screen is started after the refusal.
        assertNull(StandIn.nextStarted());

        team(); // the push's flag was used up
        StandIn.until(() -> false, 500);
        // The second visit starts no screen at all.
        assertNull(StandIn.nextStarted());
    }
}
