/*
 * Holds the settings of one element listed by MosaicPosterBean: a type, content text, the ints x,
 * y, w, h, wordSize, weigth and tm, the Strings color and bg, and a selectMore flag.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive and none is transient, so Java serialization writes all
 * of them.
 */
public class PosterQRBean implements Serializable {
    /**
     * Ints default to 0 and selectMore to false, so a missing value reads as zero rather than
     * null, and an absent value cannot be told apart from an explicit 0.
     */
    private int type;
    private String content;
    private int x;
    private int y;
    private int w;
    private int h;
    private int wordSize;
    /**
     * getWeigth and setWeigth share this spelling, so a rename must change the field and both
     * accessors together.
     */
    private int weigth;
    private String color;
    private String bg;
    private int tm;
    private boolean selectMore;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getWordSize() {
        return wordSize;
    }

    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
    }

    public int getWeigth() {
        return weigth;
    }

    public void setWeigth(int weigth) {
        this.weigth = weigth;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getTm() {
        return tm;
    }

    public void setTm(int tm) {
        this.tm = tm;
    }

    public boolean isSelectMore() {
        return selectMore;
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }
}
