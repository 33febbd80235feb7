/*
 * Saves images into a folder named after the app's label under external storage, and registers
 * each one with the MediaStore so it shows in the gallery. downloadUrlImg fetches a URL and
 * streams the body through saveFile on an IO thread, while downloadBitmap writes a Bitmap
 * directly. Both check storage permission and mount state first, and they report results to the
 * caller's Handler with the message codes from DownLoadShareUtil. DOWNLOAD_SUCCESS is sent through
 * downloadSuccess once the file exists.
 */
package com.sdk.jf.core.tool.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.DataCleanManager;
import com.sdk.jf.core.tool.file.FileManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载图片并保存到相册
 */
public class DownLoadUtil {

    /**
     * This base path ends with a separator because appName is appended directly. A value given to
     * setFileDir needs its own trailing separator: "/base/" plus "App" gives "/base/App", but
     * "/base" gives "/baseApp".
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    private Context mContext;
    private Handler handler;

    private HttpService mHttpService;
    private String appName;

    public DownLoadUtil(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // The app label is read once here and names the subfolder used by clearFile, saveFile and
        // downloadBitmap.
        appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }


    public void setFileDir(String fileDir) {
        this.destFileDir = fileDir;
    }


    /**
     * 清空文件夹
     */
    public void clearFile() {
        // Receives the appName folder under destFileDir, where saveFile and downloadBitmap
        // write.
        DataCleanManager.clearFile(destFileDir + appName);
    }

    /**
     * 用于下载
     *
     * @param url
     * @param fileName
     */
    public void downloadUrlImg(String url, final String fileName) {
        // Works like DownLoadShareUtil.downloadUrlImg: the map on the IO thread saves the file and
        // returns null, so the subscriber only logs, and the Handler messages carry the result.
        mHttpService.downloadLatestFeature(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody body) {
                        saveFile(body, fileName);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Bitmap>(mContext, false) {
                    @Override
                    protected void _onResult(Bitmap bitmap) {
                        Log.e("成功", "onNext______ " + bitmap);
                    }



                    @Override
                    protected void _onError(String msg) {
                        Log.e("失败", "onError______ " + msg);
                    }
                });
    }

    public void saveFile(ResponseBody body, String fileName) {
        if (null != body && null != body.byteStream()) {
            try {
                // On API 23 and later, missing WRITE_EXTERNAL_STORAGE permission sends
                // NO_AUTHORITY and stops. The body is closed first because nothing will read it.
                if (Build.VERSION.SDK_INT >= 23 &&
                        ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    handler.sendEmptyMessage(DownLoadShareUtil.NO_AUTHORITY);
                    body.close();
                    return;
                }
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    handler.sendEmptyMessage(DownLoadShareUtil.SDCRAD_EXCEPTION);
                    body.close();
                    return;
                }
                String myDirPath = destFileDir + appName;
                File myDir = new File(myDirPath);
                // File.delete removes a directory only if it is empty, so a folder that still
                // holds files stays as is and mkdir then fails on it. mkdir also needs destFileDir
                // itself to exist.
                if (myDir.exists()) {
                    myDir.delete();
                    myDir.mkdir();
                } else {
                    myDir.mkdir();
                }
                String subForSuffix = "";
                // A null name becomes a local-time stamp of 14 digits plus ".jpg". Otherwise
                // ".jpg" is appended, so "logo" becomes "logo.jpg". Two nameless saves in the same
                // second get the same name, and the second overwrites the first.
                if (fileName == null) {
                    Calendar c = new GregorianCalendar();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
                            Locale.getDefault());
                    subForSuffix = sdf.format(c.getTime()) + ".jpg";
                } else {
                    subForSuffix = fileName + ".jpg";
                }
                InputStream is = body.byteStream();

                File file = new File(myDirPath, subForSuffix);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } finally {
                    FileManage.close(is);
                    FileManage.close(fos);
                }
                // Inserts a MediaStore row that points at the file's path with JPEG type, then
                // broadcasts a media-scan intent for the returned content URI.
                Uri data = Uri.fromFile(file);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, data.getPath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                mContext.sendBroadcast(intent);
                // DOWNLOAD_SUCCESS is sent only if the file is present after writing.
                if (file.exists()) {
                    downloadSuccess();
                }
            } catch (Exception e) {
                // Any exception from the permission check onward, including one from the
                // MediaStore insert, sends DOWNFILE_FAIL.
                handler.sendEmptyMessage(DownLoadShareUtil.DOWNFILE_FAIL);
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessage(DownLoadShareUtil.SOURCEFILE_ERROR);
        }
    }

    /**
     * Returns false on a null bitmap, missing permission, unmounted storage or any exception.
     * Otherwise it returns true.
     */
    public boolean downloadBitmap(Bitmap photo, String filePhotoName) {
        if (photo == null) {
            handler.sendEmptyMessage(DownLoadShareUtil.SOURCEFILE_ERROR);
            return false;
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 23 &&
                        ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    handler.sendEmptyMessage(DownLoadShareUtil.NO_AUTHORITY);
                    return false;
                }
                String myDirPath = destFileDir + appName;
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    handler.sendEmptyMessage(DownLoadShareUtil.SDCRAD_EXCEPTION);
                    return false;
                }

                File myDir = new File(myDirPath);
                if (myDir.exists()) {
                    myDir.delete();
                    myDir.mkdir();
                } else {
                    myDir.mkdir();
                }
                String subForSuffix = "";
                if (filePhotoName == null) {
                    Calendar c = new GregorianCalendar();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
                            Locale.getDefault());
                    subForSuffix = sdf.format(c.getTime()) + ".jpg";
                } else {
                    subForSuffix = filePhotoName + ".jpg";
                }
                File file = new File(myDir, subForSuffix);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Always written at JPEG quality 100, with no size limit, unlike
                    // DownLoadShareUtil.downloadBitmap.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                Uri data = Uri.fromFile(file);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, data.getPath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                mContext.sendBroadcast(intent1);
                if (file.exists()) {
                    downloadSuccess();
                    // The bitmap is recycled after a successful save, so the caller must not draw
                    // or reuse it afterwards.
                    if (photo != null && !photo.isRecycled()) {
                        photo.recycle();
                    }
                }
            } catch (Exception e) {
                // An exception here is shown as a toast with its text, instead of a DOWNFILE_FAIL
                // message.
                e.printStackTrace();
                new ToastView(mContext, e.toString()).show();
                return false;
            }

        }
        // true is also returned when file.exists failed, and in that case no success message was
        // sent.
        return true;
    }

    /**
     * message.obj is destFileDir alone, not the appName subfolder where the file was written.
     */
    private void downloadSuccess() {
        Message message = Message.obtain();
        message.what = DownLoadShareUtil.DOWNLOAD_SUCCESS;
        message.obj = destFileDir;
        handler.sendMessage(message);
    }
}
