/*
 * Follows the invite flow from the Main screen's "我的" tab into the invite screen. It checks the
 * invite code label, the QR code decoded from its bitmap, copying to the clipboard, sharing the
 * link to WeChat, refusing and then sharing a QR poster, saving it to the phone, and the mail
 * invite. Shares are read from the static ShareAction.lastShare, which the code clears before each
 * share so the next poll only sees the new one.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jf.lk.MediaStand;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite — invite code copied, QR of the invite link, link shared, a QR poster picked and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareMoneyMailPosterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        // Marks WeChat's package as installed so the WeChat share targets can act.
        StandIn.installed("com.tencent.mm");
        // lastShare is static, so a share from an earlier test would otherwise satisfy the polls.
        ShareAction.lastShare = null;
        // External storage is mounted so the poster save has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStand.install();
    }

    /**
     * Copies the bitmap into a white canvas 40 pixels larger in each direction. For example,
     * 200x200 becomes 240x240, and the code starts at index 20*w+20, which is row 20, column 20,
     * with row stride w.
     */
    static String qr(ImageView v) throws Exception {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int w = b.getWidth() + 40, h = b.getHeight() + 40; // a quiet zone round the code, as on paper
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xFFFFFFFF);
        b.getPixels(px, 20 * w + 20, w, 0, 0, b.getWidth(), b.getHeight());
        // read as the pure code it is: the detector alone misses some links (about 1 port in 300)
        java.util.Map<DecodeHintType, Object> pure = java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // decode throws NotFoundException when no code is read, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), pure).getText();
    }

    @Test
    public void invitesWithCodeLinkAndQrPoster() throws Exception {
        // Main, tab "我的", the server's module "邀请好友"
        final MainActivity main = StandIn.mainTab("tk-demo-1", "我的");
        final ArrayList<View> found = new ArrayList<>();
        // The first match must also be shown, so a hidden view carrying the text does not end the
        // wait early.
        assertTrue(StandIn.until(() -> {
            found.clear();
            main.getWindow().getDecorView().findViewsWithText(found, "邀请好友", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        }, 10000));
        View module = found.get(0);
        while (!module.isClickable()) module = (View) module.getParent();
        module.performClick();
        final ShareMoneyMailPosterActivity a = StandIn.follow(5000);
        // lk.server is joined directly to "api/...", so the property must end with a slash; the
        // link must be the exact text stored in the QR code.
        String link = System.getProperty("lk.server") + "api/share.api?userId=100001";
        // endsWith lets the label carry text before the code.
        assertTrue(((TextView) a.findViewById(R.id.tv_invitation_code_content)).getText().toString().endsWith("LK100001"));
        assertEquals(link, qr(a.findViewById(R.id.iv_qr_code)));
        a.findViewById(R.id.tv_share_invitation_code).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the bare code, without any label text.
        assertEquals("LK100001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the link, with the server's share text, to a WeChat friend
        StandIn.until(() -> false, 500);
        a.findViewById(R.id.rv_share_link_view).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_group).findViewWithTag("share_wechat_no2").performClick();
        // The share happens asynchronously, so the test polls for up to 5 s.
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 5000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        assertEquals(link, ((UMWeb) ShareAction.lastShare.media).url);
        // The description is the share text supplied by the server.
        assertEquals("我在用LK省钱购物，下载即送优惠券！", ((UMWeb) ShareAction.lastShare.media).description);
        // Cleared again so that the poster share below is the one detected.
        ShareAction.lastShare = null;

        // the QR posters: none picked is refused, then the second one goes to WeChat
        a.findViewById(R.id.rv_share_poster_view).performClick();
        final QRPostersActivity posters = StandIn.follow(5000);
        final RecyclerView list = posters.findViewById(R.id.lk_qr_recyclerview);
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 10000));
        StandIn.until(() -> false, 300);
        posters.findViewById(R.id.qrposter_share_group).findViewWithTag("share_wechat_no1").performClick();
        StandIn.until(() -> false, 200);
        // Sharing with no poster selected only shows this toast.
        assertEquals("亲 请先选择要分享的图片！", ShadowToast.getTextOfLatestToast());
        // Selects the second poster, at adapter position 1, then waits past the one-tap-a-second
        // gap before sharing.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lk_qr_is_select).performClick();
        StandIn.until(() -> false, 1100);
        posters.findViewById(R.id.qrposter_share_group).findViewWithTag("share_wechat_no1").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 5000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        // The shared image is the server URL of poster 2, not a local file.
        assertEquals(System.getProperty("lk.server") + "img/poster/2.png", ((UMImage) ShareAction.lastShare.media).source);
    
        // and saved on the phone (the page keeps each poster it loads there)
        posters.findViewById(R.id.qrposter_qq_share_group).findViewWithTag("share_save_photo").performClick();
        assertTrue(StandIn.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A length above zero shows the poster file was actually written, not just named.
        assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "MAIN_FILE_Posters/2.png").length() > 0);

        // by mail: the code and the link in the text
        a.findViewById(R.id.rv_share_mail_view).performClick();
        RecommendFriendsActivity mail = StandIn.follow(5000);
        mail.findViewById(R.id.tv_recommend_send).performClick();
        Intent sent = StandIn.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The mail intent is ACTION_SENDTO, and its text must contain both the code and the link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("LK100001") && sent.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }
}
