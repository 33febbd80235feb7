/*
 * A shared instance offers three services: downloading a bitmap over HTTP, making a drawable copy
 * of it, and storing or loading a bitmap as Base64 text under a key in a named SharedPreferences
 * file. Saving and loading mirror each other: PNG bytes are encoded with Base64.DEFAULT and
 * decoded with the same flag.
 */
package com.sdk.jf.core.tool.sharedPrefernces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载（须在子线程调用），以及图片以 Base64 存取于 SharedPreferences
 */
public class ImageSPUtil {
    private static ImageSPUtil instance;

    public static synchronized ImageSPUtil getIntance() {
        if (instance == null) instance = new ImageSPUtil();
        return instance;
    }

    public void saveBitmapToSharedPreferences(Context context, String spName, String key, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. commit writes to disk
        // synchronously.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();
    }

    /**
     * 没有或解不出时为 null
     */
    public Bitmap getBitmapFromSharedPreferences(Context context, String spName, String key) {
        String str = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null);
        // A missing key and empty text both give null. Bad Base64 throws IllegalArgumentException,
        // caught below, and bytes that are not an image make decodeByteArray return null.
        if (str == null || str.length() == 0) return null;
        try {
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 下载图片；失败为 null
     */
    public Bitmap getBitMBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 10 s to connect and 20 s between reads. Either timeout lands in the
            // catch and yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            InputStream in = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so a non-image response also
            // yields null.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // disconnect runs on success and failure alike.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 下载图片，返回可在其上绘制的副本；失败为 null
     */
    public Bitmap getNetBitmap(String url) {
        Bitmap bitmap = getBitMBitmap(url);
        // decodeStream gives an immutable bitmap; the mutable ARGB_8888 copy can be drawn on with
        // a Canvas.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
