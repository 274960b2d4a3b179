/*
 * Stores a downloaded preferences XML string in a file with the fixed name PREFERENCES_FILE_NAME
 * inside a directory the caller gives, and can look up or delete that same file. Save, lookup and
 * delete all get the location through getPreferencesFilePath, so they must be given the same
 * directory to refer to one file.
 */
package com.obsatro.ble.util;

import android.content.Context;

import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.io.File;
import java.io.IOException;

public class PreferencesFileUtil {

    private static final String TAG = "PreferencesFileUtil";

    public static boolean savePreferencesXmlToFile(Context context, String preferencesXml) {
        // Gets the directory from DiskUtils using the application context, then hands off to the
        // path overload.
        return savePreferencesXmlToFile(DiskUtils.getApplicationPath(context.getApplicationContext()), preferencesXml);
    }

    public static boolean savePreferencesXmlToFile(String path, String preferencesXml) {
        Logger.info(TAG, "Saving downloaded preferences file");

        boolean success;

        FileHandler fileWriter = FileHandler.createFileWriter(path, PREFERENCES_FILE_NAME);
        try {
            // getBytes() uses the platform default charset; if the write throws, success stays
            // false.
            fileWriter.writeData(preferencesXml.getBytes());
            success = true;
        } catch (IOException e) {
            Logger.error(TAG, "Error Saving downloaded preferences file");
            Logger.exception(e);
            success = false;
        } finally {
            // finish is called on both the success path and the failure path.
            fileWriter.finish();
        }

        return success;
    }

    public static String getPreferencesFilePath(String path) {
        return StringHelper.join(path,
                File.separator,
                PREFERENCES_FILE_NAME);
    }

    public static File getPreferencesFile(String path) {
        return new File(getPreferencesFilePath(path));
    }

    public static boolean deletePreferencesFile(String path) {
        boolean deleted = false;
        File preferences = getPreferencesFile(path);
        // Returns false both when the file is absent and when the delete fails.
        if (preferences.exists()) {
            deleted = preferences.delete();
        }
        Logger.info(TAG, "Deleted preferences file from file system : " + deleted);
        return deleted;
    }

    /**
     * It is declared after the code that uses it, which works because it is a static final
     * constant.
     */
    private static final String PREFERENCES_FILE_NAME = "TempPreferences";

}
