/*
 * Turns a downloaded goods image into a share picture. A translucent black band 100 pixels tall is
 * laid along its bottom with the coupon amount and after-coupon price, and when isInvalid is set
 * the whole image is dimmed and a sold-out graphic is stamped on it. createBitmap drives the steps
 * and stores the image size in goodsWidth and goodsHeight, which the two invalid-state helpers
 * read, so they must run after it sets them. It returns the drawn-on downloaded bitmap, or null
 * when the download fails.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * @dw 商品详情  分享图
 */
public class MosaicGoodsShareBitmap {

    /**
     * Multiplies text sizes and positions: 21 × 1.4 gives size 29 and x 21, and the baselines
     * become 42 and 84, both inside the 100-pixel band.
     */
    public final float PROPORTION = 1.4f; // 尺寸缩放比例
    private int goodsWidth;
    private int goodsHeight;
    private int TRANSPA_BG_HEIGHT = 100;// 透明背景高度
    private int TB_DEGREE = 50; // 透明度

    public Bitmap createBitmap(Context con, boolean isInvalid, String picUrl, String saveMoney, String endPrice) {
        Bitmap netGoodsBitmap = getNetGoodsBitmap(picUrl);
        if (netGoodsBitmap == null) {
            return null;
        }
        goodsWidth = netGoodsBitmap.getWidth();
        goodsHeight = netGoodsBitmap.getHeight();

        int bg = con.getResources().getColor(R.color.my_black);
        Bitmap transparentBitmap = BitmapUtil.createBlankBitmap(con, bg, netGoodsBitmap.getWidth(), TRANSPA_BG_HEIGHT);
        transparentBitmap = BitmapUtil.getCopyTransparentBitmap(transparentBitmap, TB_DEGREE);

        // The same paint takes the white text color set by drawGiveVoucherText and is then reused
        // to draw the band and the overlays.
        Paint paint = new Paint();
        Canvas canvas = new Canvas(transparentBitmap);
        //领***元券，券后价
        drawGiveVoucherText(con, paint, canvas, saveMoney);
        drawVoucherPriceText(con, canvas, endPrice);

        // An image shorter than 100 pixels gives a negative top, and the band's upper part falls
        // outside the canvas.
        int top = netGoodsBitmap.getHeight() - TRANSPA_BG_HEIGHT;
        Canvas cs = new Canvas(netGoodsBitmap);
        cs.drawBitmap(transparentBitmap, 0, top, paint);
        if (isInvalid) {
            drawInvalidBitmapBg(con, paint, cs);
            drawSellOutBitmap(con, paint, cs);
        }

        if (null != transparentBitmap && !transparentBitmap.isRecycled()) {
            transparentBitmap.recycle();
        }
        return netGoodsBitmap;
    }

    /**
     * 领***元优惠券
     */
    private void drawGiveVoucherText(Context con, Paint paint, Canvas cs, String saveMoney) {
        paint.setColor(con.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21f * PROPORTION));// sp
        cs.drawText("领" + saveMoney + "元券", Math.round(15f * PROPORTION), Math.round(30f * PROPORTION), paint);
    }

    /**
     * 券后价：¥15.50
     */
    private void drawVoucherPriceText(Context con, Canvas cs, String endPrice) {
        Paint paint = new Paint();
        paint.setColor(con.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21f * PROPORTION));// sp
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        cs.drawText("券后价:￥" + endPrice, Math.round(15f * PROPORTION), Math.round(60f * PROPORTION), paint);
    }

    /**
     * 背景
     */
    private void drawInvalidBitmapBg(Context con, Paint paint, Canvas cs) {
        int bg = con.getResources().getColor(R.color.my_black);
        Bitmap transparentBitmap1 = null;
        transparentBitmap1 = BitmapUtil.createBlankBitmap(con, bg, goodsWidth, goodsHeight);
        // Dims the full image with a black layer at transparency level 30, drawn before the
        // sold-out graphic so the graphic stays undimmed.
        transparentBitmap1 = BitmapUtil.getCopyTransparentBitmap(transparentBitmap1, 30);
        cs.drawBitmap(transparentBitmap1, 0, 0, paint);
        if (null != transparentBitmap1 && !transparentBitmap1.isRecycled()) {
            transparentBitmap1.recycle();
        }
    }

    /**
     * 卖光了
     */
    private void drawSellOutBitmap(Context con, Paint paint, Canvas cs) {
        Bitmap goodsSoldBitmap = BitmapFactory.decodeResource(con.getResources(), R.mipmap.goods_sellout_bg2);
        goodsSoldBitmap = BitmapUtil.makeImageWHBitmap(goodsSoldBitmap, 460, 400);
        // The graphic is scaled to 460 by 400 and placed at x 180, a quarter of the image height
        // down.
        cs.drawBitmap(goodsSoldBitmap, 180, goodsHeight / 4, paint);
        if (null != goodsSoldBitmap && !goodsSoldBitmap.isRecycled()) {
            goodsSoldBitmap.recycle();
        }
    }

    /**
     * 获取网络商品默认图片
     */
    public Bitmap getNetGoodsBitmap(String picUrl) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(picUrl);
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // decodeStream returns an immutable bitmap and the Canvas in createBitmap needs a
            // mutable one, hence the copy; a null decode makes this line throw, so any failure,
            // including a bad URL or an I/O error, ends with null.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

}
