/*
 * Stand-in for React Native's logging (com.facebook.common.logging): it writes to the Android log.
 */
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
