package com.obsatro.ble.device.event.rounds;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that a round was deleted from the watch.
 */
public class RoundDeletedEvent {

	/**
	 * Holds the transfer wrapper of the deleted round as passed in; nothing here checks for null,
	 * so the getter may return null.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the local file that was deleted.
	 *
	 * @param fileTransferObject
	 */
	public RoundDeletedEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * Get the {@link com.obsatro.ble.service.model.FileTransferObject} wrapper containing the
	 * round file.
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}
}
