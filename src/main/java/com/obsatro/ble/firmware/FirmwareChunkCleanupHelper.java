/*
 * Deletes every firmware chunk file from the watch through the file transfer GATT service, one
 * request per callback. startCleanup tells the listener and asks for the list of chunk files.
 * onFileListComplete stores that list and deletes its first entry, and onFileDeleteComplete
 * deletes the next one, listing the files again once it runs past the end. The cleanup completes
 * only when a listing comes back empty, and list and delete failures share one retry counter that
 * each success resets.
 */
package com.obsatro.ble.firmware;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.device.FileTransferType;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Helper class which will clean up firmware chunks on the device.
 *
 */
class FirmwareChunkCleanupHelper {

    /** Log tag. */
    private static final String TAG = "FWChunkCleanupHelper";

    /**
     * Limit on failed list or delete attempts in a row; with 5, failures one to five are retried
     * and the sixth only logs an error.
     */
    public static final int RETRY_COUNT = 5;

    /**
     * Each request calls get() on this reference, so the service must still be reachable whenever
     * a step runs.
     */
    private final SoftReference<AbstractFileTransferGattService> mFileTransferGattServiceSoftReference;

    private final FirmwareChunkCleanupListener mFirmwareChunkCleanupListener;

    /**
     * Counts failed attempts since the last successful list or delete, for both operations.
     */
    private int mRetryCount;

    /**
     * Chunk numbers from the latest successful listing; onFileDeleteComplete reads it, so a
     * listing must complete before any delete callback arrives.
     */
    private ArrayList<UnsignedInteger> mFileList;

    /**
     *
     * @param fileTransferServiceReference reference to the file transfer service
     * @param firmwareChunkCleanupListener not null.
     */
    FirmwareChunkCleanupHelper( SoftReference<AbstractFileTransferGattService> fileTransferServiceReference,
            FirmwareChunkCleanupListener firmwareChunkCleanupListener) {

        if (firmwareChunkCleanupListener == null)
        {
            throw new IllegalArgumentException("Cleanup listener cannot be null");
        }

        mFileTransferGattServiceSoftReference = fileTransferServiceReference;
        mFirmwareChunkCleanupListener = firmwareChunkCleanupListener;

    }


    /**
     * The listener hears onCleanupStarted before the first list request is sent; the rest of the
     * cleanup runs from the two callbacks below.
     */
    void startCleanup() {
        Logger.info(TAG, "cleanup started");
        mFirmwareChunkCleanupListener.onCleanupStarted();
        mFileTransferGattServiceSoftReference.get().listFiles(FileTransferType.FIRMWARE_CHUNK.intValue());
    }


    void onFileListComplete(FileListObject fileListObject) {
        // Responses for other file types fall through with no action.
        if (fileListObject.getFileType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {
            if (fileListObject.isTransferOk()) {
                //type match, correct object
                mRetryCount = 0; // successful.. set retry to 0
                mFileList = fileListObject.getFileList();
                Logger.info(TAG, "Got list of firmware chunks on device. List size = " + mFileList.size());
                // A listing of three chunks starts by deleting the first entry here; an empty
                // listing, including the one sent after the last delete, ends the cleanup.
                if (mFileList.size() > 0) {
                    Logger.info(TAG, "Deleting FIRMWARE_CHUNK number = " + mFileList.get(0).toString(16));
                    mFileTransferGattServiceSoftReference.get().deleteFile(mFileList.get(0), FileTransferType.FIRMWARE_CHUNK.uintValue());
                } else {
                    Logger.info(TAG, "No files to delete, notifying cleanup complete");
                    mFirmwareChunkCleanupListener.onCleanupComplete();
                }
            } else {
                if (mRetryCount < RETRY_COUNT) {
                    Logger.info(TAG, "Unable to list chunks for cleanup, retrying listing");
                    mRetryCount++;
                    mFileTransferGattServiceSoftReference.get().listFiles(FileTransferType.FIRMWARE_CHUNK.intValue());
                } else {
                    // No further request is sent after this, so the listener does not get
                    // onCleanupComplete.
                    Logger.error(TAG, "Unable to list chunks for cleanup, retried " + RETRY_COUNT + " times.");
                }
            }
        }
    }

    void onFileDeleteComplete(FileTransferObject fileTransferObject) {

        if (fileTransferObject.getFileTransferType().equals(FileTransferType.FIRMWARE_CHUNK.uintValue())) {

            // A chunk that was not on the watch counts as deleted.
            if (fileTransferObject.isTransferOk() || fileTransferObject.getFileTransferStatus()
                    == AbstractFileTransferGattService.FileTransferStatus.DOES_NOT_EXIST) {
                //type match, correct object
                mRetryCount = 0; // successful.. set retry to 0

                Logger.info(TAG, "Deleted FIRMWARE_CHUNK number = " + fileTransferObject.getFileTransferNumber().toString(16));
                // The deleted file's number plus one is used as the next position in mFileList;
                // after number 0 is deleted, position 1 goes next, and once the position reaches
                // the list size the files are listed again instead.
                int nextFileToDelete = fileTransferObject.getFileTransferNumber().intValue() + 1;

                if (nextFileToDelete < mFileList.size()) {
                    Logger.info(TAG, "Deleting FIRMWARE_CHUNK number = " + Integer.toHexString(nextFileToDelete));
                    mFileTransferGattServiceSoftReference.get().deleteFile(mFileList.get(nextFileToDelete), FileTransferType.FIRMWARE_CHUNK.uintValue());
                } else {
                    Logger.info(TAG, "Re listing files to ensure completion");
                    // If chunks remain, this listing starts another round of deletes; if none
                    // remain, it ends the cleanup.
                    mFileTransferGattServiceSoftReference.get().listFiles(FileTransferType.FIRMWARE_CHUNK.intValue());
                }
            } else {
                if (mRetryCount < RETRY_COUNT) {
                    Logger.info(TAG, "Failed to delete FIRMWARE_CHUNK number = " + fileTransferObject.getFileTransferNumber().toString(16) + " retrying delete...");
                    mRetryCount++;
                    // Sends the same chunk number that just failed.
                    mFileTransferGattServiceSoftReference.get().deleteFile(fileTransferObject.getFileTransferNumber(), FileTransferType.FIRMWARE_CHUNK.uintValue());
                } else {
                    Logger.error(TAG, "Failed to delete FIRMWARE_CHUNK number = " + fileTransferObject.getFileTransferNumber().toString(16) + " retried " + RETRY_COUNT + " times. Deferring delete until next call to process.");
                }
            }

        }

    }


    /**
     * Callback interface for chunk cleanup helper.
     */
    interface FirmwareChunkCleanupListener {
        /**
         * Called from startCleanup before any request is sent.
         */
        void onCleanupStarted();
        /**
         * Called only after a successful listing returns no chunks.
         */
        void onCleanupComplete();
    }
}
