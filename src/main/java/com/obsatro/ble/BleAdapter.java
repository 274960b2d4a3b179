package com.obsatro.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obsatro.ble.device.WatchDevice;

/**
 * this class is just a wrapper for {@link BluetoothAdapter}.
 *
 */
public class BleAdapter {
    private BluetoothAdapter mBtAdapter;

    /**constructor
     *
     * @param bluetoothAdapter reference to android adapter
     */
    public BleAdapter(BluetoothAdapter bluetoothAdapter) {
        mBtAdapter = bluetoothAdapter;
    }

    /**
     * see {@link BluetoothAdapter#isEnabled()}
     * @return is enabled
     */
    public boolean isEnabled() {
        return mBtAdapter.isEnabled();
    }

    /**
     * is bluetooth available
     * @return true if bluetooth available
     */
    public boolean exists() {
        // The wrapped adapter can be null when the device has no Bluetooth. Every other method
        // here uses it without a check, so call this first.
        return mBtAdapter != null;
    }

    /**
     * see {@link BluetoothAdapter#startDiscovery()}
     * @return success
     */
    public boolean startDiscovery() {
        return mBtAdapter.startDiscovery();
    }

    /**
     * see {@link BluetoothAdapter#cancelDiscovery()}
     * @return success
     */
    public boolean cancelDiscovery() {
        return mBtAdapter.cancelDiscovery();
    }

    /**
     * see {@link BluetoothAdapter#startLeScan(android.bluetooth.BluetoothAdapter.LeScanCallback)}
     * @param callback the callback
     * @return success
     */
    public boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        return mBtAdapter.startLeScan(callback);
    }

    /**
     * see {@link BluetoothAdapter#stopLeScan(android.bluetooth.BluetoothAdapter.LeScanCallback)}
     * @param callback the callback
     */
    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        mBtAdapter.stopLeScan(callback);
    }

    /**
     * see {@link BluetoothAdapter#getRemoteDevice(String)} but with {@link WatchDevice} as return
     * @param context the context
     * @param address device mac address
     * @param bluetoothType the watch type
     * @param shouldAutoConnect device should auto connect
     * @return the WatchDevice instance
     */
    public WatchDevice getWatchDevice(Context context, String address, BleDevice.WatchBluetoothType bluetoothType, boolean shouldAutoConnect) {
        // getRemoteDevice throws IllegalArgumentException on a malformed address, and that
        // exception reaches the caller.
        BluetoothDevice btDevice = mBtAdapter.getRemoteDevice(address);
        if (btDevice == null) {
           return null;
        }
        // A new WatchDevice is built on every call. Two of them for the same address are equal
        // under BleDevice.equals.
        return new WatchDevice(context, btDevice, bluetoothType, shouldAutoConnect);
    }

}
