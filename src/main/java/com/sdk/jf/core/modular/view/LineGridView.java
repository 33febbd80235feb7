/*
 * After the children draw, paints light grey lines on each visible cell's right and bottom edges,
 * skipping the right line for the last column and the bottom line for the last visible row.
 * onMeasure lets it grow to show every row inside a scrolling parent.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带分割线的GridView：格子之间画1px的细线（最后一列不画右线，最后一行不画底线）。
 */
public class LineGridView extends GridView {
    /**
     * The default stroke width of 0 draws hairlines, one pixel wide at any density.
     */
    private final Paint paint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(229, 229, 229));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 放在可滚动的父布局里时展开全部行
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The large AT_MOST bound makes GridView measure all rows instead of one; shifting by 2
        // keeps it within the bits a MeasureSpec holds for size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getChildCount();
        if (columns <= 0 || count == 0) return;
        // Rows are counted over visible children, e.g. 7 children in 3 columns give 3 rows, so the
        // 7th cell's row gets no bottom line.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int position = getFirstVisiblePosition() + i;
            // Uses the adapter position so the last column is found while scrolled, e.g. with 4
            // columns positions 3 and 7 get no right line.
            if ((position + 1) % columns != 0)
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
            if (i / columns < rows - 1)
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
        }
    }
}
