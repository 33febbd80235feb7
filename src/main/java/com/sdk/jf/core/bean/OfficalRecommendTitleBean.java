/*
 * Holds a list of title entries, each tagged with an int listViewType alongside its text.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OfficalRecommendTitleBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String title;
        /**
         * An int here, reading 0 when absent, whereas PersonalCenterCateInfoBean keeps a field of
         * the same name as a String.
         */
        private int listViewType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getListViewType() {
            return listViewType;
        }

        public void setListViewType(int listViewType) {
            this.listViewType = listViewType;
        }
    }
}
