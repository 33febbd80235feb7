/*
 * Holds a list of goodsId and url string pairs, with no check that either field is set or that ids
 * are unique.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OfficalRecommendStringBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Both fields stay null until set, and two entries with the same goodsId are both kept as
     * given.
     */
    public static class ListBean implements Serializable {
        private String goodsId;
        private String url;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
