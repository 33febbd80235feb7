/*
 * Writes a Bitmap as a JPEG into the LK_Posters folder through LK_Utils.createFile, asks the media
 * scanner to index it, and shows a toast with the outcome.
 */
package com.sdk.jf.core.tool.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.FileManage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册（SD 卡 LK_Posters 目录，并通知媒体库）
 */
public class ImageManage {

    public static void saveBitmapFile(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            new ToastView(context, "保存失败").show();
            return;
        }
        File file = LK_Utils.createFile("LK_Posters", name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The media scan runs only after the file is fully written and closed, so the indexed
            // file is complete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            LK_Utils.MediaScanner(file, context);
            new ToastView(context, "保存成功").show();
        } catch (Exception e) {
            e.printStackTrace();
            new ToastView(context, "保存失败").show();
        } finally {
            FileManage.close(out);
        }
    }

    /**
     * 保存后回收 bitmap
     */
    public static void saveBitmapFileAndRecycled(Context context, Bitmap bitmap, String name) {
        saveBitmapFile(context, bitmap, name);
        // Recycling follows the synchronous save and happens even when saving failed, so callers
        // must not use the bitmap afterwards.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
