/*
 * One title/value cell under a selected day; ifAboutMoney "1" adds a ￥ prefix.
 */
package com.sdk.jf.core.modular.view.consumerview;

public class ConsumerCombinationDayDetails {
    public String ifAboutMoney = "1";//是否与金额有关 0------否，1------是
    public String title = "";//结算预测标题
    public String value = "";//结算预测内容
}
