/*
 * A sheet anchored to the bottom of the screen that offers taking a photo, picking one from the
 * album, or cancelling. The constructor takes a BaseActivity because both actions are started
 * through LK_Utils with that activity. REQUEST_IMAGE is the request code handed over for the album
 * pick.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 拍照/相册/取消Dialog
 */
public class PhotoSelectDialog extends BaseDialog {
    /**
     * Request code passed to LK_Utils.openPhoto. It is a mutable static, so changing it affects
     * every instance.
     */
    public static int REQUEST_IMAGE = 1;

    private Context context;
    private View view;

    private TextView select_photo_take_picture;
    private TextView select_photo_album;
    private TextView select_photo_cancel;

    /**
     * Only a BaseActivity is accepted, so the casts of context in the click handlers cannot fail.
     */
    public PhotoSelectDialog(BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_select_photo, null);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(1, -1);
        setDialogGravity(Gravity.BOTTOM);

        select_photo_take_picture = (TextView) view.findViewById(R.id.select_photo_take_picture);
        select_photo_album = (TextView) view.findViewById(R.id.select_photo_album);
        select_photo_cancel = (TextView) view.findViewById(R.id.select_photo_cancel);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //拍照
        select_photo_take_picture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                // Dismisses first, then opens the camera, passing a file that LK_Utils.createFile
                // builds from "MAIN_FILE" and "LK_Head.png".
                LK_Utils.showCameraAction((BaseActivity) context, LK_Utils.createFile("MAIN_FILE", "LK_Head.png"));
            }
        });

        select_photo_album.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike the camera action, this one does not dismiss, so the dialog stays
                // showing.
                LK_Utils.openPhoto((BaseActivity) context,REQUEST_IMAGE);
            }
        });

        select_photo_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
