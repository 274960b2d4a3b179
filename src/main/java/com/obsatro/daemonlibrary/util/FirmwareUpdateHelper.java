package com.obsatro.daemonlibrary.util;

import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.VersionInfo;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.util.Logger;
import com.obsatro.ws.MySportsWebService;

import java.util.Locale;

/**
 * Helper for firmware update.
 */
public class FirmwareUpdateHelper {

    private static final String TAG = "FirmwareUpdateHelper ";

    /**
     * Get the version info from the TomTom WS
     */
    public static void getUpdateVersionInfo() {

        // Does nothing when no watch device information is stored.
        DaemonLogger.logP(TAG, "getUpdateVersionInfo");

        DeviceInformationObject deviceInformationObject = BleSharedPreferences
                .getCurrentWatchDeviceInformation();

        if (deviceInformationObject != null) {

            try {
                String hexProductId = getReverseHexProductId(deviceInformationObject);
                if (hexProductId != null) {
                    MySportsWebService.getInstance().getUpdateVersionInfo(hexProductId);
                }

            } catch (NumberFormatException e) {
                // A hardware revision that is not a decimal integer skips the request and only
                // logs.
                Logger.exception(e);
            }
        }
    }

    /**
     * Check if a firmware update is available
     *
     * @param latestVersionString version string as obtained from the TomTom server
     * @return true if an update is available
     */
    public static boolean checkShouldShowFirmwareUpdateAvailable(String latestVersionString) {

        DeviceInformationObject deviceInformationObject = BleSharedPreferences
                .getCurrentWatchDeviceInformation();
        if (deviceInformationObject == null) {
            return false;
        }

        // The update is offered only when the watch version sorts strictly below the server
        // version; equal versions give false.
        VersionInfo latestVersionInfo = new VersionInfo(latestVersionString);
        String currentVersionString = deviceInformationObject.getSoftwareRevision();
        VersionInfo currentVersionInfo = new VersionInfo(currentVersionString);

        Logger.debug(TAG, "latestVersionInfo = " + latestVersionString + " currentVersionInfo = " +
                currentVersionString);

        boolean shouldUpdate = currentVersionInfo.compareTo(latestVersionInfo) < 0;

        Logger.debug(TAG, "shouldUpdate = " + shouldUpdate);

        return shouldUpdate;
    }

    /**
     * Calculate product id based on info in the device information object
     *
     * @param deviceInformationObject object containing the hardware revision, used to determine
     *                                product id
     * @return The reversed hexadecimal representation of the product id
     * @throws NumberFormatException if the hardware revision is not a valid integer
     */
    private static String getReverseHexProductId(DeviceInformationObject deviceInformationObject) {
        // The hardware revision is parsed as a decimal int and then written out least significant
        // byte first.
        int productId = Integer.parseInt(
                deviceInformationObject.getHardwareRevision());
        // Example: revision "1001" is 0x000003E9, giving bytes E9 03 00 00.
        byte[] reverseHex = new byte[] {
                (byte) (0xFF & productId),
                (byte) ((0xFF00 & productId) >> 8),
                (byte) ((0xFF0000 & productId) >> 16),
                (byte) ((0xFF000000 & productId) >> 24)
        };
        // Negative bytes still print as two hex digits, so the result is always eight characters,
        // e.g. "E9030000". Locale.US keeps the letters uppercase ASCII.
        return String.format(Locale.US, "%02X%02X%02X%02X",
                reverseHex[0], reverseHex[1], reverseHex[2], reverseHex[3]);
    }

}
