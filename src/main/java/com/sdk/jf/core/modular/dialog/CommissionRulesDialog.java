/*
 * Shows the commission rules layout with one close control and reports taps on it to an optional
 * listener. setDialogContentView stores the inflated root that initView searches for the control.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class CommissionRulesDialog extends BaseDialog {

    private View view;
    private Context context;
    private TextView lkHintClose;
    private OnCommissonListenner onCommissonListenner;

    public CommissionRulesDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_commissionrules, null);
        return view;
    }

    @Override
    public void initView() {
        lkHintClose = view.findViewById(R.id.lk_hint_close);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The handler does not dismiss the dialog; closing is left to the confirm listener, and
        // with no listener set a tap does nothing.
        lkHintClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (onCommissonListenner != null) {
                    onCommissonListenner.confirm();
                }
            }
        });
    }

    public void setOnCommissonListenner(OnCommissonListenner onCommissonListenner) {
        this.onCommissonListenner = onCommissonListenner;
    }

    /**
     * Single-method listener told when the close control is tapped.
     */
    public interface OnCommissonListenner {
        void confirm();
    }
}
