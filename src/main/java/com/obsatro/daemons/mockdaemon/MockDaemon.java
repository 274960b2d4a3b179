/*
 * Simulates a sports-device daemon for the React Native side. It fakes discovery, PIN pairing,
 * connection, sync, settings and firmware updates for fixed sets of generated devices, and reports
 * each step as a device event. The constructor builds the supported types and generates five
 * devices per type into mDiscoverable. It also loads each user's registered device ids from
 * preferences and starts a repeating tick on the main looper. Once startUserSession sets the
 * current user, connect and pair register devices to that user, and each tick of mockActions moves
 * one registered device one step through connect, sync and disconnect. State lives in plain maps
 * shared by JavaScript calls, Timer threads and main-looper callbacks, and most delayed steps
 * first check that the device is still registered to the current user.
 */
package com.obsatro.daemons.mockdaemon;

import android.os.Handler;
import android.os.Looper;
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
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obsatro.ble.model.RemoteUiData;
import com.obsatro.daemons.util.Preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MockDaemon extends ReactContextBaseJavaModule {

    /**
     * Preferences key under which mKnownDevicesPerUser is stored. It is read once in the
     * constructor and rewritten after every register or unregister.
     */
    private static final String STORED_DEVICES = "com.tomotom.daemons.mock-paired-devices";
    /**
     * Base delay in milliseconds for discovery, connect and pair callbacks and between sync steps.
     * Discovery adds one more second per device, so five devices are reported at 2, 3, 4, 5 and 6
     * seconds.
     */
    private static final int MOCK_DELAY = 2000;
    private static final String TAG = "MockDaemon";

    /**
     * Keys of the maps sent to JavaScript in events and callbacks. ERROR_KEY carries an ErrorState
     * string.
     */
    private static final String ERROR_KEY = "errorType";
    private static final String SETTINGS_PHONE_NOTIFICATION_KEY = "phoneNotification";
    private static final String SETTINGS_HEART_RATE_KEY = "heartRate";
    private static final String OTA_FIRMWARE_UPDATE_SUPPORTED = "otaUpdateSupported";
    private static final String FIRMWARE_UPDATE_PROGRESS_KEY = "updateProgress";
    private static final String SYNC_PROGRESS_KEY = "syncProgress";
    private static final String SYNC_STATUS_KEY = "status";
    private static final String BATTERY_LEVEL = "batteryLevel";
    /**
     * Event name patterns with %s are filled with a device id through String.format, giving each
     * device its own channel, e.g. MockDaemonDeviceBatteryLevelEvent[watch-0].
     */
    private static final String SPORTS_DAEMON_DEVICE_BATTERY_LEVEL_EVENT = "MockDaemonDeviceBatteryLevelEvent[%s]";

    private static final String SPORTS_DAEMON_ACTIVITIES_REFRESH_EVENT = "MockDaemonActivitiesRefreshEvent";
    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_AVAILABLE_EVENT = "SportsDaemonDeviceFirmwareUpdateAvailableEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_SETTINGS_EVENT = "MockDaemonDeviceSettingsEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_SETTINGS_FAILED_EVENT = "MockDaemonDeviceSettingsFailedEvent[%s]";
    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_VERSION = "updateVersion";

    private static final String SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT = "MockDaemonDeviceFirmwareUpdateEvent[%s]";
    /**
     * Values stored under the connection key of mMockConnections. mockActions acts only on
     * DISCONNECTED and CONNECTED, so a device in CONNECTING or DISCONNECTING is left alone until
     * its delayed step finishes.
     */
    public static final int CONNECTED = 2;
    public static final int CONNECTING = 1;
    public static final int DISCONNECTING = 3;
    /**
     * Index of the generated device that is named as a failing sync. sync also fails any device
     * whose id contains this digit when progress reaches 80.
     */
    private static final int SYNC_FAILED_DEVICE = 4;
    public static final int DISCONNECTED = 0;

    /**
     * Number of devices generated per type descriptor, with ids ending in -0 to -4.
     */
    private static final int MAX_DISCOVERABLE = 5;

    /**
     * Type descriptors with the keys id, description and hardwareRevision. Several descriptors
     * share the same id.
     */
    private List<Map<String, String>> mSupportedTypes = new ArrayList<>();
    /**
     * Generated devices grouped by type id. Type 2 collects 20 devices from four descriptors, type
     * 3 collects 15, and types 0 and 1 hold 5 each.
     */
    private Map<String, List<Map<String, String>>> mDiscoverable = new HashMap<>(0);

    /**
     * Timers scheduled by discover, kept so that stopDiscovery can cancel the ones that have not
     * fired yet.
     */
    private List<Timer> mDiscoveryTimers = new ArrayList<>();
    /**
     * Devices already reported in the current discovery round. discover and stopDiscovery both
     * clear it.
     */
    private ArrayList<Map<String, String>> mDiscoveredDevices = new ArrayList<>(0);
    /**
     * Registered device ids per user id. It is loaded from preferences and written back after each
     * change.
     */
    private HashMap<String, ArrayList<String>> mKnownDevicesPerUser;

    /**
     * Simulated link state per device id, with the integer keys connection, synced (0 or 1) and
     * progress (0 to 100). mockActions or mockConnect create an entry lazily, and unpair or
     * connection trouble removes it.
     */
    private HashMap<String, HashMap<String, Integer>> mMockConnections = new HashMap<>(0);
    /**
     * Null when no session is active. While it is null, no device counts as known, so delayed
     * steps stop and nothing gets registered.
     */
    private String mCurrentUserId;
    @SuppressWarnings("FieldCanBeLocal") // Keep these as private internal references.
    private String mCurrentTokenType;
    @SuppressWarnings("FieldCanBeLocal") // Keep these as private internal references.
    private String mCurrentAuthToken;
    /**
     * Interval in milliseconds of the repeating mockActions tick. A value of zero or less turns
     * the tick off.
     */
    private int mActionDelay;
    /**
     * Main-looper handler used only for the repeating tick. Because of this,
     * removeCallbacksAndMessages in setActionDelay touches nothing else.
     */
    private Handler mHandler;
    /**
     * Latest settings per device id. Every generated device starts with both flags false, and
     * updateDeviceSettings replays the entry after a sync finishes.
     */
    private HashMap<String, RemoteUiData> mDevicesSettings = new HashMap<>(0);

    /**
     * Error codes sent to JavaScript. toString returns the wire string instead of the constant
     * name.
     */
    private enum ErrorState {
        PIN_IS_INVALID("pinIsInvalid"),
        DEVICE_IS_LINKED_WITH_ANOTHER_ACCOUNT("deviceIsLinkedWithAnotherAccount"),
        DEVICE_IS_NOT_CONNECTED_WITH_MY_SPORTS_ACCOUNT("deviceIsNotConnectedWithMySportsAccount"),
        LOGIN_BAD_CREDENTIALS("loginBadCredentials"),
        REGISTRATION_FAILED("registrationFailed");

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
     * Firmware update states whose toString gives the status string put into firmware update
     * events.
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

    /**
     * Order matters here. The types must exist before populateDiscoverable, and mHandler must be
     * created before setActionDelay, which uses it. The tick starts at 30 seconds.
     */
    public MockDaemon(ReactApplicationContext reactContext) {
        super(reactContext);
        mSupportedTypes.add(createType("0", "Watch", "1000"));
        mSupportedTypes.add(createType("1", "Istanbul", "1000"));
        mSupportedTypes.add(createType("2", "Band", "3001"));
        mSupportedTypes.add(createType("2", "Burpee", "3002"));
        mSupportedTypes.add(createType("2", "JJ_BIA", "3003"));
        mSupportedTypes.add(createType("2", "JJ_No_BIA", "3004"));
        mSupportedTypes.add(createType("3", "GolfWatch", "1100"));
        mSupportedTypes.add(createType("3", "KAlbarri", "2011"));
        mSupportedTypes.add(createType("3", "Twist", "2023"));

        mKnownDevicesPerUser = Preferences.getMap(getReactApplicationContext().getApplicationContext(), STORED_DEVICES);

        populateDiscoverable();
        mHandler = new Handler(Looper.getMainLooper());
        setActionDelay(30000);
    }

    /**
     * Name under which JavaScript reaches this module through the React Native module registry.
     */
    @Override
    public String getName() {
        return "SportsMockDaemon";
    }


    /**
     * Returns the live list stored for the current user, so callers see later registrations. A new
     * empty list is returned when the user has no entry.
     */
    private ArrayList<String> getDevicesRegisteredToCurrentUser() {
        if (mKnownDevicesPerUser.get(mCurrentUserId) != null) {
            return mKnownDevicesPerUser.get(mCurrentUserId);
        } else {
            return new ArrayList<>(0);
        }
    }

    @ReactMethod
    public void setActionDelay(int delay) {
        // Pending ticks are cleared first, so repeated calls never stack two loops. The runnable
        // reposts itself with the field's current value: a delay of 5000 runs mockActions at 5 s,
        // 10 s, 15 s and onward until the next call.
        mHandler.removeCallbacksAndMessages(null);
        mActionDelay = delay;
        if (mActionDelay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mockActions();
                    mHandler.postDelayed(this, mActionDelay);
                }
            }, mActionDelay);
        }
    }

    @ReactMethod
    public void discover(String typeId) {
        // Starts a fresh round, in which earlier reported devices may be reported again. Timers
        // from an earlier round keep running unless stopDiscovery was called.
        mDiscoveredDevices.clear();
        int index = 0;
        // The type ids used as keys are 0 to 3, and every device of the given type is scheduled.
        final List<Map<String, String>> devices = mDiscoverable.get(typeId);
        for (final Map<String, String> device : devices) {
            // Each device gets its own Timer, so each report runs on its own timer thread. index
            // spaces the reports one second apart, starting at MOCK_DELAY.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    doDiscover(device);
                }
            }, MOCK_DELAY + index * 1000);
            mDiscoveryTimers.add(timer);
            index++;
        }
    }


    @ReactMethod
    public void stopDiscovery() {
        // Cancelling a Timer drops its pending task. Tasks that already ran have already emitted
        // their events.
        mDiscoveredDevices.clear();
        for (Timer timer : mDiscoveryTimers) {
            timer.cancel();
        }
        mDiscoveryTimers.clear();
    }

    @ReactMethod
    public void connect(final String deviceId, final Callback successCallback, final Callback errorCallback) {
        Log.d(TAG, "connect(deviceId: " + deviceId + ")");

        // Registration is checked now, at call time, but the outcome is delivered only after
        // MOCK_DELAY.
        boolean isDeviceKnownToUser = isDeviceKnownToCurrentUser(deviceId);
        final Map<String, String> device = getDeviceById(deviceId);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A registered device, or any device of type 1, connects without a PIN. Otherwise
                // the error callback reports isPinRequired, and pair is the path that takes the
                // PIN.
                if (isDeviceKnownToUser || device.get("typeId").equals("1")) {
                    // registerDeviceToCurrentUser skips ids that are already registered, so
                    // reconnecting a known device does not duplicate its id.
                    registerDeviceToCurrentUser(deviceId);
                    mockConnect(deviceId);

                    successCallback.invoke(createDeviceMap(device));

                } else {
                    WritableMap params = Arguments.createMap();
                    params.putBoolean("isPinRequired", true);
                    errorCallback.invoke(params);
                }
            }
        }, MOCK_DELAY);
    }

    @ReactMethod
    public void disconnect(String deviceId) {
        // Only logs. The simulated link is torn down by mockActions through mockDisconnect
        // instead.
        Log.d(TAG, "disconnect(deviceId: " + deviceId);
    }

    @ReactMethod
    public void pair(final String deviceId, final int pin, final Callback successCallback, final Callback errorCallback) {
        Log.d(TAG, "pair(deviceId: " + deviceId + ", pin: " + pin + ")");
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Any nonzero PIN is accepted, and 0 produces PIN_IS_INVALID.
                if (pin != 0) {
                    Map<String, String> device = getDeviceById(deviceId);
                    registerDeviceToCurrentUser(deviceId);
                    // When the action tick is disabled, the device is registered but not connected
                    // automatically.
                    if (mActionDelay > 0) {
                        mockConnect(deviceId);
                    }


                    successCallback.invoke(createDeviceMap(device));
                } else {
                    WritableMap params = Arguments.createMap();
                    params.putString(ERROR_KEY, ErrorState.PIN_IS_INVALID.toString());
                    errorCallback.invoke(params);
                }
            }
        }, MOCK_DELAY);
    }


    @ReactMethod
    public void unpair(final String deviceId, final Callback successCallback) {
        Log.d(TAG, "unpair " + deviceId);
        // Unregistering happens first, which makes pending connect, disconnect and sync steps for
        // this device return early, since each of them checks isDeviceKnownToCurrentUser.
        unregisterDeviceFromCurrentUser(deviceId);

        if (mMockConnections.get(deviceId) != null) {
            mMockConnections.remove(deviceId);
        }
        successCallback.invoke();
    }

    @ReactMethod
    public void startUserSession(String userId, String tokenType, String authToken,
                                 String clientLanguage, String clientCountry,
                                 String apiClientId, String clientVersion) {
        // A second call while a session is active is ignored, so clearCurrentSession must run
        // before a new user takes effect.
        if (mCurrentUserId != null) {
            return;
        }
        mCurrentUserId = userId;
        mCurrentTokenType = tokenType;
        mCurrentAuthToken = authToken;
        ArrayList<String> devicesForUser = mKnownDevicesPerUser.get(userId);
        // A new user gets an empty list so later registrations have a place to go. A returning
        // user gets one MockDaemonDeviceInitialised event per registered device.
        if (devicesForUser == null) {
            mKnownDevicesPerUser.put(userId, new ArrayList<String>(0));
        } else {
            for (String deviceId : devicesForUser) {
                WritableMap params = Arguments.createMap();
                params.putString("deviceId", deviceId);
                params.putMap("deviceInfo", createDeviceMap(getDeviceById(deviceId)));
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("MockDaemonDeviceInitialised", params);
            }
        }
    }


    @ReactMethod
    public void initiateKillSwitch() {
        Log.d(TAG, "initiate KillSwitch");
    }

    @ReactMethod
    public void updateCurrentSession(String tokenType, String authToken) {
        mCurrentTokenType = tokenType;
        mCurrentAuthToken = authToken;
    }

    @ReactMethod
    public void clearCurrentSession() {
        // After this call every device check fails, so pending delayed steps stop and registration
        // is skipped until the next startUserSession.
        mCurrentUserId = null;
        mCurrentAuthToken = null;
    }

    @ReactMethod
    public void sync(final String deviceId) {
        Log.d(TAG, "Sync " + deviceId);
        // new Handler() binds to the calling thread's looper; when sync is called from the tick,
        // that is the main looper.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each step re-checks registration and the connection entry, so unpairing or
                // clearing the session ends the loop.
                if (!isDeviceKnownToCurrentUser(deviceId)) return;
                if (mMockConnections.get(deviceId) == null) return;
                // Progress rises by 10 per step. The first step runs after 2000 ms and each later
                // one after MOCK_DELAY, so a sync that starts from 0 takes ten steps.
                int oldValue = mMockConnections.get(deviceId).get("progress");
                oldValue += 10;
                mMockConnections.get(deviceId).put("progress", oldValue);
                // finished is true only at exactly 100. For an id containing 4, such as watch-4,
                // the step at 80 reports sync-failed instead and also emits the settings-failed
                // event.
                boolean finished = (oldValue == 100);

                //Simulate sync fail
                boolean gotError = (deviceId.contains(String.valueOf(SYNC_FAILED_DEVICE)) && oldValue == 80);

                WritableMap params = Arguments.createMap();
                params.putInt(SYNC_PROGRESS_KEY, oldValue);

                WritableMap quickGpsStateParams = Arguments.createMap();
                // Status by progress: 10 to 60 give syncing-activities, 70 gives
                // updating-quickGPS, 80 gives manifestable-files and 90 gives settings-sync. At
                // 100, tidying-up is computed but the event reports synced.
                String status = "syncing-activities";
                if (oldValue > 60 && oldValue <= 75) {
                    status = "updating-quickGPS";
                } else if (oldValue > 75 && oldValue <= 85) {
                    status = "manifestable-files";
                } else if (oldValue > 85 && oldValue <= 95) {
                    status = "settings-sync";
                } else if (oldValue > 95 && oldValue <= 100) {
                    status = "tidying-up";
                }

                if (!gotError) {
                    params.putString(SYNC_STATUS_KEY, finished ? "synced" : status);
                } else {
                    params.putString(SYNC_STATUS_KEY, "sync-failed");
                    deviceSettingsFailed(deviceId);
                }

                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format("MockDaemonDeviceSyncEvent[%s]", deviceId), params);
                // A quick GPS event is sent only at 70 (updating) and at 100 (updated).
                if (oldValue == 100) {
                    quickGpsStateParams.putString("status", "updated");
                    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format("MockDaemonDeviceQuickGPSEvent[%s]", deviceId), quickGpsStateParams);
                } else if (oldValue > 60 && oldValue <= 75) {
                    quickGpsStateParams.putString("status", "updating");
                    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format("MockDaemonDeviceQuickGPSEvent[%s]", deviceId), quickGpsStateParams);
                }
                // Steps repeat until 100. At that point synced is set to 1, so the next tick
                // disconnects the device, and the stored settings are pushed to JavaScript.
                if (!gotError) {
                    if (!finished) handler.postDelayed(this, MOCK_DELAY);
                    else {
                        if (mMockConnections.get(deviceId) != null) {
                            mMockConnections.get(deviceId).put("synced", 1);
                            updateDeviceSettings(deviceId);
                        }
                    }
                } else {
                    // A failure resets the entry while the connection stays CONNECTED, so the next
                    // tick that picks this device starts a new sync from 0.
                    if (mMockConnections.get(deviceId) != null) {
                        mMockConnections.get(deviceId).put("synced", 0);
                        mMockConnections.get(deviceId).put("progress", 0);
                    }
                }
            }
        }, 2000);
    }

    @ReactMethod
    public void syncSettings(String deviceId) {
        // Only logs, without changing any stored settings.
        Log.d(TAG, "Sync settings deviceId " + deviceId);
    }

    /**
     * This setter and the two network preference setters after it only log and store nothing.
     */
    @ReactMethod
    public void setActivityDownloadWifiAndMobileDataNetworkPreferences(boolean value) {
        Log.d(TAG, "Update download activity network preferences " + value);
    }

    @ReactMethod
    public void setGolfWatchesConnectionEnabled(boolean value) {
        Log.d(TAG, "Not supported on Android");
    }

    @ReactMethod
    public void setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(boolean value) {
        Log.d(TAG, "Update quick gps network preferences " + value);
    }

    @ReactMethod
    public void setWifiOnlyNetworkPreferencesEnabled(boolean enabled, final Promise promise) {
        // Resolves true whatever is passed, and keeps no value.
        try {
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void isWifiOnlyNetworkPreferencesEnabled(final Promise promise) {
        try {
            // Resolves null.
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setDeviceSettings(String deviceId, ReadableMap settings) {
        // Settings for devices not registered to the current user are ignored, and a missing key
        // reads as false.
        if (!isDeviceKnownToCurrentUser(deviceId)) return;
        Log.d(TAG, "Set device settings");

        boolean phoneNotificationSettings = settings.hasKey(SETTINGS_PHONE_NOTIFICATION_KEY) ? settings.getBoolean(SETTINGS_PHONE_NOTIFICATION_KEY) : false;
        boolean heartRateSettings = settings.hasKey(SETTINGS_HEART_RATE_KEY) ? settings.getBoolean(SETTINGS_HEART_RATE_KEY) : false;

        RemoteUiData remoteUiData = new RemoteUiData();
        remoteUiData.phoneNotifications = phoneNotificationSettings;
        remoteUiData.allDayHeartRate = heartRateSettings;
        // Replaces any earlier entry, so the next finished sync replays these values. The event
        // below echoes the values just stored.
        mDevicesSettings.put(deviceId, remoteUiData);
        WritableMap params = Arguments.createMap();
        params.putBoolean(SETTINGS_PHONE_NOTIFICATION_KEY, phoneNotificationSettings);
        params.putBoolean(SETTINGS_HEART_RATE_KEY, heartRateSettings);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_SETTINGS_EVENT, deviceId), params);
    }

    private void updateDeviceSettings(String deviceId) {
        // Every generated device id has an entry from populateDiscoverable, so the flags come from
        // either the seeded record or one set by setDeviceSettings.
        RemoteUiData settings = mDevicesSettings.get(deviceId);
        WritableMap params = Arguments.createMap();
        params.putBoolean(SETTINGS_PHONE_NOTIFICATION_KEY, settings.phoneNotifications);
        params.putBoolean(SETTINGS_HEART_RATE_KEY, settings.allDayHeartRate);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_SETTINGS_EVENT, deviceId), params);
    }

    private void deviceSettingsFailed(String deviceId) {
        // The failure event carries no payload; the device id appears only in the event name.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_SETTINGS_FAILED_EVENT, deviceId), null);
    }

    @ReactMethod
    public void fetchBatteryLevel(String deviceId) {
        WritableMap params = Arguments.createMap();
        // The reported level is always 100.
        params.putInt(BATTERY_LEVEL, 100);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_BATTERY_LEVEL_EVENT, deviceId), params);
    }

    private void mockActions() {
        // Chooses one registered device at random and moves it one step. With no session or no
        // registered devices, nothing happens.
        ArrayList<String> registered = getDevicesRegisteredToCurrentUser();
        int max = registered.size();
        int min = 0;

        if (registered.size() == 0) return;

        int range = max - min;
        double rand = Math.random();
        // Math.random lies in [0, 1), so index falls between 0 and size minus 1. With 3 devices
        // and rand 0.7, 0.7 times 3 is 2.1, which gives index 2.
        int index = (int) (rand * range) + min;
        final String deviceId = registered.get(index);


        // A device seen for the first time starts disconnected, unsynced and at progress 0.
        if (mMockConnections.get(deviceId) == null) {
            HashMap<String, Integer> connection = new HashMap<>(0);
            connection.put("connection", DISCONNECTED);
            connection.put("synced", 0);
            connection.put("progress", 0);
            mMockConnections.put(deviceId, connection);
        }
        int connectionStatus = mMockConnections.get(deviceId).get("connection");
        boolean synced = mMockConnections.get(deviceId).get("synced") != 0;

        // One step per tick. A disconnected device connects, and a connected device syncs until
        // synced, then resets and disconnects. CONNECTING and DISCONNECTING fall through with no
        // action.
        switch (connectionStatus) {
            case DISCONNECTED:
                mockConnect(deviceId);
                break;
            case CONNECTED:
                if (synced) {
                    mMockConnections.get(deviceId).put("synced", 0);
                    mMockConnections.get(deviceId).put("progress", 0);
                    mockDisconnect(deviceId);
                } else sync(deviceId);
                break;
        }
    }


    private void mockConnect(final String deviceId) {
        // Makes sure an entry exists, so the chained steps below have a map to write their state
        // into.
        if (mMockConnections.get(deviceId) == null) {
            HashMap<String, Integer> connection = new HashMap<>(0);
            connection.put("connection", DISCONNECTED);
            connection.put("synced", 0);
            connection.put("progress", 0);
            mMockConnections.put(deviceId, connection);
        }
        // Steps are chained on the main looper two seconds apart: connecting at 2 s, connected at
        // 4 s, then the device info event and the firmware-available step at 6 s.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each chained step first re-checks registration, so unpairing or clearing the
                // session partway through stops the sequence.
                if (!isDeviceKnownToCurrentUser(deviceId)) return;
                if (mMockConnections.get(deviceId) != null) mMockConnections.get(deviceId).put("connection", CONNECTING);
                WritableMap connectingParams = Arguments.createMap();
                connectingParams.putString("status", "connecting");
                String event = String.format("MockDaemonDeviceConnectionEvent[%s]", deviceId);
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, connectingParams);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDeviceKnownToCurrentUser(deviceId)) return;
                        if (mMockConnections.get(deviceId) != null) mMockConnections.get(deviceId).put("connection", CONNECTED);
                        WritableMap connectedParams = Arguments.createMap();
                        connectedParams.putString("status", "connected");
                        String event = String.format("MockDaemonDeviceConnectionEvent[%s]", deviceId);
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, connectedParams);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDeviceKnownToCurrentUser(deviceId)) return;
                                WritableMap deviceInfo = Arguments.createMap();
                                deviceInfo.putMap("deviceInfo", createDeviceMap(getDeviceById(deviceId)));
                                String event = String.format("MockDaemonDeviceInfoEvent[%s]", deviceId);
                                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, deviceInfo);
                            }
                        }, 2000);
                        // Both final steps are posted together from the connected step. watch-2
                        // and watch-3 emit a trouble status and lose both their registration and
                        // their connection entry, and the firmware-available event is still sent
                        // afterwards.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDeviceKnownToCurrentUser(deviceId)) return;
                                //Simulate troubles by deleting devices with id 3 and 2
                                if (deviceId.equals("watch-3") || deviceId.equals("watch-2")) {
                                    troubleConnectingForDeviceId(deviceId);
                                }

                                String event = String.format("MockDaemonDeviceFirmwareUpdateAvailableEvent[%s]", deviceId);
                                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, null);
                            }
                        }, 2000);
                    }
                }, 2000);
            }
        }, 2000);
    }

    private void troubleConnectingForDeviceId(String deviceId) {
        // The trouble status from getParamsForDeviceId goes out on the normal connection channel.
        // Unregistering and dropping the connection then makes later steps for this id stop.
        String event = String.format("MockDaemonDeviceConnectionEvent[%s]", deviceId);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, getParamsForDeviceId(deviceId));
        unregisterDeviceFromCurrentUser(deviceId);

        if (mMockConnections.get(deviceId) != null) {
            mMockConnections.remove(deviceId);
        }
    }

    private WritableMap getParamsForDeviceId(String deviceId) {
        WritableMap params = Arguments.createMap();

        // watch-3 is told to pair again and watch-2 to pair from scratch. Any other id gets an
        // empty map.
        if (deviceId.equals("watch-3")) {
            params.putString("status", "trouble-reconnecting-pair-again");
        } else if (deviceId.equals("watch-2")) {
            params.putString("status", "trouble-reconnecting-pair-from-scratch");
        }

        return params;
    }

    private void mockDisconnect(final String deviceId) {
        // Mirrors mockConnect: disconnecting at 2 s and disconnected at 4 s, with each step
        // skipped once the device is no longer registered.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDeviceKnownToCurrentUser(deviceId)) return;
                if (mMockConnections.get(deviceId) != null) mMockConnections.get(deviceId).put("connection", DISCONNECTING);
                WritableMap disconnectingParams = Arguments.createMap();
                disconnectingParams.putString("status", "disconnecting");
                String event = String.format("MockDaemonDeviceConnectionEvent[%s]", deviceId);
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, disconnectingParams);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDeviceKnownToCurrentUser(deviceId)) return;
                        if (mMockConnections.get(deviceId) != null) mMockConnections.get(deviceId).put("connection", DISCONNECTED);
                        WritableMap disconnectedParams = Arguments.createMap();
                        disconnectedParams.putString("status", "disconnected");
                        String event = String.format("MockDaemonDeviceConnectionEvent[%s]", deviceId);
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, disconnectedParams);
                    }
                }, 2000);
            }
        }, 2000);
    }

    private WritableMap createDeviceMap(Map<String, String> device) {
        // Copies every field as a string, so JavaScript receives all device attributes, including
        // typeId and hardwareRevision.
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, String> stringStringEntry : device.entrySet()) {
            map.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return map;
    }

    private void populateDiscoverable() {
        for (Map<String, String> type : mSupportedTypes) {
            // Several descriptors share one id, so the list for that id is reused and extended
            // instead of replaced.
            ArrayList<Map<String, String>> devices = (ArrayList<Map<String, String>>) mDiscoverable.get(type.get("id"));
            if (devices == null) {
                devices = new ArrayList<>();
            }

            for (int i = 0; i < MAX_DISCOVERABLE; i++) {
                // An id is the lowercased description plus the index: Twist with i = 2 gives
                // twist-2, named My Twist #2, while index 4 is named My Sync failed Twist #4.
                String deviceId = type.get("description").toLowerCase() + "-" + i;
                devices.add(createDevice(deviceId, i != SYNC_FAILED_DEVICE ? "My " + type.get("description") + " #" + i : "My Sync failed " + type.get("description") + " #" + i, type.get("id"), type.get("hardwareRevision")));
                RemoteUiData remoteUiData = new RemoteUiData();
                remoteUiData.phoneNotifications = false;
                remoteUiData.allDayHeartRate = false;
                mDevicesSettings.put(deviceId, remoteUiData);
            }

            mDiscoverable.put(type.get("id"), devices);
        }
    }

    private Map<String, String> getDeviceById(String deviceId) {
        // Searches every type list in turn and returns the first device with a matching id, or
        // null when none matches.
        Map<String, String> found = null;
        for (Map.Entry<String, List<Map<String, String>>> stringListEntry : mDiscoverable.entrySet()) {

            String key = stringListEntry.getKey();
            List<Map<String, String>> v = stringListEntry.getValue();
            for (Map<String, String> device : v) {
                if (device.get("id").equals(deviceId)) {
                    found = device;
                    break;
                }
            }
            if (found != null) break;
        }
        return found;
    }

    private void doDiscover(final Map<String, String> device) {
        Log.d(TAG, "Discovered " + device);
        String deviceId = device.get("id");
        // A device is not reported again if it was already reported this round or is already
        // registered to the current user.
        if (!isDeviceAlreadyDiscovered(deviceId) && !isDeviceKnownToCurrentUser(deviceId)) {
            mDiscoveredDevices.add(device);
            // The event carries the whole list found so far, not just the new device, and each
            // entry has the fixed pairingMechanism v2.
            final WritableArray deviceData = Arguments.createArray();
            for (Map<String, String> discoveredDevice : mDiscoveredDevices) {
                WritableMap map = Arguments.createMap();
                map.putString("id", discoveredDevice.get("id"));
                map.putString("name", discoveredDevice.get("name"));
                map.putString("pairingMechanism", "v2");
                deviceData.pushMap(map);
            }
            final WritableMap params = Arguments.createMap();
            params.putArray("devices", deviceData);
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("MockDaemonDeviceDiscoveredEvent", params);
        }
    }

    private boolean isDeviceAlreadyDiscovered(String deviceId) {
        for (Map<String, String> discoveredDevice : mDiscoveredDevices) {
            if (discoveredDevice.get("id").equals(deviceId)) {
                return true;
            }
        }
        return false;
    }


    private Map<String, String> createType(String id, final String description, final String hardwareRevision) {
        // Double-brace initialisation builds an anonymous HashMap subclass that holds the three
        // descriptor fields.
        return new HashMap<String, String>() {{
            put("id", id);
            put("description", description);
            put("hardwareRevision", hardwareRevision);
        }};
    }

    private void registerDeviceToCurrentUser(final String deviceId) {
        // Does nothing without a session or when the id is already registered, so a user's list
        // holds each id once. Each change is written to preferences right away.
        if (mCurrentUserId != null && !isDeviceKnownToCurrentUser(deviceId)) {
            if (mKnownDevicesPerUser.get(mCurrentUserId) == null) {
                mKnownDevicesPerUser.put(mCurrentUserId, new ArrayList<String>(0));
            }
            mKnownDevicesPerUser.get(mCurrentUserId).add(deviceId);
            Preferences.putMap(getReactApplicationContext().getApplicationContext(), STORED_DEVICES, mKnownDevicesPerUser);
        }

    }

    private void unregisterDeviceFromCurrentUser(final String deviceId) {
        if (mCurrentUserId != null && isDeviceKnownToCurrentUser(deviceId)) {
            // remove(Object) removes one occurrence of the id string from the user's list.
            mKnownDevicesPerUser.get(mCurrentUserId).remove(deviceId);
            Preferences.putMap(getReactApplicationContext().getApplicationContext(), STORED_DEVICES, mKnownDevicesPerUser);
        }
    }

    private boolean isDeviceKnownToCurrentUser(String deviceId) {
        // With no session, no device is known. This is the check that stops the delayed steps
        // after clearCurrentSession.
        if (mCurrentUserId == null) {
            return false;
        }

        ArrayList<String> deviceIds = mKnownDevicesPerUser.get(mCurrentUserId);
        if (deviceIds == null) {
            return false;
        }

        for (String id : deviceIds) {
            if (id.equals(deviceId)) {

                return true;
            }
        }

        return false;
    }

    private Map<String, String> createDevice(String id, final String name, final String typeId, final String hardwareRevision) {
        return new HashMap<String, String>() {{
            put("id", id);
            put("name", name);
            put("typeId", typeId);
            // These descriptive fields have the same fixed values for every generated device; only
            // the id, name, typeId and hardwareRevision vary.
            put("systemId", "000000");
            put("serialNumber", "SN-000000");
            put("modelNumber", "1.0");
            put("hardwareRevision", hardwareRevision);
            put("softwareRevision", "3.0");
            put("manufacturerName", "MockTT");
        }};
    }

    /**
     * Runs on a background thread for about 20 seconds (100 steps of 200 ms), emitting progress 1 to
     * 100, then success. Progress never reaches 0 here, so this loop never sends IDLE.
     */
    @ReactMethod
    public void updateFirmware(final String deviceId) {
        Log.d(TAG, "aaaa updateFirmware");
        // Runs on a plain new thread rather than the main looper, so every progress event is
        // emitted from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= 100; i++) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    onFirmwareUpdateProgress(i, deviceId);
                }

                // The success event is sent only after the loop has emitted all hundred progress
                // steps.
                onFirmwareUpdateBridgeheadSuccessfulReboot(deviceId);
            }
        }).start();
    }

    public void onFirmwareUpdateProgress(int progress, String deviceId) {
        Log.d(TAG, "aaaa onFirmwareUpdateProgress " + progress);
        WritableMap params = Arguments.createMap();
        // Progress 0 reports idle with no progress value. Any other value reports in progress and
        // carries the value as a double, so 37 becomes 37.0.
        if (progress == 0) {
            params.putString("status", FirwareUpdateState.IDLE.toString());
        } else {
            params.putString("status", FirwareUpdateState.IN_PROGRESS.toString());
            params.putDouble(FIRMWARE_UPDATE_PROGRESS_KEY, progress);

        }

        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT, deviceId), params);
    }

    public void onFirmwareUpdateBridgeheadSuccessfulReboot(String deviceId) {
        Log.d(TAG, "aaaa onFirmwareUpdateBridgeheadSuccessfulReboot");
        WritableMap params = Arguments.createMap();
        // The final event goes out on the same per-device firmware channel as progress, with no
        // progress value.
        params.putString("status", FirwareUpdateState.SUCCESS.toString());

        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(String.format(SPORTS_DAEMON_DEVICE_FIRMWARE_UPDATE_EVENT, deviceId), params);
    }

    @ReactMethod
    public void cancelFirmwareUpdate(String deviceId) {

    }

    @ReactMethod
    public void openBluetoothSettings() {
    }

    /**
     * Source-only retention, so the annotation exists only in source and is not kept in compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionStatus {
    }
}
