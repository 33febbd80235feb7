/*
 * Pairs a decoded Bitmap with the id of the item it came from.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageBrowseBitmapBeen implements Serializable{
    public String id;
    public Bitmap imgBitmap;
}
