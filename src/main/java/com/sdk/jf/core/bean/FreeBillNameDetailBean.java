/*
 * Serializable pair of a mobile String and a createTime String, both kept as text; it is the
 * element type of FreeBillNameListBean.ListBean's inner list.
 */
package com.sdk.jf.core.bean;

public class FreeBillNameDetailBean implements java.io.Serializable {
    private String mobile;
    private String createTime;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
