/*
 * Nests a Partner holding text fields and a qqList of CustomerServerItem. Both nested types are
 * inner classes, so each instance needs an enclosing ServiceBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class ServiceBean extends BaseBean {

    public Partner partner;

    public class Partner {
        public String type;
        public String wxLabel;
        public String wxNo;
        public String wxExm;
        public String kfTime;
        public List<CustomerServerItem> qqList;
    }

    public class CustomerServerItem {
        public String qqName;
        public String qqNo;
    }
}
