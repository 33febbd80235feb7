/*
 * Item holding one line of text that the commission view shows as a full-width hint row; the text
 * starts empty until setContent is called.
 */
package com.sdk.jf.core.modular.view.consumerview;

public class ConsumerCombinationContentHint extends ConsumerCombinationItemDiy{
    private String content="";

    protected String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    String getConsumerCombinationType() {
        return CONTENT_HINTS;
    }
}
