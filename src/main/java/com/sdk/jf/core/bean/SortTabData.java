package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SortTabData extends BaseBean {
    public List<HomeSortBean> list;

    /**
     * Starts with an empty mutable list, so callers can iterate or add without a null check unless
     * the field is replaced.
     */
    public SortTabData() {
        list = new ArrayList<>();
    }
}
