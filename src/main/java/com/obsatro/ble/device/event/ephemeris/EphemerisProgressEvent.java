package com.obsatro.ble.device.event.ephemeris;

/**
 * Class encapsulating events associated to the Ephemeris process<br>
 */
public class EphemerisProgressEvent {

    private int mProgress;

    /**
     * Progress is stored unchecked; no range or unit is enforced here.
     */
    public EphemerisProgressEvent(int progress) {
        mProgress = progress;
    }

    /**
     * @return Progress of the transfer
     */
    public int getProgress() {
        return mProgress;
    }

}
