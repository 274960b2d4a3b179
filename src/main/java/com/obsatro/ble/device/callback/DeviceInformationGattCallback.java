/*
 * Base callback for the device information service, matching only a non-null service with that
 * service's UUID; the single handler subclasses must supply is characteristic read, with other
 * events staying no-ops.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.service.DeviceInformationGattService;

public abstract class DeviceInformationGattCallback extends GattCallbackInterface {

    @Override
    public boolean isRelevantToService(BluetoothGattService service) {
        return (service != null ? service.getUuid().equals(DeviceInformationGattService.UUID_SERVICE_DEVICE_INFORMATION) : false);
    }

    @Override
    public String getClassName() {
        return DeviceInformationGattCallback.class.getName();
    }

    @Override
    public abstract void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

}
