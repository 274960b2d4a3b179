/*
 * Serializes an incoming or active call notification as a version, a category and a 64-byte caller
 * name, stored under its own file name. The constructor fixes the category from its flag. setData
 * must run before serialize, because sizeOf reads the length of the caller-name array that setData
 * allocates.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import com.obsatro.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Notification class for notification of incoming call.
 * Serialized payload version 1:
 * [Int32] Version <br>
 * [Int32] Notification Category
 * [String] Caller Name (64 bytes)
 */
public class NotificationCall extends AbstractNotification {
    /**
     * Allocated by setData; always 64 bytes, zero-padded after the encoded name.
     */
    private byte[] mCallerName;

    private static final String FILE_NAME =
            "notification_call.ttbin";

    public NotificationCall(boolean isActiveNotification) {
        super();
        if (isActiveNotification) {
            mNotificationCategory = NotificationCategory.ACTIVE_CALL_STATUS;
        } else {
            mNotificationCategory = NotificationCategory.CALL_STATUS;
        }
        serializeNotificationCategory();
    }

    @Override
    protected int sizeOf() {
        // Once the caller name is allocated, this is 4 + 64 + 4 = 72 bytes.
        return mVersionLen + mCallerName.length + mNotificationCategoryLen;
    }

    @Override
    public void setData(Object[] data) {
        // The array is allocated before the input checks, so null, empty or non-String data still
        // yields an all-zero name and a full 72-byte payload.
        mCallerName = new byte[mCallerNameLen];
        if (data == null) {
            return;
        }
        if (data.length == 0) {
            return;
        }
        if (!(data[0] instanceof String)) {
            return;
        }
        //set mCallerName = encoded name (64 bytes)
        final String name = (String) data[0];
        encodeTextToByteArray(name, mCallerName);
    }

    @Override
    public byte[] serialize() {
        try {
            ByteBuffer buf = ByteBuffer.allocate(sizeOf());
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.putInt(mVersion);
            buf.putInt(mNotificationCategory.ordinal());
            buf.put(mCallerName);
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
}
