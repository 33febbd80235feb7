/*
 * Holds wallet balances and a list of record entries. The balances are doubles, two wallet values
 * are strings, one amount is a long, and each record has a type name, a double amount and a
 * creation time as a long.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class WalletRecordBean extends BaseBean {
    /**
     * remainder and lxRemainder are plain stored values; neither is computed from the record list.
     */
    private double remainder;
    private double lxRemainder;
    /**
     * Unlike the double balances above, these two wallet values are strings and need parsing
     * before any arithmetic.
     */
    private String lxWallet;
    private String prelxWallet;
    /**
     * A long, unlike the other amounts here, so it holds whole numbers only.
     */
    private long currentMoneyWd;
    private List<ListBean> list;

    public double getRemainder() {
        return remainder;
    }

    public void setRemainder(double remainder) {
        this.remainder = remainder;
    }

    public double getLxRemainder() {
        return lxRemainder;
    }

    public void setLxRemainder(double lxRemainder) {
        this.lxRemainder = lxRemainder;
    }

    public String getLxWallet() {
        return lxWallet;
    }

    public void setLxWallet(String lxWallet) {
        this.lxWallet = lxWallet;
    }

    public String getPrelxWallet() {
        return prelxWallet;
    }

    public void setPrelxWallet(String prelxWallet) {
        this.prelxWallet = prelxWallet;
    }

    public long getCurrentMoneyWd() {
        return currentMoneyWd;
    }

    public void setCurrentMoneyWd(long currentMoneyWd) {
        this.currentMoneyWd = currentMoneyWd;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String typeName;
        private double amount;
        /**
         * Creation time is a long here, while SysMsgBean and TaobaoOrderRsp keep createTime as a
         * String, so convert it accordingly when mixing them.
         */
        private long createTime;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
