/*
 * A linear layout manager with the same capped-duration smooth scroller as the grid variant.
 * smoothScrollToPosition creates the scroller, sets its target and starts it, and
 * calculateTimeForScrolling is the only override that changes the base behaviour.
 */
package com.sdk.jf.core.manage;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.sdk.jf.core.tool.log.LogUtil;

public class FastLinearScrollManager extends LinearLayoutManager {


    public FastLinearScrollManager(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Direction and per-pixel speed are passed through unchanged, so only the duration
            // differs from the library default.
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
                // The distance is clamped, not the result, so the base rounding still applies. A
                // distance at or below 2000 pixels is timed exactly as by default, and a longer
                // one never takes more than a 2000-pixel scroll.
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
