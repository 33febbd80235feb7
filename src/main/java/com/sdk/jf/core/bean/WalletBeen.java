/*
 * Nests wallet data as a tree: content holds a wallet string and a statsList. Each
 * WalletProxyStats holds an income list and a number list, and each WalletProxyNum holds its own
 * statsList. All values are Strings, and all lists start null.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class WalletBeen extends BaseBean {

    public WalletContent content;

    public static class WalletContent {
        public String wallet;
        public List<WalletProxyStats> statsList;
    }

    public static class WalletProxyStats {
        public String type;
        public List<WalletProxyIncome> statsIncomeList;
        public List<WalletProxyNum> statsNumList;
    }

    public static class WalletProxyIncome {
        public String title;
        public String value;
        public String ifAboutMoney;
    }

    /**
     * This statsList is a second level, separate from WalletContent.statsList, though the two
     * share a name.
     */
    public static class WalletProxyNum {
        public String title;
        public String value;
        public List<WalletProxyNumStats> statsList;
    }

    public static class WalletProxyNumStats {
        public String title;
        public String value;
        public String ifAboutMoney;
    }
}
