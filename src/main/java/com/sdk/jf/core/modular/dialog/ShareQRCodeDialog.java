/*
 * Shows a QR code for a URL together with a title. setData stores the title, URL and width for
 * initData to render. When the dialog has already finished initializing, setData also redraws the
 * views at once.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.LK_Utils;

/**
 * 二维码分享Dialog
 */
public class ShareQRCodeDialog extends BaseDialog {
    private View view;
    private Context context;

    private ImageView dialog_qrshare_image;
    private TextView dialog_qrshare_title;

    /**
     * Width passed to LK_Utils.create2QR; it stays 0 until setData is called.
     */
    private int rqWidth = 0;
    private String url = "";
    private String title = "";

    public ShareQRCodeDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_share_qrcode, null);
        return view;
    }

    @Override
    public void initView() {
        dialog_qrshare_image = (ImageView) view.findViewById(R.id.dialog_qrshare_image);
        dialog_qrshare_title = (TextView) view.findViewById(R.id.dialog_qrshare_title);
    }

    @Override
    public void initData() {
        dialog_qrshare_title.setText(title);
        LK_Utils.create2QR(url, rqWidth, dialog_qrshare_image);
    }

    /**
     * Before initialization the values are only stored. After it, a null title or URL skips
     * redrawing that part, but the null is still stored and is used by any later initData.
     */
    public void setData(String title, String url, int width) {
        if (getIsFinishInit()) {
            if (title != null) dialog_qrshare_title.setText(title);

            if (url != null) LK_Utils.create2QR(url, width, dialog_qrshare_image);
        }
        this.url = url;
        this.title = title;
        this.rqWidth = width;
    }

    @Override
    public void initListener() {

    }
}
