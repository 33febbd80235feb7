/*
 * Describes a home-screen layout as nested data: two HomeBean sections, each with style flags, a
 * sort list and a list of head blocks, where each head block holds an image, a style type and its
 * own list of HomeCateInfoBean entries. A cate entry carries display text, images, a link with
 * string parameters, a platform code and an open type. No class here has logic, so a reader walks
 * list0 or list1, then getList(), then getCateInfoList() to reach the clickable entries.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeContentBean extends BaseBean {

    /**
     * Public fields read and written directly; either section is null if nothing assigns it.
     */
    public HomeBean list0;
    public HomeBean list1;

    /**
     * Static nested, so instances exist without an enclosing HomeContentBean.
     */
    public static class HomeBean {
        /**
         * ifNew is an int that reads 0 when unset, while the other style flags are strings, so
         * their codes compare as text such as "1", not as ints.
         */
        private int ifNew;//是否新版本 0-不是，1-是
        private String searchStyle;//0-列表，1-单行
        private String ifSortOn; // 是否开启大类
        private String goodsListStyle;//	0-双行， 1-单行

        public String getGoodsListStyle() {
            return goodsListStyle;
        }

        public void setGoodsListStyle(String goodsListStyle) {
            this.goodsListStyle = goodsListStyle;
        }

        public int getIfNew() {
            return ifNew;
        }

        public void setIfNew(int ifNew) {
            this.ifNew = ifNew;
        }

        public String getSearchStyle() {
            return searchStyle;
        }

        public void setSearchStyle(String searchStyle) {
            this.searchStyle = searchStyle;
        }

        public String getIfSortOn() {
            return ifSortOn;
        }

        public void setIfSortOn(String ifSortOn) {
            this.ifSortOn = ifSortOn;
        }

        /**
         * Unlike cateInfoList this has no initializer, so getSortList and getList return null
         * until set.
         */
        private List<HomeSortBean> sortList;

        public List<HomeSortBean> getSortList() {
            return sortList;
        }

        public void setSortList(List<HomeSortBean> sortList) {
            this.sortList = sortList;
        }

        //头部

        private List<HomeHeadContentBean> list;

        public List<HomeHeadContentBean> getList() {
            return list;
        }

        public void setList(List<HomeHeadContentBean> list) {
            this.list = list;
        }
    }

    /**
     * Static nested head block; styleType is a string, so its listed codes arrive as text such as
     * "3".
     */
    public static class HomeHeadContentBean {
        private String img;
        private String styleType;//	0-推荐;1-商品;2-新上架;3-热销;4-快报;5-活动;6-器材;7-秒杀
        /**
         * Starts as an empty ArrayList so getCateInfoList is non-null on a fresh object;
         * setCateInfoList replaces it and can put null back.
         */
        private List<HomeCateInfoBean> cateInfoList = new ArrayList<>();

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStyleType() {
            return styleType;
        }

        public void setStyleType(String styleType) {
            this.styleType = styleType;
        }

        public List<HomeCateInfoBean> getCateInfoList() {
            return cateInfoList;
        }

        public void setCateInfoList(List<HomeCateInfoBean> cateInfoList) {
            this.cateInfoList = cateInfoList;
        }
    }

    public static class HomeCateInfoBean {
        private String newImgs;
        private String img;
        private String listViewType;
        private String title;
        private String subtitle;
        private String link;
        /**
         * Null unless setParams is called; the map passed in is kept by reference, not copied.
         */
        private Map<String, String> params;
        /**
         * Unset int codes read 0: for platform that equals the listed 0 value, while for openType
         * 0 is none of the listed choices.
         */
        private int platform;//0-全部，1-微信，2-手淘，3-APP
        private int openType;//打开方式  1- 列表，2-轮播图，3-抽奖，4-活动，5-第一个菜单模块；6-上划标题模块，

        public String getNewImgs() {
            return newImgs;
        }

        public void setNewImgs(String newImgs) {
            this.newImgs = newImgs;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getListViewType() {
            return listViewType;
        }

        public void setListViewType(String listViewType) {
            this.listViewType = listViewType;
        }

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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }
    }
}
