/*
 * Holds a team summary: two counts and a promoter value kept as strings, plus a list of member
 * entries. Each member entry carries profile fields, a role and role name, two count-like values,
 * an activation flag and two messaging identifiers. Every value is a String, so any numeric or
 * boolean use requires the caller to parse it. Nothing here derives or checks one field from
 * another; each getter returns exactly what its setter stored.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TeamPeopleBean extends BaseBean {
    /**
     * The counts are strings rather than ints and are null when never set.
     */
    private String countProxy;
    private String countNormal;
    private String promoUser;
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public String getCountProxy() {
        return countProxy;
    }

    public void setCountProxy(String countProxy) {
        this.countProxy = countProxy;
    }

    public String getCountNormal() {
        return countNormal;
    }

    public void setCountNormal(String countNormal) {
        this.countNormal = countNormal;
    }

    public String getPromoUser() {
        return promoUser;
    }

    public void setPromoUser(String promoUser) {
        this.promoUser = promoUser;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * All twelve fields are Strings, including those that read like counts or flags, and each
     * defaults to null.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String nickName;
        private String mobile;
        private String headImg;
        private String createTime;
        /**
         * role and roleName are independent fields, so setting one does not update the other.
         */
        private String role;
        private String roleName;
        /**
         * proxys and consumes are strings; parse them before summing or comparing them as numbers.
         */
        private String proxys;
        private String consumes;
        /**
         * The flag is stored as text, so compare it as a string rather than testing it as a
         * boolean.
         */
        private String ifActivate;
        /**
         * The user id and the token are separate strings, stored as given and returned unchanged
         * by their getters.
         */
        private String imUserId;
        private String rcImToken;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getProxys() {
            return proxys;
        }

        public void setProxys(String proxys) {
            this.proxys = proxys;
        }

        public String getConsumes() {
            return consumes;
        }

        public void setConsumes(String consumes) {
            this.consumes = consumes;
        }

        public String getIfActivate() {
            return ifActivate;
        }

        public void setIfActivate(String ifActivate) {
            this.ifActivate = ifActivate;
        }

        public String getImUserId() {
            return imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getRcImToken() {
            return rcImToken;
        }

        public void setRcImToken(String rcImToken) {
            this.rcImToken = rcImToken;
        }
    }
}
