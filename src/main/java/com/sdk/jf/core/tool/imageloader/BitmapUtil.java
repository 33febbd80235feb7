/*
 * Produces new bitmaps with ZXing and Canvas: filled, alpha-scaled, stretched, rounded, bordered,
 * recompressed, or a QR code. Each method that takes a bitmap returns null for null and builds a
 * fresh result. Bitmaps from createBitmap(width, height, config) are mutable, which lets Canvas
 * drawing and eraseColor work on them.
 */
package com.sdk.jf.core.tool.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 位图处理：纯色图、透明度、缩放、圆角、边框、压缩、二维码
 */
public class BitmapUtil {

    /**
     * 可绘制的纯色图
     */
    public static Bitmap createBlankBitmap(Context context, int color, int width, int height) {
        // createBitmap throws IllegalArgumentException for a non-positive width or height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * 改变透明度，alpha 取 0(全透明)~100(不透明)
     */
    public static Bitmap getTransparentBitmap(Bitmap bitmap, int alpha) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        // alpha is clamped to 0..100 and mapped to 0..255: 50 gives 127, so an opaque pixel ends
        // at 127 and a fully transparent one stays 0.
        int a = Math.max(0, Math.min(100, alpha)) * 255 / 100;
        // The unsigned shift reads the alpha byte as 0..255 rather than a negative number; the
        // existing alpha is scaled and the RGB bits are kept.
        for (int i = 0; i < argb.length; i++) argb[i] = (((argb[i] >>> 24) * a / 255) << 24) | (argb[i] & 0x00FFFFFF);
        // A bitmap built from a color array is immutable, which is why getCopyTransparentBitmap
        // copies it.
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 同 getTransparentBitmap，返回可在其上绘制的副本
     */
    public static Bitmap getCopyTransparentBitmap(Bitmap bitmap, int alpha) {
        Bitmap result = getTransparentBitmap(bitmap, alpha);
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * 拉伸到 width×height（不保持比例），返回可绘制的新图
     */
    public static Bitmap makeImageWHBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return null;
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole bitmap; the filter flag smooths the scaling.
        new Canvas(target).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return target;
    }

    /**
     * 圆角，radius 为圆角半径(px)，不小于边长一半时为圆形
     */
    public static Bitmap makeRoundBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) return null;
        Bitmap target = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rect is a mask; SRC_IN then keeps bitmap pixels only where it is painted, so
        // corners outside it stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return target;
    }

    /**
     * 四周加 border 像素的白边
     */
    public static Bitmap makeImageBorderBitmap(Context context, Bitmap bitmap, int border) {
        if (bitmap == null) return null;
        // e.g. 100×80 with border 5 gives 110×90, with the image drawn at (5,5).
        Bitmap target = Bitmap.createBitmap(bitmap.getWidth() + border * 2, bitmap.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
        target.eraseColor(Color.WHITE);
        new Canvas(target).drawBitmap(bitmap, border, border, null);
        return target;
    }

    /**
     * 上传前压缩：长边不超过 1280，JPEG 质量递减到 200K 以内
     */
    public static Bitmap comp(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        // Only shrinks: 4000×3000 gives scale 0.32 and 1280×960, while 1000×800 keeps scale 1 and
        // is not rescaled.
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true) : bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 90 and stops at 20 even if the JPEG is still above 200K.
        while (out.size() > 200 * 1024 && quality > 20) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // The 200K limit applies to the JPEG bytes; the decoded bitmap is full size in memory and
        // has lost any transparency.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap createQRBitmap(String content, int size) {
        return createQRBitmap(null, content, size, true);
    }

    public static Bitmap createQRBitmap(Bitmap logo, String content, int size) {
        return createQRBitmap(logo, content, size, true);
    }

    /**
     * 生成 size×size 二维码，logo 不为空时缩到四分之一边长放在中间（高容错）
     *
     * @param margin 是否保留二维码四周的白边
     */
    public static Bitmap createQRBitmap(Bitmap logo, String content, int size, boolean margin) {
        if (content == null || content.length() == 0 || size <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, margin ? 1 : 0);
            // MARGIN sets the quiet zone in modules, 1 or 0; the matrix is read only over
            // size×size below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set bits become black, the rest white, in row-major order matching setPixels
                    // with stride size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                // The logo takes a quarter of the side, centered: size 400 gives l = 100 and s =
                // 150, covering 150..250; level H is ZXing's highest error correction, leaving
                // room for that hidden area.
                int l = size / 4;
                int s = (size - l) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(s, s, s + l, s + l), new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
