/*
 * Wraps a single AuthInfoBean holding a name, an ID number, an int ifAuth and a list of image
 * strings. authInfo is null until set, so callers must check it before reading any field.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class RealNameUserInfo extends BaseBean {

    private AuthInfoBean authInfo;

    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfoBean authInfo) {
        this.authInfo = authInfo;
    }

    public static class AuthInfoBean {

        private String idCardName;
        private String idCardNo;
        /**
         * An unset ifAuth reads as 0, so an absent value and an explicit 0 look the same.
         */
        private int ifAuth;
        /**
         * Null until set; the setter stores the list reference it is given.
         */
        private List<String> idCardImg;

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public int getIfAuth() {
            return ifAuth;
        }

        public void setIfAuth(int ifAuth) {
            this.ifAuth = ifAuth;
        }

        public List<String> getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(List<String> idCardImg) {
            this.idCardImg = idCardImg;
        }
    }
}
