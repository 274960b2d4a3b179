/*
 * Base callback for the battery service: a service counts as relevant only when its UUID equals
 * the battery service UUID, with null giving false, and concrete subclasses must implement
 * characteristic read and change handling while other events keep the inherited no-ops.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.service.BatteryLevelGattService;

public abstract class BatteryLevelGattCallback extends GattCallbackInterface {

    @Override
    public boolean isRelevantToService(BluetoothGattService service) {
        return (service != null ? service.getUuid().equals(BatteryLevelGattService.UUID_SERVICE_BATTERY) : false);
    }

    @Override
    public String getClassName() {
        return BatteryLevelGattCallback.class.getName();
    }

    @Override
    public abstract void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    @Override
    public abstract void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
