/*
 * Shows a team-upgrade message with a title, a body and a close button, all filled from strings
 * passed to the setters. initView binds the three views from the layout inflated in
 * setDialogContentView. initData writes the stored texts into them, and the close button dismisses
 * the dialog.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 团队升级显示
 */
public class PartnerLevelDialog extends BaseDialog {

    private String titleStr;
    private String contentStr;
    private String cancelStr;

    private TextView title;
    private TextView content;
    private TextView cancel;

    private View view;
    private Context context;

    public PartnerLevelDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setContent(String content) {
        this.contentStr = content;
    }

    public void setCancel(String cancel) {
        this.cancelStr = cancel;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_partner_level, null);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8, -1);
        setCancelable(true);
        setStyleAnimtion(R.style.dialog_anim_ios);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.tv_content);
        cancel = (TextView) view.findViewById(R.id.btn_wagada);
    }

    /**
     * The texts are written without any emptiness check. A setter that was never called leaves
     * null, which a TextView shows as empty and which replaces the layout's own text. The setters
     * must therefore run before initData.
     */
    @Override
    public void initData() {
        title.setText(titleStr);
        content.setText(contentStr);
        cancel.setText(cancelStr);
    }

    @Override
    public void initListener() {
        cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
