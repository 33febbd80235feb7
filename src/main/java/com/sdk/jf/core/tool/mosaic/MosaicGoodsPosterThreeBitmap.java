/*
 * Renders a product share poster onto a bitmap made from a bundled background: createMainBitmap
 * sizes the canvas, then draws each section whose field in MosaicSharePosterBean is non-empty,
 * calling the private helpers in a fixed order. Layout uses absolute pixel coordinates, with
 * several x positions estimated from string lengths rather than measured with Paint. Helpers
 * decode or fetch their own images, scale them with makeImageWHBitmap, draw them and then recycle
 * them. The inherited fields mGoodsPicWidth, shopBitmapBgHeight and POSTER_HEIGHT are set first in
 * createMainBitmap and are read later by the shop-info section.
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

public class MosaicGoodsPosterThreeBitmap extends MosasicBitmapBase {

    @Override
    public Bitmap createMainBitmap(Context context, MosaicSharePosterBean mosaicSharePosterBean) {
        // The background's native width is stored in mGoodsPicWidth because makeShopInfoBitmap
        // later uses it as the width of the shop strip. Both fields must be set before any drawing
        // starts.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.goods_poster_four_bg);
        mGoodsPicWidth = bitmap.getWidth();
        shopBitmapBgHeight = 110;
        // Without shop info the poster height becomes 1000; with shop info it keeps the inherited
        // POSTER_HEIGHT, since nothing else here changes it.
        if (mosaicSharePosterBean.getShopBean() == null) {
            POSTER_HEIGHT = 1000;
        }
        // Every later draw goes onto this returned bitmap, not onto the decoded background. The
        // local variable reuses the type's name, so Bitmap inside this method refers to the poster
        // instance.
        Bitmap Bitmap = makeImageWHBitmap(bitmap, POSTER_WIDTH, POSTER_HEIGHT);
        Canvas canvas = new Canvas(Bitmap);
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getUserName())) {
            drawAppRecommendText(context, mosaicSharePosterBean, canvas);
        }
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getGoodsTitle())) {
            drawGoodsTitle(context, canvas, mosaicSharePosterBean.getGoodsTitle());
        }
        // The platform string is read once and passed to later sections, because the coupon and
        // sales x positions depend only on whether it is empty.
        String platForm = mosaicSharePosterBean.getPlatForm();
        if (!StringUtil.isEmpty(platForm)) {
            makePlatformBitmap(context, canvas, platForm);
        }
        String couponStr = mosaicSharePosterBean.getGoodsCoupon();
        if (!StringUtil.isEmpty(couponStr)) {
            drawGoodsCouponBitmap(context, canvas, couponStr, platForm);//优惠券
        }
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getSales())) {
            // The coupon length is passed as 0 when there is no coupon, which lands in the same
            // branch as length 1 inside drawGoodsSalesText.
            drawGoodsSalesText(context, canvas, mosaicSharePosterBean.getSales(), platForm, !StringUtil.isEmpty(couponStr) ? couponStr.length() : 0);//畅销数量
        }
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getEndPrice())) {
            drawEndPriceText(context, canvas, mosaicSharePosterBean.getEndPrice());//商品现价
        }
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getOriginalPrice())) {
            // The current price goes along with the original price because the original price's x
            // offset is derived from the current price's length.
            drawOriginalPriceText(context, canvas, mosaicSharePosterBean.getOriginalPrice(), mosaicSharePosterBean.getEndPrice());//商品原价
        }
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getQrUrl())) {
            // The QR URL is used two ways: with isMiniCode it is loaded as a ready image,
            // otherwise it is encoded into a generated QR code.
            if (mosaicSharePosterBean.isMiniCode()) {
                makeMiniBitmap(context,mosaicSharePosterBean,canvas);
            }else {
                makeQrCodeBitmap(mosaicSharePosterBean, canvas);
            }
        }
        // The shade is drawn before the goods picture so the picture sits on top of it, leaving a
        // 25 px shade border on every side (shade at 48,315 sized 650x640; picture at 73,340 sized
        // 600x590).
        makeGoodsPicShadeBitmap(context, canvas);
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getGoodsPic())) {
            Bitmap goodsPic = getNetBitmap(mosaicSharePosterBean.getGoodsPic());
            if (goodsPic != null) {
                makeGoodsPicBitmap(canvas, goodsPic);
            }
        }
        // The shop strip is drawn last so it overlays the bottom band of the poster.
        if (mosaicSharePosterBean.getShopBean() != null) {
            makeShopInfoBitmap(context, canvas, mosaicSharePosterBean.getShopBean());//店铺信息
        }
        return Bitmap;
    }

    /**
     * 绘制APP推荐文本
     *
     * @param context
     * @param mSharePosterInfo
     * @param canvas
     */
    private void drawAppRecommendText(Context context, MosaicSharePosterBean mSharePosterInfo, Canvas canvas) {
        // All four text runs share baseline y=80 and size 26 bold, alternating black and theme
        // colour. Each run's x is advanced by a fixed per-character estimate, not by measured
        // width.
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(context.getResources().getColor(R.color.my_black));
        paint3.setTextSize(Math.round(26));
        paint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("我是", Math.round(70), Math.round(80), paint3);
        // The user name is shortened by getSubUserName before drawing, and its length after
        // shortening drives the next x offset.
        String recommendName = getSubUserName(mSharePosterInfo.getUserName(), 4, 8, 5);
        int widthAppPadding = 126;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint2.setTextSize(Math.round(26));
        paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(recommendName, Math.round(widthAppPadding * 1.0f), Math.round(80), paint2);
        int recommendNameCount = recommendName.length();
        if (recommendNameCount > 0) {
            // Each character is estimated at 20 px. For example, a 5-character name moves x from
            // 126 to 226; the extra 30 below gives 256 for the next text.
            widthAppPadding += recommendNameCount * 20;
        }
        String mAppName = context.getResources().getString(R.string.app_name);
        // If the app name resource is empty, only the prefix and the user name are drawn.
        if (StringUtil.isEmpty(mAppName)) {
            return;
        }
        widthAppPadding += 30;
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setColor(context.getResources().getColor(R.color.my_black));
        paint5.setTextSize(Math.round(26));
        paint5.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("加入 ", Math.round(widthAppPadding * 1.0f), Math.round(80), paint5);
        // 56 px is reserved for the preceding text, so the app name starts at 312 in the
        // 5-character example.
        widthAppPadding += 56;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint4.setTextSize(Math.round(26));
        paint4.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(mAppName, Math.round(widthAppPadding * 1.0f), Math.round(80), paint4);
        int mAppNameCount = mAppName.length();
        if (mAppNameCount > 0) {
            // Each app-name character is estimated at 22 px. A 4-character app name moves 312 to
            // 400, and the 20 px gap below places the closing text at 420.
            widthAppPadding += mAppNameCount * 22;
        }
        Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint6.setColor(context.getResources().getColor(R.color.my_black));
        paint6.setTextSize(Math.round(26));
        paint6.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        widthAppPadding += 20;
        canvas.drawText("随时随地领券哦", Math.round(widthAppPadding * 1.0f), Math.round(80), paint6);
    }

    /**
     * 绘制商品标题
     *
     * @param context
     * @param canvas
     * @param goodsTitle
     */
    private void drawGoodsTitle(Context context, Canvas canvas, String goodsTitle) {
        // The per-character array is only used for its length, which equals goodsTitle.length();
        // substring indices therefore count UTF-16 units.
        String[] goodsTitleStr = new String[goodsTitle.length()];
        for (int i = 0; i < goodsTitle.length(); i++) {
            goodsTitleStr[i] = goodsTitle.substring(i, i + 1);
        }
        int goodsTitleFontSize = Math.round(28);
        int goodsTitleMaxSingleLineCount = 21;
        String goodsTitleLineOne;
        String goodsTitleLineTwo;
        // The title is wrapped at 21 units per line, and anything past 42 units is dropped. For
        // example, a 30-unit title gives line one 0..21 and line two 21..30.
        if (goodsTitleStr.length >= goodsTitleMaxSingleLineCount) {
            goodsTitleLineOne = goodsTitle.substring(0, goodsTitleMaxSingleLineCount);
            if (goodsTitleStr.length >= goodsTitleMaxSingleLineCount * 2) {
                goodsTitleLineTwo = goodsTitle.substring(goodsTitleMaxSingleLineCount, goodsTitleMaxSingleLineCount * 2);
            } else {
                // A title of exactly 21 units yields an empty second line here, which the empty
                // check below skips.
                goodsTitleLineTwo = goodsTitle.substring(goodsTitleMaxSingleLineCount, goodsTitleStr.length);
            }

        } else {
            goodsTitleLineOne = goodsTitle.substring(0, goodsTitleStr.length);
            goodsTitleLineTwo = null;
        }
        int startHeight = 0;
        if (goodsTitleLineOne != null && !"".equals(goodsTitleLineOne)) {
            startHeight = Math.round(140);
            Paint goodsTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            goodsTitlePaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            goodsTitlePaint.setTextSize(goodsTitleFontSize);
            canvas.drawText(goodsTitleLineOne, Math.round(73), startHeight, goodsTitlePaint);
        }
        if (goodsTitleLineTwo != null && !"".equals(goodsTitleLineTwo)) {
            // The second baseline is the first baseline plus the font size plus 8 px leading: 140
            // + 28 + 8 = 176.
            startHeight = startHeight + goodsTitleFontSize + Math.round(8);
            Paint goodsTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            goodsTitlePaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            goodsTitlePaint.setTextSize(goodsTitleFontSize);
            canvas.drawText(goodsTitleLineTwo, Math.round(73), startHeight, goodsTitlePaint);
        }
    }

    /**
     * 绘制平台标示
     *
     * @param context
     * @param canvas
     * @param mPlatForm
     */
    private void makePlatformBitmap(Context context, Canvas canvas, String mPlatForm) {
        if (mPlatForm == null || "".equals(mPlatForm)) {
            return;
        }
        Bitmap goodsPlatformBitmap = null;
        // Only the two literal platform names and the code "2" map to an icon. Any other non-empty
        // value draws nothing, yet the coupon and sales positions still shift as if an icon were
        // present.
        if (mPlatForm != null && "淘宝".equals(mPlatForm)) {
            goodsPlatformBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if (mPlatForm != null && "天猫".equals(mPlatForm)) {
            goodsPlatformBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        } else if ("2".equals(mPlatForm)) {
            goodsPlatformBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pdd);
        }

        if (goodsPlatformBitmap != null) {
            int goodsPlatformFlagWidth = 37;//商品平台标示宽
            int goodsPlatformFlagHeight = 37;//商品平台标示高
            float oitmapWidth = (float) goodsPlatformBitmap.getWidth();
            float OitmapHeight = (float) goodsPlatformBitmap.getHeight();
            Matrix matrix = new Matrix();
            // The scale factors map any icon size to 37x37. For example, a 74x74 source gets 0.5
            // on each axis.
            float ws = goodsPlatformFlagWidth / oitmapWidth;
            float hs = goodsPlatformFlagHeight / OitmapHeight;
            matrix.postScale(ws, hs);
            Bitmap newBitmap = Bitmap.createBitmap(goodsPlatformBitmap, 0, 0, goodsPlatformBitmap.getWidth(), goodsPlatformBitmap.getHeight(), matrix, true);
            // The scaled result is copied to a mutable ARGB_8888 bitmap, and the original decoded
            // icon is recycled right away.
            newBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(goodsPlatformBitmap);
            goodsPlatformBitmap = newBitmap;
        }
        if (goodsPlatformBitmap != null) {
            // The icon's top-left is (73,200), the same row as the coupon background, and the icon
            // is recycled right after it is drawn onto the canvas.
            canvas.drawBitmap(goodsPlatformBitmap, Math.round(73), Math.round(200), null);
            recycleBitmap(goodsPlatformBitmap);
        }
    }

    /**
     * 绘制优惠券图片
     *
     * @param context
     * @param canvas
     * @param goodsCoupon
     */
    private void drawGoodsCouponBitmap(Context context, Canvas canvas, String goodsCoupon, String mPlatForm) {
        if (StringUtil.isEmpty(goodsCoupon)) {
            return;
        }
        Bitmap goodsCouponOldBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mosaic_coupon_bg);
        int couponImgWidth = 100;

        // The coupon background widens by 10 px per character: width is 90 + 10 × length for
        // lengths 1 to 8, capped at 180 for longer strings. For example, "20" gives 110.
        switch (goodsCoupon.length()) {
            case 1:
                couponImgWidth = 100;
                break;
            case 2:
                couponImgWidth = 110;
                break;
            case 3:
                couponImgWidth = 120;
                break;
            case 4:
                couponImgWidth = 130;
                break;
            case 5:
                couponImgWidth = 140;
                break;
            case 6:
                couponImgWidth = 150;
                break;
            case 7:
                couponImgWidth = 160;
                break;
            case 8:
                couponImgWidth = 170;
                break;
            default:
                couponImgWidth = 180;
                break;
        }

        int couponImgHeight = 35;
        int couponTextStartX = 93;
        int couponBgStartX = 73;
        float couponBgOldWidth = goodsCouponOldBitmap.getWidth();
        float couponBgOldHeight = goodsCouponOldBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the background to exactly couponImgWidth × 35, ignoring
        // its aspect ratio.
        float newWidthPercent = couponImgWidth * 1.0f / couponBgOldWidth;
        float newHeightPercent = couponImgHeight * 1.0f / couponBgOldHeight;
        matrix.postScale(newWidthPercent, newHeightPercent);
        Bitmap goodsCouponBitmap = Bitmap.createBitmap(goodsCouponOldBitmap, 0, 0, goodsCouponOldBitmap.getWidth(), goodsCouponOldBitmap.getHeight(), matrix, true);
        recycleBitmap(goodsCouponOldBitmap);
        goodsCouponOldBitmap = null;
        if (StringUtil.isEmpty(mPlatForm)) {//没有平台，则优惠券靠左绘制
            couponBgStartX = Math.round(73);
            couponTextStartX = Math.round(93);
        } else {
            // With a platform present, the coupon shifts 60 px right to clear the 37 px icon at
            // x=73. The label keeps its 20 px inset from the background's left edge.
            couponBgStartX = Math.round(133);
            couponTextStartX = Math.round(153);
        }

        canvas.drawBitmap(goodsCouponBitmap, couponBgStartX, Math.round(200), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21));
        // The label baseline 225 sits inside the background, which spans y 200 to 235.
        canvas.drawText("券￥" + goodsCoupon, couponTextStartX, Math.round(225), paint);
        recycleBitmap(goodsCouponBitmap);
    }

    /**
     * 绘制销售量
     *
     * @param context
     * @param canvas
     * @param sales
     * @param mPlatForm
     * @param couponLength
     */
    private void drawGoodsSalesText(Context context, Canvas canvas, String sales, String mPlatForm, int couponLength) {
        if (StringUtil.isEmpty(sales)) {
            return;
        }
        // The sales x tracks the coupon width in steps of 10, matching drawGoodsCouponBitmap. With
        // a 3-character coupon and a platform, the coupon ends at 133 + 120 = 253 and sales starts
        // at 270.
        int priceTextStartX = 250;

        int leftPadding = 0;
        if (StringUtil.isEmpty(mPlatForm)) {//没平台
            // Without a platform the coupon starts 60 px further left, so sales moves 55 px left.
            // In the 3-character case that is 270 − 55 = 215, just after the coupon's end at 193.
            leftPadding = 55;//距离面板左边距
        }
        switch (couponLength) {//优惠券长度
            case 0:
            case 1:
                priceTextStartX = 250;
                break;
            case 2:
                priceTextStartX = 260;
                break;
            case 3:
                priceTextStartX = 270;
                break;
            case 4:
                priceTextStartX = 280;
                break;
            case 5:
                priceTextStartX = 290;
                break;
            case 6:
                priceTextStartX = 300;
                break;
            case 7:
                priceTextStartX = 310;
                break;
            case 8:
                priceTextStartX = 320;
                break;
            default:
                priceTextStartX = 330;
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        paint.setTextSize(Math.round(24));
        canvas.drawText("销量 " + sales, Math.round((priceTextStartX - leftPadding) * 1.0f), Math.round(225), paint);
    }

    /**
     * 绘制商品现价文本
     *
     * @param context
     * @param canvas
     * @param endPrice
     */
    private void drawEndPriceText(Context context, Canvas canvas, String endPrice) {
        if (endPrice == null || "".equals(endPrice)) {
            return;
        }
        // The label and the value share baseline 290 but use different sizes, 29 and 40. The
        // value's x of 185 is fixed, so the label width is not measured.
        int endPriceTextFontSize = 29;
        int endPriceYuanFontSize = 40;
        int endPricePaddingLeft = 73;
        int endPriceStartX = 185;

        Paint priceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceTextPaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        priceTextPaint.setTextSize(Math.round(endPriceTextFontSize));
        canvas.drawText("券后价￥", Math.round(endPricePaddingLeft), Math.round(290), priceTextPaint);


        Paint priceValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceValuePaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        priceValuePaint.setTextSize(Math.round(endPriceYuanFontSize));
        canvas.drawText(endPrice, Math.round(endPriceStartX), Math.round(290), priceValuePaint);
    }

    /**
     * 绘制商品原价文本
     *
     * @param context
     * @param canvas
     * @param originalPrice
     * @param endPrice
     */
    private void drawOriginalPriceText(Context context, Canvas canvas, String originalPrice, String endPrice) {
        if (originalPrice == null || "".equals(originalPrice)) {
            return;
        }
        int originalPriceStartX = 195;//原价的x坐标
        int endPriceLength = 0;
        if (!StringUtil.isEmpty(endPrice)) {
            // The current price length sets how far the original price is pushed right, because
            // the large current-price text is not measured.
            endPriceLength = endPrice.length();
        }
        int endPriceTextSize = 29;
        Paint originalPaint = new Paint();
        originalPaint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        // setFlags replaces every flag on the paint, so anti-aliasing must be switched on again
        // after the strike-through flag is set, not before.
        originalPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPaint.setAntiAlias(true);
        originalPaint.setTextSize(Math.round(endPriceTextSize));
        originalPrice = "原价￥" + originalPrice;
        // Each current-price character is assumed to take 22 px (44 / 2). For example, "19.9" puts
        // the original price at 195 + 88 = 283.
        canvas.drawText(originalPrice, originalPriceStartX + Math.round((endPriceLength * 44f * 1f / 2)), Math.round(290), originalPaint);
    }


    /**
     * 绘制扫描小程序
     *
     * @param context
     */
    private void makeMiniBitmap(Context context, MosaicSharePosterBean mSharePosterInfo,Canvas canvas) {
        // The QR URL is treated as an image address here. If it fails to load, no code is drawn,
        // but the avatar part below still runs.
        Bitmap qrCodeBitmap = getNetBitmap(mSharePosterInfo.getQrUrl());
        if (qrCodeBitmap != null) {
            qrCodeBitmap=makeImageWHBitmap(qrCodeBitmap,160,160);
            // The 160x160 code sits at (510,170). The 72x72 avatar below is centred on it: 510 +
            // (160 − 72) / 2 = 554 and 170 + 44 = 214.
            canvas.drawBitmap(qrCodeBitmap, Math.round(510), Math.round(170), null);
        }
        // If a head-image URL is set but fails to load, no avatar is drawn. The bundled logo is
        // used only when the URL is empty.
        if (!StringUtil.isEmpty(mSharePosterInfo.getUserHeadImg())) {
            Bitmap userHeadImgBitmap = getNetBitmap(mSharePosterInfo.getUserHeadImg());
            if (userHeadImgBitmap != null) {
                userHeadImgBitmap=makeImageWHBitmap(userHeadImgBitmap,72,72);
                Bitmap roundL = BitmapUtil.makeRoundBitmap(userHeadImgBitmap, 60);
                if (roundL != null) {
                    canvas.drawBitmap(roundL, Math.round(554), Math.round(214), null);
                    recycleBitmap(roundL);
                }
            }
        }else {
            Bitmap userHeadImgBitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
            userHeadImgBitmap=makeImageWHBitmap(userHeadImgBitmap,72,72);
            Bitmap roundL = BitmapUtil.makeRoundBitmap(userHeadImgBitmap, 60);
            if (roundL != null) {
                canvas.drawBitmap(roundL, Math.round(554), Math.round(214), null);
                recycleBitmap(roundL);
            }
        }
    }
    /**
     * 绘制专属二维码
     *
     * @param mSharePosterInfo
     * @param canvas
     */
    private void makeQrCodeBitmap(MosaicSharePosterBean mSharePosterInfo, Canvas canvas) {
        // The generated QR code is 182 px. headWidth is the size the avatar is scaled to before
        // being embedded in the code.
        int qrImgWidth = 182;
        int headWidth = 110;
        // If the head image URL is set but fails to load, the plain QR code is drawn instead.
        if (!StringUtil.isEmpty(mSharePosterInfo.getUserHeadImg())) {
            Bitmap userHeadImgBitmap = getNetBitmap(mSharePosterInfo.getUserHeadImg());
            if (userHeadImgBitmap != null) {
                // The round bitmap is produced at headWidth + 40, i.e. 150, and then scaled down
                // to 110 before being handed to createQRBitmap.
                Bitmap headBitmap = BitmapUtil.makeRoundBitmap(userHeadImgBitmap, headWidth + 40);
                Bitmap qrBitmap = BitmapUtil.createQRBitmap(makeImageWHBitmap(headBitmap, headWidth, headWidth), mSharePosterInfo.getQrUrl(), qrImgWidth);
                // The QR code with the embedded avatar is drawn at x=510, while both plain-code
                // branches use x=490.
                canvas.drawBitmap(qrBitmap, Math.round(510), Math.round(160), null);
            } else {
                canvas.drawBitmap(BitmapUtil.createQRBitmap(mSharePosterInfo.getQrUrl(), qrImgWidth), Math.round(490), Math.round(160), null);
            }
        } else {
            Bitmap qrBitmap = BitmapUtil.createQRBitmap(mSharePosterInfo.getQrUrl(), qrImgWidth);
            canvas.drawBitmap(qrBitmap, Math.round(490), Math.round(160), null);
        }


    }

    /**
     * 绘制商品图片遮罩
     *
     * @param context
     * @param canvas
     */
    private void makeGoodsPicShadeBitmap(Context context, Canvas canvas) {
        int goodsPicShadeW = 650;
        int goodsPicShadeH = 640;
        int picShadePaddingTop = 315;//商品遮罩距离上边的像素
        int picShadePaddingLeft = 48;//商品遮罩距离左边的像素
        Bitmap goodsPicShadeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.goods_poster_shade_four_bg);
        // The shade resource is stretched to 650x640 whatever its source size, and it is recycled
        // as soon as it is drawn.
        goodsPicShadeBitmap = makeImageWHBitmap(goodsPicShadeBitmap, goodsPicShadeW, goodsPicShadeH);
        canvas.drawBitmap(goodsPicShadeBitmap, Math.round(picShadePaddingLeft), Math.round(picShadePaddingTop), null);
        recycleBitmap(goodsPicShadeBitmap);
    }


    /**
     * 绘制商品图片
     *
     * @param canvas
     * @param goodsPicBitmap
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap goodsPicBitmap) {
        int goodsPicBitmapW = 600;
        int goodsPicBitmapH = 590;
        // The downloaded picture is forced to 600x590 without preserving aspect ratio. Both the
        // source and the scaled copy are recycled after drawing, so the caller must not reuse
        // goodsPicBitmap.
        Bitmap bm = makeImageWHBitmap(goodsPicBitmap, goodsPicBitmapW, goodsPicBitmapH);

        int picPaddingTop = 340;//商品图片距离上边的像素
        int picPaddingLeft = 73;//商品图片距离左边的像素
        canvas.drawBitmap(bm, Math.round(picPaddingLeft), Math.round(picPaddingTop), null);
        recycleBitmap(goodsPicBitmap);
        recycleBitmap(bm);
        bm = null;
    }

    /**
     * 绘制店铺信息
     *
     * @param context
     * @param canvas
     * @param shopBean
     */
    private void makeShopInfoBitmap(Context context, Canvas canvas, GoodsDetailShopInfoBean.ShopBean shopBean) {


        // The strip is built on its own bitmap, using the width stored from the background and the
        // 110 px height set in createMainBitmap, then drawn onto the poster in one call.
        Bitmap infoBgBitmap = createBlankBitmap(context.getResources().getColor(R.color.mycolor_dedede), mGoodsPicWidth, shopBitmapBgHeight);


        Canvas infoCv = new Canvas(infoBgBitmap);

        Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int shopLogoMarginLeft = 73;//商店logo距离左边的像素
        int shopLogoMarginTop = 20;//商店logo距离上边的像素
        int shopNameMarginLeft = 169;//商店名距离左边的像素
        int shopInfoMarginTop = 93;//商店服务距离上边的像素
        Bitmap bitmap = null;
        // With no logo path a bundled placeholder is used. If the path is set but the download
        // fails, the logo area stays blank.
        if (StringUtil.isEmpty(shopBean.getPicPath())) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder_icon);
            bitmap = makeImageWHBitmap(bitmap, 80, 80);
            Bitmap roundL = BitmapUtil.makeRoundBitmap(bitmap, 60);
            if (roundL != null) {
                // Both logo branches draw an 80x80 image at (73,20), but they pass different
                // values (60 and 50) to makeRoundBitmap.
                infoCv.drawBitmap(roundL, Math.round(73), Math.round(shopLogoMarginTop), infoPaint);
                recycleBitmap(roundL);
            }
        } else {
            Bitmap bitmapShop = getNetBitmap(shopBean.getPicPath());
            if (bitmapShop != null) {
                bitmap = makeImageWHBitmap(bitmapShop, 80, 80);
                Bitmap roundL = BitmapUtil.makeRoundBitmap(bitmap, 50);
                if (roundL != null) {
                    infoCv.drawBitmap(roundL, Math.round(shopLogoMarginLeft), Math.round(shopLogoMarginTop), infoPaint);
                    recycleBitmap(roundL);
                }
            }
        }

        Paint nickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//商店名
        nickTextPaint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        nickTextPaint.setTextSize(Math.round(24));
        nickTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The shop name baseline is 25 px below the logo's top (y = 45), and its x of 169 clears
        // the logo's right edge at 153.
        infoCv.drawText(shopBean.getNick(), Math.round(shopNameMarginLeft), Math.round(shopLogoMarginTop + 25), nickTextPaint);


        infoPaint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        infoPaint.setTextSize(Math.round(21));
        // The three scores share baseline 93 at fixed x positions 169, 355 and 545. Only the first
        // label has no space before its value.
        infoCv.drawText("物流服务" + shopBean.getDeliveryScore(), Math.round(shopNameMarginLeft), Math.round(shopInfoMarginTop), infoPaint);

        infoPaint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        infoPaint.setTextSize(Math.round(21));
        infoCv.drawText("商品描述 " + shopBean.getItemScore(), Math.round(355), Math.round(shopInfoMarginTop), infoPaint);

        infoPaint.setColor(context.getResources().getColor(R.color.mycolor_888888));
        infoPaint.setTextSize(Math.round(21));
        infoCv.drawText("卖家服务 " + shopBean.getServiceScore(), Math.round(545), Math.round(shopInfoMarginTop), infoPaint);


        // The strip's top is 1080 − 110 = 970, so it sits at a fixed position no matter what
        // POSTER_HEIGHT is.
        canvas.drawBitmap(infoBgBitmap, 0, Math.round(1080) - shopBitmapBgHeight, infoPaint);
        recycleBitmap(infoBgBitmap);

    }
}
