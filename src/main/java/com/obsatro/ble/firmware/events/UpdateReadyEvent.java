package com.obsatro.ble.firmware.events;

/**
 * Event class indicating a firmware update is ready.
 *
 */
public class UpdateReadyEvent {
}
