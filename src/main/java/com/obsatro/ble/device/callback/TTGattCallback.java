package com.obsatro.ble.device.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.obsatro.ble.dispatchqueue.DispatchQueue;
import com.obsatro.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * This is a singleton that relays the methods of the BluetoothGattCallback to the registered GattCallbackInterface subscribers.
 * Each subscriber decides through isRelevantToService() whether characteristic and descriptor callbacks of a given
 * service are passed on to it, so that callbacks from a service can be ignored by observers of a different service.
 * TTGattCallback.getBluetoothGattCallback() returns the BluetoothGattCallback that can be used for the BluetoothGatt objects when connecting.
 */
public enum TTGattCallback {
    /**
     * Enum singleton: a single instance holds all subscribers for every connection.
     */
    INSTANCE;

    public static final String TAG = "TTGattCallback";
    /**
     * Placeholders for values a framework callback does not supply. The switch in callBack passes
     * each subscriber only the values its method takes, so these -1 values never reach a
     * subscriber.
     */
    private static final int DEFAULT_STATUS = -1;
    private static final int DEFAULT_NEW_STATE = -1;
    private static final int DEFAULT_RSSI = -1;
    private static final int DEFAULT_MTU = -1;
    /**
     * Keyed by getClassName(), so two instances reporting the same class name share one slot. Weak
     * references let a subscriber be collected without unregistering; its slot is then dropped on
     * the next relayed callback.
     */
    private HashMap<String, WeakReference<GattCallbackInterface>> mCallbackInterfaceMap = new HashMap<>();
    /**
     * Holds the call order. Re-registering a name moves it to the end.
     */
    private ArrayList<String> mSubscriberList = new ArrayList<>();

    private DispatchQueue mCallbackDispatchQueue = new DispatchQueue("CallbackDispatchQueue");

    /**
     * One shared callback object; every BluetoothGatt connected with it feeds the same subscriber
     * list.
     */
    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            callBack(CallbackMethod.CONNECTION_STATE_CHANGE, gatt,
                    null,
                    null,
                    status, newState, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            callBack(CallbackMethod.SERVICES_DISCOVERED, gatt,
                    null,
                    null,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            callBack(CallbackMethod.CHARACTERISTIC_READ, gatt,
                    characteristic,
                    null,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            callBack(CallbackMethod.CHARACTERISTIC_WRITE, gatt,
                    characteristic,
                    null,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            callBack(CallbackMethod.CHARACTERISTIC_CHANGED, gatt,
                    characteristic,
                    null,
                    DEFAULT_STATUS, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            callBack(CallbackMethod.DESCRIPTOR_READ, gatt,
                    null,
                    descriptor,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor,
                                      int status) {
            callBack(CallbackMethod.DESCRIPTOR_WRITE, gatt,
                    null,
                    descriptor,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            callBack(CallbackMethod.RELIABLE_WRITE_COMPLETED, gatt,
                    null,
                    null,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, DEFAULT_MTU);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            callBack(CallbackMethod.READ_REMOTE_RSSI, gatt,
                    null,
                    null,
                    status, DEFAULT_NEW_STATE, rssi, DEFAULT_MTU);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            callBack(CallbackMethod.MTU_CHANGED, gatt,
                    null,
                    null,
                    status, DEFAULT_NEW_STATE, DEFAULT_RSSI, mtu);
        }
    };

    /**
     * Steps through each subscriber and calls the method given by callbackMethod with the given parameters.
     * The calls are performed sequentially on a separate dispatch queue, and the calling thread waits until all
     * subscribers have been processed.
     * Only weak references to the subscribers are kept; subscribers that have been garbage collected are removed.
     * Characteristic and descriptor callbacks are only passed to subscribers whose isRelevantToService() accepts the service.
     *
     * @param callbackMethod   the method that subscribers are to call
     * @param gatt             BluetoothGatt of the service
     * @param characteristic   the characteristic the callback applies to
     * @param descriptor       the descriptor the callback applies to
     * @param status           the status of the GATT operation
     * @param newState         the new connection state
     * @param rssi             the current RSSI value
     * @param mtu              the current MTU
     */
    private void callBack(final CallbackMethod callbackMethod, final BluetoothGatt gatt,
                          final BluetoothGattCharacteristic characteristic,
                          final BluetoothGattDescriptor descriptor,
                          final int status, final int newState, final int rssi, final int mtu) {

        // Blocks the framework's callback thread until the dispatched run has handled every
        // subscriber, so the next GATT callback is not relayed before all subscribers have seen
        // this one. Subscribers run on the dispatch queue, not on the calling thread.
        final CountDownLatch latch = new CountDownLatch(1);
        mCallbackDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                String expiredSubscribers = "";
                String calledSubscribers = "";
                // The list and map are changed only inside runnables given to
                // mCallbackDispatchQueue, the same queue this loop runs on, so calls reach
                // subscribers in registration order.
                for (int index = 0; index < mSubscriberList.size(); index++) {
                    String subscriber = mSubscriberList.get(index);
                    // Relies on every name in mSubscriberList having an entry in
                    // mCallbackInterfaceMap; register, unRegister, clear and the expiry branch
                    // below always update both together.
                    GattCallbackInterface gci = mCallbackInterfaceMap.get(subscriber).get();
                    if (gci == null) {
                        // Removal by name is exact because register never lets the same class name
                        // appear twice in the list.
                        mSubscriberList.remove(subscriber);
                        mCallbackInterfaceMap.remove(subscriber);
                        // the following subscriber has moved to this index
                        index--;
                        expiredSubscribers = expiredSubscribers + "\n GattCallback: " + subscriber;
                    } else {
                        switch (callbackMethod) {
                            case CONNECTION_STATE_CHANGE:
                                gci.onConnectionStateChange(gatt, status, newState);
                                calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                break;
                            case SERVICES_DISCOVERED:
                                gci.onServicesDiscovered(gatt, status);
                                calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                break;
                            case CHARACTERISTIC_READ:
                                // Characteristic callbacks always relay a non-null characteristic
                                // from the framework callback, so getService() is reached without
                                // a null check.
                                if (gci.isRelevantToService(characteristic.getService())) {
                                    gci.onCharacteristicRead(gatt, characteristic, status);
                                    calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                }
                                break;
                            case CHARACTERISTIC_WRITE:
                                if (gci.isRelevantToService(characteristic.getService())) {
                                    gci.onCharacteristicWrite(gatt, characteristic, status);
                                    calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                }
                                break;
                            case CHARACTERISTIC_CHANGED:
                                if (gci.isRelevantToService(characteristic.getService())) {
                                    gci.onCharacteristicChanged(gatt, characteristic);
                                    calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                }
                                break;
                            case DESCRIPTOR_READ:
                                // Descriptors are filtered by the service of the characteristic
                                // that owns them.
                                if (gci.isRelevantToService(descriptor.getCharacteristic().getService())) {
                                    gci.onDescriptorRead(gatt, descriptor, status);
                                    calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                }
                                break;
                            case DESCRIPTOR_WRITE:
                                if (gci.isRelevantToService(descriptor.getCharacteristic().getService())) {
                                    gci.onDescriptorWrite(gatt, descriptor, status);
                                    calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                }
                                break;
                            case RELIABLE_WRITE_COMPLETED:
                                gci.onReliableWriteCompleted(gatt, status);
                                calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                break;
                            case READ_REMOTE_RSSI:
                                gci.onReadRemoteRssi(gatt, rssi, status);
                                calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                break;
                            case MTU_CHANGED:
                                gci.onMtuChanged(gatt, mtu, status);
                                calledSubscribers = calledSubscribers + "\n GattCallback: " + subscriber;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Logged once per relayed callback, with "none" when no subscriber expired or was
                // called.
                Logger.verbose(TAG, "GattCallback: " + callbackMethod.getMethodName() + ": Subscriber expired for " + (expiredSubscribers.equals("") ? "none" : expiredSubscribers));
                Logger.verbose(TAG, "GattCallback: " + callbackMethod.getMethodName() + ": Subscriber called for " + (calledSubscribers.equals("") ? "none" : calledSubscribers));
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            // Waits with no timeout: the caller stays blocked until the dispatched run reaches
            // countDown.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt is turned into an unchecked exception, which is thrown on the
            // framework's callback thread.
            throw new IllegalStateException("This thread is not supposed to be interrupted when waiting to complete: " + callbackMethod.getMethodName());
        }
    }

    /**
     * Performs the registration of the callback interface.
     * Only a weak reference to the callback interface is kept, so the caller has to keep it referenced.
     * Subscribers are identified by their class name: if a subscriber with the same class name already exists,
     * it is replaced by the new one and moved to the end of the subscriber list.
     *
     * @param callbackInterface callback interface of the service
     */
    public void register(final GattCallbackInterface callbackInterface) {
        // Checked on the caller's thread before dispatching, so the exception reaches the caller
        // and not the queue.
        if (callbackInterface == null) {
            throw new IllegalArgumentException("Cannot register null callback");
        }

        // Registration is asynchronous: this returns before the subscriber is added, and callbacks
        // already queued ahead of this run do not reach it.
        mCallbackDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                String className = callbackInterface.getClassName();
                // Keeps class names unique in the list, which the removal by name in callBack
                // depends on.
                if (!mSubscriberList.contains(className)) {
                    mSubscriberList.add(className);
                } else {
                    Logger.info(TAG, "Subscriber " + className + " already exists, override with new subscriber and adding to the end of subscriber list");
                    mSubscriberList.remove(className);
                    mSubscriberList.add(className);
                }
                // Replaces any earlier weak reference stored under the same class name.
                mCallbackInterfaceMap.put(callbackInterface.getClassName(), new WeakReference<>(callbackInterface));
            }
        });

    }

    /**
     * Removes the subscriber registered under the class name of the given callback interface.
     *
     * @param callbackInterface callback interface to remove
     */
    public void unRegister(final GattCallbackInterface callbackInterface) {
        if (callbackInterface == null) {
            throw new IllegalArgumentException("Cannot un register null callback");
        }
        mCallbackDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                // Removes whatever is registered under this class name, even if it is a different
                // instance from the one passed in.
                mCallbackInterfaceMap.remove(callbackInterface.getClassName());
                mSubscriberList.remove(callbackInterface.getClassName());
            }
        });
    }

    /**
     * Removes all registered subscribers.
     */
    public void clear() {
        // Asynchronous like register; subscribers may still be called for callbacks already queued
        // ahead of this run.
        mCallbackDispatchQueue.dispatch(new Runnable() {
            @Override
            public void run() {
                mCallbackInterfaceMap.clear();
                mSubscriberList.clear();
            }
        });

    }

    public BluetoothGattCallback getBluetoothGattCallback() {
        return mGattCallback;
    }

    //This enumeration is used to help handle the callbacks and to differentiate the available method.
    //The Enumeration for the callback process determines the method to be processed by each subscriber
    private enum CallbackMethod {
        /**
         * The names are used only in log lines and exception messages.
         */
        CONNECTION_STATE_CHANGE("onConnectionStateChange"),
        SERVICES_DISCOVERED("onServicesDiscovered"),
        CHARACTERISTIC_READ("onCharacteristicRead"),
        CHARACTERISTIC_WRITE("onCharacteristicWrite"),
        CHARACTERISTIC_CHANGED("onCharacteristicChanged"),
        DESCRIPTOR_READ("onDescriptorRead"),
        DESCRIPTOR_WRITE("onDescriptorWrite"),
        RELIABLE_WRITE_COMPLETED("onReliableWriteCompleted"),
        READ_REMOTE_RSSI("onReadRemoteRssi"),
        MTU_CHANGED("onMtuChanged");

        private String mMethodName;

        CallbackMethod(String methodName) {
            mMethodName = methodName;
        }

        public String getMethodName() {
            return mMethodName;
        }
    }
}
