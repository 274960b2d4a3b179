/*
 * Wraps the FileTransferObject produced by deleting the master name, so a listener can read the
 * transfer and its outcome.
 */
package com.obsatro.ble.device.event;

import com.obsatro.ble.service.model.FileTransferObject;

public class MasterNameDeletedEvent {
    private FileTransferObject mFileTransferObject;

    public MasterNameDeletedEvent(FileTransferObject fileTransferObject) {
        mFileTransferObject = fileTransferObject;
    }

    public FileTransferObject getFileTransferObject() {
        return mFileTransferObject;
    }

    /**
     * Delegates to isTransferOk on the wrapped object, so a null constructor argument throws
     * NullPointerException here.
     */
    public boolean isSuccessful() {
        return mFileTransferObject.isTransferOk();
    }
}
