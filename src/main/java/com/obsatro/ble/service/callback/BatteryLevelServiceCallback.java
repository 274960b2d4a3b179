package com.obsatro.ble.service.callback;

import com.obsatro.ble.service.model.BatteryLevelObject;

/**
 * Call back for receiving battery level information
 */
public interface BatteryLevelServiceCallback {

    /**
     * Receives the battery level object for the device.
     */
    public void onBatteryLevelReceived(BatteryLevelObject batteryLevel);
}
