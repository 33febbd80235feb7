/*
 * Bitmap does not implement Serializable, so the image is held as a byte array, which does.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

public class FeedSaveImageBeen implements Serializable {
    public byte[] bitmapByte;
}
