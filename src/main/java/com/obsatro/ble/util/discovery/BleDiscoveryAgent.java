/*
 * Contract for starting, stopping and querying a BLE scan that reports found devices to a
 * listener.
 */
package com.obsatro.ble.util.discovery;

import com.obsatro.ble.BleScanResult;

public interface BleDiscoveryAgent {

    void startDiscovery();

    void stopDiscovery();

    boolean isScanning();

    interface OnDeviceDiscoveredListener {

        void discovered(BleScanResult scanResult);
    }

}
