/*
 * Image cell that, after its normal image drawing, lays a translucent black rectangle and a
 * centred "+N" label over the image whenever moreNum is positive; setMoreNum triggers a redraw.
 */
package com.sdk.jf.core.modular.view.ninegrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sdk.jf.core.modular.view.MakeImageView;

/**
 * 九宫格最后一格的图片：图片多于可显示数量时，盖一层半透明黑色并显示"+N"。
 */
public class NineGridViewWrapper extends MakeImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int moreNum;

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or a negative count leaves the plain image.
        if (moreNum <= 0) return;
        paint.setColor(Color.argb(136, 0, 0, 0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // Text size is a quarter of the width, at least 1: a 200 px cell gets 50 px text.
        paint.setTextSize(Math.max(1, getWidth() / 4f));
        // Shifting by half of ascent plus descent puts the text's visual centre at the view's
        // centre.
        canvas.drawText("+" + moreNum, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
