/*
 * Carries the fields for one activity upload: the activity id, the upload type, details of the
 * watch and app, a workout path, preferences text and a timezone. The id and upload type are fixed
 * when the object is built. All other fields are optional strings that are set one at a time and
 * read back unchanged.
 */
package com.obsatro.ws.mysports;

import com.obsatro.ws.UploadType;

public class ActivityUploadObject {
    private String mActivityId;
    private String mWatchSerial;
    private String mHardwareRevision;
    private String mSoftwareRevision;
    private String mProductId;
    private String mAppVersion;
    private String mWorkoutPath;
    private String mPreferences;
    private String mActivityTimezone;
    private UploadType mUploadType;

    /**
     * Only the id and upload type are required; every other field reads as null until its setter
     * is called.
     */
    public ActivityUploadObject(String activityId, UploadType uploadType) {
        this.mActivityId = activityId;
        this.mUploadType = uploadType;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getWatchSerial() {
        return mWatchSerial;
    }

    public void setWatchSerial(String watchSerial) {
        this.mWatchSerial = watchSerial;
    }

    public String getHardwareRevision() {
        return mHardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.mHardwareRevision = hardwareRevision;
    }

    public String getSoftwareRevision() {
        return mSoftwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.mSoftwareRevision = softwareRevision;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * The parameter is named app, but the value is stored as the app version.
     */
    public void setAppVersion(String app) {
        this.mAppVersion = app;
    }

    public String getWorkoutPath() {
        return mWorkoutPath;
    }

    public void setWorkoutPath(String workoutPath) {
        this.mWorkoutPath = workoutPath;
    }

    public void setPreferences(String preferences) {
        this.mPreferences = preferences;
    }

    public String getPreferences() {
        return this.mPreferences;
    }

    public void setActivityTimezone(String activityTimezone) {
        this.mActivityTimezone = activityTimezone;
    }

    public String getActivityTimezone() {
        return this.mActivityTimezone;
    }

    public UploadType getUploadType() {
        return mUploadType;
    }
}
