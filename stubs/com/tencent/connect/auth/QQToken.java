// Stand-in for the Tencent QQ SDK's QQToken: the app id the QQ calls are made for.
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
