/*
 * Drives one watch connection from service discovery to the READY state, then routes every
 * transfer result. The GATT callback leads into initServices. The file-transfer and comms-setup
 * services then report back in either order, and the chain goes on only once the file service is
 * up and the token is accepted. The chain then runs: capabilities (V2 only), device information
 * (which picks the handler for the type), the preferences file, and a REST API-version exchange
 * that sets READY. All file-transfer callbacks come through here: the preferences read and
 * in-flight REST proto files are handled first, and the rest go to the current handler. A single
 * pending REST callback serialises requests, and a disconnect cancels it and resets the handler.
 */
package com.obsatro.ble.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.google.common.primitives.UnsignedInteger;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.callback.WatchDeviceGattCallback;
import com.obsatro.ble.device.event.AuthTokenRequest;
import com.obsatro.ble.device.event.AuthTokenResponse;
import com.obsatro.ble.device.event.DeviceSettingChangeRequestEvent;
import com.obsatro.ble.device.event.DeviceSettingChangeResponseEvent;
import com.obsatro.ble.device.event.ToggleSyncNotification;
import com.obsatro.ble.device.event.preferences.DeviceRegistrationFailedEvent;
import com.obsatro.ble.device.event.preferences.DeviceVerifiedEvent;
import com.obsatro.ble.device.event.preferences.PreferencesRetrievalErrorEvent;
import com.obsatro.ble.device.event.preferences.PreferencesRetrievedEvent;
import com.obsatro.ble.model.ManifestableFile;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.BatteryLevelGattService;
import com.obsatro.ble.service.CommsSetupGattService;
import com.obsatro.ble.service.DeviceInformationGattService;
import com.obsatro.ble.service.FileTransferGattServiceV1;
import com.obsatro.ble.service.FileTransferGattServiceV2;
import com.obsatro.ble.service.UIProdMessageCreator;
import com.obsatro.ble.service.callback.BatteryLevelServiceCallback;
import com.obsatro.ble.service.callback.CommsSetupServiceCallback;
import com.obsatro.ble.service.callback.DeviceInformationServiceCallback;
import com.obsatro.ble.service.callback.FileTransferServiceCallback;
import com.obsatro.ble.service.callback.SetTimeCommandCallback;
import com.obsatro.ble.service.model.BatteryLevelObject;
import com.obsatro.ble.service.model.DeviceCapabilitiesObject;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.service.model.UIResponseMessage;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.ble.util.PreferencesFileUtil;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.restpackager.RequestPackager;
import com.obsatro.restpackager.RestHandler;
import com.obsatro.restpackager.events.ApiVersionReceivedEvent;
import com.obsatro.restpackager.events.SyncSettingsEvent;
import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.restpackager.requests.ApiVersionRequest;
import com.obsatro.restpackager.requests.PatchSettingsRequest;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.eventbus.EventBusHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A watch reached over Bluetooth LE. Its GATT callback discovers the services; this class then
 * sets them up, exchanges the auth token (V2), reads the capabilities, the device information and
 * the watch's preferences file, and hands the connected watch to the handler for its type.
 */
public class WatchDevice extends BleDevice implements FileTransferServiceCallback, SetTimeCommandCallback,
        DeviceInformationServiceCallback, CommsSetupServiceCallback, BatteryLevelServiceCallback {

    private static final String TAG = "WatchDevice";

    /**
     * Read from the device information; createWatchHandler turns it into the handler, and NONE
     * gives EmptyHandler.
     */
    public enum WatchDeviceType {
        NONE, SPORTS_WATCH, SPORTS_WATCH_2, SPORTS_WATCH_3, SPORTS_WATCH_4, GOLF_WATCH, GOLF_WATCH_2, GOLF_WATCH_3,
        ACTIVITY_BAND, ACTIVITY_BAND_2, ACTIVITY_BAND_3;

        /**
         * Activity tracking (step buckets) comes with the second generation of watches and with
         * the bands.
         */
        public boolean supportsTracking() {
            switch (this) {
                case SPORTS_WATCH_2:
                case SPORTS_WATCH_3:
                case SPORTS_WATCH_4:
                case ACTIVITY_BAND:
                case ACTIVITY_BAND_2:
                case ACTIVITY_BAND_3:
                    return true;
                default:
                    return false;
            }
        }
    }

    public enum WatchEphemerisState {
        DISCONNECTED, DOWNLOAD_REQUIRED, SENDING_TO_WATCH, UPDATING, WATCH_NOT_UP_TO_DATE, WATCH_UP_TO_DATE, WATCH_NEEDS_UPDATE
    }

    /**
     * initServices sets INITIALISING, the API-version exchange sets READY, and the disconnect
     * callbacks set the last two; every change is mirrored to BleLogging.
     */
    public enum WatchDeviceTransferState {
        DISCONNECTED, INITIALISING, READY, DISCONNECTING
    }

    /**
     * File types of the watch's own files, beside the transfer files of {@link com.obsatro.ble.device.FileTransferType}.
     */
    public enum FileTransferType {
        DEVICE_INFORMATION(0xF2),
        PREFERENCES(0xF3),
        PROTO_FILE(0xF4);

        private final int type;

        FileTransferType(int type) {
            this.type = type;
        }

        public int intValue() {
            return type;
        }

        public UnsignedInteger uintValue() {
            return UnsignedInteger.fromIntBits(type);
        }
    }

    /**
     * Both numbers are 0; each is used together with the matching nested FileTransferType, so a
     * file is picked by the number and type pair.
     */
    public enum FileTransferNumber {
        DEVICE_INFORMATION(0x00),
        PREFERENCES(0x00);

        private final int number;

        FileTransferNumber(int number) {
            this.number = number;
        }

        public int intValue() {
            return number;
        }

        public UnsignedInteger uintValue() {
            return UnsignedInteger.fromIntBits(number);
        }
    }

    /**
     * For each call to doRestRequestIfNotBusy, at most one of these runs. onRestNotSupported or
     * onCancel runs at once. onFailure runs on a local error, a failed transfer or a failed watch
     * response. onSuccess gets the downloaded response file. onCancel also runs if the watch
     * disconnects while the request is pending.
     */
    public interface GenericRestCallback {
        void onFailure();

        void onRestNotSupported();

        void onSuccess(File file);

        void onCancel();
    }

    public interface ManifestFileOperation {
        void onManifestableFileReceived(ManifestableFile manifestableFile);

        WatchDeviceType getWatchDeviceType();

        void onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState state);
    }

    public interface OnCharacteristicChangedListener {
        void onSyncResponseReceived(byte[] response);
    }

    private final boolean mIsPairing;
    private final WatchBluetoothType mBluetoothType;
    private final WatchDeviceGattCallback mGattCallback;
    /**
     * Receives the comms-setup characteristic changes and the UIPROD command results;
     * onRestRequestSent gives it a new REST listener for each request.
     */
    private final BleSyncManager mBleSyncManager = new BleSyncManager();
    private DeviceInformationGattService mDeviceInformationService;
    private AbstractFileTransferGattService mFileTransferService;
    private CommsSetupGattService mCommsSetupGattService;
    private BatteryLevelGattService mBatteryLevelGattService;
    private DeviceInformationObject mDeviceInformationObject;
    /**
     * Starts as EmptyHandler and returns to it on disconnect, so forwarded calls never meet null;
     * the real handler exists only once device information has arrived.
     */
    private GenericWatchHandler mWatchHandler = new EmptyHandler();
    private WatchDeviceTransferState mWatchTransferState = WatchDeviceTransferState.DISCONNECTED;
    /**
     * mFileTransferReady and mAuthenticated are the two gates checked by startWhenServicesReady;
     * initServices resets both for each connection.
     */
    private boolean mFileTransferReady;
    private boolean mAuthenticated;
    /**
     * Kept so that a successful pairing can store it with the watch.
     */
    private int mAuthToken;
    /**
     * Non-null while a REST request is pending; it is the busy flag of doRestRequestIfNotBusy and
     * marks PROTO_FILE transfers as REST traffic.
     */
    private GenericRestCallback mRestCallback;
    /**
     * True from the preferences download request until its completion; it routes that completion
     * to onPreferencesReceived and hides its progress from the handler.
     */
    private boolean mReadingPreferences;

    public WatchDevice(Context context, BluetoothDevice btDevice, WatchBluetoothType bluetoothType, boolean isPairing) {
        super(context, btDevice);
        mBluetoothType = bluetoothType;
        mIsPairing = isPairing;
        mGattCallback = new WatchDeviceGattCallback(this);
    }

    /**
     * True only for the three ACTIVITY_BAND types.
     */
    public static boolean isDeviceBand(WatchDeviceType watchDeviceType) {
        return watchDeviceType == WatchDeviceType.ACTIVITY_BAND || watchDeviceType == WatchDeviceType.ACTIVITY_BAND_2
                || watchDeviceType == WatchDeviceType.ACTIVITY_BAND_3;
    }

    @Override
    public BluetoothGattCallback getBluetoothGattCallback() {
        return mGattCallback;
    }

    /**
     * The folder of this watch's files in the app's storage.
     */
    @Override
    public String getDevicePath() {
        return StringHelper.join(DiskUtils.getApplicationPath(getContext()), File.separator, getAddress());
    }

    @Override
    public boolean isPairing() {
        return mIsPairing;
    }

    public WatchDeviceTransferState getWatchTransferState() {
        return mWatchTransferState;
    }

    /**
     * Every state change goes through here so that BleLogging mirrors it.
     */
    private void setWatchTransferState(WatchDeviceTransferState state) {
        mWatchTransferState = state;
        BleLogging.getInstance().setWatchDeviceTransferState(state);
    }

    public void startServiceDiscovery() {
        BleLogging.getInstance().setBlePairingState(BleLogging.BlePairingState.SERVICE_DISCOVERY_STARTED);
        // A null GATT or a refused discovery start closes the connection instead of waiting for
        // discovery results.
        if (getBtGatt() == null || !getBtGatt().discoverServices()) {
            Logger.error(TAG, "Could not start service discovery");
            disconnectClose();
        }
    }

    public void retryServiceDiscovery() {
        startServiceDiscovery();
    }

    /**
     * Sets up the services the discovery found. Each service enables its notifications; their
     * callbacks drive the rest of the connection.
     */
    public void initServices(WatchBluetoothType bluetoothType) {
        Logger.info(TAG, "Initialising services for " + bluetoothType);
        setWatchTransferState(WatchDeviceTransferState.INITIALISING);
        mFileTransferReady = false;
        // V1 has no comms-setup service and no token exchange, so it counts as authenticated at
        // once; V2 waits for receivedValidAuthTokenExchange.
        mAuthenticated = bluetoothType == WatchBluetoothType.V1;
        mDeviceInformationService = new DeviceInformationGattService(this, this);
        if (bluetoothType == WatchBluetoothType.V2) {
            mCommsSetupGattService = new CommsSetupGattService(this, this);
            // Characteristic changes of comms setup go to the sync manager, which also receives
            // the UIPROD responses.
            mCommsSetupGattService.setOnCharacteristicChangedListener(mBleSyncManager);
            mFileTransferService = new FileTransferGattServiceV2(this, this, this);
        } else {
            mFileTransferService = new FileTransferGattServiceV1(this, this, this);
        }
        // Relies on the GATT from the completed discovery. The battery service is optional; where
        // it is absent, fetchBatteryLevelOverBle does nothing.
        if (getBtGatt().getService(BatteryLevelGattService.UUID_SERVICE_BATTERY) != null) {
            mBatteryLevelGattService = new BatteryLevelGattService(this, this);
        }
    }

    public DeviceInformationGattService getDeviceInformationService() {
        return mDeviceInformationService;
    }

    public AbstractFileTransferGattService getFileTransferService() {
        return mFileTransferService;
    }

    public CommsSetupGattService getCommsSetupGattService() {
        return mCommsSetupGattService;
    }

    public BatteryLevelGattService getBatteryLevelGattService() {
        return mBatteryLevelGattService;
    }

    public DeviceInformationObject getWatchDeviceInformationObject() {
        return mDeviceInformationObject;
    }

    public String getWatchSerialNumber() {
        // Until the device information of this connection arrives, this falls back to the stored
        // serial of the current watch.
        return mDeviceInformationObject != null ? mDeviceInformationObject.getSerialNumber()
                : BleSharedPreferences.getCurrentWatchSerialNumber();
    }

    public boolean checkIfProtobuffSupported() {
        // Reads the capabilities stored by onDeviceCapabilitiesReceived, so on V2 the answer
        // reflects this watch only after that step.
        return DeviceCapabilitiesUtil.supportsRestApi() == DeviceCapabilitiesUtil.DeviceCapabilitiesStatus.CAPABILITY_ENABLED;
    }

    /**
     * These pass-throughs need initServices to have run, since mFileTransferService is null before
     * it; results come back through the FileTransferServiceCallback methods below.
     */
    public void getFile(String path, UnsignedInteger fileNumber, int fileType) {
        mFileTransferService.receiveFile(path, fileNumber, fileType);
    }

    public void deleteFile(UnsignedInteger fileNumber, UnsignedInteger fileType) {
        mFileTransferService.deleteFile(fileNumber, fileType);
    }

    public void listFiles(UnsignedInteger fileType) {
        mFileTransferService.listFiles(fileType.intValue());
    }

    public void setTime() {
        mFileTransferService.setTime();
    }

    /**
     * The PIN the user typed while pairing, or the stored one on a reconnection.
     */
    public void setAuthToken(int authToken) {
        // Stored even on V1, where there is no comms setup to send it to; the four zero bytes are
        // passed as the app version.
        mAuthToken = authToken;
        if (mCommsSetupGattService != null) {
            mCommsSetupGattService.sendAuthTokenAndAppVersion(authToken, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
        }
    }

    public void connectionEstablished() {
        mBleSyncManager.connectionEstablished();
    }

    public void startWatchHandler() {
        mWatchHandler.doWork(true);
    }

    public void fetchBatteryLevelOverBle() {
        // The answer arrives in onBatteryLevelReceived.
        if (mBatteryLevelGattService != null) {
            mBatteryLevelGattService.requestBatteryLevel();
        }
    }

    public void sendNotification(NotificationWrapper notificationWrapper) {
        mWatchHandler.sendNotification(notificationWrapper);
    }

    /**
     * Sends the current watch preferences to the watch.
     */
    public void uploadNewPreferenceFile() {
        String preferences = BleSharedPreferences.getCurrentWatchPreferences();
        String path = DiskUtils.getApplicationPath(getContext());
        // Nothing is sent when no preferences are stored or they can't be written to the file; the
        // upload result comes back through onFileSendComplete.
        if (preferences != null && PreferencesFileUtil.savePreferencesXmlToFile(path, preferences)) {
            mFileTransferService.uploadFile(PreferencesFileUtil.getPreferencesFilePath(path),
                    FileTransferNumber.PREFERENCES.uintValue(), FileTransferType.PREFERENCES.uintValue());
        }
    }

    /**
     * Runs a REST request on the watch: the request goes over as a proto file, a UIPROD command
     * has the watch process it, and once the watch reports it completed the response file comes
     * back. A request while another runs is cancelled.
     */
    public void doRestRequestIfNotBusy(RequestPackager request, GenericRestCallback callback) {
        // Support is read from the stored capabilities; the callback hears at once and nothing is
        // sent.
        if (!checkIfProtobuffSupported()) {
            callback.onRestNotSupported();
            return;
        }
        // One request at a time: a pending callback or a missing file service cancels the new
        // request and leaves the running one alone.
        if (mRestCallback != null || mFileTransferService == null) {
            callback.onCancel();
            return;
        }
        try {
            File requestFile = new File(getRestPath(), request.getFileName());
            // The request is written into the REST folder under its own file name and uploaded as
            // the request proto file. The callback is set just before the upload so that the send
            // completion is recognised as REST traffic.
            requestFile.createNewFile();
            request.getProtoFile(requestFile.getPath());
            mRestCallback = callback;
            mFileTransferService.uploadFile(requestFile.getPath(), com.obsatro.ble.device.FileTransferNumber.REQUEST_PROTO_FILE.uintValue(),
                    FileTransferType.PROTO_FILE.uintValue());
        } catch (IOException e) {
            Logger.exception(e);
            // Clears the busy state in case the callback was already set, so the next request
            // isn't cancelled.
            mRestCallback = null;
            callback.onFailure();
        }
    }

    private String getRestPath() {
        // Creates the folder on every call, so both the request write and the response download
        // find it in place.
        String path = PathUtil.getRestPackagerPath(getContext(), getAddress());
        new File(path).mkdirs();
        return path;
    }

    private boolean isProtoFile(FileTransferObject fileTransfer) {
        // A PROTO_FILE transfer counts as REST traffic only while a request is pending; otherwise
        // it goes to the watch handler.
        return mRestCallback != null && FileTransferType.PROTO_FILE.uintValue().equals(fileTransfer.getFileTransferType());
    }

    private void onRestRequestSent(FileTransferObject fileTransfer) {
        // A failed upload ends the request with onFailure before any command is sent.
        if (!fileTransfer.isTransferOk()) {
            finishRestRequest(null);
            return;
        }
        // The listener is set before the command goes out, so it is in place for the watch's
        // answer. COMPLETED starts the response download, FAILED ends the request with onFailure,
        // and any other state leaves it pending.
        mBleSyncManager.setOnRestApiResponseReceivedListener(new BleSyncManager.OnRestApiResponseReceivedListener() {
            @Override
            public void onRestApiResponseReceived(UIResponseMessage response) {
                if (response.getState() == UIResponseMessage.UIResponseState.UIRESPONSE_STATUS_COMPLETED) {
                    mFileTransferService.receiveFile(getRestPath() + File.separator,
                            com.obsatro.ble.device.FileTransferNumber.RESPONSE_PROTO_FILE.uintValue(), FileTransferType.PROTO_FILE.intValue());
                } else if (response.getState() == UIResponseMessage.UIResponseState.UIRESPONSE_STATUS_FAILED) {
                    finishRestRequest(null);
                }
            }
        });
        // The command names the request file by its number and type, both narrowed to short.
        byte[] command = new UIProdMessageCreator().createProcessRestRequest(
                com.obsatro.ble.device.FileTransferNumber.REQUEST_PROTO_FILE.uintValue().shortValue(),
                FileTransferType.PROTO_FILE.uintValue().shortValue()).toByteArray();
        mFileTransferService.executeUIProdCommand(command, mBleSyncManager);
    }

    private void finishRestRequest(File response) {
        // The callback is taken and cleared before it runs, so it can start another request
        // without being cancelled as busy. A late second result then finds null and does nothing.
        GenericRestCallback callback = mRestCallback;
        mRestCallback = null;
        if (callback == null) {
            return;
        }
        if (response != null) {
            callback.onSuccess(response);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Asks the watch which REST endpoints it serves; RestHandler fills the EndpointManager from the
     * answer. The watch is ready once the exchange is over, whatever its outcome.
     */
    private void exchangeApiVersion() {
        // RestHandler is initialised before the request whose response it later saves.
        RestHandler.INSTANCE.initialize();
        doRestRequestIfNotBusy(new ApiVersionRequest(), new GenericRestCallback() {
            @Override
            public void onFailure() {
                Logger.error(TAG, "ApiVersion: request failed");
                onReady();
            }

            @Override
            public void onRestNotSupported() {
                onReady();
            }

            @Override
            public void onSuccess(File file) {
                try {
                    RestHandler.INSTANCE.saveApiVersionResponseFile(getContext(), getAddress(), file);
                    EventBus.getDefault().post(new ApiVersionReceivedEvent(file));
                } catch (IOException | RuntimeException e) {
                    Logger.exception(e);
                }
                onReady();
            }

            @Override
            public void onCancel() {
                onReady();
            }

            private void onReady() {
                // Only a connection that is still initialising becomes ready; an answer after a
                // disconnect leaves the state alone.
                if (mWatchTransferState != WatchDeviceTransferState.INITIALISING) {
                    return;
                }
                setWatchTransferState(WatchDeviceTransferState.READY);
                setConnectionState(BleDeviceConnectionState.READY);
            }
        });
    }

    private void startWhenServicesReady() {
        // Called from both the file-service and the auth callbacks, which can come in either
        // order; only the second call passes. V2 fetches the capabilities first, and their
        // callback requests the device information; V1 goes straight to it.
        if (!mFileTransferReady || !mAuthenticated) {
            return;
        }
        if (mCommsSetupGattService != null) {
            mCommsSetupGattService.requestDeviceCapabilities();
        } else {
            mDeviceInformationService.requestInformation();
        }
    }

    private GenericWatchHandler createWatchHandler(WatchDeviceType watchDeviceType) {
        // SPORTS_WATCH keeps its own handler; the later sports watches and the bands share
        // SportsWatchHandler2, the golf models share GolfWatchHandler, and both are given the
        // exact type.
        switch (watchDeviceType) {
            case SPORTS_WATCH:
                return new SportsWatchHandler(this);
            case GOLF_WATCH:
            case GOLF_WATCH_2:
            case GOLF_WATCH_3:
                return new GolfWatchHandler(this, watchDeviceType);
            case SPORTS_WATCH_2:
            case SPORTS_WATCH_3:
            case SPORTS_WATCH_4:
            case ACTIVITY_BAND:
            case ACTIVITY_BAND_2:
            case ACTIVITY_BAND_3:
                return new SportsWatchHandler2(this, watchDeviceType);
            default:
                return new EmptyHandler();
        }
    }

    @Override
    protected void onConnecting() {
        super.onConnecting();
        // Registers for the EventBus events handled by the onEvent methods; onDisconnected
        // unregisters.
        EventBusHelper.registerSafe(this);
    }

    @Override
    protected void onDisconnecting() {
        setWatchTransferState(WatchDeviceTransferState.DISCONNECTING);
        super.onDisconnecting();
    }

    @Override
    protected void onDisconnected() {
        // The old handler is told first, then replaced so that late callbacks reach EmptyHandler.
        // A pending REST request is cleared before its onCancel, so its callback finds the device
        // idle.
        setWatchTransferState(WatchDeviceTransferState.DISCONNECTED);
        mWatchHandler.onDisconnected();
        mWatchHandler = new EmptyHandler();
        GenericRestCallback restCallback = mRestCallback;
        mRestCallback = null;
        if (restCallback != null) {
            restCallback.onCancel();
        }
        super.onDisconnected();
        EventBusHelper.unregisterSafe(this);
    }

    public void onEvent(ToggleSyncNotification toggleSyncNotification) {
        // Only V2 watches have the comms-setup service; on V1 the event is ignored.
        if (mCommsSetupGattService == null) {
            return;
        }
        if (toggleSyncNotification.shouldEnable()) {
            mCommsSetupGattService.enableSyncNotification();
        } else {
            mCommsSetupGattService.disableSyncNotification();
        }
    }

    /**
     * Patches the one system setting asked for on the watch and answers with a
     * DeviceSettingChangeResponseEvent; after a change the settings are read back from the watch.
     */
    public void onEvent(final DeviceSettingChangeRequestEvent event) {
        // Only the requested field and its has-flag are set; all other fields keep their defaults.
        // An event type without a case leaves the system block with nothing set.
        Settingsprotobufs.SettingsV1 settings = new Settingsprotobufs.SettingsV1();
        settings.system = new Settingsprotobufs.SettingsV1.System();
        switch (event.getType()) {
            case PHONE_NOTIFICATIONS:
                settings.system.phoneNotificationsEnabled = event.isEnabled();
                settings.system.hasPhoneNotificationsEnabled = true;
                break;
            case ALL_DAY_HEART_RATE:
                settings.system.allDayHrEnabled = event.isEnabled();
                settings.system.hasAllDayHrEnabled = true;
                break;
            case SLEEP_TRACKING:
                settings.system.sleepTrackingEnabled = event.isEnabled();
                settings.system.hasSleepTrackingEnabled = true;
                break;
            case GESTURE_DETECTION:
                settings.system.gestureDetectionEnabled = event.isEnabled();
                settings.system.hasGestureDetectionEnabled = true;
                break;
            case WRIST_SIDE:
                settings.system.wristSide = event.getIntValue();
                settings.system.hasWristSide = true;
                break;
        }
        try {
            // Every outcome but success, including no REST support and a busy watch, is reported
            // as a failed change; success also posts a SyncSettingsEvent.
            doRestRequestIfNotBusy(new PatchSettingsRequest(settings), new GenericRestCallback() {
                @Override
                public void onFailure() {
                    EventBus.getDefault().post(new DeviceSettingChangeResponseEvent(false, event.getType()));
                }

                @Override
                public void onRestNotSupported() {
                    onFailure();
                }

                @Override
                public void onSuccess(File file) {
                    EventBus.getDefault().post(new DeviceSettingChangeResponseEvent(true, event.getType()));
                    EventBus.getDefault().post(new SyncSettingsEvent());
                }

                @Override
                public void onCancel() {
                    onFailure();
                }
            });
        } catch (NoEndpointException | InvalidProtocolBufferNanoException e) {
            EventBus.getDefault().post(new DeviceSettingChangeResponseEvent(false, event.getType()));
        }
    }

    // CommsSetupServiceCallback

    @Override
    public void onCommsSetupInitialised(boolean success) {
        // A failed setup ends the connection. When pairing, the UI is asked for the PIN, which
        // comes back through setAuthToken; on reconnection the stored token is sent at once.
        if (!success) {
            disconnectClose();
        } else if (mIsPairing) {
            BleLogging.getInstance().setBlePairingState(BleLogging.BlePairingState.AUTH_PIN_PRESENTED);
            EventBus.getDefault().post(new AuthTokenRequest());
        } else {
            setAuthToken(BleSharedPreferences.getCurrentWatchAuthToken());
        }
    }

    @Override
    public void onCommsSetupReleased(boolean success) {
        Logger.info(TAG, "Comms setup released: " + success);
    }

    @Override
    public void receivedValidAuthTokenExchange() {
        if (mIsPairing) {
            // Only a new pairing stores the watch, together with the token it accepted.
            BleSharedPreferences.addPairedWatch(getAddress(), mBluetoothType, mAuthToken);
        }
        EventBus.getDefault().post(AuthTokenResponse.AUTH_TOKEN_VALID);
        // startWhenServicesReady goes on only if the file service is also up.
        mAuthenticated = true;
        startWhenServicesReady();
    }

    @Override
    public void receivedInvalidAuthTokenExchange() {
        // Neither the invalid nor the reconnect answer sets mAuthenticated, so the connection
        // waits for a valid exchange or a disconnect.
        EventBus.getDefault().post(AuthTokenResponse.AUTH_TOKEN_INVALID);
    }

    @Override
    public void receivedReconnectAuthTokenExchange() {
        EventBus.getDefault().post(AuthTokenResponse.AUTH_TOKEN_RECONNECT);
    }

    @Override
    public void onDeviceCapabilitiesReceived(DeviceCapabilitiesObject deviceCapabilities) {
        // The stored capabilities decide REST support; on V2 the device information is requested
        // only from here.
        DeviceCapabilitiesUtil.setCapabilities(deviceCapabilities);
        mDeviceInformationService.requestInformation();
    }

    // DeviceInformationServiceCallback

    @Override
    public void onDeviceInformationInitialised(boolean success) {
        Logger.info(TAG, "Device information service initialised: " + success);
    }

    @Override
    public void onDeviceInformationReceived(DeviceInformationObject deviceInformation) {
        // Without valid device information no handler can be chosen, so the connection is closed.
        if (!deviceInformation.isSuccessful()) {
            Logger.error(TAG, "Reading the device information failed");
            disconnectClose();
            return;
        }
        mDeviceInformationObject = deviceInformation;
        BleSharedPreferences.setCurrentWatchSerialNumber(deviceInformation.getSerialNumber());
        BleSharedPreferences.setCurrentWatchDeviceInformation(deviceInformation);
        // Sticky, so subscribers that register later still get the latest information.
        EventBus.getDefault().postSticky(deviceInformation);
        mWatchHandler = createWatchHandler(deviceInformation.getWatchDeviceType());
        mWatchHandler.onDeviceInformationReceived();
        // Set before the download so that its completion and progress are routed here; the file
        // goes into this watch's folder.
        mReadingPreferences = true;
        mFileTransferService.receiveFile(getDevicePath() + File.separator, FileTransferNumber.PREFERENCES.uintValue(),
                FileTransferType.PREFERENCES.intValue());
    }

    /**
     * The watch's preferences file is kept for its serial; the API version exchange follows.
     */
    private void onPreferencesReceived(FileTransferObject fileTransfer) {
        mReadingPreferences = false;
        try {
            // A failed transfer becomes an IOException so that it shares the read-error path. The
            // API-version exchange follows either way, so the connection still reaches READY.
            if (!fileTransfer.isTransferOk()) {
                throw new IOException("Preferences transfer " + fileTransfer.getFileTransferStatus());
            }
            BleSharedPreferences.setCurrentWatchPreferences(new String(Files.readAllBytes(fileTransfer.getFile().toPath()),
                    StandardCharsets.UTF_8));
            EventBus.getDefault().post(new PreferencesRetrievedEvent(fileTransfer));
        } catch (IOException e) {
            Logger.error(TAG, "Could not read the watch preferences: " + e.getMessage());
            EventBus.getDefault().post(new PreferencesRetrievalErrorEvent());
        }
        exchangeApiVersion();
    }

    // BatteryLevelServiceCallback

    @Override
    public void onBatteryLevelReceived(BatteryLevelObject batteryLevel) {
        // Sticky, so the last level stays available to subscribers that register later.
        EventBus.getDefault().postSticky(batteryLevel);
    }

    // FileTransferServiceCallback

    @Override
    public void onFileTransferServiceInitialised(boolean success) {
        // Without the file service nothing else can run, so a failed initialisation closes the
        // connection.
        if (!success) {
            disconnectClose();
            return;
        }
        mFileTransferReady = true;
        startWhenServicesReady();
    }

    @Override
    public void onFileListComplete(FileListObject fileList) {
        mWatchHandler.onFileListComplete(fileList);
    }

    @Override
    public void onFileDeleteComplete(FileTransferObject fileTransfer) {
        mWatchHandler.onFileDeleteComplete(fileTransfer);
    }

    @Override
    public void onEphemerisUpdate() {
        mWatchHandler.onEphemerisUpdate();
    }

    @Override
    public void onFileSendComplete(FileTransferObject fileTransfer) {
        // REST uploads are checked first, then preferences uploads from uploadNewPreferenceFile;
        // every other send goes to the handler.
        if (isProtoFile(fileTransfer)) {
            onRestRequestSent(fileTransfer);
        } else if (FileTransferType.PREFERENCES.uintValue().equals(fileTransfer.getFileTransferType())) {
            EventBus.getDefault().post(fileTransfer.isTransferOk() ? new DeviceVerifiedEvent() : new DeviceRegistrationFailedEvent());
        } else {
            mWatchHandler.onFileSendComplete(fileTransfer);
        }
    }

    @Override
    public void onFileReceiveComplete(FileTransferObject fileTransfer) {
        // The preferences read is checked first, so while it runs every receive completion is
        // taken as the preferences file. A failed REST response download ends the request with
        // onFailure.
        if (mReadingPreferences) {
            onPreferencesReceived(fileTransfer);
        } else if (isProtoFile(fileTransfer)) {
            finishRestRequest(fileTransfer.isTransferOk() ? fileTransfer.getFile() : null);
        } else {
            mWatchHandler.onFileReceiveComplete(fileTransfer);
        }
    }

    @Override
    public void notifyProgress(UnsignedInteger fileSize, UnsignedInteger bytesTransferred, int percentage, int progress,
                               AbstractFileTransferGattService.FileTransferProgressType type) {
        // Progress of REST and preferences transfers is internal and never reaches the handler.
        if (mRestCallback == null && !mReadingPreferences) {
            mWatchHandler.notifyProgress(fileSize, bytesTransferred, percentage, progress, type);
        }
    }

    @Override
    public void notifyTransferSpeed(double speed) {
        Logger.debug(TAG, "Transfer speed " + speed);
    }

    @Override
    public void onCancelFileTransferComplete() {
        mWatchHandler.onCancelFileTransferComplete();
    }

    // SetTimeCommandCallback

    @Override
    public void onTimeSetCommandCompleted(boolean status) {
        mWatchHandler.onSetTimeCommandCompleted(status);
    }
}
