package com.obsatro.ble.device.event;

/**
 * Event requesting a transfer to/from the device
 */
public class TransferRequestEvent {
}
