/*
 * Result of inspecting one scan record: whether it came from a matching watch, its Bluetooth type,
 * and whether pairing is in progress.
 */
package com.obsatro.daemonlibrary.model;

import com.obsatro.ble.BleDevice;

public class ScanRecordResult {
    private boolean mIsTomTomDevice;
    private BleDevice.WatchBluetoothType mWatchDeviceType;
    private boolean mIsPairing;

    /**
     * The parameters share the fields' names, so the this. prefix is required; the third argument
     * is stored as mIsPairing and read through isPairing.
     */
    public ScanRecordResult(boolean mIsTomTomDevice, BleDevice.WatchBluetoothType mWatchDeviceType, boolean mIsPairingOngoing) {
        this.mIsTomTomDevice = mIsTomTomDevice;
        this.mWatchDeviceType = mWatchDeviceType;
        this.mIsPairing = mIsPairingOngoing;
    }

    public boolean isTomTomDevice() {
        return mIsTomTomDevice;
    }

    public BleDevice.WatchBluetoothType getWatchDeviceType() {
        return mWatchDeviceType;
    }

    public boolean isPairing() {
        return mIsPairing;
    }

}
