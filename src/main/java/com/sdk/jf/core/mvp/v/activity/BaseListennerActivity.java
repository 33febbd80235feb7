/*
 * Calls the subclass's initListenner after the data setup in onCreate. It also hides the soft
 * keyboard when a touch goes down outside the currently focused text field.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 说明---监听
 */

public abstract class BaseListennerActivity extends BaseDataActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListenner();
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle; edges count as outside because the comparisons are strict. Example: a field at
     * (100,200) sized 300x80 spans x 100..400 and y 200..280. A touch at (150,250) keeps the
     * keyboard open, while one at (50,250) hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        if (v != null && v instanceof EditText) {
            int[] LeftTop = {0, 0};

            v.getLocationInWindow(LeftTop);
            int left = LeftTop[0];
            int top = LeftTop[1];

            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }

        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);

    }


    public abstract void initListenner();
}
