/*
 * Runs a sync session with a sports watch as a linear state machine. Each step sends one
 * file-transfer, REST or BLE request, and the matching completion callback calls
 * startNextOperation, which moves the shared state one enum position forward and starts the next
 * step. A full run (doWork with true) cancels firmware, sets the time, syncs settings, downloads
 * and then deletes workouts and step buckets one file at a time, and fetches the manifest. It then
 * checks and refreshes GPS ephemeris, deletes and uploads queued manifestable files, sets the time
 * zone, reads the battery level and starts firmware processing where supported, and finally goes
 * IDLE; doWork with false begins at the manifest step. Completions arrive through the file
 * callbacks, which route by transfer type and number, and through EventBus onEvent methods.
 * Notification and mock-workout sends break into the sequence by cancelling the current transfer
 * and carrying on in onCancelFileTransferComplete.
 */
package com.obsatro.ble.device;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.ManifestRetreivedFromDeviceEvent;
import com.obsatro.ble.device.event.TransferFinishedEvent;
import com.obsatro.ble.device.event.ephemeris.EphemerisProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileRetrievedEvent;
import com.obsatro.ble.device.event.notification.NotificationShowCommandSentEvent;
import com.obsatro.ble.device.event.workout.StepBucketListEvent;
import com.obsatro.ble.device.event.workout.StepBucketRetrievedEvent;
import com.obsatro.ble.device.event.workout.TransferCancelledEvent;
import com.obsatro.ble.device.event.workout.WorkoutDeletedEvent;
import com.obsatro.ble.device.event.workout.WorkoutDownloadFailedEvent;
import com.obsatro.ble.device.event.workout.WorkoutListEvent;
import com.obsatro.ble.device.event.workout.WorkoutProgressEvent;
import com.obsatro.ble.device.event.workout.WorkoutRetrievedEvent;
import com.obsatro.ble.device.event.workout.WorkoutSentEvent;
import com.obsatro.ble.ephemeris.EphemerisData;
import com.obsatro.ble.ephemeris.EphemerisDataHelper;
import com.obsatro.ble.firmware.FirmwareHandler;
import com.obsatro.ble.firmware.events.BeginUpdateEvent;
import com.obsatro.ble.firmware.events.BridgeheadFailedEvent;
import com.obsatro.ble.firmware.events.BridgeheadSuccessfulRebootEvent;
import com.obsatro.ble.model.ManifestableFile;
import com.obsatro.ble.model.StepBucketFile;
import com.obsatro.ble.model.WorkoutFile;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.BatteryLevelObject;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.service.model.FileTransferProgressObject;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.dogger.DoggerManifest;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.restpackager.events.SyncSettingsEvent;
import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.restpackager.requests.ActivityTrackingRequest;
import com.obsatro.restpackager.requests.PatchSettingsRequest;
import com.obsatro.util.DateHelper;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Class responsible for handling all the state machine/logic of SportsWatch devices.
 * Communicate with Ble layer through WatchDevice object through API and through EventBus.
 */
public class SportsWatchHandler2 implements GenericWatchHandler {
    private static final String TAG = "SportsWatchHandler2";

    /**
     * Declaration order is the run order, because next() steps by ordinal. Inserting or reordering
     * constants changes which operation follows which, and every handler that sets "the state
     * before X" to reach X.
     */
    public enum SportsWatchTransferState2 {
        START,
        CANCEL_FIRMWARE,
        SET_TIME,
        SYNC_SETTINGS,
        LIST_WORKOUTS,
        GETTING_WORKOUT,
        DELETING_WORKOUT,
        GENERATE_CACHE_STEP_FILES,
        LIST_STEP_BUCKETS,
        GETTING_STEP_BUCKETS,
        DELETING_STEP_BUCKETS,
        GETTING_MANIFEST_FILE,
        GETTING_EPHEMERIS_DATE,
        DELETING_EPHEMERIS,
        SENDING_EPHEMERIS,
        UPDATING_EPHEMERIS,
        GETTING_EPHEMERIS_DATE_AGAIN,
        DELETE_MANIFESTABLE_FILES,
        UPLOAD_MANIFESTABLE_FILES,
        SET_TIME_ZONE,
        FETCH_BATTERY_LEVEL,
        SEND_FIRMWARE,
        SEND_NOTIFICATIONS,
        SEND_MOCK_WORKOUT,
        IDLE;
        /**
         * Copy of ordinal(), taken in the constructor and used by next() to index values().
         */
        private int value;

        SportsWatchTransferState2() {
            this.value = ordinal();
        }

        /**
         * Returns the constant declared after this one. SEND_NOTIFICATIONS and SEND_MOCK_WORKOUT
         * are never reached by stepping: SEND_FIRMWARE.next() yields IDLE, as does
         * SEND_NOTIFICATIONS.next(). SEND_MOCK_WORKOUT steps straight into IDLE.
         */
        public SportsWatchTransferState2 next() {
            try {
                SportsWatchTransferState2 next = SportsWatchTransferState2.values()[value + 1];
                if (next == SEND_NOTIFICATIONS || next == SEND_MOCK_WORKOUT) {
                    next = IDLE;
                }
                return next;
            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                return SportsWatchTransferState2.values()[values().length - 1];
            }
        }
    }


    /**
     * Fixed wait of 40 seconds after the ephemeris update command before the date is read again.
     * During this wait the timer reports progress from 50 to 100.
     */
    public static final int GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS = 40000;
    /**
     * Divisor that turns the time zone offset from milliseconds into the seconds the settings
     * message expects.
     */
    public static final int MILLIS_IN_SECOND = 1000;
    private WatchDevice mWatchDevice;
    private WatchDevice.WatchDeviceType mWatchDeviceType;
    /**
     * Workouts of the current session keyed by watch file number. Each entry moves ON_WATCH, then
     * DOWNLOADING, then DELETING, then ON_PHONE. The map is rebuilt each time the LIST_WORKOUTS
     * step runs.
     */
    HashMap<UnsignedInteger, WorkoutFile> mWorkoutMap;
    /**
     * Step bucket files of the current session keyed by file number, with the same life cycle as
     * the workout map.
     */
    HashMap<UnsignedInteger, StepBucketFile> mStepBucketMap;
    protected NotificationSender mNotificationSender;
    protected MockWorkoutSender mMockWorkoutSender;
    /**
     * FIFO queue of manifestable files from DoggerManifest. The head is the file being deleted or
     * uploaded, and it is removed only after it has been handled.
     */
    ArrayList<ManifestableFile> mManifestableFiles;
    /**
     * Identifiers already queued. Nothing in this class removes entries, so a file with a known
     * identifier is ignored even after its queue entry is gone.
     */
    private HashMap<Integer, ManifestableFile> manifestableFileHashMap;
    /**
     * Ephemeris start date last read from the watch. It stays null until a device-information file
     * is parsed successfully.
     */
    Date mEphemerisDate;

    /**
     * Current step of the session. It is null until doWork, a notification or another event first
     * sets it. startNextOperation must not run while it is null, because it reads name() first.
     */
    SportsWatchTransferState2 mSportsWatchTransferState;
    /**
     * Last ephemeris state posted on the bus. postEphemerisStateUpdate compares against it so the
     * sticky event goes out only on a change.
     */
    WatchDevice.WatchEphemerisState mSportsWatchEphemerisState;
    private DoggerManifest mDoggerManifest;

    private SettingSyncManager mSettingSyncManager;
    private Handler mEphemerisUpdatingCounterHandler;
    private Runnable mEphemerisUpdatingRunnable;
    /**
     * Timer of the ephemeris update wait. It is kept so a cancel or a disconnect can stop it
     * before onFinish advances the machine.
     */
    CountDownTimer mEphemerisUpdateTimer;

    /**
     * Set when a notification or mock workout interrupts a running sync. When the notification
     * queue drains, it makes the full sequence start again from START.
     */
    private boolean mRestartTransfer;

    private String mMockFilePath;
    private NotificationWrapper mNotificationMessage;
    private FirmwareHandler mFirmwareHandler;
    /**
     * True between BeginUpdateEvent and a bridgehead failed or rebooted event. While it is set,
     * doWork, sendNotification and the ephemeris-updated event return without doing anything.
     */
    private boolean isTransferringBridgeHead = false;

    /**
     * Wires the handler to one device. The firmware handler exists only for hardware that supports
     * OTA updates, so all later firmware calls are guarded by the same capability check or by a
     * null check.
     */
    public SportsWatchHandler2(WatchDevice device, WatchDevice.WatchDeviceType deviceType) {
        Logger.debug(TAG, "Creating SportsWatchHandler2 watchDevice: " + device);

        this.mWatchDevice = device;
        this.mWatchDeviceType = deviceType;
        mWorkoutMap = new HashMap<>();
        mStepBucketMap = new HashMap<>();
        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            mFirmwareHandler = new FirmwareHandler( device.getContext(), device.getFileTransferService());
        }
        // Registers the onEvent methods below with the event bus. onDisconnected unregisters them.
        EventBusHelper.registerSafe(this);

        // DoggerManifest reports each manifestable file parsed from the manifest through this
        // callback. The file is queued and, if the watch is otherwise idle, processed at once.
        mDoggerManifest = new DoggerManifest(device.getContext(), new WatchDevice.ManifestFileOperation() {
            @Override
            public void onManifestableFileReceived(final ManifestableFile manifestableFile) {
                Logger.info(TAG, "Received ManifestableFile - number: " + manifestableFile.getFileTransferNumber().toString(16)
                        + ", type: " + manifestableFile.getFileType().toString(16));
                addManifestableFileToList(manifestableFile);

                if (mWatchDevice != null) {
                    // Setting GETTING_EPHEMERIS_DATE_AGAIN before startNextOperation makes the
                    // machine step into DELETE_MANIFESTABLE_FILES. It then runs delete, upload,
                    // time zone, battery and firmware before going IDLE again.
                    if (mWatchDevice.getConnectionState() == BleDevice.BleDeviceConnectionState.IDLE &&
                            mSportsWatchTransferState == SportsWatchTransferState2.IDLE) {
                        mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
                        startNextOperation();
                    }
                } else {
                    Logger.exception(new Exception("WatchDevice is null!"));
                }
            }

            @Override
            public void onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState golfWatchCourseUpdateState) {
                // Nothing to do.
            }

            @Override
            public WatchDevice.WatchDeviceType getWatchDeviceType() {
                return mWatchDeviceType;
            }
        });

        // Settings sync reports back here. This happens both for the SYNC_SETTINGS step and for a
        // sync started from SyncSettingsEvent while idle; in the idle case startNextOperation
        // stays in IDLE and repeats the end-of-session work.
        mSettingSyncManager = new SettingSyncManager(mWatchDevice, new SettingSyncManager.OnSettingsSyncFinishedListener() {
            @Override
            public void finished() {
                Logger.info(TAG, "SettingSyncManager finished ");
                // Skipped when no session has ever started, because startNextOperation cannot
                // handle a null state.
                if (mSportsWatchTransferState != null) {
                    startNextOperation();
                }
            }

            @Override
            public void canceled() {
                Logger.info(TAG, "SettingSyncManager cancelled ");
                // A cancel while notifications are being sent does not advance the machine,
                // because SEND_NOTIFICATIONS would step to IDLE and end the session during the
                // send.
                if (mSportsWatchTransferState != null && mSportsWatchTransferState != SportsWatchTransferState2.SEND_NOTIFICATIONS) {
                    startNextOperation();
                }
            }
        });
    }

    @Override
    public void onDeviceInformationReceived() {
        // Folders need the serial number and device path, so they are created once device
        // information is known.
        initSportsWatchFolders();
    }


    /**
     * Central dispatcher. It first advances the state by one position through moveToNextState,
     * then starts the operation of the new state. Callers that want operation X set the state to
     * the constant declared before X. Each operation either finishes synchronously by calling this
     * method again, or leaves it to the completion callback of its request.
     */
    private void startNextOperation() {
        Logger.info(TAG, "StartNextOperation CurrentTransferState : " + mSportsWatchTransferState.name());
        moveToNextState();
        Logger.error(TAG, "StartNextOperation MovingToTransferState : " + mSportsWatchTransferState.name());

        switch (mSportsWatchTransferState) {
            case SET_TIME:
                setTime();
                break;

            case CANCEL_FIRMWARE:
                cancelFirmware();
                break;

            case LIST_WORKOUTS:
                // A fresh map and a cleared shared list mean only files reported by this listing
                // are downloaded. The delete-complete path jumps past this case to
                // GETTING_WORKOUT, so the map survives between files.
                mWorkoutMap = new HashMap<>();
                SportsWatchData.clearWorkoutList();

                listWorkouts();
                break;

            case GETTING_WORKOUT:
                getWorkout();
                break;

            case DELETING_WORKOUT:
                deleteWorkout();
                break;

            case GENERATE_CACHE_STEP_FILES:
                callApiToGenerateCacheStepFiles();
                break;

            case LIST_STEP_BUCKETS:
                mStepBucketMap = new HashMap<>();
                SportsWatchData.clearStepBucketList();

                listStepBuckets();
                break;

            case GETTING_STEP_BUCKETS:
                getStepBuckets();
                break;

            case DELETING_STEP_BUCKETS:
                deleteStepBuckets();
                break;

            case GETTING_MANIFEST_FILE:
                // Counter is reset before the manifest is read so the manifestable file counts of
                // this session start from zero.
                SportsWatchData.resetManifestableFilesCount();

                getManifestFile();
                break;

            case GETTING_EPHEMERIS_DATE:
                getEphemerisDate();
                break;

            case DELETING_EPHEMERIS:
                deleteEphemeris();
                break;

            case SENDING_EPHEMERIS:
                sendEphemeris();
                break;

            case UPDATING_EPHEMERIS:
                updateEphemeris();
                break;

            // Same request as GETTING_EPHEMERIS_DATE. After it, the machine steps to
            // DELETE_MANIFESTABLE_FILES whatever the date says, so the ephemeris check repeats at
            // most once per pass.
            case GETTING_EPHEMERIS_DATE_AGAIN:
                getEphemerisDate();
                break;

            case DELETE_MANIFESTABLE_FILES:
                deleteManifestableFiles();
                break;

            case UPLOAD_MANIFESTABLE_FILES:
                uploadManifestableFiles();
                break;

            case SYNC_SETTINGS:
                syncSettings();
                break;

            case SET_TIME_ZONE:
                setTimeZone();
                break;

            case FETCH_BATTERY_LEVEL:
                fetchBatteryLevel();
                break;

            case SEND_FIRMWARE:
                sendFirmware();
                break;

            // Reached when a step runs out or an error forces IDLE. Because moveToNextState leaves
            // IDLE unchanged, every later startNextOperation call lands here again and repeats the
            // sync time update and TransferFinishedEvent.
            case IDLE:
                if (mWatchDevice != null) {
                    // After onDisconnected the device is null, so the connection state cannot be
                    // reset and only a log line is written.
                    mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);
                } else {
                    Logger.error(TAG, "WatchHandler going IDLE because of a disconnect or Watch disconnected when moved to IDLE");
                }
                BleSharedPreferences.updateLastSyncedTime();
                EventBus.getDefault().post(new TransferFinishedEvent());

                Logger.error(TAG, "THIS IS THE END OF AN AUTO CONNECT SESSION");
                Logger.error(TAG, "Watch State is now IDLE");
                break;

            default:
                Logger.error(TAG, "startNextOperation is in default branch. State " + mSportsWatchTransferState.name());
                break;
        }
    }

    /**
     * On OTA-capable hardware it asks for the battery level and waits for the BatteryLevelObject
     * event. Other hardware advances straight to SEND_FIRMWARE.
     */
    private void fetchBatteryLevel() {
        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            mWatchDevice.fetchBatteryLevelOverBle();
        } else {
            startNextOperation();
        }
    }

    @SuppressWarnings({"unused"})
    public void onEvent(BatteryLevelObject batteryLevelObject) {
        String message = "unsuccessful";

        if (batteryLevelObject.isSuccessful()) {
            // Two-digit, zero-padded percentage, for example 7 becomes "07%" and 85 becomes "85%".
            message = String.format("%02d%%", batteryLevelObject.getBatteryLevelPercent());
        }
        Logger.info(TAG, "Battery Level event received: " + message);

        if (mSportsWatchTransferState == SportsWatchTransferState2.FETCH_BATTERY_LEVEL) {
            startNextOperation();
        }
    }


    /**
     * Starts firmware processing and advances at once without waiting for it. SEND_FIRMWARE steps
     * to IDLE, so the session ends while the firmware handler carries on through its own
     * callbacks.
     */
    protected void sendFirmware() {
        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            mFirmwareHandler.process();
        }
        startNextOperation();
    }

    /**
     * First step of a full run. On OTA hardware it waits for the firmware handler to confirm the
     * cancel before SET_TIME runs; other hardware advances at once.
     */
    protected void cancelFirmware() {
        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            mFirmwareHandler.cancel(new FirmwareHandler.CancelCompleteListener() {
                @Override
                public void onCancelComplete() {
                    Logger.info(TAG, "Firmware transfer cancelled before syncing");
                    startNextOperation();
                }
            });
        } else {
            startNextOperation();
        }
    }

    /**
     * Completion arrives through the listener set in the constructor, which calls
     * startNextOperation to reach LIST_WORKOUTS.
     */
    private void syncSettings() {
        mSettingSyncManager.start();
    }

    private boolean isManifestableFileSupported() {
        return DeviceCapabilitiesUtil.supportsManifestableFiles(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision());

    }

    /**
     * Every state except IDLE advances to next(). IDLE falls to the default branch and stays put.
     * If the device has been dropped by onDisconnected, any state jumps to IDLE, so a late
     * callback after a disconnect ends the session.
     */
    private void moveToNextState() {
        boolean nextState = true;

        switch (mSportsWatchTransferState) {
            case START:
            case SEND_NOTIFICATIONS:
            case SEND_MOCK_WORKOUT:
            case SEND_FIRMWARE:
            case SET_TIME:
            case FETCH_BATTERY_LEVEL:
            case SET_TIME_ZONE:
            case SYNC_SETTINGS:
            case LIST_WORKOUTS:
            case GETTING_WORKOUT:
            case DELETING_WORKOUT:
            case GENERATE_CACHE_STEP_FILES:
            case LIST_STEP_BUCKETS:
            case GETTING_STEP_BUCKETS:
            case DELETING_STEP_BUCKETS:
            case GETTING_MANIFEST_FILE:
            case UPLOAD_MANIFESTABLE_FILES:
            case DELETE_MANIFESTABLE_FILES:
            case GETTING_EPHEMERIS_DATE:
            case DELETING_EPHEMERIS:
            case SENDING_EPHEMERIS:
            case UPDATING_EPHEMERIS:
            case GETTING_EPHEMERIS_DATE_AGAIN:
            case CANCEL_FIRMWARE:
                break;

            default:
                Logger.info(TAG, "MoveToNextState called on state: " + mSportsWatchTransferState.name());
                nextState = false;
                break;
        }

        if( nextState ) {
            if (mWatchDevice != null) {
                // Marks the link as busy for the whole session. Only the IDLE case of
                // startNextOperation sets it back, and other entry points use it to tell whether
                // the watch is free.
                this.mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
                mSportsWatchTransferState = mSportsWatchTransferState.next();
            } else {
                Logger.info(TAG, "Moving to IDLE because of a disconnect");
                mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
            }
        }

        // Mirrors every state change, including staying in IDLE, into the BLE logging singleton.
        BleLogging.getInstance().setSportsWatchTransferState2(mSportsWatchTransferState);
    }

    @Override
    public synchronized void doWork(boolean cancelOngoingTransfer) {
        Logger.debug(TAG, "doWork in state " + mSportsWatchTransferState);

        // Clears any restart flag left by an earlier notification, since this call starts a fresh
        // run itself.
        mRestartTransfer = false;

        // A session is started only from null, START or IDLE. Any other state means a step is in
        // flight, and starting again would cause two requests to share one state.
        if (mSportsWatchTransferState != null &&
                mSportsWatchTransferState != SportsWatchTransferState2.START &&
                mSportsWatchTransferState != SportsWatchTransferState2.IDLE) {
            Logger.info(TAG, "doWork stopped because of unexpected mSportsWatchTransferState " + mSportsWatchTransferState);
            return;
        }

        // Settings sync owns the link while it is not IDLE, so the session waits for it to finish.
        if (mSettingSyncManager.getSettingsSyncState() != SettingSyncManager.SettingsSyncState.IDLE) {
            Logger.info(TAG, "doWork stopped because of unexpected mSettingSyncManager state " + mSettingSyncManager.getSettingsSyncState());
            return;
        }

        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            if( isTransferringBridgeHead) {
                Logger.info(TAG, "doWork stopped because of Bridgehead Transfer");
                return;
            }
        }

        // true starts at START, giving the full run from CANCEL_FIRMWARE. false sets
        // DELETING_STEP_BUCKETS, so the first operation is GETTING_MANIFEST_FILE and the workout
        // and step bucket steps are skipped.
        if (cancelOngoingTransfer) {
            mSportsWatchTransferState = SportsWatchTransferState2.START;
        } else {
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;
        }

        startNextOperation();
    }

    @Override
    public void onDisconnected() {
        Logger.info(TAG, "onDisconnected: " + this);
        mWatchDevice = null;
        EventBusHelper.unregisterSafe(this);

        if (mEphemerisUpdateTimer != null) {
            mEphemerisUpdateTimer.cancel();
            Logger.debug(TAG, "Ephemeris timer cancelled.");
        }

        mSportsWatchEphemerisState = WatchDevice.WatchEphemerisState.DISCONNECTED;
        // Sticky post, so subscribers that register later still see that ephemeris status is
        // unknown while disconnected.
        EventBus.getDefault().postSticky(WatchDevice.WatchEphemerisState.DISCONNECTED);

        if (mNotificationSender != null) {
            mNotificationSender.onDisconnected();
            mNotificationSender = null;
        }

        if (mMockWorkoutSender != null) {
            mMockWorkoutSender.onDisconnected();
            mMockWorkoutSender = null;
        }

        if (mFirmwareHandler != null) {
            EventBusHelper.unregisterSafe(mFirmwareHandler);
            mFirmwareHandler = null;
        }
    }

    @Override
    public void sendNotification(NotificationWrapper notification) {
        Logger.debug(TAG, "sendNotification while in state " + mSportsWatchTransferState + " and ephemeris state " + mSportsWatchEphemerisState);

        if(DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())){
            if (isTransferringBridgeHead) {
                Logger.info(TAG, "sendNotification stopped because of Bridgehead Transfer");
                return;
            }
        }

        // Only the latest message is kept. A second call before sending overwrites the first.
        mNotificationMessage = notification;

        // The restart flag is set only when both a step is active and ephemeris is not up to date.
        // For example, GETTING_WORKOUT with WATCH_UP_TO_DATE sets no flag, so the interrupted sync
        // is not resumed when the queue drains.
        if ((mSportsWatchTransferState != null || mSportsWatchEphemerisState != null) &&
            (mSportsWatchTransferState != SportsWatchTransferState2.IDLE  &&
                        mSportsWatchEphemerisState != WatchDevice.WatchEphemerisState.WATCH_UP_TO_DATE)) {
            Logger.debug(TAG, "sendNotification setting restartTransfer flag. mSportsWatchTransferState: " + mSportsWatchTransferState +
                                                                                     " mSportsWatchEphemerisState: " + mSportsWatchEphemerisState);
            mRestartTransfer = true;
        }

        //If there is no transfer ongoing, start notifying, else cancel the ongoing transfer.
        if ((mSportsWatchTransferState == null && mSportsWatchEphemerisState == null) ||
             mSportsWatchTransferState == SportsWatchTransferState2.SEND_NOTIFICATIONS) {
            // Sending directly is safe only when nothing holds the transfer service. That is
            // either before any session or while another notification is already being sent.
            Logger.debug(TAG, "sendNotification queuing up another notification");

            mSportsWatchTransferState = SportsWatchTransferState2.SEND_NOTIFICATIONS;
            performNotificationSending();

        } else {
            // IDLE also takes this path, so even an idle watch goes through a cancel.
            // onCancelFileTransferComplete then sees SEND_NOTIFICATIONS and sends.
            Logger.debug(TAG, "sendNotification switching to notifications state");

            mSportsWatchTransferState = SportsWatchTransferState2.SEND_NOTIFICATIONS;

            // With no transfer service, no cancel is requested and no cancel-complete callback
            // follows, so the notification is not sent from here.
            if (mWatchDevice.getFileTransferService() != null) {
                mWatchDevice.getFileTransferService().cancelCurrentTransfer();
            }
        }
    }

    /**
     * Asks the REST layer to produce step cache files before step buckets are listed. Every
     * outcome except cancel moves on to LIST_STEP_BUCKETS.
     */
    private void callApiToGenerateCacheStepFiles() {
        // Check that storage is available.
        if (!DiskUtils.isCacheAndExternalStorageAvailable(mWatchDevice.getContext())) {
            Logger.error(TAG, "Storage for copying step bucket files is not available, ending state machine");
            // Setting IDLE before startNextOperation runs the IDLE case and ends the session,
            // because no step after this one could store files.
            mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
            startNextOperation();
        } else {
            try {
                // The request runs only if the device is not busy. Its callbacks drive the
                // machine, so this method returns without advancing.
                mWatchDevice.doRestRequestIfNotBusy(new ActivityTrackingRequest(), new WatchDevice.GenericRestCallback() {
                    @Override
                    public void onFailure() {
                        Logger.error(TAG, "callApiToGenerateCacheStepFiles: ActivityTrackingRequest onFailure generating step cache files failed");
                        startNextOperation();
                    }

                    @Override
                    public void onRestNotSupported() {
                        Logger.debug(TAG, "callApiToGenerateCacheStepFiles: ActivityTrackingRequest onRestNotSupported generating step cache files failed");
                        startNextOperation();
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.debug(TAG, "callApiToGenerateCacheStepFiles: ActivityTrackingRequest onSuccess");
                        startNextOperation();
                    }

                    @Override
                    public void onCancel() {
                        Logger.debug(TAG, "Rest Api call cancelled. Setting state to IDLE.");
                        // The state is set to IDLE without calling startNextOperation. No
                        // TransferFinishedEvent is posted, and the IDLE case of startNextOperation
                        // does not reset the connection state.
                        mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
                    }
                });
            } catch (NoEndpointException exception) {
                Logger.error(TAG, "generating step cache files failed " + exception.getMessage());
                startNextOperation();
            }
        }
    }

    @Override
    public void sendMockWorkout(String filePath) {

        Logger.debug(TAG, "PerformTest: sendMockWorkout while in state " + mSportsWatchTransferState + " and ephemeris state " + mSportsWatchEphemerisState);

        mMockFilePath = filePath;

        // Same restart rule as for notifications, without the null checks. The flag is read only
        // when the notification queue drains.
        if (mSportsWatchTransferState != SportsWatchTransferState2.IDLE &&
                mSportsWatchEphemerisState != WatchDevice.WatchEphemerisState.WATCH_UP_TO_DATE) {
            mRestartTransfer = true;
            Logger.debug(TAG, "PerformTest: restartTransfer");
        }

        mSportsWatchTransferState = SportsWatchTransferState2.SEND_MOCK_WORKOUT;

        // The device connection state is used, not the session state, to decide whether a transfer
        // may be running that must be cancelled first.
        if (mWatchDevice.getFileTransferService() != null &&
                mWatchDevice.getConnectionState() != BleDevice.BleDeviceConnectionState.IDLE) {
            Logger.debug(TAG, "PerformTest: cancelCurrentTransfer");
            mWatchDevice.getFileTransferService().cancelCurrentTransfer();
        } else {
            performMockFileSending();
        }
    }

    private void listWorkouts() {
        Logger.error(TAG, "Listing workouts");

        listFiles(FileTransferType.WORKOUT);
    }

    private void listStepBuckets() {
        Logger.error(TAG, "Listing step buckets");

        listFiles(FileTransferType.STEP_BUCKET);
    }

    /**
     * Asks the watch for the numbers of all files of one type. The answer arrives in
     * onFileListComplete, which uses the current state to tell workout lists from step bucket
     * lists.
     */
    private void listFiles(FileTransferType type) {
        if (type == FileTransferType.WORKOUT) {
            mSportsWatchTransferState = SportsWatchTransferState2.LIST_WORKOUTS;
        }

        // On an exception, such as a missing device or transfer service, only diagnostics are
        // logged. The state is not changed and no next operation is started here.
        try {
            mWatchDevice.getFileTransferService().listFiles(type.intValue());
        } catch(Exception e ) {
            Logger.error(TAG, "ERROR while listing files: " + e.getMessage());
            if( mWatchDevice == null ) {
                Logger.error(TAG, "WatchDevice is NULL");
            } else {
                if( mWatchDevice.getFileTransferService() == null ) {
                    Logger.error(TAG, "WatchDevice.getFileTransferService is NULL. WatchDevice hash code " + mWatchDevice.hashCode());
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Fills the workout map from the listed numbers and mirrors them into SportsWatchData. On
     * success the state stays LIST_WORKOUTS, so the caller's startNextOperation reaches
     * GETTING_WORKOUT.
     */
    private void onListWorkoutsComplete(FileListObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Workout list received. Creating workout map.");

            for (UnsignedInteger number : completeEvent.getFileList()) {
                mWorkoutMap.put(number, new WorkoutFile(number));
            }

            if (!mWorkoutMap.isEmpty()) {
                SportsWatchData.setWorkoutListInitialCount(mWorkoutMap.size());

                for (Map.Entry<UnsignedInteger, WorkoutFile> entry : mWorkoutMap.entrySet()) {
                    SportsWatchData.addWorkout(entry.getValue());
                }
            }
            EventBus.getDefault().post(new WorkoutListEvent());

            Logger.info(TAG, "List has " + mWorkoutMap.size() + " workouts.");

        } else {
            Logger.error(TAG, "Error receiving workout list. Moving to getting step buckets.");
            Logger.exception(new Exception("Error getting workout list."));
            // On a failed listing, DELETING_WORKOUT makes the next step GENERATE_CACHE_STEP_FILES,
            // skipping download and delete.
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_WORKOUT;
        }
    }

    /**
     * Step bucket twin of onListWorkoutsComplete. On success the state stays LIST_STEP_BUCKETS, so
     * the next step is GETTING_STEP_BUCKETS.
     */
    private void onListStepBucketsComplete(FileListObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Step buckets list received. Creating step bucket map.");

            for (UnsignedInteger number : completeEvent.getFileList()) {
                mStepBucketMap.put(number, new StepBucketFile(number));
            }

            if (!mStepBucketMap.isEmpty()) {
                SportsWatchData.setStepBucketListInitialCount(mStepBucketMap.size());

                for (Map.Entry<UnsignedInteger, StepBucketFile> entry : mStepBucketMap.entrySet()) {
                    SportsWatchData.addStepBucket(entry.getValue());
                    Logger.error(TAG, "Found step bucket file:" + entry.getValue().getFileNumber());
                }
            }
            EventBus.getDefault().post(new StepBucketListEvent());

            Logger.info(TAG, "List has " + mStepBucketMap.size() + " step buckets.");

        } else {
            Logger.error(TAG, "Error receiving step buckets list. Moving to ephemeris.");
            Logger.exception(new Exception("Error getting step buckets list."));
            // On a failed listing, DELETING_STEP_BUCKETS makes the next step
            // GETTING_MANIFEST_FILE.
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;
        }
    }

    /**
     * Downloads one workout per call: the first entry still ON_WATCH in map iteration order. Once
     * none is left, the machine moves past deletion to GENERATE_CACHE_STEP_FILES.
     */
    protected void getWorkout() {
        Logger.error(TAG, "Getting workout");

        // Check that storage is available.
        if (!DiskUtils.isCacheAndExternalStorageAvailable(mWatchDevice.getContext())) {
            Logger.error(TAG, "Storage for copying workouts is not available, ending state machine");
            mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
            startNextOperation();
        } else {
            // Only one workout is ever DOWNLOADING, because the loop returns after starting a
            // download, and notifyProgress relies on that.
            if (!mWorkoutMap.isEmpty()) {
                for (Map.Entry<UnsignedInteger, WorkoutFile> entry : mWorkoutMap.entrySet()) {
                    WorkoutFile workoutFile = entry.getValue();

                    Logger.info(TAG, "Workout number: " + workoutFile.getFileNumber().intValue() + " Workout state: " + workoutFile.getWorkoutState().name());

                    if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.ON_WATCH) {
                        Logger.info(TAG, "Downloading workout ");

                        // Marked before the request so the entry is not picked again and
                        // notifyProgress can find it.
                        workoutFile.setWorkoutState(WorkoutFile.WorkoutState.DOWNLOADING);
                        // On failure, getWorkout(number) has already moved the machine on. The
                        // file is only dropped from the shared list and reported.
                        if (!getWorkout(workoutFile.getFileNumber())) {
                            SportsWatchData.removeWorkout(workoutFile);
                            EventBus.getDefault().post(new WorkoutDownloadFailedEvent(workoutFile));
                        }

                        // Waits for onWorkoutReceiveComplete, which advances to DELETING_WORKOUT.
                        return;
                    }
                }

                Logger.info(TAG, "All workouts downloaded. Move to list step buckets.");
                // DELETING_WORKOUT is set so that startNextOperation steps on to
                // GENERATE_CACHE_STEP_FILES.
                mSportsWatchTransferState = SportsWatchTransferState2.DELETING_WORKOUT;

            } else {
                Logger.error(TAG, "Workout list is empty. Moving to list step buckets");
                mSportsWatchTransferState = SportsWatchTransferState2.DELETING_WORKOUT;
            }

            startNextOperation();
        }
    }

    /**
     * Step bucket twin of getWorkout(): it downloads the first ON_WATCH bucket and returns. With
     * none left, it sets DELETING_STEP_BUCKETS so the next step is GETTING_MANIFEST_FILE.
     */
    private void getStepBuckets() {
        Logger.error(TAG, "Getting step buckets");

        // Check that storage is available.
        if (!DiskUtils.isCacheAndExternalStorageAvailable(mWatchDevice.getContext())) {
            Logger.error(TAG, "Storage for copying step bucket files is not available, ending state machine");
            mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
            startNextOperation();
        } else {
            if (!mStepBucketMap.isEmpty()) {
                for (Map.Entry<UnsignedInteger, StepBucketFile> entry : mStepBucketMap.entrySet()) {
                    StepBucketFile stepBucketFile = entry.getValue();

                    Logger.info(TAG, "StepBucket number: " + stepBucketFile.getFileNumber().intValue() + " StepBucket state: " + stepBucketFile.getStepBucketState().name());

                    if (stepBucketFile.getStepBucketState() == StepBucketFile.StepBucketState.ON_WATCH) {
                        Logger.info(TAG, "Downloading step bucket ");

                        stepBucketFile.setStepBucketState(StepBucketFile.StepBucketState.DOWNLOADING);
                        getStepBucket(stepBucketFile.getFileNumber());

                        return;
                    }
                }

                Logger.info(TAG, "All step buckets downloaded. Move to ephemeris.");
                mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;

            } else {
                Logger.error(TAG, "Workout list is empty. Moving to ephemeris");
                mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;
            }

            startNextOperation();
        }
    }

    /**
     * Starts the download of one workout into the temporary workout folder, provided DiskUtils
     * reports enough cache space for 4. Returns false when space is short.
     */
    private boolean getWorkout(UnsignedInteger workoutNumber) {
        boolean result = true;

        // Check if there is enough cache space for the download.
        if (DiskUtils.hasEnoughCacheSpace(4, mWatchDevice.getContext())) {
            mWatchDevice.getFile(PathUtil.getTempWorkoutFilePath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber())
                    , workoutNumber, FileTransferType.WORKOUT.intValue());
        } else {
            Logger.error(TAG, "Not enough space available on internal storage.");
            result = false;
        }

        // Low space skips the remaining workout and step bucket steps. DELETING_STEP_BUCKETS makes
        // the next step GETTING_MANIFEST_FILE.
        if (!result) {
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;
            startNextOperation();
        }

        return result;
    }

    /**
     * Starts one step bucket download into its temporary folder. Low cache space moves on to
     * GETTING_MANIFEST_FILE, just as for workouts.
     */
    private void getStepBucket(UnsignedInteger stepBucketNumber) {
        boolean result = true;

        // Check if there is enough cache space for the download.
        if (DiskUtils.hasEnoughCacheSpace(4, mWatchDevice.getContext())) {
            mWatchDevice.getFile(PathUtil.getTempStepBucketsFilePath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber())
                    , stepBucketNumber, FileTransferType.STEP_BUCKET.intValue());
        } else {
            Logger.error(TAG, "Not enough space available on internal storage.");
            result = false;
        }

        if (!result) {
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;
            startNextOperation();
        }
    }

    /**
     * Handles a finished workout download. It copies the cache file into persistent storage,
     * removes the cache copy and marks the workout for deletion on the watch. In every case except
     * a failed copy, it then steps from GETTING_WORKOUT to DELETING_WORKOUT.
     */
    private void onWorkoutReceiveComplete(FileTransferObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Workout " + completeEvent.getFile().getName() + " received");

            // Copy the file from cache to persistent storage.
            try {
                File toFile = new File(PathUtil.getWorkoutPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()), completeEvent.getFile().getName());
                // A failed copy ends the session through IDLE and returns, so the trailing
                // startNextOperation must not run a second time.
                if (!DiskUtils.copyFile(completeEvent.getFile(), toFile)) {
                    Logger.error(TAG, "Failed to copy file with workout from cache to storage, ending further transfer");
                    mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
                    startNextOperation();
                    return;
                }

                // The event is pointed at the persistent copy before it is posted, so subscribers
                // never see the deleted cache path.
                completeEvent.getFile().delete();
                completeEvent.setFile(toFile);

                SportsWatchData.incrementCurrentWorkoutCountFromWatch();
                EventBus.getDefault().post(new WorkoutRetrievedEvent(completeEvent));
                // Only a DELETING entry is removed from the watch by deleteWorkout. A file whose
                // copy did not finish is therefore never deleted from the watch.
                mWorkoutMap.get(completeEvent.getFileTransferNumber()).setWorkoutState(WorkoutFile.WorkoutState.DELETING);
            }
            catch (ExternalStorageNotAvailableException e) {
                // When external storage is unavailable, the workout stays DOWNLOADING. It is
                // neither deleted nor downloaded again in this pass, and the machine still moves
                // to DELETING_WORKOUT.
                Logger.error(TAG, "External storage not available");
            }
        } else {
            Logger.error(TAG, "Workout download failed. Status " + completeEvent.getFileTransferStatus().name() + "Skipping delete and moving to list step buckets");

            EventBus.getDefault().post(new WorkoutDownloadFailedEvent(new WorkoutFile(completeEvent.getFileTransferNumber())));

            // A failed download skips deletion. DELETING_WORKOUT makes the trailing call move to
            // GENERATE_CACHE_STEP_FILES.
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_WORKOUT;

            if (completeEvent.getFile() != null) {
                completeEvent.getFile().delete();
            }
        }

        startNextOperation();
    }

    /**
     * Step bucket twin of onWorkoutReceiveComplete. A good copy marks the bucket DELETING; a
     * failed download sets DELETING_STEP_BUCKETS, so the next step is GETTING_MANIFEST_FILE.
     */
    private void onStepBucketReceiveComplete(FileTransferObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Step bucket " + completeEvent.getFile().getName() + " received");

            // Copy the file from cache to persistent storage.
            try {
                File toFile = new File(PathUtil.getStepBucketsPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()), completeEvent.getFile().getName());
                if (!DiskUtils.copyFile(completeEvent.getFile(), toFile)) {
                    Logger.error(TAG, "Failed to copy file with step bucket from cache to storage, ending further transfer");
                    mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
                    startNextOperation();
                    return;
                }

                completeEvent.getFile().delete();
                completeEvent.setFile(toFile);

                SportsWatchData.incrementCurrentStepBucketCountFromWatch();
                EventBus.getDefault().post(new StepBucketRetrievedEvent(completeEvent));
                mStepBucketMap.get(completeEvent.getFileTransferNumber()).setStepBucketState(StepBucketFile.StepBucketState.DELETING);
            }
            catch (ExternalStorageNotAvailableException e) {
                Logger.error(TAG, "External storage not available");
            }
        } else {
            Logger.error(TAG, "Step bucket download failed. Status " + completeEvent.getFileTransferStatus().name() + "Skipping delete and moving to ephemeris");

            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;

            if (completeEvent.getFile() != null) {
                completeEvent.getFile().delete();
            }
        }

        startNextOperation();
    }

    /**
     * Deletes from the watch the first workout marked DELETING and returns to wait for
     * onWorkoutFileDeleteComplete. If none is marked, or the map is empty, it advances to
     * GENERATE_CACHE_STEP_FILES.
     */
    private void deleteWorkout() {
        Logger.error(TAG, "Deleting workout");

        if (!mWorkoutMap.isEmpty()) {
            for (Map.Entry<UnsignedInteger, WorkoutFile> entry : mWorkoutMap.entrySet()) {
                WorkoutFile workoutFile = entry.getValue();
                Logger.info(TAG, "Workout number: " + workoutFile.getFileNumber().intValue() + " Workout state: " + workoutFile.getWorkoutState().name());

                if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.DELETING) {
                    Logger.info(TAG, "Deleting workout " + workoutFile.getFileNumber());
                    deleteWorkout(workoutFile.getFileNumber());
                    return;
                }
            }

            Logger.info(TAG, "All workouts are on phone and deleted from watch. Move to next operation.");
            // The state is already DELETING_WORKOUT here. Setting it again keeps the jump target
            // explicit for startNextOperation.
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_WORKOUT;

        } else {
            Logger.error(TAG, "This should never happen since getWorkout should skip delete if map is empty... @#$@#@!#$!@#$!@#$!@#$@!#$%@%");
        }

        startNextOperation();
    }

    /**
     * Deletes the first step bucket marked DELETING and waits for its callback. If none is marked,
     * it advances to GETTING_MANIFEST_FILE.
     */
    private void deleteStepBuckets() {
        Logger.error(TAG, "Deleting step buckets");

        if (!mStepBucketMap.isEmpty()) {
            for (Map.Entry<UnsignedInteger, StepBucketFile> entry : mStepBucketMap.entrySet()) {
                StepBucketFile stepBucketFile = entry.getValue();
                Logger.info(TAG, "Step bucket number: " + stepBucketFile.getFileNumber().intValue() + " Step bucket state: " + stepBucketFile.getStepBucketState().name());

                if (stepBucketFile.getStepBucketState() == StepBucketFile.StepBucketState.DELETING) {
                    Logger.info(TAG, "Deleting step bucket " + stepBucketFile.getFileNumber());
                    deleteStepBucket(stepBucketFile.getFileNumber());
                    return;
                }
            }

            Logger.info(TAG, "All step buckets are on phone and deleted from watch. Move to next operation.");
            mSportsWatchTransferState = SportsWatchTransferState2.DELETING_STEP_BUCKETS;

        } else {
            Logger.error(TAG, "This should never happen since getStepBuckets should skip delete if map is empty... @#$@#@!#$!@#$!@#$!@#$@!#$%@%");
        }

        startNextOperation();
    }

    /**
     * The delete request takes the type as an UnsignedInteger, while getFile takes the int form of
     * the same type.
     */
    private void deleteWorkout(UnsignedInteger workoutNumber) {
        mWatchDevice.deleteFile(workoutNumber, FileTransferType.WORKOUT.uintValue());
    }

    private void deleteStepBucket(UnsignedInteger stepBucketNumber) {
        mWatchDevice.deleteFile(stepBucketNumber, FileTransferType.STEP_BUCKET.uintValue());
    }

    /**
     * Marks the deleted workout ON_PHONE and drops it from the shared list. Whether or not the
     * delete worked, it sets LIST_WORKOUTS so the next step is GETTING_WORKOUT. The download loop
     * then continues with the next ON_WATCH entry without listing again.
     */
    private void onWorkoutFileDeleteComplete(FileTransferObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Workout file deleted");

            WorkoutFile workoutFile = mWorkoutMap.get(completeEvent.getFileTransferNumber());
            workoutFile.setWorkoutState(WorkoutFile.WorkoutState.ON_PHONE);
            SportsWatchData.removeWorkout(workoutFile);

            EventBus.getDefault().post(new WorkoutDeletedEvent(completeEvent));
        } else {
            Logger.error(TAG, "Workout deletion failed. File : " + completeEvent.getFileTransferNumber().intValue() + " Status: " + completeEvent.getFileTransferStatus().name() + " Proceeding further as it's ok...");
        }

        Logger.info(TAG, "Moving to getting workout again");
        // A failed delete leaves the entry in DELETING. Since GETTING_WORKOUT looks only for
        // ON_WATCH entries, the loop still ends.
        mSportsWatchTransferState = SportsWatchTransferState2.LIST_WORKOUTS;
        startNextOperation();
    }

    /**
     * Step bucket twin of onWorkoutFileDeleteComplete. Setting LIST_STEP_BUCKETS returns the
     * machine to GETTING_STEP_BUCKETS for the next bucket.
     */
    private void onStepBucketFileDeleteComplete(FileTransferObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Step bucket file deleted");

            StepBucketFile stepBucketFile = mStepBucketMap.get(completeEvent.getFileTransferNumber());
            stepBucketFile.setStepBucketState(StepBucketFile.StepBucketState.ON_PHONE);
            SportsWatchData.removeStepBucket(stepBucketFile);
        } else {
            Logger.error(TAG, "Step bucket deletion failed. File : " + completeEvent.getFileTransferNumber().intValue() + " Status: " + completeEvent.getFileTransferStatus().name() + " Proceeding further as it's ok...");
        }

        Logger.info(TAG, "Moving to getting step buckets again");
        mSportsWatchTransferState = SportsWatchTransferState2.LIST_STEP_BUCKETS;
        startNextOperation();
    }

    /**
     * Fetches the manifest file into the device folder. Hardware without manifestable file support
     * posts the retrieved event anyway and moves straight to GETTING_EPHEMERIS_DATE, so listeners
     * waiting for it are not left hanging.
     */
    private void getManifestFile() {
        if (!isManifestableFileSupported()) {
            Logger.info(TAG, "ManifestableFileSupported = false skipping GETTING_MANIFEST_FILE");
            EventBus.getDefault().post(new ManifestRetreivedFromDeviceEvent());
            startNextOperation();
            return;
        }

        Logger.info(TAG, "ManifestableFileSupported = true proceeding with GETTING_MANIFEST_FILE");

        Logger.warning(TAG, "Getting Manifest file");
        // The reply is routed by onFileReceiveComplete, which matches both the MANIFEST type and
        // the MANIFEST_FILE number.
        mWatchDevice.getFile(mWatchDevice.getDevicePath(), FileTransferNumber.MANIFEST_FILE.uintValue(), FileTransferType.MANIFEST.intValue());
    }

    /**
     * A good manifest goes to DoggerManifest, which may queue manifestable files through the
     * constructor callback. Success or not, the retrieved event is posted and the machine moves to
     * GETTING_EPHEMERIS_DATE.
     */
    private void onManifestFileReceiveComplete(FileTransferObject completeEvent) {
        if (completeEvent.isTransferOk()) {
            Logger.debug(TAG, "Manifest file retrieved from watch, sending it to DoggerManifest");
            mDoggerManifest.uploadManifestFile(completeEvent);
        }
        else {
            Logger.error(TAG, "Error in getting manifest file from watch. FileTransferStatus is: " + completeEvent.getFileTransferStatus());
        }
        EventBus.getDefault().post(new ManifestRetreivedFromDeviceEvent());
        startNextOperation();
    }

    /**
     * Deletes the head of the manifestable queue from the watch, whatever its operation. The head
     * stays queued until the upload step. An empty queue steps to UPLOAD_MANIFESTABLE_FILES, which
     * then finds nothing and steps to SET_TIME_ZONE.
     */
    private void deleteManifestableFiles() {
        if (!isManifestableFileSupported()) {
            Logger.info(TAG, "ManifestableFileSupported = false skipping DELETE_MANIFESTABLE_FILES");
            startNextOperation();
            return;
        }

        Logger.info(TAG, "ManifestableFileSupported = true proceeding with DELETE_MANIFESTABLE_FILES");

        // Only the head is read, not removed. onFileDeleteComplete matches the delete reply
        // against this same head to find onManifestableFileDeleted.
        final ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();

        if (manifestableFile != null) {
            Logger.info(TAG, "Deleting manifestable file " + manifestableFile.getFileTransferNumber().toString(16) + ", " + manifestableFile.getFileType().toString(16));

            // The delete is sent from a new thread after a 450 ms pause (9 × 50), so the calling
            // thread is not blocked by the wait.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(9 * 50);
                    } catch (InterruptedException e) {
                        Logger.exception(e);
                    } finally {
                        // The finally block means an interrupted sleep still sends the delete, as
                        // long as the device is present and connected.
                        if( mWatchDevice != null && !mWatchDevice.isDisconnected() ) {
                            mWatchDevice.deleteFile(manifestableFile.getFileTransferNumber(), manifestableFile.getFileType());
                        }
                    }
                }
            }).start();
        } else {
            // This would be the case when the list is empty due to the last item is removed from the list already
            Logger.info(TAG, "Tried to delete manifestable file but the list was empty. Moving on...");
            startNextOperation();
        }
    }

    /**
     * The result status is only logged. Success or failure, the machine moves on to
     * UPLOAD_MANIFESTABLE_FILES.
     */
    private void onManifestableFileDeleted(FileTransferObject completeEvent) {
        Logger.info(TAG, "Delete of manifestable file resulted in: " + completeEvent.getFileTransferStatus() + ". Move on to next step.");
        startNextOperation();
    }

    /**
     * Handles the queue head after its delete. A file marked UPLOAD_FILE is uploaded, and the
     * machine waits for onManifestableFileUploadCompleted. Any other operation is dropped from the
     * queue and the loop starts again with the next head. An empty queue moves on to
     * SET_TIME_ZONE.
     */
    private void uploadManifestableFiles() {
        if (!isManifestableFileSupported()) {
            Logger.info(TAG, "ManifestableFileSupported = false skipping UPLOAD_MANIFESTABLE_FILES");
            startNextOperation();
            return;
        }

        Logger.info(TAG, "ManifestableFileSupported = true proceeding with UPLOAD_MANIFESTABLE_FILES");

        ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();

        if (manifestableFile != null) {
            if (manifestableFile.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE) {
                Logger.info(TAG, "Uploading Manifestable file, file transfer number: " + manifestableFile.getFileTransferNumber().toString(16) +
                        ", file transfer type: " + manifestableFile.getFileType().toString(16));
                mWatchDevice.getFileTransferService().uploadFile(manifestableFile.getFile().getAbsolutePath(),
                        manifestableFile.getFileTransferNumber(), manifestableFile.getFileType());
            } else {
                Logger.info(TAG, "Manifestable file should not be uploaded. Operation: " + manifestableFile.getOperation());
                // Removing a non-upload head keeps its local file. Only UPLOAD_FILE entries have
                // their file deleted on removal.
                removeFirstItemFromManifestableFileList();

                // Setting GETTING_EPHEMERIS_DATE_AGAIN makes the next step
                // DELETE_MANIFESTABLE_FILES. The delete and upload pair repeats once per queued
                // file until the queue is empty.
                mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
                startNextOperation();
            }
        } else {
            Logger.info(TAG, "No more files for Manifest syncing, proceed to IDLE");
            startNextOperation();
        }
    }

    /**
     * Counts and reports every upload reply, including failed ones. On success the head is removed
     * and the delete/upload loop repeats. A failed upload keeps the head queued and lets the
     * machine step on to SET_TIME_ZONE, so the file is tried again in a later pass.
     */
    public void onManifestableFileUploadCompleted(FileTransferObject completeEvent) {
        SportsWatchData.incrementCurrentManifestableCountFromWatch();

        EventBus.getDefault().post(new ManifestableFileRetrievedEvent(completeEvent));

        if (completeEvent.isTransferOk()) {
            Logger.info(TAG, "Manifestable file uploaded to watch, type: " + completeEvent.getFileTransferType().toString(16) +
                    ", number: " + completeEvent.getFileTransferNumber().toString(16));
            // Returns false only when the queue is already empty. In that case the state stays
            // UPLOAD_MANIFESTABLE_FILES and the session moves on to the time zone.
            if (removeFirstItemFromManifestableFileList()) {
                // Upload was successful and item was removed from the list
                mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
            }
        }
        startNextOperation();
    }


    /**
     * Asks the device to set its clock. onSetTimeCommandCompleted advances to SYNC_SETTINGS
     * whether or not the command worked.
     */
    private void setTime() {
        Logger.debug(TAG, "setTime");
        mWatchDevice.setTime();
    }

    @Override
    public void onSetTimeCommandCompleted(boolean success) {
        Logger.debug(TAG, "Set Time completed. Success: " + success + " Starting next operation.");
        startNextOperation();
    }

    /**
     * Sends the phone's current UTC offset and the time it was read as a settings patch. Every
     * outcome except cancel, including any exception while building or sending, moves on to
     * FETCH_BATTERY_LEVEL.
     */
    private void setTimeZone() {

        try {

            Settingsprotobufs.SettingsV1 settings = new Settingsprotobufs.SettingsV1();
            settings.system = new Settingsprotobufs.SettingsV1.System();
            //Calculating timezone offset in seconds in a simple way
            final long offset =  TimeZone.getDefault().getOffset(System.currentTimeMillis()) / MILLIS_IN_SECOND;
            // TimeZone.getOffset(long) includes daylight saving at the given instant. For example,
            // a zone at UTC+2 gives 7,200,000 ms and so 7200 s; UTC-5:30 gives -19,800 s.
            settings.system.secondsOffsetFromUtc = (int) offset;
            settings.system.hasSecondsOffsetFromUtc = true;
            //Setting the current timestamp
            settings.system.secondsOffsetFromUtcTs = DateHelper.getCurrentSystemTimeInSeconds();

            mWatchDevice.doRestRequestIfNotBusy(new PatchSettingsRequest(settings), new WatchDevice.GenericRestCallback() {
                @Override
                public void onFailure() {
                    Logger.error(TAG, "Setting timezone failure");
                    startNextOperation();
                }

                @Override
                public void onRestNotSupported() {
                    startNextOperation();
                }

                @Override
                public void onSuccess(File file) {
                    Logger.debug(TAG, "Timezone set");
                    startNextOperation();
                }

                @Override
                public void onCancel() {
                    Logger.debug(TAG, "Rest Api call cancelled. Setting state to IDLE.");
                    mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
                }
            });
        } catch (Exception e) {
            // Catches everything, including NoEndpointException from the request, so a bad
            // settings build cannot stall the machine.
            Logger.exception(new Throwable("Unexpected error during setting time zone: " + e.toString()));
            startNextOperation();
        }
    }

    /**
     * Requests the device-information file, from which the watch's ephemeris start date is read.
     * It is used for both GETTING_EPHEMERIS_DATE and GETTING_EPHEMERIS_DATE_AGAIN. Hardware or
     * firmware without ephemeris support jumps past the whole ephemeris block to
     * DELETE_MANIFESTABLE_FILES.
     */
    private void getEphemerisDate() {

        if (!DeviceCapabilitiesUtil.supportsEphemeris(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision(), new VersionInfo(mWatchDevice.getWatchDeviceInformationObject().getSoftwareRevision()))) {
            Logger.debug(TAG, "debugLog: skipping ephemeris");
            mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
            startNextOperation();
        } else {
            if (mWatchDevice != null) {
                Logger.warning(TAG, "Getting ephemeris date from watch");
                // The reply is matched in onFileReceiveComplete by the DEVICE_INFORMATION type and
                // number and handed to onEphemerisDateReceiveComplete.
                mWatchDevice.getFile(mWatchDevice.getDevicePath(), WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue(), WatchDevice.FileTransferType.DEVICE_INFORMATION.intValue());
            } else {
                Logger.exception(new Exception("Watch device is null when tried to get ephemeris date"));
            }
        }
    }


    /**
     * Decides whether the watch needs new ephemeris. If it is up to date, or the phone has no
     * data, GETTING_EPHEMERIS_DATE_AGAIN is set to skip to DELETE_MANIFESTABLE_FILES. Otherwise
     * the state is left alone, so GETTING_EPHEMERIS_DATE steps into DELETING_EPHEMERIS, and
     * GETTING_EPHEMERIS_DATE_AGAIN steps into the manifestable files either way.
     */
    private void onEphemerisDateReceiveComplete(FileTransferObject completeEvent) {
        if (completeEvent.isTransferOk()) {
            // Reads the whole received file into memory and parses the start date. A null result
            // means the bytes could not be turned into a date.
            Date watchEphemerisStartDate = EphemerisDataHelper.getWatchStartDate(FileHandler.createFileReader(completeEvent.getFile()).getFileBytes());
            if (watchEphemerisStartDate != null) {
                mEphemerisDate = watchEphemerisStartDate;
                Logger.error(TAG, "Start date for watch ephemeris is : " + mEphemerisDate.toString());

                if (EphemerisData.getInstance().getGpsValidFromDate() != null) {
                    // Positive when the phone's data starts later than the watch's. For example,
                    // phone valid from 10:00 and watch from 09:00 gives 3,600,000 ms, which is
                    // then compared with the threshold.
                    long diff = EphemerisData.getInstance().getGpsValidFromDate().getTime()
                            - mEphemerisDate.getTime(); //result in millis

                    //If the time between watch and downloaded ephemeris is less than 2 hours, we consider that the watch is up to date.
                    //Otherwise we will send new ephemeris data.
                    long ephemerisUpdateLimit = EphemerisData.DEFAULT_MILLIS_THRESHOLD_FOR_WATCH_EPHEMERIS;
                    // A negative difference, where the watch's data is newer than the phone's,
                    // also counts as up to date.
                    if (diff < ephemerisUpdateLimit) {
                        Logger.info(TAG, "Ephemeris data from watch is up to date");

                        Logger.info(TAG, "Moving to update");
                        // Skip deleting and uploading the ephemeris file.
                        mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
                    } else {
                        Logger.info(TAG, "Watch ephemeris expired. Delete and upload new.");
                    }
                } else {
                    //Skipping the ephemeris upload if there's no ephemeris data available
                    Logger.warning(TAG, "EphemerisData not downloaded, move to idle.");
                    // With no downloaded data on the phone there is nothing to send, so the
                    // ephemeris upload is skipped.
                    mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE_AGAIN;
                }
            } else {
                // With an unreadable date or a failed transfer, the state is not touched. From
                // GETTING_EPHEMERIS_DATE that leads to deleting and re-uploading.
                Logger.error(TAG, "Can't create date from watch ephemeris. Deleting and uploading new.");
            }
        } else {
            Logger.error(TAG, "Error downloading ephemeris from watch");
        }
        // Published before advancing, while mEphemerisDate already holds the new value and the
        // state is still the reading step.
        postEphemerisStateUpdate();
        startNextOperation();
    }

    /**
     * Removes the old ephemeris file from the watch. onEphemerisFileDeleteComplete advances to
     * SENDING_EPHEMERIS even if the delete fails.
     */
    private void deleteEphemeris() {
        Logger.warning(TAG, "Deleting ephemeris");
        mWatchDevice.deleteFile(FileTransferNumber.EPHEMERIS.uintValue(), FileTransferType.EPHEMERIS.uintValue());
    }

    private void onEphemerisFileDeleteComplete(FileTransferObject completeEvent) {

        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Ephemeris file deleted");
        } else {
            Logger.error(TAG, "Ephemeris deletion failed. File : " + completeEvent.getFileTransferNumber().intValue() + " Status: " + completeEvent.getFileTransferStatus().name());
            Logger.error(TAG, "Proceeding further as it's ok...");
        }
        startNextOperation();
    }

    /**
     * Uploads the phone's ephemeris file if it exists and posts SENDING_TO_WATCH where it applies.
     * The upload reply reaches onEphemerisFileSendComplete, which moves on to UPDATING_EPHEMERIS.
     */
    private void sendEphemeris() {
        Logger.info(TAG, "Uploading ephemeris");
        if (EphemerisData.getInstance().getEphemerisDataFile() != null &&
                EphemerisData.getInstance().getEphemerisDataFile().exists()) {
            mWatchDevice.getFileTransferService().uploadFile(EphemerisData.getInstance().getGpsFilePath(), FileTransferNumber.EPHEMERIS.uintValue(), FileTransferType.EPHEMERIS.uintValue());
            postEphemerisStateUpdate();
        } else {
            Logger.error(TAG, "EPHEMERIS IS NULL!!!");
            // A missing file skips the upload and goes straight to UPDATING_EPHEMERIS.
            startNextOperation();
        }
    }

    /**
     * The send result is only logged. Either way the next step is UPDATING_EPHEMERIS.
     */
    private void onEphemerisFileSendComplete(FileTransferObject completeEvent) {
        if (completeEvent.isTransferOk()) {
            Logger.error(TAG, "Ephemeris sent to watch");
        } else {
            Logger.error(TAG, "Ephemeris sending failed. File : " + completeEvent.getFileTransferNumber().intValue() + " Status: " + completeEvent.getFileTransferStatus().name() + " Proceeding further as it's ok...");
        }

        startNextOperation();
    }

    /**
     * Tells the watch to apply the new ephemeris and starts the 40-second timer. The timer's
     * onFinish, not any device reply, advances to GETTING_EPHEMERIS_DATE_AGAIN.
     */
    private void updateEphemeris() {
        mWatchDevice.getFileTransferService().updateEphemeris();
        postEphemerisStateUpdate();
        onEphemerisUpdate();

    }

    /**
     * Works out the ephemeris status from three inputs and posts it as a sticky event when it
     * changes. The inputs are a pending GPS download, the last watch date and the current step.
     * For example, with no pending download, a known watch date and a gap below the threshold, it
     * is WATCH_UP_TO_DATE in any step.
     */
    private void postEphemerisStateUpdate() {
        Logger.error(TAG, "SportsWatchTransferState: " + mSportsWatchTransferState);
        WatchDevice.WatchEphemerisState ephemerisState;

        // A pending download on the phone takes priority over anything known about the watch.
        if (EphemerisData.getInstance().isGpsDownloadPending()) {
            ephemerisState = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
        }
        else {
            // With no watch date yet, the status follows the current step: sending, updating, or
            // not up to date.
            if (mEphemerisDate == null) {
                if (mSportsWatchTransferState == SportsWatchTransferState2.SENDING_EPHEMERIS) {
                    ephemerisState = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
                } else if (mSportsWatchTransferState == SportsWatchTransferState2.UPDATING_EPHEMERIS) {
                    ephemerisState = WatchDevice.WatchEphemerisState.UPDATING;
                } else {
                    ephemerisState = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
                }
            }
            else {
                if (EphemerisData.getInstance().getGpsValidFromDate() != null) {
                    long diff = EphemerisData.getInstance().getGpsValidFromDate().getTime()
                            - mEphemerisDate.getTime(); //result in millis

                    //If the time between watch and downloaded ephemeris is less than 2 hours, we consider that the watch is up to date.
                    //Otherwise we will send new ephemeris data.
                    long ephemerisUpdateLimit = EphemerisData.DEFAULT_MILLIS_THRESHOLD_FOR_WATCH_EPHEMERIS;
                    // Same threshold test as onEphemerisDateReceiveComplete, so the posted status
                    // agrees with the skip decision taken there.
                    if (diff < ephemerisUpdateLimit) {
                        ephemerisState = WatchDevice.WatchEphemerisState.WATCH_UP_TO_DATE;
                    } else {
                        if (mSportsWatchTransferState == SportsWatchTransferState2.SENDING_EPHEMERIS) {
                            ephemerisState = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
                        } else if (mSportsWatchTransferState == SportsWatchTransferState2.UPDATING_EPHEMERIS) {
                            ephemerisState = WatchDevice.WatchEphemerisState.UPDATING;
                        } else {
                            ephemerisState = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
                        }
                    }
                }
                else {
                    ephemerisState = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
                }
            }
        }

        // A repeat of the same state is not posted again, so sticky subscribers get one event per
        // change.
        if (mSportsWatchEphemerisState != ephemerisState) {
            mSportsWatchEphemerisState = ephemerisState;
            Logger.info(TAG, "SportsWatch EphemerisState is now: " + mSportsWatchEphemerisState.name());
            EventBus.getDefault().postSticky(mSportsWatchEphemerisState);
        }
    }

    /**
     * Initializes the device, workout and step bucket folders
     */
    private void initSportsWatchFolders() {
        // Creates the device, workout, step bucket, uploaded, failed and temporary folders. mkdirs
        // returns false for an existing folder, so isDirectory turns "already there" into success.
        File deviceFolder = new File(mWatchDevice.getDevicePath());

        if (deviceFolder.mkdirs() || deviceFolder.isDirectory()) {
            Logger.info(TAG, "Device folder initialised.");
        } else {
            Logger.error(TAG, "Error creating device folder!!!");
        }

        try {
            File activitiesFolder = new File(PathUtil.getWorkoutPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));

            if (activitiesFolder.mkdirs() || activitiesFolder.isDirectory()) {
                Logger.info(TAG, "Workouts folder initialised.");
            } else {
                Logger.error(TAG, "Error creating workouts folder!!!");
            }

            File stepBucketsFolder = new File(PathUtil.getStepBucketsPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));

            if (stepBucketsFolder.mkdirs() || stepBucketsFolder.isDirectory()) {
                Logger.info(TAG, "Step buckets folder initialised.");
            } else {
                Logger.error(TAG, "Error creating step buckets folder!!!");
            }

            File uploadedWorkoutsFolder = new File(PathUtil.getUploadedWorkoutPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));
            if (uploadedWorkoutsFolder.mkdirs() || uploadedWorkoutsFolder.isDirectory()) {
                Logger.info(TAG, "Uploaded workouts folder initialised.");
            } else {
                Logger.error(TAG, "Error creating uploaded workouts folder!!!");
            }

            File failedWorkoutsFolder = new File(PathUtil.getFailedUploadWorkoutPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));
            if (failedWorkoutsFolder.mkdirs() || failedWorkoutsFolder.isDirectory()) {
                Logger.info(TAG, "Failed workouts folder initialised.");
            } else {
                Logger.error(TAG, "Error creating failed workouts folder!!!");
            }

            File uploadedStepBucketsFolder = new File(PathUtil.getUploadedStepBucketPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));
            if (uploadedStepBucketsFolder.mkdirs() || uploadedStepBucketsFolder.isDirectory()) {
                Logger.info(TAG, "Uploaded step buckets folder initialised.");
            } else {
                Logger.error(TAG, "Error creating uploaded step buckets folder!!!");
            }

            File failedStepBucketFolder = new File(PathUtil.getFailedUploadStepBucketPath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));
            if (failedStepBucketFolder.mkdirs() || failedStepBucketFolder.isDirectory()) {
                Logger.info(TAG, "Failed stepbucket folder initialised.");
            } else {
                Logger.error(TAG, "Error creating failed stepbucket folder!!!");
            }

        } catch (ExternalStorageNotAvailableException e) {
            // An unavailable external storage skips the rest of the persistent folders in the try
            // block. The temporary folders below are still attempted.
            Logger.error(TAG, "External storage not available.");
        }

        File tempFolder = new File(PathUtil.getTempWorkoutFilePath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));

        if (tempFolder.mkdirs() || tempFolder.isDirectory()) {
            Logger.info(TAG, "Temp workouts folder initialized");
        } else {
            Logger.error(TAG, "Error creating temp workouts folder");
        }

        File tempStepBucketsFolder = new File(PathUtil.getTempStepBucketsFilePath(mWatchDevice.getContext(), mWatchDevice.getWatchSerialNumber()));
        if (tempStepBucketsFolder.mkdirs() || tempStepBucketsFolder.isDirectory()) {
            Logger.info(TAG, "Temp step buckets folder initialized");
        } else {
            Logger.error(TAG, "Error creating temp step buckets folder");
        }
    }

    /**
     * Progress callback of the transfer service. Progress goes to the notification sender first.
     * Then, only while the link is up and a watch address is stored, it is published per step and
     * passed to the firmware handler for firmware chunk and bridgehead uploads.
     */
    @Override
    public void notifyProgress(UnsignedInteger fileTransferNumber, UnsignedInteger fileType, int bytesDone, int bytesTotal, AbstractFileTransferGattService.FileTransferProgressType progressType) {

        // Notification progress is passed on before the connection check, so the sender sees it
        // even while the device is disconnecting.
        if (mNotificationSender != null) {
            mNotificationSender.notifyProgress(bytesDone, bytesTotal);
        }

        // Check connected state cause it doesn't make any sense to notify anything on a disconnected device.
        if (mWatchDevice.getWatchTransferState() != WatchDevice.WatchDeviceTransferState.DISCONNECTED &&
                mWatchDevice.getWatchTransferState() != WatchDevice.WatchDeviceTransferState.DISCONNECTING &&
                BleSharedPreferences.getCurrentWatchAddress() != null) {

            // One progress object per callback. Which event it becomes depends on the current
            // step, and other steps publish nothing here.
            FileTransferProgressObject event = new FileTransferProgressObject();
            event.setDownloadedBytes(bytesDone);
            event.setLength(bytesTotal);

            // Separate progress events for each kind of transfer.
            if (mSportsWatchTransferState == SportsWatchTransferState2.GETTING_WORKOUT) {
                event.setFileType(FileTransferProgressObject.FileType.WORKOUT);
                EventBus.getDefault().post(new WorkoutProgressEvent(event));

                // Only one workout is DOWNLOADING at a time, so the first match is the file being
                // transferred.
                for (WorkoutFile workoutFile : mWorkoutMap.values()) {
                    if (workoutFile.getWorkoutState() == WorkoutFile.WorkoutState.DOWNLOADING) {
                        workoutFile.setProgress(event.getProgress());
                        break;
                    }
                }
            } else if (mSportsWatchTransferState == SportsWatchTransferState2.SENDING_EPHEMERIS) {
                // Upload progress fills only the first half of the bar, with the update timer
                // filling the second half. For example, 600 of 1000 bytes is reported as 300 of
                // 1000.
                event.setDownloadedBytes(bytesDone / 2); // Upload covers the first half of the ephemeris progress
                event.setFileType(FileTransferProgressObject.FileType.EPHEMERIS_UPLOAD);
                EventBus.getDefault().postSticky(new EphemerisProgressEvent(event.getProgress()));
            } else if (mSportsWatchTransferState == SportsWatchTransferState2.UPLOAD_MANIFESTABLE_FILES) {
                event.setFileType(FileTransferProgressObject.FileType.MANIFESTABLE_FILE_UPLOAD);
                EventBus.getDefault().post(new ManifestableFileProgressEvent(event));
            }

            // Delete progress is never passed on. Firmware progress is passed on whatever the
            // session step is, since firmware keeps running after the session goes IDLE.
            if( mFirmwareHandler != null) {
                if( !progressType.equals(AbstractFileTransferGattService.FileTransferProgressType.FILE_DELETE_PROGRESS)) {
                    if( fileType.equals(FileTransferType.FIRMWARE_CHUNK.uintValue())|| fileType.equals(FileTransferType.BRIDGEHEAD.uintValue())) {
                        mFirmwareHandler.notifyProgress(fileTransferNumber, fileType, bytesDone, bytesTotal);
                    }
                }
            }
        }
        else {
            Logger.warning(TAG, "Notifying while disconnected. Ignore...");
        }
    }

    /**
     * Routes a finished download by transfer type. Device-information and manifest downloads also
     * need the matching file number. Any other type is ignored, and in that case nothing advances
     * the machine.
     */
    @Override
    public void onFileReceiveComplete(FileTransferObject completeEvent) {
        Logger.error(TAG, "File received with status " + completeEvent.getFileTransferStatus().name());

        // Workouts and step buckets are matched by type alone, so any download of those types is
        // handled as part of the current session.
        if (completeEvent.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
            onWorkoutReceiveComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.STEP_BUCKET.uintValue())) {
            onStepBucketReceiveComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(WatchDevice.FileTransferType.DEVICE_INFORMATION.uintValue()) &&
                completeEvent.getFileTransferNumber().equals(WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue())) {
            onEphemerisDateReceiveComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.MANIFEST.uintValue()) &&
                completeEvent.getFileTransferNumber().equals(FileTransferNumber.MANIFEST_FILE.uintValue())) {
            onManifestFileReceiveComplete(completeEvent);
        } else if( completeEvent.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {
            if( mFirmwareHandler != null){
                mFirmwareHandler.onFileReceiveComplete(completeEvent);
            }
        }
    }

    /**
     * Routes a finished upload. The order of the checks matters: ephemeris, notification, workout
     * and firmware types are tested before the manifestable queue head. A manifestable file of one
     * of those types is therefore handled by the earlier branch.
     */
    @Override
    public void onFileSendComplete(FileTransferObject completeEvent) {

        // Ephemeris needs both the EPHEMERIS type and number. Any other upload of that type falls
        // through to the later branches.
        if (completeEvent.getFileTransferType().equals(FileTransferType.EPHEMERIS.uintValue()) &&
                completeEvent.getFileTransferNumber().equals(FileTransferNumber.EPHEMERIS.uintValue())) {
            onEphemerisFileSendComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.NOTIFICATION.uintValue()) && mNotificationSender != null) {
            mNotificationSender.onFileSendComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue()) && mMockWorkoutSender != null) {
            // A workout upload while a mock sender exists is the mock test. It ends in IDLE
            // without startNextOperation, so no TransferFinishedEvent is posted.
            mMockWorkoutSender.onFileSendComplete(completeEvent);
            mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
            EventBus.getDefault().post(new WorkoutSentEvent(completeEvent));
        }
        else if ((completeEvent.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue()) || completeEvent.getFileTransferType().equals(FileTransferType.BRIDGEHEAD.uintValue()))
                && mFirmwareHandler != null) {
            mFirmwareHandler.onFileSendComplete(completeEvent);
        } else {
            // Only a reply whose type and number equal the queue head counts as a manifestable
            // upload. Anything else is dropped without advancing.
            ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();

            if (manifestableFile != null &&
                    completeEvent.getFileTransferType().equals(manifestableFile.getFileType()) &&
                    completeEvent.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {

                onManifestableFileUploadCompleted(completeEvent);
            }
        }
    }

    /**
     * Routes a finished delete in the same order as uploads: workout, step bucket, ephemeris,
     * firmware, then the manifestable queue head.
     */
    @Override
    public void onFileDeleteComplete(FileTransferObject completeEvent) {
        if (completeEvent.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue())) {
            onWorkoutFileDeleteComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.STEP_BUCKET.uintValue())) {
            onStepBucketFileDeleteComplete(completeEvent);
        } else if (completeEvent.getFileTransferType().equals(FileTransferType.EPHEMERIS.uintValue()) &&
                completeEvent.getFileTransferNumber().equals(FileTransferNumber.EPHEMERIS.uintValue())) {
            onEphemerisFileDeleteComplete(completeEvent);
        } else
        if( (completeEvent.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue()) || completeEvent.getFileTransferType().equals(FileTransferType.BRIDGEHEAD.uintValue()))
                && mFirmwareHandler != null){
            mFirmwareHandler.onFileDeleteComplete(completeEvent);
        }
        else {
            // Deletes started by deleteManifestableFiles are found here by matching the head that
            // is still queued.
            ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();

            if (manifestableFile != null &&
                    completeEvent.getFileTransferType().equals(manifestableFile.getFileType()) &&
                    completeEvent.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {

                onManifestableFileDeleted(completeEvent);
            }
        }
    }

    /**
     * Routes a finished file listing. Notification and mock-workout lists go to their senders and
     * return without advancing. As long as a mock sender exists (it is cleared only on
     * disconnect), every workout list goes to it.
     */
    @Override
    public void onFileListComplete(FileListObject completeEvent) {
        Logger.info(TAG, "onFileListComplete File Type = " + completeEvent.getFileType().toString(16));

        if (completeEvent.getFileType().equals(FileTransferType.NOTIFICATION.uintValue()) && mNotificationSender != null) {
            Logger.debug(TAG, "sendNotification: onFileListComplete");
            mNotificationSender.onFileListComplete(completeEvent);
            return;
        } else if (completeEvent.getFileType().equals(FileTransferType.WORKOUT.uintValue()) && mMockWorkoutSender != null) {
            Logger.debug(TAG, "PerformTest: onFileListComplete");
            mMockWorkoutSender.onFileListComplete(completeEvent);
            return;
        } else if (completeEvent.getFileType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue()) && mFirmwareHandler != null ) {
            // This branch does not return, so the startNextOperation below also runs after the
            // firmware handler has the list.
            mFirmwareHandler.onFileListComplete(completeEvent);
        } else {

            switch (mSportsWatchTransferState) {
                case LIST_WORKOUTS:
                    onListWorkoutsComplete(completeEvent);
                    break;

                case LIST_STEP_BUCKETS:
                    onListStepBucketsComplete(completeEvent);
                    break;

                default:
                    Logger.error(TAG, "Unexpected file list complete in state " + mSportsWatchTransferState.name());
                    break;
            }
        }

        // Runs after both the workout and the step bucket list handlers. After a good list it
        // reaches the GETTING step; after a failed one, the step past deletion.
        startNextOperation();
    }

    /**
     * Posts a runnable to the main looper that starts a 40-second CountDownTimer with 250 ms
     * ticks. The timer is created and ticks on the main thread even when this is called from
     * another thread.
     */
    @Override
    public void onEphemerisUpdate() {
        Logger.error(TAG , "onEphemerisUpdate");
        mEphemerisUpdatingCounterHandler = new Handler(Looper.getMainLooper());
        mEphemerisUpdatingRunnable = new Runnable() {
            @Override
            public void run() {
                // Stored in a field so onDisconnected and onCancelFileTransferComplete can cancel
                // it before onFinish advances the machine.
                mEphemerisUpdateTimer = new CountDownTimer(GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS, 250) {
                    int progress;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mWatchDevice == null || mWatchDevice.isDisconnected()) {
                            cancel();
                        }
                        // Share of the 40 seconds that has passed, as 0–100. For example,
                        // millisUntilFinished 20000 gives 50, and after halving and offsetting
                        // this is reported as 75.
                        int round = Math.round(((GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS
                                - millisUntilFinished) / (float) GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS) * 100);

                        if (round == progress) {
                            Logger.warning(TAG, "Ephemeris progress same as before, not sending update");
                        } else {
                            // Update covers the second half of the ephemeris progress.
                            progress = round / 2 + 50;
                            Logger.warning(TAG, "Ephemeris progress : "+progress+
                                    "Sending ephemeris progress update.");
                            EventBus.getDefault().postSticky(new EphemerisProgressEvent(progress));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // After a disconnect the finish is ignored. Advancing would only take the
                        // already null device path into IDLE.
                        if (mWatchDevice == null || mWatchDevice.isDisconnected()) {
                            return;
                        }
                        Logger.error(TAG, "40 seconds of ephemeris update passed.");
                        // Steps from UPDATING_EPHEMERIS to GETTING_EPHEMERIS_DATE_AGAIN, which
                        // reads the date again to check the update.
                        startNextOperation();
                    }
                }.start();
            }
        };
        mEphemerisUpdatingCounterHandler.post(mEphemerisUpdatingRunnable);

    }

    /**
     * Called when a requested cancel has finished. It stops any running ephemeris timer, then
     * resumes what asked for the cancel: notification, mock workout or firmware cancel. Any other
     * state ends the session through IDLE.
     */
    @Override
    public void onCancelFileTransferComplete() {
        Logger.debug(TAG, "onCancelFileTransferComplete while in state: " + mSportsWatchTransferState);

        if (mSportsWatchTransferState == null) {
            // Nothing has been started yet.
            return;
        }

        // Posted before any branching, so listeners learn of the cancel even when the session then
        // ends.
        EventBus.getDefault().post(new TransferCancelledEvent());

        // Both timer and runnable are cleared. A runnable that has not yet run would otherwise
        // start a new timer after the cancel.
        if (mEphemerisUpdatingCounterHandler != null && mEphemerisUpdateTimer != null) {
            mEphemerisUpdateTimer.cancel();
            mEphemerisUpdatingCounterHandler.removeCallbacks(mEphemerisUpdatingRunnable);
        }

        Logger.debug(TAG, "onCancelFileTransferComplete mSportsWatchTransferState: " + mSportsWatchTransferState);
        // The 100 ms sleep blocks whichever thread delivered this callback.
        if (mSportsWatchTransferState == SportsWatchTransferState2.SEND_NOTIFICATIONS) {
            // Short pause before sending the notification.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            performNotificationSending();
        } else if (mSportsWatchTransferState == SportsWatchTransferState2.SEND_MOCK_WORKOUT) {
            performMockFileSending();
        } else if (mSportsWatchTransferState == SportsWatchTransferState2.CANCEL_FIRMWARE ) {
            mFirmwareHandler.onCancelFileTransferComplete();
        } else {
            // Setting IDLE and calling startNextOperation runs the IDLE case. That resets the
            // connection state and posts TransferFinishedEvent.
            Logger.debug(TAG, "onCancelFileTransferComplete nothing to do, switching to IDLE");
            mSportsWatchTransferState = SportsWatchTransferState2.IDLE;
            startNextOperation();
        }
    }

    /**
     * Creates the notification sender on first use and reuses it until a disconnect. Sends the
     * stored message if there is one. Completion comes back as NotificationShowCommandSentEvent.
     */
    private void performNotificationSending() {

        if (mNotificationSender == null) {
            Logger.debug(TAG, "performNotificationSending creating NotificationSender obj");
            mNotificationSender = new NotificationSender(mWatchDevice);
        }

        if (mNotificationMessage != null) {
            Logger.debug(TAG, "performNotificationSending NotificationSender sending notif");
            mNotificationSender.sendNotification(mNotificationMessage);
        }
    }

    /**
     * Creates the mock workout sender on first use and sends the stored file path. Its list and
     * upload replies come back through onFileListComplete and onFileSendComplete.
     */
    private void performMockFileSending() {

        if (mMockWorkoutSender == null) {
            Logger.debug(TAG, "PerformTest: creating workout sender");
            mMockWorkoutSender = new MockWorkoutSender(mWatchDevice);
        }

        if (mMockFilePath != null) {
            Logger.debug(TAG, "PerformTest: calling send mock file");
            mMockWorkoutSender.sendMockFile(mMockFilePath);
        }
    }

    /**
     * Creates the queue and identifier map on first use. A file is appended only if its identifier
     * has not been seen, so a manifest listing the same file twice queues it once.
     */
    private void addManifestableFileToList(ManifestableFile file){
        synchronized (this) {
            if (mManifestableFiles == null) {
                mManifestableFiles = new ArrayList<>();
                manifestableFileHashMap = new HashMap<>();
            }
            if (manifestableFileHashMap.get(file.getIdentifier()) == null) {
                mManifestableFiles.add(file);
                manifestableFileHashMap.put(file.getIdentifier(),file);
            }
        }
    }

    /**
     * Drops the queue head and, for an upload entry, deletes its local file as well. Returns false
     * when the queue is missing or empty, which callers use to tell that nothing was removed.
     */
    private boolean  removeFirstItemFromManifestableFileList(){
        synchronized (this) {
            if (mManifestableFiles != null && mManifestableFiles.size() > 0) {

                ManifestableFile processedFile = mManifestableFiles.get(0);

                // Only uploaded files are removed from disk. Other operations may not have a local
                // file.
                if( processedFile.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE ) {
                    processedFile.getFile().delete();
                }

                mManifestableFiles.remove(0);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the head without removing it, or null if nothing is queued. Upload and delete
     * replies are matched against this same head.
     */
    private ManifestableFile  getFirstItemFromManifestableFileList(){
        synchronized (this) {
            if (mManifestableFiles != null && mManifestableFiles.size() > 0) {
                return mManifestableFiles.get(0);
            }

            return null;
        }
    }

    /**
     * Reacts to new ephemeris data on the phone. If the watch is connected and idle, it starts an
     * ephemeris check straight away, without a full sync.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(EphemerisData.EphemerisDataUpdateState ephemerisDataUpdateState) {
        if( isTransferringBridgeHead ) {
            return;
        }

        if (!DeviceCapabilitiesUtil.supportsEphemeris(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision(), new VersionInfo(mWatchDevice.getWatchDeviceInformationObject().getSoftwareRevision()))) {
            return;
        }

        if (ephemerisDataUpdateState == EphemerisData.EphemerisDataUpdateState.UPDATED) {
            if (mWatchDevice != null && !mWatchDevice.isDisconnected()) {

                if (mSportsWatchTransferState != null &&
                        mSportsWatchTransferState == SportsWatchTransferState2.IDLE) {
                    Logger.info(TAG, "Watch device exists and it's connected, transfer state is IDLE, try to get ephemeris date");
                    // The state is set to GETTING_EPHEMERIS_DATE and the request is made directly
                    // rather than through startNextOperation. The reply handler then continues
                    // with deleting, sending and updating, as in a normal session.
                    mSportsWatchTransferState = SportsWatchTransferState2.GETTING_EPHEMERIS_DATE;
                    getEphemerisDate();
                }
            }
        }
    }

    /**
     * Reacts when the notification queue reports a show command. Nothing happens until the queue
     * is empty. Then the interrupted sync restarts from START, or, with no restart flag, firmware
     * processing runs and the session ends in IDLE.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(NotificationShowCommandSentEvent notificationShowCommandSentEvent) {
        Logger.debug(TAG, "NotificationShowCommandSentEvent received restartTransfer " + mRestartTransfer);

        // Intermediate commands with more notifications still queued leave the state at
        // SEND_NOTIFICATIONS.
        boolean done = notificationShowCommandSentEvent.isQueueEmpty();
        Logger.debug(TAG, "NotificationShowCommandSentEvent DONE: " + done + " SUCCESS: " + notificationShowCommandSentEvent.isSuccessful());

        if (done) {
            if (mRestartTransfer) {
                Logger.debug(TAG, "Restarting transfer");
                mRestartTransfer = false;

                // Restarting from START runs the full sequence, including the firmware cancel,
                // rather than going back to the step that was interrupted.
                mSportsWatchTransferState = SportsWatchTransferState2.START;
                startNextOperation();
            } else {
                // SEND_FIRMWARE is set so that sendFirmware's own startNextOperation steps into
                // IDLE.
                mSportsWatchTransferState = SportsWatchTransferState2.SEND_FIRMWARE;
                sendFirmware();
            }
        }
    }

    /**
     * Passes only DISCONNECTED and CONNECTED link changes to the notification sender, so it can
     * pause and resume. Other states, and times with no sender, are ignored.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(BleDevice.BleDeviceConnectionStateChanged bleDeviceConnectionStateChanged) {
        if (mNotificationSender != null) {
            if (bleDeviceConnectionStateChanged.newState == BleDevice.BleDeviceConnectionState.DISCONNECTED) {
                mNotificationSender.onBleDisconnected();
            } else if (bleDeviceConnectionStateChanged.newState == BleDevice.BleDeviceConnectionState.CONNECTED) {
                mNotificationSender.onBleConnected();
            }
        }
    }

    @Override
    public WatchDevice.WatchDeviceType getWatchDeviceType() {
        return mWatchDeviceType;
    }

    /**
     * Settings sync requested from elsewhere. It runs only when both the session and the link are
     * idle.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(SyncSettingsEvent event) {
        startSettingsSync();
    }

    private void startSettingsSync() {
        Logger.debug(TAG, "SettingSync: SyncSettingsEvent watch connection state : "
                + mWatchDevice.getConnectionState()
                + " mSportsWatchTransferState " + mSportsWatchTransferState
                + " mSettingSyncManager state " + mSettingSyncManager.getSettingsSyncState());

        // A null state counts as idle here. In that case the finished listener does not advance,
        // because it checks for null.
        if ((mSportsWatchTransferState == null || mSportsWatchTransferState == SportsWatchTransferState2.IDLE)
                && mWatchDevice.getConnectionState() == BleDevice.BleDeviceConnectionState.IDLE) {
            Logger.debug(TAG, "SettingSync: SyncSettingsEvent starting mSettingSyncManager");
            mSettingSyncManager.start();
        }
    }

    /**
     * Marks a bridgehead transfer in progress on OTA hardware. On other hardware the flag stays
     * false, so the early returns elsewhere never take effect.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(BeginUpdateEvent event) {
        if ( DeviceCapabilitiesUtil.supportsOtaFirmwareUpdate(mWatchDevice.getWatchDeviceInformationObject().getHardwareRevision())) {
            if( !isTransferringBridgeHead) {
                isTransferringBridgeHead = true;
            }
        }
    }

    /**
     * A bridgehead failure clears the flag so syncs, notifications and ephemeris checks can start
     * again.
     */
    @SuppressWarnings({"unused"})
    public void onEvent(BridgeheadFailedEvent event){
        isTransferringBridgeHead = false;
    }
    @SuppressWarnings({"unused"})
    public void onEvent(BridgeheadSuccessfulRebootEvent event){
        isTransferringBridgeHead = false;
    }

}
