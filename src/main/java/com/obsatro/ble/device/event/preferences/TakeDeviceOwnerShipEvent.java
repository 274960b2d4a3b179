package com.obsatro.ble.device.event.preferences;

/**
 * An empty marker event: it carries no data and is recognized by its type alone.
 */
public class TakeDeviceOwnerShipEvent {
    public TakeDeviceOwnerShipEvent() {
    }
}
