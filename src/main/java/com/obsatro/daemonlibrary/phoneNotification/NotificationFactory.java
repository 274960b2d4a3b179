/*
 * Maps a category to the matching notification subclass, which callers then fill with setData and
 * turn into bytes with serialize.
 */
package com.obsatro.daemonlibrary.phoneNotification;

/**
 * Factory to create a notification
 */
public class NotificationFactory {
    /**
     * CALL_STATUS and ACTIVE_CALL_STATUS both get NotificationCall, with different flags. MESSAGE
     * and any other value, including MAX_NUM_NOTIFIERS, get NotificationGeneral. A null category
     * throws NullPointerException at the switch.
     */
    public static AbstractNotification createNotification(AbstractNotification.NotificationCategory category) {
        AbstractNotification notification = null;
        switch (category) {
            case CALL_STATUS:
                notification = new NotificationCall(false);
                break;
            case ACTIVE_CALL_STATUS:
                notification = new NotificationCall(true);
                break;
            case VOICEMAIL_STATUS:
                notification = new NotificationVoicemail();
                break;
            case MESSAGE:
            default:
                notification = new NotificationGeneral();
                break;
        }
        return notification;
    }
}
