/*
 * Stores the logged-in user's data and several app flags as strings in the "MAIN_FILE.pref"
 * preferences through SharedPreferencesUtil. JSON values are parsed with Gson on every read.
 * getMember deserializes "user_info" on each call, and the token, id, role, user and role-list
 * getters all derive from it. Their fallbacks are "" for token and id, "0" for role, and null for
 * the user and the list. isShareState reads the stored share-status JSON and reports whether its
 * type-2 entry is switched on.
 */
package com.sdk.jf.core.tool;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.MYBean;
import com.sdk.jf.core.bean.RoleBean;
import com.sdk.jf.core.bean.ShareStatusBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.List;

import mtopsdk.common.util.StringUtils;

/**
 * 用户工具类
 * <p>
 * 存储用户信息
 * <p>
 * 分享功能状态设置
 */
public class UserUtil {

    /**
     * Public, so callers can read or write other keys in the same preference file.
     */
    public SharedPreferencesUtil mSharedPreferencesUtil;

    public UserUtil(Context context) {
        // Every instance reads and writes the same named file, so data saved through one instance
        // is visible to the others.
        mSharedPreferencesUtil = new SharedPreferencesUtil(context, "MAIN_FILE.pref");
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    public boolean isLogin() {
        LoginBean mMember = getMember();
        return mMember != null && mMember.getUser() != null;
    }

    /**
     * 清除用户数据
     */
    public void clearUserInfo() {
        // The editor's clear() removes every key in this file, including the share state, amount,
        // red count and clipboard, not just the user info.
        mSharedPreferencesUtil.getEditor().clear();
        mSharedPreferencesUtil.editorCommit();
    }

    /**
     * 保存用户信息
     *
     * @param accountJson
     */
    public void saveMember(String accountJson) {
        // A null value is ignored and the stored JSON is kept.
        if (accountJson == null) {
            return;
        }
        mSharedPreferencesUtil.setString("user_info", accountJson);
        mSharedPreferencesUtil.editorCommit();
    }

    public void saveShareStateBean(String stateJson) {
        if (stateJson == null) {
            return;
        }
        mSharedPreferencesUtil.setString("main_shre_state", stateJson);
        mSharedPreferencesUtil.editorCommit();
    }

    /**
     * 获取当前登录的用户信息，如果未登录则为null
     *
     * @return
     */
    public LoginBean getMember() {
        String accountJson = mSharedPreferencesUtil.getString("user_info");
        if (accountJson != null) {
            // A new LoginBean is parsed on each call, so changes to the returned object are not
            // stored.
            return new Gson().fromJson(accountJson, LoginBean.class);
        } else {
            return null;
        }
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        LoginBean mMember = getMember();
        // Falls back to an empty string, never null.
        if (mMember != null && mMember.getToken() != null && !StringUtils.isEmpty(mMember.getToken())) {
            return mMember.getToken();
        }
        return "";
    }

    /**
     * 获取userId
     *
     * @return
     */
    public String getUserId() {
        LoginBean mMember = getMember();
        if (mMember != null && mMember.getUser() != null && !StringUtils.isEmpty(mMember.getUser().getId())) {
            return mMember.getUser().getId();
        }
        return "";
    }

    /**
     * 获取role
     *
     * @return
     */
    public String getRole() {
        LoginBean mMember = getMember();
        if (mMember != null && mMember.getUser() != null && !StringUtils.isEmpty(mMember.getUser().getRole())) {
            return mMember.getUser().getRole();
        }
        // The fallback "0" is the same value that checkUserRole treats as having no role.
        return "0";
    }

    /**
     * 获取权限列表
     *
     * @return
     */
    public List<RoleBean> getRoleList() {
        LoginBean mMember = getMember();
        if (mMember != null && mMember.getRoleList() != null && mMember.getRoleList().size() > 0) {
            return mMember.getRoleList();
        }
        // Returns null, not an empty list, when the list is absent or empty.
        return null;
    }

    /**
     * 根据角色获取角色名称
     *
     * @param role
     * @return
     */
    public String getRoleName(String role) {
        // Returns the name of the first role-list entry whose role matches and whose name is
        // non-empty, otherwise the default name. For role "2" with entries {2, ""} and {2, Y}, the
        // result is Y.
        if (StringUtil.isEmpty(role)) {
            return "消费者";
        }
        List<RoleBean> list = getRoleList();
        String roleName = "消费者";
        if (list != null && list.size() > 0) {
            for (int x = 0; x < list.size(); x++) {
                if (list.get(x).getRole().equals(role) && !StringUtil.isEmpty(list.get(x).getName())) {
                    roleName = list.get(x).getName();
                    return roleName;
                }
            }
        }
        return "消费者";
    }

    /**
     * 获取user
     *
     * @return
     */
    public LoginBean.UserBean getUser() {
        LoginBean mMember = getMember();
        if (mMember != null && mMember.getUser() != null) {
            return mMember.getUser();
        }
        return null;
    }

    /**
     * 用户钱财数据
     *
     * @param amount
     */
    public void putUserAmount(String amount) {
        if (amount == null) {
            return;
        }
        mSharedPreferencesUtil.setString("user_amount", amount);
        mSharedPreferencesUtil.editorCommit();
    }

    public MYBean getUserAmount() {
        String myBeanJson = mSharedPreferencesUtil.getString("user_amount");
        if (myBeanJson != null) {
            return new Gson().fromJson(myBeanJson, MYBean.class);
        } else {
            return null;
        }
    }

    /**
     * 用户角色
     *
     * @param role
     */
    public void putRoleName(String role) {
        if (role == null) {
            return;
        }
        mSharedPreferencesUtil.setString("user_role", role);
        mSharedPreferencesUtil.editorCommit();
    }

    /**
     * Returns the string saved by putRoleName, independent of the role-list lookup above.
     */
    public String getRoleName() {
        return mSharedPreferencesUtil.getString("user_role");
    }


    /**
     * 存储消息红点（数量）
     *
     * @param count
     */
    public void putRedCount(String count) {
        if (count == null) {
            return;
        }
        mSharedPreferencesUtil.setString("message_red_count", count);
        mSharedPreferencesUtil.editorCommit();
    }

    public String getRedCount() {
        // Defaults to "0" when nothing is stored.
        return mSharedPreferencesUtil.getString("message_red_count", "0");
    }

    /**
     * 检查用户是否有非消费者角色
     *
     * @return
     */
    public boolean checkUserRole() {
        // True only for a non-empty role other than "0"; a missing member, user or role gives
        // false.
        LoginBean mMember = getMember();
        if (mMember != null && mMember.getUser() != null && !StringUtil.isEmpty(mMember.getUser().getRole())) {
            if (mMember.getUser().getRole().equals("0")) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 保存极光号
     *
     * @param jPushNumber
     */
    public void saveJPushNumer(String jPushNumber) {
        if (jPushNumber == null) {
            return;
        }
        mSharedPreferencesUtil.setString("jpush_number", jPushNumber);
        mSharedPreferencesUtil.editorCommit();
    }

    public String getJPushNumer() {
        return mSharedPreferencesUtil.getString("jpush_number");
    }

    /**
     * 存储上次存过的接单数据
     *
     * @param clipboard
     */
    public void saveClipboard(String clipboard) {
        if (clipboard == null) {
            return;
        }
        mSharedPreferencesUtil.setString("user_clipboard", clipboard);
        mSharedPreferencesUtil.editorCommit();
    }

    public String getClipboard() {
        // Returns the stored text only when it is non-empty, otherwise "".
        if (!StringUtil.isEmpty(mSharedPreferencesUtil.getString("user_clipboard"))) {
            return mSharedPreferencesUtil.getString("user_clipboard");
        }
        return "";
    }

    /**
     * Gson returns null for missing JSON, which gives false. The loop returns true at the first
     * entry with type 2 and status 1, so [{type 1, status 1}, {type 2, status 0}] gives false.
     */
    public boolean isShareState() {
        String stateJson = mSharedPreferencesUtil.getString("main_shre_state");
        ShareStatusBean shareStatusBean = new Gson().fromJson(stateJson, ShareStatusBean.class);
        if (shareStatusBean != null) {
            List<ShareStatusBean.ListBean> list = shareStatusBean.getList();
            if (list != null && list.size() > 0) {
                final int length = list.size();
                for (int x = 0; x < length; x++) {
                    //0 关闭 1 开启
                    if (list.get(x).getType() == 2 && list.get(x).getStatus() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
