/*
 * Defines the nano protobuf types for HTTP endpoints: HttpTypes has no fields and holds the
 * endpoint-type and language code constants, and its nested Endpoint message pairs a type code
 * (field 1) with an endpoint string (field 2). Apiversion.ApiVersion.Api keeps a repeated list of
 * Endpoint. Endpoint writes each field only when it differs from its default or was seen during
 * parsing, and its mergeFrom stores only the endpoint-type codes listed here.
 */
package com.obsatro.fitspecs.protobuf.http.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Httptypes {
    final class HttpTypes extends ExtendableMessageNano<HttpTypes> {
        private static volatile HttpTypes[] _emptyArray;
        public static HttpTypes[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HttpTypes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Codes Endpoint.mergeFrom accepts for field 1, 0 through 10 without gaps; any other
         * number is dropped while parsing.
         */
        final public static int ENDPOINT_TYPE_UNKNOWN = 0;
        final public static int ENDPOINT_TYPE_URL_CONTAINED_IN_STRING = 1;
        final public static int ENDPOINT_TYPE_FILE_FILENAME = 2;
        final public static int ENDPOINT_TYPE_URL_API_VERSION = 3;
        final public static int ENDPOINT_TYPE_URL_FIRMWARE = 4;
        final public static int ENDPOINT_TYPE_URL_LICENCE = 5;
        final public static int ENDPOINT_TYPE_URL_SETTINGS = 6;
        final public static int ENDPOINT_TYPE_URL_STEPCOUNTING_DEPRECATED = 7;
        final public static int ENDPOINT_TYPE_URL_LIFEQ =8;
        final public static int ENDPOINT_TYPE_URL_PREFERENCES =9;
        final public static int ENDPOINT_TYPE_URL_ACTIVITY_TRACKING = 10;

        /**
         * Language codes run from 0 to 20 without gaps, with 0 as the unknown value.
         */
        final public static int LANGUAGE_UNKNOWN = 0;
        final public static int LANGUAGE_DEV = 1;
        final public static int LANGUAGE_EN_GB = 2;
        final public static int LANGUAGE_CS_CZ = 3;
        final public static int LANGUAGE_DE_DE = 4;
        final public static int LANGUAGE_ES_ES = 5;
        final public static int LANGUAGE_FR_FR = 6;
        final public static int LANGUAGE_IT_IT = 7;
        final public static int LANGUAGE_NL_NL = 8;
        final public static int LANGUAGE_PL_PL = 9;
        final public static int LANGUAGE_PT_PT = 10;
        final public static int LANGUAGE_FI_FI = 11;
        final public static int LANGUAGE_ZH_CN = 12;
        final public static int LANGUAGE_ZH_TW = 13;
        final public static int LANGUAGE_DA_DK = 14;
        final public static int LANGUAGE_NB_NO = 15;
        final public static int LANGUAGE_SV_SE = 16;
        final public static int LANGUAGE_JA_JP = 17;
        final public static int LANGUAGE_KO_KR = 18;
        final public static int LANGUAGE_ID_ID = 19;
        final public static int LANGUAGE_MS_MY = 20;

        public HttpTypes() {
            clear();
        }

        /**
         * With no fields, clearing only drops stored unknown data and sets cachedSize to -1 so the
         * next size query recomputes it.
         */
        public HttpTypes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public HttpTypes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input; breaking out of the loop reaches the same return
                // this as the early exit below.
                if (tag == 0) {
                    // Done.
                    break;
                }
                else {
                    // Every other tag is kept as unknown data; a false from storeUnknownField ends
                    // parsing early with whatever was read so far.
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
            return this;
        }

        /**
         * Parses a complete byte array through MessageNano.mergeFrom, which reports malformed
         * input as InvalidProtocolBufferNanoException.
         */
        public static HttpTypes parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpTypes(), input);
        }

        public static HttpTypes parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HttpTypes().mergeFrom(input);
        }

        /**
         * One endpoint entry: an endpoint-type code from HttpTypes and a string whose meaning
         * depends on that code.
         */
        public static final class Endpoint extends ExtendableMessageNano<Endpoint> {
            private static volatile Endpoint[] _emptyArray;
            public static Endpoint[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Endpoint[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int endpointType;
            /**
             * Set only by mergeFrom, so a received ENDPOINT_TYPE_UNKNOWN (0) is still written back
             * even though it equals the default.
             */
            public boolean hasEndpointType;

            public String endpoint;
            /**
             * Set only by mergeFrom when field 2 is read, so a received empty string is still
             * written back.
             */
            public boolean hasEndpoint;

            public Endpoint() {
                clear();
            }

            public Endpoint clear() {
                endpointType = 0;
                hasEndpointType = false;
                // Defaults to the empty string rather than null; writeTo and computeSerializedSize
                // call endpoint.equals, so the field must stay non-null before writing.
                endpoint = "";
                hasEndpoint = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Example: endpointType 3 with hasEndpointType false still writes tag byte 8 plus
                // varint 3; 0 with the flag unset writes nothing.
                if (endpointType != 0 || hasEndpointType) {
                    output.writeInt32(1, endpointType);
                }
                // The string is written when hasEndpoint is set or it is non-empty;
                // computeSerializedSize uses the same test so the computed and written sizes
                // agree.
                if (hasEndpoint || !endpoint.equals("")) {
                    output.writeString(2, endpoint);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (endpointType != 0 || hasEndpointType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, endpointType);
                }
                if (hasEndpoint || !endpoint.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, endpoint);
                }
                return size;
            }

            @Override
            public Endpoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                            // Only codes 0 to 10 are stored; 11, for instance, is read and
                            // dropped, leaving the previous endpointType and hasEndpointType
                            // untouched.
                            switch (value) {
                                case ENDPOINT_TYPE_UNKNOWN:
                                case ENDPOINT_TYPE_URL_CONTAINED_IN_STRING:
                                case ENDPOINT_TYPE_FILE_FILENAME:
                                case ENDPOINT_TYPE_URL_API_VERSION:
                                case ENDPOINT_TYPE_URL_FIRMWARE:
                                case ENDPOINT_TYPE_URL_LICENCE:
                                case ENDPOINT_TYPE_URL_SETTINGS:
                                case ENDPOINT_TYPE_URL_STEPCOUNTING_DEPRECATED:
                                case ENDPOINT_TYPE_URL_LIFEQ:
                                case ENDPOINT_TYPE_URL_PREFERENCES:
                                case ENDPOINT_TYPE_URL_ACTIVITY_TRACKING: {
                                    endpointType = value;
                                    hasEndpointType = true;
                                    break;
                                }
                            }
                            break;
                        }
                        // Tag 18 is field 2, a length-delimited string; a later occurrence
                        // replaces an earlier one rather than appending.
                        case 18: {
                            endpoint = input.readString();
                            hasEndpoint = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh Endpoint; the stream overload below reads
             * until tag 0 and throws plain IOException.
             */
            public static Endpoint parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Endpoint(), input);
            }

            public static Endpoint parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Endpoint().mergeFrom(input);
            }
        }
    }
}
