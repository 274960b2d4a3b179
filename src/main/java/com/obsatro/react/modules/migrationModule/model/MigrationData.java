/*
 * A mutable holder for migration results, filled through setters and read by
 * MigrationModule.createMigrationDataMap. User fields are the token, scheme and email, and device
 * fields are the address, pin, Bluetooth type and device information; golf flags and two error
 * types are also kept. Strings and objects start null, the pin 0 and the booleans false. The
 * module sends user data only when the token and scheme are set, and device data only when the
 * address, a positive pin, the Bluetooth type and the device information are all set.
 */
package com.obsatro.react.modules.migrationModule.model;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;

public class MigrationData {

    private String mToken;
    private String mScheme;
    private String mUserEmail;

    private String mWatchAdress;
    /**
     * 0 is the unset value, and MigrationModule treats any pin of 0 or below as missing.
     */
    private int mWatchPin;
    private boolean mIsGolfUser;
    private boolean mIsCurrentlyConnectedToGolf;


    private DeviceInformationObject mDeviceInformationObject;
    /**
     * Starts as UNKNOWN rather than null, so the module's null check on it fails only if a caller
     * sets null explicitly.
     */
    private BleDevice.WatchBluetoothType mBluetoothDeviceType = BleDevice.WatchBluetoothType.UNKNOWN;
    /**
     * Read and written through getLundyErrorType and setLundyErrorType.
     */
    private LundyErrorType mMigrationErrorType;
    private FastnetErrorType mFastnetErrorType;


    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }


    public DeviceInformationObject getDeviceInformationObject() {
        return mDeviceInformationObject;
    }

    public void setDeviceInformationObject(DeviceInformationObject deviceInformationObject) {
        mDeviceInformationObject = deviceInformationObject;
    }

    public BleDevice.WatchBluetoothType getBluetoothDeviceType() {
        return mBluetoothDeviceType;
    }

    public void setBluetoothDeviceType(BleDevice.WatchBluetoothType bluetoothDeviceType) {
        mBluetoothDeviceType = bluetoothDeviceType;
    }

    public String getScheme() {
        return mScheme;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }


    /**
     * Sent to JavaScript as deviceId.
     */
    public String getWatchAdress() {
        return mWatchAdress;
    }

    public void setWatchAdress(String watchAdress) {
        mWatchAdress = watchAdress;
    }

    public boolean isGolfUser() {
        return mIsGolfUser;
    }

    public void setGolfUser(boolean golfUser) {
        mIsGolfUser = golfUser;
    }

    public boolean isIsCurrentlyConnectedToGolf() {
        return mIsCurrentlyConnectedToGolf;
    }

    public void setIsCurrentlyConnectedToGolf(boolean isCurrentlyConnectedToGolf) {
        mIsCurrentlyConnectedToGolf = isCurrentlyConnectedToGolf;
    }

    public int getWatchPin() {
        return mWatchPin;
    }

    public void setWatchPin(int watchPin) {
        mWatchPin = watchPin;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public LundyErrorType getLundyErrorType() {
        return mMigrationErrorType;
    }

    public void setLundyErrorType(LundyErrorType migrationErrorType) {
        mMigrationErrorType = migrationErrorType;
    }

    public FastnetErrorType getFastnetErrorType() {
        return mFastnetErrorType;
    }

    public void setFastnetErrorType(FastnetErrorType fastnetErrorType) {
        mFastnetErrorType = fastnetErrorType;
    }
}
