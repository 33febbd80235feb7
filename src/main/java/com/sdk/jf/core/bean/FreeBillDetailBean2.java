/*
 * Response wrapping one goodsFreeInfo object. That object holds the goods id, type, a notice flag,
 * a remaining count, an overtime string, an image list, a nested goodsFree with fissionNum, and a
 * list of people with name, mobile and head image. Every nested class implements Serializable, so
 * goodsFreeInfo and all it contains can go through Java serialization.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FreeBillDetailBean2 extends BaseBean {
    /**
     * Null when the response lacks it, so callers check it before reading any nested value.
     */
    private GoodsFreeInfoBean goodsFreeInfo;

    public GoodsFreeInfoBean getGoodsFreeInfo() {
        return goodsFreeInfo;
    }

    public void setGoodsFreeInfo(GoodsFreeInfoBean goodsFreeInfo) {
        this.goodsFreeInfo = goodsFreeInfo;
    }

    public static class GoodsFreeInfoBean implements Serializable {
        private String goodsId;
        private String type;
        /**
         * A String rather than a boolean, so callers compare its text.
         */
        private String ifNotice;
        /**
         * An int, so a missing count and a count of 0 read the same.
         */
        private int restNum;
        /**
         * Kept as text; any time comparison needs parsing by the caller.
         */
        private String freeOvertime;
        private List<String> images;
        private GoodsFree goodsFree;
        /**
         * Each entry is a ThumbsUpName; the list is null until set.
         */
        private List<ThumbsUpName> freePraiseList;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIfNotice() {
            return ifNotice;
        }

        public void setIfNotice(String ifNotice) {
            this.ifNotice = ifNotice;
        }

        public int getRestNum() {
            return restNum;
        }

        public void setRestNum(int restNum) {
            this.restNum = restNum;
        }

        public String getFreeOvertime() {
            return freeOvertime;
        }

        public void setFreeOvertime(String freeOvertime) {
            this.freeOvertime = freeOvertime;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public GoodsFree getGoodsFree() {
            return goodsFree;
        }

        public void setGoodsFree(GoodsFree goodsFree) {
            this.goodsFree = goodsFree;
        }

        public List<ThumbsUpName> getFreePraiseList() {
            return freePraiseList;
        }

        public void setFreePraiseList(List<ThumbsUpName> freePraiseList) {
            this.freePraiseList = freePraiseList;
        }

        public static class GoodsFree implements Serializable {
            /**
             * A string, so it must be parsed before any arithmetic.
             */
            private String fissionNum;

            public String getFissionNum() {
                return fissionNum;
            }

            public void setFissionNum(String fissionNum) {
                this.fissionNum = fissionNum;
            }
        }

        /**
         * One entry of freePraiseList, holding a display name, a mobile string and a head image.
         */
        public static class ThumbsUpName implements Serializable {
            private String name;
            /**
             * Stored as text, so leading zeros and formatting are kept as sent.
             */
            private String mobile;
            private String headImg;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}
