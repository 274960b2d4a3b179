package com.obsatro.ble.device.event.rounds;

/**
 * This event indicates that a round list will be retrieved from the watch.
 */
public class RoundListGettingEvent {

}
