/*
 * A grid layout manager whose smooth scrolling caps how long long scrolls take.
 * smoothScrollToPosition builds a LinearSmoothScroller, sets its target and passes it to
 * startSmoothScroll. The scroller then calls calculateTimeForScrolling for each leg, which clamps
 * the distance before the base timing applies.
 */
package com.sdk.jf.core.manage;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.sdk.jf.core.tool.log.LogUtil;

public class FastGridSrcollManager extends GridLayoutManager {

    public FastGridSrcollManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FastGridSrcollManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Takes layout attributes, so this manager can be created from XML attributes as well as in
     * code.
     */
    public FastGridSrcollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Distances above 2000 pixels are timed as 2000. With the default 25 ms per inch
                // at 160 dpi, 2000 px takes ceil(312.5) = 313 ms, and a 10000 px jump also takes
                // 313 ms instead of 1563.
                if (dx > 2000) {
                    dx = 2000;
                }
                int finaltime = super.calculateTimeForScrolling(dx);
                LogUtil.d(finaltime + "打印时间看下");
                return finaltime;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
