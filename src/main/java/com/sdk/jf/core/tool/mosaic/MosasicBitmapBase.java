/*
 * Base for poster templates. A subclass implements createMainBitmap and uses these helpers for
 * blank, resized or faded bitmaps and for downloaded images, recycling what it no longer needs
 * through recycleBitmap. The nickname helpers count surrogate pairs, so emoji both shift the
 * nickname's start x and are never cut in half when a name is shortened.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;

import com.sdk.jf.core.bean.MosaicSharePosterBean;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;

/**
 * 商品海报模板的基类：海报尺寸、商品图尺寸、店铺条高度，以及各模板共用的位图与昵称处理。
 * 尺寸字段是实例字段，模板在 createMainBitmap 中可改写，之后对同一实例一直有效。
 */
public abstract class MosasicBitmapBase {
    //海报宽、高；默认高度容下各模板最低一行推荐文字（基线 1110）
    protected int POSTER_WIDTH = 750;
    protected int POSTER_HEIGHT = 1130;
    //海报上商品图的宽、高（画商品图时记下）
    protected int mGoodsPicWidth;
    /**
     * Subclasses set these when drawing the goods picture; they stay 0 until then.
     */
    protected int mGoodsPicHeight;
    //店铺信息条的高度
    protected int shopBitmapBgHeight = 120;

    /**
     * 生成海报，须在子线程调用（要下载图片）
     */
    public abstract Bitmap createMainBitmap(Context context, MosaicSharePosterBean bean);

    /**
     * 可绘制的纯色图
     */
    protected Bitmap createBlankBitmap(int color, int width, int height) {
        // createBitmap needs a width and height above zero. eraseColor then fills every pixel,
        // alpha included, with color.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * 改变透明度（0~100），返回可绘制的图
     */
    protected Bitmap getTransparentBitmap(Bitmap bitmap, int alpha) {
        return BitmapUtil.getCopyTransparentBitmap(bitmap, alpha);
    }

    /**
     * 拉伸到 width×height，返回可绘制的新图（原图不回收）
     */
    protected Bitmap makeImageWHBitmap(Bitmap bitmap, int width, int height) {
        return BitmapUtil.makeImageWHBitmap(bitmap, width, height);
    }

    /**
     * 下载图片；失败为 null
     */
    protected Bitmap getNetBitmap(String url) {
        return ImageSPUtil.getIntance().getNetBitmap(url);
    }

    protected void recycleBitmap(Bitmap bitmap) {
        // The isRecycled check makes a second call for the same bitmap do nothing.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    /**
     * 昵称中 emoji（UTF-16 代理对）的个数
     */
    protected int emojiStrCount(String str) {
        if (str == null) return 0;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each character outside the Basic Multilingual Plane is one high surrogate followed
            // by one low surrogate. Counting high surrogates therefore counts each such character
            // once.
            if (Character.isHighSurrogate(str.charAt(i))) count++;
        }
        return count;
    }

    /**
     * 昵称含 emoji 时的起始 x：一个 emoji 用 oneX，多个用 moreX
     */
    protected int setEmojiSpacing(int emojiCount, int oneX, int moreX) {
        // Zero emoji also gives oneX.
        return emojiCount > 1 ? moreX : oneX;
    }

    /**
     * 昵称截短加 "..."：含中文等非 ASCII 字符时，超过 maxLength 个字只留前 wideCount 个；
     * 纯 ASCII 时超过 narrowCount 个字符只留前 narrowCount 个。不从 emoji 中间截断，null 得 ""。
     */
    protected String getSubUserName(String name, int wideCount, int narrowCount, int maxLength) {
        if (name == null) return "";
        boolean wide = false;
        // Surrogates are above 127, so a name holding a single emoji counts as wide.
        for (int i = 0; i < name.length() && !wide; i++) wide = name.charAt(i) > 127;
        // With wideCount 4 and maxLength 5, "张三李四王五六" (7 chars) becomes "张三李四...". With
        // narrowCount 8, "abcdefghijk" becomes "abcdefgh...".
        if (name.length() <= (wide ? maxLength : narrowCount)) return name;
        int end = wide ? wideCount : narrowCount;
        // If the cut would leave a high surrogate without its low half, end steps back one so the
        // emoji is dropped whole.
        if (end > 0 && Character.isHighSurrogate(name.charAt(end - 1))) end--;
        return name.substring(0, end) + "...";
    }
}
