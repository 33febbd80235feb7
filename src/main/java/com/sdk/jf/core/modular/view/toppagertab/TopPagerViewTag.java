/*
 * Tag that show() sets on each tab view, holding its index and type.
 */
package com.sdk.jf.core.modular.view.toppagertab;

public class TopPagerViewTag{
    public int position = 0;
    public String type = "";
}
