package com.obsatro.ble.device.event;

/**
 * Event to notify that the device data such as firmware or files to the device has been
 * sent successfully.
 */
public class WatchDeviceTransferFinishedEvent {
}
