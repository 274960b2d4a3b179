package com.obsatro.daemonlibrary.agents.connection;

import android.bluetooth.BluetoothDevice;

import com.obsatro.ble.BleAdapter;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.NotificationWrapper;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;

/**
 * This interface handles ble connection between app and watch
 */
public interface DaemonBleConnection {
    /**
     * Sets the auth token.
     *
     * @param authToken auth token
     */
    void setAuthToken(int authToken);

    /**
     * Sets bond state
     *
     * @param device   Bluetooth Device
     * @param bondType Type of bonding
     */
    void setBondState(BluetoothDevice device, final int bondType);

    /**
     * Starts watch handler
     */
    void startWatchHandler();

    /**
     * Attempts a connection the BLE GATT endpoint.
     *
     * @param adapter  ble adapter
     * @param device   Daemon device to use
     * @param pairFlow Specifies whether the initial connection is to be created to pair the
     *                 watch.
     */
    void connect(BleAdapter adapter, DaemonDevice device, boolean pairFlow);

    /**
     * Disconnect watch
     */
    void disconnect();

    /**
     * Connect to current watch
     */
    void connect();

    /**
     * Fetch battery level over ble
     */
    void fetchBatteryLevel();

    /**
     * Get the current connection state of the device.
     *
     * @return One of {@link BleDevice.BleDeviceConnectionState} or null if no device could be
     * found
     */
    BleDevice.BleDeviceConnectionState getConnectionState();

    /**
     * Send get ftu message
     *
     * @param restCallback callback for response
     */
    void sendGetFtuMessage(final WatchDevice.GenericRestCallback restCallback);

    /**
     * Patches new settings to watch
     *
     * @param settingsPayload patch payload
     * @param callback        callback for response
     */
    void sendPatchFtuMessage(final Settingsprotobufs.SettingsV1 settingsPayload,
                             final WatchDevice.GenericRestCallback callback);


    /**
     * Uploads the preference file to the watch
     */
    void uploadPreferenceFile();

    /**
     * Autoconnect to current watch
     *
     * @param bleAdapter     ble adapter
     * @param foundInBgdDevice found device
     * @return true if the found device is the current watch
     */
    boolean autoConnect(BleAdapter bleAdapter, DaemonDevice foundInBgdDevice);

    /**
     * Indicates if watch supports sync notifications.
     *
     * @return true if watch supports notifications else false.
     */
    boolean hasDeviceSyncCapability();

    /**
     * Sends notification to watch.
     *
     * @param notificationWrapper Notification wrapper containing data
     */
    void sendNotification(NotificationWrapper notificationWrapper);

    /**
     * Whether the current watch is valid for connection and rest communication.
     *
     * @return true if the current watch is valid else false
     */
    boolean isCurrentWatchValid();

    /**
     * Whether the current watch is connected for connection and rest communication.
     *
     * @return true if the current watch is connected else false
     */
    boolean isDeviceConnected();
}
