package com.obsatro.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.obsatro.util.Logger;

import java.util.HashMap;
import java.util.UUID;

/**
 * Base class for services for a specific device.
 *
 */
public abstract class BleService {

    private static final String TAG = "BleService"; //$NON-NLS-1$

    /**
     * Used to enable/disable updates from characteristics that send notifications.
     */
    protected static final UUID UUID_UPDATE_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Boolean indicating if the service has been killed.
     */
    protected boolean mIsKilled;

    /**
     * BLE service.
     */
    protected BluetoothGattService mBtService;

    /**
     * The BLE device.
     */
    protected BleDevice mBleDevice;

    /**
     * Service characteristic map.
     */
    protected HashMap<Integer, BluetoothGattCharacteristic> mServiceCharacteristicMap = new HashMap<>();

    /**
     * Constructor.
     *
     * @param bleDevice The Ble device.
     */
    public BleService(BleDevice bleDevice) {
        // init dereferences the device's GATT, so a service can only be built after that GATT
        // exists.
        init(bleDevice);
    }

    /**
     * Initialize the service.
     *
     * @param bleDevice The Ble device.
     */
    public void init(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        // getService returns null when the remote device does not offer this UUID, so mBtService
        // can be null.
        mBtService = mBleDevice.getBtGatt().getService(getServiceUuid());
        // Calling init after killService makes the instance usable again with the given device.
        mIsKilled = false;
    }

    /**
     * Gets the BluetoothGattService.
     *
     * @return  Gets the BluetoothGattService.
     */
    protected BluetoothGattService getBtService() { return mBtService; }

    /**
     * Gets the UUID related BluetoothGattCharacteristics.
     *
     * @param characteristicUuid UUID for the characteristics of interest.
     *
     * @return  The Bluetooth GATT characteristics.
     */
    protected BluetoothGattCharacteristic getCharacteristics(int characteristicUuid) {
        // Returns null for any key not in the map. After killService this is always null.
        return mServiceCharacteristicMap.get(characteristicUuid);
    }

    /**
     * Sets the BluetoothGattCharacteristic object notification true or false and adds it to a
     * message to the message queue.
     *
     * @param characteristicUuid Characteristic of interest.
     * @param enable             If this is set to true notifications will be registered otherwise
     *                           they will be unregistered
     */
    protected void setCharacteristicNotification(int characteristicUuid, boolean enable) {
        // Checked first because killService nulls mBleDevice, which the next check dereferences.
        if (isKilled()) {
            Logger.error(TAG, "Trying to set notification after service has been killed.");
            return;
        }

        if (mBleDevice.getBtGatt() == null) {
            Logger.warning(TAG, "BluetoothAdapter not initialized");
            return;
        }
        BluetoothGattCharacteristic btChar = getCharacteristics(characteristicUuid);
        if (btChar == null) {
            Logger.warning(TAG, "Characteristic " + characteristicUuid + " does not exist");
            return;
        }
        // This only enables local delivery. The peripheral sends nothing until the descriptor
        // below is written.
        mBleDevice.setCharacteristicNotification(btChar, enable);

        // The standard Client Characteristic Configuration descriptor. Without it, notifications
        // cannot be switched on or off remotely.
        BluetoothGattDescriptor descriptor = btChar.getDescriptor(UUID_UPDATE_NOTIFICATION_DESCRIPTOR);
        if (null == descriptor) {
            Logger.exception(new NullPointerException("Failed to get Notification Descriptor for " + characteristicUuid));
            return;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        descriptor.getCharacteristic().setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // Sent through the device's message queue, so it is ordered with the other reads and
        // writes.
        mBleDevice.writeDescriptor(descriptor);
    }

    /**
     * Write data to characteristic and send the command to the watch.
     *
     * @param characteristic Characteristic which will be altered.
     * @param value          New value which will be the new.
     * @param serviceType    Write type.
     */
    public void writeToCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int serviceType) {
        if (isKilled()) {
            Logger.error(TAG, "Trying to write to characteristic after service kill."); //$NON-NLS-1$
            return;
        }

        Logger.debug(TAG, "Writing to characteristic " + characteristic.getUuid().toString()); //$NON-NLS-1$
        characteristic.setValue(value);
        // serviceType must be a BluetoothGattCharacteristic.WRITE_TYPE_* value, since it goes
        // straight to setWriteType.
        characteristic.setWriteType(serviceType);
        if(mBleDevice != null) {
            mBleDevice.writeCharacteristic(characteristic);
        }
    }

    /**
     * Gets the service UUID.
     *
     * @return  The service UUID.
     */
    protected abstract UUID getServiceUuid();

    /**
     * Kill the service. Another word is destroy: clears characteristics, removes references to
     * other objects.
     */
    public void killService() {
        // Once this is set, notification and write calls return early. init clears it again.
        mIsKilled = true;
        mServiceCharacteristicMap.clear();
        mBtService = null;
        mBleDevice = null;
    }

    /**
     * Checks if the service is killed.
     *
     * @return  Returns true if the BleService is set to killed.
     */
    public boolean isKilled() {
        return mIsKilled;
    }
}
