/*
 * Declares the callbacks a listener implements to receive device capabilities, the outcome of
 * comms setup and release, the three auth token exchange results, and whether pairing is underway.
 */
package com.obsatro.ble.service.callback;

import com.obsatro.ble.service.model.DeviceCapabilitiesObject;

/**
 * Call back for device Capabilities
 */
public interface CommsSetupServiceCallback {

    public void onDeviceCapabilitiesReceived(DeviceCapabilitiesObject deviceCapabilities);

    public void onCommsSetupInitialised(boolean success);

    public void onCommsSetupReleased(boolean success);

    public void receivedReconnectAuthTokenExchange();

    public void receivedValidAuthTokenExchange();

    public void receivedInvalidAuthTokenExchange();

    public boolean isPairing();
}
