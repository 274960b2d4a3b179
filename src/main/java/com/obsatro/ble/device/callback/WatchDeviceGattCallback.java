/*
 * Receives Android GATT callbacks for one watch and passes each result to the matching service
 * handler on the WatchDevice, chosen by the characteristic's service UUID. Read and write results
 * are first acknowledged to the device's message proxy. A connection to a bonded watch schedules
 * service discovery on a Timer. onServicesDiscovered then checks which services are present and
 * calls initServices with V1 or V2, or disconnects the watch. A disconnect marks the instance
 * dead, so it is meant to serve a single connection. After that, every callback except
 * connection-state changes and RSSI reads stops at the dead check.
 */
package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.BatteryLevelGattService;
import com.obsatro.ble.service.CommsSetupGattService;
import com.obsatro.ble.service.DeviceInformationGattService;
import com.obsatro.ble.service.FileTransferGattServiceV1;
import com.obsatro.ble.service.FileTransferGattServiceV2;
import com.obsatro.ble.service.messaging.ReadCharacteristicMessage;
import com.obsatro.ble.service.messaging.ReadDescriptorMessage;
import com.obsatro.ble.service.messaging.WriteCharacteristicMessage;
import com.obsatro.ble.service.messaging.WriteDescriptorMessage;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.AnswersEventHelper;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class for handling GATT callback calls
 */

@Deprecated
public class WatchDeviceGattCallback extends BluetoothGattCallback {

    private static final String TAG = "WatchDeviceGattCallback";
    /**
     * Status compared in onServicesDiscovered. When discovery fails with this value, the callback
     * waits one second and retries discovery instead of disconnecting.
     */
    private static final int GATT_INTERNAL_ERROR = 129;
    /**
     * Delay before starting service discovery on an already paired watch
     */
    private static final int DISCOVERY_DELAY_MS = 6000;

    /**
     * Currently received status from Android OS
     */
    private int mCurrentStatus = Integer.MIN_VALUE;
    /**
     * Currently received state
     */
    private int mCurrentState = Integer.MIN_VALUE;
    /**
     * Set once this callback has received a disconnect; later events
     * on this callback are ignored.
     */
    private boolean mDeadCallback = false;

    /**
     * WatchDevice reference for interaction with
     * the current discovered watch
     */
    private WatchDevice mWatchDevice;

    /**
     * Set once this callback has been used to initialise the watch services.
     */
    private boolean mIsUsedForDiscovery;

    /**
     * Timer for the delayed service discovery.
     */
    private Timer mInitDiscovery;

    /**
     * Set to true when a delayed discovery is scheduled. Set back to false on disconnect and in
     * disconnectAndReleaseWatch.
     */
    private boolean mStartedServiceDiscovery;

    /**
     * GATT Events from watch with a device reference for interaction
     */
    @Deprecated
    public WatchDeviceGattCallback(WatchDevice device) {
        // Every handler that needs the device returns early, or would fail, when this reference is
        // null, so a null device makes the callback inert.
        mWatchDevice = device;
        // By default when the object is created it is not used for watch discovery
        mIsUsedForDiscovery = false;
    }

    /**
     * Handles notifications pushed by the watch. File transfer (V1 or V2), comms setup and battery
     * characteristics go to their services, and any other service is dropped without logging.
     * Unlike reads and writes, notifications are not acknowledged to the message proxy.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {

        Logger.warning(TAG, "onCharacteristicChanged mDeadCallback:" + mDeadCallback + " instance:" + this
                     + "Watch instance " + System.identityHashCode(mWatchDevice));
        // Once a disconnect has set the dead flag, late notifications from the old connection must
        // not reach the services.
        if(mDeadCallback) {
            return;
        }

        if(mWatchDevice == null) {
            return;
        }

        Logger.debug(TAG, "onCharacteristicChanged:" + characteristic.getUuid().toString());

        if (FileTransferGattServiceV2.isFileTransferGattService(characteristic.getService()) || FileTransferGattServiceV1.isFileTransferGattService(characteristic.getService())) {
            mWatchDevice.getFileTransferService().onCharacteristicChanged(gatt, characteristic);
        } else if (CommsSetupGattService.isAuthenticationGattService(characteristic.getService())) {
            mWatchDevice.getCommsSetupGattService().onCharacteristicChanged(gatt, characteristic);
        } else if (characteristic.getService().getUuid().equals(BatteryLevelGattService.UUID_SERVICE_BATTERY)) {
            mWatchDevice.getBatteryLevelGattService().onCharacteristicChanged(gatt, characteristic);
        }
    }

    /**
     * Acknowledges the read to the message proxy before routing it by service UUID, whatever the
     * status. Even a read on an unknown service, which is only logged as an error, is
     * acknowledged.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                     int status) {

        Logger.warning(TAG, "onCharacteristicRead mDeadCallback:" + mDeadCallback + " instance:" + this
                + "Watch instance " + System.identityHashCode(mWatchDevice));
        if(mDeadCallback) {
            return;
        }

        if(mWatchDevice == null) {
            return;
        }

        // The message wraps the characteristic and gatt so that the proxy can match it against the
        // request it sent.
        ReadCharacteristicMessage message = new ReadCharacteristicMessage(characteristic, gatt);
        mWatchDevice.getMessageProxy().acknowledgeMessage(message);

        Logger.debug(TAG, "onCharacteristicRead");

        if (characteristic.getService().getUuid()
                          .equals(DeviceInformationGattService.UUID_SERVICE_DEVICE_INFORMATION)) {
            mWatchDevice.getDeviceInformationService().onCharacteristicRead(gatt, characteristic, status);
        }
        else if(characteristic.getService().getUuid()
                .equals(CommsSetupGattService.UUID_SERVICE_COMMUNICATIONS_SETUP)) {
            mWatchDevice.getCommsSetupGattService().onCharacteristicRead(gatt, characteristic, status);
        } else if(characteristic.getService().getUuid().equals(BatteryLevelGattService.UUID_SERVICE_BATTERY)) {
            mWatchDevice.getBatteryLevelGattService().onCharacteristicRead(gatt, characteristic, status);
        } else {
            Logger.error(TAG,"onCharacteristicRead unknown service " + characteristic.getService().getUuid());
        }
    }

    /**
     * Acknowledges every completed write to the message proxy. It then forwards only file-transfer
     * and comms-setup writes to their services, and other writes stop after the acknowledgement.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
        Logger.warning(TAG, "onCharacteristicWrite mDeadCallback:" + mDeadCallback + " instance:" + this
                + "Watch instance " + System.identityHashCode(mWatchDevice));
        if (mDeadCallback) {
            return;
        }

        if (mWatchDevice == null) {
            return;
        }

        WriteCharacteristicMessage message = new WriteCharacteristicMessage(characteristic, gatt);
        mWatchDevice.getMessageProxy().acknowledgeMessage(message);
        if (FileTransferGattServiceV1.isFileTransferGattService(characteristic.getService()) ||
            FileTransferGattServiceV2.isFileTransferGattService(characteristic.getService())) {
            Logger.debug(TAG, "FileTransferGattService handles onCharacteristicWrite");
            mWatchDevice.getFileTransferService().onCharacteristicWrite(gatt, characteristic, status);
        } else if (CommsSetupGattService.isAuthenticationGattService(characteristic.getService())) {
            mWatchDevice.getCommsSetupGattService().onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    /**
     * Synchronized with onServicesDiscovered, so state changes and discovery handling never
     * interleave on this instance. A connect may schedule discovery. A disconnect kills the
     * callback, cancels the pending discovery and reports error statuses.
     */
    @Override
    public synchronized void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {

        super.onConnectionStateChange(gatt, status, newState);

        Logger.info(TAG, "onConnectionStateChange : " + newState);
        Logger.warning(TAG, "onConnectionStateChange mDeadCallback:" + mDeadCallback + " instance: " + this + " Watch instance " + System.identityHashCode(mWatchDevice));
        // An event on a dead callback is only reported as an exception. Processing still continues
        // below, so a late connect can still update the device state.
        if (mDeadCallback) {
            // Here we are getting callback which we did not remove
            Logger.exception(new Exception("Got onConnectionState while being dead. status: "
                    + status + " newState: " + newState + " oldState: " + mCurrentState));
        }

        if (mWatchDevice == null) {
            return;
        }

        Logger.warning(TAG, "onConnectionStateChange status:" + status + " newState: " + newState + " oldState: " + mCurrentState + " instance:" + this);

        // The filter drops an event only when both status and state repeat the previous pair. Both
        // fields start at Integer.MIN_VALUE, so the first event always passes. For example, (0,
        // CONNECTED) twice is handled once, but (0, CONNECTED) followed by (8, CONNECTED) is
        // handled twice.
        if (mCurrentStatus == status && mCurrentState == newState) {
            // Duplicate callback
            return;
        } else {
            mCurrentStatus = status;
            mCurrentState = newState;
        }

        if (newState == BluetoothProfile.STATE_CONNECTED) {

            // A null gatt is reported but does not stop the connected handling.
            if (gatt == null) {
                Logger.exception(new Exception("WTF: gatt is null!!!!!!!!!!!!!!!!!!!"));
            }

            mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.CONNECTED);

            Logger.info(TAG, "Connected to GATT server.");

            // Discovery is only scheduled when the watch's address is among the adapter's bonded
            // devices. An unbonded watch is marked CONNECTED here, but discovery is not started by
            // this path.
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                if (BluetoothAdapter.getDefaultAdapter().getBondedDevices() != null) {

                    for (BluetoothDevice bluetoothDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                        if (mWatchDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                            Logger.debug(TAG, "Device bonded, starting service discovery");
                            startServiceDisoveryWithDelay();
                        }
                    }
                }
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

            // Disconnect logs the BleLogging states gathered for this connection and then clears
            // them, so the next connection starts with empty states.
            BleLogging.getInstance().logStatesOnDisconnected(status);
            BleLogging.getInstance().clearAllStates();
            mStartedServiceDiscovery = false;

            Logger.warning(TAG, "State disconnected. instance:" + this);

            // Marking the callback dead before cancelling the timer stops any other callback
            // already in flight from acting for this connection. Cancelling stops a discovery that
            // has not yet fired.
            mDeadCallback = true;
            if (mInitDiscovery != null) {
                Logger.info(TAG, "Stopping discovery timer due to disconnect.");
                mInitDiscovery.cancel();
            }

            Logger.info(TAG, "onConnectionStateChange DISCONNECTED");
            mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.DISCONNECTED);

            // Any non-success disconnect status is sent as an analytics event. The event carries
            // the phone model and release, plus that string with the status in hex. For example,
            // status 19 is appended as "13".
            if (status != BluetoothGatt.GATT_SUCCESS) {

                CustomEvent disconnectedWithError = new CustomEvent("DisconnectedWithError");
                String phoneInformation = StringHelper.join(Build.MODEL, " ", Build.VERSION.RELEASE);
                disconnectedWithError.putCustomAttribute("Phone Information",phoneInformation);
                disconnectedWithError.putCustomAttribute("Phone With Gatt Error Code",StringHelper.join(phoneInformation, " ", Integer.toHexString(status)));

                // The stored device information of the current watch adds its hardware and
                // software revisions to the event. When none is stored, the event records
                // "Missing" instead.
                DeviceInformationObject unreadObject = BleSharedPreferences.getCurrentWatchDeviceInformation();
                if(unreadObject != null) {
                    disconnectedWithError.putCustomAttribute("DeviceInformationObject","Found");
                    disconnectedWithError.putCustomAttribute("HardwareRevision DIO found",unreadObject.getHardwareRevision());
                    disconnectedWithError.putCustomAttribute("Phone Watch HW DIO found",StringHelper.join(phoneInformation, " ", unreadObject.getHardwareRevision()));
                    disconnectedWithError.putCustomAttribute("SoftwareRevision DIO found",unreadObject.getSoftwareRevision());
                    disconnectedWithError.putCustomAttribute("Phone Watch SW DIO found",StringHelper.join(phoneInformation, " ", unreadObject.getSoftwareRevision()));
                } else {
                    disconnectedWithError.putCustomAttribute("DeviceInformationObject","Missing");
                }

                AnswersEventHelper.logEvent(disconnectedWithError);
            }
        }
    }

    /**
     * Schedules startServiceDiscovery on a new Timer. Nothing is scheduled if the device has no
     * gatt or already reports being disconnected. The delay is 2000 ms while the device is pairing
     * and DISCOVERY_DELAY_MS (6000 ms) otherwise.
     */
    private void startServiceDisoveryWithDelay() {
        mStartedServiceDiscovery = true;
        BluetoothGatt gatt = mWatchDevice.getBtGatt();
        final boolean isDisconnected = mWatchDevice.isDisconnected();
        if(gatt != null) {
            // Both branches schedule the same task and differ only in delay.
            if(mWatchDevice.isPairing()) {
                Logger.error(TAG, "Attempting to start discovery while pairing");
                if (!isDisconnected) {
                    Logger.error(TAG, "VBKN Discovery started");
                    mInitDiscovery = new Timer();

                    mInitDiscovery.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Logger.debug(TAG, "Starting service discovery on schedule. isDisconnected:"
                                         + isDisconnected + " instance:" + WatchDeviceGattCallback.this);

                            // The task checks the isDisconnected value captured when it was
                            // scheduled, not a fresh reading. A disconnect in the meantime is
                            // handled by the timer cancellation in onConnectionStateChange.
                            if (mWatchDevice != null && !isDisconnected) {
                                mWatchDevice.startServiceDiscovery();
                            }

                        }
                    }, 2000);
                }
            } else {
                // The watch is already paired
                Logger.error(TAG, "Watch already paired. Scheduling discovery");
                if (!isDisconnected) {

                    mInitDiscovery = new Timer();
                    mInitDiscovery.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Logger.debug(TAG, "Starting service discovery on schedule. isDisconnected:"
                                         + isDisconnected + " instance:" + WatchDeviceGattCallback.this);

                            if (mWatchDevice != null && !isDisconnected) {
                                mWatchDevice.startServiceDiscovery();
                            }

                        }
                    }, DISCOVERY_DELAY_MS);
                }
            }
        }
    }

    /**
     * Descriptor reads are acknowledged to the message proxy and go nowhere else. This handler
     * reads mWatchDevice without the null check the other handlers use.
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                 int status) {

        Logger.warning(TAG, "onDescriptorRead mDeadCallback:" + mDeadCallback + " instance:" + this);
        if (mDeadCallback) {
            return;
        }

        Logger.debug(TAG, "onDescriptorRead");
        ReadDescriptorMessage message = new ReadDescriptorMessage(descriptor, gatt);
        mWatchDevice.getMessageProxy().acknowledgeMessage(message);
    }

    /**
     * Handles descriptor writes, which are typically notification enables. It acknowledges each
     * write to the proxy and forwards comms-setup and file-transfer ones to their services.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        Logger.warning(TAG, "onDescriptorWrite mDeadCallback:" + mDeadCallback + " instance:" + this);
        if (mDeadCallback) {
            return;
        }

        // Status 5 on a device whose bond state is not BOND_NONE is reported as an analytics
        // event, and the watch is then disconnected. Execution still falls through, so the write
        // is acknowledged and routed below.
        if (status == 5 && gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
            Logger.error(TAG, "The phone is trying to read from paired device without encryption");
            CustomEvent disconnectedWithError = new CustomEvent("WriteDescriptorUnBonded");
            String phoneInformation = StringHelper.join(Build.MODEL, " ", Build.VERSION.RELEASE);
            disconnectedWithError.putCustomAttribute("Phone Information",phoneInformation);

            DeviceInformationObject unreadObject = BleSharedPreferences.getCurrentWatchDeviceInformation();
            if(unreadObject != null) {
                disconnectedWithError.putCustomAttribute("DeviceInformationObject","Found");
                disconnectedWithError.putCustomAttribute("DeviceInformationObject","Found");
                disconnectedWithError.putCustomAttribute("HardwareRevision DIO found",unreadObject.getHardwareRevision());
                disconnectedWithError.putCustomAttribute("Phone Watch HW DIO found",StringHelper.join(phoneInformation, " ", unreadObject.getHardwareRevision()));
                disconnectedWithError.putCustomAttribute("SoftwareRevision DIO found",unreadObject.getSoftwareRevision());
                disconnectedWithError.putCustomAttribute("Phone Watch SW DIO found",StringHelper.join(phoneInformation, " ", unreadObject.getSoftwareRevision()));
            } else {
                disconnectedWithError.putCustomAttribute("DeviceInformationObject","Missing");
            }

            AnswersEventHelper.logEvent(disconnectedWithError);

            mWatchDevice.disconnectClose();
        }

        // The write is acknowledged even when its status is an error, so the proxy's pending
        // request is always answered.
        Logger.debug(TAG, "onDescriptorWrite " + descriptor.getCharacteristic().getUuid().toString() + " Status: " + status);
        WriteDescriptorMessage message = new WriteDescriptorMessage(descriptor, gatt);
        mWatchDevice.getMessageProxy().acknowledgeMessage(message);

        // Routing here compares raw UUIDs, while characteristic writes use the services'
        // isFileTransferGattService and isAuthenticationGattService checks.
        if (descriptor.getCharacteristic().getService().getUuid()
                      .equals(CommsSetupGattService.UUID_SERVICE_COMMUNICATIONS_SETUP)) {
            mWatchDevice.getCommsSetupGattService().onDescriptorWrite(gatt, descriptor, status);

        }
        else if (descriptor.getCharacteristic().getService().getUuid()
                           .equals(FileTransferGattServiceV1.UUID_SERVICE_FILE_TRANSFER_V1) ||
                 descriptor.getCharacteristic().getService().getUuid()
                           .equals(FileTransferGattServiceV2.UUID_SERVICE_FILE_TRANSFER_V2)) {
            mWatchDevice.getFileTransferService().onDescriptorWrite(gatt, descriptor, status);
        }

    }

    /**
     * The RSSI result is always logged to BleLogging and then its states are cleared, even on a
     * dead callback. The dead check comes after and has nothing left to skip.
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        Logger.debug(TAG, "onReadRemoteRssi status " + status + String.format(" rssi [%d]", rssi));
        BleLogging.getInstance().logStatesOnRssi(status, rssi);
        BleLogging.getInstance().clearAllStates();
        Logger.warning(TAG, "onReadRemoteRssi mDeadCallback:" + mDeadCallback + " instance:" + this);
        if (mDeadCallback) {
            return;
        }
    }

    /**
     * On a live callback, only the superclass handler runs.
     */
    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        Logger.warning(TAG, "onReliableWriteCompleted mDeadCallback:" + mDeadCallback + " instance:" + this);
        if (mDeadCallback) {
            return;
        }
        super.onReliableWriteCompleted(gatt, status);
    }

    /**
     * Synchronized with onConnectionStateChange. It decides the watch's protocol version from the
     * discovered services and initialises it, or retries or disconnects.
     */
    @Override
    public synchronized void onServicesDiscovered(final BluetoothGatt gatt, int status) {

        // The pairing state is set to SERVICES_DISCOVERED before the dead check, so it is recorded
        // even for a dead callback.
        BleLogging.getInstance().setBlePairingState(BleLogging.BlePairingState.SERVICES_DISCOVERED);
        Logger.warning(TAG, "onServicesDiscovered mDeadCallback:" + mDeadCallback + " instance:" + this);
        if (mDeadCallback) {
            return;
        }
        super.onServicesDiscovered(gatt, status);

        // Initialisation happens at most once per instance. The flag is only set when initServices
        // is called, so failed discoveries leave it false and a retry can still initialise.
        if(mIsUsedForDiscovery) {
            Logger.exception(new Exception("onServicesDiscovered > GattCallback already used for initialisation!!!!\n "
                                         + mWatchDevice + " " + this + Thread.currentThread()));
            return;
        }

        boolean fileTransfer1Found = false;
        boolean fileTransfer2Found = false;
        boolean commsSetupFound    = false;
        boolean deviceInformation  = false;

        if (status == BluetoothGatt.GATT_SUCCESS) {

            // Services are read from the device's own gatt, not from the gatt passed in.
            for (BluetoothGattService gattService : mWatchDevice.getBtGatt().getServices()) {

                Logger.debug(TAG, "Found service UUID " + gattService.getUuid().toString());

                if (gattService.getUuid().equals(DeviceInformationGattService.UUID_SERVICE_DEVICE_INFORMATION)) {
                    Logger.warning(TAG, "Device information service discovered.");
                    deviceInformation = true;
                } else if (gattService.getUuid().equals(FileTransferGattServiceV1.UUID_SERVICE_FILE_TRANSFER_V1)) {
                    Logger.warning(TAG, "File transfer service discovered.");
                    fileTransfer1Found = true;
                } else if (gattService.getUuid().equals(FileTransferGattServiceV2.UUID_SERVICE_FILE_TRANSFER_V2)) {
                    Logger.warning(TAG, "File transfer 2 service discovered.");
                    fileTransfer2Found = true;
                } else if (gattService.getUuid().equals(CommsSetupGattService.UUID_SERVICE_COMMUNICATIONS_SETUP)) {
                    Logger.warning(TAG, "Comms setup service discovered.");
                    commsSetupFound = true;
                }
            }

            // A watch reporting both file-transfer versions throws, and the exception is raised on
            // the thread that delivered this callback.
            if(fileTransfer1Found && fileTransfer2Found) {
                throw new IllegalStateException("Found a watch that is both V1 and V2!");
            }

            // V1 needs device information and file transfer V1. V2 also needs comms setup. Both
            // require a non-null context, and V1 is tested first. For example, device information
            // plus file transfer V2 without comms setup falls to the else branch and disconnects
            // the watch.
            if (deviceInformation && fileTransfer1Found && mWatchDevice.getContext() != null) {
                mIsUsedForDiscovery = true;
                mWatchDevice.initServices(BleDevice.WatchBluetoothType.V1);
            } else if (deviceInformation && fileTransfer2Found && commsSetupFound && mWatchDevice.getContext() != null) {
                mIsUsedForDiscovery = true;
                mWatchDevice.initServices(BleDevice.WatchBluetoothType.V2);
            } else {
                Logger.warning(TAG, "onServicesDiscovered error. Received status: " + status);
                Logger.exception(new Exception(
                        "Failed services discovery or context is null! fileTransfer1Found:" + fileTransfer1Found +
                        ":fileTransfer2Found:" + fileTransfer2Found + ":DeviceInformation:" + deviceInformation));
                disconnectAndReleaseWatch();
            }
        } else {
            Logger.warning(TAG, "onServicesDiscovered error. Received status: " + status);
            // Only GATT_INTERNAL_ERROR is retried. The thread sleeps one second while holding this
            // object's lock, then calls retryServiceDiscovery. Every other failure disconnects.
            if(status == GATT_INTERNAL_ERROR) {
                Logger.warning(TAG, "onServicesDiscovered retry discovery ");

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.warning(TAG, new Exception("Failed service discovery timeout :" + e.getMessage()));
                }
                mWatchDevice.retryServiceDiscovery();
            } else {

                Logger.exception(new Exception(
                        "Failed services discovery or context is null! fileTransfer1Found:" + fileTransfer1Found +
                        ":fileTransfer2Found:" + fileTransfer2Found + ":DeviceInformation:" + deviceInformation));
                disconnectAndReleaseWatch();
            }
        }
    }

    /**
     * Clears the discovery flag and calls disconnectClose. With a null device, only the flag is
     * cleared.
     */
    private void disconnectAndReleaseWatch() {
        mStartedServiceDiscovery = false;
        if(mWatchDevice != null) {
            mWatchDevice.disconnectClose();
        }
    }

}
