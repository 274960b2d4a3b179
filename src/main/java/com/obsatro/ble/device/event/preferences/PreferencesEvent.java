package com.obsatro.ble.device.event.preferences;

/**
 * Class encapsulating events associated to the Preferences process
 */
public abstract class PreferencesEvent {
    /**
     * Abstract, so only subtypes can be instantiated; the base carries no data.
     */
    public PreferencesEvent() {
    }
}
