/*
 * Builds a fixed-layout marketing poster. A bundled base image is resized to the poster size, and
 * the goods picture, shop strip, title, platform icon, coupon, sales, prices, scan code and
 * recommendation text are painted onto it at fixed pixel positions. createMainBitmap runs the
 * whole sequence on one Canvas, and each private helper draws a single element and recycles the
 * temporary bitmaps it made. The helpers share state through inherited fields: makeGoodsPicBitmap
 * records mGoodsPicHeight, which the shop strip reads for its check and its vertical position, so
 * the picture must be drawn first. Each element is skipped when its bean value is empty.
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
 * 营销模板二
 */
public class MosaicGoodsPosterTwoBitmap extends MosasicBitmapBase {

    /**
     * Returns the resized base bitmap with the elements drawn on it; a network image that fails to
     * load just leaves its element out.
     */
    @Override
    public Bitmap createMainBitmap(Context con, MosaicSharePosterBean bean) {
        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), R.mipmap.offical_poster_basebitmap);

        // The width is taken from the base image before it is resized, and it later sets the width
        // of the shop strip.
        mGoodsPicWidth = bitmap.getWidth();
        // Without a user name the recommendation text near y 1060 to 1110 is not drawn, so the
        // poster is cut to 1050 pixels high; this method never sets the field back.
        if (StringUtil.isEmpty(bean.getUserName())) {
            POSTER_HEIGHT = 1050;
        }
        // Drawing happens on the resized result, which is what the method returns.
        bitmap = makeImageWHBitmap(bitmap, POSTER_WIDTH, POSTER_HEIGHT);
        Canvas canvas = new Canvas(bitmap);
        if (!StringUtil.isEmpty(bean.getGoodsPic())) {
            Bitmap goodsBitmap = getNetBitmap(bean.getGoodsPic());
            if (goodsBitmap != null) {
                makeGoodsPicBitmap(canvas, goodsBitmap);
            }
        }

        // Skipped when no goods picture height has been recorded, since the strip is placed
        // against the bottom of the picture.
        if (mGoodsPicHeight > 0 && bean.getShopBean() != null) {
            makeShopInfoBitmap(con, canvas, bean.getShopBean());
        }

        // The platform value is used twice: to indent the title's first line and to pick the icon
        // drawn in that gap.
        String platFrom = bean.getPlatForm();

        //商品标题
        if (!StringUtil.isEmpty(bean.getGoodsTitle())) {
            drawGoodsTitle(con, canvas, bean.getGoodsTitle(), platFrom);
        }
        //平台图标
        if (!StringUtil.isEmpty(platFrom)) {
            makePlatformBitmap(con, canvas, platFrom);
        }

        String goodsCoupon = bean.getGoodsCoupon();
        if (!StringUtil.isEmpty(goodsCoupon)) {
            drawGoodsCouponBitmap(con, canvas, goodsCoupon);
        }
        //销量
        if (!StringUtil.isEmpty(bean.getSales())) {
            drawGoodsSalesText(con, canvas, bean.getSales());
        }

        //券后价
        if (!StringUtil.isEmpty(bean.getEndPrice())) {
            drawEndPriceText(con, canvas, bean.getEndPrice());
        }
        //原价
        if (!StringUtil.isEmpty(bean.getOriginalPrice())) {
            drawOriginalPriceText(con, canvas, bean.getOriginalPrice());
        }

        // A scan code is drawn only when there is a QR URL; isMiniCode picks between downloading a
        // ready-made code image from that URL and generating a QR code from it locally.
        if (!StringUtil.isEmpty(bean.getQrUrl())) {
            if (bean.isMiniCode()) {
                makeMiniBitmap(con, bean, canvas);
            } else {
                makeQrCodeBitmap(bean, canvas);
            }
        }
        if (!StringUtil.isEmpty(bean.getUserName())) {
            drawAppRecommendText(con, bean, canvas);
        }
        return bitmap;
    }

    /**
     * 绘制商品图
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap goodsBitmap) {
        // The picture is fitted to 600 by 590 and drawn at (73, 73); its resulting height is
        // stored so the shop strip can line up with its bottom.
        Bitmap scaledBitmap = makeImageWHBitmap(goodsBitmap, 600, 590);
        mGoodsPicHeight = scaledBitmap.getHeight();
        canvas.drawBitmap(scaledBitmap, Math.round(73), Math.round(60 + 13), null);
        // Both bitmaps can be recycled right after drawing because the canvas has already copied
        // their pixels into the poster.
        recycleBitmap(goodsBitmap);
        recycleBitmap(scaledBitmap);
    }

    /**
     * 绘制店铺
     */
    private void makeShopInfoBitmap(Context context, Canvas canvas, GoodsDetailShopInfoBean.ShopBean bean) {
        // The strip is as wide as the base image and shopBitmapBgHeight tall, filled black and
        // then given transparency level 50 through getTransparentBitmap, so the picture shows
        // through beneath the text.
        Bitmap bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_black), mGoodsPicWidth, shopBitmapBgHeight);
        bitmap = getTransparentBitmap(bitmap, 50);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas c1 = new Canvas(bitmap);
        Bitmap headBitmap;
        // Without a shop avatar URL the bundled placeholder is used; both paths scale to 80 by 80
        // and round the image (radius 60 for the placeholder, 50 for a downloaded one) before
        // drawing at (73, 20) inside the strip.
        if (StringUtil.isEmpty(bean.getPicPath())) {
            headBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder_icon);
            headBitmap = makeImageWHBitmap(headBitmap, 80, 80);
            headBitmap = BitmapUtil.makeRoundBitmap(headBitmap, 60);
            if (headBitmap != null) {
                c1.drawBitmap(headBitmap, Math.round(73), Math.round(20), paint1);
                recycleBitmap(headBitmap);
            }
        } else {
            headBitmap = getNetBitmap(bean.getPicPath());
            if (headBitmap != null) {
                headBitmap = makeImageWHBitmap(headBitmap, 80, 80);
                headBitmap = BitmapUtil.makeRoundBitmap(headBitmap, 50);
            }
            // A failed download leaves headBitmap null and the avatar is simply left out.
            if (headBitmap != null) {
                c1.drawBitmap(headBitmap, Math.round(73), Math.round(20), paint1);
                recycleBitmap(headBitmap);
            }
        }
        // 店铺名称
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Shop name in bold 24-pixel white text, baseline 45 in the strip, starting at x 169, to
        // the right of the 80-pixel avatar that ends at 153.
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(24));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        c1.drawText(bean.getNick(), Math.round(169), Math.round(35 + 10), paint);
        // 物流服务：
        paint1.setColor(context.getResources().getColor(R.color.my_white));
        paint1.setTextSize(Math.round(21));
        // The three scores share one baseline at y 93 and are laid out left to right at x 169, 355
        // and 545.
        c1.drawText("物流服务" + bean.getDeliveryScore(), Math.round(169), Math.round(78 + 15), paint1);
        // 商品描述：
        paint1.setColor(context.getResources().getColor(R.color.my_white));
        paint1.setTextSize(Math.round(21));
        c1.drawText("商品描述 " + bean.getItemScore(), Math.round(355), Math.round(78 + 15), paint1);
        // 卖家服务：
        paint1.setColor(context.getResources().getColor(R.color.my_white));
        paint1.setTextSize(Math.round(21));
        c1.drawText("卖家服务 " + bean.getServiceScore(), Math.round(545), Math.round(78 + 15), paint1);
        // The strip's top is mGoodsPicHeight + 73 - shopBitmapBgHeight, so its bottom meets the
        // bottom of the goods picture drawn at y 73; for a 590-pixel picture that bottom is y 663.
        canvas.drawBitmap(bitmap, 0, mGoodsPicHeight + Math.round(73) - shopBitmapBgHeight, paint1);
        recycleBitmap(bitmap);
    }

    //绘制平台
    private void makePlatformBitmap(Context context, Canvas canvas, String platForm) {
        if (platForm == null || "".equals(platForm))
            return;
        Bitmap bitmap = null;
        float newWidth = 34;
        float newHeight = 34;
        // Two fixed platform names and the code "2" each select a bundled icon; any other value
        // leaves bitmap null and nothing is drawn.
        if (platForm != null && "淘宝".equals(platForm)) {
            //淘宝
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if (platForm != null && "天猫".equals(platForm)) {
            //天猫
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        } else if ("2".equals(platForm)) {
            //拼多多
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pdd);
        }

        Bitmap scaledBitmap = null;
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Separate x and y factors stretch the icon to exactly 34 by 34; for example a 68 by
            // 68 icon gets 0.5 on both axes.
            float scaleWidht = (newWidth / width);
            float scaleHeight = (newHeight / height);
            matrix.postScale(scaleWidht, scaleHeight);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The scaled result is copied to a mutable ARGB_8888 bitmap before the source icon is
            // recycled.
            scaledBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(bitmap);
        }

        if (scaledBitmap != null) {
            // Drawn at (73, 725), in the gap the title leaves before its first line, whose
            // baseline is at y 750.
            canvas.drawBitmap(scaledBitmap, Math.round(73), Math.round(75 + 650), null);
            recycleBitmap(scaledBitmap);
        }
    }

    /**
     * 绘制商品标题
     */
    private void drawGoodsTitle(Context context, Canvas canvas, String goodsTitle, String platFrom) {
        // The one-character array is only used for its length, which equals goodsTitle.length();
        // the title itself is cut with substring below.
        String[] goodsNames = new String[goodsTitle.length()];//对字符串进行拆分
        for (int i = 0; i < goodsTitle.length(); i++) {
            goodsNames[i] = goodsTitle.substring(i, i + 1);
        }
        String str1 = null;
        String str2 = null;
        String str3 = null;
        // Text size 28 also sets line spacing: each following baseline is 28 + 8 = 36 pixels
        // lower, giving baselines 750, 786 and 822.
        int textSize = Math.round(18 + 10);
        int numTextTitle = 14;
        int platFormNum = 0;
        if (!StringUtil.isEmpty(platFrom)) {
            platFormNum = 2;
        }
        if (goodsNames.length >= numTextTitle - platFormNum) {
            str1 = goodsTitle.substring(0, numTextTitle - platFormNum);
            if (goodsNames.length >= numTextTitle + numTextTitle - platFormNum) {
                str2 = goodsTitle.substring(numTextTitle - platFormNum, numTextTitle + numTextTitle - platFormNum);
                if (goodsNames.length >= numTextTitle + numTextTitle + numTextTitle - platFormNum) {
                    str3 = goodsTitle.substring(numTextTitle + numTextTitle - platFormNum, numTextTitle + numTextTitle + numTextTitle - platFormNum);
                } else {
                    // At exactly 26 characters with a platform this yields an empty third line,
                    // and at exactly 12 the else branch yields an empty second line; the empty
                    // checks below skip both when drawing.
                    str3 = goodsTitle.substring(numTextTitle + numTextTitle - platFormNum, goodsNames.length);
                }
            } else {
                str2 = goodsTitle.substring(numTextTitle - platFormNum, goodsNames.length);
            }
        } else {
            str1 = goodsTitle.substring(0, goodsNames.length);
        }
        int resultStr2 = 0;
        int resultStr3 = 0;

        if (str1 != null && !"".equals(str1)) {
            int head = 750;
            resultStr2 = Math.round(head);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            if (platFormNum == 0) {
                canvas.drawText(str1, Math.round(61 + 12), resultStr2, paint);
            } else {
                // With a platform the first line starts at 65 + 2 × 28 = 121, clearing the
                // 34-pixel icon at x 73; without one it starts at 73 like the other lines.
                canvas.drawText(str1, Math.round(61 + 4) + platFormNum * textSize, resultStr2, paint);
            }
        }
        //第二行文字
        if (str2 != null && !"".equals(str2)) {
            resultStr3 = Math.round(8);
            // resultStr2 holds the first line's baseline; it is always set here because a
            // non-empty title always fills str1.
            resultStr3 = resultStr2 + textSize + resultStr3;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            canvas.drawText(str2, Math.round(61 + 12), resultStr3, paint);
        }
        //第三行文字
        if (str3 != null && !"".equals(str3)) {
            int resultStr4 = Math.round(8);
            resultStr4 = resultStr3 + textSize + resultStr4;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            canvas.drawText(str3, Math.round(61 + 12), resultStr4, paint);
        }
    }

    /**
     * 商品券
     */
    private void drawGoodsCouponBitmap(Context context, Canvas canvas, String goodsCoupon) {
        if (StringUtil.isEmpty(goodsCoupon)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mosaic_coupon_bg);
        int textRight;
        int bg_w;
        // The background widens by 10 pixels per character and shifts left by the same amount, so
        // for 1 to 8 characters its right edge stays at x 670 (3 characters: 550 + 120); 9 or more
        // characters use a 200-pixel background at 490, ending at 690.
        switch (goodsCoupon.length()) {
            case 1:
                bg_w = 100;
                textRight = 570;
                break;
            case 2:
                bg_w = 110;
                textRight = 560;
                break;
            case 3:
                bg_w = 120;
                textRight = 550;
                break;
            case 4:
                bg_w = 130;
                textRight = 540;
                break;
            case 5:
                bg_w = 140;
                textRight = 530;
                break;
            case 6:
                bg_w = 150;
                textRight = 520;
                break;
            case 7:
                bg_w = 160;
                textRight = 510;
                break;
            case 8:
                bg_w = 170;
                textRight = 500;
                break;
            default:
                bg_w = 200;
                textRight = 490;
                break;
        }
        float bg_width = bitmap.getWidth();
        float bg_height = bitmap.getHeight();
        Matrix matrix1 = new Matrix();
        // The background image is stretched to bg_w by 35 pixels with independent scale factors.
        float scaleWidth = ((float) bg_w / bg_width);
        float scaleHeight = ((float) 35 / bg_height);
        matrix1.postScale(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
        recycleBitmap(bitmap);
        // The background top is at y 915 and the text baseline at 940, inside the 35-pixel band.
        canvas.drawBitmap(scaledBitmap, Math.round(textRight), Math.round(865 + 50), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21));
        // 文字在背景内右移20
        canvas.drawText("券￥" + goodsCoupon, Math.round(textRight + 20), Math.round(890 + 50), paint);
        recycleBitmap(scaledBitmap);
    }

    /**
     * 销量
     */
    private void drawGoodsSalesText(Context context, Canvas canvas, String goodsSales) {
        if (StringUtil.isEmpty(goodsSales)) {
            return;
        }
        // The x moves left 15 pixels per character, so longer figures still end near the same
        // place: 1 character starts at 600, 4 at 555, 9 or more at 480. The text is drawn in
        // 26-pixel grey at baseline 995.
        int textRight = 480;
        switch (goodsSales.length()) {
            case 0:
                textRight = 600;
                break;
            case 1:
                textRight = 600;
                break;
            case 2:
                textRight = 585;
                break;
            case 3:
                textRight = 570;
                break;
            case 4:
                textRight = 555;
                break;
            case 5:
                textRight = 540;
                break;
            case 6:
                textRight = 525;
                break;
            case 7:
                textRight = 510;
                break;
            case 8:
                textRight = 495;
                break;
            default:
                textRight = 480;
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        paint.setTextSize(Math.round(26));
        canvas.drawText("销量 " + goodsSales, Math.round(textRight), Math.round(945 + 50), paint);
    }

    /**
     * 券后价
     */
    private void drawEndPriceText(Context context, Canvas canvas, String endPrice) {
        if (endPrice == null || "".equals(endPrice))
            return;
        //券后价
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint.setTextSize(Math.round(29));
        // The label and the price share baseline 940; the price uses a larger 40-pixel size and
        // starts at x 185, after the 29-pixel label at 73.
        canvas.drawText("券后价￥", Math.round(61 + 12), Math.round(890 + 50), paint);
        //价格

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint1.setTextSize(Math.round(34 + 6));
        canvas.drawText(endPrice, Math.round(173 + 12), Math.round(890 + 50), paint1);
    }

    /**
     * 原价
     */
    private void drawOriginalPriceText(Context context, Canvas canvas, String originalPrice) {
        if (originalPrice == null || "".equals(originalPrice))
            return;
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        // setFlags replaces all flags, so anti-aliasing must be switched on after it, as the next
        // line does; reversing the order would drop it.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(Math.round(29));
        // Struck-through grey text at baseline 990, below the after-coupon price.
        canvas.drawText("原价￥" + originalPrice, Math.round(61 + 12), Math.round(940 + 50), paint);
    }

    /**
     * 小程序码  头像
     */
    private void makeMiniBitmap(Context context, MosaicSharePosterBean bean, Canvas canvas) {
        // The mini-program code is an image downloaded from the QR URL, scaled to 200 by 200 and
        // placed at (478, 696); a failed download leaves it out.
        Bitmap mQRCodeBitmap = getNetBitmap(bean.getQrUrl());
        // 小程序码
        if (mQRCodeBitmap != null) {
            mQRCodeBitmap = makeImageWHBitmap(mQRCodeBitmap, 200, 200);
            canvas.drawBitmap(mQRCodeBitmap, Math.round(442 + 36), Math.round(668 + 28), null);
        }
        // The user's avatar, or the bundled app logo when none is set, is scaled to 91 by 91,
        // rounded and drawn at (532, 750); its center (577.5, 795.5) sits on the code's center
        // (578, 796).
        if (!StringUtil.isEmpty(bean.getUserHeadImg())) {
            Bitmap headBitmap = getNetBitmap(bean.getUserHeadImg());
            // 头像
            if (headBitmap != null) {
                headBitmap = makeImageWHBitmap(headBitmap, 91, 91);
                headBitmap = BitmapUtil.makeRoundBitmap(headBitmap, 60);
                if (headBitmap != null) {
                    canvas.drawBitmap(headBitmap, Math.round(500 + 32), Math.round(722 + 28), null);
                    recycleBitmap(headBitmap);
                }
            }
        } else {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
            icon = makeImageWHBitmap(icon, 91, 91);
            icon = BitmapUtil.makeRoundBitmap(icon, 60);
            if (icon != null) {
                canvas.drawBitmap(icon, Math.round(500 + 32), Math.round(722 + 28), null);
                recycleBitmap(icon);
            }
        }

    }

    /**
     * 二维码  头像
     */
    private void makeQrCodeBitmap(MosaicSharePosterBean bean, Canvas canvas) {
        // Whichever branch runs, a 240-pixel QR image built from the QR URL is drawn at (468,
        // 670).
        if (!StringUtil.isEmpty(bean.getUserHeadImg())) {
            Bitmap headBitmap = getNetBitmap(bean.getUserHeadImg());
            int qrcode_width = 170;
            if (headBitmap != null) {
                // The avatar is rounded, shrunk to 130x130 (170 - 40) and built into a 240-pixel
                // QR image, the same size as the plain code below. If the avatar download fails,
                // the plain code is drawn instead.
                headBitmap = BitmapUtil.makeRoundBitmap(headBitmap, qrcode_width);
                headBitmap = makeImageWHBitmap(headBitmap, qrcode_width - 40, qrcode_width - 40);
                headBitmap = BitmapUtil.createQRBitmap(headBitmap, bean.getQrUrl(), qrcode_width + 70);
                canvas.drawBitmap(headBitmap, Math.round(429 + 39), Math.round(646 + 24), null);
            } else {
                Bitmap mQRCodeBitmap = BitmapUtil.createQRBitmap(bean.getQrUrl(), 240);
                canvas.drawBitmap(mQRCodeBitmap, Math.round(429 + 39), Math.round(646 + 24), null);
            }
        } else {
            Bitmap mQRCodeBitmap = BitmapUtil.createQRBitmap(bean.getQrUrl(), 240);
            // 二维码
            canvas.drawBitmap(mQRCodeBitmap, Math.round(429 + 39), Math.round(646 + 24), null);
        }
    }

    /**
     * app名字
     */
    private void drawAppRecommendText(Context context, MosaicSharePosterBean bean, Canvas canvas) {
        // weizhi is the x where "我是" starts, and the user name follows 60 pixels later. Names of 1
        // to 9 characters start at 290 plus the length (5 characters gives 295); 10 or more start
        // at 190.
        int weizhi = 190;
        int userlen = bean.getUserName().length();
        int appNameLen = 60;
        String appName = context.getResources().getString(R.string.app_name);
        if (userlen > 0) {//计算当前登陆用户的昵称长度
            if (userlen < 10) {
                weizhi = 190 + 100 + userlen;
            } else {
                weizhi = 190;
            }
        } else {
            weizhi = 190 + 110;
        }
        //我是
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_black));
        paint.setTextSize(Math.round(35 - 6));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("我是", Math.round(weizhi * 1), Math.round(1060), paint);

        //姓名
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint1.setTextSize(Math.round(35 - 6));
        paint1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(bean.getUserName(), Math.round(weizhi + appNameLen * 1), Math.round(1060), paint1);

        // With no app name only the first line is drawn.
        if (StringUtil.isEmpty(appName)) return;

        // For app names of 2 to 6 characters, appNameLen is 30 per character and weizhi is moved
        // so that weizhi + appNameLen is always 390, so the closing phrase starts at the same x; 4
        // characters give 270 + 120. Any other length uses 190 and 210.
        if (appName.length() == 2) {
            appNameLen = 60;
            weizhi = 190 + 140;
        } else if (appName.length() == 3) {
            appNameLen = 90;
            weizhi = 190 + 110;
        } else if (appName.length() == 4) {
            appNameLen = 120;
            weizhi = 190 + 80;
        } else if (appName.length() == 5) {
            appNameLen = 150;
            weizhi = 190 + 50;
        } else if (appName.length() == 6) {
            appNameLen = 180;
            weizhi = 190 + 20;
        } else {
            appNameLen = 210;
            weizhi = 190;
        }
        //加入
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(context.getResources().getColor(R.color.my_black));
        paint3.setTextSize(Math.round(35 - 6));
        paint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // Second line at baseline 1110: "加入 " sits 70 pixels left of the app name, the name is in
        // theme color, and the closing phrase follows after appNameLen.
        canvas.drawText("加入 ", Math.round(weizhi - 70), Math.round(1160 - 50), paint3);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint2.setTextSize(Math.round(35 - 6));
        paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(appName, Math.round(weizhi * 1), Math.round(1160 - 50), paint2);

        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(context.getResources().getColor(R.color.my_black));
        paint4.setTextSize(Math.round(35 - 6));
        paint4.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("随时随地领券呦", Math.round(weizhi + appNameLen * 1), Math.round(1160 - 50), paint4);
    }
}
