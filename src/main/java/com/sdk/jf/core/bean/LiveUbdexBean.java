/*
 * Subclass of BaseBean that pairs a banner list, typed as HomePageBean.BannerListBean so it shares
 * that class's fields and nested goods type, with a list of ListBean entries. Each entry holds an
 * id, a name, a dayType String, a restTime long and an ifLiving int. Both lists are stored and
 * returned by reference with no copy or null check.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LiveUbdexBean extends BaseBean {
    private List<HomePageBean.BannerListBean> bannerList;
    private List<ListBean> list;

    public List<HomePageBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomePageBean.BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String dayType;
        /**
         * restTime is a long that reads 0 when unset; nothing in this class changes it over time,
         * so any countdown must be driven by the code that holds the entry.
         */
        private long restTime;
        /**
         * Primitive int, 0 until set, while dayType beside it is kept as text.
         */
        private int ifLiving;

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

        public String getDayType() {
            return dayType;
        }

        public void setDayType(String dayType) {
            this.dayType = dayType;
        }

        public long getRestTime() {
            return restTime;
        }

        public void setRestTime(long restTime) {
            this.restTime = restTime;
        }

        public int getIfLiving() {
            return ifLiving;
        }

        public void setIfLiving(int ifLiving) {
            this.ifLiving = ifLiving;
        }
    }
}
