package com.obsatro.daemonlibrary.agents.discovery;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.NonNull;

/**
 * Discovery agent for Bluetooth devices.
 */
public interface DaemonBleDiscovery {
    void startDiscovery(@NonNull int deviceType,@NonNull BluetoothAdapter adapter, String deviceAddress , boolean isPairing);
    void stopDiscovery(@NonNull BluetoothAdapter adapter);
    void setOnDiscoveryBLEDeviceListener(@NonNull OnDiscoveryBleDeviceListener listener);

    /**
     * Listener to inform when a Bluetooth device has been discovered.
     */
    interface OnDiscoveryBleDeviceListener {
        /**
         * deviceType is the ordinal of BleDevice.WatchBluetoothType as both agents send it, and
         * isPairing is the pairing flag read from the advertisement.
         */
        void onDiscovered(String deviceName, String deviceAddress, int deviceType , boolean isPairing);
    }
}
