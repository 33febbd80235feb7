/*
 * Covers the video tutorials and a goods video. rows() and row() reach a tutorial list's rows,
 * scrolling first so a holder exists; plays() reads a row's play count, and start() clicks the
 * player's private startButton through reflection. The share checks read ShareAction.lastShare
 * after a share, and installApp() registers a package so the share finds its client app. The last
 * test registers media info and runs the surface callbacks so VideoPlayActivity's MediaPlayer can
 * play.
 */
package com.jf.lk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.VideoTutorialsActivity;
import com.sdk.jf.core.modular.activity.video.VideoPlayActivity;
import com.sdk.jf.core.modular.view.video.JZVideoPlayerStandard;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** Videos: tutorials listed, a play counted on the stand-in, shared; a goods video played. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private static RecyclerView rows(View root) {
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.refresh_video_tutorials)).getRefreshableView();
    }

    /** The row of this item, scrolled into view. */
    private static View row(RecyclerView rows, int i) throws Exception {
        rows.scrollToPosition(i);
        // Waits up to 2 seconds for a bound holder; if none binds, the next line throws
        // NullPointerException.
        StandIn.until(() -> rows.findViewHolderForAdapterPosition(i) != null, 2000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String plays(RecyclerView rows, int i) throws Exception {
        return ((TextView) row(rows, i).findViewById(R.id.video_click_number)).getText().toString();
    }

    private static void start(View row) throws Exception {
        JZVideoPlayerStandard player = row.findViewById(R.id.jcvideo_video_tutorials);
        // startButton is not reachable from here, so it is read by reflection; renaming the field
        // makes this throw NoSuchFieldException.
        Field f = JZVideoPlayerStandard.class.getDeclaredField("startButton");
        f.setAccessible(true);
        ((View) f.get(player)).performClick();
    }

    private static void installApp(String pkg) {
        // A PackageInfo carrying only the package name is enough to install it in the shadow
        // package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(StandIn.app().getPackageManager()).installPackage(info);
    }

    @Test
    public void tutorialsTabPlaysCountsAndShares() throws Exception {
        MainActivity main = StandIn.fromLauncher(null, "tk-demo-2");
        assertTrue(StandIn.until(() -> StandIn.tap(main.getWindow().getDecorView(), "达人技巧"), 10000));
        View page = null;
        // Keeps the last VideoTutorialsFragment among Main's top-level fragments. If there is
        // none, page stays null and rows() fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof VideoTutorialsFragment) page = f.getView();
        RecyclerView rows = rows(page);
        assertTrue(StandIn.until(() -> rows.getAdapter().getItemCount() == 2, 10000));
        View first = row(rows, 0);
        assertEquals("新手教程：如何领券", ((TextView) first.findViewById(R.id.tv_video_tutorials_title)).getText().toString());
        start(first);
        // One play raises row 0 from the seed's 120 to 121.
        assertTrue(StandIn.until(() -> "121次".equals(plays(rows, 0)), 5000));
        PullToRefreshRecyclerView pull = page.findViewById(R.id.refresh_video_tutorials);
        StandIn.pull(pull, false); // the stand-in kept the play
        assertTrue(StandIn.until(() -> !pull.isRefreshing(), 5000));
        assertEquals("121次", plays(rows, 0));

        // Cleared so that only a share made from here on can set it.
        ShareAction.lastShare = null;
        row(rows, 1).findViewById(R.id.iv_video_tutorials_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_share_wechat).performClick();
        // Without the WeChat package the share stops at a toast, and lastShare stays null.
        assertTrue(StandIn.until(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertNull(ShareAction.lastShare);
        installApp("com.tencent.mm");
        // Waits just over a second before tapping share again.
        StandIn.until(() -> false, 1100);
        row(rows, 1).findViewById(R.id.iv_video_tutorials_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_share_wechat).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 3000));
        UMVideo video = (UMVideo) ShareAction.lastShare.media;
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        // Row 1 shares its own page, video2.html, with its title.
        assertTrue(video.url.endsWith("api/page/video2.html"));
        assertEquals("进阶：如何分享赚钱", video.title);
    }

    /** From the mine page's module: plays within a second count once; a Weibo share keeps the cover. */
    @Test
    public void tutorialsScreenCountsQuickPlaysOnceAndSharesTheCoverToWeibo() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-2");
        // A plain Activity is the caller; goToActivity records the start with the title bundle,
        // and that intent is then launched.
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "达人技巧");
        ActivityUtil.goToActivity(mine, VideoTutorialsActivity.class, bundle);
        VideoTutorialsActivity a = StandIn.launch(shadowOf(mine).getNextStartedActivity());
        RecyclerView rows = rows(a.getWindow().getDecorView());
        assertTrue(StandIn.until(() -> rows.getAdapter().getItemCount() == 2, 10000));
        start(row(rows, 1));
        start(row(rows, 0)); // a second start at once
        StandIn.until(() -> false, 1500);
        // Row 1 goes from 80 to 81. Row 0's start, right after row 1's, is not counted and stays
        // at 120.
        assertEquals("81次", plays(rows, 1));
        assertEquals("120次", plays(rows, 0));

        installApp("com.sina.weibo");
        row(rows, 0).findViewById(R.id.iv_video_tutorials_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_share_sina).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null && ShareAction.lastShare.platform == SHARE_MEDIA.SINA, 3000));
        UMVideo video = (UMVideo) ShareAction.lastShare.media;
        assertEquals("三分钟学会领券", video.description);
        // The cover is the lk.server base url plus img/video/1.png.
        assertEquals(System.getProperty("lk.server") + "img/video/1.png", video.thumb.source);
    }

    /** As the goods list opens a goods video: played when the surface is there; play/pause toggles. */
    @Test
    public void goodsVideoPlaysAndPauses() throws Exception {
        StandIn.start(null);
        String url = System.getProperty("lk.server") + "img/video/1.mp4";
        // MediaInfo(65000, 0) gives a 65000 ms duration with no preparation delay, so the time
        // text ends with 01:05, that is, 65 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandIn.app(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(65000, 0));
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(StandIn.app(), VideoPlayActivity.class).putExtra("url", url)).setup().get();
        SurfaceView surface = a.findViewById(R.id.surfaceView);
        // Calls surfaceCreated on every registered callback, as a real surface would; playback
        // waits for this.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        TextView time = a.findViewById(R.id.id_text_time);
        assertTrue(StandIn.until(() -> time.getText().toString().endsWith("01:05"), 5000));
        Field f = VideoPlayActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        // The activity's private player field is read to check its state.
        android.media.MediaPlayer player = (android.media.MediaPlayer) f.get(a);
        assertTrue(player.isPlaying());
        // A click while playing pauses the player.
        a.findViewById(R.id.id_btn_play).performClick();
        assertTrue(!player.isPlaying());
    }
}
