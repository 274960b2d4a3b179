/*
 * Passes its FileTransferObject straight to UploadRetrievedEvent and adds no state, so listeners
 * tell manifestable retrievals apart by type alone.
 */
package com.obsatro.ble.device.event.manifest;

import com.obsatro.ble.device.event.workout.UploadRetrievedEvent;
import com.obsatro.ble.service.model.FileTransferObject;

public class ManifestableFileRetrievedEvent extends UploadRetrievedEvent {

    public ManifestableFileRetrievedEvent(FileTransferObject fileTransferObject) {
        super(fileTransferObject);
    }
}
