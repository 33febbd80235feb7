/*
 * Holds two public lists, list0 and list1, of the same ListBean type; callers read and write them
 * directly because the class has no accessors for them.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MainTabBean extends BaseBean {
    public List<ListBean> list0;
    public List<ListBean> list1;

    public static class ListBean implements Serializable {
        /**
         * An int, so it reads 0 rather than null when never set, unlike the String title and link.
         */
        private int viewType;
        private String title;
        private String link;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
