/*
 * Countdown text view that shows minutes:seconds and ticks once per second by posting itself as a
 * Runnable on the view. setTimes splits a millisecond count into fields, start begins the chain,
 * and each run calls countdown, renders showTime and reposts. When countdown reaches 00:00 it
 * clears isRun, so the following tick calls the listener's refresh and stops reposting. A listener
 * must be set before that tick, because run calls it without a null check.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 倒计时控件，显示 分:秒
 */

public class TimerTextView extends AppCompatTextView implements Runnable {

    /**
     * hour and day are filled by setTimes, but showTime and countdown only use minute and second.
     */
    private int hour, minute, second, day;
    private boolean isRun = false;

    private OnTimeTextListener callBacks;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void SetCallback(OnTimeTextListener callBacks) {
        this.callBacks = callBacks;
    }

    public void setTimes(long time) {
        Log.e("TimerTextView", "setTimes");
        this.second = (int) (time / 1000) % 60;
        // minute is not taken modulo 60, so it holds total minutes: 3,900,000 ms gives minute 65
        // and second 0, shown as 65:00.
        this.minute = (int) (time / 1000 / 60);
        this.hour = (int) (time / 1000 / 60 / 60 % 24);
        this.day = (int) (time / 1000 / 60 / 60 / 24);
    }

    public String showTime() {
        Log.e("TimerTextView", "showTime");
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0" + minute);
        } else {
            sb.append(minute);
        }
        sb.append(":");
        if (second < 10) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    private void countdown() {
        Log.e("TimerTextView", "countdown");
        // At 00:00 the fields are left unchanged and only isRun is cleared, so run still shows
        // 00:00 and posts one more tick.
        if (second == 0) {
            if (minute == 0) {
                stop();
                return;
            } else {
                minute--;
                // Set to 60 so the decrement below yields 59, turning 01:00 into 00:59.
                second = 60;
            }
        }
        second--;
    }


    public boolean isRun() {
        Log.e("TimerTextView", "isRun");
        return isRun;
    }

    /**
     * Must be called on the UI thread; the first tick counts down at once, so 90,000 ms first
     * shows 01:29. Each call drops any pending tick and restarts the one-second chain.
     */
    public void start() {
        Log.e("TimerTextView", "setTimes");
        isRun = true;
        removeCallbacks(this);
        run();
    }

    public void stop() {
        Log.e("TimerTextView", "stop");
        isRun = false;
    }


    @Override
    public void run() {
        Log.e("TimerTextView", "run");
        if (isRun) {
            countdown();
            setText(showTime());//秒针实时显示
            postDelayed(this, 1000);//每隔一秒钟发一次消息
        } else {
            // Reached on the first tick after stop, whether countdown or a caller cleared isRun.
            callBacks.refresh();
            removeCallbacks(this);
        }
    }


    public interface OnTimeTextListener {
        void refresh();
    }

}
