/*
 * Saves a batch of images to an "LK" folder on external storage and hands them to another app
 * through an ACTION_SEND_MULTIPLE intent. The download path fetches each URL with an Rx call and
 * writes the body to disk, and shares once the number of written files equals the number of URLs.
 * The bitmap path compresses the in-memory bitmaps to files and shares right after its loop. Both
 * paths first clear the folder and the shared fileList, and sharePicWithMode re-encodes every file
 * before it builds the stream URIs. The single instance keeps the latest Context, which must be an
 * Activity when sharing starts, and the callback must be set first because every failure path
 * calls it directly.
 */
package com.sdk.jf.core.tool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.sdk.jf.core.bean.KeepBitMapBeen;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.application.ApplicationUtil;
import com.sdk.jf.core.tool.file.DataCleanManager;
import com.sdk.jf.core.tool.file.FileManage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NativeShareUtil {
    private HttpService mHttpService;
    /**
     * Paths written in the current batch, in the order the writes finish. Concurrent downloads
     * append to it, so the download path adds and checks its size under the instance lock.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * URLs of the current download batch. Its size is the target count that triggers sharing.
     */
    private ArrayList<String> uriList = new ArrayList<>();
    /**
     * Images are written to destFileDir, and path is the folder list passed to
     * DataCleanManager.clearFile. Both name an "LK" subfolder, under different roots.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LK";
    private String[] path = {LK_Utils.getSDPath() + File.separator + "LK"};
    private Context context;

    private static volatile NativeShareUtil mNativeShareUtil;
    /**
     * Receives stop() on every failure or finished download, and complete() only on the bitmap
     * path just before sharing.
     */
    private OnNativeShareCallBack onNativeShareCallBack;

    private NativeShareUtil(Context context) {
        this.context = context;
        // The service is fetched once, when the single instance is built.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
    }

    public interface OnNativeShareCallBack {
        void complete();

        void stop();
    }

    /**
     * Double-checked singleton. The latest caller's context is kept and used for toasts and
     * sharing.
     */
    public static NativeShareUtil getInstance(Context context) {
        if (mNativeShareUtil == null) {
            synchronized (NativeShareUtil.class) {
                if (mNativeShareUtil == null) {
                    mNativeShareUtil = new NativeShareUtil(context);
                }
            }
        }
        mNativeShareUtil.context = context;
        return mNativeShareUtil;
    }

    public void setOnStopShareCallBack(OnNativeShareCallBack onNativeShareCallBack) {
        this.onNativeShareCallBack = onNativeShareCallBack;
    }


    /**
     * Replaces uriList with the caller's list, then starts one download per URL named
     * "load<index>.jpg", so three URLs give load0.jpg, load1.jpg and load2.jpg. The downloads run
     * concurrently, so the files are recorded in the order they finish, and the share is started
     * from whichever write finishes last.
     */
    public void nativeShareWithDownLoad(String type, String content, ArrayList<String> uriList) {
        this.uriList = uriList;

        // Removes the files left by an earlier share before new ones are written.
        DataCleanManager.clearFile(path);

        // The list must start empty, or its size would reach uriList.size() too early.
        if (fileList.size() > 0) {
            fileList.clear();
        }

        for (int x = 0; x < uriList.size(); x++) {
            final String url = uriList.get(x);
            String imagsePix = "load" + x + ".jpg";
            downloadLatestFeature(url, imagsePix, x, type, content);
        }
    }

    /*本地图片*/
    public void nativeShareWithBitmap(ArrayList<KeepBitMapBeen> keepBitMapBeens, String type, String content) {
        /*清除之前分享的缓存*/
        DataCleanManager.clearFile(path);

        if (fileList.size() > 0) {
            fileList.clear();
        }
        // Unlike the download path, this writes and shares on the calling thread.
        SaveBitmapToDisk(keepBitMapBeens, type, content);
    }

    /**
     * The map step writes the body to disk on a new thread. The subscriber then reports stop() on
     * success, error and completion alike, so one successful download reaches stop() twice, once
     * from onNext and once from onCompleted.
     */
    public void downloadLatestFeature(String url, final String imageName, final int index, final String type, final String content) {
        mHttpService.downloadLatestFeature(url)
                .subscribeOn(Schedulers.io())//请求在io线程中执行
                .unsubscribeOn(Schedulers.io())//取消订阅在io线程中执行
                .observeOn(Schedulers.newThread())//请求完成后在新的线程中执行
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        //下载文件 放在子线程中
                        writeResponseBodyToDisk(imageName, responseBody, type, content);
                        // The emitted value carries no data; only the side effect of the write
                        // matters.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //更新UI 放在主线程中处理
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        onNativeShareCallBack.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNativeShareCallBack.stop();
                        Log.e("失败", "onError ===== " + e.getMessage());
                    }

                    @Override
                    public void onNext(Bitmap image) {
                        Log.e("成功", "onNext ===== ");
                        onNativeShareCallBack.stop();
                    }
                });
    }

    /**
     * Copies the body in 1 KB chunks to destFileDir/imageName, replacing any existing file, then
     * records the path. A null body shows a toast and calls stop() without recording anything, so
     * that batch never reaches its target count.
     */
    public void writeResponseBodyToDisk(String imageName, ResponseBody body, String type, String content) {
        if (body == null) {
            new ToastView(context, "图片资源错误").show();
            onNativeShareCallBack.stop();
            return;
        }

        InputStream is = body.byteStream();
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            File futureStudioIconFile = null;
            File destFile;
            //输出流 输出图片到SD卡
            destFile = new File(destFileDir);
            if (!destFile.exists()) {
                // mkdir creates only the last folder level.
                destFile.mkdir();
            }
            //destfileDir文件夹中的 imageName 文件名
            futureStudioIconFile = new File(destFileDir, imageName);
            // The old file is deleted so the new bytes start from an empty file.
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
                futureStudioIconFile = new File(destFileDir, imageName);
            }
            fos = new FileOutputStream(futureStudioIconFile);
            bis = new BufferedInputStream(is);
            byte[] buff = new byte[1024];
            int len;
            while ((len = bis.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            boolean allLoaded;
            // Adding the path and comparing the sizes must happen together. With two URLs, only
            // the thread whose add makes the size 2 sees allLoaded as true, so the share starts
            // once.
            synchronized (this) {
                fileList.add(futureStudioIconFile.getPath());
                allLoaded = fileList.size() == uriList.size();
            }

            // 全部图片下载完成后开始分享
            if (allLoaded) {
                // Only 1 to 9 files are shared. With ten or more URLs, nothing is shared and no
                // callback is fired from here.
                if (fileList != null && fileList.size() > 0 && fileList.size() <= 9) {
                    sharePicWithMode(context, content, fileList, type);
                }
            }

            // FileManage.close in finally runs after these calls too, which also covers the
            // exception path.
            fos.flush();
            fos.close();
            bis.close();
            is.close();
        } catch (IOException e) {
            onNativeShareCallBack.stop();
            e.printStackTrace();
        } finally {
            FileManage.close(fos);
            FileManage.close(bis);
            FileManage.close(is);
        }
    }

    /**
     * Activity class names used with ComponentName to send straight to one screen of the target
     * package. BlogPackageName is a package only, so Android picks the activity inside it.
     */
    private static final String MicroMessage = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String QQ = "com.tencent.mobileqq.activity.JumpActivity";
    private static final String BlogPackageName = "com.sina.weibo";
    private static final String MicroMessageCir = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * The type string selects the target and checks that its package is installed. An unknown
     * type, or "QZone", sets no package or component, so the intent is addressed only by its
     * action and MIME type. Each file is decoded, re-encoded as JPEG into a scratch folder, and
     * sent as a list of URIs.
     */
    public void sharePicWithMode(Context context, String content, List<String> uris, String type) {

        try {
            Intent scanIntent = new Intent();

            if ("WX".equals(type)) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(this.context, "您还没有安装微信").show();
                    onNativeShareCallBack.stop();
                    return;
                }
                ComponentName comp = new ComponentName("com.tencent.mm", MicroMessage);
                scanIntent.setComponent(comp);
            } else if ("QQ".equals(type)) {
                if (!LK_Utils.isInstallApp("com.tencent.mobileqq", context)) {
                    new ToastView(this.context, "您还没有安装手机QQ").show();
                    onNativeShareCallBack.stop();
                    return;
                }
                ComponentName comp = new ComponentName("com.tencent.mobileqq", QQ);
                scanIntent.setComponent(comp);
            } else if ("Sina".equals(type)) {
                if (!LK_Utils.isInstallApp("com.sina.weibo", context)) {
                    new ToastView(this.context, "您还没有安装新浪微博").show();
                    onNativeShareCallBack.stop();
                    return;
                }
                scanIntent.setPackage(BlogPackageName);
            } else if ("WXCir".equals(type)) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(this.context, "您还没有安装微信").show();
                    onNativeShareCallBack.stop();
                    return;
                }
                ComponentName comp = new ComponentName("com.tencent.mm", MicroMessageCir);
                scanIntent.setComponent(comp);
            } else if ("QZone".equals(type)) {
                // Checks the uris argument.
                if (uris.size() > 1) {
                    // This target accepts a single image, so two or more stop the share here,
                    // before the install check.
                    new ToastView(this.context, "qq空间分享不支持多图分享").show();
                    onNativeShareCallBack.stop();
                    return;
                }

                if (!LK_Utils.isInstallApp("com.tencent.mobileqq", context)) {
                    new ToastView(this.context, "您还没有安装手机QQ").show();
                    onNativeShareCallBack.stop();
                    return;
                }
            }

            // SEND_MULTIPLE is used even for one image, so EXTRA_STREAM must be a list.
            scanIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            scanIntent.setType("image/*");
            // The text goes under the key "Kdescription", exactly as written.
            scanIntent.putExtra("Kdescription", content);

            ArrayList<Uri> imageFiles = new ArrayList<>();
            // Scratch folder for the re-encoded copies. It falls back to the storage root when the
            // app folder is unavailable.
            File path = context.getExternalFilesDir(null);
            if (path == null || path.getAbsolutePath().equals("")) {
                path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            int length = uris.size();
            for (int i = 0; i < length; i++) {
                // Copies are named bigbang<i>.jpg and are marked for deletion when the process
                // exits.
                File picture = new File(path, "bigbang" + i + ".jpg");
                picture.deleteOnExit();

                File entity = new File(uris.get(i));
                // uri stays null if the recorded file no longer exists.
                Uri uri = null;
                if (entity.exists()) {
                    // On API 24 and above the source is read through a FileProvider content URI,
                    // and below that through a file URI.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //getUriForFile参数要与manifests.xml文件内provider name的authority一致，否则会报错
                        uri = FileProvider.getUriForFile(this.context, ApplicationUtil.getAppProcessName(this.context) + ".FileProvider", entity);
                    } else {
                        uri = Uri.fromFile(entity);
                    }
                }
                Bitmap bitmap = null;
                try {
                    // If any one file fails to decode, the whole share ends with stop() and a
                    // toast.
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    onNativeShareCallBack.stop();
                    new ToastView(this.context, "分享出错啦~~").show();
                    return;
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(picture);
                    // Re-encoding at quality 75 gives the target app a smaller copy.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                } catch (FileNotFoundException e) {
                    onNativeShareCallBack.stop();
                    e.printStackTrace();
                    return;
                } finally {
                    FileManage.close(out);
                }

                // Below API 24 the copy is shared by file URI. From API 24 it is inserted into
                // MediaStore and the returned content URI string is parsed.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    imageFiles.add(Uri.fromFile(picture));
                } else {
                    imageFiles.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), picture.getAbsolutePath(), "bigbang" + i + ".jpg", null)));
                }
            }

            scanIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageFiles);
            ((Activity) context).startActivityForResult(scanIntent, 1000);
        } catch (Throwable throwable) {
            // Any Throwable ends here with stop() and a toast, including a failed cast when
            // context is not an Activity.
            onNativeShareCallBack.stop();
            new ToastView(this.context, "分享出错啦~~").show();
        }
    }

    /**
     * Deletes the cached share images without starting a share.
     */
    public void clearFile() {
        DataCleanManager.clearFile(path);
    }
    /*将Bitmap存入本地存储*/

    public void SaveBitmapToDisk(ArrayList<KeepBitMapBeen> keepBitmap, String type, String content) {
        // Writes each bean to destFileDir/<bitmapTitle>.jpg at quality 100, in list order. Two
        // beans with the same title write to one file but add its path twice, so the last bitmap
        // is sent twice.
        try {
            for (KeepBitMapBeen keepBitMapBeen : keepBitmap) {
                FileOutputStream fos = null;
                //输出流 输出图片到SD卡
                File destFile = new File(destFileDir);
                if (!destFile.exists()) {
                    destFile.mkdir();
                }
                //destfileDir文件夹中的 imageName 文件名
                File futureStudioIconFile = new File(destFileDir, keepBitMapBeen.bitmapTitle + ".jpg");
                if (futureStudioIconFile.exists()) {
                    futureStudioIconFile.delete();
                    futureStudioIconFile = new File(destFileDir, keepBitMapBeen.bitmapTitle + ".jpg");
                }
                // A null bitmap ends the whole batch: nothing is shared and stop() is called.
                if (keepBitMapBeen.keepBitmap == null) {
                    onNativeShareCallBack.stop();
                    return;
                }
                fos = new FileOutputStream(futureStudioIconFile);
                try {
                    keepBitMapBeen.keepBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fileList.add(futureStudioIconFile.getPath());
                    fos.flush();
                } finally {
                    FileManage.close(fos);
                }
            }

            // Only 1 to 9 files are shared. An empty input or more than nine files calls neither
            // complete() nor the share.
            if (fileList != null && fileList.size() > 0 && fileList.size() <= 9) {
                onNativeShareCallBack.complete();
                sharePicWithMode(context, content, fileList, type);
            }
        } catch (IOException e) {
            onNativeShareCallBack.stop();
            e.printStackTrace();
        }
    }
}
