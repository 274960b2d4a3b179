/*
 * Serializable holder for a battery reading, pairing a success flag with a percentage, both
 * written through setters and read back through getters.
 */
package com.obsatro.ble.service.model;

import java.io.Serializable;

public class BatteryLevelObject implements Serializable {

    private static final long serialVersionUID = 1943911188847027800L;

    /**
     * Starts false while the level starts at 100, so a fresh object reports a full battery that
     * was not successfully read.
     */
    private boolean mIsSuccessful = false;
    private int mBatteryLevelPercent = 100;

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public void setIsSuccessful(final boolean pIsSuccessful) {
        mIsSuccessful = pIsSuccessful;
    }

    public int getBatteryLevelPercent() {
        return mBatteryLevelPercent;
    }

    public void setBatteryLevelPercent(final int pBatteryLevelPerc) {
        mBatteryLevelPercent = pBatteryLevelPerc;
    }
}
