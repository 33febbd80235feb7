/*
 * Wraps a platform Dialog that shows an animated loading GIF over a BaseActivity. The constructor
 * builds and configures the dialog once. showDialog, dismissDialog and isShowDialog then only
 * toggle or query that one instance, and showDialog does nothing once the activity is finishing.
 */
package com.sdk.jf.core.modular.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * 加载进度条
 */
public class ProgressDialog {

    private Dialog progressBar;
    private BaseActivity activity;
    private ImageView imageView;

    public ProgressDialog(Context context) {

        // The cast means the context must be a BaseActivity; any other context throws
        // ClassCastException here.
        this.activity = (BaseActivity) context;

        progressBar = new Dialog(context, R.style.loading_dialog);
        setIsCancelOutSide(true);
        Window window = progressBar.getWindow();
        window.setGravity(Gravity.CENTER);
        // The title feature is requested before setContentView, because Android rejects feature
        // requests once content has been set.
        progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.jf_progress);
        imageView = (ImageView) window.findViewById(R.id.lk_progress);
        Glide.with(context).load(R.mipmap.loading_mum).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        progressBar.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示加载条
     */
    public void showDialog() {
        // Avoids attaching a window to an activity that is finishing. It also skips calling show
        // again when the dialog is already visible.
        if (activity == null || activity.isFinishing()) return;
        if (progressBar != null && !progressBar.isShowing()) {
            progressBar.show();
        }
    }

    /**
     * 判断是否显示
     *
     * @return
     */
    public boolean isShowDialog() {
        if (progressBar == null) {
            return false;
        }
        if (progressBar.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 销毁加载条
     */
    public void dismissDialog() {
        if (progressBar == null) return;
        progressBar.dismiss();
    }

    /**
     * 设置是否可以点击外部取消
     *
     * @param cancle
     */
    public void setIsCancelOutSide(boolean cancle) {
        // Controls cancelling with the back key through setCancelable; cancelling on an outside
        // touch is set separately in the constructor.
        if (progressBar != null) {
            progressBar.setCancelable(cancle);
        }
    }
}
