package com.obsatro.ble.device.event.scorecards;

/**
 * Carries no data; only its type signals that retrieval started.
 */
public class ScorecardsGettingEvent {

	// Intentionally empty, used to signal that a Scorecard is currently being retrieved
	public ScorecardsGettingEvent() {
	}
}
