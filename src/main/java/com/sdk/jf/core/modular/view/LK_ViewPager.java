/*
 * When scrollable is false both touch hooks return false without calling ViewPager's handlers, so
 * swipes neither change pages nor are taken from child views, while setCurrentItem still switches
 * pages.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手指滑动的ViewPager：setScrollable(false)后只能通过setCurrentItem切换页面。
 */
public class LK_ViewPager extends ViewPager {
    private boolean scrollable = true;

    public LK_ViewPager(Context context) {
        super(context);
    }

    public LK_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips ViewPager's own handling entirely when scrolling is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
