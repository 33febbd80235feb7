/*
 * Animates a TextView's number from zero up to a target over DURATION. Both startAnim overloads
 * call roll with a format string: two decimals for a double, none for an int. Each animation frame
 * writes the target multiplied by the animated fraction.
 */
package com.sdk.jf.core.modular.view;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * 数字滚动动画：文本从0滚动到目标数字。金额保留两位小数，整数（如笔数）按整数显示。
 */
public class RollNumberAnim {
    private static final long DURATION = 1000;

    public void startAnim(final TextView textView, double number) {
        roll(textView, number, "%.2f");
    }

    public void startAnim(final TextView textView, int number) {
        // The int is widened to double, and "%.0f" rounds half up, so a target of 7 at fraction
        // 0.5 shows "4".
        roll(textView, number, "%.0f");
    }

    private void roll(final TextView textView, final double number, final String format) {
        if (textView == null) return;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Locale.US keeps a dot as the decimal separator on every device. For example,
                // 250.5 at fraction 0.5 shows "125.25".
                textView.setText(String.format(Locale.US, format, number * animation.getAnimatedFraction()));
            }
        });
        // Shows zero at once so no stale text remains before the first animation frame.
        textView.setText(String.format(Locale.US, format, 0d));
        animator.start();
    }
}
