/*
 * Downloads or encodes images into one folder, records each saved path in an in-memory list, and
 * then either hands the newest file to a Handler for a WeChat friends share or passes it to the
 * inherited moments share. downloadUrlImg streams a response body through saveFile on an IO
 * thread, while downloadBitmap writes an already decoded Bitmap as JPEG. Outcomes are reported as
 * Handler messages using the int codes declared here, which DownLoadUtil also reuses. fileList is
 * state shared across calls: it grows with each save and is emptied only by clearFile.
 */
package com.sdk.jf.core.tool.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sdk.jf.core.bean.OneKeySharingBean;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.tool.file.DataCleanManager;
import com.sdk.jf.core.tool.file.FileManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载图片以供分享的工具类
 */
public class DownLoadShareUtil extends BaseShareUtil {

    /**
     * These are Message.what values sent to the caller's Handler, so the caller's handleMessage
     * must switch on these same numbers.
     */
    public static final int DOWNFILE_FAIL = 2;
    public static final int SOURCEFILE_ERROR = 1;
    public static final int SINGLEIMG_HINT = 3;

    public static final int DOWNLOAD_SHARE_WECHAT = 4;
    public static final int DOWNLOAD_SHARE_FRIENDSCIRCLE = 5;

    public static final int SHARE_FRIENDS = 6;

    public static final int DOWNLOAD_SAVE = 7;


    public static final int DOWNLOAD_SUCCESS = 10;

    public static final int HOUSE_FULL = 99;
    public static final int NO_AUTHORITY = 20;
    public static final int SDCRAD_EXCEPTION = 21;

    /**
     * showType is compared only against SHARE_WECHAT_TYPE. Any other string, including
     * SHARE_FRIENDSCIRCLE_TYPE, takes the moments path.
     */
    public static final String SHARE_WECHAT_TYPE = "wx";
    public static final String SHARE_FRIENDSCIRCLE_TYPE = "wxcircle";

    /**
     * Default save folder on external storage. setFileDir replaces it, which affects later saves
     * and clearFile.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MAIN_FILE";
    private Context mContext;
    private Handler handler;

    /**
     * Paths of every file saved since the last clearFile, oldest first, so the last entry is the
     * newest.
     */
    private List<String> fileList = new ArrayList<>();
    private HttpService mHttpService;

    private boolean isFileSort = false;

    public DownLoadShareUtil(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Sets up the inherited share helper, so context must be a BaseActivity.
        initsShareUtil(context);
    }


    public void setFileDir(String fileDir) {
        this.destFileDir = fileDir;
    }

    public void setFileSort(boolean fileSort) {
        this.isFileSort = fileSort;
    }


    /**
     * 清空文件夹
     */
    public void clearFile() {
        // Deletes the folder contents through DataCleanManager and forgets the recorded paths, so
        // getImgPath returns "" until the next save.
        DataCleanManager.clearFile(destFileDir);
        if (fileList != null && fileList.size() > 0) {
            fileList.clear();
        }
    }

    /**
     * 获取最新图片的路径
     *
     * @return
     */
    public String getImgPath() {
        // Returns the newest saved path, or "" when nothing has been saved since construction or
        // the last clearFile.
        if (fileList.size() > 0 && fileList.get(fileList.size() - 1) != null) {
            return fileList.get(fileList.size() - 1);
        }
        return "";
    }

    /**
     * 用于下载
     *
     * @param url
     * @param fileName
     */
    public void downloadUrlImg(final String showType, String url, final String showContent, final int posi, final String fileName) {
        mHttpService.downloadLatestFeature(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody body) {
                        // Saving runs inside map on the IO scheduler. The function returns null,
                        // so _onResult only logs a null bitmap, and success or failure reaches the
                        // caller only through the Handler messages that saveFile sends.
                        saveFile(showType, showContent, body, posi, fileName);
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

    public void saveFile(String showType, String showContent, ResponseBody body, int posi, String fileName) {
        // A null body sends SOURCEFILE_ERROR and writes nothing.
        if (null != body && null != body.byteStream()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = body.byteStream();

                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // A file with the same name in the folder is overwritten, and its path is still
                // added to fileList, so the list can hold the same path twice.
                File file = new File(dir, fileName);
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len;
                // Copies the body 1024 bytes at a time until read returns -1 at end of stream.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fileList.add(file.getPath());
                if (fileList.size() <= 0) {
                    handler.sendEmptyMessage(DOWNFILE_FAIL);
                } else {
                    // For the WeChat type, the newest path and showContent travel in a
                    // SHARE_FRIENDS message whose obj is a OneKeySharingBean.
                    if (showType.equals(SHARE_WECHAT_TYPE)) {
                        Message message = Message.obtain();
                        OneKeySharingBean oneKeySharingBean = new OneKeySharingBean();
                        oneKeySharingBean.text = showContent;
                        oneKeySharingBean.fileDir = fileList.get(fileList.size() - 1);

                        message.what = SHARE_FRIENDS;
                        message.obj = oneKeySharingBean;
                        handler.sendMessage(message);
                    } else {
                        // Example: with 5 recorded paths the one-element sublist holds only the
                        // fifth. With 12 paths, the nine newest are gathered newest first (indices
                        // 11 down to 3). Either way the share uses the first entry, which is the
                        // newest file.
                        if (fileList.size() <= 9) {
                            latestShareToCircleMethod(fileList.subList(fileList.size() - 1, fileList.size()));
                        } else {
                            List<String> multipleFileList = new ArrayList<>();
                            for (int m = 0; m < 9; m++) {
                                multipleFileList.add(fileList.get(fileList.size() - 1 - m));
                            }
                            latestShareToCircleMethod(multipleFileList);
                        }
                    }
                }
                // The streams closed here are closed again by FileManage.close in finally, which
                // runs on both success and failure.
                fos.flush();
                is.close();
                fos.close();
            } catch (Exception e) {
                // Any exception while writing or sharing sends DOWNFILE_FAIL, and a partly written
                // file may remain in the folder.
                handler.sendEmptyMessage(DOWNFILE_FAIL);
                e.printStackTrace();
            } finally {
                FileManage.close(is);
                FileManage.close(fos);
            }
        } else {
            handler.sendEmptyMessage(SOURCEFILE_ERROR);
        }
    }

    /**
     * bitmap must be non-null because compress is called before the try block. An existing file
     * with the same name is deleted before writing.
     */
    public void downloadBitmap(String showType, String showContent, Bitmap bitmap, int posi, String fileName) {
        File filec = new File(destFileDir);
        if (!filec.exists()) {
            filec.mkdirs();
        }
        File file = new File(destFileDir, fileName);
        if (file.exists()) {
            file.delete();
            file = new File(destFileDir, fileName);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Example: if quality 100 gives 350 KB, 90 gives 250 KB and 80 gives 180 KB, the loop
        // stops and the file is written at quality 80. The KB test uses integer division, so
        // 205,000 bytes counts as 200 KB and passes. Once quality reaches 0 the loop ends whatever
        // the size.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 压缩到 200KB 以内
        while (baos.toByteArray().length / 1024 > 200 && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.close();
            // The path is recorded only after the bytes are written, so a failure before this
            // point leaves fileList unchanged.
            fileList.add(file.getPath());
            if (fileList.size() <= 0) {
                handler.sendEmptyMessage(DOWNFILE_FAIL);
            } else {
                if (showType.equals(SHARE_WECHAT_TYPE)) {
                    Message message = Message.obtain();
                    OneKeySharingBean oneKeySharingBean = new OneKeySharingBean();
                    oneKeySharingBean.text = showContent;
                    oneKeySharingBean.fileDir = fileList.get(fileList.size() - 1);

                    message.what = SHARE_FRIENDS;
                    message.obj = oneKeySharingBean;
                    handler.sendMessage(message);
                } else {
                    // Applies the same newest-file rule as saveFile.
                    if (fileList != null && fileList.size() > 0) {
                        if (fileList.size() <= 9) {
                            latestShareToCircleMethod(fileList.subList(fileList.size() - 1, fileList.size()));
                        } else {
                            List<String> multipleFileList = new ArrayList<>();
                            for (int m = 0; m < 9; m++) {
                                multipleFileList.add(fileList.get(fileList.size() - 1 - m));
                            }
                            latestShareToCircleMethod(multipleFileList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(DOWNFILE_FAIL);
            e.printStackTrace();
        } finally {
            FileManage.close(fos);
        }
    }
}
