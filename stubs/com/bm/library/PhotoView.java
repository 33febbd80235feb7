// Stand-in for com.bm.library.PhotoView: an ImageView that, once enable() is called, zooms with a
// pinch or a double tap (up to the max scale) and pans while zoomed; a single tap still clicks.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean enabled;
    private float maxScale = 2.5f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(getScaleX() * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(getScaleX() > 1f ? 1f : Math.min(2f, maxScale), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScaleX() <= 1f) return false;
                setTranslationX(getTranslationX() - dx);
                setTranslationY(getTranslationY() - dy);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * This stub scales and shifts the whole view through scaleX, scaleY and translation, with no
     * fling, rotation or animation, whereas the library transforms the drawable through its image
     * matrix.
     */
    private void zoom(float scale, float focusX, float focusY) {
        scale = Math.max(1f, Math.min(scale, maxScale));
        if (getScaleX() == 1f) {
            setPivotX(focusX);
            setPivotY(focusY);
        }
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        scaler.onTouchEvent(event);
        taps.onTouchEvent(event);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f || event.getPointerCount() > 1);
        return true;
    }
}
