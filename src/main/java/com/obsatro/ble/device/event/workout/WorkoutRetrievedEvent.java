package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that a workout has been received from the device.
 */
public class WorkoutRetrievedEvent extends UploadRetrievedEvent {

	/**
	 * Separate subclass so subscribers can tell workouts from step buckets by type.
	 */
	public WorkoutRetrievedEvent(FileTransferObject fileTransferObject) {
		super(fileTransferObject);
	}
}
