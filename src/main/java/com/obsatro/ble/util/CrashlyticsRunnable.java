/*
 * Runnable that sends a named custom analytics event tagged with the current watch's hardware and
 * software revisions. When run, it reads the device information stored for the current watch
 * through BleSharedPreferences. It logs the event through AnswersEventHelper only when both the
 * event name and the stored device info exist. It does nothing for a null name and logs an error
 * when no device info is stored.
 */
package com.obsatro.ble.util;

import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

/**
 * Runnable to track some information using the KIT Fabric Crashlytics.
 *
 */
public final class CrashlyticsRunnable implements Runnable {
    public static final String TAG = "CrashlyticsRunnable";
    /**
     * Event name, also appended to the debug log line; a null value makes run do nothing.
     */
    private String mCrashlyticsString;

    public CrashlyticsRunnable(String crashlyticsString) {
        this.mCrashlyticsString = crashlyticsString;
    }

    /**
     * Method that pushes analytical data to fabric
     */
    @Override
    public void run() {
        if (mCrashlyticsString != null) {
            DeviceInformationObject deviceInfoObj = BleSharedPreferences.getCurrentWatchDeviceInformation();
            if (deviceInfoObj != null) {
                Logger.debug(TAG, "Crashlytics request: " + StringHelper.join(deviceInfoObj.getSoftwareRevision(), " ", deviceInfoObj.getHardwareRevision(), " ") + mCrashlyticsString);

                CustomEvent customEvent = new CustomEvent(mCrashlyticsString);
                // Add custom attributes to the event
                customEvent.putCustomAttribute(StringHelper.join("PID - ", deviceInfoObj.getHardwareRevision()), deviceInfoObj.getSoftwareRevision());
                AnswersEventHelper.logEvent(customEvent);
            } else {
                Logger.error(TAG, "DeviceInformationObject is null");
            }

        }
    }
}
