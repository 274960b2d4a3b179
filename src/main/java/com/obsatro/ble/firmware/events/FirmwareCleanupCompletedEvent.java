package com.obsatro.ble.firmware.events;

/**
 * Event class indicating the firmware chunk cleanup completed.
 *
 */
public class FirmwareCleanupCompletedEvent {
}
