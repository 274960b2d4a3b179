/*
 * Serializable record of a watch's device information strings, with a JSON round trip. Setting the
 * hardware revision also derives the watch device type through DeviceCapabilitiesUtil. An empty or
 * unrecognised revision falls back to SPORTS_WATCH and logs an "Unknown Device" analytics event,
 * and the chosen type is recorded as a crash-report string. fromJson rebuilds an object through
 * the same setters, so the device type is derived again rather than stored in the JSON.
 */
package com.obsatro.ble.service.model;

import android.text.TextUtils;

import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.ble.device.WatchDevice.WatchDeviceType;
import com.obsatro.ble.util.AnswersEventHelper;
import com.obsatro.ble.util.DeviceCapabilitiesUtil;
import com.obsatro.util.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInformationObject implements Serializable {

    private static final long serialVersionUID = 5551966739913887514L;

    /**
     * Short JSON keys shared by toJsonString and fromJson; renaming one stops fromJson from
     * reading that field out of JSON produced before the change.
     */
    private static final String SYSTEM_ID = "systemId";
    private static final String MODEL_NUMBER = "modNum";
    private static final String SERIAL_NUMBER = "serNum";
    private static final String HW_REVISION = "hwRev";
    private static final String SW_REVISION = "swRev";
    private static final String MANUFACTURER_NAME = "manName";
    private static final String WATCH_NAME = "watchName";
    private static final String TAG = "DeviceInformationObject";
    /**
     * Key under which the device type name is attached to crash reports.
     */
    public static final String WATCH_DEVICE_TYPE = "WatchDeviceType";

    /**
     * Defaults to true, unlike the battery and capabilities objects, and is left out of the JSON
     * form.
     */
    private boolean mIsSuccessful = true;
    private String mSystemId;
    private String mModelNumber;
    private String mSerialNumber;
    private String mHardwareRevision;
    private String mSoftwareRevision;
    private String mManufacturerName;
    private String mWatchName;
    /**
     * Stays null until setHardwareRevision runs, since it has no public setter.
     */
    private WatchDeviceType mWatchDeviceType;

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public void setSuccessful(boolean pIsSuccessful) {
        mIsSuccessful = pIsSuccessful;
    }

    public String getSystemId() {
        return mSystemId;
    }

    public void setSystemId(final String pSystemId) {
        mSystemId = pSystemId;
    }

    public String getModelNumber() {
        return mModelNumber;
    }

    public void setModelNumber(final String pModelNumber) {
        mModelNumber = pModelNumber;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(final String pSerialNumber) {
        mSerialNumber = pSerialNumber;
    }

    public String getHardwareRevision() {
        return mHardwareRevision;
    }

    /**
     * The analytics event attaches mSerialNumber as it is at call time, so the serial number has
     * to be set first for the event to carry it, as fromJson does.
     */
    public void setHardwareRevision(final String pHardwareRevision) {
        mHardwareRevision = pHardwareRevision;
        if (!TextUtils.isEmpty(pHardwareRevision)) {
            WatchDeviceType watchDeviceType = DeviceCapabilitiesUtil.getWatchDeviceType(pHardwareRevision);
            // NONE means the revision was not recognised: it is reported and replaced by
            // SPORTS_WATCH, so this method never stores NONE.
            if (watchDeviceType == WatchDeviceType.NONE) {
                final CustomEvent customEvent = new CustomEvent("Unknown Device");
                customEvent.putCustomAttribute("hardwareRevision", mHardwareRevision);
                customEvent.putCustomAttribute("serialNumber", mSerialNumber);

                AnswersEventHelper.logEvent(customEvent);
                watchDeviceType = WatchDeviceType.SPORTS_WATCH;
            }
            setWatchDeviceType(watchDeviceType);
        } else {
            final CustomEvent customEvent = new CustomEvent("Unknown Device");
            customEvent.putCustomAttribute("hardwareRevision", "isEmpty");
            AnswersEventHelper.logEvent(customEvent);

            setWatchDeviceType(WatchDeviceType.SPORTS_WATCH);
        }
    }

    public String getSoftwareRevision() {
        return mSoftwareRevision;
    }

    public void setSoftwareRevision(final String pSoftwareRevision) {
        mSoftwareRevision = pSoftwareRevision;
    }

    public String getManufacturerName() {
        return mManufacturerName;
    }

    public void setManufacturerName(final String pManufacturerName) {
        mManufacturerName = pManufacturerName;
    }

    public String getWatchName() {
        return mWatchName;
    }

    public void setWatchName(String pWatchName) {
        mWatchName = pWatchName;
    }

    /**
     * Private, so the device type can only come from the hardware revision; each change is
     * mirrored into the crash-report string.
     */
    private void setWatchDeviceType(final WatchDeviceType pWatchDeviceType) {
        mWatchDeviceType = pWatchDeviceType;
        Logger.setCrashlyticsString(WATCH_DEVICE_TYPE, mWatchDeviceType.name());
    }

    public WatchDeviceType getWatchDeviceType() {
        return mWatchDeviceType;
    }

    /**
     * Lists system id, serial number, software revision, manufacturer name and watch name; model
     * number and hardware revision are left out, and a null field leaves its label with no value.
     */
    @Override
    public String toString() {
        final StringBuilder device = new StringBuilder();

        device.append("System Id : ");
        if (mSystemId != null) {
            device.append(mSystemId);
        }

        device.append("\nSerial Number : ");
        if (mSerialNumber != null) {
            device.append(mSerialNumber);
        }
        device.append("\nSoftware Revision : ");
        if (mSoftwareRevision != null) {
            device.append(mSoftwareRevision);
        }

        device.append("\nManufacturer Name : ");
        if (mManufacturerName != null) {
            // Only this value and the watch name get a trailing newline, so a present manufacturer
            // name is followed by a blank line before the watch name label.
            device.append(mManufacturerName + "\n");
        }

        device.append("\nWatch Name : ");
        if (mWatchName != null) {
            device.append(mWatchName + "\n");
        }
        return device.toString();
    }

    /**
     * putOpt skips null values, so unset fields are absent from the JSON rather than written as
     * null; the method returns null if the JSON library throws.
     */
    public String toJsonString() {
       final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(SYSTEM_ID, mSystemId);
            jsonObject.putOpt(MODEL_NUMBER, mModelNumber);
            jsonObject.putOpt(SERIAL_NUMBER, mSerialNumber);
            jsonObject.putOpt(HW_REVISION, mHardwareRevision);
            jsonObject.putOpt(SW_REVISION, mSoftwareRevision);
            jsonObject.putOpt(MANUFACTURER_NAME, mManufacturerName);
            jsonObject.putOpt(WATCH_NAME, mWatchName);
        } catch (JSONException e) {
            Logger.error(TAG, e);
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * optString yields an empty string for a missing key, so every string field comes back
     * non-null and a missing hwRev takes the empty-revision path. Returns null when pJson cannot
     * be parsed.
     */
    public static DeviceInformationObject fromJson(final String pJson) {
        final JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(pJson);
            final DeviceInformationObject setting = new DeviceInformationObject();
            setting.setSystemId(jsonObject.optString(SYSTEM_ID));
            setting.setModelNumber(jsonObject.optString(MODEL_NUMBER));
            setting.setSerialNumber(jsonObject.optString(SERIAL_NUMBER));
            setting.setHardwareRevision(jsonObject.optString(HW_REVISION));
            setting.setSoftwareRevision(jsonObject.optString(SW_REVISION));
            setting.setManufacturerName(jsonObject.optString(MANUFACTURER_NAME));
            setting.setWatchName(jsonObject.optString(WATCH_NAME));
            return setting;
        } catch (JSONException e) {
            Logger.error(TAG, e);
            return null;
        }
    }
}
