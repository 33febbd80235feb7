/*
 * Holds a list of headline items. Each item has a publish id, a name, a source name, a detail URL
 * and a list of picture URLs, all reached through plain getters and setters.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TaoBaoHeadlinsRsp extends BaseBean {
    /**
     * Stays null until setList is called.
     */
    private List<TaoBaoHeadlinsBean> list;

    public List<TaoBaoHeadlinsBean> getList() {
        return list;
    }

    public void setList(List<TaoBaoHeadlinsBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, but picList is declared only as List. Serializing an item therefore
     * works only when the list instance stored there is itself serializable.
     */
    public static class TaoBaoHeadlinsBean implements Serializable {
        private String publishId;
        private String name;
        private String bizSourceName;
        private String detailUrl;
        /**
         * setPicList stores the caller's list reference without copying it, so later changes to
         * that list show through getPicList.
         */
        private List<String> picList;

        public String getPublishId() {
            return publishId;
        }

        public void setPublishId(String publishId) {
            this.publishId = publishId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBizSourceName() {
            return bizSourceName;
        }

        public void setBizSourceName(String bizSourceName) {
            this.bizSourceName = bizSourceName;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }
}
