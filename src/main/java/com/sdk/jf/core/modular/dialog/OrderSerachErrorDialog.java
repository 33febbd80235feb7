/*
 * Shows a fixed notice about an order and closes when its single button is tapped. The button is
 * looked up while the layout is inflated, so setDialogContentView must run before initListener
 * attaches the click handler.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 异常订单提示
 */
public class OrderSerachErrorDialog extends BaseDialog {

    private View view;
    private Context context;

    private TextView tv_cancel;

    public OrderSerachErrorDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_order_serach_error, null);
        // Bound here rather than in initView because initListener reads this field; if it were
        // still null, setOnClickListener would throw.
        tv_cancel = (TextView) view.findViewById(R.id.btn_wagada);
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
        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
