package com.jf.lk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sdk.jf.core.tool.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Shared by the tests and the start: the stand-in server on a free loopback port (the app's
 * lk.server setting points at it), a stored login, and the host's part of starting screens.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the stand-in once per run with this seed (JSON text, a file, or null for its own), or reloads it. */
    public static StandInServer start(String seed) {
        if (server == null) {
            server = StandInServer.start(0, seed);
        } else {
            server.load(seed);
        }
        System.setProperty("lk.server", "http://127.0.0.1:" + server.port() + "/"); // again: another sandbox may have its own
        try { // the user allows what the app asks for
            String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app()).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the stand-in's user for this token the way the app's login does. */
    public static void login(String token) throws Exception {
        URL url = new URL(System.getProperty("lk.server") + "api/user/info.api?token=" + token);
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            new UserUtil(app()).saveMember(s.next());
        }
    }

    /** Runs the main looper (and lets the app's worker threads answer) until the condition holds. */
    public static boolean until(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity an intent names or resolves to, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity of the app answers " + intent);
            }
            name = info.activityInfo.name;
        }
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
    }

    /** Waits for the app to start its next screen of its own, and starts it. */
    public static <T extends Activity> T follow(long timeoutMs) throws Exception {
        final Intent[] next = new Intent[1];
        if (!until(() -> (next[0] = nextStarted()) != null && !outside(next[0]), timeoutMs)) {
            return null;
        }
        return launch(next[0]);
    }

    /** Whether the intent goes to a screen outside the app (system, browser, other apps). */
    public static boolean outside(Intent intent) {
        if (intent.getComponent() != null) {
            return !intent.getComponent().getPackageName().equals(app().getPackageName());
        }
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        return info == null || !info.activityInfo.packageName.equals(app().getPackageName());
    }

    /** From the launcher, on this seed, as this stand-in user (or logged out with null), to the screen after the boot screen. */
    public static <T extends Activity> T fromLauncher(String seed, String token) throws Exception {
        start(seed);
        if (token != null) login(token);
        new com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil(app(), "guide_activity").setBoolean("isFirstIn", false);
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return follow(20000);
    }

    /** Taps the shown view whose text is this (or the nearest clickable parent of it); false when none shows it. */
    public static boolean tapText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            if (!v.isShown() || !text.contentEquals(((android.widget.TextView) v).getText())) continue;
            while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
            return v.performClick();
        }
        return false;
    }

    /** A finger pulls the list view down (refresh) or up (next page) well past its trigger, and lets go. */
    public static void pull(android.view.View list, boolean down) {
        float x = list.getWidth() / 2f, y = down ? 10 : list.getHeight() - 10, d = down ? 1 : -1;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] at = {y, y + d * 40, y + d * 600, y + d * 600};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 50, actions[i], x, at[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
