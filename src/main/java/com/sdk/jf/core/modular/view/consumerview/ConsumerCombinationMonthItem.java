/*
 * Item holding month cells that the view lays out two per row, in the order they were added. The
 * getter returns the live list, not a copy, and an empty list renders nothing.
 */
package com.sdk.jf.core.modular.view.consumerview;

import java.util.ArrayList;

public class ConsumerCombinationMonthItem extends ConsumerCombinationItemDiy {
    private ArrayList<ConsumerCombinationMonth> ConsumerCombinationMonthItems = new ArrayList<>();

    public void addConsumerCombinationMonthItem(ConsumerCombinationMonth consumerCombinationItem) {
        ConsumerCombinationMonthItems.add(consumerCombinationItem);
    }

    protected ArrayList<ConsumerCombinationMonth> getConsumerCombinationMonthItems() {
        return ConsumerCombinationMonthItems;
    }

    @Override
    String getConsumerCombinationType() {
        return MONTHLY_PREDICTION;
    }
}
