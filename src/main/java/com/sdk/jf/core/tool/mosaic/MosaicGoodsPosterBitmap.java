/*
 * Composes a 750 by 1080 share poster for one goods item by painting layers onto a canvas backed
 * by a resized background image. createMainBitmap is the only entry point: it draws the goods
 * image first, then overlays the shop strip, title, platform icon, coupon, sales, prices and a QR
 * image, each helper painting at fixed coordinates. The goods image helper records its drawn size
 * in two instance fields, and the shop strip reads them afterwards, so that order must hold.
 * Intermediate bitmaps are recycled as soon as they have been drawn, so a source bitmap passed to
 * a helper must not be used again.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.MosaicSharePosterBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;

/**
 * Not static, because the goods image size is kept per instance between the image step and the
 * shop strip step; these fields are not reset at the start of each createMainBitmap call.
 */
public class MosaicGoodsPosterBitmap {
    //海报宽
    private int POSTER_WIDTH = 750;
    //海报高
    private int POSTER_HEIGHT = 1080;
    //海报图片（商品主图）的宽，高
    private int mGoodsPicWidth;
    /**
     * Both stay 0 until makeGoodsPicBitmap has run, and createMainBitmap treats 0 as no goods
     * image drawn.
     */
    private int mGoodsPicHeight;
    //缩略图按照海报的比例尺寸
    private final float PROPORTION = (float) POSTER_WIDTH / 750F;

    //店铺信息背景图的高度
    private final int shopBitmapBgHeight = (int) (120 * PROPORTION);


    /**
     * The isRecycled check makes a second call on the same bitmap a no-op, which matters where a
     * scaled copy may be the same object as its source.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns a mutable ARGB_8888 bitmap filled with one solid colour, used here as the shop strip
     * background.
     */
    private static Bitmap createBlankBitmap(int bgColor, int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(bgColor);
        return bmp;
    }

    /**
     * @param context 上下文
     * @param bean    官方宝贝的详情实体类
     */
    public Bitmap createMainBitmap(Context context, MosaicSharePosterBean bean) {
        if (bean == null) return null;

        //背景图片
        Bitmap posterBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_poster_basebitmap);
        // The decoded background is stretched to exactly 750x1080 and then recycled, and the
        // returned copy is mutable so a Canvas can draw on it.
        posterBitmap = makeImageBitmap(posterBitmap, POSTER_WIDTH, POSTER_HEIGHT);
        //创建画布
        Canvas canvas = new Canvas(posterBitmap);

        //商品大图
        String mainPic = bean.getGoodsPic();
        // The shop strip sits on the bottom edge of the goods image, so it is only attempted
        // inside this branch and only once a goods image has set a non-zero size.
        if (!StringUtil.isEmpty(mainPic)) {
            Bitmap bitmap = ImageSPUtil.getIntance().getNetBitmap(mainPic);
            if (bitmap != null) {
                makeGoodsPicBitmap(canvas, bitmap);
            }

            //添加店铺信息
            if (mGoodsPicHeight > 0 && mGoodsPicWidth > 0 && bean.getShopBean() != null) {
                makeShopInfoBitmap(context, canvas, bean.getShopBean());
            }
        }

        //添加商品标题
        String goodsTitle = bean.getGoodsTitle();
        if (!StringUtil.isEmpty(goodsTitle)) {
            makeGoodsTitleBitmap(context, canvas, goodsTitle);
        }

        //添加电商平台
        String taoBaoOrTianMao = bean.getPlatForm();
        if (!StringUtil.isEmpty(taoBaoOrTianMao)) {
            makePlatformBitmap(context, canvas, taoBaoOrTianMao);
        }

        //添加优惠券
        String counpon = bean.getGoodsCoupon();
        if (!StringUtil.isEmpty(counpon)) {
            // Passing the platform lets the coupon shift right to make room for the platform icon.
            makeGoodsCouponBitmap(context, canvas, counpon, taoBaoOrTianMao);
        }

        //添加销量
        if (!StringUtil.isEmpty(bean.getSales())) {
            // The coupon length decides how far right the sales text starts, so it follows the
            // coupon width; 0 is passed when there is no coupon.
            makeGoodsSalesBitmap(context, canvas, bean.getSales(), taoBaoOrTianMao,
                    !StringUtil.isEmpty(counpon) ? counpon.length() : 0);
        }

        //添加结束价
        if (!StringUtil.isEmpty(bean.getEndPrice())) {

            makeEndPriceBitmap(context, canvas, bean.getEndPrice());
        }

        //添加原始价
        if (!StringUtil.isEmpty(bean.getOriginalPrice())) {
            // The end price is passed so the struck-through original price can be placed after it.
            makeOriginalPriceBitmap(context, canvas, bean.getOriginalPrice(), bean.getEndPrice());
        }

        //添加二维码
        if (!StringUtil.isEmpty(bean.getQrUrl())) {

            if (bean.isMiniCode()) {//是否是小程序海报


                // Relative QR paths get MyUrl.IMG_URL prefixed; any value starting with "http" is
                // fetched as given.
                String url = bean.getQrUrl().startsWith("http") ? bean.getQrUrl() : MyUrl.IMG_URL + bean.getQrUrl();
                Bitmap bitmap = ImageSPUtil.getIntance().getNetBitmap(url);
                if (bitmap != null) {
                    // The 260x260 image at (478, 770) has its centre at (608, 900).
                    canvas.drawBitmap(makeImageBitmap(bitmap, 260, 260),
                            Math.round(478 * PROPORTION),
                            Math.round(770 * PROPORTION),
                            null);
                }
                // Drawn after the QR image so the avatar lands on top of it, centred on the same
                // point.
                makeUserLogoBitmap(context, bean, canvas);
            } else {
                canvas.drawBitmap(BitmapUtil.createQRBitmap(bean.getQrUrl(), 260), Math.round(478 * PROPORTION), Math.round(770 * PROPORTION)
                        , null);
            }


        }

        return posterBitmap;

    }

    /**
     * 将图片转换为适合画布的图片
     *
     * @param originBitmap 原始图片
     * @param width        画布的宽
     * @param height       画布的高
     * @return 返回适合画布的图片
     */
    private Bitmap makeImageBitmap(Bitmap originBitmap, int width, int height) {
        // Stretches rather than crops: the source is drawn into the whole target rect, so aspect
        // ratio is not kept, and the source is recycled afterwards.
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        //画布的区域
        Rect canvasRect = new Rect(0, 0, target.getWidth(), target.getHeight());
        canvas.drawBitmap(originBitmap, null, canvasRect, null);
        recycleBitmap(originBitmap);
        return target;
    }

    /**
     * 把商品的主图绘制到海报上
     *
     * @param canvas 描述商品主图的画布
     * @param bitmap 商品主图
     */
    private void makeGoodsPicBitmap(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors force any source to 750x750; an 800x600 image gets factors
        // 0.9375 and 1.25, so the goods image always fills the top 750 pixels of the poster.
        matrix.postScale(750f / width, 750f / height);
        Bitmap m = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        canvas.drawBitmap(m, 0, 0, null);
        // Saved for makeShopInfoBitmap, which sizes its strip to this width and places it against
        // this height.
        mGoodsPicWidth = m.getWidth();
        mGoodsPicHeight = m.getHeight();
        recycleBitmap(bitmap);
        recycleBitmap(m);
    }

    /**
     * 店铺信息
     */
    private void makeShopInfoBitmap(Context context, Canvas canvas, GoodsDetailShopInfoBean.ShopBean shopBean) {
        //店铺信息背景图
        Bitmap bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_black), mGoodsPicWidth, shopBitmapBgHeight);
        // An alpha of 50 gives 50 * 255 / 100 = 127, so the black strip is about half transparent
        // over the goods image.
        bitmap = getTransparentBitmap(bitmap, 50);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 设置画笔
        Canvas bitmapCanvas = new Canvas(bitmap);


        Bitmap target;
        //店铺头像
        if (StringUtil.isEmpty(shopBean.getPicPath())) {
            // With no shop picture, a bundled placeholder is stretched to 80x80 and rounded with
            // 60, while a downloaded picture below is rounded with 50.
            target = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder_icon);
            target = makeImageBitmap(target, 80, 80);
            target = BitmapUtil.makeRoundBitmap(target, 60);
            if (target != null) {
                bitmapCanvas.drawBitmap(target, Math.round(24 * PROPORTION), Math.round(20 * PROPORTION), paint);
                recycleBitmap(target);
            }
        } else {
            String url = shopBean.getPicPath();
            // A failed download leaves target null, and then no avatar is drawn.
            target = ImageSPUtil.getIntance().getNetBitmap(url);
            if (target != null) {
                target = makeImageBitmap(target, 80, 80);
                target = BitmapUtil.makeRoundBitmap(target, 50);
            }
            if (target != null) {
                bitmapCanvas.drawBitmap(target, Math.round(24 * PROPORTION), Math.round(20 * PROPORTION), paint);
                recycleBitmap(target);
            }
        }

        //店铺名字
        Paint paintTxt = new Paint(Paint.ANTI_ALIAS_FLAG);// 设置画笔
        paintTxt.setColor(context.getResources().getColor(R.color.my_white));// 字体颜色
        paintTxt.setTextSize(Math.round(26 * PROPORTION));
        paintTxt.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // The name and the three score lines start at x = 120, just right of the avatar, which
        // spans 24 to 104.
        bitmapCanvas.drawText(shopBean.getNick(), Math.round(120 * PROPORTION), Math.round(45 * PROPORTION), paintTxt);
        //物流服务，商品描述，卖家服务
        //物流服务
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23 * PROPORTION));
        // The three scores sit on one baseline at x = 120, 360 and 600, splitting the 750-wide
        // strip into rough thirds.
        bitmapCanvas.drawText("物流服务" + shopBean.getDeliveryScore(), Math.round(120 * PROPORTION), Math.round(93 * PROPORTION), paint);

        //商品描述
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23 * PROPORTION));
        bitmapCanvas.drawText("商品描述 " + shopBean.getItemScore(), Math.round(360 * PROPORTION), Math.round(93 * PROPORTION), paint);

        //服务态度
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(23 * PROPORTION));
        bitmapCanvas.drawText("卖家服务 " + shopBean.getServiceScore(), Math.round(600 * PROPORTION), Math.round(93 * PROPORTION), paint);

        // With a 750-high goods image the strip is drawn at y = 750 - 120 = 630, covering the
        // bottom 120 pixels of that image.
        canvas.drawBitmap(bitmap, 0, mGoodsPicHeight - shopBitmapBgHeight, paint); // 将矩形背景传入

        recycleBitmap(bitmap);
    }


    /**
     * 添加平台（天猫、淘宝或拼多多）
     */
    private void makePlatformBitmap(Context context, Canvas mCanvas, String platform) {
        if (platform == null || "".equals(platform)) {
            return;
        }
        Bitmap bitmap2 = null;
        // Only "淘宝", "天猫" and "2" map to an icon; any other non-empty value draws nothing,
        // although callers still treat it as a platform when placing the coupon and sales.
        if ("淘宝".equals(platform)) {
            bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if ("天猫".equals(platform)) {
            bitmap2 = BitmapFactory
                    .decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        } else if ("2".equals(platform)) {
            bitmap2 = BitmapFactory
                    .decodeResource(context.getResources(), R.mipmap.icon_pdd);
        }

        //平台
        Bitmap bitmap = null;
        if (bitmap2 != null) {
            float width = bitmap2.getWidth();
            float height = bitmap2.getHeight();
            Matrix matrix = new Matrix();
            // Forced to 37x37, so the icon spans x 27 to 64 at y = 900, the row shared with the
            // coupon.
            matrix.postScale(37f / width, 37f / height);
            bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);

            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            recycleBitmap(bitmap2);
        }
        if (bitmap != null) {
            mCanvas.drawBitmap(bitmap, Math.round(27 * PROPORTION), Math.round(900 * PROPORTION), null);
            recycleBitmap(bitmap);
        }
    }

    /**
     * 添加标题
     */
    private void makeGoodsTitleBitmap(Context context, Canvas canvas, String goodsTitle) {
        // The array of single-character strings only supplies the length used below; the line
        // texts come from substrings of goodsTitle.
        String[] titles = new String[goodsTitle.length()];
        for (int i = 0; i < goodsTitle.length(); i++) {
            titles[i] = goodsTitle.substring(i, i + 1);
        }
        int textSize = 28;
        // title1 第一行
        String title1 = null;
        // title2 第二行
        String title2 = null;
        // title3 第三行
        String title3 = null;
        // Splits the title into lines of at most 14 characters and at most 3 lines, dropping
        // anything past 42; a 30-character title becomes 0–14, 14–28 and 28–30.
        if (titles.length >= 14) {
            title1 = goodsTitle.substring(0, 14);
            if (titles.length >= 28) {
                title2 = goodsTitle.substring(14, 28);
                if (titles.length >= 42) {
                    title3 = goodsTitle.substring(28, 42);
                } else {
                    title3 = goodsTitle.substring(28, titles.length);
                }
            } else {
                title2 = goodsTitle.substring(14, titles.length);
            }
        } else {
            title1 = goodsTitle.substring(0, titles.length);
        }
        //起始top
        int startTop = 0;
        // Lines are spaced 28 + 8 = 36 pixels apart, so baselines fall at 810, 846 and 882.
        int paddingtop = Math.round(8);
        if (title1 != null && !"".equals(title1)) {
            startTop = Math.round(810 * PROPORTION);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            canvas.drawText(title1, Math.round(24 * PROPORTION), startTop, paint);

        }
        if (title2 != null && !"".equals(title2)) {
            startTop += (textSize + paddingtop);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            canvas.drawText(title2, Math.round(24 * PROPORTION), startTop, paint);
        }

        if (title3 != null && !"".equals(title3)) {
            startTop += (textSize + paddingtop);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            paint.setTextSize(textSize);
            canvas.drawText(title3, Math.round(24 * PROPORTION), startTop, paint);
        }

    }

    /**
     * 添加优惠券
     */
    private void makeGoodsCouponBitmap(Context context, Canvas canvas, String couponPrice, String taoBaoOrTianMao) {
        if (StringUtil.isEmpty(couponPrice)) {
            return;
        }
        Bitmap bitmap = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.mosaic_coupon_bg);
        // The badge width grows 10 pixels per coupon character from 100 for one character to 170
        // for eight; longer coupons keep the full 200. For example, "10" gives 200 * 110 / 200 =
        // 110.
        int defaultLength = (int) (200 * PROPORTION);
        switch (couponPrice.length()) {
            case 1:
                defaultLength = defaultLength * 100 / 200;
                break;
            case 2:
                defaultLength = defaultLength * 110 / 200;
                break;
            case 3:
                defaultLength = defaultLength * 120 / 200;
                break;
            case 4:
                defaultLength = defaultLength * 130 / 200;
                break;
            case 5:
                defaultLength = defaultLength * 140 / 200;
                break;
            case 6:
                defaultLength = defaultLength * 150 / 200;
                break;
            case 7:
                defaultLength = defaultLength * 160 / 200;
                break;
            case 8:
                defaultLength = defaultLength * 170 / 200;
                break;
            default:
                break;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The height is fixed at 35 while the width follows the coupon length, so the background
        // image is stretched unevenly.
        matrix.postScale(defaultLength * 1.f / width,
                35 * PROPORTION / height);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        recycleBitmap(bitmap);

        int left = Math.round(27 * PROPORTION);
        int textX = Math.round(47 * PROPORTION);
        // With a platform the badge moves from x 27 to x 80, clearing the 37-pixel icon at 27; the
        // text keeps a 20-pixel inset inside the badge.
        if (StringUtil.isEmpty(taoBaoOrTianMao)) {
            left = Math.round(27 * PROPORTION);
            textX = Math.round(47 * PROPORTION);
        } else {
            left = Math.round(80 * PROPORTION);
            textX = Math.round(100 * PROPORTION);
        }
        canvas.drawBitmap(scaledBitmap, left, Math.round(900 * PROPORTION), null);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.my_white));
        paint.setTextSize(Math.round(21));
        canvas.drawText("券￥" + couponPrice, textX, Math.round(925 * PROPORTION), paint);
        recycleBitmap(scaledBitmap);


    }

    /**
     * 添加销量
     */
    private void makeGoodsSalesBitmap(Context context, Canvas canvas, String sales, String taoBaoOrTianMao,
                                      int couponPriceLength) {
        if (StringUtil.isEmpty(sales)) {
            return;
        }
        //如果没有平台则减少55像素
        int reducePxNoTaobao = StringUtil.isEmpty(taoBaoOrTianMao) ? 55 : 0;

        int left = Math.round(200 * PROPORTION);
        // Each step tracks the coupon badge width: a 3-character coupon after a platform icon ends
        // at 80 + 120 = 200, and the sales text starts at 220; without a platform it starts at 220
        // - 55 = 165.
        switch (couponPriceLength) {
            case 0:
            case 1:
                left = Math.round(200 * PROPORTION);
                break;
            case 2:
                left = Math.round(210 * PROPORTION);
                break;
            case 3:
                left = Math.round(220 * PROPORTION);
                break;
            case 4:
                left = Math.round(230 * PROPORTION);
                break;
            case 5:
                left = Math.round(240 * PROPORTION);
                break;
            case 6:
                left = Math.round(250 * PROPORTION);
                break;
            case 7:
                left = Math.round(260 * PROPORTION);
                break;
            case 8:
                left = Math.round(270 * PROPORTION);
                break;
            default:
                left = Math.round(300 * PROPORTION);
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
        paint.setTextSize(Math.round(24));
        canvas.drawText("销量 " + sales, Math.round((left - reducePxNoTaobao) * PROPORTION), Math.round(927 * PROPORTION), paint);

    }

    /**
     * 添加结束价
     */
    private void makeEndPriceBitmap(Context context, Canvas canvas, String endPrice) {
        if (endPrice == null || "".equals(endPrice)) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.mycolor_theme));// 字体颜色
        paint.setTextSize(Math.round(29));
        // The currency sign is drawn smaller than the amount but on the same 986 baseline, so
        // their bottoms line up.
        canvas.drawText("￥", Math.round(24 * PROPORTION), Math.round(986 * PROPORTION), paint);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(context.getResources().getColor(R.color.mycolor_theme));// 字体颜色
        paint2.setTextSize(Math.round(40));
        canvas.drawText(endPrice, Math.round(50 * PROPORTION), Math.round(986 * PROPORTION), paint2);

    }

    /**
     * 添加原始价
     */
    private void makeOriginalPriceBitmap(Context context, Canvas canvas, String originalPrice, String endPrice) {
        if (originalPrice == null || "".equals(originalPrice)) {
            return;
        }
        int counpLength = 0;
        if (!StringUtil.isEmpty(endPrice)) {
            counpLength = endPrice.length();
        }

        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
        // setFlags replaces every flag, so anti-aliasing has to be switched on after it; in the
        // reverse order the strike-through call would clear it.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(Math.round(29));
        String orPrice = "￥" + originalPrice;
        // The x offset grows 22 pixels per end-price character: "19.9" has length 4, giving 63 +
        // 88 = 151.
        canvas.drawText(orPrice, Math.round(63 * PROPORTION) + Math.round(counpLength * 44 * PROPORTION * 0.5), Math.round(986 * PROPORTION), paint);

    }

    /**
     * 添加用户头像
     */
    private void makeUserLogoBitmap(Context context, MosaicSharePosterBean bean, Canvas canvas) {
        Bitmap bit = null;
        if (!StringUtil.isEmpty(bean.getUserHeadImg())) {
            String pic = bean.getUserHeadImg();
            bit = ImageSPUtil.getIntance().getNetBitmap(pic);
            if (bit != null) {
                // Stretched to 116x116 and placed at (550, 842), giving it the same centre (608,
                // 900) as the 260-pixel QR image.
                Bitmap headBtimap = makeImageBitmap(bit, 116, 116);

                //头像
                Bitmap roundBitmap = BitmapUtil.makeRoundBitmap(headBtimap, 60);
                if (roundBitmap != null) {
                    canvas.drawBitmap(roundBitmap, Math.round(550 * PROPORTION), Math.round(842 * PROPORTION), null);
                    recycleBitmap(roundBitmap);
                }
            }
        } else {
            // With no user image URL, the bundled logo is used; a URL whose download fails draws
            // no avatar at all.
            bit = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.logo_icon);
            Bitmap headBtimap = makeImageBitmap(bit, 116, 116);

            //头像
            Bitmap roundBitmap = BitmapUtil.makeRoundBitmap(headBtimap, 60);
            if (roundBitmap != null) {

                canvas.drawBitmap(roundBitmap, Math.round(550 * PROPORTION),
                        Math.round(842 * PROPORTION), null);
                recycleBitmap(roundBitmap);
            }
        }
    }

    /***
     * 设置bitmap的透明度
     * @param bitmap   原始图片
     * @param alpha    (取值范围为0~100)0是全透明，100是不透明
     * @return 设置透明度后的可变图片*/
    public static Bitmap getTransparentBitmap(Bitmap bitmap, int alpha) {
        //首先，循环取出图片的每个像素点的ARGB值。因为我们要改变图片的透明度
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Every pixel is read into one int array, so memory grows with width times height; the
        // strip here is 750x120, or 90,000 ints.
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        //计算实际图片的透明度。这里alpha是按照传递进来的百分比来计算的
        alpha = alpha * 255 / 100;
        //其次，遍历每个像素点，只变透明度，不改变颜色值
        for (int i = 0; i < argb.length; i++) {
            //高8位是透明度，左移24位写入透明度，保留低24位的颜色值
            argb[i] = (alpha << 24) | (argb[i] & 0x00FFFFFF);
        }
        //然后将处理好的argb值逐像素的写入到一个空的图片中去。这个是成像bitmap
        bitmap = Bitmap.createBitmap(argb, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap built from an int array is immutable, and the mutable copy is what allows
        // makeShopInfoBitmap to wrap it in a Canvas and draw on it.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return bitmap;
    }

}
