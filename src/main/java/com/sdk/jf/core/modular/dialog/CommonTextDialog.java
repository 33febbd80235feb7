/*
 * Shows a text with a confirm and a cancel button and reports which one was tapped to an optional
 * listener. The constructors store the text and the labels. initView both finds the views and
 * applies those texts, so labels can only be given at construction. Neither button dismisses the
 * dialog; the listener decides what follows onConfirm or onCancel.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;

import mtopsdk.common.util.StringUtils;

public class CommonTextDialog extends BaseDialog {

    private View view;
    private Context mContext;
    private Button mBtnConfirm;
    private TextView tvTextContent;
    private OnConfirmClickListener onConfirmClickListener;
    private String mTextContent;
    /**
     * Default labels kept by the two-argument constructor.
     */
    private String mConfirmStr = "确定";
    private String mCancelStr = "取消";
    private Button mBtnCancel;

    public CommonTextDialog(Context context, String content) {

        super(context);
        this.mContext = context;
        this.mTextContent = content;
    }

    /**
     * leftStr becomes the confirm label and rightStr the cancel label. Passing an empty one keeps
     * the layout's own button text, because initView skips empty strings.
     */
    public CommonTextDialog(Context context, String content, String leftStr, String rightStr) {
        super(context);
        this.mContext = context;
        this.mTextContent = content;
        this.mConfirmStr = leftStr;
        this.mCancelStr = rightStr;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(mContext, R.layout.dialog_common_text, null);
        return view;
    }

    @Override
    public void initView() {
        tvTextContent = (TextView) view.findViewById(R.id.tv_text_content);
        mBtnConfirm = (Button) view.findViewById(R.id.id_dialog_btn_confirm);
        mBtnCancel = (Button) view.findViewById(R.id.id_dialog_btn_cancel);

        // Each setText is guarded by StringUtils.isEmpty, so content reported as empty leaves the
        // layout text untouched.
        if (!StringUtils.isEmpty(mTextContent)) {
            tvTextContent.setText(mTextContent);
        }

        if (!StringUtils.isEmpty(mConfirmStr)) {
            mBtnConfirm.setText(mConfirmStr);
        }

        if (!StringUtils.isEmpty(mCancelStr)) {
            mBtnCancel.setText(mCancelStr);
        }

        // Listeners are attached here rather than in initListener, so they exist as soon as the
        // views are found; with no listener set, taps do nothing.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onConfirmClickListener) {
                    onConfirmClickListener.onConfirm();
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onConfirmClickListener) {
                    onConfirmClickListener.onCancel();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // A back-key or outside cancellation runs this empty listener, so it never reaches
        // OnConfirmClickListener.onCancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * onCancel here means the cancel button, not a dialog cancellation.
     */
    public interface OnConfirmClickListener {
        void onConfirm();
        void onCancel();
    }
}
