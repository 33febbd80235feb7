/*
 * Holds a list of tutorial items that starts as an empty ArrayList, so it is non-null until
 * replaced. Each static nested item stores its fields as Strings, except clicks, which is a long
 * and reads as 0 when absent.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialsBean extends BaseBean {
    public List<VideoTutorialItemBean> list;

    public VideoTutorialsBean() {
        list = new ArrayList<>();
    }

    public static class VideoTutorialItemBean {
        public String id;
        public String partnerId;
        public String title;
        public String author;
        public String image;
        public String link;
        public String sorts;
        public String type;
        public String createTime;
        public String updateTime;
        public long clicks;
        public String ins;
        public String shareLink;
    }
}
