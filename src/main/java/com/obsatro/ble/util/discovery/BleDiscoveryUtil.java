package com.obsatro.ble.util.discovery;

import com.obsatro.ble.util.ScanRecordDecoder;

public class BleDiscoveryUtil {

    /**
     * V2 watches pass only while advertising pairing. V1 and UNKNOWN always pass.
     */
    public static boolean isPairingBasedOnVersion(ScanRecordDecoder scanRecordDecoder) {
        boolean canPair = true; // Assume true for an V1 watch or if the type is unknown.
        switch (scanRecordDecoder.getTomTomDeviceBluetoothType()) {
            case V2:
                canPair = scanRecordDecoder.isPairing();
                break;
            case V1:
                // Fall through
            case UNKNOWN:
                canPair = true;
                break;
            default:
                // Reached only if a new WatchBluetoothType value is added without a case here.
                throw new IllegalStateException("Invalid Watch Bluetooth Type.");
        }
        return canPair;
    }
}
