/*
 * Offers to fetch an order again. Tapping either prompt text closes the dialog and notifies an
 * optional OnReGetOrderListener, while the confirm button only closes it. All three views are
 * bound in setDialogContentView, so that must run before initListener. The listener can be set at
 * any time before a tap, because it is read only when a click arrives.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 再取一次
 */
public class OrderSerachReGetDialog extends BaseDialog {
    private View view;
    private Context context;

    private TextView tv_text_left; //左提示语
    private TextView tv_text_right; //右提示语

    private TextView btn_ok;  //确定

    private OnReGetOrderListener mReGetOrderListener;

    /**
     * Callback with no arguments, fired only after the dialog has been dismissed from one of the
     * two prompt texts.
     */
    public interface OnReGetOrderListener {
        void onReGetOrder();
    }

    public OrderSerachReGetDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_order_serach_reget, null);
        tv_text_left = (TextView) view.findViewById(R.id.tv_text_left);
        tv_text_right = (TextView) view.findViewById(R.id.tv_text_right);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8, -1);
        setCancelable(true);
        setStyleAnimtion(R.style.dialog_anim_ios);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_text_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog closes even when no listener is set; the null check turns the tap
                // into a plain close instead of a failure.
                dismiss();
                if (mReGetOrderListener != null)
                    mReGetOrderListener.onReGetOrder();
            }
        });

        tv_text_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (mReGetOrderListener != null) {
                    mReGetOrderListener.onReGetOrder();
                }
            }
        });

        // The confirm button never fires the re-get callback; it only closes the dialog.
        btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Passing null removes the callback, so later taps on the prompt texts only close the dialog.
     */
    public void setReGetOrderListener(OnReGetOrderListener mReGetOrderListener) {
        this.mReGetOrderListener = mReGetOrderListener;
    }
}
