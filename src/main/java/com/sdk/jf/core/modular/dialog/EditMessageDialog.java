/*
 * A centered dialog with one text field and send and cancel buttons. Send passes the field's
 * current text to the registered OnEditMessageClickListener, and cancel only notifies it; both
 * then dismiss the dialog. setDialogContentView inflates the layout and keeps its root in view.
 * initView and initListener look up and wire the children inside that root, so they depend on that
 * inflation having happened first. setMessageDialogContent prefills the field, and it likewise
 * needs initView to have run.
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

public class EditMessageDialog extends BaseDialog {
    private View view;
    private EditText et_message_et;
    private TextView et_message_send;
    private TextView et_message_cancel;
    private OnEditMessageClickListener onEditMessageClickListener;
    /**
     * Kept only so setDialogContentView can inflate the layout with it.
     */
    private Context context;
    public EditMessageDialog(Context context) {
        super(context);
        this.context=context;
    }

    public void setOnEditMessageClickListener(OnEditMessageClickListener onEditMessageClickListener) {
        this.onEditMessageClickListener = onEditMessageClickListener;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_edit_message, null);
        return view;
    }

    @Override
    public void initView() {
        setDialogGravity(Gravity.CENTER);
        setWindowDispalay(-1,-1);
        et_message_et = (EditText) view.findViewById(R.id.et_message_et);
        et_message_send = (TextView) view.findViewById(R.id.et_message_send);
        et_message_cancel = (TextView) view.findViewById(R.id.et_message_cancel);
    }

    @Override
    public void initData() {
        // Touches outside the window are ignored, so only the two buttons close this dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        et_message_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener is optional: with none set, the tap still dismisses the dialog and
                // the typed text is dropped.
                if(onEditMessageClickListener!=null){
                    onEditMessageClickListener.messageSend(et_message_et.getText().toString());
                }
                EditMessageDialog.this.dismiss();
            }
        });
        et_message_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(onEditMessageClickListener!=null){
                    onEditMessageClickListener.messageCancel();
                }
                EditMessageDialog.this.dismiss();
            }
        });
    }

    /**
     * et_message_et is assigned only in initView, so calling this earlier throws a
     * NullPointerException.
     */
    public void setMessageDialogContent(String rewriteMessage) {
        et_message_et.setText(rewriteMessage);
    }

    public interface OnEditMessageClickListener{
        void messageSend(String content);
        void messageCancel();
    }
}
