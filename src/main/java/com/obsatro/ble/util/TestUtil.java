/*
 * Writes a short text to a file under the external storage path and returns that same file's path.
 * Both methods build the path the same way, so they must stay in step.
 */
package com.obsatro.ble.util;

import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("UnusedDeclaration")
public class TestUtil
{

    public static final String TAG = "TestUtil";

    public static void createNotificationDummyFile()
    {
        // Create dummy file to save to file.
        File file = new File(StringHelper.join(DiskUtils.getExternalStoragePath(),
            File.separator, "", File.separator), "");

        // Starts as null so the finally block closes the stream only if it was opened.
        FileOutputStream output = null;
        try
        {
            output = new FileOutputStream(file);
            output.write("Testing".getBytes());
        }
        catch (Exception exception)
        {
            // Any failure to open or write is only logged, and the caller is not told.
            Logger.error(TAG, "Failed to save to file : " + exception.getMessage());
        }
        finally
        {
            try
            {
                if (output != null)
                {
                    output.close();
                }
            }
            catch (IOException exception)
            {
                Logger.error(TAG, "Failed to close stream");
            }
        }
    }

    public static String getTestFilePath()
    {
        // This is built the same way as the path in createNotificationDummyFile; change both
        // together, or the returned path will not match the written file.
        File file = new File(StringHelper.join(DiskUtils.getExternalStoragePath(),
            File.separator, "", File.separator), "");
        return file.getPath();
    }
}
