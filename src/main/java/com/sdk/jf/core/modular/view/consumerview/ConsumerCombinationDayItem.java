/*
 * Item holding the days the view renders as one row of tabs. Tabs follow the order of the add
 * calls, and the view reads this same list back. An empty list renders nothing.
 */
package com.sdk.jf.core.modular.view.consumerview;

import java.util.ArrayList;

public class ConsumerCombinationDayItem extends ConsumerCombinationItemDiy {
    private ArrayList<ConsumerCombinationDay> consumerCombinationDayItems = new ArrayList<>();

    public void addConsumerCombinationDayItem(ConsumerCombinationDay consumerCombinationItem) {
        consumerCombinationDayItems.add(consumerCombinationItem);
    }

    protected ArrayList<ConsumerCombinationDay> getConsumerCombinationDayItems() {
        return consumerCombinationDayItems;
    }

    @Override
    String getConsumerCombinationType() {
        return DAY_PREDICTION;
    }
}
