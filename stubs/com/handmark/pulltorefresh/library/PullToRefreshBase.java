// Stand-in for handmark pull-to-refresh's PullToRefreshBase: a vertical LinearLayout holding a
// header label, the refreshable view and a footer label. Pulling down at the top (or calling
// setRefreshing) refreshes through onPullDownToRefresh; pulling up at the end loads more through
// onPullUpToRefresh; onRefreshComplete hides the label again. Both directions are on by default.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The library's MANUAL_REFRESH_ONLY mode is absent from this stub.
     */
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    /**
     * The library also reports RELEASE_TO_REFRESH, MANUAL_REFRESHING and OVERSCROLLING; here
     * setRefreshing reports REFRESHING, and crossing the trigger distance only changes the label
     * and raises no event.
     */
    public enum State { RESET, PULL_TO_REFRESH, REFRESHING }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    private final TextView header, footer;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The default here is BOTH, whereas the library's default mode is PULL_FROM_START, so pulling
     * up loads more without any setMode call.
     */
    private Mode mode = Mode.BOTH;
    private Mode pulling; // direction of the pull or refresh under way, null when idle
    private boolean refreshing, scrollingWhileRefreshing;
    private float downY;
    private int distance;
    private CharSequence lastUpdated;
    private OnRefreshListener2<T> refreshListener;
    private OnPullEventListener<T> pullListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView label(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.GRAY);
        return v;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullListener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdated = label;
            updateLabels();
        };
    }

    /** Enters the refreshing state at the top and calls onPullDownToRefresh. */
    public void setRefreshing() {
        if (!refreshing) startRefresh(Mode.PULL_FROM_START);
    }

    public void onRefreshComplete() {
        if (!refreshing) return;
        refreshing = false;
        reset();
    }

    private void reset() {
        Mode direction = pulling;
        pulling = null;
        distance = 0;
        setHeight(header, 0);
        setHeight(footer, 0);
        event(State.RESET, direction);
    }

    private void startRefresh(final Mode direction) {
        refreshing = true;
        pulling = direction;
        distance = trigger();
        setHeight(direction == Mode.PULL_FROM_START ? header : footer, distance);
        event(State.REFRESHING, direction);
        main.post(() -> {
            if (!refreshing || pulling != direction || refreshListener == null) return;
            if (direction == Mode.PULL_FROM_START) refreshListener.onPullDownToRefresh(this);
            else refreshListener.onPullUpToRefresh(this);
        });
    }

    private void event(State state, Mode direction) {
        updateLabels();
        if (pullListener != null && direction != null) pullListener.onPullEvent(this, state, direction);
    }

    private void updateLabels() {
        boolean ready = distance >= trigger();
        header.setText((refreshing ? "正在刷新..." : ready ? "松开刷新" : "下拉刷新")
                + (lastUpdated == null ? "" : "\n最后更新: " + lastUpdated));
        footer.setText(refreshing ? "正在加载..." : ready ? "松开加载更多" : "上拉加载更多");
    }

    private int trigger() {
        // This is a fixed 64 dp threshold, where the library uses the measured size of its header
        // or footer loading layout.
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    private static void setHeight(View v, int height) {
        v.getLayoutParams().height = height;
        v.requestLayout();
    }

    /** Starts a pull when the finger has moved past the touch slop towards an edge the list is at. */
    private boolean startPull(MotionEvent e) {
        float dy = e.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && mode != Mode.DISABLED && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            pulling = Mode.PULL_FROM_START;
        } else if (dy < -slop && (mode == Mode.BOTH || mode == Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
            pulling = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        downY = e.getY();
        distance = 0;
        event(State.PULL_TO_REFRESH, pulling);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (refreshing) return !scrollingWhileRefreshing;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = null;
            return false;
        }
        return pulling != null || e.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null && !startPull(e)) return true;
                float dy = pulling == Mode.PULL_FROM_START ? e.getY() - downY : downY - e.getY();
                distance = Math.max(0, (int) (dy / 2));
                setHeight(pulling == Mode.PULL_FROM_START ? header : footer, distance);
                updateLabels();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == null) return true;
                if (distance >= trigger()) startRefresh(pulling);
                else reset();
                return true;
        }
        return true;
    }
}
