package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that a workout was deleted from the watch.
 */
public class WorkoutDeletedEvent {

	/**
	 * Wrapper for the workout already removed from the watch, stored as passed; nothing here
	 * validates it, so it may be null.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the file transfer object of the workout that has been deleted.
	 *
	 * @param fileTransferObject
	 */
	public WorkoutDeletedEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * * Get the {@link com.obsatro.ble.service.model.FileTransferObject} with the workout that
	 * has been deleted from the watch.
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}
}
