/*
 * Uploads a watch's manifest file to the sports web service and carries out the file actions the
 * server's JSON answer lists, handing each resulting file to the watch-side ManifestFileOperation.
 * uploadManifestFile resets state and starts tryUploadFile, whose upload reply returns as a
 * DoggerManifestEvent through the event bus; parseManifestableJSON then starts async downloads,
 * queues deletes or schedules a delayed cache poll. A poll answer returns as a
 * DoggerManifestPollEvent and is parsed the same way. sState records where the process stopped, so
 * a later network or settings event can resume the upload or the cache poll.
 */
package com.obsatro.dogger;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.common.primitives.UnsignedInteger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.obsatro.ble.device.GolfWatchHandler;
import com.obsatro.ble.device.SportsWatchData;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.model.ManifestableFile;
import com.obsatro.ble.service.model.FileTransferObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.http.TomTomHttpClient;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.connectivity.NetworkSettingsChangedEvent;
import com.obsatro.util.connectivity.NetworkState;
import com.obsatro.util.connectivity.NetworkUtil;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.location.LocationUtils;
import com.obsatro.ws.MySportsWebService;
import com.obsatro.ws.mysports.event.DoggerManifestEvent;
import com.obsatro.ws.mysports.event.DoggerManifestPollEvent;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles all operations connected with manifest file and downloads the manifestable files
 *
 */
public class DoggerManifest {

    private static final String TAG = "DoggerManifest";

    /**
     * Current process state, written by the event handlers, retry logic and clear();
     * networkChanged reads it to pick which step to resume.
     */
    private DoggerManifestState       sState;

    private WatchDevice.ManifestFileOperation mManifestFileOperation;
    /**
     * Entries already passed to the watch in this run; isManifestableFileSent checks it to skip
     * repeats. Access is synchronized because download callbacks add to it from the HTTP client's
     * thread.
     */
    private ArrayList<ManifestableFile> mManifestableFileList;
    private Context                     mContext;

    /**
     * JSON keys and action values read from each element of the manifest answer's "files" array.
     */
    private static final String         MANIFESTABLE_FILE_URL_KEY  = "url";
    private static final String         MANIFESTABLE_JSON_ARRAY_NAME = "files";
    private static final String         MANIFESTABLE_FILE_IDENTIFIER_KEY = "fileIdentifier";
    private static final String         MANIFESTABLE_FILE_ACTION_KEY = "action";
    private static final int            HTTP_REQUEST_TIMEOUT = 30;
    private static final String         MANIFESTABLE_FILE_ACTION_DOWNLOAD = "DOWNLOAD";
    private static final String         MANIFESTABLE_FILE_ACTION_DELETE = "DELETE";
    private static final String         MANIFESTABLE_FILE_ACTION_POLL = "POLL";
    private static final String         MANIFESTABLE_FILE_ACTION_RETAIN = "RETAIN";

    /**
     * Name of the upload response header whose value becomes mManifestRetryLocation, the address
     * later polled by pollManifest.
     */
    private static final String         MANIFEST_RETRY_LOCATION_HEADER = "Location";

    /**
     * Cache poll address taken from the upload response; tryDownloadCache fails the process when
     * it is null or empty.
     */
    protected String mManifestRetryLocation;
    /**
     * Number of cache polls already run; it reaches MAXIMUM_RETRIES and stops rescheduling, and
     * clear() sets it back to 0.
     */
    private int mRetryCount;
    /**
     * True while a delayed poll is pending; it blocks a second schedule and keeps
     * parseManifestableJSON from marking the run ALL_COMPLETED.
     */
    private boolean mIsRetryScheduled = false;

    private FileTransferObject          mFileTransferObject;

    private static final int            MINIMUM_LOCATION_NAME_LENGHT = 10;

    /**
     * Seconds multiplied by the random factor for every retry after the first;
     * INITIAL_RETRY_INTERVAL below is the delay of the first retry.
     */
    private static final int            RETRY_INTERVAL = 30;

    private static final int            MAXIMUM_RETRIES = 3;

    private static final int            INITIAL_RETRY_INTERVAL = 5;

    /**
     * Available states of manifest process.
     */
    enum DoggerManifestState {
        READY,
        UPLOADED,
        UPLOAD_NOT_COMPLETED,
        CACHE_DOWNLOADED,
        CACHE_DOWNLOAD_NOT_COMPLETED,
        ALL_COMPLETED,
        FAILED
    }

    /**
     * Make a new DoggerManifest.
     * Creates empty list to which file information are put when pulled from server. Sets initial state to READY.
     */
    public DoggerManifest(Context context, WatchDevice.ManifestFileOperation operation) {
        // Registers this object with the event bus so the onEvent methods receive upload, poll and
        // network events.
        this.mContext = context;
        this.mManifestableFileList = new ArrayList<ManifestableFile>();
        this.mManifestFileOperation = operation;
        sState = DoggerManifestState.READY;
        EventBusHelper.registerStickySafe(this);
    }

    protected void upload(){
        // The last known location is sent along with the manifest file.
        Location lastKnownLocation = LocationUtils.getLastKnownLocation(mContext);
        // Golf models and sports or activity models use different upload calls; any other type is
        // only logged and no request is sent, so no DoggerManifestEvent follows.
        switch (this.mManifestFileOperation.getWatchDeviceType()){
            case GOLF_WATCH:
            case GOLF_WATCH_2:
            case GOLF_WATCH_3:
                MySportsWebService.getInstance().uploadGolferManifest(mFileTransferObject.getFile(), lastKnownLocation);
                break;
            case SPORTS_WATCH:
            case SPORTS_WATCH_2:
            case SPORTS_WATCH_3:
            case SPORTS_WATCH_4:
            case ACTIVITY_BAND:
            case ACTIVITY_BAND_2:
            case ACTIVITY_BAND_3:
                MySportsWebService.getInstance().uploadSportsManifest(mFileTransferObject.getFile(), lastKnownLocation);
                break;
            default:
                Logger.exception(new Exception("Unknown watch device type: " + this.mManifestFileOperation.getWatchDeviceType() ));
        }
    }

    public void onEvent(DoggerManifestEvent event) {
        String JSONContent;
        int i;
        // A request that did not complete fails the run before the status code is read.
        if (event.isSuccessful()) {
            Logger.debug(TAG, "Manifestable file uploaded with status code : " + event.getResponseCode());
        }
        else {
            Logger.warning(TAG, "Manfiest file upload request failed... : ");
            sState = DoggerManifestState.FAILED;
            return;
        }

        // A 401 also reports UNAUTHORIZED to the watch operation; any other non-200 code only
        // fails the run.
        if (event.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            sState = DoggerManifestState.FAILED;
            mManifestFileOperation.onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.UNAUTHORIZED);
            return;
        }
        else if (event.getResponseCode() != HttpURLConnection.HTTP_OK) {
            Logger.info(TAG, "Manfiest file upload failed - got status : " + event.getResponseCode());
            sState = DoggerManifestState.FAILED;
            return;
        }

        sState = DoggerManifestState.UPLOADED;

        // Only the first header named exactly "Location" is read; its value is kept only if it has
        // at least 10 characters, otherwise the previous retry location stays.
        for (i=0;i<event.getHeaders().size();i++) {
            if (event.getHeaders().name(i).equals(MANIFEST_RETRY_LOCATION_HEADER)) {
                if (event.getHeaders().value(i) != null && !event.getHeaders().value(i).isEmpty() && event.getHeaders().value(i).length() >= MINIMUM_LOCATION_NAME_LENGHT) {
                    mManifestRetryLocation = event.getHeaders().value(i);
                    Logger.info(TAG, "Manifest cache location : " + mManifestRetryLocation);
                }
                break;
            }
        }

        JSONContent = event.getBodyString();
        Logger.debug(TAG, "Manifest JSON data " + JSONContent);

        try {
            // A body without a "files" array throws here and is only logged, leaving the state at
            // UPLOADED.
            parseManifestableJSON(JSONContent);
        } catch (JSONException e) {
            Logger.error(TAG, "Couldn't get JSONObject: " + e.getMessage());
        }
    }

    protected void pollManifest(){
        // The poll is sent only while a watch address is stored; otherwise nothing is requested
        // and no poll event follows.
        if (BleSharedPreferences.getCurrentWatchAddress() != null) {
            MySportsWebService.getInstance().pollManifest(mManifestRetryLocation);
        } else {
            Logger.error(TAG, "Current watch address is null");
        }
    }

    public void onEvent(DoggerManifestPollEvent event) {
        String JSONContent;

        if (!event.isSuccessful()) {
            Logger.info(TAG, "Get cache failed due to failed request.");
            sState = DoggerManifestState.FAILED;
            return;
        }

        // Only a 200 answer is parsed, and its entries go through the same handling as the upload
        // answer, so files already sent in this run are skipped.
        if (event.getResponseCode() == HttpURLConnection.HTTP_OK) {
            sState = DoggerManifestState.CACHE_DOWNLOADED;
            JSONContent = event.getBodyString();
            Logger.info(TAG, "Manifest JSON data from cache:" + JSONContent);
            try {
                parseManifestableJSON(JSONContent);
            } catch (JSONException e) {
                Logger.error(TAG, "Couldn't get JSONObject: " + e.getMessage());
            }
        } else {
            Logger.info(TAG, "Get cache failed - got status : " + event.getResponseCode());
            sState = DoggerManifestState.FAILED;
        }
    }

    /**
     * Asynchronous download of manifestable file.
     * When file is downloaded, mManifestFileOperation is notified.
     */
    protected void downloadManifestableFile(final int fileId, String URL) {
        // The request is queued on the shared HTTP client and this method returns at once; the
        // file reaches the watch later from the callback.
        Request request = TomTomHttpClient.getBuilder()
                .url(URL)
                .get()
                .build();
        TomTomHttpClient.asyncRequest(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Logger.error(TAG, "Error downloading manifest file : " + fileId);
                mManifestFileOperation
                        .onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.GENERAL_NETWORK_ERROR);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The file is stored in the application directory under the decimal file
                    // identifier, e.g. 65552 becomes file "65552", and the same path is rebuilt
                    // below for the File handed to the watch.
                    String fileName = Integer.toString(fileId);
                    Logger.error(TAG, "Len: " + response.body().contentLength());
                    if (!saveFile(response.body().bytes(), fileName)) {
                        Logger.error(TAG, "Downloaded manifest couldnt be saved : "
                                + fileId);
                    } else {
                        Logger.info(TAG,
                                "saved downloaded manifestable file with name = "
                                        + fileName);
                        addManifestableFile(
                                ManifestableFile.ManifestableFileOperation.UPLOAD_FILE,
                                new File(StringHelper.join(
                                        DiskUtils.getApplicationPath(mContext),
                                        File.separator, fileName)), fileId);
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.error(TAG, "Error downloading manifest file : " + fileId);
                    mManifestFileOperation
                            .onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.UNAUTHORIZED);
                    Logger.exception(new Exception("Unauthorized download of manifest file."));
                } else {
                    Logger.error(TAG, "Error downloading manifest file : " + fileId);
                }
            }
        });
    }



    /**
     * Runs once per upload or poll answer. Each entry whose identifier is not yet in the list is
     * handled by its action; an entry with a missing key is logged, sets FAILED and the loop moves
     * on to the next entry.
     */
    protected void parseManifestableJSON(String JSONContent) throws JSONException {
        int numOfFiles = 0;
        int fileIdentifier = -1;
        String action, url;
        JSONObject manifestObject = new JSONObject(JSONContent);
        JSONArray manifestableArray = manifestObject.getJSONArray(MANIFESTABLE_JSON_ARRAY_NAME);
        for (int i = 0; i < manifestableArray.length(); i++) {
            try {
                JSONObject actualManifestObject = manifestableArray.getJSONObject(i);
                fileIdentifier = actualManifestObject.getInt(MANIFESTABLE_FILE_IDENTIFIER_KEY);

                if (!isManifestableFileSent(fileIdentifier)) {

                    action = actualManifestObject.getString(MANIFESTABLE_FILE_ACTION_KEY);

                    if (action.equals(MANIFESTABLE_FILE_ACTION_DOWNLOAD)) {
                        // Counts only DOWNLOAD entries; the total is passed to SportsWatchData
                        // after the loop as the initial count of expected files.
                        numOfFiles++;
                        url = actualManifestObject.getString(MANIFESTABLE_FILE_URL_KEY);
                        downloadManifestableFile(fileIdentifier, url);
                    }
                    else if (action.equals(MANIFESTABLE_FILE_ACTION_DELETE)) {
                        addManifestableFile(ManifestableFile.ManifestableFileOperation.DELETE_FILE, null,
                                fileIdentifier);
                    }
                    else if (action.equals(MANIFESTABLE_FILE_ACTION_POLL)) {
                        // A POLL entry asks for the answer to be fetched again later from the
                        // retry location, so completion is held back while the retry is pending.
                        scheduleRetry();
                    }
                    else if (action.equals(MANIFESTABLE_FILE_ACTION_RETAIN)) {
                        Logger.info(TAG, "Do nothing! Manifest file action is " + MANIFESTABLE_FILE_ACTION_RETAIN + ".");
                    }
                    else {
                        Logger.info(TAG,
                                "Unknown manifest file action : " + action);
                    }
                }
                else {
                    Logger.info(TAG,
                            "Manifestable file already sent : " + fileIdentifier);
                }

            } catch (JSONException e) {
                Logger.error(TAG, "Couldn't get JSONObject: " + e.getMessage());
                sState = DoggerManifestState.FAILED;
            }
        }

        // An empty "files" array still sends one RETAIN_FILE entry with identifier -1, so the
        // watch gets a result even when there is nothing to change.
        if(manifestableArray != null && manifestableArray.length() == 0){
            addManifestableFile(ManifestableFile.ManifestableFileOperation.RETAIN_FILE, null , -1);
        }

        SportsWatchData.setManifestableListInitialCount(numOfFiles);
        // With no pending poll and no failure the manifest is finished, and clear() resets the
        // list, retry location and retry count for the next upload.
        if (!mIsRetryScheduled && sState != DoggerManifestState.FAILED
                && sState != DoggerManifestState.CACHE_DOWNLOAD_NOT_COMPLETED) {
            sState = DoggerManifestState.ALL_COMPLETED;
            clear();
        }
    }

    /**
     * Returns false if writing throws; the writer is finished in every case through the finally
     * block.
     */
    private boolean saveFile(byte[] content, String filename) {
        FileHandler file = FileHandler.createFileWriter(
                DiskUtils.getApplicationPath(mContext), filename);
        try {
            file.writeData(content);
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "Error saving file.");
            Logger.exception(e);
            return false;

        } finally {
            file.finish();
        }
    }

    /**
     * Adds the ManifestableFile to list of ManifestableFiles to send to golfwatch and sends it.
     * @param manifestableFileOperation
     * @param manifestableFile
     * @param fileIdentifier the index of the file
     */
    protected void addManifestableFile(
            ManifestableFile.ManifestableFileOperation manifestableFileOperation, File manifestableFile, int fileIdentifier){
        // Splits the identifier into two fields: the low 16 bits become lengthInBytes and bits 16
        // to 23 become identifier. For 0x00030010 that gives identifier 3 and lengthInBytes 16;
        // for -1 it gives 255 and 65535. Bits above 23 are dropped.
        UnsignedInteger lengthInBytes = UnsignedInteger.fromIntBits(0x0000FFFF & fileIdentifier);
        UnsignedInteger identifier = UnsignedInteger.fromIntBits((0x00FF0000 & fileIdentifier) >> 16);
        ManifestableFile file = new ManifestableFile(identifier, lengthInBytes, manifestableFile, manifestableFileOperation, fileIdentifier);
        synchronized (this.mManifestableFileList) {
            this.mManifestableFileList.add(file);
        }

        // The entry is recorded in the list before it is sent, so a later answer listing the same
        // identifier is skipped.
        sendManifestableFile(file);
    }

    private void sendManifestableFile(ManifestableFile file){
        mManifestFileOperation.onManifestableFileReceived(file);
    }


    /**
     * Checks users network settings for upload activity usage against the current connection
     * @return true if download (upload) is allowed, false otherwise
     */
    protected boolean isDownloadAllowed() {
        // Compares the user's upload network preference with the current connection; the same
        // check gates both the upload and the cache poll.
        int uploadActivityValue = BleSharedPreferences.getUploadActivitiesNetworkSettings();
        if (NetworkUtil.isUsableConnection(mContext, uploadActivityValue)) {
            return true;
        }
        return false;
    }

    /**
     * Schedules new retry of downloading manifest cache after certain amount of time
     */
    protected void scheduleRetry() {

        // Only one poll may be pending, so several POLL entries in one answer schedule a single
        // retry.
        if (mIsRetryScheduled) {
            return;
        }

        // After three runs the poll stops and the state becomes CACHE_DOWNLOAD_NOT_COMPLETED,
        // which is the state networkChanged resumes from. Because the count is not reset first, a
        // resumed poll runs only once more and no further retry is scheduled.
        if (mRetryCount >= MAXIMUM_RETRIES) {
            sState = DoggerManifestState.CACHE_DOWNLOAD_NOT_COMPLETED;
            Logger.info(TAG,"Exceeded maximum number of reries for download manifest file");
            return;
        }

        int randomFactor = 1;
        int delay = 0;

        // The first retry waits 5 seconds. Retry n after that waits RETRY_INTERVAL times a random
        // value from 1 to 2^n: retry 1 waits 30 or 60 seconds, and retry 2 waits between 30 and
        // 120 seconds.
        if (mRetryCount == 0){
            delay = INITIAL_RETRY_INTERVAL;
            Logger.info(TAG,"Schedule initial retry of download manifest cache in "+delay);
        }
        else {
            randomFactor = new Random().nextInt((int) Math.pow(2, mRetryCount)) + 1;
            delay = randomFactor * RETRY_INTERVAL;
            Logger.info(TAG,"Schedule retry of download manifest cache in " + delay + " seconds, random factor of " + randomFactor + "retry count " + mRetryCount);
        }
        mIsRetryScheduled = true;

        // Runs on the main looper after delay seconds. The flag is cleared and the count raised
        // before polling, so a POLL entry in that answer can schedule the next retry.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsRetryScheduled = false;
                mRetryCount++;
                tryDownloadCache();
            }
        }, delay * 1000);
    }

    /**
     * Starts a new upload process.
     * @param fto getFile() must return actual file.
     */
    public void uploadManifestFile(FileTransferObject fto) {
        // clear() runs before the upload, so results from an earlier run cannot mark this run's
        // files as already sent.
        if (fto != null) {
            mFileTransferObject = fto;
            clear();
            tryUploadFile();
        } else {
            Logger.info(TAG, "No file transfer object.");
        }
    }

    private void tryUploadFile() {
        Logger.info(TAG, "Try upload file.");
        // With no connected watch serial or no stored preferences the method returns without
        // changing the state, so a later network event does not retry the upload.
        if (BleSharedPreferences.getCurrentWatchSerialNumber() == null) {
            Logger.info(TAG,"No watch conntected");
            return;
        }
        else if (BleSharedPreferences.getCurrentWatchPreferencesObject(mContext) == null) {
            Logger.info(TAG,"No watch preferences");
            return;
        }

        // Without permission for the current network the state becomes UPLOAD_NOT_COMPLETED, and a
        // later network or settings event calls this method again.
        if (!isDownloadAllowed()) {
            Logger.info(TAG, "Don't have network privilegies to upload manifest file.");
            sState = DoggerManifestState.UPLOAD_NOT_COMPLETED;
            mManifestFileOperation.onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.WAITING_FOR_CONNECTION);
            return;
        }
        mManifestFileOperation.onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.UPDATING);
        upload();
    }

    private void tryDownloadCache() {
        Logger.info(TAG, "Try download cache.");
        // Without a retry location from the upload response there is nothing to poll, so the run
        // fails instead of waiting.
        if (mManifestRetryLocation == null || mManifestRetryLocation.equals("")) {
            Logger.info(TAG, "Invalid manifest retry location - Failed");
            sState = DoggerManifestState.FAILED;
            return;
        }

        // Lack of network permission is not a failure: the state lets networkChanged call this
        // method again when the connection or settings change.
        if (!isDownloadAllowed()) {
            Logger.info(TAG, "Dont have network privilegies to download manifest cache.");
            sState = DoggerManifestState.CACHE_DOWNLOAD_NOT_COMPLETED;
            return;
        }

        // A missing watch address or missing watch preferences stops the poll silently and leaves
        // the state unchanged.
        if (BleSharedPreferences.getCurrentWatchAddress() == null || BleSharedPreferences.getCurrentWatchPreferences() == null) {
            Logger.warning(TAG, "Current watch : " + (BleSharedPreferences.getCurrentWatchAddress() == null ? "null" : "exists") + " Current watch prefs: " + (BleSharedPreferences.getCurrentWatchPreferences() == null ? "null" : "exists"));
            return;
        }

        this.pollManifest();
    }

    /**
     * Matches the raw manifest identifier against each list entry's getIdentifier().
     */
    private boolean isManifestableFileSent(int fileIdentifier){
        synchronized (this.mManifestableFileList) {
            for(ManifestableFile manifestableFile : this.mManifestableFileList){
                if(manifestableFile.getIdentifier() == fileIdentifier){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets the state, retry location and retry count and empties the list; a retry that is
     * already pending is left scheduled.
     */
    private void clear(){
        sState = DoggerManifestState.READY;
        mManifestRetryLocation = null;
        mRetryCount = 0;
        synchronized (mManifestableFileList) {
            mManifestableFileList.clear();
        }
    }

    private void networkChanged() {
        // Only the two NOT_COMPLETED states resume work; every other state, including FAILED,
        // reports NO_UPDATES to the watch.
        switch (sState) {
            case UPLOAD_NOT_COMPLETED:
                tryUploadFile();
                break;
            case CACHE_DOWNLOAD_NOT_COMPLETED:
                tryDownloadCache();
                break;
            default:
                Logger.info(TAG, "Nothing to do.");
                mManifestFileOperation.onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.NO_UPDATES);
                break;
        }
    }

    /**
     * Retries upload or download depending on state of current dogger object when network changes.
     */
    public void onEvent(NetworkState networkState) {

        // Wi-Fi and mobile both try to resume work, going offline only reports
        // WAITING_FOR_CONNECTION, and any other value is ignored.
        switch (networkState) {
            case WIFI:
            case MOBILE:
                networkChanged();
                Logger.info(TAG, "Network state changed to " + networkState.name());
                break;
            case OFFLINE:
                Logger.info(TAG, "Network state disconnected");
                mManifestFileOperation.onStatusChanged(GolfWatchHandler.GolfWatchCourseUpdateState.WAITING_FOR_CONNECTION);
                break;
            default:
                break;
        }
    }

    /**
     * A change to the user's network settings can allow a step that isDownloadAllowed blocked
     * before, so it resumes work the same way a network change does.
     */
    public void onEvent(NetworkSettingsChangedEvent event) {
        Logger.info(TAG, "Network settings changed - retry download");
        networkChanged();
    }
}
