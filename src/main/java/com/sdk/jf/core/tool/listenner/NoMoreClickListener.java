/*
 * Works like NoDoubleClickListener with a 3000 ms window, but a rejected click calls onToastClick
 * instead of being silently dropped.
 */
package com.sdk.jf.core.tool.listenner;

import android.view.View;

/**
 * 耗时操作（如生成海报）用的防连点：距上次有效点击不足 3 秒的点击不执行，改为回调 onToastClick（提示正在处理）
 */
public abstract class NoMoreClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime. Taps at 0, 2000 and 3500 ms therefore run,
        // toast, then run again.
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoMoreClick(v);
        } else {
            onToastClick();
        }
    }

    public abstract void onNoMoreClick(View v);

    public abstract void onToastClick();
}
