/*
 * Subclass of BaseBean whose list holds HelpTabContent entries, each with an id, a name and an img
 * String.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HelpTabBean extends BaseBean {
    private List<HelpTabContent> list;

    public List<HelpTabContent> getList() {
        return list;
    }

    public void setList(List<HelpTabContent> list) {
        this.list = list;
    }

    /**
     * Static and Serializable. Its id is a String, unlike the int id of HelpDetailsContent, so
     * matching the two needs a conversion.
     */
    public static class HelpTabContent implements Serializable {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
