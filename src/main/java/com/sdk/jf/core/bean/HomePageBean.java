/*
 * Subclass of BaseBean combining an act int, a showCouponBtn String, a list of goods and a list of
 * banners. Inside BannerListBean the simple name GoodsBean resolves to its nested subclass, while
 * at HomePageBean level it means the top-level com.sdk.jf.core.bean.GoodsBean. Because the nested
 * class extends the top-level one, a banner's goods can be passed anywhere a top-level GoodsBean
 * is expected. LiveUbdexBean reuses BannerListBean for its own banners.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomePageBean extends BaseBean {
    /**
     * Primitive int, so 0 until set.
     */
    private int act;
    /**
     * Kept as a String, so a check on it compares text.
     */
    private String showCouponBtn;
    /**
     * At this level GoodsBean is the top-level type, not the nested banner subclass.
     */
    private List<GoodsBean> list;
    private List<BannerListBean> bannerList;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getShowCouponBtn() {
        return showCouponBtn;
    }

    public void setShowCouponBtn(String showCouponBtn) {
        this.showCouponBtn = showCouponBtn;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public static class BannerListBean implements Serializable {
        private String img;
        /**
         * newImg and ifNew sit beside img, and this class does not choose between the two images;
         * that choice is left to the code that reads them.
         */
        private String newImg;
        private String ifNew;
        private String img_url;
        private String des;
        private String link;
        private String toDo;
        private String viewClass;
        private String extras;
        /**
         * Typed as the nested BannerListBean.GoodsBean rather than the top-level GoodsBean,
         * because the member class shadows the top-level name in this scope.
         */
        private GoodsBean goods;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNewImg() {
            return newImg;
        }

        public void setNewImg(String newImg) {
            this.newImg = newImg;
        }

        public String getIfNew() {
            return ifNew;
        }

        public void setIfNew(String ifNew) {
            this.ifNew = ifNew;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getToDo() {
            return toDo;
        }

        public void setToDo(String toDo) {
            this.toDo = toDo;
        }

        public String getViewClass() {
            return viewClass;
        }

        public void setViewClass(String viewClass) {
            this.viewClass = viewClass;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /** The banner's goods: the same fields as the top-level GoodsBean. */
        public static class GoodsBean extends com.sdk.jf.core.bean.GoodsBean {
        }
    }
}
