/*
 * Static store for per-watch and app-wide settings, kept in SecureSharedPreferences. Most
 * per-watch values are keyed by the current watch's serial number plus a suffix, so
 * setCurrentWatchSerialNumber must run before the "current watch" getters and setters can read or
 * write; with no serial they return null or false. Preferences and config URL JSON are written
 * encrypted, while device information, address, type, pin and timestamps go through the plain put
 * and get calls. Pairing reconciles the stored set of paired addresses with the system's bonded
 * Bluetooth devices and records the address, type and pin as current values. Unpairing clears
 * those values and flags cleanup.
 */
package com.obsatro.ble.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.BleScanResult;
import com.obsatro.ble.R;
import com.obsatro.ble.device.SportsWatchData;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.model.RemoteUiData;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.ble.service.model.PreferencesObject;
import com.obsatro.util.Logger;
import com.obsatro.util.exceptions.ExternalStorageNotAvailableException;
import com.obsatro.util.security.SecureSharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.joda.time.DateTime;

public class BleSharedPreferences {

    private static final String TAG = "BleSharedPreferences";
    private static final String PAIRED_WATCHES = "pairedWatches";
    private static final String CURRENT_WATCH_SERIAL_NUMBER = "currentWatchSerialNo";
    private static final String CURRENT_WATCH_ADDRESS = "currentWatchAddress";
    /**
     * The key text says pin, and it holds the int pin passed to addPairedWatch.
     */
    private static final String CURRENT_WATCH_AUTH_TOKEN = "currentWatchPin";
    private static final String CURRENT_WATCH_TYPE = "currentWatchType";
    /**
     * Suffixes are appended to a serial number, so serial "W1" stores its preferences under
     * "W1_prefs".
     */
    private static final String PREFERENCES_SUFIX = "_prefs";
    private static final String CONFIGURL_SUFIX = "_cfgurl";
    private static final String DEVICE_INFO_SUFIX = "_devInfo";
    private static final String CLEANUP_SUFIX = "_cleanup";
    /**
     * Despite the leading underscore, this is used on its own as an app-wide key and is not
     * appended to a serial.
     */
    private static final String RECENT_CHUNK_NUMBER = "_recentChunkNumber";
    private static final String LATEST_REMOTE_UI_DATA = "latestRemoteUIData";

    private static final String DISCONNECTED_TIME = "disconnected_time";
    private static final String LAST_SYNCED_TIME = "lastSyncedTime";

    private static final String APP_VERSION = "app_version";

    public static final String UPLOADING_FIRMWARE = "uploading_firmware";

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private BleSharedPreferences() {
    }

    /**
     * Returns the decrypted preferences string stored for this serial, or null when none is
     * stored.
     */
    public static String getWatchPreferences(String serialNumber) {
        return SecureSharedPreferences.getInstance().getDecryptedString(serialNumber + PREFERENCES_SUFIX, null);
    }

    public static String getCurrentWatchPreferences() {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return getWatchPreferences(serialNumber);
        }

        return null;
    }

    public static String getWatchConfigUrlJson(String serialNumber) {
        return SecureSharedPreferences.getInstance().getDecryptedString(serialNumber + CONFIGURL_SUFIX, null);
    }

    public static String getCurrentWatchConfigUrlJson() {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return getWatchConfigUrlJson(serialNumber);
        }
        return null;
    }

    public static boolean setCurrentWatchConfigUrlJson(String urlsJsonString) {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            // Encrypted write under the current serial; returns false when no watch is current or
            // the commit fails.
            return SecureSharedPreferences.getInstance().edit().putEncryptedString(serialNumber + CONFIGURL_SUFIX, urlsJsonString).commit();
        }
        return false;
    }

    /**
     * Method that returns used Preferences Object.
     * It contains user authToken, tokenSecret and user defined name for the watch.
     *
     * @param context
     * @return PreferencesObject
     */
    public static PreferencesObject getCurrentWatchPreferencesObject(Context context) {
        // With no current serial, the missing value is reported through Logger.exception and null
        // is returned rather than thrown.
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return getWatchPreferencesObject(serialNumber, context);
        }

        Logger.exception(new Throwable("Watch serial number is NULL while getting PreferencesObject"));
        return null;
    }

    /**
     * Method that returns used Preferences Object.
     * It contains user authToken, tokenSecret and user defined name for the watch.
     *
     * @param serialNo
     * @param context
     * @return PreferencesObject
     */
    private static PreferencesObject getWatchPreferencesObject(String serialNo, Context context) {

        String watchPreferences = SecureSharedPreferences.getInstance()
                .getDecryptedString(serialNo + PREFERENCES_SUFIX, null);

        if (watchPreferences != null) {
            // The stored preferences string is handed to the helper, which supplies the name, auth
            // token and token secret used below.
            SportsWatchPreferencesHelper preferencesHelper = new SportsWatchPreferencesHelper(
                    watchPreferences, serialNo);

            String userDefinedDeviceName = preferencesHelper.getWatchName();

            // Fallback order for the display name: the sticky DeviceInformationObject on the
            // EventBus, then the device info saved for this serial, then a generic name.
            if (userDefinedDeviceName == null) {

                //First check for the on bus sticky event.
                DeviceInformationObject deviceInfoObj = EventBus.getDefault().getStickyEvent(DeviceInformationObject.class);

                //Next check into the shared preferences.
                if (deviceInfoObj == null) {
                    deviceInfoObj = getWatchDeviceInformation(serialNo);
                }

                //Final check.
                if (deviceInfoObj != null) {
                    // The default alias depends on whether the stored device type counts as a
                    // band.
                    int defaultAliasID = WatchDevice.isDeviceBand(deviceInfoObj.getWatchDeviceType()) ? R.string.default_band_name : R.string.default_watch_name;
                    userDefinedDeviceName = context.getString(defaultAliasID);
                } else {
                    userDefinedDeviceName = context.getString(R.string.default_device_name);
                }
            }

            // The resulting object always carries a name, either user-defined or one of the three
            // defaults above.
            return PreferencesObject.buildObject(preferencesHelper.getAuthToken(), preferencesHelper.getTokenSecret(), userDefinedDeviceName);
        }

        Logger.exception(new Throwable("Preferences xml is NULL in getWatchPreferencesObject"));
        return null;
    }

    public static boolean setCurrentWatchPreferences(String preferences) {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return SecureSharedPreferences.getInstance().edit().putEncryptedString(serialNumber + PREFERENCES_SUFIX, preferences).commit();
        }
        return false;
    }

    public static DeviceInformationObject getCurrentWatchDeviceInformation() {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return getWatchDeviceInformation(serialNumber);
        }
        return null;
    }

    public static DeviceInformationObject getWatchDeviceInformation(String serialNumber) {
        // Device info is kept as unencrypted JSON; a missing key yields null without calling
        // fromJson.
        String json = SecureSharedPreferences.getInstance().getString(serialNumber + DEVICE_INFO_SUFIX, null);
        return json == null ? null : DeviceInformationObject.fromJson(json);
    }

    public static boolean setCurrentWatchDeviceInformation(DeviceInformationObject deviceInformation) {
        String serialNumber = getCurrentWatchSerialNumber();
        // A null deviceInformation removes the stored entry instead of writing one, so callers can
        // clear it with this same method.
        if (getCurrentWatchSerialNumber() != null && deviceInformation == null) {
            return SecureSharedPreferences.getInstance().edit().remove(serialNumber + DEVICE_INFO_SUFIX).commit();
        } else if (getCurrentWatchSerialNumber() != null) {
            return SecureSharedPreferences.getInstance().edit().putString(serialNumber + DEVICE_INFO_SUFIX, deviceInformation.toJsonString()).commit();
        }
        return false;
    }

    public static String getCurrentWatchWorkoutPath(Context context) throws ExternalStorageNotAvailableException {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return PathUtil.getWorkoutPath(context, serialNumber);
        }
        return null;
    }

    public static String getCurrentWatchStepBucketPath(Context context) throws ExternalStorageNotAvailableException {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return PathUtil.getStepBucketsPath(context, serialNumber);
        }
        return null;
    }

    public static String getCurrentWatchGolferRoundPath(Context context) throws ExternalStorageNotAvailableException {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            // Unlike the two paths above, this PathUtil call takes only the serial number.
            return PathUtil.getGolferRoundPath(serialNumber);
        }
        return null;
    }

    /**
     * Syncs with the system first, so addresses no longer bonded are dropped. The result is a new
     * HashSet, so callers can change it without touching the set held by the preferences, and it
     * is empty when nothing is stored.
     */
    private static HashSet<String> getAllPairedWatchAddresses() {
        syncPairedWatchesWithSystem();
        Set<String> pairedwatches = SecureSharedPreferences.getInstance().getStringSet(PAIRED_WATCHES, null);
        return pairedwatches != null ? new HashSet<String>(pairedwatches) : new HashSet<String>();
    }

    /**
     * Does not sync first. It returns only addresses that are both stored and currently bonded,
     * each built with the system name, false and type UNKNOWN, and it returns an empty set when
     * nothing is stored or there is no adapter.
     */
    public static HashSet<BleScanResult> getAllPairedWatches() {
        Set<String> pairedwatches = SecureSharedPreferences.getInstance().getStringSet(PAIRED_WATCHES, null);
        HashSet<BleScanResult> wathes = new HashSet<BleScanResult>();

        if (pairedwatches != null) {
            HashSet<String> addressesFromPreferences = new HashSet<String>(pairedwatches);
            BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (blueToothAdapter != null && blueToothAdapter.getBondedDevices() != null) {
                Set<BluetoothDevice> bondedPairedWatches = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                for (Iterator<BluetoothDevice> iterator = bondedPairedWatches.iterator(); iterator.hasNext(); ) {
                    BluetoothDevice bondedWatch = iterator.next();
                    if (addressesFromPreferences.contains(bondedWatch.getAddress())) {
                        wathes.add(new BleScanResult(bondedWatch.getName(), bondedWatch.getAddress(), false, BleDevice.WatchBluetoothType.UNKNOWN));
                    }

                }
            }

        }

        return wathes;
    }

    /**
     * Add paired watch to the Set of paired watches in Shared preferences
     *
     * @param address Device Address
     * @param type    Device classic or LE capable type
     * @param pin     Used device pin
     * @return True or False - success or failure
     */
    public static boolean addPairedWatch(String address, BleDevice.WatchBluetoothType type, int pin) {

        HashSet<String> pairedWatches = getAllPairedWatchAddresses();
        // first check if device is already paired.
        // if so set it to the current watch
        for (String current : pairedWatches) {
            // An address already in the set is only made current again (address, type, pin), and
            // the stored set is not rewritten.
            if (current.equals(address)) {
                boolean res1 = setCurrentWatchAddress(address);
                boolean res2 = setCurrentWatchType(type);
                boolean res3 = setCurrentWatchAuthToken(pin);

                if (res1 && res2 && res3) {
                    return true;
                }
                return false;
            }
        }

        // If the watch is not yet paired, add it to paired watches set
        pairedWatches.add(address);
        // The current values are written before the set, so if any of them fails the new address
        // is not added to the stored set.
        boolean res1 = setCurrentWatchAddress(address);
        boolean res2 = setCurrentWatchType(type);
        boolean res3 = setCurrentWatchAuthToken(pin);

        if (!(res1 && res2 && res3)) {
            return false;
        }

        if (!SecureSharedPreferences.getInstance().edit().putStringSet(PAIRED_WATCHES, pairedWatches).commit()) {
            return false;
        }

        return true;

    }

    /**
     * Compares the list of paired watches in the app to the paired watches on the phone.
     * If an address from the app does not exist as a bluetooth device on the system, remove it
     */
    private static void syncPairedWatchesWithSystem() {
        Logger.info(TAG, "Syncing paired watches with system...");

        // Nothing stored means nothing to reconcile.
        Set<String> pairedWatchesFromApp = SecureSharedPreferences.getInstance().getStringSet(PAIRED_WATCHES, null);

        if (pairedWatchesFromApp == null) {
            return;
        }

        HashSet<String> pairedAddresses = new HashSet<String>(pairedWatchesFromApp);
        BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null adapter means the device has no Bluetooth, and the stored set is left untouched.
        if(blueToothAdapter == null){
            return;
        }

        Set<BluetoothDevice> bondedPairedWatches = blueToothAdapter.getBondedDevices();

        // needsWrite skips the commit when nothing was removed. For example, stored {A, B} and
        // bonded {B, C} write {B}, while bonded {A, B, C} writes nothing.
        boolean needsWrite = false;
        if(bondedPairedWatches != null){
            HashSet<String> bondedAddresses = new HashSet();
            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                bondedAddresses.add(device.getAddress());
            }

            // For each address that is in the app list of paired addresses (from preferences)
            // check if it is on the bluetooth bonded list. For every address that is not,
            // remove it
            for (Iterator<String> pairedAddressIterator = pairedAddresses.iterator(); pairedAddressIterator.hasNext();) {
                String pairedAddress = pairedAddressIterator.next();

                if (!bondedAddresses.contains(pairedAddress)) {
                    // Removing through the iterator allows deletion while iterating without a
                    // ConcurrentModificationException.
                    pairedAddressIterator.remove();
                    needsWrite = true;
                }

            }

            if(needsWrite) {
                SecureSharedPreferences.getInstance().edit().putStringSet(PAIRED_WATCHES, pairedAddresses).commit();
            }
        }

    }

    public static String getCurrentWatchSerialNumber() {
        return SecureSharedPreferences.getInstance().getString(CURRENT_WATCH_SERIAL_NUMBER, null);
    }

    public static boolean removeCurrentWatchPreferences() {
        String serialNumber = getCurrentWatchSerialNumber();
        if (serialNumber != null) {
            return SecureSharedPreferences.getInstance().edit().remove(serialNumber + PREFERENCES_SUFIX).commit();
        }
        return false;
    }

    private static boolean removeCurrentWatchSerialNumber() {
        return SecureSharedPreferences.getInstance().edit().remove(CURRENT_WATCH_SERIAL_NUMBER).commit();
    }

    public static boolean setCurrentWatchSerialNumber(String serialNumber) {
        return SecureSharedPreferences.getInstance().edit().putString(CURRENT_WATCH_SERIAL_NUMBER, serialNumber).commit();
    }

    private static boolean setCurrentWatchAddress(String address) {
        return SecureSharedPreferences.getInstance().edit().putString(CURRENT_WATCH_ADDRESS, address).commit();
    }

    public static String getCurrentWatchAddress() {
        return SecureSharedPreferences.getInstance().getString(CURRENT_WATCH_ADDRESS, null);
    }

    private static boolean removeCurrentWatchAddress() {
        // Returns true when the address is already absent, so unpairCurrentWatch's combined result
        // is not lowered.
        if (getCurrentWatchAddress() != null) {
            return SecureSharedPreferences.getInstance().edit().remove(CURRENT_WATCH_ADDRESS).commit();
        }
        return true;
    }

    private static boolean setCurrentWatchAuthToken(int pin) {
        return SecureSharedPreferences.getInstance().edit().putInt(CURRENT_WATCH_AUTH_TOKEN, pin).commit();
    }

    public static int getCurrentWatchAuthToken() {
        // Returns 0 when no pin is stored, the same value unpairCurrentWatch writes.
        return SecureSharedPreferences.getInstance().getInt(CURRENT_WATCH_AUTH_TOKEN, 0);
    }

    private static boolean setCurrentWatchType(BleDevice.WatchBluetoothType type) {
        return SecureSharedPreferences.getInstance().edit().putString(CURRENT_WATCH_TYPE, type.name()).commit();
    }

    public static BleDevice.WatchBluetoothType getCurrentWatchType() {
        // Defaults to V1 when no type was ever stored; valueOf throws IllegalArgumentException if
        // the stored name matches no constant.
        return BleDevice.WatchBluetoothType.valueOf(SecureSharedPreferences.getInstance().getString(CURRENT_WATCH_TYPE, BleDevice.WatchBluetoothType.V1.name()));
    }

    public static boolean unpairCurrentWatch() {
        boolean res = true;

        SportsWatchData.setPreferenceFinished(false);
        // Must run while the serial is still set, because the cleanup flag is keyed by serial and
        // is skipped when there is none.
        BleSharedPreferences.setCleanupForCurrentWatch(true);

        // Reset the watch device type
        EventBus.getDefault().removeStickyEvent(WatchDevice.WatchDeviceType.class);

        // The non-short-circuit & runs every step even after one fails; res ends false if any step
        // fails. Preferences and config URL are cleared before the serial is removed because both
        // are located through it.
        res = res & removeCurrentWatchPreferences();

        // The config URL is overwritten with an empty string rather than removed, and the
        // paired-address set is left unchanged.
        res = res & setCurrentWatchConfigUrlJson("");
        res = res & removeCurrentWatchSerialNumber();
        res = res & removeCurrentWatchAddress();
        res = res & setCurrentWatchAuthToken(0);
        res = res & setCurrentWatchType(BleDevice.WatchBluetoothType.UNKNOWN);
        return res;
    }

    public static void setEphemerisDataNetworkSettings(int newSettings) {
        // Stored unencrypted under a literal key; the int is kept exactly as given.
        SecureSharedPreferences.getInstance().edit().putInt("UpdateQuickGPS", newSettings).commit();
    }

    public static int getEphemerisDataNetworkSettings() {
        // When never set, the default is the bitwise OR of the two ConnectivityManager type
        // constants.
        return SecureSharedPreferences.getInstance().getInt("UpdateQuickGPS", ConnectivityManager.TYPE_WIFI | ConnectivityManager.TYPE_MOBILE);
    }

    public static int getUploadActivitiesNetworkSettings() {
        return SecureSharedPreferences.getInstance().getInt("UploadActivities", ConnectivityManager.TYPE_WIFI | ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean setApplicationVersionString(String APP_VERSION_STRING) {
        return SecureSharedPreferences.getInstance().edit().putString(APP_VERSION, APP_VERSION_STRING).commit();
    }

    public static String getApplicationVersionString() {
        // Returns an empty string, not null, when no version has been saved.
        return SecureSharedPreferences.getInstance().getString(APP_VERSION, "");
    }

    public static void setDisconnectedDate(Date date) {
        // Stored as epoch milliseconds; date must be non-null.
        SecureSharedPreferences.getInstance().edit().putLong(DISCONNECTED_TIME, date.getTime()).commit();
    }

    public static Date getDisconnectedDate() {
        // -1 marks "never set", so null is returned in that case.
        long disconnectedTime = SecureSharedPreferences.getInstance().getLong(DISCONNECTED_TIME, -1);
        if (disconnectedTime != -1) {
            return new Date(disconnectedTime);
        }
        return null;
    }

    public static void updateLastSyncedTime() {
        // Records the current time as epoch milliseconds from Joda-Time.
        SecureSharedPreferences.getInstance().edit().putLong(LAST_SYNCED_TIME, DateTime.now().getMillis()).commit();
    }

    public static long getLastSyncedTime() {
        // Returns 0 when no sync has been recorded.
        return SecureSharedPreferences.getInstance().getLong(LAST_SYNCED_TIME, 0l);
    }

    public static void setCleanupForCurrentWatch(boolean cleanup) {

        // Does nothing when no watch is current, so the flag is only written for a known serial.
        if(getCurrentWatchSerialNumber() != null) {
            Logger.info(TAG, "setting cleanup = " + cleanup);
            SecureSharedPreferences.getInstance().edit().putBoolean(getCurrentWatchSerialNumber() + CLEANUP_SUFIX, cleanup).commit();
        }
    }

    public static boolean getCleanupForCurrentWatch() {
        // Defaults to true when unset; with no current serial the concatenation reads the key
        // "null_cleanup".
        boolean getCleanup = SecureSharedPreferences.getInstance().getBoolean(getCurrentWatchSerialNumber() + CLEANUP_SUFIX, true);
        return getCleanup;
    }

    public static RemoteUiData getLatestRemoteUIData() {
        // Passes null to fromJson when nothing is stored, so the result for that case depends on
        // RemoteUiData.
        return RemoteUiData.fromJson(SecureSharedPreferences.getInstance().getString(LATEST_REMOTE_UI_DATA, null));
    }

    public static boolean setLatestRemoteUIData(RemoteUiData remoteUiData) {
        // remoteUiData must be non-null, since its JSON is written directly.
        return SecureSharedPreferences.getInstance().edit().putString(LATEST_REMOTE_UI_DATA, remoteUiData.toJsonString()).commit();
    }

    public static void setRecentlyTransferredChunkNumber(int recentChunkNumber) {
        // App-wide value, not scoped to the current watch's serial.
        SecureSharedPreferences.getInstance().edit().putInt(RECENT_CHUNK_NUMBER, recentChunkNumber).commit();
    }

    public static int getRecentlyTransferredChunkNumber() {
        // Returns -1 when no chunk number has been stored.
        return SecureSharedPreferences.getInstance().getInt(RECENT_CHUNK_NUMBER, -1);
    }
}
