/*
 * Runnable that fetches an image through Glide on whichever thread runs it and hands the result to
 * an ImageDownLoadCallBack, either as the Bitmap or after writing it to a file; any thrown
 * exception ends in onDownLoadFailed.
 */
package com.sdk.jf.core.tool.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.tool.LK_Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 在线程中下载图片。saveToFile 为 true 时存到 SD 卡 MAIN_FILE_Posters 下，文件名取 url 最后一个 "/" 起的部分
 * （与 LK_Utils.saveBitmapSdCard 读取的位置一致），回调 onDownLoadSuccess(File)；否则回调 onDownLoadSuccess(Bitmap)。
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;
    private final boolean saveToFile;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack, boolean saveToFile) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
        this.saveToFile = saveToFile;
    }

    @Override
    public void run() {
        try {
            // Integer.MIN_VALUE for both sizes asks Glide for the original size, and get() blocks,
            // so run must not execute on the main thread.
            Bitmap bitmap = Glide.with(context.getApplicationContext()).load(url).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (bitmap == null) {
                callBack.onDownLoadFailed();
            } else if (saveToFile) {
                String name = url.substring(url.lastIndexOf("/"));
                File file = LK_Utils.createFile("MAIN_FILE_Posters", name);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    String lower = name.toLowerCase();
                    // Names ending in .png are written as PNG, keeping transparency; any other
                    // name is written as JPEG at quality 100.
                    bitmap.compress(lower.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                callBack.onDownLoadSuccess(file);
            } else {
                callBack.onDownLoadSuccess(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }
}
