/*
 * Shows a centered prompt asking the user to install the Taobao app. The dialog is built and shown
 * entirely inside the constructor, so creating an instance is all a caller does. The confirm
 * button closes it and passes a fixed download address to LK_Utils.webDowload. The cancel button
 * or a touch outside only closes it.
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
 * 提示安装淘宝的弹框，可跳转下载
 */

public class TaoBaoDowloadDialog {
    Context mContext;

    public TaoBaoDowloadDialog(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // Reuses the save-confirmation layout and relabels its three text views, so that layout
        // must contain tv_save, btn_save and btn_no_save.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_save);
        TextView tvSave = (TextView) window.findViewById(R.id.tv_save);
        TextView btnSave = (TextView) window.findViewById(R.id.btn_save);
        TextView btnNoSave = (TextView) window.findViewById(R.id.btn_no_save);
        tvSave.setText("请安装淘宝软件");
        btnSave.setText("去下载");
        btnNoSave.setText("取消");


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then starts the download with the context captured at
                // construction.
                dialog.dismiss();
                LK_Utils.webDowload(mContext,"http://dl.app.sogou.com/appdown/5DC3265AE1F1D06CB0185D56967ACF14/-161205934/102239/1574501111");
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
