/*
 * Defines the nano protobuf messages for an API version response. ApiVersion pairs a device-info
 * message (field 1) with an Api message (field 2), and Api holds a version number and a repeated
 * list of Httptypes endpoints. ApiVersion and the field-less ApiVersionContentsAsBytes are each
 * attached as wire field 150 of a response message, once parsed and once as raw bytes. Every
 * message follows the same cycle: clear() sets defaults and marks the cached size stale, and
 * mergeFrom() reads tags until tag 0 while keeping unrecognised fields. computeSerializedSize()
 * and writeTo() then emit only fields that differ from their default or were seen while parsing,
 * followed by the stored unknown data.
 */
package com.obsatro.fitspecs.protobuf.http.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

import java.io.IOException;

public interface Apiversion {
    /**
     * Has no fields of its own; its response extension exposes the field-150 payload of
     * HttpMessageContentsAsBytes.Response as undecoded bytes, which can later be handed to
     * ApiVersion.parseFrom.
     */
    final class ApiVersionContentsAsBytes extends ExtendableMessageNano<ApiVersionContentsAsBytes> {
        public static final int VERSION = 1;
        /**
         * Type 12 is the protobuf bytes type, and tag 1202 is (150 << 3) | 2, a length-delimited
         * field 150; ApiVersion.response uses the same tag on HttpMessage.Response, so both read
         * the same wire field in two forms.
         */
        public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response = Extension.createPrimitiveTyped(12, byte[].class, 1202L);
        private static final ApiVersionContentsAsBytes[] EMPTY_ARRAY = new ApiVersionContentsAsBytes[0];

        public static ApiVersionContentsAsBytes[] emptyArray() { return EMPTY_ARRAY; }

        public ApiVersionContentsAsBytes() {
            clear();
        }

        /**
         * Dropping unknownFieldData discards anything an earlier mergeFrom stored, and cachedSize
         * -1 makes the next getSerializedSize recompute instead of reusing a stale size.
         */
        public ApiVersionContentsAsBytes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public ApiVersionContentsAsBytes mergeFrom(CodedInputByteBufferNano input) throws IOException {
             int tag;
             // With no known fields, every non-zero tag goes to storeUnknownField; the loop ends
             // at tag 0 (end of input) or when storeUnknownField returns false, and the base
             // writeTo writes the stored data back out.
             do {
                 tag = input.readTag();
             } while(tag != 0 && storeUnknownField(input, tag));
             return this;
        }

        /**
         * Parses a complete byte array into a fresh instance through MessageNano.mergeFrom, which
         * reports malformed input as InvalidProtocolBufferNanoException; the stream overload below
         * throws plain IOException instead.
         */
        public static ApiVersionContentsAsBytes parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersionContentsAsBytes(), input);
        }

        public static ApiVersionContentsAsBytes parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApiVersionContentsAsBytes().mergeFrom(input);
        }
    }

    final public static int API_VERSION_FILE_VERSION_UNKNOWN = 0;
    final public static int API_VERSION_FILE_VERSION_ONE = 1;
    final public static int API_VERSION_FILE_VERSION_TWO = 2;
    final public static int API_VERSION_FILE_VERSION_THREE = 3;
    final public static int API_VERSION_FILE_VERSION_FOUR = 4;
    /**
     * mergeFrom accepts 32767 like the other listed values, so an input carrying it is stored
     * rather than dropped.
     */
    final public static int API_VERSION_FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

    /**
     * Default for ApiVersion_FileVerInfo.fileVersion and the value its writeTo skips unless
     * hasFileVersion is set; changing it changes what an untouched message serializes to.
     */
    final public static int API_VERSION_FILE_VERSION = API_VERSION_FILE_VERSION_ONE;

    public final class ApiVersion_FileVerInfo extends ExtendableMessageNano<ApiVersion_FileVerInfo> {
        /**
         * volatile lets a thread that sees a non-null array outside the lock also see it fully
         * constructed, which the double-checked test in emptyArray relies on.
         */
        private static volatile ApiVersion_FileVerInfo[] _emptyArray;
        public static ApiVersion_FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApiVersion_FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Version of the api version file format
        public int fileVersion;
        /**
         * Set only when mergeFrom stores a value, so an explicitly received 1 is written back even
         * though it equals the default.
         */
        public boolean hasFileVersion;

        public ApiVersion_FileVerInfo() {
            clear();
        }

        public ApiVersion_FileVerInfo clear() {
            // Defaults to API_VERSION_FILE_VERSION (1) rather than 0, so a fresh message reports
            // file version one.
            fileVersion = API_VERSION_FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: a fresh message (1, false) writes nothing; with fileVersion = 2 it writes
            // tag byte 8 plus varint 2, two bytes, which computeSerializedSize must count the same
            // way.
            if (fileVersion != API_VERSION_FILE_VERSION || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (fileVersion != API_VERSION_FILE_VERSION || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public ApiVersion_FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is field 1 with varint wire type.
                    case 8: {
                        int value = input.readInt32();
                        // Only the listed codes are stored; any other number, such as 5, is read
                        // and discarded, leaving fileVersion and hasFileVersion unchanged, so it
                        // is also absent when the message is written again.
                        switch (value) {
                            case API_VERSION_FILE_VERSION_ONE:
                            case API_VERSION_FILE_VERSION_TWO:
                            case API_VERSION_FILE_VERSION_THREE:
                            case API_VERSION_FILE_VERSION_FOUR:
                            case API_VERSION_FILE_VERSION_UNKNOWN:
                            case API_VERSION_FILE_VERSION_FAKE_HIGH_NUMBER: {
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

        public static ApiVersion_FileVerInfo parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersion_FileVerInfo(), input);
        }

        public static ApiVersion_FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApiVersion_FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Either sub-message may be null; a null one is omitted when writing and created on demand
     * when its field is parsed.
     */
    public final class ApiVersion extends ExtendableMessageNano<ApiVersion> {
        public static final int VERSION = 1;
        /**
         * Type 11 is the protobuf message type; with the same tag 1202 as the bytes variant,
         * reading this extension yields a parsed ApiVersion instead of raw bytes.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, ApiVersion> response = Extension.createMessageTyped(11, ApiVersion.class, 1202L);
        private static final ApiVersion[] EMPTY_ARRAY = new ApiVersion[0];

        public static ApiVersion[] emptyArray() { return EMPTY_ARRAY; }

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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (deviceInfo != null) {
                output.writeMessage(1, deviceInfo);
            }
            if (api != null) {
                output.writeMessage(2, api);
            }
            // Unknown fields and extensions are appended after the known fields;
            // computeSerializedSize includes them through its super call.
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

        @Override
        public ApiVersion mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1, length-delimited; reusing an existing deviceInfo makes
                    // readMessage merge repeated occurrences into one object instead of replacing
                    // it.
                    case 10: {
                        if (deviceInfo == null) {
                            deviceInfo = new Sportcommon.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, and follows the same
                    // merge-into-existing rule for api.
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

        public static ApiVersion parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApiVersion(), input);
        }

        public static ApiVersion parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApiVersion().mergeFrom(input);
        }

        /**
         * Carries an unsigned version number (field 1) and repeated Endpoint messages (field 2).
         */
        public static final class Api extends ExtendableMessageNano<Api> {
            private static volatile Api[] _emptyArray;
            public static Api[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Api[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * API version number
             */
            public int version;
            public boolean hasVersion;

            /**
             * List of supported endpoints on the current api
             */
            public Httptypes.HttpTypes.Endpoint[] endpoints;

            public Api() {
                clear();
            }

            public Api clear() {
                version = 0;
                hasVersion = false;
                // Uses the shared zero-length array rather than null, so mergeFrom sees no
                // existing entries and writeTo writes none.
                endpoints = Httptypes.HttpTypes.Endpoint.emptyArray();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Written as an unsigned varint; version 0 is skipped unless hasVersion was set by
                // mergeFrom.
                if (version != 0 || hasVersion) {
                    output.writeUInt32(1, version);
                }
                if (endpoints != null && endpoints.length > 0) {
                    for (int i = 0; i < endpoints.length; i++) {
                        Httptypes.HttpTypes.Endpoint element = endpoints[i];
                        // Null slots are skipped, so an array with gaps serializes as its non-null
                        // entries in order; computeSerializedSize applies the same rule so the two
                        // agree.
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
                if (version != 0 || hasVersion) {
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

            @Override
            public Api mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                            // Tag 8 is field 1 as a varint; unlike the enum fields, any value is
                            // stored without a range check.
                            version = input.readUInt32();
                            hasVersion = true;
                            break;
                        }
                        case 18: {
                            // Counts the consecutive tag-18 entries starting with the one whose
                            // tag was just read, then rewinds, so the array grows once per run;
                            // e.g. 2 existing endpoints and 3 consecutive entries give an array of
                            // 5 with slots 2 to 4 filled here.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i = endpoints == null ? 0 : endpoints.length;
                            Httptypes.HttpTypes.Endpoint[] newArray = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                            if (i != 0) {
                                // Existing entries are kept, so runs of field 2 separated by other
                                // fields append rather than replace.
                                System.arraycopy(endpoints, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Httptypes.HttpTypes.Endpoint();
                                input.readMessage(newArray[i]);
                                // Consumes the next entry's tag, which the count guarantees is 18,
                                // so the following readMessage starts at its length prefix.
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            // The count includes the current entry, so it is at least 1 and slot i
                            // lies inside the new array.
                            input.readMessage(newArray[i]);
                            // The field is replaced only after every entry in the run is parsed,
                            // so an exception partway leaves endpoints as it was.
                            endpoints = newArray;
                            break;
                        }
                    }
                }
            }

            public static Api parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Api(), input);
            }

            public static Api parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Api().mergeFrom(input);
            }
        }

    }

}
