/*
 * Shows images with Universal-Image-Loader, initializing its singleton lazily with the default
 * configuration, and supplies placeholder display options.
 */
package com.sdk.jf.core.tool.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sdk.jf.core.R;

/**
 * Universal-Image-Loader 加载（首次使用时按默认配置初始化）
 */
public class ImageLoaderUtil {

    public static void displayImage(Context context, ImageView imageView, String url, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // The singleton must be initialized before displayImage; this check lets the first call do
        // it, using the application context so no Activity is held.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.displayImage(url, imageView, options, listener);
    }

    /**
     * 图片格子用：占位图，内存与磁盘缓存
     */
    public static DisplayImageOptions getPhotoImageOption() {
        // Builds a new options object on each call; RGB_565 uses half the memory of ARGB_8888 but
        // drops transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.placeholder_icon)
                .showImageForEmptyUri(R.mipmap.placeholder_icon)
                .showImageOnFail(R.mipmap.placeholder_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
