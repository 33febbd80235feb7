/*
 * Hands a URL to the app whose package is JD_PACKAGE, or else to the in-app web screen through
 * JumpActivityUtil.
 */
package com.sdk.jf.core.tool.jdong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;

/**
 * 打开京东链接（不用开普勒 SDK）：交给已安装的京东 App 打开，京东 App 不接受时在应用内网页打开
 */
public class JDKeplerUtil {

    public static final String JD_PACKAGE = "com.jingdong.app.mall";

    public static void openJdAppPage(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(JD_PACKAGE);
        // Null means that package is not installed or has no activity for this URL. In that case
        // startActivity is never called.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            JumpActivityUtil.gotoWeChatWebViewActivity(activity, "", url, false);
        }
    }
}
