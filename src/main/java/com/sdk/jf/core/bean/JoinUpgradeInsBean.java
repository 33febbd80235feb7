/*
 * Carries the data for an upgrade or join screen: int switches (ifUpgrade, ifFree, ifNeedFree,
 * ifCode), text for the free offer and the code step, a poster string, and a list of UpgradeItem
 * role options. Every member is set and read through plain accessors with no checks, so int flags
 * read 0 and strings null until assigned. The list field is public as well as having accessors, so
 * it can be changed either way.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class JoinUpgradeInsBean extends BaseBean {

    /**
     * Each if-prefixed int defaults to 0 when never set; nothing here holds it to a 0 or 1 range.
     */
    private int ifUpgrade;
    private int ifFree;
    private int ifNeedFree;
    /**
     * These strings are independent of the int flags above; the class never fills or clears one
     * from another.
     */
    private String freeIns;
    private String freeMsg;
    private int ifCode;
    private String onCode;
    private String codeMsg;
    private String proxyPooster;
    /**
     * Public and also exposed through getList and setList, so direct writes and setter writes
     * replace the same reference.
     */
    public List<UpgradeItem> list;

    public int getIfUpgrade() {
        return ifUpgrade;
    }

    public void setIfUpgrade(int ifUpgrade) {
        this.ifUpgrade = ifUpgrade;
    }

    public int getIfFree() {
        return ifFree;
    }

    public void setIfFree(int ifFree) {
        this.ifFree = ifFree;
    }

    public int getIfNeedFree() {
        return ifNeedFree;
    }

    public void setIfNeedFree(int ifNeedFree) {
        this.ifNeedFree = ifNeedFree;
    }

    public String getFreeIns() {
        return freeIns;
    }

    public void setFreeIns(String freeIns) {
        this.freeIns = freeIns;
    }

    public String getFreeMsg() {
        return freeMsg;
    }

    public void setFreeMsg(String freeMsg) {
        this.freeMsg = freeMsg;
    }

    public int getIfCode() {
        return ifCode;
    }

    public void setIfCode(int ifCode) {
        this.ifCode = ifCode;
    }

    public String getOnCode() {
        return onCode;
    }

    public void setOnCode(String onCode) {
        this.onCode = onCode;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public String getProxyPooster() {
        return proxyPooster;
    }

    public void setProxyPooster(String proxyPooster) {
        this.proxyPooster = proxyPooster;
    }

    public List<UpgradeItem> getList() {
        return list;
    }

    public void setList(List<UpgradeItem> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so building one needs an enclosing JoinUpgradeInsBean instance, as
     * in outer.new UpgradeItem(); its public fields are the same ones the accessors below read and
     * write.
     */
    public class UpgradeItem {
        public String  id;   //   角色ID,
        public String name; //		角色名称,
        public String role;  //		角色
        public String ins;   //		说明,
        /**
         * Amount, flag and day count are strings, so numeric use needs parsing, and the enabled
         * value of usePromoCode is the text "1", not the int 1.
         */
        public String amount;  //	金额,
        public String usePromoCode;  //1可以使用推广码,
        public String shortDes;//		描述,
        public String bronzeDay; // 铜牌届满天数,

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getIns() {
            return ins;
        }

        public void setIns(String ins) {
            this.ins = ins;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUsePromoCode() {
            return usePromoCode;
        }

        public void setUsePromoCode(String usePromoCode) {
            this.usePromoCode = usePromoCode;
        }

        public String getShortDes() {
            return shortDes;
        }

        public void setShortDes(String shortDes) {
            this.shortDes = shortDes;
        }

        public String getBronzeDay() {
            return bronzeDay;
        }

        public void setBronzeDay(String bronzeDay) {
            this.bronzeDay = bronzeDay;
        }
    }
}
