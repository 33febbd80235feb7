/*
 * Wraps a single text in two levels: the outer bean holds a ContentBean, whose own content field
 * holds the String.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;

public class MessageBean extends BaseBean {
    private ContentBean content;

    /**
     * Null until set, so reading getContent().getContent() needs a null check on the outer value
     * first.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
