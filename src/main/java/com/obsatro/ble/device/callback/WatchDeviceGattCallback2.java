/*
 * Abstract GattCallbackInterface subtype. It forces subclasses to implement the connection-state,
 * service-discovery, RSSI and descriptor-write callbacks.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

public abstract class WatchDeviceGattCallback2 extends GattCallbackInterface {

    @Override
    public abstract void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                 int newState);

    @Override
    public abstract void onServicesDiscovered(BluetoothGatt gatt, int status);

    @Override
    public abstract void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

    @Override
    public abstract void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    /**
     * Returns this abstract class's name, not the concrete subclass's name.
     */
    @Override
    public String getClassName() {
        return WatchDeviceGattCallback2.class.getName();
    }

    /**
     * Accepts every service unconditionally.
     */
    @Override
    public boolean isRelevantToService(BluetoothGattService service) {
        return true;
    }
}
