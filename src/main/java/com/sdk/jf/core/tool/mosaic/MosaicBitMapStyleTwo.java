/*
 * Turns a product bitmap into a 1050 by 1050 poster with price labels. The input is scaled by
 * 750*PROPORTION, two copies of one price-background drawable are scaled to 280 by 560, and each
 * is overlaid through JointBitmapUtil before its price is written. Every stage returns a new
 * bitmap that replaces backgroundBitmap. The scaling helpers recycle their inputs, including the
 * caller's bitmap.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.sdk.jf.core.R;

public class MosaicBitMapStyleTwo {
    /**
     * Multiplies every size, offset and text size in this class; for example, text size 29 becomes
     * Math.round(40.6) = 41, and offset 52 becomes 73.
     */
    public static final float PROPORTION = 1.4f;

    /**
     * @param bitmap  包括原图在内的背景图
     * @param originalPrice  原价
     * @param endPrice  现价
     * @return
     */
    public static  Bitmap jointBitmap(Context context,String originalPrice,String endPrice,Bitmap bitmap) {
       // The caller's bitmap is recycled inside makeNewbBitmap, so only the returned result is
       // valid afterwards.
       Bitmap backgroundBitmap = makeNewbBitmap(bitmap);//改造物品展示图
        Bitmap priceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mosaic_two_pricebg);
        // The price argument plays no part in the scaling; both price backgrounds come out the
        // same size.
        Bitmap originalPriceBgBitmap = makePriceBitmap(priceBitmap,originalPrice);//缩放原价背景图
        Bitmap endPriceBg = makePriceBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mosaic_two_pricebg),endPrice);//缩放现价背景图
        if (originalPriceBgBitmap != null){
            // Both overlays use identical placement arguments, so the end-price background covers
            // the original-price one and its text.
            Bitmap backGroundPrice = goodsOriginalPriceBitmap(context,originalPriceBgBitmap, backgroundBitmap);//把原价背景图覆盖到物品展示图上
            backgroundBitmap = getOriginalPriceBitmap(context,originalPrice, backGroundPrice);//把原价写在背景图上
        }
        if (endPriceBg !=null){
            Bitmap backGroundMoyaJiangPrice = goodsPriceBitmap(context,endPriceBg, backgroundBitmap);//把现价背景图覆盖到物品展示图上
            backgroundBitmap = getEndPriceBitmap(context,endPrice, backGroundMoyaJiangPrice);//把现价写在背景图上
        }
        return backgroundBitmap;
    }
    /**
     * 画现价
     */
    private static Bitmap getEndPriceBitmap(Context context,String endPrice,Bitmap bitmap){
        if (bitmap ==null)return null;
        int color = context.getResources().getColor(R.color.mycolor_theme);
        // The currency sign is drawn first at size 41 with arguments 34 and 73; if that draw
        // yields null, the input is returned without any end price.
        Bitmap backGroundBitmap = JointBitmapUtil.drawTextToLeftBottom(context,bitmap, "￥", Math.round(29f*PROPORTION), color, Math.round(24f*PROPORTION), Math.round(52f*PROPORTION));
        if (backGroundBitmap == null)
            return bitmap;
        // The amount uses text size Math.round(61.6) = 62 at a fixed 300, which is not scaled by
        // PROPORTION.
        return JointBitmapUtil.drawTextToLeftBottom(context,backGroundBitmap, endPrice,  Math.round(44*PROPORTION), color, 300, Math.round(52f*PROPORTION));
    }
    /**
     * 画原价
     */
    private static Bitmap getOriginalPriceBitmap(Context context,String original,Bitmap bitmap){
        // An empty or null original price returns the input bitmap unchanged; otherwise
        // struck-through text at size 41 is drawn at 100.
        if (bitmap ==null)return null;
        Bitmap backgroundBitmap = null;
        Bitmap backgroundBitmap1 = bitmap;
        if (original != null && !"".equals(original)){
            int color = context.getResources().getColor(R.color.mycolor_96000000);
            backgroundBitmap = JointBitmapUtil.drawTextToLeftBottomStrike(context,bitmap, "￥" + original,  Math.round(29*PROPORTION), color, 100,  Math.round(52f*PROPORTION));
            backgroundBitmap1 = backgroundBitmap;
        }
        if (bitmap!= null && !bitmap.isRecycled()){
            bitmap.isRecycled();
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()){
            backgroundBitmap.isRecycled();
        }
        return backgroundBitmap1;    }

    private static Bitmap makePriceBitmap(Bitmap org,String price) {
        int newX = 200;
        int newY = 400;
        float oldWidth = org.getWidth();
        float oldHeight = org.getHeight();

        // For a 100 by 200 drawable, both factors are 2.8, giving 280 by 560.
        float collageScaleWidth = PROPORTION * newX/oldWidth;// 原图宽度缩放比例
        float collageScaleHeight = PROPORTION * newY/oldHeight;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(collageScaleWidth, collageScaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap scaled = Bitmap.createBitmap(org, 0, 0, org.getWidth(), org.getHeight(), matrix, true);
        if (org != null &&(!org.isRecycled())) {
            org.recycle();
        }
        return scaled ;
    }


    /**
     * 得到改造后的背景Bitmap
     *
     * @param background 背景Bitmap
     * @return 改造后的背景Bitmap
     */
    private static Bitmap makeNewbBitmap(Bitmap background) {
        //把背景图缩放到相应的大小，作为以后绘制所有内容的底板
        int newX = 750;
        int newY = 750;
        float oldWidth = background.getWidth();
        float oldHeight = background.getHeight();

        // For a 500 by 500 image, both factors are 2.1, giving 1050 by 1050 whatever the source
        // aspect ratio.
        float collageScaleWidth = newX * PROPORTION/oldWidth;// 原图宽度缩放比例
        float collageScaleHeight = newY* PROPORTION/oldHeight;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(collageScaleWidth, collageScaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap scaled = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);
        if (background != null &&(!background.isRecycled())) {
            background.recycle();
        }
        return scaled ;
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
     * Same 1050-square scaling as makeNewbBitmap, but a null input returns null instead of being
     * dereferenced.
     */
    private static Bitmap makeGoodsPicBitmap(Bitmap bmp) {
        if (bmp ==null)return null;
        int newX = 750;
        int newY = 750;
        float oldWidth = bmp.getWidth();
        float oldHeight = bmp.getHeight();

        float collageScaleWidth = newX * PROPORTION/oldWidth;// 原图宽度缩放比例
        float collageScaleHeight = newY* PROPORTION/oldHeight;// 原图高度缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(collageScaleWidth, collageScaleHeight);
        // 根据矩阵创建新的缩放图
        Bitmap scaled = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        if (bmp != null &&(!bmp.isRecycled())) {
            bmp.recycle();
        }

        return scaled ;
    }



    /**
     * 制作水印--原价
     *
     * @param basebc 基础底板
     * @param og 贴在底板上的Bitmap
     * @return 合成后的Bitmap
     */
    private static Bitmap goodsOriginalPriceBitmap(Context context,Bitmap og, Bitmap basebc ) {
        // Math.round(37.8) = 38 and Math.round(343.0) = 343 are passed as the last two arguments
        // of createWaterMaskLeftBottom.
        int newW = Math.round(27*PROPORTION);
        int newH = Math.round(245*PROPORTION);
        int addW = newW;
        return JointBitmapUtil.createWaterMaskLeftBottom(context,basebc, og, addW, newH);
    }


    private static Bitmap goodsPriceBitmap(Context context,Bitmap og, Bitmap basebc ) {
        int newW = Math.round(27*PROPORTION);
        int newH = Math.round(245*PROPORTION);
        int addW = newW;
        return JointBitmapUtil.createWaterMaskLeftBottom(context,basebc, og, addW, newH);
    }

}
