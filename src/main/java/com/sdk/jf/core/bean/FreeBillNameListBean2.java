/*
 * Subclass of BaseBean holding a list of ListBean people, each with a name, a mobile and a
 * headImg, plus a helper that masks a mobile number for display.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FreeBillNameListBean2 extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String mobile;
        private String headImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /** The mobile number with its middle four digits hidden, for display. */
        public String setformatMobil(String mobile) {
            // Null, or anything shorter than 11 characters, comes back unchanged, which also keeps
            // the substring calls below in range. The method reads only its argument, not the
            // mobile field, and changes no state despite its set prefix.
            if (mobile == null || mobile.length() < 11) {
                return mobile;
            }
            // Keeps the first three characters and everything from index 7 on, so 13812345678
            // becomes 138****5678; a 12-character input keeps five trailing characters.
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
    }
}
