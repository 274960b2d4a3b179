/*
 * Defines the protobuf nano message classes for a catalogue of message-type codes and for a
 * file-version record, along with the integer constants they use. Reading goes from
 * parseFrom(byte[]), which hands a new instance to MessageNano.mergeFrom, into the class's
 * mergeFrom loop. Writing relies on computeSerializedSize and writeTo using the same field
 * conditions. Each class keeps its own lazily built empty array, created under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.obsatro.fitspecs.protobuf.sport.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Messagetypes {

    /**
     * These three values are the only ones MessageTypes_FileVerInfo.mergeFrom accepts for
     * fileVersion, and MESSAGE_TYPES_FILE_VERSION (1) is also its default.
     */
    public static final int MESSAGE_TYPES_FILE_VERSION_UNKNOWN = 0;
    public static final int MESSAGE_TYPES_FILE_VERSION = 1;
    public static final int MESSAGE_TYPES_FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

    /**
     * Has no fields of its own, so every field found in parsed input is kept as unknown data; the
     * constants name message-type and alt-mapping codes.
     */
    public static final class MessageTypes extends ExtendableMessageNano<MessageTypes> {

        public static final int MESSAGE_TYPE_UNKNOWN = 0;
        public static final int MESSAGE_TYPE_STEPCOUNT = 1;
        public static final int MESSAGE_TYPE_HTTP = 2;
        public static final int MESSAGE_TYPE_GOLF_EVENTS = 3;
        public static final int MESSAGE_TYPE_LIFEQ = 4;
        public static final int MESSAGE_TYPE_SETTINGS = 5;
        public static final int MESSAGE_TYPE_FOOTBALL = 6;
        public static final int MESSAGE_TYPE_TRAIL = 7;
        public static final int ALT_MAPPING_TYPE_UNKNOWN = 0;
        public static final int ALT_MAPPING_TYPE_START_STOP_ACTIVITY = 1;
        public static final int ALT_MAPPING_TYPE_MULTIPART_HTTP_RESPONSE_STATUS_AND_CONTENT = 2;

        public static final int RESYNC_VALUE = 0x1234DAEB;

        private static volatile MessageTypes[] _emptyArray;

        /**
         * Uses double-checked locking: the volatile field makes the published array visible to
         * other threads, and the lock ensures only one zero-length instance is created and shared.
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

        public MessageTypes() {
            clear();
        }

        public MessageTypes clear() {
            unknownFieldData = null;
            // A value of -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageTypes mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Stops when readTag returns 0 at end of input, or when storeUnknownField returns
            // false on an end-group tag; any other field is stored as unknown data.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!storeUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static MessageTypes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageTypes(), data);
        }

        public static MessageTypes parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MessageTypes().mergeFrom(input);
        }
    }

    /**
     * Version info of the Messagetypes.proto
     */
    public static final class MessageTypes_FileVerInfo extends ExtendableMessageNano<MessageTypes_FileVerInfo> {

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

        public int fileVersion;
        public boolean hasFileVersion;

        public MessageTypes_FileVerInfo() {
            clear();
        }

        public MessageTypes_FileVerInfo clear() {
            // The default is 1 rather than zero, so writeTo and computeSerializedSize compare
            // against 1 instead of 0.
            fileVersion = MESSAGE_TYPES_FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes the field when the value differs from the default or was set by parsing. A
            // fresh instance writes nothing, while fileVersion 0 with hasFileVersion false is
            // still written as field 1 with value 0.
            if ((this.fileVersion != MESSAGE_TYPES_FILE_VERSION) || this.hasFileVersion) {
                output.writeInt32(1, this.fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must use the same condition as writeTo, or the length prefix written for an
            // enclosing message would not match the bytes actually written.
            if ((this.fileVersion != MESSAGE_TYPES_FILE_VERSION) || this.hasFileVersion) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.fileVersion);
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

                    // Tag 8 is field 1 as a varint. A value outside the three accepted constants
                    // is consumed but dropped, so reading 2 into a fresh instance leaves
                    // fileVersion at 1 and hasFileVersion false.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case MESSAGE_TYPES_FILE_VERSION_UNKNOWN:
                            case MESSAGE_TYPES_FILE_VERSION:
                            case MESSAGE_TYPES_FILE_VERSION_FAKE_HIGH_NUMBER:
                                this.fileVersion = value;
                                this.hasFileVersion = true;
                        }
                        break;
                    }
                }
            }
        }

        public static MessageTypes_FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageTypes_FileVerInfo(), data);
        }

        public static MessageTypes_FileVerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MessageTypes_FileVerInfo().mergeFrom(input);
        }
    }
}
