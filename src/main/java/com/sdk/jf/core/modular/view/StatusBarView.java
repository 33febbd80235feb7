/*
 * Plain View subclass with no drawing, measuring or state of its own; its two constructors only
 * forward to View.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
