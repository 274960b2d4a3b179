/*
 * Read-only snapshot of a connected device: its identity and revision strings, an integer type
 * code and seven flags saying which settings the device supports. All values come in through the
 * single constructor and there are no setters, so a changed value needs a new instance. Callers
 * check the flags through the is…Available getters before offering the matching setting.
 */
package com.obsatro.daemonlibrary.model;

public class DaemonDeviceInformation {

    /**
     * Filled from the constructor parameter named systemIdValue.
     */
    private String mSystemId;
    private String mModelNumber;
    private String mSerialNumber;
    private String mHardwareRevision;
    private String mSoftwareRevision;
    private String mManufacturerName;
    private String mDeviceName;
    private int mDeviceType;

    /**
     * Capability flags, one per setting; each is exposed by a getter of the matching name.
     */
    private boolean mIsSettingsSyncAvailable;
    private boolean mWristPlacementSettingAvailable;
    private boolean mGlanceGestureSettingAvailable;
    private boolean mPhoneNotificationSettingAvailable;
    private boolean mAllDayHeartRateSettingAvailable;
    private boolean mSleepTrackingSettingAvailable;
    private boolean mAlwaysOnConnectionAvailable;

    /**
     * Arguments are positional: seven strings, the int type, then seven booleans of the same type.
     * Swapping two string or two boolean arguments still compiles and silently mixes up fields, so
     * every call site must follow this exact order.
     */
    public DaemonDeviceInformation(String systemIdValue, String modelNumber,
            String serialNumber, String hardwareRevision, String softwareRevision,
            String manufacturerName, String deviceName, int deviceType,
            boolean isSettingsSyncAvailable, boolean wristPlacementSettingAvailable,
            boolean glanceGestureSettingAvailable, boolean phoneNotificationSettingAvailable,
            boolean allDayHeartRateSettingAvailable, boolean sleepTrackingSettingAvailable,
            boolean alwaysOnConnectionAvailable) {
        mSystemId = systemIdValue;
        mModelNumber = modelNumber;
        mSerialNumber = serialNumber;
        mHardwareRevision = hardwareRevision;
        mSoftwareRevision = softwareRevision;
        mManufacturerName = manufacturerName;
        mDeviceName = deviceName;
        mDeviceType = deviceType;
        // The boolean assignments follow the same order as the parameters, from settings sync
        // through always-on connection.
        mIsSettingsSyncAvailable = isSettingsSyncAvailable;
        mWristPlacementSettingAvailable = wristPlacementSettingAvailable;
        mGlanceGestureSettingAvailable = glanceGestureSettingAvailable;
        mPhoneNotificationSettingAvailable = phoneNotificationSettingAvailable;
        mAllDayHeartRateSettingAvailable = allDayHeartRateSettingAvailable;
        mSleepTrackingSettingAvailable = sleepTrackingSettingAvailable;
        mAlwaysOnConnectionAvailable = alwaysOnConnectionAvailable;
    }

    public String getSystemId() {
        return mSystemId;
    }

    public String getModelNumber() {
        return mModelNumber;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getHardwareRevision() {
        return mHardwareRevision;
    }

    public String getSoftwareRevision() {
        return mSoftwareRevision;
    }

    public String getManufacturerName() {
        return mManufacturerName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    /**
     * Unlike the other flags, this getter's field carries an "Is" prefix; the value is still the
     * settingsSync constructor argument.
     */
    public boolean isSettingsSyncAvailable() {
        return mIsSettingsSyncAvailable;
    }

    public boolean isWristPlacementSettingAvailable() {
        return mWristPlacementSettingAvailable;
    }

    public boolean isGlanceGestureSettingAvailable() {
        return mGlanceGestureSettingAvailable;
    }

    public boolean isPhoneNotificationSettingAvailable() {
        return mPhoneNotificationSettingAvailable;
    }

    public boolean isAllDayHeartRateSettingAvailable() {
        return mAllDayHeartRateSettingAvailable;
    }

    public boolean isSleepTrackingSettingAvailable() {
        return mSleepTrackingSettingAvailable;
    }

    public boolean isAlwaysOnConnectionAvailable() {
        return mAlwaysOnConnectionAvailable;
    }
}
