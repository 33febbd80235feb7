/*
 * Pairs an image url with an optional Bitmap and a separate hasBitMap flag that is not tied to
 * url_bitmap.
 */
package com.sdk.jf.core.bean;

import android.graphics.Bitmap;

public class FeedBackImageBeen {
    public String url;
    public Bitmap url_bitmap;
    public boolean hasBitMap;
}
