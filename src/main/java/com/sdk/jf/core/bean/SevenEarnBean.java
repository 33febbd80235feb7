/*
 * Holds a double amount and a list of day and income entries. amount is stored as given, not
 * summed from the list, so entries of 1.5 and 2.0 may sit beside any amount value.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SevenEarnBean extends BaseBean {
    private double amount;
    private List<ListBean> list;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * day is a String and income a double, and double sums can round, so 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        private String day;
        private double income;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }
    }
}
