/*
 * Holds the build number, string id and change set of a Sportcommon.FirmwareBuild, replacing each
 * field the message lacks with -1 or the marker string.
 */
package com.obsatro.restpackager.models;

import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

public class FirmwareBuild {
    /**
     * Public so callers can compare against it to detect a missing string id or change set.
     */
    public static final String EMPTY_STRING = "empty";

    private int mBuildNumber;
    private String mStringId;
    private String mChangeSet;

    public FirmwareBuild(Sportcommon.FirmwareBuild firmwareBuild) {
        this.mBuildNumber = (firmwareBuild.hasBuildNumber) ? firmwareBuild.buildNumber : -1;
        this.mChangeSet = firmwareBuild.hasChangeSet ? firmwareBuild.changeSet : EMPTY_STRING;
        this.mStringId = firmwareBuild.hasStringId ? firmwareBuild.stringId : EMPTY_STRING;
    }

    public int getBuildNumber() {
        return mBuildNumber;
    }

    public String getStringId() {
        return mStringId;
    }

    public String getChangeSet() {
        return mChangeSet;
    }
}
