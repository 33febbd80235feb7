/*
 * setViewPager reads the page count once and registers a page listener that records the selected
 * index and redraws. onMeasure sizes the view from that count and the density-based radius, and
 * onDraw lays the dots out on a centered row. Call it after the pager's adapter is set; with no
 * adapter the count is 0 and nothing is drawn.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片浏览的页码指示器：每页一个圆点，当前页为白色，其他为灰色，随ViewPager翻页更新。
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count, current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3.5 dp converted to pixels; at density 2 it is 7 px.
        radius = 3.5f * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager, int startPosition) {
        // The count is taken only here, so a later change in the adapter's size shows only after
        // setViewPager is called again.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = startPosition;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // requestLayout is needed because the measured width depends on count, which has just
        // changed.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a cell 4 radii wide. With 5 pages at radius 7, the width is 140 plus
        // horizontal padding and the height is 28 plus vertical padding.
        int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page draws nothing, although the view still occupies its measured size.
        if (count <= 1) return;
        // Dot centers are one step apart and the row is centered. For example, with a width of
        // 200, step 28 and 5 dots, start = (200 - 28*4) / 2 = 44, giving centers at 44, 72, 100,
        // 128 and 156.
        float step = radius * 4, start = (getWidth() - step * (count - 1)) / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + step * i, cy, radius, paint);
        }
    }
}
