/*
 * Wraps one StatsBean of earnings figures: actual amounts for yestoday, this week, this month and
 * the previous month, a matching estimate string for each, and a wallet balance. The outer bean
 * only holds the stats reference, which is null until setStats runs.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_ConsumeCommissionBean extends BaseBean {


    private StatsBean stats;

    public StatsBean getStats() {
        return stats;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    /**
     * Static nested, so it can be created on its own and then passed to setStats.
     */
    public static class StatsBean {

        private String yestoday;
        /**
         * wallet is the only numeric field here (a double, 0.0 when unset); every other figure is
         * a String, null when unset, so sums or comparisons need the reader to parse them first.
         */
        private double wallet;
        private String thisWeek;
        private String thisMonth;
        private String preMonth;

        /**
         * Each estimate pairs by name with an actual figure above, such as thisWeekEstimate with
         * thisWeek; the two are set independently and nothing checks that they agree.
         */
        private String thisWeekEstimate;//本周预估收入
        private String yestodayEstimate;//昨日预估收入
        private String thisMonthEstimate;//本月预估收入
        private String preMonthEstimate;//上月预估收入

        public String getThisWeekEstimate() {
            return thisWeekEstimate;
        }

        public void setThisWeekEstimate(String thisWeekEstimate) {
            this.thisWeekEstimate = thisWeekEstimate;
        }

        public String getYestodayEstimate() {
            return yestodayEstimate;
        }

        public void setYestodayEstimate(String yestodayEstimate) {
            this.yestodayEstimate = yestodayEstimate;
        }

        public String getThisMonthEstimate() {
            return thisMonthEstimate;
        }

        public void setThisMonthEstimate(String thisMonthEstimate) {
            this.thisMonthEstimate = thisMonthEstimate;
        }

        public String getPreMonthEstimate() {
            return preMonthEstimate;
        }

        public void setPreMonthEstimate(String preMonthEstimate) {
            this.preMonthEstimate = preMonthEstimate;
        }

        public String getPreMonth() {
            return preMonth;
        }

        public void setPreMonth(String preMonth) {
            this.preMonth = preMonth;
        }

        public String getThisMonth() {
            return thisMonth;
        }

        public void setThisMonth(String thisMonth) {
            this.thisMonth = thisMonth;
        }

        public String getThisWeek() {
            return thisWeek;
        }

        public void setThisWeek(String thisWeek) {
            this.thisWeek = thisWeek;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        public String getYestoday() {
            return yestoday;
        }

        public void setYestoday(String yestoday) {
            this.yestoday = yestoday;
        }
    }
}
