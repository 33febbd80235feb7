/*
 * Pairs a title string with an Android Bitmap; the title starts empty, the bitmap null.
 */
package com.sdk.jf.core.bean;

import android.graphics.Bitmap;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class KeepBitMapBeen extends BaseBean {

    public String bitmapTitle;

    public Bitmap keepBitmap;

    public KeepBitMapBeen() {
        bitmapTitle ="";
    }
}
