/*
 * Subclass of BaseBean whose list holds ListBean team members, each with a head image, a mobile, a
 * createTime and a commission; the list is stored by reference with no null check.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LK_TeamBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String headImg;
        private String mobile;
        /**
         * createTime is a String here, while IncomeBean keeps its times as longs, so the two
         * cannot be compared without conversion.
         */
        private String createTime;
        /**
         * Primitive double, so it reads 0.0 when never set; any rounding or formatting for display
         * happens outside this class.
         */
        private double commission;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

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

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }
    }
}
