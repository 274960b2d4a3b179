/*
 * Lists pairings of watch Bluetooth type and Android OS value that are marked unsupported; find
 * scans every constant and returns the one matching both values, or null when the pairing is not
 * listed. Only V1 with 21 is listed.
 */
package com.obsatro.ble.device;

import com.obsatro.ble.BleDevice;

public enum UnsupportedWatchOSType {
    V1_LOLLIPOP(BleDevice.WatchBluetoothType.V1, 21);


    private BleDevice.WatchBluetoothType mWatchType;
    private int mAndroidOS;

    UnsupportedWatchOSType(BleDevice.WatchBluetoothType watchType, int androidOS) {
        mWatchType = watchType;
        mAndroidOS = androidOS;
    }

    public static UnsupportedWatchOSType find(BleDevice.WatchBluetoothType type, int androidVersion) {
        for (UnsupportedWatchOSType watchType : UnsupportedWatchOSType.values()) {
            if (watchType.mAndroidOS == androidVersion && watchType.mWatchType == type) {
                //Currently for not supported combination is only 1.
                return watchType;
            }
        }

        return null;
    }
}
