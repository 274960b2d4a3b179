/*
 * Uploads notification files to the connected watch and then asks the watch to display each one,
 * through a small state machine. sendNotification drops a notification older than the timeout for
 * its type. Otherwise it starts the notification at once when the sender is IDLE, or queues its
 * path. Each step sends an asynchronous request to the device's file transfer service, and the
 * matching callback (onFileListComplete, onFileSendComplete or the show-command listener) calls
 * startNextOperation to advance. The steps run in order: START, list files to pick a file number,
 * upload, show command, then IDLE, where the next queued path is started.
 */
package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.notification.NotificationProgressEvent;
import com.obsatro.ble.device.event.notification.NotificationSentEvent;
import com.obsatro.ble.device.event.notification.NotificationShowCommandSentEvent;
import com.obsatro.ble.device.event.notification.NotificationsListEvent;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.UIProdMessageCreator;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.service.model.FileTransferProgressObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The current state, message path, file number and retry flag are shared by all steps of one
 * transfer, so only one notification is in flight at a time and later ones wait in
 * mNotificationsQueue.
 */
public class NotificationSender {
    private static final String TAG = "NotificationSender";

    /**
     * Supplies the connection state and the file transfer service for every step; onDisconnected
     * sets it to null.
     */
    WatchDevice mWatchDevice;

    /**
     * Kept after a BLE drop so that onBleConnected can restart the same notification from START
     * and upload this path again.
     */
    private String mNotificationMessagePath;

    /**
     * Retry-once flag for the show command: set on the first failure, cleared on success or after
     * the second failure.
     */
    private boolean mRestartLastOperation = false;

    /**
     * Maximum age in milliseconds per type, compared with the current time minus the wrapper's
     * timestamp: 30 s for calls, 2 min for SMS, 5 min for voicemail and others.
     */
    private final static int TIMEOUT_NOTIFICATION_CALL_MS = 30000;
    private final static int TIMEOUT_NOTIFICATION_SMS_MS = 120000;
    private final static int TIMEOUT_NOTIFICATION_VOICEMAIL_MS = 300000;
    private final static int TIMEOUT_NOTIFICATION_OTHER_MS = 300000;

    /**
     * File numbers run from 0 to 255; after 255 the next number wraps back to 0.
     */
    private final static int MAX_FILE_NUMBER = 0xFF;
    private UnsignedInteger mFileNumber; // next file number, set by listing before use

    /**
     * Holds paths that arrive while a transfer is running; setIdleState takes them one at a time
     * in arrival order.
     */
    private Queue<String> mNotificationsQueue;

    NotificationTransferState mNotificationTransferState;

    /**
     * The declaration order is the step order, because next() and the retry step-back in
     * sendShowNotificationCommand both work on ordinals.
     */
    public enum NotificationTransferState {
        START,                          //0
        LIST_NOTIFICATIONS,             //1
        SENDING_NOTIFICATION_FILE,      //2
        SHOW_NOTIFICATION_ON_WATCH,     //3
        IDLE;                           //4

        private int value = ordinal();

        /**
         * Returns the constant after this one; IDLE, the last, makes the index overflow, and the
         * catch returns IDLE itself.
         */
        public NotificationTransferState next() {
            try {
                return values()[value + 1];
            } catch (ArrayIndexOutOfBoundsException e) {
                final int maxIndex = (values().length - 1);
                return values()[maxIndex];
            }
        }
    }

    public NotificationSender(WatchDevice watchDevice) {
        mWatchDevice = watchDevice;
        mNotificationsQueue = new ConcurrentLinkedQueue<>();
        // Starting in IDLE lets the first sendNotification begin a transfer directly instead of
        // queueing it.
        mNotificationTransferState = NotificationTransferState.IDLE;
    }

    /**
     * Start next operation if new one was requested or move to idle state.
     */
    private void startNextOperation() {
        Logger.info(TAG, "StartNextOperation CurrentTransferState : " + mNotificationTransferState.name());
        moveToNextState();
        Logger.error(TAG, "StartNextOperation MovingToTransferState : " + mNotificationTransferState.name());

        // START is never dispatched here, because moveToNextState always moves on from it; in IDLE
        // the state stays unchanged, so the dispatch reaches setIdleState.
        switch (mNotificationTransferState){
            case LIST_NOTIFICATIONS:
                listNotifications();
                break;
            case SENDING_NOTIFICATION_FILE:
                sendNotificationFile();
                break;
            case SHOW_NOTIFICATION_ON_WATCH:
                sendShowNotificationCommand();
                break;
            case IDLE:
                setIdleState();
                break;
            default:
                Logger.error(TAG, "startNextOperation is in default branch. State " + mNotificationTransferState.name());
                break;
        }
    }

    private void setIdleState() {
        Logger.debug(TAG, "Set to idle state.");
        mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.IDLE);

        // Takes the queue head (peek, then remove) and starts it, which sets START again, so
        // queued paths run back to back.
        if(!mNotificationsQueue.isEmpty()) {
            String notificationPath = mNotificationsQueue.peek();
            mNotificationsQueue.remove();
            startNotificationSending(notificationPath);
        } else {
            // Posted only when nothing is left to send, with both flags true, unlike the
            // per-command events from the show listener.
            EventBus.getDefault().post(new NotificationShowCommandSentEvent(true, true));
        }
    }

    /**
     * Change NotificationTransferState from in progress to next state.
     */
    private void moveToNextState() {
        switch (mNotificationTransferState) {
            case START:
            case LIST_NOTIFICATIONS:
            case SENDING_NOTIFICATION_FILE:
            case SHOW_NOTIFICATION_ON_WATCH:
                // Every real step marks the device as communicating; only setIdleState sets it
                // back to IDLE.
                mWatchDevice.setConnectionState(BleDevice.BleDeviceConnectionState.COMMUNICATING);
                mNotificationTransferState = mNotificationTransferState.next();
                break;

            default:
                Logger.info(TAG, "MoveToNextState called on state: " + mNotificationTransferState.name());
        }
    }

    public void sendNotification(NotificationWrapper notificationWrapper) {
        Logger.debug(TAG, "sendNotification");
        if(!shouldSendNotification(notificationWrapper)) {
            Logger.debug(TAG, "Notification will not be sent due to timeout, so moving to idle state");
            // In IDLE, startNextOperation runs setIdleState, which starts the next queued path or
            // posts the all-done event. A running transfer is left to finish.
            if (mNotificationTransferState == NotificationTransferState.IDLE) {
                // An IDLE sender with queued paths therefore still makes progress when a stale
                // notification is dropped.
                startNextOperation();
            }
            return;
        }

        // Switches the service's BLE notifications to transfer mode before starting or queueing;
        // onNotificationFileSendComplete switches them back to sync mode.
        BleVersionHandler.updateBleNotificationsForTransfer(mWatchDevice.getFileTransferService());
        if(mNotificationTransferState == NotificationTransferState.IDLE){
            Logger.debug(TAG, "Starting notification sending directly.");
            startNotificationSending(notificationWrapper.getNotificationPath());
        } else {
            Logger.debug(TAG, "Starting notification sending queueing. Status: " + mNotificationTransferState.name());
            mNotificationsQueue.add(notificationWrapper.getNotificationPath());
        }
    }

    private boolean shouldSendNotification(NotificationWrapper notificationWrapper) {
        // Example: an SMS stamped 90,000 ms ago gives 90000 <= 120000, so it is sent; a call
        // 45,000 ms ago exceeds 30000 and is dropped.
        long timeDifference = System.currentTimeMillis() - notificationWrapper.getNotificationTimeStamp();

        Logger.debug(TAG, "Notification time diff: " + timeDifference + " for type: " + notificationWrapper.getNotificationType());

        switch (notificationWrapper.getNotificationType()) {

            case NotificationWrapper.NOTIFICATION_TYPE_CALL:
                if (timeDifference <= TIMEOUT_NOTIFICATION_CALL_MS) {
                    return true;
                }
                break;

            case NotificationWrapper.NOTIFICATION_TYPE_SMS:
                if (timeDifference <= TIMEOUT_NOTIFICATION_SMS_MS) {
                    return true;
                }
                break;

            case NotificationWrapper.NOTIFICATION_TYPE_VOICEMAIL:
                if (timeDifference <= TIMEOUT_NOTIFICATION_VOICEMAIL_MS) {
                    return true;
                }
                break;

            case NotificationWrapper.NOTIFICATION_TYPE_OTHER:
                if (timeDifference <= TIMEOUT_NOTIFICATION_OTHER_MS) {
                    return true;
                }
                break;
        }

        // Any type code other than the four constants falls through the switch and is never sent.
        return false;
    }

    private void startNotificationSending(String path) {
        Logger.debug(TAG, "startNotificationSending");
        // Setting START makes the following startNextOperation advance to LIST_NOTIFICATIONS.
        mNotificationTransferState = NotificationTransferState.START;
        mNotificationMessagePath = path;
        startNextOperation();
    }


    /**
     * Called on disconnect.
     */
    public void onDisconnected() {
        Logger.debug(TAG, "onDisconnected:" + this);

        // From here on, any step that reaches the device would dereference null until a new sender
        // is built with a device.
        mWatchDevice = null;

        EventBus.getDefault().postSticky(WatchDevice.WatchEphemerisState.DISCONNECTED);
    }

    public void onBleDisconnected() {
        Logger.debug(TAG, "onBleDisconnected, reset notifications state machine.");
        // An idle sender stays IDLE. A running transfer is reset without starting anything, and
        // onBleConnected restarts it from START and uploads mNotificationMessagePath again.
        if (mNotificationTransferState != NotificationTransferState.IDLE) {
            // Resetting to START, not to IDLE, is what onBleConnected checks to tell that a
            // transfer was interrupted.
            mNotificationTransferState = NotificationTransferState.START;
        }
    }

    public void onBleConnected() {
        // The restart happens when a transfer was interrupted or paths are queued.
        if(mNotificationTransferState == NotificationTransferState.START
                || (mNotificationsQueue != null && !mNotificationsQueue.isEmpty())) {
            mNotificationTransferState = NotificationTransferState.START;
            // Enters LIST_NOTIFICATIONS, so the file number is chosen again before the upload.
            startNextOperation();
        }
    }

    private void listNotifications() {
        Logger.error(TAG, "Listing notifications");
        // The result arrives later through onFileListComplete.
        listFiles(FileTransferType.NOTIFICATION);
    }

    private void listFiles(FileTransferType type) {
        mWatchDevice.getFileTransferService().listFiles(type.intValue());
    }

    private void onListNotificationsComplete(FileListObject list) {
        if (list.isTransferOk()) {
            // Example: a list of 3, 7 and 5 gives max 7, so the file number is 8; a list
            // containing 255, or an empty list, gives 0.
            if (list.getFileType().equals(FileTransferType.NOTIFICATION.uintValue())) {
                Logger.error(TAG, "Notification list received.");
                //find the highest file number
                UnsignedInteger max = null;
                for (UnsignedInteger i : list.getFileList()) {
                    if (max == null || i.compareTo(max) > 0) {
                        max = i;
                    }
                }

                //process into next file number
                if (max != null && max.intValue() < MAX_FILE_NUMBER) {
                    mFileNumber = max.plus(UnsignedInteger.ONE);
                } else {
                    mFileNumber = UnsignedInteger.ZERO;
                }
            } else {
                mFileNumber = UnsignedInteger.ZERO;
            }
        } else {
            Logger.error(TAG, "Error receiving notification list. Attempt to process notification file on max address.");
            // set file number to max and attempt to process.
            mFileNumber = UnsignedInteger.valueOf(MAX_FILE_NUMBER);
        }

        // Posted sticky in all three outcomes, after mFileNumber has been set.
        EventBus.getDefault().postSticky(new NotificationsListEvent());
    }

    private void sendNotificationFile() {
        Logger.info(TAG, "Uploading notification");

        // A null path or a missing file falls through to the log and advance below.
        if (mNotificationMessagePath != null) {
            File notificationFile = new File(mNotificationMessagePath);

            if (new File(mNotificationMessagePath).exists()) {
                mWatchDevice.getFileTransferService().uploadFile(mNotificationMessagePath,
                        mFileNumber, FileTransferType.NOTIFICATION.uintValue());
                return;
            }
        }

        Logger.error(TAG, "NOTIFICATION IS NULL!!!");
        // Without an upload the machine advances straight to the show command, reusing the
        // mFileNumber chosen by the listing.
        startNextOperation();
    }

    private void onNotificationFileSendComplete(FileTransferObject completed) {
        if (completed.isTransferOk()) {
            Logger.error(TAG, "Notification sent to watch");
            EventBus.getDefault().post(new NotificationSentEvent(completed));
        } else {
            if (completed != null && completed.getFileTransferNumber() != null && completed.getFileTransferStatus() != null) {
                Logger.error(TAG, "Notification sending failed. File : " + completed.getFileTransferNumber().intValue() + " Status: " + completed.getFileTransferStatus().name() + " Proceeding further as it's ok...");
            } else {
                Logger.error(TAG, "Notification sending failed. File unknown ");
            }
        }


        // Runs after both success and failure, so the sequence continues to the show command
        // either way.
        BleVersionHandler.updateBleNotificationsForSync(mWatchDevice.getFileTransferService());
        startNextOperation();
    }

    private void sendShowNotificationCommand() {
        Logger.info(TAG, "sendShowNotificationCommand");

        // Sends the same file number and the notification type used for the upload, both narrowed
        // to short.
        byte[] command = new UIProdMessageCreator()
                .createRequestToShowNotification(mFileNumber.shortValue(), FileTransferType.NOTIFICATION.uintValue().shortValue())
                .toByteArray();

        mWatchDevice.getFileTransferService()
                .executeUIProdCommand(command, new AbstractFileTransferGattService.OnCommandFinishedListener() {
                    @Override
                    public void onCommandSucceeded() {
                        Logger.debug(TAG, "sendShowNotificationCommand response suceeded ");
                        EventBus.getDefault().post(new NotificationShowCommandSentEvent(false, true));

                        mRestartLastOperation = false;

                        startNextOperation();
                    }

                    @Override
                    public void onCommandFailed() {
                        Logger.error(TAG, "sendShowNotificationCommand response failed ");

                        if (!mRestartLastOperation) {
                            Logger.debug(TAG, "Setting retry once flag.");
                            mRestartLastOperation = true;
                            // step back one state so the next operation repeats the current one
                            mNotificationTransferState = NotificationTransferState.values()[Math.max(0, mNotificationTransferState.ordinal() - 1)];
                        } else {
                            Logger.debug(TAG, "Already restarted once, don't do it again.");
                            mRestartLastOperation = false;

                            // After the second failure the notification is given up and the
                            // machine goes on to IDLE.
                            EventBus.getDefault().post(new NotificationShowCommandSentEvent(false, false));
                        }

                        startNextOperation();
                    }
                });
    }

    public void onFileListComplete(FileListObject fileList) {
        switch (mNotificationTransferState) {
            case LIST_NOTIFICATIONS:
                onListNotificationsComplete(fileList);
                break;
            default:
                Logger.error(TAG, "Unexpected file list complete in state " + mNotificationTransferState.name());
                break;
        }

        // Advances whatever the current state is, including when the list arrived unexpectedly.
        startNextOperation();
    }

    public void notifyProgress(int bytes, int total) {
        //Do not send events during disconnection procedure.
        if (mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTED ||
                mWatchDevice.getWatchTransferState() == WatchDevice.WatchDeviceTransferState.DISCONNECTING ||
                BleSharedPreferences.getCurrentWatchAddress() == null) {
            Logger.warning(TAG, "Notifying while disconnected. Ignore...");
            return;
        }

        FileTransferProgressObject progress = new FileTransferProgressObject();
        progress.setDownloadedBytes(bytes);
        progress.setLength(total);

        // Only uploads made by this sender report progress; calls made in other states build the
        // object but post nothing.
        if (mNotificationTransferState == NotificationTransferState.SENDING_NOTIFICATION_FILE) {
            //request is sending file
            progress.setDownloadedBytes(bytes);
            progress.setFileType(FileTransferProgressObject.FileType.NOTIFICATION_UPLOAD);
            EventBus.getDefault().postSticky(new NotificationProgressEvent(progress));
        }
    }

    public void onFileSendComplete(FileTransferObject completed) {
        // Completions for other transfer types are ignored, so they never advance this state
        // machine.
        if (completed.getFileTransferType().equals(FileTransferType.NOTIFICATION.uintValue())) {
            onNotificationFileSendComplete(completed);
        }
    }
}
