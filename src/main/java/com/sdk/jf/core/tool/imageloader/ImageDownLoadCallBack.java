/*
 * Receives DownLoadImageService results on the worker thread, so UI work must be posted to the
 * main thread.
 */
package com.sdk.jf.core.tool.imageloader;

import android.graphics.Bitmap;

import java.io.File;

/**
 * DownLoadImageService 的结果回调（在下载线程上调用）
 */
public interface ImageDownLoadCallBack {

    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
