// Stand-in for Rong IM's RongIM (chat). A plain stand-in with no IM server: connect succeeds for
// any non-empty token as the user named by the system property lk.standin.imuser, the unread
// count is that of a chat with no messages (0), and opening the conversation list or a private
// chat starts the app's own ConversationListActivity / ConversationActivity with the data Uri the
// SDK would give them (rong://<package>/conversation/private?targetId=..&title=..).
// Callbacks arrive on the main thread.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile String userId;
    public volatile UserInfo currentUserInfo;
    public volatile boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        main.post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onTokenIncorrect();
                return;
            }
            userId = System.getProperty("lk.standin.imuser", "standin-im-user");
            callback.onSuccess(userId);
        });
    }

    public void getTotalUnreadCount(final RongIMClient.ResultCallback<Integer> callback) {
        main.post(() -> {
            if (userId == null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            else callback.onSuccess(0);
        });
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist");
        for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
            uri.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        start(context, "ConversationListActivity", uri.build());
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        start(context, "ConversationActivity", Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build());
    }

    private static void start(Context context, String activity, Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, data).setClassName(context, "com.sdk.jf.core.tool.im." + activity);
        context.startActivity(intent);
    }

    public void disconnect() {
        userId = null;
    }

    public void logout() {
        userId = null;
        currentUserInfo = null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }
}
