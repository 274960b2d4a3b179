/*
 * Wraps a bound Android service in a client-side facade. The constructor starts DaemonBleService,
 * open binds to it, and when the binding arrives the service interface is stored and one callback
 * stub is registered with it. Each command method forwards to the stored interface only while it
 * is non-null, and otherwise just logs a warning; any RemoteException is logged and swallowed.
 * Events come back through the stub, which builds model objects where needed and hands each event
 * to the DaemonCallback from setDaemonCallback, dropping it with a warning when none is set. Set
 * the callback before open, or onOpened is not delivered.
 */
package com.obsatro.daemonlibrary.daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.daemonlibrary.model.DaemonDeviceInformation;
import com.obsatro.daemonlibrary.service.DaemonBleService;
import com.obsatro.daemonlibrary.service.IDaemonBleService;
import com.obsatro.daemonlibrary.service.IDaemonBleServiceCallback;
import com.obsatro.util.Logger;

/**
 * Keeps no Context of its own, so the caller supplies one to the constructor, open and close.
 * close must get the same Context that open used, because Android registers the binding with that
 * Context.
 */
public class Daemon {

    private static final String TAG = "Daemon";
    /**
     * Receives every relayed event. It is null until setDaemonCallback is called, and while it is
     * null each incoming event is dropped after a warning rather than queued.
     */
    private DaemonCallback mDaemonCallback;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. While it is null, every
     * command does nothing but log a warning, and every query returns its fallback value.
     */
    private IDaemonBleService mIDaemonBleService;

    /**
     * A single stub instance is registered on each connection, so events for all devices arrive
     * through these methods. Each method only checks for a callback and relays; none of them
     * switches threads, so the DaemonCallback runs on the thread that delivered the service call.
     */
    private IDaemonBleServiceCallback mIDaemonBleServiceCallback = new IDaemonBleServiceCallback.Stub() {

        @Override
        public void onDeviceDiscovered(String address, String name, int rssi) {
            if (isDaemonCallbackReady()) {
                // Builds a new DaemonDevice for each discovery report, so receivers never share
                // one instance across reports.
                mDaemonCallback.onDeviceDiscovered(new DaemonDevice(address, name, rssi));
            }
        }

        @Override
        public void onAuthTokenRequest() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onAuthTokenRequest();
            }
        }

        @Override
        public void onAuthTokenValid() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onAuthTokenValid();
            }
        }

        @Override
        public void onAuthTokenInvalid() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onAuthTokenInvalid();
            }
        }

        @Override
        public void onAuthTokenReconnect() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onAuthTokenReconnect();
            }

        }

        @Override
        public void onWatchIsGolf() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onWatchIsGolf();
            }

        }

        @Override
        public void onDeviceInformationReceived(String deviceAddress, String deviceName, String model, String serialNumber, String firmwareVersion,
                                                String hardwareVersion, String manufacturer, String connectedAccountId, boolean isSynced, int deviceType,
                                                long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp, boolean hasLatestActivityReadOut,
                                                boolean autoSyncSafeToStart, boolean autoSyncEnabled, boolean discoverable, boolean golfWatch, boolean autoSync) {
            if (isDaemonCallbackReady()) {
                // Splits the flat 18-value parameter list. connectedAccountId and both sync
                // timestamps go to the callback beside the object, and the remaining fifteen
                // values go into DaemonDeviceInformation, with deviceType moved ahead of isSynced
                // to match that constructor's order.
                mDaemonCallback.onDeviceInformationReceived(
                        new DaemonDeviceInformation(deviceAddress, deviceName, model, serialNumber, firmwareVersion, hardwareVersion, manufacturer, deviceType,
                                                    isSynced, hasLatestActivityReadOut, autoSyncSafeToStart, autoSyncEnabled, discoverable, golfWatch, autoSync),
                        connectedAccountId, firstSyncFinishedUtcTimestamp, latestSyncFinishedUtcTimestamp);
            }
        }

        @Override
        public void onDeviceInformationUpdated(String deviceAddress, String deviceName, String model, String serialNumber, String firmwareVersion,
                                               String hardwareVersion, String manufacturer, String connectedAccountId, boolean isSynced, int deviceType,
                                               long firstSyncFinishedUtcTimestamp, long latestSyncFinishedUtcTimestamp, boolean hasLatestActivityReadOut,
                                               boolean autoSyncSafeToStart, boolean autoSyncEnabled, boolean discoverable, boolean golfWatch, boolean autoSync) {
            if (isDaemonCallbackReady()) {
                // Uses the same split and argument order as onDeviceInformationReceived; only the
                // target callback method differs. A change to either mapping needs the same change
                // in the other.
                mDaemonCallback.onDeviceInformationUpdated(
                        new DaemonDeviceInformation(deviceAddress, deviceName, model, serialNumber, firmwareVersion, hardwareVersion, manufacturer, deviceType,
                                                    isSynced, hasLatestActivityReadOut, autoSyncSafeToStart, autoSyncEnabled, discoverable, golfWatch, autoSync),
                        connectedAccountId, firstSyncFinishedUtcTimestamp, latestSyncFinishedUtcTimestamp);
            }
        }

        @Override
        public void onDeviceConnectionStatusChanged(int connectionStatus, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                // The connection status is passed on as a raw int, with no range check or
                // translation here.
                mDaemonCallback.onDeviceConnectionStatusChanged(connectionStatus, deviceAddress);
            }
        }

        @Override
        public void onProgressUpdated(int progress, String deviceAddress) {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onProgressUpdated(progress, deviceAddress);
            }
        }

        @Override
        public void onActivitiesUploaded() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onActivitiesUploaded();
            }
        }

        @Override
        public void onQuickGpsFixStatusChanged(int status, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onQuickGpsFixStatusChanged(status, deviceAddress);
            }
        }

        @Override
        public void onQuickGpsFixProgressUpdated(int progress, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onQuickGpsFixProgressUpdated(progress, deviceAddress);
            }
        }

        @Override
        public void onManifestableFilesProgressUpdated(int progress, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onManifestableFilesProgressUpdated(progress, deviceAddress);
            }
        }

        @Override
        public void onGolfManifestableFilesProgressUpdated(int progress, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onGolfManifestableFilesProgressUpdated(progress, deviceAddress);
            }
        }

        @Override
        public void onCleanupProgressUpdated(int progress, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onCleanupProgressUpdated(progress, deviceAddress);
            }
        }

        @Override
        public void onDeviceIsLinkedWithAnotherAccount(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onDeviceIsLinkedWithAnotherAccount(deviceAddress);
            }
        }

        @Override
        public void onDeviceIsNotConnectedWithMySportsAccount(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onDeviceIsNotConnectedWithMySportsAccount(deviceAddress);
            }

        }

        @Override
        public void onRegistrationFailed(String email) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onRegistrationFailed(email);
            }
        }

        @Override
        public void onLoginBadCredentials(String email) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onLoginBadCredentials(email);
            }
        }

        @Override
        public void onDeviceSettingsChanged(String deviceAddress, boolean notifyAppActivitySync, boolean vibrateAlarms, boolean notifyFriendActivitySync,
                                            int backlightSetting, boolean autoSyncEnabled)
                throws RemoteException {
            if (isDaemonCallbackReady()) {
                // Arguments pass by position. notifyAppActivitySync, vibrateAlarms and
                // notifyFriendActivitySync reach DaemonCallback as autoSync, vibrationAlarms and
                // followingNotifications, and autoSyncEnabled stays a separate last value.
                mDaemonCallback.onDeviceSettingsChanged(deviceAddress, notifyAppActivitySync, vibrateAlarms, notifyFriendActivitySync, backlightSetting,
                                                        autoSyncEnabled);
            }
        }

        @Override
        public void onSyncFailed(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onSyncFailed(deviceAddress);
            }
        }

        @Override
        public void onDeviceSettingsFailed(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onDeviceSettingsFailed(deviceAddress);
            }
        }

        @Override
        public void onBatteryLevelReceived(String deviceAddress, int level) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onBatteryLevelReceived(deviceAddress, level);
            }
        }

        @Override
        public void onBluetoothStateChanged(boolean powerOn) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onBluetoothStateChanged(powerOn);
            }
        }

        @Override
        public void onSyncStarted(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onSyncStarted(deviceAddress);
            }
        }

        @Override
        public void onSyncFinished(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onSyncFinished(deviceAddress);
            }
        }

        @Override
        public void onFirmwareUpdateAvailable(String deviceAddress, String version) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onFirmwareUpdateAvailable(deviceAddress, version);
            }
        }

        @Override
        public void onNeedToEnableLocationServices() {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onNeedToEnableLocationServices();
            }
        }

        @Override
        public void onWaitingForInternet(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onWaitingForInternet(deviceAddress);
            }
        }

        @Override
        public void onWaitingForWifi(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onWaitingForWifi(deviceAddress);
            }
        }

        @Override
        public void onPreparationForSyncStarted(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onPreparationForSyncStarted(deviceAddress);
            }
        }

        @Override
        public void onFirmwareUpdateBridgeheadFailed(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onFirmwareUpdateBridgeheadFailed(deviceAddress);
            }
        }

        @Override
        public void onFirmwareUpdateBridgeheadSuccessfulReboot(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onFirmwareUpdateBridgeheadSuccessfulReboot(deviceAddress);
            }
        }

        @Override
        public void onFirmwareUpdateProgress(int progress, String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onFirmwareUpdateProgress(progress, deviceAddress);
            }
        }

        @Override
        public void onFirmwareUpdateReady(String deviceAddress) throws RemoteException {
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onFirmwareUpdateReady(deviceAddress);
            }
        }
    };

    /**
     * Final so that open and close pass the same instance, because unbindService identifies the
     * binding by this object.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // asInterface returns a proxy for a remote binder, or the local object when the
            // service runs in this process; the command methods work the same either way.
            mIDaemonBleService = IDaemonBleService.Stub.asInterface(service);
            try {
                // Registration comes before onOpened so the app can issue commands from onOpened
                // and already receive their events. If registration throws, the interface stays
                // set and onOpened still fires, but this connection's stub is not registered.
                mIDaemonBleService.registerCallback(mIDaemonBleServiceCallback);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onOpened();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            try {
                // May throw because the service is already gone. The exception is logged and the
                // reference is cleared regardless.
                mIDaemonBleService.registerCallback(null);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
            mIDaemonBleService = null;
            if (isDaemonCallbackReady()) {
                mDaemonCallback.onClosed();
            }
        }
    };

    /**
     * Starting the service, not just binding to it, keeps it running after close unbinds. The
     * context is used only to build and send the intent, not stored.
     */
    public Daemon(Context context) {
        Intent intent = new Intent(context, DaemonBleService.class);
        context.startService(intent);
    }


    /**
     * Binding is asynchronous: the interface is set only later in onServiceConnected, so commands
     * issued right after open are dropped with a warning. BIND_AUTO_CREATE creates the service if
     * it is not already running.
     */
    public void open(Context context) {
        Intent intent = new Intent(context, DaemonBleService.class);
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void close(Context context) {
        // Leaves mIDaemonBleService as it is and does not call onClosed. unbindService throws
        // IllegalArgumentException if this connection is not currently bound.
        context.unbindService(mServiceConnection);
    }

    public void discover(int scanSecondsToTimeOut) {
        if (isDaemonBleServiceReady()) {
            try {
                // The timeout is forwarded unchanged. Discovered devices come back only as
                // onDeviceDiscovered events, not as a return value.
                mIDaemonBleService.startDiscovery(scanSecondsToTimeOut);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void stopDiscovery() {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.stopDiscovery();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void connect(String deviceAddress, int connectionType) {
        if (isDaemonBleServiceReady()) {
            try {
                // connectionType is passed through as a raw int, without validation.
                mIDaemonBleService.connect(deviceAddress, connectionType);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void disconnect(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.disconnect(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void pair(String accessToken, int deviceType) {
        if (isDaemonBleServiceReady()) {
            try {
                // Pairing here only hands the token and device type to the service's setAuthToken.
                // This class checks no result from that call.
                mIDaemonBleService.setAuthToken(accessToken, deviceType);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void fetchDevices() {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.fetchDevices();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void startSession(String deviceAddress, String providerActivityId, String activityTypeKey, String activityTypePreference, String preferredDistanceUnit,
                             String preferredSpeedUnit, String preferredTemperatureUnit) {
        if (isDaemonBleServiceReady()) {
            try {
                // All seven strings are forwarded in the order received, with no null or format
                // checks.
                mIDaemonBleService.startSession(deviceAddress,providerActivityId, activityTypeKey, activityTypePreference, preferredDistanceUnit, preferredSpeedUnit, preferredTemperatureUnit);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void updateCurrentSession(String activityTypeKey, String activitySessionData) {
        if (isDaemonBleServiceReady()) {
            try {
                // Like clearCurrentSession, this takes no device address, so the service alone
                // decides which session is current.
                mIDaemonBleService.updateCurrentSession(activityTypeKey, activitySessionData);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void clearCurrentSession() {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.clearCurrentSession();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void sync(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.sync(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void syncSettings(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.syncSettings(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void fetchBatteryLevel(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.fetchBatteryLevel(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Sets preferences, defining when activities' contents and metadata should be synchronized
     *
     * @param wifiAndMobileData should activities' contents be synced on mobile data connections too
     */
    public void updateActivityDownloadNetworkPreferences(boolean wifiAndMobileData) {
        // When the service is not bound, the preference is not forwarded and only a warning is
        // logged.
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setActivityDownloadWifiAndMobileDataNetworkPreferences(wifiAndMobileData);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Sets preferences, defining when quickGpsFixes should be synchronized
     *
     * @param wifiAndMobileData should quickGpsFixes be downloaded on mobile data connections too
     */
    public void updateQuickGPSDownloadNetworkPreferences(boolean wifiAndMobileData) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(wifiAndMobileData);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Queries if "wifi only" network preferences are enabled.
     */
    public boolean isWifiOnlyNetworkPreferencesEnabled() {
        // Returns false both when the service is not bound and when the call fails, so a caller
        // cannot tell false from an unavailable service.
        if (isDaemonBleServiceReady()) {
            try {
                return mIDaemonBleService.isWifiOnlyNetworkPreferencesEnabled();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
        return false;
    }

    /**
     * Asks the service to set up its default "wifi only" network preferences.
     */
    public void setupDefaultsWifiOnlyNetworkPreferences() {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setupDefaultsWifiOnlyNetworkPreferences();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void setDeviceSettings(String deviceAddress, boolean autoSync, boolean vibrationAlarms, boolean followingNotifications,
                                  int backlightSetting) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setDeviceSettings(deviceAddress, autoSync, vibrationAlarms, followingNotifications, backlightSetting);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void unPair(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.unPair(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void cancelTakeDeviceOwnership(String deviceAddress) {
        // Cancelling is only a disconnect of that device; no ownership-specific call is made.
        disconnect(deviceAddress);
    }

    public void takeDeviceOwnership(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.takeDeviceOwnership(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void logDebug(String data, String tag) {
        if (isDaemonBleServiceReady()) {
            try {
                // The arguments are swapped on forwarding: callers pass data then tag, and the
                // service receives tag then data.
                mIDaemonBleService.logDebug(tag, data);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void logProduction(String data, String tag) {
        if (isDaemonBleServiceReady()) {
            try {
                // Same swap as in logDebug: tag goes first to the service.
                mIDaemonBleService.logProduction(tag, data);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Returns null when the service is not bound or the call fails. logToFetch is passed through
     * unchanged.
     */
    public String getLogPath(String logToFetch) {
        if (isDaemonBleServiceReady()) {
            try {
                return mIDaemonBleService.getLogPath(logToFetch);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
        return null;
    }

    /**
     * Logs a warning on every call made while unbound, so each command issued before
     * onServiceConnected adds its own log entry.
     */
    private boolean isDaemonBleServiceReady() {
        boolean result = false;

        if (mIDaemonBleService != null) {
            result = true;
        } else {
            Logger.warning(TAG, "Daemon ble service is not ready");
        }

        return result;
    }

    /**
     * Can be called before or after open. Events that arrive while this is null are lost, and
     * passing null stops delivery from then on.
     */
    public void setDaemonCallback(DaemonCallback daemonCallback) {
        this.mDaemonCallback = daemonCallback;
    }

    /**
     * Called by every stub method, so an event with no receiver logs one warning per event.
     */
    private boolean isDaemonCallbackReady() {
        boolean result = false;

        if (mDaemonCallback != null) {
            result = true;
        } else {
            Logger.warning(TAG, "Daemon callback is not ready");
        }

        return result;
    }

    /**
     * Forwards the account id, both tokens and the version in one call. Only a RemoteException is
     * logged, never the values.
     */
    public void setMigrationData(String currentLoggedUserAccountID, String currentLoggedUserAccessToken, String currentLoggedUserRefreshToken, int currentVersion){
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setMigrationData(currentLoggedUserAccountID, currentLoggedUserAccessToken, currentLoggedUserRefreshToken, currentVersion);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public boolean shouldEnableLocationServices() {
        if (isDaemonBleServiceReady()) {
            try {
                return mIDaemonBleService.shouldEnableLocationServices();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
        // Unbound or failing reads as "no need to enable location services".
        return false;
    }

    public void saveAndroidNotificationSetting(boolean notify) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.saveAndroidNotificationSetting(notify);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * The fallback here is true, unlike the other boolean queries, so an unbound or failing
     * service reads as notifications on.
     */
    public boolean isAndroidNotificationSettingOn() {
        if (isDaemonBleServiceReady()) {
            try {
                return mIDaemonBleService.isAndroidNotificationSettingOn();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
        return true;
    }

    public void updateForegroundState(boolean isForeground) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.updateForegroundState(isForeground);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void setGolfWatchConnectionEnabled(boolean enabled) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.setGolfWatchConnectionEnabled(enabled);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Only starts the request; progress and completion arrive through the onFirmwareUpdate events
     * of the callback stub.
     */
    public void updateFirmware(String deviceAddress) {
        if (isDaemonBleServiceReady()) {
            try {
                mIDaemonBleService.updateFirmware(deviceAddress);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }
}
