/*
 * Holds a list of HomeSortBean with plain accessors; unlike SortTabData, the list starts null
 * rather than empty.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class WPHSortBean extends BaseBean {

    private List<HomeSortBean> list;

    public List<HomeSortBean> getList() {
        return list;
    }

    public void setList(List<HomeSortBean> list) {
        this.list = list;
    }

}
