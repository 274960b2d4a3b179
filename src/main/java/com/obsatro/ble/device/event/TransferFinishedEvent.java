/*
 * An empty marker event: it carries no data, so its type alone signals that a transfer finished.
 */
package com.obsatro.ble.device.event;

public class TransferFinishedEvent {
}
