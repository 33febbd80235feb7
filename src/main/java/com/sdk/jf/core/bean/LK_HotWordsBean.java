/*
 * Subclass of BaseBean with a list of plain Strings and a helpImg String; the list is stored and
 * returned by reference and is not checked for null.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class LK_HotWordsBean extends BaseBean {
    private List<String> list;
    private String helpImg;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getHelpImg() {
        return helpImg;
    }

    public void setHelpImg(String helpImg) {
        this.helpImg = helpImg;
    }
}
