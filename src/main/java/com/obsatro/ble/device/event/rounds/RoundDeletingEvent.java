package com.obsatro.ble.device.event.rounds;

/**
 * This event indicates that a round will be removed from the watch.
 */
public class RoundDeletingEvent {

}
