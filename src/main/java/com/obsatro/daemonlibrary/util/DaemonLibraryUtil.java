package com.obsatro.daemonlibrary.util;

import com.obsatro.ble.util.ScanRecordDecoder;
import com.obsatro.daemonlibrary.model.ScanRecordResult;

/**
 * Util class to get info related to the library.
 */
public class DaemonLibraryUtil {

    /**
     * Util method to create a {@link ScanRecordResult} object.
     * @param scanRecord the scan record byte array.
     * @return {@link ScanRecordResult} object containing all the decoded scan record information.
     */
    public static ScanRecordResult createScanRecordResult(byte[] scanRecord) {
        ScanRecordDecoder decoder = new ScanRecordDecoder(scanRecord);
        // V1 and UNKNOWN devices are reported as pairing; only V2 reads the pairing flag from the
        // scan record.
        boolean pairingOn = true;

        switch (decoder.getTomTomDeviceBluetoothType()) {
            case V1:
            case UNKNOWN:
                break;
            case V2:
                pairingOn = decoder.isPairing();
                break;
            default:
                // Reached only if a new Bluetooth type is added without handling it here.
                throw new IllegalStateException("Invalid Watch Bluetooth Type.");

        }
        return new ScanRecordResult(decoder.isTomTomDevice(),
                decoder.getTomTomDeviceBluetoothType(), pairingOn);
    }
}
