/*
 * Shows the about-us screen: app name and version, a version-update entry, cache clearing,
 * feedback, the privacy agreement and logout. initView inflates the layout and binds the views.
 * initData sets the title and compares the local version number with the newest one stored in
 * preferences. initListenner wires the clicks. An update runs as a chain: a server version check,
 * a confirm dialog, a storage-permission request on API 23 and up, then DownLoadService started
 * with the saved download URL. Logout clears sessions, push, user data and stored config on a
 * worker thread, then opens the login screen.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jf.lk.R;
import com.sdk.jf.core.bean.VcheckBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.dialog.ReminderDialog;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.manage.AdDataManage;
import com.sdk.jf.core.mvp.manage.VcheckDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.service.DownLoadService;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.DataCleanManager;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

/**
 * 描述：关于
 */
public class AboutActivity extends BaseActivity{
    private View view;
    private Context context;
    private SharedPreferencesUtil mVersionSPUtil;
    private ProgressDialog progressBar;
    private RelativeLayout rv_about_clearcache;//清理缓存
    private RelativeLayout rv_about_privacy_protocol;//隐私政策
    private RelativeLayout rv_user_feedback;//用户反馈
    private RelativeLayout rv_about_version_update;//版本更新
    private TextView tv_setting_version_number;//版本号
    private TextView tv_setting_version;//是否版本更新
    private TextView tv_appname_version;//应用名称及版本
    private TextView tv_exit_login;//退出登录
    /**
     * Numeric forms of the installed version name and of the newest version name kept in the
     * "newest_version_name" preferences; the update row only contacts the server when the local
     * number is lower.
     */
    private int newestVersionCode;
    private int localVersionCode;
    /**
     * Kept after openService so onDestroy can stop the same download service it started.
     */
    private Intent versionIntent;
    private ReminderDialog versionUpDialog;
    /**
     * Download URL saved when the update dialog is confirmed; openService reads it, possibly
     * later, after the permission round-trip has finished.
     */
    private String updataUrl;
    private APKPermission apkPermission;
    private ReminderDialog exitLoginDialog;
    private UserUtil UserUtil;
    /**
     * The two app folders under the SD card path; both cache cleaning and the full data wipe on
     * logout receive this same pair.
     */
    private String path[] = {LK_Utils.getSDPath() + File.separator + "MAIN_FILE", LK_Utils.getSDPath() + File.separator + "MAIN_FILE_Posters"};

    private HttpService mHttpService;
    @Override
    public View initView() {
        // Assigned before anything else because initData, the listeners and the dialogs all use
        // this field rather than this.
        context = this;
        view = View.inflate(context, R.layout.activity_about, null);
        UserUtil=new UserUtil(context);
        tv_appname_version = view.findViewById(R.id.tv_appname_version);
        rv_user_feedback = view.findViewById(R.id.rv_user_feedback);
        rv_about_clearcache = view.findViewById(R.id.rv_about_clearcache);
        rv_about_privacy_protocol = view.findViewById(R.id.rv_about_privacy_protocol);
        rv_about_version_update = view.findViewById(R.id.rv_about_version_update);
        tv_setting_version_number = view.findViewById(R.id.tv_setting_version_number);
        tv_setting_version = view.findViewById(R.id.tv_setting_version);
        tv_exit_login = view.findViewById(R.id.tv_exit_login);
        progressBar = new ProgressDialog(this);
        mHttpService= NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        apkPermission = new APKPermission();
        // A non-empty "title" extra overrides the default about-us page title; a missing bundle or
        // empty title keeps the default.
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.about_about_us_page) : title);
        String versionName = LK_Utils.getVersion(this);
        mVersionSPUtil = new SharedPreferencesUtil(context, "newest_version_name");//版本更新
        // Both version names go through LK_Utils.getNumber before parsing, so they are compared as
        // whole numbers rather than as text, where "10" would sort before "9".
        localVersionCode = Integer.parseInt(LK_Utils.getNumber(versionName));
        newestVersionCode = Integer.parseInt(LK_Utils.getNumber(mVersionSPUtil.getString("newest_version_number")));
        // An equal or higher local number shows the no-update text; only a strictly lower one
        // advertises an update, matching the check in the update row's click handler.
        if (localVersionCode >= newestVersionCode){
            tv_setting_version.setText(getString(R.string.version_number_noupdate));
        }else {
            tv_setting_version.setText(getString(R.string.version_number_update));
        }
        tv_setting_version_number.setText(getString(R.string.version_number) + " " + versionName);
        tv_appname_version.setText(getString(R.string.app_name) + " " + versionName);
    }

    @Override
    public void initListenner() {
        rv_about_clearcache.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEvent(context, "AG3");
                // The progress dialog is shown and dismissed inside the same handler, around
                // synchronous cleaning done on the UI thread.
                progressBar.showDialog();
                DataCleanManager.cleanCacheData(context, path);
                // Besides the two folders, the whole "config" preferences file is emptied, the
                // same file the logout flow clears.
                new SharedPreferencesUtil(context, "config").clear();
                new ToastView(context, getResources().getString(R.string.about_clear_succeed)).show();
                progressBar.dismissDialog();
            }
        });

        rv_user_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(AboutActivity.this, FeedBackActivity.class);
                // Type "1" with an empty goodsId opens feedback that is not tied to any goods
                // item.
                intent.putExtra("type", "1");
                intent.putExtra("goodsId", "");
                startActivity(intent);
            }
        });

        rv_about_privacy_protocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEvent(context, "AG4");
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_dynamic_title", false);
                bundle.putString("title",getResources().getString(R.string.agreement_clause_page));
                bundle.putString("url", Constant.USER_AGREEMENT);
                ActivityUtil.goToActivity(AboutActivity.this, WebViewActivity.class, bundle);
            }
        });

        tv_exit_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                    showExitLoginDialog();
            }
        });

        rv_about_version_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The event is logged on every click. The server check runs only when initData
                // found a newer stored version; otherwise the click does nothing more.
                UMengEvent.onEventRole(context, "AG5");
                if (localVersionCode < newestVersionCode){
                    checkVersionUpdate();
                }
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View imageView) {
                ActivityUtil.finish(AboutActivity.this);
            }

            @Override
            public void rightImageClick(View imageView) {
            }
        });

        // When APKPermission reports that the permission is granted, the pending download starts
        // with the URL saved in updataUrl.
        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                openService();
            }
        });

    }
    /**
     * Asks the server for the latest version, sending the user's token. Only an "OK" result where
     * both version names are non-empty is used. The numbers are compared again from the live
     * response, and the dialog opens only if the server's number is strictly greater. Failures are
     * left without any message.
     */
    private void checkVersionUpdate(){
        VcheckBean vcheckBean = new VcheckBean();
        vcheckBean.token = new UserUtil(context).getToken();
        vcheckBean.partnerId = "888";
        VcheckDataManage.getVcheckDataManage().obtainVcheckDatasNet((BaseActivity) context, vcheckBean, new VcheckDataManage.OnVcheckDataListenner() {
            @Override
            public void vcheckDataNetSussess(VcheckBean mData) {
                if("OK".equals(mData.getResult())) {
                    String versionName = LK_Utils.getVersion(AboutActivity.this);
                    if(!StringUtil.isEmpty(mData.getLastest()) && !StringUtil.isEmpty(versionName)){
                        int versionCode = Integer.parseInt(LK_Utils.getNumber(versionName));
                        int newVersionCode = Integer.parseInt(LK_Utils.getNumber(mData.getLastest()));
                        if(newVersionCode > versionCode){
                            showVersionUpDialog(mData.getDownload());
                        }

                    }
                }
            }

        @Override
            public void vcheckDataNetFail(VcheckBean mData, String errMsg) {
            }
        });
    }

    private void showVersionUpDialog(final String downloadUrl) {
        // An empty download URL returns early, so no dialog appears and nothing can start a
        // download.
        if (StringUtil.isEmpty(downloadUrl)) return;
        // The dialog is built once and reused. Its button texts and listener are set again on
        // every show, so each call's listener holds that call's URL.
        if (versionUpDialog == null) {
            versionUpDialog = new ReminderDialog(context,getString(R.string.dialog_prompt),getString(R.string.version_update_str));
        }

        versionUpDialog.show();
        versionUpDialog.setCancelText(getString(R.string.immediately_version_not_update_str));
        versionUpDialog.setConfirmText(getString(R.string.immediately_version_update_str));

        versionUpDialog.setOnReminderListener(new ReminderDialog.OnReminderListener() {
            @Override
            public void confirm() {
                updataUrl = downloadUrl;
                // Runtime permissions exist only from API 23. Below that the download starts at
                // once; from 23 up it waits for the storage permission.
                if (Build.VERSION.SDK_INT >= 23) {
                    getPermission();
                } else {
                    openService();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }
    private void getPermission() {
        // The storage-permission request is posted 100 ms later on the current thread's looper
        // rather than made inside the dialog callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                apkPermission.verifyStoragePermissions(AboutActivity.this);

            }
        }, 100);
    }

    // 启动服务
    private void openService() {
        // The URL travels to DownLoadService as the "url" extra. The Intent is kept so onDestroy
        // can stop this same service.
        versionIntent = new Intent();
        versionIntent.putExtra("url", updataUrl);
        versionIntent.setClass(context, DownLoadService.class);
        startService(versionIntent);
    }
    /**
     * 请求权限返回值处理
     *
     * @param requestCode  权限请求码
     * @param permissions  权限类型
     * @param grantResults 返回码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. Write access is re-read from the system instead of from
        // grantResults. A refusal calls reOpenPermissonAsk with the to-open-permission message.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                openService();
            } else {
                apkPermission.reOpenPermissonAsk(this, getResources().getString(R.string.to_open_permission));
            }
        }
    }

    private void showExitLoginDialog() {
        // Same create-once, reconfigure-on-each-show pattern as the update dialog.
        if (exitLoginDialog == null) {
            exitLoginDialog = new ReminderDialog(context, getString(R.string.dialog_prompt), getString(R.string.exit_confirm_login_str));
        }

        exitLoginDialog.show();
        exitLoginDialog.setCancelText(getString(R.string.click_error_str));
        exitLoginDialog.setConfirmText(getString(R.string.confirm_exit_login_str));
        exitLoginDialog.setOnReminderListener(new ReminderDialog.OnReminderListener() {

            @Override
            public void confirm() {
                // The logout steps run in order on a new thread. It logs out of IM, wipes both app
                // folders and app data, clears the push alias and stops push, and clears user info
                // and the "config" preferences. It then closes all activities through AppManager,
                // revokes the WeChat authorization, opens LoginActivity and clears the Taobao
                // login and cached ads.
                new Thread(new Runnable() {
                    public void run() {
                    OpenIM.loginOut();
                    DataCleanManager.cleanApplicationData(context, path);
                    // An empty alias clears this device's push alias before stopPush turns push
                    // delivery off.
                    JPushInterface.setAliasAndTags(context, "", null, null);
                    JPushInterface.stopPush(context);
                    new UserUtil(context).clearUserInfo();
                    new SharedPreferencesUtil(context, "config").clear();
                    MobclickAgent.onKillProcess(context);
                    AppManager.getAppManager().AppExit();
                    UMShareAPI.get(AboutActivity.this).deleteOauth(AboutActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }
                            @Override
                            public void onComplete(final SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                // The toast is routed through runOnUiThread because the
                                // surrounding code runs on the worker thread started above.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (share_media== SHARE_MEDIA.WEIXIN){
                                            new ToastView(context, "退出成功").show();
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            }
                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    new AlibcTradeUtil().loginOut(AboutActivity.this);
                    UMengEvent.onEvent(context, "A4");
                    AdDataManage.getAdDataManage().clearAdLocalManage(AboutActivity.this);
                    }
                }).start();

            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (versionIntent != null) {
            stopService(versionIntent);
        }
    }
}
