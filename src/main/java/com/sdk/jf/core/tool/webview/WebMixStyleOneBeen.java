/*
 * Holds one command sent from a web page to the app: a string type and a DataBean of parameters.
 * DataBean in turn nests a list of image entries and one PageBeanBean of goods fields. Fields are
 * private, with getters only and no setters or constructors, so values can be filled only by
 * reflection, such as a JSON library. A field that is never set stays null, or 0 for savePosition.
 * Prices, commission and sales are kept as strings, and callers parse them.
 */
package com.sdk.jf.core.tool.webview;

import java.util.List;

/**
 * 网页与 App 交互指令（http://jfkjcodemix/?urlparameters= 后的 JSON）：type 为指令，data 为参数
 */
public class WebMixStyleOneBeen {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dataType;
        private String copyContent;
        private String targetUrl;
        private String jumpUrl;
        private String content;
        private String shareTitle;
        /**
         * An int rather than a String, so a missing value reads as 0, which cannot be told apart
         * from an explicit 0.
         */
        private int savePosition;
        /**
         * Each element holds one image address in img. getImgUrl returns this list itself, so a
         * caller's changes show in the bean.
         */
        private List<ImgUrlBean> imgUrl;
        private PageBeanBean pageBean;

        public String getDataType() {
            return dataType;
        }

        public String getCopyContent() {
            return copyContent;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getContent() {
            return content;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public int getSavePosition() {
            return savePosition;
        }

        public List<ImgUrlBean> getImgUrl() {
            return imgUrl;
        }

        public PageBeanBean getPageBean() {
            return pageBean;
        }

        public static class ImgUrlBean {
            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * All fields here are text. price, endPrice and couponMoney are stored separately, and no
         * relation between them is computed in this class.
         */
        public static class PageBeanBean {
            private String activityId;
            private String catId;
            private String commission;
            private String couponMoney;
            private String endPrice;
            private String goodsId;
            private String goodsName;
            private String goodsPic;
            private String itemUrl;
            private String pageTitle;
            private String platform;
            private String price;
            private String sales;
            private String smallPic;

            public String getActivityId() {
                return activityId;
            }

            public String getCatId() {
                return catId;
            }

            public String getCommission() {
                return commission;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getEndPrice() {
                return endPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPrice() {
                return price;
            }

            public String getSales() {
                return sales;
            }

            public String getSmallPic() {
                return smallPic;
            }
        }
    }
}
