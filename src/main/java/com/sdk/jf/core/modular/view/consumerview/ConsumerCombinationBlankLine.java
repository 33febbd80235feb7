/*
 * Marker item that asks the commission view for an empty spacer row.
 */
package com.sdk.jf.core.modular.view.consumerview;

public class ConsumerCombinationBlankLine extends ConsumerCombinationItemDiy{

    @Override
    String getConsumerCombinationType() {
        return BLANK_LINE;
    }
}
