/*
 * Base callback for file transfer that accepts both protocol generations: a non-null service is
 * relevant when its UUID equals either the V2 or the V1 file transfer UUID, so one subclass covers
 * both. Subclasses must implement characteristic change, characteristic write and descriptor
 * write; reads keep the inherited no-ops.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.service.FileTransferGattServiceV1;
import com.obsatro.ble.service.FileTransferGattServiceV2;

public abstract class FileTransferGattCallback extends GattCallbackInterface {

    @Override
    public boolean isRelevantToService(BluetoothGattService service) {
        return (service != null && (service.getUuid().equals(FileTransferGattServiceV2.UUID_SERVICE_FILE_TRANSFER_V2)
                || service.getUuid().equals(FileTransferGattServiceV1.UUID_SERVICE_FILE_TRANSFER_V1)));
    }

    @Override
    public String getClassName() {
        return FileTransferGattCallback.class.getName();
    }

    @Override
    public abstract void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    @Override
    public abstract void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    @Override
    public abstract void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

}
