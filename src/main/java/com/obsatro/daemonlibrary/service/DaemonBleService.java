/*
 * Runs as a long-lived Android service that keeps one paired watch connected over Bluetooth LE,
 * drives its sync, and reports to a single UI client through a bound AIDL interface. The client
 * calls into the IDaemonBleService stub for session, discovery, connect, sync and settings. Watch,
 * network and web results arrive as EventBus events; the onEvent methods turn them into progress
 * numbers and calls on the registered IDaemonBleServiceCallback. While disconnected, two Handler
 * runnables alternate between scanning and sleeping to reconnect to the stored watch address.
 * Shared state such as mSyncProgress, mIsSyncStarted and mLastSyncState ties sync start, progress,
 * upload and finish together, and lets a client that attaches later learn the last outcome.
 */
package com.obsatro.daemonlibrary.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obsatro.ble.BleAdapter;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleDevice.BleDeviceConnectionState;
import com.obsatro.ble.BleManager;
import com.obsatro.ble.device.GolfWatchData;
import com.obsatro.ble.device.GolfWatchHandler;
import com.obsatro.ble.device.NotificationWrapper;
import com.obsatro.ble.device.SportsWatchData;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.device.event.AppPauseResumeEvent;
import com.obsatro.ble.device.event.AuthTokenRequest;
import com.obsatro.ble.device.event.AuthTokenResponse;
import com.obsatro.ble.device.event.DeviceSettingChangeRequestEvent;
import com.obsatro.ble.device.event.DeviceSettingChangeResponseEvent;
import com.obsatro.ble.device.event.MasterNameDeletedEvent;
import com.obsatro.ble.device.event.TransferFinishedEvent;
import com.obsatro.ble.device.event.ephemeris.EphemerisProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileRetrievedEvent;
import com.obsatro.ble.device.event.notification.NotificationShowCommandSentEvent;
import com.obsatro.ble.device.event.preferences.DeviceLinkedWithAnotherAccountEvent;
import com.obsatro.ble.device.event.preferences.DeviceNotConnectedWithAnyAccountEvent;
import com.obsatro.ble.device.event.preferences.DeviceRegistrationFailedEvent;
import com.obsatro.ble.device.event.preferences.DeviceVerifiedEvent;
import com.obsatro.ble.device.event.preferences.NoCredentialsEvent;
import com.obsatro.ble.device.event.preferences.TakeDeviceOwnerShipEvent;
import com.obsatro.ble.device.event.rounds.RoundRetrievedEvent;
import com.obsatro.ble.device.event.scorecards.RoundListEvent;
import com.obsatro.ble.device.event.scorecards.ScorecardsRetrievedEvent;
import com.obsatro.ble.device.event.workout.StepBucketListEvent;
import com.obsatro.ble.device.event.workout.StepBucketRetrievedEvent;
import com.obsatro.ble.device.event.workout.WorkoutDownloadFailedEvent;
import com.obsatro.ble.device.event.workout.WorkoutListEvent;
import com.obsatro.ble.device.event.workout.WorkoutProgressEvent;
import com.obsatro.ble.device.event.workout.WorkoutRetrievedEvent;
import com.obsatro.ble.firmware.events.BeginUpdateEvent;
import com.obsatro.ble.firmware.events.BridgeheadFailedEvent;
import com.obsatro.ble.firmware.events.BridgeheadSuccessfulRebootEvent;
import com.obsatro.ble.firmware.events.FirmwareProgressEvent;
import com.obsatro.ble.firmware.events.UpdateReadyEvent;
import com.obsatro.ble.model.RemoteUiData;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.BatteryLevelObject;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.SportsWatchPreferencesHelper;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.daemonlibrary.DaemonLibrary;
import com.obsatro.daemonlibrary.agents.connection.DaemonBleConnection;
import com.obsatro.daemonlibrary.agents.connection.DaemonBleConnectionAgent;
import com.obsatro.daemonlibrary.agents.discovery.DaemonBleDiscovery;
import com.obsatro.daemonlibrary.agents.discovery.DaemonBleDiscoveryKitKatAgent;
import com.obsatro.daemonlibrary.agents.discovery.DaemonBleDiscoveryLollipopAgent;
import com.obsatro.daemonlibrary.dogger.DoggerUpload;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.model.DaemonDevice;
import com.obsatro.daemonlibrary.model.DeviceRemoteUIData;
import com.obsatro.daemonlibrary.model.SyncProgress;
import com.obsatro.daemonlibrary.notification.NotificationBuilder;
import com.obsatro.daemonlibrary.phoneNotification.AbstractNotification;
import com.obsatro.daemonlibrary.phoneNotification.NotificationCall;
import com.obsatro.daemonlibrary.phoneNotification.NotificationFactory;
import com.obsatro.daemonlibrary.phoneNotification.NotificationGeneral;
import com.obsatro.daemonlibrary.phoneNotification.NotificationVoicemail;
import com.obsatro.daemonlibrary.phoneNotification.events.IncomingCallEvent;
import com.obsatro.daemonlibrary.phoneNotification.events.IncomingSMSEvent;
import com.obsatro.daemonlibrary.receiver.DoggerBroadcastReceiver;
import com.obsatro.daemonlibrary.receiver.NetworkStateReceiver;
import com.obsatro.daemonlibrary.util.FirmwareUpdateHelper;
import com.obsatro.daemonlibrary.util.MySportsSharedPreferences;
import com.obsatro.daemonlibrary.util.PhoneContact;
import com.obsatro.http.TomTomHttpClient;
import com.obsatro.restpackager.events.SyncSettingsEvent;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.connectivity.NetworkSettingsChangedEvent;
import com.obsatro.util.connectivity.NetworkState;
import com.obsatro.util.connectivity.NetworkUtil;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.ws.MySportsWebService;
import com.obsatro.ws.URLProvider;
import com.obsatro.ws.UrlProvider2;
import com.obsatro.ws.mysports.event.ConfigFinishedEvent;
import com.obsatro.ws.mysports.event.DeviceTokenEvent;
import com.obsatro.ws.mysports.event.GetUpdateVersionInfoEvent;
import com.obsatro.ws.mysports.event.LoginBadCredentialsEvent;
import com.obsatro.ws.util.MySportsWebServiceSharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.SystemUtils;

/**
 * Also a binder DeathRecipient: linking the client callback in registerCallback makes binderDied
 * run when the client process dies, so later callbacks are skipped instead of being sent to a dead
 * binder.
 */
public class DaemonBleService extends Service implements DaemonBleDiscovery.OnDiscoveryBleDeviceListener, IBinder.DeathRecipient {


    /**
     * Request code passed to PendingIntent.getBroadcast in setSyncAlarm; a PendingIntent built
     * with the same code and intent matches the one that AlarmManager.cancel removes.
     */
    public static final int ALARM_ID = 1234;
    /**
     * The alarm's broadcast action is the receiver class's own name, and SyncAlarmReceiver checks
     * incoming intents against this same string before acting.
     */
    @NonNull private static final String ACTION_SYNC_ALARM = SyncAlarmReceiver.class.getName();

    /**
     * One-shot listener: BleBroadcastReceiver calls it on the next Bluetooth STATE_ON broadcast
     * and then drops the reference, so it fires at most once per assignment.
     */
    public interface BluetoothEnabledReceiver {
        void onBluetoothSwitchedOn();
    }

    /**
     * Server mode strings accepted by setServerState; any other string leaves the URL provider
     * state unchanged.
     */
    private static final String SERVER_MODE_PRODUCTION = "production";
    private static final String SERVER_MODE_TEST = "test";
    private static final String SERVER_MODE_BETA = "beta";

    private static final String TAG = "DaemonBleService";
    private static final String DEVICE_NAME_TOMTOM_GPS_WATCH = "TomTom GPS Watch";
    private static final String DEVICE_NAME_TOMTOM_TRACKER = "TomTom Tracker";
    /**
     * Device type codes returned by getCurrentWatchDeviceType and sent to the client: a band maps
     * to 2 and every other watch type to 0. UNDEFINED (-1) marks an unset device type or network
     * setting.
     */
    private static final int WATCH_DEVICE_TYPE = 0;
    private static final int BAND_DEVICE_TYPE = 2;
    public static final int UNDEFINED = -1;

    /**
     * Connection states as numbers passed to onDeviceConnectionStatusChanged.
     * updateDeviceConnectionStatus maps several BLE states onto each one; for example READY and
     * IDLE both become CONNECTED (2), and CONNECTED and CONNECTING both become CONNECTING (1).
     */
    private static final int DEVICE_CONNECTION_STATE_DISCONNECTED = 0;
    private static final int DEVICE_CONNECTION_STATE_CONNECTING = 1;
    private static final int DEVICE_CONNECTION_STATE_CONNECTED = 2;
    private static final int DEVICE_CONNECTION_STATE_DISCONNECTING = 3;

    /**
     * Quick GPS states sent through onQuickGpsFixStatusChanged by the WatchEphemerisState handler.
     */
    private static final int QUICK_GPS_FIX_NOT_UPDATED = 0;
    private static final int QUICK_GPS_FIX_UPDATED = 1;
    private static final int QUICK_GPS_FIX_UPDATING = 2;

    /**
     * 3,600,000 ms. It is both the repeat interval of the sync alarm and the minimum gap since the
     * last recorded sync before the alarm starts a new one.
     */
    private static final long ONE_HOUR = 1000 * 60 * 60;

    private DeviceTokenEvent mDeviceTokenEvent;



    /**
     * Auto-connect cycle. NONE means no cycle is running, SCAN means discovery runs for the scan
     * period, and SLEEP means waiting before the next scan. startAutoConnect only starts a cycle
     * from NONE.
     */
    private enum AutoConnectState {
        NONE,
        SCAN,
        SLEEP
    }

    /**
     * Outcome of the last sync step, kept so sendProperSyncStatus can repeat it to a client that
     * attaches later.
     */
    private enum SyncState {
        SYNC_STARTED,
        SYNC_FAILED,
        SYNC_FINISHED,
        WAITING_FOR_INTERNET,
        WAITING_FOR_WIFI,
        PREPARATION_FOR_SYNC_STARTED,
    }

    /**
     * Scan and sleep durations in milliseconds for the auto-connect cycle. In the foreground a
     * cycle is 5 s of scanning plus 5 s of sleeping. In the background it is 10 s plus 20 s, so a
     * new scan starts every 30 s.
     */
    private enum AutoConnectTimeoutState {

        AUTO_CONNECT_FOREGROUND_TIMEOUT(5000, 5000),
        AUTO_CONNECT_BACKGROUND_TIMEOUT(10000, 20000);

        private AutoConnectTimeoutState(int scan, int sleep) {
            mScan = scan;
            mSleep = sleep;
        }

        int mScan;
        int mSleep;

        public int getScan() {
            return mScan;
        }

        public int getSleep() {
            return mSleep;
        }
    }

    /**
     * Once the poll chain is started, mScheduleRunnable fetches the battery every 15 minutes.
     * After a finished transfer the first poll comes 1 second later.
     */
    private static final int FETCH_BATTERY_LEVEL_TIMEOUT_MINS = 15;
    private static final int FETCH_BATTERY_LEVEL_AFTER_SYNC_TIMEOUT_SECS = 1;
    /**
     * Delay before the notification bar is refreshed from the current connection state in
     * updateNotificationBarWithProperDeviceState.
     */
    private static final int CONNECTED_EVENT_TIMEOUT_MILLIS = 1000;

    /**
     * The same ID is used for startForeground and for later NotificationManager.notify calls, so
     * each update replaces the foreground notification instead of adding a second one.
     */
    private static final int SERVICE_NOTIFICATION_ID = 1338;

    /**
     * Pending battery poll on mScheduler. It is kept so cancelBatteryFetchTimers can cancel it,
     * which leaves at most one poll queued.
     */
    private ScheduledFuture<?> mHandle;

    /**
     * Phone notifications that arrived while the watch was not connected. sendNotification creates
     * the queue on first use. Items are taken one at a time: on READY/IDLE, or ahead of the next
     * notification sent while connected.
     */
    private ConcurrentLinkedQueue<AbstractNotification> mNotifications;
    private BluetoothAdapter mBluetoothAdapter;
    private BleBroadcastReceiver mBleBroadcastReceiver;
    private BluetoothEnabledReceiver mBluetoothEnabledReceiver;
    private Handler mAutoConnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Consumed by compareAndSet on ACTION_DISCOVERY_STARTED, so one set of the flag leads to at
     * most one cancel-and-connect.
     */
    private final AtomicBoolean mShouldConnect = new AtomicBoolean(false);
    private DaemonBleConnection mDaemonBleConnection;
    private DaemonBleDiscovery mDaemonBleDiscovery;
    private IDaemonBleServiceCallback mIDaemonBleServiceCallback;
    /**
     * A single thread runs the battery polls, so one run of mScheduleRunnable never overlaps
     * another.
     */
    private ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();
    private AlarmManager mAlarmManager;
    private PendingIntent mAlarmPendingIntent;
    /**
     * Alarm setup and teardown are posted to the main looper. This serializes setSyncAlarm and
     * cancelSyncAlarm even when they are called from other threads.
     */
    private Handler mAlarmHandler = new Handler(Looper.getMainLooper());
    private SyncAlarmReceiver mSyncAlarmReceiver;
    private BleAdapter mBleAdapter;
    /**
     * Set by uploadFinished and cleared by sendSyncStarted. Together with the upload-started flag
     * in mSyncProgress, it lets sendSyncFinished close a sync that is no longer marked as started.
     */
    private AtomicBoolean mIsUploadToWebFinished = new AtomicBoolean(false);
    /**
     * FirmwareProgressEvent values reach the client only while this is true. updateFirmware sets
     * it; bridgehead results, disconnect, DISCONNECTING and DISCONNECTED clear it.
     */
    private AtomicBoolean mOTAFirmwareUpdateStarted = new AtomicBoolean(false);
    /**
     * Marks a golf course file update in progress. The golf course update state handler only
     * finishes the sync while it is set, then clears it.
     */
    private AtomicBoolean mGolfManifestableFileUpdateStarted = new AtomicBoolean(false);
    private NetworkStateReceiver mNetworkStateReceiver;
    private DoggerBroadcastReceiver mDoggerBroadcastReceiver;
    private String mCurrentDeviceId;
    private String mCurrentUserId;
    /**
     * True from sync start until sendSyncFinished. It is also set directly when a settings change
     * or phone notification is sent, so the reply event may send sync finished.
     */
    private boolean mIsSyncStarted;
    private boolean mIsRegistrationInProgress;
    /**
     * Set when an auto-connect attempt has been handed to the connection agent. While the cycle is
     * in NONE, it makes onDiscovered ignore further scan hits.
     */
    private boolean mIsAutoConnectStarted;
    private AutoConnectState mCurrentAutoConnectState = AutoConnectState.NONE;
    private boolean mIsAppInForeground;
    /**
     * Background timings apply until updateForegroundState reports the app in the foreground.
     */
    private AutoConnectTimeoutState mCurrentAutoConnectTimeoutState = AutoConnectTimeoutState.AUTO_CONNECT_BACKGROUND_TIMEOUT;
    /**
     * Collects the progress of the sync phases; every update sends calculateOverallProgress to the
     * client.
     */
    private SyncProgress mSyncProgress;
    //needed to re-send last sync state to UI next time when the app is started
    @Nullable private SyncState mLastSyncState;
    /**
     * Built in onCreateHelper before anything posts a notification. The device type it renders is
     * updated whenever device information arrives.
     */
    @NonNull private NotificationBuilder mNotificationBuilder;
    private int mCurrentBatteryLevel;
    private String mCurrentWatchPreferences;
    private String mUpdatedWatchPreferences;
    private int mCurrentDeviceType;
    /**
     * Fetches the battery level and schedules itself again through scheduleBatteryFetch, so the
     * poll repeats every 15 minutes. The chain stops when the timer is cancelled or when no client
     * is registered at reschedule time.
     */
    private Runnable mScheduleRunnable = new Runnable() {
        @Override
        public void run() {
            mDaemonBleConnection.fetchBatteryLevel();
            scheduleBatteryFetch(FETCH_BATTERY_LEVEL_TIMEOUT_MINS, TimeUnit.MINUTES);
        }
    };


    /**
     * Settings last reported by the watch. A disconnect sets this to null, which disables
     * setDeviceSettings and phone notification forwarding until the watch reports again.
     */
    @Nullable private DeviceRemoteUIData mDeviceRemoteUIData;

    /**
     * Binder interface returned by onBind. Calls from a remote client run on binder threads, while
     * the auto-connect runnables and alarm setup run on the main looper.
     */
    private IDaemonBleService.Stub mIDaemonBleService = new IDaemonBleService.Stub() {
        @Override
        public void startDiscovery(int deviceType) throws RemoteException {
            DaemonLogger.logP(TAG, "Start discovery");
            mCurrentDeviceType = deviceType;
            mDaemonBleDiscovery.startDiscovery(mCurrentDeviceType, mBluetoothAdapter, null, !mIsAppInForeground);
        }

        @Override
        public void stopDiscovery() throws RemoteException {
            DaemonLogger.logP(TAG, "Stop discovery");
            mDaemonBleDiscovery.stopDiscovery(mBluetoothAdapter);
            startAutoConnect();
        }

        @Override
        public void connect(String address, int deviceType) throws RemoteException {
            DaemonLogger.logP(TAG, "Connect " + address);
            mUpdatedWatchPreferences = null;
            mDaemonBleConnection.connect(mBleAdapter, new DaemonDevice(null, address, deviceType), true);
        }

        @Override
        public void disconnect(String lastSyncTime) throws RemoteException {
            mOTAFirmwareUpdateStarted.set(false);
            mGolfManifestableFileUpdateStarted.set(false);
            DaemonLogger.logP(TAG, "Disconnect");
            unpair();
        }

        @Override
        public void setAuthToken(final String deviceId, final int watchType) throws RemoteException {
            DaemonLogger.logP(TAG, "Set auth token " + deviceId);
            mCurrentDeviceId = deviceId;
            mDaemonBleConnection.setAuthToken(watchType);
        }

        @Override
        public void registerCallback(IDaemonBleServiceCallback idaemonBleServiceListener) throws RemoteException {
            DaemonLogger.logP(TAG, "Register callback");
            mIDaemonBleServiceCallback = idaemonBleServiceListener;
            mIDaemonBleServiceCallback.asBinder().linkToDeath(DaemonBleService.this, 0);
        }

        @Override
        public void fetchDevices() {
            DaemonLogger.logP(TAG, "Fetch devices");
            fetchDevice();
        }

        @Override
        public void startSession(String userId, String authorizationScheme, String authorizationToken, String appVersion, String clientId, String serverMode, String stargazerCookie) throws RemoteException {
            DaemonLogger.logP(TAG, "Start session");
            MySportsSharedPreferences.setServerMode(serverMode);
            setServerState(serverMode);
            initTomTomClient(appVersion);
            initConfig(clientId);
            setupDefaultsWifiOnlyNetworkPreferences();
            // Reports the current adapter state right away, so the new session shows Bluetooth on
            // or off without waiting for a state change broadcast.
            if (mBluetoothAdapter != null) {
                updateBluetoothState(mBluetoothAdapter.isEnabled());
            }
            if (isPairedWithDevice()) {
                startAutoConnect();
            }
            mCurrentUserId = userId;
            login(authorizationScheme, authorizationToken);
            if (mDaemonBleConnection.isCurrentWatchValid() && mDaemonBleConnection.isDeviceConnected()) {
                FirmwareUpdateHelper.getUpdateVersionInfo();
            }
        }

        @Override
        public void updateCurrentSession(String authorizationScheme, String authorizationToken) throws RemoteException {
            DaemonLogger.logP(TAG, "Update current session");
            login(authorizationScheme, authorizationToken);
        }

        @Override
        public void clearCurrentSession() throws RemoteException {
            DaemonLogger.logP(TAG, "Clear current session");
            doClearCurrentSession();
        }

        @Override
        public void sync(String lastSyncTime) throws RemoteException {
            DaemonLogger.logP(TAG, "Sync " + lastSyncTime);
            syncManual(lastSyncTime);
        }

        @Override
        public void syncSettings(String lastSyncTime) throws RemoteException {
            DaemonLogger.logP(TAG, "Sync settings " + lastSyncTime);
            syncSettingsManual(lastSyncTime);
        }

        @Override
        public void setActivityDownloadWifiAndMobileDataNetworkPreferences(boolean isEnabled) throws RemoteException {
            DaemonLogger.logP(TAG, "Set activity download wifi only network preferences " + isEnabled);
            changeNetworkPreferences(isEnabled ? NetworkUtil.NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA
                    : NetworkUtil.NETWORK_ACTIVITY_WIFI_ONLY);
        }

        @Override
        public void setQuickGPSDownloadWifiAndMobileDataNetworkPreferences(boolean isEnabled) throws RemoteException {
            DaemonLogger.logP(TAG, "Set quick gps download wifi only network preferences " + isEnabled);
            BleSharedPreferences.setEphemerisDataNetworkSettings(isEnabled ? NetworkUtil.NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA
                    : NetworkUtil.NETWORK_ACTIVITY_WIFI_ONLY);
        }

        @Override
        public void setupDefaultsWifiOnlyNetworkPreferences() throws RemoteException {
            // UNDEFINED (-1) means no upload preference was ever stored. Both preferences then
            // default to wifi or mobile data, and existing choices are never overwritten.
            if (MySportsSharedPreferences.getUploadActivitiesNetworkSettings() == UNDEFINED) {
                final int networkMode = NetworkUtil.NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA;
                BleSharedPreferences.setEphemerisDataNetworkSettings(networkMode);
                changeNetworkPreferences(networkMode);
            }
        }

        @Override
        public void setGolfWatchConnectionEnabled(boolean isEnabled) throws RemoteException {
            MySportsSharedPreferences.setGolfWatchConnectionEnabled(isEnabled);
        }

        @Override
        public void setDeviceSettings(String deviceId, boolean isPhoneNotificationEnabled, boolean is247HREnabled, boolean isGestureDetectionEnabled, int wristSide) throws RemoteException {
            DaemonLogger.logP(TAG, String.format("Set device %s settings phone %b heart rate %b", deviceId, isPhoneNotificationEnabled, is247HREnabled));
            // No current watch settings are known (none received yet, or a disconnect cleared
            // them), so the call is dropped without telling the client.
            if (mDeviceRemoteUIData == null || mDeviceRemoteUIData.getRemoteUiData() == null) {
                return;
            }
            if (mDeviceRemoteUIData.getRemoteUiData().phoneNotifications != isPhoneNotificationEnabled) {
                mIsSyncStarted = true;
                EventBus.getDefault().post(new DeviceSettingChangeRequestEvent(DeviceSettingChangeRequestEvent.Type.PHONE_NOTIFICATIONS, isPhoneNotificationEnabled));
            } else if (mDeviceRemoteUIData.getRemoteUiData().allDayHeartRate != is247HREnabled) {
                mIsSyncStarted = true;
                EventBus.getDefault().post(new DeviceSettingChangeRequestEvent(DeviceSettingChangeRequestEvent.Type.ALL_DAY_HEART_RATE, is247HREnabled));
            } else if (mDeviceRemoteUIData.getRemoteUiData().gestureDetection != isGestureDetectionEnabled) {
                 mIsSyncStarted = true;
                 EventBus.getDefault().post(new DeviceSettingChangeRequestEvent(DeviceSettingChangeRequestEvent.Type.GESTURE_DETECTION, isGestureDetectionEnabled));
            } else if (mDeviceRemoteUIData.getRemoteUiData().wristSide != wristSide) {
                mIsSyncStarted = true;
                EventBus.getDefault().post(new DeviceSettingChangeRequestEvent(DeviceSettingChangeRequestEvent.Type.WRIST_SIDE, wristSide));
            }
        }

        @Override
        public void takeDeviceOwnership(String deviceId) throws RemoteException {
            DaemonLogger.logP(TAG, "OwnershipFlow: Take device ownership " + deviceId);
            EventBus.getDefault().post(new TakeDeviceOwnerShipEvent());
        }

        @Override
        public void unPair(String deviceId) throws RemoteException {
            DaemonLogger.logP(TAG, "Unpair" + deviceId);
            mIsAutoConnectStarted = false;
            stopAutoConnect();
            unpair();
        }

        @Override
        public void fetchBatteryLevel(String deviceId) throws RemoteException {
            DaemonLogger.logP(TAG, "Fetch battery level" + deviceId);
            updateBatteryLevel();
        }

        @Override
        public void logDebug(String tag, String log) throws RemoteException {
            DaemonLogger.logD(tag, log);
        }

        @Override
        public void logProduction(String tag, String log) throws RemoteException {
            DaemonLogger.logP(tag, log);
        }

        @Override
        public String getLogPath(String logName) throws RemoteException {
            return DaemonLogger.getLogFilePath(getApplicationContext(), logName);
        }

        @Override
        public void setMigrationData(String json, String bluetoothType, String modelName, int deviceType) throws RemoteException {
            final DeviceInformationObject deviceInformationObject = DeviceInformationObject.fromJson(json);
            BleSharedPreferences.setCurrentWatchSerialNumber(deviceInformationObject.getSerialNumber());
            BleSharedPreferences.setCurrentWatchDeviceInformation(deviceInformationObject);
            BleSharedPreferences.addPairedWatch(modelName, BleDevice.WatchBluetoothType.getByCode(bluetoothType), deviceType);
        }

        @Override
        public boolean shouldEnableLocationServices() {
            return locationNeeded();
        }

        @Override
        public void saveAndroidNotificationSetting(boolean shouldShow) {
            MySportsSharedPreferences.setShowAndroidNotification(shouldShow);
            if (shouldShow) {
                startForegroundAndShowNotification();
            } else {
                stopForegroundAndRemoveNotifications();
            }
        }

        @Override
        public boolean isAndroidNotificationSettingOn() {
            return MySportsSharedPreferences.isShowAndroidNotification();
        }

        @Override
        public boolean isWifiOnlyNetworkPreferencesEnabled() throws RemoteException {
            return MySportsSharedPreferences.getUploadActivitiesNetworkSettings() == NetworkUtil.NETWORK_ACTIVITY_WIFI_ONLY ||
                    BleSharedPreferences.getEphemerisDataNetworkSettings() == NetworkUtil.NETWORK_ACTIVITY_WIFI_ONLY;
        }

        @Override
        public void updateForegroundState(boolean isInForeground) throws RemoteException {
            DaemonLogger.logP(TAG, "AutoConnect priority changed to foreground ? : " + isInForeground);
            if (isInForeground) {
                DaemonLogger.logP(TAG, "ddos: AppPauseResumeEvent: posting app resumed event");
                EventBus.getDefault().postSticky(new AppPauseResumeEvent(AppPauseResumeEvent.AppState.RESUMED));
            } else {
                DaemonLogger.logP(TAG, "ddos: AppPauseResumeEvent: posting app paused event");
                EventBus.getDefault().postSticky(new AppPauseResumeEvent(AppPauseResumeEvent.AppState.PAUSED));
            }
            changeAutoConnectMode(isInForeground);
        }

        @Override
        public void updateFirmware(String version) throws RemoteException {
            mOTAFirmwareUpdateStarted.set(true);
            EventBus.getDefault().post(new BeginUpdateEvent());
        }
    };

    /**
     * Only the switch to foreground restarts a sleeping cycle, so the 5 s foreground sleep applies
     * at once instead of waiting out up to 20 s of background sleep. A running scan keeps going.
     * Both runnables read mCurrentAutoConnectTimeoutState when they run, so new timings apply from
     * the next step. Going to the background changes only the timings.
     */
    private void changeAutoConnectMode(boolean isInForeground) {
        mIsAppInForeground = isInForeground;
        if (mIsAppInForeground) {
            mCurrentAutoConnectTimeoutState = AutoConnectTimeoutState.AUTO_CONNECT_FOREGROUND_TIMEOUT;
            if (mCurrentAutoConnectState == AutoConnectState.SLEEP) {
                stopAutoConnect();
                startAutoConnect();
            }
        } else {
            mCurrentAutoConnectTimeoutState = AutoConnectTimeoutState.AUTO_CONNECT_BACKGROUND_TIMEOUT;
        }
    }

    /**
     * Location counts as needed on API 23 and later when the GPS provider is off; auto-connect
     * scans are not started in that case. On API 22 and lower it is never needed.
     */
    private boolean locationNeeded() {
        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return Build.VERSION.SDK_INT > 22 && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks the client to prompt for location. Without a registered callback the request is only
     * logged.
     */
    private void sendNeedToEnabledLocationServices() {
        try {
            if (mIDaemonBleServiceCallback != null) {
                mIDaemonBleServiceCallback.onNeedToEnableLocationServices();
            } else {
                DaemonLogger.logP(TAG, "Failed to send onNeedToEnableLocationServices mIDaemonBleServiceCallback is null");
            }
        } catch (RemoteException exception) {
            Logger.exception(exception);
            DaemonLogger.logP(TAG, "Failed to send onNeedToEnableLocationServices " + exception.getMessage());
        }
    }

    /**
     * Start half of the auto-connect cycle, run on the main looper. It returns early, leaving the
     * state unchanged, when the agent is gone, no valid watch is stored, the watch is neither
     * DISCONNECTED nor DISCONNECTING, or a scan is already running. None of these early returns
     * schedules the next step.
     */
    private Runnable mStartAutoConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDaemonBleConnection == null) {
                DaemonLogger.logP(TAG, "StartAutoConnectRunnable fired with DaemonBleConnection being null");
                return;
            }

            if (!mDaemonBleConnection.isCurrentWatchValid()) {
                DaemonLogger.logP(TAG, "Autoconnect - stopping scan runnable since current watch is invalid");
                return;
            }

            //If any invalid type than DISCONNECTED is used
            BleDeviceConnectionState connectionState = mDaemonBleConnection.getConnectionState() != null ? mDaemonBleConnection.getConnectionState() : BleDeviceConnectionState.DISCONNECTED;
            if (connectionState != BleDeviceConnectionState.DISCONNECTED && connectionState != BleDeviceConnectionState.DISCONNECTING) {
                DaemonLogger.logP(TAG, "Autoconnect - stopping scan runnable since current watch isn't disconnected or disconnecting, state : " + connectionState.toString());
                return;
            }
            if (mCurrentAutoConnectState == AutoConnectState.SCAN) {
                DaemonLogger.logP(TAG, "Autoconnect - cant start scan, because we already started it");
                return;
            }
            // The state becomes SCAN before the location check. So even when no scan can start,
            // the stop runnable still moves the cycle to SLEEP, and after each sleep period a
            // retry, with a new location prompt, follows.
            mCurrentAutoConnectState = AutoConnectState.SCAN;

            DaemonLogger.logP(TAG, String.format("Autoconnect - current watch address exists and we have valid connection data, start scanning and try to connect to device with address %s and name %s ", BleSharedPreferences.getCurrentWatchAddress(), BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchName()));
            if(!locationNeeded()) {
                // Reset here so onDiscovered acts on hits from this new scan. The stored address
                // limits the scan to the paired watch.
                mIsAutoConnectStarted = false;
                DaemonLogger.logP(TAG, String.format("Autoconnect - starting auto connect scan for %d milliseconds period", mCurrentAutoConnectTimeoutState.getScan()));
                mDaemonBleDiscovery.startDiscovery(mCurrentDeviceType, mBluetoothAdapter, BleSharedPreferences.getCurrentWatchAddress(), !mIsAppInForeground);
            } else {
                DaemonLogger.logP(TAG, "Can't scan because there is no location, need to ask user to turn on location");
                sendNeedToEnabledLocationServices();
            }
            // Ends the scan after 5000 ms in the foreground or 10000 ms in the background.
            mAutoConnectHandler.postDelayed(mStopAutoConnectRunnable, mCurrentAutoConnectTimeoutState.getScan());
        }
    };

    /**
     * Acts only in SCAN. A stop already handled by stopAutoConnect (state NONE) does nothing.
     * Otherwise it stops discovery and schedules the next start after the sleep period.
     */
    private Runnable mStopAutoConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentAutoConnectState == AutoConnectState.SCAN) {
                mCurrentAutoConnectState = AutoConnectState.SLEEP;
                DaemonLogger.logP(TAG, String.format("Autoconnect - stopping auto connect scan for %d milliseconds period", mCurrentAutoConnectTimeoutState.getSleep()));
                mDaemonBleDiscovery.stopDiscovery(mBluetoothAdapter);
                mAutoConnectHandler.postDelayed(mStartAutoConnectRunnable, mCurrentAutoConnectTimeoutState.getSleep());
            }
        }
    };

    /**
     * Entry point after disconnects, Bluetooth on, session start and the end of a manual scan. It
     * checks the default adapter's state and refuses to start a second cycle. The first step is
     * posted rather than run, so it always runs on the main looper.
     */
    private void startAutoConnect() {
        DaemonLogger.logP(TAG, "Start AutoConnect");
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            DaemonLogger.logP(TAG, "Autoconnect - BluetoothAdapter isn't enabled. Skipping autoconnect and setting scanning flag to false...");
            return;
        }

        if (mCurrentAutoConnectState != AutoConnectState.NONE) {
            DaemonLogger.logP(TAG, "Autoconnect - cant start because it is already in scan state : " + mCurrentAutoConnectState.toString());
            return;
        }

        mAutoConnectHandler.post(mStartAutoConnectRunnable);
    }

    /**
     * Removes only the runnable that can be pending in the current state: the stop runnable while
     * scanning, the start runnable while sleeping. It always ends in NONE, so startAutoConnect can
     * begin a new cycle afterwards.
     */
    private void stopAutoConnect() {
        if (mCurrentAutoConnectState == AutoConnectState.SCAN) {
            DaemonLogger.logP(TAG, "Autoconnect - Stop while scanning");
            mAutoConnectHandler.removeCallbacks(mStopAutoConnectRunnable);
            mDaemonBleDiscovery.stopDiscovery(mBluetoothAdapter);
        } else if (mCurrentAutoConnectState == AutoConnectState.SLEEP) {
            DaemonLogger.logP(TAG, "Autoconnect - Stop while sleeping");
            mAutoConnectHandler.removeCallbacks(mStartAutoConnectRunnable);
        }
        mCurrentAutoConnectState = AutoConnectState.NONE;
    }

    /**
     * Sends the client the watch's last reported settings plus whether always-on connection is
     * CAPABILITY_ENABLED. Does nothing when no client or no settings are known.
     */
    private void onDeviceSettingsChanged() {
        if (isIDaemonBleServiceCallbackReady() && mDeviceRemoteUIData != null && mDeviceRemoteUIData.getRemoteUiData() != null) {
            try {
                mIDaemonBleServiceCallback.onDeviceSettingsChanged(mCurrentDeviceId,
                        mDeviceRemoteUIData.getRemoteUiData().phoneNotifications,
                        mDeviceRemoteUIData.getRemoteUiData().allDayHeartRate,
                        mDeviceRemoteUIData.getRemoteUiData().gestureDetection,
                        mDeviceRemoteUIData.getRemoteUiData().wristSide,
                        DeviceCapabilitiesUtil.supportsAlwaysOnConnection() == DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_ENABLED);
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        }
    }

    private void onDeviceSettingsFailed() {
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onDeviceSettingsFailed(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Shared by disconnect, unPair, the golf rejection path and session teardown. It runs
     * clearWatch first, then drops the foreground notification, then disconnects.
     */
    private void unpair() {
        clearWatch();
        stopForegroundAndRemoveNotifications();
        mDaemonBleConnection.disconnect();
    }

    /**
     * cancelAll removes every notification posted by this app, not only the service one.
     * stopForeground(true) also removes the foreground notification.
     */
    private void stopForegroundAndRemoveNotifications() {
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        stopForeground(true);
    }

    /**
     * Starts from the connected notification and swaps in the not-connected one for DISCONNECTED,
     * DISCONNECTING or a null state. Every other state, including CONNECTING, shows as connected.
     */
    private void startForegroundAndShowNotification() {
        Notification notification = mNotificationBuilder.buildConnectedNotification();
        //If any invalid type than DISCONNECTED is used
        BleDeviceConnectionState connectionState = mDaemonBleConnection.getConnectionState() != null ? mDaemonBleConnection.getConnectionState() : BleDeviceConnectionState.DISCONNECTED;
        if (connectionState == BleDeviceConnectionState.DISCONNECTED || connectionState == BleDeviceConnectionState.DISCONNECTING) {
            notification = mNotificationBuilder.buildNotConnectedNotification();
        }
        startForeground(SERVICE_NOTIFICATION_ID, notification);
    }

    /**
     * Any exception during setup is caught and logged, and the session and paired watch are
     * cleared instead of letting the exception escape onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DaemonLogger.logP(TAG, "OnCreate");
        try {
            onCreateHelper();
        } catch (Exception e) {
            DaemonLogger.logP(TAG, "OnCreate EXCEPTION");
            Logger.exception(e);
            doClearCurrentSession();
        }
    }

    private void doClearCurrentSession() {
        DaemonLogger.logP(TAG, "Clearing up session following exception");
        stopAutoConnect();
        clearUser();
        unpair();
    }

    /**
     * Without a Bluetooth adapter the service stops itself before registering anything. Otherwise
     * the event bus and receivers are registered and the discovery and connection agents are built
     * before any code reads them, and mNotificationBuilder exists before the first
     * startForeground. The last block restores a stored watch and session after the service is
     * recreated: device id, notification type, auto-connect, server mode, config and login, all
     * from stored preferences.
     */
    private void onCreateHelper() {
        if (!doesBTAdapterExist()) {
            safeKillService();
            return;
        }
        DaemonLogger.logP(TAG, "OnCreateHelper");
        DaemonLibrary.initLibrary(getApplication(), BleSharedPreferences.getApplicationVersionString());
        EventBusHelper.registerSafe(this);
        mBleBroadcastReceiver = new BleBroadcastReceiver();
        registerReceiver(mBleBroadcastReceiver, mBleBroadcastReceiver.getIntentFilter());
        initBluetoothAdapter();
        mDaemonBleDiscovery = createBleDiscoveryAgent();
        mDaemonBleDiscovery.setOnDiscoveryBLEDeviceListener(this);
        mDaemonBleConnection = createBleConnectionAgent();
        mSyncProgress = new SyncProgress();
        mDoggerBroadcastReceiver = new DoggerBroadcastReceiver();
        // Upload progress is only computed for the log. For example, 3 items sent with 4 workouts
        // and 2 step buckets listed gives round(3/6*100)=50. Whether an item succeeds or fails,
        // the sync ends with uploadFinished once the transfer counter reports completion.
        mDoggerBroadcastReceiver.setDoggerBroadcastCallback(new DoggerBroadcastReceiver.DoggerBroadcastCallback() {
            @Override
            public void onItemUploadFinished() {
                int transferedToServerCount = SportsWatchData.getCurrentTransferToServer();
                DaemonLogger.logP(TAG, "On item upload finished, current transfer to server count " + transferedToServerCount);
                if (transferedToServerCount > 0) {
                    int sportsWatchDataCount = getSportsWatchDataCount();
                    DaemonLogger.logP(TAG, "On item upload finished, sports watch data count " + sportsWatchDataCount);
                    if (sportsWatchDataCount > 0) {
                        DaemonLogger.logP(TAG, "On item upload finished, progress " + Math.round(((float) SportsWatchData.getCurrentTransferToServer() / (float) sportsWatchDataCount) * 100f));
                    }
                }
                if (SportsWatchData.isTransferToServerComplete()) {
                    uploadFinished();
                    DaemonLogger.logP(TAG, "Transfer to server is completed on item upload finish");
                }
            }

            @Override
            public void onItemUploadFailed() {
                DaemonLogger.logP(TAG, "Upload item failed");
                if (SportsWatchData.isTransferToServerComplete()) {
                    DaemonLogger.logP(TAG, "Transfer to server is completed on item upload failed Try to send sync finished from upload finished");
                    uploadFinished();
                }
            }

            @Override
            public void onItemStateChanged() {
            }

        });
        LocalBroadcastManager.getInstance(this).registerReceiver(mDoggerBroadcastReceiver, DoggerBroadcastReceiver.getIntentFilter());
        mNetworkStateReceiver = new NetworkStateReceiver();
        registerReceiver(mNetworkStateReceiver, NetworkStateReceiver.getIntentFilter());
        mNotificationBuilder = new NotificationBuilder(getApplicationContext());
        if (isPairedWithDevice()) {
            startForegroundIfAllowedByUser(mNotificationBuilder.buildNotConnectedNotification());
        }
        if (mDaemonBleConnection.isCurrentWatchValid()) {
            mCurrentDeviceId = BleSharedPreferences.getCurrentWatchAddress();

            mNotificationBuilder.setDeviceType(BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType());

            startAutoConnect();

            if (MySportsSharedPreferences.getServerMode()!=null){
                setServerState(MySportsSharedPreferences.getServerMode());
            }

            if (MySportsWebServiceSharedPreferences.getMySportsMobileClient()!=null) {
                initConfig(MySportsWebServiceSharedPreferences.getMySportsMobileClient());
            }

            if (MySportsSharedPreferences.getUserAuthorizationScheme() != null &&
                    MySportsSharedPreferences.getUserAuthorizationToken() != null) {
                login(MySportsSharedPreferences.getUserAuthorizationScheme(), MySportsSharedPreferences.getUserAuthorizationToken());
            }
        }
    }

    /**
     * Records the sync time first, since the sync alarm compares against it. Then it marks the
     * upload done and schedules the hourly alarm, only for a device with sync capability. Finally
     * the client gets updated settings, an activities-uploaded callback, a notification refresh
     * one second later and fresh device information.
     */
    private void uploadFinished() {
        MySportsSharedPreferences.updateLastSyncedTime(System.currentTimeMillis());
        mIsUploadToWebFinished.set(true);
        if (mDaemonBleConnection.hasDeviceSyncCapability()) {
            DaemonLogger.logP(TAG, "SyncAlarm: setting sync alarm");
            setSyncAlarm();
        } else {
            DaemonLogger.logP(TAG, "SyncAlarm: cannot set sync alarm as the device is either disconnected or doesn't support background sync.");
        }
        onDeviceSettingsChanged();
        activitiesUploadFinished();
        updateNotificationBarWithProperDeviceState();
        updateDeviceInformation(BleSharedPreferences.getCurrentWatchDeviceInformation());
    }

    /**
     * mAlarmManager also serves as the "alarm scheduled" marker. Non-null means a receiver is
     * registered and the repeating alarm is set, so repeated calls after each upload do not stack
     * alarms. The first alarm fires one hour from now and then every hour, waking the device
     * (RTC_WAKEUP).
     */
    private void setSyncAlarm() {
        boolean didPostRunnable = mAlarmHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlarmManager == null) {
                    DaemonLogger.logP(TAG, "SyncAlarm: new alarm scheduled");
                    Context context = getApplicationContext();
                    mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    //Register BroadcastReceiver to handle ACTION_SYNC_ALARM
                    IntentFilter intentFilter = new IntentFilter(ACTION_SYNC_ALARM);
                    mSyncAlarmReceiver = new SyncAlarmReceiver();
                    context.registerReceiver(mSyncAlarmReceiver, intentFilter);
                    //Setup alarm
                    Intent intent = new Intent(ACTION_SYNC_ALARM);
                    mAlarmPendingIntent = PendingIntent.getBroadcast(context, ALARM_ID, intent, 0);
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ONE_HOUR, ONE_HOUR, mAlarmPendingIntent);
                } else {
                    DaemonLogger.logP(TAG, "SyncAlarm: alarm already scheduled");
                }
            }
        });
        // post returns false only when the main looper is quitting; in that case no alarm is set.
        if (!didPostRunnable) {
            DaemonLogger.logP(TAG, "SyncAlarm: Cannot schedule sync alarm as the main looper is either dying or exiting.");
        }
    }

    /**
     * Runs on the main looper after anything posted before it, so a cancel queued after a set
     * always undoes that set. Both branches null the fields, leaving the "not scheduled" state for
     * the next setSyncAlarm.
     */
    private void cancelSyncAlarm() {
        boolean didPostRunnable = mAlarmHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlarmManager != null) {
                    DaemonLogger.logP(TAG, "SyncAlarm: cancel sync alarm");
                    mAlarmManager.cancel(mAlarmPendingIntent);
                    Context context = getApplicationContext();
                    context.unregisterReceiver(mSyncAlarmReceiver);
                    mSyncAlarmReceiver = null;
                    mAlarmManager = null;
                    mAlarmPendingIntent = null;
                } else {
                    DaemonLogger.logP(TAG, "SyncAlarm: can't cancel unscheduled sync alarm");
                    mSyncAlarmReceiver = null;
                    mAlarmManager = null;
                    mAlarmPendingIntent = null;
                }
            }
        });

        if (!didPostRunnable) {
            DaemonLogger.logP(TAG, "SyncAlarm: Cannot cancel sync alarm as the main looper is either dying or exiting.");
        }
    }

    /**
     * Posts the connected or not-connected notification after 1000 ms. The connection state is
     * read when the delay ends, not when the method is called.
     */
    private void updateNotificationBarWithProperDeviceState() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDaemonBleConnection.isDeviceConnected()) {
                    postNotificationIfAllowedByUser(mNotificationBuilder.buildConnectedNotification());
                } else {
                    postNotificationIfAllowedByUser(handleNotificationOnNotConnected());
                }
            }
        }, CONNECTED_EVENT_TIMEOUT_MILLIS);
    }

    /**
     * Total items expected from the watch: workouts plus step buckets from the current listing.
     */
    private int getSportsWatchDataCount() {
        return SportsWatchData.getWorkoutListInitialCount() + SportsWatchData.getStepBucketListInitialCount();
    }

    /**
     * Enters the foreground only when the user allows the notification; otherwise the service
     * stays in the background.
     */
    private void startForegroundIfAllowedByUser(Notification notification) {
        if (MySportsSharedPreferences.isShowAndroidNotification()) {
            startForeground(SERVICE_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Side effect: with no paired watch it leaves the foreground and returns null, which callers
     * check before posting.
     */
    private Notification handleNotificationOnNotConnected() {
        if (isPairedWithDevice()) {
            return mNotificationBuilder.buildNotConnectedNotification();
        } else {
            stopForeground(true);
            return null;
        }
    }

    /**
     * A stored watch address is the only test for being paired.
     */
    private boolean isPairedWithDevice() {
        return BleSharedPreferences.getCurrentWatchAddress() != null;
    }

    private void activitiesUploadFinished() {
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onActivitiesUploaded();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Pending auto-connect runnables are removed first, so none fires against the agents that are
     * nulled below. cancelSyncAlarm is only posted here and runs later on the main looper. The
     * link is disconnected, both agents and the client callback are dropped, and DaemonLogger is
     * closed just before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mAutoConnectHandler.removeCallbacks(mStartAutoConnectRunnable);
        mAutoConnectHandler.removeCallbacks(mStopAutoConnectRunnable);
        if (mBleBroadcastReceiver != null) {
            unregisterReceiver(mBleBroadcastReceiver);
        }
        if (mNetworkStateReceiver != null) {
            unregisterReceiver(mNetworkStateReceiver);
        }
        if (mDoggerBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDoggerBroadcastReceiver);
        }
        EventBusHelper.unregisterSafe(this);
        cancelSyncAlarm();
        if (mDaemonBleConnection != null) {
            mDaemonBleConnection.disconnect();
            mDaemonBleConnection = null;
            DaemonLogger.logP(TAG, "SyncAlarm: onDestroy mDaemonBleConnection = null");
        }
        if (mDaemonBleDiscovery != null) {
            mDaemonBleDiscovery.setOnDiscoveryBLEDeviceListener(null);
            mDaemonBleDiscovery = null;
        }

        mIDaemonBleServiceCallback = null;
        DaemonLogger.close();
        super.onDestroy();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; onCreateHelper then
     * restores the stored watch and session.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        // Every bind receives the same stub instance.
        return mIDaemonBleService;
    }

    /**
     * Two views of one BluetoothManager: the platform adapter for discovery and state, and a
     * BleManager adapter for connections.
     */
    private void initBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBleAdapter = new BleManager(bluetoothManager).getAdapter();
    }

    /**
     * Leaves the foreground and removes its notification before stopSelf.
     */
    private void safeKillService() {
        stopForeground(true);
        stopSelf();
    }

    /**
     * Bluetooth counts as missing when either the manager service or its adapter is null.
     */
    private boolean doesBTAdapterExist() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        return bluetoothManager != null && bluetoothManager.getAdapter() != null;
    }

    /**
     * API 21 and later use the Lollipop discovery agent; older versions use the KitKat one.
     */
    private DaemonBleDiscovery createBleDiscoveryAgent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new DaemonBleDiscoveryLollipopAgent(getApplicationContext());
        } else {
            return new DaemonBleDiscoveryKitKatAgent();
        }
    }

    private DaemonBleConnection createBleConnectionAgent() {
        return new DaemonBleConnectionAgent(getApplicationContext());
    }

    /**
     * Tells the client whether Bluetooth is on; does nothing without a client.
     */
    private void updateBluetoothState(boolean isBluetoothOn) {
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onBluetoothStateChanged(isBluetoothOn);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * When shouldPrintLog is set, the hit is only reported to the client as a discovered device
     * and the method returns. Otherwise it is treated as an auto-connect hit. If autoConnect
     * returns true, the cycle is stopped (state NONE) and mIsAutoConnectStarted stays true. The
     * next hit for the same watch then takes the early return at the NONE check instead of
     * connecting again.
     */
    @Override
    public void onDiscovered(String address, String name, int deviceType, boolean shouldPrintLog) {
        if (shouldPrintLog) {
            DaemonLogger.logP(TAG, String.format("Pairing ----- onDiscovered %s - %s", name, address));
            if (isIDaemonBleServiceCallbackReady()) {
                try {
                    mIDaemonBleServiceCallback.onDeviceDiscovered(address, name, deviceType);
                } catch (RemoteException e) {
                    Logger.exception(e);
                }
            }
            return;
        }

        if (mIsAutoConnectStarted && mCurrentAutoConnectState == AutoConnectState.NONE) {
            DaemonLogger.logP(TAG, "We are already trying to connect with some device");
            return;
        }
        DaemonLogger.logP(TAG, String.format("Autoconnect - onDiscovered %s - %s", name, address));
        mIsAutoConnectStarted =
                mDaemonBleConnection.autoConnect(mBleAdapter, new DaemonDevice(address, name, deviceType));
        if (mIsAutoConnectStarted) {
            stopAutoConnect();
        }
    }

    /**
     * Stores the percentage and forwards it. This stored value is also what fetchBatteryLevel
     * repeats to the client.
     */
    public void onEvent(final BatteryLevelObject batteryLevel) {
        mCurrentBatteryLevel = batteryLevel.getBatteryLevelPercent();
        DaemonLogger.logP(TAG, "BatteryLevelObject received " + mCurrentBatteryLevel);
        updateBatteryLevel();
    }

    private void updateBatteryLevel() {
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onBatteryLevelReceived(mCurrentDeviceId, mCurrentBatteryLevel);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public void onEvent(final AuthTokenRequest tokenRequest) {
        DaemonLogger.logP(TAG, "AuthTokenRequest received");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onAuthTokenRequest();
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Events whose old and new states are equal are dropped, so each transition is handled once.
     */
    public void onEvent(final BleDevice.BleDeviceConnectionStateChanged deviceConnectionStateChanged) {
        if (deviceConnectionStateChanged.newState != deviceConnectionStateChanged.previousState) {
            DaemonLogger.logP(TAG, StringHelper.join("State changed for device : ", mCurrentDeviceId, " type ", String.valueOf(mCurrentDeviceType), " got new state ", deviceConnectionStateChanged.newState.toString()));
            updateDeviceConnectionStatus(deviceConnectionStateChanged.newState);
        }
    }

    /**
     * A phone notification was delivered. sendSyncFinished can finish because sendNotification set
     * mIsSyncStarted before sending.
     */
    public void onEvent(final NotificationShowCommandSentEvent event) {
        DaemonLogger.logP(TAG, "NotificationShowCommandSentEvent received, send sync finished event");
        sendSyncFinished();
    }

    /**
     * Starts the sync from the watch's workout list. It marks the listing phase done (initial
     * progress 100) and sets activity progress to 100 when there are no workouts, 0 otherwise. The
     * sticky event is removed so it is not delivered again to a later subscriber.
     */
    public void onEvent(final WorkoutListEvent event) {
        DaemonLogger.logP(TAG, StringHelper.join("WorkoutListEvent received, Start sync", String.valueOf(SportsWatchData.getWorkoutListInitialCount())));
        sendSyncStarted();
        mSyncProgress.setInitialProgress(100);
        mSyncProgress.calculateOverallProgress();
        EventBus.getDefault().removeStickyEvent(event);
        if (SportsWatchData.getWorkoutListInitialCount() == 0) {
            mSyncProgress.setActivityProgress(100);
            updateActivityProgress();
        } else {
            mSyncProgress.setActivityProgress(0);
            updateActivityProgress();
        }
    }

    /**
     * Golf counterpart of the workout list: activity progress starts at 100 when the watch lists
     * no scorecards, otherwise at 0.
     */
    public void onEvent(final RoundListEvent event) {
        DaemonLogger.logP(TAG, "RoundListEvent received, Start sync");
        sendSyncStarted();
        mSyncProgress.setInitialProgress(100);
        mSyncProgress.calculateOverallProgress();
        int scoreCardListInitialCount = GolfWatchData.getScorecardListInitialCount();
        if (scoreCardListInitialCount == 0) {
            mSyncProgress.setActivityProgress(100);
            updateActivityProgress();
        } else {
            mSyncProgress.setActivityProgress(0);
            updateActivityProgress();
        }
    }

    /**
     * A failed delete counts as a sync failure unless the file was already absent
     * (DOES_NOT_EXIST).
     */
    public void onEvent(final MasterNameDeletedEvent event) {
        if (event != null && event.getFileTransferObject() != null && !event.getFileTransferObject().isTransferOk()) {
            AbstractFileTransferGattService.FileTransferStatus status = event.getFileTransferObject().getFileTransferStatus();
            if (status != AbstractFileTransferGattService.FileTransferStatus.DOES_NOT_EXIST) {
                DaemonLogger.logP(TAG, "MasterNameDeletedEvent failed");
                sendSyncFailedStatus();
            }
        }
    }

    /**
     * mIsSyncStarted makes this fire once per sync, even when several list events arrive. Starting
     * also clears the upload-finished flag from the previous sync and records SYNC_STARTED for
     * later replay.
     */
    private void sendSyncStarted() {
        DaemonLogger.logP(TAG, "Try to send sync started");
        if (!mIsSyncStarted) {
            mIsSyncStarted = true;
            mIsUploadToWebFinished.set(false);
            mLastSyncState = SyncState.SYNC_STARTED;
            if (isIDaemonBleServiceCallbackReady()) {
                try {
                    DaemonLogger.logP(TAG, "Send sync started");
                    mIDaemonBleServiceCallback.onSyncStarted(mCurrentDeviceId);
                } catch (RemoteException e) {
                    DaemonLogger.logP(TAG, "Send sync started, there is no UI attached");
                    Logger.exception(e);
                }
            }
        } else {
            DaemonLogger.logP(TAG, String.format("Can't start sync is sync finished %b ", mIsSyncStarted));
        }
    }

    /**
     * Cleanup is reported as 100 and the progress is reset before the check. The sync is finished
     * when it was marked started, or when an upload was started and has finished;
     * setUploadDoneForGolf sets all three flags for golf. Finishing clears mIsSyncStarted and
     * records SYNC_FINISHED.
     */
    private void sendSyncFinished() {
        DaemonLogger.logP(TAG, "Try to send sync finished mSyncProgress.isUploadStarted() " + mSyncProgress.isUploadStarted());
        mSyncProgress.setCleanupProgress(100);
        updateCleanupProgress();
        mSyncProgress.clear();
        if (mIsSyncStarted || (mSyncProgress.isUploadStarted() && mIsUploadToWebFinished.get())) {
            mIsSyncStarted = false;
            mLastSyncState = SyncState.SYNC_FINISHED;
            mSyncProgress.setFinished(true);
            try {
                if (isIDaemonBleServiceCallbackReady()) {
                    DaemonLogger.logP(TAG, "Send sync finished");
                    mIDaemonBleServiceCallback.onSyncFinished(mCurrentDeviceId);
                }
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        } else {
            DaemonLogger.logP(TAG, "Can't finish sync, is sync finished " + mIsSyncStarted);
        }
    }

    /**
     * Maps a BLE connection state onto notifications, auto-connect and client callbacks. Steps
     * before the client check run even without a client. When no client is registered, each case
     * returns at that check and also skips the steps after it; for DISCONNECTED those are the
     * alarm cancel and the flag resets.
     */
    private void updateDeviceConnectionStatus(BleDeviceConnectionState deviceConnectionState) {
        try {
            switch (deviceConnectionState) {
                case COMMUNICATING:
                    //do nothing
                    break;
                // On disconnect: battery polling stops, the watch's settings are forgotten, any
                // sync with progress above 0 is closed as finished, and the reconnect cycle
                // restarts.
                case DISCONNECTED:
                    cancelBatteryFetchTimers();
                    mDeviceRemoteUIData = null;
                    if (mSyncProgress.calculateOverallProgress() > 0) {
                        mSyncProgress.clear();
                        sendSyncFinished();
                    }
                    startAutoConnect();
                    MySportsSharedPreferences.setLastConnectionTime(System.currentTimeMillis());
                    updateDeviceInformation(BleSharedPreferences.getCurrentWatchDeviceInformation());
                    Notification notification = handleNotificationOnNotConnected();
                    if (notification != null) {
                        postNotificationIfAllowedByUser(notification);
                    }

                    if (!isIDaemonBleServiceCallbackReady()) {
                        return;
                    }

                    mIDaemonBleServiceCallback.onDeviceConnectionStatusChanged(DEVICE_CONNECTION_STATE_DISCONNECTED, mCurrentDeviceId);
                    cancelSyncAlarm();
                    mOTAFirmwareUpdateStarted.set(false);
                    mGolfManifestableFileUpdateStarted.set(false);
                    break;
                // Connecting and connected both require a valid stored watch. They end the
                // reconnect cycle and show the connected notification, entering the foreground if
                // the service is not there yet.
                case CONNECTED:
                case CONNECTING:
                    if (!mDaemonBleConnection.isCurrentWatchValid()) {
                        return;
                    }
                    stopAutoConnect();
                    Notification notificationOnConnected = mNotificationBuilder.buildConnectedNotification();
                    if (!isServiceRunningInForeground()) {
                        startForegroundIfAllowedByUser(notificationOnConnected);
                    } else {
                        postNotificationIfAllowedByUser(notificationOnConnected);
                    }

                    // Recorded before the client check, so a client that attaches later is told
                    // that sync preparation started.
                    mLastSyncState = SyncState.PREPARATION_FOR_SYNC_STARTED;
                    mSyncProgress.setFinished(false);

                    if (!isIDaemonBleServiceCallbackReady()) {
                        return;
                    }

                    mIDaemonBleServiceCallback.onDeviceConnectionStatusChanged(DEVICE_CONNECTION_STATE_CONNECTING, mCurrentDeviceId);
                    Log.d(TAG, "onPreparationForSyncStarted");
                    mIDaemonBleServiceCallback.onPreparationForSyncStarted(mCurrentDeviceId);
                    break;
                case DISCONNECTING:
                    Notification disconnectingNotification = handleNotificationOnNotConnected();
                    if (disconnectingNotification != null) {
                        postNotificationIfAllowedByUser(disconnectingNotification);
                    }

                    if (!isIDaemonBleServiceCallbackReady()) {
                        return;
                    }
                    mIDaemonBleServiceCallback.onDeviceConnectionStatusChanged(DEVICE_CONNECTION_STATE_DISCONNECTING, mCurrentDeviceId);
                    mOTAFirmwareUpdateStarted.set(false);
                    break;
                // READY and IDLE report CONNECTED. If notifications were queued while
                // disconnected, only the oldest is sent now, and mIsSyncStarted is set so its
                // delivery event can finish the sync. The rest wait for the next READY/IDLE or the
                // next incoming notification.
                case READY:
                case IDLE:
                    if (!isIDaemonBleServiceCallbackReady()) {
                        return;
                    }
                    mIDaemonBleServiceCallback.onDeviceConnectionStatusChanged(DEVICE_CONNECTION_STATE_CONNECTED, mCurrentDeviceId);

                    if (mNotifications != null && !mNotifications.isEmpty()) {
                        AbstractNotification notification2 = mNotifications.poll();
                        mIsSyncStarted = true;
                        mDaemonBleConnection.sendNotification(new NotificationWrapper(notification2.getSerializedPath(), notification2.getTimeStamp(), getNotificationType(notification2)));
                    }
                    Notification notificationOnReady = mNotificationBuilder.buildConnectedNotification();
                    if (!isServiceRunningInForeground()) {
                        startForegroundIfAllowedByUser(notificationOnReady);
                    }
                    break;
                default:
                    DaemonLogger.logP(TAG, "Escaping state " + deviceConnectionState);
                    break;
            }

        } catch (RemoteException exception) {
            Logger.exception(exception);
        }
    }

    /**
     * Golf watches are rejected when golf connection is disabled, but the unpair only happens when
     * a client is registered. Other successful information is stored only when nothing is stored
     * yet or the serial number differs, so repeated reports for the same watch keep the stored
     * object.
     */
    public void onEvent(final DeviceInformationObject deviceInformationObject) {
        DaemonLogger.logP(TAG, "DeviceInformationObject received");
        if (mNotificationBuilder != null) {
            mNotificationBuilder.setDeviceType(deviceInformationObject.getWatchDeviceType());
        }
        if (isDeviceGolf(deviceInformationObject.getWatchDeviceType())
                && !MySportsSharedPreferences.getGolfWatchConnectionEnabled()) {
            DaemonLogger.logP(TAG, "DeviceInformationObject received: no golf watches allowed");
            if (isIDaemonBleServiceCallbackReady()) {
                try {
                    unpair();
                    mIDaemonBleServiceCallback.onWatchIsGolf();
                } catch (RemoteException e) {
                    Logger.exception(e);
                }
            }
        } else if (deviceInformationObject != null && deviceInformationObject.isSuccessful()) {
            DeviceInformationObject currentWatch = BleSharedPreferences.getCurrentWatchDeviceInformation();
            if (currentWatch == null || !currentWatch.getSerialNumber().equals(deviceInformationObject.getSerialNumber())) {
                BleSharedPreferences.setCurrentWatchDeviceInformation(deviceInformationObject);
            }
        }
    }

    private boolean isDeviceGolf(WatchDevice.WatchDeviceType deviceType) {
        return deviceType == WatchDevice.WatchDeviceType.GOLF_WATCH
                || deviceType == WatchDevice.WatchDeviceType.GOLF_WATCH_2;
    }

    /**
     * Sends every device information field plus capability flags from the latest remote UI data;
     * each flag is false when no remote UI data is stored. The last argument is true unless
     * always-on connection is CAPABILITY_UNAVAILABLE. onDeviceSettingsChanged, in contrast,
     * requires CAPABILITY_ENABLED.
     */
    private void updateDeviceInformation(DeviceInformationObject deviceInformationObject) {
        if (isIDaemonBleServiceCallbackReady() && deviceInformationObject != null) {
            try {
                RemoteUiData remoteUiData = BleSharedPreferences.getLatestRemoteUIData();
                mIDaemonBleServiceCallback.onDeviceInformationUpdated(
                        deviceInformationObject.getSystemId(),
                        deviceInformationObject.getModelNumber(),
                        deviceInformationObject.getSerialNumber(),
                        deviceInformationObject.getHardwareRevision(),
                        deviceInformationObject.getSoftwareRevision(),
                        deviceInformationObject.getManufacturerName(),
                        deviceInformationObject.getWatchName(),
                        mCurrentDeviceId,
                        mDaemonBleConnection.hasDeviceSyncCapability(),
                        getCurrentWatchDeviceType(),
                        MySportsSharedPreferences.getLastConnectionTime(),
                        MySportsSharedPreferences.getLastSyncedTime(),
                        remoteUiData != null ? remoteUiData.hasWristSide : false,
                        remoteUiData != null ? remoteUiData.hasGestureDetection : false,
                        remoteUiData != null ? remoteUiData.hasPhoneNotifications : false,
                        remoteUiData != null ? remoteUiData.hasAllDayHeartRate : false,
                        remoteUiData != null ? remoteUiData.hasSleepTracking : false,
                        DeviceCapabilitiesUtil.supportsAlwaysOnConnection() != DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_UNAVAILABLE
                );
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        }
    }

    /**
     * Same payload as updateDeviceInformation, but delivered as onDeviceInformationReceived. It is
     * used by fetchDevice and after the device is verified.
     */
    private void initDeviceInformation(DeviceInformationObject deviceInformationObject) {
        if (isIDaemonBleServiceCallbackReady() && deviceInformationObject != null) {
            try {
                RemoteUiData remoteUiData = BleSharedPreferences.getLatestRemoteUIData();
                mIDaemonBleServiceCallback.onDeviceInformationReceived(deviceInformationObject.getSystemId(),
                        deviceInformationObject.getModelNumber(),
                        deviceInformationObject.getSerialNumber(),
                        deviceInformationObject.getHardwareRevision(),
                        deviceInformationObject.getSoftwareRevision(),
                        deviceInformationObject.getManufacturerName(),
                        deviceInformationObject.getWatchName(),
                        mCurrentDeviceId,
                        mDaemonBleConnection.hasDeviceSyncCapability(),
                        getCurrentWatchDeviceType(),
                        MySportsSharedPreferences.getLastConnectionTime(),
                        MySportsSharedPreferences.getLastSyncedTime(),
                        remoteUiData != null ? remoteUiData.hasWristSide : false,
                        remoteUiData != null ? remoteUiData.hasGestureDetection : false,
                        remoteUiData != null ? remoteUiData.hasPhoneNotifications : false,
                        remoteUiData != null ? remoteUiData.hasAllDayHeartRate : false,
                        remoteUiData != null ? remoteUiData.hasSleepTracking : false,
                        DeviceCapabilitiesUtil.supportsAlwaysOnConnection() != DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_UNAVAILABLE
                );
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        }
    }

    /**
     * Band types map to BAND_DEVICE_TYPE (2), all other types to WATCH_DEVICE_TYPE (0).
     */
    private int getCurrentWatchDeviceType() {
        DeviceInformationObject deviceInformationObject = BleSharedPreferences.getCurrentWatchDeviceInformation();
        return WatchDevice.isDeviceBand(deviceInformationObject.getWatchDeviceType()) ? BAND_DEVICE_TYPE : WATCH_DEVICE_TYPE;
    }

    /**
     * Turns the watch's token verdict into one of three callbacks; any other value throws
     * IllegalStateException.
     */
    public void onEvent(final AuthTokenResponse authTokenResponse) {
        DaemonLogger.logP(TAG, StringHelper.join("AuthTokenResponse received ", authTokenResponse.toString()));
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                switch (authTokenResponse) {
                    case AUTH_TOKEN_VALID:
                        mIDaemonBleServiceCallback.onAuthTokenValid();
                        break;
                    case AUTH_TOKEN_INVALID:
                        mIDaemonBleServiceCallback.onAuthTokenInvalid();
                        break;
                    case AUTH_TOKEN_RECONNECT:
                        mIDaemonBleServiceCallback.onAuthTokenReconnect();
                        break;
                    default:
                        throw new IllegalStateException("Unknown AuthTokenResponse.AuthTokenResponseType : " + authTokenResponse);
                }
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        }
    }

    private void sendInitInformation() {
        //system id and everything else are read from there
        initDeviceInformation(BleSharedPreferences.getCurrentWatchDeviceInformation());
    }

    /**
     * Ownership results go to the client with the current device id; without a client they are
     * only logged.
     */
    public void onEvent(final DeviceLinkedWithAnotherAccountEvent deviceLinkedWithAnotherAccountEvent) {
        DaemonLogger.logP(TAG, "DeviceLinkedWithAnotherAccountEvent: OwnershipFlow: ");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onDeviceIsLinkedWithAnotherAccount(mCurrentDeviceId);
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        } else {
            DaemonLogger.logP(TAG, "DeviceLinkedWithAnotherAccountEvent: OwnershipFlow: daemon callback not ready");
        }
    }

    public void onEvent(final DeviceNotConnectedWithAnyAccountEvent deviceNotConnectedWithAnyAccountEvent) {
        DaemonLogger.logP(TAG, "DeviceNotConnectedWithAnyAccountEvent: OwnershipFlow: ");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onDeviceIsNotConnectedWithMySportsAccount(mCurrentDeviceId);
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        } else {
            DaemonLogger.logP(TAG, "DeviceNotConnectedWithAnyAccountEvent: OwnershipFlow: daemon callback not ready");
        }
    }

    public void onEvent(final LoginBadCredentialsEvent loginBadCredentialsEvent) {
        DaemonLogger.logP(TAG, "LoginBadCredentialsEvent: OwnershipFlow: ");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onLoginBadCredentials(mCurrentDeviceId);
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        } else {
            DaemonLogger.logP(TAG, "LoginBadCredentialsEvent: OwnershipFlow: daemon callback not ready");
        }
    }


    /**
     * A failure clears the stored device information and the registration flag before the client
     * is told.
     */
    public void onEvent(final DeviceRegistrationFailedEvent deviceRegistrationFailedEvent) {
        DaemonLogger.logP(TAG, "DeviceRegistrationFailedEvent: OwnershipFlow: ");
        mIsRegistrationInProgress = false;
        BleSharedPreferences.setCurrentWatchDeviceInformation(null);
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onRegistrationFailed(mCurrentDeviceId);
            } catch (RemoteException exception) {
                Logger.exception(exception);
            }
        } else {
            DaemonLogger.logP(TAG, "DeviceRegistrationFailedEvent: OwnershipFlow: daemon callback not ready");
        }
    }

    /**
     * Ownership: the server issues a token and secret for the watch, which go into the watch's
     * preferences; the watch reports DeviceVerifiedEvent once it holds them.
     */
    public void onEvent(final TakeDeviceOwnerShipEvent takeDeviceOwnerShipEvent) {
        MySportsWebService.getInstance().getDeviceToken();
    }

    /**
     * A successful token reply is merged, with its secret, into the stored watch preferences for
     * the current serial number; the result is saved and uploaded to the watch. A failed reply, or
     * a merge that returns null, becomes DeviceRegistrationFailedEvent.
     */
    public void onEvent(final DeviceTokenEvent deviceTokenEvent) {
        DaemonLogger.logP(TAG, "DeviceTokenEvent: OwnershipFlow: " + deviceTokenEvent);
        String preferences = deviceTokenEvent.isSuccessful() ? SportsWatchPreferencesHelper.getPatchedPreferencesWithNewTokens(
                BleSharedPreferences.getCurrentWatchPreferences(), deviceTokenEvent.getToken(), deviceTokenEvent.getSecret(),
                BleSharedPreferences.getCurrentWatchSerialNumber()) : null;
        if (preferences == null) {
            EventBus.getDefault().post(new DeviceRegistrationFailedEvent());
        } else {
            BleSharedPreferences.setCurrentWatchPreferences(preferences);
            mDaemonBleConnection.uploadPreferenceFile();
        }
    }

    /**
     * The watch now holds the token. The preferences are stored against the user's token, the web
     * service is told the user is logged in again, and the client receives the device information.
     */
    public void onEvent(final DeviceVerifiedEvent deviceVerifiedEvent) {
        DaemonLogger.logP(TAG, "DeviceVerifiedEvent: OwnershipFlow: ");

        MySportsSharedPreferences.setWatchForUser(MySportsSharedPreferences.getUserAuthorizationToken(), BleSharedPreferences.getCurrentWatchPreferencesObject(getApplicationContext()));
        MySportsWebService.getInstance().loggedIn(MySportsSharedPreferences.getUserAuthorizationToken(), MySportsSharedPreferences.getUserAuthorizationScheme());

        sendInitInformation();
    }

    /**
     * Progress is forwarded only when setQuickGPSProgress returns true for the new value.
     */
    public void onEvent(final EphemerisProgressEvent ephemerisProgressEvent) {
        if (isIDaemonBleServiceCallbackReady()) {
            if (mSyncProgress.setQuickGPSProgress(ephemerisProgressEvent.getProgress())) {
                try {
                    mIDaemonBleServiceCallback.onQuickGpsFixProgressUpdated(mSyncProgress.calculateOverallProgress(),
                            mCurrentDeviceId);
                } catch (RemoteException e) {
                    Logger.exception(e);
                }
            }
        }
    }

    /**
     * Progress is the share of manifestable files retrieved; for example, 3 of 4 gives
     * round(0.75*100)=75. When the listing had no files, progress is reported as 100.
     */
    public void onEvent(final ManifestableFileRetrievedEvent manifestRetreivedFromDeviceEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("ManifestRetrievedFromDeviceEvent ",
                String.valueOf(SportsWatchData.getCurrentManifestableCountFromWatch()), "/", String.valueOf(SportsWatchData.getManifestableListInitialCount())));
        int manifestProgress = Math.round((float) SportsWatchData.getCurrentManifestableCountFromWatch() / SportsWatchData.getManifestableListInitialCount() * 100f);
        mSyncProgress.setManifestProgress(manifestProgress);
        updateManifestableProgress();
        if (SportsWatchData.getManifestableListInitialCount() == 0) {
            mSyncProgress.setManifestProgress(100);
            updateManifestableProgress();
        } else {
            mSyncProgress.setManifestProgress(manifestProgress);
            updateManifestableProgress();
        }
    }

    @Keep
    public void onEventMainThread(GolfWatchHandler.GolfWatchCourseUpdateState golfWatchCourseUpdateState) {
        DaemonLogger.logP(TAG,"Event: GolfWatchCourseUpdateState state = " + golfWatchCourseUpdateState.name());
        if (golfWatchCourseUpdateState == GolfWatchHandler.GolfWatchCourseUpdateState.UPDATE_COMPLETED
                || golfWatchCourseUpdateState == GolfWatchHandler.GolfWatchCourseUpdateState.NO_UPDATES) {
            if (mGolfManifestableFileUpdateStarted.get()) {
                DaemonLogger.logP(TAG, "send sync finished for golf");
                mSyncProgress.setManifestProgress(100);
                mSyncProgress.calculateOverallProgress();
                updateGolfManifestableProgress();
                setUploadDoneForGolf();
                sendSyncFinished();
                updateDeviceInformation(BleSharedPreferences.getCurrentWatchDeviceInformation());
                mGolfManifestableFileUpdateStarted.set(false);
            }
        }
    }

    /**
     * Sets the conditions that sendSyncFinished checks, so a golf sync without a web upload can
     * still be reported finished. It also marks progress finished, which suppresses later progress
     * updates.
     */
    private void setUploadDoneForGolf() {
        mIsSyncStarted = true;
        mSyncProgress.setUploadStarted(true);
        mIsUploadToWebFinished.set(true);
        mSyncProgress.setFinished(true);
    }

    /**
     * Spreads 100 over the files: with 3 files each counts round(100/3)=33, so after 1 file and
     * 50% of the next the value is 1*33 + round(50*0.33)=33+17=50. For a golf watch, the 0% event
     * of a file marks the golf update as started and reopens progress reporting.
     */
    public void onEvent(final ManifestableFileProgressEvent manifestableFileProgressEvent) {
        DaemonLogger.logP(TAG, "manifestableFileProgressEvent progress " + manifestableFileProgressEvent.getProgressObject().getProgress());
        int onePercentOfTotalProgress = Math.round(100f / SportsWatchData.getManifestableListInitialCount());
        int downloadProgressPercent = (SportsWatchData.getCurrentManifestableCountFromWatch() * onePercentOfTotalProgress)
                + Math.round(manifestableFileProgressEvent.getProgressObject().getProgress() * (onePercentOfTotalProgress / 100f));
        mSyncProgress.setManifestProgress(downloadProgressPercent);

        DeviceInformationObject deviceInformationObject = BleSharedPreferences.getCurrentWatchDeviceInformation();
        if (deviceInformationObject != null && isDeviceGolf(deviceInformationObject.getWatchDeviceType())) {
            DaemonLogger.logP(TAG, "manifestableFileProgressEvent for golf progress ");
            if (manifestableFileProgressEvent.getProgressObject().getProgress() == 0) {
                mSyncProgress.setFinished(false);
                mGolfManifestableFileUpdateStarted.set(true);
            }
            updateGolfManifestableProgress();
        } else {
            updateManifestableProgress();
        }
    }

    /**
     * Forwarded only for hardware that supports manifestable files, and only while the sync is not
     * finished.
     */
    private void updateManifestableProgress() {
        if (DeviceCapabilitiesUtil.supportsManifestableFiles(BleSharedPreferences.getCurrentWatchDeviceInformation().getHardwareRevision())
                && isIDaemonBleServiceCallbackReady() && !mSyncProgress.isFinished()) {
            try {
                mIDaemonBleServiceCallback.onManifestableFilesProgressUpdated(mSyncProgress.calculateOverallProgress(), mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    private void updateGolfManifestableProgress() {
        DaemonLogger.logP(TAG, "updateGolfManifestableProgress for golf " + !mSyncProgress.isFinished());
        if (isIDaemonBleServiceCallbackReady() && !mSyncProgress.isFinished()) {
            try {
                mIDaemonBleServiceCallback.onGolfManifestableFilesProgressUpdated(mSyncProgress.calculateOverallProgress(), mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Runs once per sync; the first caller marks the upload started. If there is data and the
     * network preference allows it, the upload starts; otherwise the client is told which network
     * it is waiting for. A firmware version check is requested in every case.
     */
    private void uploadToWeb() {
        //if we already started uploading, subsequent events must be ignored
        if (mSyncProgress.isUploadStarted()) {
            return;
        }
        mSyncProgress.setUploadStarted(true);
        if (DoggerUpload.getInstance().hasUploadableData()) {
            if (isUploadAllowed()) {
                DaemonLogger.logP(TAG, "uploadToWeb - start uploading");
                DoggerUpload.getInstance().start();
            } else {
                DaemonLogger.logP(TAG, "uploadToWeb - not allowed");
                sendProperNetworkState();
            }
        } else {
            DaemonLogger.logP(TAG, "uploadToWeb - nothing to upload " + getSportsWatchDataCount());
        }
        FirmwareUpdateHelper.getUpdateVersionInfo();
    }

    /**
     * End of the watch transfer. The sync is finished, settings are pushed, and for devices with
     * sync capability the battery poll chain restarts one second later.
     */
    public void onEvent(final TransferFinishedEvent event) {
        sendSyncFinished();
        DaemonLogger.logP(TAG, "TransferFinishedEvent received, send device settings, fetch battery level and check firmware version");
        onDeviceSettingsChanged();
        if (mDaemonBleConnection.hasDeviceSyncCapability()) {
            scheduleBatteryFetch(FETCH_BATTERY_LEVEL_AFTER_SYNC_TIMEOUT_SECS, TimeUnit.SECONDS);
        }
    }

    /**
     * Used when the network drops or turns to mobile data during a sync.
     */
    private void sendSyncFinishAndUpdateNotificationBar() {
        sendSyncFinished();
        updateDeviceInformation(BleSharedPreferences.getCurrentWatchDeviceInformation());
        updateNotificationBarWithProperDeviceState();
    }

    /**
     * Chooses the waiting reason. If some connection exists but the preference disallows it (e.g.
     * mobile data with wifi-only set), the client is told it is waiting for wifi; with no
     * connection, waiting for internet. The state is recorded first for later replay.
     */
    private void sendProperNetworkState() {
        if (NetworkUtil.checkConnectivity(getApplicationContext())) {
            mLastSyncState = SyncState.WAITING_FOR_WIFI;

            try {
                DaemonLogger.logP(TAG, "ManifestRetreivedFromDeviceEvent received - can't start dogger - we are on the 3G and WifiOnly is set to preferences");
                mIDaemonBleServiceCallback.onWaitingForWifi(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        } else {
            mLastSyncState = SyncState.WAITING_FOR_INTERNET;

            try {
                DaemonLogger.logP(TAG, "ManifestRetreivedFromDeviceEvent received - can't start dogger - don't have internet connection");
                mIDaemonBleServiceCallback.onWaitingForInternet(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Skipped when no client is registered, which also ends the self-rescheduling chain. Any
     * pending poll is cancelled first, so at most one is queued.
     */
    private void scheduleBatteryFetch(int timeout, TimeUnit timeUnit) {
        DaemonLogger.logP(TAG, "Schedule battery fetch");
        if (isIDaemonBleServiceCallbackReady()) {
            cancelBatteryFetchTimers();
            mHandle = mScheduler.schedule(mScheduleRunnable, timeout, timeUnit);
        }
    }

    /**
     * cancel(true) also interrupts a poll that is already running.
     */
    private void cancelBatteryFetchTimers() {
        if (mHandle != null && !mHandle.isDone()) {
            mHandle.cancel(true);
        }
    }

    /**
     * Calls are forwarded only when the watch reported phone notifications as enabled. If reading
     * contacts throws SecurityException, the caller id becomes a single space. The sticky event is
     * removed whether or not it was forwarded.
     */
    public void onEvent(final IncomingCallEvent incomingCallEvent) {
        DaemonLogger.logP(TAG, "IncomingCallEvent received");
        if (isPhoneNotificationEnabled()) {
            PhoneContact contact;
            String callerId;
            try {
                contact = new PhoneContact(getApplicationContext(), incomingCallEvent.getPhoneNumber());
                callerId = contact.getCallerId();
            } catch (SecurityException exception) {
                DaemonLogger.logP(TAG, "IncomingCallEvent Can't get contact name, using empty callerId");
                callerId = new String(" ");
            }
            sendNotification(AbstractNotification.NotificationCategory.ACTIVE_CALL_STATUS, new Object[] {callerId});
        }
        EventBus.getDefault().removeStickyEvent(incomingCallEvent);
    }

    /**
     * Same as calls, with the message text as a second data item.
     */
    public void onEvent(final IncomingSMSEvent incomingSMSEvent) {
        DaemonLogger.logP(TAG, "IncomingSMSEvent received");
        if (isPhoneNotificationEnabled()) {
            String callerId;
            PhoneContact contact;
            try {
                contact = new PhoneContact(getApplicationContext(), incomingSMSEvent.getPhoneNumber());
                callerId = contact.getCallerId();
            } catch (SecurityException exception) {
                DaemonLogger.logP(TAG, "IncomingSMSEvent Can't get contact name, using empty callerId");
                callerId = new String(" ");
            }
            sendNotification(AbstractNotification.NotificationCategory.MESSAGE, new Object[] {callerId, incomingSMSEvent.getTextMessage()});
        }
        EventBus.getDefault().removeStickyEvent(incomingSMSEvent);
    }

    /**
     * False whenever no watch settings are known, for example right after a disconnect.
     */
    private boolean isPhoneNotificationEnabled() {
        return mDeviceRemoteUIData != null && mDeviceRemoteUIData.getRemoteUiData() != null && mDeviceRemoteUIData.getRemoteUiData().phoneNotifications;
    }


    /**
     * The notification is first written to a file in the application path; the watch receives that
     * path and the timestamp. When connected, the sync progress is reset, and one older queued
     * notification is sent before the new one so those two keep their order. When not connected,
     * the notification waits in the queue.
     */
    private void sendNotification(AbstractNotification.NotificationCategory category, Object[] notificationInfo) {
        AbstractNotification abstractNotification = NotificationFactory.createNotification(category);
        abstractNotification.setData(notificationInfo);
        abstractNotification.serializeToFile(DiskUtils.getApplicationPath(getApplicationContext()) + SystemUtils.FILE_SEPARATOR + abstractNotification.getFileName());
        if (mDaemonBleConnection.isDeviceConnected()) {
            mSyncProgress.clear();
            mSyncProgress.setUploadStarted(false);
            if (mNotifications != null && !mNotifications.isEmpty()) {
                AbstractNotification notification = mNotifications.poll();
                mDaemonBleConnection.sendNotification(new NotificationWrapper(notification.getSerializedPath(), notification.getTimeStamp(), getNotificationType(notification)));
            }
            mIsSyncStarted = true;
            mDaemonBleConnection.sendNotification(new NotificationWrapper(abstractNotification.getSerializedPath(), abstractNotification.getTimeStamp(), getNotificationType(abstractNotification)));
        } else {
            if (mNotifications == null) {
                mNotifications = new ConcurrentLinkedQueue<>();
            }
            mNotifications.add(abstractNotification);
        }
    }

    /**
     * Type codes by class: call 1, general 2, voicemail 3, anything else 4.
     */
    private int getNotificationType(AbstractNotification abstractNotification) {
        if (abstractNotification instanceof NotificationCall) {
            return 1;
        } else if (abstractNotification instanceof NotificationGeneral) {
            return 2;
        } else if (abstractNotification instanceof NotificationVoicemail) {
            return 3;
        }
        return 4;
    }

    /**
     * Updates the notification only while the service is in the foreground and the user allows it;
     * the shared ID replaces the foreground notification.
     */
    private void postNotificationIfAllowedByUser(Notification notification) {
        if (isServiceRunningInForeground() && MySportsSharedPreferences.isShowAndroidNotification()) {
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(SERVICE_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Skipped when the stored hardware and firmware do not support quick GPS; with no stored
     * device information the state is still forwarded. UPDATING and SENDING_TO_WATCH show as
     * updating, and the three out-of-date states as not updated.
     */
    public void onEvent(WatchDevice.WatchEphemerisState watchEphemerisState) {
        DaemonLogger.logP(TAG, "WatchEphemerisState received " + watchEphemerisState.toString());
        DeviceInformationObject deviceInformationObject = BleSharedPreferences.getCurrentWatchDeviceInformation();
        String hardwareRevision = null;
        String softwareRevision = null;
        if (deviceInformationObject != null) {
            hardwareRevision = deviceInformationObject.getHardwareRevision();
            softwareRevision = deviceInformationObject.getSoftwareRevision();
            if (!DeviceCapabilitiesUtil.supportsEphemeris(hardwareRevision, new VersionInfo(softwareRevision))) {
                return; // unsupported in the current firmware or hardware version
            }
        }
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                switch (watchEphemerisState) {
                    case UPDATING:
                    case SENDING_TO_WATCH:
                        mIDaemonBleServiceCallback.onQuickGpsFixStatusChanged(QUICK_GPS_FIX_UPDATING, mCurrentDeviceId);
                        break;
                    // Up to date also sets the golf update flag. Quick GPS progress is set to 100
                    // and forwarded unless the sync is already finished.
                    case WATCH_UP_TO_DATE:
                        mGolfManifestableFileUpdateStarted.set(true);
                        mIDaemonBleServiceCallback.onQuickGpsFixStatusChanged(QUICK_GPS_FIX_UPDATED, mCurrentDeviceId);
                        if (deviceInformationObject != null &&
                                DeviceCapabilitiesUtil.supportsEphemeris(hardwareRevision, new VersionInfo(softwareRevision))) {
                            mSyncProgress.setQuickGPSProgress(100);
                            if (isIDaemonBleServiceCallbackReady() && !mSyncProgress.isFinished()) {
                                try {
                                    mIDaemonBleServiceCallback.onQuickGpsFixProgressUpdated(mSyncProgress.calculateOverallProgress(), mCurrentDeviceId);
                                } catch (RemoteException e) {
                                    Logger.exception(e);
                                }
                            }
                        }
                        break;
                    case WATCH_NOT_UP_TO_DATE:
                    case DOWNLOAD_REQUIRED:
                    case WATCH_NEEDS_UPDATE:
                        mIDaemonBleServiceCallback.onQuickGpsFixStatusChanged(QUICK_GPS_FIX_NOT_UPDATED, mCurrentDeviceId);
                        break;
                }
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Only logged; the sticky event is removed so it is not delivered again.
     */
    public void onEvent(final StepBucketListEvent stepBucketListEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("StepBucketListEvent received ", String.valueOf(SportsWatchData.getStepBucketListInitialCount())));
        EventBus.getDefault().removeStickyEvent(stepBucketListEvent);
    }

    /**
     * For any device type other than SPORTS_WATCH, step buckets end the watch transfer: once the
     * retrieved count equals the listed count, the upload starts.
     */
    public void onEvent(final StepBucketRetrievedEvent stepBucketRetrievedEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("StepBucketRetrievedEvent received "));
        mSyncProgress.setActivityProgress(100);
        updateActivityProgress();

        if (BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType() != WatchDevice.WatchDeviceType.SPORTS_WATCH
                && SportsWatchData.getCurrentStepBucketCountFromWatch() == SportsWatchData.getStepBucketListInitialCount()) {
            uploadToWeb();
        }
    }

    /**
     * Activity progress is the retrieved share of workouts; for example, 2 of 4 gives 50. For a
     * SPORTS_WATCH the last workout triggers the upload; other types upload after their step
     * buckets instead.
     */
    public void onEvent(final WorkoutRetrievedEvent workoutRetrievedEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("WorkoutRetrievedEvent ",
                String.valueOf(SportsWatchData.getCurrentTransferFromWatch()), "/", String.valueOf(SportsWatchData.getWorkoutListInitialCount())));
        int activityProgress = Math.round((float) SportsWatchData.getCurrentWorkoutCountFromWatch() / SportsWatchData.getWorkoutListInitialCount() * 100f);
        mSyncProgress.setActivityProgress(activityProgress);
        updateActivityProgress();
        if (BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType() == WatchDevice.WatchDeviceType.SPORTS_WATCH) {
            if (SportsWatchData.getCurrentWorkoutCountFromWatch() == SportsWatchData.getWorkoutListInitialCount()) {
                uploadToWeb();
            }
        }
    }

    /**
     * Upload is requested after every round; the started flag in uploadToWeb makes only the first
     * request of a sync do anything.
     */
    public void onEvent(final RoundRetrievedEvent roundRetrievedEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("RoundRetrievedEvent ",
                String.valueOf(GolfWatchData.getCurrentScorecardCountFromWatch()), "/", String.valueOf(GolfWatchData.getScorecardListInitialCount())));
        int activityProgress = Math.round((float) GolfWatchData.getCurrentScorecardCountFromWatch() / GolfWatchData.getScorecardListInitialCount() * 100f);
        mSyncProgress.setActivityProgress(activityProgress);
        updateActivityProgress();
        uploadToWeb();
    }

    public void onEvent(final ScorecardsRetrievedEvent event) {
        DaemonLogger.logP(TAG, "Scorecard retrieved event caught.");
        uploadToWeb();
    }

    /**
     * Same spread as manifest progress: with 4 workouts each counts round(100/4)=25, so after 2
     * workouts and 40% of the third the value is 2*25 + round(40*0.25)=60.
     */
    public void onEvent(final WorkoutProgressEvent progressEvent) {
        int onePercentOfTotalProgress = Math.round(100f / SportsWatchData.getWorkoutListInitialCount());
        int downloadProgressPercent = (SportsWatchData.getCurrentWorkoutCountFromWatch() * onePercentOfTotalProgress)
                + Math.round(progressEvent.getProgressObject().getProgress() * (onePercentOfTotalProgress / 100f));
        mSyncProgress.setActivityProgress(downloadProgressPercent);
        updateActivityProgress();
    }

    public void onEvent(final WorkoutDownloadFailedEvent workoutDownloadFailedEvent) {
        DaemonLogger.logP(TAG, StringHelper.join("WorkoutDownloadFailedEvent received"));
        sendSyncFailedStatus();
    }

    /**
     * Records SYNC_FAILED for replay and leaves mIsSyncStarted unchanged.
     */
    private void sendSyncFailedStatus() {
        mLastSyncState = SyncState.SYNC_FAILED;

        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onSyncFailed(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Handles system Bluetooth broadcasts; registered in onCreateHelper and unregistered in
     * onDestroy.
     */
    class BleBroadcastReceiver extends BroadcastReceiver {

        public IntentFilter getIntentFilter() {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Bond changes go to the connection agent. -100 and -200 are only defaults for missing
            // extras and appear only in the log.
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int oldBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -100);
                int newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -200);
                DaemonLogger.logP(TAG, "Bond state changed for " + bluetoothDevice.getName() + " Previous: " + oldBondState + " New: " + newBondState);
                mDaemonBleConnection.setBondState(bluetoothDevice, newBondState);
                return;
            }

            // compareAndSet(true, false) consumes the flag atomically, so only the first discovery
            // start after it is set cancels discovery and connects.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Logger.debug(TAG, "ACTION_DISCOVERY_STARTED");
                if (mShouldConnect.compareAndSet(true, false)) {
                    mBleAdapter.cancelDiscovery();
                    mDaemonBleConnection.connect();
                }
                return;
            }

            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Bluetooth on: tell the client, resume reconnecting, and fire the one-shot
                    // listener once.
                    case BluetoothAdapter.STATE_ON:
                        DaemonLogger.logP(TAG, "ACTION_STATE_CHANGED Bluetooth on");
                        updateBluetoothState(true);
                        startAutoConnect();
                        if (mBluetoothEnabledReceiver != null) {
                            mBluetoothEnabledReceiver.onBluetoothSwitchedOn();
                            mBluetoothEnabledReceiver = null;
                        }
                        break;
                    // Bluetooth off: scanning, the sync alarm and the link are all stopped.
                    case BluetoothAdapter.STATE_OFF:
                        DaemonLogger.logP(TAG, "ACTION_STATE_CHANGED Bluetooth off");
                        updateBluetoothState(false);
                        stopAutoConnect();
                        cancelSyncAlarm(); //there cannot be scheduled sync if BT is off
                        mDaemonBleConnection.disconnect();
                        break;
                    case BluetoothAdapter.ERROR:
                        DaemonLogger.logP(TAG, "ACTION_STATE_CHANGED Bluetooth error");
                        break;
                }
                return;
            }

        }
    }

    public void onEvent(NoCredentialsEvent noCredentialsEvent) {
        DaemonLogger.logP(TAG, "NoCredentialsEvent received");
    }

    /**
     * Only losing the connection or moving to mobile data matters. If a sync or upload is running
     * and the new network is not allowed by the upload preference, the sync is closed as finished
     * and the client is told what it is waiting for. Other states are ignored.
     */
    public void onEvent(final NetworkState state) {
        DaemonLogger.logP(TAG, StringHelper.join("Network state change : ", state.toString()));
        switch (state) {
            case OFFLINE:
            case MOBILE:
                if (mIsSyncStarted || mSyncProgress.isUploadStarted()) {
                    if (!isUploadAllowed()) {
                        sendSyncFinishAndUpdateNotificationBar();
                        sendProperNetworkState();
                    }
                }
                break;
        }
    }

    /**
     * NetworkUtil decides from the stored upload preference whether the current connection is
     * usable.
     */
    private boolean isUploadAllowed() {
        final int networkType = MySportsSharedPreferences.getUploadActivitiesNetworkSettings();

        return NetworkUtil.isUsableConnection(getApplicationContext(), networkType);
    }

    /**
     * Asks ActivityManager for running services and looks for this class name with the foreground
     * flag set; returns false when this service is not listed that way.
     */
    private boolean isServiceRunningInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(runningServiceInfo.service.getClassName()) && runningServiceInfo.foreground) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each report replaces the previous settings, tagged with the current device id, and the
     * client is updated.
     */
    public void onEvent(RemoteUiData remoteUiData) {
        mDeviceRemoteUIData = new DeviceRemoteUIData(mCurrentDeviceId, remoteUiData);
        DaemonLogger.logP(TAG, String.format("got data from the device %s", mDeviceRemoteUIData));
        onDeviceSettingsChanged();
    }

    /**
     * A failed change notifies the client and then throws, so sendSyncFinished is not reached for
     * it.
     */
    public void onEvent(DeviceSettingChangeResponseEvent deviceSettingChangeResponseEvent) {
        DaemonLogger.logP(TAG, "Device settings received event");
        if (!deviceSettingChangeResponseEvent.isSuccess()) {
            onDeviceSettingsFailed();
            throw new UnsupportedOperationException("Trying to change an unknown switch.");
        }
        DaemonLogger.logP(TAG, "Device settings - send sync finished");
        sendSyncFinished();
    }

    /**
     * Gate for every callback: logs and returns false when no client is registered.
     */
    private boolean isIDaemonBleServiceCallbackReady() {
        if (mIDaemonBleServiceCallback != null) {
            return true;
        } else {
            DaemonLogger.logP(TAG, "DaemonBleService callback is not ready");
            return false;
        }
    }

    /**
     * Used when a client asks for devices. With stored information and a non-empty address, it
     * restores mCurrentDeviceId, sends the device information, replays the connection state
     * through updateDeviceConnectionStatus and then replays the last sync state.
     */
    private void fetchDevice() {
        DeviceInformationObject currentWatchDeviceInformation = BleSharedPreferences.getCurrentWatchDeviceInformation();
        String currentWatchAddress = BleSharedPreferences.getCurrentWatchAddress();
        if (currentWatchDeviceInformation != null && !TextUtils.isEmpty(currentWatchAddress)) {
            mCurrentDeviceId = currentWatchAddress;
            initDeviceInformation(currentWatchDeviceInformation);
            BleDeviceConnectionState deviceConnectionState = mDaemonBleConnection.getConnectionState() != null ? mDaemonBleConnection.getConnectionState() : BleDeviceConnectionState.DISCONNECTED;
            updateDeviceConnectionStatus(deviceConnectionState);
            sendProperSyncStatus();
            DaemonLogger.logP(TAG, StringHelper.join("Found paired watch from preferences ", mCurrentDeviceId, " state ", deviceConnectionState.toString(), " name " + currentWatchDeviceInformation.getWatchName()));
        }
    }

    /**
     * Replays mLastSyncState to the client. WAITING_FOR_WIFI has no case, so nothing is sent for
     * it, and nothing is sent for a null state either.
     */
    private void sendProperSyncStatus() {
        if (isIDaemonBleServiceCallbackReady() && mLastSyncState != null) {
            try {
                switch (mLastSyncState) {
                    case SYNC_STARTED:
                        mIDaemonBleServiceCallback.onSyncStarted(mCurrentDeviceId);
                        break;
                    case SYNC_FINISHED:
                        mIDaemonBleServiceCallback.onSyncFinished(mCurrentDeviceId);
                        break;
                    case SYNC_FAILED:
                        mIDaemonBleServiceCallback.onSyncFailed(mCurrentDeviceId);
                        break;
                    case PREPARATION_FOR_SYNC_STARTED:
                        mIDaemonBleServiceCallback.onPreparationForSyncStarted(mCurrentDeviceId);
                        break;
                    case WAITING_FOR_INTERNET:
                        mIDaemonBleServiceCallback.onWaitingForInternet(mCurrentDeviceId);
                        break;
                }
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Sends the overall progress to the client as general sync progress.
     */
    private void updateActivityProgress() {
        int progressPercentage = mSyncProgress.calculateOverallProgress();
        uploadActivityProgress(progressPercentage);
    }

    /**
     * Not sent once the sync is marked finished.
     */
    private void updateCleanupProgress() {
        int progressPercentage = mSyncProgress.calculateOverallProgress();
        if (mSyncProgress.isFinished()) {
            return;
        }
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onCleanupProgressUpdated(progressPercentage, mCurrentDeviceId);
                DaemonLogger.logP(TAG, "updateCleanupProgress " + progressPercentage);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    private void uploadActivityProgress(int progressPercentage) {
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onProgressUpdated(progressPercentage, mCurrentDeviceId);
                DaemonLogger.logP(TAG, "updateActivityProgress " + progressPercentage);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }


    private boolean isWatchSupportsTracking() {
        return BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType().supportsTracking();
    }

    /**
     * Resets the user fields and clears the stored credentials, then tells the web service the
     * user logged out; the paired watch is kept.
     */
    private void clearUser() {
        mCurrentDeviceId = null;
        mCurrentUserId = null;
        mCurrentBatteryLevel = 0;
        mCurrentDeviceType = UNDEFINED;
        if (mSyncProgress != null) {
            mSyncProgress.clear();
        }
        mCurrentWatchPreferences = null;
        MySportsSharedPreferences.setUser(null);
        MySportsSharedPreferences.setUserAuthorizationToken(null);
        MySportsSharedPreferences.setUserAuthorizationScheme(null);
        MySportsWebService.getInstance().loggedOut();
    }

    /**
     * Forgets the watch: the URL provider is reset, the stored pairing is removed, connection and
     * sync times are set to 0, the cached lists are cleared and the sync flags reset, so no last
     * sync state is replayed.
     */
    private void clearWatch() {
        MySportsWebService.getInstance().initUrlProvider(null);

        BleSharedPreferences.unpairCurrentWatch();
        MySportsSharedPreferences.setLastConnectionTime(0);
        MySportsSharedPreferences.updateLastSyncedTime(0);
        SportsWatchData.clearStepBucketList();
        SportsWatchData.clearWorkoutList();
        mIsSyncStarted = false;
        mIsAutoConnectStarted = false;
        mLastSyncState = null;
    }

    /**
     * Stores the credentials before logging in, so onCreateHelper can log in again after a
     * restart.
     */
    private void login(String authorizationScheme, String authorizationToken) {
        MySportsSharedPreferences.setUserAuthorizationScheme(authorizationScheme);
        MySportsSharedPreferences.setUserAuthorizationToken(authorizationToken);
        MySportsWebService.getInstance().loggedIn(authorizationToken, authorizationScheme);
    }

    /**
     * lastSyncTyme is only logged.
     */
    private void syncManual(String lastSyncTyme) {
        DaemonLogger.logP(TAG, "SyncManual " + lastSyncTyme);
        if (mDaemonBleConnection.hasDeviceSyncCapability()) {
            mDaemonBleConnection.startWatchHandler();
        }
    }

    private void syncSettingsManual(String lastSyncTime) {
        if (mDaemonBleConnection.hasDeviceSyncCapability()) {
            EventBus.getDefault().post(new SyncSettingsEvent());
        }
    }

    /**
     * Stores the mode and posts NetworkSettingsChangedEvent only when it differs; for example,
     * choosing wifi-only twice posts one event.
     */
    private void changeNetworkPreferences(int mode) {
        if (mode != MySportsSharedPreferences.getUploadActivitiesNetworkSettings()) {
            MySportsSharedPreferences.setUploadActivitiesNetworkSettings(mode);
            EventBus.getDefault().post(new NetworkSettingsChangedEvent());
        }
    }

    /**
     * Saves the app version and initializes the HTTP client with it, then logs in with the stored
     * credentials when a token exists.
     */
    private void initTomTomClient(String appVersion) {
        BleSharedPreferences.setApplicationVersionString(appVersion);
        TomTomHttpClient.init(appVersion);
        String authorizationToken = MySportsSharedPreferences.getUserAuthorizationToken();
        String authorizationScheme = MySportsSharedPreferences.getUserAuthorizationScheme();
        if (authorizationToken != null) {
            MySportsWebService.getInstance().loggedIn(authorizationToken, authorizationScheme);
        }
    }

    /**
     * The URL provider, ConfigFinishedEvent and the token and scheme on the authorization
     * interceptor are set only when the config response arrives. DoggerUpload.init runs right away
     * without waiting for it.
     */
    private void initConfig(String clientId) {
        MySportsWebServiceSharedPreferences.setMySportsMobileClient(clientId);
        MySportsWebService.getInstance().initConfig(getApplicationContext(), new TomTomHttpClient.HttpResponseListener() {
            @Override
            public void onResponseReceived() {
                MySportsWebService.getInstance().initUrlProvider(BleSharedPreferences.getCurrentWatchConfigUrlJson());
                EventBus.getDefault().post(new ConfigFinishedEvent());
                DaemonLogger.logP(TAG, "Init config - jsonFromConfigUrlLoaded" + (BleSharedPreferences.getCurrentWatchDeviceInformation() == null ? null : BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType()));
                String authorizationToken = MySportsSharedPreferences.getUserAuthorizationToken();
                if (authorizationToken != null) {
                    TomTomHttpClient.getAuthorizationInterceptor().setUserToken(new TomTomHttpClient.UserToken(UrlProvider2.getLogInUrl(), authorizationToken));
                }
                String authorizationScheme = MySportsSharedPreferences.getUserAuthorizationScheme();
                if (authorizationScheme != null) {
                    TomTomHttpClient.getAuthorizationInterceptor().setUserScheme(authorizationScheme);
                }
            }
        });

        Context context = getApplicationContext();
        DoggerUpload.init(context);
    }

    /**
     * The client process died: the callback is dropped so later calls are skipped rather than
     * failing.
     */
    @Override
    public void binderDied() {
        DaemonLogger.logP(TAG, "Client died");
        mIDaemonBleServiceCallback = null;
    }

    /**
     * These firmware handlers are synchronized on the service, so they never run at the same time
     * as each other. On hardware with OTA update support the available-version notice is not sent.
     * Otherwise it needs a successful reply and a version that FirmwareUpdateHelper says should be
     * shown.
     */
    public synchronized void onEvent(final GetUpdateVersionInfoEvent getUpdateVersionInfoEvent) {
        String latestVersion = getUpdateVersionInfoEvent.getVersion();
        DaemonLogger.logP(TAG, "Firmware: GetUpdateVersionInfoEvent latestVersion = " + latestVersion);
        if (DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(BleSharedPreferences.getCurrentWatchDeviceInformation().getHardwareRevision())) {
            DaemonLogger.logP(TAG, "GetUpdateVersionInfoEvent not propagated because OTA is supported ");
        } else if (getUpdateVersionInfoEvent.isSuccessful() && FirmwareUpdateHelper.checkShouldShowFirmwareUpdateAvailable(latestVersion) && isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onFirmwareUpdateAvailable(mCurrentDeviceId, latestVersion);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Both bridgehead outcomes end the OTA update, which stops progress forwarding.
     */
    public synchronized void onEvent(final BridgeheadFailedEvent bridgeheadFailedEvent) {
        mOTAFirmwareUpdateStarted.set(false);
        DaemonLogger.logP(TAG, "Firmware: BridgeheadFailedEvent");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onFirmwareUpdateBridgeheadFailed(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public synchronized void onEvent(final BridgeheadSuccessfulRebootEvent bridgeheadSuccessfulRebootEvent) {
        mOTAFirmwareUpdateStarted.set(false);
        DaemonLogger.logP(TAG, "Firmware: BridgeheadSuccessfulRebootEvent");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onFirmwareUpdateBridgeheadSuccessfulReboot(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    /**
     * Percent from bytes: 512 of 2048 gives 25.0 and is sent as 25; with a total of 0 it stays 0.
     * Sent only while an OTA update is marked started.
     */
    public synchronized void onEvent(final FirmwareProgressEvent firmwareProgressEvent) {
        double progress = 0.0;
        Log.d(TAG, "FirmwareProgressEvent getBytesTransferred: " + firmwareProgressEvent.getBytesTransferred() + ", getTotalBytes: " + firmwareProgressEvent.getTotalBytes());
        if (firmwareProgressEvent.getTotalBytes() > 0) {
            progress = ((double) firmwareProgressEvent.getBytesTransferred() / (double) firmwareProgressEvent.getTotalBytes()) * 100;
        }
        DaemonLogger.logP(TAG, "Firmware: FirmwareProgressEvent " + progress + "%");

        if (isIDaemonBleServiceCallbackReady() && mOTAFirmwareUpdateStarted.get()) {
            try {
                mIDaemonBleServiceCallback.onFirmwareUpdateProgress((int) Math.round(progress), mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }

    public synchronized void onEvent(final UpdateReadyEvent updateReadyEvent) {
        DaemonLogger.logP(TAG, "Firmware: UpdateReadyEvent");
        if (isIDaemonBleServiceCallbackReady()) {
            try {
                mIDaemonBleServiceCallback.onFirmwareUpdateReady(mCurrentDeviceId);
            } catch (RemoteException e) {
                Logger.exception(e);
            }
        }
    }


    /**
     * Unknown strings change nothing. A switch on a null String throws NullPointerException, so
     * callers must pass a non-null mode.
     */
    private void setServerState(String stateStr) {
        switch (stateStr) {
            case SERVER_MODE_PRODUCTION: {
                URLProvider.setServerState(URLProvider.ServerState.PRODUCTION);
                break;
            }
            case SERVER_MODE_TEST: {
                URLProvider.setServerState(URLProvider.ServerState.TEST);
                break;
            }
            case SERVER_MODE_BETA: {
                URLProvider.setServerState(URLProvider.ServerState.BETA_1);
                break;
            }
        }
    }

    /**
     * Hourly alarm check: it syncs only when at least an hour has passed since the last recorded
     * sync and the app is in the foreground. For example, a manual sync 30 minutes before the
     * alarm gives an elapsed time of 1,800,000 ms, less than ONE_HOUR, so the alarm skips the
     * sync.
     */
    private class SyncAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_SYNC_ALARM)) {
                DaemonLogger.logP(TAG, "SyncAlarm: alarm fired");
                DaemonLogger.logP(TAG, "SyncAlarm: onReceive mDaemonBleConnection is " + (mDaemonBleConnection == null ? "null" : "not null"));
                long lastSyncedTime = MySportsSharedPreferences.getLastSyncedTime();
                long elapsedTime = System.currentTimeMillis() - lastSyncedTime;
                if (elapsedTime >= ONE_HOUR) {
                    DaemonLogger.logP(TAG, "SyncAlarm: Last sync time is more than an hour ");
                    if (mIsAppInForeground) {
                        mDaemonBleConnection.startWatchHandler();
                    } else {
                        DaemonLogger.logP(TAG, "SyncAlarm: Ignoring sync as app is in the background");
                    }
                } else {
                    /* This can happen if, for example, a user performs manual sync in the middle of alarm interval */
                    DaemonLogger.logP(TAG, "SyncAlarm: Last sync time is less than an hour so skipping the sync");
                }
            }
        }
    }

}
