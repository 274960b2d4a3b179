package com.obsatro.ble;

import android.bluetooth.BluetoothManager;

/**
 * this class is just a wrapper for {@link android.bluetooth.BluetoothManager}.
 */
public class BleManager {
    private BluetoothManager mBtManager;
    private BleAdapter mBleAdapter;

    /**
     * Constructor.
     *
     * @param btManager reference to the android object
     */
    public BleManager(BluetoothManager btManager) {
        mBtManager = btManager;
        // A null manager leaves mBleAdapter null, so getAdapter returns null. Check exists()
        // first. The wrapped adapter can also be null on its own.
        if (mBtManager != null) {
            mBleAdapter = new BleAdapter(btManager.getAdapter());
        }

    }

    /**
     * return the adapter
     * see{@link BluetoothManager#getAdapter()}
     * @return the adapter
     */
    public BleAdapter getAdapter() {
        return mBleAdapter;
    }

    /**
     * is bluetooth available
     * @return true if bluetooth available
     */
    public boolean exists() {
        return mBtManager != null;
    }
}
