/*
 * Wraps one GATT descriptor read for MessageProxy's queue, which runs it with execute and later
 * removes it when an equal message, rebuilt from the read callback's descriptor and connection, is
 * acknowledged.
 */
package com.obsatro.ble.service.messaging;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.obsatro.util.Logger;

/**
 * Read descriptor message.
 */
public class ReadDescriptorMessage extends Message {

	private static final String TAG = "ReadDescriptorMessage";
	
    /**
     * The descriptor this message contains.
     */
    private final BluetoothGattDescriptor mDescriptor;

    /**
     * The GATT connection.
     */
    private final BluetoothGatt mBluetoothGatt;

    /**
     * Create a message.
     * @param descriptor the descriptor to read.
     * @param bluetoothGatt the GATT connection.
     */
    public ReadDescriptorMessage(BluetoothGattDescriptor descriptor, BluetoothGatt bluetoothGatt) {
        // Rejecting nulls here lets execute, equals and toString use the fields directly.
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
        // A false return means the read was not started; it is only logged, with no retry.
        if (!mBluetoothGatt.readDescriptor(mDescriptor)) {
            Logger.error(TAG, "Failed reading message:" + this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ReadDescriptorMessage)) {
            return false;
        }
        ReadDescriptorMessage rdm = (ReadDescriptorMessage) o;
        // Matching on the connection and descriptor identity is what lets the proxy pair a
        // callback with the queued request.
        return mBluetoothGatt.equals(rdm.mBluetoothGatt) &&
                mDescriptor.equals(rdm.mDescriptor);
    }

    @Override
    public String toString() {
        // Used in the proxy's and execute's log lines to identify the descriptor.
        return "ReadDescriptorMessage with uuid:" + mDescriptor.getUuid().toString();
    }
}
