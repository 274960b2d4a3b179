package com.obsatro.daemonlibrary.util;

import com.google.gson.Gson;
import com.obsatro.ble.service.model.PreferencesObject;
import com.obsatro.util.Logger;
import com.obsatro.util.security.CrashlyticsSharedPreferences;
import com.obsatro.util.security.SecureSharedPreferences;
import com.obsatro.ws.model.User;

/**
 * Utility class to store settings in shared preferences, with the token encrypted.
 */
@SuppressWarnings("unused")
public class MySportsSharedPreferences {
    private static final String TAG = "MySportsSharedPreferences";

    private static final String CURRENT_USER = "current_user";
    private static final String LAST_CONNECTION_TIME = "lastConnectionTime";
    private static final String CURRENT_LOG_FILE_POSTION = "curentLogFilePosition";
    private static final String LICENSE_CHECKED = "licenseChecked";
    private static final String USER_AUTH_TOKEN = "userAuthToken";
    private static final String USER_AUTH_SCHEME = "userAuthScheme";
    private static final String LAST_SYNCED_TIME = "lastSyncedTime";
    private static final String LAST_SYNC_TIME = "lastSyncTime";
    private static final String SHOW_ANDROID_NOTIFICATION = "showAndroidNotification";
    private static final String GOLF_WATCH_CONNECTION_ENABLED = "golfWatchConnectionEnabled";
    private static final String SERVER_MODE = "serverMode";

    /**
     * Returned when no upload network setting has been stored.
     */
    public static final int UNDEFINED = -1;

    private MySportsSharedPreferences() {
    }


    /**
     * Gets the selected network setting for the upload activities
     *
     * @return int  network setting, or {@link #UNDEFINED} if not set
     */
    public static int getUploadActivitiesNetworkSettings() {
        return SecureSharedPreferences.getInstance().getInt("UploadActivities", UNDEFINED);
    }

    /**
     * Sets the selected network setting for the upload activities
     *
     * @param uploadActivities int  network setting
     */
    public static void setUploadActivitiesNetworkSettings(int uploadActivities) {
        // Writes only when the value changes, saving a synchronous commit.
        if (getUploadActivitiesNetworkSettings() != uploadActivities) {
            SecureSharedPreferences.getInstance().edit()
                    .putInt("UploadActivities", uploadActivities).commit();
        }
    }


    /**
     * To enable/disable the crashlytics.
     *
     * @param enable enable to enable the crashlytics, disable to else.
     */
    public static void setCrashlyticsEnabled(boolean enable) {
        CrashlyticsSharedPreferences.setCrashlyticsEnabled(enable);
    }

    /**
     * To know whether the crashlytics is enabled or not.
     *
     * @return crashlytics enabled state (True or false).
     */
    public static boolean isCrashlyticsEnabled() {
        return CrashlyticsSharedPreferences.isCrashlyticsEnabled();
    }

    /**
     * Check if license successfully validated already.
     *
     * @return true if license already validated, false otherwise.
     */
    public static boolean isLicenseValidated() {
        return SecureSharedPreferences.getInstance().getBoolean(LICENSE_CHECKED, false);
    }

    /**
     * Set the License as valid or invalid.
     *
     * @return true if the value was successfully stored, false otherwise.
     */
    public static boolean setLicenseValid(boolean isLicenseValid) {
        // Returns the commit result, so callers can tell whether the flag was persisted.
        return SecureSharedPreferences.getInstance().edit().putBoolean(LICENSE_CHECKED, isLicenseValid)
                .commit();
    }

    /**
     * Retrieves user authorization token.
     *
     * @return The previously stored encrypted token.
     */
    public static String getUserAuthorizationToken() {
        // Returns null when no token is stored; the value is decrypted on read.
        return SecureSharedPreferences.getInstance().getDecryptedString(USER_AUTH_TOKEN,
                null);
    }

    /**
     * Stores user authorization token with encryption.
     *
     * @param token The token to be stored.
     */
    public static void setUserAuthorizationToken(String token) {
        Logger.info(TAG, "debugLog: setUserAuthorizationToken()");
        // Passing null removes the token instead of storing an empty value.
        if (token == null) {
            SecureSharedPreferences.getInstance().edit().remove(USER_AUTH_TOKEN).commit();
        } else {
            SecureSharedPreferences.getInstance().edit().putEncryptedString(USER_AUTH_TOKEN, token)
                    .commit();
        }

    }

    /**
     * Retrieves user authorization scheme.
     *
     * @return The previously stored scheme as string
     */
    public static String getUserAuthorizationScheme() {
        // Unlike the token, the scheme is stored without encryption.
        return SecureSharedPreferences.getInstance()
                .getString(USER_AUTH_SCHEME, null);
    }

    /**
     * Stores the user authorization scheme.
     *
     * @param scheme Scheme as string.
     */
    public static void setUserAuthorizationScheme(String scheme) {
        Logger.info(TAG, "debugLog: setUserAuthorizationScheme = " + scheme);
        // Nothing is written when the new scheme equals the stored one, including both being null.
        String existingScheme = getUserAuthorizationScheme();
        if (existingScheme == null && scheme == null) {
            return;
        } else if (existingScheme != null && existingScheme.equals(scheme)) {
            return;
        }

        // Passing null removes the stored scheme.
        if (scheme == null) {
            SecureSharedPreferences.getInstance().edit().remove(USER_AUTH_SCHEME).commit();
        } else {
            SecureSharedPreferences.getInstance().edit().putString(USER_AUTH_SCHEME, scheme)
                    .commit();
        }
    }

    /*
     * Stores user information
     */
    public static void setUser(User user) {
        if (user != null) {
            // Stored as user.toString() and read back with User.fromString, so those two must stay
            // compatible.
            SecureSharedPreferences.getInstance().edit().putString(CURRENT_USER, user.toString())
                    .commit();
        } else {
            SecureSharedPreferences.getInstance().edit().remove(CURRENT_USER).commit();
        }
    }

    /*
     * Retrieves user information
     */
    public static User getUser() {
        String userString =
                SecureSharedPreferences.getInstance().getString(CURRENT_USER, null);
        if (userString != null) {
            // Returns null when no user has been stored.
            return User.fromString(userString);
        } else {
            return null;
        }
    }

    /*
     * Stores watch preferences for the given user
     */
    public static void setWatchForUser(String user, PreferencesObject watchInfo) {
        if (watchInfo != null) {
            // The user string itself is the key, so it shares the key space with the fixed keys
            // above and must not equal any of them.
            SecureSharedPreferences.getInstance().edit()
                    .putString(user, new Gson().toJson(watchInfo)).commit();
        } else {
            SecureSharedPreferences.getInstance().edit().remove(user).commit();
        }
    }

    /*
     * Retrieves watch preferences for the given user
     */
    public static PreferencesObject getWatchForUser(String user) {
        String watchInfoString =
                SecureSharedPreferences.getInstance().getString(user, null);
        if (watchInfoString != null) {
            // Returns null when nothing is stored for this user; otherwise the stored JSON is
            // parsed back into a PreferencesObject.
            return new Gson().fromJson(watchInfoString, PreferencesObject.class);
        } else {
            return null;
        }
    }

    /**
     * Sets the last connection time of watch
     */
    public static void setLastConnectionTime(long time) {
        SecureSharedPreferences.getInstance().edit().putLong(LAST_CONNECTION_TIME, time)
                .commit();
    }

    /**
     * Returns the last connection time of watch
     */
    public static long getLastConnectionTime() {
        // Returns 0 if no connection time was ever stored.
        return SecureSharedPreferences.getInstance()
                .getLong(LAST_CONNECTION_TIME, 0);
    }

    /**
     * Sets current log file position
     */
    public static void setCurrentLogFilePosition(int position) {
        SecureSharedPreferences.getInstance().edit().putInt(CURRENT_LOG_FILE_POSTION, position)
                .commit();
    }

    /**
     * Returns the current log file position
     */
    public static int getCurrentLogFilePosition() {
        // Returns 0 if no position was ever stored.
        return SecureSharedPreferences.getInstance().getInt(CURRENT_LOG_FILE_POSTION, 0);
    }

    /**
     * Sets server mode.
     */
    public static void setServerMode(String serverMode) {
        SecureSharedPreferences.getInstance().edit().putString(SERVER_MODE, serverMode)
                .commit();
    }

    /**
     * Returns the current server mode.
     */
    public static String getServerMode() {
        // Returns null if no server mode was ever set.
        return SecureSharedPreferences.getInstance().getString(SERVER_MODE, null);
    }

    /**
     * Updates and stores last-synced-time value.
     */
    public static void updateLastSyncedTime(long time) {
        SecureSharedPreferences.getInstance().edit().putLong(LAST_SYNCED_TIME, time).commit();
    }

    /**
     * Returns stored last-synced-time value.
     */
    public static long getLastSyncedTime() {
        // Returns 0 if no sync time was ever stored.
        return SecureSharedPreferences.getInstance()
                .getLong(LAST_SYNCED_TIME, 0);
    }

    /**
     * Sets show android notification flag.
     *
     * @param isShowNotification Notification flag.
     */
    public static void setShowAndroidNotification(boolean isShowNotification) {
        SecureSharedPreferences.getInstance().edit().putBoolean(SHOW_ANDROID_NOTIFICATION,
                isShowNotification).commit();
    }

    /**
     * Returns stored show android notification flag setting. Default true.
     */
    public static boolean isShowAndroidNotification() {
        return SecureSharedPreferences.getInstance().getBoolean(SHOW_ANDROID_NOTIFICATION,
                true);
    }

    /**
     * Sets golf watch connection enabled.
     *
     * @param enabled true to allow golf watch connection, false otherwise.
     */
    public static void setGolfWatchConnectionEnabled(boolean enabled) {
        SecureSharedPreferences.getInstance().edit().putBoolean(GOLF_WATCH_CONNECTION_ENABLED,
                enabled).commit();
    }

    /**
     * Gets if golf watch connection is enabled. Default false.
     *
     * @return true if golf watch connection is enabled,
     * false otherwise (or not set).
     */
    public static boolean getGolfWatchConnectionEnabled() {
        return SecureSharedPreferences.getInstance().getBoolean(GOLF_WATCH_CONNECTION_ENABLED,
                false);
    }

}
