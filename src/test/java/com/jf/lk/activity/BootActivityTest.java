/*
 * Launches BootActivity through the package's launcher intent and follows where it leads under
 * different stored state. guideSeen writes the first-run flag, so the one test that skips it
 * starts on the guide pages; StandIn.login stores a user, so the start ends in MainActivity
 * instead of LoginActivity. After a first visit, Main has cached the server's start ad, which the
 * next launch shows with a skip countdown.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @Before
    public void setUp() {
        // Every test gets a server with the default seed.
        StandIn.start(null);
    }

    private static void guideSeen() {
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    private static BootActivity launch() throws Exception {
        // The intent comes from the package manager, so these tests follow whatever the manifest
        // marks as the launcher.
        Intent launcher = StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName());
        return StandIn.launch(launcher);
    }

    private static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the decor view whose text contains the given text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void loggedOutStartEndsInLogin() throws Exception {
        guideSeen();
        launch();
        assertTrue(StandIn.follow(10000) instanceof LoginActivity);
    }

    @Test
    public void storedLoginEndsInMainWithTheServersTabsThenShowsTheCachedAdCountdown() throws Exception {
        guideSeen();
        StandIn.login("tk-demo-1");
        launch();
        final Activity main = StandIn.follow(10000);
        assertTrue(main instanceof MainActivity);
        // the tab list comes from the stand-in
        assertTrue(StandIn.until(() -> hasText(main, "首页") && hasText(main, "我的"), 10000));

        // Main cached the server's start ad: the next start shows it with the skip countdown
        StandIn.until(() -> false, 1500);
        // After the 1.5 s pause Main has cached the ad, so this second launch is expected to show
        // it.
        BootActivity boot = launch();
        final TextView timer = boot.findViewById(R.id.tv_gotoTimer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The label followed by anything and a final digit 0 to 3 shows the countdown is already
        // running.
        assertTrue(StandIn.until(() -> timer.getText().toString().matches("跳过.*[0-3]"), 3000));
        assertTrue(StandIn.follow(6000) instanceof MainActivity);
    }

    @Test
    public void firstRunShowsTheGuidePagesThenLogin() throws Exception {
        BootActivity boot = launch();
        ViewPager pager = boot.findViewById(R.id.guide_vp);
        View start = boot.findViewById(R.id.guide_ib_start);
        // Three guide pages; the start button stays invisible until the last one, index 2, is
        // current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(StandIn.follow(5000) instanceof LoginActivity);

        // seen once: the next start goes straight on
        launch();
        // Finishing the guide stored the flag, so this launch skips the guide without guideSeen.
        assertTrue(StandIn.follow(10000) instanceof LoginActivity);
    }

    @Test
    public void loggedOutTapOnTheStartAdLeavesTheCountdownToGoOnToLogin() throws Exception {
        guideSeen();
        StandIn.login("tk-demo-1");
        launch();
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        StandIn.until(() -> false, 1500); // Main caches the server's start ad
        // The user is cleared after the ad was cached, leaving the ad in place for a logged-out
        // start.
        new UserUtil(StandIn.app()).clearUserInfo();

        // logged out the splash image is hidden, so the finger lands on the start ad image
        BootActivity boot = launch();
        // The splash image is gone while logged out, which leaves the ad image to take the tap.
        assertEquals(View.GONE, boot.findViewById(R.id.iv_startAppImage).getVisibility());
        StandIn.shown(boot, R.id.iv_startAdImage).performClick();
        assertTrue(StandIn.follow(6000) instanceof LoginActivity);
    }
}
