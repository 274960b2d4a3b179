package com.obsatro.ble.device.event.notification;

/**
 * Class encapsulating events associated to the Notification process
 */
public class NotificationStateEvent {
    /**
     * Holds no data; the event's type is its only content.
     */
    public NotificationStateEvent() {
    }
}
