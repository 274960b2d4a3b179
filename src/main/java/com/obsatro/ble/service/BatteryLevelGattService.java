/*
 * Reads the battery level from the standard Bluetooth Battery Service (0x180F, characteristic
 * 0x2A19) and hands every outcome to a BatteryLevelServiceCallback as a BatteryLevelObject. init
 * fills the index-to-characteristic map, then registers an anonymous BatteryLevelGattCallback with
 * the TTGattCallback singleton, which routes read and notification events back into
 * onCharacteristicRead and onCharacteristicChanged. requestBatteryLevel starts a read whose result
 * comes back asynchronously along that route. A disconnected device, a missing GATT or a missing
 * characteristic instead yields an immediate unsuccessful result. killService clears the service
 * callback, and results after that are dropped.
 */
package com.obsatro.ble.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleService;
import com.obsatro.ble.device.callback.BatteryLevelGattCallback;
import com.obsatro.ble.device.callback.TTGattCallback;
import com.obsatro.ble.service.callback.BatteryLevelServiceCallback;
import com.obsatro.ble.service.model.BatteryLevelObject;
import com.obsatro.util.Logger;

import java.util.UUID;

/**
 * Class used for reading the device battery level and reporting it to a service callback.
 */
public class BatteryLevelGattService extends BleService {

    private static final String TAG = "BatteryLevelGattService";

    public static final UUID UUID_SERVICE_BATTERY =
            UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");

    private static final String UUID_CHARACTERISTIC_BATTERY_LEVEL =
            "00002A19-0000-1000-8000-00805F9B34FB";

    // characteristic indices
    public static final int BATTERY_LEVEL = 0;

    // Callbacks
    private BatteryLevelGattCallback mBatteryLevelGattCallback;
    /**
     * Cleared by killService; every delivery checks it for null and skips delivery when it is.
     */
    private BatteryLevelServiceCallback mBatteryLevelServiceCallback;

    public BatteryLevelGattService(BleDevice device,
                                   BatteryLevelServiceCallback batteryLevelServiceCallback) {
        super(device);
        Logger.debug(TAG, "BatteryLevelGattService constructed");
        mBatteryLevelServiceCallback = batteryLevelServiceCallback;
    }

    @Override
    public void init(BleDevice device) {
        // The map has to be filled before the callback is registered, because forwarded events
        // look the battery characteristic up in it.
        super.init(device);
        Logger.debug(TAG, "BatteryLevelGattService init");
        initiServiceCharacteristicMap(mBtService);
        initGattCallback();
    }

    @Override
    public void killService() {
        super.killService();
        mBatteryLevelServiceCallback = null;
    }

    /**
     * If the service lacks the characteristic, null is stored, and readCharacteristic then reports
     * a failed result.
     */
    private void initiServiceCharacteristicMap(BluetoothGattService service) {
        Logger.debug(TAG, "BatteryLevelGattService initiServiceCharacteristicMap");
        mServiceCharacteristicMap.put(BATTERY_LEVEL,
                service.getCharacteristic(
                        UUID.fromString(UUID_CHARACTERISTIC_BATTERY_LEVEL)));
    }

    /**
     * Returns at once; the level arrives later through onCharacteristicRead, or immediately as a
     * failure when the read cannot be issued.
     */
    public void requestBatteryLevel() {
        Logger.debug(TAG, "BatteryLevelGattService requestBatteryLevel");
        readCharacteristic(BATTERY_LEVEL);
    }

    private void readCharacteristic(int characteristicId) {
        Logger.debug(TAG, "BatteryLevelGattService readCharacteristic");
        // While disconnected nothing is read and failure is reported to the service callback.
        if (mBleDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED) {
            // The logged containsKey check can be true even when the stored characteristic is
            // null, since initiServiceCharacteristicMap stores whatever getCharacteristic returns.
            if (mBleDevice.getBtGatt() != null
                    && mServiceCharacteristicMap.get(characteristicId) != null) {
                mBleDevice.readCharacteristic(mServiceCharacteristicMap.get(characteristicId));
            } else {
                Logger.error(TAG, "Error reading characteristic with id "
                        + characteristicId
                        + "\nConnection State: "
                        + mBleDevice.getConnectionState().name()
                        + "\nNULL CHECKER: BtGatt : "
                        + (mBleDevice.getBtGatt() != null)
                        + " Characteristic " + characteristicId +
                        " : " + mServiceCharacteristicMap.containsKey(characteristicId));
                Logger.exception(new Exception("Failed read of charac id " + characteristicId));
                if (mBatteryLevelServiceCallback != null) {
                    BatteryLevelObject batteryObject = new BatteryLevelObject();
                    batteryObject.setIsSuccessful(false);
                    mBatteryLevelServiceCallback.onBatteryLevelReceived(batteryObject);
                }
            }
        } else if (mBatteryLevelServiceCallback != null) {
            // The device is disconnected, so no read is attempted, but the caller still gets one
            // unsuccessful result.
            BatteryLevelObject batteryObject = new BatteryLevelObject();
            batteryObject.setIsSuccessful(false);
            mBatteryLevelServiceCallback.onBatteryLevelReceived(batteryObject);
        }
    }

    public void onCharacteristicChanged(final BluetoothGatt gatt,
                                        final BluetoothGattCharacteristic characteristic) {
        Logger.debug(TAG, "onCharacteristicChanged:characteristic:" + characteristic.getUuid());
        BatteryLevelObject batteryObject = new BatteryLevelObject();
        // A characteristic with another UUID still produces a callback, carrying an object whose
        // fields were never set.
        if (characteristic.getUuid().equals(
                UUID.fromString(UUID_CHARACTERISTIC_BATTERY_LEVEL))) {
            // The value is taken from the mapped characteristic rather than the argument. A single
            // byte 0x64 becomes 100, and any other length counts as failure, including an empty
            // value.
            final byte[] value = mServiceCharacteristicMap.get(BATTERY_LEVEL).getValue();
            if (value.length == 1) {
                batteryObject.setIsSuccessful(true);
                batteryObject.setBatteryLevelPercent((int) value[0]);
            } else {
                batteryObject.setIsSuccessful(false);
            }
        }
        // Copied to a local so that a killService nulling the field between the check and the call
        // cannot cause a NullPointerException.
        BatteryLevelServiceCallback callback = mBatteryLevelServiceCallback;
        if (callback != null) {
            callback.onBatteryLevelReceived(batteryObject);
        }
    }

    public void onCharacteristicRead(final BluetoothGatt gatt,
                                     final BluetoothGattCharacteristic characteristic,
                                     final int status) {
        Logger.debug(TAG, "onCharacteristicRead:characteristic:" + characteristic.getUuid());
        BatteryLevelObject batteryObject = new BatteryLevelObject();
        if (characteristic.getUuid().equals(
                UUID.fromString(UUID_CHARACTERISTIC_BATTERY_LEVEL))) {
            // A non-success GATT status counts as failure without the value being looked at.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                batteryObject.setIsSuccessful(false);
                Logger.error(TAG, "Characteristic read failed. Status " + status);
            } else {
                final byte[] value = mServiceCharacteristicMap.get(BATTERY_LEVEL).getValue();
                if (value.length == 1) {
                    batteryObject.setIsSuccessful(true);
                    batteryObject.setBatteryLevelPercent((int) value[0]);
                } else {
                    batteryObject.setIsSuccessful(false);
                }
            }
        }
        BatteryLevelServiceCallback callback = mBatteryLevelServiceCallback;
        if (callback != null) {
            callback.onBatteryLevelReceived(batteryObject);
        }
    }

    @Override
    protected UUID getServiceUuid() {
        return UUID_SERVICE_BATTERY;
    }

    /**
     * GATT Callback initialization.
     */
    private void initGattCallback() {
        // The anonymous callback only logs and forwards to this instance's handlers of the same
        // name.
        mBatteryLevelGattCallback = new BatteryLevelGattCallback() {
            @Override
            public void onCharacteristicChanged(final BluetoothGatt gatt,
                                                final BluetoothGattCharacteristic characteristic) {
                Logger.info(TAG, "GattCallback: onCharacteristicChanged");
                BatteryLevelGattService.this.onCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void onCharacteristicRead(final BluetoothGatt gatt,
                                             final BluetoothGattCharacteristic characteristic,
                                             final int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicRead");
                BatteryLevelGattService.this.onCharacteristicRead(gatt, characteristic, status);
            }
        };

        // Each init call creates and registers a new callback object.
        TTGattCallback.INSTANCE.register(mBatteryLevelGattCallback);
    }

}
