/*
 * Wraps one FileTransferProgressObject so that the progress of a notification transfer can be
 * posted as an event; the getter returns the same instance the constructor received.
 */
package com.obsatro.ble.device.event.notification;

import com.obsatro.ble.service.model.FileTransferProgressObject;

/**
 * Event that is sent during a retrieval or send process
 */
public class NotificationProgressEvent {

    private FileTransferProgressObject mFileTransferProgressObject;

    public NotificationProgressEvent(FileTransferProgressObject fileTransferProgressObject) {
        mFileTransferProgressObject = fileTransferProgressObject;
    }

    public FileTransferProgressObject getFileTransferProgressObject() {
        return mFileTransferProgressObject;
    }

}
