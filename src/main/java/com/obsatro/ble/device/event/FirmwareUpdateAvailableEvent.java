package com.obsatro.ble.device.event;

/**
 * Event to notify UI that firmware is available to download
 */
public class FirmwareUpdateAvailableEvent {
}
