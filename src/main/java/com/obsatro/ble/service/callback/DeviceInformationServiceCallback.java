/*
 * Declares the callbacks for receiving a device information object and for learning whether
 * initialisation succeeded.
 */
package com.obsatro.ble.service.callback;

import com.obsatro.ble.service.model.DeviceInformationObject;

/**
 * Call back for receiving device information
 */
public interface DeviceInformationServiceCallback {

    public void onDeviceInformationReceived(DeviceInformationObject deviceInformation);

	public void onDeviceInformationInitialised(boolean success);
}
