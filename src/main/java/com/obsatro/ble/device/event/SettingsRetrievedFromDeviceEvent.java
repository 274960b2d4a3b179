package com.obsatro.ble.device.event;

import java.io.File;

/**
 * Event that the settings file has been retrieved from the device
 */
public class SettingsRetrievedFromDeviceEvent {

    /**
     * Final, so the file reference cannot change after construction; it may be null.
     */
    private final File mSettingsFile;

    public SettingsRetrievedFromDeviceEvent(final File settingsFile) {
        mSettingsFile = settingsFile;
    }

    public File getSettingsFile() {
        return mSettingsFile;
    }
}
