package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * Base class for events indicating that data transfer from the device has completed.
 */
public abstract class UploadRetrievedEvent {

	/**
	 * Shared by the step bucket and workout retrieved events; subclasses add no fields and only
	 * pass the wrapper through.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the file transfer object.
	 *
	 * @param fileTransferObject
	 */
	public UploadRetrievedEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * Get the file transfer object received from the device.
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}
}
