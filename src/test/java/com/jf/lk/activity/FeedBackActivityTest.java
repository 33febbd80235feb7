/*
 * Robolectric tests for the help pages, the feedback form and the customer service screen. Each
 * test is given the StandInServer returned by StandIn.start, and after a submit it reads the
 * "feedbacks" records from that server to see what was stored. For the photo picker, album writes
 * four PNG files to external storage and registers Album under the "media" authority. The picker's
 * media queries therefore list those paths. The small helpers wait before reading a toast (toast),
 * space taps more than a second apart (tap) and drive an upward drag (pullUp). These matter
 * because toasts and page loads arrive asynchronously and the submit button ignores quick repeat
 * taps.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.view.MultiEditInputView;
import com.sdk.jf.core.modular.view.photo.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/** Help read, customer service, feedback with a question type, text and photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest {
    /**
     * Set in setUp, before each test; read through records("feedbacks") to check what a submit
     * saved.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(null);
        StandIn.freshFileProvider();
        StandIn.login("tk-demo-1");
    }

    /** The device's photo album: four pictures on the SD card, listed by the media provider. */
    public static class Album extends ContentProvider {
        /**
         * Filled by album() before the provider is registered; query lists whatever entries are
         * present, so four rows with null paths if album() has not run.
         */
        static final String[] PHOTOS = new String[4];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single DATA column with one row per path, in array order; projection, selection
            // and sort are ignored, so every query gets the same four rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String photo : PHOTOS) cursor.addRow(new Object[]{photo});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write and type methods below return null or zero and change nothing; the picker
            // only needs query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the four pictures the image picker will list and registers Album under "media", the
     * authority used by MediaStore URIs, so media queries reach Album.
     */
    private static void album() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The mkdirs result is not checked; an existing DCIM folder is simply reused.
        dir.mkdirs();
        int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835};
        for (int i = 0; i < 4; i++) {
            File file = new File(dir, "photo" + i + ".png");
            // Each 40 by 40 bitmap is filled with a different colour from the array, so the four
            // files differ in content.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Album.PHOTOS[i] = file.getPath();
        }
        // Registration comes after PHOTOS is filled, so the first query already sees all four
        // paths.
        Robolectric.setupContentProvider(Album.class, "media");
    }

    private static String toast() throws Exception {
        // A 200 ms wait lets a toast posted after a click appear; if none is shown, the latest
        // earlier toast is returned.
        StandIn.until(() -> false, 200);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pullUp(View view) {
        // One timestamp serves as both down time and event time for all four events.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position at x 10: down at 300, move to 250, move to 0, up
        // at 0. That is a 300-pixel upward drag, which asks the list for its next page.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 10, e[1], 0));
        }
    }

    /** A tap a while after the last one (the app ignores taps closer than a second). */
    private static void tap(View view) throws Exception {
        // 1100 ms, just over the one-second gap the app requires between taps.
        StandIn.until(() -> false, 1100);
        view.performClick();
    }

    /**
     * Unwraps the RecyclerView that the pull-to-refresh view holds.
     */
    private static RecyclerView list(Activity activity, int id) {
        return ((PullToRefreshRecyclerView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void helpIsReadThenAGoodsReportWithTypeTextAndThreePhotosIsSaved() throws Exception {
        // help from the Mine page: the server's categories as tabs, in its order, each with its entries
        RuleDescriptionActivity help = StandIn.launch(new Intent(StandIn.app(), RuleDescriptionActivity.class).putExtra("title", "帮助中心"));
        LinearLayout tabs = help.findViewById(R.id.lin_reludes_viewgroup);
        // Two tabs are expected, one per server category, labelled in the server's order as the
        // next two assertions check.
        assertTrue(StandIn.until(() -> tabs.getChildCount() == 2, 10000));
        assertEquals("新手入门", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_help_tab_title)).getText().toString());
        assertEquals("佣金提现", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_help_tab_title)).getText().toString());
        tabs.getChildAt(1).findViewById(R.id.lin_help_tab_click).performClick();
        // Clicking the second tab's clickable layout moves the ViewPager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) help.findViewById(R.id.reludes_viewpager)).getCurrentItem());
        RecyclerView first = list(help, R.id.rule_refreshview);
        // Two entries on the first page of the list before the pull.
        assertTrue(StandIn.until(() -> first.getAdapter().getItemCount() == 2, 10000));
        // pulled up: the next page is empty, the list keeps its two entries
        pullUp(help.findViewById(R.id.rule_refreshview));
        // The toast confirms the next page came back empty; the item count staying at 2 shows
        // nothing was appended or cleared.
        assertTrue(StandIn.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, first.getAdapter().getItemCount());
        first.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_rule_item).performClick();
        // Tapping the second entry opens RuleDescriptionDetailsActivity, whose tv_content fills in
        // after loading.
        RuleDescriptionDetailsActivity details = StandIn.follow(5000);
        TextView content = details.findViewById(R.id.tv_content);
        assertTrue(StandIn.until(() -> "在首页搜索框输入关键词。".equals(content.getText().toString()), 10000));

        // a goods report (goods detail's report button)
        album();
        // goodsId "1" and an empty type; with these extras the question-type group is shown,
        // unlike the About path in the next test.
        FeedBackActivity feedback = StandIn.launch(new Intent(StandIn.app(), FeedBackActivity.class).putExtra("goodsId", "1").putExtra("type", ""));
        RadioGroup types = feedback.findViewById(R.id.id_feedback_group);
        // Four type buttons, built from server data, so this waits until they are added.
        assertTrue(StandIn.until(() -> types.getChildCount() == 4, 10000));
        MultiEditInputView text = feedback.findViewById(R.id.lk_feedback);
        View submit = feedback.findViewById(R.id.lk_feedback_submit);
        // Text without a type is refused with the type prompt; then a type without text is refused
        // with the content prompt.
        text.setContentText("券已失效");
        tap(submit);
        assertEquals("请选择反馈类型", toast());
        // check takes a view id; the button with id 1 is the type whose label appears as "content"
        // in the saved record at 307.
        types.check(1);
        text.setContentText("");
        tap(submit);
        assertEquals("请输入反馈内容", toast());

        // three photos picked in the album: a fourth is refused, one unticked and another ticked
        while (shadowOf(feedback).getNextStartedActivityForResult() != null) { }
        RecyclerView photos = feedback.findViewById(R.id.lk_feedback_recyclerview);
        // Position 0 of the photo list holds the add-image button.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lk_addImage).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(feedback).getNextStartedActivityForResult();
        // The picker is launched with the very intent the form asked for, so its extras (such as
        // the limit of three) apply.
        MultiImageSelectorActivity picker = StandIn.launch(asked.intent);
        // The GridView is the first child of the image_grid container.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(R.id.image_grid)).getChildAt(0);
        Button done = picker.findViewById(R.id.commit);
        // Ticking grid positions 1, 2 and 3 fills the limit, and the done button's label ends with
        // (3/3).
        for (int position : new int[]{1, 2, 3}) grid.performItemClick(null, position, position);
        assertTrue(done.getText().toString().endsWith("(3/3)"));
        // A fourth pick at position 4 is refused with a toast; unticking position 1 drops the
        // count to 2, and position 4 can then be ticked, bringing it back to 3.
        grid.performItemClick(null, 4, 4);
        assertEquals("最多只能选择3张图片", toast());
        grid.performItemClick(null, 1, 1);
        assertTrue(done.getText().toString().endsWith("(2/3)"));
        grid.performItemClick(null, 4, 4);
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(3, picked.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).size());
        // The picker's result is handed back to the form by hand, as the form would receive it on
        // return; the photo list then shows three items.
        shadowOf(feedback).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertEquals(3, photos.getAdapter().getItemCount());

        text.setContentText("券已失效，无法领取");
        tap(submit);
        // The record is polled until the submitted text appears, since the upload and save finish
        // asynchronously.
        assertTrue(StandIn.until(() -> server.records("feedbacks").contains("券已失效，无法领取"), 10000));
        String saved = server.records("feedbacks");
        assertTrue(saved.contains("\"content\":\"订单问题\"") && saved.contains("\"goodsId\":\"1\""));
        // Counts the uploaded image paths: text with three "img/feedback/" markers splits into
        // four parts, minus one gives 3. This works because the record does not end with the
        // marker; split drops trailing empty parts.
        assertEquals(3, saved.split("img/feedback/").length - 1);
        // After a successful save the form starts FeedBackResultActivity.
        assertTrue(StandIn.follow(5000) instanceof FeedBackResultActivity);
    }

    @Test
    public void feedbackFromAboutNeedsOnlyItsText() throws Exception {
        AboutActivity about = StandIn.launch(new Intent(StandIn.app(), AboutActivity.class));
        about.findViewById(R.id.rv_user_feedback).performClick();
        FeedBackActivity feedback = StandIn.follow(5000);
        // Opened from About, the form hides the type group, so text alone is enough to submit.
        assertEquals(View.GONE, feedback.findViewById(R.id.id_feedback_group).getVisibility());
        ((MultiEditInputView) feedback.findViewById(R.id.lk_feedback)).setContentText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.lk_feedback_submit));
        assertTrue(StandIn.until(() -> server.records("feedbacks").contains("希望增加夜间模式"), 10000));
        // The record is stored with type "1" although no type was chosen.
        assertTrue(server.records("feedbacks").contains("\"type\":\"1\""));
        assertTrue(StandIn.follow(5000) instanceof FeedBackResultActivity);
    }

    @Test
    public void customerServiceCopiesTheIdShowsTheCodeAndOpensQqChat() throws Exception {
        CustomerServiceActivity service = StandIn.launch(new Intent(StandIn.app(), CustomerServiceActivity.class).putExtra("title", "客服"));
        RecyclerView qq = service.findViewById(R.id.recyclerlist);
        // Two QQ contacts are listed from server data.
        assertTrue(StandIn.until(() -> qq.getAdapter().getItemCount() == 2, 10000));
        TextView copy = service.findViewById(R.id.tv_custome_copy);
        assertEquals("客服微信", copy.getText().toString());
        copy.performClick();
        // The copy button puts lk_service on the clipboard, shows a toast, and also starts an
        // intent into the com.tencent.mm package.
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) StandIn.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lk_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", StandIn.nextStarted().getComponent().getPackageName());

        service.findViewById(R.id.iv_custome_qr_code).performClick();
        Intent image = StandIn.nextStarted();
        assertEquals(ShowImageViewActivity.class.getName(), image.getComponent().getClassName());
        // Tapping the QR code starts ShowImageViewActivity with the image URL, checked only as an
        // intent.
        assertTrue(image.getStringExtra("url").endsWith("img/kf/wx.png"));

        // without QQ on the device the chat cannot open; with it, the second contact's chat opens
        qq.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_qq_service_btn_2).performClick();
        // With nothing on the device to open the chat, the app shows a toast carrying error code
        // -2.
        assertEquals("打开客服会话失败，错误码：-2", toast());
        ComponentName chat = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        // Adds QQ's JumpActivity to the package manager and gives it a VIEW filter for the mqqwpa
        // scheme. The DEFAULT category is needed for an implicit intent to resolve to it.
        shadowOf(StandIn.app().getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("mqqwpa");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(StandIn.app().getPackageManager()).addIntentFilterForActivity(chat, filter);
        qq.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_qq_service_btn_2).performClick();
        // The second contact's chat URI carries uin=10002.
        assertTrue(StandIn.nextStarted().getData().toString().contains("uin=10002"));
    }
}
