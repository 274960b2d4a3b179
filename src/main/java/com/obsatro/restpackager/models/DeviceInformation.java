/*
 * Copies a Sportcommon.DeviceInfo message into plain fields. It builds a nested FirmwareVersion
 * from the firmware field and puts defaults in place of optional fields the message does not
 * carry.
 */
package com.obsatro.restpackager.models;

import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

/**
 * The DeviceInformation relies on the DeviceInfo type provided within Sportcommon.
 */
public class DeviceInformation {
    /**
     * Stored in place of a serial number the message lacks, so callers can test for it.
     */
    private static final String EMPTY_STRING = "empty";
    private FirmwareVersion mFirmwareVersion;
    private String mSerialNumber;
    private int mProductId;

    /**
     * Store our DeviceInfo information into our {@link com.obsatro.restpackager.models.DeviceInformation}
     */
    public DeviceInformation(Sportcommon.DeviceInfo deviceInfo) {
        this.mFirmwareVersion = new FirmwareVersion(deviceInfo.firmwareVer);
        this.mSerialNumber = (deviceInfo.hasSerialNumber) ? deviceInfo.serialNumber : EMPTY_STRING;
        // -1 stands for a product id the message lacks.
        this.mProductId = (deviceInfo.hasProductId) ? deviceInfo.productId : -1;
    }

    public FirmwareVersion getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public int getProductId() {
        return mProductId;
    }
}
