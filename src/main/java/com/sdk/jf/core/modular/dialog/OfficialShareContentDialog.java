/*
 * Lets the user edit a title and body before sharing, and reports both texts to an
 * OnOfficialWebShareListenner whichever button is pressed. Title and content start as empty
 * strings and stay non-null, because the constructor and setters ignore null. initData is the only
 * step that copies them into the two EditTexts, so the setters change what is shown only if called
 * before it runs. Confirm and cancel both pass the current field texts rather than the stored
 * values, and both dismiss afterwards.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 公众号分享可编辑内容
 */
public class OfficialShareContentDialog extends BaseDialog {
    private View view;
    private EditText etTitle, etConent;
    private TextView tvEnter, tvCancel;
    private String title = "", content = "";
    private OnOfficialWebShareListenner onOfficialWebShareListenner;
    private Context context;

    public OfficialShareContentDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        if (title != null) {
            this.title = title;
        }
        if (content != null) {
            this.content = content;
        }
    }

    public OfficialShareContentDialog(Context context) {
        // Equivalent to passing empty title and content.
        this(context, "", "");
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    public void setContent(String content) {
        if (content != null) {
            this.content = content;
        }
    }

    public void setOnOfficialWebShareListenner(OnOfficialWebShareListenner onOfficialWebShareListenner) {
        this.onOfficialWebShareListenner = onOfficialWebShareListenner;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_web_share_content, null);
        return view;
    }

    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setWindowDispalay(0.7, -1);
        etTitle = (EditText) view.findViewById(R.id.et_web_share_title);
        etConent = (EditText) view.findViewById(R.id.et_web_share_content);
        tvEnter = (TextView) view.findViewById(R.id.tv_web_share_enter);
        tvCancel = (TextView) view.findViewById(R.id.tv_web_share_cancel);
    }

    @Override
    public void initData() {
        etTitle.setText(title);
        etConent.setText(content);
    }

    @Override
    public void initListener() {
        tvEnter.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                if (onOfficialWebShareListenner != null) {
                    onOfficialWebShareListenner.confrim(etTitle.getText().toString(), etConent.getText().toString());
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onOfficialWebShareListenner != null) {
                    // Cancel also receives whatever the user typed, not the original values.
                    onOfficialWebShareListenner.cancel(etTitle.getText().toString(), etConent.getText().toString());

                }
                dismiss();
            }
        });
    }

    public interface OnOfficialWebShareListenner {
        void confrim(String title, String content);

        void cancel(String title, String content);
    }
}
