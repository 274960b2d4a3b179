/*
 * Wraps the FileTransferObject from sending a notification; unlike the similar events, it offers
 * no success shortcut, so callers inspect the object directly.
 */
package com.obsatro.ble.device.event.notification;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * Event notifying that the notification has been sent
 */
public class NotificationSentEvent {

    private FileTransferObject mFileTransferObject;

    public NotificationSentEvent(FileTransferObject fileTransferObject) {
        mFileTransferObject = fileTransferObject;
    }

    public FileTransferObject getFileTransferObject() {
        return mFileTransferObject;
    }
}
