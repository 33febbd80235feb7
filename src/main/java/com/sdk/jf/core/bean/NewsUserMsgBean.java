/*
 * Holds a banner string and a list of NewsUserItem entries.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class NewsUserMsgBean extends BaseBean{

    public String newUserBanner;
    public List<NewsUserItem> list;

    /**
     * A non-static inner class, so each item needs an enclosing NewsUserMsgBean instance.
     */
    public class NewsUserItem {
        public String ifRead;
        public String title;
        public String id;
        public String content;

    }
}
