package com.obsatro.ble.device.event.preferences;

/**
 * Class for no credentials detected
 */
public class NoCredentialsEvent extends PreferencesEvent {
    /**
     * Extends PreferencesEvent but adds no data; only its type differs.
     */
    public NoCredentialsEvent() {
    }
}
