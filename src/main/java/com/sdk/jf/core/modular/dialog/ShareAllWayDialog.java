/*
 * Builds and immediately shows a bottom share sheet with six entries. Each entry closes the sheet
 * and calls the matching method of OnVideoShareCallBack, leaving the sharing itself to that
 * callback. The class also implements UMShareListener so it can be passed to the Umeng share API.
 * A start event shows a platform progress dialog; a result, error or cancel event closes both that
 * progress dialog and the sheet, and a result for three targets also shows a success toast.
 * Everything runs from the constructor through init, so creating an instance is what displays the
 * sheet.
 */
package com.sdk.jf.core.modular.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 全分享
 */
public class ShareAllWayDialog implements UMShareListener {

    private Context context;
    private Dialog dialog;
    private android.app.ProgressDialog progressDialog;
    /**
     * Must not be null: the click handlers call it without a check, so a null callback throws on
     * the first tap.
     */
    private OnVideoShareCallBack callBack;

    public ShareAllWayDialog(Context context, OnVideoShareCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        init();
    }

    /**
     * 全分享接口回调
     */
    public interface OnVideoShareCallBack {
        void shareWechat();

        void shareQQ();

        void shareCof();

        void shareSina();

        void shareSpace();

        void shareCopy();

        void shareFace();
    }


    private void init() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The default display width, used to stretch the sheet across the full screen width.
            int displayWidth = window.getWindowManager().getDefaultDisplay().getWidth();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置window无标题
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.dialog_all_way); // 设置window内容
            window.setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Shown only from onStart; dissmiss closes it together with the sheet.
        progressDialog = new android.app.ProgressDialog(context);

        LinearLayout wechat = (LinearLayout) window.findViewById(R.id.ll_video_share_wechat);
        LinearLayout qq = (LinearLayout) window.findViewById(R.id.ll_video_share_qq);
        LinearLayout cof = (LinearLayout) window.findViewById(R.id.ll_video_share_cof);
        LinearLayout space = (LinearLayout) window.findViewById(R.id.ll_video_share_space);
        LinearLayout sina = (LinearLayout) window.findViewById(R.id.ll_video_share_sina);
        LinearLayout copy = (LinearLayout) window.findViewById(R.id.ll_video_share_copy);

        // Each entry dismisses first and then calls the callback, so the sheet is gone before the
        // callback runs.
        wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareWechat();
            }
        });
        qq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareQQ();
            }
        });
        cof.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareCof();
            }
        });
        space.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareSpace();
            }
        });
        sina.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareSina();
            }
        });
        copy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmiss();
                callBack.shareCopy();
            }
        });
        dialog.show();
    }

    /**
     * Dismissing a dialog that is not showing has no effect, so every share event can call this
     * without checking state first.
     */
    private void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        progressDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dissmiss();
        // Compares enum names. Only WEIXIN_CIRCLE, QZONE and SINA results show the "分享成功" toast;
        // any other target just closes.
        if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ToastView(context, "分享成功").show();
        } else if (share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ToastView(context, "分享成功").show();
        } else if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
            new ToastView(context, "分享成功").show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Only closes the windows; no message is shown and the throwable is not inspected.
        dissmiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dissmiss();
    }
}
