package com.obsatro.ble.device.event.scorecards;

import com.obsatro.ble.service.model.FileTransferObject;

public class ScorecardsRetrievedEvent {

	/**
	 * Holds the scorecard transfer wrapper as passed in; the getter hands back that same instance.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the scorecard local file
	 *
	 * @param fileTransferObject
	 */
	public ScorecardsRetrievedEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * Get the round file that was stored on the medv file system
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}
}
