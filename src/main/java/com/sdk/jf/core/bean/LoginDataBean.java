/*
 * Models login data extending BaseBean: public fields for mobile, randCode, inviteCode, partnerId,
 * timeinfo, roleName and token, plus a user profile, each also reachable through a getter and
 * setter. It holds data only; nothing is validated or computed. Unlike LoginBean it has no
 * haveBindTb or roleList. Its user field reuses LoginBean.UserBean, so a profile taken from either
 * login object is the same type. A separate nested UserBean with a similar field set is also
 * declared here.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LoginDataBean extends BaseBean{
    /**
     * All eight fields are public as well as having accessors, so direct writes and setter calls
     * change the same value.
     */
    public String mobile;    //手机号
    public String randCode;
    public String inviteCode;     //邀请码
    public String partnerId;
    public String timeinfo;
    /**
     * A String here, as in LoginBean, so role numbers are compared as strings.
     */
    public String roleName;
    public String token;
    /**
     * Typed LoginBean.UserBean, which is Serializable; the nested LoginDataBean.UserBean below is
     * a different class and cannot be assigned here.
     */
    public LoginBean.UserBean user;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRandCode() {
        return randCode;
    }

    public void setRandCode(String randCode) {
        this.randCode = randCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTimeinfo() {
        return timeinfo;
    }

    public void setTimeinfo(String timeinfo) {
        this.timeinfo = timeinfo;
    }

    public LoginBean.UserBean getUser() {
        return user;
    }

    public void setUser(LoginBean.UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Differs from LoginBean.UserBean: it does not implement Serializable, so Java serialization
     * cannot write it, and it has no wxName, shareUrl, uniteOperationId or shareGoodsDamin fields.
     * Its mobile and inviteCode have no initial value, so they read null rather than "" until set.
     */
    public static class UserBean {
        /**
         * id
         */
        private String id;
        /**
         * 0自动注册、1邀请注册
         */
        private String role;
        private String name;
        private String nickName;
        /**
         * 用户头像
         */
        private String headImg;
        /**
         * 手机号码
         */
        private String mobile;

        /**
         * teamCommission is a String, so callers must parse it before any arithmetic.
         */
        private String teamCommission;
        private String qq;
        private String wxNo;
        private String wxEwm;
        /**
         * wallet is a double, and createTime, activateTime and status are primitives, so when
         * never set they read 0 rather than null and cannot signal absence.
         */
        private double wallet;
        /**
         * 记录时间
         */
        private long createTime;
        /**
         * 用户状态 1为正常
         */
        private int status;
        private long activateTime;
        /**
         * ifAuth and role are Strings, so the documented 0 and 1 codes are compared as "0" and
         * "1".
         */
        private String ifAuth;//是否实名认证， 1表示已认证   0表示未认证
        /**
         * 联科会员id
         */
        private String lkid;
        /**
         * 1为微信绑定
         */
        private String ifBindWx;
        private String rcImToken;
        private String imUserId;

        public String getIfAuth() {
            return ifAuth;
        }

        public void setIfAuth(String ifAuth) {
            this.ifAuth = ifAuth;
        }

        /**
         * getInviteCode appears before its field declaration; Java resolves the field regardless
         * of order.
         */
        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        private String inviteCode;
        public String getIfBindWx() {
            return ifBindWx;
        }

        public void setIfBindWx(String ifBindWx) {
            this.ifBindWx = ifBindWx;
        }

        public String getRcImToken() {
            return rcImToken;
        }

        public void setRcImToken(String rcImToken) {
            this.rcImToken = rcImToken;
        }

        public String getImUserId() {
            return imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public long getActivateTime() {
            return activateTime;
        }

        public void setActivateTime(long activateTime) {
            this.activateTime = activateTime;
        }

        /**
         * This partnerId belongs to the profile and is separate from LoginDataBean's own public
         * partnerId; setting one does not change the other.
         */
        private String partnerId;
        private String aliNo;

        public String getAliNo() {
            return aliNo;
        }

        public void setAliNo(String aliNo) {
            this.aliNo = aliNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }


        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLkid() {
            return lkid;
        }

        public void setLkid(String lkid) {
            this.lkid = lkid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }


        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaobaoAccount() {
            return taobaoAccount;
        }

        public void setTaobaoAccount(String taobaoAccount) {
            this.taobaoAccount = taobaoAccount;
        }

        public String getTeamCommission() {
            return teamCommission;
        }

        public void setTeamCommission(String teamCommission) {
            this.teamCommission = teamCommission;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        public String getWxEwm() {
            return wxEwm;
        }

        public void setWxEwm(String wxEwm) {
            this.wxEwm = wxEwm;
        }

        public String getWxNo() {
            return wxNo;
        }

        public void setWxNo(String wxNo) {
            this.wxNo = wxNo;
        }
        /**
         * 淘宝账号
         */
        private String taobaoAccount;
    }
}
