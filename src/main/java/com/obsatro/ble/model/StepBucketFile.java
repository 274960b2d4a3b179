/*
 * Tracks one step bucket file, identified by an unsigned file number, through the ON_WATCH,
 * DOWNLOADING, DELETING and ON_PHONE states, together with its local path and an int progress. A
 * new instance starts ON_WATCH with progress 0 and no local path. The setters accept any state or
 * progress value, and classes in this package can also write the package-private fields directly.
 */
package com.obsatro.ble.model;

import com.google.common.primitives.UnsignedInteger;

import java.io.Serializable;

/**
 * Class which holds informations about step bucket files.
 */
public class StepBucketFile implements Serializable {

    public enum StepBucketState {
        ON_WATCH,
        DOWNLOADING,
        DELETING,
        ON_PHONE,
    }

    private static final long serialVersionUID = 2300085473445303749L;

    UnsignedInteger mFileNumber;
    StepBucketState mStepBucketState;
    String mLocalPath;
    int mProgress;

    public StepBucketFile(UnsignedInteger fileNumber) {
        mFileNumber = fileNumber;
        mStepBucketState = StepBucketState.ON_WATCH;
        mProgress = 0;
    }

    public UnsignedInteger getFileNumber() {
        return mFileNumber;
    }

    public StepBucketState getStepBucketState() {
        return mStepBucketState;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setStepBucketState(StepBucketState stepBucketState) {
        mStepBucketState = stepBucketState;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }
}
