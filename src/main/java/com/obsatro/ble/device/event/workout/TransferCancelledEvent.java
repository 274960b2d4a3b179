package com.obsatro.ble.device.event.workout;

/**
 * This event indicates that the workout transfer was cancelled from the watch.
 */
public class TransferCancelledEvent {

}
