package com.obsatro.ble.device.event.notification;

/**
 * Event that is sent as soon as the notification show command has been acted upon.
 */
public class NotificationShowCommandSentEvent {

    // If queue is empty there is no show command to be sent to peripheral
    private boolean mIsQueueEmpty;

    // Is the message we want to send successfully send
    private boolean mIsSuccessful;

    /**
     * Both flags are stored independently; check isQueueEmpty before isSuccessful, since an empty
     * queue means nothing was sent.
     */
    public NotificationShowCommandSentEvent(boolean isQueueEmpty, boolean isSuccessful) {
        mIsQueueEmpty = isQueueEmpty;
        mIsSuccessful = isSuccessful;
    }

    public boolean isQueueEmpty() {
        return mIsQueueEmpty;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

}
