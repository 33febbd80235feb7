package com.sdk.jf.core.tool.taobao.listener;

import com.ali.auth.third.core.model.Session;

/**
 * Receives the result of a Taobao authorization: the session and user on success, a message and
 * code on failure.
 */
public interface OnTaobaoBackListener {


    /**
     * 授权成功
     *
     * @param resultCode
     * @param data
     * @param userId
     * @param userNick
     */
    void onSuccess(String resultCode, Session data, String userId, String userNick);

    /**
     * 授权失败
     *
     * @param resultMsg
     * @param resultCode
     */
    void onFailure(String resultMsg, int resultCode);


}
