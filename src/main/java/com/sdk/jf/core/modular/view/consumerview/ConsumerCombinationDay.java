/*
 * One day tab: its label, optional settlement text, and the detail cells shown while the tab is
 * selected.
 */
package com.sdk.jf.core.modular.view.consumerview;

import java.util.ArrayList;

public class ConsumerCombinationDay {
    public String title = "";//日期
    public String settlementPrediction = "";//结算预测
    public ArrayList<ConsumerCombinationDayDetails> dayDetails = new ArrayList<>();
}
