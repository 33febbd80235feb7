/*
 * Draws a row of count dots centred in the view, with the selected drawable at index current and
 * the unselected one elsewhere. Banner feeds count and current through the package-private
 * setters. Dots are size px wide and spaced half a dot apart.
 */
package com.sdk.jf.core.modular.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的页码指示器：一排圆点，当前页用选中图，其余用未选中图，整体居中。
 */
public class BannerIndicator extends View {
    private Drawable selected, unselected;
    private int size = 20;
    private int count, current;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param size 每个点的宽高（px），点与点间隔为半个点 */
    public void setIndicatorSource(Drawable selected, Drawable unselected, int size) {
        this.selected = selected;
        this.unselected = unselected;
        this.size = size;
        requestLayout();
        invalidate();
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five dots of 20 px need 100 + 4 * 20 / 2 = 140 px plus padding; Math.max keeps a count
        // of zero from going negative.
        int w = count * size + Math.max(0, count - 1) * size / 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page draws nothing, though the view is still measured.
        if (count <= 1) return;
        int total = count * size + (count - 1) * size / 2;
        // Centring uses the full view width and height; padding is not subtracted here.
        int left = (getWidth() - total) / 2, top = (getHeight() - size) / 2;
        for (int i = 0; i < count; i++) {
            Drawable d = i == current ? selected : unselected;
            // A drawable that was never set is skipped, leaving a gap at that spot.
            if (d == null) continue;
            // Each dot starts 1.5 dots after the previous one: with size 20 the step is 30 px.
            int x = left + i * (size + size / 2);
            d.setBounds(x, top, x + size, top + size);
            d.draw(canvas);
        }
    }
}
