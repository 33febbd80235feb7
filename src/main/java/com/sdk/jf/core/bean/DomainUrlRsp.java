/*
 * Response listing domain entries, each pairing an int type with a domain string; entries are
 * Serializable so a single one can go through Java serialization.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DomainUrlRsp extends BaseBean {
    private List<DomainUrlBean> list;

    public List<DomainUrlBean> getList() {
        return list;
    }

    public void setList(List<DomainUrlBean> list) {
        this.list = list;
    }

    public static class DomainUrlBean implements Serializable {
        /**
         * An int, so an entry without a type reads as 0.
         */
        private int type;
        private String domain;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
