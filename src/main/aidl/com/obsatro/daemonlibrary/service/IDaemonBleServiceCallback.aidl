package com.obsatro.daemonlibrary.service;

// What DaemonBleService tells the Daemon that registered with it.
interface IDaemonBleServiceCallback {
    void onDeviceDiscovered(String address, String name, int rssi);
    void onAuthTokenRequest();
    void onAuthTokenValid();
    void onAuthTokenInvalid();
    void onAuthTokenReconnect();
    void onWatchIsGolf();
    void onDeviceInformationReceived(String deviceAddress, String deviceName, String model, String serialNumber, String firmwareVersion,
            String hardwareVersion, String manufacturer, String connectedAccountId, boolean isSynced, int deviceType,
            long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp, boolean hasLatestActivityReadOut,
            boolean autoSyncSafeToStart, boolean autoSyncEnabled, boolean discoverable, boolean golfWatch, boolean autoSync);
    void onDeviceInformationUpdated(String deviceAddress, String deviceName, String model, String serialNumber, String firmwareVersion,
            String hardwareVersion, String manufacturer, String connectedAccountId, boolean isSynced, int deviceType,
            long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp, boolean hasLatestActivityReadOut,
            boolean autoSyncSafeToStart, boolean autoSyncEnabled, boolean discoverable, boolean golfWatch, boolean autoSync);
    void onDeviceConnectionStatusChanged(int connectionStatus, String deviceAddress);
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
    void onDeviceSettingsChanged(String deviceAddress, boolean notifyAppActivitySync, boolean vibrateAlarms, boolean notifyFriendActivitySync,
            int backlightSetting, boolean autoSyncEnabled);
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
