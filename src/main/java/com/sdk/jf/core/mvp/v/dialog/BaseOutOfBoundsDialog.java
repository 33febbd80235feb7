/*
 * Dialog that catches touches outside its window, whether they arrive as ACTION_OUTSIDE or as an
 * ACTION_DOWN beyond the decor view's bounds. It sends them to onTouchOutside and consumes them,
 * so the default outside handling never runs; onTouchOutside does nothing unless a subclass
 * overrides it.
 */
package com.sdk.jf.core.mvp.v.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击窗口外部时不自行关闭，而是交给 onTouchOutside 处理。
 */
public abstract class BaseOutOfBoundsDialog extends BaseDialog {

    public BaseOutOfBoundsDialog(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decor = getWindow().getDecorView();
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                || event.getX() > decor.getWidth() || event.getY() > decor.getHeight()));
        if (outside) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** 点击了窗口外部 */
    protected void onTouchOutside() {
    }
}
