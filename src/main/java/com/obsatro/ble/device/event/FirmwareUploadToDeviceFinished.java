/*
 * Signals that a firmware upload to the device has ended, and carries whether it succeeded.
 */
package com.obsatro.ble.device.event;

public class FirmwareUploadToDeviceFinished {

    private boolean mSuccessful;

    public FirmwareUploadToDeviceFinished(boolean successful) {
        mSuccessful = successful;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }
}
