/*
 * ScrollView that reports every scroll change to an optional listener. It passes the new vertical
 * offset and a direction label, which comes from comparing that offset with the previous one.
 */
package com.sdk.jf.core.mvp.v.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置和方向的 ScrollView。
 */
public class NiceScrollView extends ScrollView {

    public static final String SCROLL_UP = "scrollup";//内容向上滚（手指上滑）
    public static final String SCROLL_DOWN = "scrolldown";

    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(float scrollY, String type);
    }

    public NiceScrollView(Context context) {
        super(context);
    }

    public NiceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t greater than oldt means the content moved up: oldt 100 and t 140 give SCROLL_UP.
            // Equal offsets, such as a change that is only horizontal, are reported as
            // SCROLL_DOWN.
            onScrollListener.onScroll(t, t > oldt ? SCROLL_UP : SCROLL_DOWN);
        }
    }
}
