/*
 * Serializes a message notification as a version, a category, a 64-byte title and a 192-byte text,
 * 264 bytes in all. setData fills the two zero-padded arrays from data[0] and data[1]. serialize
 * must come after setData, because the arrays are created there.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import com.obsatro.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * implementation for generic message notification
 * Serialized notification version 1:
 * [Int32] Version
 * [Int32] Notification Category
 * [String] Title (64 bytes)
 * [String] Text (192 bytes)
 */

public class NotificationGeneral extends AbstractNotification {
    private static final String FILE_NAME =
            "notification_message.ttbin";

    private byte[] mNotificationTitle;
    private byte[] mNotificationText;

    public NotificationGeneral() {
        super();
        mNotificationCategory = NotificationCategory.MESSAGE;
        serializeNotificationCategory();
    }

    @Override
    public void setData(Object[] data) {
        // Both arrays are allocated before any check, so missing input still produces all-zero
        // fields rather than null ones.
        mNotificationTitle = new byte[mGeneralTitleLen];
        mNotificationText = new byte[mGeneralTextLen];

        if (data == null) {
            return;
        }
        if (data.length < 1) {
            return;
        }

        if (data[0] == null) {
            return;
        }
        // The text in data[1] is read only when data[0] is a String; a non-String title leaves
        // both fields empty.
        if (data[0] instanceof String) {
            String title = (String) data[0];
            // Here the limit counts characters, and encodeTextToByteArray then caps the UTF-8
            // bytes at the same width; for example, a 100-character ASCII title keeps its first 64
            // characters.
            if (title.length() > mGeneralTitleLen) {
                title = title.substring(0, mGeneralTitleLen);
            }

            if (title.length() > 0) {
                encodeTextToByteArray(title, mNotificationTitle);
            }
            if (data.length >= 2) {
                if (data[1] != null) {
                    String messageText = (String) data[1];
                    if (messageText.length() > mGeneralTextLen) {
                        messageText = messageText.substring(0, mGeneralTextLen);
                    }
                    if (messageText.length() > 0) {
                        encodeTextToByteArray(messageText, mNotificationText);
                    }
                }
            }
        }
    }

    @Override
    public byte[] serialize() {
        try {
            ByteBuffer buf = ByteBuffer.allocate(sizeOf());
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.putInt(mVersion);
            buf.putInt(mNotificationCategory.ordinal());
            buf.put(mNotificationTitle);
            buf.put(mNotificationText);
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
        // 4 + 4 + 64 + 192 = 264 bytes, fixed whatever the data.
        return mVersionLen + mNotificationCategoryLen + mGeneralTitleLen + mGeneralTextLen;
    }
}
