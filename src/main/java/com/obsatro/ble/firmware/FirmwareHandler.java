/*
 * Drives a watch firmware update over a Bluetooth file-transfer service. It downloads a firmware
 * file and a bridgehead file to a per-watch directory, splits the firmware into numbered chunks
 * with FileBreaker, and uploads them one at a time, checking the watch's chunk list before each
 * upload. Control moves through asynchronous callbacks in a fixed loop: list chunks, delete the
 * next chunk number, upload it, then list again. When no chunks remain, the old bridgehead on the
 * watch is deleted and the update is flagged ready; a BeginUpdateEvent then uploads the bridgehead
 * and resets the watch. Progress, retries and a pending-cleanup flag are shared through fields and
 * persisted preferences, and cleanup completion feeds back into process().
 */
package com.obsatro.ble.firmware;

import android.content.Context;

import com.google.common.io.Files;
import com.google.common.primitives.UnsignedInteger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.obsatro.ble.device.FileTransferType;
import com.obsatro.ble.firmware.events.BeginUpdateEvent;
import com.obsatro.ble.firmware.events.BridgeheadFailedEvent;
import com.obsatro.ble.firmware.events.BridgeheadSuccessfulRebootEvent;
import com.obsatro.ble.firmware.events.FirmwareAvailableEvent;
import com.obsatro.ble.firmware.events.FirmwareCleanupCompletedEvent;
import com.obsatro.ble.firmware.events.FirmwareLowBatteryEvent;
import com.obsatro.ble.firmware.events.FirmwareProgressEvent;
import com.obsatro.ble.firmware.events.UpdateReadyEvent;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.BatteryLevelObject;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.http.TomTomHttpClient;
import com.obsatro.util.Logger;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;
import com.obsatro.ws.mysports.event.GetUpdateVersionInfoEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles transfers of the bridgehead and firmware chunks to the watch. The chunks are sent sequentially.
 */
public class FirmwareHandler {
    /**
     * The number of times to retry a failed transfer operation.
     */
    public static final int RETRY_COUNT = 5;
    /**
     * Local file name of the downloaded firmware image. It is both the download target and the
     * file that FileBreaker splits into chunks.
     */
    public static final String FILE_F0 = "0x000000F0";
    public static final String TAG = "FirmwareHandler";
    /**
     * Local file name of the bridgehead. On the watch it is always deleted and uploaded with file
     * number 240 and type BRIDGEHEAD.
     */
    public static final String FILE_BRIDGEHEAD = "bridgehead.bin";

    /**
     * Minimum battery percentage that process() accepts: a reading of 29 is refused and 30
     * proceeds.
     */
    public static final int LOW_BATTERY_LEVEL = 30;

    /**
     * Used only to resolve the firmware directory path through PathUtil.
     */
    private Context mContext;
    /**
     * Built in process() from the local firmware file. sendChunk asks it for chunks by number, so
     * process() must have run before any chunk callback reaches sendChunk.
     */
    private FileBreaker mFileBreaker;
    /**
     * True while a list, upload or delete request issued by this class is outstanding. cancel()
     * reads it to choose between cancelling a live GATT transfer and completing at once.
     */
    private AtomicBoolean mIsInProgress = new AtomicBoolean(false);
    /**
     * Set when process() finds no firmware file yet. The bridgehead download callback clears it
     * and calls process() again, so the transfer starts as soon as both files are on disk.
     */
    private AtomicBoolean mProcessWaitingFirmware = new AtomicBoolean(false);
    /**
     * Set only by completeCancel() and cleared only by process(). While it is set, the list, send
     * and delete callbacks discard their results.
     */
    private AtomicBoolean mIsCancelled = new AtomicBoolean(false);
    /**
     * Held softly, so get() can return null once the service has been collected. process() and
     * BeginUpdateEvent check for that case.
     */
    private SoftReference<AbstractFileTransferGattService> mFileTransferGattService;
    /**
     * Reassigned by the version event, the download callback and BeginUpdateEvent.
     * onFileSendComplete re-uploads from it when a bridgehead send fails.
     */
    private File mBridgeHead;
    private File mFirmwareDir;
    /**
     * One counter shared by list, send and delete retries. Failures in different steps add up
     * toward RETRY_COUNT until a successful chunk or bridgehead send, process() or
     * BeginUpdateEvent resets it to 0.
     */
    private int mRetryCount;
    /**
     * Cached flag to denote whether the update is ready or not.
     */
    private AtomicBoolean mReadyForUpdate = new AtomicBoolean(false);

    /**
     * Created by cleanUpFirmwareChunks(). File callbacks are forwarded to it only while the
     * persisted cleanup flag is set.
     */
    private FirmwareChunkCleanupHelper mFirmwareChunkCleanupHelperHelper;
    /**
     * Stored by cancel(). completeCancel() calls it at most once and then drops it.
     */
    private CancelCompleteListener mCancelCompleteListener;

    /**
     * Registers this instance on the event bus through EventBusHelper so the onEvent methods
     * receive version-info, begin-update and cleanup-complete events.
     */
    public FirmwareHandler(Context context, AbstractFileTransferGattService fileTransferGattService) {
        mFileTransferGattService = new SoftReference<AbstractFileTransferGattService>(fileTransferGattService);
        EventBusHelper.registerSafe(this);
        mContext = context;
    }

    /**
     * Process the existing firmware, and send to the device.
     */
    public void process() {

        // Entry point for starting or resuming a transfer. It is also re-entered after a cleanup
        // completes, after a download finishes while waiting, and when an inconsistency is found.
        Logger.info(TAG, "Process firmware called");

        // Check battery level first and foremost. Only proceed if battery level is at least 30%.
        BatteryLevelObject batteryLevelObject = EventBus.getDefault().getStickyEvent(BatteryLevelObject.class);
        // The battery reading is the last sticky BatteryLevelObject on the bus. A missing or
        // unsuccessful reading counts as low, so a transfer never starts without a good reading.
        if (batteryLevelObject == null || !batteryLevelObject.isSuccessful() || batteryLevelObject
                .getBatteryLevelPercent() < LOW_BATTERY_LEVEL) {
            // The log prints "unsuccessful" or a two-digit percentage, for example 7 becomes
            // "07%".
            Logger
                    .info(TAG, "Cannot process because of low battery level: " + (batteryLevelObject == null || !
                            batteryLevelObject.isSuccessful() ? "unsuccessful" : String.format("%02d%%",
                            batteryLevelObject.getBatteryLevelPercent())));
            // Only the event is posted. No flags, counters or files change, so a later process()
            // call starts from the same state.
            EventBus.getDefault().post(new FirmwareLowBatteryEvent());
            return;
        }

        // The cancel flag is cleared before any request goes out, because callbacks for those
        // requests would otherwise be dropped. The retry budget also starts fresh at RETRY_COUNT.
        mIsCancelled.set(false);
        mRetryCount = 0;
        // A persisted pending cleanup takes priority over transferring. When the cleanup completes
        // it posts FirmwareCleanupCompletedEvent, whose handler calls process() again, and that
        // call takes the transfer branch.
        if (BleSharedPreferences.getCleanupForCurrentWatch()) {
            // A cleanup is pending, perform it first.
            Logger.info(TAG, "Cleaning up previously transferred firmware chunks.");
            cleanUpFirmwareChunks();
        } else {
            AbstractFileTransferGattService service = mFileTransferGattService.get();
            try {
                // Resolving the path can throw ExternalStorageNotAvailableException, which the
                // outer catch only logs.
                mFirmwareDir = new File(PathUtil.getFirmwareDirPath(mContext, BleSharedPreferences
                        .getCurrentWatchSerialNumber()));
                // With no service, nothing is started and no waiting flag is set, so only a later
                // process() call can retry.
                if (service == null) {
                    Logger.info(TAG, "FileTransfer service is dead or the firmware file doesn't exist therefore cannot" +
                            " process");
                } else {
                    Logger.info(TAG, "File transfer service is valid, processing now");
                    try {
                        File firmwareFile = new File(mFirmwareDir, FILE_F0);
                        if (firmwareFile.exists()) {
                            Logger.info(TAG, "Firmware file exists, processing now");
                            // Constructing FileBreaker is where the firmware gets split. If it
                            // fails, the IOException catch below logs the error and leaves
                            // mIsInProgress false.
                            mFileBreaker = new FileBreaker(firmwareFile);
                            mIsInProgress.set(true);
                            // The transfer starts by listing the chunks already on the watch
                            // instead of uploading chunk 0. This lets onFileListComplete resume
                            // from whatever survived an earlier session.
                            startNextChunkSequence();
                        } else {
                            //Wait for firmware delayed events
                            Logger.info(TAG, "Waiting for firmware version event and download to finish.");
                            // The transfer is deferred until downloadFiles finishes writing the
                            // bridgehead and sees this flag.
                            mProcessWaitingFirmware.set(true);
                        }

                    } catch (IOException e) {
                        Logger.exception(e);
                        Logger.error(TAG, "Cannot process as unable to break firmware into chunk files.");
                    }
                }
            } catch (ExternalStorageNotAvailableException exception) {
                Logger.exception(exception);
                Logger.error(TAG, "Cannot process as there is no external storage available");
            }
        }
    }

    /**
     * Handles the event carrying the available firmware version and the urls of its files. If that
     * version is newer than the watch's software revision and the files are not yet stored locally,
     * they are downloaded to the firmware directory.
     *
     * @param event The GetUpdateVersionInfoEvent event.
     */
    public void onEvent(GetUpdateVersionInfoEvent event) {
        // Fed by the update-version service. It decides whether to download and keeps the local
        // pair of files consistent.
        Logger.info(TAG, "GetUpdateVersionInfoEvent success=" + event.isSuccessful());
        if (!event.isSuccessful()) {
            Logger.warning(TAG, "GetUpdateVersionInfoEvent unsuccessful event");
            return;
        }

        String version = event.getVersion();

        // Anything that is not strictly newer than the watch's stored software revision is
        // ignored, including an equal version.
        if (isLaterVersion(version)) {
            // Exactly two URLs are required: downloadFiles fetches index 0 as the firmware and
            // index 1 as the bridgehead. Any other count is logged and rejected.
            if (event.getFiles() != null && event.getFiles().size() == 2) {
                try {
                    // The directory is keyed by the serial number taken from the stored device
                    // information.
                    mFirmwareDir = new File(PathUtil.getFirmwareDirPath(mContext, BleSharedPreferences
                            .getCurrentWatchDeviceInformation().getSerialNumber()));

                    // Check that we can read, and if needs be create the directory.
                    if (ensureDirectoryExists(mFirmwareDir)) {
                        File firmwareFile = new File(mFirmwareDir, FILE_F0);
                        mBridgeHead = new File(mFirmwareDir, FILE_BRIDGEHEAD);
                        // A download is needed only when at least one of the two files is missing.
                        // If both exist, the stored pair is kept even though a newer version was
                        // offered.
                        if (!firmwareFile.exists() || !mBridgeHead.exists()) {
                            // We must begin a download.
                            Logger.info(TAG, "Deleting firmware directory due to missing bridgehead or F0 file. " +
                                    "Re downloading files");
                            // Exactly one file present means an incomplete pair. The cleanup flag
                            // is persisted, the directory is deleted, and process() is called,
                            // which then runs cleanUpFirmwareChunks. The method returns without
                            // downloading, so a later version event will find neither file and
                            // download both.
                            if (firmwareFile.exists() || mBridgeHead.exists()) {
                                Logger.info(TAG, "Mobile has missing files, Deleting corrupt directory and issuing " +
                                        "cleanup.");
                                BleSharedPreferences.setCleanupForCurrentWatch(true);
                                // Delete it so that it can be recreated later
                                if (!deleteDirectory(mFirmwareDir)) {
                                    Logger.error(TAG, "Cannot delete invalid firmware dir.");
                                } else {
                                    process();
                                }
                                return;
                            }

                            // Start the download the binary file.
                            downloadFiles(event.getFiles(), mFirmwareDir);

                        } else {
                            Logger.info(TAG, "Preventing download as a pending firmware and bridgehead already " +
                                    "exists.");
                        }
                    } else {
                        Logger.error(TAG, "Preventing download as the Firmware Directory cannot be read " +
                                "or created.");
                    }
                } catch (ExternalStorageNotAvailableException exception) {
                    // Cleanup is requested even though nothing was downloaded, so the next
                    // process() clears the chunks on the watch before transferring.
                    Logger.exception(exception);
                    // Cleanup watch
                    BleSharedPreferences.setCleanupForCurrentWatch(true);
                    // No download is attempted, and mFirmwareDir keeps its previous value.
                    Logger.error(TAG, "Preventing download as external storage is unavailable.");
                }
            } else {
                Logger.error(TAG, "Newer firmware available, but without correct number of files");
            }
        } else {
            Logger.debug(TAG, "No newer firmware available");
        }
    }

    /**
     * Returns true at once only for an existing, readable directory. Anything else at the path,
     * such as an unreadable directory or a plain file, is deleted and the directory is recreated.
     * For example, a plain file at the path is removed and mkdirs builds the directory in its
     * place.
     */
    private boolean ensureDirectoryExists(File directory) {
        if (directory == null) {
            Logger.error(TAG, "ensureDirectoryExists null directory provided");
            return false;
        }

        if (directory.exists()) {
            if (directory.isDirectory()) {
                if (directory.canRead()) {
                    return true;
                } else {
                    Logger.error(TAG, "ensureDirectoryExists existing directory is not readable :" +
                            directory.getAbsolutePath());
                }
            } else {
                Logger.error(TAG, "ensureDirectoryExists non directory file already exists at path :" +
                        directory.getAbsolutePath());
            }
        }

        // If we've made it here then we should delete a directory that already exists
        if (directory.exists() && !deleteDirectory(directory)) {
            // Cant even delete this directory.
            Logger.error(TAG, "ensureDirectoryExists couldn't delete existing directory :" +
                    directory.getAbsolutePath());
            // The path is occupied and cannot be cleared, so creation is not attempted.
            return false;
        }
        // Reached either when nothing existed at the path or after the blocking entry was deleted.
        return createDirectory(directory);
    }

    /**
     * File.mkdirs returns false when the directory already exists. Callers must therefore reach
     * this only after confirming that nothing is at the path.
     */
    private boolean createDirectory(File directory) {
        if (directory == null) {
            Logger.error(TAG, "createDirectory null directory provided");
            return false;
        }

        if (!directory.mkdirs()) {
            Logger.error(TAG, "createDirectory failed for :" + directory.getAbsolutePath());
            return false;
        }
        return true;
    }

    /**
     * Download the files provided in the list to the firmwareDir.
     *
     * @param list        The list of Urls to the files.
     * @param firmwareDir The directory to save the files in.
     */
    private void downloadFiles(final List<String> list, final File firmwareDir) {
        // The downloads are sequential. The bridgehead request is issued only after the firmware
        // bytes are written, so FirmwareAvailableEvent means both files are on disk. Any failure
        // deletes the firmware directory, which leaves the next version event to download both
        // files again.
        TomTomHttpClient.asyncRequest(new Request.Builder().url(list.get(0)).build(), new Callback() {
            @Override
            public void onFailure(Request request, IOException exception) {
                Logger.error(TAG, "Failed to download the firmware file");
                //Clear any temporary files
                deleteDirectory(mFirmwareDir);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    Logger.info(TAG, "Firmware file recieved from server");
                    File firmwareFile = new File(firmwareDir, FILE_F0);
                    // touch creates the file if it is absent. write then replaces its contents
                    // with the whole response body read into memory.
                    Files.touch(firmwareFile);
                    Files.write(response.body().bytes(), firmwareFile);

                    // Nested in the firmware success path, so the bridgehead is never fetched
                    // after a failed firmware download.
                    TomTomHttpClient.asyncRequest(new Request.Builder().url(list.get(1)).build(), new Callback() {
                        @Override
                        public void onFailure(Request request, IOException exception) {
                            Logger.error(TAG, "Failed to download the bridgehead file");
                            //Clear any temporary files
                            deleteDirectory(mFirmwareDir);
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            if (response.isSuccessful()) {
                                mBridgeHead = new File(firmwareDir, FILE_BRIDGEHEAD);
                                Files.touch(mBridgeHead);
                                Files.write(response.body().bytes(), mBridgeHead);
                                // Announces that a complete pair is stored locally.
                                EventBus.getDefault().post(new FirmwareAvailableEvent());

                                // If process() ran earlier and found no firmware, it is resumed
                                // here. The flag is cleared first so the resume happens only once
                                // per wait.
                                if (mProcessWaitingFirmware.get()) {
                                    mProcessWaitingFirmware.set(false);
                                    process();
                                }
                            } else {
                                // A non-success status is handled like a network failure: the
                                // partial pair is removed.
                                Logger.error(TAG, "Failed to download the bridgehead file");
                                deleteDirectory(mFirmwareDir);
                            }
                        }
                    });
                } else {
                    // A non-success HTTP status for the firmware also clears the directory, and
                    // the bridgehead is never requested.
                    Logger.error(TAG, "Failed to download the firmware file");
                    //Clear any temporary files
                    deleteDirectory(mFirmwareDir);
                }
            }
        });
    }

    /**
     * Deletes a directory and all of its subdirectories and files.
     *
     * @param directory The directory to delete.
     * @return boolean The result of the delete operation.
     */
    private boolean deleteDirectory(File directory) {
        //Guard
        if (directory == null || !directory.exists()) {
            //Nothing to do if the directory doesn't exist
            return true;
        }

        // The result is combined with a short-circuiting &&, so once one child fails, the
        // remaining children and the directory itself are not attempted. For example, with
        // children a and b, if a fails then b is skipped and false is returned. A null or missing
        // path returns true, so callers treat "already gone" as success.
        boolean deleted = true;
        if (directory.isDirectory()) {
            //Recursively clear out the contents of this directory
            for (File file : directory.listFiles()) {
                // Recursion handles nested directories depth-first, so each directory is empty
                // before its own delete call.
                deleted = deleted && deleteDirectory(file);
            }
            //Attempt to delete this directory
            deleted = deleted && directory.delete();
            if (!deleted) {
                Logger.error(TAG, "deleteDirectory failed to delete directory :" + directory.getAbsolutePath());
            }
        } else {
            // Plain files are deleted directly, with the same logging on failure.
            deleted = directory.delete();
            if (!deleted) {
                Logger.error(TAG, "deleteDirectory failed to delete file :" + directory.getAbsolutePath());
            }
        }

        return deleted;
    }

    /**
     * Indicate whether the given version is newer than the current one.
     *
     * @param version The versionnumber to check.
     * @return boolean True if the argument version is later than the current version.
     */
    public static boolean isLaterVersion(String version) {
        // Uses VersionInfo ordering: true only when the watch's current revision compares below
        // the offered version. Without stored device information it returns false, so nothing is
        // downloaded before the watch has reported its revision.
        DeviceInformationObject deviceInformation = BleSharedPreferences.getCurrentWatchDeviceInformation();

        // We have no point of reference.
        if (deviceInformation == null) {
            return false;
        }

        VersionInfo otherVersion = new VersionInfo(version);
        String softwareRevision = deviceInformation.getSoftwareRevision();
        VersionInfo current = new VersionInfo(softwareRevision);
        int comparison = current.compareTo(otherVersion);
        return comparison < 0;
    }

    /**
     * Central resume and consistency check. Every chunk upload is preceded by this list result,
     * which decides whether to continue with the next chunk, start from chunk 0, or request a full
     * cleanup.
     */
    public void onFileListComplete(FileListObject fileListObject) {
        Logger.info(TAG, "onFileListComplete");

        // After cancel, list results are dropped until process() clears the flag.
        if(mIsCancelled.get()) {
            Logger.info(TAG, "onFileListComplete ignoring list as firmware handler is cancelled");
            return;
        }

        // The list request has been answered. The next request issued below sets the flag again.
        mIsInProgress.set(false);

        // During a cleanup, list results belong to the cleanup helper and the transfer logic is
        // skipped.
        if(mFirmwareChunkCleanupHelperHelper != null && BleSharedPreferences.getCleanupForCurrentWatch()) {
            mFirmwareChunkCleanupHelperHelper.onFileListComplete(fileListObject);
        } else {
            // Lists of any other file type are ignored here.
            if (fileListObject.getFileType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {
                if (fileListObject.isTransferOk()) {

                    // Identify if there are any inconsistencies before sending the next file chunk
                    // to the watch.

                    // Get the last successful file transferred, and add 1 to obtain the file number
                    // that should be on the watch.
                    int expectedChunkNumber = BleSharedPreferences.getRecentlyTransferredChunkNumber() + 1;
                    // The persisted value is the number of the last chunk that uploaded
                    // successfully, and -1 after a cleanup. With chunks numbered from 0, last
                    // chunk 3 means 4 chunks are expected on the watch.
                    ArrayList<UnsignedInteger> fileList = fileListObject.getFileList();

                    Logger.verbose(TAG, "Files on device " + fileList.toString());

                    // Send next chunk or clean up.
                    int size = fileList.size();

                    // Determine if chunks have either not been transferred for this file 'at all'
                    // or if the number of files on the watch does not match the last successful
                    // expected chunk.
                    if (size == 0) {
                        // No chunks, start sending again as this is the first chunk for the file.

                        // Delete the current chunk and start again.
                        // The last delete file complete event will then take care of starting the chunk.
                        AbstractFileTransferGattService fileTransferGattService = mFileTransferGattService.get();
                        // The size-0 branch is taken whatever the persisted number says. It
                        // deletes chunk 0 (a missing file counts as deleted), and
                        // onFileDeleteComplete then uploads chunk 0.
                        fileTransferGattService.deleteFile(UnsignedInteger.fromIntBits(0),
                                FileTransferType.FIRMWARE_CHUNK.uintValue());
                    } else if (size == expectedChunkNumber) {

                        // Expected chunk stored in the mobile, sort the list to obtain the last file
                        // sent to the device.
                        Collections.sort(fileList, new Comparator<UnsignedInteger>() {
                            @Override
                            public int compare(UnsignedInteger lhs, UnsignedInteger rhs) {
                                // Ascending order by int value, so the last element is the highest
                                // chunk number on the watch.
                                return Integer.valueOf(lhs.intValue()).compareTo(rhs.intValue());
                            }
                        });

                        // Get the last chunk on the device.
                        UnsignedInteger lastChunkOnDevice = fileList.get(fileList.size() - 1);

                        // Determine if the chunk number of the last chunk number on the device is equal
                        // to the last successful chunk transferred and stored in the mobile.
                        int recentlyTransferredFileNumber = expectedChunkNumber - 1;
                        // Example: the last success was 3 and the watch holds 0, 1, 2, 3. The top
                        // chunk matches, so chunk 4 is deleted to clear any partial upload, and
                        // the delete callback then sends 4. Holding 0, 1, 2, 5 would fail this
                        // check.
                        if (lastChunkOnDevice.equals(UnsignedInteger.fromIntBits(recentlyTransferredFileNumber))) {
                            // Delete the current chunk and start again.
                            // The last delete file complete event will then take care of starting the chunk.
                            AbstractFileTransferGattService fileTransferGattService = mFileTransferGattService.get();
                            // The resend of chunk 4 happens in onFileDeleteComplete, not here.
                            fileTransferGattService.deleteFile(UnsignedInteger.fromIntBits(expectedChunkNumber), FileTransferType.FIRMWARE_CHUNK.uintValue());
                        } else {

                            // Consistency not met. Issue a process after cleaning up all chunks on the
                            // device.
                            Logger.error(TAG, "Issuing reprocess after cleanup, last chunk on device " +
                                    Integer.toHexString(lastChunkOnDevice.intValue()) + ", expected last chunk number is " + Integer.toHexString(recentlyTransferredFileNumber));
                            // Persisting the flag before calling process() routes that call into
                            // cleanUpFirmwareChunks. After the cleanup, the transfer restarts from
                            // chunk 0.
                            BleSharedPreferences.setCleanupForCurrentWatch(true);
                            // Delete each chunk
                            process();

                        }
                    } else {
                        // Consistency not met. Issue a process after cleaning up all chunks on the
                        // device.
                        Logger.error(TAG, "Issuing reprocess after cleanup, Detected inconsistent chunk number " +
                                Integer.toHexString(fileList.size()) + ", expected chunk number is " + Integer.toHexString(expectedChunkNumber));
                        // Example: the last success was 3, so 4 files are expected, but the watch
                        // reports 6. The count mismatch triggers a full cleanup and restart.
                        BleSharedPreferences.setCleanupForCurrentWatch(true);
                        // Delete each chunk
                        process();
                    }
                } else {
                    // A failed listing is retried by listing again with the counter incremented.
                    // Once the counter reaches RETRY_COUNT, nothing is sent until process() is
                    // called.
                    if (mRetryCount < RETRY_COUNT) {
                        // List file has failed, so retry
                        Logger.info(TAG, "Unable to list chunks for transfer, retrying listing");
                        restartChunkSendSequence();

                    } else {
                        Logger.error(TAG, "Unable to list chunks for transfer, retried " + RETRY_COUNT + " times.");
                    }
                }
            }
        }
    }

    /**
     * Uploads the chunk FileBreaker holds for this number, using the same number on the watch.
     * When the number is past the last chunk, the transfer moves to the bridgehead step: the
     * watch's bridgehead is deleted, and its delete callback marks the update ready. The new
     * bridgehead is uploaded only on BeginUpdateEvent.
     */
    private void sendChunk(int chunkNumber) {
        // Send the next chunk if there is one to send.
        if (mFileBreaker.hasChunk(chunkNumber)) {

            try {
                Logger.info(TAG, "Transferring firmware chunk number = 0x" + Integer.toHexString(chunkNumber)
                        .toUpperCase());
                // Marked in progress so cancel() aborts this upload through the service.
                mIsInProgress.set(true);
                mFileTransferGattService.get().uploadFile(mFileBreaker.getChunk(chunkNumber).getPath(),
                        UnsignedInteger.fromIntBits(chunkNumber), FileTransferType.FIRMWARE_CHUNK.uintValue());
            } catch (IOException e) {
                Logger.exception(e);
                Logger.error(TAG, "Error transferring firmware chunk number = " + chunkNumber);
            }
        } else {
            // No more chunks. Delete the bridgehead file if it exists and send a new one.
            Logger.info(TAG, "All firmware chunks transferred, attempting to transfer bridgehead by deleting any " +
                    "existing bridgehead file.");
            // The bridgehead delete is also an outstanding request that cancel() must abort.
            mIsInProgress.set(true);

            mFileTransferGattService.get().deleteFile(UnsignedInteger.fromIntBits(240),
                    FileTransferType.BRIDGEHEAD.uintValue());
        }
    }

    /**
     * Handles upload results for both the bridgehead and firmware chunks. Other file types are
     * ignored.
     */
    public void onFileSendComplete(FileTransferObject fileTransferObject) {
        Logger.info(TAG, "onFileSendComplete");

        if(mIsCancelled.get()) {
            Logger.info(TAG, "onFileSendComplete ignoring list as firmware handler is cancelled");
            return;
        }

        // Check if it is bridgehead
        if (fileTransferObject.getFileTransferType().equals(FileTransferType.BRIDGEHEAD.uintValue())) {

            // The bridgehead upload started by BeginUpdateEvent (or its retry) has finished.
            if (fileTransferObject.isTransferOk()) {
                Logger.info(TAG, "Bridgehead sent successfully!");
                // The watch is reset, and the cleanup flag is persisted so the next process()
                // clears the transferred chunks from the watch and the phone.
                mRetryCount = 0;
                // Reset the device.
                mFileTransferGattService.get().resetDevice();
                BleSharedPreferences.setCleanupForCurrentWatch(true);
                EventBus.getDefault().post(new BridgeheadSuccessfulRebootEvent());

            } else {

                // Bridgehead retries re-upload directly without a listing step. After RETRY_COUNT
                // failures, BridgeheadFailedEvent is posted.
                if (mRetryCount < RETRY_COUNT) {
                    Logger.info(TAG, "Bridgehead sending failed, retrying!");
                    // Bridgehead upload has failed, so retry
                    mRetryCount++;
                    mFileTransferGattService.get().uploadFile(mBridgeHead.getAbsolutePath(),
                            UnsignedInteger.fromIntBits(240), FileTransferType
                                    .BRIDGEHEAD.uintValue
                                    ());
                } else {
                    Logger.error(TAG, "Bridgehead sending failed, retried 5 times. Deferring transfer until next " +
                            "call to process.");
                    EventBus.getDefault().post(new BridgeheadFailedEvent());
                }
            }
        } else if (fileTransferObject.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {

            // The number echoed back by the service identifies which chunk finished.
            int chunkNumber = fileTransferObject.getFileTransferNumber().intValue();
            if (fileTransferObject.isTransferOk()) {
                mRetryCount = 0;
                // The chunk number is persisted before listing again, so the next consistency
                // check expects one more file. Example: chunk 4 succeeds, the value becomes 4, and
                // the list must then show 5 chunks.
                BleSharedPreferences.setRecentlyTransferredChunkNumber(chunkNumber);
                // Process chunk list of the next chunk to send.
                startNextChunkSequence();
            } else {
                if (mRetryCount < RETRY_COUNT) {
                    Logger.error(TAG, "failed to send chunk number " + fileTransferObject.getFileTransferNumber()
                            .toString(16).toUpperCase() + " retrying.");
                    // A failed chunk is retried through the listing path, which deletes and
                    // resends the next expected chunk.
                    restartChunkSendSequence();

                } else {
                    Logger.error(TAG, "failed to send chunk number " + fileTransferObject.getFileTransferNumber()
                            .toString(16).toUpperCase() +
                            " Retried 5 times. Deferring transfer until next call to process.");
                }
            }
        }
    }

    /**
     * Handles delete results. For the bridgehead it marks the update ready; for chunks it triggers
     * the upload of the chunk just deleted; during a cleanup it forwards the result to the helper.
     */
    public void onFileDeleteComplete(FileTransferObject fileDeleteObject) {
        Logger.info(TAG, "onFileDeleteComplete filetype:0x" +
                Integer.toHexString(fileDeleteObject.getFileTransferType().intValue()) + " filenum:0x" +
                Integer.toHexString(fileDeleteObject.getFileTransferNumber().intValue()));

        if(mIsCancelled.get()) {
            Logger.info(TAG, "onFileSendComplete ignoring list as firmware handler is cancelled");
            return;
        }

        // A file that was not on the watch counts as deleted.
        boolean isDeleted = fileDeleteObject.isTransferOk() || fileDeleteObject.getFileTransferStatus()
                == AbstractFileTransferGattService.FileTransferStatus.DOES_NOT_EXIST;
        // A missing bridgehead counts as deleted, so a watch without one still becomes ready.
        if (fileDeleteObject.getFileTransferType().equals(FileTransferType.BRIDGEHEAD.uintValue())) {
            if (isDeleted) {
                // BeginUpdateEvent checks this flag before uploading the bridgehead.
                mReadyForUpdate.set(true);
                EventBus.getDefault().post(new UpdateReadyEvent());
            } else {
                if (mRetryCount < RETRY_COUNT) {
                    Logger.info(TAG, "Unable to delete bridgehead file, retrying delete ...");
                    // The bridgehead delete is retried directly, sharing the counter with other
                    // steps.
                    mRetryCount++;
                    mFileTransferGattService.get().deleteFile(UnsignedInteger.fromIntBits(240),
                            FileTransferType.BRIDGEHEAD.uintValue());
                } else {
                    Logger.error(TAG, "Unable to delete bridgehead file, Retried deleting existing bridgehead " +
                            RETRY_COUNT + " times. Deferring delete until next call to process.");
                }
            }
        } else if (fileDeleteObject.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {
            // Chunk deletes issued during a cleanup skip this block and reach only the helper
            // below.
            if (!BleSharedPreferences.getCleanupForCurrentWatch()) {
                if (isDeleted) {
                    // Chunk delete was a success so send that chunk again.
                    sendChunk(fileDeleteObject.getFileTransferNumber().intValue());
                } else {
                    // Chunk delete has failed, so retry
                    if (mRetryCount < RETRY_COUNT) {
                        Logger.info(TAG, "Unable to delete chunk file " + fileDeleteObject.getFileTransferNumber()
                                .toString(16) + ", retrying delete ...");
                        // The retry goes back through listing, which works out again which chunk
                        // to delete.
                        restartChunkSendSequence();
                    } else {
                        Logger.error(TAG, "Unable to delete bridgehead file, Retried deleting partial chunk " +
                                RETRY_COUNT + " times. Deferring delete until next call to process.");
                    }
                }
            }
        }

        // Forwarding happens after the handling above, so during a cleanup bridgehead deletes are
        // both handled here and passed to the helper.
        if (mFirmwareChunkCleanupHelperHelper != null && BleSharedPreferences.getCleanupForCurrentWatch()) {
            mFirmwareChunkCleanupHelperHelper.onFileDeleteComplete(fileDeleteObject);
        }
    }

    /**
     * Every step of the chunk loop restarts with this listing, and its result arrives in
     * onFileListComplete.
     */
    private void startNextChunkSequence() {
        mFileTransferGattService.get().listFiles(FileTransferType.FIRMWARE_CHUNK.intValue());
    }

    /**
     * Counts as one retry before listing again, so repeated failures eventually stop the loop.
     */
    private void restartChunkSendSequence() {
        mRetryCount++;
        startNextChunkSequence();
    }

    public void onFileReceiveComplete(FileTransferObject fileTransferObject) {
        Logger.info(TAG, "onFileReceiveComplete");
        // Not used.
    }

    /**
     * Called once the service confirms that the transfer cancelled by cancel() has stopped.
     */
    public void onCancelFileTransferComplete() {
        Logger.info(TAG, "onCancelFileTransferComplete");
        completeCancel();
    }

    /**
     * The listener runs before the flags change. After this, all file callbacks are dropped until
     * process() is called.
     */
    private void completeCancel() {
        if(mCancelCompleteListener != null) {
            mCancelCompleteListener.onCancelComplete();
        }
        mCancelCompleteListener = null;
        mIsInProgress.set(false);
        mIsCancelled.set(true);
    }

    public interface CancelCompleteListener {
        public void onCancelComplete();
    }

    /**
     * If no request is outstanding, cancellation completes synchronously and the listener is
     * called before cancel() returns. A second call before completion replaces the earlier
     * listener, which is then never called.
     */
    public void cancel(CancelCompleteListener cancelCompleteListener) {
        mCancelCompleteListener = cancelCompleteListener;

        if(mIsInProgress.get()) {
            mFileTransferGattService.get().cancelCurrentTransfer();
        } else {
            completeCancel();
        }
    }

    /**
     * Resets readiness, then lets a new FirmwareChunkCleanupHelper remove the chunks from the
     * watch using the forwarded list and delete callbacks. When the cleanup starts, the local
     * firmware directory is deleted. When it completes, the chunk progress and cleanup flag are
     * reset and FirmwareCleanupCompletedEvent is posted, which calls process() again.
     */
    public void cleanUpFirmwareChunks() {
        mReadyForUpdate.set(false);
        mFirmwareChunkCleanupHelperHelper = new FirmwareChunkCleanupHelper(mFileTransferGattService,
                new FirmwareChunkCleanupHelper.FirmwareChunkCleanupListener() {
                    @Override
                    public void onCleanupStarted() {
                        // Delete the firmware directory from the phone's storage
                        try {

                            // Deleting the local pair here means the next transfer waits for a
                            // fresh download.
                            mFirmwareDir = new File(PathUtil.getFirmwareDirPath(mContext, BleSharedPreferences
                                    .getCurrentWatchDeviceInformation().getSerialNumber()));
                            boolean wasDeleted = deleteDirectory(mFirmwareDir);
                            Logger.info(TAG, "Deleted Firmware chunks and bridgehead from mobile = " +
                                    wasDeleted);
                        } catch (ExternalStorageNotAvailableException exception) {
                            Logger.exception(exception);
                            Logger.error(TAG, "Cannot attempt to delete firmware dir as there is no external storage" +
                                    " available");
                        }
                    }

                    @Override
                    public void onCleanupComplete() {
                        Logger.info(TAG, "onCleanupComplete");
                        // -1 makes the next expected chunk count 0, which matches an empty watch
                        // list.
                        BleSharedPreferences.setRecentlyTransferredChunkNumber(-1);
                        BleSharedPreferences.setCleanupForCurrentWatch(false);
                        // Received by onEvent(FirmwareCleanupCompletedEvent) in this class, which
                        // restarts process().
                        EventBus.getDefault().post(new FirmwareCleanupCompletedEvent());
                    }
                });
        mFirmwareChunkCleanupHelperHelper.startCleanup();
    }

    /**
     * Starts the final step. It requires a live service and the ready flag set by a successful
     * bridgehead delete. Every failure posts BridgeheadFailedEvent. The upload result arrives in
     * onFileSendComplete, which resets the watch on success.
     */
    public void onEvent(BeginUpdateEvent event) {
        if (mFileTransferGattService.get() == null) {
            Logger.error(TAG, "Bridgehead sending failed, mFileTransferGattService is null!");
            EventBus.getDefault().post(new BridgeheadFailedEvent());
            return;
        }

        if (!mReadyForUpdate.get()) {
            Logger.error(TAG, "Bridgehead sending failed, update not ready...");
            EventBus.getDefault().post(new BridgeheadFailedEvent());
            return;
        }

        try {
            mFirmwareDir = new File(PathUtil.getFirmwareDirPath(mContext, BleSharedPreferences
                    .getCurrentWatchDeviceInformation().getSerialNumber()));
        } catch (ExternalStorageNotAvailableException exception) {
            Logger.exception(exception);
            Logger.error(TAG, "Cannot obtain firmware dir as there is no external storage available");
            EventBus.getDefault().post(new BridgeheadFailedEvent());
            return;
        }

        // The bridgehead path is rebuilt from the current watch serial, so the file sent is the
        // one stored for this watch.
        mBridgeHead = new File(mFirmwareDir, FILE_BRIDGEHEAD);
        Logger.info(TAG, "Sending bridgehead file: " + mBridgeHead + " ...");
        // A fresh retry budget for the bridgehead upload.
        mRetryCount = 0;
        if (mBridgeHead.exists()) {
            mFileTransferGattService.get().uploadFile(mBridgeHead.getAbsolutePath(), UnsignedInteger.fromIntBits
                    (240), FileTransferType.BRIDGEHEAD.uintValue());
        } else {
            Logger.error(TAG, "Bridgehead sending failed, file does not exist.");
            EventBus.getDefault().post(new BridgeheadFailedEvent());
        }
    }

    /**
     * Only bridgehead upload progress is published. Chunk progress is dropped.
     */
    public void notifyProgress(UnsignedInteger fileNumber, UnsignedInteger fileType, int progress, int total) {
        if (fileType.equals(FileTransferType.BRIDGEHEAD.uintValue())) {
            EventBus.getDefault().post(new FirmwareProgressEvent(progress, total));
        }
    }

    /**
     * Closes the cleanup loop: process() leads to cleanup, and this event leads back to process(),
     * which now takes the transfer path because the cleanup flag was cleared.
     */
    public void onEvent(FirmwareCleanupCompletedEvent event) {
        Logger.info(TAG, "firmwareCleanupCompletedEvent");
        process();
    }
}
