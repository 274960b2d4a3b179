package com.obsatro.daemonlibrary.service;

import com.obsatro.daemonlibrary.service.IDaemonBleServiceCallback;

// What the Daemon asks of DaemonBleService, the service that owns the watch connection.
interface IDaemonBleService {
    void startDiscovery(int deviceType);
    void stopDiscovery();
    void connect(String address, int deviceType);
    void disconnect(String address);
    void setAuthToken(String token, int deviceType);
    void registerCallback(IDaemonBleServiceCallback callback);
    void fetchDevices();
    void startSession(String userId, String authorizationScheme, String authorizationToken, String appVersion, String clientId,
            String serverMode, String stargazerCookie);
    void updateCurrentSession(String authorizationScheme, String authorizationToken);
    void clearCurrentSession();
    void sync(String address);
    void syncSettings(String address);
    void setActivityDownloadWifiAndMobileDataNetworkPreferences(boolean isEnabled);
    void setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(boolean isEnabled);
    void setupDefaultsWifiOnlyNetworkPreferences();
    void setGolfWatchConnectionEnabled(boolean isEnabled);
    void setDeviceSettings(String address, boolean isPhoneNotificationEnabled, boolean is247HREnabled, boolean isGestureDetectionEnabled,
            int wristSide);
    void takeDeviceOwnership(String address);
    void unPair(String address);
    void fetchBatteryLevel(String address);
    void logDebug(String tag, String log);
    void logProduction(String tag, String log);
    String getLogPath(String logName);
    void setMigrationData(String json, String bluetoothType, String modelName, int deviceType);
    boolean shouldEnableLocationServices();
    void saveAndroidNotificationSetting(boolean shouldShow);
    boolean isAndroidNotificationSettingOn();
    boolean isWifiOnlyNetworkPreferencesEnabled();
    void updateForegroundState(boolean isInForeground);
    void updateFirmware(String version);
}
