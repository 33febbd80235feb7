/*
 * Carries two string codes for coupon-button state; both are null until set, and their codes
 * compare as text such as "1" rather than as numbers.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class IfShowCouponBtnBean extends BaseBean {
    private String ifShowCouponBtn; // 是否显示优惠券按钮2-能领不能用 1-能领能用 0-不显示

    private String qct;//1： 能领能用

    public String getIfShowCouponBtn() {
        return ifShowCouponBtn;
    }

    public void setIfShowCouponBtn(String ifShowCouponBtn) {
        this.ifShowCouponBtn = ifShowCouponBtn;
    }

    public String getQct() {
        return qct;
    }

    public void setQct(String qct) {
        this.qct = qct;
    }
}
