/*
 * Adds a TAG set to the concrete class's simple name, and calls the subclass's initData once,
 * right after the superclass onCreate returns.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.os.Bundle;

/**
 * 说明---数据
 */

public abstract class BaseDataActivity extends BaseViewActivity {
    public String TAG;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        initData();
    }


    public abstract void initData();
}
