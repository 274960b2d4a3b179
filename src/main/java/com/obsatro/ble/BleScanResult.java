package com.obsatro.ble;

/**
 * Simple class to maintain mName and mAddress of scanned devices.
 *
 */
public class BleScanResult {
    private static final String TAG = "BleScanResult";

    String mName;
    String mAddress;
    boolean mIsDiscovered;
    BleDevice.WatchBluetoothType mWatchBluetoothType;

    /**
     * Instantiate a new instance of BleScanResult with the name and address of the found device.
     *
     * @param name The name of the device raw device name
     * @param address The address of the device.
     * @param isDiscovered True if the watch was discovered, false if it is scanned.
     * @param watchBluetoothType Version of watch
     */
    public BleScanResult(String name, String address, boolean isDiscovered, BleDevice.WatchBluetoothType watchBluetoothType) {
        mName = name;
        mAddress = address;
        mIsDiscovered = isDiscovered;
        mWatchBluetoothType = watchBluetoothType;
    }

    public String getName() {
        if (mName != null) {
            return mName;
        } else {
            // Fallback used only when the scan reported no name. mName itself stays null.
            return "TomTom SportsWatch";
        }
    }

    public String getAddress() {
        return mAddress;
    }

    /**
     * Method to check if a BleScanResponse has been discovered.
     *
     * @return True if the device was discovered.
     */
    public boolean isDiscovered() {
        return mIsDiscovered;
    }

    /**
     * Gets the version of the watch
     *
     * @return Version of the watch
     */
    public BleDevice.WatchBluetoothType getWatchBluetoothType() {
        return mWatchBluetoothType;
    }

    @Override
    public boolean equals(Object o) {
        // Equality by address only, so the same watch from a scan and from discovery compares
        // equal. mAddress must be non-null on this side.
        if (o instanceof BleScanResult) {
            BleScanResult result = (BleScanResult) o;

            return mAddress.equals(result.getAddress());
        }
        return false;
    }
}
