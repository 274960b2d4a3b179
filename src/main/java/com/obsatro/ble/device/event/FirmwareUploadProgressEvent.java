/*
 * Reports firmware upload progress as an uploaded count out of a total length; for example, 512 of
 * 2048 is one quarter done.
 */
package com.obsatro.ble.device.event;

public class FirmwareUploadProgressEvent {
    private int mUploaded;
    private int mLength;

    public FirmwareUploadProgressEvent(int uploaded, int length) {
        mUploaded = uploaded;
        mLength = length;
    }

    public int getUploaded() {
        return mUploaded;
    }

    public int getLength() {
        return mLength;
    }
}
