/*
 * An empty marker event: it carries no data and is recognized by its type alone.
 */
package com.obsatro.ble.device.event.preferences;

public class DeviceVerifiedEvent {
    public DeviceVerifiedEvent() {
    }
}
