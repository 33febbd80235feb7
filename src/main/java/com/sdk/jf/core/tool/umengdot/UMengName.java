/*
 * Holds the parameter keys placed in Umeng event maps; UMengEvent uses ROLE and PAGE_TITLE when
 * tagging events.
 */
package com.sdk.jf.core.tool.umengdot;

public class UMengName {

    //page 要记录的页面 例如推荐分类
    public static final String PAGE = "page";
    //role
    public static final String ROLE = "role";
    //title
    public static final String PAGE_TITLE = "pageTitle";
    //商品ID
    public static final String GOODSID = "goodsid";
    //排序分类
    public static final String TAB_SORT_TYPE = "tab_sort_type";
}
