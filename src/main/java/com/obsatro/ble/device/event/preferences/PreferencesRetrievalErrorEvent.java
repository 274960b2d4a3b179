package com.obsatro.ble.device.event.preferences;

/**
 * Class for error retrieving settings
 */
public class PreferencesRetrievalErrorEvent extends PreferencesEvent {
    /**
     * Carries no error detail; only the type reports the retrieval failure.
     */
    public PreferencesRetrievalErrorEvent() {
    }
}
