/*
 * Models a login response that extends BaseBean. It holds request-style fields such as mobile and
 * randCode, account flags, a token, a list of RoleBean roles and one nested UserBean with the
 * profile. Every member is a plain field with a matching getter and setter, so nothing is computed
 * and no call order is needed; whoever fills the object decides which fields are set. UserBean is
 * Serializable, so the profile alone can be passed on as a Java-serialized object.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends BaseBean{
    /**
     * These four fields are public and also have getters and setters, so callers may read or write
     * them either way; both paths touch the same field and nothing intercepts either.
     */
    public String mobile;    //手机号
    public String randCode;
    public String inviteCode;     //邀请码
    public String partnerId;
    /**
     * 是否绑定了淘宝账号：1(是)，0(没有)
     */
    private int haveBindTb;
    /**
     * Kept as a String even though the roles are numbered, so comparisons must be against "1", "2"
     * or "3", not ints; it is null when never set.
     */
    private String roleName;//1普通用户，2买手，3部落长
    private String timeinfo;
    /**
     * Null until setUser is called, so callers must check it before reading profile fields through
     * it.
     */
    private UserBean user;
    private String token;
    /**
     * Not copied on set or get: the list passed to setRoleList is the same one getRoleList
     * returns, and it stays null when never set.
     */
    private List<RoleBean> roleList;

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

    public int getHaveBindTb() {
        return haveBindTb;
    }

    public void setHaveBindTb(int haveBindTb) {
        this.haveBindTb = haveBindTb;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleBean> roleList) {
        this.roleList = roleList;
    }

    /**
     * Because it is Serializable and declares no serialVersionUID, the JVM derives the ID from the
     * class shape. Adding, removing or retyping a field therefore changes the ID, and copies
     * serialized before the change no longer deserialize. All current fields are String or
     * primitive; a new field of a non-serializable type would make serialization throw
     * NotSerializableException.
     */
    public static class UserBean implements Serializable{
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
         * Held as a String, not a number, so any arithmetic needs parsing first.
         */
        private String teamCommission;

        public String getWxName() {
            return wxName;
        }

        public void setWxName(String wxName) {
            this.wxName = wxName;
        }

        /**
         * Field order does not matter in Java, so accessors placed above their field, as here,
         * still refer to it.
         */
        private String wxName;
        private String qq;
        private String wxNo;
        private String wxEwm;
        /**
         * A double, so sums such as 0.1 plus 0.2 are not exact; round or format before showing an
         * amount.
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
        /**
         * activateTime and createTime are both longs and read 0 when never set, so they cannot
         * signal absence.
         */
        private long activateTime;
        /**
         * ifAuth and role are both Strings, so their documented codes are compared as "1" and "0",
         * not as ints.
         */
        private String ifAuth;//是否实名认证， 1表示已认证   0表示未认证
        /**
         * 联科会员id
         */
        private String lkid;
        /**
         * These two start as empty strings rather than null, unlike the other String fields. An
         * object built with the implicit no-argument constructor returns "" from getMobile and
         * getInviteCode until a setter stores something else, which may be null.
         */
        private String mobile = "";
        private String inviteCode = "";

        /**
         * 1为微信绑定
         */
        private String ifBindWx;

        public String getIfAuth() {
            return ifAuth;
        }

        public void setIfAuth(String ifAuth) {
            this.ifAuth = ifAuth;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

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

        /**
         * rcImToken and imUserId have no initial value, so both read null until set, unlike mobile
         * and inviteCode above.
         */
        private String rcImToken;
        private String imUserId;
        public long getActivateTime() {
            return activateTime;
        }

        public void setActivateTime(long activateTime) {
            this.activateTime = activateTime;
        }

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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        private String shareUrl;
        private String uniteOperationId;//联合运营商Id

        public String getUniteOperationId() {
            return uniteOperationId;
        }

        public void setUniteOperationId(String uniteOperationId) {
            this.uniteOperationId = uniteOperationId;
        }


        public String getShareGoodsDamin() {
            return shareGoodsDamin;
        }

        public void setShareGoodsDamin(String shareGoodsDamin) {
            this.shareGoodsDamin = shareGoodsDamin;
        }

        private String shareGoodsDamin;

    }
}
