/*
 * Exposes one public list of strings with no accessors; it is null until assigned.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class LK_SearchNotchBean extends BaseBean {
    public List<String> list; //搜索历史条目
}
