/*
 * Defines nano protobuf messages that describe an API version: a file-version record, an
 * ApiVersion holding device info plus an Api with a version number and a list of endpoints, and a
 * byte-only variant of the same extension. Each message follows one cycle: the constructor calls
 * clear to set defaults, mergeFrom reads tags until input ends, and writeTo and
 * computeSerializedSize use matching conditions so the cached size agrees with the bytes written.
 * ApiVersion.Api builds on Httptypes.HttpTypes.Endpoint for its repeated field. The two static
 * Extension fields attach ApiVersion, or its raw bytes, to the two HTTP Response message types.
 */
package com.obsatro.fitspecs.protobuf.http;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;

import java.io.IOException;

/**
 * Holds the file-version enum values as int constants next to the message classes;
 * API_VERSION_FILE_VERSION has the same value as ONE, and ONE is also the default that
 * ApiVersion_FileVerInfo.clear assigns.
 */
public interface Apiversion {

    public static final int API_VERSION_FILE_VERSION_UNKNOWN = 0;
    public static final int API_VERSION_FILE_VERSION_ONE = 1;
    public static final int API_VERSION_FILE_VERSION_TWO = 2;
    public static final int API_VERSION_FILE_VERSION_THREE = 3;
    public static final int API_VERSION_FILE_VERSION_FOUR = 4;
    public static final int API_VERSION_FILE_VERSION = API_VERSION_FILE_VERSION_ONE;
    public static final int API_VERSION_FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

    /**
     * One optional enum field, fileVersion, with a presence flag so that a parsed default value is
     * still written back out.
     */
    @SuppressWarnings("hiding")
    public final static class ApiVersion_FileVerInfo extends
            ExtendableMessageNano<ApiVersion_FileVerInfo> {

        /**
         * Shared zero-length array, created on the first emptyArray call; it is volatile so a
         * thread that sees it non-null also sees the finished array.
         */
        private static volatile ApiVersion_FileVerInfo[] _emptyArray;
        public int fileVersion;
        public boolean hasFileVersion;

        /**
         * Double-checked locking: the unlocked test skips the lock once the array exists, and the
         * second test under the shared nano lock stops two threads from each creating one.
         */
        public static ApiVersion_FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApiVersion_FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApiVersion_FileVerInfo() {
            clear();
        }

        public ApiVersion_FileVerInfo clear() {
            // writeTo and computeSerializedSize compare against this same value, so changing the
            // default means changing all three places.
            fileVersion = API_VERSION_FILE_VERSION_ONE;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes the field when it differs from the default or when a parse set the flag; a
            // fresh message writes nothing, but after parsing field 1 = 1 the flag makes it emit
            // tag 8 and value 1 again.
            if (fileVersion != API_VERSION_FILE_VERSION_ONE
                    || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Uses the same condition as writeTo so the cached size matches the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if (fileVersion != API_VERSION_FILE_VERSION_ONE
                    || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        public ApiVersion_FileVerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop and keeps the
                // fields read so far.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags that are not recognised are kept in unknownFieldData so writeTo
                        // re-emits them; a false return, as for an end-group tag, stops parsing
                        // this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 (1 << 3) with the varint wire type.
                    case 8: {
                        int value = input.readInt32();
                        // A value that is not one of the listed constants is read and dropped, so
                        // fileVersion and the flag keep their previous values; for example 5
                        // leaves a fresh message at ONE with hasFileVersion false.
                        switch (value) {
                            case API_VERSION_FILE_VERSION_UNKNOWN:
                            case API_VERSION_FILE_VERSION_ONE:
                            case API_VERSION_FILE_VERSION_TWO:
                            case API_VERSION_FILE_VERSION_THREE:
                            case API_VERSION_FILE_VERSION_FOUR:
                            case API_VERSION_FILE_VERSION_FAKE_HIGH_NUMBER:
                                fileVersion = value;
                                hasFileVersion = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole buffer into a new instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static ApiVersion_FileVerInfo parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersion_FileVerInfo(), data);
        }

        public static ApiVersion_FileVerInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ApiVersion_FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Two optional sub-messages; null means absent, and clear resets both to null.
     */
    public final static class ApiVersion extends
            ExtendableMessageNano<ApiVersion> {

        public Sportcommon.DeviceInfo deviceInfo;
        public Api api;

        public ApiVersion() {
            clear();
        }

        public ApiVersion clear() {
            deviceInfo = null;
            api = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null sub-messages are skipped, so field 1 and field 2 appear only when set.
            if (deviceInfo != null) {
                output.writeMessage(1, deviceInfo);
            }
            if (api != null) {
                output.writeMessage(2, api);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, deviceInfo);
            }
            if (api != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, api);
            }
            return size;
        }

        public ApiVersion mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tag 10 is field 1, length-delimited. An existing deviceInfo is reused, so a
                    // second occurrence on the wire merges into the first instead of replacing it.
                    case 10: {
                        if (deviceInfo == null) {
                            deviceInfo = new Sportcommon.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, and it reuses an existing api in the
                    // same way.
                    case 18: {
                        if (api == null) {
                            api = new Api();
                        }
                        input.readMessage(api);
                        break;
                    }
                }
            }
        }

        public static ApiVersion parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersion(), data);
        }

        public static ApiVersion parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ApiVersion().mergeFrom(input);
        }

        /**
         * A version number plus a repeated list of endpoints, both field 1 and field 2 of this
         * message.
         */
        @SuppressWarnings("hiding")
        public static final class Api extends ExtendableMessageNano<Api> {

            private static volatile Api[] _emptyArray;
            public boolean hasVersion;
            public int version;
            public Httptypes.HttpTypes.Endpoint[] endpoints;

            public static Api[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Api[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Api() {
                clear();
            }

            public Api clear() {
                version = 0;
                hasVersion = false;
                // Starts as the shared empty array rather than null, so readers can check length
                // directly; writeTo still checks for null because the field is public.
                endpoints = Httptypes.HttpTypes.Endpoint.emptyArray();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Written as an unsigned varint when it is non-zero or when a parse set the flag.
                if (hasVersion || version != 0) {
                    output.writeUInt32(1, version);
                }
                // Null slots are skipped, so fewer elements than endpoints.length may be written,
                // and parsing the result gives back only the non-null ones.
                if (endpoints != null && endpoints.length > 0) {
                    for (int i = 0; i < endpoints.length; i++) {
                        Httptypes.HttpTypes.Endpoint element = endpoints[i];
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasVersion || version != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
                }
                if (endpoints != null && endpoints.length > 0) {
                    for (int i = 0; i < endpoints.length; i++) {
                        Httptypes.HttpTypes.Endpoint element = endpoints[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                return size;
            }

            public Api mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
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
                            // readUInt32 returns a Java int, so wire values above
                            // Integer.MAX_VALUE come back negative.
                            version = input.readUInt32();
                            hasVersion = true;
                            break;
                        }
                        case 18: {
                            // Reads ahead to count how many consecutive field-2 entries start
                            // here, then rewinds, so the array grows once per run instead of once
                            // per element.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            // New entries are appended after any already held; with 2 existing and
                            // a run of 3 on the wire, the new array has 5 slots and the old 2 are
                            // copied into slots 0 and 1.
                            int i = endpoints == null ? 0
                                    : endpoints.length;
                            Httptypes.HttpTypes.Endpoint[] newArray = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(endpoints, 0, newArray, 0, i);
                            }
                            // Every element except the last is followed by readTag, which consumes
                            // the next tag 18 of the counted run; in the example, slots 2 and 3
                            // are read here.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Httptypes.HttpTypes.Endpoint();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            // The last element (slot 4 in the example) is read without readTag, so
                            // the outer loop reads whatever tag follows the run.
                            input.readMessage(newArray[i]);
                            endpoints = newArray;
                            break;
                        }
                    }
                }
            }

            public static Api parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Api(), data);
            }

            public static Api parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Api().mergeFrom(input);
            }
        }

        public static final int VERSION = 1;
        /**
         * Attaches ApiVersion to HttpMessage.Response as a message-typed extension; tag 1202 is
         * field 150 with wire type 2 (150 << 3 | 2).
         */
        public static final Extension<Httpmessage.HttpMessage.Response, ApiVersion> response
                = Extension.createMessageTyped(11, ApiVersion.class, 1202);
        /**
         * Created eagerly, unlike the lazy arrays of the other classes; emptyArray returns this
         * same instance every time.
         */
        private static final ApiVersion[] EMPTY_ARRAY = new ApiVersion[0];

        public static ApiVersion[] emptyArray() {
            return EMPTY_ARRAY;
        }
    }

    /**
     * Has no fields of its own: mergeFrom stores every tag as unknown data, and since writeTo is
     * not overridden, the base class writes that data back unchanged.
     */
    @SuppressWarnings("hiding")
    public final static class ApiVersionContentsAsBytes extends
            ExtendableMessageNano<ApiVersionContentsAsBytes> {

        public ApiVersionContentsAsBytes() {
            clear();
        }

        public ApiVersionContentsAsBytes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public ApiVersionContentsAsBytes mergeFrom(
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
                }
            }
        }

        public static ApiVersionContentsAsBytes parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersionContentsAsBytes(), data);
        }

        public static ApiVersionContentsAsBytes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ApiVersionContentsAsBytes().mergeFrom(input);
        }

        public static final int VERSION = 1;
        /**
         * Uses the same tag 1202 as ApiVersion.response but sits on the ContentsAsBytes Response
         * and is typed byte[], so that field arrives as raw bytes rather than a parsed ApiVersion.
         */
        public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response
                = Extension.createPrimitiveTyped(12, byte[].class, 1202);
        private static final ApiVersionContentsAsBytes[] EMPTY_ARRAY = new ApiVersionContentsAsBytes[0];

        public static ApiVersionContentsAsBytes[] emptyArray() {
            return EMPTY_ARRAY;
        }
    }
}
