/*
 * Reports whether a setting change succeeded and which DeviceSettingChangeRequestEvent.Type it
 * answers, so a listener can match it to the request.
 */
package com.obsatro.ble.device.event;

public class DeviceSettingChangeResponseEvent {
    private boolean mSuccess;
    private DeviceSettingChangeRequestEvent.Type mRequestType;

    public DeviceSettingChangeResponseEvent(final boolean success, final DeviceSettingChangeRequestEvent.Type type) {
        mSuccess = success;
        mRequestType = type;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public DeviceSettingChangeRequestEvent.Type getRequestType() {
        return mRequestType;
    }

    @Override
    public String toString() {
        // Prints only the success flag; the request type is left out.
        return String.format("DeviceSettingChangeResponseEvent{success=%b}", mSuccess);
    }
}
