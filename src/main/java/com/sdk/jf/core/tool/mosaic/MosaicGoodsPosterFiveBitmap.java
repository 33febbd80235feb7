/*
 * Builds one promotional poster bitmap for a goods item. It resizes a bundled background and
 * paints elements onto it in a fixed order: header text with the user and app names, a title of up
 * to two lines, platform logo, coupon badge, sales, original price, a QR or mini-program code with
 * avatar, the goods picture over a shade, an optional shop strip and a rotated final price.
 * createMainBitmap drives every step, and each private helper draws one element at hard-coded
 * pixel coordinates, usually skipping itself on empty input. State is shared through inherited
 * fields: createMainBitmap sets mGoodsPicWidth and shopBitmapBgHeight before makeShopInfoBitmap
 * reads them, and POSTER_HEIGHT sizes the background. Remote images are fetched with getNetBitmap
 * while drawing, and a null result simply leaves that element out.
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
 * DES:海报的最终绘制图片,活动的海报.
 */

public class MosaicGoodsPosterFiveBitmap extends MosasicBitmapBase {

    /**
     * Returns the finished poster, which is the resized background with every present field
     * painted on it; later draws cover earlier ones where they overlap.
     */
    @Override
    public Bitmap createMainBitmap(Context mContext, MosaicSharePosterBean mosaicSharePosterBean) {
        // The width is read from the resource as decoded, before makeImageWHBitmap runs, so the
        // shop strip is as wide as the raw background rather than POSTER_WIDTH.
        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.goods_poster_four_bg);
        //根据背景图获取主界面图片宽度
        mGoodsPicWidth = mBitmap.getWidth();
        //根据判断是否有商铺信息判断海报整体高度是否需要修改
        shopBitmapBgHeight = 110;
        // Without shop info the height is forced to 1000; with shop info POSTER_HEIGHT keeps
        // whatever value the field already holds, and nothing here sets it back once it has been
        // changed to 1000.
        if (mosaicSharePosterBean.getShopBean() == null) {
            POSTER_HEIGHT = 1000;
        }
        //设置修改背景图的尺寸
        mBitmap = makeImageWHBitmap(mBitmap,POSTER_WIDTH,POSTER_HEIGHT);
        // Every later step paints onto this canvas, so the order of the numbered steps below is
        // also the stacking order.
        Canvas canvas = new Canvas(mBitmap);
        //1.绘制头部小程序相关文字信息
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getUserName()))
            drawAppRecommendText(mContext, mosaicSharePosterBean, canvas);
        //2.绘制商品标题
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getGoodsTitle()))
            drawGoodsTitle(mContext, canvas, mosaicSharePosterBean.getGoodsTitle());
        //3.绘制平台的图标
        String platForm = mosaicSharePosterBean.getPlatForm();
        // The platform string is also passed to the coupon and sales steps, so any non-empty value
        // shifts them even when no logo matches it.
        if (!StringUtil.isEmpty(platForm))
            makePlatformBitmap(mContext, canvas, platForm);
        //4.绘制优惠券的背景以及金额
        String goodsCoupon = mosaicSharePosterBean.getGoodsCoupon();
        if (!StringUtil.isEmpty(goodsCoupon)) {
            drawGoodsCouponBitmap(mContext, canvas, goodsCoupon, platForm);
        }
        //5.绘制商品的销量
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getSales())) {
            // Coupon length is passed so the sales text moves right by 10 px per extra coupon
            // character, the same step by which the coupon badge widens.
            drawGoodsSalesText(mContext, canvas, mosaicSharePosterBean.getSales(), platForm, !StringUtil.isEmpty(goodsCoupon) ? goodsCoupon.length() : 0);
        }
        //6.绘制原价
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getOriginalPrice()))
            drawOriginalPriceText(mContext, canvas, mosaicSharePosterBean.getOriginalPrice());
        //7.绘制二维码或者小程序码,需要处理绘制成圆形的效果
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getQrUrl())) {
            // isMiniCode chooses between a downloaded code image and a code generated from
            // getQrUrl.
            if (mosaicSharePosterBean.isMiniCode())
                makeMiniBitmap(mContext, mosaicSharePosterBean, canvas);
            else
                makeQrCodeBitmap(mosaicSharePosterBean, canvas);
        }
        //8.绘制商品背景的阴影图
        makeGoodsPicShadeBitmap(mContext, canvas);
        //绘制商品图片
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getGoodsPic())) {
            // A failed download returns null here and the picture is skipped, leaving only the
            // shade drawn in step 8.
            Bitmap goodsPicBitmap = getNetBitmap(mosaicSharePosterBean.getGoodsPic());
            if (goodsPicBitmap != null) makeGoodsPicBitmap(canvas, goodsPicBitmap);
        }
        //绘制店铺信息
        if (mosaicSharePosterBean.getShopBean() != null)
            makeShopInfoBitmap(mContext, canvas, mosaicSharePosterBean.getShopBean());
        //绘制商品的最终价格.
        if (!StringUtil.isEmpty(mosaicSharePosterBean.getEndPrice())) {
            // Runs last because drawTextRotate leaves the main canvas rotated, and anything drawn
            // after it would come out tilted.
            drawEndPriceText(mContext, canvas, mosaicSharePosterBean.getEndPrice());
        }
        return mBitmap;
    }

    /**
     * 绘制头部小程序相关文字信息
     */
    private void drawAppRecommendText(Context mContext, MosaicSharePosterBean mosaicSharePosterBean, Canvas canvas) {
        // Positions come from fixed per-character estimates, not measured text widths. Example:
        // with a 4-character user name and a 3-character app name, x is 70, then 126, 206+30=236
        // for "加入 ", 292 for the app name, and 292+66+20=378 for the closing phrase.
        int startX = 70;
        int startY = 80;
        //我是
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.my_black));
        textPaint.setTextSize(Math.round(26));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("我是", Math.round(startX * 1.0f), Math.round(startY * 1.0f), textPaint);
        //用户名称
        startX += 56;
        // The numbers 4, 8 and 6 are passed as they stand to getSubUserName, and the result's
        // length decides the next offset.
        String userName = getSubUserName(mosaicSharePosterBean.getUserName(), 4, 8, 6);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_theme));  //加粗字体
        textPaint.setTextSize(Math.round(26));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(userName, Math.round(startX * 1.0f), Math.round(startY * 1.0f), textPaint);
        //名称后需要偏移量
        int offset = userName.length();
        // Each user-name character is assumed to take 20 px at text size 26.
        if (offset > 0) startX += offset * 20;
        //加入xx
        String appName = mContext.getResources().getString(R.string.app_name);
        // With no app name only "我是" and the user name appear.
        if (StringUtil.isEmpty(appName)) return;
        startX += 30;
        //加入
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.my_black));
        textPaint.setTextSize(Math.round(26));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText("加入 ", Math.round(startX * 1.0f), Math.round(startY * 1.0f), textPaint);
        //app名称
        startX += 56;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_theme));
        textPaint.setTextSize(Math.round(26));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(appName, Math.round(startX * 1.0f), Math.round(startY * 1.0f), textPaint);
        //app名称偏移量
        offset = appName.length();
        // App-name characters are assumed to take 22 px each.
        if (offset > 0) startX += offset * 22;
        //随时随地领券
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.my_black));
        textPaint.setTextSize(Math.round(26));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        startX += 20;
        canvas.drawText("随时随地领券呦", Math.round(startX * 1.0f), Math.round(startY * 1.0f), textPaint);
    }

    /**
     * 绘制商品标题方法
     */
    private void drawGoodsTitle(Context mContext, Canvas canvas, String goodsTitle) {
        int mImageWidth = 0;
        int goodsItemStartX = 73;
        int goodsItemStartY = 140;
        // Splits the title into one-character strings; only the array's length is used below, and
        // it equals goodsTitle.length().
        String[] goodsTitleString = new String[goodsTitle.length()];
        for (int i = 0; i < goodsTitle.length(); i++) {
            goodsTitleString[i] = goodsTitle.substring(i, i + 1);
        }
        int titleItemTextSize = Math.round(28);
        String goodsTitleStart = null;
        String goodsTitleEnd = null;
        // Lines are cut by UTF-16 char count, 21 per line. Example: a 30-char title gives chars
        // 0–20 on line one and 21–29 on line two, and anything past 42 chars is dropped.
        if (goodsTitleString.length >= 21) {
            goodsTitleStart = goodsTitle.substring(0, 21);
            if (goodsTitleString.length >= 21 * 2)
                goodsTitleEnd = goodsTitle.substring(21, 21 * 2);
            else
                goodsTitleEnd = goodsTitle.substring(21, goodsTitleString.length);
        } else {
            goodsTitleStart = goodsTitle.substring(0, goodsTitleString.length);
        }
        //最多两行,每行21个字符
        Paint textPaint = null;
        if (goodsTitleStart != null && !"".equals(goodsTitleStart)) {
            // mImageWidth carries the first baseline y (140); the second line goes 28 + 8 = 36 px
            // lower, at 176.
            mImageWidth = Math.round(goodsItemStartY);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_text_color));
            textPaint.setTextSize(titleItemTextSize);
            canvas.drawText(goodsTitleStart, Math.round(goodsItemStartX), mImageWidth, textPaint);
        }
        if (goodsTitleEnd != null && !"".equals(goodsTitleEnd)) {
            mImageWidth += titleItemTextSize + Math.round(8);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_text_color));
            textPaint.setTextSize(titleItemTextSize);
            canvas.drawText(goodsTitleEnd, Math.round(goodsItemStartX), mImageWidth, textPaint);
        }
    }

    /**
     * 绘制平台的logo的方法
     */
    private void makePlatformBitmap(Context mContext, Canvas canvas, String platformType) {
        if (platformType == null || "".equals(platformType)) return;
        //绘制平台logo,缩放到37x37.

        Bitmap tempBitmap = null;
        // Only "淘宝", "天猫" and "2" map to an icon; any other value leaves tempBitmap null and
        // nothing is drawn.
        if (platformType != null && "淘宝".equals(platformType))
            tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.offical_taobao_icon);
        else if (platformType != null && "天猫".equals(platformType))
            tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.offical_timao_icon);
        else if ("2".equals(platformType))
            tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_pdd);

        Bitmap bitmapLogo = null;
        if (tempBitmap != null) {
            // Separate x and y factors force the icon to exactly 37×37 whatever its aspect ratio;
            // a 74×74 icon gets 0.5 on both axes.
            float scaleWidth = 37f / tempBitmap.getWidth();
            float scaleHeight = 37f / tempBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // copy with ARGB_8888 and true yields a mutable bitmap, after which the decoded source
            // is recycled.
            bitmapLogo = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true).copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(tempBitmap);
        }
        if (bitmapLogo != null) {
            // The logo sits at (73, 200), the same row as the coupon badge, which is why the
            // coupon moves 60 px right when a platform is set.
            canvas.drawBitmap(bitmapLogo, Math.round(73), Math.round(200), null);
            recycleBitmap(bitmapLogo);
        }
    }

    /**
     * //4.绘制优惠券的背景以及金额
     */
    private void drawGoodsCouponBitmap(Context mContext, Canvas canvas, String goodsCoupon, String platformType) {
        if (StringUtil.isEmpty(goodsCoupon)) return;
        //绘制优惠券背景,需要设置拉伸
        Bitmap bitmapCoupon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mosaic_coupon_bg);
        int imageRealWidth;
        int length = goodsCoupon.length();
        // The badge widens by 10 px per coupon character: 1 char gives 100 px, 5 chars give 140,
        // and 9 or more are capped at 180.
        switch (length) {
            case 1:
                imageRealWidth = 100;
                break;
            case 2:
                imageRealWidth = 110;
                break;
            case 3:
                imageRealWidth = 120;
                break;
            case 4:
                imageRealWidth = 130;
                break;
            case 5:
                imageRealWidth = 140;
                break;
            case 6:
                imageRealWidth = 150;
                break;
            case 7:
                imageRealWidth = 160;
                break;
            case 8:
                imageRealWidth = 170;
                break;
            default:
                imageRealWidth = 180;
                break;
        }
        // Stretches the badge to the chosen width and a fixed 35 px height, ignoring its original
        // proportions.
        float scaleWidth = (imageRealWidth * 1.0f) / bitmapCoupon.getWidth();
        float scaleHeight = 35f / bitmapCoupon.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaledCoupon = Bitmap.createBitmap(bitmapCoupon, 0, 0, bitmapCoupon.getWidth(), bitmapCoupon.getHeight(), matrix, true);
        recycleBitmap(bitmapCoupon);
        int bitmapStartX = Math.round(73);
        int textStartX = Math.round(93);
        // Text always starts 20 px inside the badge, so both x values shift together.
        if (!StringUtil.isEmpty(platformType)) {
            bitmapStartX = Math.round(73 + 60);
            textStartX = Math.round(93 + 60);
        }
        canvas.drawBitmap(scaledCoupon, bitmapStartX, Math.round(200), null);
        //绘制优惠券金额
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.my_white));
        textPaint.setTextSize(Math.round(21));
        // The baseline at 225 places the 21 px text inside the 35 px badge drawn from y 200.
        canvas.drawText("券￥" + goodsCoupon, textStartX, Math.round(225), textPaint);
        recycleBitmap(scaledCoupon);
    }

    /**
     * //5.绘制商品的销量,因为没有平台的logo所以绘制的X轴可以缩小
     */
    private void drawGoodsSalesText(Context mContext, Canvas canvas, String salesString, String platformType, int couponLength) {
        if (StringUtil.isEmpty(salesString)) return;
        int mMaxImageWidth = 0;
        int textStartX = 0;
        // With no platform there is no logo in front of the coupon, so the sales text starts 55 px
        // further left.
        if (StringUtil.isEmpty(platformType))
            textStartX = 55;
        // Cases 0 and 1 share the base of 250, and each extra character adds 10, up to 330 for 9
        // or more. Example: a coupon "20" with platform "淘宝" puts the text at x 260, and without a
        // platform at 260-55 = 205.
        switch (couponLength) {
            case 0:
            case 1:
                mMaxImageWidth = 250;
                break;
            case 2:
                mMaxImageWidth = 250 + 10;
                break;
            case 3:
                mMaxImageWidth = 250 + 10 * 2;
                break;
            case 4:
                mMaxImageWidth = 250 + 10 * 3;
                break;
            case 5:
                mMaxImageWidth = 250 + 10 * 4;
                break;
            case 6:
                mMaxImageWidth = 250 + 10 * 5;
                break;
            case 7:
                mMaxImageWidth = 250 + 10 * 6;
                break;
            case 8:
                mMaxImageWidth = 250 + 10 * 7;
                break;
            default:
                mMaxImageWidth = 250 + 10 * 8;
                break;
        }

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(24));
        canvas.drawText("销量 " + salesString, Math.round((mMaxImageWidth - textStartX) * 1.0f), Math.round(225), textPaint);
    }

    /**
     * //6.绘制原价
     */
    private void drawOriginalPriceText(Context mContext, Canvas canvas, String originalPriceString) {
        if (originalPriceString == null || "".equals(originalPriceString))
            return;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(38));
        // Drawn at a fixed (73, 300) regardless of the title's line count, just below the coupon
        // and sales row.
        canvas.drawText("原价￥" + originalPriceString, Math.round(73), Math.round(300), textPaint);
    }

    /**
     * 绘制小程序码
     */
    private void makeMiniBitmap(Context mContext, MosaicSharePosterBean sharePosterBean, Canvas canvas) {
        // The code image is drawn at (510, 170) using makeImageWHBitmap with 160 × 160.
        Bitmap temp = getNetBitmap(sharePosterBean.getQrUrl());
        if (temp != null) {
            temp = makeImageWHBitmap(temp, 160, 160);
            canvas.drawBitmap(temp, Math.round(510), Math.round(170), null);
        }
        Bitmap headCircleBitmap = null;
        // With no head-image URL the bundled logo_icon is used; if a given URL fails to download,
        // no avatar is drawn.
        if (!StringUtil.isEmpty(sharePosterBean.getUserHeadImg())) {
            //用户头像
            temp = getNetBitmap(sharePosterBean.getUserHeadImg());
            if (temp != null) {
                headCircleBitmap = makeImageWHBitmap(temp, 72, 72);
                headCircleBitmap = BitmapUtil.makeRoundBitmap(headCircleBitmap, 60);
            }
        } else {
            temp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_icon);
            headCircleBitmap = makeImageWHBitmap(temp, 72, 72);
            headCircleBitmap = BitmapUtil.makeRoundBitmap(headCircleBitmap, 60);
        }
        if (headCircleBitmap != null) {
            // Centres the 72 px avatar on the 160 px code: 554 + 36 = 590 = 510 + 80, and 214 + 36
            // = 250 = 170 + 80.
            canvas.drawBitmap(headCircleBitmap, Math.round(554), Math.round(214), null);
            recycleBitmap(headCircleBitmap);
        }
    }

    /**
     * 绘制二维码的方法,
     */
    private void makeQrCodeBitmap(MosaicSharePosterBean sharePosterBean, Canvas canvas) {
        Bitmap headCircleBitmap = null;
        //带头像的二维码
        if (!StringUtil.isEmpty(sharePosterBean.getUserHeadImg())) {
            Bitmap tempBitmap = getNetBitmap(sharePosterBean.getUserHeadImg());
            if (tempBitmap != null) {
                // The avatar is rounded before makeImageWHBitmap runs with 110 × 110, then handed
                // to createQRBitmap together with the URL and 180.
                tempBitmap = BitmapUtil.makeRoundBitmap(tempBitmap, 150);
                tempBitmap = makeImageWHBitmap(tempBitmap, 110, 110);
                headCircleBitmap = BitmapUtil.createQRBitmap(tempBitmap, sharePosterBean.getQrUrl(), 180);
                canvas.drawBitmap(headCircleBitmap, Math.round(510), Math.round(160), null);
            } else {
                headCircleBitmap = BitmapUtil.createQRBitmap(sharePosterBean.getQrUrl(), 180);
                // Codes without an avatar are drawn 20 px further left, at x 490, than codes with
                // one.
                canvas.drawBitmap(headCircleBitmap, Math.round(490), Math.round(160), null);
            }
        } else {
            headCircleBitmap = BitmapUtil.createQRBitmap(sharePosterBean.getQrUrl(), 180);
            canvas.drawBitmap(headCircleBitmap, Math.round(490), Math.round(160), null);
        }
    }

    /**
     * 绘制商品图片背景阴影
     */
    private void makeGoodsPicShadeBitmap(Context mContext, Canvas canvas) {
        // The shade is drawn through makeImageWHBitmap with 650 × 640 at (48, 315) so it frames
        // the goods picture drawn after it.
        Bitmap bgShadeBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.goods_poster_shade_four_bg);
        bgShadeBitmap = makeImageWHBitmap(bgShadeBitmap, 650, 640);
        canvas.drawBitmap(bgShadeBitmap, Math.round(48), Math.round(315), null);
        recycleBitmap(bgShadeBitmap);
    }

    /**
     * 绘制商品的图片,缩放到固定尺寸.
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap itemPicBitmap) {
        // The picture is drawn through makeImageWHBitmap with 600 × 590 at (73, 340), which is 25
        // px inside the shade on each side, since 650 − 600 = 640 − 590 = 50. Both the source and
        // the resized bitmap are recycled here, so the caller must not reuse itemPicBitmap.
        Bitmap scaledPicBitmap = makeImageWHBitmap(itemPicBitmap, 600, 590);
        canvas.drawBitmap(scaledPicBitmap, Math.round(73), Math.round(340), null);
        recycleBitmap(itemPicBitmap);
        recycleBitmap(scaledPicBitmap);
    }

    /**
     * 绘制店铺信息文字,店铺名称需要加粗
     */
    private void makeShopInfoBitmap(Context mContext, Canvas canvas, GoodsDetailShopInfoBean.ShopBean shopBean) {
        int mShopLogoWidth = 80;
        int mShopBitmapStartX = 73;
        int mShopBitmapStartY = 20;
        int mShopBitmapStartX1 = Math.round(169);
        int mShopBitmapStartY1 = 45;
        int mShopBitmapStartX2 = Math.round(169);
        int mShopBitmapStartY2 = 93;
        int newCircleWidth = mGoodsPicWidth;
        // Builds the strip off-screen at width mGoodsPicWidth and height shopBitmapBgHeight (110),
        // both set in createMainBitmap, which therefore must run first.
        Bitmap blankCircleBitmap = createBlankBitmap(mContext.getResources().getColor(R.color.mycolor_dedede), newCircleWidth, shopBitmapBgHeight);
        Paint blankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvasBlank = new Canvas(blankCircleBitmap);
        Bitmap tempBitmap = null;
        Bitmap headCircleBitmap = null;
        // An empty pic path uses the placeholder with corner argument 60; a downloaded logo uses
        // 50, and a failed download leaves the strip without a logo.
        if (StringUtil.isEmpty(shopBean.getPicPath())) {
            //空白头像
            tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.placeholder_icon);
            tempBitmap = makeImageWHBitmap(tempBitmap, mShopLogoWidth, mShopLogoWidth);
            headCircleBitmap = BitmapUtil.makeRoundBitmap(tempBitmap, 60);
        } else {
            //店铺头像
            tempBitmap = getNetBitmap(shopBean.getPicPath());
            if (tempBitmap != null) {
                tempBitmap = makeImageWHBitmap(tempBitmap, mShopLogoWidth, mShopLogoWidth);
                headCircleBitmap = BitmapUtil.makeRoundBitmap(tempBitmap, 50);
            }
        }

        if (headCircleBitmap != null) {
            canvasBlank.drawBitmap(headCircleBitmap, Math.round(mShopBitmapStartX), Math.round(mShopBitmapStartY), blankPaint);
            recycleBitmap(headCircleBitmap);
        }

        //绘制店铺名称
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(24));
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        String titleContent = shopBean.getNick();
        // The shop name is bold at 24 px; its baseline at 45 puts it beside the 80 px logo that
        // starts at x 73.
        canvasBlank.drawText(titleContent, mShopBitmapStartX1, Math.round(mShopBitmapStartY1), textPaint);
        //物流服务分
        textPaint = blankPaint;
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(21));
        titleContent = "物流服务" + shopBean.getDeliveryScore();
        canvasBlank.drawText(titleContent, mShopBitmapStartX2, Math.round(mShopBitmapStartY2), textPaint);

        //商品描述分
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(21));
        titleContent = "商品描述 " + shopBean.getItemScore();
        // The three scores share baseline 93 at x 169, 355 and 545, spaced by hand instead of
        // measured.
        canvasBlank.drawText(titleContent, Math.round(mShopBitmapStartX2 + 186), Math.round(mShopBitmapStartY2), textPaint);
        //卖家服务分
        textPaint.setColor(mContext.getResources().getColor(R.color.mycolor_888888));
        textPaint.setTextSize(Math.round(21));
        titleContent = "卖家服务 " + shopBean.getServiceScore();
        canvasBlank.drawText(titleContent, Math.round(mShopBitmapStartX2 + 376), Math.round(mShopBitmapStartY2), textPaint);

        // Anchors the strip to a fixed bottom of 1080, so with height 110 it starts at y 970,
        // independent of POSTER_HEIGHT.
        canvas.drawBitmap(blankCircleBitmap, 0, Math.round(1080) - shopBitmapBgHeight, blankPaint);
        recycleBitmap(blankCircleBitmap);
    }

    /**
     * //绘制商品的最终价格.
     */
    private void drawEndPriceText(Context mContext, Canvas canvas, String endPriceString) {
        if (endPriceString == null || "".equals(endPriceString))
            return;
        // The label size is 0.8 × 20 = 16 px.
        float baseScale = 0.8f;
        //绘制背景
        Bitmap textEndPriceBg = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.goods_poster_five_coupon_bg);
        textEndPriceBg = makeImageWHBitmap(textEndPriceBg, 200, 200);
        Canvas tempCanvas = new Canvas(textEndPriceBg);
        Paint priceTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceTitlePaint.setColor(mContext.getResources().getColor(R.color.my_white));
        priceTitlePaint.setTextSize(Math.round(baseScale * 20));
        int mTextStart = Math.round(60);
        int mTextEnd = 170;
        // The label is rotated on the badge's own canvas, so this rotation does not affect the
        // main canvas.
        drawTextRotate(tempCanvas, "券后只要", mTextStart, mTextEnd, priceTitlePaint, -43);
        canvas.drawBitmap(textEndPriceBg, Math.round(479), Math.round(736), null);
        recycleBitmap(textEndPriceBg);

        //绘制价格
        int item_top_px = 33;
        int end_top_px = 935;
        int start_top_px = 560;
        int length = endPriceString.length();
        // Short prices sit nearer the badge centre: each extra character moves the start 10 px
        // left and 10 px down, from (600, 900) for up to 2 chars to (560, 935) for 6. Lengths 7, 8
        // and 9+ keep (560, 935) but shrink the text to 30, 28 and 27. Example: "9.90" has 4 chars
        // and is drawn at (580, 920), size 33.
        switch (length) {
            case 6:
                end_top_px = 935;
                start_top_px = 560;
                break;
            case 7:
                item_top_px = 30;
                break;
            case 8:
                item_top_px = 28;
                break;
            case 0:
            case 1:
            case 2:
                item_top_px = 33;
                end_top_px = 900;
                start_top_px = 600;
                break;
            case 3:
                item_top_px = 33;
                end_top_px = 910;
                start_top_px = 590;
                break;
            case 4:
                item_top_px = 33;
                end_top_px = 920;
                start_top_px = 580;
                break;
            case 5:
                item_top_px = 33;
                end_top_px = 930;
                start_top_px = 570;
                break;
            default:
                item_top_px = 27;
                break;
        }
        //绘制最终价格

        Paint priceEndPriceTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceEndPriceTitlePaint.setColor(mContext.getResources().getColor(R.color.my_white));
        priceEndPriceTitlePaint.setTextSize(Math.round(1 * item_top_px));
        priceEndPriceTitlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The "￥" sign is added here, so the drawn string is one character longer than the length
        // used above.
        drawTextRotate(canvas, "￥" + endPriceString, Math.round(start_top_px * 1.0f), Math.round(end_top_px * 1.0f), priceEndPriceTitlePaint, -43);
    }

    /**
     * 绘制旋转的文字
     */
    private void drawTextRotate(Canvas mCanvas, String mStr, float x, float y, Paint mPaint, float degree) {
        // Rotates the whole canvas about (x, y) and does not restore it, so the rotation stays in
        // effect for every later draw on that canvas.
        mCanvas.rotate(degree, x, y);
        mCanvas.drawText(mStr, x, y, mPaint);
    }
}
