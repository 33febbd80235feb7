/*
 * One gallery entry: the url is a link for type "0" and a FileManage key for type "1".
 */
package com.sdk.jf.core.modular.activity.imagereade;

import java.io.Serializable;

public class ImageBrowseItemBeen implements Serializable{
    //type 0-url 1-byte
    public String type;
    public String url;
    /**
     * Empty until ImageBrowseAdapter assigns an id when it caches the bitmap.
     */
    public String id = "";
}
