/*
 * Draws a grey circle with a white cross in extra right padding while the field is focused,
 * enabled and not empty, and treats touches in that padding as the clear button. showClear is the
 * one test shared by drawing and touch handling, so the button can only be tapped while it is
 * shown.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示"×"，点击即清空内容。
 */
public class ClearableEditText extends EditText {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Button side in pixels, 18dp.
     */
    private final int size;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = (int) (18 * context.getResources().getDisplayMetrics().density);
        // The cross is drawn a ninth of the button wide.
        paint.setStrokeWidth(size / 9f);
        // 右侧留出清除按钮的位置
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + size, getPaddingBottom());
    }

    private boolean showClear() {
        return isFocused() && isEnabled() && length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showClear()) return;
        // Adds the scroll offsets because the canvas is translated while text scrolls; the centre
        // sits size/2 - size/6 past the padding edge, e.g. 18px for size 54.
        float cx = getScrollX() + getWidth() - getPaddingRight() + size / 2f - size / 6f, cy = getScrollY() + getHeight() / 2f, r = size / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // Cross arms reach r/2.2 from the centre along each axis, keeping them inside the circle.
        float a = r / 2.2f;
        canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
        canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch anywhere in the right padding column counts, at any height.
        if (showClear() && event.getX() >= getWidth() - getPaddingRight()) {
            // Text is cleared only on finger up, but the other events in the button area are
            // consumed as well so they never reach the text handling.
            if (event.getAction() == MotionEvent.ACTION_UP) setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
