/*
 * Wraps one GATT characteristic write for MessageProxy's queue. The proxy calls execute when the
 * message reaches the queue head, and the write callback builds an equal message from the same
 * characteristic and connection to acknowledge it and start the next queued message.
 */
package com.obsatro.ble.service.messaging;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.obsatro.util.Logger;

/**
 * Write characteristic message.
 */
public final class WriteCharacteristicMessage extends Message {

	private static final String TAG = "WriteCharacteristicMessage";
	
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
     * @param characteristic the characteristic to write.
     * @param bluetoothGatt the GATT connection.
     */
    public WriteCharacteristicMessage(BluetoothGattCharacteristic characteristic, BluetoothGatt bluetoothGatt) {
        // Failing fast on nulls lets the other methods use both fields without checks.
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
        // The write sends the value the characteristic holds when execute runs, which can be later
        // than construction if the message waited in the queue; a false return is only logged.
        if (!mBluetoothGatt.writeCharacteristic(mCharacteristic)) {
            Logger.error(TAG, "Failed sending message:" + this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof WriteCharacteristicMessage)) {
            return false;
        }
        WriteCharacteristicMessage wcm = (WriteCharacteristicMessage) o;
        // Equality ignores the written value and compares only connection and characteristic,
        // matching how the acknowledgement message is rebuilt.
        return mBluetoothGatt.equals(wcm.mBluetoothGatt) && mCharacteristic.equals(wcm.mCharacteristic);
    }

    @Override
    public String toString() {
        return "WriteCharacteristicMessage with uuid:" + mCharacteristic.getUuid().toString();
    }
}
