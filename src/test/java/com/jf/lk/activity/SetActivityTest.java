/*
 * Drives the profile settings screens under Robolectric against a local server that is started
 * fresh for each test. Each check captures the intent a tap starts, launches or answers it by hand
 * through the shadow activity, then asserts what the screens show or what the server recorded. The
 * first test changes the nickname and the avatar and reads both back, the second follows the
 * Alipay, WeChat and Taobao entries for two accounts, and the third uploads a QR picture picked
 * from the album. Native graphics mode makes bitmaps really draw and compress, so the PNG and JPEG
 * files written here hold real image data.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.view.photo.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import server.StandInServer;

/** Profile — avatar uploaded, nickname changed, WeChat, Alipay and Taobao binding, the QR code screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {
    /**
     * Kept so the assertions can read what the server stored, through records("users").
     */
    private StandInServer server;

    /**
     * Runs before every test, so no test sees the server records or file provider left by another;
     * start gets null where TeamActivityTest passes its own seed text.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start(null);
        StandIn.freshFileProvider();
    }

    /**
     * Writes a 60x60 PNG filled with the given ARGB value under DCIM on external storage and
     * returns it, so the album answer can point at a real file; mkdirs is needed because the
     * FileOutputStream throws if DCIM does not exist yet.
     */
    private static File photo(String name, int colour) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with ClassCastException and an
     * id missing from the layout fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewsWithText in this mode matches text containing the string, ignoring case, and get(0)
     * throws IndexOutOfBoundsException when nothing matches.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void avatarIsUploadedAndNicknameChangedThenBothAreShown() throws Exception {
        StandIn.login("tk-demo-1");
        // the Mine page's settings entry
        SetActivity set = StandIn.launch(new Intent(StandIn.app(), SetActivity.class));
        // These three values must match account tk-demo-1 as the server holds it.
        assertEquals("lin_tb", text(set, R.id.tv_nickname));
        assertEquals("lin@example.com", text(set, R.id.lk_set_zhifubaocode));
        assertEquals("小林", text(set, R.id.lk_set_bindwx_content));

        // nickname: blank is not sent, a new one is stored and shown
        set.findViewById(R.id.lin_nickname_click).performClick();
        // Robolectric does not run the started screen, so the test launches SetNameActivity itself
        // from the captured intent and later hands its result back.
        ShadowActivity.IntentForResult askedName = shadowOf(set).getNextStartedActivityForResult();
        SetNameActivity name = StandIn.launch(askedName.intent);
        EditText edit = name.findViewById(R.id.lk_update_context);
        // The edit box opens filled with the current nickname.
        assertEquals("lin_tb", edit.getText().toString());
        edit.setText("   ");
        withText(name, "保存").performClick();
        // The condition never holds, so this only waits 500 ms; the screen must still be open
        // afterwards, which shows the blank name was not saved.
        StandIn.until(() -> false, 500);
        assertFalse(name.isFinishing());
        edit.setText("新的昵称");
        StandIn.until(() -> false, 1100); // the app ignores taps closer than a second
        withText(name, "保存").performClick();
        assertTrue(StandIn.until(name::isFinishing, 10000));
        // Returns the name screen's result code and intent to the settings screen, as the platform
        // would on finish; the nickname label only changes after this call.
        shadowOf(set).receiveResult(askedName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新的昵称", text(set, R.id.tv_nickname));

        // avatar: picked in the album, cropped, uploaded
        File picked = photo("head.png", 0xFF8E24AA);
        set.findViewById(R.id.lk_set_layout_head).performClick();
        ShadowActivity.IntentForResult album = shadowOf(set).getNextStartedActivityForResult();
        // The avatar flow starts with an ACTION_PICK album request, not with the library picker
        // used on the QR screen.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Answering with the photo's file Uri makes the settings screen ask for a crop next.
        shadowOf(set).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop screen writes its output where it was told (the app's file provider maps "external" to the SD card)
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // The output Uri's path begins with "/external/", and the rest is resolved under external
        // storage; for example, "/external/a.jpg" becomes the file a.jpg in that directory.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")))) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent carries no data, so the app has to read the crop from the EXTRA_OUTPUT
        // file written above.
        shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // After the upload the settings screen finishes itself, with REQ_SETHEADIMAGE_CODE as its
        // result code.
        assertTrue(StandIn.until(set::isFinishing, 10000));
        assertEquals(SetActivity.REQ_SETHEADIMAGE_CODE, shadowOf(set).getResultCode());

        // both kept by the server and shown when the settings open again
        String users = server.records("users");
        assertTrue(users.contains("img/upload/1-headImg-"));
        // The server record keeps the nickname URL-encoded, so the expected JSON text is built
        // with URLEncoder in UTF-8 before matching.
        assertTrue(users.contains("\"taobaoAccount\":\"" + java.net.URLEncoder.encode("新的昵称", "UTF-8") + "\"")); // kept as the app sends it
        SetActivity again = StandIn.launch(new Intent(StandIn.app(), SetActivity.class));
        // This waits 1.5 s so the reopened screen can load the profile again from the server.
        StandIn.until(() -> false, 1500);
        assertEquals("新的昵称", text(again, R.id.tv_nickname));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lk_set_headimage).getVisibility());
        // and the Mine page's header
        MainActivity main = StandIn.launch(new Intent(StandIn.app(), MainActivity.class));
        com.jf.lk.fragment.MineFragment mine = main.getMineFragment();
        // commitNow attaches the fragment at once, so getView is not null when the poll below
        // reads it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertTrue(StandIn.until(() -> "新的昵称".equals(((TextView) mine.getView().findViewById(R.id.tv_nickname)).getText().toString()), 5000));
    }

    @Test
    public void weChatAlipayAndTaobaoBindingLeadOnAsTheAccountAllows() throws Exception {
        StandIn.login("tk-demo-2");
        SetActivity set = StandIn.launch(new Intent(StandIn.app(), SetActivity.class));
        // This waits one second so the profile has loaded and the Alipay tap can tell whether an
        // account is bound.
        StandIn.until(() -> false, 1000);
        // no Alipay yet: the bind screen
        set.findViewById(R.id.lk_set_layout_zhifubaocode).performClick();
        assertEquals(BindAlipayActivity.class.getName(), shadowOf(set).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // WeChat: the stand-in signs in, its user's data goes to the bind screen
        set.findViewById(R.id.lin_bindwx_click).performClick();
        // A one-element array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        final ShadowActivity.IntentForResult[] bind = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the intent it returns, so the value is kept from
        // the same call that tests it for null.
        assertTrue(StandIn.until(() -> (bind[0] = shadowOf(set).getNextStartedActivityForResult()) != null, 10000));
        assertEquals(UpdateWeChatAuthorActivity.class.getName(), bind[0].intent.getComponent().getClassName());
        assertEquals("13800000002", bind[0].intent.getStringExtra("mobile"));
        assertFalse(bind[0].intent.getStringExtra("openid").isEmpty());

        // Taobao: the Alibaba sign-in stand-in gives the nick shown
        assertEquals("未授权", text(set, R.id.tv_setting_taobao_nickname));
        set.findViewById(R.id.lin_taobao_author_click).performClick();
        // The Taobao sign-in finishes asynchronously, so the test polls until the label no longer
        // reads "未授权".
        assertTrue(StandIn.until(() -> !"未授权".equals(text(set, R.id.tv_setting_taobao_nickname)), 10000));

        // with Alipay bound: the update screen
        StandIn.login("tk-demo-1");
        SetActivity bound = StandIn.launch(new Intent(StandIn.app(), SetActivity.class));
        bound.findViewById(R.id.lk_set_layout_zhifubaocode).performClick();
        Intent update = shadowOf(bound).getNextStartedActivityForResult().intent;
        assertEquals(BindAlipayUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("lin@example.com", update.getStringExtra("alipaynumber"));
    }

    @Test
    public void theQrCodeScreenUploadsAPhotoPickedFromTheAlbumAndShowsAnImage() throws Exception {
        StandIn.login("tk-demo-1");
        File picked = photo("qr.png", 0xFF00897B);
        // "ewm" is the screen title and "wxqr" the image path already stored for the code.
        ShowQRCODEActivity qr = StandIn.launch(new Intent(StandIn.app(), ShowQRCODEActivity.class)
                .putExtra("ewm", "微信二维码").putExtra("wxqr", "img/qr/wx.png"));
        // The title bar's right image opens a dialog, and its album entry starts the multi-image
        // picker.
        qr.findViewById(R.id.baseactivity_titlebar_rightimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getPath());
        // The picker answers with a list of file paths under EXTRA_RESULT, here holding one path.
        shadowOf(qr).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        // The upload is asynchronous, so the test waits until the user record gains a path
        // starting with "img/upload/1-wxEwm-".
        assertTrue(StandIn.until(() -> server.records("users").contains("img/upload/1-wxEwm-"), 10000));

        ShowImageViewActivity image = StandIn.launch(new Intent(StandIn.app(), ShowImageViewActivity.class).putExtra("url", "http://127.0.0.1/img/kf/wx.png"));
        image.findViewById(R.id.iv_show_imageview).performClick();
        // This is checked without waiting, so tapping the image has to finish the screen within
        // the click itself.
        assertTrue(image.isFinishing());
    }
}
