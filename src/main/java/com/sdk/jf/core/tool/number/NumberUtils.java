/*
 * Arithmetic helpers; divide returns 0 rather than throwing or giving Infinity on a zero divisor.
 */
package com.sdk.jf.core.tool.number;

/**
 * 数值运算；除数为 0 时结果为 0
 */
public class NumberUtils {

    public static int divide(int a, int b) {
        // Integer division truncates toward zero: divide(7, 2) is 3 and divide(-7, 2) is -3.
        return b == 0 ? 0 : a / b;
    }

    public static float divide(float a, float b) {
        return b == 0 ? 0 : a / b;
    }

    public static float multiply(float a, float b) {
        return a * b;
    }
}
