package com.obsatro.daemonlibrary;

import android.app.Application;

import com.obsatro.BleLibrary;

/**
 * Main daemon library class
 */
public class DaemonLibrary {

    /**
     * Initializes the library
     * @param application app context
     * @param initializationId initialization id passed to the BLE library
     */
    public static void initLibrary(Application application, String initializationId) {
        // The initialization id is passed to the BLE library unchanged.
        BleLibrary.initLib(application, initializationId);
    }
}
