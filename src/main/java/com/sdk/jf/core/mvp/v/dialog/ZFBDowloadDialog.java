/*
 * Builds the dialog and shows it straight from the constructor: a prompt to install a payment app,
 * using the dialog_save layout and the dialog style. Its three text views are relabelled at
 * runtime. The confirm button dismisses the dialog and opens a fixed download page through
 * LK_Utils.webDowload, the cancel button only dismisses it, and a touch outside also closes it.
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.LK_Utils;

/**
 * 提示安装支付宝的弹框，可跳转下载
 */

public class ZFBDowloadDialog {
    Context mContext;

    public ZFBDowloadDialog(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // The dialog is declared final so that the anonymous click listeners below can capture it
        // and dismiss it.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_save);
        TextView tvSave = (TextView) window.findViewById(R.id.tv_save);
        TextView btnSave = (TextView) window.findViewById(R.id.btn_save);
        TextView btnNoSave = (TextView) window.findViewById(R.id.btn_no_save);
        tvSave.setText("请安装支付宝软件");
        btnSave.setText("去下载");
        btnNoSave.setText("取消");

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LK_Utils.webDowload(mContext, "https://d.alipay.com");
            }
        });

        btnNoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
