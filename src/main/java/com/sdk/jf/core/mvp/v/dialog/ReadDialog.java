/*
 * Loading dialog whose content is a single ProgressBar with empty init hooks. Touching outside
 * does not dismiss it, and the constructor leaves back-key cancelling at the Dialog default.
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 读条：加载中显示的转圈对话框。
 */
public class ReadDialog extends BaseDialog {

    public ReadDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View setDialogContentView() {
        return new ProgressBar(getContext());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
