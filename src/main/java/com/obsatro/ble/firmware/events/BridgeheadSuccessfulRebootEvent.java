package com.obsatro.ble.firmware.events;

/**
 * Event class indicating a successful reboot after the bridgehead.
 *
 */
public class BridgeheadSuccessfulRebootEvent {

}
