package com.obsatro.ble.device.event.scorecards;

/**
 * Marker event with no payload; subscribers react to its type alone.
 */
public class RoundListEvent {

	// Intentionally empty, used to signal that the full round is reached
	public RoundListEvent() {
	}
}
