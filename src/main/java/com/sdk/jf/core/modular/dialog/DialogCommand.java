/*
 * Shows a message between two buttons and forwards each button tap to a listener. The
 * four-argument constructor stores the message and both labels. initView finds the views in the
 * inflated root, and initData copies the stored texts into them. Neither button dismisses the
 * dialog.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class DialogCommand extends BaseDialog {

    private View view;
    private Context context;
    private OnDialogCommandListenter listenter;
    private TextView tvDialogCommandContent;
    private TextView tvCancel;
    private TextView tvEnter;
    private String textLeft;
    private String textRight;
    private String textContent;

    public DialogCommand(Context context, String textContent, String textLeft, String textRight) {
        super(context);
        this.context = context;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.textContent = textContent;
    }

    public void setOnDialogCommandListenter(OnDialogCommandListenter listenter) {
        this.listenter = listenter;
    }

    /**
     * Leaves the message and both labels null; initData still passes them to setText.
     */
    public DialogCommand(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_command, null);
        return view;
    }

    @Override
    public void initView() {
        tvDialogCommandContent=(TextView) view.findViewById(R.id.tv_dialog_command_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_dialog_command_left);
        tvEnter = (TextView) view.findViewById(R.id.tv_dialog_command_right);
    }

    @Override
    public void initData() {
        tvCancel.setText(textLeft);
        tvEnter.setText(textRight);
        tvDialogCommandContent.setText(textContent);
    }

    @Override
    public void initListener() {

        // Both handlers call the listener with no null check, so setOnDialogCommandListenter must
        // be called before either button can be tapped.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listenter. leftClick();
            }
        });
        tvEnter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listenter.rightClick();
            }
        });

    }

    /**
     * leftClick belongs to the left view held in tvCancel, and rightClick to the right view held
     * in tvEnter.
     */
    public interface OnDialogCommandListenter{
        void leftClick();
        void rightClick();
        }

    }
