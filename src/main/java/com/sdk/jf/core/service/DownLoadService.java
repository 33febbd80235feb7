/*
 * A started service downloads a package file from the URL passed in the intent's "url" extra,
 * shows its progress in a notification, and then opens the system installer on the result.
 * onStartCommand splits the URL into a Retrofit base URL and a file name, then calls
 * startDownLoadApk. That builds a Retrofit service on an OkHttp client whose network interceptor
 * wraps every response body in FileResponseBody. A FileCallback writes the file to a fixed
 * external-storage path and reports bytes read. Progress goes to updateNotification. Success or
 * failure both end in cancelNotification, which also stops the service, and success then calls
 * installApk.
 */
package com.sdk.jf.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.sdk.jf.core.R;
import com.sdk.jf.core.call.FileCallback;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.FileResponseBody;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.NotificationUtil;
import com.sdk.jf.core.tool.file.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DownLoadService extends Service {


    private Context mContext;

    /**
     * Built when the service object is created, from the external storage root plus a fixed
     * folder; every download writes to this folder under the fixed name below.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MAIN_FILE";
    private String destFileName = "lk.apk";

    private NotificationUtil mNotificationUtil;
    private Retrofit.Builder retrofit;

    /**
     * Last whole percentage shown, so the notification is redrawn only when the value rises.
     */
    private int preProgress = 0;
    /**
     * Notification id handed to NotificationUtil; progress updates and cancellation all use it.
     */
    private int NOTIFY_ID = 1000;//ID不能重复


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Context and notification helper are set on every start; startDownLoadApk and the
        // callbacks rely on mNotificationUtil existing before they run.
        mContext = this;
        mNotificationUtil = new NotificationUtil(mContext, "应用更新", NOTIFY_ID);
        // A restarted service can receive a null intent; that and a missing or empty url both end
        // in an error toast with no download.
        if (intent == null || StringUtil.isEmpty(intent.getStringExtra("url"))) {
            new ToastView(mContext, getResources().getString(R.string.download_error)).show();
        } else {
            String url = intent.getStringExtra("url");
            String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (!StringUtil.isEmpty(baseUrl) && !StringUtil.isEmpty(fileName)) {
                new ToastView(mContext, getResources().getString(R.string.download_start)).show();
                startDownLoadApk(baseUrl, fileName);
            } else {
                new ToastView(mContext, getResources().getString(R.string.download_error)).show();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownLoadApk(String baseUrl, String fileName) {
        initNotification();
        // The builder is kept across starts; baseUrl and client are replaced on each call before
        // build.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }
        HttpService httpService = retrofit
                .baseUrl(baseUrl)
                .client(initOkHttpClient())
                .build()
                .create(HttpService.class);
        Call<ResponseBody> call = httpService.downLoadApkFile(fileName);
        // Each download overwrites the same destination file, whatever the URL's file name.
        call.enqueue(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onSuccess(File file) {
                cancelNotification();
                installApk(file);
            }

            @Override
            public void onLoading(long bytesRead, long contentLength) {
                // Integer percentage, truncated: 5,242,880 of 10,485,760 bytes gives 50.
                updateNotification(bytesRead * 100 / contentLength);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new ToastView(mContext, getResources().getString(R.string.download_error)).show();
                cancelNotification();
            }
        });
    }

    /**
     * Stops this service through an explicit intent naming its own class.
     */
    private void cancelService() {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        stopService(intent);
    }

    /**
     * Launched from a service context, so FLAG_ACTIVITY_NEW_TASK is required to start the
     * installer activity.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.jf.lk.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * Opens the system page where the user lets this package install apps from unknown sources;
     * the action exists only from Android O.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }


    /**
     * Connect timeout is 100,000 ms, that is 100 seconds; read and write timeouts keep OkHttp's
     * defaults.
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        /**设置连接时间*/
        okBuilder.connectTimeout(100000, TimeUnit.MILLISECONDS);
        /**处理FileResponseBody以获得进度*/
        okBuilder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // As a network interceptor, it wraps the body before the callback reads it, so the
                // read passes through FileResponseBody.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new FileResponseBody(originalResponse)).build();
            }
        });
        return okBuilder.build();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    /**
     * Starts the progress notification at 0%, titled with the app name.
     */
    public void initNotification() {
        mNotificationUtil.notifyProgressNotification(mContext.getResources().getString(R.string.app_name), "0%", 0, null);
    }

    /**
     * Example: with preProgress 42, a value of 42 changes nothing and 43 updates both the text and
     * the bar. preProgress is stored even when it is not greater, so a lower value resets the
     * baseline.
     */
    public void updateNotification(long progress) {
        int ptemp = (int) progress;
        if (preProgress < ptemp) {
            //更新通知栏
            mNotificationUtil.getBuilder().setContentText(progress + "%");
            mNotificationUtil.getBuilder().setProgress(100, ptemp, false);
            mNotificationUtil.updateProgress();
        }
        preProgress = ptemp;
    }

    /**
     * Used on both success and failure: it removes the notification and then stops the service.
     */
    public void cancelNotification() {
        mNotificationUtil.cancleNotification();
        cancelService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
