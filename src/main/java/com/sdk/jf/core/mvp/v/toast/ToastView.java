/*
 * One-off toast that stores the application context, the text and, optionally, a gravity with
 * offsets at construction time. show posts to the main looper, where a short toast is built and,
 * only for the five-argument constructor, positioned.
 */
package com.sdk.jf.core.mvp.v.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示文字；构造后调用 show() 才显示，可在任意线程调用。
 */
public class ToastView {

    private final Context context;
    private final String text;
    private final boolean hasGravity;
    private int gravity, xOffset, yOffset;

    public ToastView(Context context, String text) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.hasGravity = false;
    }

    public ToastView(Context context, String text, int gravity, int xOffset, int yOffset) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.hasGravity = true;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void show() {
        // Posting to the main looper lets show be called from a worker thread, since a Toast has
        // to be created on a thread that has a Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                if (hasGravity) toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
    }
}
