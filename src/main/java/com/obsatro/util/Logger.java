package com.obsatro.util;

import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.obsatro.util.security.CrashlyticsSharedPreferences;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static logging facade. Messages go to Crashlytics when it is enabled and to logcat otherwise,
 * and are optionally appended to a file on external storage.
 */
public final class Logger {

    /**
     * Minimum level to emit. Levels are compared by enum ordinal, so LogLevel must stay ordered by
     * severity; the default DEBUG suppresses verbose.
     */
    static LogLevel sLogLevel = LogLevel.DEBUG;
    /* Levels of logging */
    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        WTF
    }

    final private static String GLOBAL_TAG = "MySports";

    private static boolean mLogToFile = false;
    private static SimpleDateFormat mDateFormat;
    private static BufferedWriter mBufferedWriter;

    /**
     * Log verbose messages on verbose level
     *
     * @param caller used to identify relevant part of code
     * @param info   to be logged
     */
    public static void verbose(String caller, Object info) {
        // A null caller drops the message, and info must be non-null. Without Crashlytics, verbose
        // output reaches logcat at info priority.
        if (sLogLevel.ordinal() <= LogLevel.VERBOSE.ordinal() && caller != null) {
            if (!logToCrashlytics(Log.VERBOSE, caller, info.toString())) {
                Log.i(caller, info.toString());
            }
            if (mLogToFile) {
                logToFile("V", caller, info.toString());
            }
        }
    }

    /**
     * Log messages on debug level
     *
     * @param caller used to identify relevant part of code
     * @param info   to be logged
     */
    public static void debug(String caller, Object info) {
        if (sLogLevel.ordinal() <= LogLevel.DEBUG.ordinal() && caller != null) {
            if (!logToCrashlytics(Log.DEBUG, caller, info.toString())) {
                Log.i(caller, info.toString());
            }
            if (mLogToFile) {
                logToFile("D", caller, info.toString());
            }
        }
    }

    /**
     * Log messages on info level
     *
     * @param caller used to identify relevant part of code
     * @param info   to be logged
     */
    public static void info(String caller, Object info) {
        if (sLogLevel.ordinal() <= LogLevel.INFO.ordinal() && caller != null) {
            if (!logToCrashlytics(Log.INFO, caller, info.toString())) {
                Log.i(caller, info.toString());
            }
            if (mLogToFile) {
                logToFile("I", caller, info.toString());
            }
        }
    }

    /**
     * Log messages on warning level
     *
     * @param caller used to identify relevant part of code
     * @param info   to be logged
     */
    public static void warning(String caller, Object info) {
        if (sLogLevel.ordinal() <= LogLevel.WARNING.ordinal() && caller != null) {
            if (!logToCrashlytics(Log.WARN, caller, info.toString())) {
                Log.w(caller, info.toString());
            }
            if (mLogToFile) {
                logToFile("W", caller, info.toString());
            }
        }
    }

    /**
     * Log messages on error level
     *
     * @param caller used to identify relevant part of code
     * @param info   to be logged
     */
    public static void error(String caller, Object info) {
        if (sLogLevel.ordinal() <= LogLevel.ERROR.ordinal() && caller != null) {
            if (!logToCrashlytics(Log.ERROR, caller, info.toString())) {
                Log.e(caller, info.toString());
            }
            if (mLogToFile) {
                logToFile("E", caller, info.toString());
            }
        }
    }

    /**
     * Prints the stack trace of an exception and reports it to Crashlytics if enabled.
     *
     * @param e The exception to log
     */
    public static void exception(Throwable e) {
        // Null is ignored. The stack trace is printed whether or not Crashlytics is enabled.
        if (e != null) {
            if (CrashlyticsSharedPreferences.isCrashlyticsEnabled()) {
                Crashlytics.logException(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Sets the key only when key and value are non-null and Crashlytics is enabled.
     */
    public static void setCrashlyticsString(String key, Object value) {
        if (key != null && value != null) {
            if (CrashlyticsSharedPreferences.isCrashlyticsEnabled()) {
                Crashlytics.setString(key, value.toString());
            }
        }
    }

    /**
     * Logs the message to Crashlytics if enabled
     *
     * @return true if the message was logged to Crashlytics
     */
    private static boolean logToCrashlytics(int priority, String caller, String tag) {
        if (CrashlyticsSharedPreferences.isCrashlyticsEnabled()) {
            Crashlytics.log(priority, caller, tag);
            return true;
        }
        return false;
    }

    //Setter for log level
    public static final void setLogLevel(LogLevel logLevel) {
        sLogLevel = logLevel;
    }

    //Checking if file logging is enabled
    public static void checkIfFileLoggingEnabled() {
        // The mere existence of a marker file in the external storage root turns file logging on.
        // This method never turns it off.
        File logFileIndicator = new File(getExternalStorageLocation() + "MySportsEnableLog");
        if (logFileIndicator.exists()) {
            Log.d(GLOBAL_TAG, "File logging enabled");
            setLogToFile(true);
        } else {
            Log.d(GLOBAL_TAG, "File logging not enabled");
        }
    }

    //Setter for file logging
    public static void setLogToFile(boolean logToFile) {
        // Set on every call, so the formatter is non-null whenever mLogToFile is true and
        // logToFile runs.
        mDateFormat = new SimpleDateFormat("dd-MM HH:mm:ss.SSS", Locale.ENGLISH);
        if (logToFile) {
            // An already open log is not reopened, so a second writer is never created.
            if (!mLogToFile) {
                mLogToFile = openLogFile();
            }
        } else {
            closeLogFile();
            mLogToFile = false;
        }
    }


    /**
     * Opens the log file
     */
    private static boolean openLogFile() {
        if (!isExternalStorageWritable()) {
            Log.e(GLOBAL_TAG, "Can't access external storage for log file");
            return false;
        }
        // The file is opened in append mode, so lines accumulate across sessions.
        File logFile = new File(getExternalStorageLocation() + "MySportsLog.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                Log.e(GLOBAL_TAG, "Can't create log file");
                return false;
            }
        }
        try {
            mBufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
        } catch (IOException e) {
            Log.e(GLOBAL_TAG, "Error writing to log file");
            mBufferedWriter = null;
            return false;
        }
        return true;
    }

    /**
     * Flushes and closes the log file
     */
    private static void closeLogFile() {
        if (mBufferedWriter != null) {
            try {
                mBufferedWriter.flush();
                mBufferedWriter.close();
                // Cleared only after a successful close. On failure the old writer stays
                // referenced.
                mBufferedWriter = null;
            } catch (IOException e) {
                Log.e(GLOBAL_TAG, "Error closing log file");
            }
        }
    }

    /**
     * Logs the message to the log file
     *
     * @param level
     * @param caller
     * @param message
     */
    private static void logToFile(String level, String caller, String message) {
        if (!isExternalStorageWritable()) {
            Log.e(GLOBAL_TAG, "Can't access external storage for log file");
            return;
        }

        // The writer is null when opening failed or after closing.
        if (mBufferedWriter == null) {
            return;
        }
        try {
            // Line format: "dd-MM HH:mm:ss.SSS", level letter, caller, message, separated by
            // spaces. Lines stay buffered until the buffer fills or closeLogFile flushes.
            mBufferedWriter.append(mDateFormat.format(new Date(System.currentTimeMillis())));
            mBufferedWriter.append(" ");
            mBufferedWriter.append(level);
            mBufferedWriter.append(" ");
            mBufferedWriter.append(caller);
            mBufferedWriter.append(" ");
            mBufferedWriter.append(message);
            mBufferedWriter.newLine();
        } catch (IOException e) {
            Log.e(GLOBAL_TAG, "Error writing to log file");
        }
    }

    /**
     * Checks if external storage is available for read and write
     */
    private static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts. A read-only mount returns false.
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageWriteable = true;
        } else {
            // The media is not writable
            mExternalStorageWriteable = false;
        }
        return mExternalStorageWriteable;
    }

    /**
     * Retrieves the location of external storage
     *
     * @return Location of external storage
     */
    private static String getExternalStorageLocation() {
        // The trailing separator lets callers append a bare file name.
        return Environment.getExternalStorageDirectory() + File.separator;
    }
}
