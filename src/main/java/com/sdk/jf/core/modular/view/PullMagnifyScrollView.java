/*
 * Makes the first view inside this ScrollView's single child grow when the user pulls down while
 * already at the top, then shrink back on release. onTouch records the view's measured size on
 * first touch and turns downward drag distance into an extra width passed to setZoom. On release,
 * replyImage animates that extra width back to zero through the same setZoom.
 */
package com.sdk.jf.core.modular.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可以下拉的ScrollView
 */
public class PullMagnifyScrollView extends ScrollView implements View.OnTouchListener {

    //拉伸view
    private View pullMagnifyView;
    //第一次点击的位置
    private float mFirstPosition = 0;
    //拉伸view的宽
    private int pullMagnifyViewWidth;
    //拉伸view的高
    private int pullMagnifyViewHeight;
    //是否正在缩放
    private Boolean isScling = false;



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public PullMagnifyScrollView(Context context) {
        super(context);
    }

    public PullMagnifyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PullMagnifyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化加载
     */
    private void init() {
        // Turning off overscroll keeps the platform edge glow from showing alongside the stretch
        // effect.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (getChildAt(0) != null) {
            ViewGroup layout = (ViewGroup) getChildAt(0);
            if (layout.getChildAt(0) != null) {
                pullMagnifyView = layout.getChildAt(0);
                // The touch listener is only registered once a target view is found, so onTouch
                // can use pullMagnifyView without a null check.
                setOnTouchListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        //获取最原始的宽和高
        if (pullMagnifyViewWidth <= 0 || pullMagnifyViewHeight <= 0) {
            pullMagnifyViewWidth = pullMagnifyView.getMeasuredWidth();
            pullMagnifyViewHeight = pullMagnifyView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isScling) {
                    //滚动到了头才触发效果
                    if (getScrollY() != 0) {
                        break;
                    }
                    // Until stretching starts, each move resets the anchor to the current finger
                    // position. The first qualifying move therefore gives a difference of 0 and
                    // starts stretching.
                    mFirstPosition = ev.getY();
                }
                    float xDiff = ev.getY() - mFirstPosition;
                    // For example, a 100px drag below the anchor becomes 60px of extra width.
                    int scrollY = (int) (xDiff * 0.6); //这里主要是用来增加拉伸阻力的效果
                    if (scrollY < 0) {
                        // Returning false here lets the ScrollView handle upward drags itself.
                        return false;
                    }
                    isScling = true;
                    setZoom(scrollY + 1);
                    return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScling = false;
                //抬起手指后回弹
                replyImage();
                break;
        }
        return false;
    }

    /**
     * 回到初始位置
     */
    public void replyImage() {
        // The animation duration is about 0.7ms per extra pixel, so 60px of extra width springs
        // back in 42ms.
        final float distance = pullMagnifyView.getMeasuredWidth() - pullMagnifyViewWidth;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F);
        anim.setDuration((long) (distance * 0.7));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                float cVal = (Float) arg0.getAnimatedValue();
                //设置控件的宽和高
                setZoom(distance - (distance * cVal));
            }
        });
        anim.start();
    }

    public void setZoom(float scale) {
        if (pullMagnifyViewHeight <= 0 || pullMagnifyViewWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = pullMagnifyView.getLayoutParams();
        layoutParams.width = (int) (pullMagnifyViewWidth + scale);
        // Height is scaled by the same ratio as width to keep the aspect: 400x200 with scale 100
        // becomes 500x250.
        layoutParams.height = (int) (pullMagnifyViewHeight * ((pullMagnifyViewWidth + scale) / pullMagnifyViewWidth));
        pullMagnifyView.setLayoutParams(layoutParams);
    }
}
