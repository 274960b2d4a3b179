/*
 * Pairs a device id with the remote UI data for that device.
 */
package com.obsatro.daemonlibrary.model;

import com.obsatro.ble.model.RemoteUiData;

public class DeviceRemoteUIData {
    private String mDeviceId;
    private RemoteUiData mRemoteUiData;

    public DeviceRemoteUIData(String deviceId, RemoteUiData remoteUiData) {
        mDeviceId = deviceId;
        mRemoteUiData = remoteUiData;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public RemoteUiData getRemoteUiData() {
        return mRemoteUiData;
    }


    /**
     * Adds only the device id to the default Object text; the RemoteUiData is not included.
     */
    @Override
    public String toString() {
        return super.toString() + " deviceId " + mDeviceId;
    }
}
