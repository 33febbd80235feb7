/*
 * Holds three String flags and a list of inner UpgradeItem entries. Every value, amount and day
 * counts included, is a String, so callers parse numbers themselves.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class UpgradeInsBean extends BaseBean {
    public String ifUpgrade;
    public String ifHidePromo;
    public String onTrialDay;
    public List<UpgradeItem> list;


    public class UpgradeItem {
        public String id;
        public String ins;
        public String name;
        public String amount;
        public String bronzeDay;
        public String shortDes;
        public String usePromoCode;

    }
}
