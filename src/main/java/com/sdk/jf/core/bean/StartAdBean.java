/*
 * Holds one start-up ad banner in a nested bean. The outer class only wraps a single
 * StartAdBannerBean reference, which stays null until setBanner is called.
 */
package com.sdk.jf.core.bean;

public class StartAdBean {
    private StartAdBannerBean banner;

    public StartAdBannerBean getBanner() {
        return banner;
    }

    public void setBanner(StartAdBannerBean banner) {
        this.banner = banner;
    }

    /**
     * One banner's action code, referenced id and link. The int and long fields read 0 and the
     * link reads null when never set.
     */
    public static class StartAdBannerBean {
        private int toDo;
        private long refId;
        private String link;

        public int getToDo() {
            return toDo;
        }

        public void setToDo(int toDo) {
            this.toDo = toDo;
        }

        public long getRefId() {
            return refId;
        }

        public void setRefId(long refId) {
            this.refId = refId;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
