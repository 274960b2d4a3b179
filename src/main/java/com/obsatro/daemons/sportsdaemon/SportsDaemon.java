/*
 * Bridges a device daemon to React Native JavaScript. Methods marked @ReactMethod forward requests
 * from JavaScript to one Daemon instance. The DaemonCallback methods turn the daemon's replies
 * into device events, or into calls on stored promises and callbacks. The daemon is opened in the
 * constructor, and most requests are ignored until onOpened sets mIsDaemonOpened. Per-device
 * events use name templates filled with the device id. Connect, pair and ownership requests share
 * one pending success/error callback pair, which the handlers invoke at most once and then clear.
 */
package com.obsatro.daemons.sportsdaemon;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.daemonlibrary.daemon.Daemon;
import com.obsatro.daemonlibrary.daemon.DaemonCallback;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.daemonlibrary.model.DaemonDeviceInformation;
import com.obsatro.daemons.util.killswitch.KillSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The same object is both the JavaScript module and the daemon's callback target, so every field
 * below is shared between requests going out and replies coming back.
 */
@ReactModule(name = SportsDaemon.NAME)
public class SportsDaemon extends ReactContextBaseJavaModule implements DaemonCallback {
    public static final String NAME = "SportsDaemon";
    /**
     * Event carrying the full list of devices found since the last discover or stopDiscovery call.
     */
    private static final String SPORTS_DAEMON_DEVICE_DISCOVERED_EVENT = "SportsDaemonDeviceDiscoveredEvent";
    /**
     * Names ending in [%s] are templates that String.format fills with the device id. For example,
     * SportsDaemonDeviceSyncEvent[%s] with id abc becomes SportsDaemonDeviceSyncEvent[abc], so
     * each listener receives only one device's events.
     */
    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_AVAILABLE_EVENT =
            "SportsDaemonDeviceFirmwareUpdateAvailableEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT = "SportsDaemonDeviceFirmwareUpdateEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_VERSION = "updateVersion";
    private static final String SPORTS_DAEMON_DEVICE_CONNECTION_EVENT = "SportsDaemonDeviceConnectionEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_INITIALIZED_EVENT = "SportsDaemonDeviceInitialised";
    private static final String SPORTS_DAEMON_DEVICE_INFO_EVENT = "SportsDaemonDeviceInfoEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_BATTERY_LEVEL_EVENT = "SportsDaemonDeviceBatteryLevelEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_SYNC_EVENT = "SportsDaemonDeviceSyncEvent[%s]";
    private static final String SPORTS_DAEMON_ACTIVITIES_REFRESH_EVENT = "SportsDaemonActivitiesRefreshEvent";
    private static final String SPORTS_DAEMON_DEVICE_QUICK_GPS_EVENT = "SportsDaemonDeviceQuickGPSEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_SETTINGS_EVENT = "SportsDaemonDeviceSettingsEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_SETTINGS_FAILED_EVENT = "SportsDaemonDeviceSettingsFailedEvent[%s]";
    private static final String SPORTS_DAEMON_KILL_SWITCH_EVENT = "SportsDaemonKillSwitchEvent";
    private static final String SPORTS_DAEMON_CONNECTION_AVAILABLE_EVENT = "SportsDaemonConnectionAvailableChanged";
    private static final String SPORTS_DAEMON_LOCATION_ENABLED_SERVICES_EVENT =
            "SportsDaemonLocationEnabledServicesEvent";

    /**
     * Keys of the event and result maps sent to JavaScript. The status key is reused for sync,
     * connection, quick GPS and firmware states.
     */
    private static final String SYNC_PROGRESS_KEY = "syncProgress";
    private static final String FIRMWARE_UPDATE_PROGRESS_KEY = "updateProgress";
    private static final String SYNC_STATUS_KEY = "status";
    private static final String DEVICES_KEY = "devices";
    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String DEVICE_INFO_KEY = "deviceInfo";
    private static final String DEVICE_INFO_NAME_KEY = "name";
    private static final String DEVICE_INFO_ID_KEY = "id";
    private static final String DEVICE_INFO_TYPE_ID_KEY = "typeId";
    private static final String DEVICE_INFO_SYSTEM_ID_KEY = "systemId";
    private static final String DEVICE_INFO_MODEL_NUMBER_KEY = "modelNumber";
    private static final String DEVICE_INFO_SERIAL_NUMBER_KEY = "serialNumber";
    private static final String DEVICE_INFO_HARDWARE_REVISION_KEY = "hardwareRevision";
    private static final String DEVICE_INFO_SOFTWARE_REVISION_KEY = "softwareRevision";
    private static final String DEVICE_INFO_MANUFACTURER_NAME_KEY = "manufacturerName";
    private static final String DEVICE_INFO_LAST_CONNECTION_KEY = "lastConnection";
    private static final String DEVICE_INFO_LAST_SYNC_KEY = "lastSync";
    private static final String DEVICE_INFO_CAPABILITIES = "capabilities";
    private static final String SPORTS_DAEMON_KILL_SWITCH_NAME_KEY = "name";
    private static final String SPORTS_DAEMON_KILL_SWITCH_REQUIRED_KEY = "required";

    /**
     * Keys of the nested capabilities map built by createDeviceInfoMap.
     */
    private static final String DEVICE_INFO_CAPABILITIES_SETTINGS_SYNC = "settingsSync";
    private static final String DEVICE_INFO_CAPABILITIES_PHONE_NOTIFICATIONS = "phoneNotifications";
    private static final String DEVICE_INFO_CAPABILITIES_HEART_RATE = "heartRate";
    private static final String DEVICE_INFO_CAPABILITIES_GLANCE_GESTURE = "glanceGesture";
    private static final String DEVICE_INFO_CAPABILITIES_WRIST_PLACEMENT = "wristPlacement";
    private static final String DEVICE_INFO_CAPABILITIES_ALWAYS_ON_CONNECTION = "alwaysOnConnection";

    private static final String SPORTS_DAEMON_CONNECTION_AVAILABLE_KEY = "connectionAvailable";
    private static final String SPORTS_DAEMON_LOCATION_AVAILABLE_KEY = "locationAvailable";

    /**
     * Keys read from or written to the maps exchanged during pairing, import and error reporting.
     */
    private static final String PAIRING_MECHANISM_KEY = "pairingMechanism";
    private static final String DEVICE_PIN_KEY = "devicePin";
    private static final String IS_PIN_REQUIRED = "isPinRequired";
    private static final String ERROR_KEY = "errorType";

    /**
     * Settings keys shared by the input map of setDeviceSettings and the onDeviceSettingsChanged
     * event.
     */
    private static final String SETTINGS_PHONE_NOTIFICATION_KEY = "phoneNotification";
    private static final String SETTINGS_HEART_RATE_KEY = "heartRate";
    private static final String SETTINGS_GLANCE_GESTURE_KEY = "glanceGesture";
    private static final String SETTINGS_WRIST_PLACEMENT_KEY = "wristPlacement";
    private static final String SETTINGS_ALWAYS_ON_CONNECTION_KEY = "alwaysOnConnection";

    private static final String OTA_FIRMWARE_UPDATE_SUPPORTED = "otaUpdateSupported";
    private static final String DEVICE_DATA_KEY = "deviceData";
    private static final String DEVICE_BLUETOOTH_TYPE_KEY = "deviceBluetoothType";
    /**
     * Holds the same string as DEVICE_ID_KEY, so importDevice reads the device address from the
     * deviceId entry of the device data.
     */
    private static final String DEVICE_ADDRESS_KEY = "deviceId";
    private static final String REJECT_CODE_IMPORTING_DEVICE_FAILED = "deviceImportError";
    private static final String BATTERY_LEVEL = "batteryLevel";


    private final static String TAG = "SportsDaemon";
    private final static int MAXIMUM_SYNC_PROGRESS = 100;

    /**
     * Static, so one lifecycle callback serves every instance. registerApplicationInstance
     * attaches it to the Application, and each module registers itself with it; its isAppResumed
     * flag feeds the daemon's foreground state.
     */
    private static final SportsDaemonActivityLifecycleCallback
            SPORTS_DAEMON_ACTIVITY_LIFECYCLE_CALLBACK = new SportsDaemonActivityLifecycleCallback();
    /**
     * Action the system broadcasts when location providers are switched on or off; it is the same
     * string as LocationManager.PROVIDERS_CHANGED_ACTION.
     */
    private static final String LOCATION_CHANGED_BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";

    /**
     * Created on the first initiateKillSwitch call and reused on later calls.
     */
    private KillSwitch mKillSwitch;

    /**
     * One-shot listener created by openLocationSettings. The first provider-change broadcast
     * settles the pending location promise, and the receiver then unregisters itself.
     */
    public class LocationEnabledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resolves with whether the GPS provider is on at the moment of the broadcast. The
            // promise is cleared afterwards, so a second broadcast can't resolve it again.
            LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            if(null != mLocationPromise) {
                mLocationPromise.resolve(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                mLocationPromise = null;
            }
            // Unregisters through the current activity's application context, the same context
            // openLocationSettings registered with. If no activity is current, the receiver stays
            // registered and the field keeps its value.
            if(getCurrentActivity() != null && null != mLocationEnabledReceiver) {
                getCurrentActivity().getApplicationContext().unregisterReceiver(mLocationEnabledReceiver);
                mLocationEnabledReceiver = null;
            }
        }
    }

    /**
     * Receiver currently registered for provider changes, or null when none is registered.
     */
    private LocationEnabledReceiver mLocationEnabledReceiver;

    /**
     * Set by onOpened and cleared by onClosed; it gates most requests forwarded to mDaemon.
     */
    private boolean mIsDaemonOpened;
    /**
     * Promise from an initialise call made before the daemon opened; onOpened resolves it. Only
     * the latest such promise is kept.
     */
    private Promise mInitialisationPromise;
    /**
     * Success target of the latest connect, pair or takeDeviceOwnership request; a newer request
     * replaces an older one. onDeviceInformationReceived invokes it and then clears it.
     */
    private Callback mSuccessCallback;
    /**
     * Error target of the same requests. Each error handler invokes it at most once and then sets
     * it to null, so a later daemon event finds nothing to call.
     */
    private Callback mErrorCallback;
    /**
     * Devices found in the current discovery, each stored as a map of id, name and pairing
     * mechanism. hasKey keeps duplicate addresses out.
     */
    private ArrayList<Map<String, String>> mDiscoveredDevices = new ArrayList<>(0);
    private Daemon mDaemon;

    /**
     * Promise from openLocationSettings, settled by LocationEnabledReceiver.
     */
    private Promise mLocationPromise;

    /**
     * The callback is set before open is called, so the onOpened reply finds this module. open is
     * the last step, after the lifecycle registration.
     */
    public SportsDaemon(ReactApplicationContext reactContext) {
        super(reactContext);
        mDaemon = new Daemon(getReactApplicationContext().getApplicationContext());
        mDaemon.setDaemonCallback(this);
        registerSportsDaemonActivityLifecycleCallback();
        mDaemon.open(getReactApplicationContext().getApplicationContext());
    }

    /**
     * Attaches the shared lifecycle callback to the Application so it receives activity lifecycle
     * events. Because the method is static, it can run before any module instance exists.
     */
    public static void registerApplicationInstance(Application application) {
        application.registerActivityLifecycleCallbacks(SPORTS_DAEMON_ACTIVITY_LIFECYCLE_CALLBACK);
    }

    private void registerSportsDaemonActivityLifecycleCallback() {
        SPORTS_DAEMON_ACTIVITY_LIFECYCLE_CALLBACK.registerSportsDaemonInstance(this);
    }

    /**
     * Entry point for app foreground and background changes. It is public so code outside this
     * class can trigger it.
     */
    public void onAppStateChanged() {
        updateDaemonForegroundState();
    }

    /**
     * Passes the shared callback's resumed flag to the daemon. Nothing is sent while the daemon is
     * closed, so onOpened calls this again to deliver the current state.
     */
    private void updateDaemonForegroundState() {
        if (mIsDaemonOpened) {
            mDaemon.updateForegroundState(SPORTS_DAEMON_ACTIVITY_LIFECYCLE_CALLBACK.isAppResumed());
        }
    }

    /**
     * Resolves at once if the daemon is already open; otherwise parks the promise for onOpened. If
     * this is called twice before opening, only the second promise is resolved.
     */
    @ReactMethod
    public void initialise(Promise promise) {
        if (mIsDaemonOpened) {
            promise.resolve(null);
        } else {
            mInitialisationPromise = promise;
        }
    }

    /**
     * The list is cleared even when the daemon isn't open, so the next discovered event starts
     * from an empty list. typeId is only logged; the daemon gets the fixed argument 2.
     */
    @ReactMethod
    public void discover(String typeId) {
        Log.d(TAG, "Discover with typeId " + typeId);
        mDiscoveredDevices.clear();
        if (mIsDaemonOpened) {
            mDaemon.discover(2);
        }
    }

    /**
     * Clears the list before stopping, so a later discover starts with no stale entries.
     */
    @ReactMethod
    public void stopDiscovery() {
        mDiscoveredDevices.clear();
        if (mIsDaemonOpened) {
            mDaemon.stopDiscovery();
        }
    }

    /**
     * Opens the system Bluetooth settings screen from the current activity; no result is reported
     * back to JavaScript.
     */
    @ReactMethod
    public void openBluetoothSettings() {
        Log.d(TAG, "Open bluetooth settings");
        getCurrentActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * A fresh LocationEnabledReceiver is registered before the settings screen launches, so a
     * provider change made there is caught. The promise resolves on the first provider-change
     * broadcast with the GPS provider state, and stays pending until such a broadcast arrives.
     */
    @ReactMethod
    public void openLocationSettings(Promise promise) {
        Log.d(TAG, "Open location settings");
        mLocationPromise = promise;
        IntentFilter intentFilter = new IntentFilter(LOCATION_CHANGED_BROADCAST_ACTION);
        mLocationEnabledReceiver = new LocationEnabledReceiver();
        getCurrentActivity().getApplicationContext().registerReceiver(mLocationEnabledReceiver, intentFilter);
        getCurrentActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The callbacks are stored before the daemon is called. Success arrives through
     * onDeviceInformationReceived, and failures through the error handlers further down.
     */
    @ReactMethod
    public void connect(String deviceId, Callback successCallback, Callback errorCallback) {
        Log.d(TAG, "connect(deviceId: " + deviceId + ")");
        if(!mIsDaemonOpened) return;
        mSuccessCallback = successCallback;
        mErrorCallback = errorCallback;
        mDaemon.connect(deviceId, 2);
    }

    /**
     * Callback handling matches connect. The pin goes straight to the daemon, and failures come
     * back through the shared error callback; for example, onAuthTokenInvalid reports errorType
     * pinIsInvalid.
     */
    @ReactMethod
    public void pair(String deviceId, int pin, Callback successCallback, Callback errorCallback) {
        Log.d(TAG, "pair(deviceId: " + deviceId + ", pin: " + pin + ")");
        if(!mIsDaemonOpened) return;
        mSuccessCallback = successCallback;
        mErrorCallback = errorCallback;
        mDaemon.pair(deviceId, pin);
    }

    /**
     * Invokes the callback right after handing the request to the daemon, without waiting for any
     * daemon reply.
     */
    @ReactMethod
    public void unpair(String deviceId, Callback callback) {
        Log.d(TAG, "unpair(deviceId: " + deviceId);
        if(!mIsDaemonOpened) return;
        mDaemon.unPair(deviceId);
        callback.invoke();
    }


    /**
     * Starts the daemon's user session with the given tokens and endpoint values, then asks it to
     * fetch the account's devices. fetchDevices comes second so it runs against the session just
     * started.
     */
    @ReactMethod
    public void startUserSession(String accessToken,
                                 String refreshToken,
                                 String socialAccessToken,
                                 String hostPostfix,
                                 String clientId,
                                 String clientSecret,
                                 String origin) {
        if(!mIsDaemonOpened) return;
        mDaemon.startSession(accessToken, refreshToken, socialAccessToken, hostPostfix, clientId, clientSecret, origin);
        mDaemon.fetchDevices();
    }

    /**
     * The kill switch and its callback are created only once, while start runs on every call. The
     * callback sends the message under name and uxString under required in a
     * SportsDaemonKillSwitchEvent.
     */
    @ReactMethod
    public void initiateKillSwitch() {
        Log.d(TAG, "initiate KillSwitch");
        if (null == mKillSwitch) {
            mKillSwitch = new KillSwitch();
            mKillSwitch.setCallback(new KillSwitch.KillSwitchCallback() {
                @Override
                public void onShouldPresentKillSwitch(String message, String uxString) {
                    WritableMap event =  Arguments.createMap();
                    event.putString(SPORTS_DAEMON_KILL_SWITCH_NAME_KEY, message);
                    event.putString(SPORTS_DAEMON_KILL_SWITCH_REQUIRED_KEY, uxString);
                    getReactApplicationContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit(SPORTS_DAEMON_KILL_SWITCH_EVENT, event);
                }
            });
        }
        mKillSwitch.start();
    }

    /**
     * Validates migration data from JavaScript in a fixed order: device data, then device info
     * (hardware revision, name, serial), bluetooth type, address, and pin. It rejects with
     * deviceImportError and a message naming the first missing piece. The daemon's state is
     * checked only after every field passes, and a closed daemon also rejects.
     */
    @ReactMethod
    public void importDevice(ReadableMap data, Promise promise) {
        ReadableMap deviceData = data.getMap(DEVICE_DATA_KEY);
        if (null == deviceData) {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Missing device data");
            return;
        }
        DeviceInformationObject deviceInfo = parseDeviceInfo(deviceData.getMap(DEVICE_INFO_KEY));
        if (null == deviceInfo
                || null == deviceInfo.getHardwareRevision()
                || null == deviceInfo.getWatchName()
                || null == deviceInfo.getSerialNumber()) {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Missing device info");
            return;
        }
        String bluetoothType = deviceData.getString(DEVICE_BLUETOOTH_TYPE_KEY);
        if (null == bluetoothType) {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Missing bluetooth type");
            return;
        }
        String address = deviceData.getString(DEVICE_ADDRESS_KEY);
        if (null == address) {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Missing device address");
            return;
        }
        // A missing or null pin becomes 0, and 0 counts as missing, so a pin of 0 can't be
        // imported. For example, {devicePin: 1234} passes, while {devicePin: null} is rejected
        // with Missing device pin.
        int pin = deviceData.hasKey(DEVICE_PIN_KEY) && !deviceData.isNull(DEVICE_PIN_KEY)
                ? deviceData.getInt(DEVICE_PIN_KEY) : 0;
        if (pin == 0) {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Missing device pin");
            return;
        }
        if (mIsDaemonOpened) {
            // The device info is handed over as a JSON string built by DeviceInformationObject,
            // and the promise resolves with null right after the handover.
            mDaemon.setMigrationData(deviceInfo.toJsonString(), bluetoothType, address, pin);
            promise.resolve(null);
        } else {
            promise.reject(REJECT_CODE_IMPORTING_DEVICE_FAILED, "Daemon not opened");
        }
    }


    /**
     * Changes the endpoint values of the running session without starting a new one.
     */
    @ReactMethod
    public void updateCurrentSession(String hostPostfix, String clientId) {
        if(!mIsDaemonOpened) return;
        mDaemon.updateCurrentSession(hostPostfix, clientId);
    }

    @ReactMethod
    public void clearCurrentSession() {
        if(!mIsDaemonOpened) return;
        mDaemon.clearCurrentSession();
    }


    @ReactMethod
    public void disconnect(String deviceId) {
        Log.d(TAG, "disconnect(deviceId: " + deviceId);
        if(!mIsDaemonOpened) return;
        mDaemon.disconnect(deviceId);
    }

    @ReactMethod
    public void sync(String deviceId) {
        Log.d(TAG, "Sync deviceId " + deviceId);
        if(!mIsDaemonOpened) return;
        mDaemon.sync(deviceId);
    }

    @ReactMethod
    public void syncSettings(String deviceId) {
        Log.d(TAG, "Sync settings deviceId " + deviceId);
        if(!mIsDaemonOpened) return;
        mDaemon.syncSettings(deviceId);
    }

    /**
     * Forwards the flag unchanged; setWifiOnlyNetworkPreferencesEnabled calls this with its own
     * flag inverted.
     */
    @ReactMethod
    public void setActivityDownloadWifiAndMobileDataNetworkPreferences(boolean enable) {
        Log.d(TAG, "Update download activity network preferences " + enable);
        if(!mIsDaemonOpened) return;
        mDaemon.updateActivityDownloadNetworkPreferences(enable);
    }

    @ReactMethod
    public void setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(boolean enable) {
        Log.d(TAG, "Update quick gps network preferences " + enable);
        if(!mIsDaemonOpened) return;
        mDaemon.updateQuickGPSDownloadNetworkPreferences(enable);
    }

    /**
     * Inverts the flag: enabling Wi-Fi-only sets both the activity and the quick GPS "Wi-Fi and
     * mobile data" preferences to false. For example, enable=true passes false to each setter.
     * Each setter does nothing while the daemon is closed, yet the promise still resolves.
     */
    @ReactMethod
    public void setWifiOnlyNetworkPreferencesEnabled(boolean enable, Promise promise) {
        Log.d(TAG, "Update download activity and quick gps network preferences " + (!enable));
        setActivityDownloadWifiAndMobileDataNetworkPreferences(!enable);
        setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(!enable);
        try{
            promise.resolve(null);
        }catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setGolfWatchesConnectionEnabled(boolean enable) {
        Log.d(TAG, "Setting golf watch connection enabled to: " + enable);
        if(!mIsDaemonOpened) return;
        mDaemon.setGolfWatchConnectionEnabled(enable);
    }

    /**
     * Reads the current Wi-Fi-only flag from the daemon; an exception thrown by the daemon rejects
     * the promise.
     */
    @ReactMethod
    public void isWifiOnlyNetworkPreferencesEnabled(Promise promise) {
        try{
            if (!mIsDaemonOpened) return;
            promise.resolve(mDaemon.isWifiOnlyNetworkPreferencesEnabled());
        }catch (Exception e){
            promise.reject(e);
        }
    }

    /**
     * Missing keys fall back to false for the three switches and to 2 for wrist placement. For
     * example, a partial map {heartRate: true} sends false, true, false, 2. The alwaysOnConnection
     * key is not read here, though onDeviceSettingsChanged reports it.
     */
    @ReactMethod
    public void setDeviceSettings(String deviceId, ReadableMap settings) {
        Log.d(TAG, "Set device settings");
        if(!mIsDaemonOpened) return;
        boolean phoneNotificationEnabled = settings.hasKey(SETTINGS_PHONE_NOTIFICATION_KEY) ?
                settings.getBoolean(SETTINGS_PHONE_NOTIFICATION_KEY) : false;
        boolean heartRateEnabled = settings.hasKey(SETTINGS_HEART_RATE_KEY) ?
                settings.getBoolean(SETTINGS_HEART_RATE_KEY) : false;
        boolean glanceGestureEnabled = settings.hasKey(SETTINGS_GLANCE_GESTURE_KEY) ?
                settings.getBoolean(SETTINGS_GLANCE_GESTURE_KEY) : false;
        int wristPlacement = settings.hasKey(SETTINGS_WRIST_PLACEMENT_KEY) ?
                settings.getInt(SETTINGS_WRIST_PLACEMENT_KEY) : 2;
        mDaemon.setDeviceSettings(deviceId, phoneNotificationEnabled, heartRateEnabled,
                glanceGestureEnabled, wristPlacement);
    }

    /**
     * Shares the success and error callbacks with connect and pair, so the daemon's reply reaches
     * JavaScript through the same handlers.
     */
    @ReactMethod
    public void takeDeviceOwnership(String deviceId, Callback successCallback, Callback errorCallback) {
        Log.d(TAG, "Take ownership of device " + deviceId);
        if(!mIsDaemonOpened) return;
        mSuccessCallback = successCallback;
        mErrorCallback = errorCallback;
        mDaemon.takeDeviceOwnership(deviceId);
    }

    /**
     * Only forwards the cancel; it doesn't touch the stored callbacks.
     */
    @ReactMethod
    public void cancelTakeDeviceOwnership(String deviceId) {
        Log.d(TAG, "Cancel takeking ownership of device " + deviceId);
        if(!mIsDaemonOpened) return;
        mDaemon.cancelTakeDeviceOwnership(deviceId);
    }

    /**
     * The level arrives later through onBatteryLevelReceived as a per-device event.
     */
    @ReactMethod
    public void fetchBatteryLevel(String deviceId) {
        if(!mIsDaemonOpened) return;
        mDaemon.fetchBatteryLevel(deviceId);
    }

    @ReactMethod
    public void cancelFirmwareUpdate(String deviceId) {
        //NOT implemented
    }
    /**
     * Starts the firmware update. Progress and outcome are emitted on the device's
     * SportsDaemonDeviceFirmwareUpdateEvent by the firmware callbacks below.
     */
    @ReactMethod
    public void updateFirmware(String deviceId) {
        Log.d(TAG, "updateFirmware user action");
        if(!mIsDaemonOpened) return;
        mDaemon.updateFirmware(deviceId);
    }

    /**
     * Resolves with the daemon's answer on whether location services must be turned on.
     */
    @ReactMethod
    public void shouldEnableLocationServices(Promise promise) {
        if(!mIsDaemonOpened) return;
        promise.resolve(mDaemon.shouldEnableLocationServices());
    }

    /**
     * Stores the flag in the daemon and resolves with null after the call returns.
     */
    @ReactMethod
    public void saveAndroidNotificationSetting(boolean isNotificationsOn, Promise promise){
        if(!mIsDaemonOpened) return;
        mDaemon.saveAndroidNotificationSetting(isNotificationsOn);
        promise.resolve(null);
    }

    @ReactMethod
    public void isAndroidNotificationSettingOn(Promise promise) {
        if(!mIsDaemonOpened) return;
        promise.resolve(mDaemon.isAndroidNotificationSettingOn());
    }

    /**
     * Java-side logging hook. The daemon takes the message before the tag, the reverse of this
     * method's parameter order.
     */
    public void logDebug(String tag, String log){
        if(!mIsDaemonOpened) return;
        mDaemon.logDebug(log, tag);
    }

    public void logProduction(String tag, String log){
        if(!mIsDaemonOpened) return;
        mDaemon.logProduction(log, tag);
    }

    /**
     * Returns null while the daemon is closed; otherwise returns the daemon's log path for the
     * given prefix.
     */
    public String getLogPath(String prefix){
        if(!mIsDaemonOpened) return null;
        return mDaemon.getLogPath(prefix);
    }

    /**
     * For example, device abc at level 80 emits SportsDaemonDeviceBatteryLevelEvent[abc] with
     * {batteryLevel: 80}.
     */
    @Override
    public void onBatteryLevelReceived(String deviceId,int batteryLevel){
        WritableMap event =  Arguments.createMap();
        event.putInt(BATTERY_LEVEL, batteryLevel);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_BATTERY_LEVEL_EVENT, deviceId), event);
    }

    /**
     * Adds each new address once, then re-emits the whole list through doDiscover. A repeat report
     * of a known address emits nothing.
     */
    @Override
    public void onDeviceDiscovered(DaemonDevice device) {
        if (!hasKey(device.getDeviceAddress())) {
            Map<String, String> discoveredDevice = new HashMap<>(0);
            discoveredDevice.put(DEVICE_INFO_ID_KEY, device.getDeviceAddress());
            discoveredDevice.put(DEVICE_INFO_NAME_KEY, device.getDeviceName());
            // The device type indexes WatchBluetoothType.values(), so it must be a valid ordinal;
            // any other value throws ArrayIndexOutOfBoundsException. JavaScript receives that
            // constant's code as the pairing mechanism.
            discoveredDevice.put(PAIRING_MECHANISM_KEY,
                    BleDevice.WatchBluetoothType.values()[device.getDeviceType()].getCode());
            mDiscoveredDevices.add(discoveredDevice);
            doDiscover(discoveredDevice);
        }
    }

    /**
     * Linear search of the discovered list, returning true as soon as one entry's id equals the
     * given address.
     */
    private boolean hasKey(String id) {
        for (Map<String, String> device : mDiscoveredDevices) {
            if (device.get(DEVICE_INFO_ID_KEY).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No event or callback reaches JavaScript for this daemon event, nor for onAuthTokenValid
     * below.
     */
    @Override
    public void onAuthTokenReconnect() {

    }

    @Override
    public void onAuthTokenValid() {

    }

    /**
     * Fails the pending request with errorType pinIsInvalid. With no request pending, the event is
     * dropped.
     */
    @Override
    public void onAuthTokenInvalid() {
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.PIN_IS_INVALID.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Sends isPinRequired true instead of an errorType, which sets this map apart from every other
     * error map in this class.
     */
    @Override
    public void onAuthTokenRequest() {
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putBoolean(IS_PIN_REQUIRED, true);
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Reports unsupportedDeviceDetected to the pending request, if there is one.
     */
    @Override
    public void onWatchIsGolf() {
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.UNSUPPORTED_DEVICE_DETECTED.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Tells JavaScript that location is unavailable; this class only ever sends false on this
     * event.
     */
    @Override
    public void onNeedToEnableLocationServices() {
        final WritableMap locationAvailableChange = Arguments.createMap();
        locationAvailableChange.putBoolean(SPORTS_DAEMON_LOCATION_AVAILABLE_KEY, false);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(SPORTS_DAEMON_LOCATION_ENABLED_SERVICES_EVENT, locationAvailableChange);
    }

    /**
     * Takes one of two paths. If a connect, pair or ownership request is waiting, its success
     * callback gets the info map and a connected status is emitted for the device. Otherwise, the
     * info goes out as a SportsDaemonDeviceInitialised event. Only the success callback is
     * cleared; the error callback stays set.
     */
    @Override
    public void onDeviceInformationReceived(DaemonDeviceInformation deviceInformation,
                                            String deviceId, long lastConnection, long lastSync) {
        if (null != mSuccessCallback) {
            mSuccessCallback.invoke(createDeviceInfoMap(deviceInformation, deviceId, lastConnection, lastSync));
            mSuccessCallback = null;
            // CONNECTED's ordinal is 2, which onDeviceConnectionStatusChanged maps back to
            // connected; reordering ConnectionState would change what is emitted here.
            onDeviceConnectionStatusChanged(ConnectionState.CONNECTED.ordinal(), deviceId);
        } else {
            WritableMap event =  Arguments.createMap();
            event.putString(DEVICE_ID_KEY, deviceId);
            event.putMap(DEVICE_INFO_KEY, createDeviceInfoMap(deviceInformation, deviceId, lastConnection, lastSync));
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(SPORTS_DAEMON_DEVICE_INITIALIZED_EVENT, event);
        }
    }

    /**
     * Per-device info event, sent for every update whether or not a request is pending.
     */
    @Override
    public void onDeviceInformationUpdated(DaemonDeviceInformation deviceInformation,
                                           String deviceId, long lastConnection, long lastSync) {
        WritableMap event =  Arguments.createMap();
        event.putString(DEVICE_ID_KEY, deviceId);
        event.putMap(DEVICE_INFO_KEY, createDeviceInfoMap(deviceInformation, deviceId, lastConnection, lastSync));
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_INFO_EVENT, deviceId), event);
    }

    /**
     * Builds the map JavaScript sees for a device: identity and revision strings, the type as a
     * decimal string, both timestamps, and a nested map of capability booleans.
     */
    private WritableMap createDeviceInfoMap(DaemonDeviceInformation deviceInformation,
                                            String deviceId, long lastConnection, long lastSync) {
        WritableMap deviceInfo = Arguments.createMap();
        deviceInfo.putString(DEVICE_INFO_ID_KEY, deviceId);
        deviceInfo.putString(DEVICE_INFO_NAME_KEY, deviceInformation.getDeviceName());
        deviceInfo.putString(DEVICE_INFO_TYPE_ID_KEY, String.valueOf(deviceInformation.getDeviceType()));
        deviceInfo.putString(DEVICE_INFO_SYSTEM_ID_KEY, deviceInformation.getSystemId());
        deviceInfo.putString(DEVICE_INFO_MODEL_NUMBER_KEY, deviceInformation.getModelNumber());
        deviceInfo.putString(DEVICE_INFO_SERIAL_NUMBER_KEY, deviceInformation.getSerialNumber());
        deviceInfo.putString(DEVICE_INFO_HARDWARE_REVISION_KEY, deviceInformation.getHardwareRevision());
        deviceInfo.putString(DEVICE_INFO_SOFTWARE_REVISION_KEY, deviceInformation.getSoftwareRevision());
        deviceInfo.putString(DEVICE_INFO_MANUFACTURER_NAME_KEY, deviceInformation.getManufacturerName());
        // The bridge map offers no long type, so timestamps are sent as doubles; they stay exact
        // up to 2^53.
        deviceInfo.putDouble(DEVICE_INFO_LAST_CONNECTION_KEY, lastConnection);
        deviceInfo.putDouble(DEVICE_INFO_LAST_SYNC_KEY, lastSync);

        WritableMap deviceCapabilities = Arguments.createMap();
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_SETTINGS_SYNC, deviceInformation.isSettingsSyncAvailable());
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_PHONE_NOTIFICATIONS, deviceInformation.isPhoneNotificationSettingAvailable());
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_HEART_RATE, deviceInformation.isAllDayHeartRateSettingAvailable());
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_GLANCE_GESTURE, deviceInformation.isGlanceGestureSettingAvailable());
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_WRIST_PLACEMENT, deviceInformation.isWristPlacementSettingAvailable());
        deviceCapabilities.putBoolean(DEVICE_INFO_CAPABILITIES_ALWAYS_ON_CONNECTION, deviceInformation.isAlwaysOnConnectionAvailable());

        deviceInfo.putMap(DEVICE_INFO_CAPABILITIES, deviceCapabilities);

        return deviceInfo;
    }

    /**
     * Reads back the same string keys that createDeviceInfoMap writes, and returns null only when
     * no info map is given. importDevice then checks the hardware revision, name and serial for
     * null.
     */
    private DeviceInformationObject parseDeviceInfo(ReadableMap readableMap) {
        if (null == readableMap) return null;
        DeviceInformationObject deviceInfo = new DeviceInformationObject();
        deviceInfo.setHardwareRevision(readableMap.getString(DEVICE_INFO_HARDWARE_REVISION_KEY));
        deviceInfo.setManufacturerName(readableMap.getString(DEVICE_INFO_MANUFACTURER_NAME_KEY));
        deviceInfo.setModelNumber(readableMap.getString(DEVICE_INFO_MODEL_NUMBER_KEY));
        deviceInfo.setSerialNumber(readableMap.getString(DEVICE_INFO_SERIAL_NUMBER_KEY));
        deviceInfo.setSoftwareRevision(readableMap.getString(DEVICE_INFO_SOFTWARE_REVISION_KEY));
        deviceInfo.setSystemId(readableMap.getString(DEVICE_INFO_SYSTEM_ID_KEY));
        deviceInfo.setWatchName(readableMap.getString(DEVICE_INFO_NAME_KEY));
        return deviceInfo;
    }

    /**
     * Marks the daemon usable and sends the foreground state that couldn't be delivered while it
     * was closed. It then resolves a parked initialise promise once.
     */
    @Override
    public void onOpened() {
        mIsDaemonOpened = true;
        updateDaemonForegroundState();
        if (null != mInitialisationPromise) {
            mInitialisationPromise.resolve(null);
            mInitialisationPromise = null;
        }
    }

    @Override
    public void onClosed() {
        // From here on, requests are ignored again until the next onOpened.
        mIsDaemonOpened = false;
    }

    /**
     * status is a ConnectionState ordinal: 0 disconnected, 1 connecting, 2 connected, 3
     * disconnecting; other values throw. A disconnecting status with a request pending first fails
     * that request with disconnectOnPairing. Every status is then emitted on the device's
     * connection event; for example, 3 for abc gives SportsDaemonDeviceConnectionEvent[abc] with
     * status disconnecting.
     */
    @Override
    public void onDeviceConnectionStatusChanged(int status, String deviceId) {
        DaemonLogger.logP(TAG, "New status received " + status + " deviceId " + deviceId);
        if(ConnectionState.values()[status] == ConnectionState.DISCONNECTING && mErrorCallback != null) {
            Log.d(TAG, "Device disconnecting");
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.DISCONNECT_ON_PAIRING.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, ConnectionState.values()[status].toString());
        String eventName = String.format(SPORTS_DAEMON_DEVICE_CONNECTION_EVENT, deviceId);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, event);
    }

    /**
     * Activity sync progress is sent as an int with status syncing-activities, while the other
     * progress handlers below send doubles.
     */
    @Override
    public void onProgressUpdated(int progress, String deviceId) {
        DaemonLogger.logP(TAG, "Sync progress " + progress);
        WritableMap event = Arguments.createMap();
        event.putInt(SYNC_PROGRESS_KEY, progress);
        event.putString(SYNC_STATUS_KEY, SyncState.SYNCING_ACTIVITIES.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * The sync handlers from here down share the device's SportsDaemonDeviceSyncEvent channel and
     * differ only in the status string, so JavaScript tells the phases apart by status.
     */
    @Override
    public void onSyncFailed(String deviceId) {
        DaemonLogger.logP(TAG, "Sync failed " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.SYNC_FAILED.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    @Override
    public void onSyncFinished(String deviceId) {
        DaemonLogger.logP(TAG, "Sync finished " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.SYNC_FINISHED.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);

    }

    /**
     * Start event without a progress value; onProgressUpdated supplies numbers later.
     */
    @Override
    public void onSyncStarted(String deviceId) {
        DaemonLogger.logP(TAG, "Sync started" + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.SYNC_STARTED.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    @Override
    public void onPreparationForSyncStarted(String deviceId){
        DaemonLogger.logP(TAG, "Preparation for sync started" + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.PREPARATION_FOR_SYNC_STARTED.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }




    /**
     * The two waiting states are reported as statuses with no progress.
     */
    @Override
    public void onWaitingForInternet(String deviceId) {
        DaemonLogger.logP(TAG, "Waiting for internet " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.WAITING_FOR_INTERNET.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    @Override
    public void onWaitingForWifi(String deviceId) {
        DaemonLogger.logP(TAG, "Waiting for Wifi " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.WAITING_FOR_WIFI.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * Device-independent refresh signal with no payload.
     */
    @Override
    public void onActivitiesUploaded() {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(SPORTS_DAEMON_ACTIVITIES_REFRESH_EVENT, null);
    }

    /**
     * state is a QuickGPSState ordinal: 0 not-updated, 1 updated, 2 updating. It is emitted on the
     * quick GPS event, which is separate from the sync channel that carries quick GPS progress.
     */
    @Override
    public void onQuickGpsFixStatusChanged(int state, String deviceId) {
        WritableMap event = Arguments.createMap();
        QuickGPSState quickGPSState = QuickGPSState.values()[state];
        event.putString(SYNC_STATUS_KEY, quickGPSState.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_QUICK_GPS_EVENT, deviceId), event);
    }

    /**
     * Quick GPS progress uses the sync event with status updating-quickGPS, not the quick GPS
     * event above.
     */
    @Override
    public void onQuickGpsFixProgressUpdated(int progress , String deviceId) {
        Log.d(TAG, "onQuickGpsFixProgressUpdated " + progress);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.UPDATING_QUICKGPS.toString());
        event.putDouble(SYNC_PROGRESS_KEY, progress);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * Same sync channel, with status manifestable-files.
     */
    @Override
    public void onManifestableFilesProgressUpdated(int progress , String deviceId) {
        Log.d(TAG, "onManifestableFilesProgressUpdated " + progress);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.MANIFESTABLE_FILES.toString());
        event.putDouble(SYNC_PROGRESS_KEY, progress);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * Same sync channel, with status golf-manifestable-files.
     */
    @Override
    public void onGolfManifestableFilesProgressUpdated(int progress , String deviceId) {
        Log.d(TAG, "onGolfManifestableFilesProgressUpdated " + progress);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.GOLF_MANIFESTABLE_FILES.toString());
        event.putDouble(SYNC_PROGRESS_KEY, progress);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * Cleanup progress is reported with status tidying-up.
     */
    @Override
    public void onCleanupProgressUpdated(int progress , String deviceId) {
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, SyncState.TIDYING_UP.toString());
        event.putDouble(SYNC_PROGRESS_KEY, progress);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SYNC_EVENT, deviceId), event);
    }

    /**
     * Each handler from here down maps a daemon failure to an errorType string for the pending
     * request. deviceId isn't checked, so a failure for any device settles whichever request is
     * waiting.
     */
    @Override
    public void onDeviceIsLinkedWithAnotherAccount(String deviceId) {
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.DEVICE_IS_LINKED_WITH_ANOTHER_ACCOUNT.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Reports deviceIsNotConnectedWithMySportsAccount.
     */
    @Override
    public void onDeviceIsNotConnectedWithMySportsAccount(String deviceId) {
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.DEVICE_IS_NOT_CONNECTED_WITH_MY_SPORTS_ACCOUNT.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Reports loginBadCredentials.
     */
    @Override
    public void onLoginBadCredentials(String deviceId){
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.LOGIN_BAD_CREDENTIALS.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Reports registrationFailed.
     */
    @Override
    public void onRegistrationFailed(String deviceId){
        if(mErrorCallback != null) {
            WritableMap error = Arguments.createMap();
            error.putString(ERROR_KEY, ErrorState.REGISTRATION_FAILED.toString());
            mErrorCallback.invoke(error);
            mErrorCallback = null;
        }
    }

    /**
     * Builds a new bridge map on every call, so each event gets its own copy of the device's
     * entries.
     */
    private WritableMap createDeviceMap(Map<String, String> deviceInfo) {
        WritableMap deviceMap = Arguments.createMap();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            deviceMap.putString(entry.getKey(), entry.getValue());
        }
        return deviceMap;
    }

    /**
     * Emits the whole accumulated list, not only the new device. For example, after A and then B
     * are found, the second event carries [A, B].
     */
    private void doDiscover(Map<String, String> discoveredDevice) {
        DaemonLogger.logP(TAG, "Discovered " + discoveredDevice);

        WritableArray devices = Arguments.createArray();
        for (Map<String, String> device : mDiscoveredDevices) {
            devices.pushMap(createDeviceMap(device));
        }
        WritableMap event = Arguments.createMap();
        event.putArray(DEVICES_KEY, devices);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(SPORTS_DAEMON_DEVICE_DISCOVERED_EVENT, event);
    }

    /**
     * Echoes the device's current settings on that device's settings event, including
     * alwaysOnConnection, which setDeviceSettings never sends.
     */
    @Override
    public void onDeviceSettingsChanged(String deviceId, boolean isPhoneNotificationEnabled, boolean isHeartRateEnabled,
                                        boolean isGlanceGestureEnabled, int wristLocation,
                                        boolean isAlwaysOnConnectionEnabled) {
        DaemonLogger.logP(TAG, "onDeviceSettingsChanged " + deviceId + " isPhoneNotificationEnabled " + isPhoneNotificationEnabled +
                                ' ' + "isHeartRateEnabled " + isHeartRateEnabled + " isGlanceGestureEnabled " + isGlanceGestureEnabled + " wristPlacement " + wristLocation +
                                ' ' + "alwaysOnConnectionEnabled " + isAlwaysOnConnectionEnabled);
        WritableMap event = Arguments.createMap();
        event.putBoolean(SETTINGS_PHONE_NOTIFICATION_KEY, isPhoneNotificationEnabled);
        event.putBoolean(SETTINGS_HEART_RATE_KEY, isHeartRateEnabled);
        event.putBoolean(SETTINGS_GLANCE_GESTURE_KEY, isGlanceGestureEnabled);
        event.putInt(SETTINGS_WRIST_PLACEMENT_KEY, wristLocation);
        event.putBoolean(SETTINGS_ALWAYS_ON_CONNECTION_KEY, isAlwaysOnConnectionEnabled );
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SETTINGS_EVENT, deviceId), event);
    }

    /**
     * Failure is signalled by the event name alone; the payload is null.
     */
    @Override
    public void onDeviceSettingsFailed(String deviceId){
        DaemonLogger.logP(TAG, "onDeviceSettingsFailed " + deviceId);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_SETTINGS_FAILED_EVENT, deviceId), null);
    }

    /**
     * Bluetooth availability is not tied to a device, so this event name has no device id.
     */
    @Override
    public void onBluetoothStateChanged(boolean isAvailable) {
        WritableMap event = Arguments.createMap();
        event.putBoolean(SPORTS_DAEMON_CONNECTION_AVAILABLE_KEY, isAvailable);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(SPORTS_DAEMON_CONNECTION_AVAILABLE_EVENT, event);
    }

    /**
     * Available and Ready use the same per-device event. Here otaUpdateSupported is false and the
     * version is included; onFirmwareUpdateReady sends true with no version.
     */
    @Override
    public void onFirmwareUpdateAvailable(String deviceId, String version) {
        Log.d(TAG, "onFirmwareUpdateAvailable ");
        WritableMap event = Arguments.createMap();
        event.putString(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_VERSION, version);
        event.putBoolean(OTA_FIRMWARE_UPDATE_SUPPORTED, false);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_AVAILABLE_EVENT, deviceId), event);
    }

    /**
     * Outcome events carry only a status string on the device's firmware update event.
     */
    @Override
    public void onFirmwareUpdateBridgeheadFailed(String deviceId) {
        DaemonLogger.logP(TAG, "Firmware update failed " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, FirwareUpdateState.FAILED.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT, deviceId), event);
    }

    @Override
    public void onFirmwareUpdateBridgeheadSuccessfulReboot(String deviceId) {
        DaemonLogger.logP(TAG, "Firmware update successfull reboot " + deviceId);
        WritableMap event = Arguments.createMap();
        event.putString(SYNC_STATUS_KEY, FirwareUpdateState.SUCCESS.toString());
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT, deviceId), event);
    }

    /**
     * Progress 0 is reported as idle with no progress key; any other value is reported as
     * in-progress with the number. For example, 40 gives {status: firmware-update-in-progress,
     * updateProgress: 40}.
     */
    @Override
    public void onFirmwareUpdateProgress(int progress, String deviceId) {
        Log.d(TAG, "onFirmwareUpdateProgress " + progress);
        WritableMap event = Arguments.createMap();
        if(progress == 0){
            event.putString(SYNC_STATUS_KEY, FirwareUpdateState.IDLE.toString());
        }else{
            event.putString(SYNC_STATUS_KEY, FirwareUpdateState.IN_PROGRESS.toString());
            event.putDouble(FIRMWARE_UPDATE_PROGRESS_KEY, progress);
        }
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT, deviceId), event);
    }

    @Override
    public void onFirmwareUpdateReady(String deviceId) {
        Log.d(TAG, "onFirmwareUpdateReady ");
        WritableMap event = Arguments.createMap();
        event.putBoolean(OTA_FIRMWARE_UPDATE_SUPPORTED, true);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_AVAILABLE_EVENT, deviceId), event);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Values for errorType; toString returns the string sent to JavaScript, not the constant name.
     */
    private enum ErrorState {
        PIN_IS_INVALID("pinIsInvalid"),
        DISCONNECT_ON_PAIRING("disconnectOnPairing"),
        DEVICE_IS_LINKED_WITH_ANOTHER_ACCOUNT("deviceIsLinkedWithAnotherAccount"),
        DEVICE_IS_NOT_CONNECTED_WITH_MY_SPORTS_ACCOUNT("deviceIsNotConnectedWithMySportsAccount"),
        LOGIN_BAD_CREDENTIALS("loginBadCredentials"),
        REGISTRATION_FAILED("registrationFailed"),
        UNSUPPORTED_DEVICE_DETECTED("unsupportedDeviceDetected");

        String mValue;

        ErrorState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Status strings for sync events; toString gives the sent string, so SYNC_FAILED becomes
     * sync-failed.
     */
    private enum SyncState {
        SYNC_STARTED("sync-started"),
        SYNCED("synced"),
        SYNCING("syncing"),
        SYNCING_ACTIVITIES("syncing-activities"),
        UPDATING_QUICKGPS("updating-quickGPS"),
        MANIFESTABLE_FILES("manifestable-files"),
        GOLF_MANIFESTABLE_FILES("golf-manifestable-files"),
        SETTINGS_SYNC("settings-sync"),
        TIDYING_UP("tidying-up"),
        NOT_SYNCED("not-synced"),
        SYNC_FAILED("sync-failed"),
        SYNC_FINISHED("sync-finished"),
        WAITING_FOR_INTERNET("waiting-for-internet"),
        WAITING_FOR_WIFI("waiting-for-wifi"),
        PREPARATION_FOR_SYNC_STARTED("preparation-for-sync-started");

        String mValue;

        SyncState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * onQuickGpsFixStatusChanged indexes this enum by ordinal, so the order of the constants
     * decides what each number from the daemon means.
     */
    private enum QuickGPSState {
        QUICK_GPS_FIX_NOT_UPDATED("not-updated"),
        QUICK_GPS_FIX_UPDATED("updated"),
        QUICK_GPS_FIX_UPDATING("updating");

        String mValue;

        QuickGPSState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Indexed by ordinal in onDeviceConnectionStatusChanged, and its ordinal is read in
     * onDeviceInformationReceived; reordering the constants changes what every status number
     * means.
     */
    private enum ConnectionState {
        DISCONNECTED("disconnected"),
        CONNECTING("connecting"),
        CONNECTED("connected"),
        DISCONNECTING("disconnecting");

        String mValue;

        ConnectionState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Firmware update statuses; onFirmwareUpdateProgress picks IDLE for progress 0.
     */
    private enum FirwareUpdateState {
        SUCCESS("firmware-update-success"),
        FAILED("firmware-update-failed"),
        IN_PROGRESS("firmware-update-in-progress"),
        IDLE("idle");


        String mValue;

        FirwareUpdateState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }
}
