/*
 * Wraps the FileTransferObject produced by setting the master name, so a listener can read the
 * transfer and its outcome.
 */
package com.obsatro.ble.device.event;

import com.obsatro.ble.service.model.FileTransferObject;

public class MasterNameSetEvent {
    private FileTransferObject mFileTransferObject;

    public MasterNameSetEvent(FileTransferObject fileTransferObject) {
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
