package com.obsatro.react.modules.googlefit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.PermissionListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.react.modules.securestorage.SportsSecureSharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.joda.time.DateTime;

/*
* This class handles exporting samples from Google Fit
* and uploading them through data upload handler
* */
public class GoogleFitHandler {
    /**
     * specify google api package name
     */
    public static final String GOOGLE_API_PACKAGE_NAME = "com.google.android.gms";

    /**
     * Per-type export dates are stored under this prefix plus the type name and the user email;
     * see getLastGoogleFitExportKey.
     */
    private static final String LAST_GOOGLE_FIT_EXPORT_DATE_PREFIX = "lastGoogleFitExportDate_";
    private static final String GOOGLE_FIT_PACKAGE_NAME = "com.google.android.apps.fitness";
    private static final String GOOGLE_FIT_UUID = "googleFitUUID";

    private static final String TAG = "GoogleFitHandler";
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 1000;
    /**
     * 15 * 60 = 900 seconds per aggregation bucket, passed to the export handler.
     */
    public static final int BUCKET_LENGTH_IN_SECONDS = 15 * 60; // 15 minutes
    /**
     * Max Upload Retries
     */
    private static final int MAX_UPLOAD_RETRIES = 3;

    private GoogleFitExportHandler mExportHandler;
    private GoogleFitDataUploadHandler mUploadHandler;
    /*
     * Map<DataType, AggregateType> types
     * used to export total values for period of time.
     * */
    private HashMap<DataType, GoogleFitDataSourceAggregateType> mExportSources = new HashMap<>(0);

    private ReactApplicationContext mContext;
    private Activity mActivity;

    private String mUserEmail;

    /**
     * Shared by every instance. The connection listeners are attached only when the client is
     * first built, so they belong to the instance that built it.
     */
    private static volatile GoogleApiClient sGoogleApiClient;
    /**
     * Set while a connect() is pending. It is cleared only by notifySuccessfulAuthorization or
     * notifyFailedAuthorization, so a connection that never reports back blocks further builds.
     */
    private static boolean sIsBuildingGoogleApiClient;

    private UUID mUuid;
    private GoogleFitHandlerCallbacks mCallbacks;

    private boolean mIsExportInProgress;
    private boolean mIsAuthorizationInProgress;

    /**
     * Static and overwritten by each requestAuthorizationFor or startExport call. Connection and
     * permission results always go to the most recently set callback.
     */
    private static RequestCallback authorizationCallback;

    /**
     * The order matters: the UUID must be loaded before setupGoogleFitExportHandler hands it to
     * the export handler, and the export types must be configured before they are passed on.
     */
    protected GoogleFitHandler(ReactApplicationContext context, Activity activity) {

        mExportHandler = new GoogleFitExportHandler();
        mUploadHandler = new GoogleFitDataUploadHandler();

        mContext = context;
        mActivity = activity;

        checkUUID();
        setupTypesToExport();
        setupGoogleFitExportHandler();
        setupGoogleFitDataUploadHandler();
    }

    protected static GoogleApiClient getGoogleApiClient() {
        return sGoogleApiClient;
    }

    protected static void setGoogleApiClient(GoogleApiClient googleApiClient) {
        sGoogleApiClient = googleApiClient;
    }

    protected static GoogleApiClient.Builder getGoogleApiClientBuilder(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"));
    }

    /**
     * Callbacks used by external classes to notify when authorization takes places for example,
     * when user allows permission or sign ins.
     */
    public interface RequestCallback {
        void onResult(boolean success);
    }

    /**
     * Set Google Fit Handler callbacks
     *
     * @param callback
     */
    public void setCallbacks(GoogleFitHandlerCallbacks callback) {
        mCallbacks = callback;
    }

    /**
     * Check if google fit application is installed on device
     *
     * @return boolean
     */
    protected boolean isGoogleFitAvailable() {
        try {
            // Only checks that the Google Fit package is installed. The requested activity info is
            // not used.
            mContext.getApplicationContext().getPackageManager().
                    getPackageInfo(GOOGLE_FIT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Appending "" keeps the logged value a string even when the exception message is
            // null.
            DaemonLogger.logP(TAG, e.getMessage() + "");
            return false;
        }
    }

    /**
     * Send authentication token and its type for uploading requests
     *
     * @param token     authentication token
     * @param tokenType authentication token type
     */
    protected void setAuthToken(String token, String tokenType) {
        // Upload settings are frozen while an export runs, so an upload in flight keeps the token,
        // agent and URLs it started with. Calls made during that time are dropped, not queued.
        if (mIsExportInProgress) {
            return;
        }
        mUploadHandler.setAuthToken(token);
        mUploadHandler.setAuthTokenType(tokenType);
    }

    /**
     * Set user agent for uploading requests
     *
     * @param userAgent user agent
     */
    protected void setUserAgent(String userAgent) {
        if (mIsExportInProgress) {
            return;
        }
        mUploadHandler.setUserAgent(userAgent);
    }

    /**
     * Set upload url and its fallback for uploading requests
     *
     * @param url         upload url
     * @param fallbackUrl fallback upload url
     */
    protected void setUploadingUrls(String url, String fallbackUrl) {
        if (mIsExportInProgress) {
            return;
        }
        mUploadHandler.setUploadingUrls(url, fallbackUrl);
    }

    /**
     * Request app <b>authorization</b> for Google Fit and its permissions. When authorization
     * is called first time it will request permissions, next time it will try to build
     * GoogleApiClient
     *
     * @param userEmail     user email
     * @param callback Callback to notify on authorization
     */
    protected void requestAuthorizationFor(String userEmail, final RequestCallback callback) {
        // A second request while one is pending is ignored, and its callback is never invoked.
        if (mIsAuthorizationInProgress) {
            return;
        }

        mIsAuthorizationInProgress = true;
        mUserEmail = userEmail;

        // Clears the in-progress flag before forwarding, so the caller may start a new
        // authorization from inside its callback.
        authorizationCallback = new RequestCallback() {
            @Override
            public void onResult(boolean success) {
                mIsAuthorizationInProgress = false;
                if (success) {
                    DaemonLogger.logP(TAG, "Authorization successful");
                } else {
                    DaemonLogger.logP(TAG, "Authorization failed");
                }
                callback.onResult(success);
            }
        };

        requestAuthorization();
    }

    /**
     * Start export and upload process to Daemon
     *
     * @param userEmail     user email
     * @param callback Callback to notify on export
     */
    protected void startExport(String userEmail, final RequestCallback callback) {
        DaemonLogger.logD(TAG, "Start the export");
        // A caller that arrives during a running export is told true, but no second export is
        // started.
        if (mIsExportInProgress) {
            DaemonLogger.logD(TAG, "Export in progress...");
            callback.onResult(true);
            return;
        }
        mIsExportInProgress = true;
        mUserEmail = userEmail;

        // This path does not request permissions itself. It goes straight to connecting, and
        // missing permissions are only detected after the subscriptions succeed.
        authorizationCallback = new RequestCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    mIsExportInProgress = false;
                    callback.onResult(false);
                    return;
                }

                // initialise subscription to device data
                DataType[] dataTypes = mExportSources.keySet().toArray(new DataType[0]);
                initSubscriptions(dataTypes, new RequestCallback() {
                    @Override
                    public void onResult(boolean success) {
                        boolean hasPermissions = hasPermissions();
                        if (!hasPermissions) {
                            DaemonLogger.logP(TAG, "Can't export Google Fit data, missing permissions");
                        }
                        // The export continues only if every subscription succeeded and both
                        // permissions are still granted. Otherwise the flag drops back to false
                        // here.
                        mIsExportInProgress = success && hasPermissions;
                        callback.onResult(mIsExportInProgress);
                        // check if export is still in progress and do export
                        if (mIsExportInProgress) {
                            export();
                        }
                    }
                });
            }
        };

        buildApiClient();
    }

    /**
     * Call authorization callback with success status
     */
    protected static void notifySuccessfulAuthorization() {
        if (authorizationCallback == null) {
            DaemonLogger.logD(TAG, "Missing authorization callback");
            return;
        }
        DaemonLogger.logD(TAG, "Notify successful authorization");
        authorizationCallback.onResult(true);
        // The building flag is cleared after the callback runs, so the next buildApiClient call
        // can start a fresh connect.
        sIsBuildingGoogleApiClient = false;
    }

    /**
     * Call authorization callback with failure status
     */
    protected static void notifyFailedAuthorization() {
        if (authorizationCallback == null) {
            DaemonLogger.logD(TAG, "Missing authorization callback");
            return;
        }
        DaemonLogger.logD(TAG, "Notify failed authorization");
        authorizationCallback.onResult(false);
        sIsBuildingGoogleApiClient = false;
    }

    /**
     * Request authorization. When instance is not authorized and
     * we don't have permissions it will request permissions, next time it will
     * try to build GoogleApiClient
     */
    private void requestAuthorization() {
        if (!hasPermissions()) {
            // Without permissions a previously built client is discarded, so the next connect
            // builds a new one with the current listeners.
            if (getGoogleApiClient() != null) {
                DaemonLogger.logP(TAG, "Not authorized but api client is not null");
                setGoogleApiClient(null);
            }

            if (!isGoogleFitAvailable()) {
                DaemonLogger.logP(TAG, "Can't authorize Google Fit, not available");
                notifyFailedAuthorization();
                return;
            }
            DaemonLogger.logD(TAG, "Requesting permissions");
            requestPermissions();
        } else {
            buildApiClient();
        }
    }

    /**
     * Build Google Api Client needed to communicate with
     * google fit sdk. When client is build it will notify
     * successful authorization to delegate
     */
    private void buildApiClient() {
        // connect the google api client or notify success when the client is already connected
        if (getGoogleApiClient() != null && getGoogleApiClient().isConnected()) {
            // An already connected client counts as immediate success. The building flag is not
            // touched on this path.
            authorizationCallback.onResult(true);
            return;
        }
        // A connect is already pending. Its result will arrive through the existing listeners and
        // reach the current static callback.
        if (sIsBuildingGoogleApiClient) {
            return;
        }
        sIsBuildingGoogleApiClient = true;

        DaemonLogger.logP(TAG, "Building Google API client");
        connectToGoogleApiClient();
    }

    /**
     * Connect to Google Api client
     */
    private void connectToGoogleApiClient() {
        // register listeners for google fit status
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                DaemonLogger.logP(TAG, "Connected to Google API");
                notifySuccessfulAuthorization();
            }

            @Override
            public void onConnectionSuspended(int i) {
                // A suspension does not notify anyone. The building flag stays set until a later
                // connect or failure is reported.
                DaemonLogger.logP(TAG, "Connection to Google API suspended");
            }
        };

        GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                // For SIGN_IN_REQUIRED the authorization stays pending. The outcome is expected to
                // be reported through the static notify methods once the started activity
                // finishes.
                if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
                    DaemonLogger.logP(TAG, "Sign in to Google required");
                    mActivity.startActivity(new Intent(mActivity, GoogleApiClientBuilderActivity.class));
                } else {
                    DaemonLogger.logP(TAG, "Connection failed. Cause: " +
                            connectionResult.toString());
                    notifyFailedAuthorization();
                }
            }
        };

        // The client is built only once, and later calls just reconnect the existing instance.
        if (getGoogleApiClient() == null) {
            setGoogleApiClient(getGoogleApiClientBuilder(mContext)
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener).build());
        }
        DaemonLogger.logP(TAG, "Connect to Google API");
        getGoogleApiClient().connect();
    }

    /**
     * Request location and body sensors permissions on android api level >= 23.
     */
    private void requestPermissions() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.BODY_SENSORS};

            PermissionListener requestCallback = new PermissionListener() {
                @Override
                public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                                          int[] grantResults) {
                    // Results for other request codes are ignored and do not complete the
                    // authorization.
                    if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
                        // Both results (fine location and body sensors) must be granted here.
                        if (grantResults.length > 1
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            DaemonLogger.logP(TAG, "Permissions granted");
                            buildApiClient();
                        } else {
                            DaemonLogger.logP(TAG, "Permissions not granted");
                            notifyFailedAuthorization();
                        }
                    }
                    return true;
                }
            };
            ((ReactActivity) mActivity).requestPermissions(permissions,
                    REQUEST_PERMISSIONS_REQUEST_CODE, requestCallback);
        } else {
            buildApiClient();
        }
    }

    /**
     * Check if user has permissions for api level >= 23.
     *
     * @return returns false if user doesn't have required
     * permissions
     */
    private boolean hasPermissions() {
        // Below API 23 permissions are granted at install time, so this is always true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ((ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                        && (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.BODY_SENSORS)
                        == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Initialise subscriptions for Google Fit data types.
     * If all types are initialised successfully, the callback will be executed with 'true' value.
     * On failure, the callback will be executed once with 'false' value.
     */
    private void initSubscriptions(final DataType[] types, final RequestCallback callback) {
        // This is the end of the recursion. An empty array counts as success, so a handler with no
        // export types proceeds directly.
        if (types.length == 0) {
            callback.onResult(true);
            return;
        }
        try {
            // Types are subscribed one at a time. Each success recurses on the remaining types, so
            // five types cost five sequential subscribe calls, and the first failure ends the
            // chain with false.
            Fitness.RecordingApi.subscribe(getGoogleApiClient(), types[0])
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            if (status.getStatus().isSuccess()) {
                                DaemonLogger.logP(TAG, "Initialised " + types[0].getName());
                                initSubscriptions(Arrays.copyOfRange(types, 1, types.length),
                                        callback);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (SecurityException e) {
            // A SecurityException from subscribe is reported as failure, so the callback still
            // fires exactly once.
            callback.onResult(false);
        }
    }

    /**
     * Configure data types for export.
     */
    private void setupTypesToExport() {
        // Steps are read from an explicit derived source, the "estimated_steps" stream of the GMS
        // package. The other types use a null source.
        mExportSources.put(DataType.TYPE_STEP_COUNT_DELTA,
                new GoogleFitDataSourceAggregateType(
                        new DataSource.Builder()
                                .setAppPackageName(GOOGLE_API_PACKAGE_NAME)
                                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                                .setType(DataSource.TYPE_DERIVED)
                                .setStreamName("estimated_steps").build(),
                        DataType.AGGREGATE_STEP_COUNT_DELTA));
        mExportSources.put(DataType.TYPE_DISTANCE_DELTA,
                new GoogleFitDataSourceAggregateType(
                        null, DataType.AGGREGATE_DISTANCE_DELTA));
        mExportSources.put(DataType.TYPE_CALORIES_EXPENDED,
                new GoogleFitDataSourceAggregateType(
                        null, DataType.AGGREGATE_CALORIES_EXPENDED));
        mExportSources.put(DataType.TYPE_ACTIVITY_SEGMENT,
                new GoogleFitDataSourceAggregateType(
                        null, DataType.AGGREGATE_ACTIVITY_SUMMARY));
        // weight is exported without an aggregate type
        mExportSources.put(DataType.TYPE_WEIGHT, new GoogleFitDataSourceAggregateType(null, null));
    }

    /**
     * Configure the behaviour of the export handler
     */
    private void setupGoogleFitExportHandler() {
        mExportHandler.setBucketLengthInSeconds(BUCKET_LENGTH_IN_SECONDS);
        mExportHandler.setExportTypes(mExportSources);
        mExportHandler.setUuid(mUuid);

        GoogleFitExportHandler.ExportCallbacks exportCallbacks =
                new GoogleFitExportHandler.ExportCallbacks() {
                    @Override
                    public void onExportComplete(ArrayList<GoogleFitData> data) {
                        DaemonLogger.logP(TAG, "New data exported");
                        // Every completed export is uploaded as one batch.
                        mUploadHandler.upload(data);
                    }
                };

        mExportHandler.setExportCallbacks(exportCallbacks);
        mExportHandler.setDataProvider(new GoogleFitRealDataProvider());
    }

    /**
     * Configure the behaviour of the export data upload handler
     */
    private void setupGoogleFitDataUploadHandler() {
        mUploadHandler.setMaxUploadRetries(MAX_UPLOAD_RETRIES);

        GoogleFitDataUploadHandler.UploadCallbacks uploadCallbacks =
                new GoogleFitDataUploadHandler.UploadCallbacks() {
                    @Override
                    public void onUploadComplete() {
                        DaemonLogger.logP(TAG, "Uploading data complete");
                        if (mCallbacks != null) {
                            mCallbacks.onUploadComplete();
                        }
                        DaemonLogger.logP(TAG, "Export complete");
                        // This is the only place a successful export clears the flag. Until the
                        // upload handler reports completion, new exports are answered early and
                        // upload settings stay frozen.
                        mIsExportInProgress = false;
                    }

                    @Override
                    public void onNewDataUploaded(HashMap<DataType, Date> newExportDates) {
                        // save the latest import date for export
                        for (DataType type: newExportDates.keySet()) {
                            // The log lists every type's date, not just the one being saved.
                            DaemonLogger.logP(TAG, "Setting last export date for type " +
                                    type.getName() + " to " + newExportDates.values().toString());

                            // The date only advances; see setLastGoogleFitExportDate.
                            setLastGoogleFitExportDate(type, newExportDates.get(type));
                        }
                    }
                };

        mUploadHandler.setUploadCallbacks(uploadCallbacks);
    }

    /**
     * Check if user has UUID otherwise it will be generated
     */
    private void checkUUID() {
        SportsSecureSharedPreferences userData = SportsSecureSharedPreferences.getInstance();
        String uuid = userData.getString(GOOGLE_FIT_UUID, "");
        // An empty stored value means no UUID has been saved yet. A random one is generated and
        // persisted, so the same UUID is reused on later launches.
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            userData.edit().putString(GOOGLE_FIT_UUID, uuid).apply();
        }
        // A stored value that is not a valid UUID makes fromString throw IllegalArgumentException.
        mUuid = UUID.fromString(uuid);
    }

    /**
     * Export data from GoogleFit.
     * If it is user's first export then we just grab samples starting from beginning of day.
     * Otherwise get samples from last export date
     */
    private void export() {
        DaemonLogger.logD(TAG, "Start exporting samples");
        HashMap<DataType, Date> exportFromDates = new HashMap<>(0);
        for (DataType type: mExportSources.keySet()) {
            // A null date means there is no per-type date and no legacy date.
            exportFromDates.put(type, getLastGoogleFitExportDate(type));

            //first export, grab samples from beginning of day
            if (exportFromDates.get(type) == null) {
                // The first export starts at local midnight today, so no older history is
                // imported.
                exportFromDates.put(type, new DateTime().withTimeAtStartOfDay().toDate());
                DaemonLogger.logD(TAG, "Set initial export date for type " + type.getName() +
                        " to " + exportFromDates.get(type));
                // The start date is persisted immediately, so later runs have a date even if this
                // upload never completes.
                setLastGoogleFitExportDate(type, exportFromDates.get(type));
            }
        }
        mExportHandler.exportFrom(exportFromDates);
    }

    /**
     * Retrieve last export date for user.
     *
     * @return last export date for user, or null if none was saved
     */
    private Date getLastGoogleFitExportDate(DataType type) {
        SportsSecureSharedPreferences userData = SportsSecureSharedPreferences.getInstance();
        long exportDate = userData.getLong(getLastGoogleFitExportKey(type), 0);
        // Zero means the key is absent. Dates stored before per-type keys were used live under a
        // single key per email.
        if (exportDate == 0) {
            // fall back to the key without data type
            exportDate = userData.getLong("lastGoogleFitExportDate." + mUserEmail, 0);
        }
        // A stored timestamp of exactly 0 is treated the same as no date.
        if (exportDate != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(exportDate);
            return calendar.getTime();
        } else {
            return null;
        }
    }

    /**
     * Save last <b>Google Fit</b> import date for user.
     *
     * @param date Date to be saved
     */
    private void setLastGoogleFitExportDate(DataType type, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long newExportTimestamp = calendar.getTimeInMillis();

        // The comparison includes the legacy fallback, so a per-type date is only written once it
        // is newer than the legacy value.
        Date currentExportDate = getLastGoogleFitExportDate(type);
        // Dates never move backwards, and an equal timestamp is also skipped. For example, with a
        // stored 10:00, saving 09:45 or 10:00 is ignored and 10:15 is written.
        if (currentExportDate != null && newExportTimestamp <= currentExportDate.getTime()) {
            DaemonLogger.logP(TAG, "Not setting last GF export date - new value " +
                    calendar.getTime() + " is older than current value " + currentExportDate);
            return;
        }

        SportsSecureSharedPreferences.getInstance().edit()
                .putLong(getLastGoogleFitExportKey(type), newExportTimestamp).apply();
    }

    // use one key per data type when saving/reading GF export date
    private String getLastGoogleFitExportKey(DataType type) {
        // This yields "lastGoogleFitExportDate_" + type name + "." + email. A null email becomes
        // the literal text "null".
        return LAST_GOOGLE_FIT_EXPORT_DATE_PREFIX + type.getName() + "." + mUserEmail;
    }

    /**
     * Callbacks used by external classes to
     * get notified when uploading has finished
     */
    protected interface GoogleFitHandlerCallbacks {
        void onUploadComplete();
    }
}
