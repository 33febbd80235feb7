/*
 * Builds a fixed-layout poster bitmap. The base resource is scaled to about 675 by 959 pixels, and
 * a Canvas is wrapped around the result. Onto it are drawn, in order: the cached goods image, the
 * QR code, a platform stamp, up to three title rows, a market-price pill and an end-price pill.
 * Later drawings paint over earlier ones where they overlap. The helpers recycle the bitmaps they
 * are given, including the caller's QR bitmap and the cached goods bitmap. The static size fields
 * are rewritten on every call.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;

public class MosaicBitMapStyleThree {
    /**
     * Scale factor used by makeGoodsCouponBg, which shrinks both target dimensions to 90 percent.
     */
    public static final float PROPORTION = 0.9f;
    /**
     * Height of the scaled background, written by makeNewbBitmap on every poster build; being
     * static, it is shared by all callers.
     */
    private static float postageHeight;
    private static float postageWidth;


    /**
     * 拼接图片
     * @param context
     * @param title  标题(几款类型商品的):国际时代广场奥山区板块电车功夫奥运时尚教案军进口电车功夫奥运时尚教案奥..
     * @param couponPrice  市场价
     * @param originalPrice  未使用
     * @param endPrice  唯品会价
     * @param bitmap 海报上商品图片的缓存key
     * @param type 平台
     * @param bmpQR  二维码
     * @return
     */
    public static Bitmap jointBitmap(Context context,String title, String couponPrice, String originalPrice, String endPrice,String bitmap, String type,Bitmap bmpQR) {
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_poster_basebitmap);
        backgroundBitmap = makeNewbBitmap(backgroundBitmap);//先改造背景图，再进行绘制，防止背景图改造大时把绘制内容都变小
        Canvas mCanvas = new Canvas(backgroundBitmap);
        // May be null, in which case makeGoodsPicBitmap draws nothing and the top area keeps the
        // base image.
        Bitmap goodsBitmap = ImageSPUtil.getIntance().getBitMBitmap(bitmap);
        // The goods image fills 0..675 vertically, so the QR (y 689), stamp (y 702), title (y 729
        // on) and price pills (y 824 on) all sit below it.
        makeGoodsPicBitmap(mCanvas, goodsBitmap);//商品展示图片
        makeQrBitMap(mCanvas, bmpQR);//二维码
        makeBitmapPlatform(context, mCanvas, type);//平台
        makeTitleBitmap(context,mCanvas,title,type);//标题
        makeGoodsCouponBgBitmap(context,mCanvas, couponPrice);//市场价
        makeEndPriceBgBitmap(context,mCanvas, endPrice);//唯品会价
        return backgroundBitmap;
    }

    private static void makeQrBitMap(Canvas canvas, Bitmap bmpQR) {
        float width = bmpQR.getWidth();
        float height = bmpQR.getHeight();
        // Forces a 243 by 243 square whatever the source shape; for example, a 300 by 300 QR gets
        // a factor of 0.81 on each axis.
        float scaleWidth = 243 / width;// 原图宽度缩放比例
        float scaleHeight = 243 / height;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap bitmap = Bitmap.createBitmap(bmpQR, 0, 0, bmpQR.getWidth(), bmpQR.getHeight(), matrix, true);
        // Math.round(423.9F) is 424 and Math.round(688.5F) is 689, so the QR's top-left corner is
        // at (424, 689).
        canvas.drawBitmap(bitmap,Math.round(423.9F),Math.round(688.5F), null);
        // The caller's QR bitmap is recycled here, so it cannot be drawn again after jointBitmap
        // returns.
        if (bmpQR != null && (!bmpQR.isRecycled())) {
            bmpQR.recycle();
        }
        if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }

    }

    /**
     * 把背景图改造成合适的大小
     *
     * @param background 要改
     * @return 改后的Bitmap
     */
    private static Bitmap makeNewbBitmap(Bitmap background) {

        float width = background.getWidth();
        float height = background.getHeight();
        // For a 750 by 1066 resource, both factors are 0.9, giving about 675 by 959.4; the
        // resulting integer size becomes the canvas every later coordinate assumes.
        float scaleWidth = 675 / width;// 原图宽度缩放比例
        float scaleHeight = 959.4f / height;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap bitmap = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);
        //设置背景图的大小作全局变量，为了其它绘制内容
        postageWidth =  bitmap.getWidth();
        postageHeight =  bitmap.getHeight();

        // The decoded resource is only needed as the scaling source, so it is freed once the
        // scaled copy exists.
        if (background != null && (!background.isRecycled())) {
            background.recycle();
        }
        return bitmap;
    }

    /**
     * Draws the market-price text alone, with no background pill, in the theme colour at size 23.
     */
    private static void makeGoodsCouponBitmap(Context context,Canvas canvas,String couponPrice){
        if (couponPrice!= null && !"".equals(couponPrice)){
            int x =  Math.round(23.4f);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.mycolor_theme));
            mPaint.setTextSize(x);
            // 49.5 + 9.9 = 59.4, which rounds to x 59; the baseline 855.9 rounds to y 856.
            int beginX =  Math.round(49.5F + 9.9F);//59.4
            int beginY = Math.round(855.9f);//823.5+32.4
            String origionPrice = "市场价￥" + couponPrice;
            canvas.drawText(origionPrice, beginX, beginY, mPaint);
        }

    }

    /**
     * 画市场价的背景
     * @param canvas
     * @param couponPrice 市场价
     */
    private static void makeGoodsCouponBgBitmap(Context context,Canvas canvas ,String couponPrice){
        // Empty input draws neither the pill nor the text.
        if (StringUtil.isEmpty(couponPrice))return;
        String price = "市场价￥"+couponPrice;
        Bitmap bitmapBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wph_marketprice_bg);
        int width = 210;
        // The prefix is four characters, so couponPrice "99" gives length 6 and width 170, and
        // "199" gives 7 and 180; lengths of 9 or 13 and above keep the default 210.
        switch (price.length()){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                width = 170;
                break;
            case 7:
                width = 180;
                break;
            case 8:
                width = 200;
                break;
            case 10:
                width = 220;
                break;
            case 11:
                width = 230;
                break;
            case 12:
                width = 240;
                break;
        }
        int marginLeft = Math.round(24.3F);
        int textX =  Math.round(42.3F);
        // The float drawRoundRect overload exists from API 21, so older devices fall back to
        // stretching a drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Paint paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintRect.setStyle(Paint.Style.FILL);//充满
            paintRect.setColor(Color.parseColor("#FAE5E4"));
            // Here width is the right edge, not a length: for "99" the pill spans x 24 to 170 and
            // y 824 to 868, with corner radius 10.
            canvas.drawRoundRect(marginLeft,Math.round(823.5f),width,Math.round(823.5f)+44,10,10,paintRect);
        }else {
            if (bitmapBackground == null) return;
            // On the older path the drawable is stretched to width*0.9 by 43.2 and drawn at (24,
            // 824), so the pill is narrower than on newer devices.
            float scaleWidth = width * 0.9F / bitmapBackground.getWidth();
            float scaleHeight = 48.0F * 0.9F / bitmapBackground.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap bgMatchBitmap = Bitmap.createBitmap(bitmapBackground, 0, 0, bitmapBackground.getWidth(), bitmapBackground.getHeight(), matrix, true);
            Paint photoPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(bgMatchBitmap, marginLeft,Math.round(823.5f), photoPaint3);
            recycleBitmap(bgMatchBitmap);
        }
        // Recycled on both paths; on API 21 and above the decoded drawable is never drawn.
        recycleBitmap(bitmapBackground);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.mycolor_FF503F));
        mPaint.setTextSize(Math.round(25.0F*0.9F));//25*0.9
        // Text starts at x 42 and is sized Math.round(22.5f) = 23, with a baseline at y 855, so it
        // sits inside the pill drawn above.
        canvas.drawText(price, textX,Math.round(855f) , mPaint);//872-17

    }

    /**
     * 画唯品会现价的背景
     * @param canvas
     * @param endPrice 现价
     */
    private static void makeEndPriceBgBitmap(Context context,Canvas canvas,String endPrice){
        // Same flow as the market-price pill, but always drawn from the drawable, lower on the
        // page, with white text.
        if (StringUtil.isEmpty(endPrice))return;
        String price = "唯品会￥"+endPrice;
        Bitmap bitmapBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wph_endprice_bg);
        int width = 226;
        // With the four-character prefix, endPrice "59.9" gives length 8 and width 216, and the
        // drawable is scaled to 194.4 by 54; length 9 or 13 and above keep 226.
        switch (price.length()){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                width = 195;
                break;
            case 7:
                width = 205;
                break;
            case 8:
                width = 216;
                break;
            case 10:
                width = 245;
                break;
            case 11:
                width = 255;
                break;
            case 12:
                width = 265;
                break;
        }
        // Returns before any drawing if the drawable could not be decoded, so the price text is
        // skipped as well.
        if (bitmapBackground == null) return;
        float scaleWidth = width * 0.9F / bitmapBackground.getWidth();
        float scaleHeight = 54.0F / bitmapBackground.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bgMatchBitmap = Bitmap.createBitmap(bitmapBackground, 0, 0, bitmapBackground.getWidth(), bitmapBackground.getHeight(), matrix, true);
        recycleBitmap(bitmapBackground);
        int marginLeft = Math.round(13.5F);
        int textX =  Math.round(42.3F);
        Paint photoPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Pill top-left at (14, 878); 877.5 rounds up.
        canvas.drawBitmap(bgMatchBitmap, marginLeft,Math.round(877.5F), photoPaint3);//877.5

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.my_white));
        mPaint.setTextSize(Math.round(25.0F*0.9F));//25*0.9
        // The baseline at 914 falls inside the 54-pixel pill that spans y 878 to 932.
        canvas.drawText(price, textX , Math.round(913.5F), mPaint);
        recycleBitmap(bgMatchBitmap);

    }

    /**
     * Null-tolerant and idempotent: recycling an already recycled or null bitmap does nothing.
     */
    protected static void recycleBitmap( Bitmap bitmap) {
        if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }


    /**
     *
     * @param source  未缩放的图片
     * @param width 缩放后的宽度
     * @param height 缩放后的高度
     */
    private static Bitmap makeGoodsCouponBg(Bitmap source,int width,int height){
        float oldWidth = source.getWidth();
        float oldHeight = source.getHeight();
        float scaleWidth = width * PROPORTION/oldWidth;// 原图宽度缩放比例
        float scaleHeight = height* PROPORTION/oldHeight;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        if (source != null &&(!source.isRecycled())) {
            source.recycle();
        }
        return bitmap;
    }

    /**
     * Stretches the goods image to 675 by 675 at the canvas origin, ignoring its aspect ratio,
     * then recycles both the input and the scaled copy.
     */
    private static void makeGoodsPicBitmap(Canvas mCanvas, Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        float width = bmp.getWidth();
        float height = bmp.getHeight();
        float scaleWidth = 675 / width;// 原图宽度缩放比例
        float scaleHeight = 675 / height;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        // The bitmap obtained from ImageSPUtil is recycled here once it has been drawn.
        if (bmp != null && (!bmp.isRecycled())) {
            bmp.recycle();
        }
        if (bitmap != null && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }

    }

    private static void makeBitmapPlatform(Context context,Canvas canvas,String type) {
        // Only four type values select a stamp resource; any other non-empty value leaves
        // stampBitmap null and the method returns at the later null check.
        if (type == null || "".equals(type)) return;
        Bitmap stampBitmap = null;
        if (type != null && "淘宝".equals(type)) {
            stampBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_taobao_icon);
        } else if (type != null && "天猫".equals(type)) {
            stampBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.offical_timao_icon);
        } else if (type != null && "6".equals(type)) {
            stampBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_wph);
        } else if (type != null && "2".equals(type)) {
            stampBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pdd);
        }
        Bitmap scaledStamp = null;
        if (stampBitmap != null) {
            float width = stampBitmap.getWidth();
            float height = stampBitmap.getHeight();
            // Forces the stamp to a 33.3-pixel square; it is drawn at (24, 702), left of the first
            // title row.
            float postageScaleWidth = 33.3F /width;// 原图宽度缩放比例
            float postageScaleHeight = 33.3F /height;// 原图高度缩放比例
            Matrix matrix = new Matrix();
            matrix.postScale(postageScaleWidth, postageScaleHeight);
            // 根据矩阵创建新的缩放图
            scaledStamp = Bitmap.createBitmap(stampBitmap, 0, 0, stampBitmap.getWidth(), stampBitmap.getHeight(), matrix, true);
            if (!stampBitmap.isRecycled()) {
                stampBitmap.recycle();
            }
        }

        if (scaledStamp == null) return;
        int stampX = Math.round(24.3f);
        int stampY = Math.round(702f);
        canvas.drawBitmap(scaledStamp, stampX, stampY, null);
        if (scaledStamp != null && (!scaledStamp.isRecycled())) {
            scaledStamp.recycle();
        }
    }

    /**
     * Splits the title by character count into at most three rows and drops anything beyond them.
     * With a platform, the first row is shortened by 2 and shifted right to clear the stamp.
     */
    private static void makeTitleBitmap(Context context,Canvas canvas, String title,String platform) {
        // Only words.length is used below, and it equals title.length().
        String[] words = new String[title.length()];
        for (int i = 0; i < title.length(); i++) {
            words[i] = title.substring(i, i + 1);
        }
        // 35*0.72 = 25.2, which rounds to 25; this is both the text size and the width reserved
        // per stamp character.
        int x =  Math.round(35*0.72f);//25.2
        int littleTitleHeight = 0;
        String firstRow;
        String secondRow = null;
        String thirdRow = null;
        int platformLength = 0;
        // Any non-empty platform reserves two character widths, even when makeBitmapPlatform draws
        // no stamp for that value.
        if (platform != null && !"".equals(platform)){
            platformLength = 2;
        }
        // With a platform, the rows are chars [0,12), [12,26) and [26,40); without one, [0,14),
        // [14,28) and [28,42). For example, a 30-char title with a platform gives rows of 12, 14
        // and 4.
        if (words.length >=  14- platformLength) {
            firstRow = title.substring(0, 14- platformLength);
        } else {
            firstRow = title.substring(0, words.length);
        }
        if (words.length >= 28- platformLength) {
            secondRow = title.substring(14- platformLength, 28- platformLength);
        } else if (words.length < 14- platformLength) {
            secondRow = null;
        } else {
            secondRow = title.substring(14- platformLength, words.length);
        }
        if (words.length >=  42- platformLength) {
            thirdRow = title.substring(28- platformLength,  42- platformLength);
        } else if (words.length < 28- platformLength) {
            thirdRow = null;
        } else {
            thirdRow = title.substring(28- platformLength, words.length);
        }
        if (firstRow != null && !"".equals(firstRow)) {
            littleTitleHeight += 729;
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint.setTextSize(x);
            if (platformLength == 0){
                canvas.drawText(firstRow, Math.round(24F*0.9f), Math.round(littleTitleHeight), mPaint);
            }else {
                // 16*0.9 rounds to 14, plus 2*25 reserved, so the first row starts at x 64 instead
                // of 22.
                canvas.drawText(firstRow, Math.round(16*0.9f) + platformLength*x, Math.round(littleTitleHeight), mPaint);
            }
        }

        if (secondRow != null && !"".equals(secondRow)) {
            // Each extra row moves the baseline down by 25 + Math.round(7.2) = 32, so the
            // baselines are 729, 761 and 793.
            littleTitleHeight =  littleTitleHeight + x + Math.round(8F*0.9f);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint.setTextSize(x);
            canvas.drawText(secondRow, Math.round(24F*0.9f), littleTitleHeight, mPaint);
        }

        if (thirdRow != null && !"".equals(thirdRow)) {
            littleTitleHeight =  littleTitleHeight + x + Math.round(8F*0.9f);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.mycolor_text_color));
            mPaint.setTextSize(x);
            canvas.drawText(thirdRow, Math.round(24F*0.9f), littleTitleHeight, mPaint);
        }

    }



    /**
     * Draws the end price as two white text runs, without a pill: the prefix at x 22 and size 26,
     * then the amount at x 45 and size 40, both on baseline 918.
     */
    private static void makeEndPriceBitmap(Context context,Canvas canvas,String endPrice){

        if (endPrice != null && !"".equals(endPrice)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.my_white));
            paint.setTextSize(Math.round(29*0.9f));//26.1
            canvas.drawText("唯品会￥", Math.round(24F*0.9f), Math.round(918F), paint);//877.5+40.5

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(context.getResources().getColor(R.color.my_white));
            paint.setTextSize(Math.round(44*0.9f));//39.6
            canvas.drawText(endPrice, Math.round(50F*0.9f), Math.round(918F), paint);//877.5+40.5
        }
    }


    /**
     * 原价
     * @param canvas
     * @param originalPrice  原价
     * @param endPrice   现价
     */
    private static void makeOriginalPriceBitmap(Context context,Canvas canvas,String originalPrice,String endPrice){
        if (originalPrice != null && !"".equals(originalPrice)) {
            Paint deleteLine = new Paint(Paint.ANTI_ALIAS_FLAG);
            deleteLine.setColor(context.getResources().getColor(R.color.mycolor_96000000));
            deleteLine.setFlags(deleteLine.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            deleteLine.setTextSize(Math.round(29F*0.9f));//26.1
            String origionPrice = "￥" + originalPrice;
            long beginX =  Math.round(63F*0.9f);//56.7
            int beginY = Math.round(918F);//877.5+40.5
            // The offset is endPrice.length()*19.8 rounded, added to 57; for "99.9" that is 57 +
            // 79 = 136. endPrice must be non-null whenever originalPrice is non-empty.
            canvas.drawText(origionPrice,beginX+ Math.round(endPrice.length()*39.6F*0.5),beginY , deleteLine);
        }
    }
}
