/*
 * Carries six wallet figures (five doubles and one int count) through plain getters and setters on
 * top of BaseBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class SuperWalletMoneyBean extends BaseBean {
    private double yearRate;
    private double amountToday;
    private double principal;
    private double income;
    private double amount;
    private int count;

    /**
     * Creates the bean with every field at 0, to be filled in afterwards through the setters.
     */
    public SuperWalletMoneyBean() {
    }

    /**
     * Sets all six fields in one call. Arguments follow declaration order, so swapping two of the
     * double arguments still compiles but stores the figures in the wrong fields.
     */
    public SuperWalletMoneyBean(double yearRate, double amountToday, double principal, double income,
                                double amount, int count) {
        this.yearRate = yearRate;
        this.amountToday = amountToday;
        this.principal = principal;
        this.income = income;
        this.amount = amount;
        this.count = count;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    public double getAmountToday() {
        return amountToday;
    }

    public void setAmountToday(double amountToday) {
        this.amountToday = amountToday;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
