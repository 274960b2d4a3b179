/*
 * Wraps one DeviceInformationObject as an event; getDIO returns the same instance the constructor
 * received.
 */
package com.obsatro.ble.device.event;

import com.obsatro.ble.service.model.DeviceInformationObject;

public class DeviceInformationObjectEvent {
    private DeviceInformationObject mDIO;

    public DeviceInformationObjectEvent(DeviceInformationObject dio) {
        mDIO = dio;
    }

    public DeviceInformationObject getDIO() {
        return mDIO;
    }
}
