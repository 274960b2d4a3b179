package com.obsatro.ble.device.event.scorecards;

/**
 * This event indicates a round is retrieved from the watch.
 */
public class RoundsRetrievedEvent {

	// Intentionally empty, used to signal that all files were successfully retrieved
	public RoundsRetrievedEvent() {
	}
}
