package com.obsatro.ble.device.event.rounds;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that a round was retrieved from the watch and saved on the medv file system.
 */
public class RoundRetrievedEvent {

	/**
	 * Wrapper for the downloaded round as passed to the constructor; the getter returns that same
	 * instance, never a copy.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the downloaded local file.
	 *
	 * @param fileTransferObject
	 */
	public RoundRetrievedEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * Get the round file that was stored on the medv file system.
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}
}
