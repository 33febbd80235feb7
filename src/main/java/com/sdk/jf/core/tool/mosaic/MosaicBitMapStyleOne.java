/*
 * Builds a goods-sharing poster bitmap in one fixed layout. jointBitmap decodes a base image and
 * scales it through makeNewbBitmap, wraps the result in a Canvas, and then has each helper draw
 * one part onto it: goods picture, QR code, platform icon, title lines, coupon badge and amount,
 * final price, and struck-through original price. Most coordinates and text sizes are design
 * values multiplied by PROPORTION, so they shrink by the same factor as the base height. The
 * caller's goods and QR bitmaps are recycled once drawn. After drawing, an EventBus message is
 * posted and the finished bitmap is returned.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sdk.jf.core.R;
import com.sdk.jf.core.service.MessageEvent;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;

import io.rong.eventbus.EventBus;

/**
 * 单独一个分享样式
 *
 */
public class MosaicBitMapStyleOne {
    /**
     * Shared scale factor: layout positions and sizes below are multiplied by it, for example 1066
     * * 0.9 = 959.4 for the base height.
     */
    public final static float PROPORTION = 0.9f;
    /**
     * Static and overwritten by makeNewbBitmap on every jointBitmap call, so the value always
     * reflects the most recently built poster.
     */
    private static float postageWidth;                  //底图宽度
    private static float postageHeight;                 //底图高度

    //生成样式  商品标题，原价，商品券金额，券后价，商品图片，售卖平台，二维码图片
    public static Bitmap jointBitmap(Context context, String goodsTitle, String goodsNewPrice, String goodsPreferentialPrice, String goodsLastPrice,
                                     String goodsImageUrl, String goodsFlag, Bitmap erweimaBit) {
        // 加载需要操作的图片
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_poster_basebitmap);
        //makeNewbBitmap方法是对底图bitmap进行一个缩放
        bitmap = makeNewbBitmap(bitmap);
        // 以底层的图为标准图
        Bitmap resultBitmap = bitmap;
        // 创建一个吧resultBitmap作为画布的Canvas ，把图片画在resultBitmap上面
        Canvas canvas = new Canvas(resultBitmap);
        // The goods image comes from ImageSPUtil by URL; when it yields null, makeGoodsPicBitmap
        // returns early and the base image shows through in the top area.
        makeGoodsPicBitmap(canvas, ImageSPUtil.getIntance().getBitMBitmap(goodsImageUrl));
        // erweimaBit is recycled inside makeQrBitMap, so the caller cannot draw or reuse it after
        // this call.
        makeQrBitMap(canvas, erweimaBit);
        makeBitmapPlatform(context, canvas, goodsFlag);
        makeTitleBitmap(context, canvas, goodsTitle, goodsFlag);
        // The badge is drawn before the coupon text on the next line so the amount lands on top of
        // it; both are keyed on goodsPreferentialPrice.
        makeGoodsCouponBgBitmap(context, canvas, goodsPreferentialPrice);
        makeGoodsCouponBitmap(context, canvas, goodsPreferentialPrice);
        // The final price passed here is goodsLastPrice, even though the helper's parameter is
        // named goodsPreferentialPrice.
        makeEndPriceBitmap(context, canvas, goodsLastPrice);
        // goodsLastPrice is passed so its length can push the original price to the right of the
        // final price.
        makeOriginalPriceBitmap(context, canvas, goodsNewPrice, goodsLastPrice);
        // The event is posted before the bitmap is returned to the caller.
        if (resultBitmap != null)
            EventBus.getDefault().post(new MessageEvent("bitmapPoster_Done"));
        return resultBitmap;
    }

    /**
     * 二维码大小调整，只调整了宽高
     */
    private static void makeQrBitMap(Canvas canvas, Bitmap erweimaBit) {
        // 原图长宽
        float srcWidth = erweimaBit.getWidth();
        float srcHeight = erweimaBit.getHeight();
        //  变化到指定长,宽
        int needWidth = 270;
        int needHeight = 270;
        Matrix matrix = new Matrix();
        // 进行长宽放大或缩小
        matrix.postScale(needWidth / srcWidth, needHeight / srcHeight);
        //创建缩放后的图片
        Bitmap erweimaBitNew = Bitmap.createBitmap(erweimaBit, 0, 0, erweimaBit.getWidth(), erweimaBit.getHeight(), matrix, true);
        //将图片画到底图上面
        float left = 409.5f;
        float top = 679.5f;
        // Math.round on the float offsets gives 410 and 680, since x.5 rounds up.
        canvas.drawBitmap(erweimaBitNew, Math.round(left), Math.round(top), null);
        // 回收bit
        if (erweimaBit != null && !erweimaBit.isRecycled()) {
            erweimaBit.recycle();
            // Setting the parameter to null only clears the local reference; the caller's
            // reference still points at the recycled bitmap.
            erweimaBit = null;
        }
        // 回收bit
        if (erweimaBitNew != null && !erweimaBitNew.isRecycled()) {
            erweimaBitNew.recycle();
            erweimaBitNew = null;
        }
    }

    private static Bitmap makeNewbBitmap(Bitmap bitmap) {
        // 原图长宽
        float srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();
        //  变化到指定长,宽
        int needWidth = 675;
        // 1066 * 0.9 = 959.4, so the base becomes 675 wide and about 959 high once createBitmap
        // rounds the scaled size.
        float needHeight = 1066 * PROPORTION;
        Matrix matrix = new Matrix();
        // 进行长宽放大或缩小
        matrix.postScale(needWidth / srcWidth, needHeight / srcHeight);

        //创建缩放后的图片
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // 注意：这才是最终的图
        postageWidth = newbitmap.getWidth();
        // The sizes are read from the created bitmap rather than from needWidth and needHeight, so
        // they hold the rounded pixel size.
        postageHeight = newbitmap.getHeight();
        // 回收bit
        if (bitmap != null && !bitmap.isRecycled()) {
            // The decoded resource is released after the scaled copy exists; only newbitmap is
            // used from here on.
            bitmap.recycle();
            bitmap = null;
        }
        return newbitmap;
    }

    /**
     * 商品券金额
     */
    private static void makeGoodsCouponBitmap(Context context, Canvas canvas, String goodsPreferentialPrice) {
        // No coupon amount means no coupon text; the badge helper has the same guard, so the two
        // appear together or not at all.
        if (goodsPreferentialPrice == null || "".equals(goodsPreferentialPrice)) {
            return;
        }
        Paint mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        mPaint.setTextSize(Math.round(26 * PROPORTION));
        // Size round(23.4) = 23, drawn at x round(59.4) = 59 and baseline y round(855.9) = 856,
        // which places it inside the badge drawn at (23, 833).
        canvas.drawText("￥" + goodsPreferentialPrice, Math.round(66 * PROPORTION), Math.round(951 * PROPORTION), mPaint);
    }


    /**
     * 商品优惠券背景
     */
    private static void makeGoodsCouponBgBitmap(Context context, Canvas canvas, String goodsNewPrice) {
        // The parameter receives the coupon amount from jointBitmap. Its character count chooses
        // the badge art and width, so "5.5" counts as 3 characters and gets the three-digit badge.
        if ((goodsNewPrice == null) || goodsNewPrice.equals("")) {
            return;
        }
        Bitmap couponBgBitmap = null;
        // Lengths 1 to 4 get widths 88, 101, 115 and 129 design px. Length 5, length 6 and any
        // longer value reuse the four-digit image and width 129.
        switch (goodsNewPrice.length()) {
            //商品卷金额一位数
            case 1:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_one);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 88, 33);
                // Position (round(23.4), round(832.5)) = (23, 833); every case uses the same
                // anchor, so only the badge width changes.
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            //商品卷金额两位数
            case 2:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_two);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 101, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            //商品卷金额三位数
            case 3:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_three);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 115, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            //商品卷金额四位数
            case 4:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_four);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 129, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            //商品卷金额五位数
            case 5:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_four);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 129, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            //商品卷金额六位数
            case 6:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_four);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 129, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
            default:
                couponBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mosaic_single_four);
                couponBgBitmap = makeGoodsCouponBg(couponBgBitmap, 129, 33);
                canvas.drawBitmap(couponBgBitmap, Math.round(26 * PROPORTION), Math.round(925 * PROPORTION), null);
                break;
        }

        // 回收bit
        if (couponBgBitmap != null && !couponBgBitmap.isRecycled()) {
            // Only the scaled copy is left to free here, because makeGoodsCouponBg already
            // recycled the decoded resource.
            couponBgBitmap.recycle();
        }
    }

    /**
     * Scales bmap to widthPX and heightPX times PROPORTION, for example 88 x 33 to 79.2 x 29.7. It
     * recycles bmap, so callers must keep only the returned bitmap.
     */
    private static Bitmap makeGoodsCouponBg(Bitmap bmap, int widthPX, int heightPX) {
        // 原图长宽
        float srcWidth = bmap.getWidth();
        float srcHeight = bmap.getHeight();
        //  变化到指定长,宽
        int needWidth = widthPX;
        int needHeight = heightPX;
        Matrix matrix = new Matrix();
        // 进行长宽放大或缩小
        matrix.postScale(needWidth * PROPORTION / srcWidth, needHeight * PROPORTION / srcHeight);
        //创建缩放后的图片
        Bitmap newbitmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, true);
        // 回收bit
        if (bmap != null && !bmap.isRecycled()) {
            bmap.recycle();
        }
        return newbitmap;
    }

    /**
     * 商品图片
     */
    private static void makeGoodsPicBitmap(Canvas canvas, Bitmap bMap) {
        if (bMap == null) return;
        float srcWidth = (float) bMap.getWidth();
        float srcHeight = (float) bMap.getHeight();
        //变化到指定长,宽
        float needWidth = 675f;
        float needHeight = 675f;
        Matrix matrix = new Matrix();
        // 进行长宽放大或缩小
        matrix.postScale(needWidth / srcWidth, needHeight / srcHeight);
        // Stretched to 675 x 675 without PROPORTION, so it fills the full poster width and the top
        // 675 px of the roughly 959 px height.
        Bitmap newbitmap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), matrix, true);
        //将图片画到底图上面
        float left = 0f;
        float top = 0f;
        canvas.drawBitmap(newbitmap, left, top, null);
        // 回收bit
        if (bMap != null && !bMap.isRecycled()) {
            // This recycles the caller's bitmap from ImageSPUtil, so any reference kept elsewhere
            // now points to a recycled image.
            bMap.recycle();
            bMap = null;
        }
        // 回收bit
        if (newbitmap != null && !newbitmap.isRecycled()) {
            newbitmap.recycle();
            newbitmap = null;
        }
    }

    /**
     * 平台图标
     */
    private static void makeBitmapPlatform(Context context, Canvas canvas, String platform) {
        // Only the two platform strings below have icons; any other non-empty value draws no icon
        // here but still makes makeTitleBitmap indent the first title line.
        if (platform == null || "".equals(platform)) return;
        //商品平台背景
        Bitmap platformBg = null;
        if (platform != null && "淘宝".equals(platform)) {
            platformBg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if (platform != null && "天猫".equals(platform)) {
            platformBg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        }
        if (platformBg != null) {
            float srcWidth = (float) platformBg.getWidth();
            float srcHeight = (float) platformBg.getHeight();
            //变化到指定长,宽
            float needWidth = 33.3f;
            // The icon size is a fixed 33.3 px, not scaled by PROPORTION.
            float needHeight = 33.3f;
            Matrix matrix = new Matrix();
            // 进行长宽放大或缩小
            matrix.postScale(needWidth / srcWidth, needHeight / srcHeight);
            //创建缩放后的图片
            Bitmap platformBgNew = Bitmap.createBitmap(platformBg, 0, 0, platformBg.getWidth(),
                    platformBg.getHeight(), matrix, true);
            // 回收原图
            if (!platformBg.isRecycled()) {
                // The full-size icon is freed once the scaled copy exists; only platformBgNew is
                // drawn.
                platformBg.recycle();
            }
            //将图片画到底图上面
            float left = 27 * PROPORTION;
            // Drawn at (round(24.3), 702) = (24, 702), to the left of the first title line at
            // baseline 729.
            float top = 780 * PROPORTION;
            canvas.drawBitmap(platformBgNew, Math.round(left), Math.round(top), null);
            // 回收bit
            if (platformBgNew != null && !platformBgNew.isRecycled()) {
                platformBgNew.recycle();
                platformBgNew = null;
            }
        }
    }

    /**
     * 标题文字
     */
    private static void makeTitleBitmap(Context context, Canvas canvas, String goodsTitle, String platform) {
        // texts holds one string per character, but only its length (the title length) is used
        // below.
        String[] texts = new String[goodsTitle.length()];
        for (int i = 0, j = 0; i < goodsTitle.length(); i = i + 1, j++) {
            texts[j] = goodsTitle.substring(i, (i + 1));
        }
        //将每一个文字 放入到 texts 字符串 数组中
        //一次写多少个文字
        int wordNum = 14;
        //定义偏移  标题的 fromX   权重
        int offset = 0;
        // 纯标题字体的大小
        int wordSize = Math.round(28 * PROPORTION);
        if (platform != null && !"".equals(platform)) {
            // Any non-empty platform reserves two character widths on the first line for the icon,
            // so that line holds 12 characters instead of 14.
            offset = 2;
        }
        //第一行文字要显示的内容
        String text1 = null;
        //第二行文字要显示的内容
        String text2 = null;
        //第三行文字要显示的内容
        String text3 = null;
        // Example with 30 characters and a platform: 30 >= 12 gives text1 = [0,12), 30 >= 26 gives
        // text2 = [12,26), and 30 < 40 gives text3 = [26,30). Characters past index wordNum * 3 -
        // offset are never drawn.
        if (texts.length >= wordNum - offset) {
            //取0~wordNum-offset个文字放入 text1中
            text1 = goodsTitle.substring(0, wordNum - offset);
            if (texts.length >= wordNum * 2 - offset) {
                //每行有wordNum 个文字,第一行 放0~wordNum-offset个，第二行放 wordNum-offset~wordNum*2-offset的汉字
                text2 = goodsTitle.substring(wordNum - offset, wordNum * 2 - offset);
                if (texts.length >= wordNum * 3 - offset) {
                    //第一行放0~wordNum-offset,第二行放 wordNum-offset~wordNum*2-offset的汉字,第三行放wordNum*2-offset~wordNum*3-offset位置 的汉字
                    text3 = goodsTitle.substring(wordNum * 2 - offset, wordNum * 3 - offset);
                } else {
                    //第三行放wordNum*2-offset~字符串总长度位置 的汉字
                    text3 = goodsTitle.substring(wordNum * 2 - offset, texts.length);
                }
            } else {
                //第二行放wordNum-offset~字符串总长度位置 的汉字
                text2 = goodsTitle.substring(wordNum - offset, texts.length);
            }
        } else {
            //第一行放第一个字~字符串总长度位置 的汉字
            text1 = goodsTitle.substring(0, texts.length);
        }
        int h = 0;
        if (text1 != null && !"".equals(text1)) {
            //设置打印标题起始高度
            h = Math.round(810 * PROPORTION);
            //画第一行文字
            Paint mPaint = new Paint();
            mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint.setTextSize(wordSize);
            if (offset == 0) {
                canvas.drawText(text1, Math.round(24 * PROPORTION), h, mPaint);
            } else {
                // With offset 2 the first line starts at round(14.4) + 2 * 25 = 64, clearing the
                // icon; without a platform it starts at 22.
                canvas.drawText(text1, Math.round(16 * PROPORTION) + offset * wordSize, h, mPaint);
            }
        }
        // When the title is exactly 12 or 14 characters long, text2 is the empty substring and
        // this check skips it.
        if (text2 != null && !"".equals(text2)) {
            //字体大小+间隔
            h = h + wordSize + Math.round(8 * PROPORTION);
            //画第二行文字
            Paint mPaint2 = new Paint();
            mPaint2.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint2.setTextSize(wordSize);
            // The second and third lines always start at x 22 and are never indented, since the
            // icon sits only beside the first line.
            canvas.drawText(text2, Math.round(24 * PROPORTION), h, mPaint2);
        }
        if (text3 != null && !"".equals(text3)) {
            h = h + wordSize + Math.round(8 * PROPORTION);
            //画第三行文字
            Paint mPaint3 = new Paint();
            mPaint3.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint3.setTextSize(wordSize);
            canvas.drawText(text3, Math.round(24 * PROPORTION), h, mPaint3);
        }
    }

    /**
     * 券后价和字
     */
    private static void makeEndPriceBitmap(Context context, Canvas canvas, String goodsPreferentialPrice) {
        // A missing final price skips the whole block; makeOriginalPriceBitmap still uses this
        // string's length for its offset.
        if (goodsPreferentialPrice == null || "".equals(goodsPreferentialPrice)) return;
        Paint mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
        mPaint.setTextSize(Math.round(29 * PROPORTION));
        // The "￥" sign uses size round(26.1) = 26 at x 22. The amount uses size round(39.6) = 40
        // at x 45 on the same baseline, y 918.
        canvas.drawText("￥", Math.round(24 * PROPORTION), Math.round(1020 * PROPORTION), mPaint);
        Paint mPaint2 = new Paint();
        mPaint2.setColor(context.getResources().getColor(R.color.mycolor_theme));
        mPaint2.setTextSize(Math.round(44 * PROPORTION));
        canvas.drawText(goodsPreferentialPrice, Math.round(50 * PROPORTION), Math.round(1020 * PROPORTION), mPaint2);
    }

    /**
     * 原价  这个东西 涉及到画笔的清除原价 有一条线的考虑
     */
    private static void makeOriginalPriceBitmap(Context context, Canvas canvas, String goodsNewPrice, String goodsPreferentialPrice) {
        if (goodsNewPrice == null || "".equals(goodsNewPrice)) {
            return;
        }
        Paint mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_96000000));
        //删除线
        mPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mPaint.setTextSize(Math.round(29 * PROPORTION));
        String originText = "￥" + goodsNewPrice;
        // 原价跟在券后价后面，按券后价的字数偏移
        canvas.drawText(originText, Math.round(63 * PROPORTION) + Math.round(goodsPreferentialPrice.length() * 44 * PROPORTION * 0.5), Math.round(1020 * PROPORTION), mPaint);
    }
}
