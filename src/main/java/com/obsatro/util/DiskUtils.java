/*
 * Reports storage space through StatFs for the system root, external storage, the data partition
 * and the app cache, mostly in whole megabytes, and copies files by channel or by stream. The
 * space checks compare a required amount against these figures. The sizing methods return -1 when
 * external storage is requested but not mounted, which makes those checks false for any
 * non-negative need. getFileFromHttpRequest downloads a URL synchronously and hands the body
 * stream to the stream copy, which writes it to external storage under the URL's last path
 * segment.
 */
package com.obsatro.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * @brief A utility class for disk operations.
 */

public class DiskUtils {

    private static final String TAG = "DiskUtils";

    /**
     * 2^20 bytes; sizes are divided by it and cast to int, which truncates, e.g. 1,000,000 blocks
     * of 4,096 bytes give 3,906 MB.
     */
    private static final long MEGA_BYTE = 1_048_576;

    /**
     * Total size in MB of external storage or of the system root, or -1 when external storage is
     * not mounted.
     */
    public static int totalSpace(final boolean isSdCard) {
        StatFs stats = getStats(isSdCard);
        if (stats == null) {
            return -1;
        }
        // Mega bytes
        return (int)((stats.getBlockCountLong() * stats.getBlockSizeLong()) / MEGA_BYTE);
    }

    /**
     * Unlike the other space methods this has no -1 case; it measures the partition holding the
     * app's cache directory.
     */
    public static int freeSpaceInCache(final Context context) {
        StatFs stats = new StatFs(getCacheFolderPath(context));
        return (int) ((stats.getAvailableBlocksLong() * stats.getBlockSizeLong()) / MEGA_BYTE);
    }

    public static int freeSpace(final boolean isSdCard) {
        final StatFs stats = getStats(isSdCard);
        if (stats == null) {
            return -1;
        }
        return (int) ((stats.getAvailableBlocksLong() * stats.getBlockSizeLong()) / MEGA_BYTE);
    }

    /**
     * Same figure as freeSpace but in bytes, so there is no megabyte truncation.
     */
    public static long freeSpaceBytes(final boolean isSdCard) {
        final StatFs stats = getStats(isSdCard);
        if (stats == null) {
            return -1;
        }
        return stats.getAvailableBlocksLong() * stats.getBlockSizeLong();
    }

    /**
     * Used space is total minus available bytes, converted to MB after the subtraction so only one
     * truncation occurs.
     */
    public static int busySpace(final boolean isSdCard) {
        final StatFs stats = getStats(isSdCard);
        if (stats == null) {
            return -1;
        }
        // Mega bytes
        return (int)(((stats.getBlockCountLong() * stats.getBlockSizeLong()) -
                (stats.getAvailableBlocksLong() * stats.getBlockSizeLong())) / MEGA_BYTE);
    }

    /**
     * Returns null only in the external case when storage is not mounted; the internal case
     * measures the system root directory, not the app data partition.
     */
    private static StatFs getStats(final boolean isSdCard) {
        final String path;
        if (isSdCard) {
            if (!isExternalStorageAvailable()) { return null; }
            path = getExternalStoragePath();
        } else {
            path = Environment.getRootDirectory().getAbsolutePath();
        }

        return new StatFs(path);
    }

    public static StatFs getDataFolderStats() {
        final File root = Environment.getDataDirectory();
        final String path = root.getAbsolutePath();
        return new StatFs(path);
    }

    /**
     * Strict comparison: needing 4 MB with exactly 4 MB free gives false, and the -1 from
     * unmounted storage gives false for any non-negative need.
     */
    public static boolean hasAvailableMegabytes(final int megabytes, final boolean external) {
        return (megabytes < freeSpace(external));
    }

    public static boolean hasEnoughCacheSpace(final int megabytes, final Context context) {
        return (megabytes < freeSpaceInCache(context));
    }

    public static boolean hasAvailableBytes(final long dataMinNeededBytes, final boolean external) {
        return (dataMinNeededBytes < freeSpaceBytes(external));
    }

    /**
     * Measures the data partition in bytes, with the same strict less-than test as the other
     * checks.
     */
    public static boolean hasAvailableBytesInData(final long dataMinNeededBytes) {
        boolean available = false;
        StatFs statFs = getDataFolderStats();
        if (statFs != null) {
           available =  (dataMinNeededBytes < (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()));
        }
        return available;
    }

    public static String getApplicationPath(final Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getCacheFolderPath(final Context context) { return  context.getCacheDir().getAbsolutePath(); }

    // Constants

    public static final int MIN_STORAGE_MB_REQUIRED = 4;

    public static String getExternalStoragePath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDcimFolderPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * Creates the destination if needed and copies by channel transfer. Reports success only when
     * the destination exists with the source's length; any IOException is logged and yields false.
     */
    public static boolean copyFile(File in, File out)  {
        boolean success;
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            if(!out.exists()) {
                out.createNewFile();
            }

            inChannel = new FileInputStream(in).getChannel();
            outChannel = new FileOutputStream(out).getChannel();

            // From the documentation: "Many operating systems can transfer bytes directly from
            // the filesystem cache to the target channel without actually copying them."
            // Lets read in chunks of 1 MB max.
            final long BLOCK_SIZE = 1024 * 1024;
            // The chunk is at most 1 MB and never larger than the source, so an empty source gives
            // 0 and the loop ends at once.
            final long chunkSize = Math.min(BLOCK_SIZE, inChannel.size());
            long offset = 0;
            // transferFrom writes at the given offset and the loop stops when a call moves no
            // bytes; a 2.5 MB file takes chunks at offsets 0, 1 and 2 MB, the last moving 0.5 MB,
            // then a call at 3 MB returns 0.
            while (outChannel.transferFrom(inChannel, offset, chunkSize) > 0) {
                offset += chunkSize;
            }

            // A length match is the only check that the copy is complete.
            success = (out.exists() && in.length() == out.length());

        } catch (IOException e) {
            Logger.error(TAG, "Exception in copyFile when doing transfer: "+e);
            Logger.exception(e);
            success = false;
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    Logger.error(TAG, "Exception in copyFile when closing source channel: "+e);
                    Logger.exception(e);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    Logger.error(TAG, "Exception in copyFile when closing dest channel: "+e);
                    Logger.exception(e);
                }
            }
        }

        return success;
    }

    // Maximum read size for read bytes from Input Stream
    private static int READ_FILE_BUFFER_SIZE = 1024;

    /**
     * Writes the whole stream to fileLocation and also closes the input stream, so the caller
     * hands it over. Errors are only logged and the File is returned either way, so it may be
     * partial or absent.
     */
    public static File copyFile(BufferedInputStream inputStream, String fileLocation) {
        File destFile = new java.io.File(fileLocation);
        FileOutputStream fileStream = null;
        BufferedOutputStream outputStream = null;

        try {
            fileStream = new FileOutputStream(destFile);
            outputStream = new BufferedOutputStream(fileStream);

            byte[] byteData = new byte[READ_FILE_BUFFER_SIZE];
            int bytesRead;

            while ((bytesRead = inputStream.read(byteData)) != -1) {
                outputStream.write(byteData, 0, bytesRead);
            }
        } catch (Exception e) {
            Logger.error(TAG, "Exception in copyFile when closing dest stream: "+e);
        } finally {
            try {
                // Making sure the streams to destination file are closed.
                if (outputStream != null) {
                    // Closing the buffered stream first flushes its pending bytes into fileStream
                    // before that stream is closed.
                    outputStream.close();
                }

                if (fileStream != null) {
                    fileStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Logger.error(TAG, "Exception in copyFile when closing dest stream: "+e);
            }
        }

        return destFile;
    }

    public static void getFileFromHttpRequest(final String url) {
        // OkHttp client is used here to download a file
        OkHttpClient okHttpClient = new OkHttpClient();
        // Construct request
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Synchronously execute call
        try {
            Response response = okHttpClient.newCall(request).execute();
            // The file name is the text after the last '/', e.g. a URL ending in /data/a.bin is
            // saved as a.bin in external storage; a URL with no '/' is used whole.
            copyFile(new BufferedInputStream(response.body().byteStream()),
                    new File(getExternalStoragePath(), url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath());
        } catch(IOException exception) {
            Log.e(TAG, exception.getMessage());
        }
    }

    /**
     * This method checks that the mobile has cache and external storage available
     *
     * @param context
     *            Used for retrieving the cache folder path
     */
    public static boolean isCacheAndExternalStorageAvailable(Context context) {
        // Requires more than MIN_STORAGE_MB_REQUIRED MB free in the cache, mounted external
        // storage, and more than that many MB free on it; the && chain stops at the first false
        // check.
        return DiskUtils.hasEnoughCacheSpace(MIN_STORAGE_MB_REQUIRED, context) &&
                DiskUtils.isExternalStorageAvailable() &&
                DiskUtils.hasAvailableMegabytes(MIN_STORAGE_MB_REQUIRED, true);
    }
}
