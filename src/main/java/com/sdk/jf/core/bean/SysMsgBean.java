/*
 * Wraps a list of message entries. Each entry has a string id, a title, a creation time kept as a
 * string, and an int read flag.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SysMsgBean extends BaseBean {
    /**
     * Null until setList is called, so check it for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, so a single entry can go through Java serialization; its fields are
     * all String or int.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String createTime;
        /**
         * The read flag is a bare int and reads 0 when never set.
         */
        private int ifRead;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIfRead() {
            return ifRead;
        }

        public void setIfRead(int ifRead) {
            this.ifRead = ifRead;
        }
    }
}
