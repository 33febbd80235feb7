package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LoveGoodsBean extends BaseBean {
    /** Request fields. */
    public String token;
    public String key;
    public String neGoodsId;
    /**
     * Null until set; the getter returns the stored list itself, so a caller that edits it changes
     * this bean.
     */
    private List<BannerListBean> bannerList;
    private List<GoodsBean> list;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    /**
     * Java serialization of a banner also writes its goods value, so that value must itself be
     * serializable.
     */
    public static class BannerListBean implements Serializable {
        private String img;
        private String link;
        private String toDo;
        private GoodsBean goods;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }
    }
}
