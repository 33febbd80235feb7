/*
 * Serializable holder for one share image, given as a network URL, local bitmap, drawable type or
 * stored file, with a name tag and a type string that defaults to "0".
 */
package com.sdk.jf.core.modular.view.share;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class EnhanceShareImageBeen implements Serializable {

    public String tag = "";// 图片名称

    public String image_url = "";// 网络图片地址

    public int bitmapType; // drawable类型
    public Bitmap image_bitmap; //本地Bitmap
    public File imageFile;// 存储路径

    public String shareImageType = "0";
}
