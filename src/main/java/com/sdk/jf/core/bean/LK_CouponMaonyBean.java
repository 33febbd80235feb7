/*
 * Subclass of BaseBean holding one coupon String, read and written through plain accessors.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_CouponMaonyBean extends BaseBean {
    private String coupon;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
