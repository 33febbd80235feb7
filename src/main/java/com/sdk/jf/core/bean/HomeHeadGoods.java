/*
 * Holds a list of HomePageBean.BannerListBean items and declares Serializable itself; the list is
 * null until setList assigns one.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomeHeadGoods extends BaseBean implements Serializable{

    private List<HomePageBean.BannerListBean> list;

    public List<HomePageBean.BannerListBean> getList() {
        return list;
    }

    public void setList(List<HomePageBean.BannerListBean> list) {
        this.list = list;
    }
}
