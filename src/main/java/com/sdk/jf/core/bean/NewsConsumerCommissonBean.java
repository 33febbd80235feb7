/*
 * Describes nested statistics that can recurse: a StatsBean holds a wallet, a desc and a list of
 * StatsList rows; each row may carry StatsIncomeList entries and StatsNumList groups, and each
 * group holds a further list of StatsList rows. A reader walks stats or content, then statsList,
 * then each row's two sublists, and must expect any list to be null. Only the data sets how deep
 * the nesting goes, so a recursive walk has no fixed bound.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsConsumerCommissonBean extends BaseBean {
    /**
     * content and stats share the StatsBean type, so one routine can handle either; both are null
     * until set.
     */
    private StatsBean content;
    private StatsBean stats;

    public StatsBean getContent() {
        return content;
    }

    public void setContent(StatsBean content) {
        this.content = content;
    }

    public StatsBean getStats() {
        return stats;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    /**
     * wallet and desc are Strings, and statsList may be null or empty, in which case there are no
     * rows to walk.
     */
    public static class StatsBean implements Serializable {
        private String wallet;
        private String desc;
        private List<StatsList> statsList;

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<StatsList> getStatsList() {
            return statsList;
        }

        public void setStatsList(List<StatsList> statsList) {
            this.statsList = statsList;
        }
    }

    public static class StatsList implements Serializable {
        private String title;
        private String value;
        /**
         * A String, not a boolean, so any flag test must compare its text.
         */
        private String ifAboutMoney;
        /**
         * A row can hold both sublists at once; neither is required, and either may be null.
         */
        private List<StatsIncomeList> statsIncomeList;
        private List<StatsNumList> statsNumList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIfAboutMoney() {
            return ifAboutMoney;
        }

        public void setIfAboutMoney(String ifAboutMoney) {
            this.ifAboutMoney = ifAboutMoney;
        }

        public List<StatsIncomeList> getStatsIncomeList() {
            return statsIncomeList;
        }

        public void setStatsIncomeList(List<StatsIncomeList> statsIncomeList) {
            this.statsIncomeList = statsIncomeList;
        }

        public List<StatsNumList> getStatsNumList() {
            return statsNumList;
        }

        public void setStatsNumList(List<StatsNumList> statsNumList) {
            this.statsNumList = statsNumList;
        }
    }

    public static class StatsIncomeList implements Serializable {
        private String title;
        private String value;
        private String label;
        /**
         * Held as raw text; turning it into a usable colour is left to the caller.
         */
        private String color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public static class StatsNumList implements Serializable {
        private String title;
        /**
         * Points back to StatsList, which closes the cycle: a StatsList row can contain a
         * StatsNumList whose statsList holds more rows, and each of those can nest again.
         */
        private List<StatsList> statsList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<StatsList> getStatsList() {
            return statsList;
        }

        public void setStatsList(List<StatsList> statsList) {
            this.statsList = statsList;
        }
    }
}
