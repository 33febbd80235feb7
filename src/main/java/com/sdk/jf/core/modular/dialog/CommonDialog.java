/*
 * Shows a title, a message and one button that closes the dialog. The setters keep their texts in
 * fields, and initData copies them into the views, so setTitle and setCancel only take effect if
 * they are called before initData runs. setContent also writes straight into the view once
 * initView has found it.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class CommonDialog extends BaseDialog {

    private View view;
    private Context context;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private String titleStr;
    private String contentStr;
    private String cancelStr;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }


    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * The null check lets this run before initView; the stored string is then applied by initData.
     */
    public void setContent(String contentStr) {
        this.contentStr = contentStr;
        if (tv_content != null) {
            tv_content.setText(contentStr);
        }
    }

    public void setCancel(String cancelStr) {
        this.cancelStr = cancelStr;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_common, null);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8, -1.0);
        // Lets the back key cancel the dialog.
        setCancelable(true);
        setStyleAnimtion(R.style.dialog_anim_ios);
        tv_title = (TextView) view.findViewById(R.id.title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_cancel = (TextView) view.findViewById(R.id.btn_wagada);
    }

    @Override
    public void initData() {
        tv_title.setText(titleStr);
        tv_content.setText(contentStr);
        tv_cancel.setText(cancelStr);
    }

    @Override
    public void initListener() {
        // The button only dismisses; no callback reports the tap.
        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

    }
}
