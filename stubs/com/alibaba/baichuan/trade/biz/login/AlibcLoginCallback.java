// Stand-in for Alibaba Baichuan's AlibcLoginCallback: the result of a Taobao login or logout.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String nickName);

    void onFailure(int code, String msg);
}
