// Stand-in for Rong IM's RongIMClient: the callback types of the chat stand-in (see RongIM) and
// the receive listener. There is no IM server, so no message ever arrives at the listener.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    static OnReceiveMessageListener receiveMessageListener;

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode { NOT_CONNECTED }
}
