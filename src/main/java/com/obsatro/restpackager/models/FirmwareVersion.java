/*
 * Copies the major, minor and patch numbers of a Sportcommon.FirmwareVer, using -1 for any that
 * are absent, and wraps its build field in a FirmwareBuild.
 */
package com.obsatro.restpackager.models;

import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

/**
 * The FirmwareVersion fetches its data from the FirmwareVer type.
 *
 */
public class FirmwareVersion {
    private int mMajor;
    private int mMinor;
    private int mPatch;
    private FirmwareBuild mFirmwareBuild;

    public FirmwareVersion(Sportcommon.FirmwareVer firmwareVer) {
        this.mMajor = (firmwareVer.hasMajor) ? firmwareVer.major : -1;
        this.mMinor = (firmwareVer.hasMinor) ? firmwareVer.minor : -1;
        this.mPatch = (firmwareVer.hasPatch) ? firmwareVer.patch : -1;
        // The nested build details get the same missing-field defaults through FirmwareBuild.
        this.mFirmwareBuild = new FirmwareBuild(firmwareVer.build);
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getPatch() {
        return mPatch;
    }

    public FirmwareBuild getFirmwareBuild() {
        return mFirmwareBuild;
    }

}
