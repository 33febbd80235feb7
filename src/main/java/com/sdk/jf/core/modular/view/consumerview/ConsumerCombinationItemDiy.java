/*
 * Base type for every item the commission view can render. Each subclass returns one of these
 * keys, and the view switches on that key. Because the abstract method is package-private,
 * concrete subclasses must live in this package.
 */
package com.sdk.jf.core.modular.view.consumerview;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public abstract class ConsumerCombinationItemDiy extends BaseBean {
    protected static final String MONTHLY_PREDICTION = "monthly_prediction";//月预测
    protected static final String CONTENT_HINTS = "content_hints";//内容提示
    protected static final String BLANK_LINE = "blank_line";//一个空行
    protected static final String TO_RETURE = "to_reture";//返回
    protected static final String DAY_PREDICTION = "day_prediction";//日预测

    abstract String getConsumerCombinationType();
}
