/*
 * Shows editable share title and content fields with send and cancel buttons. initView finds the
 * fields in the inflated root, and initData turns off closing on outside touches. initListener
 * makes both buttons report to an optional listener and then dismiss. The setters fill or hide the
 * fields and only work once initView has found them.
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

public class EditBatchShareDialog extends BaseDialog {
    private View view;
    private Context context;
    private EditText et_share_title;
    private EditText  et_web_share_content;
    private TextView et_share_send;
    private TextView et_share_cancel;

    /**
     * Optional; both buttons still dismiss when it is null.
     */
    private OnEditShareClickListener onEditShareClickListener;

    public void setOnEditShareClickListener(OnEditShareClickListener onEditShareClickListener) {
        this.onEditShareClickListener = onEditShareClickListener;
    }

    public EditBatchShareDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_edit_batch_share, null);
        return view;
    }


    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setWindowDispalay(-1, -1);
        et_share_title = view.findViewById(R.id.et_share_title);
        et_web_share_content = view.findViewById(R.id.et_web_share_content);
        et_share_send = view.findViewById(R.id.et_share_send);
        et_share_cancel = view.findViewById(R.id.et_share_cancel);
    }

    @Override
    public void initData() {
        // Outside touches no longer close the dialog, so a stray tap cannot discard the edited
        // text.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {

        et_share_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onEditShareClickListener != null) {
                    // Text is read at tap time, so whatever the user typed over the values from
                    // setShareDialogTitle or setShareDialogContent is what gets sent; dismiss
                    // follows whether or not a listener is set.
                    onEditShareClickListener.ShareNow(et_share_title.getText().toString(), et_web_share_content.getText().toString());
                }
                dismiss();
            }
        });

        et_share_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onEditShareClickListener != null) {
                    onEditShareClickListener.ShareCancel();
                }
                dismiss();
            }
        });

    }

    /**
     * Reads the content field without a null check, so initView must have run first; once the
     * field is hidden, ShareNow still receives its text.
     */
    public void setHideContent(){
        if(et_web_share_content.getVisibility() == View.VISIBLE) {
            et_web_share_content.setVisibility(View.GONE);
        }
    }
    /**
     * With these null checks, calls made before initView do nothing; the text is not kept for
     * later.
     */
    public void setShareDialogTitle(String shareTitle){
        if(et_share_title!=null) {
            et_share_title.setText(shareTitle);
        }
    }

    public void setShareDialogContent(String shareContent){
        if(et_web_share_content!=null) {
            et_web_share_content.setText(shareContent);
        }
    }


    public interface OnEditShareClickListener {
        void ShareNow(String shareTitle, String shareContent);

        void ShareCancel();
    }
}
