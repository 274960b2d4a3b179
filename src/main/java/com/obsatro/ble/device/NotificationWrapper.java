/*
 * Holds one notification for NotificationSender: the path of its file, its creation time in
 * milliseconds, and one of four type codes. The sender subtracts the time from
 * System.currentTimeMillis() and uses the type to choose the timeout for the notification.
 */
package com.obsatro.ble.device;

public class NotificationWrapper {
    /**
     * Only these four codes get a timeout; NotificationSender drops a notification with any other
     * code.
     */
    public static final int NOTIFICATION_TYPE_CALL = 1;
    public static final int NOTIFICATION_TYPE_SMS = 2;
    public static final int NOTIFICATION_TYPE_VOICEMAIL = 3;
    public static final int NOTIFICATION_TYPE_OTHER = 4;

    private String mNotificationPath;
    private long mNotificationTimeStamp;
    private int mNotificationType;

    public NotificationWrapper(String notificationPath, long notificationTimeStamp, int notificationType) {
        this.mNotificationPath = notificationPath;
        this.mNotificationTimeStamp = notificationTimeStamp;
        this.mNotificationType = notificationType;
    }

    public String getNotificationPath() {
        return mNotificationPath;
    }

    public long getNotificationTimeStamp() {
        return mNotificationTimeStamp;
    }

    public int getNotificationType() {
        return mNotificationType;
    }
}
