/*
 * Public fields only: a new-user banner string and a list of NewsUserItem messages, each with
 * string id, title, content and read flag.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class LK_NewsUserMsgBean extends BaseBean {
    public String newUserBanner; //新用户引导图
    public List<NewsUserItem> list;

    public class NewsUserItem {
        public String id;
        public String title;
        public String content;
        public String ifRead; //是否已读  0否  1有
    }
}
