// Stand-in for the Tencent QQ SDK's WPA: opens a QQ chat with a QQ number through QQ's mqqwpa://
// link. Answers 0 when started, -1 for a uin that isn't a QQ number, -2 when nothing (no QQ) can
// open the link.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;

public class WPA {
    public WPA(Context context, QQToken token) {
    }

    public int startWPAConversation(Activity activity, String uin, String message) {
        if (uin == null || !uin.matches("\\d{5,}")) return -1;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + uin
                + "&attach_content=" + Uri.encode(message == null ? "" : message)));
        if (intent.resolveActivity(activity.getPackageManager()) == null) return -2;
        activity.startActivity(intent);
        return 0;
    }
}
