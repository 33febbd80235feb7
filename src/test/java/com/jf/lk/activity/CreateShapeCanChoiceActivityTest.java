package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J9: share one product — images picked, text copied, QR poster made and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateShapeCanChoiceActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        StandIn.installed("com.tencent.mm");
        ShareAction.lastShare = null;
    }

    /** The intent DetailsPageActivity sends for the seed's goods 1. */
    static Intent fromDetails() {
        return new Intent(StandIn.app(), CreateShapeCanChoiceActivity.class)
                .putExtra("catId", "1").putExtra("goodsId", "1").putExtra("activityId", "act1")
                .putExtra("endprice", "39.00").putExtra("commission", "8.50").putExtra("couponmoney", "20")
                .putExtra("platform", "天猫").putExtra("pic", System.getProperty("lk.server") + "img/goods/1.png")
                .putExtra("name", "纯棉短袖T恤男夏季").putExtra("price", "59.00").putExtra("sales", "3200");
    }

    private static View item(CreateShapeCanChoiceActivity a, int i, int id) {
        RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void makesAQrPosterOfThePickedImageAndSharesItToWechat() throws Exception {
        final CreateShapeCanChoiceActivity a = StandIn.launch(fromDetails());
        final RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        final EditText text = a.findViewById(R.id.share_content_text);
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 2 && "￥LK0001￥".equals(text.getText().toString()), 10000));
        TextView count = a.findViewById(R.id.lk_img_count);
        assertEquals("1", count.getText().toString());

        // two images picked: the poster needs exactly one
        item(a, 1, R.id.checkBox).performClick();
        assertEquals("2", count.getText().toString());
        a.findViewById(R.id.tv_createshare_poster).performClick();
        StandIn.until(() -> false, 300);
        assertEquals("只能同时选择一张图片生成海报", ShadowToast.getTextOfLatestToast());
        item(a, 1, R.id.checkBox).performClick();
        assertEquals("1", count.getText().toString());

        StandIn.until(() -> false, 3100); // the button takes one click in 3 s (wall clock)
        a.findViewById(R.id.tv_createshare_poster).performClick();
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 15000));
        assertEquals("1", count.getText().toString());

        a.findViewById(R.id.lk_cope).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥LK0001￥", clip.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.lk_shape_layout).findViewWithTag("share_wechat").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 10000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        File poster = (File) ((UMImage) ShareAction.lastShare.media).source;
        byte[] bytes = java.nio.file.Files.readAllBytes(poster.toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(shared);
        assertTrue(shared.getHeight() > shared.getWidth());
    }
}
