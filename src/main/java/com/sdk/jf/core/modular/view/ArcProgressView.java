/*
 * Draws a gauge inside the largest square that fits the padded area: a faint grey track over 270
 * degrees and, on top, an amber arc covering the share set by setProgress, clamped to 0..100.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：270度的弧形轨道，按进度(0-100)画出前景弧。
 */
public class ArcProgressView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts at lower left (135) and ends
     * at lower right (405), leaving the gap at the bottom.
     */
    private static final float START = 135f, SWEEP = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 draws the full arc and -5 draws none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        // Stroke is a twentieth of the side but at least 2px, e.g. size 200 gives 10.
        float stroke = Math.max(2f, size / 20f);
        paint.setStrokeWidth(stroke);
        // Centres the square in the padded area and insets it by half the stroke, because a stroke
        // is drawn centred on the oval's edge and would otherwise spill past the square.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(Color.argb(50, 0, 0, 0));
        canvas.drawArc(rect, START, SWEEP, false, paint);
        paint.setColor(Color.rgb(255, 193, 7));
        // Sweep scales linearly with progress, e.g. 40 gives 108 degrees.
        canvas.drawArc(rect, START, SWEEP * progress / 100f, false, paint);
    }
}
