/*
 * Wraps Glide requests that load a url or resource into an ImageView with different placeholder,
 * animation and transform choices, plus one blocking fetch of the original-size Bitmap.
 */
package com.sdk.jf.core.tool.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;

/**
 * Glide 加载图片到 ImageView
 */
public class ViewUtil {

    /**
     * 占位图，居中裁剪
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        // placeholder shows while loading and error replaces a failed load, both with the same
        // icon; centerCrop fills the view and cuts the overflow.
        Glide.with(context).load(url).placeholder(R.mipmap.placeholder_icon).error(R.mipmap.placeholder_icon)
                .centerCrop().into(imageView);
    }

    /**
     * 无占位图，居中裁剪
     */
    public static void setImageNoPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 占位图，不做变换（按 ImageView 自己的 scaleType）
     */
    public static void setImageNoScaleType(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.placeholder_icon).error(R.mipmap.placeholder_icon)
                .dontTransform().into(imageView);
    }

    /**
     * 无占位图、无动画，不做变换（保留原图直到新图到来）
     */
    public static void setNoPlaceholder(Context context, String url, ImageView imageView) {
        // dontAnimate skips Glide's fade, so the new image replaces the old one directly.
        Glide.with(context).load(url).dontAnimate().dontTransform().into(imageView);
    }

    /**
     * 占位图、无动画，不做变换
     */
    public static void showImageNoScaleType(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.placeholder_icon).error(R.mipmap.placeholder_icon)
                .dontAnimate().dontTransform().into(imageView);
    }

    /**
     * 占位图，完整显示(fitCenter)
     */
    public static void showImagefitCenter(Context context, String url, ImageView imageView) {
        // fitCenter scales the whole image inside the view, leaving empty bands when aspect ratios
        // differ.
        Glide.with(context).load(url).placeholder(R.mipmap.placeholder_icon).error(R.mipmap.placeholder_icon)
                .fitCenter().into(imageView);
    }

    /**
     * 同步取原尺寸图片，须在子线程调用；失败为 null
     */
    public static Bitmap getSynchronizationBitMap(Context context, String url) {
        try {
            // The application context keeps the request off any Activity lifecycle;
            // Integer.MIN_VALUE asks for the original size, and get() blocks until it arrives or
            // throws.
            return Glide.with(context.getApplicationContext()).load(url).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 播放资源里的 gif
     */
    public static void setGif(Context context, int resId, ImageView imageView) {
        // asGif decodes the resource as an animated GIF and plays it in the view.
        Glide.with(context).load(resId).asGif().into(imageView);
    }
}
