/*
 * Single no-argument hook for reporting a Bluetooth state change.
 */
package com.obsatro.ble.device.callback;

public interface BluetoothStateReceiverCallback {

    void onBluetoothStateChanged();

}
