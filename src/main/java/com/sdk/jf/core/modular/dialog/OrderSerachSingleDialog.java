/*
 * Shows one order's id, time and reward, using strings supplied before display. The setters only
 * store values. initView binds the views from the layout returned by setDialogContentView, and
 * initData copies each non-empty value into its view. Values must therefore be set before initData
 * runs to appear. A null or empty value leaves that view's layout text and visibility as they
 * were.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 订单查询单弹回弹框
 */
public class OrderSerachSingleDialog extends BaseDialog {
    /**
     * Title override; when it is empty, initData leaves the layout's own title in place.
     */
    private String titleStr;
    private String contentStr;
    private String cancelStr;

    private TextView tv_title;
    private TextView tv_order_id;
    private TextView tv_order_time;
    private TextView tv_order_give;
    private TextView tv_cancel;

    private View view;
    private Context context;

    private String orderId;
    private String orderTime;
    private String orderGive;

    public OrderSerachSingleDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderGive(String orderGive) {
        this.orderGive = orderGive;
    }

    public void setCancel(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_order_single_serach, null);
        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.8, -1);
        setCancelable(true);
        setStyleAnimtion(R.style.dialog_anim_ios);
        // Views are looked up here, so setDialogContentView must already have assigned view, or
        // these calls fail.
        tv_title = (TextView) view.findViewById(R.id.title);
        tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        tv_order_give = (TextView) view.findViewById(R.id.tv_order_give);
        tv_cancel = (TextView) view.findViewById(R.id.btn_wagada);
    }

    @Override
    public void initData() {
        if (!StringUtil.isEmpty(titleStr))
            tv_title.setText(titleStr);
        if (!StringUtil.isEmpty(orderId)) {
            // The id and time rows are switched to visible only when a value exists; with no value
            // they keep the visibility set in the layout.
            tv_order_id.setVisibility(View.VISIBLE);
            // For example, orderId "123" is shown as "订单号: 123".
            tv_order_id.setText("订单号: " + orderId);
        }
        if (!StringUtil.isEmpty(orderTime)) {
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_time.setText("时间: " + orderTime);
        }
        // The reward row changes its text but never its visibility; for example, "5" becomes
        // "填单奖励: ¥5".
        if (!StringUtil.isEmpty(orderGive))
            tv_order_give.setText("填单奖励: ¥" + orderGive);
        if (!StringUtil.isEmpty(cancelStr))
            tv_cancel.setText(cancelStr);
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
