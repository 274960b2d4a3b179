/*
 * Serializes the voicemail notification as a version, a category and a four-byte count, 12 bytes
 * in all.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import com.obsatro.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Implementation for notification of voicemails
 * Serialized notification version 1:
 * [Int32] Version
 * [Int32] Notification Category
 * [Int32] Num Voicemails
 */

public class NotificationVoicemail extends AbstractNotification {
    /**
     * Holds the count already converted to four little-endian bytes; for example, 5 becomes {5, 0,
     * 0, 0}. It stays null until setData receives an Integer.
     */
    private byte[] mNumVoicemails;
    private static final String FILE_NAME =
            "notification_voicemail.ttbin";
    private final int mNumVoicemailsByteLen = 4; //bytes

    public NotificationVoicemail() {
        super();
        mNotificationCategory = NotificationCategory.VOICEMAIL_STATUS;
        serializeNotificationCategory();
    }

    @Override
    public void setData(Object[] data) {
        if (data == null) {
            return;
        }
        if (data.length == 0) {
            return;
        }
        if (data[0] == null) {
            return;
        }
        // Any non-Integer value leaves the previous count in place.
        if (data[0] instanceof Integer) {
            mNumVoicemails = serializeInt32LittleEndian((Integer) data[0]);
        }
    }

    @Override
    public byte[] serialize() {
        try {
            ByteBuffer buf = ByteBuffer.allocate(sizeOf());
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.putInt(mVersion);
            buf.putInt(mNotificationCategory.ordinal());
            // If no count was ever set, put(null) throws, the exception is logged and serialize
            // returns null.
            buf.put(mNumVoicemails);
            return buf.array();
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    @Override
    public String getFileName() {
        return FILE_NAME;
    }

    @Override
    protected int sizeOf() {
        return mVersionLen + mNotificationCategoryLen + mNumVoicemailsByteLen;
    }
}
