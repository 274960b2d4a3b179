/*
 * Serializable record of one workout file queued for upload, tracking its progress, state, retry
 * count, location, watch serial number and transfer type. The id is derived from the file path
 * when the item is built; everything except the path, id and transfer type can be changed later
 * through setters.
 */
package com.obsatro.daemonlibrary.dogger.model;

import com.obsatro.ble.device.FileTransferType;

import java.io.File;
import java.io.Serializable;

public class UploadItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mId;
    private String mWorkoutFilePath;
    private float mPercentageComplete = 0;
    /**
     * Every new item starts as PENDING; callers move it through the other states with setState.
     */
    private UploadItemState mState = UploadItemState.PENDING;
    private int mRetryCount = 0;
    private String mLocation;
    private String mWatchSerialNumber;
    private FileTransferType mFileTransferType;

    public UploadItem(String workoutFilePath, FileTransferType fileTransferType) {
        mWorkoutFilePath = workoutFilePath;
        // Must run after mWorkoutFilePath is assigned, because getUniqueFileName reads that field.
        mId = getUniqueFileName();
        mFileTransferType = fileTransferType;
    }

    public void setState(UploadItemState state) {
        mState = state;
    }

    public void setPercentageComplete(float percentageComplete) {
        mPercentageComplete = percentageComplete;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setWatchSerialNumber(String watchSerialNumber) { mWatchSerialNumber = watchSerialNumber; }

    public String getId() {
        return mId;
    }

    public float getPercentageComplete() {
        return mPercentageComplete;
    }

    public UploadItemState getState() {
        return mState;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public String getWorkoutFilePath() {
        return mWorkoutFilePath;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getWatchSerialNumber() { return mWatchSerialNumber; }

    public FileTransferType getFileTransferType() { return mFileTransferType; }

    /**
     * Returns only the last path segment, so "/a/b/run.tcx" gives "run.tcx"; items whose files
     * share a name in different directories get the same id.
     */
    private String getUniqueFileName() {
        File f = new File(mWorkoutFilePath);
        return f.getName();
    }

}
