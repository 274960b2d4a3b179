/*
 * Base class for phone notifications sent to the watch as fixed-layout, little-endian binary
 * payloads. Each subclass sets its category in its constructor, fills its fields in setData and
 * reports its payload length through sizeOf. serialize builds the bytes, and serializeToFile
 * writes them to a path and records where and when. Text fields are fixed-width byte arrays filled
 * by encodeTextToByteArray.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import android.text.TextUtils;

import com.google.common.base.Charsets;
import com.obsatro.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Abstract class for different notifications supported to watch
 */
public abstract class AbstractNotification {
    private final String TAG = AbstractNotification.class.getSimpleName();

    /**
     * The ordinal of each constant goes into the payload as the category, so reordering or
     * inserting constants changes what the receiver decodes.
     */
    public enum NotificationCategory {
        // Must keep values constant over versions
        ACTIVE_CALL_STATUS,
        CALL_STATUS,
        VOICEMAIL_STATUS,
        MESSAGE,
        // Must be last
        MAX_NUM_NOTIFIERS
    }

    /**
     * Widths of the fixed payload fields in bytes; subclasses use them both to size their arrays
     * and to compute sizeOf.
     */
    protected final int mCallerNameLen = 64; //bytes
    protected final int mGeneralTitleLen = 64; //bytes
    protected final int mGeneralTextLen = 192; //bytes
    protected final int mNotificationCategoryLen = 4; //bytes
    protected final int mVersionLen = 4; //bytes

    protected NotificationCategory mNotificationCategory;
    protected byte[] mNotificationCategorySerialized;

    protected int mVersion = 1;
    protected String mSerializedPath;
    protected long mTimeStamp;

    /**
     * Return the size of the serialized payload
     */
    protected abstract int sizeOf();

    protected void serializeNotificationCategory() {
        // Stores the category ordinal as four little-endian bytes; for example, MESSAGE, with
        // ordinal 3, gives {3, 0, 0, 0}.
        mNotificationCategorySerialized = serializeInt32LittleEndian(mNotificationCategory.ordinal());
    }

    /**
     * Writes the lowest byte first by shifting right 8 bits per position and masking. For example,
     * 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}, and negative values keep their two's-complement
     * bytes.
     */
    protected byte[] serializeInt32LittleEndian(int x) {
        byte[] out = new byte[4];
        out[0] = (byte) (x & 0xFF);
        out[1] = (byte) ((x >> 8) & 0xFF);
        out[2] = (byte) ((x >> 16) & 0xFF);
        out[3] = (byte) ((x >> 24) & 0xFF);
        return out;
    }

    /**
     * Set the notification data for serialization
     */
    public abstract void setData(Object[] data);

    /**
     * Serialize the notification data
     */
    public abstract byte[] serialize();

    /**
     * Return the filename that should be used to store the serialized payload
     */
    public abstract String getFileName();

    public void setVersion(int version) {
        mVersion = version;
    }

    public String getSerializedPath() {
        return mSerializedPath;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Returns false for an empty path, or when an existing entry at the path is a directory or
     * cannot be deleted. Otherwise it serializes and writes the whole payload, and returns true
     * only if both the write and the close succeed.
     */
    public boolean serializeToFile(String path) {
        if ((TextUtils.isEmpty(path))) {
            return false;
        }
        final File file = new File(path);
        if (file.exists()) {
            try {
                // An existing regular file is deleted before writing; a directory at the path is
                // never removed.
                if (file.isDirectory() || !file.delete()) {
                    Logger.error(TAG, "Failed to delete notification serialization file. Reason: " + ((file.isDirectory()) ? "Is directory error." : "Can't delete file."));
                    return false;
                }
            } catch (Exception ex) {
                Logger.exception(ex);
                return false;
            }
        }
        final byte[] notificationData = serialize();
        boolean success = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            outputStream.write(notificationData);
            // The stream is closed here and again in finally; closing an already closed
            // FileOutputStream has no effect.
            outputStream.close();
            success = true;
        } catch (FileNotFoundException e) {
            Logger.exception(e);
        } catch (IOException e) {
            Logger.exception(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.exception(e);
                }
            }
        }
        // The time and path are recorded once a write has been attempted, whatever its outcome;
        // only the return value tells whether the write succeeded.
        mTimeStamp = System.currentTimeMillis();
        mSerializedPath = path;
        return success;
    }

    /**
     * Copies the UTF-8 bytes of text into the start of bytes, stopping at the array length, and
     * leaves the remaining bytes unchanged, which for a fresh array means zero padding. For
     * example, "Hi" fills 2 bytes of a 64-byte array and leaves 62 zeros, while 100 ASCII
     * characters fill all 64. Null or empty text, or an empty array, leaves bytes untouched.
     */
    public void encodeTextToByteArray(final String text, byte[] bytes) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (bytes.length <= 0) {
            return;
        }
        byte[] byteText = text.getBytes(Charsets.UTF_8);
        final int length = byteText.length > bytes.length ? bytes.length : byteText.length;
        System.arraycopy(byteText, 0, bytes, 0, length);
    }
}
