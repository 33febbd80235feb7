/*
 * Robolectric tests drive the friends circle screen from tapping a post's share button to the
 * share that is recorded. setUp gives every test the same state: a logged-in token, WeChat marked
 * as installed, no recorded share, mounted external storage and a fresh image store. Three helpers
 * find the goods list inside the view pager, read a post's share count as digits and return the
 * share dialog only while it is the latest dialog. Each test checks the text copied to the
 * clipboard and then reads `ShareAction.lastShare` for the platform and the image file.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.MediaStand;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.dialog.CircleShareDialog;
import com.sdk.jf.core.mvp.v.image.MoreImageGridLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The friends circle — posts listed, text copied, a post's poster shared to WeChat, images saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsCircleActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        StandIn.installed("com.tencent.mm");
        // `lastShare` is static, so it is cleared before each test; otherwise a share left from an
        // earlier test would end the `lastShare != null` waits at once.
        ShareAction.lastShare = null;
        // Storage is marked as mounted before each test so the image-save path in the first test
        // runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStand.install();
    }

    /**
     * The goods list is the RecyclerView wrapped by the pull-to-refresh view inside the view
     * pager, not the pager itself.
     */
    static RecyclerView goods(FriendsCircleActivity a) {
        PullToRefreshRecyclerView p = a.findViewById(R.id.viewPager).findViewById(R.id.refreshView);
        return p.getRefreshableView();
    }

    /**
     * Reads the row at adapter position 0, so that row must already be bound.
     */
    static String shareCount(FriendsCircleActivity a) {
        TextView t = goods(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_circle_share_count);
        // Every non-digit is stripped so the label can be compared and parsed. For example "share
        // 12" becomes "12".
        return t.getText().toString().replaceAll("\\D", "");
    }

    static Dialog shareDialog() {
        // Returns null while some other dialog is the latest one, so callers keep polling until
        // the circle share dialog is the one showing.
        return ShadowDialog.getLatestDialog() instanceof CircleShareDialog ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void sharesAPostsPosterToAWechatFriendThenSavesItsImages() throws Exception {
        // the intent JumpActivityUtil.gotoFriendsCircleActivity sends (menu module "一键分享")
        ActivityController<FriendsCircleActivity> c = Robolectric.buildActivity(FriendsCircleActivity.class,
                new Intent("com.action.lk.friendscircleactivity").setClass(StandIn.app(), FriendsCircleActivity.class)).setup();
        final FriendsCircleActivity a = c.get();
        // The server data is expected to give exactly two posts.
        assertTrue(StandIn.until(() -> goods(a).getAdapter().getItemCount() == 2, 10000));
        // The condition never holds, so this waits the full 300 ms and lets the rows lay out
        // before a view holder is looked up.
        StandIn.until(() -> false, 300);
        View post = goods(a).findViewHolderForAdapterPosition(0).itemView;
        // The count is read before sharing so the exact increase can be checked after returning
        // from WeChat.
        final String before = shareCount(a);

        post.findViewById(R.id.ll_goods_circle_share).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今日爆款：夏季T恤，券后39元！", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(StandIn.until(() -> shareDialog() != null && shareDialog().isShowing(), 3000));
        shareDialog().findViewById(R.id.ll_circle_compose_sharefriends).performClick();
        // The long timeout covers building the poster image before the share action is recorded.
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 20000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        // The shared media is a `UMImage` whose source is a file. Its bytes are decoded to check
        // the poster's pixel width.
        byte[] b = Files.readAllBytes(((File) ((UMImage) ShareAction.lastShare.media).source).toPath());
        Bitmap poster = BitmapFactory.decodeByteArray(b, 0, b.length);
        assertEquals(675, poster.getWidth());

        // back from WeChat: the share is counted
        c.pause().stop().restart().start().resume().postResume();
        // The lifecycle pass above stands for coming back from WeChat. The test waits for the
        // label to change and then checks it went up by exactly one, for example 4 to 5.
        assertTrue(StandIn.until(() -> !before.equals(shareCount(a)), 5000));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(shareCount(a)));

        // save the post's images: one poster per goods
        StandIn.until(() -> false, 1100);
        // The row is looked up again rather than reusing `post`, because the count update may have
        // rebound it.
        goods(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_goods_circle_share).performClick();
        assertTrue(StandIn.until(() -> shareDialog() != null && shareDialog().isShowing(), 3000));
        shareDialog().findViewById(R.id.ll_circle_save).performClick();
        // Two saved images are expected for this post, one per goods.
        assertTrue(StandIn.until(() -> MediaStand.images.size() == 2, 20000));
        assertEquals("图片保存成功，请在相册查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesALifePostsImageToTheWechatMoments() throws Exception {
        final FriendsCircleActivity a = StandIn.launch(new Intent("com.action.lk.friendscircleactivity"));
        // Tapping the life circle name switches tabs. The list is then found through the
        // `LifeCircleFragment` among the activity's fragments.
        a.findViewById(R.id.tv_life_circle_name).performClick();
        // A one-element array lets the loop set the list while the lambdas below can still read
        // it.
        final RecyclerView[] life = new RecyclerView[1];
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.jf.lk.fragment.LifeCircleFragment) {
                life[0] = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.refreshView)).getRefreshableView();
            }
        }
        assertTrue(StandIn.until(() -> life[0].getAdapter().getItemCount() == 2, 10000));
        StandIn.until(() -> false, 300);
        life[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_life_circle_share).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早安，美好的一天从分享开始。", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(StandIn.until(() -> shareDialog() != null && shareDialog().isShowing(), 3000));
        // This is a different button from the goods dialog's, and it leads to WeChat moments
        // (`WEIXIN_CIRCLE`) instead of a friend.
        shareDialog().findViewById(R.id.ll_circle_sharefriends).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 20000));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.platform);
        // Only a non-empty image file is required here, with no size check.
        assertTrue(((File) ((UMImage) ShareAction.lastShare.media).source).length() > 0);
    }

    @Test
    public void fromMainsTabAPostsPosterGoesToAWechatFriend() throws Exception {
        final MainActivity main = StandIn.mainTab("tk-demo-2", "一键发圈"); // a member: the tab list with "一键发圈"
        final RecyclerView[] posts = new RecyclerView[1];
        // The fragment search runs inside the poll because the `FriendsCircleFragment` or its view
        // may not exist yet. It succeeds only once the list is found and holds two posts.
        assertTrue(StandIn.until(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.jf.lk.fragment.FriendsCircleFragment && f.getView() != null) {
                    posts[0] = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.refreshView)).getRefreshableView();
                }
            }
            return posts[0] != null && posts[0].getAdapter().getItemCount() == 2;
        }, 10000));
        StandIn.until(() -> false, 300);
        posts[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_goods_circle_share).performClick();
        assertTrue(StandIn.until(() -> shareDialog() != null && shareDialog().isShowing(), 3000));
        shareDialog().findViewById(R.id.ll_circle_compose_sharefriends).performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 20000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
    }

    @Test
    public void aGoodsImagesPriceStripShowsItsCoupon() throws Exception {
        final FriendsCircleActivity a = StandIn.launch(new Intent("com.action.lk.friendscircleactivity"));
        assertTrue(StandIn.until(() -> goods(a).getAdapter().getItemCount() == 2, 10000));
        StandIn.until(() -> false, 1000);
        // The first child of the nine-image grid is drawn into a bitmap to capture its price strip
        // as shown.
        MoreImageGridLayout grid = goods(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nineGrid);
        View image = grid.getChildAt(0);
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        // Only the coupon amount on the goods behind the first image changes. Redrawing then gives
        // different pixels, which shows the strip is drawn from the goods' coupon value.
        grid.getUrlList().get(0).getGoods().setCouponMoney("5"); // another coupon, the same prices
        Bitmap other = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(other));
        assertFalse(shown.sameAs(other));
    }
}
