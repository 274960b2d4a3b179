package com.obsatro.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obsatro.ble.callback.BondStateChangedCallback;
import com.obsatro.ble.callback.InitiateBondingCallback;
import com.obsatro.ble.service.messaging.MessageProxy;
import com.obsatro.ble.service.messaging.ReadCharacteristicMessage;
import com.obsatro.ble.service.messaging.WriteCharacteristicMessage;
import com.obsatro.ble.service.messaging.WriteDescriptorMessage;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class to hold data of a BluetoothDevice and the BluetoothGatt.
 *
 */
public abstract class BleDevice implements BondStateChangedCallback {

    /**
     * Connection state of the device.
     */
    public enum BleDeviceConnectionState {
        /**
         * Disconnecting bluetooth connection.
         */
        DISCONNECTING,

        /**
         * Disconnected.
         */
        DISCONNECTED,

        /**
         * Connecting issued.
         */
        CONNECTING,

        /**
         * Bluetooth connection.
         */
        CONNECTED,

        /**
         * Not paired.
         */
        NOT_PAIRED,

        /**
         * Pairing bluetooth.
         */
        PAIRING,

        /**
         * Bluetooth is paired.
         */
        PAIRED,

        /**
         * Waiting for async onBonded event.
         */
        WAITING_FOR_BONDED,

        /**
         * Watch was connected and completed initialization.
         */
        READY,

        /**
         * Processing data.
         */
        COMMUNICATING,

        /**
         * Nothing to do.
         */
        IDLE,

        /**
         * Reconnecting. The connection is closed and reopened.
         */
        RECONNECT
    }

    public enum WatchBluetoothType {
        /**
         Unknown @{link WatchBluetoothType}.
         */
        UNKNOWN("unknown"),

        /**
         Version 1 @{link WatchBluetoothType}.
         */
        V1("v1"),

        /**
         Version 2 @{link WatchBluetoothType}.
         */
        V2("v2");

        private String mCode;

        WatchBluetoothType(String code) {
            mCode = code;
        }

        public String getCode() {
            return mCode;
        }

        /**
         * Never returns null: a null or unrecognised code maps to UNKNOWN. Matching is
         * case-sensitive, so "V1" gives UNKNOWN.
         */
        public static WatchBluetoothType getByCode(String code) {
            if (code == null) {
                return WatchBluetoothType.UNKNOWN;
            }

            for (WatchBluetoothType e : WatchBluetoothType.values()) {
                if (e.getCode().equals(code)) {
                    return e;
                }
            }
            return WatchBluetoothType.UNKNOWN;
        }
    }

    private static final String TAG = "BleDevice"; //$NON-NLS-1$
    /**
     * These match the numeric values of BluetoothProfile.STATE_*, as reported in GATT connection
     * callbacks.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    /**
     * With the post-increment in retryBonding, each connect() allows exactly one retry after a
     * failed bond.
     */
    public static final int MAX_BONDING_RETRIES = 1;

    protected BluetoothGatt mBtGatt;
    /**
     * Set in onDisconnected and never cleared in this class. After that, onBonded refuses to
     * connect, so an instance connects at most once.
     */
    protected boolean mIsDisconnected;
    protected BleDeviceConnectionState mConnectionState = BleDeviceConnectionState.DISCONNECTED;
    protected BluetoothDevice mBtDevice;
    private String mBtDeviceToString;
    /**
     * True while a bond attempt is outstanding. Cleared on any bond state other than BONDING, on
     * an already-bonded device, or on a null device.
     */
    private AtomicBoolean waitingForBondingChanges = new AtomicBoolean(false);
    private Context mContext;
    private InitiateBondingCallback mBondingCallback;
    /**
     * The previous bond state. Only a BONDING to NONE transition is treated as a failed bond.
     */
    private int mLastChangedBondState;
    private int mBondingRetryCount;
    private MessageProxy mMessageProxy;

    /**
     * Constructor.
     *
     * @param context Context
     * @param btDevice Bluetooth device
     */
    public BleDevice(Context context, BluetoothDevice btDevice) {
        mContext = context;
        mBtDevice = btDevice;
        // Captured once for toString. A null name gives "null " followed by the address.
        mBtDeviceToString = mBtDevice.getName() + " " + mBtDevice.getAddress(); //$NON-NLS-1$
    }

    /**
     * Initiates bonding and connects once the device is bonded.
     *
     * @param context Context
     * @param autoConnect True if a user wants to automatically connect to the
     *        bluetooth device as soon as it becomes available, false otherwise
     */
    public void connect(final Context context, final boolean autoConnect) {
        // Reset so each connect() gets its own retry. Retries reuse the callback created below
        // through mBondingCallback.
        mBondingRetryCount = 0;
        // If a bond is already outstanding, initiateBonding calls onBusyAlreadyBonding on the
        // earlier stored callback, not this one. It then returns false, so the state becomes
        // DISCONNECTED.
        if (!initiateBonding(new InitiateBondingCallback() {
            @Override
            public void onBonded() {
                Logger.info(TAG, "Bluetooth: onBonded");
                // onBonded can arrive from a bond broadcast after this instance was closed. Refuse
                // to open a GATT on it.
                if (mIsDisconnected) {
                    Logger.exception(new Exception(
                                         "Tried to connect same BleDevice instance after disconnect happened.")
                                    ); //$NON-NLS-1$

                    return;
                }

                // Create and store the BluetoothGatt object here.
                Logger.debug(TAG, "connecting:" + this);
                // Returns the existing GATT if there is one, so a repeated onBonded does not open
                // a second client.
                mBtGatt = createBtGatt(context, autoConnect);
                Logger.debug(TAG, "created gatt:" + mBtGatt);

                // Replaces any earlier proxy. Messages queued on the old one are not carried over.
                mMessageProxy = new MessageProxy();
                if (mBtGatt != null) {
                    mBtGatt.connect();
                    setConnectionState(BleDeviceConnectionState.CONNECTING);
                } else {
                    Logger.exception(new Exception("Logging stack trace."));
                    // With no GATT, onDisconnecting moves straight on to DISCONNECTED.
                    setConnectionState(BleDeviceConnectionState.DISCONNECTING);
                }
            }

            @Override
            public void onBusyAlreadyBonding() {
                Logger.error(TAG, "Bluetooth: onBusyAlreadyBonding");
            }
        })) {
            Logger.error(TAG, "Failed to initiate bonding");
            setConnectionState(BleDeviceConnectionState.DISCONNECTED);
        }
    }

    @Override
    public synchronized void onBondStateChanged(int bondState) {
        Logger.info(TAG, "Bluetooth: onBondStateChanged = " + bondState);
        if (bondState == BluetoothDevice.BOND_BONDED && mBondingCallback != null) {
            mBondingCallback.onBonded();
        }
        // Any settled state ends the wait. It must be cleared before retryBonding, which needs
        // compareAndSet to succeed.
        if (bondState != BluetoothDevice.BOND_BONDING) {
            waitingForBondingChanges.set(false);
        }

        // A NONE that was not preceded by BONDING does not trigger a retry.
        if (bondState == BluetoothDevice.BOND_NONE && mLastChangedBondState == BluetoothDevice.BOND_BONDING){
            mLastChangedBondState = -1;
            // Bonding failed while in progress, try once more
            retryBonding();
        }

        mLastChangedBondState = bondState;
    }

    private void retryBonding() {
        Logger.info(TAG, "Bluetooth: retryBonding");
        // Post-increment: a count of 0 allows the retry and becomes 1. On the next failure, 1 < 1
        // is false.
        if (mBondingRetryCount++ < MAX_BONDING_RETRIES) {
            initiateBonding(mBondingCallback);
        } else {
            Logger.info(TAG, "Bluetooth: retryBonding: cannot retry bonding. Maximum retry count is " + MAX_BONDING_RETRIES);
        }
    }

    /**
     * Initiate the bonding procedure.
     *
     * @param bondingCallback Callback which gets called on bonding state changed
     * @return  Returns if bonding has started/is started.
     */
    public synchronized boolean initiateBonding(InitiateBondingCallback bondingCallback) {
        Logger.debug(TAG, "Bluetooth: initiateBonding"); //$NON-NLS-1$
        // Only the caller that flips false to true starts bonding. Later callers take the busy
        // branch until a settled state arrives.
        boolean bondingStarted = waitingForBondingChanges.compareAndSet(false, true);
        if (bondingStarted) {
            // Stored before bonding starts so onBondStateChanged can reach it.
            mBondingCallback = bondingCallback;
            final BluetoothDevice btDevice = getBluetoothDevice();
            if (null != btDevice) {
                // An already-bonded device gets no bond broadcast, so onBonded is called directly,
                // and still under the lock. The flag is cleared first.
                if (isAlreadyBonded(btDevice.getAddress())) {
                    waitingForBondingChanges.set(false);
                    if (mBondingCallback != null) {
                        mBondingCallback.onBonded();
                    }
                    return true;
                }
                // createBond is public from API 19 (KITKAT). On older releases it exists only as a
                // hidden method, so reflection is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    btDevice.createBond();
                } else {
                    try {
                        Logger.debug(TAG, "Bluetooth: initiateBonding: using reflection"); //$NON-NLS-1$
                        //noinspection JavaReflectionMemberAccess
                        btDevice.getClass().getMethod("createBond", (Class[]) null).invoke(btDevice, (Object[]) null); //$NON-NLS-1$
                        Logger.debug(TAG, "Bluetooth: initiateBonding: used reflection"); //$NON-NLS-1$
                    } catch (Exception e) {
                        Logger.debug(TAG, "Bluetooth: initiateBonding: reflection failed sending 0 auth token"); //$NON-NLS-1$
                    }
                }
            } else {
                Logger.error(TAG, "initiateBonding - device is null");
                waitingForBondingChanges.set(false);
                bondingStarted = false;
            }
        } else if (mBondingCallback != null) {
            mBondingCallback.onBusyAlreadyBonding();
        }
        return bondingStarted;
    }

    /**
     * Checks the system's bonded-device set. A missing adapter or a null set counts as not bonded.
     */
    private boolean isAlreadyBonded(String address) {
        if (BluetoothAdapter.getDefaultAdapter() == null
                || BluetoothAdapter.getDefaultAdapter().getBondedDevices() == null) {
            return false;
        }

        for (BluetoothDevice bluetoothDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (address.equals(bluetoothDevice.getAddress())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the name of the Bluetooth device.
     *
     * @return  The name of the bluetooth device.
     */
    public String getName() {
        return mBtDevice.getName();
    }

    /**
     * Gets the address of the Bluetooth device.
     *
     * @return  The Bluetooth address as string.
     */
    public String getAddress() {
        return mBtDevice.getAddress();
    }

    /**
     * Get the Bluetooth device.
     *
     * @return  The Bluetooth device.
     */
    public BluetoothDevice getBluetoothDevice() {
        return mBtDevice;
    }

    /**
     * Checks if the device has been disconnected.
     *
     * @return  True if this BleDevice object has been disconnected, otherwise false.
     */
    public boolean isDisconnected() {
        return mIsDisconnected;
    }

    /**
     * Gets BluetoothGatt.
     *
     * @return  BluetoothGatt.
     */
    public BluetoothGatt getBtGatt() {
        return mBtGatt;
    }

    private BluetoothGatt createBtGatt(Context context, boolean autoConnect) {
        if (mBtGatt != null) {
            Logger.error(TAG, "Gatt exists. Trying to connect while watch "
                         + System.identityHashCode(this) + " is in connection state"
                         + mConnectionState.name());

            return mBtGatt;
        }

        // connectGatt can return null. connect() handles that by moving to DISCONNECTING.
        return  mBtDevice.connectGatt(context, autoConnect, getBluetoothGattCallback());
    }

    /**
     * Disconnect Bluetooth connection and close BluetoothGatt.
     */
    public void disconnectClose() {
        Logger.info(TAG, "Disconnect and close!"); //$NON-NLS-1$
        setConnectionState(BleDeviceConnectionState.DISCONNECTING);
    }

    /**
     * Get the current high level connection state of the Bluetooth device.
     *
     * @return The Bluetooth device connection state.
     */
    public BleDeviceConnectionState getConnectionState() {
        return mConnectionState;
    }


    /**
     * Set the high level connection state.
     * Create {@link com.obsatro.ble.BleDevice.BleDeviceConnectionStateChanged} in case of
     * connection state changes
     *
     * @param newConnectionState The Bluetooth device connection state.
     */
    public final void setConnectionState(BleDeviceConnectionState newConnectionState) {
        Logger.debug(TAG, "Current ConnectionState: " + mConnectionState.name() +
                        " New ConnectionState:" + newConnectionState.name());
        // A repeated state is ignored, except DISCONNECTED, which always reruns onDisconnected.
        // The date and event below still need an actual change.
        if (newConnectionState == mConnectionState
                && newConnectionState != BleDeviceConnectionState.DISCONNECTED) {
            Logger.info(TAG, "Ignoring post event, trying to set same connection state -> " + newConnectionState);
            return;
        }
        BleDeviceConnectionState previousState = mConnectionState;
        mConnectionState = newConnectionState;
        // Handlers run after mConnectionState is updated. A handler that sets a new state nests:
        // for a null GATT, the DISCONNECTING to DISCONNECTED event is posted before the outer
        // event into DISCONNECTING. WAITING_FOR_BONDED has no handler.
        switch (mConnectionState) {
            case DISCONNECTING:
                onDisconnecting();
                break;
            case DISCONNECTED:
                onDisconnected();
                break;
            case CONNECTING:
                onConnecting();
                break;
            case CONNECTED:
                onConnected();
                break;
            case NOT_PAIRED:
                onNotPaired();
                break;
            case PAIRING:
                onPairing();
                break;
            case PAIRED:
                onPaired();
                break;
            case READY:
                onReady();
                break;
            case COMMUNICATING:
                onCommunicating();
                break;
            case IDLE:
                onIdle();
                break;
            case RECONNECT:
                onReconnect();
                break;
            default:
                break;
        }
        if (previousState != newConnectionState) {
            if (newConnectionState == BleDeviceConnectionState.DISCONNECTED) {
                // Stored before the event is posted, and only on a real change into DISCONNECTED.
                BleSharedPreferences.setDisconnectedDate(new Date());
            }
            // Sticky, so a late subscriber receives the most recently posted transition.
            EventBus.getDefault().postSticky(new BleDeviceConnectionStateChanged(previousState, newConnectionState));
        }
    }

    /**
     * Empty the MessageProxy queue and prepare layers for disconnecting.
     */
    protected void onDisconnecting() {
        Logger.info(TAG, "onDisconnecting");
        // Queued messages are dropped before the link goes down, so none are sent to a
        // disconnecting GATT.
        if (mMessageProxy != null) {
            mMessageProxy.clearQueue();
        }
        try {
            if (mBtGatt != null) {
                Logger.info(TAG, "Disconnecting BtGatt");
                // On this path the state stays DISCONNECTING. Only a null GATT moves to
                // DISCONNECTED here.
                mBtGatt.disconnect();
            } else {
                setConnectionState(BleDeviceConnectionState.DISCONNECTED);
            }
        } catch(NullPointerException e) {
            Logger.error(TAG, "BluetoothGatt null in onDisconnecting");
            setConnectionState(BleDeviceConnectionState.DISCONNECTED);
        }
    }

    /**
     * Prepare layers for disconnection.
     */
    protected void onDisconnected() {
        Logger.info(TAG, "onDisconnected");
        try {
            if (mBtGatt != null) {
                Logger.info(TAG, "Closing BtGatt");
                mBtGatt.close();
                // Cleared after close, so createBtGatt will open a new client instead of returning
                // this one.
                mBtGatt = null;
            }
        } catch (NullPointerException e) {
            Logger.error(TAG, "BluetoothGatt null in onDisconnected");
        }
        // From here on, onBonded refuses to connect this instance.
        mIsDisconnected = true;
    }

    protected void onReconnect() {
        Logger.info(TAG, "onReconnect");
        // Runs on the main looper. Disconnect, close and reconnect are each separated by a 1000 ms
        // pause, about 2 s in total.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mBtGatt != null) {
                    Logger.info(TAG, "Closing BtGatt");
                    mBtGatt.disconnect();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBtGatt.close();
                    mBtGatt = null;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.warning(TAG, "connect again");
                    connect(mContext, true);
                }
            }
        });
    }

    protected void onCommunicating() {
        Logger.info(TAG, "Communicating...");
    }

    protected void onConnected() {
        Logger.info(TAG, "Connected...");
    }

    protected void onConnecting() {
        Logger.info(TAG, "Connecting...");
    }

    protected void onIdle() {
        Logger.info(TAG, "Idle...");
    }

    protected void onNotPaired() {
        Logger.info(TAG, "Not paired...");
    }

    protected void onPaired() {
        Logger.info(TAG, "Paired...");
    }

    protected void onPairing() {
        Logger.info(TAG, "Pairing...");
    }

    protected void onReady() {
        Logger.info(TAG, "Ready...");
    }

    /**
     * Returns the current context.
     *
     * @return Current context.
     */
    public Context getContext() {
        return mContext;
    }


    /**
     * Null until onBonded has run. readCharacteristic, writeCharacteristic and writeDescriptor use
     * it without a check.
     */
    public MessageProxy getMessageProxy() {
        return mMessageProxy;
    }

    /**
     * Get the BluetoothGattCallback.
     *
     * @return  The BluetoothGattCallback.
     */
    public abstract BluetoothGattCallback getBluetoothGattCallback();

    /**
     * Get the device specific path for the service.
     *
     * @return The device specific path.
     */
    public abstract String getDevicePath();

    @Override
    public boolean equals(Object o) {
        // Equality is by address only, whatever the connection state.
        return o instanceof BleDevice && ((BleDevice) o).getAddress().equals(getAddress());
    }

    @Override
    public String toString() {
        return mBtDevice == null ? "mBtDevice is null" : mBtDeviceToString; //$NON-NLS-1$
    }

    /**
     * Sets if the notification for a characteristic is enabled.
     *
     * @param service   The related characteristic.
     * @param enabled   True if the notification is enabled, otherwise false.
     * @return          Returns if successful.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic service, boolean enabled) {
        // Requires an open GATT. mBtGatt is null before onBonded and after onDisconnected.
        return mBtGatt.setCharacteristicNotification(service, enabled);
    }

    /**
     * Sends a message to read the characteristic.
     *
     * @param characteristic    The related characteristic.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The current GATT reference is captured in the message when it is queued.
        ReadCharacteristicMessage readCharacteristicMessage = new ReadCharacteristicMessage(characteristic, mBtGatt);
        mMessageProxy.sendMessage(readCharacteristicMessage);
    }

    /**
     * Sends a message to write the characteristic.
     *
     * @param characteristic    The related characteristic.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        WriteCharacteristicMessage writeCharacteristicMessage = new WriteCharacteristicMessage(characteristic, mBtGatt);
        mMessageProxy.sendMessage(writeCharacteristicMessage);
    }

    /**
     * Reading descriptors is not supported.
     *
     * @param descriptor    The related descriptor.
     */
    public void readDescriptor(BluetoothGattDescriptor descriptor) {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    /**
     * Sends a message to write the descriptor.
     *
     * @param descriptor    The related descriptor.
     */
    public void writeDescriptor(BluetoothGattDescriptor descriptor) {
        WriteDescriptorMessage writeDescriptorMessage = new WriteDescriptorMessage(descriptor, mBtGatt);
        mMessageProxy.sendMessage(writeDescriptorMessage);
    }

    /**
     * Reliable write transactions are not supported.
     */
    public void executeReliableWrite() {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    /**
     * Wrapper object to hold both currently and previously connection state.
     */
    public class BleDeviceConnectionStateChanged {
        public BleDeviceConnectionState newState;
        public BleDeviceConnectionState previousState;

        /**
         * Takes the previous state first, although the fields list the new state first.
         */
        public BleDeviceConnectionStateChanged(BleDeviceConnectionState previousState, BleDeviceConnectionState newState) {
            this.previousState = previousState;
            this.newState = newState;
        }

        @Override
        public String toString() {
            return "BleDeviceConnectionStateChanged" + "{" + "newState=" + newState + ", previousState=" + previousState + '}';
        }
    }
}
