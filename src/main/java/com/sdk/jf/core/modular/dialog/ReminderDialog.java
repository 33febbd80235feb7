/*
 * Asks the user to confirm or cancel, showing a title and an optional content line, and reports
 * the choice through OnReminderListener. The constructor stores the strings, and initData writes
 * them. initView binds the buttons using the view inflated by setDialogContentView. Either button
 * closes the dialog before calling the listener.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.file.StringUtil;

/**
 * 提醒Dialog
 */
public class ReminderDialog extends BaseDialog {
    private Context context;
    private View view;

    private TextView confirm;
    private TextView cancel;
    private TextView tv_title;
    private TextView tv_content;

    /**
     * A null constructor argument leaves these defaults in place, so initData keeps the layout's
     * own texts.
     */
    private String title = "";
    private String content = "";

    private OnReminderListener onReminderListener;

    public ReminderDialog(Context context, String notice) {
        super(context);
        this.context = context;
        if (notice != null) {
            this.title = notice;
        }
    }

    public ReminderDialog(Context context, String notice, String area) {
        super(context);
        this.context = context;
        if (notice != null) {
            this.title = notice;
        }
        if (area != null) {
            this.content = area;
        }
    }

    /**
     * 回调
     */
    public interface OnReminderListener {
        void confirm();

        void cancel();
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_reminder, null);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8, -1);
        confirm = (TextView) view.findViewById(R.id.tv_ok);
        cancel = (TextView) view.findViewById(R.id.tv_no);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        if (!StringUtil.isEmpty(title))
            tv_title.setText(title);
        // The content row is made visible only when content was given; the one-argument
        // constructor never sets content.
        if (!StringUtil.isEmpty(content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
    }

    @Override
    public void initListener() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling the callback; with no listener set, the tap only closes
                // the dialog.
                dismiss();
                if (onReminderListener != null)
                    onReminderListener.confirm();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onReminderListener != null) {
                    onReminderListener.cancel();
                }
            }
        });
    }

    /**
     * Writes to the button directly, so it only works after initView has bound the views. Earlier
     * calls do nothing and are not stored for later.
     */
    public void setCancelText(String cancel) {
        if (this.cancel != null)
            this.cancel.setText(cancel);
    }

    /**
     * Follows the same rule as setCancelText: it has no effect before initView has run.
     */
    public void setConfirmText(String confrim) {
        if (this.confirm != null)
            this.confirm.setText(confrim);
    }

    /**
     * Can be set at any time before a tap; passing null removes the callback.
     */
    public void setOnReminderListener(OnReminderListener onReminderListener) {
        this.onReminderListener = onReminderListener;
    }
}
