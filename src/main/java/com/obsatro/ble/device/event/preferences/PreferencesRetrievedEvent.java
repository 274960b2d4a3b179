/*
 * Reports that preferences came back from the device, exposing the wrapped FileTransferObject's
 * status and success rather than the object itself.
 */
package com.obsatro.ble.device.event.preferences;

import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileTransferObject;

/**
 * Class for the event when the Preferences has been retrieved from a device
 */
public class PreferencesRetrievedEvent extends PreferencesEvent {

    /**
     * Package-private and set only by the constructor; both getters read from it, so a null
     * argument makes them throw NullPointerException.
     */
    FileTransferObject mFileTransferObject;

    public PreferencesRetrievedEvent(FileTransferObject fileTransferObject) {
        mFileTransferObject = fileTransferObject;
    }

    public AbstractFileTransferGattService.FileTransferStatus getFileTransferStatus() {
        return mFileTransferObject.getFileTransferStatus();
    }

    public boolean isTransferOk() {
        return mFileTransferObject.isTransferOk();
    }
}
