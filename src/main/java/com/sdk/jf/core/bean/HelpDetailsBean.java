/*
 * Wraps one HelpDetailsContent entry in the help field, which stays null until setHelp supplies
 * one.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class HelpDetailsBean extends BaseBean {
    private HelpDetailsContent help;

    public HelpDetailsContent getHelp() {
        return help;
    }

    public void setHelp(HelpDetailsContent help) {
        this.help = help;
    }

}
