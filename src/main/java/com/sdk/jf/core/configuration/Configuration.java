/*
 * Two fixed settings: a cookie switch, set off, and an absolute camera photo directory.
 */
package com.sdk.jf.core.configuration;

public class Configuration {

    /**
     * 是否是cookie
     */
    public final static boolean IS_COOKIE = false;

    /**
     * 相机拍摄照片缓存路径
     */
    public final static String PHOTO_CECHA_PHAT = "/storage/emulated/0/DCIM/Camera/";
}
