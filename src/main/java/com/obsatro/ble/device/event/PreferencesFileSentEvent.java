/*
 * Wraps the FileTransferObject produced by sending the preferences file, so a listener can read
 * the transfer and its outcome.
 */
package com.obsatro.ble.device.event;

import com.obsatro.ble.service.model.FileTransferObject;

public class PreferencesFileSentEvent {
    private FileTransferObject mFileTransferObject;

    public PreferencesFileSentEvent(FileTransferObject fileTransferObject) {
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
