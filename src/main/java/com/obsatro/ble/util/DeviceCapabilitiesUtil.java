package com.obsatro.ble.util;

import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.model.DeviceCapabilitiesObject;
import com.obsatro.util.Logger;

/**
 * Utility class that allows you to get watch versioned capabilities for checking what
 * capabilities does it have.
 *
 */
public class DeviceCapabilitiesUtil {
    /*
     * Tag for logging
     */
    public static final String TAG = "DeviceCapabilitiesUtil";

    /**
     * Minimum firmware version of Sports Watch that supports REST API.
     */
    public static final VersionInfo SPORTS_WATCH_REST_API_MINIMUM_VERSION
            = new VersionInfo(1, 3, 300);

    /**
     * Minimum firmware version of Sports Watch that supports notifications.
     */
    public static final VersionInfo SPORTS_WATCH_NOTIFICATIONS_MINIMUM_VERSION
            = new VersionInfo("1.5.0");

    /**
     * Device capability object must be set using this method.
     * @param object The Device capabilities object to get capabilities from.
     */
    public static void setCapabilities(DeviceCapabilitiesObject object) {
        // The object is held in a static field shared by every caller in the process, and it
        // replaces whatever was set before. Passing null is allowed and makes every check report
        // UNAVAILABLE until a new object is set.
        mDeviceCapabilitiesObject = object;
    }

    /**
     * Capability checker return value. It can have 3 states.
     */
    public enum DeviceCapabilitiesStatus {
        /**
         * The requested capability is not present on that device.
         */
        CAPABILITY_DISABLED,

        /**
         * the requested capability is present on that device.
         */
        CAPABILITY_ENABLED,

        /**
         * Cannot provide the result.
         */
        CAPABILITY_UNAVAILABLE

    };

    /**
     * Current device capabilities object that describes the current capability set.
     *
     * If unavailable, it is null
     */
    private static DeviceCapabilitiesObject mDeviceCapabilitiesObject = null;

    /**
     * Generic mechanism that uses available information to find out what capabilities are
     * supported and what are not. It is used by public API methods of this util class.
     *
     * @param capability which capability is it required to check
     *
     * @return result of the capability check.
     */
    private static DeviceCapabilitiesStatus checkCapability(
            DeviceCapabilitiesObject.DeviceCapabilities capability) {

        // The null check must come before isSuccessful, which would otherwise be called on null.
        if (null == mDeviceCapabilitiesObject) {
            Logger.error(TAG, "Capabilities object == null " + capability + " unavailable");
            return DeviceCapabilitiesStatus.CAPABILITY_UNAVAILABLE;
        }

        // A capability object that exists but reports failure is treated like no object at all:
        // UNAVAILABLE, not DISABLED. This lets the two-argument checks fall back to their model
        // and firmware tables.
        if (!mDeviceCapabilitiesObject.isSuccessful()) {
            Logger.error(TAG, "Capability " + capability + " unavailable");
            return DeviceCapabilitiesStatus.CAPABILITY_UNAVAILABLE;
        }

        // Only a present, successful object gives a definite ENABLED or DISABLED answer.
        if (mDeviceCapabilitiesObject.isCapabilitySupported(capability)) {
            return DeviceCapabilitiesStatus.CAPABILITY_ENABLED;
        } else {
            return DeviceCapabilitiesStatus.CAPABILITY_DISABLED;
        }
    }

    /**
     * Is device supports REST API?
     *
     * @return result of the check, CAPABILITY_ENABLED if REST is supported, otherwise
     * returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsRestApi() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.REST_API);
    }

    /**
     * This method checks if REST is supported by device model and watch
     * software version. It is a combination of several checks.
     *
     * @param deviceType OEM device model.
     * @param firmwareVersion software version of the device.
     *
     * @return result of the check if REST is supported by device model and watch SVN
     */
    public static boolean supportsRestAPI(String deviceType, VersionInfo firmwareVersion) {
        // A definite answer from the device's capability object takes priority. The model and
        // firmware tables are consulted only when that answer is UNAVAILABLE.
        switch (supportsRestApi()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                // Any unrecognised model string maps to NONE and ends in the default case, which
                // throws. A null deviceType throws NullPointerException from the string switch in
                // getWatchDeviceType.
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices never use REST.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                        return false;

                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                        // firmwareVersion is dereferenced only for these two types, so it must be
                        // non-null for them; other types ignore it. The comparison is inclusive,
                        // so exactly 1.3.300 counts as supported.
                        return firmwareVersion.compareTo(SPORTS_WATCH_REST_API_MINIMUM_VERSION) >= 0;

                    case SPORTS_WATCH_4:
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return true;
                    default: {
                        throw
                                new IllegalStateException("Unknown WatchType:" + deviceType);
                    }
                }
            }
            // With the three current status values this case is unreachable. A newly added status
            // would throw here until it is handled.
            default:
                throw new IllegalStateException("Unknown Capability");

        }
    }

    /**
     * Is UI production?
     *
     * @return result of the check, CAPABILITY_ENABLED if UI production ready, otherwise
     * returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsUiProd() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.UI_PROD);
    }

    /**
     * Does it support setting sync over REST?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports setting sync over REST,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSettingSyncOverRest() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SETTING_SYNC_OVER_REST);
    }

    /**
     * Does it support always-on connection?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports always on connection, may
     * return CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsAlwaysOnConnection() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.ALWAYS_ON_CONNECTION);
    }

    /**
     * This method checks if always-on connection is supported by device
     * model and watch software version. It is a combination of several checks.
     *
     * @param deviceType OEM device model.
     * @param firmwareVersion software version of the device.
     *
     * @return result of the check if always-on connection is supported by device model and
     * watch software version
     */
    public static boolean supportsAlwaysOnConnection(
            String deviceType, VersionInfo firmwareVersion) {
        // A definite answer from the capability object wins, and the model table below applies
        // only when it is UNAVAILABLE.
        switch (supportsAlwaysOnConnection()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices never use always-on connection.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                        return false;

                    // This branch is reached only when the capability object is null or
                    // unsuccessful, so the nested supportsRestAPI call also gets UNAVAILABLE and
                    // falls back to the model table. For these types the result is therefore true
                    // only when firmwareVersion compares at or above both
                    // SPORTS_WATCH_REST_API_MINIMUM_VERSION and
                    // SPORTS_WATCH_NOTIFICATIONS_MINIMUM_VERSION.
                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                        /*
                         * Sports Watch 2 and 3 need REST API support and a minimum
                         * firmware version.
                         */
                        return supportsRestAPI(deviceType, firmwareVersion)
                                && firmwareVersion.compareTo(
                                        SPORTS_WATCH_NOTIFICATIONS_MINIMUM_VERSION) >= 0;

                    case SPORTS_WATCH_4:
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return true;
                    // An unknown model, including NONE, is logged here rather than thrown.
                    // Execution then leaves the switch and returns false, unlike supportsRestAPI,
                    // which throws for the same input.
                    default: {
                        Logger.exception(new IllegalStateException(
                                "Unknown WatchType:" + deviceType));
                    }
                }
                // Reached only from the default case above, meaning an unknown model.
                return false;
            }
            // Unreachable with the current status values. A new status throws here.
            default:
                throw new IllegalStateException("Unknown Capability");
        }
    }

    /**
     * Does it support sending notifications to the watch?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports sending notifications to
     * the watch, otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsNotifications() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.NOTIFICATIONS);
    }

    /**
     * This method checks if watch supports notifications basing on device model
     * and watch software version. It is a combination of several checks.
     *
     * @param deviceType OEM device model.
     * @param firmwareVersion software version of the device.
     *
     * @return result of the check if watch supports notifications by device model and watch SVN
     */
    public static boolean supportsNotifications(String deviceType, VersionInfo firmwareVersion) {
        // A device-reported answer overrides the model and version tables below.
        switch (supportsNotifications()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices do not support sending notifications.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                        return false;

                    // As with always-on connection, the nested REST check falls back to the model
                    // table here, so a version at or above 1.3.300 but below 1.5.0 gets REST but
                    // not notifications.
                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                        /*
                         * Sports Watch 2 and 3 need REST API support and a minimum
                         * firmware version for notifications.
                         */
                        return supportsRestAPI(deviceType, firmwareVersion)
                                && firmwareVersion.compareTo(
                                        SPORTS_WATCH_NOTIFICATIONS_MINIMUM_VERSION) >= 0;

                    case SPORTS_WATCH_4:
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return true;
                    // An unknown model is logged, not thrown, and the method then returns false
                    // below.
                    default: {
                        Logger.exception(new IllegalStateException(
                                "Unknown WatchType:" + deviceType));
                    }
                }
                // Reached only for an unknown model, after it has been logged.
                return false;
            }
            // Unreachable with the current status values. A new status throws here.
            default:
                throw new IllegalStateException("Unknown Capability");
        }
    }

    /**
     * Does it support QuickGPS (ephemeris)?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports sending ephemeris,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsQuickGps() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.QUICK_GPS);
    }

    /**
     * This method checks if ephemeris are supported basing on device model and watch
     * software version.
     *
     * It checks basic capability and then tests device model.
     *
     * @param deviceType OEM device model.
     * @param firmwareVersion software version of the device. Currently not needed to determine
     *                       if ephemeris are supported.
     *
     * @return result of the check if watch supports ephemeris, by types of devices and
     * firmware version
     */
    public static boolean supportsEphemeris(String deviceType, VersionInfo firmwareVersion) {
        // firmwareVersion is never read here, so the answer in the fallback path depends on the
        // model alone and a null version is accepted.
        switch (supportsQuickGps()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices support ephemeris.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                    case SPORTS_WATCH_4:
                        return true;

                    // Following devices do not support ephemeris.
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return false;

                    // Unknown models, including NONE, throw here rather than defaulting to false.
                    default: {
                        throw
                                new IllegalStateException("Unknown WatchType:" + deviceType);
                    }
                }

            }
            // Unreachable with the current status values. A new status throws here.
            default:
                throw new IllegalStateException("Unknown Capability");

        }
    }

    /**
     * Does it support setting UTC time?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports UTC time set,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSetUtcTime() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SET_UTC_TIME);
    }

    /**
     * Does it support setting UTC time over REST?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports UTC time set over REST,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSetUtcTimeOverRest() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SET_UTC_TIME_OVER_REST);
    }

    /**
     * Does it support rebooting?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports rebooting,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsReboot() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.REBOOT);
    }

    /**
     * Does it support OTA FW update?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports OTA FW update,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsOtaFirmwareUpdate() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.OTA_FIRMWARE_UPDATE);
    }

    /**
     * This method checks whether the watch supports OTA firmware update.
     * It is a combination of several checks.
     *
     * @param deviceType OEM device model.
     *
     * @return result of the check if watch supports OTA firmware update.
     */
    public static boolean supportsOtaFirmwareUpdate(String deviceType) {
        switch (supportsOtaFirmwareUpdate()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices do not support OTA firmware upgrades.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                    case SPORTS_WATCH_4:
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return false;

                    default: {
                        throw
                                new IllegalStateException("Unknown WatchType:" + deviceType);
                    }
                }

            }
            default:
                throw new IllegalStateException("Unknown Capability");

        }
    }

    /**
     * Does it support power saving mode?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports power saving mode ,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsPowerSavingMode() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.POWER_SAVING_MODE);
    }

    /**
     * Does it support device-initiated background sync?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports device-initiated
     * background sync, otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsDeviceInitiatedBackGroundSync() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.DEVICE_INITIATED_BKGND_SYNC);
    }

    /**
     * Does it support sports activity tracking?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports sports activity tracking,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSportsActivities() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SPORTS_ACTIVITIES);
    }

    /**
     * Does it support golf activity tracking?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports golf activity tracking,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsGolfActivities() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.GOLF_ACTIVITIES);
    }

    /**
     * Does it support step counting?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports step counting, otherwise
     * returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsStepCounting() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.STEP_COUNTING);
    }

    /**
     * Can it support setting goals via UI?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports setting goals via UI,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSettingGoalsUi() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SETTING_GOALS_UI);
    }

    /**
     * Max reliable file send speed capability.
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports 500 bytes per second for
     * secured file send otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsMaxReliableFileSend500BytesPerSec() {
        return checkCapability(
                DeviceCapabilitiesObject.DeviceCapabilities.MAX_RELIABLE_FILE_SEND_500_BYTES_PER_SEC);
    }

    /**
     * Split FW info stitching.
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports split FW info stitching,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsSplitFirmwareStitching() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.SPLIT_FIRMWARE_STITCHING);
    }

    /**
     * Does it support 'recoverable file transfer'?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports recoverable file transfer,
     * otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsRecoverableFileTransfer() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.RECOVERABLE_FILE_TRANSFER);
    }

    /**
     * Supports Manifestible files?
     *
     * @return result of the check, CAPABILITY_ENABLED if it supports that manifestible files are
     * used, otherwise returns CAPABILITY_UNAVAILABLE or CAPABILITY_DISABLED
     */
    public static DeviceCapabilitiesStatus supportsManifestibleFiles() {
        return checkCapability(DeviceCapabilitiesObject.DeviceCapabilities.MANIFESTIBLE_FILES);
    }

    /**
     * This method checks whether given watch supports manifestable files.
     *
     * @param deviceType OEM device model.
     *
     * @return result of the check whether watch supports manifestable files.
     */
    public static boolean supportsManifestableFiles(String deviceType) {
        // Only an UNAVAILABLE answer from the capability object leads to the model table below.
        // Unknown models throw.
        switch (supportsManifestibleFiles()) {
            case CAPABILITY_ENABLED:
                return true;
            case CAPABILITY_DISABLED:
                return false;
            case CAPABILITY_UNAVAILABLE: {
                WatchDevice.WatchDeviceType type = DeviceCapabilitiesUtil.getWatchDeviceType(deviceType);
                switch (type) {
                    // Following devices support manifestable files.
                    case SPORTS_WATCH:
                    case GOLF_WATCH:
                    case GOLF_WATCH_2:
                    case GOLF_WATCH_3:
                    case SPORTS_WATCH_2:
                    case SPORTS_WATCH_3:
                    case SPORTS_WATCH_4:
                        return true;

                    // Following devices do not support manifestable files.
                    case ACTIVITY_BAND:
                    case ACTIVITY_BAND_2:
                    case ACTIVITY_BAND_3:
                        return false;

                    default: {
                        throw
                                new IllegalStateException("Unknown WatchType:" + deviceType);
                    }
                }

            }
            // Unreachable with the current status values. A new status throws here.
            default:
                throw new IllegalStateException("Unknown Capability");

        }
    }

    /**
     * Maps a model string to its watch type by exact, case-sensitive match. An unrecognised string
     * returns NONE, never null. A null argument throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static WatchDevice.WatchDeviceType getWatchDeviceType(String deviceType) {
        WatchDevice.WatchDeviceType watchDeviceType;
        switch (deviceType) {
            case "Berlin":
            case "Hamburg":
            case "1001":
            case "1002":
            case "1003":
            case "1004":
            case "1005":
            case "1006":
            case "1007":
            case "1008":
            case "1009":
            case "1010":
            case "1011":
                watchDeviceType = WatchDevice.WatchDeviceType.SPORTS_WATCH;
                break;

            case "1100":
            case "1101":
            case "1102":
            case "1103":
                watchDeviceType = WatchDevice.WatchDeviceType.GOLF_WATCH;
                break;

            // Model codes are not grouped by numeric range. "2011" and "2022" sit among the sports
            // codes but map to GOLF_WATCH_2, so a new code must be placed by model, not by where
            // its number falls.
            case "2011":
            case "2022":
                watchDeviceType = WatchDevice.WatchDeviceType.GOLF_WATCH_2;
                break;

            case "2023":
            case "2024":
                watchDeviceType = WatchDevice.WatchDeviceType.GOLF_WATCH_3;
                break;

            case "2001":
            case "2002":
            case "2003":
            case "2004":
            case "2005":
            case "2006":
            case "2007":
            case "2008":
            case "2009":
            case "2010":
                watchDeviceType = WatchDevice.WatchDeviceType.SPORTS_WATCH_2;
                break;

            case "2012":
            case "2013":
            case "2014":
            case "2015":
            case "2016":
                watchDeviceType = WatchDevice.WatchDeviceType.SPORTS_WATCH_3;
                break;

            case "2017":
            case "2018":
            case "2019":
            case "2020":
            case "2021":
            // "2025" and "2026" come after the golf codes "2023" and "2024" but belong to
            // SPORTS_WATCH_4.
            case "2025":
            case "2026":
                watchDeviceType = WatchDevice.WatchDeviceType.SPORTS_WATCH_4;
                break;

            case "3001":
                watchDeviceType = WatchDevice.WatchDeviceType.ACTIVITY_BAND;
                break;

            case "3002":
                watchDeviceType = WatchDevice.WatchDeviceType.ACTIVITY_BAND_2;
                break;

            case "3003":
            case "3004":
                watchDeviceType = WatchDevice.WatchDeviceType.ACTIVITY_BAND_3;
                break;

            // NONE is not handled by any capability check in this class. Each one either throws or
            // logs and returns false when it gets NONE.
            default: {
                watchDeviceType = WatchDevice.WatchDeviceType.NONE;
                break;
            }
        }
        return watchDeviceType;
    }
}
