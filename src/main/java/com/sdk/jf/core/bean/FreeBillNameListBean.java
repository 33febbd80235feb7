/*
 * Two-level structure under BaseBean: the outer list holds ListBean entries, and each entry has a
 * mobile, a nickName and its own list of FreeBillNameDetailBean records. Both lists are stored and
 * returned by reference with no copy or null check, so a caller may receive null from either
 * getter.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FreeBillNameListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, as FreeBillNameDetailBean does, so an entry and its detail list can
     * be serialized together whenever the list implementation itself is serializable.
     */
    public static class ListBean implements Serializable {
        private String mobile;
        private String nickName;
        private List<FreeBillNameDetailBean> list;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public List<FreeBillNameDetailBean> getList() {
            return list;
        }

        public void setList(List<FreeBillNameDetailBean> list) {
            this.list = list;
        }
    }
}
