// Stand-in for Rong push's PushNotificationMessage: the push a notification came from.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String targetId;

    public PushNotificationMessage(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
