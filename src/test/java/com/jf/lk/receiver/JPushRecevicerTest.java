/*
 * Tests that a JPush "notification received" broadcast, delivered to the app's own receivers,
 * posts a notification whose tap opens the screen chosen by the payload's type, and that Rong
 * click and registration-id broadcasts are handled. push() sends the broadcast, polls the
 * Robolectric NotificationManager shadow for the notification with that id, and returns the intent
 * wrapped in its content PendingIntent. target() reduces that intent to a class name for
 * comparison. Each test runs logged out unless it calls StandIn.login, and with
 * MainActivity.isStart at 1. That static flag decides whether a tap targets its screen directly or
 * goes through MainActivity first.
 */
package com.jf.lk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.GoodsListActivity;
import com.jf.lk.activity.LoginActivity;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.NotificationMessageActivity;
import com.jf.lk.activity.SearchContentActivity;
import com.jf.lk.activity.TeamActivity;
import com.sdk.jf.core.modular.activity.webview.WebViewFromIDActivity;
import com.sdk.jf.core.tool.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Pushes of JPush and Rong reach the app's receivers through the manifest and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class JPushRecevicerTest {

    @Before
    public void setUp() {
        // Runs before every test, so a test that never calls StandIn.login runs logged out;
        // aPushWhileLoggedOutLeadsToLogin depends on that.
        StandIn.start(null);
        // Set here because the field is static and two tests set it to 0; without this reset,
        // later tests would see taps routed through MainActivity.
        MainActivity.isStart = 1; // the app is running
    }

    private static NotificationManager notifications() {
        return (NotificationManager) StandIn.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** JPush's broadcast of a received notification; returns the screen its tap opens. */
    private static Intent push(int id, String extra) throws Exception {
        // setPackage keeps the broadcast to this app's receivers. The id is also the key find(id)
        // looks up, so ids must differ within a test. Otherwise an earlier notification with the
        // same id would satisfy the wait before this one is posted. The loop below uses ids 10 to
        // 22, clear of 1 to 7.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(StandIn.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "LK")
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        StandIn.app().sendBroadcast(push);
        // The receiver may post after sendBroadcast returns, so this polls for up to 5000 ms and
        // fails the test if nothing is posted.
        assertTrue(StandIn.until(() -> find(id) != null, 5000));
        // Reads the saved intent rather than sending the PendingIntent, so a test can check where
        // a tap would go without starting anything.
        return shadowOf(find(id).contentIntent).getSavedIntent();
    }

    private static Notification find(int id) {
        return shadowOf(notifications()).getNotification(id);
    }

    private static String target(Intent intent) {
        // Compares by class name string, so screens this test does not import, such as
        // LiveActivity, can still be checked by name.
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachKnownPushTypeOpensItsScreen() throws Exception {
        // Without a login, the same push would target LoginActivity instead.
        StandIn.login("tk-demo-1");
        // Type 1 goes to the web view, and its content travels as "url" inside the "push_data"
        // bundle.
        Intent message = push(1, "{\"type\":\"1\",\"content\":\"http://127.0.0.1/a.html\"}");
        assertEquals(WebViewFromIDActivity.class.getName(), target(message));
        assertEquals("http://127.0.0.1/a.html", message.getBundleExtra("push_data").getString("url"));
        assertEquals(NotificationMessageActivity.class.getName(), target(push(2, "{\"type\":\"2\",\"content\":\"\"}")));
        // Type 5 carries its content as "goodsId" in "push_data".
        Intent goods = push(3, "{\"type\":\"5\",\"content\":\"1\"}");
        assertEquals(DetailsPageActivity.class.getName(), target(goods));
        assertEquals("1", goods.getBundleExtra("push_data").getString("goodsId"));
        // For type 7 the content is empty, yet the list intent gets "goods/list4.api" as "url", so
        // that address comes from the type and not from the content.
        Intent list = push(4, "{\"type\":\"7\",\"content\":\"\"}");
        assertEquals(GoodsListActivity.class.getName(), target(list));
        assertEquals("goods/list4.api", list.getStringExtra("url"));
        // the other list types, the live room, the appointment notice, free bill, team and forecast
        String[][] others = {{"9", "GoodsListActivity"}, {"12", "GoodsListActivity"}, {"13", "GoodsListActivity"},
                {"14", "GoodsListActivity"}, {"15", "GoodsListActivity"}, {"16", "GoodsListActivity"}, {"3", "LiveActivity"},
                {"10", "LiveActivity"}, {"11", "NewsUserMsgActivity"}, {"20", "FreeBillDetailActivity"},
                {"21", "TeamActivity"}, {"22", "TaobaoForecastActivity"}, {"4", "MainActivity"}};
        // Row i sends type others[i][0] with content "3" under id 10 + i, for ids 10 to 22. The
        // type is the assertion message, so a failure names the type that routed wrongly.
        for (int i = 0; i < others.length; i++) {
            assertEquals(others[i][0], "com.jf.lk.activity." + others[i][1],
                    target(push(10 + i, "{\"type\":\"" + others[i][0] + "\",\"content\":\"3\"}")));
        }
        // a type it does not know, and a payload that is not JSON, open the main screen
        assertEquals(MainActivity.class.getName(), target(push(5, "{\"type\":\"99\",\"content\":\"\"}")));
        // A payload that does not parse as JSON falls back to the same screen as the unknown type
        // 99.
        assertEquals(MainActivity.class.getName(), target(push(6, "not json")));
        // the tap opens the message page itself
        Activity opened = StandIn.launch(push(7, "{\"type\":\"2\",\"content\":\"\"}"));
        assertTrue(opened instanceof NotificationMessageActivity);
    }

    @Test
    public void aPushWhileLoggedOutLeadsToLogin() throws Exception {
        // No login in this test, so even a goods push (type 5) targets login.
        assertEquals(LoginActivity.class.getName(), target(push(1, "{\"type\":\"5\",\"content\":\"1\"}")));
    }

    @Test
    public void aPushTappedBeforeTheAppRanOpensMainThenItsScreen() throws Exception {
        StandIn.login("tk-demo-1");
        // With the flag at 0 the tap first targets MainActivity. Launching it must then start the
        // details screen with goodsId "2" carried through.
        MainActivity.isStart = 0;
        Intent tap = push(1, "{\"type\":\"5\",\"content\":\"2\"}");
        assertEquals(MainActivity.class.getName(), target(tap));
        StandIn.launch(tap);
        Intent next = StandIn.nextStarted();
        assertEquals(DetailsPageActivity.class.getName(), target(next));
        assertEquals("2", next.getBundleExtra("push_data").getString("goodsId"));
    }

    @Test
    public void aPushTappedWhileMainRunsReachesItsNewIntent() throws Exception {
        StandIn.login("tk-demo-1");
        // Sets up a live MainActivity, waits a second (until with a false condition only waits),
        // then drains every intent it started. That way nextStarted below can only return what
        // newIntent causes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until(() -> false, 1000);
        while (StandIn.nextStarted() != null) { }
        // The push is built with the flag at 0 so its tap targets MainActivity. The flag is set
        // back to 1 before the intent reaches the running activity through newIntent.
        MainActivity.isStart = 0;
        Intent tap = push(1, "{\"type\":\"2\",\"content\":\"\"}");
        MainActivity.isStart = 1; // main runs by the time the notification is tapped
        main.newIntent(tap);
        assertEquals(NotificationMessageActivity.class.getName(), target(StandIn.nextStarted()));
    }

    @Test
    public void aRongChatPushOpensMainWhoseMinePageLeadsToTheTeamChat() throws Exception {
        StandIn.login("tk-demo-1");
        // The Rong click broadcast names a targetId; it must bring up MainActivity, which then
        // starts TeamActivity with "openIm" true.
        StandIn.app().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED")
                .setPackage(StandIn.app().getPackageName()).putExtra("targetId", "im3"));
        assertTrue(StandIn.follow(5000) instanceof MainActivity);
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        final Intent[] team = new Intent[1];
        assertTrue(StandIn.until(() -> (team[0] = StandIn.nextStarted()) != null, 10000));
        assertEquals(TeamActivity.class.getName(), target(team[0]));
        assertTrue(team[0].getBooleanExtra("openIm", false));
    }

    @Test
    public void theRegistrationIdIsKeptForTheLogin() throws Exception {
        // The registration id must end up where UserUtil.getJPushNumer reads it; the wait allows
        // for asynchronous handling.
        StandIn.app().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(StandIn.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-123"));
        assertTrue(StandIn.until(() -> "reg-123".equals(new UserUtil(StandIn.app()).getJPushNumer()), 5000));

        // a goods code copied elsewhere is offered on the next screen; the id stays as it was
        StandIn.login("tk-demo-1");
        ((ClipboardManager) StandIn.app().getSystemService(Context.CLIPBOARD_SERVICE)).setText("快来看 ￥LK0002￥ 这个");
        StandIn.launch(new Intent(StandIn.app(), SearchContentActivity.class));
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_command_content) != null, 5000));
        assertEquals("reg-123", new UserUtil(StandIn.app()).getJPushNumer());
    }

    @Test
    public void anAnchorPushCarriesItsGoodsIdToTheLivePage() throws Exception {
        StandIn.login("tk-demo-1");
        // The anchor push (type 3) takes its content "2" as goodsId, like type 5 does for the
        // details page.
        Intent live = push(1, "{\"type\":\"3\",\"content\":\"2\"}");
        assertEquals("com.jf.lk.activity.LiveActivity", target(live));
        assertEquals("2", live.getBundleExtra("push_data").getString("goodsId"));
    }
}
