/*
 * Shows a dialog whose body is a view supplied by the caller, added into a LinearLayout of the
 * inflated layout. The window size comes from setDispalay and is applied when the view is
 * initialised.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;

public class UniversalDialog extends BaseDialog {
    private View view;
    private Context context;
    private LinearLayout universal_view_gourp;
    private View itemView;
    /**
     * When setDispalay is never called, the -1 defaults are passed to setWindowDispalay unchanged.
     */
    private int window_w = -1, window_h = -1;

    public UniversalDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_universal, null);
        return view;
    }

    @Override
    public void initView() {
        this.setWindowDispalay(window_w, window_h);
        universal_view_gourp = (LinearLayout) view.findViewById(R.id.universal_view_gourp);
        // A view set before initialisation is only stored, so it is attached here.
        if (itemView != null) universal_view_gourp.addView(itemView);
    }

    public void setDispalay(int window_w, int window_h) {
        this.window_w = window_w;
        this.window_h = window_h;
    }

    public void setItemView(View itemView) {
        // After initialisation the new view replaces every existing child. Before initialisation
        // it is only stored for initView to attach.
        if (getIsFinishInit()) {
            universal_view_gourp.removeAllViews();
            universal_view_gourp.addView(itemView);
        }
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
