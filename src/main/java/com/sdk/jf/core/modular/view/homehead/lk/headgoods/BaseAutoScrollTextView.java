/*
 * Abstract vertical ticker that draws one item at a time. The subclass supplies the strings
 * through getTextTitle and getTextInfo, and a row height in dp. start() posts the next Runnable,
 * which animates scroll from 0 to 1 while onDraw slides the current item up and the following one
 * in. When the animation ends, position advances and the Runnable reposts itself every timer ms.
 * Detaching cancels the cycle, and re-attaching restarts it only if start had been called.
 */
package com.sdk.jf.core.modular.view.homehead.lk.headgoods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 垂直滚动的单行文字（跑马灯）：每条显示标题和内容，每隔setTimer的时间向上滚出一条，循环播放；
 * 点击回调当前条目的位置。子类提供标题/内容文字和每条的高度（dp）。
 */
public abstract class BaseAutoScrollTextView<T> extends View implements AutoScrollData<T> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setData stores the caller's list itself, not a copy.
     */
    private ArrayList<T> data = new ArrayList<>();
    private long timer = 3000;
    private int position;
    private float scroll; // 0..1，当前条向上滚出的比例
    /**
     * running is set by start; detached records a window detach so onAttachedToWindow knows to
     * restart.
     */
    private boolean running, detached;
    private OnItemClickListener onItemClickListener;
    private ValueAnimator animator;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items the chain ends here and nothing reposts it.
            if (!running || data.size() < 2) return;
            animator = ValueAnimator.ofFloat(0f, 1f);
            // A timer of 3000 gives a 500 ms slide, and a timer of 600 gives 300 ms, so each slide
            // ends well before the next post.
            animator.setDuration(Math.min(500, timer / 2));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scroll = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scroll = 0f;
                    // Wraps the index: with 3 items, position 2 becomes 0.
                    if (!data.isEmpty()) position = (position + 1) % data.size();
                    invalidate();
                }
            });
            animator.start();
            // Reposted at the start of the slide, so the period runs from slide start to slide
            // start.
            postDelayed(this, timer);
        }
    };

    public BaseAutoScrollTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titlePaint.setColor(Color.rgb(255, 68, 68));
        titlePaint.setFakeBoldText(true);
        infoPaint.setColor(Color.rgb(51, 51, 51));
        setTextSize(14);
    }

    /** 每条文字的高度，单位dp */
    protected abstract int getAdertisementHeight();

    public void setData(ArrayList<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // Resets the index and offset so they are valid for the new list.
        position = 0;
        scroll = 0f;
        invalidate();
    }

    /** @param size 文字大小，单位sp */
    public void setTextSize(int size) {
        // Converts sp to px; both paints share the size, which drawItem relies on for a common
        // baseline.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        titlePaint.setTextSize(px);
        infoPaint.setTextSize(px);
        invalidate();
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void start() {
        running = true;
        // Removing first keeps a second start call from running two chains; the first slide comes
        // one timer after this.
        removeCallbacks(next);
        postDelayed(next, timer);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to px: 30 dp at density 2 gives 60 px.
        int h = (int) (getAdertisementHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        int h = getHeight();
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), h);
        // At scroll 0.25 with a 60 px height, the current item sits at -15 and the next at 45; the
        // clip hides what lies outside the view.
        drawItem(canvas, data.get(position % data.size()), -scroll * h);
        if (scroll > 0 && data.size() > 1) drawItem(canvas, data.get((position + 1) % data.size()), (1 - scroll) * h);
        canvas.restore();
    }

    private void drawItem(Canvas canvas, T item, float dy) {
        // Centres the text vertically using the title paint's metrics (ascent is negative); the
        // info text shares this baseline.
        float baseline = dy + (getHeight() - titlePaint.ascent() - titlePaint.descent()) / 2;
        float x = getPaddingLeft();
        String title = getTextTitle(item);
        if (!TextUtils.isEmpty(title)) {
            canvas.drawText(title, x, baseline, titlePaint);
            // Leaves a gap of half the text size between title and info.
            x += titlePaint.measureText(title) + titlePaint.getTextSize() / 2;
        }
        String info = getTextInfo(item);
        if (!TextUtils.isEmpty(info)) {
            // The info text is shortened with an ellipsis to fit the width left after the title,
            // and skipped when no width remains.
            float room = getWidth() - getPaddingRight() - x;
            if (room > 0) {
                CharSequence text = TextUtils.ellipsize(info, infoPaint, room, TextUtils.TruncateAt.END);
                canvas.drawText(text.toString(), x, baseline, infoPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims ACTION_DOWN only when a click can be reported, so the matching ACTION_UP is
        // delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return onItemClickListener != null && !data.isEmpty();
        if (event.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null && !data.isEmpty()) {
            // Reports the item currently at the top, even in the middle of a slide.
            onItemClickListener.onItemClick(position % data.size());
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 离开窗口时停了滚动，回来时接着滚
        if (running && detached) start();
        // Cleared after the check so a later attach without a detach does not restart again.
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        removeCallbacks(next);
        // Cancelling also fires onAnimationEnd, so a slide cut short still resets scroll and
        // advances position.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
