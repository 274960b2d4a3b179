package com.obsatro.restpackager.events;

/**
 * This is fired when we want to sync the settings from the device on the phone.
 */
public class SyncSettingsEvent {
}
