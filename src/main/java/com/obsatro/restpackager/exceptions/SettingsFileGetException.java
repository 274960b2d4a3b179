package com.obsatro.restpackager.exceptions;

/**
 * This is thrown when there is an issue with retrieving the settings file when trying to put
 * or patch to the Settings resource.
 */
public class SettingsFileGetException extends Exception {
    /**
     * Carries a fixed message only; no cause is attached.
     */
    public SettingsFileGetException() {
        super("Unable to get settings file");
    }
}
