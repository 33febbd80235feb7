/*
 * Swipe-back wrapper: attachToActivity moves the window's content view inside this layout. A touch
 * that starts in the left tenth of the width and moves right by more than the touch slop, and by
 * more than it moves vertically, is intercepted. The content then follows the finger. On release
 * past a third of the width the activity finishes; otherwise the content animates back to 0.
 */
package com.sdk.jf.core.mvp.v.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回：从屏幕左边缘向右拖动页面，超过三分之一宽度松手即关闭 Activity，否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity activity;
    private View content;
    private final int touchSlop;
    private float downX, downY;
    private boolean fromEdge, dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 把 Activity 窗口的内容放进本布局，本布局成为窗口内容 */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is reparented here, so everything inside it moves with the
        // drag.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Example: on a layout 1080 pixels wide, only touches with x below 108 can start a
                // swipe.
                fromEdge = downX < getWidth() / 10f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
        }
        // Returning true diverts the rest of the gesture to onTouchEvent, and the children receive
        // a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When no child takes the down event, claiming it only for edge touches lets the
                // later moves reach this view.
                return fromEdge;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so dragging back past the start point never shifts the content
                // left.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel always springs back, even past the threshold; only a real finger-up can
                // finish the activity.
                if (content.getTranslationX() > getWidth() / 3f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    activity.finish();
                } else {
                    content.animate().translationX(0).start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
