/*
 * Checks the single-product share screen against StandIn's server, which supplies each goods'
 * images, share-code text and poster data. Tests reach CreateShapeCanChoiceActivity from a details
 * page, from a built intent matching the details page's, and from a web page link the WebView
 * client intercepts; they then pick images in the RecyclerView, make a poster, copy the text and
 * share. ShareAction.lastShare, cleared in setUp, holds the last share so its platform and image
 * file can be read back. The template and poster-style screens are launched by hand from recorded
 * start-for-result intents, and their results are fed back through receiveResult.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** Share one product — images picked, text copied, QR poster made and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateShapeCanChoiceActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        // WeChat is marked installed so its share targets are offered.
        StandIn.installed("com.tencent.mm");
        // Cleared so a share from an earlier test cannot satisfy the waits on lastShare.
        ShareAction.lastShare = null;
    }

    /** The intent DetailsPageActivity sends for the seed's goods 1. */
    static Intent fromDetails() {
        // The extra here is goodsId, while the details page itself takes goodId.
        return new Intent(StandIn.app(), CreateShapeCanChoiceActivity.class)
                .putExtra("catId", "1").putExtra("goodsId", "1").putExtra("activityId", "act1")
                .putExtra("endprice", "39.00").putExtra("commission", "8.50").putExtra("couponmoney", "20")
                .putExtra("platform", "天猫").putExtra("pic", System.getProperty("lk.server") + "img/goods/1.png")
                .putExtra("name", "纯棉短袖T恤男夏季").putExtra("price", "59.00").putExtra("sales", "3200");
    }

    private static View item(CreateShapeCanChoiceActivity a, int i, int id) {
        RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so callers
        // first wait for the item count.
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void makesAQrPosterOfThePickedImageAndSharesItToWechat() throws Exception {
        // a member opens goods 1 as the home list does, and taps its share button
        StandIn.login("tk-demo-2");
        // The server's base URL comes from the lk.server system property.
        String base = System.getProperty("lk.server");
        Activity details = StandIn.launch(new Intent("com.action.lk.detailspageactivity").putExtra("catId", "1")
                .putExtra("pic", base + "img/goods/1.png").putExtra("smallpic", base + "img/goods/1-s.png").putExtra("name", "纯棉短袖T恤男夏季")
                .putExtra("endprice", "39.00").putExtra("price", "59.00").putExtra("couponmoney", "20").putExtra("goodId", "1")
                .putExtra("activityId", "act1").putExtra("commission", "8.50").putExtra("platform", "天猫").putExtra("sales", "3200")
                .putExtra("itemUrl", base + "api/item.html?id=1"));
        // A pause lets the details page load before its share button is tapped.
        StandIn.until(() -> false, 1500);
        details.findViewById(R.id.lk_share_make_money).performClick();
        // follow returns the screen that the share tap started.
        final CreateShapeCanChoiceActivity a = StandIn.follow(5000);
        final RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        final EditText text = a.findViewById(R.id.share_content_text);
        // Ready once both images are listed and the share code is filled in.
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 2 && "￥LK0001￥".equals(text.getText().toString()), 10000));
        TextView count = a.findViewById(R.id.lk_img_count);
        // The first image starts out picked.
        assertEquals("1", count.getText().toString());

        // two images picked: the poster needs exactly one
        item(a, 1, R.id.checkBox).performClick();
        // Ticking the second image raises the count to 2, which the poster button then refuses.
        assertEquals("2", count.getText().toString());
        a.findViewById(R.id.tv_createshare_poster).performClick();
        StandIn.until(() -> false, 300);
        assertEquals("只能同时选择一张图片生成海报", ShadowToast.getTextOfLatestToast());
        item(a, 1, R.id.checkBox).performClick();
        // Unticking brings the count back to one picked image.
        assertEquals("1", count.getText().toString());

        StandIn.until(() -> false, 3100); // the button takes one click in 3 s (wall clock)
        a.findViewById(R.id.tv_createshare_poster).performClick();
        // The poster counts as made when the list grows to three; drawing and loading get 15 s,
        // and the picked count stays 1.
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 15000));
        assertEquals("1", count.getText().toString());

        // The copy button puts the share text on the clipboard.
        a.findViewById(R.id.lk_cope).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥LK0001￥", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Share targets are found by their tags inside the share layout.
        a.findViewById(R.id.lk_shape_layout).findViewWithTag("share_wechat").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 10000));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        // The shared UMImage's source must be the poster file the app wrote.
        File poster = (File) ((UMImage) ShareAction.lastShare.media).source;
        byte[] bytes = java.nio.file.Files.readAllBytes(poster.toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(shared);
        // A poster taller than wide, read back from the file actually shared.
        assertTrue(shared.getHeight() > shared.getWidth());
    }

    @Test
    public void aSavedTextTemplateAndPosterStyleShapeTheShare() throws Exception {
        final CreateShapeCanChoiceActivity a = StandIn.launch(fromDetails());
        final EditText text = a.findViewById(R.id.share_content_text);
        assertTrue(StandIn.until(() -> "￥LK0001￥".equals(text.getText().toString()), 10000));

        // the text template: an empty one is refused, a new one saved and used for the share text
        a.findViewById(R.id.tv_edit_template).performClick();
        // The editor's start is only recorded, so the test launches it from that intent.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        EditShapeTemplateActivity e = StandIn.launch(edit.intent);
        final EditText template = e.findViewById(R.id.edt_shape_content);
        // The loaded template begins with the {title} placeholder.
        assertTrue(StandIn.until(() -> template.getText().toString().startsWith("{title}"), 10000));
        template.setText("");
        e.findViewById(R.id.tv_takeeffect_save).performClick();
        StandIn.until(() -> false, 500);
        assertEquals("模板内容不能为空", ShadowToast.getTextOfLatestToast());
        template.setText("{title}\n券后{endPrice}元\n{tkl}");
        e.findViewById(R.id.tv_takeeffect_save).performClick();
        assertTrue(StandIn.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // then another text through preview and save, confirmed in the preview: that one takes effect
        template.setText("{title} 券后{endPrice}元 {tkl}");
        e.findViewById(R.id.tv_preview_and_save).performClick();
        // Finds the confirm button in any dialog still showing, or null while there is none.
        Callable<View> confirm = () -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .<View>map(d -> d.findViewById(R.id.id_dialog_btn_confirm)).filter(v -> v != null).findFirst().orElse(null);
        assertTrue(StandIn.until(() -> confirm.call() != null, 5000));
        confirm.call().performClick();
        StandIn.until(() -> false, 1500);
        // The back key makes the editor set its result, which line shadowOf(a).receiveResult then
        // hands to the share screen.
        e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(a).receiveResult(edit.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        // Traced: {title} gives the goods name, {endPrice} gives 39.00 and {tkl} gives ￥LK0001￥,
        // joined by spaces; the spaces show the template saved from the preview took effect, not
        // the one with newlines.
        assertTrue(StandIn.until(() -> "纯棉短袖T恤男夏季 券后39.00元 ￥LK0001￥".equals(text.getText().toString()), 10000));

        // the poster style, from the title bar's second icon: style two
        a.findViewById(R.id.baseactivity_titlebar_rightimage2).performClick();
        ShadowActivity.IntentForResult style = shadowOf(a).getNextStartedActivityForResult();
        BeautifulPosterActivity p = StandIn.launch(style.intent);
        StandIn.until(() -> false, 300);
        ViewGroup pages = p.findViewById(R.id.viewpager_poster_choice);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = pages.getChildAt(i).findViewById(R.id.iv_poster_choice);
            // The page whose image was built from R.mipmap.template_poster1 is the one whose pick
            // returns type_poster_share_two.
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.template_poster1) {
                pages.getChildAt(i).findViewById(R.id.lk_qr_is_select).performClick();
            }
        }
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("type_poster_share_two", shadowOf(p).getResultIntent().getStringExtra("type"));
        shadowOf(a).receiveResult(style.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());

        // without the referrer line style two is 1050 high (style one: 1060)
        a.findViewById(R.id.ll_creat_share_recommend).performClick();
        final RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        // Waits out the poster button's 3 s lock left over from no earlier click here, so the tap
        // below is taken.
        StandIn.until(() -> false, 3100);
        a.findViewById(R.id.tv_createshare_poster).performClick();
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 15000));
        StandIn.until(() -> false, 300);
        // The new poster is read from position 0, where it sits at the front of the list.
        Bitmap poster = ((android.graphics.drawable.BitmapDrawable) ((ImageView) item(a, 0, R.id.imageView2)).getDrawable()).getBitmap();
        assertEquals(1050, poster.getHeight());
    }

    @Test
    public void aWebPagesShareButtonOpensTheShareScreenWithItsGoods() throws Exception {
        // Opened by its intent action with the share API page as url.
        Activity web = StandIn.launch(new Intent("com.action.lk.webviewactivity")
                .putExtra("title", "邀请好友").putExtra("url", System.getProperty("lk.server") + "api/share.api"));
        // The WebView is the first child of the rules_webview container.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.rules_webview)).getChildAt(0);
        String goods = "{type:'6',data:{dataType:'19',pageBean:{goodsId:'1',catId:'1',activityId:'act1',endPrice:'39.00',"
                + "commission:'8.50',goodsName:'纯棉短袖T恤男夏季',price:'59.00',couponMoney:'20',platform:'天猫'}}}";
        // Calls the client's URL override directly with a jfkjcodemix link whose urlparameters
        // carry the URL-encoded goods JSON, which the app turns into the share screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://jfkjcodemix/?urlparameters=" + URLEncoder.encode(goods, "UTF-8"));
        final CreateShapeCanChoiceActivity a = StandIn.follow(5000);
        final EditText text = a.findViewById(R.id.share_content_text);
        final RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        assertTrue(StandIn.until(() -> "￥LK0001￥".equals(text.getText().toString()) && list.getAdapter().getItemCount() == 2, 10000));
    }

    @Test
    public void aPddGoodsPosterCarriesItsPromotionLinkToTheMoments() throws Exception {
        Intent pdd = new Intent(StandIn.app(), CreateShapeCanChoiceActivity.class)
                .putExtra("catId", "11").putExtra("goodsId", "21").putExtra("activityId", "act21").putExtra("endprice", "24.00")
                .putExtra("commission", "3.00").putExtra("couponmoney", "5").putExtra("platform", "2").putExtra("name", "拼团抽纸24包")
                .putExtra("pic", System.getProperty("lk.server") + "img/goods/21.png").putExtra("price", "29.00");
        final CreateShapeCanChoiceActivity a = StandIn.launch(pdd);
        final RecyclerView list = a.findViewById(R.id.lk_recyclerview);
        final EditText text = a.findViewById(R.id.share_content_text);
        // Ready once both images and the share code are in and the poster button is visible.
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 2 && "￥LK0021￥".equals(text.getText().toString())
                && a.findViewById(R.id.tv_createshare_poster).getVisibility() == View.VISIBLE, 10000));
        // The recommendation text comes from the server for this goods.
        assertEquals("拼团抽纸24包，拼多多好货", ((EditText) a.findViewById(R.id.share_recomm_content)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_createshare_mini_poster).getVisibility()); // the server says: no mini-program

        // no image picked
        item(a, 0, R.id.checkBox).performClick();
        // With the first image unticked none is picked, so the poster is refused.
        a.findViewById(R.id.tv_createshare_poster).performClick();
        StandIn.until(() -> false, 300);
        assertEquals("请先勾选图片", ShadowToast.getTextOfLatestToast());
        item(a, 1, R.id.checkBox).performClick();
        // A 3.1 s pause so the poster button takes the next tap.
        StandIn.until(() -> false, 3100);
        a.findViewById(R.id.tv_createshare_poster).performClick();
        assertTrue(StandIn.until(() -> list.getAdapter().getItemCount() == 3, 15000));

        // The moments target shares to WEIXIN_CIRCLE.
        a.findViewById(R.id.lk_shape_layout).findViewWithTag("share_wechat_friend").performClick();
        assertTrue(StandIn.until(() -> ShareAction.lastShare != null, 10000));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.platform);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing also leaves the share code on the clipboard.
        assertEquals("￥LK0021￥", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
