package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that a workout was sent to the watch.
 */
public class WorkoutSentEvent{

	/**
	 * Refers to a workout sent to the watch, the opposite direction from the retrieved events; the
	 * wrapper is stored as passed in.
	 */
	private FileTransferObject mFileTransferObject;

	/**
	 * Constructor containing the workout file that was sent to the watch.
	 *
	 * @param fileTransferObject
	 */
	public WorkoutSentEvent(FileTransferObject fileTransferObject) {
		mFileTransferObject = fileTransferObject;
	}

	/**
	 * Get the {@link com.obsatro.ble.service.model.FileTransferObject} object containing the
	 * workout file that was sent to the watch.
	 *
	 * @return
	 */
	public FileTransferObject getFileTransferObject() {
		return mFileTransferObject;
	}

}
