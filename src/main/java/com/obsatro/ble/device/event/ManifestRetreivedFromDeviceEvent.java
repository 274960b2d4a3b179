/*
 * An empty marker event: it carries no data, so listeners react to its type alone.
 */
package com.obsatro.ble.device.event;

public class ManifestRetreivedFromDeviceEvent {
    public ManifestRetreivedFromDeviceEvent() {
    }
}
