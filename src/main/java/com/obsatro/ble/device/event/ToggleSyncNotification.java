/*
 * Carries one flag that tells a listener whether to switch sync notification on or off.
 */
package com.obsatro.ble.device.event;

public class ToggleSyncNotification {

    private boolean mEnable;

    public ToggleSyncNotification(boolean enable) {
        mEnable = enable;
    }

    public boolean shouldEnable() {
        return mEnable;
    }
}
