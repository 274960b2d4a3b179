/*
 * Declares the events that Daemon relays to the app. onOpened and onClosed come from the service
 * connection itself. Every other method is called from Daemon's registered stub with the same
 * values, except that discovery and device-information events arrive as model objects. Calls
 * happen on the thread that delivered the service event, and only while a callback is set.
 */
package com.obsatro.daemonlibrary.daemon;

import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.daemonlibrary.model.DaemonDeviceInformation;

public interface DaemonCallback {

    /**
     * Fires after callback registration on every connection, including reconnects.
     */
    void onOpened();
    /**
     * Follows only an unexpected loss of the service, never Daemon.close.
     */
    void onClosed();
    void onDeviceDiscovered(DaemonDevice discoveredDevice);
    void onAuthTokenRequest();
    void onAuthTokenValid();
    void onAuthTokenInvalid();
    void onAuthTokenReconnect();
    /**
     * The account id and both timestamps come separately from the device information object. The
     * received and updated variants have the same shape.
     */
    void onDeviceInformationReceived(DaemonDeviceInformation deviceInformation, String connectedAccountId, long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp);
    void onDeviceInformationUpdated(DaemonDeviceInformation deviceInformation, String connectedAccountId, long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp);
    void onDeviceConnectionStatusChanged(int connectionStatus, String deviceAddress);
    void onWatchIsGolf();
    void onProgressUpdated(int progress, String deviceAddress);
    void onActivitiesUploaded();
    void onQuickGpsFixStatusChanged(int status, String deviceAddress);
    void onQuickGpsFixProgressUpdated(int progress, String deviceAddress);
    void onManifestableFilesProgressUpdated(int progress, String deviceAddress);
    void onGolfManifestableFilesProgressUpdated(int progress, String deviceAddress);
    void onCleanupProgressUpdated(int progress, String deviceAddress);
    void onDeviceIsLinkedWithAnotherAccount(String deviceAddress);
	void onDeviceIsNotConnectedWithMySportsAccount(String deviceAddress);

	void onRegistrationFailed(String email);

	void onLoginBadCredentials(String email);

	/**
	 * The first three booleans are filled by position from the service's app-activity,
	 * vibrate-alarm and friend-activity notification flags, so these names differ from the
	 * sender's.
	 */
	void onDeviceSettingsChanged(String deviceAddress, boolean autoSync, boolean vibrationAlarms,
								 boolean followingNotifications, int backlightSetting, boolean autoSyncEnabled);
    void onSyncFailed(String deviceAddress);
    void onDeviceSettingsFailed(String deviceAddress);
    void onBatteryLevelReceived(String deviceAddress, int level);
    void onBluetoothStateChanged(boolean powerOn);
    void onSyncStarted(String deviceAddress);
    void onSyncFinished(String deviceAddress);
    void onFirmwareUpdateAvailable(String deviceAddress, String version);
	void onNeedToEnableLocationServices();
	void onWaitingForInternet(String deviceAddress);
	void onWaitingForWifi(String deviceAddress);
	void onPreparationForSyncStarted(String deviceAddress);
	void onFirmwareUpdateBridgeheadFailed(String deviceAddress);
	void onFirmwareUpdateBridgeheadSuccessfulReboot(String deviceAddress);
	void onFirmwareUpdateProgress(int progress, String deviceAddress);
	void onFirmwareUpdateReady(String deviceAddress);
}
