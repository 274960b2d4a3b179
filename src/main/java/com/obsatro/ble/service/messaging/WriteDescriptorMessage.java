/*
 * Wraps one GATT descriptor write for MessageProxy's queue. The proxy treats this type specially:
 * queuing it behind an unfinished message logs a warning rather than an exception. The write
 * callback rebuilds an equal message to acknowledge it.
 */
package com.obsatro.ble.service.messaging;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.obsatro.util.Logger;

/**
 * Write descriptor message.
 */
public class WriteDescriptorMessage extends Message {

	private static final String TAG = "WriteDescriptorMessage";
	
    /**
     * The descriptor this message contains
     */
    private final BluetoothGattDescriptor mDescriptor;

    /**
     * The GATT connection.
     */
    private final BluetoothGatt mBluetoothGatt;

    /**
     * Create a message.
     * @param descriptor the descriptor to write.
     * @param bluetoothGatt the GATT connection.
     */
    public WriteDescriptorMessage(BluetoothGattDescriptor descriptor, BluetoothGatt bluetoothGatt) {
        // Nulls are rejected up front so execute, equals and toString can use the fields
        // unchecked.
        if (descriptor == null) {
            throw new NullPointerException("descriptor cant be null");
        }
        if (bluetoothGatt == null) {
            throw new NullPointerException("bluetoothGatt cant be null");
        }

        mDescriptor = descriptor;
        mBluetoothGatt = bluetoothGatt;
    }

    @Override
    public void execute() {
        // The descriptor's current value is written at execute time; unlike the other messages,
        // success is logged as well as failure.
        if (!mBluetoothGatt.writeDescriptor(mDescriptor)) {
            Logger.error(TAG, "Failed sending message:" + this);
        } else {
        	Logger.debug(TAG, "Succeeded sending message:" + this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof WriteDescriptorMessage)) {
            return false;
        }
        WriteDescriptorMessage wdm = (WriteDescriptorMessage) o;
        // Matching on connection and descriptor identity lets the callback's rebuilt message
        // remove this one from the queue head.
        return mBluetoothGatt.equals(wdm.mBluetoothGatt) && mDescriptor.equals(wdm.mDescriptor);
    }

    @Override
    public String toString() {
        return "WriteDescriptorMessage with uuid:" + mDescriptor.getUuid().toString();
    }
}
