/*
 * Clips the image to the largest circle centred in the view and, when a positive border width is
 * set, strokes a ring of that width just inside the circle's edge. The border colour is the
 * paint's default, black, until setBorderColor is called.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：内容裁成圆形，可加圆形描边。
 */
public class CircleImageView extends ImageView {
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the shorter side, so in a non-square view the circle leaves empty strips
        // on the longer sides.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        // save/restore limits the clip to the image drawing, so it does not stay on the canvas for
        // the border.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // Radius is reduced by half the stroke so the whole ring stays inside the circle, e.g.
            // r 50 and width 4 draw at 48, covering 46 to 50.
            canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
        }
    }
}
