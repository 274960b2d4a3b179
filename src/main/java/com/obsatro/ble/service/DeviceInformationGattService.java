/*
 * Collects the watch's device information by reading six characteristics of one GATT service in a
 * fixed order and reporting them together. requestInformation resets the index and the result
 * object. Each read completion, forwarded by a callback registered with TTGattCallback.INSTANCE,
 * then stores a cleaned string and starts the next read, going from key 0 (SYSTEM_ID) to key 5
 * (MANUFACTURER_NAME). After the sixth value an analytics event is logged, and the result, stamped
 * with the device name, goes to DeviceInformationServiceCallback. A failed read ends the chain
 * early with an unsuccessful result.
 */
package com.obsatro.ble.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleService;
import com.obsatro.ble.device.callback.DeviceInformationGattCallback;
import com.obsatro.ble.device.callback.TTGattCallback;
import com.obsatro.ble.service.callback.DeviceInformationServiceCallback;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.AnswersEventHelper;
import com.obsatro.util.Logger;

import java.util.UUID;

/**
 * Handles Bluetooth communication to/from the DeviceInformation (generic/system) services on the platform.
 * The elements contained within the service are as follows.
 *
 * Service: Device Information (UUID_SERVICE_DEVICE_INFORMATION) {}
 */
public class DeviceInformationGattService extends BleService {

    private static final String TAG = "DeviceInformationService"; // Logging tag

    public static final UUID UUID_SERVICE_DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    // Characteristics
    private static final String UUID_CHARACTERISTIC_SYSTEM_ID = "00002a23-0000-1000-8000-00805f9b34fb";
    /**
     * Kept as strings and parsed with UUID.fromString each time they are used or compared.
     */
    private static final String UUID_CHARACTERISTIC_MODEL_NUMBER = "00002a24-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHARACTERISTIC_SERIAL_NUMBER = "00002a25-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHARACTERISTIC_HARDWARE_REVISION = "00002a27-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHARACTERISTIC_SOFTWARE_REVISION = "00002a28-0000-1000-8000-00805f9b34fb";
    private static final String UUID_CHARACTERISTIC_MANUFACTURER_NAME = "00002a29-0000-1000-8000-00805f9b34fb";

    // Field Definitions
    public static final int MODEL_NUMBER = 1;
    /**
     * These keys also set the read order: mCharacteristicsIndex counts from SYSTEM_ID (0) up to
     * MANUFACTURER_NAME (5), so model number is read second and manufacturer name last.
     */
    public static final int SERIAL_NUMBER = 2;
    public static final int HARDWARE_REVISION = 3;
    public static final int SOFTWARE_REVISION = 4;
    public static final int MANUFACTURER_NAME = 5;
    public static final int SYSTEM_ID = 0;

    /**
     * Key of the characteristic to read next; it advances only after a successful read, and a
     * value of 6 means all six have been read.
     */
    private int mCharacteristicsIndex;

    /**
     * Built fresh by requestInformation and filled one field at a time; it is null until the first
     * request.
     */
    private DeviceInformationObject mDeviceInformationObject;
    private DeviceInformationServiceCallback mDeviceInformationServiceCallback;
    private DeviceInformationGattCallback mDeviceInformationGattCallback;

    /**
     * Constructor for a new service instance.
     *
     * @param bleDevice                   the {@link BleDevice} that is associated with this service
     * @param deviceInformationCallback   the callback reference
     */
    public DeviceInformationGattService(BleDevice bleDevice,
                                        DeviceInformationServiceCallback deviceInformationCallback) {
        super(bleDevice);
        mDeviceInformationServiceCallback = deviceInformationCallback;
        // The callback is told the service is initialised while it is still being constructed,
        // before init runs, so a null callback fails here.
        mDeviceInformationServiceCallback.onDeviceInformationInitialised(true);
    }

    @Override
    public void init(BleDevice bleDevice) {
        super.init(bleDevice);
        // Fills the characteristic map from mBtService, then registers the read callback.
        initiServiceCharacteristicMap(mBtService);
        initGattCallback();
    }

    /**
     * Kill the service and drop the callback reference.
     */
    @Override
    public void killService() {
        super.killService();
        mDeviceInformationServiceCallback = null;
    }

    /**
     * A characteristic missing from the service is stored as null, and readCharacteristic reports
     * that as a failed result.
     */
    private void initiServiceCharacteristicMap(BluetoothGattService btService) {
        mServiceCharacteristicMap.put(HARDWARE_REVISION, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_HARDWARE_REVISION)));
        mServiceCharacteristicMap.put(MANUFACTURER_NAME, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_MANUFACTURER_NAME)));
        mServiceCharacteristicMap.put(MODEL_NUMBER, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_MODEL_NUMBER)));
        mServiceCharacteristicMap.put(SERIAL_NUMBER, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_SERIAL_NUMBER)));
        mServiceCharacteristicMap.put(SOFTWARE_REVISION, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_SOFTWARE_REVISION)));
        mServiceCharacteristicMap.put(SYSTEM_ID, btService.getCharacteristic(UUID
                .fromString(UUID_CHARACTERISTIC_SYSTEM_ID)));
    }

    /**
     * Invoked when information about the tracker is requested.
     */
    public void requestInformation() {
        // Starts at SYSTEM_ID with a new, empty result object, discarding any partial result from
        // an earlier request.
        mCharacteristicsIndex = 0;
        mDeviceInformationObject = new DeviceInformationObject();

        readCharacteristic(mCharacteristicsIndex);
    }

    /**
     * Reads the next characteristic in order.
     */
    public void readNext() {
        // Reads whatever key the index holds; readValue calls it right after advancing the index.
        readCharacteristic(mCharacteristicsIndex);
    }

    /**
     * When the device is disconnected, or the characteristic is missing, no read starts. A
     * disconnected device stops the chain without a result; a missing characteristic or gatt
     * handle reports a failed result.
     */
    public void readCharacteristic(int characteristicId) {
        // Before requestInformation, mDeviceInformationObject is null, so a read that fails to
        // start is logged but not reported.
        if (mBleDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED) {
            if (mBleDevice.getBtGatt() != null && mServiceCharacteristicMap.get(characteristicId) != null) {
                mBleDevice.readCharacteristic(mServiceCharacteristicMap.get(characteristicId));
            } else {
                Logger.error(TAG,
                        "Error reading characteristic with id " + characteristicId +
                                "\nConnection State: " + mBleDevice.getConnectionState().name() +
                                "\nNULL CHECKER: BtGatt : " + (mBleDevice.getBtGatt() != null) +
                                " Characteristic " + characteristicId + " : " + mServiceCharacteristicMap.containsKey(characteristicId));
                Logger.exception(new Exception("Failed read of charac id " + characteristicId));
                if (mDeviceInformationObject != null) {
                    mDeviceInformationObject.setSuccessful(false);
                    onDeviceInformationReceived(mDeviceInformationObject);
                }
            }
        }
    }

    private String getValue(int characteristic) {
        // Decodes the cached value of the characteristic stored in the map as a string from offset
        // 0, rather than using the characteristic object passed to onCharacteristicRead.
        return mServiceCharacteristicMap.get(characteristic).getStringValue(0);
    }

    /**
     * Maps the UUID of the characteristic just read to its key; a UUID not in this list is ignored
     * and does not advance the chain.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Logger.debug(TAG, "onCharacteristicRead:characteristic:" + characteristic.getUuid());

        UUID characteristicUuid = characteristic.getUuid();
        if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_HARDWARE_REVISION))) {
            readValue(characteristic, HARDWARE_REVISION, status);
        } else if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_MANUFACTURER_NAME))) {
            readValue(characteristic, MANUFACTURER_NAME, status);
        } else if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_MODEL_NUMBER))) {
            readValue(characteristic, MODEL_NUMBER, status);
        } else if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_SERIAL_NUMBER))) {
            readValue(characteristic, SERIAL_NUMBER, status);
        } else if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_SOFTWARE_REVISION))) {
            readValue(characteristic, SOFTWARE_REVISION, status);
        } else if (characteristicUuid.equals(UUID.fromString(UUID_CHARACTERISTIC_SYSTEM_ID))) {
            readValue(characteristic, SYSTEM_ID, status);
        }
    }

    private void readValue(BluetoothGattCharacteristic characteristic, int characteristicId, int status) {
        // A failed status reports the partial result as unsuccessful and returns without advancing
        // the index, so no further reads start.
        if (status != BluetoothGatt.GATT_SUCCESS){
            // no point continuing; report the failed result
            mDeviceInformationObject.setSuccessful(false);
            Logger.error(TAG, "Characteristic read failed. Status " + status);
            onDeviceInformationReceived(mDeviceInformationObject);
            return;
        }

        switch (characteristicId) {
            case SYSTEM_ID:
                // Each value keeps only letters, digits, spaces and dots; for example, "V1.2-3"
                // followed by a NUL becomes "V1.23".
                mDeviceInformationObject.setSystemId(getValue(SYSTEM_ID).replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
            case MODEL_NUMBER:
                mDeviceInformationObject.setModelNumber(getValue(MODEL_NUMBER).replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
            case SERIAL_NUMBER:
                mDeviceInformationObject.setSerialNumber(getValue(SERIAL_NUMBER).replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
            case HARDWARE_REVISION:
                mDeviceInformationObject.setHardwareRevision(getValue(HARDWARE_REVISION).replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
            case SOFTWARE_REVISION:
                mDeviceInformationObject.setSoftwareRevision(getValue(SOFTWARE_REVISION).replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
            case MANUFACTURER_NAME:
                mDeviceInformationObject.setManufacturerName(getValue(MANUFACTURER_NAME)
                        .replaceAll("[^a-zA-Z0-9 .]", ""));
                break;
        }
        // The index advances by one whatever key was just read, so the chain relies on each read
        // finishing before the next one starts, in key order.
        mCharacteristicsIndex++;

        // Six reads, keys 0 to 5, complete the set; a null serial number marks the result
        // unsuccessful, but it is still logged and reported.
        if (mCharacteristicsIndex == 6) {
            if(mDeviceInformationObject.getSerialNumber() == null) {
                mDeviceInformationObject.setSuccessful(false);
            }
            CustomEvent customEvent = new CustomEvent("ConnectedToDevice");
            customEvent.putCustomAttribute("Manufacturer name",
                    mDeviceInformationObject.getManufacturerName());
            customEvent.putCustomAttribute("Model number",
                    mDeviceInformationObject.getModelNumber());
            customEvent.putCustomAttribute("Hardware revision",
                    mDeviceInformationObject.getHardwareRevision());
            customEvent.putCustomAttribute("Software revision",
                    mDeviceInformationObject.getSoftwareRevision());
            customEvent.putCustomAttribute("Watch device type",
                    mDeviceInformationObject.getWatchDeviceType().toString());
            customEvent.putCustomAttribute("System id",
                    mDeviceInformationObject.getSystemId());

            AnswersEventHelper.logEvent(customEvent);
            onDeviceInformationReceived(mDeviceInformationObject);
        } else {
            readNext();
        }
    }

    /**
     * Every result, successful or not, is given the device's current name before delivery; after
     * killService the callback is null, and an exception is logged instead.
     */
    private void onDeviceInformationReceived(DeviceInformationObject informationObject) {
        informationObject.setWatchName(mBleDevice.getName());
        if (mDeviceInformationServiceCallback != null) {
            mDeviceInformationServiceCallback.onDeviceInformationReceived(informationObject);
        } else {
            Exception ttBlueToothApiErrorException = new Exception("DeviceInformation callback is null!");
            Logger.exception(ttBlueToothApiErrorException);
        }
    }

    @Override
    protected UUID getServiceUuid() {
        return UUID_SERVICE_DEVICE_INFORMATION;
    }

    /**
     * Only read completions are forwarded, since this service reads characteristics but never
     * writes them or subscribes to them.
     */
    private void initGattCallback() {
        mDeviceInformationGattCallback = new DeviceInformationGattCallback() {
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicRead");
                DeviceInformationGattService.this.onCharacteristicRead(gatt, characteristic, status);
            }
        };
        TTGattCallback.INSTANCE.register(mDeviceInformationGattCallback);
    }
}
