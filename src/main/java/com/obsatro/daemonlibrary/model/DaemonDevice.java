/*
 * Holds a device's name, address and integer type code; the constructor sets them once and the
 * getters only read them.
 */
package com.obsatro.daemonlibrary.model;

public class DaemonDevice {

    private String mDeviceName;
    private String mDeviceAddress;
    private int mDeviceType;

    public DaemonDevice(String deviceName, String deviceAddress, int deviceType) {
        mDeviceName = deviceName;
        mDeviceAddress = deviceAddress;
        mDeviceType = deviceType;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public int getDeviceType() {
        return mDeviceType;
    }
}
