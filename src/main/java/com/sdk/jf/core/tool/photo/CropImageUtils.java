/*
 * Image selection and cropping through other activities. openAlbum starts the gallery picker, the
 * caller forwards onActivityResult here, and getPath turns the returned URI into a file path.
 * cropPicture then sends that file to a crop activity that writes into cropFile. The singleton
 * keeps cropFile between cropPicture and the crop result, so a second cropPicture before the first
 * result replaces the reported path.
 */
package com.sdk.jf.core.tool.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.FileManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图后调系统裁剪。结果都经 onActivityResult 交给 OnResultListener：
 * 选图完成 selectPictureFinish(原图路径)，裁剪完成 cropPictureFinish(裁剪图路径，在 SD 卡 MAIN_FILE 下)。
 */
public class CropImageUtils {
    public static final int REQUEST_CODE_OPEN_ALBUM = 1001;
    public static final int REQUEST_CODE_CROP_PICTURE = 1003;
    /**
     * Must match a FileProvider authority the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.jf.lk.FileProvider";

    private static CropImageUtils instance;
    /**
     * Set only by cropPicture; it is null until the first crop, so a crop result arriving earlier
     * is ignored.
     */
    private File cropFile;

    public static synchronized CropImageUtils getInstance() {
        if (instance == null) instance = new CropImageUtils();
        return instance;
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM);
    }

    /**
     * 1:1 裁剪成 600×600
     */
    public void cropPicture(Activity activity, String path) {
        cropFile = LK_Utils.createFile("MAIN_FILE", "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri in, out;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            in = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
            out = FileProvider.getUriForFile(activity, AUTHORITY, cropFile);
            // Grant flags cover the intent's data and ClipData but not its extras. Putting the
            // output URI in ClipData lets the crop activity write to it.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, out));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            in = Uri.fromFile(new File(path));
            out = Uri.fromFile(cropFile);
        }
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // With return-data false, no bitmap travels back in the result Intent; the image arrives
        // only as the file at EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // A cancelled result or a null listener produces no callback at all.
        if (resultCode != Activity.RESULT_OK || listener == null) return;
        if (requestCode == REQUEST_CODE_OPEN_ALBUM && data != null && data.getData() != null) {
            String path = getPath(activity, data.getData());
            // A path that can neither be found nor copied gives no callback.
            if (path != null) listener.selectPictureFinish(path);
        } else if (requestCode == REQUEST_CODE_CROP_PICTURE && cropFile != null) {
            // Reports the path without checking that the crop activity wrote the file.
            listener.cropPictureFinish(cropFile.getAbsolutePath());
        }
    }

    /**
     * 相册返回的 uri 转成文件路径；查不到真实路径时复制一份到 SD 卡 MAIN_FILE 下
     */
    private String getPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            // The DATA column may be missing, null, or point to a file that no longer exists. Each
            // case, and any query failure, falls through to copying the stream.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        File file = LK_Utils.createFile("MAIN_FILE", "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; bytes are copied in 8 KB
            // chunks.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileManage.close(in);
            FileManage.close(out);
        }
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
