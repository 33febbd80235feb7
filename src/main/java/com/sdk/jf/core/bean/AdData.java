/*
 * Holds a list of promotional entries, each with display text, an image, a link, action fields,
 * optional goods and category payloads, and a start and end time. Entries and their category
 * implement Serializable, while AdData itself does not, so only single entries can go through Java
 * serialization. The outer entry uses public fields; the category uses private fields with
 * accessors.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdData {
    /**
     * Null until set by the parser or a caller; nothing here creates an empty list.
     */
    public List<ActivityListBean> activityList;

    public static class ActivityListBean implements Serializable {
        public String id;
        public int type;
        public String title;
        public String img;
        public String des;
        public String link;
        public String toDo;
        public String viewClass;
        public String extras;
        /**
         * Serializing an entry also serializes goods and category, so their runtime types must be
         * Serializable whenever these fields are set.
         */
        public GoodsBean goods;
        public CategoryBean category;
        public long startTime;
        public long endTime;
        /** Set on the device once the ad has been shown; kept in the local ad cache. */
        public boolean ifUse;

        /**
         * Payload used when an entry points at a category, with its own title, image, link, view
         * type, open type and parameters.
         */
        public static class CategoryBean implements Serializable {
            private String title;
            private String subtitle;
            private String img;
            private String link;
            private String listViewType;
            /**
             * An int, so an absent value reads as 0.
             */
            private int openType;
            /**
             * The Map interface is not Serializable itself; serialization works only when the
             * concrete map held here is.
             */
            private Map<String, String> params;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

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

            public String getListViewType() {
                return listViewType;
            }

            public void setListViewType(String listViewType) {
                this.listViewType = listViewType;
            }

            public int getOpenType() {
                return openType;
            }

            public void setOpenType(int openType) {
                this.openType = openType;
            }

            public Map<String, String> getParams() {
                return params;
            }

            public void setParams(Map<String, String> params) {
                this.params = params;
            }
        }
    }
}
