/*
 * Parses a raw BLE advertising scan record once, in the constructor, into a short name, a long
 * name, a list of 128-bit service UUIDs and a pairing flag taken from vendor data. Later queries
 * only read these fields: the device type is V1 if the V1 file-transfer service UUID was
 * advertised, else V2 if the V2 one was, else UNKNOWN. Any exception raised during parsing is
 * caught and logged, and the fields keep whatever was filled in before it.
 */
package com.obsatro.ble.util;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.service.FileTransferGattServiceV1;
import com.obsatro.ble.service.FileTransferGattServiceV2;
import com.obsatro.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ScanRecordDecoder {
    private final static String TAG = "ScanRecordDecoder";

    private final byte[] mScanRecord;
    private String mShortName;
    private String mLongName;
    private List<UUID> mUuids;
    private int mDeviceType;
    private boolean mIsPairing;

    public ScanRecordDecoder(final byte[] scanRecord) {
        mScanRecord = scanRecord;

        mUuids = new ArrayList<UUID>();
        try {
            // If a structure throws while being read, for example by indexing past the end of a
            // short record, the fields set so far are kept and the rest stay at their defaults.
            decode();
        } catch (Exception e) {
            Logger.error("Failed to decode scan record", e);
        }
        Logger.verbose(TAG, "Got " + mShortName + " " + mLongName + " " + mUuids.size() + " " + mIsPairing + " " + scanRecord.length);
    }

    private void decode() {
        int pointer = 0;
        int len = mScanRecord.length;
        boolean done = false;

        while (!done) {
            int tagLength = 0;
            // At least two bytes must remain, a length byte and a type byte, or parsing stops.
            if (pointer < len - 1) {
                // Bytes are signed, so a length byte of 0x80 or more reads as negative and is
                // skipped by the check below.
                tagLength = mScanRecord[pointer++];
            } else {
                // Treat the case where the EOL marker is missing
                done = true;
                break;
            }

            // The length counts the type byte plus the data. A zero or negative length, or a
            // structure that would not end before the last index of the array, is skipped; pointer
            // has then moved past only the length byte, so the next byte is read as a new length.
            if ((tagLength > 0) && (pointer + tagLength < len)) {
                // Record the field contents
                byte[] record = Arrays.copyOfRange(mScanRecord, pointer, pointer + tagLength);
                // record[0] is the type. As a signed byte, 0xFF becomes -1, which is why the
                // vendor case is written as (byte) 0xFF.
                int dataType = record[0];
                switch (dataType) {
                case (byte) 0xFF:
                    // Vendor specific data; first 16 bits should indicate manufacturer ID / group ID;
                    Logger.verbose(TAG, String.format("Found Vendor data:"));

                    // Vendor fields are read only when the two bytes after the type are 0x00 then
                    // 0x01.
                    if (record[1] == 0x00 && record[2] == 0x01) {
                        Logger.verbose(TAG, String.format("Found Vendor data:"));
                        mDeviceType = record[3] + (record[4] >> 8);
                        // The pairing flag is touched only for a 7-byte record whose byte 5 is
                        // 0x01, and it becomes true when byte 6 is 0x01.
                        if (record[5] == 0x01 && record.length == 7) {
                            mIsPairing = record[6] == 0x01;
                        }
                    }
                    break;
                case 9: // long
                    // The name bytes after the type are turned into a String with the platform
                    // default charset; a later structure of the same type overwrites the earlier
                    // name.
                    mLongName = new String(record, 1, record.length - 1);
                    Logger.verbose(TAG, String.format("Found long name:%s:", mLongName));
                    break;
                case 8: // short
                    mShortName = new String(record, 1, record.length - 1);
                    Logger.verbose(TAG, String.format("Found short name:%s:", mShortName));
                    break;
                case 7: // complete UUID 128 list
                case 6: // UUID 128
                case 5:
                    // UUID bytes are read in reverse order, skipping the type byte
                    int len2 = record.length - 1;
                    int start = 0 + len2;
                    int x = 0;
                    StringBuffer sb = new StringBuffer();
                    while (x < len2 && start > 0) {
                        byte b = record[start--];
                        sb.append(String.format("%02X", b));
                        if (++x == 4 || x == 6 || x == 8 || x == 10) {
                            sb.append("-");
                        }
                    }
                    // If the data is not 16 bytes, the string comes out in another shape, and the
                    // exception thrown by UUID.fromString ends decoding through the constructor's
                    // catch.
                    UUID uuid = UUID.fromString(sb.toString());
                    mUuids.add(uuid);
                    Logger.verbose(TAG, String.format("Found uuid:" + "%s:", uuid.toString()));
                    break;
                default:
                    // ignore rest of data
                    Logger.verbose(TAG, String.format("Found unknown record type:%d:", dataType));
                    break;
                }
                // Skips the whole structure; pointer already stands after the length byte, so the
                // next iteration reads the following length byte.
                pointer += tagLength;
            }
        }
    }

    /**
     * Checks the BLE version the device supports, based on the advertised services.
     * 
     * @return the bluetooth version supported by the watch, or unknown.
     */
    public BleDevice.WatchBluetoothType getTomTomDeviceBluetoothType() {
        // V1 is tested first, so a record that advertises both services is reported as V1.
        if (containsUuid(FileTransferGattServiceV1.UUID_SERVICE_FILE_TRANSFER_V1)) {
            return BleDevice.WatchBluetoothType.V1;
        } else if (containsUuid(FileTransferGattServiceV2.UUID_SERVICE_FILE_TRANSFER_V2)) {
            return BleDevice.WatchBluetoothType.V2;
        }
        return BleDevice.WatchBluetoothType.UNKNOWN;
    }

    /**
     * Checks if BLE scan record contains services advertised by TomTom.
     * 
     * @return true if device is TomTom, false otherwise.
     */
    public boolean isTomTomDevice() {
        // A device that advertises neither file-transfer service returns false.
        return getTomTomDeviceBluetoothType() != BleDevice.WatchBluetoothType.UNKNOWN;
    }

    public boolean isPairing() {
        return mIsPairing;
    }
    
    private boolean containsUuid(UUID uuid) {
        return mUuids.contains(uuid);
    }
}
