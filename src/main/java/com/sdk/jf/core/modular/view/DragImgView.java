/*
 * Tracks a touch in raw screen coordinates and, once it passes the system touch slop, moves the
 * view by translation rather than relayout, clamped between the search bar's height at the top and
 * the tab bar's height above the parent's bottom. On release after a drag it animates horizontally
 * to the nearer side; a touch that never passes the slop goes to ImageView, so clicks still work.
 * Without initView the vertical limits are just the parent's top and bottom.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.sdk.jf.core.modular.view.homefixation.HomeSearchFixationView;
import com.sdk.jf.core.modular.view.maintab.MainTabDiyView;

/**
 * 可拖动的悬浮图片按钮：在父布局内拖动，上不越过顶部搜索栏，下不越过底部菜单栏；
 * 松手后贴到最近的左/右边。没有拖动时按普通点击处理。
 */
public class DragImgView extends ImageView {
    private HomeSearchFixationView searchView;
    private MainTabDiyView mainTabView;
    /**
     * Raw position and translation at finger down; each move applies start translation plus total
     * finger offset, so rounding does not add up over many moves.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;
    private final int touchSlop;

    public DragImgView(Context context) {
        this(context, null);
    }

    public DragImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 记下顶部搜索栏与底部菜单栏，拖动时用它们的高度限定上下范围 */
    public void initView(HomeSearchFixationView searchView, MainTabDiyView mainTabView) {
        this.searchView = searchView;
        this.mainTabView = mainTabView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        // Without a parent there are no bounds to clamp against.
        if (parent == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger, which would
                // shift view-relative coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                // Passing the down event to super starts pressed state and click detection for the
                // non-drag case.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Stops an enclosing scroll container from taking over the gesture once it is
                    // a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Clearing pressed state keeps the drag from ending as a click.
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(parent, startTx + dx, startTy + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 贴边：靠近哪边就移到哪边
                    float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
                    // The two targets put the left edge at the parent's 0 or the right edge at the
                    // parent's width, e.g. parent 1080, view 120 wide at left 900 gives -900 or
                    // 60.
                    float tx = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getWidth() - getLeft();
                    animate().translationX(tx).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(View parent, float tx, float ty) {
        int top = searchView == null ? 0 : searchView.getSearchViewHeight();
        int bottom = parent.getHeight() - (mainTabView == null ? 0 : mainTabView.getTabMainNavTabHeight());
        // Limits are expressed as translations from the laid-out position, since only translation
        // is changed.
        float minTx = -getLeft(), maxTx = parent.getWidth() - getWidth() - getLeft();
        float minTy = top - getTop(), maxTy = bottom - getHeight() - getTop();
        setTranslationX(Math.max(minTx, Math.min(maxTx, tx)));
        // If the bars leave less room than the view's height, the view is held at the top limit.
        setTranslationY(maxTy < minTy ? minTy : Math.max(minTy, Math.min(maxTy, ty)));
    }
}
