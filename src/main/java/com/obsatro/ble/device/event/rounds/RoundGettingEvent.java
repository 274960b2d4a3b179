package com.obsatro.ble.device.event.rounds;

/**
 * This event indicates that a round is retrieved from the watch.
 */
public class RoundGettingEvent {

}
