/*
 * Groups a styleType String with two lists of the same entry type, each entry holding title,
 * subtitle, img, link and listViewType as Strings. Unlike most beans here it implements
 * Serializable directly rather than extending BaseBean, so it carries only these fields.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterListBean implements Serializable {
    /**
     * A String, so any branching on it compares text, and an absent value is null rather than 0.
     */
    private String styleType;
    private List<PersonalCenterCateInfoBean> cateInfoList;
    /**
     * Same element type as cateInfoList; the two lists are independent, and either may be null.
     */
    private List<PersonalCenterCateInfoBean> cateInfoList1;

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public List<PersonalCenterCateInfoBean> getCateInfoList() {
        return cateInfoList;
    }

    public void setCateInfoList(List<PersonalCenterCateInfoBean> cateInfoList) {
        this.cateInfoList = cateInfoList;
    }

    public List<PersonalCenterCateInfoBean> getCateInfoList1() {
        return cateInfoList1;
    }

    public void setCateInfoList1(List<PersonalCenterCateInfoBean> cateInfoList1) {
        this.cateInfoList1 = cateInfoList1;
    }

    public static class PersonalCenterCateInfoBean implements Serializable {
        private String title;
        private String subtitle;
        private String img;
        private String link;
        /**
         * Stored as a String here, while OfficalRecommendTitleBean keeps listViewType as an int,
         * so values cannot pass between them without conversion.
         */
        private String listViewType;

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
    }
}
