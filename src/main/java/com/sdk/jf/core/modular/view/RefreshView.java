/*
 * Lays out the content at a vertical offset with the header directly above it and the footer
 * directly below, so changing offset slides all three together. Interception decides when a
 * vertical drag at the content's top or bottom becomes a pull, touch handling adds half the finger
 * movement to offset, setOffset works out the state and reports changes, and release either starts
 * a refresh or load and parks at the header or footer height or animates back to zero. Nothing is
 * intercepted until a listener is set, and header and footer count as such only when added through
 * their setters.
 */
package com.sdk.jf.core.modular.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的容器：第一个子View是内容（如RecyclerView），头部/底部由setHeaderView、
 * setFooterView加入。内容滑到顶再下拉露出头部，滑到底再上拉露出底部；拉过头部/底部高度后松手
 * 即开始刷新/加载，完成后调用finishRefresh / finishLoadmore收回。
 * 拉动状态：1 拉动中，2 松开即可刷新/加载，3 正在刷新/加载。
 */
public class RefreshView extends ViewGroup {
    /**
     * onRefresh and onLoading fire when a pull past the threshold is released; both state
     * callbacks get the pulled distance as a positive number of pixels and the new state.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();

        void onRefreshPulStateChange(float currentDragHeight, int state);

        void onLoadmorePullStateChange(float currentDragHeight, int state);
    }

    private static final int PULL = 1, RELEASE = 2, WORKING = 3;
    private View content, header, footer;
    private OnRefreshListener listener;
    private int offset; // >0 露出头部，<0 露出底部
    /**
     * Last state reported, 0 when offset is zero; callbacks fire only when it changes.
     */
    private int state;
    /**
     * pullDown keeps the direction chosen at intercept so one drag cannot cross zero into the
     * other side.
     */
    private boolean refreshing, loading, dragging, pullDown;
    private float lastY, downY;
    private final int touchSlop;
    private ValueAnimator animator;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        // The content is told apart from header and footer by identity with these fields.
        addView(view);
    }

    public void setFooterView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        addView(view);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        if (!refreshing) return;
        refreshing = false;
        // Animates back only if the header is still showing.
        if (offset > 0) scrollBack(0);
    }

    public void finishLoadmore() {
        if (!loading) return;
        loading = false;
        if (offset < 0) scrollBack(0);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                // The content is the first child that is neither header nor footer, cached after
                // the first lookup.
                if (v != header && v != footer) return content = v;
            }
        }
        return content;
    }

    private int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Content gets exactly the container's height; header and footer are measured at their
            // natural height with no limit.
            int hs = v == content() ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View c = content();
        // Example: height 1000, offset 120 and header 150 place the header at -30..120 and the
        // content at 120..1120.
        if (c != null) c.layout(0, offset, w, h + offset);
        if (header != null) header.layout(0, offset - height(header), w, offset);
        if (footer != null) footer.layout(0, h + offset, w, h + offset + height(footer));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        // Without a listener no pull starts, since setOffset and release call it without a check.
        if (c == null || listener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // No new pull starts while working, and moves under the touch slop are left to the
                // child.
                if (refreshing || loading || Math.abs(dy) < touchSlop) break;
                // Pulls down only when a header exists and the content cannot scroll further up,
                // and pulls up only when a footer exists and the content cannot scroll further
                // down.
                if ((dy > 0 && header != null && !c.canScrollVertically(-1))
                        || (dy < 0 && footer != null && !c.canScrollVertically(1))) {
                    // Catching a running animation stops it so the drag continues from where the
                    // views are.
                    if (animator != null && animator.isRunning()) animator.cancel();
                    dragging = true;
                    pullDown = dy > 0;
                    // lastY is reset here so the first applied movement excludes the slop already
                    // travelled.
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // 阻尼：手指移动距离的一半
                int next = offset + (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                // Clamps at zero so a pull-down cannot turn into showing the footer or the
                // reverse, e.g. offset 10 and a 40px move up give -10, kept at 0.
                if (pullDown && next < 0 || !pullDown && next > 0) next = 0;
                setOffset(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                release();
                return true;
        }
        return false;
    }

    private void setOffset(int value) {
        offset = value;
        int newState;
        if (offset > 0) {
            // Example with a 150px header: offset 100 is PULL, 150 or more is RELEASE, and while
            // refreshing it stays WORKING.
            newState = refreshing ? WORKING : offset >= height(header) ? RELEASE : PULL;
            if (newState != state) listener.onRefreshPulStateChange(offset, newState);
        } else if (offset < 0) {
            newState = loading ? WORKING : -offset >= height(footer) ? RELEASE : PULL;
            if (newState != state) listener.onLoadmorePullStateChange(-offset, newState);
        } else {
            newState = 0;
        }
        state = newState;
        // Requests layout so onLayout moves the views to the new offset.
        requestLayout();
    }

    private void release() {
        if (offset > 0 && state == RELEASE) {
            refreshing = true;
            // State is zeroed and the same offset reapplied so setOffset sees a change to WORKING
            // and reports it though the offset has not moved.
            state = 0;
            setOffset(offset);
            // Parks with the header fully shown while the refresh runs.
            scrollBack(height(header));
            listener.onRefresh();
        } else if (offset < 0 && state == RELEASE) {
            loading = true;
            state = 0;
            setOffset(offset);
            scrollBack(-height(footer));
            listener.onLoading();
        } else {
            // A pull short of the threshold simply returns to zero.
            scrollBack(0);
        }
    }

    private void scrollBack(int target) {
        // Cancelling first keeps two animators from both writing offset.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setOffset so state callbacks keep firing as the views
                // slide.
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
