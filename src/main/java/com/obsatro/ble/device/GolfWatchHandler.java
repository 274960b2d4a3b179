/*
 * Drives a golf watch sync over BLE as a state machine. doWork starts it from START, and each step
 * sends one asynchronous request through WatchDevice: fetch, list, delete or upload a file. Each
 * completion callback is routed by file type and number to a handler, which may overwrite the
 * state and then calls startNextOperation to advance and dispatch. The order is manifest,
 * scorecards or round list, round downloads and deletes, ephemeris check and refresh, queued
 * manifestable files, then IDLE. Shared state is the transfer state, the round lists, the
 * manifestable queue fed by DoggerManifest and the last watch ephemeris date; progress and status
 * go out on EventBus.
 */
package com.obsatro.ble.device;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.TransferFinishedEvent;
import com.obsatro.ble.device.event.ephemeris.EphemerisProgressEvent;
import com.obsatro.ble.device.event.manifest.ManifestableFileProgressEvent;
import com.obsatro.ble.device.event.rounds.AllRoundsRetrievedEvent;
import com.obsatro.ble.device.event.rounds.RoundGettingEvent;
import com.obsatro.ble.device.event.rounds.RoundListGettingEvent;
import com.obsatro.ble.device.event.rounds.RoundRetrievedEvent;
import com.obsatro.ble.device.event.scorecards.RoundListEvent;
import com.obsatro.ble.device.event.scorecards.RoundProgressEvent;
import com.obsatro.ble.device.event.scorecards.RoundsRetrievedEvent;
import com.obsatro.ble.device.event.scorecards.ScorecardsGettingEvent;
import com.obsatro.ble.device.event.scorecards.ScorecardsRetrievedEvent;
import com.obsatro.ble.ephemeris.EphemerisData;
import com.obsatro.ble.ephemeris.EphemerisDataHelper;
import com.obsatro.ble.model.ManifestableFile;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.service.model.FileTransferProgressObject;
import com.obsatro.ble.util.BleLogging;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.dogger.DoggerManifest;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class GolfWatchHandler implements GenericWatchHandler {

    private final static String TAG = "GolfWatchHandler";

    /**
     * Duration in milliseconds of the simulated ephemeris update progress.
     * When it has passed, the handler continues to the next state.
     */
    public static final int GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS = 40 * 1000;

    /**
     * The possible states we have when communicating with the watch.
     */
    public enum GolfWatchTransferState {
        /**
         * Declaration order is the transition order, because next() steps by ordinal. Handlers
         * jump by setting the state just before the step they want: setting
         * GETTING_EPHEMERIS_DATE_AGAIN, for example, makes startNextOperation run
         * DELETE_MANIFESTABLE_FILES. Reordering or inserting constants changes every such jump.
         */
        START, GETTING_MANIFEST_FILE, GETTING_SCORECARDS_FILE, GETTING_ROUND_FILE_LIST,
        GETTING_NEXT_ROUND_FILE, DELETING_NEXT_ROUND_FILE, GETTING_EPHEMERIS_DATE,
        DELETING_EPHEMERIS, SENDING_EPHEMERIS, UPDATING_EPHEMERIS,
        GETTING_EPHEMERIS_DATE_AGAIN,
        DELETE_MANIFESTABLE_FILES, UPLOAD_MANIFESTABLE_FILES, APPLY_MANIFESTABLE_FILE, IDLE;

        private int value = ordinal();

        /**
         * Returns the constant after this one. For IDLE, the last constant, the index runs past
         * the array and the catch returns IDLE itself, so IDLE is a fixed point of next().
         */
        public GolfWatchTransferState next() {
            try {
                return GolfWatchTransferState.values()[value + 1];
            } catch (ArrayIndexOutOfBoundsException e) {
                return GolfWatchTransferState.values()[GolfWatchTransferState.values().length - 1];
            }
        }

    }

    /**
     * Posted as a sticky EventBus event through postStickyManifestOperationStatus.
     * applyManifestableFile reads the sticky value back and skips the maps update on UNAUTHORIZED,
     * GENERAL_NETWORK_ERROR or WAITING_FOR_CONNECTION.
     */
    public enum GolfWatchCourseUpdateState {
        UPDATING, UPDATE_COMPLETED, NO_UPDATES, WAITING_FOR_CONNECTION, UNAUTHORIZED, GENERAL_NETWORK_ERROR, DISCONNECTED
    }

    /**
     * onDisconnected sets this to null. moveToNextState then forces IDLE instead of advancing, and
     * the manifest callback checks it before starting a phase.
     */
    private WatchDevice mWatchDevice;
    /**
     * Receives the downloaded manifest and reports back through the ManifestFileOperation callback
     * built in the constructor, which queues manifestable files and posts course update status.
     */
    private DoggerManifest mDoggerManifest;
    /**
     * The watch type supported by this manager.
     */
    private WatchDevice.WatchDeviceType mGolfWatchDeviceType;
    /**
     * The state of the watch communication currently in process.
     */
    GolfWatchTransferState mGolfWatchTransferState;

    /**
     * These are the round files we retrieved from the watch.
     */
    private ArrayList<File> mLocalRoundFiles = new ArrayList<File>(0);
    /**
     * These are the round files available on the watch.
     */
    private ArrayList<UnsignedInteger> mRemoteRoundFiles = new ArrayList<UnsignedInteger>(0);
    /**
     * These are the round files that need to be deleted from the watch after the
     * retrieval phase is completed.
     */
    private ArrayList<UnsignedInteger> mRemoteRoundFilesToDelete = new ArrayList<UnsignedInteger>(0);

    /**
     * Last ephemeris state posted. postEphemerisStateUpdate posts a sticky event only when the new
     * state differs from this one, and onDisconnected sets it to DISCONNECTED.
     */
    WatchDevice.WatchEphemerisState mWatchEphemerisState;

    /**
     * Queue of manifestable files to push to the watch, processed head first. It is created lazily
     * by addManifestableFileToList and only touched inside synchronized(this) blocks, the same
     * monitor doWork holds.
     */
    private ArrayList<ManifestableFile> mManifestableFiles;

    /**
     * Time of the Last ephemeris date retrieved from the watch.
     */
    Date mEphemerisDate;

    public GolfWatchHandler(WatchDevice watchDevice, WatchDevice.WatchDeviceType golfDeviceType) {
        mWatchDevice = watchDevice;
        mGolfWatchDeviceType = golfDeviceType;
        // Registering lets onEvent receive ephemeris download updates; onDisconnected unregisters.
        EventBusHelper.registerSafe(this);

        // The callback lets DoggerManifest hand back manifestable files and course update status;
        // it reads this handler's transfer state and device.
        mDoggerManifest = new DoggerManifest(watchDevice.getContext(),
                new WatchDevice.ManifestFileOperation() {
                    @Override
                    public void onManifestableFileReceived(ManifestableFile manifestableFile) {
                        Logger.info(TAG, "Received ManifestableFile - number: " + manifestableFile.getFileTransferNumber().toString(16) +
                                ", type: " + manifestableFile.getFileType().toString(16));

                        // The file is queued before the idle check, so a phase started below
                        // already finds it at the head.
                        addManifestableFileToList(manifestableFile);

                        Logger.info(TAG, "GolfWatchTransferState: " + mGolfWatchTransferState);

                        // Start the manifestable files phase right away when the watch is idle;
                        // the next state after this one handles the manifestable files.
                        if (mWatchDevice != null && mWatchDevice.getConnectionState() == BleDevice.BleDeviceConnectionState.IDLE &&
                                mGolfWatchTransferState == GolfWatchTransferState.IDLE) {
                            mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
                            startNextOperation();
                        }

                        // Only logs; the file stays queued for a later manifestable phase.
                        if (mWatchDevice == null) {
                            Logger.exception(new Exception("WatchDevice is null!"));
                        }
                    }

                    @Override
                    public WatchDevice.WatchDeviceType getWatchDeviceType() {
                        return mGolfWatchDeviceType;
                    }

                    @Override
                    public void onStatusChanged(GolfWatchCourseUpdateState updateState) {
                        // Stored as a sticky event so applyManifestableFile and later subscribers
                        // can read the latest status.
                        postStickyManifestOperationStatus(updateState);
                    }
                }
        );
    }

    /**
     * The state machine used to transfer files from watch to phone.
     */
    private void startNextOperation() {
        Logger.info(TAG, "StartNextOperation CurrentTransferState : " + mGolfWatchTransferState.name());
        // Advances first and then dispatches on the new state, so callers that want a given step
        // set the state to the one before it.
        moveToNextState();
        Logger.error(TAG, "StartNextOperation MovingToTransferState : " + mGolfWatchTransferState.name());

        switch (mGolfWatchTransferState) {
            case GETTING_MANIFEST_FILE:
                getManifestFile();
                break;
            case GETTING_SCORECARDS_FILE:
                getScorecardsFile();
                break;
            case GETTING_ROUND_FILE_LIST:
                // Round progress counters are reset before a fresh list is requested;
                // onFileListComplete then sets the new total.
                GolfWatchData.clear();
                getRoundFileList();
                break;
            case GETTING_NEXT_ROUND_FILE:
                getNextRoundFile();
                break;
            case DELETING_NEXT_ROUND_FILE:
                deleteNextRoundFile();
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
            case GETTING_EPHEMERIS_DATE_AGAIN:
                getEphemerisDate();
                break;
            case DELETE_MANIFESTABLE_FILES:
                deleteManifestableFiles();
                break;
            case UPLOAD_MANIFESTABLE_FILES:
                uploadManifestableFiles();
                break;
            case APPLY_MANIFESTABLE_FILE:
                applyManifestableFile();
                break;
            case IDLE:
                // IDLE is reached through normal completion, a failed round copy, a skipped maps
                // apply or a disconnect. Since IDLE stays IDLE in moveToNextState, calling
                // startNextOperation while idle runs this branch again.
                if (mWatchDevice != null) {
                    mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);
                } else {
                    Logger.error(TAG, "WatchHandler going IDLE because of a disconnect" + " or Watch disconnected when moved to IDLE");
                }
                // The last synced time is stored on every arrival here, even when the device is
                // gone.
                BleSharedPreferences.updateLastSyncedTime();
                EventBus.getDefault().post(new TransferFinishedEvent());
                Logger.error(TAG, "Watch State is now IDLE");
                break;
            default:
                Logger.error(TAG, "startNextOperation is in default branch. State " + mGolfWatchTransferState.name());
                break;
        }
    }

    private void moveToNextState() {
        // Every state but IDLE advances by one and marks the device COMMUNICATING. With no device
        // the state jumps to IDLE, which ends the run at dispatch. IDLE falls to default and stays
        // put.
        switch (mGolfWatchTransferState) {
            case GETTING_MANIFEST_FILE:
            case GETTING_SCORECARDS_FILE:
            case GETTING_ROUND_FILE_LIST:
            case GETTING_NEXT_ROUND_FILE:
            case DELETING_NEXT_ROUND_FILE:
            case GETTING_EPHEMERIS_DATE:
            case DELETING_EPHEMERIS:
            case SENDING_EPHEMERIS:
            case UPDATING_EPHEMERIS:
            case GETTING_EPHEMERIS_DATE_AGAIN:
            case DELETE_MANIFESTABLE_FILES:
            case UPLOAD_MANIFESTABLE_FILES:
            case APPLY_MANIFESTABLE_FILE:
            case START:
                if (mWatchDevice != null) {
                    mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
                    mGolfWatchTransferState = mGolfWatchTransferState.next();
                } else {
                    Logger.info(TAG, "Moving to IDLE because of a disconnect");
                    mGolfWatchTransferState = GolfWatchTransferState.IDLE;
                }
                break;
            default:
                Logger.info(TAG, "MoveToNextState called on state: " + mGolfWatchTransferState.name());
                break;
        }

        // The resulting state is mirrored to BleLogging on every call, including the unchanged
        // IDLE case.
        BleLogging.getInstance().setGolfWatchTransferState(mGolfWatchTransferState);
    }

    /**
     * Called when the WatchDevice updates with the DeviceInformation data set.
     */
    @Override
    public void onDeviceInformationReceived() {
        // Makes sure the device folder and the per-serial round folder exist before any round file
        // is copied there.
        initGolfWatchFolders();
    }

    /* ---------------------------------------------------------------------
    * Below here are the methods for talking to the watch
    * ---------------------------------------------------------------------
    * */

    /**
     * Get the Manifest file.
     */
    public void getManifestFile() {
        Logger.warning(TAG, "Getting Manifest file");
        // The reply comes back through onFileReceiveComplete, which matches the GOLF_MANIFEST type
        // and number and calls onManifestFileReceiveComplete.
        mWatchDevice.getFile(mWatchDevice.getDevicePath(),
                FileTransferNumber.GOLF_MANIFEST_FILE.uintValue(),
                FileTransferType.GOLF_MANIFEST.intValue());
        // Marks the course update as in progress; later statuses come from DoggerManifest or from
        // the manifestable phase.
        postStickyManifestOperationStatus(GolfWatchCourseUpdateState.UPDATING);
    }

    /**
     * The manifest file has been retrieved.
     * <p/>
     * Next step: retrieve the Scorecards file, or for Golf Watch 2 and 3 the round file list.
     */
    public void onManifestFileReceiveComplete(FileTransferObject fileTransferObject) {
        // A failed transfer is only logged; the sync advances either way.
        if (fileTransferObject.isTransferOk()) {
            Logger.error(TAG, "Manifest file retrieved from watch, sending it to DoggerManifest");
            mDoggerManifest.uploadManifestFile(fileTransferObject);
        } else {
            Logger.error(TAG, "Error in getting manifest file from watch. FileTransferStatus is: " +
                    fileTransferObject.getFileTransferStatus()
            );
        }

        // The state here is GETTING_MANIFEST_FILE, whose next step is the scorecards file.
        // Rewriting it to GETTING_SCORECARDS_FILE makes startNextOperation land on
        // GETTING_ROUND_FILE_LIST instead.
        if (mGolfWatchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH_2 || mGolfWatchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH_3) {
            mGolfWatchTransferState = GolfWatchTransferState.GETTING_SCORECARDS_FILE;
        }

        startNextOperation();
    }

    /**
     * Deletes the watch copy of the queue head. onFileDeleteComplete reaches
     * onManifestableFileDeleted only when the reply has the same type and number as the head,
     * which stays queued for the upload step.
     */
    public void deleteManifestableFiles() {
        ManifestableFile nextFileInList = getFirstItemFromManifestableFileList();

        if (nextFileInList != null) {
            Logger.info(TAG, "Deleting manifestable file " + nextFileInList.getFileTransferNumber().toString(16) + ", " +
                    nextFileInList.getFileType().toString(16));

            mWatchDevice.deleteFile(nextFileInList.getFileTransferNumber(), nextFileInList.getFileType());
        } else {
            Logger.info(TAG, "Tried to delete manifestable file but the list was empty. Moving on...");
            // With an empty queue the next step is UPLOAD_MANIFESTABLE_FILES, which also finds
            // nothing and moves on to APPLY_MANIFESTABLE_FILE.
            startNextOperation();
        }
    }

    private void onManifestableFileDeleted(FileTransferObject deleteTransferObject) {
        // The outcome is only logged; the next step uploads the same head file whether or not the
        // delete worked.
        Logger.info(TAG, "Delete of manifestable file resulted in: " + deleteTransferObject.getFileTransferStatus() + ". Move on to next step.");
        startNextOperation();
    }

    private void uploadManifestableFiles() {
        // Handles only the head. Each outcome either waits for an upload reply or removes the head
        // and advances right away.
        ManifestableFile nextFileInList = getFirstItemFromManifestableFileList();

        // upload file that was returned by manifest or try moving to next state
        if (nextFileInList != null) {
            if (nextFileInList.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE) {
                Logger.info(TAG, "Uploading Manifestable file, file transfer number: " + nextFileInList.getFileTransferNumber().toString(16) +
                        ", file transfer type: " + nextFileInList.getFileType().toString(16));
                // Completion arrives in onFileSendComplete, which matches it against the queue
                // head and calls onManifestableFileUploadCompleted.
                mWatchDevice.getFileTransferService().uploadFile(nextFileInList.getFile().getAbsolutePath(), nextFileInList.getFileTransferNumber(), nextFileInList.getFileType());
            } else {
                Logger.info(TAG, "Manifestable file should not be uploaded. Operation: " + nextFileInList.getOperation());

                // For retain operation we can directly go to apply step
                if (nextFileInList.getOperation() == ManifestableFile.ManifestableFileOperation.RETAIN_FILE) {
                    // Post no updates to indicate that there was no updates received
                    postStickyManifestOperationStatus(GolfWatchCourseUpdateState.NO_UPDATES);
                    // startNextOperation advances once more from APPLY_MANIFESTABLE_FILE, so the
                    // state it dispatches after this is IDLE.
                    mGolfWatchTransferState = GolfWatchTransferState.APPLY_MANIFESTABLE_FILE;
                } else {
                    // Other non-upload operations loop back: the step after
                    // GETTING_EPHEMERIS_DATE_AGAIN is DELETE_MANIFESTABLE_FILES, now for the next
                    // queued file.
                    mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
                }

                // The head is dropped before advancing so the loop does not see it again.
                removeFirstItemFromManifestableFileList();
                startNextOperation();
            }
        } else {
            Logger.info(TAG, "No more files for Manifest syncing, proceed to IDLE");
            // From UPLOAD_MANIFESTABLE_FILES the next state is APPLY_MANIFESTABLE_FILE, which
            // sends the maps update unless an error status is sticky.
            startNextOperation();
        }
    }

    public void onManifestableFileUploadCompleted(FileTransferObject transferObject) {
        // On success the head is removed, deleting its local copy, and the run loops back to
        // DELETE_MANIFESTABLE_FILES for the next file. On failure the state stays
        // UPLOAD_MANIFESTABLE_FILES, the head remains queued and the run advances to
        // APPLY_MANIFESTABLE_FILE.
        if (transferObject.isTransferOk()) {
            Logger.info(TAG, "Manifestable file uploaded to watch, type: " + transferObject.getFileTransferType().toString(16) +
                    ", number: " + transferObject.getFileTransferNumber().toString(16));

            boolean fileDeleted = removeFirstItemFromManifestableFileList();

            // If the queue was already empty, the state is left alone and the run also goes on to
            // APPLY_MANIFESTABLE_FILE.
            if (fileDeleted) {
                // Continue with the manifestable files phase for the next file in the list
                mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
            }
        }

        startNextOperation();
    }

    /**
     * Removes the first item in list
     *
     * @return returns true if file deleted
     */
    private boolean removeFirstItemFromManifestableFileList() {
        // Locking on this keeps the check, delete and remove consistent with
        // addManifestableFileToList appending to the same list.
        synchronized (this) {
            if (mManifestableFiles != null && mManifestableFiles.size() > 0) {
                ManifestableFile fileToRemove = mManifestableFiles.get(0);

                // Only UPLOAD_FILE entries have their local file deleted; other entries are just
                // dropped from the queue.
                if (fileToRemove.getOperation() == ManifestableFile.ManifestableFileOperation.UPLOAD_FILE) {
                    // remove the local copy of an uploaded file
                    fileToRemove.getFile().delete();
                }

                mManifestableFiles.remove(0);
                return true;
            }

            return false;
        }
    }

    /**
     * Get first item from list
     *
     * @return Returns the first item in list or Null if list is empty
     */
    private ManifestableFile getFirstItemFromManifestableFileList() {
        // Peeks without removing, so the delete, upload and completion matching steps all see the
        // same head until one of the removal paths runs.
        synchronized (this) {
            if (mManifestableFiles != null && mManifestableFiles.size() > 0) {
                return mManifestableFiles.get(0);
            }

            return null;
        }
    }

    private void onManifestableFileUpdated() {
        // Runs right after updateGolfMaps is requested, without waiting for a reply. From
        // APPLY_MANIFESTABLE_FILE the next state is IDLE.
        Logger.info(TAG, "Manifestable file apply command sent");

        postStickyManifestOperationStatus(GolfWatchCourseUpdateState.UPDATE_COMPLETED);

        startNextOperation();
    }

    /**
     * Get the Scorecards file.
     */
    private void getScorecardsFile() {
        Logger.warning(TAG, "Getting Scorecards file");
        // The reply is matched on the GOLF_SCORECARDS type and number in onFileReceiveComplete.
        mWatchDevice.getFile(mWatchDevice.getDevicePath(), FileTransferNumber.GOLF_SCORECARDS_FILE.uintValue(),
                FileTransferType.GOLF_SCORECARDS.intValue());

        // Post status event to indicate we started getting scorecards
        // files from the watch.
        EventBus.getDefault().post(new ScorecardsGettingEvent());
    }

    /**
     * The Round list is to be retrieved.
     * <p/>
     */
    private void getRoundFileList() {
        // The original Golf Watch has no round list step. Logging a Throwable records the
        // unexpected entry, and jumping to DELETING_NEXT_ROUND_FILE makes the next step
        // GETTING_EPHEMERIS_DATE.
        if (mGolfWatchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH) {
            Logger.exception(new Throwable("Entered getting round list files for old golf watch!"));

            mGolfWatchTransferState = GolfWatchTransferState.DELETING_NEXT_ROUND_FILE;
            startNextOperation();
        } else {
            Logger.warning(TAG, "Getting Rounds file list");
            // The result arrives in onFileListComplete.
            mWatchDevice.listFiles(FileTransferType.GOLF_ROUNDS.uintValue());

            // Post status event to indicate we started getting round list files from
            // the watch
            EventBus.getDefault().post(new RoundListGettingEvent());
        }
    }

    /**
     * The Scorecards file has been retrieved.
     * <p/>
     * Next step: retrieve the round file list, or for the original Golf Watch the ephemeris date.
     */
    private void onScorecardsFileReceived(FileTransferObject fileTransferObject) {
        final ScorecardsRetrievedEvent event = new ScorecardsRetrievedEvent(fileTransferObject);
        // The event is posted whatever the transfer status.
        EventBus.getDefault().post(event);

        // For the original Golf Watch the round steps are skipped, since the state after
        // DELETING_NEXT_ROUND_FILE is GETTING_EPHEMERIS_DATE. Other types go on to
        // GETTING_ROUND_FILE_LIST.
        if (mGolfWatchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH) {
            mGolfWatchTransferState = GolfWatchTransferState.DELETING_NEXT_ROUND_FILE;
        }

        startNextOperation();
    }

    /**
     * Retrieve the next round if available.
     */
    private void getNextRoundFile() {
        // Drains mRemoteRoundFiles one file at a time. onRoundFileReceived calls back here
        // directly rather than through startNextOperation, so the state stays
        // GETTING_NEXT_ROUND_FILE for the whole loop and notifyProgress keeps posting round
        // progress.
        if (mRemoteRoundFiles.isEmpty()) {
            // All done, nothing more to do.
            EventBus.getDefault().post(new AllRoundsRetrievedEvent(mLocalRoundFiles));
            // AllRoundsRetrievedEvent carries the collected list itself, and the machine moves on
            // to DELETING_NEXT_ROUND_FILE.
            startNextOperation();
            return;
        }

        mWatchDevice.getFile(mWatchDevice.getDevicePath(), mRemoteRoundFiles.get(0), FileTransferType.GOLF_ROUNDS.intValue());
        // Removed right after the request, so each number is requested once even if its transfer
        // fails.
        mRemoteRoundFiles.remove(0);

        EventBus.getDefault().post(new RoundGettingEvent());
    }

    /**
     * Delete a round from the watch, keep deleting if there are more rounds to be deleted.
     */
    private void deleteNextRoundFile() {
        // Same loop shape: onRoundFileDeleteComplete calls straight back here until the list
        // empties, then GETTING_EPHEMERIS_DATE follows. It keeps its own copy of the listed
        // numbers, so deletes run only after all downloads.
        if (mRemoteRoundFilesToDelete.isEmpty()) {
            startNextOperation();
            return;
        }

        mWatchDevice.deleteFile(mRemoteRoundFilesToDelete.get(0), FileTransferType.GOLF_ROUNDS.uintValue());
        mRemoteRoundFilesToDelete.remove(0);
    }

    /**
     * A single round has been retrieve, keep retrieving if there are more rounds.
     */
    private void onRoundFileReceived(FileTransferObject fileTransferObject) {

        // A failed transfer is skipped and the loop continues with the next number.
        if (fileTransferObject.isTransferOk()) {
            try {
                File oldFilePath = fileTransferObject.getFile();

                // The file moves from its cache location into the per-serial round folder that
                // initGolfWatchFolders prepares.
                File newFilePath = new File(PathUtil.getGolferRoundPath(mWatchDevice.getWatchSerialNumber()), oldFilePath.getName());

                if (!DiskUtils.copyFile(oldFilePath, newFilePath)) {
                    Logger.error(TAG, "Failed to copy file with workout from cache to storage, ending further transfer");

                    // A failed copy ends the whole sync: from IDLE startNextOperation stays at
                    // IDLE, so the remaining downloads and the delete loop do not run in this
                    // pass.
                    mGolfWatchTransferState = GolfWatchTransferState.IDLE;
                    startNextOperation();
                    return;
                } else {
                    // delete file from cache folder after copying.
                    oldFilePath.delete();
                    // The transfer object now points at the stored copy, so both mLocalRoundFiles
                    // and the posted event get the new path.
                    fileTransferObject.setFile(newFilePath);
                }

                mLocalRoundFiles.add(fileTransferObject.getFile());

                // Increment current scorecard progress
                GolfWatchData.incrementCurrentScorecardCountFromWatch();

                final RoundRetrievedEvent wos = new RoundRetrievedEvent(fileTransferObject);
                EventBus.getDefault().post(wos);
            } catch (ExternalStorageNotAvailableException e) {
                Logger.error(TAG, "External storage not available");
            }
        }

        getNextRoundFile();
    }

    private void onRoundFileDeleteComplete(FileTransferObject deleteFileObject) {
        deleteNextRoundFile();
    }

    /**
     * Send the gps file to the watch
     */
    public void sendEphemeris() {
        Logger.info(TAG, "Uploading ephemeris");

        // Without a local ephemeris file the upload is skipped, and startNextOperation goes on to
        // UPDATING_EPHEMERIS.
        if (EphemerisData.getInstance().getEphemerisDataFile() != null &&
                EphemerisData.getInstance().getEphemerisDataFile().exists()) {

            mWatchDevice.getFileTransferService().uploadFile(EphemerisData.getInstance().getGpsFilePath(), FileTransferNumber.EPHEMERIS.uintValue(),
                    FileTransferType.EPHEMERIS.uintValue());
            // Posted while the state is SENDING_EPHEMERIS, so the sticky ephemeris state can
            // become SENDING_TO_WATCH.
            postEphemerisStateUpdate();
        } else {
            Logger.error(TAG, "EPHEMERIS IS NULL!!!");
            startNextOperation();
        }

    }

    private void onEphemerisFileSendComplete(FileTransferObject fileTransferObject) {

        if (fileTransferObject.isTransferOk()) {
            Logger.error(TAG, "Ephemeris sent to watch");
        } else {
            Logger.error(TAG, "Ephemeris sending failed. File : " +
                            fileTransferObject.getFileTransferNumber().intValue() +
                            " Status: " + fileTransferObject.getFileTransferStatus().name() +
                            " Proceeding further as it's ok..."
            );
        }

        // Success or failure, the next state is UPDATING_EPHEMERIS.
        startNextOperation();
    }

    /**
     * Get the current ephemeris date from watch
     */
    public void getEphemerisDate() {
        // Serves both GETTING_EPHEMERIS_DATE and GETTING_EPHEMERIS_DATE_AGAIN, and onEvent calls
        // it directly. The date is read from the DEVICE_INFORMATION file, whose reply
        // onFileReceiveComplete routes to onEphemerisDateReceiveComplete.
        Logger.warning(TAG, "Getting ephemeris date from watch");

        // Post status event to indicate the rounds have been retrieved
        EventBus.getDefault().post(new RoundsRetrievedEvent());

        mWatchDevice.getFile(mWatchDevice.getDevicePath(), WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue(),
                WatchDevice.FileTransferType.DEVICE_INFORMATION.intValue());
    }

    public void onEphemerisDateReceiveComplete(FileTransferObject fileTransferObject) {

        if (fileTransferObject.isTransferOk()) {
            Date watchEphemerisDate = EphemerisDataHelper.getWatchStartDate(
                    FileHandler.createFileReader(fileTransferObject.getFile()).getFileBytes()
            );

            if (watchEphemerisDate != null) {
                // Kept for postEphemerisStateUpdate. A failed read or an unparsable date leaves
                // the previous value in place.
                mEphemerisDate = watchEphemerisDate;
                Logger.error(TAG, "Start date for watch ephemeris is : " + watchEphemerisDate.toString());

                // We have ephemeris data
                if (EphemerisData.getInstance().getGpsValidFromDate() != null) {

                    // Worked numbers: phone data valid from 12:00 and watch data from 11:00 give
                    // dif 3 600 000 ms. That is under 7 200 000 (two hours), so the watch counts
                    // as current. Watch data from 09:00 give 10 800 000 and trigger a refresh. A
                    // watch date later than the phone's gives a negative dif, which also counts as
                    // current.
                    long dif = EphemerisData.getInstance().getGpsValidFromDate().getTime() - mEphemerisDate.getTime();

                    // less than two hours apart
                    if (dif < 7200000L) {
                        Logger.info(TAG, "Ephemeris data from watch is up to date");
                        Logger.info(TAG, "Moving to update");
                        // Setting GETTING_EPHEMERIS_DATE_AGAIN skips the delete, send and update
                        // steps; the next state is DELETE_MANIFESTABLE_FILES.
                        mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;

                    } else {
                        Logger.info(TAG, "Watch ephemeris expired. Delete and upload new.");
                    }

                } else {
                    Logger.warning(TAG, "EphemerisData not downloaded, move to idle.");
                    // Without phone data there is nothing to send, so the same skip to the
                    // manifestable phase is used.
                    mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE_AGAIN;
                }

            } else {
                Logger.error(TAG, "Can't create date from watch ephemeris. Deleting and uploading new.");
            }

        } else {
            Logger.error(TAG, "Error downloading ephemeris from watch");
        }

        // Update sticky ephemeris state
        postEphemerisStateUpdate();
        // With the state untouched, the next step from GETTING_EPHEMERIS_DATE is
        // DELETING_EPHEMERIS. On the second read, from GETTING_EPHEMERIS_DATE_AGAIN, every branch
        // leads to DELETE_MANIFESTABLE_FILES, so the refresh runs at most once per pass.
        startNextOperation();
    }

    public void deleteEphemeris() {
        Logger.warning(TAG, "Deleting ephemeris");
        // The reply is routed by EPHEMERIS type and number to onEphemerisFileDeleteComplete, which
        // advances to SENDING_EPHEMERIS even when the delete failed.
        mWatchDevice.deleteFile(FileTransferNumber.EPHEMERIS.uintValue(), FileTransferType.EPHEMERIS.uintValue());
    }

    private void onEphemerisFileDeleteComplete(FileTransferObject fileTransferObject) {
        if (fileTransferObject.isTransferOk()) {
            Logger.error(TAG, "Ephemeris file deleted");
        } else {
            Logger.error(TAG, "Ephemeris deletion failed. File : " +
                            fileTransferObject.getFileTransferNumber().intValue() +
                            " Status: " + fileTransferObject.getFileTransferStatus().name()
            );
            Logger.error(TAG, "Proceeding further as it's ok...");
        }
        startNextOperation();
    }

    /*---------------------------------------------------------------------
   * Below follow the callbacks that report that a requested
   * action has completed.
   *---------------------------------------------------------------------
   */


    @Override
    public void onFileReceiveComplete(FileTransferObject fileTransferObject) {
        //handling the device info file type and number for ephemeris date receive
        if (fileTransferObject.getFileTransferType().
                equals(WatchDevice.FileTransferType.DEVICE_INFORMATION.uintValue())
                && fileTransferObject.getFileTransferNumber().
                equals(WatchDevice.FileTransferNumber.DEVICE_INFORMATION.uintValue())) {
            // getEphemerisDate is the only place this handler requests DEVICE_INFORMATION, so such
            // a reply always means the ephemeris date read.
            onEphemerisDateReceiveComplete(fileTransferObject);
        } else if (fileTransferObject.getFileTransferType().
                equals(FileTransferType.GOLF_MANIFEST.uintValue())
                && fileTransferObject.getFileTransferNumber().
                equals(FileTransferNumber.GOLF_MANIFEST_FILE.uintValue())) {
            onManifestFileReceiveComplete(fileTransferObject);
        } else if (fileTransferObject.getFileTransferType().
                equals(FileTransferType.GOLF_SCORECARDS.uintValue())
                && fileTransferObject.getFileTransferNumber().
                equals(FileTransferNumber.GOLF_SCORECARDS_FILE.uintValue())) {
            onScorecardsFileReceived(fileTransferObject);
        } else if (fileTransferObject.getFileTransferType().
                equals(FileTransferType.GOLF_ROUNDS.uintValue())) {
            // Round files are matched by type alone because their numbers come from the watch
            // listing. A reply matching none of these checks is ignored, and no state change
            // follows.
            onRoundFileReceived(fileTransferObject);
        }
    }

    @Override
    public void onFileSendComplete(FileTransferObject fileTransferObject) {
        if (fileTransferObject.getFileTransferType().
                equals(FileTransferType.EPHEMERIS.uintValue())
                && fileTransferObject.getFileTransferNumber().equals(
                FileTransferNumber.EPHEMERIS.uintValue())) {
            onEphemerisFileSendComplete(fileTransferObject);
        } else {
            // Any upload other than ephemeris counts as the manifestable upload only if it matches
            // the queue head's type and number; anything else is dropped.
            ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
            if (manifestableFile != null) {
                if (fileTransferObject.getFileTransferType().equals(manifestableFile.getFileType()) &&
                        fileTransferObject.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {
                    onManifestableFileUploadCompleted(fileTransferObject);
                }
            }
        }
    }

    @Override
    public void onFileDeleteComplete(FileTransferObject deletedFileTransferObject) {
        if (deletedFileTransferObject.getFileTransferType().
                equals(FileTransferType.GOLF_ROUNDS.uintValue())) {
            // Round deletes match on type only, like round downloads.
            onRoundFileDeleteComplete(deletedFileTransferObject);
        } else if (deletedFileTransferObject.getFileTransferType().
                equals(FileTransferType.EPHEMERIS.uintValue())
                && deletedFileTransferObject.getFileTransferNumber().
                equals(FileTransferNumber.EPHEMERIS.uintValue())) {
            onEphemerisFileDeleteComplete(deletedFileTransferObject);
        } else {
            // Other deletes must match the queue head, which is still queued at this point because
            // deleteManifestableFiles does not remove it.
            ManifestableFile manifestableFile = getFirstItemFromManifestableFileList();
            if (manifestableFile != null) {
                if (deletedFileTransferObject.getFileTransferType().equals(manifestableFile.getFileType()) &&
                        deletedFileTransferObject.getFileTransferNumber().equals(manifestableFile.getFileTransferNumber())) {
                    onManifestableFileDeleted(deletedFileTransferObject);
                }
            }
        }
    }

    @Override
    public void onCancelFileTransferComplete() {
        // intentionally left blank
    }

    @Override
    public void onFileListComplete(FileListObject fileList) {
        // On failure nothing is rebuilt, and the run still advances to GETTING_NEXT_ROUND_FILE.
        if (fileList.isTransferOk()) {
            ArrayList<UnsignedInteger> currentList = fileList.getFileList();
            // The lists are replaced rather than cleared, so a list handed out by an earlier
            // AllRoundsRetrievedEvent is not changed by this run.
            mRemoteRoundFiles = new ArrayList<UnsignedInteger>(0);
            mRemoteRoundFilesToDelete = new ArrayList<UnsignedInteger>(0);
            mLocalRoundFiles = new ArrayList<File>(0);
            if (currentList != null) {
                for (UnsignedInteger fileIndex : currentList) {
                    // Numbers below 0x10 are neither downloaded nor deleted. Each kept number goes
                    // into both lists so downloading and deleting proceed independently.
                    if (fileIndex.intValue() >= 0x10) {
                        mRemoteRoundFiles.add(fileIndex);
                        mRemoteRoundFilesToDelete.add(fileIndex);
                    }
                }
            }

            // Set initial scorecard progress Count
            GolfWatchData.setScorecardListInitialCount(mRemoteRoundFiles.size());
            RoundListEvent event = new RoundListEvent();
            EventBus.getDefault().post(event);

            Logger.info(TAG, "List has " + mRemoteRoundFiles.size() + " scorecards.");
        }
        startNextOperation();
    }

    @Override
    public void notifyProgress(UnsignedInteger fileType,
                               UnsignedInteger transferNumber, int bytesTransferred, int length,
                               AbstractFileTransferGattService.FileTransferProgressType fileTransferProgressType) {
        // Progress arriving during or after a disconnect, or with no current watch address stored,
        // is dropped.
        if (mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTED ||
                mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTING ||
                BleSharedPreferences.getCurrentWatchAddress() == null) {
            Logger.warning(TAG, "Notifying while disconnected. Ignore...");
            return;
        }

        FileTransferProgressObject fileTransferProgress = new FileTransferProgressObject();
        fileTransferProgress.setDownloadedBytes(bytesTransferred);
        fileTransferProgress.setLength(length);
        // Round progress is tied to the state, which stays GETTING_NEXT_ROUND_FILE through the
        // whole download loop.
        if (mGolfWatchTransferState == GolfWatchTransferState.GETTING_NEXT_ROUND_FILE) {
            EventBus.getDefault().post(new RoundProgressEvent(fileTransferProgress));
        }
        if (mGolfWatchTransferState == GolfWatchTransferState.SENDING_EPHEMERIS) {
            // the upload fills the first half of the ephemeris progress, the update the second half
            fileTransferProgress.setDownloadedBytes(bytesTransferred / 2);
            fileTransferProgress.setFileType(FileTransferProgressObject.FileType.EPHEMERIS_UPLOAD);
            // Sticky so a screen opened mid-transfer gets the latest value; onEphemerisUpdate
            // continues the same event over the upper half.
            EventBus.getDefault().postSticky(new EphemerisProgressEvent(fileTransferProgress.getProgress()));
        } else if (mGolfWatchTransferState == GolfWatchTransferState.UPLOAD_MANIFESTABLE_FILES) {
            // Manifestable upload progress is also stored in SportsWatchData for later readers.
            SportsWatchData.setGolfCourseUpdateProgress(fileTransferProgress.getProgress());
            fileTransferProgress.setFileType(FileTransferProgressObject.FileType.MANIFESTABLE_FILE_UPLOAD);
            EventBus.getDefault().post(new ManifestableFileProgressEvent(fileTransferProgress));
        }
    }

    @Override
    public void onSetTimeCommandCompleted(boolean success) {
        // intentionally left blank
    }

    @Override
    public void sendMockWorkout(String base64) {
        // intentionally left blank
    }

    @Override
    public void sendNotification(NotificationWrapper notificationWrapper) {
        //Currently not implemented for GolfWatch.
    }


    CountDownTimer mEphemerisUpdateTimer;
    private Runnable updateEphemerisRunnable;
    private Handler updateEphemerisCountHandler;

    /**
     * Simulates the ephemeris update progress on the watch and moves to the next state
     * once the update time has passed.
     */
    @Override
    public void onEphemerisUpdate() {
        Logger.error(TAG, "onEphemerisUpdate");
        // The timer is built inside a Runnable posted to the main looper, because CountDownTimer
        // delivers its callbacks through a Handler on the thread that creates it.
        updateEphemerisCountHandler = new Handler(Looper.getMainLooper());
        updateEphemerisRunnable = new Runnable() {

            @Override
            public void run() {
                //Count down the update time and continue with the next state when it has passed
                mEphemerisUpdateTimer = new CountDownTimer(GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS, 250) {

                    //The last posted ephemeris progress
                    int promilleProgress = 0;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Percent of elapsed time. The following lines map it onto 50–100 so it
                        // continues after the upload half. Example: with 10 000 ms left, (40 000 −
                        // 10 000) / 40 000 × 100 = 75, posted as 75 / 2 + 50 = 87.
                        int progress = Math.round((float) (GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS - millisUntilFinished) / (float) GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS * 100);

                        if (progress == promilleProgress) {
                            Logger.warning(TAG, "Ephemeris progress same as before, not sending update");
                        } else {
                            promilleProgress = (progress / 2) + 50;
                            Logger.warning(TAG, "Ephemeris progress : " + promilleProgress + "Sending ephemeris progress update.");
                            EventBus.getDefault().postSticky(new EphemerisProgressEvent(promilleProgress));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish advances from UPDATING_EPHEMERIS to
                        // GETTING_EPHEMERIS_DATE_AGAIN, which reads the watch date once more.
                        // onDisconnected cancels this timer.
                        Logger.error(TAG, GPS_EPHEMERIS_UPDATE_TIME_MILLISECONDS / 1000 + " seconds of ephemeris update passed.");
                        //time passed go to next state
                        startNextOperation();
                    }
                }.start();
            }
        };
        updateEphemerisCountHandler.post(updateEphemerisRunnable);
    }

    @Override
    public WatchDevice.WatchDeviceType getWatchDeviceType() {
        return mGolfWatchDeviceType;
    }

    @Override
    public synchronized void doWork(boolean forceSync) {
        // Starts a run only from a fresh, START or IDLE state; while a step is pending the call is
        // just logged and no second run starts here. From START the first dispatched step is
        // GETTING_MANIFEST_FILE.
        if (mGolfWatchTransferState == null ||
                mGolfWatchTransferState == GolfWatchTransferState.START ||
                mGolfWatchTransferState == GolfWatchTransferState.IDLE) {
            mGolfWatchTransferState = GolfWatchTransferState.START;
            startNextOperation();
        } else {
            Logger.debug(TAG, "doWork stopped because of unexpected mGolfWatchTransferState " +
                    mGolfWatchTransferState);
        }
    }

    private void initGolfWatchFolders() {
        File deviceFolder = new File(mWatchDevice.getDevicePath());
        // mkdirs returns false for a folder that already exists, so isDirectory separates that
        // case from a real failure.
        if (!deviceFolder.mkdirs() && !deviceFolder.isDirectory()) {
            Logger.error(TAG, "Error creating device folder!!!");
        } else {
            Logger.info(TAG, "Device folder initialised.");
        }

        try {
            File scorecardsFolder = new File(PathUtil.getGolferRoundPath(mWatchDevice.getWatchSerialNumber()));
            if (!scorecardsFolder.mkdirs() && !scorecardsFolder.isDirectory()) {
                Logger.error(TAG, "Error creating workouts folder!!!");
            } else {
                Logger.info(TAG, "Workouts folder initialised.");
            }
        } catch (ExternalStorageNotAvailableException e) {
            Logger.error(TAG, "External storage not available.");
        }
    }

    private void addManifestableFileToList(ManifestableFile file) {
        synchronized (this) {
            // The queue is created on first use; the lock is shared with the peek and remove
            // methods.
            if (mManifestableFiles == null) {
                mManifestableFiles = new ArrayList<ManifestableFile>();
            }

            mManifestableFiles.add(file);
        }
    }

    private void updateEphemeris() {
        // The service call and the local 40 s timer run side by side; the timer, not any reply,
        // decides when the machine moves on.
        mWatchDevice.getFileTransferService().updateEphemeris();
        // Update sticky ephemeris state
        postEphemerisStateUpdate();
        onEphemerisUpdate();
    }

    @Override
    public void onDisconnected() {
        Logger.debug(TAG, "onDisconnected:" + this);
        // With no device, any later moveToNextState jumps to IDLE.
        mWatchDevice = null;
        // Stops onEvent from receiving further ephemeris download updates.
        EventBusHelper.unregisterSafe(this);
        if (mEphemerisUpdateTimer != null) {
            mEphemerisUpdateTimer.cancel();
            Logger.debug(TAG, "Ephemeris timer cancelled.");
        }

        // Posted directly rather than through postEphemerisStateUpdate, which reads the device
        // that was just cleared.
        mWatchEphemerisState = WatchDevice.WatchEphemerisState.DISCONNECTED;
        // Update sticky ephemeris state
        EventBus.getDefault().postSticky(WatchDevice.WatchEphemerisState.DISCONNECTED);
    }

    public void applyManifestableFile() {
        // Skip applying the maps update while an error state is active
        GolfWatchCourseUpdateState updateState = EventBus.getDefault().getStickyEvent(GolfWatchCourseUpdateState.class);

        // Reads back the sticky status posted by postStickyManifestOperationStatus. With one of
        // these error statuses the next state is IDLE and no maps update is sent; a missing sticky
        // value counts as no error.
        if (updateState == GolfWatchCourseUpdateState.UNAUTHORIZED ||
                updateState == GolfWatchCourseUpdateState.GENERAL_NETWORK_ERROR ||
                updateState == GolfWatchCourseUpdateState.WAITING_FOR_CONNECTION) {
            startNextOperation();
        } else {
            // The update command and the UPDATE_COMPLETED status go out without waiting for a
            // reply from the watch.
            mWatchDevice.getFileTransferService().updateGolfMaps();
            onManifestableFileUpdated();
        }
    }

    private void postEphemerisStateUpdate() {
        WatchDevice.WatchEphemerisState newState;

        if (mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTED) {
            newState = WatchDevice.WatchEphemerisState.DISCONNECTED;
        } else if (mGolfWatchTransferState == GolfWatchTransferState.SENDING_EPHEMERIS) {
            newState = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
        } else if (mGolfWatchTransferState == GolfWatchTransferState.UPDATING_EPHEMERIS) {
            newState = WatchDevice.WatchEphemerisState.UPDATING;
        }

        // This chain decides the posted state, checked in order: a pending phone download, an
        // unknown watch date, missing phone data, then the two-hour comparison. SENDING_TO_WATCH
        // and UPDATING are reported only while the transfer state is SENDING_EPHEMERIS or
        // UPDATING_EPHEMERIS.
        if (EphemerisData.getInstance().isGpsDownloadPending()) {
            newState = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
        } else if (mEphemerisDate == null) {
            if (mGolfWatchTransferState == GolfWatchTransferState.SENDING_EPHEMERIS) {
                newState = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
            } else if (mGolfWatchTransferState == GolfWatchTransferState.UPDATING_EPHEMERIS) {
                newState = WatchDevice.WatchEphemerisState.UPDATING;
            } else {
                newState = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
            }
        } else if (EphemerisData.getInstance().getGpsValidFromDate() == null) {
            newState = WatchDevice.WatchEphemerisState.DOWNLOAD_REQUIRED;
        } else {
            // Example: a watch date three hours older gives dif 10 800 000, not under 7 200 000,
            // so outside the send and update states the result is WATCH_NOT_UP_TO_DATE.
            long dif = EphemerisData.getInstance().getGpsValidFromDate().getTime() -mEphemerisDate.getTime();
            // less than two hours apart
            if (dif < 7200000L) {
                newState = WatchDevice.WatchEphemerisState.WATCH_UP_TO_DATE;
            } else if (mGolfWatchTransferState == GolfWatchTransferState.SENDING_EPHEMERIS) {
                newState = WatchDevice.WatchEphemerisState.SENDING_TO_WATCH;
            } else if (mGolfWatchTransferState == GolfWatchTransferState.UPDATING_EPHEMERIS) {
                newState = WatchDevice.WatchEphemerisState.UPDATING;
            } else {
                newState = WatchDevice.WatchEphemerisState.WATCH_NOT_UP_TO_DATE;
            }
        }

        // Posting only on change keeps the same sticky event from being posted again.
        if (mWatchEphemerisState != newState) {
            mWatchEphemerisState = newState;
            Logger.info(TAG, "SportsWatch EphemerisState is now: " + mWatchEphemerisState.name());
            EventBus.getDefault().postSticky(mWatchEphemerisState);
        }
    }

    private void postStickyManifestOperationStatus(GolfWatchCourseUpdateState status) {
        EventBus.getDefault().postSticky(status);
    }

    /**
     * @param status EphemerisDataStatus Event retrieved from the EphemerisDataService
     */
    public void onEvent(EphemerisData.EphemerisDataUpdateState status) {
        // A finished phone download while idle triggers only the ephemeris part of a sync. The
        // date read starts directly with the state at GETTING_EPHEMERIS_DATE, and the reply leads
        // on to DELETING_EPHEMERIS or DELETE_MANIFESTABLE_FILES as in a full run.
        if (status == EphemerisData.EphemerisDataUpdateState.UPDATED &&
                mWatchDevice.getConnectionState() == BleDevice.BleDeviceConnectionState.IDLE &&
                mGolfWatchTransferState != null &&
                mGolfWatchTransferState == GolfWatchTransferState.IDLE) {
            mGolfWatchTransferState = GolfWatchTransferState.GETTING_EPHEMERIS_DATE;
            getEphemerisDate();
        }
    }
}
