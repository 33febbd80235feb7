/*
 * One cell in the two-column month grid: title, amount, status text and its #-prefixed text color.
 */
package com.sdk.jf.core.modular.view.consumerview;

public class ConsumerCombinationMonth {
    public String title = "";//日期
    public String amount = "";//金额
    public String content = "已结算";//内容
    public String ifAboutMoney = "1";//人民币标识，0-否，1-是
    public String color = "";//内容颜色
}
