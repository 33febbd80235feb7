/*
 * Pairs a domain string with a list of PosterQRBean entries; both start null, and the setters
 * store the given values without copying them.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class MosaicPosterBean extends BaseBean {
    private String domain;
    private List<PosterQRBean> list;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<PosterQRBean> getList() {
        return list;
    }

    public void setList(List<PosterQRBean> list) {
        this.list = list;
    }
}
