/*
 * Plain holder for a title, a value and a string-to-string params map. Unlike CategoryBean, it
 * does not implement Serializable.
 */
package com.sdk.jf.core.bean;

import java.util.Map;

public class ExtrasBean {
    private String title;
    private String value;
    private Map<String, String> params;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
