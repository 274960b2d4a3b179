/*
 * Base callback that claims every service: isRelevantToService returns true without inspecting its
 * argument, even for null, unlike the UUID-matching callbacks in this package. Subclasses must
 * implement characteristic read and write and descriptor read and write; characteristic changes,
 * connection, discovery, MTU and RSSI events keep the inherited no-ops.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

public abstract class MessageProxyGattCallback extends GattCallbackInterface {

    @Override
    public String getClassName() {
        return MessageProxyGattCallback.class.getName();
    }

    @Override
    public boolean isRelevantToService(BluetoothGattService serviceUuid) {
        // The argument is ignored, so matching never depends on a service UUID.
        return true;
    }

    @Override
    public abstract void onCharacteristicRead(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic,
                                              int status);

    @Override
    public abstract void onCharacteristicWrite(BluetoothGatt gatt,
                                               BluetoothGattCharacteristic characteristic,
                                               int status);

    @Override
    public abstract void onDescriptorRead(BluetoothGatt gatt,
                                          BluetoothGattDescriptor descriptor,
                                          int status);

    @Override
    public abstract void onDescriptorWrite(BluetoothGatt gatt,
                                           BluetoothGattDescriptor descriptor,
                                           int status);
}
