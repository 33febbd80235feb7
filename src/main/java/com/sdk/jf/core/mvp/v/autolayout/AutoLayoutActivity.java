package com.sdk.jf.core.mvp.v.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的根 Activity。
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
