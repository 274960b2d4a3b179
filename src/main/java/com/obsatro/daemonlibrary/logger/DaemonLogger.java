/*
 * Static, process-wide logger that appends timestamped lines to a ring of three files in the app's
 * internal files directory and rotates to the next file once the current one grows past a size
 * limit. init must run with a Context before anything is written; it creates the files, restores
 * the current file index from shared preferences and opens an appending writer. logP writes both
 * to the shared Logger and to the file, while logD does nothing. getLogFilePath flushes the writer
 * and concatenates the three files, oldest first, into one file on external storage. close
 * disables file logging until init is called again.
 */
package com.obsatro.daemonlibrary.logger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.StringDef;
import androidx.core.content.ContextCompat;

import com.obsatro.daemonlibrary.util.MySportsSharedPreferences;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DaemonLogger {

    public static final String DEBUG = "Debug";
    public static final String PRODUCTION = "Production";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DEBUG, PRODUCTION})
    public @interface LogLevel {}

    private static final String TAG = "DaemonLogger";
    /**
     * 80 KiB, that is 81,920 bytes.
     */
    private static final int BUFFER_WRITER_MAX_SIZE_BYTES = 80 * 1024;
    /**
     * 30 × 81,920 = 2,457,600 bytes per file before rotation.
     */
    private static final int MAXIMUM_LOG_FILE_SIZE_BYTES =  30 * BUFFER_WRITER_MAX_SIZE_BYTES;
    /**
     * Files are numbered 0 to 2, e.g. Logfile_0.txt through Logfile_2.txt.
     */
    private static final int MAX_LOG_FILES = 3;
    private static final String LOG_FILE_NAME_TEMPLATE = "Logfile_%d.txt";
    private static final String FULL_LOG_FILE_NAME = "FullLogFile.txt";

    /**
     * Evaluated once at class load, so the export directory is fixed for the life of the process.
     */
    private static final String LOGGER_SAVED_BASE_PATH = StringHelper.join(getExternalDocumentFolderPath(), "/TomTom/");

    /**
     * True only after init has opened the writer; gates writing, exporting and close.
     */
    private static boolean sShouldLogToFile;
    private static BufferedWriter mBufferedWriter;
    private static SimpleDateFormat mDateFormat;
    /**
     * Index of the file being appended to, kept in the range 0 to MAX_LOG_FILES - 1 by the wrap in
     * logToFile.
     */
    private static int sCurrentFilePosition = 0;
    private static Context sContext;

    /**
     * Stores the context on every call, even when already initialised. If creating any log file
     * throws, it returns with file logging still off, and lazyInit will retry on the next write.
     */
    public static synchronized void init(Context context) {
        sContext = context;
        if (sShouldLogToFile) {
            return;
        }

        // The result of mkdirs is not checked; a failure surfaces as an IOException from
        // createNewFile below.
        File directory = new File(getInternalDocumentFolderPath(context));
        if (!directory.exists()) {
            directory.mkdirs();
        }

        for (int i = 0; i < MAX_LOG_FILES; i++) {
            File f = getFile(i);
            if (!f.exists()) {
                try {
                    if (f.createNewFile()) {
                        Log.d(TAG, "Log file created at path " + f.getAbsolutePath());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Can make log file : " + e.getMessage());
                    return; // No point continuing;
                }
            }
        }

        try {
            // The index persisted at the last rotation, so a restart keeps appending to the same
            // file.
            sCurrentFilePosition = MySportsSharedPreferences.getCurrentLogFilePosition();
            File baseFile = getFile(sCurrentFilePosition);
            mBufferedWriter = new BufferedWriter(new FileWriter(baseFile, true));
            mDateFormat = new SimpleDateFormat("dd-MM HH:mm:ss.SSS", Locale.ENGLISH);
            sShouldLogToFile = true;
        } catch (IOException e) {
            Log.e(TAG, "Can init new buffer writer : " + e.getMessage());
        }
    }

    private static boolean isExternalStoragePermissionGranted(Context context) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Debug messages are discarded: the body is empty.
     */
    public static void logD(@LogLevel String tag, String msg) {
    }

    public static void logP(@LogLevel String tag, String msg) {
        Logger.info(tag, msg);
        logToFile(PRODUCTION, tag, msg);
    }

    /**
     * Synchronized on the class, like init and close, so writes, rotation and shutdown cannot
     * interleave.
     */
    private static synchronized void logToFile(String logLevel, String tag, String msg) {
        // Once initialised, this call returns at once from init's early check.
        lazyInit();
        if (!sShouldLogToFile) {
            return;
        }
        try {
            // Each line is the timestamp (day-month hours:minutes:seconds.millis), then level, tag
            // and message, separated by single spaces.
            mBufferedWriter.append(mDateFormat.format(new Date(System.currentTimeMillis())));
            mBufferedWriter.append(" ");
            mBufferedWriter.append(logLevel);
            mBufferedWriter.append(" ");
            mBufferedWriter.append(tag);
            mBufferedWriter.append(" ");
            mBufferedWriter.append(msg);
            mBufferedWriter.newLine();
        } catch (IOException e) {
            Log.e(TAG, "Error writing to log file : " + e.getMessage());
        }

        File f = getFile(sCurrentFilePosition);

        // The length counts only what the BufferedWriter has already flushed, so a file can pass
        // the limit by up to one buffer before it rotates.
        if (f != null && f.exists()) {
            // Rotate to the next log file once the current one is full
            if (f.length() >= MAXIMUM_LOG_FILE_SIZE_BYTES) {
                try {
                    // Closing flushes the remaining buffered lines into the full file before
                    // switching.
                    mBufferedWriter.close();
                    // Wraps around: from index 2 the next file is 0.
                    sCurrentFilePosition++;
                    if (sCurrentFilePosition >= MAX_LOG_FILES) {
                        sCurrentFilePosition = 0;
                    }
                    // Persisted before the new file is opened, so a restart resumes with the new
                    // file.
                    MySportsSharedPreferences.setCurrentLogFilePosition(sCurrentFilePosition);
                    // Opened with append false, which truncates the oldest file that is being
                    // reused.
                    mBufferedWriter = new BufferedWriter(new FileWriter(getFile(sCurrentFilePosition), false));
                } catch (IOException e) {
                    Log.e(TAG, "Error flushing to log file : " + e.getMessage());
                }
            }
        } else {
            // If the current file has disappeared, an empty one is created at its path; the open
            // writer is not reopened.
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "Can make log file : " + e.getMessage());
            }
        }
    }

    /**
     * Depends on sContext being set, so it only works after init.
     */
    private static File getFile(int position) {
        String fileName = String.format(LOG_FILE_NAME_TEMPLATE, position);
        return new File(getInternalDocumentFolderPath(sContext), fileName);
    }

    /**
     * Returns null if file logging is off, external storage is unavailable, write permission is
     * missing, the directory or file cannot be created, or an IOException occurs. Otherwise it
     * returns the absolute path of the merged file, which is rewritten on each call.
     */
    public static String getLogFilePath(Context context, String logMetadata) {
        if (!sShouldLogToFile || !DiskUtils.isExternalStorageAvailable() || !isExternalStoragePermissionGranted(context)) {
            return null;
        }
        try {
            // Flushes first so lines still in the buffer are included in the export.
            mBufferedWriter.flush();
            File sportsFileDirectory = new File(LOGGER_SAVED_BASE_PATH);
            // mkdirs returns false when the directory already exists, so isDirectory tells that
            // case apart from a real failure.
            if (!sportsFileDirectory.mkdirs() && !sportsFileDirectory.isDirectory()) {
                return null;
            }

            File sportsLogFile = new File(sportsFileDirectory, FULL_LOG_FILE_NAME);
            if (!sportsLogFile.exists()) {
                if (!sportsLogFile.createNewFile()) {
                    return null;
                }
            }

            BufferedWriter sportsLogFileWritter = new BufferedWriter(new FileWriter(sportsLogFile, false));

            // Write the meta data.
            if (logMetadata != null) {
                // The metadata is written as given, with no separator added after it.
                sportsLogFileWritter.write(logMetadata);
            }

            // Starting one past the current file reads the oldest first: with current index 1 the
            // order is 2, 0, 1.
            int index = sCurrentFilePosition;
            // Write the oldest file first
            for (int i = 0 ; i < MAX_LOG_FILES ; i++) {
                // Just increase the loop and deal with wrap around.
                index++;
                if ( index >= MAX_LOG_FILES) {
                    index = 0;
                }
                // A file that cannot be read is logged and skipped; the others are still copied.
                try {
                    BufferedReader br
                            = new BufferedReader(new InputStreamReader(new FileInputStream(getFile(index))));

                    String strLine;
                    while ((strLine = br.readLine()) != null)   {
                        sportsLogFileWritter.write(strLine);
                        sportsLogFileWritter.newLine();
                    }
                    br.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error opening file for reading: " + e.getMessage());
                }
            }
            sportsLogFileWritter.close();
            return sportsLogFile.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Error opening file for writting: " + e.getMessage());
        }
        return null;
    }

    /**
     * Clearing the context also stops lazyInit from re-initialising, so writes are dropped until
     * init is called again.
     */
    public static synchronized void close() {
        if (!sShouldLogToFile) {
            return;
        }
        try {
            sShouldLogToFile = false;
            sContext = null;
            mBufferedWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "Error closing buffer " + e.getMessage());
        }
    }

    private static void lazyInit() {
        if (sContext != null) {
            init(sContext);
        }
    }

    /**
     * Called during static initialisation to build LOGGER_SAVED_BASE_PATH.
     */
    private static String getExternalDocumentFolderPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private static String getInternalDocumentFolderPath(Context context) {
        File fileDirectory = context.getFilesDir();
        return fileDirectory.getAbsolutePath();
    }
}
