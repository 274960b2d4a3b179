package com.obsatro.ble.firmware.events;

/**
 * Event class indicating a low battery during firmware update.
 *
 */
public class FirmwareLowBatteryEvent {
}
