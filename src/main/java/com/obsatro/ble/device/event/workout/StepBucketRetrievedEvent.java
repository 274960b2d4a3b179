package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.service.model.FileTransferObject;

/**
 * This event indicates that the step bucket has been received from the device.
 */
public class StepBucketRetrievedEvent extends UploadRetrievedEvent {

	/**
	 * Adds no state; only the type tells step buckets apart from workouts.
	 */
	public StepBucketRetrievedEvent(FileTransferObject fileTransferObject) {
		super(fileTransferObject);
	}
}
