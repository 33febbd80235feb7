/*
 * FrameLayout subclass that only forwards the two view constructors. It adds a nested LayoutParams
 * type built from a width and a height, and has no behaviour of its own.
 */
package com.sdk.jf.core.mvp.v.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
