/*
 * Tracks one workout file, identified by an unsigned file number, through the ON_WATCH,
 * DOWNLOADING, DELETING and ON_PHONE states, together with its local path and an int progress.
 */
package com.obsatro.ble.model;

import com.google.common.primitives.UnsignedInteger;

import java.io.Serializable;

/**
 * Class which holds informations about workout files.
 */
public class WorkoutFile implements Serializable {

    public enum WorkoutState {
        ON_WATCH,
        DOWNLOADING,
        DELETING,
        ON_PHONE,
    }

    private static final long serialVersionUID = 1L;

    UnsignedInteger mFileNumber;
    WorkoutState mWorkoutState;
    String mLocalPath;
    int mProgress;

    /**
     * Starts ON_WATCH with progress 0, and the local path stays null until setLocalPath is called.
     */
    public WorkoutFile(UnsignedInteger fileNumber) {
        mFileNumber = fileNumber;
        mWorkoutState = WorkoutState.ON_WATCH;
        mProgress = 0;
    }

    public UnsignedInteger getFileNumber() {
        return mFileNumber;
    }

    public WorkoutState getWorkoutState() {
        return mWorkoutState;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setWorkoutState(WorkoutState workoutState) {
        mWorkoutState = workoutState;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    /**
     * No range is enforced here, so any int is stored as given.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }
}
