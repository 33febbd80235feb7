/*
 * Local holder for poster options that is not a BaseBean response: two choice flags and a goods
 * picture string.
 */
package com.sdk.jf.core.bean;

public class CreateSharePosterParamsLocalBean {
    private boolean shopChoice;
    private boolean salesChoice;
    private String goodsPic;

    /**
     * No no-arg constructor exists, so every instance is created with all three values; the
     * setters can change them later.
     */
    public CreateSharePosterParamsLocalBean(boolean shopChoice, boolean salesChoice, String goodsPic) {
        this.shopChoice = shopChoice;
        this.salesChoice = salesChoice;
        this.goodsPic = goodsPic;
    }

    public boolean isShopChoice() {
        return shopChoice;
    }

    public void setShopChoice(boolean shopChoice) {
        this.shopChoice = shopChoice;
    }

    public boolean isSalesChoice() {
        return salesChoice;
    }

    public void setSalesChoice(boolean salesChoice) {
        this.salesChoice = salesChoice;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
}
