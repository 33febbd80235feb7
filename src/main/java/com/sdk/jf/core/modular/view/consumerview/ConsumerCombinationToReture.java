/*
 * Item rendered as a clickable full-width row with text and an optional icon. When the row is
 * tapped, the view passes this same object to onToReture. The view never reads the tag and type
 * fields itself, so callers can use them to tell rows apart in that callback. The content text has
 * a default label until setContent replaces it.
 */
package com.sdk.jf.core.modular.view.consumerview;

import android.graphics.drawable.Drawable;

public class ConsumerCombinationToReture extends ConsumerCombinationItemDiy {

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private Object tag;
    private String type = "";


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    private String content = "订单明细";

    public void setContent(String content) {
        this.content = content;
    }

    protected String getContent() {
        return content;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    private Drawable icon;

    protected Drawable getIcon() {
        return icon;
    }

    @Override
    String getConsumerCombinationType() {
        return TO_RETURE;
    }
}
