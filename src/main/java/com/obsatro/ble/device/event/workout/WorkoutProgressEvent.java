package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferProgressObject;

/**
 * This event indicates a new progress update of a workout being retrieved from the watch.
 */
public class WorkoutProgressEvent {

	/**
	 * Same shape as the round progress event but a separate type, so workout and round progress
	 * subscribers each receive only their own updates.
	 */
	private FileTransferProgressObject mFileTransferProgressObject;

	/**
	 * Constructor containing an object with file progress details.
	 *
	 * @param fileTransferProgressObject
	 */
	public WorkoutProgressEvent(FileTransferProgressObject fileTransferProgressObject) {
		mFileTransferProgressObject = fileTransferProgressObject;
	}

	/**
	 * Get the progress details  of the workout being downloaded, received as an object.
	 *
	 * @return
	 */
	public FileTransferProgressObject getProgressObject() {
		return mFileTransferProgressObject;
	}
}
