/*
 * Holds an image url, its Bitmap, an int bitmapType, an isSelct flag and a
 * CreateSharePosterParamsLocalBean, all as public fields.
 */
package com.sdk.jf.core.bean;

import android.graphics.Bitmap;

public class ShapeShareImageBeen {
    public String url;
    public Bitmap url_bitmap;
    public int bitmapType;
    public boolean isSelct;
    public CreateSharePosterParamsLocalBean createSharePosterParamsLocalBean;

    public void setSelct(boolean isSelct) {
        this.isSelct = isSelct;
    }
}
