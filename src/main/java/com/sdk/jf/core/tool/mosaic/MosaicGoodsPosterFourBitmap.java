/*
 * Builds a goods share poster by scaling a bundled background image to a fixed size and painting
 * layers onto it at fixed pixel positions. createMainBitmap is the only entry point: it chooses
 * the poster height, then calls one private drawer per poster element, and each is skipped when
 * its bean field is empty. The inherited POSTER_HEIGHT must be set before the background is
 * scaled. makeGoodsPicBitmap sets the inherited mGoodsPicWidth and mGoodsPicHeight, and
 * makeShopInfoBitmap reads them, so the goods picture has to be handled before the shop strip.
 * Later draws land on top of earlier ones.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.MosaicSharePosterBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;

/**
 * Description：商品海报分享图片合成
 */

public class MosaicGoodsPosterFourBitmap extends MosasicBitmapBase {

    /**
     * Each element is painted straight onto one canvas that wraps the scaled background, and that
     * bitmap is returned. An element whose field is empty simply leaves the background showing in
     * its slot.
     */
    @Override
    public Bitmap createMainBitmap(Context context, MosaicSharePosterBean sharePosterBean) {
        Bitmap mainBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_poster_basebitmap);
        if (!StringUtil.isEmpty(sharePosterBean.getUserName())) {
            // The extra 50 px leaves room for the recommendation line at baseline 1165. That line
            // is drawn only under this same non-empty user name test.
            POSTER_HEIGHT = 1200;
        } else {
            POSTER_HEIGHT = 1150;
        }
        Bitmap newMainBitmap = makeImageWHBitmap(mainBitmap, POSTER_WIDTH, POSTER_HEIGHT);
        Canvas canvas = new Canvas(newMainBitmap);
        /**-----------------------------合成------------------------------*/
        Bitmap goodsPicBitmap;
        if (!StringUtil.isEmpty(sharePosterBean.getGoodsPic())) {
            goodsPicBitmap = getNetBitmap(sharePosterBean.getGoodsPic());
            if (goodsPicBitmap != null) {
                makeGoodsPicBitmap(canvas, goodsPicBitmap);
            }
            //店铺 信息
            if (mGoodsPicHeight > 0 && mGoodsPicWidth > 0 && sharePosterBean.getShopBean() != null) {
                makeShopInfoBitmap(context, canvas, sharePosterBean.getShopBean());
            }
        }
        /**商品标题*/
        if (!StringUtil.isEmpty(sharePosterBean.getGoodsTitle())) {
            drawGoodsTitle(context, canvas, sharePosterBean.getGoodsTitle());
        }

        /**平台*/
        String platForm = sharePosterBean.getPlatForm();
        if (!StringUtil.isEmpty(platForm)) {
            makePlatformBitmap(context, canvas, platForm);
        }

        /**详情界面门店销量*/
        if (!StringUtil.isEmpty(sharePosterBean.getSales())) {
            drawGoodsSalesText(context, canvas, sharePosterBean.getSales(), platForm);
        }
        /**商品原价*/
        if (!StringUtil.isEmpty(sharePosterBean.getOriginalPrice())) {
            drawOriginalPriceText(context, canvas, sharePosterBean.getOriginalPrice(), sharePosterBean.getEndPrice());
        }

        /**二维码 */
        if (!StringUtil.isEmpty(sharePosterBean.getQrUrl())) {
            if (sharePosterBean.isMiniCode()) {
                makeMiniBitmap(context, sharePosterBean, canvas);
            } else {
                makeQrCodeBitmap(sharePosterBean, canvas);
            }
        }

        /**商品优惠券金额和券后价*/
        String goodsCoupon = sharePosterBean.getGoodsCoupon();
        if (!StringUtil.isEmpty(goodsCoupon)) {
            drawGoodsCouponAndEndPriceTextBitmap(context, canvas, goodsCoupon, sharePosterBean.getEndPrice());
        }

        /**圈子推荐 --- 显示 */
        if (!StringUtil.isEmpty(sharePosterBean.getUserName())) {
            drawAppRecommendText(context, sharePosterBean, canvas);
        }
        return newMainBitmap;
    }

    /**
     * 合成－－》商品主图
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap goodsPicBitmap) {
        // The downloaded image is stretched to the full poster width and a fixed 710 px height, so
        // it fills the top band whatever its own aspect ratio.
        Bitmap newGoodsPicBitmap = makeImageWHBitmap(goodsPicBitmap, POSTER_WIDTH, 710);
        // This records the drawn width, POSTER_WIDTH, not the downloaded image's own width. It
        // becomes the width of the shop info strip.
        mGoodsPicWidth = POSTER_WIDTH;
        mGoodsPicHeight = 710;
        canvas.drawBitmap(newGoodsPicBitmap, 0, 0, null);
        // Drawing on the software canvas copies the pixels into the poster bitmap, so both source
        // bitmaps can be released straight after the draw.
        recycleBitmap(goodsPicBitmap);
        recycleBitmap(newGoodsPicBitmap);
    }

    /**
     * 合成－－》店铺信息
     */
    private void makeShopInfoBitmap(Context context, Canvas canvas, GoodsDetailShopInfoBean.ShopBean shopBean) {
        //半透明底部背影
        Bitmap shopBgBitmap = createBlankBitmap(context.getResources().getColor(R.color.my_black), mGoodsPicWidth, shopBitmapBgHeight);
        // The strip starts as a solid my_black block as wide as the goods picture and
        // shopBitmapBgHeight tall. The base helper then makes it translucent, and the shop avatar
        // and texts are drawn onto that copy.
        Bitmap alphaBgBitmap = getTransparentBitmap(shopBgBitmap, 50);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas mCanvas = new Canvas(alphaBgBitmap);
        /**店铺头像*/
        if (StringUtil.isEmpty(shopBean.getPicPath())) {
            // With no shop picture path, the bundled placeholder is scaled to 80x80 and rounded
            // with 60. The network branch below rounds its avatar with 50 instead.
            Bitmap spCircle = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder_icon);
            Bitmap spCircleWH = makeImageWHBitmap(spCircle, 80, 80);
            Bitmap sphermL = BitmapUtil.makeRoundBitmap(spCircleWH, 60);
            if (sphermL != null) {
                mCanvas.drawBitmap(sphermL, Math.round(24), Math.round(20), mPaint);
                recycleBitmap(sphermL);
            }
        } else {
            // If this download returns null, sphermL stays null and the strip is drawn without an
            // avatar.
            Bitmap headerBitmap = getNetBitmap(shopBean.getPicPath());
            Bitmap sphermL = null;
            if (headerBitmap != null) {
                Bitmap spCircleWH = makeImageWHBitmap(headerBitmap, 80, 80);
                sphermL = BitmapUtil.makeRoundBitmap(spCircleWH, 50);
            }
            if (sphermL != null) {
                mCanvas.drawBitmap(sphermL, Math.round(24), Math.round(20), mPaint);
                recycleBitmap(sphermL);
            }
        }
        //店名
        Paint namepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        namepaint.setColor(context.getResources().getColor(R.color.my_white));
        namepaint.setTextSize(Math.round(26));
        namepaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The name baseline sits at y 45, to the right of the 80 px avatar, which spans x 24 to
        // 104 inside the strip.
        mCanvas.drawText(shopBean.getNick(), Math.round(120), Math.round(45), namepaint);

        //服务
        mPaint.setColor(context.getResources().getColor(R.color.my_white));
        mPaint.setTextSize(Math.round(23));
        // The three score labels share baseline 93 and sit in columns at x 120, 360 and 600 across
        // the strip.
        mCanvas.drawText("物流服务" + shopBean.getDeliveryScore(), Math.round(120), Math.round(93), mPaint);

        //商品描述
        mPaint.setColor(context.getResources().getColor(R.color.my_white));
        mPaint.setTextSize(Math.round(23));
        mCanvas.drawText("商品描述 " + shopBean.getItemScore(), Math.round(360), Math.round(93), mPaint);

        //卖家服务
        mPaint.setColor(context.getResources().getColor(R.color.my_white));
        mPaint.setTextSize(Math.round(23));
        mCanvas.drawText("卖家服务 " + shopBean.getServiceScore(), Math.round(600), Math.round(93), mPaint);

        // The strip's top is set to mGoodsPicHeight minus its own height, so its bottom edge meets
        // the bottom of the goods picture. For a strip of height h, the top lands at 710 − h.
        canvas.drawBitmap(alphaBgBitmap, 0, mGoodsPicHeight - shopBitmapBgHeight, mPaint);
        recycleBitmap(alphaBgBitmap);
    }

    /**
     * 合成－－》平台
     */
    private void makePlatformBitmap(Context context, Canvas canvas, String platForm) {
        if (platForm == null || "".equals(platForm)) return;
        Bitmap bitmap;
        // Two platform name strings and the code "2" each map to a bundled icon. Any other value
        // leaves bitmap null, and nothing is drawn.
        if ((platForm != null) && "淘宝".equals(platForm)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if ((platForm != null) && "天猫".equals(platForm)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        } else if ("2".equals(platForm)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pdd);
        } else {
            bitmap = null;
        }
        //需要处理图片太大造成的内存超过的问题
        Bitmap newBitmap = null;
        if (bitmap != null) {
            float pWidth = bitmap.getWidth();
            float pHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scaling each axis by 37 divided by its own size forces the icon to exactly 37x37 px.
            // For example, an 111 px wide icon gets a factor of 1/3.
            matrix.postScale(37.0F / pWidth, 37.0F / pHeight);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(bitmap);
        }
        if (newBitmap != null) {
            // The icon occupies x 27 to 64 around the sales row. This is why drawGoodsSalesText
            // moves its text to x 80 when a platform is set.
            canvas.drawBitmap(newBitmap, Math.round(27), Math.round(870), null);
            recycleBitmap(newBitmap);
        }
    }

    /**
     * 合成--》商品标题
     */
    private void drawGoodsTitle(Context context, Canvas canvas, String goodsTitle) {
        float startX = 24;//起始的X坐标
        int startY = 770;//起始的Y坐标
        int textSize = Math.round(28);
        // Only the length of this array is used afterwards, and it always equals
        // goodsTitle.length().
        String[] bitTitle = new String[goodsTitle.length()];//用于存放每个字符串

        for (int i = 0; i < goodsTitle.length(); i++) {//遍历赋值
            bitTitle[i] = goodsTitle.substring(i, i + 1);
        }
        String oneStr = null;
        String twoStr = null;
        String threeStr = null;
        // The title is cut into at most three rows of 14 characters, and anything past the 42nd
        // character is not drawn. A 30-character title, for example, becomes rows 0–14, 14–28 and
        // 28–30.
        if (bitTitle.length >= 14) {
            oneStr = goodsTitle.substring(0, 14);
            if (bitTitle.length >= 28) {
                twoStr = goodsTitle.substring(14, 28);
                if (bitTitle.length >= 42) {
                    threeStr = goodsTitle.substring(28, 42);
                } else {
                    threeStr = goodsTitle.substring(28, bitTitle.length);
                }
            } else {
                twoStr = goodsTitle.substring(14, bitTitle.length);
            }
        } else {
            oneStr = goodsTitle.substring(0, bitTitle.length);
        }
        if (oneStr != null && !"".equals(oneStr)) {
            Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            titlePaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            titlePaint.setTextSize(textSize);
            startY = Math.round(startY);
            canvas.drawText(oneStr, Math.round(startX), startY, titlePaint);
        }
        if (twoStr != null && !"".equals(twoStr)) {
            Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Each further row moves down by the text size plus 8 px, which is 36. Three rows
            // therefore sit at baselines 770, 806 and 842.
            startY = startY + textSize + Math.round(8);
            titlePaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            titlePaint.setTextSize(textSize);
            canvas.drawText(twoStr, Math.round(startX), startY, titlePaint);
        }
        if (threeStr != null && !"".equals(threeStr)) {
            Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            startY = startY + textSize + Math.round(8);
            titlePaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            titlePaint.setTextSize(textSize);
            canvas.drawText(threeStr, Math.round(startX), startY, titlePaint);
        }
    }

    /**
     * 合成--》门店销量
     */
    private void drawGoodsSalesText(Context context, Canvas canvas, String data, String platForm) {
        if (StringUtil.isEmpty(data)) {
            return;
        }
        // The text shifts right past the 37 px platform icon only when a platform string is
        // present. The icon itself is drawn only for recognised platforms, so the gap is left even
        // when no icon appears.
        int startX = StringUtil.isEmpty(platForm) ?
                Math.round(27) : Math.round(80);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
        mPaint.setTextSize(Math.round(24));
        String text = "销量 " + data;
        canvas.drawText(text, Math.round(startX * 1.0f), Math.round(895), mPaint);
    }

    /**
     * 合成--》券后价
     */
    private void drawEndPriceText(Context context, Canvas canvas, String data) {
        if (data == null || "".equals(data)) return;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        textPaint.setTextSize(Math.round(29));
        // A 29 px yen sign at x 24 is followed by the 40 px price at x 50, both on baseline 1010.
        canvas.drawText("￥", Math.round(24), Math.round(1010), textPaint);
        Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint2.setColor(context.getResources().getColor(R.color.mycolor_theme));
        textPaint2.setTextSize(Math.round(40));
        canvas.drawText(data, Math.round(50), Math.round(1010), textPaint2);
    }

    /**
     * 合成--》原价
     */
    private void drawOriginalPriceText(Context context, Canvas canvas, String data, String endPrice) {
        if (data == null || "".equals(data)) return;
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
        mPaint.setTextSize(Math.round(24));
        String text = "原价: ￥" + data;
        // The original price row is drawn at baseline 950, between the sales row at 895 and the
        // coupon banner that starts at 970.
        canvas.drawText(text, Math.round(24), Math.round(950), mPaint);
    }

    /**
     * 合成--》小程序
     */
    private void makeMiniBitmap(Context context, MosaicSharePosterBean
            sharePosterBean, Canvas canvas) {
        Bitmap qrBitmap = getNetBitmap(sharePosterBean.getQrUrl());
        if (qrBitmap != null) {
            // The code is scaled to 240x240 and covers x 478–718, y 720–960.
            Bitmap qrWHBitmap = makeImageWHBitmap(qrBitmap, 240, 240);
            canvas.drawBitmap(qrWHBitmap, Math.round(478), Math.round(720), null);
        }
        if (!StringUtil.isEmpty(sharePosterBean.getUserHeadImg())) {
            Bitmap headerBitmap = getNetBitmap(sharePosterBean.getUserHeadImg());
            if (headerBitmap != null) {
                // A 110 px avatar at (544, 785) has its centre at (599, 840), which is the centre
                // of the 240 px code at (478, 720). This keeps the avatar centred on the code.
                Bitmap headerBitmapWH = makeImageWHBitmap(headerBitmap, 110, 110);//合成中间小头像
                Bitmap roundHeaderBitmap = BitmapUtil.makeRoundBitmap(headerBitmapWH, 60);
                if (roundHeaderBitmap != null) {
                    canvas.drawBitmap(roundHeaderBitmap, Math.round(544), Math.round(785), null);
                    recycleBitmap(roundHeaderBitmap);
                }
            }
        } else {
            // The bundled logo stands in only when no head image URL is set. If a URL is set but
            // the download fails, no centre image is drawn at all.
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
            Bitmap logoWh = makeImageWHBitmap(logo, 110, 110);
            Bitmap roundlogoBitmap = BitmapUtil.makeRoundBitmap(logoWh, 60);
            if (roundlogoBitmap != null) {
                canvas.drawBitmap(roundlogoBitmap, Math.round(544), Math.round(785), null);
                recycleBitmap(roundlogoBitmap);
            }
        }
    }

    /**
     * 合成--》二维码
     */
    private void makeQrCodeBitmap(MosaicSharePosterBean sharePosterBean, Canvas canvas) {
        if (!StringUtil.isEmpty(sharePosterBean.getUserHeadImg())) {
            Bitmap headerBitmap = getNetBitmap(sharePosterBean.getUserHeadImg());
            if (headerBitmap != null) {
                // The avatar is rounded first and then scaled to 130x130 before createQRBitmap
                // embeds it. The code with an avatar is requested at 242 px, and the plain one at
                // 245.
                Bitmap roundheaderBitmap = BitmapUtil.makeRoundBitmap(headerBitmap, 170);
                Bitmap headerbmp = makeImageWHBitmap(roundheaderBitmap, 130, 130);//合成中间小头像
                Bitmap qrbmp = BitmapUtil.createQRBitmap(headerbmp, sharePosterBean.getQrUrl(), 242);//创建二维码
                canvas.drawBitmap(qrbmp, Math.round(478), Math.round(720), null);
            } else {
                Bitmap qrbmp = BitmapUtil.createQRBitmap(sharePosterBean.getQrUrl(), 245);//创建二维码
                canvas.drawBitmap(qrbmp, Math.round(478), Math.round(720), null);
            }
        } else {
            Bitmap qrbmp = BitmapUtil.createQRBitmap(sharePosterBean.getQrUrl(), 245);//创建二维码
            canvas.drawBitmap(qrbmp, Math.round(478), Math.round(720), null);
        }
    }

    /**
     * 合成--》优惠券(固定金额) & 券后价
     */
    private void drawGoodsCouponAndEndPriceTextBitmap(Context context, Canvas canvas, String data, String endPrice) {
        if (StringUtil.isEmpty(data)) {
            return;
        }
        Bitmap couponBmp_super = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.goods_poster_four_coupon_bg);
        // The banner background is forced to 700x150 at (22, 970), so it spans y 970–1120 and
        // clears the code above, which ends at 960.
        Bitmap bitmap_super = makeImageWHBitmap(couponBmp_super, 700, 150);
        canvas.drawBitmap(bitmap_super, Math.round(22), Math.round(970), null);
        recycleBitmap(bitmap_super);

        int super_startX = Math.round(220);
        // endPrice is read with length(), so callers must pass a non-null value. createMainBitmap
        // passes the bean's end price without checking it.
        int length = endPrice.length();
        if (length > 0) {
            // The text starts 20 px further left for each character of the end price, which
            // roughly keeps longer prices inside the banner. For example, "19.9" has 4 characters
            // and moves the start from 220 to 140.
            super_startX = super_startX - length * 20;
        }
        String text = "领" + data + "元券，券后价只需￥" + endPrice;

        Paint super_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        super_paint.setColor(context.getResources().getColor(R.color.my_white));
        super_paint.setTextSize(Math.round(38));
        canvas.drawText(text, super_startX, Math.round(1060), super_paint);
    }

    /**
     * 合成--》应用推荐
     */
    private void drawAppRecommendText(Context context
            , MosaicSharePosterBean sharePosterBean, Canvas canvas) {
        int len = sharePosterBean.getUserName().length();
        int startY = 1165;
        int userNameStartx;
        // The start x falls by 20 px for each character of the full name, from 200 for 0 or 1
        // character down to 100 for 6 or more. Longer names therefore start further left.
        switch (len) {
            case 0:
            case 1:
                userNameStartx = Math.round(200);
                break;
            case 2:
                userNameStartx = Math.round(180);
                break;
            case 3:
                userNameStartx = Math.round(160);
                break;
            case 4:
                userNameStartx = Math.round(140);
                break;
            case 5:
                userNameStartx = Math.round(120);
                break;
            default:
                userNameStartx = Math.round(100);
        }
        //我是
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.my_black));
        mPaint.setTextSize(Math.round(26));
        mPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("我是", userNameStartx, Math.round(startY), mPaint);
        //名字
        String userName = sharePosterBean.getUserName();
        // The base helper shortens the name using the arguments 4, 8 and 6. The width advance
        // below uses the shortened length, while the later over-6 check uses the full name.
        userName = getSubUserName(userName, 4, 8, 6);
        // 52 px is the advance for the two-character "我是" prefix at 26 px size.
        userNameStartx = userNameStartx + 52;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint.setTextSize(Math.round(26));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(userName, Math.round(userNameStartx * 1.0f), Math.round(startY), paint);
        //加入XXX
        String subUserName = userName;
        int nameLen = subUserName.length();
        if (nameLen > 0) {
            // Each character of the shortened name is assumed to be 27 px wide. For the full name
            // "ab", start 180, the name is drawn at 232, and the next segment starts at 286 if the
            // shortened name is also 2 characters long.
            userNameStartx = userNameStartx + nameLen * 27;
        }
        String app_name = context.getResources().getString(R.string.app_name);
        // If the app name string is empty, drawing stops after the user name, and neither "加入" nor
        // the closing phrase is drawn.
        if (StringUtil.isEmpty(app_name)) {
            return;
        }
        if (sharePosterBean.getUserName().length() > 6)
            userNameStartx -= 30;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(context.getResources().getColor(R.color.my_black));
        paint2.setTextSize(Math.round(26));
        paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("加入 ", Math.round(userNameStartx * 1.0f), Math.round(startY), paint2);
        //app name
        userNameStartx = userNameStartx + 56;
        Paint paint_app = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_app.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint_app.setTextSize(Math.round(26));
        paint_app.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(app_name, Math.round(userNameStartx * 1.0f), Math.round(startY), paint_app);
        //随时随地领券哦
        int len2 = app_name.length();
        if (len2 > 0) {
            // Each app name character advances 22 px, and the closing phrase adds another 20. With
            // a 4-character app name in the example, the phrase starts at 342 + 88 + 20 = 450.
            userNameStartx = userNameStartx + len2 * 22;
        }
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(context.getResources().getColor(R.color.my_black));
        paint3.setTextSize(Math.round(26));
        paint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("随时随地领券哦", Math.round(userNameStartx * 1.0f + 20), Math.round(startY), paint3);
    }

}
