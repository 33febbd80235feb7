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

import java.io.File;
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

    /**
     * Starts the stand-in once per run with this seed (JSON text, a file, or null for its own), or
     * reloads it; the app starts as freshly installed (its caches at the device path it names are gone).
     */
    public static StandInServer start(String seed) {
        delete(new File("/data/data/" + app().getPackageName()));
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

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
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
        return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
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

    /** The first view of the screen showing this text, or null. */
    public static android.view.View text(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user's finger pulls a pull-to-refresh list down at its top, or up at its end, and lets go. */
    public static void pull(android.view.ViewGroup list, boolean up) throws Exception {
        android.view.View inner = list.getChildAt(1);
        if (up && inner instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) inner).scrollToPosition(((android.support.v7.widget.RecyclerView) inner).getAdapter().getItemCount() - 1);
        }
        until(() -> false, 300);
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f, d = (up ? -1 : 1) * 600 * list.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + d * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** The view with this id that the user sees (pages of a screen may hold views of the same id), or null. */
    public static android.view.View shown(Activity activity, int id) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** Other apps on the device (WeChat com.tencent.mm, QQ com.tencent.mobileqq…), as the share code asks for them. */
    public static void installed(String... packages) {
        for (String p : packages) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = p;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
    }

    /** Taps the nearest clickable view holding this text, as a finger would (false when none shows it). */
    public static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /** The same, within one view (a fragment's page, say). */
    public static boolean tap(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.sort(java.util.Comparator.comparing(v -> !text.equals(String.valueOf(((android.widget.TextView) v).getText())))); // exact first
        for (android.view.View v : found) {
            for (android.view.View p = v; p != null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) {
                if (p.isShown() && (p.hasOnClickListeners() || p.isClickable())) {
                    return p.performClick();
                }
            }
        }
        return false;
    }

    /** The support library's FileProvider keeps the SD card path of the first test that used it; each test has its own. */
    public static void freshFileProvider() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** From the launcher, on this seed, as this stand-in user (or logged out with null), to the screen after the boot screen. */
    public static <T extends Activity> T fromLauncher(String seed, String token) throws Exception {
        start(seed);
        if (token != null) login(token);
        new com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil(app(), "guide_activity").setBoolean("isFirstIn", false);
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return follow(20000);
    }

    /** From the launcher, logged in with this token, to Main, and taps Main's bottom tab with this title. */
    public static com.jf.lk.activity.MainActivity mainTab(String token, String title) throws Exception {
        login(token);
        new com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil(app(), "guide_activity").setBoolean("isFirstIn", false);
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        com.jf.lk.activity.MainActivity main = follow(10000);
        final android.view.View[] tab = new android.view.View[1];
        boolean shown = until(() -> { // once the server's tab list shows
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(found, title, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View v : found) {
                while (v != null && !(v.getTag() instanceof com.sdk.jf.core.modular.view.maintab.MainTabItemView)) {
                    v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
                }
                if (v != null && tab[0] == null) {
                    tab[0] = v;
                }
            }
            return tab[0] != null;
        }, 10000);
        if (!shown) {
            throw new AssertionError("no tab " + title);
        }
        tab[0].performClick();
        return main;
    }
}
