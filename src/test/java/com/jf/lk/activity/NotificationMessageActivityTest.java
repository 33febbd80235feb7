/*
 * Robolectric tests of the message screens against the default seed. setUp logs every test in as
 * tk-demo-1, and a test that needs another role logs in again. hasText searches a window for a
 * string, and count treats a list without an adapter as empty, so polling can start before data
 * arrives. The tests cover the reward and system lists, opening an unread system message, an id
 * the server does not know, and the newcomers' messages both as their own screen and as a main
 * tab.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.activity.webview.WebViewFromIDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The messages screen (reward and system messages), a message opened, the newcomers' messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
    }

    static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches on text content without regard to case, and only within this
        // activity's decor view, so text inside a dialog window is not found.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static int count(RecyclerView list) {
        // A missing adapter counts as zero, so until conditions can be polled before the lists are
        // set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void messagesAreListedAndAnUnreadOneOpensMarkedRead() throws Exception {
        // the Mine page's message icon
        NotificationMessageActivity messages = StandIn.launch(new Intent(StandIn.app(), NotificationMessageActivity.class));
        RecyclerView rewards = messages.findViewById(R.id.lk_reward_recycler);
        RecyclerView system = messages.findViewById(R.id.lk_sysmessage_recycler);
        // These counts are what the default seed gives this user.
        assertTrue(StandIn.until(() -> count(rewards) == 2 && count(system) == 3, 10000));
        assertTrue(StandIn.until(() -> hasText(messages, "好友小张升级代理，您获得奖励20.00元"), 3000));

        // an unread one: marked read by the server, then opened with its own title and text
        system.findViewHolderForAdapterPosition(0).itemView.performClick();
        // follow takes the next started activity, waiting up to ten seconds. The push_data bundle
        // carries the message fields.
        WebViewFromIDActivity page = StandIn.follow(10000);
        assertEquals("系统升级通知", page.getIntent().getBundleExtra("push_data").getString("title"));
        WebView web = page.findViewById(R.id.from_id_webview);
        assertTrue(StandIn.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
        // The message body is loaded into the WebView as data with a base URL, not fetched from a
        // URL.
        assertEquals("系统将于今晚22:00升级。", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Once the read mark goes through, the unread dot on row 0 becomes INVISIBLE, not GONE.
        assertTrue(StandIn.until(() -> system.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_sys_msg_redcount).getVisibility() == View.INVISIBLE, 3000));
    }

    @Test
    public void aMessageTheServerDoesNotKnowShowsItsAnswer() throws Exception {
        Intent intent = new Intent(StandIn.app(), WebViewFromIDActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        // An id for which the seed has no message; the server's answer is expected as a toast.
        bundle.putString("id", "999");
        intent.putExtra("push_data", bundle);
        StandIn.launch(intent);
        assertTrue(StandIn.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void newcomersMessagesFollowTheBannerAndOpenTheirPage() throws Exception {
        // the Mine page's newcomers module
        Intent intent = new Intent(StandIn.app(), NewsUserMsgActivity.class).putExtra("title", "新手上路");
        NewsUserMsgActivity news = StandIn.launch(intent);
        RecyclerView list = ((com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView)
                news.findViewById(R.id.lk_news_user_refresh)).getRefreshableView();
        assertTrue(StandIn.until(() -> count(list) == 3, 10000));
        assertTrue(hasText(news, "如何分享赚钱"));
        // Position 2 is the third entry, whose title was found on the list above.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = StandIn.nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("如何分享赚钱", opened.getStringExtra("title"));
        // Only the end of the path is checked, because the host follows the server base of the
        // test run.
        assertTrue(opened.getStringExtra("url").endsWith("/api/page/newuser22.html"));
    }

    @Test
    public void theNewcomersTabOfMainListsThemToo() throws Exception {
        // Logs in again on top of setUp's login, to get the member tab list.
        StandIn.login("tk-demo-2"); // a member: the server's tabs for members hold 新手上路
        MainActivity main = StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        assertTrue(StandIn.until(() -> hasText(main, "新手上路"), 10000));
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "新手上路", View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        RecyclerView list = ((com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView)
                main.findViewById(R.id.newcome_pullToRefreshView)).getRefreshableView();
        assertTrue(StandIn.until(() -> count(list) == 3, 10000));
    }
}
