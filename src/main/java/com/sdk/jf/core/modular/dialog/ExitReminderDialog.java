/*
 * Shows a confirm/cancel prompt with a text message and forwards each button tap to an
 * OnExiTeminderListenner. The message is held in content, which starts as an empty string and
 * never becomes null, because the constructor and setContent both ignore a null argument. initView
 * finds the widgets inside the view inflated by setDialogContentView, and initData copies content
 * into the message text. Neither button handler dismisses the dialog.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class ExitReminderDialog extends BaseDialog {
    private View view;
    private Button cancle;
    private Button confirm;
    private TextView exireminder_content;
    private OnExiTeminderListenner onExiTeminderListenner;
    private String content="";
    private Context context;
    public ExitReminderDialog(Context context, String content) {
        super(context);
        this.context=context;
        if(content!=null){
            this.content=content;
        }

    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_exireminder, null);
        return view;
    }

    /**
     * Writes straight into exireminder_content, so it must be called after initView. A null
     * argument keeps the old text and simply displays it again.
     */
    public void setContent(String content) {
        if(content!=null){
            this.content = content;
        }
        exireminder_content.setText(this.content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8,0.3);
        cancle= (Button) view.findViewById(R.id.exireminder_cancle);
        confirm= (Button) view.findViewById(R.id.exireminder_confirm);
        exireminder_content= (TextView) view.findViewById(R.id.exireminder_content);

    }

    @Override
    public void initData() {
           exireminder_content.setText(content);
    }

    @Override
    public void initListener() {
           // There is no dismiss here or in the confirm handler. With no listener set, a tap on
           // either button does nothing.
           cancle.setOnClickListener(new NoDoubleClickListener() {
               @Override
               public void onNoDoubleClick(View view) {
                   if(onExiTeminderListenner!=null){
                       onExiTeminderListenner.cancle();
                   }

               }
           });
         confirm.setOnClickListener(new NoDoubleClickListener() {
             @Override
             public void onNoDoubleClick(View view) {
                 if(onExiTeminderListenner!=null){
                     onExiTeminderListenner.confirm();
                 }
             }
         });
    }

    public interface OnExiTeminderListenner{
        void cancle();
        void confirm();
    }

    public void setOnExiTeminderListenner(OnExiTeminderListenner onExiTeminderListenner) {
        this.onExiTeminderListenner = onExiTeminderListenner;
    }
}
