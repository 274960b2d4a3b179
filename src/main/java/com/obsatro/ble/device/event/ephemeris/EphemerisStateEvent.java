package com.obsatro.ble.device.event.ephemeris;

/**
 * Class encapsulating event associated to the Ephemeris process
 */
public class EphemerisStateEvent {
    /**
     * No state field is held; the event's type is its only content.
     */
    public EphemerisStateEvent() {
    }

}
