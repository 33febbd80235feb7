/*
 * Builds a product share poster as one bitmap. It resizes a base image and then draws layers onto
 * it at fixed pixel positions: the product picture, a see-through shop band over the picture's
 * bottom edge, up to three title lines, a platform icon, a coupon badge, sales, the current and
 * original prices, a QR or mini-program code, and an optional "我是…加入…" line. createMainBitmap runs
 * the helpers in a set order on one Canvas. The picture step records mGoodsPicWidth and
 * mGoodsPicHeight in inherited fields, and the shop band reads them, so the picture must be drawn
 * first. Several x positions are worked out from string lengths: the coupon, end price, user name
 * and app name.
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
 * 微商城-商品：海报
 */

public class MosaicGoodsPosterOneBitmap extends MosasicBitmapBase {

    /**
     * Each step runs only when its bean field is non-empty. The helpers draw straight onto the
     * canvas that wraps the resized base bitmap, and that same bitmap is returned.
     */
    @Override
    public Bitmap createMainBitmap(Context context, MosaicSharePosterBean bean) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_poster_basebitmap);
        //没有用户名时不画推荐文字，降低海报高度
        if(StringUtil.isEmpty(bean.getUserName())){
            // POSTER_HEIGHT is the inherited field used in the resize just below, so it must be
            // set first. The text lines at y 1046 and 1085 are only drawn when a user name exists,
            // which is why the poster can be shorter here.
            POSTER_HEIGHT = 1060;
        }
        // From here on, all coordinates are poster pixels on a canvas POSTER_WIDTH wide and
        // POSTER_HEIGHT tall.
        bitmap = makeImageWHBitmap(bitmap, POSTER_WIDTH, POSTER_HEIGHT);
        Canvas canvas = new Canvas(bitmap);

        //画商品图片
        if (!StringUtil.isEmpty(bean.getGoodsPic())) {
            Bitmap bitmapGoodsPic = getNetBitmap(bean.getGoodsPic());
            if (bitmapGoodsPic != null){
                makeGoodsPicBitmap(canvas, bitmapGoodsPic);
            }
            // The shop band is placed against the picture's bottom edge, so it needs positive
            // picture sizes; those are set by makeGoodsPicBitmap.
            if (mGoodsPicHeight > 0 && mGoodsPicWidth > 0 && bean.getShopBean()!=null) {
                makeShopInfoBitmap(context, canvas, bean.getShopBean());
            }
        }
        //画商品标题
        if (!StringUtil.isEmpty(bean.getGoodsTitle())) {
            drawGoodsTitle(context, canvas, bean.getGoodsTitle());
        }

        //平台图标、优惠券、销量
        String platForm = bean.getPlatForm();
        if (!StringUtil.isEmpty(platForm)) {
            makePlatformBitmap(context, canvas, platForm);
        }
        String coupon = bean.getGoodsCoupon();
        if(!StringUtil.isEmpty(coupon)){
            drawGoodsCouponBitmap(context, canvas,coupon,platForm);
        }
        if (!StringUtil.isEmpty(bean.getSales())) {
            // The coupon length is passed along so the sales text starts just right of the badge,
            // whose width grows with that length. With no coupon the length is 0.
            int couponLength = StringUtil.isEmpty(coupon) ? 0 : coupon.length();
            drawGoodsSalesText(context, canvas, bean.getSales(), platForm, couponLength);
        }

        //现在的多少钱
        if (!StringUtil.isEmpty(bean.getEndPrice())) {
            drawEndPriceText(context, canvas, bean.getEndPrice());
        }

        //以前的多少钱
        if (!StringUtil.isEmpty(bean.getOriginalPrice())) {
            String s1 = bean.getOriginalPrice();
            String s2 = bean.getEndPrice();
            // s2 can be empty; drawOriginalPriceText then counts its length as 0 and starts at x
            // 63.
            drawOriginalPriceText(context, canvas, s1, s2);
        }

        //画二维码
        if (!StringUtil.isEmpty(bean.getQrUrl())){
            // Both branches draw at the same origin (478, 770). The mini code is 240 px and the QR
            // code is 252 px.
            if(bean.isMiniCode()){
                makeMiniBitmap(context,bean, canvas);
            }else{
                makeQrCodeBitmap(bean, canvas);
            }
        }

        //关联的APP名字
        if(!StringUtil.isEmpty(bean.getUserName())){
            drawAppRecommendText(context, bean, canvas);
        }

        return bitmap;
    }

    /**
     * 商品图片
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap bitmapGoodsPic) {
        if(bitmapGoodsPic==null) return ;
        float percentWidth = 1.0f;
        float percentHeight = 1.0f;
        float width = bitmapGoodsPic.getWidth();
        float height = bitmapGoodsPic.getHeight();
        float newWidth = 750f;
        float newHeight = 750f;
        // Each axis is scaled on its own to exactly 750 by 750, so non-square pictures are
        // stretched rather than cropped. A 500x1000 picture gets scales 1.5 and 0.75.
        percentWidth = newWidth / width;
        percentHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(percentWidth, percentHeight);
        Bitmap scaledGoodsPic = Bitmap.createBitmap(bitmapGoodsPic, 0, 0,
                bitmapGoodsPic.getWidth(), bitmapGoodsPic.getHeight(), matrix, true);
        // It is drawn at the origin, so the picture covers the top 750 px of the poster.
        canvas.drawBitmap(scaledGoodsPic, 0, 0, null);
        // These sizes are kept for the check in createMainBitmap and for the band position in
        // makeShopInfoBitmap.
        mGoodsPicWidth = scaledGoodsPic.getWidth();
        mGoodsPicHeight = scaledGoodsPic.getHeight();
        // Both bitmaps can be recycled here because the canvas already holds the drawn pixels.
        recycleBitmap(bitmapGoodsPic);
        recycleBitmap(scaledGoodsPic);
    }

    /**
     * 商铺信息
     */
    private void makeShopInfoBitmap(Context context, Canvas canvas,GoodsDetailShopInfoBean.ShopBean shopBean) {
        // The band is black, as wide as the picture and shopBitmapBgHeight tall. It is then passed
        // through getTransparentBitmap with 50 so the picture shows through.
        Bitmap shopBmpPre = createBlankBitmap(
                context.getResources().getColor(R.color.my_black), mGoodsPicWidth, shopBitmapBgHeight);
        Bitmap shopBmp = getTransparentBitmap(shopBmpPre,50);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //画商家logo 和 商家名字
        int mShopLogoSize = 80;
        Canvas shopCanvas = new Canvas(shopBmp);
        // Without a logo path, the placeholder icon is sized to 80 px and rounded with argument 60
        // (80 minus 20). A downloaded logo is rounded with 50 instead.
        if(StringUtil.isEmpty(shopBean.getPicPath())){
            Bitmap bmpLogoMosaic = makeImageWHBitmap(BitmapFactory.decodeResource
                    (context.getResources(), R.mipmap.placeholder_icon), mShopLogoSize, mShopLogoSize);
            Bitmap bmpLogo = BitmapUtil.makeRoundBitmap(bmpLogoMosaic, mShopLogoSize-20);
            if (bmpLogo != null) {
                shopCanvas.drawBitmap(bmpLogo, Math.round(24), Math.round(20), paint);
                recycleBitmap(bmpLogo);
            }
        }else{
            Bitmap shopLogo = getNetBitmap(shopBean.getPicPath());
            Bitmap bmpLogo = null;
            // If the logo download gives null, no logo is drawn, but the nick and scores below
            // still are.
            if (shopLogo != null) {
                Bitmap shopLogoMosaic = makeImageWHBitmap(shopLogo, mShopLogoSize, mShopLogoSize);
                bmpLogo = BitmapUtil.makeRoundBitmap(shopLogoMosaic, 50);
            }
            if (bmpLogo != null) {
                shopCanvas.drawBitmap(bmpLogo, Math.round(24), Math.round(20), paint);
                recycleBitmap(bmpLogo);
            }
        }
        Paint paintTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTitle.setColor(context.getResources().getColor(R.color.my_white));
        paintTitle.setTextSize(Math.round(26));
        paintTitle.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The nick starts at x 120, right of the 80 px logo placed at x 24, which ends at 104.
        shopCanvas.drawText(shopBean.getNick(), Math.round(120), Math.round(45), paintTitle);

        //画评价相关
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23));
        // The three scores share baseline 93 and sit in columns at x 120, 360 and 600.
        shopCanvas.drawText("物流服务"+shopBean.getDeliveryScore(), Math.round(120), Math.round(93), paint);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23));
        shopCanvas.drawText("商品描述 "+shopBean.getItemScore(), Math.round(360), Math.round(93), paint);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23));
        shopCanvas.drawText("卖家服务 "+shopBean.getServiceScore(), Math.round(600), Math.round(93), paint);

        // The band's top is placed at mGoodsPicHeight minus shopBitmapBgHeight, so its bottom edge
        // lines up with the picture's bottom.
        canvas.drawBitmap(shopBmp, 0, mGoodsPicHeight - shopBitmapBgHeight, paint);

        recycleBitmap(shopBmp);
    }

    /**
     * 画平台
     */
    private void makePlatformBitmap(Context context,Canvas canvas, String platForm) {
        if (platForm == null || "".equals(platForm)) return;
        Bitmap platFormBitmap = null;
        // Only "淘宝", "天猫" and "2" map to an icon. For any other non-empty value nothing is drawn
        // here, yet the coupon and sales helpers still shift right, because they only test for a
        // non-empty platform.
        if (platForm != null && "淘宝".equals(platForm)) {
            platFormBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if (platForm != null && "天猫".equals(platForm)) {
            platFormBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        }else if ("2".equals(platForm)){
            platFormBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pdd);
        }
        Bitmap platMapBitmap = null;
        if (platFormBitmap != null) {
            float percentWidth = 1.0f;
            float percentHeight = 1.0f;
            float width = platFormBitmap.getWidth();
            float height = platFormBitmap.getHeight();
            // The icon is stretched to 37 by 37 px whatever its source shape.
            float newWidth = Math.round(37f);
            float newHeight = Math.round(37f);
            percentWidth = newWidth / width;
            percentHeight = newHeight / height;
            Matrix matrix = new Matrix();
            matrix.postScale(percentWidth, percentHeight);
            platMapBitmap = Bitmap.createBitmap(platFormBitmap, 0, 0, platFormBitmap.getWidth(), platFormBitmap.getHeight(), matrix, true);
            platMapBitmap = platMapBitmap.copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(platFormBitmap);
        }
        if (platMapBitmap != null) {
            // The icon sits at (27, 915), the same row as the coupon badge.
            canvas.drawBitmap(platMapBitmap, Math.round(27), Math.round(915), null);
            recycleBitmap(platMapBitmap);
        }
    }

    /**
     * 商品名字 左对齐 最多三行
     */
    private void drawGoodsTitle(Context context, Canvas canvas, String goodsTitle) {
        // The one-character array is used only for its length, which equals goodsTitle.length() in
        // UTF-16 units.
        String[] title = new String[goodsTitle.length()];
        String str1 = null,str2 = null,str3 = null;
        for (int i = 0; i < goodsTitle.length(); i++) {
            title[i] = goodsTitle.substring(i, i + 1);
        }

        int startY = 0;
        int TextSpacing = 8;
        int txtSize = Math.round(28);
        if(title.length>=14){
            str1 = goodsTitle.substring(0,14);
            if(title.length>=28){
                str2 = goodsTitle.substring(14,28);
                if(title.length>=42){
                    str3 = goodsTitle.substring(28,42);
                }else{
                    str3 = goodsTitle.substring(28,title.length);
                }
            }else{
                str2 = goodsTitle.substring(14,title.length);
            }
        }else{
            str1 = goodsTitle.substring(0,title.length);
        }

        if (str1 != null && !"".equals(str1)) {
            // The first baseline is at 810. Each later line adds 28 + 8 = 36, giving 846 and 882.
            startY = Math.round(810);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(txtSize);
            canvas.drawText(str1, Math.round(24), startY, paint);
        }
        if (str2 != null && !"".equals(str2)) {
            startY = startY + txtSize + Math.round(TextSpacing);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(txtSize);
            canvas.drawText(str2, Math.round(24), startY, paint);
        }
        if (str3 != null && !"".equals(str3)) {
            startY = startY + txtSize + Math.round(TextSpacing);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(txtSize);
            canvas.drawText(str3, Math.round(24), startY, paint);
        }
    }

    /**
     * 优惠券
     */
    private void drawGoodsCouponBitmap(Context context, Canvas canvas,String coupon,String platForm) {

        if(StringUtil.isEmpty(coupon)) return;

        // The badge width grows by 10 px per coupon character, from 100 for one character to 170
        // for eight. Nine or more characters use 200. The height is stretched to 35.
        int width = 200;
        Bitmap couponbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mosaic_coupon_bg);
        int couponWidth = coupon.length();
        switch (couponWidth){
            case 1:
                width = 100;
                break;
            case 2:
                width = 110;
                break;
            case 3:
                width = 120;
                break;
            case 4:
                width = 130;
                break;
            case 5:
                width = 140;
                break;
            case 6:
                width = 150;
                break;
            case 7:
                width = 160;
                break;
            case 8:
                width = 170;
                break;
            default:
                width = 200;
                break;
        }
        float percentWidth = 1.0f;
        float percentHeight = 1.0f;
        float pwidthoriginal = couponbitmap.getWidth();
        float pheightoriginal = couponbitmap.getHeight();
        float pwidth = width;
        float pheight = 35;
        percentWidth = pwidth / pwidthoriginal;
        percentHeight = pheight / pheightoriginal;
        Matrix matrix = new Matrix();
        matrix.postScale(percentWidth, percentHeight);
        Bitmap scaledCouponBitmap = Bitmap.createBitmap(couponbitmap, 0, 0, couponbitmap.getWidth(), couponbitmap.getHeight(), matrix, true);
        recycleBitmap(couponbitmap);

        int startX = Math.round(27);
        int txtX = Math.round(47);
        // With a platform the badge moves from x 27 to x 80, past the 37 px icon that ends at 64.
        // In both cases the text starts 20 px inside the badge.
        if(!StringUtil.isEmpty(platForm)){
            startX = Math.round(80);
            txtX = Math.round(100);
        }
        int startY = Math.round(915);
        // The text baseline at 940 is 25 px below the badge top at 915.
        int txtY = Math.round(940);

        canvas.drawBitmap(scaledCouponBitmap, startX, startY, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21));
        canvas.drawText("券￥"+coupon, txtX, txtY, paint);

        recycleBitmap(scaledCouponBitmap);
    }

    /**
     * 销量
     */
    private void drawGoodsSalesText(Context context, Canvas canvas, String sales, String platForm, int couponLength) {
        if(StringUtil.isEmpty(sales)) return ;
        // Without a platform the badge starts 53 px further left (at 27 instead of 80), so the
        // sales text is pulled left by 55 to keep the gap.
        int start = 55;
        if(!StringUtil.isEmpty(platForm)){
            start = 0;
        }
        int pwidth;
        switch (couponLength){
            case 0:
            case 1:
                pwidth = 200;
                break;
            case 2:
                pwidth = 210;
                break;
            case 3:
                pwidth = 220;
                break;
            case 4:
                pwidth = 230;
                break;
            case 5:
                pwidth = 240;
                break;
            case 6:
                pwidth = 250;
                break;
            case 7:
                pwidth = 260;
                break;
            case 8:
                pwidth = 270;
                break;
            default:
                pwidth = 300;
                break;
        }
        // pwidth is always the badge width plus 100, with lengths 0 and 1 both counted as 100.
        // With a platform and a 2-character coupon, the badge spans 80 to 190 and sales starts at
        // 210. Without a platform it starts at 155.
        int mStartX = Math.round((pwidth - start) * 1f);
        int mStartY = Math.round(940);
        Paint paintCou = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCou.setColor(context.getResources().getColor(R.color.mycolor_888888));
        paintCou.setTextSize(Math.round(24));
        canvas.drawText("销量 " + sales, mStartX, mStartY, paintCou);
    }

    /**
     * 画现在价格
     */
    private void drawEndPriceText(Context context, Canvas canvas, String endPrice) {
        // The "￥" sign is drawn at size 29 at x 24, and the amount at size 40 from x 50, both on
        // baseline 1010.
        if (endPrice != null && !"".equals(endPrice)) {
            Paint paintSymbol = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintSymbol.setColor(context.getResources().getColor(R.color.mycolor_theme));
            paintSymbol.setTextSize(Math.round(29));
            canvas.drawText("￥", Math.round(24), Math.round(1010), paintSymbol);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_theme));
            paint.setTextSize(Math.round(40));
            canvas.drawText(endPrice, Math.round(50), Math.round(1010), paint);
        }
    }

    /**
     * 画原价
     */
    private void drawOriginalPriceText(Context context, Canvas canvas, String originalPrice, String endPrice) {
        if (originalPrice == null || "".equals(originalPrice)) return;
        // The original price starts after the end price on the same baseline, taking about 22 px
        // per end-price character. For "19.9" that is 63 + 4*44*0.5 = 151.
        int endPriceLength = StringUtil.isEmpty(endPrice) ? 0 : endPrice.length();

        Paint paintLineShop = new Paint();
        paintLineShop.setColor(context.getResources().getColor(R.color.mycolor_text_color));
        // setFlags replaces every flag, which is why anti-aliasing is turned on again on the next
        // line.
        paintLineShop.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paintLineShop.setAntiAlias(true);
        paintLineShop.setTextSize(Math.round(29));
        canvas.drawText("￥" + originalPrice, Math.round(63) + Math.round(endPriceLength * 44 * 0.5), Math.round(1010), paintLineShop);
    }

    /**
     * 画小程序码
     */
    private void makeMiniBitmap(Context context,MosaicSharePosterBean bean, Canvas canvas) {
        Bitmap qrCodBitmapA = getNetBitmap(bean.getQrUrl());
        if (qrCodBitmapA != null) {
            // The 240 px code at (478, 770) and the 110 px avatar at (544, 835) share a centre
            // near (598, 890), so the avatar sits in the middle of the code.
            Bitmap qrCodBitmap = makeImageWHBitmap(qrCodBitmapA, 240, 240);
            canvas.drawBitmap(qrCodBitmap, Math.round(478), Math.round(770), null);
        }

        // The avatar is still drawn when the code download gives null. With no avatar path, the
        // bundled logo is used instead.
        if (!StringUtil.isEmpty(bean.getUserHeadImg())) {
            Bitmap headImgBitmapA = getNetBitmap(bean.getUserHeadImg());
            if (headImgBitmapA != null) {
                Bitmap headImgMosaic = makeImageWHBitmap(headImgBitmapA, 110, 110);
                Bitmap headImgBitmap = BitmapUtil.makeRoundBitmap(headImgMosaic, 60);
                if (headImgBitmap != null) {
                    canvas.drawBitmap(headImgBitmap, Math.round(544), Math.round(835), null);
                    recycleBitmap(headImgBitmap);
                }
            }
        } else {
            Bitmap headImgMosaic = makeImageWHBitmap(BitmapFactory.decodeResource
                    (context.getResources(), R.mipmap.logo_icon), 110, 110);
            Bitmap headImgBitmap = BitmapUtil.makeRoundBitmap(headImgMosaic, 60);
            if (headImgBitmap != null) {
                canvas.drawBitmap(headImgBitmap, Math.round(544), Math.round(835), null);
                recycleBitmap(headImgBitmap);
            }
        }
    }

    /**
     * 二维码样式
     */
    private void makeQrCodeBitmap(MosaicSharePosterBean bean, Canvas canvas) {
        // With no avatar path, a plain 252 px QR code is drawn at the same spot as the mini code.
        if (!StringUtil.isEmpty(bean.getUserHeadImg())) {
            Bitmap headBitmap = getNetBitmap(bean.getUserHeadImg());
            if (headBitmap != null) {
                Bitmap headBitmapMosaic = BitmapUtil.makeRoundBitmap(headBitmap, 170);
                headBitmapMosaic = makeImageWHBitmap(headBitmapMosaic,130, 130);
                // The avatar is rounded at 170 and then resized to 130 before it is passed into
                // the QR code, drawn at 252 px. If the avatar URL is set but the download fails,
                // a plain QR code is drawn instead.
                Bitmap qRCodeBitmap = BitmapUtil.createQRBitmap(headBitmapMosaic, bean.getQrUrl(),252);
                canvas.drawBitmap(qRCodeBitmap, Math.round(478), Math.round(770), null);
            } else {
                Bitmap qRCodeBitmap = BitmapUtil.createQRBitmap(bean.getQrUrl(), 252);
                canvas.drawBitmap(qRCodeBitmap, Math.round(478), Math.round(770), null);
            }
        } else {
            Bitmap qRCodeBitmap = BitmapUtil.createQRBitmap(bean.getQrUrl(), 252);
            canvas.drawBitmap(qRCodeBitmap, Math.round(478), Math.round(770), null);
        }
    }

    /**
     * This draws "我是" plus a shortened user name on baseline 1046, then "加入 <app name> 随时随地领券呦" on
     * baseline 1085, both under the code. startX is taken from the name length: 1–2 characters
     * give 560, falling to 490 for nine or more, so longer names start further left. For names of
     * five or more characters that contain emoji (counted by emojiStrCount), the x comes from
     * setEmojiSpacing instead. The name is drawn 45 px right of "我是"; a 4-character name puts "我是"
     * at 540 and the name at 585. The name goes through getSubUserName(name, 4, 8, 8).
     */
    private void drawAppRecommendText(Context context, MosaicSharePosterBean bean, Canvas canvas) {
        int startX = 495;
        int emojiCount = emojiStrCount(bean.getUserName());
        int userNameLength = bean.getUserName().length();
        switch (userNameLength){     //这个userName会有问题，emoji表情会占长度，如果有表情，需要做处理
            case 1:
            case 2:
                startX = 560;
                break;
            case 3:
                startX = 550;
                break;
            case 4:
                startX = 540;
                break;
            case 5:
                if(emojiCount>0){
                    startX = setEmojiSpacing(emojiCount,540,560);
                }else{
                    startX = 530;
                }
                break;
            case 6:
                if(emojiCount>0){
                    startX = setEmojiSpacing(emojiCount,540,560);
                }else{
                    startX = 515;
                }
                break;
            case 7:
                if(emojiCount>0){
                    startX = setEmojiSpacing(emojiCount,530,530);
                }else{
                    startX = 505;
                }
                break;
            case 8:
                if(emojiCount>0){
                    startX = setEmojiSpacing(emojiCount,530,530);
                }else{
                    startX = 495;
                }
                break;
            default:
                if(emojiCount>0){
                    startX = setEmojiSpacing(emojiCount,530,550);
                }else{
                    startX = 490;
                }
                break;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_black));
        paint.setTextSize(Math.round(20));
        canvas.drawText("我是", Math.round(startX * 1f), Math.round(1046), paint);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint1.setTextSize(Math.round(20));
        canvas.drawText(getSubUserName(bean.getUserName(),4,8,8), Math.round((startX+45) * 1f), Math.round(1046), paint1);

        String appName = context.getResources().getString(R.string.app_name);
        // With an empty app name, only the second line is skipped; the "我是" line is already drawn.
        if(StringUtil.isEmpty(appName)) return;

        int txtX = 520;
        int loc = 55;
        // For app names of 2 to 6 characters, txtX moves 25 px left per extra character (520 down
        // to 420) while loc grows by 25, so the closing phrase always starts at 575. Length 1 or 7
        // and up uses the default, which puts it at 580. "加入 " is drawn 55 px before the name; for
        // a 4-character name that is 415, with the name at 470.
        switch (appName.length()){
            case 2:
                txtX = 520;
                loc = 55;
                break;
            case 3:
                txtX = 495;
                loc = 80;
                break;
            case 4:
                txtX = 470;
                loc = 105;
                break;
            case 5:
                txtX = 445;
                loc = 130;
                break;
            case 6:
                txtX = 420;
                loc = 155;
                break;
            default:
                txtX = 400;
                loc = 180;
                break;
        }
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(context.getResources().getColor(R.color.my_black));
        paint2.setTextSize(Math.round(20));
        canvas.drawText("加入 ", Math.round((txtX-55) * 1f), Math.round(1085), paint2);
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(context.getResources().getColor(R.color.mycolor_theme));
        paint3.setTextSize(Math.round(26));
        paint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        canvas.drawText(appName, Math.round(txtX * 1f), Math.round(1085), paint3);
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(context.getResources().getColor(R.color.my_black));
        paint4.setTextSize(Math.round(20));
        canvas.drawText("随时随地领券呦", Math.round((txtX+loc) * 1f), Math.round(1085), paint4);
    }
}
