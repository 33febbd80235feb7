/*
 * Public-field upgrade data: string flags, a trial-day string, and UpgradeItem options with the
 * same fields as JoinUpgradeInsBean's items except role, and no accessors.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class LK_UpgradeInsBean extends BaseBean {
    public String ifUpgrade; //是否可以升级  0 否  1有
    public String onTrialDay;
    public String ifHidePromo; //  是否隐藏推广码
    public List<UpgradeItem> list;

    /**
     * A non-static inner class, so each item needs an enclosing LK_UpgradeInsBean instance to be
     * constructed.
     */
    public class UpgradeItem {
        public String  id;   //   角色ID,
        public String name; //		角色名称,
        public String ins;   //		说明,
        public String amount;  //	金额,
        public String usePromoCode;  //1可以使用推广码,
        public String shortDes;//		描述,
        public String bronzeDay; // 铜牌届满天数,
    }
}
