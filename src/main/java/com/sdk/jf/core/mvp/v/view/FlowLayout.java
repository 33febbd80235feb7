/*
 * Tag container that creates one rounded TextView per string and lays the children out left to
 * right. It wraps to a new line when the next child would overflow the padded width, leaving an
 * 8dp gap between items and between lines. onMeasure and onLayout run the same wrapping walk and
 * must stay in step. Clicking a tag passes its text to the listener, if one is set.
 */
package com.sdk.jf.core.mvp.v.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 流式标签：一行放不下就换行；点击标签回调其文字。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Palette for colorful mode; tags take its entries in turn according to their child index.
     */
    private static final int[] COLORS = {0xFFF06262, 0xFFF5A623, 0xFF4A90E2, 0xFF7ED321, 0xFF9B59B6};

    private boolean colorful = false;
    private OnTagClickListener onTagClickListener;
    /**
     * Gap in pixels, used both horizontally and vertically and computed once from 8dp.
     */
    private final int space;

    public interface OnTagClickListener {
        void TagClick(String s);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** 标签是否用不同的彩色背景 */
    public void setColorful(boolean colorful) {
        this.colorful = colorful;
    }

    public void cleanTag() {
        removeAllViews();
    }

    /**
     * Tags are appended to any existing ones; call cleanTag first to get a fresh set. A null list
     * is ignored, and setColorful only affects tags added after it is called.
     */
    public void setListData(List<String> tags) {
        if (tags == null) return;
        for (final String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(14));
            if (colorful) {
                // The colour follows the child's position, so with five colours the sixth tag
                // reuses the first, and a second batch continues the cycle from the current count.
                bg.setColor(COLORS[getChildCount() % COLORS.length]);
                tv.setTextColor(Color.WHITE);
            } else {
                bg.setColor(0xFFEEEEEE);
                tv.setTextColor(0xFF333333);
            }
            tv.setBackground(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) onTagClickListener.TagClick(tag);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Example: with maxWidth 300, widths 120 and 200 and space 16, x becomes 136 after the
            // first child, and 336 > 300 wraps the second to y = lineHeight + 16. A child wider
            // than the line still goes on a line when x is 0, so it sits alone and overflows.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += w + space;
            // Subtracting space drops the trailing gap after the last child on a line.
            usedWidth = Math.max(usedWidth, x - space);
            lineHeight = Math.max(lineHeight, h);
        }
        // Only an UNSPECIFIED width reports the content width; EXACTLY and AT_MOST both take the
        // full size from the spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? usedWidth + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
