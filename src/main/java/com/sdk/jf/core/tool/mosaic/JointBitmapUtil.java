/*
 * Builds poster images step by step. Each public method draws one text or one overlay bitmap onto
 * a fresh mutable copy, so callers chain calls and own every intermediate bitmap. Top-style text
 * goes through drawTop, which turns a top edge into a baseline. Bottom-style text and overlays
 * compute their position from the base bitmap's height.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 海报拼接：在底图上写字、贴图，返回新的 Bitmap（底图不变）。
 * 文字的 y 为基线以上的顶边（Top 系列）或距底边的距离（Bottom 系列）。
 */
public class JointBitmapUtil {

    /**
     * Returns a mutable ARGB_8888 copy, because Canvas needs a mutable bitmap. A null or recycled
     * input yields null, and every caller passes that null straight back.
     */
    private static Bitmap copy(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        return src.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Strike-through is ORed into the existing flags, so ANTI_ALIAS_FLAG stays set.
     */
    private static Paint textPaint(int size, int color, boolean bold, boolean strike) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (strike) {
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return paint;
    }

    /**
     * x is the left edge of the text and baseline is the text baseline. A null text still returns
     * an unchanged copy.
     */
    private static Bitmap drawText(Bitmap bitmap, String text, Paint paint, float x, float baseline) {
        Bitmap result = copy(bitmap);
        if (result == null || text == null) {
            return result;
        }
        new Canvas(result).drawText(text, x, baseline, paint);
        return result;
    }

    private static Bitmap drawTop(Bitmap bitmap, String text, Paint paint, boolean center, int x, int y) {
        if (bitmap == null) {
            return null;
        }
        // Centering ignores x. A 750 px wide base with text measuring 300 px gives left = 225.
        float left = center ? (bitmap.getWidth() - paint.measureText(text)) / 2f : x;
        // ascent() is negative. With an ascent of -28 and y = 100, the baseline is 128, so the
        // tops of the tallest glyphs sit at y.
        return drawText(bitmap, text, paint, left, y - paint.ascent());
    }

    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size, int color, int paddingLeft, int paddingBottom) {
        if (bitmap == null) {
            return null;
        }
        // The baseline sits paddingBottom above the bottom edge (1130 - 20 = 1110), so descenders
        // can reach below it.
        return drawText(bitmap, text, textPaint(size, color, false, false), paddingLeft, bitmap.getHeight() - paddingBottom);
    }

    public static Bitmap drawTextToLeftBottomStrike(Context context, Bitmap bitmap, String text, int size, int color, int paddingLeft, int paddingBottom) {
        if (bitmap == null) {
            return null;
        }
        return drawText(bitmap, text, textPaint(size, color, false, true), paddingLeft, bitmap.getHeight() - paddingBottom);
    }

    public static Bitmap drawTextToTopCenter(Context context, boolean isPrice, Bitmap bitmap, String text, int size, int color, int x, int y) {
        // isPrice only switches on strike-through in the paint.
        return drawTop(bitmap, text, textPaint(size, color, false, isPrice), true, x, y);
    }

    public static Bitmap drawTextToTopCenterBold(Context context, boolean isPrice, Bitmap bitmap, String text, int size, int color, int x, int y) {
        return drawTop(bitmap, text, textPaint(size, color, true, isPrice), true, x, y);
    }

    public static Bitmap drawTextToLeftTop(Context context, boolean isPrice, Bitmap bitmap, String text, int size, int color, int x, int y) {
        return drawTop(bitmap, text, textPaint(size, color, false, isPrice), false, x, y);
    }

    public static Bitmap drawTextToLeftTopBold(Context context, boolean isPrice, Bitmap bitmap, String text, int size, int color, int x, int y) {
        return drawTop(bitmap, text, textPaint(size, color, true, isPrice), false, x, y);
    }

    /**
     * A null paint draws the overlay at its own size, and any part past the base edges is clipped.
     * A null or recycled watermark yields a plain copy.
     */
    private static Bitmap createWaterMask(Bitmap src, Bitmap watermark, float left, float top) {
        Bitmap result = copy(src);
        if (result == null || watermark == null || watermark.isRecycled()) {
            return result;
        }
        new Canvas(result).drawBitmap(watermark, left, top, null);
        return result;
    }

    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        return createWaterMask(src, watermark, paddingLeft, paddingTop);
    }

    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        if (src == null || watermark == null) {
            return copy(src);
        }
        // Top is chosen so the overlay's bottom edge sits paddingBottom above the base's bottom:
        // 1130 - 120 - 10 = 1000.
        return createWaterMask(src, watermark, paddingLeft, src.getHeight() - watermark.getHeight() - paddingBottom);
    }

    public static Bitmap createWaterMaskCenterTop(Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        if (src == null || watermark == null) {
            return copy(src);
        }
        // Centres the overlay horizontally, then shifts it by paddingLeft: (750 - 200) / 2 + 15 =
        // 290.
        return createWaterMask(src, watermark, (src.getWidth() - watermark.getWidth()) / 2f + paddingLeft, paddingTop);
    }
}
