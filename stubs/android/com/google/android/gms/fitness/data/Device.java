/*
 * Stand-in for the Google Fit API, which no registry serves: the device that recorded data.
 */
package com.google.android.gms.fitness.data;

public final class Device {
    private final String mManufacturer;
    private final String mModel;

    public Device(String manufacturer, String model) {
        mManufacturer = manufacturer;
        mModel = model;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }
}
