/*
 * Checks whether the locally stored user is still logged in by sending their mobile number and an
 * MD5 sign to the server's nocheckLogin endpoint on an asynchronous OkHttp call. The result goes
 * to OnCheckLoginInterf as code 1 (confirmed) or code 2. If no stored user with a mobile number
 * exists, the server is not contacted: the "one" preference is removed and the login screen opens.
 * On an "OK" reply the returned LoginBean is saved as the member, and the mobile is registered as
 * the JPush alias with a role tag. On any other reply the user info is cleared and login opens.
 */
package com.sdk.jf.core.mvp.m.oldrequest.net.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encryption.MD5;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检测登录工具类
 *
 */

public class CheckLoginUtil {


    /**
     * 检测是否登录   （非阻塞式）
     */
    public static void checkLogin(final Context context, final OnCheckLoginInterf checkLoginInterf) {
        // mobile and sign stay empty when no member or user is stored, which sends control into
        // the early-exit branch below.
        String mobile = "";
        String sign = "";
        UserUtil userUtil = new UserUtil(context);
        if (userUtil.getMember() != null && userUtil.getMember().getUser() != null) {
            mobile = userUtil.getMember().getUser().getMobile();
            // The sign is computed from the mobile number with the same partner id value that the
            // query string sends below.
            sign = MD5.MD5Encode(mobile, "888", "YOUR_SECURITY_CODE");
        }
        // No usable local login: the request is skipped, the "one" key is removed from
        // MAIN_FILE.pref and the login screen opens before code 2 is reported.
        if (context == null || StringUtil.isEmpty(mobile) || StringUtil.isEmpty(sign)) {
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "MAIN_FILE.pref");
            preferencesUtil.remove("one");
            JumpActivityUtil.gotoLoginActivity(context);
            if (checkLoginInterf != null) {
                checkLoginInterf.onResultCode(2);
            }
            return;
        }
        // Builds a GET URL on MyUrl.API_URL with mobile, partnerId and sign as query parameters.
        String url = MyUrl.API_URL + "user/nocheckLogin.api?mobile=" + mobile + "&partnerId=888&sign=" + sign;
        // A fresh OkHttpClient is created for each check, separate from the OkHttpHelper client
        // that NetHttpApi uses.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the request asynchronously, so checkLogin returns at once and the methods
        // below run later on OkHttp's worker thread.
        okHttpClient.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network or I/O failure counts as not logged in (code 2), and stored
                        // user data is left untouched here.
                        LogUtil.e("checkLogin", "=============onFailure " + e.getMessage());
                        if (checkLoginInterf != null) {
                            checkLoginInterf.onResultCode(2);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only successful (2xx) responses are parsed; any other response falls to
                        // the final else.
                        if (response != null && response.isSuccessful()) {
                            String json = response.body().string();
                            LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                            // The result must equal "OK" exactly; null, empty or any other value
                            // takes the logout branch.
                            if (loginBean != null && !StringUtil.isEmpty(loginBean.getResult()) && loginBean.getResult().equals("OK")) {
                                // Code 1 is reported before the member is saved below, so a
                                // listener that reads UserUtil synchronously may still see the
                                // previous member.
                                if (checkLoginInterf != null) {
                                    checkLoginInterf.onResultCode(1);
                                    LogUtil.e("checkLogin", "=============onSuccess");
                                }
                                UserUtil userUtil = new UserUtil(context);
                                // The whole response bean is serialized back to JSON and stored as
                                // the current member.
                                userUtil.saveMember(new Gson().toJson(loginBean));
                                if (loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getMobile())) {
                                    // Push tag from role: an empty role gives "0", role "4"
                                    // becomes "1", and any other role is used as is; e.g. role "4"
                                    // yields the tag set {"1"}.
                                    String role = "0";
                                    if (!StringUtil.isEmpty(loginBean.getUser().getRole())) {
                                        role = loginBean.getUser().getRole();
                                        if (role.equals("4")) {
                                            role = "1";
                                        }
                                    }
                                    final Set<String> set = new HashSet<>();
                                    set.add(role);
                                    // Registers the mobile number as the JPush alias with the role
                                    // as its only tag; the result callback ignores the outcome.
                                    JPushInterface.setAliasAndTags(context, loginBean.getUser().getMobile(), set, new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {

                                        }
                                    });//设置别名
                                    // Push delivery is resumed if it was stopped, so a confirmed
                                    // login re-enables notifications.
                                    if (JPushInterface.isPushStopped(context)) {
                                        JPushInterface.resumePush(context);
                                    }
                                }
                            } else {
                                // The server answered but not with "OK": code 2 is reported,
                                // stored user info and the "one" preference are wiped, and login
                                // opens.
                                if (checkLoginInterf != null) {
                                    checkLoginInterf.onResultCode(2);
                                }
                                UserUtil userUtil = new UserUtil(context);
                                userUtil.clearUserInfo();
                                SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "MAIN_FILE.pref");
                                preferencesUtil.remove("one");
                                JumpActivityUtil.gotoLoginActivity(context);
                            }
                        } else {
                            // The unsuccessful response is closed without reading its body so its
                            // connection is released.
                            if (response != null) {
                                response.close();
                            }
                            if (checkLoginInterf != null) {
                                checkLoginInterf.onResultCode(2);
                            }
                        }
                    }
                }
        );
    }


    /**
     * Receives 1 when the server confirmed the login and 2 in every other handled case.
     */
    public interface OnCheckLoginInterf {
        public void onResultCode(int resultCode);
    }

}
