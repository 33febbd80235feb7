/*
 * Shows a non-cancelable prompt with the update text and two buttons, cancel and update. Cancel
 * dismisses the dialog and notifies OnUpdataAPP. Update starts DownLoadService with the URL passed
 * in an intent extra. On API 23 and above it first requests storage permission through
 * APKPermission: a grant leads to the same start path, and a rejection asks again. The context
 * must be an Activity.
 */
package com.sdk.jf.core.modular.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.service.DownLoadService;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class UploadDialog extends BaseDialog {

    private TextView uploadContext, upload, uploadCancel;
    private Context context;
    private View view;
    private Activity activity;

    private Intent intent;
    private APKPermission apkPermission;
    private OnUpdataAPP onUpdataAPP;

    private String updata_content;
    private String updata_url;

    public UploadDialog(Context context, String updata_content, String updata_url, OnUpdataAPP onUpdataAPP) {
        super(context);
        this.context = context;
        this.updata_content = updata_content;
        this.updata_url = updata_url;
        this.onUpdataAPP = onUpdataAPP;
        // The context is cast to Activity, so any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_uploadapp, null);
        return view;
    }

    @Override
    public void initView() {
        setCancelable(false);
        uploadContext = (TextView) view.findViewById(R.id.tv_context);
        uploadCancel = (TextView) view.findViewById(R.id.btn_cancel);
        upload = (TextView) view.findViewById(R.id.btn_upload);
    }

    @Override
    public void initData() {
        uploadContext.setText(updata_content);
        apkPermission = new APKPermission();

        // The service intent is built here, so startUpdataService and shopUpdataService do nothing
        // until initData has run.
        setUpdataService();
    }

    @Override
    public void initListener() {
        uploadCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UploadDialog.this.dismiss();
                if (onUpdataAPP != null) {
                    onUpdataAPP.uploadCancel();
                }
            }
        });

        upload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Version M (API 23) introduced runtime permissions. Below it, the service starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermission();
                } else {
                    openService();
                }
            }
        });

        // apkPermission is created in initData, so initData must run before initListener or this
        // line throws NullPointerException.
        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                openService();
            }
        });

        apkPermission.setOnPermissonRejectCallback(new APKPermission.onPermissonRejectCallback() {
            @Override
            public void Rejected() {
                apkPermission.reOpenPermissonAsk(activity, activity.getResources().getString(R.string.to_open_permission));
            }
        });
    }

    /**
     * The listener is notified first, then the download service starts, then the dialog closes.
     */
    private void openService() {
        if (onUpdataAPP != null) {
            onUpdataAPP.upload();
        }
        startUpdataService();
        this.dismiss();
    }


    private void getPermission() {
        //--延时100毫秒后申请存储权限
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is bound to the looper of the thread that created it. The check
                // skips the request when no activity is held.
                if (activity != null) {
                    apkPermission.verifyStoragePermissions(activity);
                }
            }
        }, 100);
    }

    public void startUpdataService() {
        if (intent != null) {
            context.startService(intent);
        }
    }

    public void shopUpdataService() {
        if (intent != null) {
            context.stopService(intent);
        }
    }

    private void setUpdataService() {
        intent = new Intent();
        // The URL goes in under the key "url" and may be null if the constructor received null.
        intent.putExtra("url", updata_url);
        intent.setClass(context, DownLoadService.class);
    }

    public interface OnUpdataAPP {
        void upload();

        void uploadCancel();
    }

}
