/*
 * Base class for dialogs that have no title bar and a transparent window background. Subclasses
 * supply the content view and three init hooks, which onCreate runs in a fixed order and then
 * marks as done through isFinishInit. The remaining helpers size the window as a share of the
 * screen and set its gravity and its animations.
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：第一次 show 时依次 setDialogContentView、initView、initData、initListener，
 * 所以调用方可以在构造之后、显示之前先做配置。
 */
public abstract class BaseDialog extends Dialog {

    private boolean isFinishInit = false;

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content is set, which is why it is called in
        // the constructor and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View setDialogContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setDialogContentView());
        initView();
        initData();
        initListener();
        isFinishInit = true;
    }

    /** 四步初始化是否已完成 */
    public boolean getIsFinishInit() {
        return isFinishInit;
    }

    /**
     * 窗口宽高占屏幕的比例，如 0.8；不大于 0 的一边保持原样（包裹内容）。
     */
    public void setWindowDispalay(double width, double height) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: on a 1080-pixel-wide screen a width of 0.8 gives 864 pixels, and the int cast
        // drops any fraction.
        if (width > 0) params.width = (int) (metrics.widthPixels * width);
        if (height > 0) params.height = (int) (metrics.heightPixels * height);
        getWindow().setAttributes(params);
    }

    public void setDialogGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** 进出动画 */
    public void setStyleAnimtion(int style) {
        getWindow().setWindowAnimations(style);
    }
}
