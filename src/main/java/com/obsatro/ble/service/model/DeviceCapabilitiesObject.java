/*
 * Serializable result of a capabilities read: a success flag plus a raw byte array treated as a
 * bit field. isCapabilitySupported maps each DeviceCapabilities constant to one bit of that array
 * by its ordinal.
 */
package com.obsatro.ble.service.model;

import java.io.Serializable;

public class DeviceCapabilitiesObject implements Serializable {

    private static final long serialVersionUID = -8671884948462768524L;

    private boolean mIsSuccessful;
    private byte[] mDeviceCapabilitiesData;

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public void setIsSuccessful(final boolean pIsSuccessful) {
        mIsSuccessful = pIsSuccessful;
    }

    public void setByteArray(final byte[] pDeviceCapabilitiesData) {
        mDeviceCapabilitiesData = pDeviceCapabilitiesData;
    }

    public byte[] getByteArray() {
        return mDeviceCapabilitiesData;
    }

    /**
     * The byte index is ordinal / 8 and the bit index is ordinal % 8, least significant bit first;
     * e.g. OTA_FIRMWARE_UPDATE, ordinal 9, reads bit 1 of byte 1. The array must be set and hold
     * at least ordinal / 8 + 1 bytes.
     */
    public boolean isCapabilitySupported(DeviceCapabilities pDeviceCapability) {
        int byteProcessing = pDeviceCapability.ordinal() / 8;
        int bitProcessing = pDeviceCapability.ordinal() % 8;
        byte processingDeviceCapabilities = mDeviceCapabilitiesData[byteProcessing];
        // Masking with 0x1 after the shift keeps bit 7 correct even though the byte is signed and
        // the shift sign-extends it.
        return (((processingDeviceCapabilities >> bitProcessing) & 0x1) == 0x1);
    }

    /**
     * Capabilities in the order of their bits; a capability's bit index is its ordinal.
     */
    public enum DeviceCapabilities {
        REST_API,
        UI_PROD,
        SETTING_SYNC_OVER_REST,
        ALWAYS_ON_CONNECTION,
        NOTIFICATIONS,
        QUICK_GPS,
        SET_UTC_TIME,
        SET_UTC_TIME_OVER_REST,
        REBOOT,
        OTA_FIRMWARE_UPDATE,
        POWER_SAVING_MODE,
        DEVICE_INITIATED_BKGND_SYNC,
        SPORTS_ACTIVITIES,
        GOLF_ACTIVITIES,
        STEP_COUNTING,
        SETTING_GOALS_UI,
        MAX_RELIABLE_FILE_SEND_500_BYTES_PER_SEC,
        SPLIT_FIRMWARE_STITCHING,
        MANIFESTIBLE_FILES,
        RECOVERABLE_FILE_TRANSFER;
    }
}
