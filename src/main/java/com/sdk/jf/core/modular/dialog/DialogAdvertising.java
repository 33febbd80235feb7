/*
 * Shows one image loaded from the constructor's url and reports a tap on it. initView loads the
 * image through ViewUtil as soon as it finds the view. A tap calls the callback and then dismisses
 * the dialog.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class DialogAdvertising extends BaseDialog {

    private View view;
    private Context context;
    private ImageView iv;
    private String url;
    private OnAdvertisingCallback onAdvertisingCallback;

    /**
     * url is kept only for the load in initView; nothing here reloads it later.
     */
    public DialogAdvertising(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    public void setOnAdvertisingCallback(OnAdvertisingCallback onAdvertisingCallback) {
        this.onAdvertisingCallback = onAdvertisingCallback;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_advertising, null);
        return view;
    }

    @Override
    public void initView() {
        iv = view.findViewById(R.id.iv_advertising);
        ViewUtil.setImageNoScaleType(context,url,iv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The callback is called without a null check, so setOnAdvertisingCallback must be
                // called before the image can be tapped; it runs before dismiss.
                onAdvertisingCallback.click();
                dismiss();
            }
        });
    }

    /**
     * Shows the image; the callback is called only when the image is tapped.
     */
    public void showDialog() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnAdvertisingCallback {
        void click();
    }
}
