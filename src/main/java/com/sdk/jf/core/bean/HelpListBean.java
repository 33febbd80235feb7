/*
 * Wraps a list of HelpDetailsContent entries; setList keeps the given reference as is, and the
 * field is null until it runs.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class HelpListBean extends BaseBean {
    private List<HelpDetailsContent> list;

    public List<HelpDetailsContent> getList() {
        return list;
    }

    public void setList(List<HelpDetailsContent> list) {
        this.list = list;
    }

}
