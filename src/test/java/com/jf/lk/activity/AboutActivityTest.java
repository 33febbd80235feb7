/*
 * Drives the about screen and the update flow against StandIn's server, which this class points at
 * a seed reporting a later version when it wants an update offered. MainActivity then offers the
 * update in a dialog, and download runs DownLoadService by hand on the intent the app started,
 * checking the install intent and the notification channel. The first test goes on through about:
 * a second download, cache clearing, the privacy page and logout back to LoginActivity. The second
 * checks that an equal version offers nothing and that the service shows the error toast with no
 * url or an unreachable one.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.service.DownLoadService;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** About — cache cleared, privacy page, update checked and downloaded, logged out. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with the guide flag stored as seen, the same flag StartApp writes
        // unless a first run is asked for.
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        // Both tests run the download service, which ends in an install intent for the saved
        // package, so each gets a fresh file provider from StandIn.
        StandIn.freshFileProvider();
    }

    /** The default seed with a newer version on the server. */
    private static String newerVersion() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        // Only the exact text "lastest": "1.0.0" is replaced; if the seed's spacing or version
        // differs, replace returns the seed unchanged and no update is offered.
        return seed.replace("\"lastest\": \"1.0.0\"", "\"lastest\": \"1.2.0\"");
    }

    private static AboutActivity about() throws Exception {
        // the Mine page's "about us" module
        return StandIn.launch(new Intent(StandIn.app(), AboutActivity.class).putExtra("title", "关于我们"));
    }

    /** The dialog on screen that holds this view, or null. */
    private static Dialog shown(int id) {
        // Goes through every dialog Robolectric recorded as shown, skips dismissed ones, and
        // returns the first holding the view id; the null result lets callers poll it with until.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    private static void click(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        // Elsewhere until(() -> false, n) serves as a fixed pause; here the condition is already
        // true, so it ends as soon as until first checks it.
        StandIn.until(() -> true, 200);
    }

    /** Runs the download service as the system would for the intent the app started it with. */
    private static File download(Intent started) throws Exception {
        // The app must have started DownLoadService itself; its intent is then run through a built
        // service with start id 1.
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, started).create().startCommand(0, 1);
        // Only the expected path of the saved package on external storage is built here; callers
        // check whether it exists.
        File apk = new File(Environment.getExternalStorageDirectory(), "MAIN_FILE/lk.apk");
        final Intent[] install = new Intent[1];
        // Polls up to 10 s for the finished download to start an install intent, which must carry
        // the package-archive MIME type.
        assertTrue(StandIn.until(() -> (install[0] = StandIn.nextStarted()) != null, 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // its progress notification, on its own channel, is gone once the package is in
        NotificationManager notifications = (NotificationManager) StandIn.app().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean channel = false;
        // Scans all notification channels for one with this name; |= keeps the flag true once any
        // channel matches.
        for (Object c : shadowOf(notifications).getNotificationChannels()) channel |= "应用更新".contentEquals(((NotificationChannel) c).getName());
        assertTrue(channel);
        // Notification id 1000 must be gone by the time the install is asked for.
        assertNull(shadowOf(notifications).getNotification(1000));
        return apk;
    }

    @Test
    public void updateFromTheStartAndFromAboutIsDownloadedThenCacheClearedAndLoggedOut() throws Exception {
        StandIn.start(newerVersion());
        StandIn.login("tk-demo-1");
        // the start: main finds the newer version and offers it
        StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        // Up to 10 s for the version check to answer; the offer dialog is recognised by its upload
        // button.
        assertTrue(StandIn.until(() -> shown(R.id.btn_upload) != null, 10000));
        Dialog offer = shown(R.id.btn_upload);
        assertEquals("1. 修复已知问题\n2. 优化体验", ((TextView) offer.findViewById(R.id.tv_context)).getText().toString());
        // Drains intents started so far, so the install check in download sees only what the
        // download itself starts.
        while (StandIn.nextStarted() != null) { }
        click(offer, R.id.btn_upload);
        assertTrue(StandIn.until(() -> !offer.isShowing(), 3000));
        // Services are recorded apart from activities, so the service intent comes from the
        // application shadow, not nextStarted.
        File apk = download(shadowOf(StandIn.app()).getNextStartedService());
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // about: the update row knows of it and downloads it again
        apk.delete();
        // With the first package deleted, the exists check after the second download proves about
        // fetched it again.
        AboutActivity about = about();
        // The version row shows the update-available text because the server still reports the
        // newer version.
        assertEquals(about.getString(R.string.version_number_update), ((TextView) about.findViewById(R.id.tv_setting_version)).getText().toString());
        about.findViewById(R.id.rv_about_version_update).performClick();
        assertTrue(StandIn.until(() -> shown(R.id.tv_ok) != null, 10000));
        click(shown(R.id.tv_ok), R.id.tv_ok);
        final Intent[] service = new Intent[1];
        assertTrue(StandIn.until(() -> (service[0] = shadowOf(StandIn.app()).getNextStartedService()) != null, 3000));
        assertTrue(download(service[0]).exists());

        // clear the cache: the app's files on the SD card and its settings go
        new SharedPreferencesUtil(about, "config").setString("push_data", "pushData");
        // A config preference is written first so clearing can be seen to wipe settings as well as
        // the downloaded package.
        about.findViewById(R.id.rv_about_clearcache).performClick();
        StandIn.until(() -> false, 200);
        assertFalse(apk.exists());
        assertEquals(about.getString(R.string.about_clear_succeed), ShadowToast.getTextOfLatestToast());
        // Reading back the default "" shows the key was removed or emptied.
        assertEquals("", new SharedPreferencesUtil(about, "config").getString("push_data", ""));

        // the privacy page
        about.findViewById(R.id.rv_about_privacy_protocol).performClick();
        // The privacy row starts WebViewActivity, read from the started-intent queue rather than
        // followed.
        Intent privacy = StandIn.nextStarted();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());

        // log out
        about.findViewById(R.id.tv_exit_login).performClick();
        click(shown(R.id.tv_ok), R.id.tv_ok);
        // The stored login is cleared only after the confirm tap, so this polls up to 5 s before
        // expecting LoginActivity.
        assertTrue(StandIn.until(() -> !new UserUtil(StandIn.app()).isLogin(), 5000));
        assertTrue(StandIn.follow(5000) instanceof LoginActivity);
    }

    @Test
    public void withTheSameVersionNothingIsOfferedAndADownloadWithoutAddressOrServerStops() throws Exception {
        // A null seed keeps the default version, the same as the app's, so nothing is offered.
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        // Two seconds let the version check answer before asserting no offer dialog appeared.
        StandIn.until(() -> false, 2000);
        assertNull(shown(R.id.btn_upload));
        AboutActivity about = about();
        assertEquals(about.getString(R.string.version_number_noupdate), ((TextView) about.findViewById(R.id.tv_setting_version)).getText().toString());
        about.findViewById(R.id.rv_about_version_update).performClick();
        StandIn.until(() -> false, 1000);
        assertNull(shown(R.id.tv_ok));

        // An intent with no url extra must end in the download-error toast.
        Robolectric.buildService(DownLoadService.class, new Intent()).create().startCommand(0, 1);
        StandIn.until(() -> false, 200);
        assertEquals(about.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());

        // a download whose server can't be reached says so too
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        // Binding port 0 and closing it leaves a local port with nothing listening, so the
        // connection is refused.
        closed.close();
        // Reset so the earlier, identical error toast cannot satisfy the wait below.
        ShadowToast.reset();
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("url", "http://127.0.0.1:" + closed.getLocalPort() + "/lk.apk"))
                .create().startCommand(0, 1);
        assertTrue(StandIn.until(() -> about.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
