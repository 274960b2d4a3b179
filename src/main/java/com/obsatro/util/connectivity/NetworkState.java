package com.obsatro.util.connectivity;

/**
 * Sticky event posted by NetworkStateReceiver whenever it detects a new connectivity state.
 */
public enum NetworkState {
	OFFLINE, WIFI, MOBILE
}
