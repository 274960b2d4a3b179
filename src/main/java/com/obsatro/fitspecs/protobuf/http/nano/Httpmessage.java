/*
 * Defines the nano-protobuf message classes for an HTTP-style exchange carried inside packet
 * wrappers, with hand-written serialization for each class. A top-level message holds a repeated
 * list of PacketWrapper entries under field 1. Each wrapper holds exactly one of four payloads: a
 * ChecksumTypePacket, a ReSyncPacket, a Packet or a ChecksumPacket. A Packet holds a Contents,
 * which holds exactly one of a Request or a Response. Request and Response carry integer codes
 * plus repeated header-field messages, and those codes come from the int constants at the bottom
 * of HttpMessage. Every class follows the same cycle: clear() sets defaults, writeTo and
 * computeSerializedSize emit only fields that are set or differ from their default, and mergeFrom
 * reads tags until end of input.
 */
package com.obsatro.fitspecs.protobuf.http.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;

import java.io.IOException;

/**
 * The interface only groups the file-version constants and three top-level message classes, so
 * callers reach them as Httpmessage.FileVerInfo, Httpmessage.HttpMessageContentsAsBytes and
 * Httpmessage.HttpMessage. Fields declared in an interface are implicitly public static final, and
 * classes declared in it are implicitly public and static.
 */
public interface Httpmessage {

    /** File versions defined for this file type */
    public static final int FILE_VERSION_UNKNOWN = 0;
    /**
     * The values accepted for FileVerInfo.fileVersion are the constants from FILE_VERSION_UNKNOWN
     * through FILE_VERSION_FOUR plus FILE_VERSION_FAKE_HIGH_NUMBER. FileVerInfo.mergeFrom lists
     * each of them as a case label, and any other int read from the wire is dropped.
     */
    public static final int FILE_VERSION_ONE = 1;
    public static final int FILE_VERSION_TWO = 2;
    public static final int FILE_VERSION_THREE = 3;
    public static final int FILE_VERSION_FOUR = 4;
    /**
     * This is the default that FileVerInfo.clear() assigns, and writeTo compares against it to
     * decide whether to emit field 1. If it is changed, messages that were written with the old
     * default and without hasFileVersion will read back with the new value.
     */
    public static final int FILE_VERSION = FILE_VERSION_ONE;
    /**
     * This value is one of the case labels in FileVerInfo.mergeFrom, so the parser keeps it. As a
     * varint, 32767 takes three bytes on the wire because it needs 15 bits and each byte carries
     * 7.
     */
    public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

    /**
     * A one-field message that records a file version under field number 1. The stored default is
     * FILE_VERSION (1), not 0. That choice shapes both when the field is written and what a reader
     * sees when the field is absent.
     */
    public final class FileVerInfo extends
            ExtendableMessageNano<FileVerInfo> {

        /**
         * Shared zero-length array returned by emptyArray(). It is volatile so the double-checked
         * initialization below publishes a fully built array to other threads. Because the array
         * has length zero, sharing it among callers cannot leak state between them.
         */
        private static volatile FileVerInfo[] _emptyArray;

        /**
         * Returns the same empty array on every call after the first. The first call creates it
         * under InternalNano.LAZY_INIT_LOCK, so concurrent first callers still end up with a
         * single instance.
         */
        public static FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check inside the lock is needed because two threads can both
                // pass the outer check. Only the first thread to enter the lock creates the array,
                // and the second sees it already set.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Holds the version code, with FILE_VERSION as its default. mergeFrom only ever assigns
         * values from the accepted constant list, but a caller may store any int here directly.
         */
        public int fileVersion;
        /**
         * Presence flag that forces fileVersion to be written even when it equals the default.
         * mergeFrom sets it whenever it accepts a value, so a parsed-then-rewritten message keeps
         * an explicit field 1.
         */
        public boolean hasFileVersion;

        /**
         * Every constructor delegates to clear(), so a new instance and a cleared instance start
         * from the same defaults.
         */
        public FileVerInfo() {
            clear();
        }

        /**
         * Resets the message to its defaults and returns this for chaining. unknownFieldData is
         * dropped, so any fields kept from earlier parsing are lost. cachedSize is set to -1,
         * which makes the next size query recompute instead of reusing a stale value.
         */
        public FileVerInfo clear() {
            // Because the default is 1, a cleared message that is written produces no field 1. A
            // reader that clears first then gets 1 back, so the round trip stays consistent.
            fileVersion = Httpmessage.FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            // A cachedSize of -1 means no size has been computed yet, so the next
            // getSerializedSize call runs computeSerializedSize again.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the set fields in field-number order and then lets the superclass append any
         * unknown fields kept from parsing. The bytes written here must match
         * computeSerializedSize exactly, because an enclosing message writes this message's length
         * prefix from that size before calling writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 is skipped only when the value equals the default and the presence flag is
            // false. For example, fileVersion 0 with hasFileVersion false is still written,
            // because 0 differs from the default 1: a tag byte of 8 followed by the single varint
            // byte 0.
            if (fileVersion != Httpmessage.FILE_VERSION
                    || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            // The superclass call comes last, so unknown fields kept from parsing are appended
            // after the known ones and survive a parse-and-rewrite.
            super.writeTo(output);
        }

        /**
         * Must use the same condition as writeTo, or the length prefix that an enclosing message
         * writes will disagree with the bytes that follow it. For example, fileVersion 4 written
         * explicitly costs computeInt32Size(1, 4) = 1 tag byte + 1 value byte = 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same skip rule as in writeTo: the field is counted only when it differs from
            // FILE_VERSION or hasFileVersion is set.
            if (fileVersion != Httpmessage.FILE_VERSION
                    || hasFileVersion) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, fileVersion);
            }
            return size;
        }

        /**
         * Merges wire data into this instance rather than resetting it first. Fields absent from
         * the input keep their current values. The loop ends when readTag returns 0 at end of
         * input, or when storeUnknownField reports a group-end tag.
         */
        @Override
        public FileVerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A protobuf tag is (fieldNumber << 3) | wireType. Wire type 0 is a varint and
                // wire type 2 is length-delimited. The case labels below are raw tags built this
                // way.
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input is exhausted, which is the normal exit for a
                // top-level parse or for a length-limited submessage.
                case 0:
                    return this;
                default: {
                    // Tags that no case handles are skipped and their bytes stored in
                    // unknownFieldData, so writeTo can reproduce them. A false return means a
                    // group-end tag was met, which ends this message.
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0, computed as 1 * 8 + 0.
                case 8: {
                    int value = input.readInt32();
                    // Only listed version codes are stored. Any other int is read and discarded,
                    // and both fileVersion and hasFileVersion keep their previous values instead
                    // of being kept as unknown data.
                    switch (value) {
                        case Httpmessage.FILE_VERSION_UNKNOWN:
                        case Httpmessage.FILE_VERSION_ONE:
                        case Httpmessage.FILE_VERSION_TWO:
                        case Httpmessage.FILE_VERSION_THREE:
                        case Httpmessage.FILE_VERSION_FOUR:
                        case Httpmessage.FILE_VERSION_FAKE_HIGH_NUMBER:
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
         * Builds a fresh instance and merges the whole array into it. Malformed input is reported
         * as InvalidProtocolBufferNanoException rather than a general IOException.
         */
        public static FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        /**
         * Reads from the caller's stream position until readTag returns 0, so the stream must be
         * limited to this message's bytes if more data follows it.
         */
        public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Top-level container whose wire form is a repeated field 1 of PacketWrapper messages. It has
     * the same shape as HttpMessage but uses its own nested copies of the wrapper, packet,
     * contents, request and response classes. Its Request and Response still use the header-field
     * classes and code constants declared in HttpMessage.
     */
    public final class HttpMessageContentsAsBytes extends
            ExtendableMessageNano<HttpMessageContentsAsBytes> {

        private static volatile HttpMessageContentsAsBytes[] _emptyArray;

        public static HttpMessageContentsAsBytes[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HttpMessageContentsAsBytes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final int VERSION = 1;

        /**
         * The repeated field is stored as a plain array. clear() sets it to the shared empty
         * array, and mergeFrom replaces it with a larger copy each time it meets a run of field-1
         * entries.
         */
        public PacketWrapper[] wrapper;

        public HttpMessageContentsAsBytes() {
            clear();
        }

        public HttpMessageContentsAsBytes clear() {
            // Uses the shared zero-length array rather than null. writeTo and
            // computeSerializedSize still test for null, so a caller that sets the field to null
            // gets no output instead of an exception.
            wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null element is written as its own length-delimited field 1. Null slots are
            // skipped, so an array of length 3 with one null produces two entries on the wire.
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    // Null entries are skipped here and in computeSerializedSize alike, so the
                    // computed size and the written bytes stay equal.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each element contributes computeMessageSize(1, element), which is 1 tag byte + the
         * varint length of its size + its serialized size. For example, a 20-byte wrapper adds 1 +
         * 1 + 20 = 22 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HttpMessageContentsAsBytes mergeFrom(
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
                // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the length-delimited form that
                // embedded messages use.
                case 10: {
                    // Counts how many consecutive entries with tag 10 follow, starting with the
                    // one just read, then restores the read position. That count lets the array be
                    // sized once for the whole run instead of growing by one per entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    // Entries already present, for example from an earlier run of tag 10 or an
                    // earlier merge, are kept and the new ones are appended after them.
                    int i = wrapper == null ? 0 : wrapper.length;
                    // Worked example: with 2 existing wrappers and a run of 3, the new array has
                    // length 5, the copy fills slots 0 and 1, and slots 2, 3 and 4 are parsed
                    // below.
                    PacketWrapper[] newArray = new PacketWrapper[i
                            + arrayLength];
                    if (i != 0) {
                        // The copy is skipped when nothing exists yet, and also when wrapper is
                        // null, because i is then 0.
                        System.arraycopy(wrapper, 0, newArray, 0, i);
                    }
                    // Each entry except the last is parsed and then followed by readTag, which
                    // consumes the next entry's tag because it is already known to be 10. In the
                    // example of 5 slots, slots 2 and 3 are read here and the loop stops with i at
                    // 4.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        // The returned tag is not checked, because getRepeatedFieldArrayLength has
                        // already confirmed that the next tag is 10.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new PacketWrapper();
                    // The final entry is read without consuming a following tag, so that tag,
                    // whatever field it belongs to, is left for the readTag at the top of the
                    // outer loop. Reading it here would make the outer switch miss that field.
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every entry parsed. If readMessage throws
                    // part way, the old array is left in place.
                    wrapper = newArray;
                    break;
                }
                }
            }
        }

        public static HttpMessageContentsAsBytes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpMessageContentsAsBytes(),
                          data);
        }

        public static HttpMessageContentsAsBytes parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new HttpMessageContentsAsBytes().mergeFrom(input);
        }

        /**
         * Holds a single optional Contents under field 1. A null contents means the field is
         * absent and nothing is written for it.
         */
        public static final class Packet extends
                ExtendableMessageNano<Packet> {

            private static volatile Packet[] _emptyArray;

            public static Packet[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Packet[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Null when the field is absent. mergeFrom creates the instance on first use and
             * merges into it on later occurrences.
             */
            public Contents contents;

            public Packet() {
                clear();
            }

            public Packet clear() {
                // Unlike the repeated and scalar fields, the message field's default is null,
                // which is why writeTo tests for null.
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // The submessage is written with a length prefix taken from its computed size, so
                // changes to Contents that affect writeTo must also be reflected in its
                // computeSerializedSize.
                if (contents != null) {
                    output.writeMessage(1, contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (contents != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(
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
                    case 10: {
                        // A repeated field-1 occurrence merges into the existing Contents instead
                        // of replacing it, which follows protobuf's rule for singular message
                        // fields.
                        if (contents == null) {
                            contents = new Contents();
                        }
                        input.readMessage(contents);
                        break;
                    }
                    }
                }
            }

            public static Packet parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new Packet().mergeFrom(input);
            }
        }
        /**
         * Response body descriptor with a status code in field 3, repeated header fields in field
         * 5 and a body type in field 6. Fields 1, 2 and 4 are not handled, so they fall to the
         * default branch and are kept as unknown data. The header element type comes from the
         * HttpMessage class.
         */
        public static final class Response extends
                ExtendableMessageNano<Response> {

            private static volatile Response[] _emptyArray;

            public static Response[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Holds the status code, with 0 (RESPONSE_STATUS_UNKNOWN) as its default. The parser
             * stores only codes listed in mergeFrom.
             */
            public int status;
            public boolean hasStatus;
            /**
             * The array element type is HttpMessage.ResponseHeaderField, which is shared with the
             * HttpMessage tree, so both container types carry the same header format.
             */
            public HttpMessage.ResponseHeaderField[] headerField;
            /**
             * Holds the body kind, taken from the HTTP_MSG_BODY_ constants. It is written as field
             * 6, as in Request.
             */
            public int type;
            public boolean hasType;

            public Response() {
                clear();
            }

            public Response clear() {
                status = 0;
                hasStatus = false;
                headerField = HttpMessage.ResponseHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Worked size: status 200 is written as tag byte 24 followed by the varint 200.
                // Since 200 is above 127, the varint takes two bytes, so the field takes 3 bytes
                // in total.
                if (status != 0 || hasStatus) {
                    output.writeInt32(3, status);
                }
                // Headers are written after status and before type, keeping ascending field-number
                // order. Null array entries are skipped.
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            output.writeMessage(5, element);
                        }
                    }
                }
                // A negative int here would be written by writeInt32 as a sign-extended 10-byte
                // varint. The listed constants are all non-negative.
                if (type != 0 || hasType) {
                    output.writeInt32(6, type);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0 || hasStatus) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(5, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Response mergeFrom(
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
                    // Tag 24 is field 3 with wire type 0, computed as 3 * 8 + 0.
                    case 24: {
                        int value = input.readInt32();
                        // The whitelist accepts exactly the status constants named in the case
                        // labels. A code not listed, such as 420, is read and dropped, and status
                        // and hasStatus keep their earlier values.
                        switch (value) {
                            case HttpMessage.RESPONSE_STATUS_UNKNOWN:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_100_CONTINUE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_101_SWITCHING_PROTOCOLS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_102_PROCESSING:
                            case HttpMessage.RESPONSE_STATUS_200_OK:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_201_CREATED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_202_ACCEPTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_203_NON_AUTHORITATIVE_INFORMATION:
                            case HttpMessage.RESPONSE_STATUS_204_NO_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_205_RESET_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_206_PARTIAL_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_207_MULTI_STATUS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_208_ALREADY_REPORTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_226_IM_USED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_300_MULTIPLE_CHOICES:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_301_MOVED_PERMANENTLY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_302_FOUND:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_303_SEE_OTHER:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_304_NOT_MODIFIED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_305_USE_PROXY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_306_SWITCH_PROXY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_307_TEMPORARY_REDIRECT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_308_PERMANENT_REDIRECT:
                            case HttpMessage.RESPONSE_STATUS_400_BAD_REQUEST:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_401_UNAUTHORISED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_402_PAYMENT_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_403_FORBIDDEN:
                            case HttpMessage.RESPONSE_STATUS_404_NOT_FOUND:
                            case HttpMessage.RESPONSE_STATUS_405_METHOD_NOT_ALLOWED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_406_NOT_READABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_407_PROXY_AUTHENTICATION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_408_REQUEST_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_409_CONFLICT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_410_GONE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_411_LENGTH_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_412_PRECONDITION_FAILED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_413_REQUEST_ENTITY_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_414_REQUEST_URI_TOO_LONG:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_415_UNSUPPORTED_MEDIA_TYPE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_417_EXPECTATION_FAILED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_418_IM_A_TEAPOT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_419_AUTHENTICATION_TIMEOUT:
                            case HttpMessage.RESPONSE_STATUS_422_UNPROCESSABLE_ENTITY:
                            case HttpMessage.RESPONSE_STATUS_423_LOCKED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_424_FAILED_DEPENDENCY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_426_UPGRADE_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_428_PRECONDITION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_429_TOO_MANY_REQUESTS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_431_REQUEST_HEADER_FIELDS_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_440_LOGIN_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_444_NO_RESPONSE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_449_RETRY_WITH:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_450_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_451_UNAVAILABLE_FOR_LEGAL_REASONS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_494_REQUEST_HEADER_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_495_CERT_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_496_NO_CERT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_497_HTTP_TO_HTTPS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_498_TOKEN_EXPIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_499_CLIENT_CLOSED_REQUEST:
                            case HttpMessage.RESPONSE_STATUS_500_INTERNAL_SERVER_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_501_NOT_IMPLEMENTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_502_BAD_GATEWAY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_503_SERVICE_UNAVAILABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_504_GATEWAY_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_505_HTTP_VERSION_NOT_SUPPORTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_506_VARIANT_ALSO_NEGOTIATES:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_507_INSUFFICIENT_STORAGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_508_LOOP_DETECTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_509_BANDWIDTH_LIMIT_EXCEEDED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_510_NOT_EXTENDED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_511_NETWORK_AUTHENTICATION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_598_NETWORK_READ_TIMEOUT_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_599_NETWORK_CONNECT_TIMEOUT_ERROR:
                                // Setting hasStatus along with status means a parsed 0 is written
                                // back out explicitly on the next writeTo.
                                status = value;
                                hasStatus = true;
                                break;
                        }
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2, computed as 5 * 8 + 2. The run-counting
                    // and append logic below matches the wrapper case in the enclosing class.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 42);
                        // Earlier headers are preserved and new ones appended, so two separated
                        // runs of field 5 concatenate in arrival order.
                        int i = headerField == null ? 0 : headerField.length;
                        HttpMessage.ResponseHeaderField[] newArray
                                = new HttpMessage.ResponseHeaderField[i
                                        + arrayLength];
                        if (i != 0) {
                            System.arraycopy(headerField, 0, newArray, 0, i);
                        }
                        // All but the last header consume the following tag 42 here. The last is
                        // read outside the loop so the next field's tag is left for the outer
                        // switch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HttpMessage.ResponseHeaderField();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new HttpMessage.ResponseHeaderField();
                        input.readMessage(newArray[i]);
                        headerField = newArray;
                        break;
                    }
                    // Tag 48 is field 6 with wire type 0, computed as 6 * 8 + 0. It is parsed the
                    // same way in Request, because both use field 6 for the body type.
                    case 48: {
                        int value = input.readInt32();
                        // Body types outside the ten listed HTTP_MSG_BODY_ constants are ignored,
                        // and type and hasType stay unchanged.
                        switch (value) {
                            case HttpMessage.HTTP_MSG_BODY_UNKNOWN:
                            case HttpMessage.HTTP_MSG_BODY_EMPTY:
                            case HttpMessage.HTTP_MSG_BODY_API_VERSION:
                            case HttpMessage.HTTP_MSG_BODY_V1_FIRMWARE:
                            case HttpMessage.HTTP_MSG_BODY_V1_LICENSE:
                            case HttpMessage.HTTP_MSG_BODY_V1_SETTINGS:
                            case HttpMessage.HTTP_MSG_BODY_V1_STEPCOUNTING:
                            case HttpMessage.HTTP_MSG_BODY_V1_LIFEQ:
                            case HttpMessage.HTTP_MSG_BODY_V1_PREFERENCES:
                            case HttpMessage.HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    }
                }
            }

            public static Response parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }

            public static Response parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Response().mergeFrom(input);
            }
        }
        /**
         * Request descriptor with a method code in field 1, a URL string in field 2, repeated
         * header fields in field 4 and a body type in field 6. Field 3 and field 5 are not
         * handled, so they are kept as unknown data. The header element type comes from the
         * HttpMessage class.
         */
        public static final class Request extends
                ExtendableMessageNano<Request> {

            private static volatile Request[] _emptyArray;

            public static Request[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Request[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Holds the method code from the HTTP_METHOD_ constants, with 0 (HTTP_METHOD_UNKNOWN)
             * as its default. Codes such as 16, 32 and 512 need more than one varint byte only
             * from 128 upward, so 512 takes two bytes.
             */
            public int method;
            public boolean hasMethod;
            /**
             * Holds the URL text. It is written as UTF-8 by writeString, so its wire length is the
             * UTF-8 byte count, not the char count.
             */
            public String url;
            public boolean hasUrl;
            /**
             * The element type is HttpMessage.RequestHeaderField, which is shared with the
             * HttpMessage tree.
             */
            public HttpMessage.RequestHeaderField[] headerField;
            public int type;
            public boolean hasType;

            public Request() {
                clear();
            }

            public Request clear() {
                method = 0;
                hasMethod = false;
                // Starts as the empty string, not null. writeTo calls url.equals, so a caller that
                // assigns null and leaves hasUrl false will get a NullPointerException when the
                // message is written.
                url = "";
                hasUrl = false;
                headerField = HttpMessage.RequestHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Worked size: HTTP_METHOD_GET (1) written as field 1 costs 2 bytes, tag 8 plus a
                // one-byte varint. A method of 512 costs 3 bytes.
                if (method != 0 || hasMethod) {
                    output.writeInt32(1, method);
                }
                // hasUrl is tested first, so a set flag writes the string even when it equals the
                // default. For a 10-character ASCII URL, computeStringSize gives 1 tag + 1 length
                // + 10 = 12 bytes.
                if (hasUrl || !url.equals("")) {
                    output.writeString(2, url);
                }
                // Headers go out as repeated field 4, each as a length-delimited message. Null
                // slots are skipped.
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.RequestHeaderField element = headerField[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    output.writeInt32(6, type);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (method != 0 || hasMethod) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, method);
                }
                if (hasUrl || !url.equals("")) {
                    size += CodedOutputByteBufferNano
                            .computeStringSize(2, url);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.RequestHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Request mergeFrom(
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
                    // Tag 8 is field 1 with wire type 0. The method list that follows names the
                    // ten HTTP_METHOD_ constants.
                    case 8: {
                        int value = input.readInt32();
                        // A method code outside the listed constants, for example 4, is consumed
                        // and discarded, so method and hasMethod keep their previous state.
                        switch (value) {
                            case HttpMessage.HTTP_METHOD_UNKNOWN:
                            case HttpMessage.HTTP_METHOD_GET:
                            case HttpMessage.RESERVED_HTTP_METHOD_HEAD:
                            case HttpMessage.RESERVED_HTTP_METHOD_OPTIONS:
                            case HttpMessage.HTTP_METHOD_PUT:
                            case HttpMessage.HTTP_METHOD_POST:
                            case HttpMessage.HTTP_METHOD_PATCH:
                            case HttpMessage.RESERVED_HTTP_METHOD_DELETE:
                            case HttpMessage.RESERVED_HTTP_METHOD_TRACE:
                            case HttpMessage.RESERVED_HTTP_METHOD_CONNECT:
                                method = value;
                                hasMethod = true;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 * 8 + 2). readString decodes the bytes
                    // as UTF-8, and a repeated occurrence overwrites the earlier URL.
                    case 18: {
                        url = input.readString();
                        hasUrl = true;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (4 * 8 + 2). Header entries are appended
                    // with the same counted-run technique as the response headers.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 34);
                        int i = headerField == null ? 0 : headerField.length;
                        HttpMessage.RequestHeaderField[] newArray
                                = new HttpMessage.RequestHeaderField[i
                                        + arrayLength];
                        if (i != 0) {
                            System.arraycopy(headerField, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HttpMessage.RequestHeaderField();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new HttpMessage.RequestHeaderField();
                        input.readMessage(newArray[i]);
                        headerField = newArray;
                        break;
                    }
                    // Same body-type handling as Response field 6: accepted values are stored with
                    // hasType set, and others are dropped.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case HttpMessage.HTTP_MSG_BODY_UNKNOWN:
                            case HttpMessage.HTTP_MSG_BODY_EMPTY:
                            case HttpMessage.HTTP_MSG_BODY_API_VERSION:
                            case HttpMessage.HTTP_MSG_BODY_V1_FIRMWARE:
                            case HttpMessage.HTTP_MSG_BODY_V1_LICENSE:
                            case HttpMessage.HTTP_MSG_BODY_V1_SETTINGS:
                            case HttpMessage.HTTP_MSG_BODY_V1_STEPCOUNTING:
                            case HttpMessage.HTTP_MSG_BODY_V1_LIFEQ:
                            case HttpMessage.HTTP_MSG_BODY_V1_PREFERENCES:
                            case HttpMessage.HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    }
                }
            }

            public static Request parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }

            public static Request parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Request().mergeFrom(input);
            }
        }
        /**
         * Holds exactly one of a Request (field 1) or a Response (field 2), tracked through a case
         * number and a single Object slot. Setting one side replaces the other, and reading the
         * wrong side returns null.
         */
        public static final class Contents extends
                ExtendableMessageNano<Contents> {

            private static volatile Contents[] _emptyArray;

            public static Contents[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Contents[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * These constants equal the case numbers stored in requestOrResponseCase_ and the
             * field numbers passed to writeMessage, so getRequestOrResponseCase() can be compared
             * against them.
             */
            public static final int REQUEST_FIELD_NUMBER = 1;
            public static final int RESPONSE_FIELD_NUMBER = 2;

            /**
             * 0 means neither side is set, 1 means Request and 2 means Response. Every cast of
             * requestOrResponse_ relies on this number matching the object actually stored there.
             */
            private int requestOrResponseCase_ = 0;
            /**
             * Typed as Object so one slot can hold either branch. Only setRequest, setResponse,
             * mergeFrom and clearRequestOrResponse change it, each together with the case number.
             */
            private Object requestOrResponse_;

            /**
             * Returns 0, 1 or 2. Checking this before a getter avoids the null result that a
             * getter gives for the inactive branch.
             */
            public int getRequestOrResponseCase() {
                return this.requestOrResponseCase_;
            }

            /**
             * Resets both the case and the stored object, so no stale Request or Response stays
             * reachable after the choice is cleared.
             */
            public Contents clearRequestOrResponse() {
                this.requestOrResponseCase_ = 0;
                this.requestOrResponse_ = null;
                return this;
            }

            public Contents() {
                clear();
            }

            public Contents clear() {
                // clear() relies on clearRequestOrResponse for the choice field and then resets
                // the unknown data and the cached size like the other classes.
                clearRequestOrResponse();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Only the branch matching the case number is written. A case of 0 writes nothing
                // besides any unknown fields.
                if (this.requestOrResponseCase_ == 1) {
                    output.writeMessage(1, (Request) this.requestOrResponse_);
                }
                // The checks are separate ifs rather than else-if, but since the case holds a
                // single value, at most one of them can match.
                if (this.requestOrResponseCase_ == 2) {
                    output.writeMessage(2, (Response) this.requestOrResponse_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Size counting uses the same case checks and casts as writeTo, so both stay in
                // step. A Request of 12 bytes adds 1 + 1 + 12 = 14 bytes.
                if (this.requestOrResponseCase_ == 1) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1,
                                    (Request) this.requestOrResponse_);
                }
                if (this.requestOrResponseCase_ == 2) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2,
                                    (Response) this.requestOrResponse_);
                }
                return size;
            }

            @Override
            public Contents mergeFrom(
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
                    // Tag 10 is field 1 with wire type 2, which selects the Request branch.
                    case 10: {
                        // When a Request is already active, new data merges into it. When a
                        // Response was active, or nothing was, a fresh Request replaces it and the
                        // Response is dropped.
                        if (this.requestOrResponseCase_ != 1) {
                            this.requestOrResponse_ = new Request();
                        }
                        input.readMessage(
                                (Request) this.requestOrResponse_);
                        // The case is updated after the read. If readMessage throws while
                        // replacing a Response, the slot already holds the new Request but the
                        // case still reads 2, so the instance should be discarded.
                        this.requestOrResponseCase_ = 1;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, which selects the Response branch. It
                    // follows the same replace-or-merge rule as the Request case.
                    case 18: {
                        if (this.requestOrResponseCase_ != 2) {
                            this.requestOrResponse_ = new Response();
                        }
                        input.readMessage(
                                (Response) this.requestOrResponse_);
                        this.requestOrResponseCase_ = 2;
                        break;
                    }
                    }
                }
            }

            /**
             * Returns null unless the Request branch is active. This includes the case where a
             * Response is set.
             */
            public Request getRequest() {
                if (this.requestOrResponseCase_ == 1) {
                    return (Request) this.requestOrResponse_;
                }
                return null;
            }

            /**
             * Rejects null with NullPointerException, which keeps the invariant that case 1 always
             * pairs with a non-null object. Any Response previously set is discarded.
             */
            public Contents setRequest(Request value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.requestOrResponseCase_ = 1;
                this.requestOrResponse_ = value;
                return this;
            }

            /**
             * Presence is decided by the case number alone. A set Request that holds only default
             * values still reports true.
             */
            public boolean hasRequest() {
                return this.requestOrResponseCase_ == 1;
            }

            /**
             * Mirror of getRequest for case 2, returning null when the Request branch or no branch
             * is active.
             */
            public Response getResponse() {
                if (this.requestOrResponseCase_ == 2) {
                    return (Response) this.requestOrResponse_;
                }
                return null;
            }

            /**
             * Null is refused the same way as in setRequest. A stored Request is replaced, and the
             * object is stored by reference, so later changes made by the caller show up on write.
             */
            public Contents setResponse(Response value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.requestOrResponseCase_ = 2;
                this.requestOrResponse_ = value;
                return this;
            }

            public boolean hasResponse() {
                return this.requestOrResponseCase_ == 2;
            }

            public static Contents parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Contents(), data);
            }

            public static Contents parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Contents().mergeFrom(input);
            }
        }
        /**
         * Holds exactly one of four payloads. Field 6 is a ChecksumTypePacket, 7 a ReSyncPacket, 8
         * a Packet and 9 a ChecksumPacket, and the first, second and fourth come from
         * Basicmessage.BasicMessage. The stored case number equals the field number of the active
         * payload, and 0 means none.
         */
        public static final class PacketWrapper extends
                ExtendableMessageNano<PacketWrapper> {

            private static volatile PacketWrapper[] _emptyArray;

            public static PacketWrapper[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new PacketWrapper[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * These constants match the case values stored in packetsCase_ and the field numbers
             * passed to writeMessage. For example, getPacketsCase() == PACKET_FIELD_NUMBER means
             * getPacket() returns non-null.
             */
            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
            public static final int PACKET_FIELD_NUMBER = 8;
            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

            /**
             * Discriminator for packets_, holding 0 or one of 6 to 9. Every cast in writeTo,
             * computeSerializedSize and the getters depends on it matching the stored object's
             * class.
             */
            private int packetsCase_ = 0;
            private Object packets_;

            public int getPacketsCase() {
                return this.packetsCase_;
            }

            /**
             * Clears both halves of the choice together, so a later getter cannot return a
             * leftover payload.
             */
            public PacketWrapper clearPackets() {
                this.packetsCase_ = 0;
                this.packets_ = null;
                return this;
            }

            public PacketWrapper() {
                clear();
            }

            public PacketWrapper clear() {
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Only the branch matching packetsCase_ is written. A wrapper with case 0
                // serializes to nothing but its unknown fields.
                if (this.packetsCase_ == 6) {
                    output.writeMessage(6,
                            (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    output.writeMessage(7,
                            (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    output.writeMessage(8, (Packet) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    output.writeMessage(9,
                            (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(6,
                                    (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(7,
                                    (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(8, (Packet) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(9,
                                    (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                }
                return size;
            }

            @Override
            public PacketWrapper mergeFrom(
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
                    // Tag 50 is field 6 with wire type 2 (6 * 8 + 2). An already active
                    // ChecksumTypePacket is merged into, and any other active payload is replaced.
                    case 50: {
                        if (this.packetsCase_ != 6) {
                            this.packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                        this.packetsCase_ = 6;
                        break;
                    }
                    // Tag 58 is field 7 with wire type 2 (7 * 8 + 2), which selects the
                    // ReSyncPacket branch with the same merge-or-replace rule.
                    case 58: {
                        if (this.packetsCase_ != 7) {
                            this.packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                        this.packetsCase_ = 7;
                        break;
                    }
                    // Tag 66 is field 8 with wire type 2 (8 * 8 + 2). This branch leads down to
                    // Packet and from there to Contents and the Request or Response.
                    case 66: {
                        if (this.packetsCase_ != 8) {
                            this.packets_ = new Packet();
                        }
                        input.readMessage(
                                (Packet) this.packets_);
                        this.packetsCase_ = 8;
                        break;
                    }
                    // Tag 74 is field 9 with wire type 2 (9 * 8 + 2), which selects the
                    // ChecksumPacket branch. If several payload fields appear, the last one read
                    // decides the final case.
                    case 74: {
                        if (this.packetsCase_ != 9) {
                            this.packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                        this.packetsCase_ = 9;
                        break;
                    }
                    }
                }
            }

            /**
             * Returns the payload only when case 6 is active, and null otherwise, including when
             * another payload is set.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                if (this.packetsCase_ == 6) {
                    return (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_;
                }
                return null;
            }

            /**
             * Rejects null and makes case 6 the active payload, replacing whichever payload was
             * stored before.
             */
            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 6;
                this.packets_ = value;
                return this;
            }

            public boolean hasChecksumTypePacket() {
                return this.packetsCase_ == 6;
            }

            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                if (this.packetsCase_ == 7) {
                    return (Basicmessage.BasicMessage.ReSyncPacket) this.packets_;
                }
                return null;
            }

            public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 7;
                this.packets_ = value;
                return this;
            }

            public boolean hasReSyncPacket() {
                return this.packetsCase_ == 7;
            }

            /**
             * Returns the nested Packet only for case 8. Callers walking down to the Request or
             * Response should check hasPacket() first.
             */
            public Packet getPacket() {
                if (this.packetsCase_ == 8) {
                    return (Packet) this.packets_;
                }
                return null;
            }

            /**
             * Stores the caller's Packet by reference under case 8, so any earlier checksum or
             * resync payload is discarded.
             */
            public PacketWrapper setPacket(Packet value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 8;
                this.packets_ = value;
                return this;
            }

            public boolean hasPacket() {
                return this.packetsCase_ == 8;
            }

            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                if (this.packetsCase_ == 9) {
                    return (Basicmessage.BasicMessage.ChecksumPacket) this.packets_;
                }
                return null;
            }

            public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 9;
                this.packets_ = value;
                return this;
            }

            public boolean hasChecksumPacket() {
                return this.packetsCase_ == 9;
            }

            /**
             * Parses one wrapper from a standalone byte array. A wrapper with no recognized field
             * comes back with getPacketsCase() equal to 0.
             */
            public static PacketWrapper parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new PacketWrapper(), data);
            }

            public static PacketWrapper parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new PacketWrapper().mergeFrom(input);
            }
        }
    }
    /**
     * Second top-level container with the same wire layout as HttpMessageContentsAsBytes: a
     * repeated field 1 of PacketWrapper. It uses its own nested classes and also declares the
     * header-field classes and the integer code constants that both trees use.
     */
    public final class HttpMessage extends
            ExtendableMessageNano<HttpMessage> {

        private static volatile HttpMessage[] _emptyArray;

        public static HttpMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HttpMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final int VERSION = 1;

        /**
         * Repeated field 1. It is never null after clear(), but writeTo and computeSerializedSize
         * still accept a null value set by a caller.
         */
        public PacketWrapper[] wrapper;

        public HttpMessage() {
            clear();
        }

        public HttpMessage clear() {
            wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HttpMessage mergeFrom(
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
                // Tag 10 is field 1 with wire type 2. The run is counted first so the combined
                // array is allocated once, and entries from earlier runs are kept ahead of the new
                // ones.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = wrapper == null ? 0 : wrapper.length;
                    PacketWrapper[] newArray = new PacketWrapper[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(wrapper, 0, newArray, 0, i);
                    }
                    // For a run of n entries, n - 1 are parsed here, each followed by consuming
                    // the known next tag 10. The last is parsed after the loop so the following
                    // field's tag is left to the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new PacketWrapper();
                    input.readMessage(newArray[i]);
                    wrapper = newArray;
                    break;
                }
                }
            }
        }

        public static HttpMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpMessage(), data);
        }

        public static HttpMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new HttpMessage().mergeFrom(input);
        }

        /**
         * Same shape as the Packet class of the other container: one optional Contents at field 1.
         * Null means absent.
         */
        public static final class Packet extends
                ExtendableMessageNano<Packet> {

            private static volatile Packet[] _emptyArray;

            public static Packet[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Packet[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Contents contents;

            public Packet() {
                clear();
            }

            public Packet clear() {
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (contents != null) {
                    output.writeMessage(1, contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (contents != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(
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
                    // Tag 10 is field 1 with wire type 2. Repeated occurrences merge into one
                    // Contents instead of keeping only the last.
                    case 10: {
                        if (contents == null) {
                            contents = new Contents();
                        }
                        input.readMessage(contents);
                        break;
                    }
                    }
                }
            }

            public static Packet parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new Packet().mergeFrom(input);
            }
        }
        /**
         * Choice of Request (case 1) or Response (case 2) for this tree, with the same invariants
         * as the Contents class of the other container.
         */
        public static final class Contents extends
                ExtendableMessageNano<Contents> {

            private static volatile Contents[] _emptyArray;

            public static Contents[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Contents[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final int REQUEST_FIELD_NUMBER = 1;
            public static final int RESPONSE_FIELD_NUMBER = 2;

            /**
             * Must stay in step with requestOrResponse_. The casts in writeTo, the size
             * computation and the getters assume case 1 holds a Request and case 2 holds a
             * Response.
             */
            private int requestOrResponseCase_ = 0;
            private Object requestOrResponse_;

            public int getRequestOrResponseCase() {
                return this.requestOrResponseCase_;
            }

            public Contents clearRequestOrResponse() {
                this.requestOrResponseCase_ = 0;
                this.requestOrResponse_ = null;
                return this;
            }

            public Contents() {
                clear();
            }

            public Contents clear() {
                clearRequestOrResponse();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (this.requestOrResponseCase_ == 1) {
                    output.writeMessage(1, (Request) this.requestOrResponse_);
                }
                if (this.requestOrResponseCase_ == 2) {
                    output.writeMessage(2, (Response) this.requestOrResponse_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.requestOrResponseCase_ == 1) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1,
                                    (Request) this.requestOrResponse_);
                }
                if (this.requestOrResponseCase_ == 2) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2,
                                    (Response) this.requestOrResponse_);
                }
                return size;
            }

            @Override
            public Contents mergeFrom(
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
                    // Tag 10 selects the Request branch. An existing Request is merged into, and
                    // an existing Response is replaced by a new Request.
                    case 10: {
                        if (this.requestOrResponseCase_ != 1) {
                            this.requestOrResponse_ = new Request();
                        }
                        input.readMessage(
                                (Request) this.requestOrResponse_);
                        this.requestOrResponseCase_ = 1;
                        break;
                    }
                    // Tag 18 selects the Response branch. When both fields appear in one input,
                    // whichever comes last ends up as the active branch.
                    case 18: {
                        if (this.requestOrResponseCase_ != 2) {
                            this.requestOrResponse_ = new Response();
                        }
                        input.readMessage(
                                (Response) this.requestOrResponse_);
                        this.requestOrResponseCase_ = 2;
                        break;
                    }
                    }
                }
            }

            /**
             * Gives null when the Request branch is not active, so a null result does not show
             * whether a Response or nothing is set.
             */
            public Request getRequest() {
                if (this.requestOrResponseCase_ == 1) {
                    return (Request) this.requestOrResponse_;
                }
                return null;
            }

            public Contents setRequest(Request value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.requestOrResponseCase_ = 1;
                this.requestOrResponse_ = value;
                return this;
            }

            public boolean hasRequest() {
                return this.requestOrResponseCase_ == 1;
            }

            public Response getResponse() {
                if (this.requestOrResponseCase_ == 2) {
                    return (Response) this.requestOrResponse_;
                }
                return null;
            }

            public Contents setResponse(Response value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.requestOrResponseCase_ = 2;
                this.requestOrResponse_ = value;
                return this;
            }

            public boolean hasResponse() {
                return this.requestOrResponseCase_ == 2;
            }

            public static Contents parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Contents(), data);
            }

            public static Contents parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Contents().mergeFrom(input);
            }
        }
        /**
         * Four-way payload choice for this tree, laid out like the other wrapper: fields and case
         * numbers 6 to 9, with 0 meaning empty.
         */
        public static final class PacketWrapper extends
                ExtendableMessageNano<PacketWrapper> {

            private static volatile PacketWrapper[] _emptyArray;

            public static PacketWrapper[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new PacketWrapper[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
            public static final int PACKET_FIELD_NUMBER = 8;
            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

            /**
             * packetsCase_ and packets_ change together in each setter, in clearPackets and in
             * mergeFrom, and nowhere else.
             */
            private int packetsCase_ = 0;
            private Object packets_;

            public int getPacketsCase() {
                return this.packetsCase_;
            }

            public PacketWrapper clearPackets() {
                this.packetsCase_ = 0;
                this.packets_ = null;
                return this;
            }

            public PacketWrapper() {
                clear();
            }

            public PacketWrapper clear() {
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Exactly one payload, or none, reaches the output, chosen by the case number. The
                // size method below applies the same checks, so the length prefix matches.
                if (this.packetsCase_ == 6) {
                    output.writeMessage(6,
                            (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    output.writeMessage(7,
                            (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    output.writeMessage(8, (Packet) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    output.writeMessage(9,
                            (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(6,
                                    (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                }
                if (this.packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(7,
                                    (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                }
                if (this.packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(8, (Packet) this.packets_);
                }
                if (this.packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(9,
                                    (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                }
                return size;
            }

            @Override
            public PacketWrapper mergeFrom(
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
                    // Tag 50 is field 6 with wire type 2. A fresh ChecksumTypePacket replaces any
                    // other active payload before the read.
                    case 50: {
                        if (this.packetsCase_ != 6) {
                            this.packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_);
                        this.packetsCase_ = 6;
                        break;
                    }
                    case 58: {
                        if (this.packetsCase_ != 7) {
                            this.packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ReSyncPacket) this.packets_);
                        this.packetsCase_ = 7;
                        break;
                    }
                    // Tag 66 is field 8 with wire type 2. A Packet that is already active receives
                    // the merged data instead of being replaced.
                    case 66: {
                        if (this.packetsCase_ != 8) {
                            this.packets_ = new Packet();
                        }
                        input.readMessage(
                                (Packet) this.packets_);
                        this.packetsCase_ = 8;
                        break;
                    }
                    case 74: {
                        if (this.packetsCase_ != 9) {
                            this.packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
                        }
                        input.readMessage(
                                (Basicmessage.BasicMessage.ChecksumPacket) this.packets_);
                        this.packetsCase_ = 9;
                        break;
                    }
                    }
                }
            }

            /**
             * Null unless case 6 is active. The cast is safe only because every path that sets
             * case 6 also stores a ChecksumTypePacket.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                if (this.packetsCase_ == 6) {
                    return (Basicmessage.BasicMessage.ChecksumTypePacket) this.packets_;
                }
                return null;
            }

            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 6;
                this.packets_ = value;
                return this;
            }

            public boolean hasChecksumTypePacket() {
                return this.packetsCase_ == 6;
            }

            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                if (this.packetsCase_ == 7) {
                    return (Basicmessage.BasicMessage.ReSyncPacket) this.packets_;
                }
                return null;
            }

            public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 7;
                this.packets_ = value;
                return this;
            }

            public boolean hasReSyncPacket() {
                return this.packetsCase_ == 7;
            }

            public Packet getPacket() {
                if (this.packetsCase_ == 8) {
                    return (Packet) this.packets_;
                }
                return null;
            }

            /**
             * Throws NullPointerException on null. Otherwise it makes the Packet the sole payload.
             */
            public PacketWrapper setPacket(Packet value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 8;
                this.packets_ = value;
                return this;
            }

            public boolean hasPacket() {
                return this.packetsCase_ == 8;
            }

            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                if (this.packetsCase_ == 9) {
                    return (Basicmessage.BasicMessage.ChecksumPacket) this.packets_;
                }
                return null;
            }

            public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                  throw new NullPointerException();
                }
                this.packetsCase_ = 9;
                this.packets_ = value;
                return this;
            }

            public boolean hasChecksumPacket() {
                return this.packetsCase_ == 9;
            }

            public static PacketWrapper parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new PacketWrapper(), data);
            }

            public static PacketWrapper parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new PacketWrapper().mergeFrom(input);
            }
        }
        /**
         * Response descriptor for this tree with status in field 3, headers in field 5 and body
         * type in field 6. It refers to ResponseHeaderField without qualification because that
         * class is its sibling here.
         */
        public static final class Response extends
                ExtendableMessageNano<Response> {

            private static volatile Response[] _emptyArray;

            public static Response[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int status;
            public boolean hasStatus;
            /**
             * Starts as the shared empty array from ResponseHeaderField.emptyArray(). mergeFrom
             * replaces it with a new array rather than writing into the shared one.
             */
            public ResponseHeaderField[] headerField;
            public int type;
            public boolean hasType;

            public Response() {
                clear();
            }

            public Response clear() {
                status = 0;
                hasStatus = false;
                headerField = ResponseHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Status is written when nonzero or when hasStatus is set, so an explicit
                // RESPONSE_STATUS_UNKNOWN (0) is kept if the flag is on.
                if (status != 0 || hasStatus) {
                    output.writeInt32(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            output.writeMessage(5, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    output.writeInt32(6, type);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0 || hasStatus) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(5, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Response mergeFrom(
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
                    // Tag 24 is field 3 with wire type 0. Only the status constants listed in the
                    // case labels are stored, and others leave status unchanged.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case HttpMessage.RESPONSE_STATUS_UNKNOWN:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_100_CONTINUE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_101_SWITCHING_PROTOCOLS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_102_PROCESSING:
                            case HttpMessage.RESPONSE_STATUS_200_OK:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_201_CREATED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_202_ACCEPTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_203_NON_AUTHORITATIVE_INFORMATION:
                            case HttpMessage.RESPONSE_STATUS_204_NO_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_205_RESET_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_206_PARTIAL_CONTENT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_207_MULTI_STATUS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_208_ALREADY_REPORTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_226_IM_USED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_300_MULTIPLE_CHOICES:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_301_MOVED_PERMANENTLY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_302_FOUND:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_303_SEE_OTHER:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_304_NOT_MODIFIED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_305_USE_PROXY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_306_SWITCH_PROXY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_307_TEMPORARY_REDIRECT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_308_PERMANENT_REDIRECT:
                            case HttpMessage.RESPONSE_STATUS_400_BAD_REQUEST:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_401_UNAUTHORISED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_402_PAYMENT_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_403_FORBIDDEN:
                            case HttpMessage.RESPONSE_STATUS_404_NOT_FOUND:
                            case HttpMessage.RESPONSE_STATUS_405_METHOD_NOT_ALLOWED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_406_NOT_READABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_407_PROXY_AUTHENTICATION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_408_REQUEST_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_409_CONFLICT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_410_GONE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_411_LENGTH_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_412_PRECONDITION_FAILED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_413_REQUEST_ENTITY_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_414_REQUEST_URI_TOO_LONG:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_415_UNSUPPORTED_MEDIA_TYPE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_417_EXPECTATION_FAILED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_418_IM_A_TEAPOT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_419_AUTHENTICATION_TIMEOUT:
                            case HttpMessage.RESPONSE_STATUS_422_UNPROCESSABLE_ENTITY:
                            case HttpMessage.RESPONSE_STATUS_423_LOCKED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_424_FAILED_DEPENDENCY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_426_UPGRADE_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_428_PRECONDITION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_429_TOO_MANY_REQUESTS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_431_REQUEST_HEADER_FIELDS_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_440_LOGIN_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_444_NO_RESPONSE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_449_RETRY_WITH:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_450_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_451_UNAVAILABLE_FOR_LEGAL_REASONS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_494_REQUEST_HEADER_TOO_LARGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_495_CERT_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_496_NO_CERT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_497_HTTP_TO_HTTPS:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_498_TOKEN_EXPIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_499_CLIENT_CLOSED_REQUEST:
                            case HttpMessage.RESPONSE_STATUS_500_INTERNAL_SERVER_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_501_NOT_IMPLEMENTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_502_BAD_GATEWAY:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_503_SERVICE_UNAVAILABLE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_504_GATEWAY_TIMEOUT:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_505_HTTP_VERSION_NOT_SUPPORTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_506_VARIANT_ALSO_NEGOTIATES:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_507_INSUFFICIENT_STORAGE:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_508_LOOP_DETECTED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_509_BANDWIDTH_LIMIT_EXCEEDED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_510_NOT_EXTENDED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_511_NETWORK_AUTHENTICATION_REQUIRED:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_598_NETWORK_READ_TIMEOUT_ERROR:
                            case HttpMessage.RESERVED_RESPONSE_STATUS_599_NETWORK_CONNECT_TIMEOUT_ERROR:
                                status = value;
                                hasStatus = true;
                                break;
                        }
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2. A counted run of header messages is
                    // appended to any headers already present.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 42);
                        // With 1 existing header and a run of 2, the new array has length 3. Slot
                        // 0 is copied, slot 1 is read in the loop and slot 2 after it.
                        int i = headerField == null ? 0 : headerField.length;
                        ResponseHeaderField[] newArray
                                = new ResponseHeaderField[i
                                        + arrayLength];
                        if (i != 0) {
                            System.arraycopy(headerField, 0, newArray, 0, i);
                        }
                        // Each iteration parses one header and then consumes the next header's
                        // tag. The loop body does not run when the run length leaves only the
                        // final slot.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ResponseHeaderField();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ResponseHeaderField();
                        input.readMessage(newArray[i]);
                        headerField = newArray;
                        break;
                    }
                    // Tag 48 is field 6 with wire type 0. Listed body types set type and hasType,
                    // and others are discarded.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case HttpMessage.HTTP_MSG_BODY_UNKNOWN:
                            case HttpMessage.HTTP_MSG_BODY_EMPTY:
                            case HttpMessage.HTTP_MSG_BODY_API_VERSION:
                            case HttpMessage.HTTP_MSG_BODY_V1_FIRMWARE:
                            case HttpMessage.HTTP_MSG_BODY_V1_LICENSE:
                            case HttpMessage.HTTP_MSG_BODY_V1_SETTINGS:
                            case HttpMessage.HTTP_MSG_BODY_V1_STEPCOUNTING:
                            case HttpMessage.HTTP_MSG_BODY_V1_LIFEQ:
                            case HttpMessage.HTTP_MSG_BODY_V1_PREFERENCES:
                            case HttpMessage.HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    }
                }
            }

            public static Response parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }

            public static Response parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Response().mergeFrom(input);
            }
        }
        /**
         * Request descriptor for this tree with method in field 1, URL in field 2, headers in
         * field 4 and body type in field 6. Fields not handled by mergeFrom are kept as unknown
         * data and written back after the known fields.
         */
        public static final class Request extends
                ExtendableMessageNano<Request> {

            private static volatile Request[] _emptyArray;

            public static Request[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Request[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int method;
            public boolean hasMethod;
            public String url;
            public boolean hasUrl;
            /**
             * Holds headers of the sibling RequestHeaderField class. The array starts as the
             * shared empty array.
             */
            public RequestHeaderField[] headerField;
            public int type;
            public boolean hasType;

            public Request() {
                clear();
            }

            public Request clear() {
                method = 0;
                hasMethod = false;
                url = "";
                hasUrl = false;
                headerField = RequestHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (method != 0 || hasMethod) {
                    output.writeInt32(1, method);
                }
                // The URL is written when hasUrl is set or the string differs from its default. A
                // URL set directly without touching hasUrl is still emitted when it is
                // non-default.
                if (hasUrl || !url.equals("")) {
                    output.writeString(2, url);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        RequestHeaderField element = headerField[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    output.writeInt32(6, type);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (method != 0 || hasMethod) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, method);
                }
                if (hasUrl || !url.equals("")) {
                    size += CodedOutputByteBufferNano
                            .computeStringSize(2, url);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        RequestHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Request mergeFrom(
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
                    // Tag 8 is field 1 with wire type 0. Method codes outside the ten listed
                    // constants are dropped.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case HttpMessage.HTTP_METHOD_UNKNOWN:
                            case HttpMessage.HTTP_METHOD_GET:
                            case HttpMessage.RESERVED_HTTP_METHOD_HEAD:
                            case HttpMessage.RESERVED_HTTP_METHOD_OPTIONS:
                            case HttpMessage.HTTP_METHOD_PUT:
                            case HttpMessage.HTTP_METHOD_POST:
                            case HttpMessage.HTTP_METHOD_PATCH:
                            case HttpMessage.RESERVED_HTTP_METHOD_DELETE:
                            case HttpMessage.RESERVED_HTTP_METHOD_TRACE:
                            case HttpMessage.RESERVED_HTTP_METHOD_CONNECT:
                                method = value;
                                hasMethod = true;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2. The URL is decoded as UTF-8, and a later
                    // occurrence overwrites an earlier one.
                    case 18: {
                        url = input.readString();
                        hasUrl = true;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2. Header messages are appended with the
                    // same counted-run technique as the response headers.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 34);
                        int i = headerField == null ? 0 : headerField.length;
                        RequestHeaderField[] newArray
                                = new RequestHeaderField[i
                                        + arrayLength];
                        if (i != 0) {
                            System.arraycopy(headerField, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RequestHeaderField();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new RequestHeaderField();
                        input.readMessage(newArray[i]);
                        headerField = newArray;
                        break;
                    }
                    // Tag 48 is field 6 with wire type 0. It is handled identically to the
                    // Response body type.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case HttpMessage.HTTP_MSG_BODY_UNKNOWN:
                            case HttpMessage.HTTP_MSG_BODY_EMPTY:
                            case HttpMessage.HTTP_MSG_BODY_API_VERSION:
                            case HttpMessage.HTTP_MSG_BODY_V1_FIRMWARE:
                            case HttpMessage.HTTP_MSG_BODY_V1_LICENSE:
                            case HttpMessage.HTTP_MSG_BODY_V1_SETTINGS:
                            case HttpMessage.HTTP_MSG_BODY_V1_STEPCOUNTING:
                            case HttpMessage.HTTP_MSG_BODY_V1_LIFEQ:
                            case HttpMessage.HTTP_MSG_BODY_V1_PREFERENCES:
                            case HttpMessage.HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    }
                }
            }

            public static Request parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }

            public static Request parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Request().mergeFrom(input);
            }
        }

        /**
         * One request header entry: a header kind code in field 1 and its text value in field 2.
         * Both containers' Request classes use it as the element type for their header arrays.
         */
        public static final class RequestHeaderField extends
                ExtendableMessageNano<RequestHeaderField> {

            private static volatile RequestHeaderField[] _emptyArray;

            public static RequestHeaderField[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RequestHeaderField[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Header kind taken from the REQUEST_HEADER_FIELD_ constants, with hasType marking an
             * explicit value.
             */
            public int type;
            public boolean hasType;
            /**
             * Header value text, with hasData marking an explicit value. It is written as UTF-8
             * under field 2.
             */
            public String data;
            public boolean hasData;

            public RequestHeaderField() {
                clear();
            }

            public RequestHeaderField clear() {
                type = 0;
                hasType = false;
                // data starts as the empty string, not null, because writeTo and
                // computeSerializedSize call data.equals on it.
                data = "";
                hasData = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Worked size: type 19 (REQUEST_HEADER_FIELD_IF_NONE_MATCH) costs 2 bytes, tag 8
                // plus a one-byte varint.
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                // A 5-character ASCII value costs 1 tag + 1 length + 5 = 7 bytes, as
                // computeStringSize below also counts.
                if (hasData || !data.equals("")) {
                    output.writeString(2, data);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (hasData || !data.equals("")) {
                    size += CodedOutputByteBufferNano
                            .computeStringSize(2, data);
                }
                return size;
            }

            @Override
            public RequestHeaderField mergeFrom(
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
                    // Tag 8 is field 1 with wire type 0. The list accepts the request header
                    // constants from 0 to 32, and any other code, for example 33, is read and
                    // dropped.
                    case 8: {
                        int value = input.readInt32();
                        // The list here must cover every request header constant meant to survive
                        // parsing. A constant added below without a case label would be silently
                        // discarded on read.
                        switch (value) {
                            case HttpMessage.REQUEST_HEADER_FIELD_UNKNOWN:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ACCEPT:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ACCEPT_CHARSET:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ACCEPT_ENCODING:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ACCEPT_LANGUAGE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ACCEPT_DATETIME:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_AUTHORIZATION:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_CACHE_CONTROL:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_CONNECTION:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_COOKIE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_CONTENT_LENGTH:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_CONTENT_MD5:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_CONTENT_TYPE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_DATE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_EXPECT:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_FROM:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_HOST:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_IF_MATCH:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_IF_MODIFIED_SINCE:
                            case HttpMessage.REQUEST_HEADER_FIELD_IF_NONE_MATCH:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_IF_RANGE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_UNMODIFIED_SINCE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_MAX_FORWARDS:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_ORIGIN:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_PRAGMA:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_PROXY_AUTHORIZATION:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_RANGE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_REFERRER:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_TE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_USER_AGENT:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_UPGRADE:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_VIA:
                            case HttpMessage.RESERVED_REQUEST_HEADER_FIELD_WARNING:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2. The string replaces any earlier value
                    // and sets hasData.
                    case 18: {
                        data = input.readString();
                        hasData = true;
                        break;
                    }
                    }
                }
            }

            /**
             * The parameter named data is a separate local that shadows the instance field of the
             * same name. The static method has no instance of its own, so nothing is mixed up.
             */
            public static RequestHeaderField parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RequestHeaderField(), data);
            }

            public static RequestHeaderField parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new RequestHeaderField().mergeFrom(input);
            }
        }

        /**
         * One response header entry: a header kind code in field 1 and its text value in field 2.
         * Both containers' Response classes use it for their header arrays.
         */
        public static final class ResponseHeaderField extends
                ExtendableMessageNano<ResponseHeaderField> {

            private static volatile ResponseHeaderField[] _emptyArray;

            public static ResponseHeaderField[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ResponseHeaderField[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Header kind from the RESPONSE_HEADER_FIELD_ constants, with a presence flag as in
             * the request header class.
             */
            public int type;
            public boolean hasType;
            public String data;
            public boolean hasData;

            public ResponseHeaderField() {
                clear();
            }

            public ResponseHeaderField clear() {
                type = 0;
                hasType = false;
                data = "";
                hasData = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // A kind of 0 with hasType false is left off the wire. A reader then sees
                // RESPONSE_HEADER_FIELD_UNKNOWN (0) after its own clear().
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (hasData || !data.equals("")) {
                    output.writeString(2, data);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (hasData || !data.equals("")) {
                    size += CodedOutputByteBufferNano
                            .computeStringSize(2, data);
                }
                return size;
            }

            @Override
            public ResponseHeaderField mergeFrom(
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
                    // Tag 8 is field 1 with wire type 0. The accepted codes are the response
                    // header constants from 0 to 39.
                    case 8: {
                        int value = input.readInt32();
                        // Codes outside the listed constants, for example 40, are consumed and
                        // discarded, and type and hasType keep their previous state.
                        switch (value) {
                            case HttpMessage.RESPONSE_HEADER_FIELD_UNKNOWN:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_ACCESS_CONTROL_ALLOW_ORIGIN:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_PATCH:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_RANGES:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_AGE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_ALLOW:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CACHE_CONTROL:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONNECTION:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_DISPOSITION:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_ENCODING:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LANGUAGE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LENGTH:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LOCATION:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_MD5:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_RANGE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_CONTENT_TYPE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_DATE:
                            case HttpMessage.RESPONSE_HEADER_FIELD_ETAG:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_EXPIRES:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_LAST_MODIFIED:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_LINK:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_LOCATION:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_P3P:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_PRAGMA:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_PROXY_AUTHENTICATE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_PUBLIC_KEY_PINS:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_REFRESH:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_RETRY_AFTER:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_SERVER:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_SET_COOKIE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_STATUS:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_STRICT_TRANSPORT_SECURITY:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_TRAILER:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_TRANSFER_ENCODING:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_UPGRADE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_VARY:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_VIA:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_WARNING:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_WWW_AUTHENTICATE:
                            case HttpMessage.RESERVED_RESPONSE_HEADER_FIELD_X_FRAME_OPTIONS:
                                type = value;
                                hasType = true;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2. The value is decoded as UTF-8 and
                    // replaces any earlier one.
                    case 18: {
                        data = input.readString();
                        hasData = true;
                        break;
                    }
                    }
                }
            }

            /**
             * Parses a single response header from a standalone byte array. Unhandled fields in
             * the input are kept as unknown data and written back out by writeTo.
             */
            public static ResponseHeaderField parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ResponseHeaderField(), data);
            }

            public static ResponseHeaderField parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new ResponseHeaderField().mergeFrom(input);
            }
        }
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_UNKNOWN = 0;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_EMPTY = 99;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_API_VERSION = 150;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_FIRMWARE = 1000;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_LICENSE = 1001;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_SETTINGS = 1002;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_STEPCOUNTING = 1003;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_LIFEQ = 1004;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_PREFERENCES = 1005;
        /** Type of the to respond HTTP packet*/
        public static final int HTTP_MSG_BODY_V1_ACTIVITYTRACKING = 1006;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int HTTP_METHOD_GET = 1;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int RESERVED_HTTP_METHOD_HEAD = 2;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int RESERVED_HTTP_METHOD_OPTIONS = 3;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int HTTP_METHOD_PUT = 16;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int HTTP_METHOD_POST = 32;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int HTTP_METHOD_PATCH = 48;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int RESERVED_HTTP_METHOD_DELETE = 64;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int RESERVED_HTTP_METHOD_TRACE = 256;
        /**
         * HTTP method like GET, PUT, ..
         * */
        public static final int RESERVED_HTTP_METHOD_CONNECT = 512;
        /** When none of the existing values nor the unkown values fit, this UNKNOWN is used */
        public static final int HTTP_METHOD_UNKNOWN = 0;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int REQUEST_HEADER_FIELD_UNKNOWN = 0;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT = 1;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_CHARSET = 2;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_ENCODING = 3;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_LANGUAGE = 4;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_DATETIME = 5;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_AUTHORIZATION = 6;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_CACHE_CONTROL = 7;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_CONNECTION = 8;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_COOKIE = 9;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_LENGTH = 10;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_MD5 = 11;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_TYPE = 12;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_DATE = 13;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_EXPECT = 14;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_FROM = 15;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_HOST = 16;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_MATCH = 17;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_MODIFIED_SINCE = 18;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int REQUEST_HEADER_FIELD_IF_NONE_MATCH = 19;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_RANGE = 20;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_UNMODIFIED_SINCE = 21;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_MAX_FORWARDS = 22;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ORIGIN = 23;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_PRAGMA = 24;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_PROXY_AUTHORIZATION = 25;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_RANGE = 26;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_REFERRER = 27;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_TE = 28;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_USER_AGENT = 29;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_UPGRADE = 30;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_VIA = 31;
        /**
         * HTTP request header type like accept, host, ..
         * */
        public static final int RESERVED_REQUEST_HEADER_FIELD_WARNING = 32;
        /**
         * Default response header kind, matching the value that clear() puts in
         * ResponseHeaderField.type. It is also the first case label in that class's mergeFrom
         * list, so an explicit 0 read from the wire is kept with hasType set.
         */
        public static final int RESPONSE_HEADER_FIELD_UNKNOWN = 0;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCESS_CONTROL_ALLOW_ORIGIN = 1;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_PATCH = 2;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_RANGES = 3;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_AGE = 4;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_ALLOW = 5;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CACHE_CONTROL = 6;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONNECTION = 7;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_DISPOSITION = 8;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_ENCODING = 9;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LANGUAGE = 10;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LENGTH = 11;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LOCATION = 12;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_MD5 = 13;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_RANGE = 14;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_TYPE = 15;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_DATE = 16;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESPONSE_HEADER_FIELD_ETAG = 17;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_EXPIRES = 18;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_LAST_MODIFIED = 19;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_LINK = 20;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_LOCATION = 21;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_P3P = 22;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_PRAGMA = 23;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_PROXY_AUTHENTICATE = 24;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_PUBLIC_KEY_PINS = 25;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_REFRESH = 26;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_RETRY_AFTER = 27;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_SERVER = 28;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_SET_COOKIE = 29;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_STATUS = 30;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_STRICT_TRANSPORT_SECURITY = 31;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_TRAILER = 32;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_TRANSFER_ENCODING = 33;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_UPGRADE = 34;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_VARY = 35;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_VIA = 36;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_WARNING = 37;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_WWW_AUTHENTICATE = 38;
        /**
         * HTTP HEADER type like content length, etag, ..
         * */
        public static final int RESERVED_RESPONSE_HEADER_FIELD_X_FRAME_OPTIONS = 39;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_UNKNOWN = 0;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_100_CONTINUE = 100;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_101_SWITCHING_PROTOCOLS = 101;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_102_PROCESSING = 102;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_200_OK = 200;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_201_CREATED = 201;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_202_ACCEPTED = 202;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_203_NON_AUTHORITATIVE_INFORMATION = 203;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_204_NO_CONTENT = 204;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_205_RESET_CONTENT = 205;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_206_PARTIAL_CONTENT = 206;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_207_MULTI_STATUS = 207;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_208_ALREADY_REPORTED = 208;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_226_IM_USED = 226;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_300_MULTIPLE_CHOICES = 300;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_301_MOVED_PERMANENTLY = 301;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_302_FOUND = 302;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_303_SEE_OTHER = 303;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_304_NOT_MODIFIED = 304;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_305_USE_PROXY = 305;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_306_SWITCH_PROXY = 306;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_307_TEMPORARY_REDIRECT = 307;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_308_PERMANENT_REDIRECT = 308;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_400_BAD_REQUEST = 400;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_401_UNAUTHORISED = 401;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_402_PAYMENT_REQUIRED = 402;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_403_FORBIDDEN = 403;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_404_NOT_FOUND = 404;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_405_METHOD_NOT_ALLOWED = 405;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_406_NOT_READABLE = 406;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_407_PROXY_AUTHENTICATION_REQUIRED = 407;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_408_REQUEST_TIMEOUT = 408;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_409_CONFLICT = 409;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_410_GONE = 410;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_411_LENGTH_REQUIRED = 411;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_412_PRECONDITION_FAILED = 412;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_413_REQUEST_ENTITY_TOO_LARGE = 413;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_414_REQUEST_URI_TOO_LONG = 414;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_415_UNSUPPORTED_MEDIA_TYPE = 415;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE = 416;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_417_EXPECTATION_FAILED = 417;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_418_IM_A_TEAPOT = 418;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_419_AUTHENTICATION_TIMEOUT = 419;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_422_UNPROCESSABLE_ENTITY = 422;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_423_LOCKED = 423;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_424_FAILED_DEPENDENCY = 424;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_426_UPGRADE_REQUIRED = 426;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_428_PRECONDITION_REQUIRED = 428;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_429_TOO_MANY_REQUESTS = 429;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_431_REQUEST_HEADER_FIELDS_TOO_LARGE = 431;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_440_LOGIN_TIMEOUT = 440;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_444_NO_RESPONSE = 444;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_449_RETRY_WITH = 449;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_450_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS = 450;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_451_UNAVAILABLE_FOR_LEGAL_REASONS = 451;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_494_REQUEST_HEADER_TOO_LARGE = 494;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_495_CERT_ERROR = 495;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_496_NO_CERT = 496;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_497_HTTP_TO_HTTPS = 497;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_498_TOKEN_EXPIRED = 498;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_499_CLIENT_CLOSED_REQUEST = 499;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESPONSE_STATUS_500_INTERNAL_SERVER_ERROR = 500;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_501_NOT_IMPLEMENTED = 501;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_502_BAD_GATEWAY = 502;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_503_SERVICE_UNAVAILABLE = 503;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_504_GATEWAY_TIMEOUT = 504;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_505_HTTP_VERSION_NOT_SUPPORTED = 505;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_506_VARIANT_ALSO_NEGOTIATES = 506;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_507_INSUFFICIENT_STORAGE = 507;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_508_LOOP_DETECTED = 508;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_509_BANDWIDTH_LIMIT_EXCEEDED = 509;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_510_NOT_EXTENDED = 510;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_511_NETWORK_AUTHENTICATION_REQUIRED = 511;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_598_NETWORK_READ_TIMEOUT_ERROR = 598;
        /**
         * HTTP response status, eg. 404 file not found
         * */
        public static final int RESERVED_RESPONSE_STATUS_599_NETWORK_CONNECT_TIMEOUT_ERROR = 599;
    }
}
