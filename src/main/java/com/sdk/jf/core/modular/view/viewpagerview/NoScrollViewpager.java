/*
 * A ViewPager whose swipe paging can be switched off; setPagingEnabled simply passes its flag to
 * the inherited setScrollable.
 */
package com.sdk.jf.core.modular.view.viewpagerview;

import android.content.Context;
import android.util.AttributeSet;

import com.sdk.jf.core.modular.view.LK_ViewPager;

/**
 * 可禁止滑动的ViewPager：setPagingEnabled(false)后只能通过setCurrentItem（如TabLayout）切换页面。
 */
public class NoScrollViewpager extends LK_ViewPager {

    public NoScrollViewpager(Context context) {
        super(context);
    }

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        setScrollable(pagingEnabled);
    }
}
