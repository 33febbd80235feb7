/*
 * Stores two strings, andClassName and andMethod, with plain accessors; unlike the other beans
 * here it does not extend BaseBean.
 */
package com.sdk.jf.core.bean;

public class ViewClassBean {
    private String andClassName;
    private String andMethod;

    public String getAndClassName() {
        return andClassName;
    }

    public void setAndClassName(String andClassName) {
        this.andClassName = andClassName;
    }

    public String getAndMethod() {
        return andMethod;
    }

    public void setAndMethod(String andMethod) {
        this.andMethod = andMethod;
    }
}
