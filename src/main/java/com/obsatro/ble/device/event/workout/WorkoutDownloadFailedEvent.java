package com.obsatro.ble.device.event.workout;

import com.obsatro.ble.model.WorkoutFile;

/**
 * This event indicates that a workout download failed.
 */
public class WorkoutDownloadFailedEvent {

	/**
	 * Unlike the other workout events, this carries a WorkoutFile reference, not a
	 * FileTransferObject; it is stored as passed.
	 */
	private WorkoutFile mWorkoutFile;

	/**
	 * Constructor containing the workout file reference that failed to download.
	 *
	 * @param workoutFile
	 */
	public WorkoutDownloadFailedEvent(WorkoutFile workoutFile) {
		mWorkoutFile = workoutFile;
	}

	/**
	 * Get the {@link com.obsatro.ble.model.WorkoutFile} that failed to download.
	 *
	 * @return
	 */
	public WorkoutFile getWorkoutFile() {
		return mWorkoutFile;
	}
}
