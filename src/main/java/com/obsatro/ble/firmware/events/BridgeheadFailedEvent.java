package com.obsatro.ble.firmware.events;

/**
 * Event class indicating the bridgehead failed.
 *
 */
public class BridgeheadFailedEvent {
}
