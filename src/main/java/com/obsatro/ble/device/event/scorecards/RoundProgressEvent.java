package com.obsatro.ble.device.event.scorecards;

import com.obsatro.ble.service.model.FileTransferProgressObject;

/**
 * This event indicates a new progress update of a round being retrieved from the watch.
 */
public class RoundProgressEvent {

	/**
	 * One event is posted per progress update; the object is held as passed, without copying.
	 */
	private FileTransferProgressObject mFileTransferProgressObject;

	public RoundProgressEvent(FileTransferProgressObject fileTransferProgressObject) {
		mFileTransferProgressObject = fileTransferProgressObject;
	}

	public FileTransferProgressObject getProgressObject() {
		return mFileTransferProgressObject;
	}
}
