/*
 * Subclass of BaseBean holding a list of ListBean items, each describing one goods entry with its
 * stock, sales, start state and timing. Most values are Strings, so counts such as num and sales
 * must be parsed before any arithmetic, while restNum and ifStart are ints. The two show booleans
 * are independent flags that only their setters change.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FreeBillPlaceBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods entry; it is Serializable, and all its fields are Strings, ints or booleans, so
     * the whole entry can be serialized.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String goodsId;
        private String goodsName;
        private String goodsPic;
        private String price;
        /**
         * num is text while restNum below is an int, so code that compares or subtracts them has
         * to convert num first.
         */
        private String num;
        /**
         * Primitive int, so an entry whose restNum is never set reads as 0 rather than as missing.
         */
        private int restNum;
        private String sales;
        private String recommendedContent;
        /**
         * int, so 0 until set, while startHour and activityTime beside it are kept as text.
         */
        private int ifStart;
        private String startHour;
        private String activityTime;
        /**
         * Both flags start false and nothing here ties them together, so any combination is
         * possible, including both true.
         */
        private boolean showHasStarTopTitle;
        private boolean showNoStarTopTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getRestNum() {
            return restNum;
        }

        public void setRestNum(int restNum) {
            this.restNum = restNum;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getRecommendedContent() {
            return recommendedContent;
        }

        public void setRecommendedContent(String recommendedContent) {
            this.recommendedContent = recommendedContent;
        }

        public int getIfStart() {
            return ifStart;
        }

        public void setIfStart(int ifStart) {
            this.ifStart = ifStart;
        }

        public String getStartHour() {
            return startHour;
        }

        public void setStartHour(String startHour) {
            this.startHour = startHour;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        public boolean isShowHasStarTopTitle() {
            return showHasStarTopTitle;
        }

        public void setShowHasStarTopTitle(boolean showHasStarTopTitle) {
            this.showHasStarTopTitle = showHasStarTopTitle;
        }

        public boolean isShowNoStarTopTitle() {
            return showNoStarTopTitle;
        }

        public void setShowNoStarTopTitle(boolean showNoStarTopTitle) {
            this.showNoStarTopTitle = showNoStarTopTitle;
        }
    }
}
