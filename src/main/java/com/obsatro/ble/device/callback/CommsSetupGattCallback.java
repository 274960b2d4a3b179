/*
 * Base callback for the communications setup service: relevance holds only for a non-null service
 * whose UUID equals the setup service UUID. Subclasses must implement characteristic change, read
 * and write plus descriptor write, since those are redeclared abstract; the remaining events keep
 * the base no-ops.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.service.CommsSetupGattService;

public abstract class CommsSetupGattCallback extends GattCallbackInterface {

    @Override
    public boolean isRelevantToService(BluetoothGattService service) {
        return (service != null ? service.getUuid().equals(CommsSetupGattService.UUID_SERVICE_COMMUNICATIONS_SETUP) : false);
    }

    @Override
    public String getClassName() {
        return CommsSetupGattCallback.class.getName();
    }

    @Override
    public abstract void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    @Override
    public abstract void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    @Override
    public abstract void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    @Override
    public abstract void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
}
