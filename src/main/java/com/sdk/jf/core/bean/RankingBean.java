/*
 * Holds a public list of ranking rows, each with a userId, name, headImg and amount, all Strings.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RankingBean extends BaseBean {
    /**
     * Public and without accessors, so callers read and replace it directly; it is null until
     * assigned.
     */
    public List<RankingItem> list;

    public static class RankingItem implements Serializable {
        private String userId;
        private String name;
        private String headImg;
        /**
         * amount is a String, so sorting rows by it needs parsing first; sorted as text, "9" would
         * come after "10".
         */
        private String amount;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
