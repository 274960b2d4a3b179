/*
 * Wraps one FileTransferProgressObject so that the progress of a manifestable file's retrieval or
 * send can be posted as an event; getProgressObject returns the same instance.
 */
package com.obsatro.ble.device.event.manifest;

import com.obsatro.ble.service.model.FileTransferProgressObject;

/**
 * Event that is sent during a retrieval or send process
 */
public class ManifestableFileProgressEvent {

    private FileTransferProgressObject mFileTransferProgressObject;

    public ManifestableFileProgressEvent(FileTransferProgressObject fileTransferProgressObject) {
        mFileTransferProgressObject = fileTransferProgressObject;
    }

    public FileTransferProgressObject getProgressObject() {
        return mFileTransferProgressObject;
    }

}
