/*
 * Holds a template's type, an int resId and a check flag, all set at construction.
 */
package com.sdk.jf.core.bean;

public class PosterTemplateBean {
    private String type;
    private int resId;
    private boolean check;

    /**
     * The only constructor, so every instance starts with all three values; the setters can change
     * them afterwards.
     */
    public PosterTemplateBean(String type, int resId, boolean check) {
        this.type = type;
        this.resId = resId;
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
