/*
 * Declares the HTTP endpoint-type and language constants and the Endpoint message, which pairs an
 * endpoint type with an endpoint string. HttpTypes itself has no fields: its mergeFrom keeps every
 * tag as unknown data, so it serves mainly as the container for the constants and for Endpoint.
 * Endpoint follows the nano cycle: clear sets defaults, mergeFrom reads tag 8 for the type and tag
 * 18 for the string, and writeTo and computeSerializedSize test the same presence conditions.
 * ApiVersion.Api holds arrays of Endpoint and starts them from Endpoint.emptyArray.
 */
package com.obsatro.fitspecs.protobuf.http;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Httptypes {
    /**
     * Parsing this message keeps everything in unknownFieldData, and the base class writes it back
     * out.
     */
    public final static class HttpTypes extends ExtendableMessageNano<HttpTypes> {

        /**
         * Endpoint type values; Endpoint.mergeFrom accepts only the eleven values from 0 to 10
         * listed here.
         */
        public static final int ENDPOINT_TYPE_UNKNOWN = 0;
        public static final int ENDPOINT_TYPE_URL_CONTAINED_IN_STRING = 1;
        public static final int ENDPOINT_TYPE_FILE_FILENAME = 2;

        public static final int ENDPOINT_TYPE_URL_API_VERSION = 3;
        public static final int ENDPOINT_TYPE_URL_FIRMWARE = 4;
        public static final int ENDPOINT_TYPE_URL_LICENCE = 5;
        public static final int ENDPOINT_TYPE_URL_SETTINGS = 6;
        public static final int ENDPOINT_TYPE_URL_STEPCOUNTING_DEPRECATED = 7;
        public static final int ENDPOINT_TYPE_URL_LIFEQ = 8;
        public static final int ENDPOINT_TYPE_URL_PREFERENCES = 9;
        public static final int ENDPOINT_TYPE_URL_ACTIVITY_TRACKING = 10;

        public static final int LANGUAGE_UNKNOWN = 0;
        public static final int LANGUAGE_DEV = 1;
        public static final int LANGUAGE_EN_GB = 2;
        public static final int LANGUAGE_CS_CZ = 3;
        public static final int LANGUAGE_DE_DE = 4;
        public static final int LANGUAGE_ES_ES = 5;
        public static final int LANGUAGE_FR_FR = 6;
        public static final int LANGUAGE_IT_IT = 7;
        public static final int LANGUAGE_NL_NL = 8;
        public static final int LANGUAGE_PL_PL = 9;
        public static final int LANGUAGE_PT_PT = 10;
        public static final int LANGUAGE_FI_FI = 11;
        public static final int LANGUAGE_ZH_CN = 12;
        public static final int LANGUAGE_ZH_TW = 13;
        public static final int LANGUAGE_DA_DK = 14;
        public static final int LANGUAGE_NB_NO = 15;
        public static final int LANGUAGE_SV_SE = 16;
        public static final int LANGUAGE_JA_JP = 17;
        public static final int LANGUAGE_KO_KR = 18;
        public static final int LANGUAGE_ID_ID = 19;
        public static final int LANGUAGE_MS_MY = 20;

        /**
         * A typed endpoint string; each of its two fields has a presence flag so that a parsed
         * default value is still re-emitted.
         */
        @SuppressWarnings("hiding")
        public static final class Endpoint extends ExtendableMessageNano<Endpoint> {

            /**
             * Lazily created zero-length array; it is volatile so the double-checked lock in
             * emptyArray hands every thread the fully built array.
             */
            private static volatile Endpoint[] _emptyArray;
            public boolean hasEndpointType;
            public int endpointType;
            public boolean hasEndpoint;
            public String endpoint;

            /**
             * The unlocked test avoids locking after the first call, and the second test under the
             * shared lock stops duplicate creation.
             */
            public static Endpoint[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Endpoint[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Endpoint() {
                clear();
            }

            public Endpoint clear() {
                // These defaults are the values writeTo and computeSerializedSize compare against
                // when they decide whether to emit each field.
                endpointType = HttpTypes.ENDPOINT_TYPE_UNKNOWN;
                hasEndpointType = false;
                endpoint = "";
                hasEndpoint = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(
                    CodedOutputByteBufferNano output)
                    throws IOException {
                // The type is written when it is not UNKNOWN or when a parse set the flag.
                if (endpointType != HttpTypes.ENDPOINT_TYPE_UNKNOWN
                        || hasEndpointType) {
                    output.writeInt32(1, endpointType);
                }
                // endpoint must not be null here, because equals is called on it; for example
                // endpoint "x" is written as tag 18, length 1, then one byte, for 3 bytes in
                // total.
                if (hasEndpoint
                        || !endpoint.equals("")) {
                    output.writeString(2, endpoint);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors the conditions in writeTo so the cached size equals the written length.
                int size = super.computeSerializedSize();
                if (endpointType != HttpTypes.ENDPOINT_TYPE_UNKNOWN
                        || hasEndpointType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, endpointType);
                }
                if (hasEndpoint
                        || !endpoint.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, endpoint);
                }
                return size;
            }

            public Endpoint mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    // A zero tag means the input is exhausted, so the message is returned as read
                    // so far.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unrecognised tags are preserved; a false return, for an end-group
                            // tag, ends this message.
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is field 1, varint.
                        case 8: {
                            int value = input.readInt32();
                            // Values outside the eleven listed are read and discarded; for example
                            // 11 leaves endpointType and hasEndpointType unchanged.
                            switch (value) {
                                case HttpTypes.ENDPOINT_TYPE_UNKNOWN:
                                case HttpTypes.ENDPOINT_TYPE_URL_CONTAINED_IN_STRING:
                                case HttpTypes.ENDPOINT_TYPE_FILE_FILENAME:
                                case HttpTypes.ENDPOINT_TYPE_URL_API_VERSION:
                                case HttpTypes.ENDPOINT_TYPE_URL_FIRMWARE:
                                case HttpTypes.ENDPOINT_TYPE_URL_LICENCE:
                                case HttpTypes.ENDPOINT_TYPE_URL_SETTINGS:
                                case HttpTypes.ENDPOINT_TYPE_URL_STEPCOUNTING_DEPRECATED:
                                case HttpTypes.ENDPOINT_TYPE_URL_LIFEQ:
                                case HttpTypes.ENDPOINT_TYPE_URL_PREFERENCES:
                                case HttpTypes.ENDPOINT_TYPE_URL_ACTIVITY_TRACKING:
                                    endpointType = value;
                                    hasEndpointType = true;
                                    break;
                            }
                            break;
                        }
                        case 18: {
                            // Tag 18 is field 2, length-delimited; readString decodes UTF-8, and a
                            // later occurrence replaces an earlier one.
                            endpoint = input.readString();
                            hasEndpoint = true;
                            break;
                        }
                    }
                }
            }

            public static Endpoint parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Endpoint(), data);
            }

            public static Endpoint parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new Endpoint().mergeFrom(input);
            }
        }

        /**
         * Zero-length array for HttpTypes, lazily created by emptyArray under the same
         * double-checked scheme.
         */
        private static volatile HttpTypes[] _emptyArray;

        public static HttpTypes[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HttpTypes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HttpTypes() {
            clear();
        }

        /**
         * There are no fields to reset, only the unknown data and the cached size, where -1 marks
         * the size as not yet computed.
         */
        public HttpTypes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public HttpTypes mergeFrom(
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

        /**
         * Parses a complete buffer into a new HttpTypes; any content ends up as unknown fields.
         */
        public static HttpTypes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpTypes(), data);
        }

        public static HttpTypes parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new HttpTypes().mergeFrom(input);
        }
    }
}
