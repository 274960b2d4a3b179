/*
 * Builds directory path strings for workouts, step buckets, packaged files, golf rounds,
 * scorecards and firmware under three roots: the cache folder from DiskUtils, an external-storage
 * folder named by EXTERNAL_FOLDER_NAME, and an OTA folder inside the app's private files
 * directory. Every method joins its parts with File.separator through StringHelper.join and only
 * returns a string, so no directory is created here and only fileExists touches the file system.
 * The external-storage methods first ask DiskUtils whether external storage is available; if it is
 * not, they log and throw ExternalStorageNotAvailableException before building anything. The
 * caller's path or packageName segment always sits between the root and the suffix, which keeps
 * each caller's files in its own folder.
 */
package com.obsatro.ble.util;

import android.content.Context;

import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;

import java.io.File;

/**
 * A path utility to retrieve the SDK paths.
 */

public class PathUtil {

    /**
     * Log tag passed to Logger whenever an external-storage check fails.
     */
    public static final String TAG = "PathUtil";

    // The external folder name
    private static final String EXTERNAL_FOLDER_NAME = "TomTom_MySports";

    // Internal folder names
    private static final String PATH_SUFFIX_WORKOUT = "workouts";
    /**
     * Suffixes are relative segments with no leading separator, because every method inserts
     * File.separator before each one.
     */
    private static final String PATH_SUFFIX_STEP_BUCKETS = "step_buckets";
    /**
     * Nested under the workouts segment, so for packageName "p" uploaded workouts land in
     * <external>/<EXTERNAL_FOLDER_NAME>/p/workouts/uploaded, a child of the folder getWorkoutPath
     * returns for the same segment.
     */
    private static final String PATH_SUFFIX_UPLOADED_WORKOUT = PATH_SUFFIX_WORKOUT + File.separator + "uploaded";
    private static final String PATH_SUFFIX_UPLOADED_STEP_BUCKETS = PATH_SUFFIX_STEP_BUCKETS + File.separator + "uploaded";

    /**
     * Failed uploads sit beside the uploaded ones, as workouts/failed and step_buckets/failed
     * under the same caller segment.
     */
    private static final String PATH_SUFFIX_FAILED_UPLOADED_WORKOUT = PATH_SUFFIX_WORKOUT + File.separator + "failed";
    private static final String PATH_SUFFIX_FAILED_UPLOADED_STEP_BUCKETS = PATH_SUFFIX_STEP_BUCKETS + File.separator + "failed";
    /**
     * Used only by getRestPackagerPath, so it only ever appears under the cache root.
     */
    private static final String PATH_SUFFIX_REST_PACKAGER = "proto_bin";
    private static final String PATH_SUFFIX_ROUNDS = "rounds";
    private static final String PATH_SUFFIX_SCORECARDS = "scorecards";
    
    // OTA folders names
    private static final String PATH_FIRMWARE_DIR = "firmware";
    /**
     * OTA is the first segment under the private files directory and firmware the last, with
     * packageName between them.
     */
    private static final String OTA_FOLDER_NAME = "OTA";

    /**
     * Retrieve path to store temporary workout files
     *
     * @param context application context
     * @param path  path
     * @return path to workout file
     */
    public static String getTempWorkoutFilePath(final Context context, final String path) {
        // Cache-rooted, so no external-storage check is made; for path "a" the result is
        // <cache>/a/workouts, where <cache> is whatever DiskUtils.getCacheFolderPath returns.
        return StringHelper.join(DiskUtils.getCacheFolderPath(context),
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_WORKOUT);
    }

    /**
     * Retrieve path to store temporary step buckets files
     *
     * @param context application context
     * @param path  path
     * @return path to step buckets file
     */
    public static String getTempStepBucketsFilePath(final Context context, final String path) {
        // Same shape as the temp workout path but ending in step_buckets, so both temp folders for
        // one path are siblings under <cache>/<path>.
        return StringHelper.join(DiskUtils.getCacheFolderPath(context),
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_STEP_BUCKETS);
    }

    /**
     * Retrieve path to store workout files. This path is on external storage
     *
     * @param context application context
     * @param path  path
     * @return path to store workout files
     */
    public static String getWorkoutPath(final Context context, final String path) throws ExternalStorageNotAvailableException {
        // The check runs before the string is built, so a path is returned only when DiskUtils
        // reports external storage available; the error is logged here, but the caller still has
        // to handle the exception.
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // For path "a" this yields <external>/<EXTERNAL_FOLDER_NAME>/a/workouts, where <external>
        // is whatever DiskUtils.getExternalStoragePath returns.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_WORKOUT);
    }
    
    /**
     * Like getWorkoutPath but takes no Context and ends in rounds; it throws the same exception
     * when external storage is unavailable.
     */
    public static String getGolferRoundPath(final String path) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_ROUNDS);
    }
    
    /**
     * Same external layout as getGolferRoundPath but ending in scorecards, so rounds and
     * scorecards for one path are sibling folders.
     */
    public static String getGolferScorecardPath(final String path) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_SCORECARDS);
    }
    
    /**
     * Retrieve the path to share workouts
     *
     * @return path to the external share folder
     * @throws ExternalStorageNotAvailableException if external storage is not available
     */
    public static String getSharePath() throws ExternalStorageNotAvailableException {
       
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // Returns the shared root that every other external method extends, with no caller segment
        // or suffix, so this folder contains all callers' folders.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME);
    }
    

    /**
     * Retrieve path location where step buckets files will be stored.
     *
     * @param context     context
     * @param packageName with this the step bucket files will be stored
     * @return path to store bucket steps files
     */
    public static String getStepBucketsPath(final Context context, final String packageName) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // packageName plays the role that path plays in the other methods; for "p" the result is
        // <external>/<EXTERNAL_FOLDER_NAME>/p/step_buckets.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_SUFFIX_STEP_BUCKETS);
    }

    /**
     * Retrieve path location where uploaded workout files will be stored.
     *
     * @param context     context
     * @param packageName with this the workout files will be stored
     * @return path to workout files that are successfully uploaded to rest platform
     */
    public static String getUploadedWorkoutPath(final Context context, final String packageName) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // Ends in the nested workouts/uploaded suffix, so the result is a subfolder of
        // getWorkoutPath for the same segment.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_SUFFIX_UPLOADED_WORKOUT);
    }

    /**
     * Retrieve path location where uploaded step buckets files will be stored.
     *
     * @param context     context
     * @param packageName with this the step bucket files will be stored
     * @return path to store bucket steps files that are successfully uploaded to rest platform
     */
    public static String getUploadedStepBucketPath(final Context context, final String packageName) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // The result is a subfolder of getStepBucketsPath for the same packageName.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_SUFFIX_UPLOADED_STEP_BUCKETS);
    }

    /**
     * Retrieve path location where workout files that failed to upload will be stored.
     *
     * @param context     context
     * @param packageName with this the workout files will be stored
     * @return path to store workout files that are failed to upload to rest platform
     */
    public static String getFailedUploadWorkoutPath(final Context context, final String packageName) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // Sibling of the uploaded workout folder: both sit inside
        // <external>/<EXTERNAL_FOLDER_NAME>/<packageName>/workouts.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_SUFFIX_FAILED_UPLOADED_WORKOUT);
    }

    /**
     * Retrieve path location where failed upload step buckets files will be stored.
     *
     * @param context     context
     * @param packageName with this the step bucket files will be stored
     * @return path to store bucket steps files that are failed to upload to rest platform
     */
    public static String getFailedUploadStepBucketPath(final Context context, final String packageName) throws ExternalStorageNotAvailableException {
        if (!DiskUtils.isExternalStorageAvailable()) {
            Logger.error(TAG, "External storage is not available");
            throw new ExternalStorageNotAvailableException("External storage is not available");
        }

        // Sibling of the uploaded step bucket folder inside the same packageName's step_buckets
        // folder.
        return StringHelper.join(DiskUtils.getExternalStoragePath(),
                File.separator,
                EXTERNAL_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_SUFFIX_FAILED_UPLOADED_STEP_BUCKETS);
    }

    /**
     * Retrieve the path to put the packaged rest file
     *
     * @param context application context
     * @param path    path specific
     * @return returns the path to the packaged rest file
     */
    public static String getRestPackagerPath(final Context context, final String path) {
        // Cache-rooted like the temp paths and made without an availability check; for path "a" it
        // gives <cache>/a/proto_bin.
        return StringHelper.join(DiskUtils.getCacheFolderPath(context),
                File.separator,
                path,
                File.separator,
                PATH_SUFFIX_REST_PACKAGER);
    }

    /**
     * Get the firmware path (used when doing a SW upgrade)
     *
     * @param context     application context
     * @param packageName path specific
     * @return returns the path to the firmware directory
     */
    public static String getFirmwareDirPath(final Context context, final String packageName)
            throws ExternalStorageNotAvailableException {
        // Rooted in Context.getFilesDir(), the app's private internal directory, so the result
        // does not depend on external storage; for "p" it is <files>/OTA/p/firmware.
        return StringHelper.join(context.getFilesDir().getAbsolutePath(),
                File.separator,
                OTA_FOLDER_NAME,
                File.separator,
                packageName,
                File.separator,
                PATH_FIRMWARE_DIR);
    }
    
    /**
     * Resolves fileName with Context.getFileStreamPath, which looks in the app's private files
     * directory and rejects names that contain a path separator. Pass a bare file name, not a path
     * built by the methods above; a null result is treated as not existing.
     */
    public static boolean fileExists(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        return file != null && file.exists();
    }
}
