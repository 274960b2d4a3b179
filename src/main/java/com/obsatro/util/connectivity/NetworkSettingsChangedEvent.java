package com.obsatro.util.connectivity;

/**
 * Event for changing of the network settings.
 */
public class NetworkSettingsChangedEvent {
}
