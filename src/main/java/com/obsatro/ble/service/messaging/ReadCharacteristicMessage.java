/*
 * Wraps one GATT characteristic read so MessageProxy can queue it and start it only after earlier
 * operations are acknowledged. The proxy calls execute to start the read; on the read callback it
 * builds a fresh message from the same characteristic and connection and matches it against the
 * queue head with equals.
 */
package com.obsatro.ble.service.messaging;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.obsatro.util.Logger;

/**
 * Read characteristic message.
 */
public class ReadCharacteristicMessage extends Message {

	private static final String TAG = "ReadCharacteristicMessage";
	
    /**
     * The characteristic this message contains
     */
    private final BluetoothGattCharacteristic mCharacteristic;

    /**
     * The GATT connection.
     */
    private final BluetoothGatt mBluetoothGatt;

    /**
     * Create a message.
     * @param characteristic the characteristic to read.
     * @param bluetoothGatt the GATT connection.
     */
    public ReadCharacteristicMessage(BluetoothGattCharacteristic characteristic, BluetoothGatt bluetoothGatt) {
        // Both checks run before assignment, so execute, equals and toString can use the fields
        // without null checks.
        if (characteristic == null) {
            throw new NullPointerException("characteristic cant be null");
        }
        if (bluetoothGatt == null) {
            throw new NullPointerException("bluetoothGatt cant be null");
        }

        mCharacteristic = characteristic;
        mBluetoothGatt = bluetoothGatt;
    }

    @Override
    public void execute() {
        // The return value only says whether the read was started; a false result is logged and
        // nothing is retried here.
        if (!mBluetoothGatt.readCharacteristic(mCharacteristic)) {
            Logger.error(TAG, "Failed reading message:" + this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ReadCharacteristicMessage)) {
            return false;
        }
        ReadCharacteristicMessage rcm = (ReadCharacteristicMessage) o;
        // Equality compares the connection and characteristic objects, not any value read, so the
        // message rebuilt in the callback matches the queued one.
        return mBluetoothGatt.equals(rcm.mBluetoothGatt) &&
                mCharacteristic.equals(rcm.mCharacteristic);
    }

    @Override
    public String toString() {
        return "ReadCharacteristicMessage with uuid:" + mCharacteristic.getUuid().toString();
    }
}
