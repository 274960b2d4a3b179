/*
 * Abstract base for per-service GATT handlers, with one empty method for each Bluetooth GATT event
 * so subclasses override only the events they use. Each subclass must name itself through
 * getClassName and decide through isRelevantToService which services it handles. The constructor
 * is package-private, so only classes in this package can extend it directly.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

public abstract class GattCallbackInterface {

    GattCallbackInterface() { }

    public abstract String getClassName();

    /**
     * Empty defaults mean any event a subclass does not override is silently ignored.
     */
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

    }

    public void onServicesDiscovered(BluetoothGatt gatt, int status) {

    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    public abstract boolean isRelevantToService(BluetoothGattService service);
}
