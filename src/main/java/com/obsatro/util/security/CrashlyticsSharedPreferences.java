/*
 * Keeps one boolean flag in SecureSharedPreferences, written synchronously through commit and read
 * as true when unset. Both calls throw until SecureSharedPreferences.init has run.
 */
package com.obsatro.util.security;

public class CrashlyticsSharedPreferences {
    public static final String SEND_CRASHLYTICS_LOGS = "SendCrashlyticsLogs";

    public static void setCrashlyticsEnabled(boolean enable) {
        SecureSharedPreferences.getInstance().edit().putBoolean(SEND_CRASHLYTICS_LOGS, enable).commit();
    }

    public static boolean isCrashlyticsEnabled() {
        return SecureSharedPreferences.getInstance().getBoolean(SEND_CRASHLYTICS_LOGS, true);
    }
}
