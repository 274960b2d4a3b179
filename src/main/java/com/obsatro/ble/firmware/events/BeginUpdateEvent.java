package com.obsatro.ble.firmware.events;

/**
 * Event class indicating that a firmware update should be started.
 *
 */
public class BeginUpdateEvent {
}
