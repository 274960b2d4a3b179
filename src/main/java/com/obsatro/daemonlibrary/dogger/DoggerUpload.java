/*
 * Keeps a queue of upload items for the current watch and moves each one through upload, server
 * polling, retry and final filing. The queue is built from the files in the watch's workout,
 * step-bucket and golf directories, plus a serialized cache that restores each item's earlier
 * state. setUploadStateForUploadItem is the hub of the state machine. Every transition sends a
 * local broadcast and then schedules the next step on the main looper: pending items upload after
 * one second, uploaded items are polled after two seconds, and failed requests wait for a
 * randomized backoff. Web results arrive through event-bus onEvent handlers matched by activity
 * id, and network events pause or restart the whole queue. init must run before getInstance.
 */
package com.obsatro.daemonlibrary.dogger;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.okhttp.Headers;
import com.obsatro.ble.device.FileTransferType;
import com.obsatro.ble.device.SportsWatchData;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.PathUtil;
import com.obsatro.daemonlibrary.dogger.model.UploadItem;
import com.obsatro.daemonlibrary.dogger.model.UploadItemState;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.util.MySportsSharedPreferences;
import com.obsatro.util.StringHelper;
import com.obsatro.util.connectivity.NetworkSettingsChangedEvent;
import com.obsatro.util.connectivity.NetworkState;
import com.obsatro.util.connectivity.NetworkUtil;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;
import com.obsatro.ws.MySportsWebService;
import com.obsatro.ws.UploadType;
import com.obsatro.ws.UrlProvider2;
import com.obsatro.ws.mysports.ActivityPollObject;
import com.obsatro.ws.mysports.ActivityUploadObject;
import com.obsatro.ws.mysports.event.ActivityPollEvent;
import com.obsatro.ws.mysports.event.ActivityUploadProgress;
import com.obsatro.ws.mysports.event.ActivityUploadedEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton class containing all logic to upload data to TT MySports.
 */
public class DoggerUpload {
    /** Maximum number of uploads retries. */
    private static final int MAXIMUM_RETRIES = 13;
    /** Base retry interval in seconds. */
    private static final int RETRY_INTERVAL = 30;
    /** Interval in seconds before the first retry. */
    private static final int INITIAL_RETRY_INTERVAL = 5;
    /** HTTP header location. */
    private static final String HEADER_LOCATION = "Location";
    /** Filename used to persist upload items cache. */
    private static final String UPLOAD_ITEMS_CACHE_FILENAME_BASE = "upload_items";
    /** Singleton instance. */
    private static DoggerUpload sInstance;
    /** Application context. */
    private Context mContext;
    /** List of upload items. */
    private ConcurrentHashMap<String, UploadItem> mUploadItems = null;
    /** Local intent action used to notify that an upload item state changed. */
    public static final String UPLOAD_ITEM_STATE_CHANGED = "com.obsatro.mysports.web.UPLOAD_ITEM_STATE_CHANGED";
    /** Intent extra holding the id of the upload item whose state changed. */
    public static final String EXTRA_UPLOAD_ITEM_ID = "com.obsatro.mysports.web.EXTRA_UPLOAD_ITEM_ID";
    /**
     * Boolean extra that is true when the item's state is ERROR at the moment the broadcast is
     * built.
     */
    public static final String EXTRA_UPLOAD_ITEM_FAILED = "com.obsatro.mysports.web.EXTRA_UPLOAD_ITEM_FAILED";
    /** Class tag. */
    private static final String TAG = "DoggerUpload";
    /** Minimum length of the location name */
    private static final int MINIMUM_LOCATION_NAME_LENGHT = 10;
    /**
     * Marks a file name that already carries a suffix. loadUploadItemsFromDisk skips any file
     * containing it, and the golf code puts the uploaded flag right after it, so "r7.dat" becomes
     * "r7__ok.dat".
     */
    private static final String DELIMITER_ACTIVITY_ID = "__";
    /**
     * Suffix written after the delimiter once a golf file has finished uploading.
     * fixPreviousUploadsIfAny treats any name containing it as already done.
     */
    private static final String GOLF_ROUND_UPLOADED_FLAG = "ok";

    /** Constructor. */
    protected DoggerUpload(Context context) {
        // Only the application context is kept, because this singleton lives as long as the
        // process and must not hold on to a shorter-lived caller context.
        mContext = context.getApplicationContext();
        // Keyed by UploadItem id. It is read and changed from main-looper runnables and from the
        // background threads that move finished files, so it needs a concurrent map.
        mUploadItems = new ConcurrentHashMap<String, UploadItem>();
        // Registration must happen before start so the upload, poll and network handlers already
        // receive the results of the first requests that start triggers.
        EventBusHelper.registerStickySafe(this);
        // Loading and kicking off the queue happens at construction, so init alone is enough to
        // resume uploads left over from an earlier run.
        start();
    }

    /**
     * Singleton accessor method.
     * @return singleton instance.
     */
    public static DoggerUpload getInstance() {
        // Fails loudly instead of creating an instance, since no context is available here.
        if (sInstance == null) {
            throw new RuntimeException("Get instance called before init");
        } else {
            return sInstance;
        }
    }

    /**
     * Singleton init method.
     */
    public static void init(Context context) {
        // Only the first call builds the instance; later calls and their contexts are ignored.
        if (sInstance == null) {
            sInstance = new DoggerUpload(context);
        }
    }

    /**
     * Broadcast an upload item state changed notification.
     * @param action the action to broadcast.
     * @param uItem the associated upload item.
     */
    private void broadcast(final String action, final UploadItem uItem) {
        // Receivers match the item through EXTRA_UPLOAD_ITEM_ID and read whether it failed from
        // the second extra.
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_UPLOAD_ITEM_ID, uItem.getId());
        // Computed from the state at send time, which is why setUploadStateForUploadItem sets the
        // state before broadcasting.
        intent.putExtra(EXTRA_UPLOAD_ITEM_FAILED, uItem.getState() == UploadItemState.ERROR);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        DaemonLogger.logP(TAG, "Sent local broadcast " + action + " for upload item "
                + uItem.getId() + " state: " + uItem.getState().name());
    }

    /**
     * Broadcast an upload item state changed notification.
     * @param action the action to broadcast.
     */
    private void broadcast(final String action) {
        // Bare broadcast with no item id. It is used when an item has left the map or the map is
        // empty, so receivers can only refresh as a whole.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        DaemonLogger.logP(TAG, "Sent local broadcast " + action);
    }

    /**
     * Start processing the cached upload items, call this method to initiate
     * uploading.
     */
    public void start() {
        DaemonLogger.logP(TAG, "start");

        try {
            // Any failure here, for example no stored device information, lands in the catch
            // below, so the queue still starts.
            WatchDevice.WatchDeviceType watchDeviceType = BleSharedPreferences.getCurrentWatchDeviceInformation().getWatchDeviceType();
            if (watchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH
                    || watchDeviceType == WatchDevice.WatchDeviceType.GOLF_WATCH_2) {
                // Only golf watches have golf files that may need the flag renamed.
                fixPreviousUploadsIfAny();
            }
        } catch (Exception e) {
            // The rename is attempted again the next time start runs.
            DaemonLogger.logP(TAG, "Can't fix previous golf uploads now. Will try on the next attempt.");
        }

        /** Load all upload items from the cache and set them to pending or to polling. */
        getCacheFromDisk();
        // getCacheFromDisk has just filled the map from the directories and the cache.
        for (UploadItem item : mUploadItems.values()) {
            DaemonLogger.logP(TAG, StringHelper.join("Start upload process for cashed upload item: ",
                    item.getWorkoutFilePath()));
            // Items that had already reached the server are sent back to polling, since both
            // uploaded states post processPoll. Any other state, including one restored from the
            // cache, starts over at PENDING.
            if (item.getState() == UploadItemState.UPLOADED_MY_SPORTS_COMPLETED
                    || item.getState() == UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED) {
                setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_COMPLETED, item);
            } else {
                setUploadStateForUploadItem(UploadItemState.PENDING, item);
            }
        }
    }

    /**
     * Restart processing all workouts.
     */
    public void restart(final UploadItem uploadItem) {

        DaemonLogger.logP(TAG, "restart");

        // Without initialised URLs no request can be built, so nothing is cancelled or reloaded.
        if (!UrlProvider2.isInitialised()) {
            DaemonLogger.logP(TAG, "UrlProvider2 isn't initialized");
            return;
        }

        /** Cancel the current upload request if any. */
        MySportsWebService.getInstance().cancelDoggerRequests();

        // The cache file name and the directories read below all depend on the current serial
        // number.
        if (BleSharedPreferences.getCurrentWatchSerialNumber() == null) {
            DaemonLogger.logP(TAG, "Get current watch serial number is null");
            return;
        }

        // The map is not cleared first: entries with the same id are overwritten by the objects
        // built from disk and then by the cached ones.
        getCacheFromDisk();

        // Added after the reload so the freshly loaded entries can't overwrite this object.
        if (uploadItem != null) {
            DaemonLogger.logP(TAG, "Restart - put new upload item " + uploadItem.getId());
            mUploadItems.put(uploadItem.getId(), uploadItem);
        }

        /** Set all upload items to pending. */
        for (UploadItem item : mUploadItems.values()) {
            setUploadStateForUploadItem(UploadItemState.PENDING, item);
        }

        // With an empty map no per-item broadcast is sent, so this single bare broadcast tells
        // receivers the list is now empty.
        if (mUploadItems.size() == 0) {
            broadcast(UPLOAD_ITEM_STATE_CHANGED);
        }

    }

    /**
     * Indicates if uploads are allowed on a combination of settings and current
     * active connection.
     * @return true, if allowed, otherwise false
     */
    private boolean isDownloadAllowed() {
        // Reads the user's upload network preference and asks NetworkUtil whether the active
        // connection satisfies it.
        final int setting = MySportsSharedPreferences.getUploadActivitiesNetworkSettings();
        return NetworkUtil.isUsableConnection(mContext, setting);
    }

    /**
     * Process a single upload item.
     * @param uItem the upload item to process.
     */
    protected void processUpload(final UploadItem uItem) {
        /** Bail out if the item isn't in the pending state. */
        if (uItem.getState() != UploadItemState.PENDING) {
            // A processUpload posted a second earlier can run after the item has moved on, for
            // example after a pause or an upload result. This check turns such stale runs into
            // no-ops.
            return;
        }

        /** Check if upload is allowed. */
        if (!isDownloadAllowed()) {
            DaemonLogger.logP(TAG, StringHelper.join("Not allowed to process upload item : ",
                    uItem.getId()));
            // Pauses every item, not just this one. They stay paused until a network or settings
            // event calls restart.
            pauseUpload();
        } else {
            DaemonLogger.logP(TAG, StringHelper.join("Process upload item : ", uItem.getId()));
            uploadWorkout(uItem);
        }
    }

    /**
     * Pause uploading the upload items.
     */
    private void pauseUpload() {
        // Any request in flight is cancelled, so its result event may never arrive. That is why
        // every item is reset below.
        DaemonLogger.logP(TAG, "Pause upload");
        /** Cancel the current upload request if any. */
        MySportsWebService.getInstance().cancelDoggerRequests();
        /** Set all upload items to wait for a connection. */
        for (UploadItem item : mUploadItems.values()) {
            // WAITING_FOR_CONNECTION schedules nothing in setUploadStateForUploadItem, so the
            // items sit idle until restart sets them to PENDING again.
            setUploadStateForUploadItem(UploadItemState.WAITING_FOR_CONNECTION, item);
        }
        /** Persist the upload items. */
        writeUploadItemsToDisk();
    }

    /**
     * Upload the next workout file to My Sports.
     */
    private void uploadWorkout(final UploadItem uItem) {
        // Preferences and device information are looked up by the serial stored on the item, not
        // by the current watch.
        String watchSerial = uItem.getWatchSerialNumber();
        String watchPreferences = BleSharedPreferences.getWatchPreferences(watchSerial);
        DeviceInformationObject deviceInformation = BleSharedPreferences.getWatchDeviceInformation(watchSerial);
        FileTransferType fileTransferType = uItem.getFileTransferType();

        // The state is set directly, so no broadcast goes out and no retry is scheduled. The item
        // is picked up again only by a later start or restart.
        if (fileTransferType == null) {
            /** Mark the item for retry without scheduling a retry here. */
            uItem.setState(UploadItemState.WAITING_FOR_UPLOAD_RETRY);
            return;
        }

        UploadType uploadType = null;
        // Both golf transfer types share one upload type. Any other transfer type throws.
        if (fileTransferType.equals(FileTransferType.WORKOUT)) {
            uploadType = UploadType.WORKOUT;
        } else if (fileTransferType.equals(FileTransferType.STEP_BUCKET)) {
            uploadType = UploadType.STEP_BUCKET;
        } else if (fileTransferType.equals(FileTransferType.GOLF_SCORECARDS) || fileTransferType.equals(FileTransferType.GOLF_ROUNDS)) {
            uploadType = UploadType.GOLF_SCORECARD_ROUND;
        } else {
            throw new IllegalStateException("Unknown upload type:" + uItem.getFileTransferType());
        }

        // The item id becomes the activity id of the request, which is how onEvent finds this item
        // again in mUploadItems.
        ActivityUploadObject uploadObject = new ActivityUploadObject(uItem.getId(), uploadType);
        DaemonLogger.logP(TAG, "UploadItem"
                + " watchSerial = " + uItem.getWatchSerialNumber()
                + "\n WatchPreferences exists = " + (watchPreferences != null && !watchPreferences.equals(""))
                + "\n Device information exists = " + (deviceInformation != null));
        uploadObject.setWatchSerial(uItem.getWatchSerialNumber());
        // Hardware, software and product fields are only filled when device information was stored
        // for this serial.
        if (deviceInformation != null) {
            uploadObject.setHardwareRevision(deviceInformation.getHardwareRevision());
            uploadObject.setSoftwareRevision(deviceInformation.getSoftwareRevision());
            uploadObject.setProductId(deviceInformation.getModelNumber());
        }
        uploadObject.setAppVersion(BleSharedPreferences.getApplicationVersionString());
        // Uses the phone's current default time zone id at upload time.
        uploadObject.setActivityTimezone(TimeZone.getDefault().getID());
        uploadObject.setPreferences(watchPreferences);
        File f = new File(uItem.getWorkoutFilePath());
        // Requires a non-empty regular file and non-null preferences. Otherwise the item goes to
        // ERROR, which moves its file toward the failed folder and removes it from the map.
        if (f.isFile() && f.exists() && f.length() != 0 && watchPreferences != null) {
            uploadObject.setWorkoutPath(uItem.getWorkoutFilePath());
            // Asynchronous: progress and the final result come back as ActivityUploadProgress and
            // ActivityUploadedEvent through the onEvent handlers below.
            MySportsWebService.getInstance().uploadWorkout(uploadObject);
        } else {
            DaemonLogger.logP(TAG, "Could not file " + uItem.getWorkoutFilePath() + "- error: ");
            setUploadStateForUploadItem(UploadItemState.ERROR, uItem);
        }
    }

    /**
     * Called by EventBus when upload progress is received.
     */
    public void onEvent(final ActivityUploadProgress progress) {
        // Progress for ids that are not in the map is ignored.
        UploadItem uploadItem = mUploadItems.get(progress.getActivityId());
        if (uploadItem != null) {
            // Float percentage: 512 of 2048 bytes gives 25.0. A total of 0 gives NaN or infinity
            // in float arithmetic, not an exception.
            uploadItem.setPercentageComplete((float) progress.getTransferredBytes()
                    / progress.getTotalBytes() * 100.0f);
            // Every progress event broadcasts UPLOADING. That state schedules no further step.
            setUploadStateForUploadItem(UploadItemState.UPLOADING, uploadItem);

            // Truncated whole percentage. For 1023 of 2048 the float is 49.95 and the int is 49;
            // they differ, so the item is set to 49 and broadcast again.
            int percentageComplete = (int) ((float) progress.getTransferredBytes()
                    / progress.getTotalBytes() * 100);
            float percentage = uploadItem.getPercentageComplete();
            if (percentage != percentageComplete) {
                uploadItem.setPercentageComplete(percentageComplete);
                setUploadStateForUploadItem(UploadItemState.UPLOADING, uploadItem);
            }

            DaemonLogger.logP(TAG, "processUpload onProgress "
                    + uploadItem.getPercentageComplete());
        }
    }

    /**
     * Called by EventBus when an upload has been finished
     */
    public void onEvent(final ActivityUploadedEvent event) {
        // Results for ids that are no longer in the map, for example after removal, are only
        // logged.
        UploadItem uploadItem = mUploadItems.get(event.getActivityId());
        if (uploadItem != null) {
            if (event.isSuccessful()) {
                handleSuccessfulUpload(uploadItem, 
                                       event.getResponseCode(), 
                                       event.getBodyString(), 
                                       event.getHeaders());
            } else {
                // A request that failed without a usable answer enters the retry backoff via
                // scheduleRetry.
                setUploadStateForUploadItem(UploadItemState.WAITING_FOR_UPLOAD_RETRY, uploadItem);
                DaemonLogger.logP(TAG, "processUpload onFailure " + uploadItem.getId() + " error="
                        + event.getResponseCode() + " " + event.getResponseMessage());
            }
        } else {
            DaemonLogger.logP(TAG, "Got upload event for workout which isn't in the list!");
        }
    }

    /**
     * Decides from the HTTP answer of an upload: ERROR on 400, retry on any other non-success code
     * or a missing or short Location header, and polling once a valid location is stored.
     */
    private void handleSuccessfulUpload(final UploadItem uploadItem, 
                                        final int responseCode, 
                                        final String bodyString, 
                                        final Headers headers) {
        DaemonLogger.logP(TAG, "Response status: "
                + responseCode
                + "UploadItem: "
                + uploadItem.getWorkoutFilePath());
        DaemonLogger.logP(TAG, "Body: "
                + bodyString);

        DaemonLogger.logP(TAG, StringHelper.join(
                "processUpload onSuccess ",
                uploadItem.getId(),
                " response status ",
                String.valueOf(responseCode)));
        // Set only when a usable Location header is found.
        boolean bUploadComplete = false;
        /** HTTP 200 and 201 both indicate a successful upload. */
        if (responseCode != HttpURLConnection.HTTP_OK && 
                responseCode != HttpURLConnection.HTTP_CREATED) {

            // 400 is treated as permanent: ERROR moves the file to the failed folder and removes
            // the item. Every other non-2xx code is retried.
            if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                DaemonLogger.logP(TAG, "Upload error " + uploadItem.getId());
                setUploadStateForUploadItem(UploadItemState.ERROR, uploadItem);
                return;
            }
            DaemonLogger.logP(TAG, "Waiting for upload retry " + uploadItem.getId());
            setUploadStateForUploadItem(UploadItemState.WAITING_FOR_UPLOAD_RETRY, uploadItem);
            return;
        }

        // No headers means the loop below is skipped and the item is retried.
        int headerLength = 0;
        if (headers != null) {
            headerLength = headers.size();
        }

        /** Only the first location header is considered. */
        for (int i = 0; i < headerLength; i++) {
            DaemonLogger.logP(TAG, "Header name: " + headers.name(i) + " Value: "
                    + headers.value(i));
            // Exact, case-sensitive name match against "Location".
            if (headers.name(i).equals(HEADER_LOCATION)) {
                DaemonLogger.logP(TAG, "Found location header");
                // The value must have at least 10 characters. The loop stops at the first Location
                // header whether or not it passed, so later Location headers are never looked at.
                if (headers.value(i) != null && !headers.value(i).isEmpty()
                        && headers.value(i).length() >= MINIMUM_LOCATION_NAME_LENGHT) {
                    DaemonLogger.logP(TAG, "Location header is fine.");
                    bUploadComplete = true;
                    // This location is what requestPoll later sends in its ActivityPollObject.
                    uploadItem.setLocation(headers.value(i));
                }
                break;
            }
        }

        if (bUploadComplete) {
            // Clearing the count makes a later retry start again at the five-second initial
            // interval.
            uploadItem.setRetryCount(0);
            DaemonLogger.logP(TAG, "Upload uploaded my sports not completed "
                    + uploadItem.getId());
            // This state writes the cache and posts processPoll after two seconds.
            setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED,
                    uploadItem);
        } else {
            DaemonLogger.logP(TAG, "Waiting for upload retry " + uploadItem.getId());
            // Successful status but no usable location: the whole upload is retried.
            setUploadStateForUploadItem(UploadItemState.WAITING_FOR_UPLOAD_RETRY, uploadItem);
        }
    }

    /**
     * Process polling for a single upload item.
     * @param uItem the upload item to process.
     */
    protected void processPoll(final UploadItem uItem) {

        /** Check if download is allowed. */
        if (!isDownloadAllowed()) {
            DaemonLogger.logP(TAG, "Not allowed to process poll item : " + uItem.getId());
            pauseUpload();
        } else {
            DaemonLogger.logP(TAG, "Process poll item : " + uItem.getId());
            // Sends the status request built from the stored location.
            requestPoll(uItem);
        }

    }

    /**
     * Poll My Sports to determine the status of an activity.
     * @param uItem the upload item
     */
    protected void requestPoll(final UploadItem uItem) {
        // The answer comes back as ActivityPollEvent, keyed by the item id passed to the poll
        // object.
        DaemonLogger.logP(TAG, "Requesting poll for upload item");
        // Create the object used to send the polling request
        ActivityPollObject pollObject = new ActivityPollObject(uItem.getId(), uItem.getLocation());
        // Request to check the status once the upload has complete
        MySportsWebService.getInstance().pollForActivityStatus(pollObject);
    }

    /**
     * Called by EventBus when a poll has been completed
     */
    public void onEvent(final ActivityPollEvent event) {
        // Poll results for unknown ids are only logged.
        UploadItem uploadItem = mUploadItems.get(event.getActivityId());
      
        if (uploadItem != null) {
            // Every answer of the server is judged by its status; only a request that got no
            // answer is polled again as failed.
            if (event.getResponseState() != com.obsatro.http.HttpResponseEvent.ResponseState.FAILED) {
                // Any answer the server gave, including an HTTP error status, is judged in
                // handleSuccessfulPoll.
                handleSuccessfulPoll(uploadItem, event.getResponseCode(), event.getBodyString());
            } else {
                DaemonLogger.logP(TAG, "Workout poll failed for upload item " + uploadItem.getId()
                        + " due to failed request");
                // This state polls again after two seconds, and the retry count is not touched, so
                // polling has no limit here.
                setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED,
                        uploadItem);
                DaemonLogger.logP(TAG, "processPoll onFailure " + uploadItem.getId());
            }
        } else {
            DaemonLogger.logP(TAG, "Got poll event for non existing activity");
        }
    }

    /**
     * Reads the server's processing state. 404 means ERROR, FINISHED with SUCCESS means done, and
     * FINISHED with either failure status means ERROR. Other answers, unreadable JSON and
     * unfinished processing poll again.
     */
    protected void handleSuccessfulPoll(final UploadItem uploadItem, final int responseCode, final String bodyString) {
        // Only 404 is treated as final. Every other non-200 code polls again.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            DaemonLogger.logP(TAG, StringHelper.join("Poll failed, got status ",
                    String.valueOf(responseCode),
                    "for file ", uploadItem.getWorkoutFilePath()));
            switch (responseCode) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    setUploadStateForUploadItem(UploadItemState.ERROR, uploadItem);
                    return;
                default:
                    // re-poll
                    break;
            }
            setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED, uploadItem);
            return;
        }

        try {
            // getString throws JSONException when either key is missing or the body is not a JSON
            // object, which also leads to another poll.
            JSONObject workoutStatusResponseObject = new JSONObject(bodyString);
            String processingState = 
                    workoutStatusResponseObject.getString("activityProcessingState");
            String processingStatus = workoutStatusResponseObject
                    .getString("activityProcessingStatus");

            // An empty processing state is treated as not yet known and triggers another poll.
            if (processingState == null || processingState.isEmpty()) {
                DaemonLogger.logP(TAG, "Did not get activity ProcessingState for upload item "
                        + uploadItem.getWorkoutFilePath());
                setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED,
                        uploadItem);
                return;
            }

            DaemonLogger.logP(TAG, "Activity ProcessingState: " + processingState);
            DaemonLogger.logP(TAG, "Activity ProcessingStatus: " + processingStatus);

            // Any processing state other than FINISHED falls through to the re-poll at the end.
            if (processingState.equals("FINISHED")) {
                if (processingStatus != null) {
                    // SUCCESS leads to removeUploadItem, which files the upload in the uploaded
                    // folder.
                    if (processingStatus.equals("SUCCESS")) {
                        setUploadStateForUploadItem(UploadItemState.UPLOADED_ALL_COMPLETED,
                                uploadItem);
                    } else if (processingStatus.equals("PERMANENT_FAILURE")) {
                        setUploadStateForUploadItem(UploadItemState.ERROR, uploadItem);
                    } else if (processingStatus.equals("RECOVERABLE_FAILURE")) {
                        setUploadStateForUploadItem(UploadItemState.ERROR, uploadItem);
                    }
                }
                return;
            }
        } catch (JSONException e) {
            DaemonLogger.logP(TAG, "Couldn't get JSONObject: " + e.getMessage());
        }

        // re-poll
        setUploadStateForUploadItem(UploadItemState.UPLOADED_MY_SPORTS_NOT_COMPLETED, uploadItem);
    }

    /**
     * Schedule a retry for an upload item.
     * @param uItem the upload item to retry.
     */
    protected void scheduleRetry(final UploadItem uItem) {
        // Backoff: retry count 0 waits 5 seconds. Count n waits 30 seconds times a random factor
        // from 1 to 2^n, so count 3 gives 30 to 240 seconds.
        DaemonLogger.logP(TAG, "Schedule retry " + uItem.getId());
        int retryIntervalSeconds = 0;
        if (uItem.getRetryCount() == 0) {
            retryIntervalSeconds = INITIAL_RETRY_INTERVAL;
            DaemonLogger.logP(TAG, "Schedule initial retry in " + INITIAL_RETRY_INTERVAL
                    + " seconds for upload item " + uItem.getId());
        } else {
            Random random = new Random();
            // nextInt(2^n) returns 0 to 2^n−1, and adding 1 keeps the factor at 1 or more, so the
            // wait is never zero.
            int randomFactor = (random.nextInt((int) Math.pow(2, uItem.getRetryCount()))) + 1;
            retryIntervalSeconds = randomFactor * RETRY_INTERVAL;
            DaemonLogger.logP(TAG, "Schedule retry" + " " + uItem.getRetryCount() + " in " + retryIntervalSeconds
                    + " seconds, " + "random factor of " + randomFactor);
        }
        // Posted to the main looper, so the retry runs on the same thread as the other delayed
        // state steps.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /** Only retry while the upload item is still in the items list. */
                if (mUploadItems.get(uItem.getId()) != null) {
                    // Counts 0 to 12 are raised by one and go back to PENDING. When the runnable
                    // sees count 13 the item goes to ERROR, so an item gets at most 13 retries
                    // after its first attempt.
                    if (uItem.getRetryCount() < MAXIMUM_RETRIES) {
                        uItem.setRetryCount(uItem.getRetryCount() + 1);
                        setUploadStateForUploadItem(UploadItemState.PENDING, uItem);
                    } else {
                        setUploadStateForUploadItem(UploadItemState.ERROR, uItem);
                    }
                }
            }

        }, retryIntervalSeconds * 1000);

    }

    /**
     * Remove an upload item from the queue, called when an upload item has finished
     * uploading and status polling.
     * @param uploadItem the upload item.
     */
    protected void removeUploadItem(final UploadItem uploadItem) {
        // Files the uploaded file, then removes the item and rewrites the cache, all on a new
        // background thread.
        DaemonLogger.logP(TAG, "Remove upload item " + uploadItem.getId());
        
        // Move the uploaded file in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The move starts a second later. If the sleep is interrupted, the finally
                    // block still performs it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    DaemonLogger.logP(TAG, e.getMessage());
                } finally {
                    File oldFile = new File(uploadItem.getWorkoutFilePath());

                    try {
                        // A missing file skips the move, but the item is still removed from the
                        // map and the cache below.
                        if (oldFile.exists()) {
                            String newPath;
                            String newFileName = oldFile.getName();
                            switch (uploadItem.getFileTransferType()) {
                                case WORKOUT:
                                    newPath = PathUtil.getUploadedWorkoutPath(mContext,
                                            uploadItem.getWatchSerialNumber());
                                    // Only workout and step-bucket moves raise the SportsWatchData
                                    // counters. Golf moves do not.
                                    SportsWatchData.incrementCurrentWorkoutCountToServer();
                                    break;
                                case STEP_BUCKET:
                                    newPath = PathUtil.getUploadedStepBucketPath(mContext,
                                            uploadItem.getWatchSerialNumber());
                                    SportsWatchData.incrementCurrentStepBucketCountToServer();
                                    break;
                                case GOLF_SCORECARDS:
                                case GOLF_ROUNDS:
                                    newPath = PathUtil.getGolferRoundPath(uploadItem.getWatchSerialNumber());
                                    DaemonLogger.logD(TAG, "Golf: getting new file name...");
                                    // The golf directory is also an upload source, so the file
                                    // gets the "__ok" name; loadUploadItemsFromDisk then skips it
                                    // on later loads instead of uploading it again.
                                    newFileName = getGolfFilenameWithId(newFileName, uploadItem);
                                    break;
                                default:
                                    throw new IllegalStateException("Unknown fileTransferType:"
                                            + uploadItem.getFileTransferType());
                            }
                            File newFile = new File(newPath, newFileName);
                            // Moves the file by renaming it into the target folder under the
                            // chosen name.
                            oldFile.renameTo(newFile);

                            DaemonLogger.logP(
                                    TAG,
                                    StringHelper.join("Remove upload item ",
                                    newPath,
                                    " type ",
                                    uploadItem.getFileTransferType().toString(),
                                    " id " + uploadItem.getId()));
                        }
                    } catch (ExternalStorageNotAvailableException e) {
                        DaemonLogger.logP(TAG, "Unable to move workout file: " + e.getMessage());
                    }

                    /** Persist new items list to disk. */
                    mUploadItems.remove(uploadItem.getId());
                    // The cache is written after the removal so a restart doesn't reload this
                    // item.
                    writeUploadItemsToDisk();

                    // The item has left the map, so only a bare broadcast is sent.
                    broadcast(UPLOAD_ITEM_STATE_CHANGED);
                }
            }
        }).start();
    }

    /**
     * Inserts "__ok" before the last extension: "round7.dat" gives "round7__ok.dat" and "a.b.c"
     * gives "a.b__ok.c". It returns an empty string for null input or a name without a dot.
     */
    private String getGolfFilenameWithId(final String oldFileName, final UploadItem uploadItem) {
        if (oldFileName == null || uploadItem == null) {
            return "";
        }

        // Splits at the last dot, so only the final extension stays after the flag.
        int position = oldFileName.lastIndexOf(".");
        if (position == -1) {
            DaemonLogger.logP(TAG, "Golf: impossible happened, the file name has no extension.");
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(oldFileName.substring(0, position));
        builder.append(DELIMITER_ACTIVITY_ID);
        builder.append(GOLF_ROUND_UPLOADED_FLAG);
        builder.append(oldFileName.substring(position));

        DaemonLogger.logD(TAG, "Golf: new file name: " + builder.toString());

        return builder.toString();
    }

    /**
     * Golf files named with "__" and something other than the flag after it have that part
     * replaced by "ok". For example "r__123.dat" becomes "r__ok.dat", marking the file as uploaded
     * in the golf folder.
     */
    private void fixPreviousUploadsIfAny() {
        try {
            // Uses the current watch's serial, so only that watch's golf folder is examined.
            String golferRoundPath = PathUtil. getGolferRoundPath(BleSharedPreferences.getCurrentWatchSerialNumber());
            File directoryFile = new File(golferRoundPath);
            File[] fileList = directoryFile.listFiles();

            // Any failure in this loop, including one caused by an unreadable directory, reaches
            // the generic catch and is only logged, so start continues.
            for (File file : fileList) {
                String fileName = file.getName();
                // A name that contains "ok" anywhere is taken as already flagged and left alone.
                if (fileName.contains(DELIMITER_ACTIVITY_ID)
                        && !fileName.contains(GOLF_ROUND_UPLOADED_FLAG)) {

                    int delimiterPositionStart = fileName.indexOf(DELIMITER_ACTIVITY_ID);
                    int delimiterPositionEnd = fileName.lastIndexOf(".");

                    // A dot must follow the first "__", otherwise the file is skipped.
                    if (delimiterPositionStart == -1 || delimiterPositionEnd == -1
                            || delimiterPositionEnd < delimiterPositionStart) {
                        continue;
                    }

                    // The replaced text runs from just after the first "__" up to, but not
                    // including, the last dot.
                    int startAcivityId = delimiterPositionStart + DELIMITER_ACTIVITY_ID.length();
                    int endAcivityId = delimiterPositionEnd;
                    
                    String fileNameSuspected = fileName.substring(startAcivityId, endAcivityId);
                    // String.replace swaps every occurrence of the extracted text in the name for
                    // "ok".
                    fileName = fileName.replace(fileNameSuspected, GOLF_ROUND_UPLOADED_FLAG);
                    DaemonLogger.logD(TAG, "Golf: Renaming remaining file to: " + fileName);
                    File newFile = new File(golferRoundPath, fileName);
                    file.renameTo(newFile);
                }
            }
        } catch (ExternalStorageNotAvailableException e) {
            // No golf folder for this watch means nothing needs renaming.
            DaemonLogger.logP(TAG, "No path found for previous uploads. We're cool.");
        } catch (Exception e) {
            DaemonLogger.logP(TAG, e.getMessage());
        }
    }

    /**
     * Move failed upload item.
     * @param uploadItem the upload item.
     */
    protected void moveFailedUploadItem(final UploadItem uploadItem) {
        // Files a failed upload's file under the failed folders, then removes the item and
        // rewrites the cache on a background thread.
        DaemonLogger.logP(TAG, "Move failed upload item " + uploadItem.getId());

        // Move the failed file in the background
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The move starts a second later. An interrupted sleep still reaches the
                    // finally block.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    DaemonLogger.logP(TAG, e.getMessage());
                } finally {
                    File oldFile = new File(uploadItem.getWorkoutFilePath());

                    try {
                        String newPath;
                        // The counters are raised here as well, so they increase for failed
                        // workout and step-bucket items too.
                        switch (uploadItem.getFileTransferType()) {
                            case WORKOUT:
                                newPath = PathUtil.getFailedUploadWorkoutPath(mContext,
                                        uploadItem.getWatchSerialNumber());
                                SportsWatchData.incrementCurrentWorkoutCountToServer();
                                break;
                            case STEP_BUCKET:
                                newPath = PathUtil.getFailedUploadStepBucketPath(mContext,
                                        uploadItem.getWatchSerialNumber());
                                SportsWatchData.incrementCurrentStepBucketCountToServer();
                                break;
                            case GOLF_SCORECARDS:
                            case GOLF_ROUNDS:
                                // Golf files have no failed folder; they stay in the golf folder.
                                newPath = PathUtil.getGolferRoundPath(uploadItem.getWatchSerialNumber());
                                // Golf files keep their name and stay in the same folder, so
                                // without "__" they are loaded as new upload items on the next
                                // cache load.
                                break;
                            default:
                                throw new IllegalStateException("Unknown fileTransferType:"
                                        + uploadItem.getFileTransferType());
                        }
                        // The file keeps its name in the target folder.
                        File newFile = new File(newPath, oldFile.getName());
                        oldFile.renameTo(newFile);

                        DaemonLogger.logP(
                                TAG,
                                StringHelper.join("Move failed upload item ",
                                newPath,
                                " type ",
                                uploadItem.getFileTransferType().toString(),
                                " id " + uploadItem.getId()));

                    } catch (ExternalStorageNotAvailableException e) {
                        DaemonLogger.logP(TAG, "Unable to move workout file: " + e.getMessage());
                    }

                    /** Persist new items list to disk. */
                    mUploadItems.remove(uploadItem.getId());
                    // The cache is written after the removal so the failed item isn't restored on
                    // the next start.
                    writeUploadItemsToDisk();
                    // The item has left the map, so only a bare broadcast is sent.
                    broadcast(UPLOAD_ITEM_STATE_CHANGED);

                }

            }
        }).start();
    }

    /**
     * Set upload item state.
     * @param state the state to set.
     * @param uItem the upload item.
     */
    protected void setUploadStateForUploadItem(final UploadItemState state, final UploadItem uItem) {
        // Central transition: it records the state, notifies receivers and starts that state's
        // follow-up step. The follow-ups are upload, retry, poll, filing as done, or filing as
        // failed.
        DaemonLogger.logP(TAG, String.format("Set upload state %s for item %s", state.toString(),
                uItem.getId()));
        // The state is set before broadcasting so the failed extra reflects the new state.
        uItem.setState(state);

        broadcast(UPLOAD_ITEM_STATE_CHANGED, uItem);

        // Posting to the main looper means the delayed steps run on the main thread even when this
        // method is called from a background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        switch (state) {
            // processUpload checks again that the item is still PENDING when the one-second delay
            // ends.
            case PENDING:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processUpload(uItem);
                    }
                }, 1000);
                break;
            case UPLOADING:
                // No actions
                break;
            // scheduleRetry decides whether the item returns to PENDING or ends in ERROR.
            case WAITING_FOR_UPLOAD_RETRY:
                scheduleRetry(uItem);
                break;
            case WAITING_FOR_CONNECTION:
                // No actions
                break;
            // The cache is written first so a restart resumes polling via start. A second
            // broadcast follows the write, then a poll is posted after two seconds.
            case UPLOADED_MY_SPORTS_NOT_COMPLETED:
            case UPLOADED_MY_SPORTS_COMPLETED:
                writeUploadItemsToDisk();
                broadcast(UPLOAD_ITEM_STATE_CHANGED, uItem);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processPoll(uItem);
                    }
                }, 2000);
                break;
            case UPLOADED_ALL_COMPLETED:
                // Starts the background move to the uploaded folder and removes the item from the
                // map.
                removeUploadItem(uItem);
                break;
            case ERROR:
                // Starts the background move to the failed folder and removes the item from the
                // map.
                moveFailedUploadItem(uItem);
                DaemonLogger.logP(TAG, StringHelper.join("Upload item ",
                        uItem.getWorkoutFilePath(),
                        " reached ERROR state"));
                break;
            default:
                // States with no case here are only logged and schedule nothing.
                DaemonLogger.logP(TAG, "Unhandled state: " + state + "for upload item id: "
                        + uItem.getWorkoutFilePath());
                break;
        }
    }

    /**
     * Check if any of the current watch's data directories contains files
     * that need to be uploaded.
     * @return true, if workouts need to be uploaded, otherwise false.
     */
    public boolean hasUploadableData() {
        // Reports whether any of the current watch's three directories contains entries.
        // Subdirectories and golf files already flagged "__ok" count as well.
        String workoutPath = null;
        String stepBucketPath = null;
        String golferRoundPath = null;

        try {
            workoutPath = BleSharedPreferences.getCurrentWatchWorkoutPath(mContext);
            stepBucketPath = BleSharedPreferences.getCurrentWatchStepBucketPath(mContext);
            golferRoundPath = BleSharedPreferences.getCurrentWatchGolferRoundPath(mContext);

        } catch (ExternalStorageNotAvailableException e) {
            DaemonLogger.logP(TAG, "External storage not available.");
        }

        // Only the workout and step-bucket paths are required before the directories are checked.
        if (workoutPath == null || stepBucketPath == null) {
            DaemonLogger.logP(TAG, "No path for uploaded files");
            return false;
        } else {
            return hasFilesInDirectory(workoutPath) || 
                    hasFilesInDirectory(stepBucketPath) ||
                    hasFilesInDirectory(golferRoundPath);
        }
    }

    /**
     * True as soon as the directory exists and lists at least one entry of any kind.
     */
    private boolean hasFilesInDirectory(String directory) {
        boolean hasFiles = false;
        File storageDirectory = new File(directory);

        if (!storageDirectory.exists()) {
            DaemonLogger.logP(TAG, String.format("Directory %s does not exist", directory));
        } else if (!storageDirectory.isDirectory()) {
            DaemonLogger.logP(TAG, String.format("Provided value %s is not a directory", directory));
        } else {
            File[] entries = storageDirectory.listFiles();
            if (entries != null && entries.length > 0) {
                hasFiles = true;
            }
        }
        return hasFiles;
    }

    /**
     * Get cache items from disk.
     */
    private void getCacheFromDisk() {
        // Rebuilds the map by loading the directory files first and then overlaying the cached
        // objects. After that it recounts the workout and step-bucket items.
        DaemonLogger.logP(TAG, "Get cache from disk");
        String workoutPath = null;
        String stepBucketPath = null;
        String golferRoundPath = null;

        try {
            workoutPath = BleSharedPreferences.getCurrentWatchWorkoutPath(mContext);
            stepBucketPath = BleSharedPreferences.getCurrentWatchStepBucketPath(mContext);
            golferRoundPath = BleSharedPreferences.getCurrentWatchGolferRoundPath(mContext);
        } catch (ExternalStorageNotAvailableException e) {
            DaemonLogger.logP(TAG, "External storage not available.");
        }

        // Without both paths, for example when external storage is unavailable, the map is left as
        // it is.
        if (workoutPath != null && stepBucketPath != null) {
            loadUploadItemsFromDisk(workoutPath, FileTransferType.WORKOUT);
            loadUploadItemsFromDisk(stepBucketPath, FileTransferType.STEP_BUCKET);
            // Every file in the golf directory is loaded as GOLF_ROUNDS, even scorecards.
            loadUploadItemsFromDisk(golferRoundPath, FileTransferType.GOLF_ROUNDS);

            StringBuilder builder = new StringBuilder();
            // The cache lives in app-private storage, one file per watch: serial S uses
            // "upload_items_S.bin".
            builder.append(UPLOAD_ITEMS_CACHE_FILENAME_BASE).append("_");
            builder.append(BleSharedPreferences.getCurrentWatchSerialNumber()).append(".bin");

            FileInputStream fis = null;
            try {
                // A missing cache file raises FileNotFoundException, which is an IOException and
                // is caught below. The items loaded from the directories remain.
                fis = mContext.openFileInput(builder.toString());
                ObjectInputStream ois = new ObjectInputStream(fis);
                UploadItem item = (UploadItem) ois.readObject();
                // writeUploadItemsToDisk ends the stream with a null object, which stops this
                // loop. A stream ending without it throws EOFException instead, also caught below.
                while (item != null) {
                    /** Only cached items whose file is still on disk are kept. */
                    if (mUploadItems.get(item.getId()) != null) {
                        DaemonLogger.logP(TAG, StringHelper.join("Get cache from disk - put new upload item ", item.getId()));
                        // The cached object replaces the freshly built one, restoring its state,
                        // retry count and location.
                        mUploadItems.put(item.getId(), item);
                    }
                    item = (UploadItem) ois.readObject();
                }
                DaemonLogger.logP(TAG, StringHelper.join("Loaded ", String.valueOf(mUploadItems.size()), " upload items from the cache."));
            } catch (IOException e) {
                DaemonLogger.logP(TAG, "Failed to load upload items from cache " + e.getMessage());
            } catch (ClassNotFoundException e) {
                DaemonLogger.logP(TAG, "Corrupt upload items in upload cache " + e.getMessage()); 
            }
            
            // Recalculate initial Workout and StepBucket counts
            int workoutInitialCount = 0;
            int stepBucketListInitialCount = 0;
            
            // Counts cover every item in the map after loading. Golf items count toward neither
            // total.
            Iterator<UploadItem> iterator = mUploadItems.values().iterator(); 
            while (iterator.hasNext()) {
                UploadItem uploadItem = iterator.next();
                if (uploadItem.getFileTransferType() == FileTransferType.WORKOUT) {
                    workoutInitialCount++;
                } else if (uploadItem.getFileTransferType() == FileTransferType.STEP_BUCKET) {
                    stepBucketListInitialCount++;
                }
            }
            // The recounted totals are passed to SportsWatchData.
            SportsWatchData.setWorkoutListInitialCount(workoutInitialCount);
            SportsWatchData.setStepBucketListInitialCount(stepBucketListInitialCount);
            
            DaemonLogger.logP(TAG, "Set workout list initial count from cache " + workoutInitialCount);
            DaemonLogger.logP(TAG, "Set step bucket list initial count from cache " + stepBucketListInitialCount);
            
        }
    }

    /**
     * Load upload items from disk for a certain directory.
     * @param path the path to check
     * @param fileType the {@link FileTransferType} for the upload items to load.
     */
    private void loadUploadItemsFromDisk(final String path, FileTransferType fileType) {
        // Adds one item for each regular file in the directory, tagged with the given type and the
        // current watch's serial.
        DaemonLogger.logP(TAG, String.format("Load %s upload items from disk %s", fileType.toString(), path));
        File storageDirectory = new File(path);
        // A missing path or one that is not a directory is only logged and adds nothing.
        if (!storageDirectory.exists()) {
            DaemonLogger.logP(TAG, String.format("Directory %s does not exist", path));
        } else if (!storageDirectory.isDirectory()) {
            DaemonLogger.logP(TAG, String.format("Provided value %s is not a directory", path));
        } else {
            File[] entries = storageDirectory.listFiles();
            // listFiles returns null on an I/O error, so nothing is added in that case.
            if (entries == null) {
                return;
            }
            for (File file : entries) {
                // Subdirectories are ignored.
                if (file.isFile()) {
                    
                    // The check applies to every file type, not only golf, so any file whose name
                    // contains "__" is never queued.
                    if (file.getName().contains(DELIMITER_ACTIVITY_ID)) {
                        // Already processed, skipping it.
                        DaemonLogger.logD(TAG, "Golf: already processed (contains '" 
                                + DELIMITER_ACTIVITY_ID + "'), "
                                + "so skipping the file: " + file.getName());
                        continue;
                    }

                    // The item id comes from the UploadItem constructor.
                    UploadItem item = new UploadItem(file.getPath(), fileType);
                    item.setWatchSerialNumber(BleSharedPreferences.getCurrentWatchSerialNumber());
                    DaemonLogger.logP(
                            TAG,
                            StringHelper.join("Load upload items from disk - put new upload item ",
                                    item.getId()));
                    // put overwrites an existing entry with the same id, which is why restart adds
                    // its explicit item only after the reload.
                    mUploadItems.put(item.getId(), item);
                }
            }
        }
    }

    /**
     * Persist current upload item cache to disk.
     */
    protected void writeUploadItemsToDisk() {
        // Same per-watch file name that getCacheFromDisk reads.
        StringBuilder builder = new StringBuilder();
        builder.append(UPLOAD_ITEMS_CACHE_FILENAME_BASE).append("_");
        builder.append(BleSharedPreferences.getCurrentWatchSerialNumber()).append(".bin");

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces the whole file, so each write stores exactly the current map.
            fos = mContext.openFileOutput(builder.toString(), Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            // Writes from a list copy of the map's values taken at this moment.
            ArrayList<UploadItem> uploadItems = new ArrayList<UploadItem>(mUploadItems.values());
            Iterator<UploadItem> iterator = uploadItems.iterator();
            while (iterator.hasNext()) {
                UploadItem nextItem = iterator.next();
                oos.writeObject(nextItem);
            }
            /** Indicate the end of the object stream. */
            oos.writeObject(null);
            // Write failures below are only logged, so the earlier cache content may be gone or
            // incomplete afterward.
            DaemonLogger.logP(TAG, "Successfully wrote upload items cache to disk");
        } catch (FileNotFoundException e) {
            DaemonLogger.logP(TAG, "Failed to write upload items cache " + e.getMessage());
        } catch (IOException e) {
            DaemonLogger.logP(TAG, "Failed to write upload items cache" + e.getMessage());
        } finally {
            // Each stream is closed separately so a failure closing one doesn't skip the other.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    DaemonLogger.logP(TAG, e.getMessage());
                }
            }

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    DaemonLogger.logP(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Called by EventBus when the network state changed.
     */
    public void onEvent(final NetworkState state) {
        // Called with the new connection state.
        DaemonLogger.logP(TAG, "Network state changed " + state.toString());
        // OFFLINE pauses everything. WIFI and MOBILE restart, and isDownloadAllowed then decides
        // against the user's setting. Any other state is ignored.
        switch (state) {
            case OFFLINE:
                pauseUpload();
                break;
            case WIFI:
                restart(null);
                break;
            case MOBILE:
                restart(null);
                break;
        }
    }

    /**
     * Called by EventBus when the network settings changed.
     */
    public void onEvent(final NetworkSettingsChangedEvent event) {
        // Restarting puts every item back to PENDING, so the changed setting is checked again
        // through isDownloadAllowed.
        DaemonLogger.logP(TAG, "Network settings changed - RESTART");
        restart(null);
    }

}
