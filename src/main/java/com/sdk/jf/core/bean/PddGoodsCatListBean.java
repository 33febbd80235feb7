/*
 * Wraps a list of HomeSortBean entries; getList returns null until setList is called, and the list
 * is not copied.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class PddGoodsCatListBean extends BaseBean {

    private List<HomeSortBean> list;

    public List<HomeSortBean> getList() {
        return list;
    }

    public void setList(List<HomeSortBean> list) {
        this.list = list;
    }


}
