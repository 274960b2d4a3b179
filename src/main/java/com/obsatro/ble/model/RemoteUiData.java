/*
 * Carries device settings (four toggles and an int wrist side) next to matching has* flags that
 * say which settings the device offers. Gson converts the whole object to and from JSON, using the
 * public field names as keys.
 */
package com.obsatro.ble.model;

import com.google.gson.Gson;

/**
 * Class which holds settings information from the device.
 */
public class RemoteUiData {

    // Setting values
    public boolean allDayHeartRate = false;
    public boolean sleepTracking = false;
    public boolean phoneNotifications = false;
    public boolean gestureDetection = false;
    public int wristSide = 0;

    // Info fields describing which values are available for the given device
    public boolean hasAllDayHeartRate = false;
    public boolean hasSleepTracking = false;
    public boolean hasPhoneNotifications = false;
    public boolean hasGestureDetection = false;
    public boolean hasWristSide = false;

    @Override
    public String toString() {
        // Prints only the setting values; the has* availability flags are left out.
        return "RemoteUiData{" + "allDayHeartRate=" + allDayHeartRate + ", sleepTracking="
                + sleepTracking + ", phoneNotifications=" + phoneNotifications
                + ", gestureDetection=" + gestureDetection + ", wristSide=" + wristSide + '}';
    }

    /**
     * Keys missing from the JSON keep their field initializer defaults, because Gson builds the
     * object through the implicit no-argument constructor.
     */
    public static RemoteUiData fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RemoteUiData.class);
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
