/*
 * Holds process-wide sync bookkeeping for a connected watch in static fields: the pending workout
 * and step-bucket file lists, per-type counters of files read from the watch and sent to the
 * server, manifest counters, and a few status values. init() publishes the stored device
 * information as sticky EventBus events and creates the two lists, so it must run before any add,
 * remove or clear call, which otherwise dereference a null list. Callers set the initial counts,
 * bump the counters as transfers progress, and poll the completion checks, which compare counter
 * totals against initial-count totals.
 */
package com.obsatro.ble.device;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.event.ephemeris.EphemerisProgressEvent;
import com.obsatro.ble.model.StepBucketFile;
import com.obsatro.ble.model.WorkoutFile;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SportsWatchData {

    private static final String TAG = SportsWatchData.class.getSimpleName();

    /**
     * Initial counts are targets set by callers; the matching current counters start at zero and
     * go back to zero only through the clear methods.
     */
    private static int sWorkoutListInitialCount;
    private static ArrayList<WorkoutFile> sWorkoutList;
    private static int sCurrentWorkoutCountFromWatch;
    private static int sCurrentWorkoutCountToServer;


    private static ArrayList<StepBucketFile> sStepBucketList;
    private static int sStepBucketListInitialCount;
    private static int sCurrentStepBucketCountFromWatch;
    private static int sCurrentStepBucketCountToServer;

    private static int sCurrentManifestListCount;
    private static int sManifestListInitialCount;

    private static boolean sPreferencesFinished;

    private static int sGolfCourseUpdateProgress;

    public static void init() {
        DeviceInformationObject deviceInfo = BleSharedPreferences.getCurrentWatchDeviceInformation();

        // Both the stored address and the device information must be non-null, so with no stored
        // watch no sticky events are posted, yet the lists below are still created.
        if (BleSharedPreferences.getCurrentWatchAddress() != null && deviceInfo != null) {
            EventBus.getDefault().postSticky(deviceInfo);
            WatchDevice.WatchDeviceType watchType = deviceInfo.getWatchDeviceType();
            EventBus.getDefault().postSticky(watchType);
            // Clears any sticky ephemeris progress left from earlier so subscribers do not read an
            // old value after init.
            EventBus.getDefault().removeStickyEvent(EphemerisProgressEvent.class);
            EventBus.getDefault().postSticky(GolfWatchHandler.GolfWatchCourseUpdateState.NO_UPDATES);
            Logger.setCrashlyticsString("WatchDeviceType", watchType.name());
        }

        // Replaces the lists on every call, discarding pending files, while the counters keep
        // their values until a clear method runs.
        sWorkoutList = new ArrayList<>();
        sStepBucketList = new ArrayList<>();
    }

    protected SportsWatchData() {
        // no code needed
    }

    /**
     * Returns the live shared list, not a copy, so changes by the caller alter the stored
     * workouts; a fresh empty list is returned instead when the watch counts as disconnected.
     */
    public static ArrayList<WorkoutFile> getWorkoutList() {
        //At this point, we should have determined the files available for sync
        //If watch is disconnected then block access to workouts
        BleDevice.BleDeviceConnectionStateChanged conStateChanged =
                EventBus.getDefault().getStickyEvent(BleDevice.BleDeviceConnectionStateChanged.class);

        BleDevice.BleDeviceConnectionState state;

        if (conStateChanged != null) {
            state = conStateChanged.newState;
        } else {
            state = BleDevice.BleDeviceConnectionState.DISCONNECTED;
        }

        // Only DISCONNECTED hides the list; every other connection state returns it.
        if (state == BleDevice.BleDeviceConnectionState.DISCONNECTED) {
            return new ArrayList<>(0);
        }

        //If watch is connected then give access to workouts
        return sWorkoutList;
    }

    public static void setWorkoutListInitialCount(int workoutListInitialCount) {
        sWorkoutListInitialCount = workoutListInitialCount;
    }

    public static int getWorkoutListInitialCount() {
        return sWorkoutListInitialCount;
    }

    public static void incrementCurrentWorkoutCountFromWatch() {
        sCurrentWorkoutCountFromWatch++;
    }

    public static int getCurrentWorkoutCountFromWatch() {
        return sCurrentWorkoutCountFromWatch;
    }

    public static void incrementCurrentStepBucketCountFromWatch() {
        sCurrentStepBucketCountFromWatch++;
    }

    public static int getCurrentStepBucketCountFromWatch() {
        return sCurrentStepBucketCountFromWatch;
    }

    public static void incrementCurrentWorkoutCountToServer() {
        sCurrentWorkoutCountToServer++;
    }

    public static void incrementCurrentStepBucketCountToServer() {
        sCurrentStepBucketCountToServer++;
    }

    public static void setManifestableListInitialCount(int manifestableListInitialCount) {
        sManifestListInitialCount = manifestableListInitialCount;
    }

    public static int getManifestableListInitialCount() {
        return sManifestListInitialCount;
    }

    public static void incrementCurrentManifestableCountFromWatch() {
        sCurrentManifestListCount++;
    }

    public static int getCurrentManifestableCountFromWatch() {
        return sCurrentManifestListCount;
    }

    public static void decrementCurrentWorkoutCountToServer() {
        sCurrentWorkoutCountToServer--;
    }

    public static void decrementCurrentStepBucketCountToServer() {
        sCurrentStepBucketCountToServer--;
    }

    /**
     * True when the watch-side counters sum to the initial-count sum; for example, initial counts
     * of 3 workouts and 2 step buckets need 5 files read in any mix, and with both initial counts
     * at 0 this is true at once. Manifest counters take no part.
     */
    public static boolean isTransferFromWatchComplete() {
        return ((sCurrentStepBucketCountFromWatch + sCurrentWorkoutCountFromWatch) ==
                (sStepBucketListInitialCount + sWorkoutListInitialCount));
    }

    public static int getCurrentTransferFromWatch() {
        return sCurrentStepBucketCountFromWatch + sCurrentWorkoutCountFromWatch;
    }

    public static int getCurrentTransferToServer() {
        return sCurrentStepBucketCountToServer + sCurrentWorkoutCountToServer;
    }

    /**
     * Uses the same target as the watch check, but the to-server counters can also be decremented,
     * so this can turn from true back to false.
     */
    public static boolean isTransferToServerComplete() {
        return ((sCurrentStepBucketCountToServer + sCurrentWorkoutCountToServer) ==
                (sStepBucketListInitialCount + sWorkoutListInitialCount));
    }

    public static void setStepBucketListInitialCount(int stepBucketListInitialCount) {
        sStepBucketListInitialCount = stepBucketListInitialCount;
    }

    public static int getStepBucketListInitialCount() {
        return sStepBucketListInitialCount;
    }

    public static void addWorkout(WorkoutFile file) {
        sWorkoutList.add(file);
    }

    public static void addStepBucket(StepBucketFile file) {
        sStepBucketList.add(file);
    }

    /**
     * Returns true only when an equal element was found; just the first match is removed.
     */
    public static Boolean removeWorkout(WorkoutFile file) {
        return sWorkoutList.remove(file);
    }

    public static Boolean removeStepBucket(StepBucketFile file) {
        return sStepBucketList.remove(file);
    }

    /**
     * Resets the list together with all three workout counters so a new sync starts from zero;
     * step-bucket and manifest state stay untouched.
     */
    public static void clearWorkoutList() {
        sWorkoutList.clear();
        sWorkoutListInitialCount = 0;
        sCurrentWorkoutCountFromWatch = 0;
        sCurrentWorkoutCountToServer = 0;
    }

    public static void clearStepBucketList() {
        sStepBucketList.clear();
        sStepBucketListInitialCount = 0;
        sCurrentStepBucketCountFromWatch = 0;
        sCurrentStepBucketCountToServer = 0;
    }

    /**
     * Manifest counters are reset only here; neither clear method touches them.
     */
    public static void resetManifestableFilesCount() {
        sManifestListInitialCount = 0;
        sCurrentManifestListCount = 0;
    }

    public static void setPreferenceFinished(boolean preferencesFinished) {
        sPreferencesFinished = preferencesFinished;
    }

    public static boolean isPreferenceFinished() {
        return sPreferencesFinished;
    }

    public static void setGolfCourseUpdateProgress(int progress) {
        sGolfCourseUpdateProgress = progress;
    }

    public static int getGolfCourseUpdateProgress() {
        return sGolfCourseUpdateProgress;
    }
}
