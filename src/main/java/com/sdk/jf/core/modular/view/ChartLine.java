/*
 * setDatas copies each bean's day label and income into parallel lists and, when animation is on,
 * runs a 0-to-1 animator whose value limits how far right the line is drawn. onDraw scales values
 * so the largest sits at the top of the plot and zero at its bottom, spaces points evenly across
 * the width, writes each day under its point, then builds the line clipped at the animation edge,
 * optionally fills under it and marks the points. The setters for points, fill and animation do
 * not redraw by themselves, and setPlayAnim and setDuration must come before setDatas to affect
 * its animation.
 */
package com.sdk.jf.core.modular.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sdk.jf.core.bean.SevenEarnBean;

import java.util.ArrayList;

/**
 * 折线图：每个点为一天的收益，底部显示日期，可画点、填充折线下方区域，并可从左到右动画展开。
 */
public class ChartLine extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Parallel to values: the same index is the same day.
     */
    private final ArrayList<String> days = new ArrayList<>();
    private final ArrayList<Double> values = new ArrayList<>();
    /**
     * Animation length in milliseconds, read only when setDatas builds the animator.
     */
    private int duration = 1000;
    private boolean drawPoints, fillArea, playAnim;
    /**
     * Share of the plot width drawn so far, 0..1; 1 draws everything.
     */
    private float fraction = 1f;
    private ValueAnimator animator;

    public ChartLine(Context context) {
        this(context, null);
    }

    public ChartLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * d);
        linePaint.setColor(Color.rgb(255, 87, 34));
        fillPaint.setColor(Color.argb(60, 255, 87, 34));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ChartLine setDrawPoints(boolean drawPoints) {
        this.drawPoints = drawPoints;
        return this;
    }

    public ChartLine setFillArea(boolean fillArea) {
        this.fillArea = fillArea;
        return this;
    }

    public ChartLine setPlayAnim(boolean playAnim) {
        this.playAnim = playAnim;
        return this;
    }

    public void setDatas(ArrayList<SevenEarnBean.ListBean> datas) {
        days.clear();
        values.clear();
        if (datas != null) {
            for (SevenEarnBean.ListBean bean : datas) {
                // A null day becomes an empty label so drawText always gets a string.
                days.add(bean.getDay() == null ? "" : bean.getDay());
                values.add(bean.getIncome());
            }
        }
        // Stops any earlier animation so its updates cannot keep overwriting fraction for the new
        // data.
        if (animator != null) animator.cancel();
        if (playAnim) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // Set to 0 before starting so the first frame shows no line rather than the full one.
            fraction = 0f;
            animator.start();
        } else {
            fraction = 1f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps the animator from invalidating a view that is no longer on screen.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = values.size();
        if (n == 0) return;
        float d = getResources().getDisplayMetrics().density;
        // 12dp side margins keep the first and last labels, which are centred on their points,
        // from being cut off.
        float left = getPaddingLeft() + 12 * d, right = getWidth() - getPaddingRight() - 12 * d;
        float textH = textPaint.getTextSize() + 4 * d;
        // The bottom of the plot leaves a row for the day labels.
        float top = getPaddingTop() + 6 * d, bottom = getHeight() - getPaddingBottom() - textH;
        if (right <= left || bottom <= top) return;
        double max = 0;
        // max starts at 0, so the scale always runs from zero; when every value is 0 or less, all
        // points sit on the baseline.
        for (double v : values) max = Math.max(max, v);
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            // A single point is centred horizontally.
            xs[i] = n > 1 ? left + step * i : (left + right) / 2;
            // Example: top 10, bottom 110, max 50 maps a value of 25 to y 60 and 50 to y 10.
            ys[i] = max > 0 ? (float) (bottom - (bottom - top) * values.get(i) / max) : bottom;
            canvas.drawText(days.get(i), xs[i], getHeight() - getPaddingBottom() - 2 * d, textPaint);
        }
        // 动画时只画到当前进度所在的位置
        float endX = left + (right - left) * fraction;
        // endX is the animation edge in pixels, e.g. left 20, right 320 and fraction 0.5 give 170.
        path.reset();
        path.moveTo(xs[0], ys[0]);
        float lastX = xs[0];
        // Stops once the previous point is at or past endX; the last segment is cut at endX with y
        // interpolated, e.g. from (100,80) to (200,40) with endX 150 ends at (150,60).
        for (int i = 1; i < n && xs[i - 1] < endX; i++) {
            float x = Math.min(xs[i], endX);
            float y = ys[i - 1] + (ys[i] - ys[i - 1]) * (x - xs[i - 1]) / (xs[i] - xs[i - 1]);
            path.lineTo(x, y);
            lastX = x;
        }
        // Closes a copy of the line down to the baseline at the last drawn x and back under the
        // first point; skipped for one point, which encloses no area.
        if (fillArea && n > 1) {
            Path fill = new Path(path);
            fill.lineTo(lastX, bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            canvas.drawPath(fill, fillPaint);
        }
        canvas.drawPath(path, linePaint);
        if (drawPoints) {
            // The line paint is switched to fill for the dots and back afterwards so the next
            // frame's line is still a stroke.
            linePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                // The half-pixel tolerance lets a point lying exactly on the edge show despite
                // float rounding.
                if (xs[i] <= endX + 0.5f) canvas.drawCircle(xs[i], ys[i], 3 * d, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
        }
    }
}
