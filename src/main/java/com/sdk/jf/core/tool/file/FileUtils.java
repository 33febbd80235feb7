/*
 * Loads a downsampled Bitmap from a content Uri in two passes, and writes a Bitmap to a new JPEG
 * on external storage; both return null on failure.
 */
package com.sdk.jf.core.tool.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片文件读写
 */
public class FileUtils {

    /**
     * 从 uri 读出图片，边长大于 2048 时按 2 的倍数缩小；失败为 null
     */
    public static Bitmap getBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels; decoding consumes the
            // stream, so the second pass opens a fresh one.
            o.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            // inSampleSize doubles until the long side fits: 5000×3000 goes 1, 2, 4, since 5000/4
            // = 1250 ≤ 2048, decoding about 1250×750.
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片存为 SD 卡 MAIN_FILE 下的新 jpg，返回路径；失败为 null
     */
    public static String getPath(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = new File(Environment.getExternalStorageDirectory(), "MAIN_FILE");
        dir.mkdirs();
        // The name uses the current time in milliseconds, so each call writes a new file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The explicit close surfaces write errors before the path is returned; the finally
            // close covers compress failing first.
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileManage.close(out);
        }
    }
}
