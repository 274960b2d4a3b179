package com.obsatro.ble.device.event.rounds;

/**
 * This event indicates that all rounds were removed from the watch.
 */
public class AllRoundsDeletedEvent {

}
