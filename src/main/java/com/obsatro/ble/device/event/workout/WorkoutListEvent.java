package com.obsatro.ble.device.event.workout;

/**
 * This event indicates that the workouts list has been received from the device.
 */
public class WorkoutListEvent {

	// Intentionally empty, used to signal that the workouts list has been successfully received
	// from the device
	public WorkoutListEvent() {
	}
}
