/*
 * Lets subclasses opt into swipe-to-close by overriding slideRightBack. In onCreate, after the
 * base setup, a SwipeBackLayout is inflated from R.layout.base and attached to the activity.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.autolayout.AutoLayoutActivity;
import com.sdk.jf.core.mvp.v.view.SwipeBackLayout;

/**
 * @describe:  可滑动返回关闭页面的Activity
 */
public class SwipeBackActivity extends AutoLayoutActivity {

    /**
     * Stays null unless slideRightBack returned true during onCreate.
     */
    protected SwipeBackLayout layout_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super runs first so the activity is set up before the layout attaches to it.
        super.onCreate(savedInstanceState);
        if (slideRightBack()) {
            layout_2 = (SwipeBackLayout) LayoutInflater.from(SwipeBackActivity.this).inflate(R.layout.base, null);
            layout_2.attachToActivity(SwipeBackActivity.this);
        }
    }

    /**
     * 是否开启滑动返回
     *
     * @return true:开启 false:关闭
     */
    public boolean slideRightBack() {
        // Off by default. Override it to return true; it is read only once, in onCreate.
        return false;
    }
}
