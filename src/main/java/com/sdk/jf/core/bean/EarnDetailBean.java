/*
 * Response holding a list of earning records, each with a remark, a creation time and an amount.
 * All three are strings, so any sorting by time or summing of amounts needs parsing by the caller.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EarnDetailBean extends BaseBean {
    /**
     * Null until set; callers check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String remark;
        private String createTime;
        /**
         * Kept as sent, so formatting such as decimals is preserved for display but must be parsed
         * before arithmetic.
         */
        private String amount;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
