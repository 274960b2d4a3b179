/*
 * Builds a fixed 20-byte message whose first byte is CODE, from header values set one by one
 * through setters. toByteArray writes each value at its own offset, with 16-bit values low byte
 * first, and the nested enums supply the single-byte values for the command, processing and cache
 * fields. Values left unset encode as zero.
 */
package com.obsatro.ble.service.model;

public class UIProdMessage {

    /**
     * Byte offsets in the 20-byte buffer: each 16-bit field uses a START offset for its low byte
     * and an END offset for its high byte, and offsets 12 to 15 are reserved and stay zero.
     */
    private static final int VERSION_POSITION = 1;
    private static final int SOURCE_SEQUENCE_START_POSITION = 2;
    private static final int SOURCE_SEQUENCE_END_POSITION = 3;
    private static final int COMMAND_POSITION = 4;
    private static final int PROCESS_TYPE_POSITION = 5;
    private static final int PROCESS_STATE_POSITION = 6;
    private static final int CACHE_POSITION = 7;
    private static final int REF_SOURCE_SEQUENCE_START_POSITION = 8;
    private static final int REF_SOURCE_SEQUENCE_END_POSITION = 9;
    private static final int REF_DEVICE_SEQUENCE_START_POSITION = 10;
    private static final int REF_DEVICE_SEQUENCE_END_POSITION = 11;
    private static final int FILE_NUMBER_START_POSITION = 16;
    private static final int FILE_NUMBER_END_POSITION = 17;
    private static final int FILE_TYPE_START_POSITION = 18;
    private static final int FILE_TYPE_END_POSITION = 19;
    private static final int CODE_POSITION = 0;
    /**
     * Public and non-final, so other code can reassign them; CODE is read on each toByteArray
     * call, while CURRENT_VERSION is only copied into mVersion when a message is constructed.
     */
    public static byte CODE = 9;
    public static byte CURRENT_VERSION = 1;
    private byte mVersion;
    private short mSourceSequenceId;
    private UIProdCommand mCommandId;
    private UIProdProcessType mProcessType;
    private UIProdProcessState mProcessState;
    private UIProdCache mCreateCacheFiles;
    private short mRefSourceSequenceId;
    private short mRefDeviceSequenceId;
    /**
     * File type and number default to zero and are written into every message, even when no file
     * is involved.
     */
    private short mFileType = 0;
    private short mFileNumber = 0;

    /**
     * The version starts at CURRENT_VERSION, and setVersion can override it for a single message.
     */
    public UIProdMessage() {
        mVersion = CURRENT_VERSION;
    }

    public void setVersion(byte version) {
        mVersion = version;
    }

    public void setSourceSequenceId(short sourceSequenceId) {
        mSourceSequenceId = sourceSequenceId;
    }

    public void setCommandId(UIProdCommand commandId) {
        mCommandId = commandId;
    }

    public void setProcessType(UIProdProcessType processType) {
        mProcessType = processType;
    }

    public void setProcessState(UIProdProcessState processState) {
        mProcessState = processState;
    }

    public void setCreateCacheFiles(UIProdCache createCache) {
        mCreateCacheFiles = createCache;
    }

    public void setRefSourceSequenceId(short refSourceSequenceId) {
        mRefSourceSequenceId = refSourceSequenceId;
    }

    public void setRefDeviceSequenceId(short ref) {
        mRefDeviceSequenceId = ref;
    }

    public void setFileType(short fileType) {
        mFileType = fileType;
    }

    public void setFileNumber(short fileNumber) {
        mFileNumber = fileNumber;
    }

    public byte getVersion() {
        return mVersion;
    }

    public short getSourceSequenceId() {
        return mSourceSequenceId;
    }

    public UIProdCommand getCommandId() {
        return mCommandId;
    }

    public UIProdProcessType getProcessType() {
        return mProcessType;
    }

    public UIProdProcessState getProcessState() {
        return mProcessState;
    }

    public UIProdCache getCreateCacheFiles() {
        return mCreateCacheFiles;
    }

    public short getRefSourceSequenceId() {
        return mRefSourceSequenceId;
    }

    public short getRefDeviceSequenceId() {
        return mRefDeviceSequenceId;
    }

    public short getFileType() {
        return mFileType;
    }

    public short getFileNumber() {
        return mFileNumber;
    }

    /**
     * The steps can be done in any order because each field has its own offset; multi-byte values
     * are little-endian, e.g. a source sequence id of 0x1234 puts 0x34 at offset 2 and 0x12 at
     * offset 3.
     */
    public byte[] toByteArray() {
        final byte[] buffer = setInitialValue();

        // Code 1
        // Version 1
        // Source Sequence ID 2
        buffer[CODE_POSITION] = CODE;
        buffer[VERSION_POSITION] = mVersion;

        buffer[SOURCE_SEQUENCE_START_POSITION] = (byte) (mSourceSequenceId & 0xFF);
        // The mask after the arithmetic shift drops the sign bits, so a negative short such as -2
        // (0xFFFE) encodes as 0xFE and then 0xFF.
        buffer[SOURCE_SEQUENCE_END_POSITION] = (byte) ((mSourceSequenceId >> 8) & 0xFF);

        // Command Id 1
        // Process Type 1
        // Process State 1

        if (mCommandId != null) {
            // A null command, process type, process state or cache flag leaves its byte at zero,
            // which equals each enum's UNKNOWN value.
            buffer[COMMAND_POSITION] = mCommandId.getValue();
        }
        if (mProcessType != null) {
            buffer[PROCESS_TYPE_POSITION] = mProcessType.getValue();
        }
        if (mProcessState != null) {
            buffer[PROCESS_STATE_POSITION] = mProcessState.getValue();
        }

        // Create files cache 1
        if (mCreateCacheFiles != null) {
            buffer[CACHE_POSITION] = mCreateCacheFiles.getValue();
        }

        // Referenced Source Sequence ID 2
        buffer[REF_SOURCE_SEQUENCE_START_POSITION] = (byte) (mRefSourceSequenceId & 0xFF);
        buffer[REF_SOURCE_SEQUENCE_END_POSITION] = (byte) ((mRefSourceSequenceId >> 8) & 0xFF);

        // Referenced Device Sequence Id 2
        buffer[REF_DEVICE_SEQUENCE_START_POSITION] = (byte) (mRefDeviceSequenceId & 0xFF);
        buffer[REF_DEVICE_SEQUENCE_END_POSITION] = (byte) ((mRefDeviceSequenceId >> 8) & 0xFF);

        // Reserved 4 skipped

        // File Number 2
        buffer[FILE_NUMBER_START_POSITION] = (byte) (mFileNumber & 0xFF);
        buffer[FILE_NUMBER_END_POSITION] = (byte) ((mFileNumber >> 8) & 0xFF);

        // File type 2
        buffer[FILE_TYPE_START_POSITION] = (byte) (mFileType & 0xFF);
        buffer[FILE_TYPE_END_POSITION] = (byte) ((mFileType >> 8) & 0xFF);

        return buffer;
    }

    /**
     * Returns a new zero-filled 20-byte buffer on each call, which keeps the reserved bytes and
     * any unset fields at zero.
     */
    private byte[] setInitialValue() {
        final byte[] buffer = new byte[20];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte) 0;
        }
        return buffer;
    }

    /**
     * Values are not in declaration order; getByValue checks every constant and returns
     * UIPROD_COMMAND_UNKNOWN for a byte with no match, e.g. 0x03.
     */
    public enum UIProdCommand {
        UIPROD_COMMAND_DEVICE_STATE_CHANGE_NOTIFICATION((byte) 0x04),
        UIPROD_COMMAND_PHONE_NOTIFICATIONS((byte) 0x02),
        UIPROD_COMMAND_REST_API((byte) 0x01),
        UIPROD_COMMAND_UNKNOWN((byte) 0x00);

        private byte mValue;

        UIProdCommand(byte pValue) {
            mValue = pValue;
        }

        public byte getValue() {
            return mValue;
        }

        public static UIProdCommand getByValue(byte pValue) {
            for (UIProdCommand uiProdCommand : UIProdCommand.values()) {
                if (uiProdCommand.getValue() == pValue) {
                    return uiProdCommand;
                }
            }
            return UIPROD_COMMAND_UNKNOWN;
        }
    }

    /**
     * Unlike UIProdCommand, this enum and the next two have no lookup from a byte back to a
     * constant.
     */
    public enum UIProdProcessType {
        UIPROD_COMMAND_PROCESSING_TYPE_UNKNOWN((byte) 0x00),
        UIPROD_COMMAND_PROCESSING_TYPE_GENERAL_FILE_SYNC((byte) 0x01);

        private byte mValue;

        UIProdProcessType(byte pValue) {
            mValue = pValue;
        }

        public byte getValue() {
            return mValue;
        }
    }

    public enum UIProdProcessState {
        UIPROD_COMMAND_PROCESSING_STATE_UNKNOWN((byte) 0x00),
        UIPROD_COMMAND_PROCESSING_STATE_REQUEST_TO_START((byte) 0x01),
        UIPROD_COMMAND_PROCESSING_STATE_COMPLETE((byte) 0x02);

        private byte mValue;

        UIProdProcessState(byte pValue) {
            mValue = pValue;
        }

        public byte getValue() {
            return mValue;
        }
    }

    /**
     * FALSE is 1 and TRUE is 2, not 0 and 1; 0 is UNKNOWN, the same byte a null setting produces
     * at offset 7.
     */
    public enum UIProdCache {
        UIPROD_COMMAND_PROCESSING_CREATE_EXPORT_FILES_UNKNOWN((byte) 0x00),
        UIPROD_COMMAND_PROCESSING_CREATE_EXPORT_FILES_FALSE((byte) 0x01),
        UIPROD_COMMAND_PROCESSING_CREATE_EXPORT_FILES_TRUE((byte) 0x02);

        private byte mValue;

        UIProdCache(byte pValue) {
            mValue = pValue;
        }

        public byte getValue() {
            return mValue;
        }
    }
}
