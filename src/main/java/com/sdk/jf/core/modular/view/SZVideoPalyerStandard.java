/*
 * Subclass of JZVideoPlayerStandard that adds no behaviour of its own; both constructors pass
 * their arguments straight to the parent player.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sdk.jf.core.modular.view.video.JZVideoPlayerStandard;

public class SZVideoPalyerStandard extends JZVideoPlayerStandard {
    public SZVideoPalyerStandard(Context context) {
        super(context);
    }

    public SZVideoPalyerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
