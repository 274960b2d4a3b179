/*
 * Combines five sync phases, each reported on a 0–100 scale, into one overall percentage by a
 * weighted sum. The overall value only rises, stays below 100 until cleanup reports exactly 100,
 * and is then forced to 100. Separate flags record whether an upload has started and whether the
 * sync has finished; setInitialProgress clears the upload flag and restartUploadProgress sets it.
 */
package com.obsatro.daemonlibrary.model;

import com.obsatro.util.Logger;

public class SyncProgress {
    private static final String TAG = "SyncProgress";

    /**
     * The five weights add up to 1.00, so all phases at 100 give 100.
     */
    private static final double INITIAL_STATES_TRANSFER_PART =     0.20;
    private static final double ACTIVITIES_TRANSFER_PART =         0.30;
    private static final double QUICKGPS_TRANSFER_PART =           0.25;
    private static final double MANIFESTABLE_FILES_TRANSFER_PART = 0.20;
    private static final double CLEANUP_TRANSFER_PART =            0.05;
    private static final int MAX_PROGRESS = 100;

    private int mInitialProgress;
    private int mActivityProgress;
    private int mQuickGPSProgress;
    private int mManifestProgress;
    private int mCleanupProgress;
    private int mCurrentOverallProgress;

    private boolean mUploadStarted;
    private boolean mFinished;


    public SyncProgress()
    {
        clear();
    }


    /**
     * Resets the five phases, the overall value and the upload flag; mFinished is left unchanged.
     */
    public void clear() {
        Logger.debug(TAG, "clear");
        mActivityProgress = 0;
        mInitialProgress = 0;
        mQuickGPSProgress = 0;
        mManifestProgress = 0;
        mCleanupProgress = 0;
        mCurrentOverallProgress = 0;
        mUploadStarted = false;
    }


    /**
     * Example: initial 100 and activity 50 give 100 × 0.20 + 50 × 0.30 = 35. A later result of 30
     * leaves the returned value at 35.
     */
    public int calculateOverallProgress() {
        Logger.debug(TAG, "calculateOverallProgress" +
                " mInitialProgress " + mInitialProgress +
                " mActivityProgress " + mActivityProgress +
                " mQuickGPSProgress " + mQuickGPSProgress +
                " mManifestProgress " + mManifestProgress +
                " mCleanupProgress " + mCleanupProgress);

        // calculate progress as a weighted average
        int progressCalculated = (int)Math.round(mInitialProgress * INITIAL_STATES_TRANSFER_PART + mActivityProgress * ACTIVITIES_TRANSFER_PART + mQuickGPSProgress * QUICKGPS_TRANSFER_PART + mManifestProgress * MANIFESTABLE_FILES_TRANSFER_PART + mCleanupProgress * CLEANUP_TRANSFER_PART);

        // The strict bound means a weighted result of 100 is not taken here; only the cleanup
        // check below can reach 100.
        if (progressCalculated > mCurrentOverallProgress && progressCalculated < MAX_PROGRESS)
            mCurrentOverallProgress = progressCalculated;

        // Cleanup at exactly 100 sets the result to 100, whatever the other phases report.
        if (mCleanupProgress == MAX_PROGRESS)
            mCurrentOverallProgress = MAX_PROGRESS;

        Logger.debug(TAG, "CurrentOverallProgress " + mCurrentOverallProgress);

        return mCurrentOverallProgress;
    }


    public void setActivityProgress(int progress) {
        Logger.debug(TAG, "setActivityProgress " + progress);
        mActivityProgress = progress;
    };


    /**
     * Setting the initial phase also marks the upload as not started.
     */
    public void setInitialProgress(int progress) {
        Logger.debug(TAG, "setInitialProgress " + progress);
        mInitialProgress = progress;
        mUploadStarted = false;
    };


    /**
     * Accepts only increases and returns true only when the stored value changed; ignored values
     * are not logged.
     */
    public boolean setQuickGPSProgress(int progress) {
        boolean isProgressUpdated = false;
        if (progress > mQuickGPSProgress) {
            Logger.debug(TAG, "setQuickGPSProgress " + progress);
            mQuickGPSProgress = progress;
            isProgressUpdated = true;
        }
        return isProgressUpdated;
    };


    public void setManifestProgress(int progress) {
        Logger.debug(TAG, "setManifestProgress " + progress);
        mManifestProgress = progress;
    };


    public void setCleanupProgress(int progress) {
        Logger.debug(TAG, "setCleanupProgress " + progress);
        mCleanupProgress = progress;
    };


    public void setUploadStarted(boolean uploadStarted) {
        Logger.debug(TAG, "setUploadStarted " + uploadStarted);
        mUploadStarted = uploadStarted;
    };


    public boolean isUploadStarted() {
        return mUploadStarted;
    }


    public void setFinished(boolean finished) { mFinished = finished; }


    public boolean isFinished() { return mFinished; }


    /**
     * Sets every phase to 100 and marks the upload as started, so the next
     * calculateOverallProgress returns 100 because cleanup is 100.
     */
    public void restartUploadProgress(boolean fromTheBeginning) {
        mUploadStarted = true;
        mActivityProgress = mInitialProgress = mQuickGPSProgress = mManifestProgress = mCleanupProgress = MAX_PROGRESS;
        // TODO handle 'fromTheBeginning'
    }

}
