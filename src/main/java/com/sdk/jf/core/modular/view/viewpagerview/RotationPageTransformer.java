/*
 * Scales and fades ViewPager pages by their offset from the center. The centered page is full size
 * and fully opaque. A page shrinks toward 0.85 and fades toward 0.5 as it moves one page width
 * away, and keeps those values beyond that.
 */
package com.sdk.jf.core.modular.view.viewpagerview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Alpha maps scaleFactor linearly from [0.85, 1] onto [0.5, 1], while scale falls only
            // 0.15 per page. At 0.1, scale is 0.985, scaleFactor is 0.9, and alpha is about 0.667;
            // alpha bottoms out at 0.15.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {   // [-1,0]
                //缩放
                float scale = position * 0.15f + 1;
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {   // (0,1]
                //缩放
                float scale = 1 - position * 0.15f;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
            float alpha;
            alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            view.setAlpha(alpha);
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
