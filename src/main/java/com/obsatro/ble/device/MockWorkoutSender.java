package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.workout.WorkoutListEvent;
import com.obsatro.ble.device.event.workout.WorkoutSentEvent;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs one mock workout upload: list the workouts on the watch, pick the next free file number,
 * upload the file, then go IDLE and start the next queued path. Paths that arrive while a transfer
 * runs are queued.
 */
public class MockWorkoutSender
{
    private UnsignedInteger mFileNumber;

    /**
     * Cleared by onDisconnected; every later step that reaches the watch dereferences it.
     */
    WatchDevice mWatchDevice;
    /**
     * Paths waiting for the current transfer to finish; taken in FIFO order when the state returns
     * to IDLE.
     */
    private Queue<String> mMockFilesQueue;

    /**
     * Codes passed to fileTestError; this class reports only ERROR_LISTING_FILES and
     * ERROR_SENDING_FILE_FAILED.
     */
    public static final int ERROR_NO_CONNECTIVITY_NET = 1;
    public static final int ERROR_NO_CONNECTIVITY_BLE = 2;
    public static final int ERROR_TIMEOUT_LIST_FILES = 3;
    public static final int ERROR_TIMEOUT_FILE_SENT = 4;
    public static final int ERROR_SENDING_FILE_FAILED = 5;
    public static final int ERROR_DOWNLOADING_FILE_FAILED = 6;
    public static final int ERROR_LISTING_FILES = 7;
    public static final int ERROR_TEST_QUEUED = 8;
    public static final int ERROR_UNKNOWN = 9;

    public enum MockWorkoutTransferState
    {
        START,
        LIST_WORKOUTS,
        SENDING_MOCK_FILE,
        IDLE;

        /**
         * Caches the ordinal, so the declaration order is the transfer order; reordering the
         * constants changes the flow.
         */
        private int value;

        MockWorkoutTransferState()
        {
            value = this.ordinal();
        }

        public MockWorkoutTransferState next()
        {
            try
            {
                return values()[value + 1];
            }
            catch (ArrayIndexOutOfBoundsException ex)
            {
                // Past the last constant it clamps, so IDLE.next() is IDLE.
                return values()[values().length - 1];
            }
        }
    }

    MockWorkoutTransferState mMockFileTransferState;

    private String mMockFilePath;

    public interface IProductionTestCallback {
        public void fileReady(String filePath);
        public void fileTestError(int errorCode, String errorReason);
        public void fileUploadedToWatch();
    }

    /**
     * Callback instance.
     */
    private static IProductionTestCallback mTestCallback;

    private static final String TAG = "MockWorkoutSender";

    public MockWorkoutSender(final WatchDevice currentDevice)
    {
        mWatchDevice = currentDevice;
        mMockFilesQueue = new ConcurrentLinkedQueue<String>();
        mMockFileTransferState = MockWorkoutTransferState.IDLE;
    }

    public static void setProductionTestCallback(IProductionTestCallback callback)
    {
        mTestCallback = callback;
    }

    /**
     * Advances the transfer state and starts the operation belonging to the new state.
     * Does nothing when no test callback is set.
     */
    private void startNextOperation()
    {
        // Without a callback the state never advances. A transfer stays at START and every later
        // path only queues.
        if (mTestCallback == null)
        {
            return;
        }

        Logger.debug(TAG, "PerformTest: StartNextOperation CurrentTransferState : " + mMockFileTransferState.name());

        // The connection state becomes COMMUNICATING before the new operation starts.
        moveToNextState();

        Logger.debug(TAG, "PerformTest: StartNextOperation MovingToTransferState : " + mMockFileTransferState.name());

        switch (mMockFileTransferState)
        {
            case LIST_WORKOUTS:
                listWorkouts();
                break;

            case SENDING_MOCK_FILE:
                // Sending mock file to watch
                sendMockFile();
                break;

            case IDLE:
                setIdleState();
                break;

            // START is never reached here, since advancing never yields START.
            default:
                Logger.error(TAG, "PerformTest: startNextOperation is in default state " + mMockFileTransferState.name());
        }
    }

    private void setIdleState()
    {
        // Set to IDLE before a queued path starts; starting it sets COMMUNICATING again.
        mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);

        if (!mMockFilesQueue.isEmpty())
        {
            String file = mMockFilesQueue.peek();
            mMockFilesQueue.remove();
            startMockFileSending(file);
        }
    }

    /**
     * Moves the transfer to the next state in the list of enumerated transfer states.
     * If the value goes out of range, it is set to the last possible state.
     */
    private void moveToNextState()
    {
        // The sequence is START, LIST_WORKOUTS, SENDING_MOCK_FILE, then IDLE. IDLE is left
        // unchanged and only logged.
        switch (mMockFileTransferState)
        {
            case START:
            case LIST_WORKOUTS:
            case SENDING_MOCK_FILE:
                mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
                mMockFileTransferState = mMockFileTransferState.next();
                break;

            default:
                Logger.info(TAG, "PerformTest: MoveToNextState called on state: " + mMockFileTransferState.name());
                break;
        }
    }

    public void sendMockFile(final String filePath)
    {
        // Only an IDLE sender starts at once; otherwise the path waits for setIdleState.
        if (mMockFileTransferState == MockWorkoutTransferState.IDLE)
        {
            startMockFileSending(filePath);
        }
        else
        {
            mMockFilesQueue.add(filePath);
        }
    }

    private void startMockFileSending(final String filePath)
    {
        // START makes the next advance go to LIST_WORKOUTS; the stored path is what sendMockFile()
        // uploads.
        mMockFileTransferState = MockWorkoutTransferState.START;
        mMockFilePath = filePath;

        startNextOperation();
    }

    public void onDisconnected()
    {
        // Connection lost.
        Logger.debug(TAG, "PerformTest: onDisconnected:" + this);
        mWatchDevice = null;
        // Sticky, so subscribers that register later still receive DISCONNECTED.
        EventBus.getDefault().postSticky(WatchDevice.WatchEphemerisState.DISCONNECTED);
    }

    /**
     * List all workout files from the Activity Tracker.
     */
    private void listWorkouts()
    {
        Logger.debug(TAG, "PerformTest: Listing workouts");
        listFiles(FileTransferType.WORKOUT);
    }


    /**
     * Sends a command to watch to list:
     *  - workouts
     *
     * @param fileType The type of files to list (FileTransferType)
     */
    private void listFiles(final FileTransferType fileType)
    {
        mWatchDevice.getFileTransferService().listFiles(fileType.intValue());
    }

    /**
     * Once watch sends list of workouts we can access the full list of files via {@link FileListObject#getFileList()}.
     * Sets {@link #mFileNumber} to the number to use for the mock file.
     *
     * @param fileListObject Object containing file list retrieved from watch
     */
    private void onListWorkoutsComplete(final FileListObject fileListObject)
    {
        if (fileListObject.isTransferOk())
        {
            if (fileListObject.getFileType().equals(FileTransferType.WORKOUT.uintValue()))
            {
                Logger.debug(TAG, "PerformTest: Workouts list received. Found: " + fileListObject.getFileList().size());

                // Search for the highest file number
                UnsignedInteger highestFileNumber = UnsignedInteger.ZERO;
                for (UnsignedInteger fileNumber : fileListObject.getFileList())
                {
                    if (highestFileNumber.intValue() < fileNumber.intValue())
                    {
                        highestFileNumber = fileNumber;
                    }
                }

                Logger.debug(TAG, "PerformTest: Service current highest: " + highestFileNumber.toString(16));

                // An empty list gives 0; otherwise one above the highest, e.g. files 3, 7 and 5
                // give 8.
                if (fileListObject.getFileList().size() == 0)
                {
                    mFileNumber = UnsignedInteger.ZERO;
                }
                else
                {
                    mFileNumber = highestFileNumber.plus(UnsignedInteger.ONE); // The smallest number that has not been used yet
                }
            }
            else
            {
                // A list of another file type also gives 0.
                mFileNumber = UnsignedInteger.ZERO;
            }
        }
        else
        {
            Logger.error(TAG, "PerformTest: Error receiving workouts list.");
            // The upload is skipped; the next advance goes to IDLE.
            mMockFileTransferState = MockWorkoutTransferState.SENDING_MOCK_FILE;
            mTestCallback.fileTestError(ERROR_LISTING_FILES, "Workouts List");
        }

        Logger.debug(TAG, "PerformTest: File number to send: " + mFileNumber);

        // Posted whether or not the listing succeeded.
        EventBus.getDefault().postSticky(new WorkoutListEvent());
    }

    /**
     * Uses mFileNumber from the listing step and the path set by startMockFileSending.
     */
    public void sendMockFile()
    {
        Logger.debug(TAG, "PerformTest: Uploading workout");

        boolean fileExists = false;
        if (mMockFilePath != null)
        {
            File file = new File(mMockFilePath);

            fileExists = file.exists();
        }

        if (fileExists)
        {
            mWatchDevice.getFileTransferService().uploadFile(mMockFilePath, mFileNumber, FileTransferType.WORKOUT.uintValue());
        }
        else
        {
            // With no path, or a missing file, there is no upload. The state moves straight to
            // IDLE, so queued paths still run.
            Logger.error(TAG, "PerformTest: MOCK FILE IS NULL!!!");
            startNextOperation();
        }
    }

    /**
     * Handles the result of sending the mock file and starts the next operation.
     *
     * @param fileTransferObject Object containing data about uploaded file
     */
    private void onMockFileSendComplete(final FileTransferObject fileTransferObject)
    {
        // Both failure branches report ERROR_SENDING_FILE_FAILED; only the reason text differs.
        if (fileTransferObject.isTransferOk())
        {
            Logger.debug(TAG, "PerformTest: Mock file sent to watch");

            EventBus.getDefault().post(new WorkoutSentEvent(fileTransferObject));
        }
        else if(fileTransferObject != null && fileTransferObject.getFileTransferNumber() != null && fileTransferObject.getFileTransferStatus() != null)
        {
            Logger.error(TAG, "PerformTest: Mock file sending failed. File : " + fileTransferObject.getFileTransferNumber().intValue() + " Status: " + fileTransferObject.getFileTransferStatus().name()+ " Proceeding further as it's ok...");

            if (mTestCallback != null)
            {
                mTestCallback.fileTestError(ERROR_SENDING_FILE_FAILED, "");
            }

        }
        else
        {
            Logger.error(TAG, "PerformTest: Mock file sending failed. File unknown ");
            mTestCallback.fileTestError(ERROR_SENDING_FILE_FAILED, "Unknown file");
        }

        // Advances whatever the outcome; from SENDING_MOCK_FILE this reaches IDLE and may start a
        // queued path.
        startNextOperation();
    }


    /**
     * Method called when SDK indicates that listing files is complete.
     *
     * @param fileListObject Object containing all files found.
     */
    public void onFileListComplete(final FileListObject fileListObject)
    {
        // The list is used only in LIST_WORKOUTS, but the flow advances in any state. In IDLE that
        // runs setIdleState, which may start a queued path.
        switch (mMockFileTransferState)
        {
            case LIST_WORKOUTS:
                onListWorkoutsComplete(fileListObject);
                break;

            default:
                Logger.error(TAG, "PerformTest: Unexpected file list complete in state " + mMockFileTransferState.name());
        }
        startNextOperation();
    }

    /**
     * Method called when SDK indicates that transfer of a file is complete.
     * Handles workout files only.
     *
     * @param fileTransferObject Object containing data about uploaded file
     */
    public void onFileSendComplete(final FileTransferObject fileTransferObject)
    {
        // Transfers of other file types are ignored. For workouts the result is handled first,
        // which may already start the next queued transfer. fileUploadedToWatch is called after
        // that, even when the upload failed.
        if (fileTransferObject.getFileTransferType().equals(FileTransferType.WORKOUT.uintValue()))
        {
            onMockFileSendComplete(fileTransferObject);

            Logger.debug(TAG, "PerformTest: onFileSendComplete");

            if (mTestCallback != null)
            {
                mTestCallback.fileUploadedToWatch();
            }
        }
    }

}
