package com.obsatro.ble.device.event.notification;

/**
 * Class for the event when the list of Notifications has been retrieved from a device
 */
public class NotificationsListEvent {
    /**
     * Carries no list despite its name; only the type signals the retrieval.
     */
    public NotificationsListEvent() {
    }
}
