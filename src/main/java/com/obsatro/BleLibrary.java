package com.obsatro;

import android.app.Application;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.SportsWatchData;
import com.obsatro.ble.ephemeris.EphemerisData;
import com.obsatro.ble.util.BleSharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Entry point to initialize the BLE library.
 *
 */
public class BleLibrary {

    /**
     * Load sports watch data and ephemeris data, then store the version string.
     *
     * @param application     Application
     * @param applicationVersion Application's version to be stored in Ble Shared Preferences.
     */
    public static void initLib(Application application, String applicationVersion) {

        // Posted sticky before anything else, so subscribers that register later still receive
        // DISCONNECTED as the starting connection state.
        EventBus.getDefault().postSticky(BleDevice.BleDeviceConnectionState.DISCONNECTED);
        SportsWatchData.init();
        EphemerisData.init(application);
        EphemerisData.getInstance().start();
        BleSharedPreferences.setApplicationVersionString(applicationVersion);
    }
}
