/*
 * Static helpers around the RongIM client for connecting with a token, showing an unread badge,
 * opening the conversation list or a private chat, and disconnecting or logging out. None of them
 * keeps state of its own; each call goes straight to the RongIM instance.
 */
package com.sdk.jf.core.tool.im;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sdk.jf.core.tool.log.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class OpenIM {

    public static void connect(String token, OnRongIMConnect onRongIMConnect) {
        // Only success is forwarded to the callback; a wrong token is ignored and other errors are
        // only logged, so a caller waiting on OnRongIMConnect gets no signal on failure.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String userId) {
                if (onRongIMConnect != null) onRongIMConnect.onSuccess();
                LogUtil.e("rong:   connect ______ onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.e("rong:   connect ______ onError");
            }
        });
    }

    public static void imMessageRedCount(final TextView textView) {
        if (textView == null) return;
        // The view acts as a badge: VISIBLE for any unread total above zero and INVISIBLE, which
        // still takes layout space, for zero. It is left unchanged when the count is null or the
        // request fails.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer == null) return;
                if (integer > 0) {
                    //有消息
                    textView.setVisibility(View.VISIBLE);
                } else {
                    //无消息
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public static void openIM(Activity activity) {
        Map<String, Boolean> supportedList = new HashMap<>();
        // Private conversations are the only type listed for the conversation list, with the value
        // false.
        supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);

        RongIM.getInstance().startConversationList(activity, supportedList);
    }

    public static void openChatting(final Activity activity, String userId, String chattingName) {
        RongIM.getInstance().startPrivateChat(activity, userId, chattingName);
    }

    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public static void loginOut() {
        try {
            // Any exception from logout is swallowed, so it does not reach the caller.
            RongIM.getInstance().logout();
        } catch (Exception ignore) {
        }
    }

    public interface OnRongIMConnect {
        void onSuccess();
    }
}
