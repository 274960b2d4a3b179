/*
 * Drives the communications setup exchange with the watch over one GATT service. It maps four
 * characteristics by small integer keys, turns on notifications, and then handles the GATT events
 * that an anonymous callback registered with TTGattCallback.INSTANCE forwards to it. Pairing runs
 * as a chain: sendAuthTokenAndAppVersion stores the token and writes the version payload, and the
 * completion of that write then writes the token. The watch's notification on the token
 * characteristic then reports valid, invalid or reconnect through CommsSetupServiceCallback. Sync
 * notifications go to an optional listener, and requestDeviceCapabilities reads one characteristic
 * whose bytes come back in onCharacteristicRead.
 */
package com.obsatro.ble.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleService;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.device.callback.CommsSetupGattCallback;
import com.obsatro.ble.device.callback.TTGattCallback;
import com.obsatro.ble.service.callback.CommsSetupServiceCallback;
import com.obsatro.ble.service.model.DeviceCapabilitiesObject;
import com.obsatro.ble.util.AnswersEventHelper;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.util.UUID;

/**
 * Handles Bluetooth communication to/from the Communications Setup service on the watch.
 *
 * The elements contained within the service are as follows.
 *
 * Service: Communications Setup (UUID_SERVICE_COMMUNICATIONS_SETUP) {
 * Character: Authentication Token (UUID_CHARACTERISTIC_AUTH_TOKEN, include write and notify)
 * Character: Application Version (UUID_CHARACTERISTIC_APP_VERSION, include write)
 * Character: Sync (UUID_CHARACTERISTIC_SYNC, include notify)
 * Character: Device Capability (UUID_CHARACTERISTIC_DEVICE_CAPABILITY, include read) }
 */
public class CommsSetupGattService extends BleService {

    public static final String TAG = "CommsSetupGattService"; // Logging tag

    public static final UUID UUID_SERVICE_COMMUNICATIONS_SETUP = UUID.fromString(
            "b993bf91-81e1-11e4-b4a9-0800200c9a66");

    public static final UUID UUID_CHARACTERISTIC_AUTH_TOKEN = UUID.fromString("b993bf92-81e1-11e4-b4a9-0800200c9a66");
    /**
     * Keys into mServiceCharacteristicMap; each key pairs with the UUID constant above it, and
     * initServiceCharacteristics fills all four of them.
     */
    private static final int AUTH_TOKEN_CHARACTERISTIC = 0;

    public static final UUID UUID_CHARACTERISTIC_APP_VERSION = UUID.fromString("b993bf93-81e1-11e4-b4a9-0800200c9a66");
    private static final int APP_VERSION_CHARACTERISTIC = 1;

    public static final UUID UUID_CHARACTERISTIC_SYNC = UUID.fromString("47ec27b0-5c56-11e5-a837-0800200c9a66");
    private static final int SYNC_CHARACTERISTIC = 2;

    public static final UUID UUID_CHARACTERISTIC_DEVICE_CAPABILITY = UUID.fromString("c6945cb0-4ab4-11e7-9598-0800200c9a66");
    private static final int DEVICE_CAPABILITY_CHARACTERISTIC = 3;

    /**
     * Values the watch puts in the first byte of an auth token notification;
     * onCharacteristicChanged switches on them and throws for any other value.
     */
    private static final int AUTH_TOKEN_RESPONSE_VALID = 1;
    private static final int AUTH_TOKEN_RESPONSE_INVALID = 2;
    private static final int AUTH_TOKEN_RESPONSE_RECONNECT = 3;

    private CommsSetupServiceCallback mCommsSetupServiceCallback; // callback reference

    /**
     * Held from sendAuthTokenAndAppVersion until the app version write completes, when it is
     * packed and written; a second send before that completion replaces it.
     */
    private int mAuthToken; // the auth token to send to watch
    private CommsSetupGattCallback mCommsSetupGattCallback;

    /**
     * Optional; while it is null, sync notifications are dropped.
     */
    private WatchDevice.OnCharacteristicChangedListener mOnCharacteristicChangedListener;

    /**
     * Constructor for a new service instance.
     *
     * @param bleDevice        the {@link BleDevice} that is associated with this service
     * @param serviceCallback  the callback reference
     */
    public CommsSetupGattService(BleDevice bleDevice, CommsSetupServiceCallback serviceCallback) {
        super(bleDevice);
        this.mCommsSetupServiceCallback = serviceCallback;
    }

    /**
     * Initialise the service. Set up characteristic map. Enable notifications
     * @param bleDevice the {@link BleDevice} this service is linked to
     */
    @Override
    public void init(BleDevice bleDevice) {
        // The base init runs first; initServiceCharacteristics then reads mBtService to fill the
        // map before the notification calls name characteristics by key.
        super.init(bleDevice);
        initServiceCharacteristics();
        setCharacteristicNotification(AUTH_TOKEN_CHARACTERISTIC, true);
        // Sync notifications are requested only on API levels above JELLY_BEAN_MR2, while the auth
        // token one is requested on every level; the GATT callback is registered after both
        // requests.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setCharacteristicNotification(SYNC_CHARACTERISTIC, true);
        }
        initGattCallback();
    }

    /**
     * Receives the raw bytes of sync notifications; it may be replaced at any time or set to null.
     */
    public void setOnCharacteristicChangedListener(WatchDevice.OnCharacteristicChangedListener characteristicChangedListener) {
        mOnCharacteristicChangedListener = characteristicChangedListener;
    }

    /**
     * Kill the service and drop the callback reference.
     */
    @Override
    public void killService() {
        super.killService();
        // With the callback cleared, later descriptor and notification events log an exception
        // instead of reaching the caller, and capability results are dropped.
        mCommsSetupServiceCallback = null;
    }

    /**
     * Disable the auth token notification response.
     */
    public void disableNotification() {
        // Its completion arrives in onDescriptorWrite, which reports onCommsSetupReleased(true)
        // when the descriptor holds the disable value.
        setCharacteristicNotification(AUTH_TOKEN_CHARACTERISTIC, false);
    }

    /**
     * Sync descriptor changes produce no callback to the caller; onDescriptorWrite only logs them.
     */
    public void disableSyncNotification() {
        setCharacteristicNotification(SYNC_CHARACTERISTIC, false);
    }

    public void enableSyncNotification() {
        setCharacteristicNotification(SYNC_CHARACTERISTIC, true);
    }

    /**
     * Reached through the registered GATT callback when a descriptor write finishes. Only the auth
     * token descriptor is acted on: a successful write of the enable value reports
     * onCommsSetupInitialised(true), and the disable value reports onCommsSetupReleased(true). A
     * failed status, any other value, or another characteristic such as sync is only logged.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Only the auth token notification enable/disable flow is handled here
        if (descriptor.getCharacteristic().getUuid().equals(UUID_CHARACTERISTIC_AUTH_TOKEN)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {

                if (descriptor.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) {
                    if (mCommsSetupServiceCallback != null) {
                        mCommsSetupServiceCallback.onCommsSetupInitialised(true);
                    } else {
                        Logger.exception(new Exception("CommsSetup callback is null!"));
                    }
                } else if (descriptor.getValue() == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) {
                    if (mCommsSetupServiceCallback != null) {
                        mCommsSetupServiceCallback.onCommsSetupReleased(true);
                    } else {
                        Logger.exception(new Exception("CommsSetup callback is null!"));
                    }
                } else {
                    Logger.error(TAG, "onDescriptorWrite: Unknown descriptor value = " + new String(descriptor.getValue()));
                }

            } else {
                Logger.error(TAG, "onDescriptorWrite: status is not success, status value is " + status);
            }
        } else {
            Logger.error(TAG, "onDescriptorWrite: Characteristic uuid is not auth token");
            Logger.error(TAG, "onDescriptorWrite: Characteristic uuid is not auth token");
        }
    }

    /**
     * getCharacteristic returns null when the watch's service lacks a UUID, and that null is
     * stored under the key; readCharacteristic checks for it before starting a read.
     */
    private void initServiceCharacteristics() {
        mServiceCharacteristicMap.put(AUTH_TOKEN_CHARACTERISTIC, mBtService.getCharacteristic(UUID_CHARACTERISTIC_AUTH_TOKEN));
        mServiceCharacteristicMap.put(APP_VERSION_CHARACTERISTIC, mBtService.getCharacteristic(UUID_CHARACTERISTIC_APP_VERSION));
        mServiceCharacteristicMap.put(SYNC_CHARACTERISTIC, mBtService.getCharacteristic(UUID_CHARACTERISTIC_SYNC));
        mServiceCharacteristicMap.put(DEVICE_CAPABILITY_CHARACTERISTIC, mBtService.getCharacteristic(UUID_CHARACTERISTIC_DEVICE_CAPABILITY));
    }

    /**
     * Set the app version and auth token to be sent as a characteristic value to the watch.
     *
     * Format of 8 byte string:
     * (siliconVersionByte1, siliconVersionByte2, 0, 0, apiVersionByte1, apiVersionByte2, 0, 0)
     *
     * @param authTokenInt         an integer passed by the user that in turn is sent to the watch
     * @param siliconVersionByte1  first watch silicon byte value
     * @param siliconVersionByte2  second watch silicon byte value
     * @param apiVersionByte1      first API version byte to send over BLE to watch
     * @param apiVersionByte2      second API version byte to send over BLE to watch
     */
    public void sendAuthTokenAndAppVersion(int authTokenInt,
                                           byte siliconVersionByte1, byte siliconVersionByte2,
                                           byte apiVersionByte1, byte apiVersionByte2) {
        // An analytics event tagged with the phone model and OS release is logged before any BLE
        // write starts.
        CustomEvent customEvent = new CustomEvent("SendingPinToWatch");
        customEvent.putCustomAttribute("Phone Information", StringHelper.join(Build.MODEL,
                " ", Build.VERSION.RELEASE));
        AnswersEventHelper.logEvent(customEvent);

        // Stored rather than written now: the token goes out only after the app version write
        // completes, in onCharacteristicWrite.
        mAuthToken = authTokenInt;

        // pack the version bytes into the characteristic payload
        byte[] appVerInBytes = new byte[8];
        // Bytes 2, 3, 6 and 7 stay zero from array creation; for example, silicon 0x02, 0x01 and
        // API 0x05, 0x00 give 02 01 00 00 05 00 00 00.
        appVerInBytes[0] = siliconVersionByte1;
        appVerInBytes[1] = siliconVersionByte2;
        appVerInBytes[4] = apiVersionByte1;
        appVerInBytes[5] = apiVersionByte2;

        getCharacteristics(APP_VERSION_CHARACTERISTIC).setValue(appVerInBytes);

        // The default write type asks the watch for a write response, and the completion of that
        // write is what triggers the auth token write.
        getCharacteristics(APP_VERSION_CHARACTERISTIC).setWriteType(
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleDevice.writeCharacteristic(getCharacteristics(APP_VERSION_CHARACTERISTIC));
        Logger.info(TAG, "writing app details to watch");
    }

    @Override
    protected UUID getServiceUuid() {
        return UUID_SERVICE_COMMUNICATIONS_SETUP;
    }

    /**
     * Lets callers pick this service out of a list of discovered services by UUID alone, without
     * needing an instance.
     */
    public static boolean isAuthenticationGattService(BluetoothGattService btService) {
        return btService.getUuid().equals(UUID_SERVICE_COMMUNICATIONS_SETUP);
    }

    /**
     * Continues the pairing chain: the completion of the app version write sends the auth token
     * even when its status was a failure, which is first logged as an exception. The auth token
     * write's own completion is only logged, since the watch answers with a notification.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_APP_VERSION)) {
            Logger.info(TAG, "Wrote app version");
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Exception failedWriteException = new Exception("Failed to write to app version characteristic. Status: " + status);
                Logger.exception(failedWriteException);
            }

            // convert the auth token into a little-endian 4 byte array for sending on write
            byte[] authTokenInBytes = new byte[] {
                    (byte) (0x00FF & mAuthToken),
                    (byte) ((0xFF00 & mAuthToken) >> 8),
                    (byte) ((0xFF0000 & mAuthToken) >> 16),
                    (byte) ((0xFF000000 & mAuthToken) >> 24)};
            // Example: mAuthToken 0x12345678 packs to 78 56 34 12, and -1 packs to FF FF FF FF,
            // since each mask keeps one byte and the cast drops the higher bits.
            getCharacteristics(AUTH_TOKEN_CHARACTERISTIC).setValue(authTokenInBytes);

            getCharacteristics(AUTH_TOKEN_CHARACTERISTIC).setWriteType(
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            mBleDevice.writeCharacteristic(getCharacteristics(AUTH_TOKEN_CHARACTERISTIC));
            Logger.info(TAG, "writing auth token to watch");
        } else if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_AUTH_TOKEN)) {
            Logger.debug(TAG, "Wrote auth token");
        }
    }

    /**
     * Handles notifications forwarded by the registered callback. Sync values go to the listener
     * when one is set, and auth token values are decoded from their first byte only.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (mOnCharacteristicChangedListener != null && characteristic != null) {
            if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_SYNC)) {
                Logger.debug(TAG, "RestApi: UUID_CHARACTERISTIC_SYNC");
                mOnCharacteristicChangedListener.onSyncResponseReceived(characteristic.getValue());
            }
        }

        if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_AUTH_TOKEN)) {

            byte[] responseValue = characteristic.getValue();
            // Byte 1 marks the pairing state confirmed and reports success, 2 marks it rejected
            // and reports failure, and 3 reports a reconnect without touching the pairing state.
            // The pairing state changes only when a callback is present. For example, a value
            // starting 04 throws IllegalArgumentException out of this handler.
            switch (responseValue[0]) {
                case AUTH_TOKEN_RESPONSE_VALID:
                    if (mCommsSetupServiceCallback != null) {
                        BleLogging.getInstance().setBlePairingState(BleLogging.BlePairingState.AUTH_PIN_CONFIRMED);
                        mCommsSetupServiceCallback.receivedValidAuthTokenExchange();
                    } else {
                        Exception ttBlueToothApiErrorException = new Exception("Authentication callback is null!");
                        Logger.exception(ttBlueToothApiErrorException);
                    }
                    break;
                case AUTH_TOKEN_RESPONSE_INVALID:
                    if (mCommsSetupServiceCallback != null) {
                        BleLogging.getInstance().setBlePairingState(BleLogging.BlePairingState.AUTH_PIN_REJECTED);
                        mCommsSetupServiceCallback.receivedInvalidAuthTokenExchange();
                    } else {
                        Exception ttBlueToothApiErrorException = new Exception("Authentication callback is null!");
                        Logger.exception(ttBlueToothApiErrorException);
                    }
                    break;
                case AUTH_TOKEN_RESPONSE_RECONNECT:
                    if (mCommsSetupServiceCallback != null) {
                        mCommsSetupServiceCallback.receivedReconnectAuthTokenExchange();
                    } else {
                        Exception ttBlueToothApiErrorException = new Exception("Authentication callback is null!");
                        Logger.exception(ttBlueToothApiErrorException);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("received unknown auth token response:" + responseValue[0]);

            }
        }
    }

    /**
     * The answer arrives later in onCharacteristicRead, unless readCharacteristic reports a
     * failure at once or finds the device disconnected.
     */
    public void requestDeviceCapabilities(){
        readCharacteristic(DEVICE_CAPABILITY_CHARACTERISTIC);
    }

    /**
     * When the device is disconnected nothing happens and nothing is reported. When the gatt
     * handle or the mapped characteristic is missing, the callback gets an unsuccessful
     * DeviceCapabilitiesObject right away instead of waiting for a read.
     */
    private void readCharacteristic(int characteristicId) {
        if (mBleDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.DISCONNECTED) {
            if (mBleDevice.getBtGatt() != null && mServiceCharacteristicMap.get(characteristicId) != null) {
                Logger.debug(TAG, "Read device capabilities");
                mBleDevice.readCharacteristic(mServiceCharacteristicMap.get(characteristicId));
            } else {
                Logger.error(TAG,
                        "Error reading characteristic with id " + characteristicId +
                                "\nConnection State: " + mBleDevice.getConnectionState().name() +
                                "\nNULL CHECKER: BtGatt : " + (mBleDevice.getBtGatt() != null) +
                                " Characteristic " + characteristicId + " : " + mServiceCharacteristicMap.containsKey(characteristicId));
                Logger.exception(new Exception("Failed read of charac id " + characteristicId));
                if( mCommsSetupServiceCallback != null) {
                    DeviceCapabilitiesObject deviceCapabilitiesObject =
                            new DeviceCapabilitiesObject();
                    deviceCapabilitiesObject.setIsSuccessful(false);
                    mCommsSetupServiceCallback.onDeviceCapabilitiesReceived(deviceCapabilitiesObject);

                }
            }
        }
    }

    /**
     * Convert a byte array to a lowercase hex string.
     * @param ba the bytes to convert
     * @return the hex representation, two characters per byte
     */
    private static String byteArrayToHex(byte[] ba) {
        // Sized for two characters per byte; %02x formats a negative byte as its unsigned value,
        // so {0x0A, (byte) 0xFF} gives "0aff".
        StringBuilder sb = new StringBuilder(ba.length * 2);
        for(byte b: ba)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * A new result object is built for each read event and handed to the callback whenever one is
     * set, even for failed reads or reads of other characteristics, where setIsSuccessful is never
     * called.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Logger.debug(TAG, "onCharacteristicRead:characteristic:" + characteristic.getUuid());


        DeviceCapabilitiesObject deviceCapabilitiesObject =
                new DeviceCapabilitiesObject();

        if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_DEVICE_CAPABILITY)){
            if(status != BluetoothGatt.GATT_SUCCESS){
                Logger.error(TAG, "Characteristic read failed. Status " + status);
            }else {
                // The value is taken from the characteristic stored in the map under the
                // capability key; an empty array counts as unsuccessful, and a non-empty one is
                // attached as raw bytes.
                byte[] deviceCapsFormattingByteArray =
                        mServiceCharacteristicMap.get(DEVICE_CAPABILITY_CHARACTERISTIC).getValue();
                if (deviceCapsFormattingByteArray.length > 0){
                    deviceCapabilitiesObject.setIsSuccessful(true);

                    deviceCapabilitiesObject.setByteArray(deviceCapsFormattingByteArray);

                } else {
                    deviceCapabilitiesObject.setIsSuccessful(false);
                }
                Logger.error(TAG, "Characteristic read success " + byteArrayToHex(deviceCapsFormattingByteArray));
            }
        }

        if(mCommsSetupServiceCallback != null) {
            mCommsSetupServiceCallback.onDeviceCapabilitiesReceived(deviceCapabilitiesObject);
        }
    }

    /**
     * Wraps the four GATT events this service handles and forwards each to the matching method
     * here; the wrapper is registered with the shared TTGattCallback.INSTANCE each time init runs.
     */
    private void initGattCallback() {
        mCommsSetupGattCallback = new CommsSetupGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                Logger.info(TAG, "GattCallback: onCharacteristicChanged");
                CommsSetupGattService.this.onCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicWrite");
                CommsSetupGattService.this.onCharacteristicWrite(gatt, characteristic, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                Logger.info(TAG, "GattCallback: onDescriptorWrite");
                CommsSetupGattService.this.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Logger.info(TAG, "GattCallback: onDescriptorRead");
                CommsSetupGattService.this.onCharacteristicRead(gatt, characteristic, status);
            }
        };
        TTGattCallback.INSTANCE.register(mCommsSetupGattCallback);
    }
}
