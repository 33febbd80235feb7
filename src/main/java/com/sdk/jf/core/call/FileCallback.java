/*
 * Every constructor call makes the new instance the single static loading target. postLoading,
 * called from whatever thread reads the body, snapshots that target and posts onLoading to the
 * main looper. onResponse clears the target, writes the body to destFileDir/destFileName through
 * saveFile, then posts onSuccess. A non-2xx code, a null body or an IOException goes to onFailure
 * instead, on the thread that called onResponse.
 */
package com.sdk.jf.core.call;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载回调：把响应体存到 destFileDir/destFileName；下载进度（FileResponseBody 报来）在主线程回给 onLoading。
 */
public abstract class FileCallback implements Callback<ResponseBody> {

    /** 正在下载的那一个（同一时间只下载一个安装包） */
    private static volatile FileCallback loading;
    /**
     * Bound to the main looper, so every posted progress and success callback runs on the UI
     * thread, whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // A newer callback replaces any earlier one here, so progress is only reported for the
        // most recently constructed instance.
        loading = this;
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    /** 由 FileResponseBody 在读数据的线程调用 */
    public static void postLoading(final long progress, final long total) {
        // Reads the volatile field once into a local. If onResponse clears it concurrently, the
        // posted runnable still holds a non-null callback.
        final FileCallback callback = loading;
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(progress, total);
            }
        });
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Clears the target only while it is still this instance, so a newer download's progress
        // keeps flowing.
        if (loading == this) loading = null;
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IOException("下载失败(" + response.code() + ")"));
            return;
        }
        try {
            final File file = saveFile(response.body());
            // 在主线程回给 onSuccess，排在已报的进度之后
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file);
                }
            });
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // If the directory still cannot be created, the FileOutputStream constructor below throws,
        // and onResponse routes that to onFailure.
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        InputStream in = body.byteStream();
        FileOutputStream out;
        try {
            // If opening the output fails, the input stream is closed before the exception is
            // rethrown, so the response stream is not left open.
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            // Copies in 8192-byte chunks. read returns -1 at end of stream, and only the len bytes
            // actually read are written; for example, a 10000-byte body is written as 8192 bytes,
            // then 1808.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
