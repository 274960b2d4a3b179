/*
 * Carries a request to change one device setting, named by Type, with either an on/off flag or an
 * integer value, depending on which constructor built it.
 */
package com.obsatro.ble.device.event;

public class DeviceSettingChangeRequestEvent {
    public enum Type {
        ALL_DAY_HEART_RATE,
        SLEEP_TRACKING,
        PHONE_NOTIFICATIONS,
        WRIST_SIDE,
        GESTURE_DETECTION
    }

    final private Type mType;
    private boolean mEnabled;
    private int mIntValue;

    /**
     * On/off form: mIntValue keeps its default of 0.
     */
    public DeviceSettingChangeRequestEvent(final Type type, final boolean enabled) {
        mType = type;
        mEnabled = enabled;
    }

    /**
     * Integer form: mEnabled keeps its default of false, so isEnabled reports false for requests
     * built this way.
     */
    public DeviceSettingChangeRequestEvent(final Type type, final int intValue) {
        mType = type;
        mIntValue = intValue;
    }

    public Type getType() {
        return mType;
    }

    public int getIntValue() {
        return mIntValue;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public String toString() {
        return "DeviceSettingChangeRequestEvent{" +
                "mType = " + mType +
                "mEnabled = " + mEnabled +
                "mIntValue = " + mIntValue +
                '}';
    }
}
