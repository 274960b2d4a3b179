/*
 * Drives the BLE connection to the current watch for the daemon. connect obtains a WatchDevice
 * from a BleAdapter and keeps it only behind a WeakReference. Other methods re-read it through
 * getWatchDevice and do nothing, or return null or false, when it is gone; many also require a
 * GATT handle via isWatchInitialized. Stored preferences supply the current watch address, type,
 * auth token and device information, which decide whether a found device is the current watch and
 * whether it is valid. Because the reference is set only in connect, nothing else acts on a device
 * until connect has run.
 */
package com.obsatro.daemonlibrary.agents.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.ble.BleAdapter;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleDevice.BleDeviceConnectionState;
import com.obsatro.ble.BleDevice.WatchBluetoothType;
import com.obsatro.ble.device.NotificationWrapper;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.restpackager.requests.GetAllSettingsRequest;
import com.obsatro.restpackager.requests.PatchSettingsRequest;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * This class handles ble connection between app and watch
 */
public class DaemonBleConnectionAgent implements DaemonBleConnection {
    private static final String TAG = "DaemonBleConnAgent";

    private Context mContext;

    /**
     * Weak, so this agent never keeps the watch object alive by itself; each use must tolerate
     * null.
     */
    private WeakReference<WatchDevice> mWeakWatchDevice;

    /**
     * Constructor
     *
     * @param ctx Application context
     */
    public DaemonBleConnectionAgent(Context ctx) {
        mContext = ctx;
    }

    /**
     * Gets watch device
     *
     * @return watch device instance
     */
    private WatchDevice getWatchDevice() {
        // Null until connect gets as far as asking the adapter for a device.
        if (mWeakWatchDevice == null) {
            return null;
        }
        return mWeakWatchDevice.get();
    }

    @Override
    public void setAuthToken(int authToken) {
        WatchDevice watchDevice = getWatchDevice();
        // Without a GATT handle the token is not passed on; it is dropped rather than kept for
        // later.
        if (watchDevice == null || watchDevice.getBtGatt() == null) {
            DaemonLogger.logP(TAG, "WatchDevice is not initialized");
            return;
        }
        DaemonLogger.logP(TAG, "Set authToken");
        watchDevice.setAuthToken(authToken);
    }

    @Override
    public void setBondState(BluetoothDevice device, final int bondType) {
        WatchDevice watchDevice = getWatchDevice();
        // Bond changes for any other device are ignored; only the watch's own BluetoothDevice is
        // forwarded.
        if (watchDevice == null || !device.equals(watchDevice.getBluetoothDevice())) {
            DaemonLogger
                    .logP(TAG, "SportsWatch instance null " + (device == null));
            return;
        }
        DaemonLogger.logP(TAG, "Set bond state " + bondType);
        watchDevice.onBondStateChanged(bondType);
    }

    @Override
    public void startWatchHandler() {
        if (!isWatchInitialized()) {
            return;
        }
        // Runs off the calling thread. connectionEstablished is called before startWatchHandler on
        // the same device, and the device is re-read inside the thread because the weak reference
        // may clear in between.
        Thread connectedThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DaemonLogger.logP(TAG, "StartWatchHandler called");
                WatchDevice watchDevice = getWatchDevice();
                if (watchDevice != null) {
                    watchDevice.connectionEstablished();
                    watchDevice.startWatchHandler();
                }
            }
        });

        DaemonLogger.logP(TAG, "StartWatchHandler scheduling");
        connectedThread.start();
    }

    @Override
    public void connect(BleAdapter adapter, DaemonDevice device, boolean pairFlow) {
        if (adapter == null || device.getDeviceAddress() == null) {
            DaemonLogger.logP(TAG,
                    "Connect - BluetoothAdapter not initialized or unspecified device address.");
            return;
        }
        DaemonLogger.logP(TAG, "Connect - " + device.getDeviceName() +
                " isPairing " + pairFlow);
        // The stored device type is used as an index into WatchBluetoothType.values(), so it must
        // be a valid ordinal: for example, 0 selects the first declared constant, and an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        mWeakWatchDevice = new WeakReference<>(adapter.getWatchDevice(
                mContext, device.getDeviceAddress(), WatchBluetoothType.values()[device
                        .getDeviceType()], pairFlow));

        WatchDevice watchDevice = mWeakWatchDevice.get();
        if (watchDevice == null) {
            DaemonLogger.logP(TAG, "Connect - Device not found.  Unable to connect.");
            return;
        }

        // Any state other than DISCONNECTED counts as already connected, so a watch that is
        // connecting is not connected twice.
        if (watchDevice.getConnectionState() != BleDeviceConnectionState.DISCONNECTED) {
            DaemonLogger.logP(TAG, "Connect - Watch already connected!");
        } else {
            // The device's connect is deferred by 200 ms on the main looper; the device is fetched
            // again at that time and skipped if it has been collected.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DaemonLogger.logP(TAG, "Connect - Connect after delay!");
                    WatchDevice nDevice = getWatchDevice();
                    if (nDevice != null) {
                        nDevice.connect(mContext, false);
                    }
                }
            }, 200);
        }
    }

    @Override
    public boolean autoConnect(BleAdapter bleAdapter, DaemonDevice foundInBgdDevice) {
        // Matching uses the exact address string of the stored current watch; if none is stored,
        // equals receives null and returns false.
        if (foundInBgdDevice.getDeviceAddress()
                .equals(BleSharedPreferences.getCurrentWatchAddress())) {
            DaemonLogger.logP(TAG, "Autoconect - found current watch. Connecting....");
            WatchDevice device = getWatchDevice();
            // A new connect is attempted only when there is no device yet, or when it is
            // disconnected or disconnecting; otherwise the attempt is logged and skipped.
            if (device == null || (device.getConnectionState() == BleDeviceConnectionState
                    .DISCONNECTED || device.getConnectionState() == BleDeviceConnectionState
                    .DISCONNECTING)) {
                DaemonLogger
                        .logP(TAG, "Autoconect - trying to connect current device" + foundInBgdDevice
                                .getDeviceName());
                connect(bleAdapter, foundInBgdDevice, false);
            } else {
                DaemonLogger.logP(TAG,
                        "Autoconnect - TRYING TO CONNECT WHILE CONNECTION EXISTS!!!! connection " +
                                "state " +
                                device.getConnectionState());
            }
            // Returns true for a matching address even when no connect was started, so the caller
            // learns that the device is the current watch, not that a connection began.
            return true;
        }
        if (BleSharedPreferences.getCurrentWatchAddress() != null) {
            DaemonLogger.logP(TAG, "Autoconect - found device doesn't match current device");
        }
        return false;
    }

    @Override
    public void connect() {
        // Reconnects the existing device object, unlike connect(adapter, ...), which fetches a new
        // one from the adapter.
        if (isWatchInitialized()) {
            DaemonLogger.logP(TAG, "Connect, watch is initialized");
            WatchDevice device = getWatchDevice();
            if (device != null) {
                device.connect(mContext, false);
            }

        }
    }

    @Override
    public void disconnect() {
        if (isWatchInitialized()) {
            DaemonLogger.logP(TAG, "Disconnect, watch is initialized");
            // disconnectClose runs later on the main looper, after this method has returned, not
            // synchronously.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            WatchDevice device = getWatchDevice();
                            if (device != null) {
                                device.disconnectClose();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void fetchBatteryLevel() {
        WatchDevice device = getWatchDevice();
        if (isWatchInitialized() && device != null) {
            device.fetchBatteryLevelOverBle();
        }
    }

    /**
     * Checks whether watch is initialized
     *
     * @return boolean if watch is valid
     */
    private boolean isWatchInitialized() {
        WatchDevice watchDevice = getWatchDevice();
        if (watchDevice == null || watchDevice.getBtGatt() == null) {
            DaemonLogger.logP(TAG, "Watch is not initialized watch device : "
                    + watchDevice);
            return false;
        }
        return true;
    }

    @Override
    public BleDeviceConnectionState getConnectionState() {
        WatchDevice device = getWatchDevice();
        if (device != null) {
            return device.getConnectionState();
        }
        return null;
    }

    @Override
    public void uploadPreferenceFile() {
        WatchDevice device = getWatchDevice();
        // The upload is skipped only when DISCONNECTED; other states, including DISCONNECTING,
        // still attempt it.
        if (device == null || !isWatchInitialized() ||
                device.getConnectionState() == BleDeviceConnectionState.DISCONNECTED) {
            return;
        }
        device.uploadNewPreferenceFile();
    }

    @Override
    public void sendGetFtuMessage(WatchDevice.GenericRestCallback restCallback) {
        WatchDevice watchDevice = getWatchDevice();
        if (watchDevice == null || !isWatchInitialized()) {
            return;
        }
        try {
            watchDevice.doRestRequestIfNotBusy(new GetAllSettingsRequest(), restCallback);
        } catch (NoEndpointException e) {
            DaemonLogger.logP(TAG, "Cant get FTU message " + e.getMessage());
            watchDevice.disconnectClose();
        }
    }

    @Override
    public void sendPatchFtuMessage(Settingsprotobufs.SettingsV1 settingsPayload,
                                    WatchDevice.GenericRestCallback callback) {
        if (!isWatchInitialized()) {
            return;
        }
        try {
            WatchDevice device = getWatchDevice();
            if (device != null) {
                device.doRestRequestIfNotBusy(
                        new PatchSettingsRequest(settingsPayload), callback);
            }
        } catch (NoEndpointException | InvalidProtocolBufferNanoException e) {
            // Either exception is only logged; the callback is not invoked from this method, and
            // the connection stays open.
            DaemonLogger.logP(TAG, "Cant patch FTU message" + e.getMessage());
        }
    }

    @Override
    public boolean hasDeviceSyncCapability() {
        // Reads device information saved in preferences rather than querying the watch, so it
        // answers even while disconnected; with no saved information the answer is false.
        DeviceInformationObject deviceInfo =
                BleSharedPreferences.getCurrentWatchDeviceInformation();
        if (deviceInfo == null) {
            return false;
        }

        return DeviceCapabilitiesUtil.supportsNotifications(deviceInfo.getHardwareRevision(),
                new VersionInfo(deviceInfo.getSoftwareRevision()));
    }

    @Override
    public void sendNotification(NotificationWrapper notificationWrapper) {
        WatchDevice device = getWatchDevice();
        if (device != null) {
            device.sendNotification(notificationWrapper);
        }
    }

    @Override
    public boolean isCurrentWatchValid() {
        String watchId = BleSharedPreferences.getCurrentWatchAddress();
        // Without a stored address no watch is current, so nothing else is checked.
        if (watchId == null) {
            DaemonLogger.logP(TAG, "Current watch is null!");
            return false;
        }

        // Check if the current watch is bonded with this device
        BluetoothAdapter sysBtAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = sysBtAdapter.getBondedDevices();
        // A null bonded set is treated as not valid.
        if (pairedDevices == null) {
            return false;
        }
        boolean isWatchPaired = false;
        // Addresses are compared as exact strings, so the stored address must use the same format
        // the system reports.
        for (BluetoothDevice btDevice : pairedDevices) {
            if (btDevice.getAddress().equals(watchId)) {
                isWatchPaired = true;
                break;
            }
        }
        if (!isWatchPaired) {
            if (BleSharedPreferences.getCurrentWatchType() == WatchBluetoothType.V1) {
                // An unbonded V1 watch can't be autoconnected.
                DaemonLogger.logP(TAG, "Current v1 watch isn't bonded!!!! Autopair not possible "
                        + "unless external pair/bond or update of the watch!");
                return false;
            } else if (BleSharedPreferences.getCurrentWatchType() == WatchBluetoothType.V2) {
                // An unbonded V2 watch is still accepted.
                DaemonLogger.logP(TAG, "Current v2 watch isn't bonded but proceeding...");
            }
        }

        // A V2 watch is only valid with a stored auth token.
        BleDevice.WatchBluetoothType type = BleSharedPreferences.getCurrentWatchType();
        int authToken = BleSharedPreferences.getCurrentWatchAuthToken();
        // Worked cases: a bonded V1 with token 0 is valid; an unbonded V1 was already rejected
        // above; a V2 with token 0 is invalid whether bonded or not, and with a non-zero token it
        // is valid. A type other than V1 or V2 is valid whenever an address is stored.
        return !(type == BleDevice.WatchBluetoothType.V2
                && authToken == 0);
    }

    @Override
    public boolean isDeviceConnected() {
        WatchDevice watchDevice = getWatchDevice();
        // Combines the stored-watch checks with live state: any non-null state other than
        // DISCONNECTED or DISCONNECTING counts as connected. isCurrentWatchValid and
        // isWatchInitialized may each log when they fail.
        return watchDevice != null && isCurrentWatchValid() && isWatchInitialized() &&
                watchDevice.getConnectionState() != null
                && (watchDevice.getConnectionState() != BleDeviceConnectionState.DISCONNECTED
                && watchDevice.getConnectionState()
                != BleDeviceConnectionState.DISCONNECTING);
    }
}
