/*
 * Holds a list of posters, each with a posterUrl and a public posterBitmap.
 */
package com.sdk.jf.core.bean;

import android.graphics.Bitmap;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PostersBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String posterUrl;
        /** Drawn on the device, not sent by the server. */
        public transient Bitmap posterBitmap;

        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }
    }
}
