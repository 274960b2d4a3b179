package com.obsatro.ble.device.event.workout;

/**
 * This event indicates that the step buckets list has been received from the device.
 */
public class StepBucketListEvent {

	// Intentionally empty, used to signal that the step buckets list has been successfully received
	// from the device
	public StepBucketListEvent() {
	}
}
