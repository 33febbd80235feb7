/*
 * Serializable help entry with an int id, a title and a content String. Its id is an int, while
 * the tab id in HelpTabBean is a String.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

public class HelpDetailsContent implements Serializable {
    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
