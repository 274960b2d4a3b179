package com.obsatro.ble.firmware.events;

/**
 * Event class indicating firmware is available.
 *
 */
public class FirmwareAvailableEvent {
}
