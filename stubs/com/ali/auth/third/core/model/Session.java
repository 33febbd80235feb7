// Stand-in for Alibaba login's Session: the signed-in Taobao account (see AlibcLogin).
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
}
