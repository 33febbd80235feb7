/*
 * Holds three groups of entries, list0, list1 and list2, each wrapped in PersonalCenterContent,
 * plus a public token that starts as an empty string rather than null. The three group fields stay
 * null until their setters run.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterBean extends BaseBean {

    /**
     * 个人中心1
     */
    private PersonalCenterContent list1;

    /**
     * 个人中心0
     */
    private PersonalCenterContent list0;

    /**
     * 个人中心2
     */
    private PersonalCenterContent list2;

    public String token = "";

    public PersonalCenterContent getList1() {
        return list1;
    }

    public void setList1(PersonalCenterContent list1) {
        this.list1 = list1;
    }

    public PersonalCenterContent getList0() {
        return list0;
    }

    public void setList0(PersonalCenterContent list0) {
        this.list0 = list0;
    }

    public PersonalCenterContent getList2() {
        return list2;
    }

    public void setList2(PersonalCenterContent list2) {
        this.list2 = list2;
    }

    /**
     * An inner, non-static class, so creating one outside PersonalCenterBean needs an enclosing
     * instance, as in outer.new PersonalCenterContent().
     */
    public class PersonalCenterContent implements Serializable {
        private List<PersonalCenterListBean> list;

        public List<PersonalCenterListBean> getList() {
            return list;
        }

        public void setList(List<PersonalCenterListBean> list) {
            this.list = list;
        }
    }
}
