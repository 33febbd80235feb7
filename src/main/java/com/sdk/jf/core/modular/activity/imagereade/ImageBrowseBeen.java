/*
 * Serializable intent payload holding the image list, the start page and the base name for saved
 * files.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageBrowseBeen implements Serializable{
    public ArrayList<ImageBrowseItemBeen> imgs;
    public int position = 0;
    public String fileNme = "";

    public ImageBrowseBeen() {
        this.imgs = new ArrayList<>();
    };
}
