/*
 * Defines the message-type and file-version constants plus two protobuf-nano message classes built
 * on ExtendableMessageNano. MessageTypes has no declared fields, so everything it parses is kept
 * as unknown-field data and written back out by the inherited serializer. MessageTypes_FileVerInfo
 * carries one optional enum field, fileVersion, whose accepted values are the three
 * interface-level version constants. Both classes follow the same cycle: the constructor calls
 * clear(), mergeFrom() fills fields tag by tag until the end of input, and writeTo() and
 * computeSerializedSize() emit the same fields so the computed size matches the bytes written.
 */
package com.obsatro.fitspecs.protobuf.sport;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Messagetypes {

    /**
     * These three constants are the only values MessageTypes_FileVerInfo.mergeFrom keeps for field
     * 1; constants declared in an interface are implicitly public, static and final.
     */
    public int MESSAGE_TYPES_FILE_VERSION_FAKE_HIGH_NUMBER = 32767;
    public int MESSAGE_TYPES_FILE_VERSION = 1;
    public int MESSAGE_TYPES_FILE_VERSION_UNKNOWN = 0;

    /**
     * Every tag this message reads lands in the unknown-field data, and writeTo and
     * computeSerializedSize are inherited, so only those stored fields are reproduced.
     */
    final public static class MessageTypes extends
            ExtendableMessageNano<MessageTypes> {

        private static volatile MessageTypes[] _emptyArray;

        /**
         * Double-checked locking on the volatile field creates one shared zero-length array on
         * first call; later calls skip the lock.
         */
        public static MessageTypes[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageTypes[0];
                    }
                }
            }
            return _emptyArray;
        }

        // message type values
        final public static int MESSAGE_TYPE_UNKNOWN  = 0;
        final public static int MESSAGE_TYPE_STEPCOUNT  = 1;
        final public static int MESSAGE_TYPE_HTTP  = 2;
        final public static int MESSAGE_TYPE_GOLF_EVENTS  = 3;
        final public static int MESSAGE_TYPE_LIFEQ  = 4;
        final public static int MESSAGE_TYPE_SETTINGS  = 5;
        final public static int MESSAGE_TYPE_FOOTBALL  = 6;
        final public static int MESSAGE_TYPE_TRAIL  = 7;

        // alternative mapping type values
        final public static int ALT_MAPPING_TYPE_UNKNOWN  = 0;
        final public static int ALT_MAPPING_TYPE_START_STOP_ACTIVITY  = 1;
        final public static int ALT_MAPPING_TYPE_MULTIPART_HTTP_RESPONSE_STATUS_AND_CONTENT  = 2;

        // const
        final public static int RESYNC_VALUE = 305453803;

        public MessageTypes() {
            clear();
        }

        /**
         * A cachedSize of -1 marks the serialized size as not yet computed, so the next size
         * request recalculates it instead of reusing a stale value.
         */
        public MessageTypes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageTypes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Tag 0 means the input is exhausted; storeUnknownField returns false on an end-group
            // tag, which ends this message inside an enclosing group.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom throws InvalidProtocolBufferNanoException when the bytes are not
         * well-formed protobuf.
         */
        public static MessageTypes parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageTypes(), data);
        }

        public static MessageTypes parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MessageTypes().mergeFrom(input);
        }
    }

    final public static class MessageTypes_FileVerInfo extends
            ExtendableMessageNano<MessageTypes_FileVerInfo> {

        private static volatile MessageTypes_FileVerInfo[] _emptyArray;

        public static MessageTypes_FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageTypes_FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional enum FileVersion = 1;
        public int fileVersion;
        /**
         * Set whenever a value is parsed, so a parsed 1 is still written out even though it equals
         * the default.
         */
        public boolean hasFileVersion;

        public MessageTypes_FileVerInfo() {
            clear();
        }

        public MessageTypes_FileVerInfo clear() {
            // The default of 1 equals MESSAGE_TYPES_FILE_VERSION, and writeTo omits the field
            // while it stays at this value without the flag.
            fileVersion = 1;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Example: after clear() (fileVersion 1, flag false) nothing is written; after setting
            // fileVersion to 0, tag 8 and the varint 0 are written.
            if (fileVersion != 1 || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must test exactly the same condition as writeTo, or the size reported would not
            // match the bytes written.
            if (fileVersion != 1 || hasFileVersion) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public MessageTypes_FileVerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The varint is consumed even when rejected: reading 5 leaves fileVersion
                        // and hasFileVersion unchanged and stores nothing as an unknown field.
                        int value = input.readInt32();
                        switch (value) {
                            case MESSAGE_TYPES_FILE_VERSION_UNKNOWN:
                            case MESSAGE_TYPES_FILE_VERSION:
                            case MESSAGE_TYPES_FILE_VERSION_FAKE_HIGH_NUMBER: {
                                fileVersion = value;
                                hasFileVersion = true;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        public static MessageTypes_FileVerInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new MessageTypes_FileVerInfo(), data);
        }

        public static MessageTypes_FileVerInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new MessageTypes_FileVerInfo().mergeFrom(input);
        }
    }
}
