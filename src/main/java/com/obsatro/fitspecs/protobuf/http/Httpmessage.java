/*
 * Defines protocol-buffer messages on the nano runtime that carry HTTP-style requests and
 * responses inside packets, plus a small file-version message and the integer code tables they
 * check against. A top-level message holds a repeated list of packet wrappers, and each wrapper
 * holds one of four payloads. One payload kind is a packet whose contents hold either a request or
 * a response, each with a method or status, a URL, repeated header fields and a body type. Every
 * message class follows the same cycle: the constructor calls clear(), writeTo and
 * computeSerializedSize emit and count the same fields under the same conditions, and mergeFrom
 * reads tags until a zero or end-group tag, keeping only listed code values and storing
 * unrecognised fields as unknown data. HttpMessageContentsAsBytes repeats the wrapper, packet,
 * contents, request and response shapes with the same field numbers and reuses HttpMessage's
 * header classes and constants, so both families read and write the same byte layout.
 */
package com.obsatro.fitspecs.protobuf.http;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.Basicmessage;

import java.io.IOException;

/**
 * Holds the file-version codes as interface constants, which Java makes public, static and final,
 * and nests every message class in this package. Classes nested in an interface are implicitly
 * public and static, so FileVerInfo and HttpMessageContentsAsBytes need no enclosing instance and
 * are reached as Httpmessage.FileVerInfo and so on.
 */
public interface Httpmessage {

    /**
     * File version codes. FileVerInfo.mergeFrom stores a received version only when it equals one
     * of these constants; any other integer read from field 1 is consumed and dropped.
     */
    int FILE_VERSION_UNKNOWN = 0x0000;

    int FILE_VERSION_ONE = 0x0001;

    /**
     * Aliases FILE_VERSION_ONE, so it equals 1, which is also the default FileVerInfo.clear()
     * assigns. Both are compile-time constants, so declaring this alias above TWO through FOUR has
     * no effect on its value.
     */
    int FILE_VERSION = FILE_VERSION_ONE;

    int FILE_VERSION_TWO = 0x0002;

    int FILE_VERSION_THREE = 0x0003;

    int FILE_VERSION_FOUR = 0x0004;

    /**
     * 0x7FFF is 32767, the largest code in this table. As a varint it needs three bytes because it
     * is at least 16384, so a FileVerInfo carrying it serializes to four bytes: one tag byte and
     * three value bytes.
     */
    int FILE_VERSION_FAKE_HIGH_NUMBER = 0x7FFF;

    /**
     * Message with a single optional int32 in field 1 holding a file version code. Its default is
     * 1, not 0, so writeTo and computeSerializedSize compare against 1 when deciding whether to
     * emit the field, and clear() restores 1.
     */
    final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {

        /**
         * Cache behind emptyArray(). It is volatile so that a thread reading a non-null reference
         * written by another thread also sees the fully constructed array.
         */
        private static volatile FileVerInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use with double-checked locking.
         * The unsynchronized null test keeps later calls lock-free, and the second test inside the
         * lock stops two racing threads from each creating an array. Every caller can hold the
         * same instance because an empty array has no slots to change.
         */
        public static FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Locks the runtime's shared InternalNano.LAZY_INIT_LOCK, the same object every
                // emptyArray() in this document synchronizes on, so these lazy initialisations
                // serialize against one another rather than each using its own monitor.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Re-checked under the lock, because another thread may have assigned the
                    // field between the unsynchronized test and acquiring the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <Version Of File.>
         * optional int32 file_version = 1 [default = 1];
         */
        public int fileVersion;
        /**
         * Set by mergeFrom when an accepted version code is read and reset by clear(). While true,
         * writeTo emits fileVersion even when it equals the default 1, so an explicitly received 1
         * survives a decode and re-encode instead of vanishing.
         */
        public boolean hasFileVersion;

        /**
         * Construction delegates to clear(), so a new instance and a cleared one start from
         * exactly the same defaults.
         */
        public FileVerInfo() {
            clear();
        }

        /**
         * Resets all fields and unknown field data to their defaults. Called by the constructor.
         *
         * @return this message.
         */
        public FileVerInfo clear() {
            // Default version 1, matching FILE_VERSION. With hasFileVersion false, writeTo omits
            // the field whenever this value is 1, so a default message encodes to no bytes of its
            // own.
            fileVersion = 1;
            hasFileVersion = false;
            // Drops unknown fields kept from earlier merges, so a cleared message re-encodes only
            // what is set on it afterwards.
            unknownFieldData = null;
            // A value of -1 marks the cached serialized size as stale; the runtime recomputes it
            // through computeSerializedSize the next time the size is needed, for example as a
            // length prefix.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Emits field 1 when the value differs from the default or was explicitly received.
            // Example: fileVersion 4 with hasFileVersion false writes tag byte 0x08, which is
            // field 1 with the varint wire type, followed by 0x04. A value of 1 with the flag
            // unset writes nothing.
            if (fileVersion != 1 || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            // Appends stored unknown fields and extensions after the known field.
            // computeSerializedSize starts from the superclass size, so both methods account for
            // the same trailing bytes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the size of unknown fields and extensions, then adds the known field
            // under exactly the condition writeTo uses. The two must agree because an enclosing
            // message writes this size as a length prefix before calling writeTo, and toByteArray
            // sizes its buffer from it.
            int size = super.computeSerializedSize();
            if (fileVersion != 1 || hasFileVersion) {
                // computeInt32Size counts the tag byte and the varint value. Example: fileVersion
                // 3 gives 1 + 1 = 2 bytes, and 0x7FFF gives 1 + 3 = 4. A negative int32 would take
                // ten value bytes, since int32 varints are sign-extended to 64 bits.
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag per iteration. Fields may arrive in any order and may repeat, and for
            // a scalar like this one a later occurrence overwrites the earlier value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when no bytes remain in the current input or
                    // nested-message limit, which ends a normal parse.
                    case 0:
                        return this;
                    // Tag 8 is field 1 shifted left by three with wire type 0 (varint): (1 << 3) |
                    // 0.
                    case 8: {
                        int value = input.readInt32();
                        // Only the six FILE_VERSION constants are stored. Any other number, say 9,
                        // is read and discarded: fileVersion and hasFileVersion keep their
                        // previous values, and the value is not kept as an unknown field either,
                        // so re-serializing the message does not reproduce it.
                        switch (value) {
                            case FILE_VERSION_UNKNOWN:
                            case FILE_VERSION_ONE:
                            case FILE_VERSION_TWO:
                            case FILE_VERSION_THREE:
                            case FILE_VERSION_FOUR:
                            case FILE_VERSION_FAKE_HIGH_NUMBER:
                                fileVersion = value;
                                hasFileVersion = true;
                                break;
                        }
                        break;
                    }
                    default: {
                        // Any other tag is skipped and its raw bytes kept in unknownFieldData,
                        // which super.writeTo emits again. storeUnknownField returns false when it
                        // meets an end-group tag, which ends this message's parse at that point.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException rather than the broader IOException of the stream
         * overload.
         */
        public static FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        /**
         * Parses from the current position of an existing coded input, stopping at its end or at
         * an end-group tag; the input and its position afterwards stay with the caller.
         */
        public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * Top-level message whose only known field, field 1, is a repeated list of PacketWrapper
     * messages. It also owns the header, body-type, method and status code tables that its nested
     * Request, Response and header classes, and those of HttpMessageContentsAsBytes, check
     * incoming values against.
     */
    final class HttpMessage extends ExtendableMessageNano<HttpMessage> {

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

        public static final int VERSION = 0x01;

        /**
         * Request header field codes. Together with the reserved codes below they cover every
         * value from 0x00 to 0x20 with no gaps, 0x13 being IF_NONE_MATCH, and
         * RequestHeaderField.mergeFrom accepts exactly these 33 values for its type field.
         */
        public static final int REQUEST_HEADER_FIELD_UNKNOWN = 0x0000;

        public static final int REQUEST_HEADER_FIELD_IF_NONE_MATCH = 0x0013;

        /**
         * The RESERVED_ prefix has no effect on decoding: RequestHeaderField.mergeFrom keeps these
         * codes exactly as it keeps the unprefixed ones.
         */
        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT = 0x0001;

        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_CHARSET = 0x0002;

        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_ENCODING = 0x0003;

        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_LANGUAGE = 0x0004;

        public static final int RESERVED_REQUEST_HEADER_FIELD_ACCEPT_DATETIME = 0x0005;

        public static final int RESERVED_REQUEST_HEADER_FIELD_AUTHORIZATION = 0x0006;

        public static final int RESERVED_REQUEST_HEADER_FIELD_CACHE_CONTROL = 0x0007;

        public static final int RESERVED_REQUEST_HEADER_FIELD_CONNECTION = 0x0008;

        public static final int RESERVED_REQUEST_HEADER_FIELD_COOKIE = 0x0009;

        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_LENGTH = 0x000a;

        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_MD5 = 0x000b;

        public static final int RESERVED_REQUEST_HEADER_FIELD_CONTENT_TYPE = 0x000c;

        public static final int RESERVED_REQUEST_HEADER_FIELD_DATE = 0x000d;

        public static final int RESERVED_REQUEST_HEADER_FIELD_EXPECT = 0x000e;

        public static final int RESERVED_REQUEST_HEADER_FIELD_FROM = 0x000f;

        public static final int RESERVED_REQUEST_HEADER_FIELD_HOST = 0x0010;

        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_MATCH = 0x0011;

        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_MODIFIED_SINCE = 0x0012;

        public static final int RESERVED_REQUEST_HEADER_FIELD_IF_RANGE = 0x0014;

        public static final int RESERVED_REQUEST_HEADER_FIELD_UNMODIFIED_SINCE = 0x0015;

        public static final int RESERVED_REQUEST_HEADER_FIELD_MAX_FORWARDS = 0x0016;

        public static final int RESERVED_REQUEST_HEADER_FIELD_ORIGIN = 0x0017;

        public static final int RESERVED_REQUEST_HEADER_FIELD_PRAGMA = 0x0018;

        public static final int RESERVED_REQUEST_HEADER_FIELD_PROXY_AUTHORIZATION = 0x0019;

        public static final int RESERVED_REQUEST_HEADER_FIELD_RANGE = 0x001a;

        public static final int RESERVED_REQUEST_HEADER_FIELD_REFERRER = 0x001b;

        public static final int RESERVED_REQUEST_HEADER_FIELD_TE = 0x001c;

        public static final int RESERVED_REQUEST_HEADER_FIELD_USER_AGENT = 0x001d;

        public static final int RESERVED_REQUEST_HEADER_FIELD_UPGRADE = 0x001e;

        public static final int RESERVED_REQUEST_HEADER_FIELD_VIA = 0x001f;

        public static final int RESERVED_REQUEST_HEADER_FIELD_WARNING = 0x0020;

        /**
         * Response header field codes, running 0x00 to 0x27 inclusive for 40 values, with 0x11
         * taken by ETAG and the rest reserved. ResponseHeaderField.mergeFrom accepts exactly this
         * set, and every code fits in a single varint byte.
         */
        public static final int RESPONSE_HEADER_FIELD_UNKNOWN = 0x0000;

        public static final int RESPONSE_HEADER_FIELD_ETAG = 0x0011;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCESS_CONTROL_ALLOW_ORIGIN = 0x0001;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_PATCH = 0x0002;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_RANGES = 0x0003;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_AGE = 0x0004;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_ALLOW = 0x0005;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CACHE_CONTROL = 0x0006;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONNECTION = 0x0007;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_DISPOSITION = 0x0008;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_ENCODING = 0x0009;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LANGUAGE = 0x000a;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LENGTH = 0x000b;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LOCATION = 0x000c;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_MD5 = 0x000d;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_RANGE = 0x000e;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_CONTENT_TYPE = 0x000f;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_DATE = 0x0010;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_EXPIRES = 0x0012;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_LAST_MODIFIED = 0x0013;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_LINK = 0x0014;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_LOCATION = 0x0015;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_P3P = 0x0016;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_PRAGMA = 0x0017;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_PROXY_AUTHENTICATE = 0x0018;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_PUBLIC_KEY_PINS = 0x0019;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_REFRESH = 0x001a;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_RETRY_AFTER = 0x001b;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_SERVER = 0x001c;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_SET_COOKIE = 0x001d;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_STATUS = 0x001e;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_STRICT_TRANSPORT_SECURITY = 0x001f;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_TRAILER = 0x0020;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_TRANSFER_ENCODING = 0x0021;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_UPGRADE = 0x0022;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_VARY = 0x0023;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_VIA = 0x0024;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_WARNING = 0x0025;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_WWW_AUTHENTICATE = 0x0026;

        public static final int RESERVED_RESPONSE_HEADER_FIELD_X_FRAME_OPTIONS = 0x0027;

        /**
         * Body type codes for the type field of every Request and Response here: 0, 0x63 (99),
         * 0x96 (150) and the run 0x3e8 to 0x3ee (1000 to 1006). Only these ten values survive
         * mergeFrom.
         */
        public static final int HTTP_MSG_BODY_UNKNOWN = 0x0000;

        /**
         * <No data for body.>
         */
        public static final int HTTP_MSG_BODY_EMPTY = 0x0063;

        /**
         * <The API version that the message conforms to.>
         */
        public static final int HTTP_MSG_BODY_API_VERSION = 0x0096;

        /**
         * 0x3e8 is 1000, which needs a two-byte varint (0xE8 0x07), so a type of any code in this
         * run costs three bytes including the tag 0x30. Of the lower codes, 0 and 99 fit in one
         * value byte while 150 already needs two.
         */
        public static final int HTTP_MSG_BODY_V1_FIRMWARE = 0x03e8;

        public static final int HTTP_MSG_BODY_V1_LICENSE = 0x03e9;

        public static final int HTTP_MSG_BODY_V1_SETTINGS = 0x03ea;

        public static final int HTTP_MSG_BODY_V1_STEPCOUNTING = 0x03eb;

        public static final int HTTP_MSG_BODY_V1_LIFEQ = 0x03ec;

        public static final int HTTP_MSG_BODY_V1_PREFERENCES = 0x03ed;

        public static final int HTTP_MSG_BODY_V1_ACTIVITYTRACKING = 0x03ee;

        /**
         * HTTP method codes for Request.method: 0, 1, 2, 3, 0x10 (16), 0x20 (32), 0x30 (48), 0x40
         * (64), 0x100 (256) and 0x200 (512). Request.mergeFrom in both families keeps only these
         * ten; the last two need a two-byte varint.
         */
        public static final int RESERVED_HTTP_METHOD_HEAD = 0x0002;

        public static final int RESERVED_HTTP_METHOD_OPTIONS = 0x0003;

        public static final int RESERVED_HTTP_METHOD_DELETE = 0x0040;

        public static final int RESERVED_HTTP_METHOD_TRACE = 0x0100;

        public static final int RESERVED_HTTP_METHOD_CONNECT = 0x0200;

        public static final int HTTP_METHOD_UNKNOWN = 0x0000;

        public static final int HTTP_METHOD_GET = 0x0001;

        public static final int HTTP_METHOD_PUT = 0x0010;

        public static final int HTTP_METHOD_POST = 0x0020;

        public static final int HTTP_METHOD_PATCH = 0x0030;

        /**
         * Response status codes. Every numbered constant's hex value equals the status number in
         * its name, for example 0x00c8 is 200 and 0x01f4 is 500. Response.mergeFrom in both
         * families accepts exactly the 75 status constants declared in this class, reserved ones
         * included, and drops any other number.
         */
        public static final int RESPONSE_STATUS_UNKNOWN = 0x0000;

        /**
         * <OK>
         */
        public static final int RESPONSE_STATUS_200_OK = 0x00c8;

        /**
         * <No content.>
         */
        public static final int RESPONSE_STATUS_204_NO_CONTENT = 0x00cc;

        /**
         * <Bad request. Returned when there is something wrong with the request itself or supported
         * Response
         * Header Fields.
         * </Bad>
         */
        public static final int RESPONSE_STATUS_400_BAD_REQUEST = 0x0190;

        /**
         * <Not found. Returned when requested URL is not found or when URL is not supported.>
         */
        public static final int RESPONSE_STATUS_404_NOT_FOUND = 0x0194;

        /**
         * <Method not allowed. The specified HTTP Method is not allowed or not supported by server.
         * </Method>
         */
        public static final int RESPONSE_STATUS_405_METHOD_NOT_ALLOWED = 0x0195;

        /**
         * <Possible error in request. HTTP Entity body is not supported for this entity.>
         */
        public static final int RESPONSE_STATUS_422_UNPROCESSABLE_ENTITY = 0x01a6;

        /**
         * <The source or destination resource was locked.>
         */
        public static final int RESPONSE_STATUS_423_LOCKED = 0x01a7;

        /**
         * <Internal Server Error. A generic error message, given when an unexpected condition was
         * encountered and no more specific message is suitable.
         * </Server>
         */
        public static final int RESPONSE_STATUS_500_INTERNAL_SERVER_ERROR = 0x01f4;

        /**
         * As with headers and methods, the RESERVED_ prefix changes nothing when decoding:
         * Response.mergeFrom stores these statuses just like the unprefixed ones. Codes up to 127,
         * here 0 and 100 to 102, fit in one varint byte; all others take two.
         */
        public static final int RESERVED_RESPONSE_STATUS_100_CONTINUE = 0x0064;

        public static final int RESERVED_RESPONSE_STATUS_101_SWITCHING_PROTOCOLS = 0x0065;

        public static final int RESERVED_RESPONSE_STATUS_102_PROCESSING = 0x0066;

        public static final int RESERVED_RESPONSE_STATUS_201_CREATED = 0x00c9;

        public static final int RESERVED_RESPONSE_STATUS_202_ACCEPTED = 0x00ca;

        public static final int RESERVED_RESPONSE_STATUS_203_NON_AUTHORITATIVE_INFORMATION = 0x00cb;

        public static final int RESERVED_RESPONSE_STATUS_205_RESET_CONTENT = 0x00cd;

        public static final int RESERVED_RESPONSE_STATUS_206_PARTIAL_CONTENT = 0x00ce;

        public static final int RESERVED_RESPONSE_STATUS_207_MULTI_STATUS = 0x00cf;

        public static final int RESERVED_RESPONSE_STATUS_208_ALREADY_REPORTED = 0x00d0;

        /**
         * <226 IM Used>
         */
        public static final int RESERVED_RESPONSE_STATUS_226_IM_USED = 0x00e2;

        public static final int RESERVED_RESPONSE_STATUS_300_MULTIPLE_CHOICES = 0x012c;

        public static final int RESERVED_RESPONSE_STATUS_301_MOVED_PERMANENTLY = 0x012d;

        public static final int RESERVED_RESPONSE_STATUS_302_FOUND = 0x012e;

        public static final int RESERVED_RESPONSE_STATUS_303_SEE_OTHER = 0x012f;

        public static final int RESERVED_RESPONSE_STATUS_304_NOT_MODIFIED = 0x0130;

        public static final int RESERVED_RESPONSE_STATUS_305_USE_PROXY = 0x0131;

        public static final int RESERVED_RESPONSE_STATUS_306_SWITCH_PROXY = 0x0132;

        public static final int RESERVED_RESPONSE_STATUS_307_TEMPORARY_REDIRECT = 0x0133;

        public static final int RESERVED_RESPONSE_STATUS_308_PERMANENT_REDIRECT = 0x0134;

        public static final int RESERVED_RESPONSE_STATUS_401_UNAUTHORISED = 0x0191;

        /**
         * <402 Payment Required. Reserved for future use. The original intention was that this code
         * might
         * be used as part of some form of digital cash or micro payment scheme, but that has not
         * happened, and this code has not been used. Typically, "402" is used to indicate that
         * non-free
         * content is being requested.
         * </402>
         */
        public static final int RESERVED_RESPONSE_STATUS_402_PAYMENT_REQUIRED = 0x0192;

        /**
         * <403 Forbidden. The request was a valid request, the server is refusing to respond to it. The
         * request is
         * understood, but it has been refused or access is not allowed.
         * </403>
         */
        public static final int RESERVED_RESPONSE_STATUS_403_FORBIDDEN = 0x0193;

        /**
         * <406 Not Acceptable. The resource identified by the request is only capable of generating
         * response
         * entities which have content characteristics not acceptable according to the accept headers
         * sent
         * in the request.
         * </406>
         */
        public static final int RESERVED_RESPONSE_STATUS_406_NOT_READABLE = 0x0196;

        public static final int RESERVED_RESPONSE_STATUS_407_PROXY_AUTHENTICATION_REQUIRED = 0x0197;

        /**
         * <408 Request Timeout. The client did not produce a request within the timout period. Client
         * may
         * repeat the request without modifications.
         * </408>
         */
        public static final int RESERVED_RESPONSE_STATUS_408_REQUEST_TIMEOUT = 0x0198;

        /**
         * <409 Conflict. The request could not be completed because of a conflict. This response is
         * sent
         * when a request conflicts with the current state of the resource.
         * </409>
         */
        public static final int RESERVED_RESPONSE_STATUS_409_CONFLICT = 0x0199;

        /**
         * <410 Gone. The resource requested in the URI is no longer available. This condition is
         * expected to
         * be permanent.
         * </410>
         */
        public static final int RESERVED_RESPONSE_STATUS_410_GONE = 0x019a;

        public static final int RESERVED_RESPONSE_STATUS_411_LENGTH_REQUIRED = 0x019b;

        public static final int RESERVED_RESPONSE_STATUS_412_PRECONDITION_FAILED = 0x019c;

        /**
         * <413 Request Entity Too Large. Returned when the request does not include an "Expect" header
         * and
         * the body is too large, either as determined by whatever routing infrastructure is in place
         * (for
         * example a "Content-Length" header) or read from the stream exceeds its limit.
         * </413>
         */
        public static final int RESERVED_RESPONSE_STATUS_413_REQUEST_ENTITY_TOO_LARGE = 0x019d;

        /**
         * <414 Request URI Too Long. The request-URI is longer than the server can handle.
         * </414>
         */
        public static final int RESERVED_RESPONSE_STATUS_414_REQUEST_URI_TOO_LONG = 0x019e;

        public static final int RESERVED_RESPONSE_STATUS_415_UNSUPPORTED_MEDIA_TYPE = 0x019f;

        public static final int RESERVED_RESPONSE_STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE = 0x01a0;

        public static final int RESERVED_RESPONSE_STATUS_417_EXPECTATION_FAILED = 0x01a1;

        public static final int RESERVED_RESPONSE_STATUS_418_IM_A_TEAPOT = 0x01a2;

        /**
         * <419 Authentication Timeout. Not part of the HTTP standard, 419 Authentication Timeout
         * denotes
         * that previously valid authentication has expired. It is used as an alternative to 401
         * Unauthorized
         * in order to differentiate from otherwise authenticated clients being denied access to
         * specific
         * server resources.
         * </419>
         */
        public static final int RESERVED_RESPONSE_STATUS_419_AUTHENTICATION_TIMEOUT = 0x01a3;

        public static final int RESERVED_RESPONSE_STATUS_424_FAILED_DEPENDENCY = 0x01a8;

        public static final int RESERVED_RESPONSE_STATUS_426_UPGRADE_REQUIRED = 0x01aa;

        public static final int RESERVED_RESPONSE_STATUS_428_PRECONDITION_REQUIRED = 0x01ac;

        public static final int RESERVED_RESPONSE_STATUS_429_TOO_MANY_REQUESTS = 0x01ad;

        public static final int RESERVED_RESPONSE_STATUS_431_REQUEST_HEADER_FIELDS_TOO_LARGE = 0x01af;

        /**
         * <440 Login Timeout. A Microsoft extension. Indicates that your session has expired.
         * </440>
         */
        public static final int RESERVED_RESPONSE_STATUS_440_LOGIN_TIMEOUT = 0x01b8;

        /**
         * <444 No Response. Used in Nginx logs to indicate that the server has returned no information
         * to
         * the client and closed the connection.
         * </444>
         */
        public static final int RESERVED_RESPONSE_STATUS_444_NO_RESPONSE = 0x01bc;

        /**
         * <449 Retry With. A Microsoft extension. The request should be retried after performing the
         * appropriate action.
         * </449>
         */
        public static final int RESERVED_RESPONSE_STATUS_449_RETRY_WITH = 0x01c1;

        /**
         * <450 Blocked by Windows Parental Controls. A Microsoft extension. This error is given when
         * Windows
         * Parental Controls are turned on and are blocking access to the given webpage.
         * </450>
         */
        public static final int RESERVED_RESPONSE_STATUS_450_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS = 0x01c2;

        /**
         * <451 Unavailable For Legal Reasons.
         * </451>
         */
        public static final int RESERVED_RESPONSE_STATUS_451_UNAVAILABLE_FOR_LEGAL_REASONS = 0x01c3;

        /**
         * <494 Request header too large. Nginx internal code similar to 431.
         * </494>
         */
        public static final int RESERVED_RESPONSE_STATUS_494_REQUEST_HEADER_TOO_LARGE = 0x01ee;

        /**
         * <495 SSL Certificate Error. Nginx internal code used when SSL client certificate
         * authentication
         * fails.
         * </495>
         */
        public static final int RESERVED_RESPONSE_STATUS_495_CERT_ERROR = 0x01ef;

        /**
         * <496 SSL Certificate Required. Nginx internal code used when a client certificate is required
         * but
         * missing.
         * </496>
         */
        public static final int RESERVED_RESPONSE_STATUS_496_NO_CERT = 0x01f0;

        /**
         * <497 HTTP Request Sent to HTTPS Port.  Nginx internal code used when plain HTTP is sent to
         * an
         * HTTPS port.
         * </497>
         */
        public static final int RESERVED_RESPONSE_STATUS_497_HTTP_TO_HTTPS = 0x01f1;

        /**
         * <498 Token expired/invalid. Invalid token sent. Other codes are used to indicate the presence
         * or absense
         * of the
         * </498>
         * Authorization field (401 and 403).
         */
        public static final int RESERVED_RESPONSE_STATUS_498_TOKEN_EXPIRED = 0x01f2;

        /**
         * <499 Client Closed Request. Nginx internal code used when the client has closed the request
         * before
         * the server could send a response.
         * </499>
         */
        public static final int RESERVED_RESPONSE_STATUS_499_CLIENT_CLOSED_REQUEST = 0x01f3;

        public static final int RESERVED_RESPONSE_STATUS_501_NOT_IMPLEMENTED = 0x01f5;

        /**
         * <502 Bad Gateway. The server was acting as a gateway or proxy and received an invalid
         * response
         * from the upstream server.
         * </502>
         */
        public static final int RESERVED_RESPONSE_STATUS_502_BAD_GATEWAY = 0x01f6;

        /**
         * <503 Service Unavailable. The server is currently unavailable (because it is overloaded or
         * down
         * for maintenance). Generally, this is a temporary state.
         * </503>
         */
        public static final int RESERVED_RESPONSE_STATUS_503_SERVICE_UNAVAILABLE = 0x01f7;

        /**
         * <504 Gateway Timeout. The server was acting as a gateway or proxy and did not receive a
         * timely
         * response from the upstream server.
         * </504>
         */
        public static final int RESERVED_RESPONSE_STATUS_504_GATEWAY_TIMEOUT = 0x01f8;

        /**
         * <505 HTTP Version Not Supported. The server does not support the HTTP protocol version used
         * in the
         * request.
         * </505>
         */
        public static final int RESERVED_RESPONSE_STATUS_505_HTTP_VERSION_NOT_SUPPORTED = 0x01f9;

        public static final int RESERVED_RESPONSE_STATUS_506_VARIANT_ALSO_NEGOTIATES = 0x01fa;

        /**
         * <507 Insufficient Storage. The server is unable to store the representation needed to
         * complete
         * the request.
         * </507>
         */
        public static final int RESERVED_RESPONSE_STATUS_507_INSUFFICIENT_STORAGE = 0x01fb;

        public static final int RESERVED_RESPONSE_STATUS_508_LOOP_DETECTED = 0x01fc;

        /**
         * <509 Bandwidth Limit Exceeded. This status code, while used by many servers, is not specified
         * in
         * any RFCs.
         * </509>
         */
        public static final int RESERVED_RESPONSE_STATUS_509_BANDWIDTH_LIMIT_EXCEEDED = 0x01fd;

        public static final int RESERVED_RESPONSE_STATUS_510_NOT_EXTENDED = 0x01fe;

        public static final int RESERVED_RESPONSE_STATUS_511_NETWORK_AUTHENTICATION_REQUIRED = 0x01ff;

        /**
         * <598 (Informal convention) Network read timeout error>
         */
        public static final int RESERVED_RESPONSE_STATUS_598_NETWORK_READ_TIMEOUT_ERROR = 0x0256;

        /**
         * <599 (Informal convention) Network connect timeout error>
         */
        public static final int RESERVED_RESPONSE_STATUS_599_NETWORK_CONNECT_TIMEOUT_ERROR = 0x0257;

        /**
         * Packet wrappers, field 1.
         */
        public PacketWrapper[] wrapper;

        /**
         * Starts with an empty wrapper list by way of clear().
         */
        public HttpMessage() {
            clear();
        }

        /**
         * Resets all fields and unknown field data to their defaults. Called by the constructor.
         *
         * @return this message.
         */
        public HttpMessage clear() {
            // Uses the shared empty array rather than null, so a new message reports length 0.
            // writeTo, computeSerializedSize and mergeFrom still test for null, so a caller
            // assigning null is treated like an empty list.
            wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null wrapper as its own length-delimited field-1 entry, in array
            // order. Null slots are skipped here and in computeSerializedSize alike, so they never
            // reach the wire and a decoded list never contains them.
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields and extensions follow the wrappers, so a decoded and re-encoded
            // message keeps them, but after all known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo entry by entry, including the null skip, so the total equals the
            // bytes written.
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        // computeMessageSize adds one tag byte for field 1, the varint length of
                        // the wrapper's size, and the size itself. Example: a wrapper holding a
                        // packet whose contents is a GET request with nothing else set measures 8
                        // bytes, so it contributes 1 + 1 + 8 = 10.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HttpMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Same read loop as elsewhere here: a zero tag ends the parse, tag 10 appends
            // wrappers, and anything else is kept as unknown data or stops the parse at an
            // end-group tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2, the length-delimited form
                    // every embedded message uses.
                    case 10: {
                        // Counts how many tag-10 fields appear back to back, starting with the one
                        // whose tag was just read, then rewinds the input, so the array can be
                        // sized once for the whole run instead of growing per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appends to any wrappers already present instead of replacing them, so
                        // merging twice, or meeting a second non-adjacent run of field 1, extends
                        // the list. Example: 2 existing wrappers and a run of 3 give a 5-slot
                        // array, with reading starting at index 2.
                        int i = wrapper == null ? 0 : wrapper.length;
                        PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(wrapper, 0, newArray, 0, i);
                        }
                        // Reads every element of the run except the last. After each one, readTag
                        // consumes the next tag, which the count above guarantees is another 10,
                        // so the following readMessage starts on that entry's length prefix.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PacketWrapper();
                            // readMessage reads the length prefix and bounds the nested parse to
                            // that many bytes, so the wrapper's own loop sees tag 0 at the end of
                            // its payload and returns.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag afterwards; the outer
                        // loop's readTag handles whatever follows the run, which may be a
                        // different field or the end of input.
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run has been parsed, so if a
                        // readMessage throws, the previous array is left in place.
                        wrapper = newArray;
                        break;
                    }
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
         * Entry point for a complete encoded HttpMessage held in memory; the result is a fresh
         * instance, never a merge into an existing one.
         */
        public static HttpMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpMessage(), data);
        }

        /**
         * Stream variant: parsing continues from the input's current position and shares the
         * caller's input object.
         */
        public static HttpMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new HttpMessage().mergeFrom(input);
        }

        /**
         * <This wraps the packet to allow extra info to be packaged along with the message.>
         */
        public static final class PacketWrapper extends ExtendableMessageNano<PacketWrapper> {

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
             * Single storage slot for a one-of: holds whichever of the four payload messages was
             * set or parsed last, or null when none is. Accessors cast it only after checking
             * packetsCase_.
             */
            private Object packets_;
            /**
             * Field number of the payload in packets_: 6, 7, 8 or 9, or 0 when nothing is set.
             * Every accessor, writeTo and computeSerializedSize branch on this value, so it must
             * stay consistent with the runtime type of packets_.
             */
            private int packetsCase_ = 0;

            /**
             * Field numbers 6 to 9 double as the packetsCase_ values; the wire tags follow as
             * (number << 3) | 2, giving 50, 58, 66 and 74 in mergeFrom.
             */
            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;

            public boolean hasChecksumTypePacket() {
                return packetsCase_ == 6;
            }

            /**
             * Returns null rather than throwing when a different payload, or none, is held, so
             * callers test the result or call hasChecksumTypePacket() first.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                if (packetsCase_ == 6) {
                    return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
                }
                return null;
            }

            /**
             * Rejects null with NullPointerException, which keeps a nonzero case paired with a
             * real object. Otherwise stores the reference itself and switches the case to 6,
             * discarding any other payload held before.
             */
            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 6;
                packets_ = value;
                return this;
            }

            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;

            public boolean hasReSyncPacket() {
                return packetsCase_ == 7;
            }

            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                if (packetsCase_ == 7) {
                    return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
                }
                return null;
            }

            /**
             * Like the other setters, selecting the re-sync payload replaces whatever payload was
             * there; a wrapper cannot hold two payload kinds at once.
             */
            public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 7;
                packets_ = value;
                return this;
            }

            public static final int PACKET_FIELD_NUMBER = 8;

            public boolean hasPacket() {
                return packetsCase_ == 8;
            }

            /**
             * Returns the nested Packet only when the case is 8; this is the payload path that
             * leads down to Contents and from there to a Request or Response.
             */
            public Packet getPacket() {
                if (packetsCase_ == 8) {
                    return (Packet) packets_;
                }
                return null;
            }

            public PacketWrapper setPacket(Packet value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 8;
                packets_ = value;
                return this;
            }

            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

            public boolean hasChecksumPacket() {
                return packetsCase_ == 9;
            }

            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                if (packetsCase_ == 9) {
                    return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
                }
                return null;
            }

            /**
             * Last of the four setters; like the others it returns this, so calls can be chained
             * after construction.
             */
            public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 9;
                packets_ = value;
                return this;
            }

            /**
             * Lets callers switch on which payload is present: 0 for none, otherwise the field
             * number 6, 7, 8 or 9.
             */
            public int getPacketsCase() {
                return this.packetsCase_;
            }

            /**
             * Resets slot and case together; leaving either behind would let a has method or
             * writeTo disagree with the stored object.
             */
            public PacketWrapper clearPackets() {
                this.packetsCase_ = 0;
                this.packets_ = null;
                return this;
            }

            public PacketWrapper() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public PacketWrapper clear() {
                // Empties the one-of and the unknown fields. The constructor runs this, so a new
                // wrapper has packetsCase_ 0 and encodes to zero bytes.
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // The four tests are exclusive because packetsCase_ holds one value, so at most
                // one payload is written, as a length-delimited field under its own number.
                // Example: a Packet payload goes out with tag 66 (0x42), then its length and body.
                if (packetsCase_ == 6) {
                    output.writeMessage(6, (Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                }
                if (packetsCase_ == 7) {
                    output.writeMessage(7, (Basicmessage.BasicMessage.ReSyncPacket) packets_);
                }
                if (packetsCase_ == 8) {
                    output.writeMessage(8, (Packet) packets_);
                }
                if (packetsCase_ == 9) {
                    output.writeMessage(9, (Basicmessage.BasicMessage.ChecksumPacket) packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Sizes the same single payload writeTo would emit; with case 0 only unknown
                // fields and extensions count.
                if (packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, (Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                }
                if (packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, (Basicmessage.BasicMessage.ReSyncPacket) packets_);
                }
                if (packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, (Packet) packets_);
                }
                if (packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, (Basicmessage.BasicMessage.ChecksumPacket) packets_);
                }
                return size;
            }

            @Override
            public PacketWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 50 is field 6, length-delimited. If a checksum-type payload is
                        // already held, the new bytes merge into it; otherwise a fresh message
                        // replaces whatever other payload was held.
                        case 50: {
                            if (packetsCase_ != 6) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                            // The case is set after the nested read, whether the object was new or
                            // merged into.
                            packetsCase_ = 6;
                            break;
                        }
                        // Tag 58, field 7. When different payload fields appear in one wrapper,
                        // the last one read is kept and earlier ones are discarded; repeats of the
                        // same field merge into one object instead.
                        case 58: {
                            if (packetsCase_ != 7) {
                                packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ReSyncPacket) packets_);
                            packetsCase_ = 7;
                            break;
                        }
                        // Tag 66, field 8: the Packet payload. Example: two consecutive tag-66
                        // entries merge into one Packet, so the second entry's contents merge into
                        // the first's Contents rather than replacing it.
                        case 66: {
                            if (packetsCase_ != 8) {
                                packets_ = new Packet();
                            }
                            input.readMessage((Packet) packets_);
                            packetsCase_ = 8;
                            break;
                        }
                        // Tag 74, field 9, handled like the other three payloads.
                        case 74: {
                            if (packetsCase_ != 9) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ChecksumPacket) packets_);
                            packetsCase_ = 9;
                            break;
                        }
                        default: {
                            // Tags other than the four payloads, including a payload number sent
                            // with the wrong wire type, land here and are kept as unknown bytes.
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses one encoded wrapper on its own; inside an HttpMessage, wrappers are read
             * through readMessage instead.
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

        /**
         * Single-field message whose field 1 is a Contents; it adds one nesting level between
         * PacketWrapper and Contents, costing a tag and a length byte for small contents.
         */
        public static final class Packet extends ExtendableMessageNano<Packet> {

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
             * Contents, field 1.
             */
            public Contents contents;

            public Packet() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Packet clear() {
                // Absent contents is null here, not an empty message, so writeTo omits field 1
                // until a Contents is assigned or parsed.
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Writes contents whenever it is non-null. An empty but present Contents still
                // writes tag 10 and a zero length, two bytes, which a reader turns back into a
                // present, empty Contents.
                if (contents != null) {
                    output.writeMessage(1, contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Adds tag, length prefix and body of contents under the same null test writeTo
                // uses.
                if (contents != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // Creates contents on first sight of field 1 and merges later
                            // occurrences into the same object, so repeated field 1 entries
                            // combine rather than replace.
                            if (contents == null) {
                                contents = new Contents();
                            }
                            input.readMessage(contents);
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Packet parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Packet().mergeFrom(input);
            }
        }

        /**
         * Holds either a request or a response.
         */
        public static final class Contents extends ExtendableMessageNano<Contents> {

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
             * One-of slot holding a Request or a Response, read only through casts guarded by
             * requestOrResponseCase_.
             */
            private Object requestOrResponse_;
            /**
             * 1 when a Request is held, 2 for a Response, 0 for neither; these equal the field
             * numbers, whose wire tags are 10 and 18.
             */
            private int requestOrResponseCase_ = 0;

            public static final int REQUEST_FIELD_NUMBER = 1;

            public boolean hasRequest() {
                return requestOrResponseCase_ == 1;
            }

            /**
             * Returns null when the contents hold a Response or nothing, so callers can tell the
             * direction by which getter answers or by getRequestOrResponseCase().
             */
            public Request getRequest() {
                if (requestOrResponseCase_ == 1) {
                    return (Request) requestOrResponse_;
                }
                return null;
            }

            /**
             * Null is refused; a non-null Request replaces a Response held earlier, since both
             * share requestOrResponse_.
             */
            public Contents setRequest(Request value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestOrResponseCase_ = 1;
                requestOrResponse_ = value;
                return this;
            }

            public static final int RESPONSE_FIELD_NUMBER = 2;

            public boolean hasResponse() {
                return requestOrResponseCase_ == 2;
            }

            public Response getResponse() {
                if (requestOrResponseCase_ == 2) {
                    return (Response) requestOrResponse_;
                }
                return null;
            }

            /**
             * Mirror of setRequest for the response side: a held Request is dropped when a
             * Response is set.
             */
            public Contents setResponse(Response value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestOrResponseCase_ = 2;
                requestOrResponse_ = value;
                return this;
            }

            /**
             * Returns 0, 1 or 2 for a switch on direction without casting.
             */
            public int getRequestOrResponseCase() {
                return this.requestOrResponseCase_;
            }

            /**
             * Clears slot and case together so hasRequest() and hasResponse() both report false.
             */
            public Contents clearRequestOrResponse() {
                this.requestOrResponseCase_ = 0;
                this.requestOrResponse_ = null;
                return this;
            }

            public Contents() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Contents clear() {
                clearRequestOrResponse();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // At most one branch writes, since the case holds a single value; an empty
                // Contents writes only unknown fields and extensions.
                if (requestOrResponseCase_ == 1) {
                    output.writeMessage(1, (Request) requestOrResponse_);
                }
                if (requestOrResponseCase_ == 2) {
                    output.writeMessage(2, (Response) requestOrResponse_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Counts the same single side writeTo would write, keeping the enclosing Packet's
                // length prefix accurate.
                if (requestOrResponseCase_ == 1) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, (Request) requestOrResponse_);
                }
                if (requestOrResponseCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, (Response) requestOrResponse_);
                }
                return size;
            }

            @Override
            public Contents mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 10 is field 1, the Request. A second Request entry merges into the
                        // held Request, while a Response entry read later replaces it.
                        case 10: {
                            if (requestOrResponseCase_ != 1) {
                                requestOrResponse_ = new Request();
                            }
                            input.readMessage((Request) requestOrResponse_);
                            requestOrResponseCase_ = 1;
                            break;
                        }
                        // Tag 18 is field 2 with the length-delimited wire type and selects the
                        // Response side, allocating a new Response unless one is already held.
                        case 18: {
                            if (requestOrResponseCase_ != 2) {
                                requestOrResponse_ = new Response();
                            }
                            input.readMessage((Response) requestOrResponse_);
                            requestOrResponseCase_ = 2;
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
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
         * Request message: field 1 method, field 2 url, field 4 repeated header fields and field 6
         * body type. Each optional scalar is paired with a has flag that mergeFrom sets and that
         * forces the field out even at its zero value.
         */
        public static final class Request extends ExtendableMessageNano<Request> {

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
             * <Http method for a URL. This corresponds to the type of operation being done over that
             * resource.>
             * optional int32 method = 1 [default = 0];
             */
            public int method;
            /**
             * Set when mergeFrom stores an accepted method code; it makes writeTo emit method even
             * when it is HTTP_METHOD_UNKNOWN (0).
             */
            public boolean hasMethod;

            /**
             * optional string url = 2;
             */
            public String url;
            /**
             * Records that a url was read, so writeTo still emits it when it equals the value
             * clear() assigns.
             */
            public boolean hasUrl;

            /**
             * <HTTP Header information meta data relevant to the request.>
             * repeated RequestHeaderField header_field = 4;
             */
            public RequestHeaderField[] headerField;

            /**
             * <This is a field which denotes the type of the body held in the following packets (if
             * there are any). The architecture lends itself nicely towards allowing us to add new message
             * bodies without changing this abstraction.>
             * optional int32 type = 6 [default = 0];
             */
            public int type;
            /**
             * Marks that a body type was received, forcing field 6 out even for
             * HTTP_MSG_BODY_UNKNOWN (0).
             */
            public boolean hasType;

            public Request() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Request clear() {
                // Resets every field to its zero value with all has flags false; afterwards
                // writeTo emits no known fields at all.
                method = 0;
                hasMethod = false;
                url = "";
                hasUrl = false;
                // Shared empty header array, not null, so headerField.length can be read without a
                // null test after construction.
                headerField = RequestHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Method is written when nonzero or explicitly received. Example:
                // HTTP_METHOD_PATCH (48) costs two bytes, 0x08 0x30; RESERVED_HTTP_METHOD_TRACE
                // (256) costs three, since 256 needs two varint bytes.
                if (method != 0 || hasMethod) {
                    output.writeInt32(1, method);
                }
                // hasUrl is tested first; with it unset, a url equal to the value clear() assigns
                // is left out. equals is called on url whenever hasUrl is false, so url is
                // expected to be non-null.
                if (hasUrl || !this.url.equals("")) {
                    output.writeString(2, url);
                }
                // Each non-null header field becomes its own field-4 entry in array order; message
                // fields have no packed form, so n headers mean n tags and n length prefixes.
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        RequestHeaderField element = headerField[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                // Body type goes last, as field 6; fields are written in ascending number order,
                // while mergeFrom accepts them in any order.
                if (type != 0 || hasType) {
                    output.writeInt32(6, type);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Mirrors writeTo condition by condition; a change to one must be made to the
                // other, or the length prefix written by the enclosing Contents will not match the
                // bytes that follow.
                if (method != 0 || hasMethod) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, method);
                }
                if (hasUrl || !this.url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, url);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        RequestHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 is field 1 as a varint, the method code.
                        case 8: {
                            // Values outside the ten method constants are consumed and ignored:
                            // method and hasMethod stay as they were, and the value is not kept as
                            // unknown data.
                            int value = input.readInt32();
                            switch (value) {
                                case HTTP_METHOD_UNKNOWN:
                                case HTTP_METHOD_GET:
                                case RESERVED_HTTP_METHOD_HEAD:
                                case RESERVED_HTTP_METHOD_OPTIONS:
                                case HTTP_METHOD_PUT:
                                case HTTP_METHOD_POST:
                                case HTTP_METHOD_PATCH:
                                case RESERVED_HTTP_METHOD_DELETE:
                                case RESERVED_HTTP_METHOD_TRACE:
                                case RESERVED_HTTP_METHOD_CONNECT:
                                    method = value;
                                    hasMethod = true;
                                    break;
                            }
                            break;
                        }
                        case 18: {
                            // Reads a length-prefixed UTF-8 string; a repeated field 2 overwrites
                            // the earlier url.
                            url = input.readString();
                            hasUrl = true;
                            break;
                        }
                        case 34: {
                            // Same batching as the wrapper list, but the count covers only
                            // consecutive tag-34 entries. Example: tags 34, 34, 48, 34 yield a run
                            // of 2 now and a run of 1 on a later iteration, appended for 3 headers
                            // in all.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i = headerField == null ? 0 : headerField.length;
                            RequestHeaderField[] newArray = new RequestHeaderField[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(headerField, 0, newArray, 0, i);
                            }
                            // Each header but the last is followed by a readTag that skips the
                            // known next tag 34; the final one leaves the next tag for the outer
                            // loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new RequestHeaderField();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new RequestHeaderField();
                            input.readMessage(newArray[i]);
                            // Merging appends: parsing the same bytes into this Request twice
                            // doubles headerField instead of replacing it, so call clear() first
                            // when replacement is wanted.
                            headerField = newArray;
                            break;
                        }
                        case 48: {
                            // Tag 48 is field 6 as a varint. Only the ten HTTP_MSG_BODY_ codes are
                            // kept; a value of 1007, one past the last code, leaves type and
                            // hasType unchanged.
                            int value = input.readInt32();
                            switch (value) {
                                case HTTP_MSG_BODY_UNKNOWN:
                                case HTTP_MSG_BODY_EMPTY:
                                case HTTP_MSG_BODY_API_VERSION:
                                case HTTP_MSG_BODY_V1_FIRMWARE:
                                case HTTP_MSG_BODY_V1_LICENSE:
                                case HTTP_MSG_BODY_V1_SETTINGS:
                                case HTTP_MSG_BODY_V1_STEPCOUNTING:
                                case HTTP_MSG_BODY_V1_LIFEQ:
                                case HTTP_MSG_BODY_V1_PREFERENCES:
                                case HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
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
             * Builds a fresh Request from a byte array holding one encoded request, with no
             * enclosing Contents.
             */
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
         * Pairs a request header code in field 1 with its string value in field 2; each instance
         * is one header. Request holds these as a repeated list, and
         * HttpMessageContentsAsBytes.Request reuses this same class.
         */
        public static final class RequestHeaderField extends ExtendableMessageNano<RequestHeaderField> {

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
             * <This is enum of the specific type of field that this value is for. This mighty seem a
             * sub-optimal packaging of the data, but when you think about how this is used, it's a lot
             * more readable code - at least when done so, by examining the type field and then using the
             * appropriate data field>
             * optional int32 type = 1 [default = 0];
             */
            public int type;
            /**
             * Set when an accepted header code is read; forces field 1 out even for
             * REQUEST_HEADER_FIELD_UNKNOWN.
             */
            public boolean hasType;

            /**
             * <The data associated with the header field.>
             * optional string data = 2;
             */
            public String data;
            /**
             * Set when field 2 is read; forces data to be written even when it equals the value
             * clear() assigns.
             */
            public boolean hasData;

            public RequestHeaderField() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public RequestHeaderField clear() {
                // Type 0 and both flags false mean a cleared header encodes to nothing of its own.
                type = 0;
                hasType = false;
                data = "";
                hasData = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Worked size: type IF_NONE_MATCH (0x13, 19) with data of three ASCII characters
                // writes 0x08 0x13, then 0x12, a length byte 0x03 and the three bytes, seven in
                // all. Inside a Request the entry adds tag 0x22 and a length byte, nine bytes.
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                // Same rule as Request.url: equals is called on data when hasData is false, so
                // data is expected to be non-null.
                if (hasData || !this.data.equals("")) {
                    output.writeString(2, data);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Must match writeTo so the Request or Response holding this header writes a
                // correct length prefix.
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (hasData || !this.data.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, data);
                }
                return size;
            }

            @Override
            public RequestHeaderField mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            // Accepted type codes are exactly 0 to 32; a code such as 33 (0x21) is
                            // consumed and dropped without touching type or hasType.
                            int value = input.readInt32();
                            switch (value) {
                                case REQUEST_HEADER_FIELD_UNKNOWN:
                                case RESERVED_REQUEST_HEADER_FIELD_ACCEPT:
                                case RESERVED_REQUEST_HEADER_FIELD_ACCEPT_CHARSET:
                                case RESERVED_REQUEST_HEADER_FIELD_ACCEPT_ENCODING:
                                case RESERVED_REQUEST_HEADER_FIELD_ACCEPT_LANGUAGE:
                                case RESERVED_REQUEST_HEADER_FIELD_ACCEPT_DATETIME:
                                case RESERVED_REQUEST_HEADER_FIELD_AUTHORIZATION:
                                case RESERVED_REQUEST_HEADER_FIELD_CACHE_CONTROL:
                                case RESERVED_REQUEST_HEADER_FIELD_CONNECTION:
                                case RESERVED_REQUEST_HEADER_FIELD_COOKIE:
                                case RESERVED_REQUEST_HEADER_FIELD_CONTENT_LENGTH:
                                case RESERVED_REQUEST_HEADER_FIELD_CONTENT_MD5:
                                case RESERVED_REQUEST_HEADER_FIELD_CONTENT_TYPE:
                                case RESERVED_REQUEST_HEADER_FIELD_DATE:
                                case RESERVED_REQUEST_HEADER_FIELD_EXPECT:
                                case RESERVED_REQUEST_HEADER_FIELD_FROM:
                                case RESERVED_REQUEST_HEADER_FIELD_HOST:
                                case RESERVED_REQUEST_HEADER_FIELD_IF_MATCH:
                                case RESERVED_REQUEST_HEADER_FIELD_IF_MODIFIED_SINCE:
                                case REQUEST_HEADER_FIELD_IF_NONE_MATCH:
                                case RESERVED_REQUEST_HEADER_FIELD_IF_RANGE:
                                case RESERVED_REQUEST_HEADER_FIELD_UNMODIFIED_SINCE:
                                case RESERVED_REQUEST_HEADER_FIELD_MAX_FORWARDS:
                                case RESERVED_REQUEST_HEADER_FIELD_ORIGIN:
                                case RESERVED_REQUEST_HEADER_FIELD_PRAGMA:
                                case RESERVED_REQUEST_HEADER_FIELD_PROXY_AUTHORIZATION:
                                case RESERVED_REQUEST_HEADER_FIELD_RANGE:
                                case RESERVED_REQUEST_HEADER_FIELD_REFERRER:
                                case RESERVED_REQUEST_HEADER_FIELD_TE:
                                case RESERVED_REQUEST_HEADER_FIELD_USER_AGENT:
                                case RESERVED_REQUEST_HEADER_FIELD_UPGRADE:
                                case RESERVED_REQUEST_HEADER_FIELD_VIA:
                                case RESERVED_REQUEST_HEADER_FIELD_WARNING:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        case 18: {
                            // A later field 2 replaces the earlier data; only the last value read
                            // is kept.
                            data = input.readString();
                            hasData = true;
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static RequestHeaderField parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RequestHeaderField(), data);
            }

            public static RequestHeaderField parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new RequestHeaderField().mergeFrom(input);
            }
        }

        /**
         * Response message: field 3 status, field 5 repeated response header fields, field 6 body
         * type. It follows Request's pattern with different field numbers, and Contents holds at
         * most one of the two.
         */
        public static final class Response extends ExtendableMessageNano<Response> {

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
             * optional int32 status = 3 [default = 0];
             */
            public int status;
            /**
             * Set by mergeFrom for accepted statuses; lets writeTo emit RESPONSE_STATUS_UNKNOWN
             * (0) when it was received.
             */
            public boolean hasStatus;

            /**
             * repeated ResponseHeaderField header_field = 5;
             */
            public ResponseHeaderField[] headerField;

            /**
             * <This is a field which denotes the type of the body held in the following packets (if
             * there are any). The architecture lends itself nicely towards allowing us to add new message
             * bodies without changing this abstraction.>
             * optional int32 type = 6 [default = 0];
             */
            public int type;
            public boolean hasType;

            public Response() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Response clear() {
                // Status 0 with hasStatus false means no status field is written; this is the
                // state after construction.
                status = 0;
                hasStatus = false;
                // Shared empty array, so the header loops in writeTo and computeSerializedSize
                // find nothing to emit.
                headerField = ResponseHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Status goes out as field 3, a varint. Example: 404 (0x194) writes tag 0x18
                // followed by 0x94 0x03, three bytes; 100 fits in one value byte, so it costs two.
                if (status != 0 || hasStatus) {
                    output.writeInt32(3, status);
                }
                // One field-5 entry per non-null header, in array order.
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
                // Same conditions as writeTo; computeInt32Size(3, 404) is 3, matching the three
                // bytes writeTo emits.
                if (status != 0 || hasStatus) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 24 is field 3 as a varint. The list covers every status constant in
                        // HttpMessage; a number without a constant, such as 250, is consumed and
                        // dropped, leaving status and hasStatus unchanged.
                        case 24: {
                            int value = input.readInt32();
                            switch (value) {
                                case RESPONSE_STATUS_UNKNOWN:
                                case RESERVED_RESPONSE_STATUS_100_CONTINUE:
                                case RESERVED_RESPONSE_STATUS_101_SWITCHING_PROTOCOLS:
                                case RESERVED_RESPONSE_STATUS_102_PROCESSING:
                                case RESPONSE_STATUS_200_OK:
                                case RESERVED_RESPONSE_STATUS_201_CREATED:
                                case RESERVED_RESPONSE_STATUS_202_ACCEPTED:
                                case RESERVED_RESPONSE_STATUS_203_NON_AUTHORITATIVE_INFORMATION:
                                case RESPONSE_STATUS_204_NO_CONTENT:
                                case RESERVED_RESPONSE_STATUS_205_RESET_CONTENT:
                                case RESERVED_RESPONSE_STATUS_206_PARTIAL_CONTENT:
                                case RESERVED_RESPONSE_STATUS_207_MULTI_STATUS:
                                case RESERVED_RESPONSE_STATUS_208_ALREADY_REPORTED:
                                case RESERVED_RESPONSE_STATUS_226_IM_USED:
                                case RESERVED_RESPONSE_STATUS_300_MULTIPLE_CHOICES:
                                case RESERVED_RESPONSE_STATUS_301_MOVED_PERMANENTLY:
                                case RESERVED_RESPONSE_STATUS_302_FOUND:
                                case RESERVED_RESPONSE_STATUS_303_SEE_OTHER:
                                case RESERVED_RESPONSE_STATUS_304_NOT_MODIFIED:
                                case RESERVED_RESPONSE_STATUS_305_USE_PROXY:
                                case RESERVED_RESPONSE_STATUS_306_SWITCH_PROXY:
                                case RESERVED_RESPONSE_STATUS_307_TEMPORARY_REDIRECT:
                                case RESERVED_RESPONSE_STATUS_308_PERMANENT_REDIRECT:
                                case RESPONSE_STATUS_400_BAD_REQUEST:
                                case RESERVED_RESPONSE_STATUS_401_UNAUTHORISED:
                                case RESERVED_RESPONSE_STATUS_402_PAYMENT_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_403_FORBIDDEN:
                                case RESPONSE_STATUS_404_NOT_FOUND:
                                case RESPONSE_STATUS_405_METHOD_NOT_ALLOWED:
                                case RESERVED_RESPONSE_STATUS_406_NOT_READABLE:
                                case RESERVED_RESPONSE_STATUS_407_PROXY_AUTHENTICATION_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_408_REQUEST_TIMEOUT:
                                case RESERVED_RESPONSE_STATUS_409_CONFLICT:
                                case RESERVED_RESPONSE_STATUS_410_GONE:
                                case RESERVED_RESPONSE_STATUS_411_LENGTH_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_412_PRECONDITION_FAILED:
                                case RESERVED_RESPONSE_STATUS_413_REQUEST_ENTITY_TOO_LARGE:
                                case RESERVED_RESPONSE_STATUS_414_REQUEST_URI_TOO_LONG:
                                case RESERVED_RESPONSE_STATUS_415_UNSUPPORTED_MEDIA_TYPE:
                                case RESERVED_RESPONSE_STATUS_416_REQUESTED_RANGE_NOT_SATISFIABLE:
                                case RESERVED_RESPONSE_STATUS_417_EXPECTATION_FAILED:
                                case RESERVED_RESPONSE_STATUS_418_IM_A_TEAPOT:
                                case RESERVED_RESPONSE_STATUS_419_AUTHENTICATION_TIMEOUT:
                                case RESPONSE_STATUS_422_UNPROCESSABLE_ENTITY:
                                case RESPONSE_STATUS_423_LOCKED:
                                case RESERVED_RESPONSE_STATUS_424_FAILED_DEPENDENCY:
                                case RESERVED_RESPONSE_STATUS_426_UPGRADE_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_428_PRECONDITION_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_429_TOO_MANY_REQUESTS:
                                case RESERVED_RESPONSE_STATUS_431_REQUEST_HEADER_FIELDS_TOO_LARGE:
                                case RESERVED_RESPONSE_STATUS_440_LOGIN_TIMEOUT:
                                case RESERVED_RESPONSE_STATUS_444_NO_RESPONSE:
                                case RESERVED_RESPONSE_STATUS_449_RETRY_WITH:
                                case RESERVED_RESPONSE_STATUS_450_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS:
                                case RESERVED_RESPONSE_STATUS_451_UNAVAILABLE_FOR_LEGAL_REASONS:
                                case RESERVED_RESPONSE_STATUS_494_REQUEST_HEADER_TOO_LARGE:
                                case RESERVED_RESPONSE_STATUS_495_CERT_ERROR:
                                case RESERVED_RESPONSE_STATUS_496_NO_CERT:
                                case RESERVED_RESPONSE_STATUS_497_HTTP_TO_HTTPS:
                                case RESERVED_RESPONSE_STATUS_498_TOKEN_EXPIRED:
                                case RESERVED_RESPONSE_STATUS_499_CLIENT_CLOSED_REQUEST:
                                case RESPONSE_STATUS_500_INTERNAL_SERVER_ERROR:
                                case RESERVED_RESPONSE_STATUS_501_NOT_IMPLEMENTED:
                                case RESERVED_RESPONSE_STATUS_502_BAD_GATEWAY:
                                case RESERVED_RESPONSE_STATUS_503_SERVICE_UNAVAILABLE:
                                case RESERVED_RESPONSE_STATUS_504_GATEWAY_TIMEOUT:
                                case RESERVED_RESPONSE_STATUS_505_HTTP_VERSION_NOT_SUPPORTED:
                                case RESERVED_RESPONSE_STATUS_506_VARIANT_ALSO_NEGOTIATES:
                                case RESERVED_RESPONSE_STATUS_507_INSUFFICIENT_STORAGE:
                                case RESERVED_RESPONSE_STATUS_508_LOOP_DETECTED:
                                case RESERVED_RESPONSE_STATUS_509_BANDWIDTH_LIMIT_EXCEEDED:
                                case RESERVED_RESPONSE_STATUS_510_NOT_EXTENDED:
                                case RESERVED_RESPONSE_STATUS_511_NETWORK_AUTHENTICATION_REQUIRED:
                                case RESERVED_RESPONSE_STATUS_598_NETWORK_READ_TIMEOUT_ERROR:
                                case RESERVED_RESPONSE_STATUS_599_NETWORK_CONNECT_TIMEOUT_ERROR:
                                    status = value;
                                    hasStatus = true;
                                    break;
                            }
                            break;
                        }
                        // Tag 42 is field 5, length-delimited; the run of consecutive header
                        // entries is counted and appended exactly as Request does with tag 34.
                        case 42: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            int i = headerField == null ? 0 : headerField.length;
                            ResponseHeaderField[] newArray = new ResponseHeaderField[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(headerField, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new ResponseHeaderField();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new ResponseHeaderField();
                            input.readMessage(newArray[i]);
                            // Assigned after the run has parsed; on an exception midway the old
                            // header array stays in place.
                            headerField = newArray;
                            break;
                        }
                        // Body type uses field 6 and the same accepted set as Request.type.
                        case 48: {
                            int value = input.readInt32();
                            switch (value) {
                                case HTTP_MSG_BODY_UNKNOWN:
                                case HTTP_MSG_BODY_EMPTY:
                                case HTTP_MSG_BODY_API_VERSION:
                                case HTTP_MSG_BODY_V1_FIRMWARE:
                                case HTTP_MSG_BODY_V1_LICENSE:
                                case HTTP_MSG_BODY_V1_SETTINGS:
                                case HTTP_MSG_BODY_V1_STEPCOUNTING:
                                case HTTP_MSG_BODY_V1_LIFEQ:
                                case HTTP_MSG_BODY_V1_PREFERENCES:
                                case HTTP_MSG_BODY_V1_ACTIVITYTRACKING:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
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
             * Decodes a single Response from a byte array, independent of any Contents.
             */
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
         * Response-side counterpart of RequestHeaderField with its own code table: field 1 type
         * and field 2 data, under the same write and merge rules.
         */
        public static final class ResponseHeaderField extends ExtendableMessageNano<ResponseHeaderField> {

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
             * <This is enum of the specific type of field that this value is for. This mighty seem a
             * sub-optimal packaging of the data, but when you think about how this is used, it's a lot
             * more readable code - at least when done so, by examining the type field and then using the
             * appropriate data field>
             * optional int32 type = 1 [default = 0];
             */
            public int type;
            public boolean hasType;

            /**
             * <The data associated with the header field.>
             * optional string data = 2;
             */
            public String data;
            public boolean hasData;

            public ResponseHeaderField() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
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
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Example: RESPONSE_HEADER_FIELD_ETAG (0x11, 17) writes 0x08 0x11. The byte layout
                // matches RequestHeaderField exactly; only the accepted codes differ.
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                // equals is called on data when hasData is false, so data is expected to be
                // non-null.
                if (hasData || !this.data.equals("")) {
                    output.writeString(2, data);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Counts the same two fields as writeTo so the enclosing Response's length prefix
                // matches.
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (hasData || !this.data.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, data);
                }
                return size;
            }

            @Override
            public ResponseHeaderField mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            // Accepted codes run 0 to 39 (0x27) without gaps; 40 and above are
                            // read and discarded.
                            int value = input.readInt32();
                            switch (value) {
                                case RESPONSE_HEADER_FIELD_UNKNOWN:
                                case RESPONSE_HEADER_FIELD_ETAG:
                                case RESERVED_RESPONSE_HEADER_FIELD_ACCESS_CONTROL_ALLOW_ORIGIN:
                                case RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_PATCH:
                                case RESERVED_RESPONSE_HEADER_FIELD_ACCEPT_RANGES:
                                case RESERVED_RESPONSE_HEADER_FIELD_AGE:
                                case RESERVED_RESPONSE_HEADER_FIELD_ALLOW:
                                case RESERVED_RESPONSE_HEADER_FIELD_CACHE_CONTROL:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONNECTION:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_DISPOSITION:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_ENCODING:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LANGUAGE:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LENGTH:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_LOCATION:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_MD5:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_RANGE:
                                case RESERVED_RESPONSE_HEADER_FIELD_CONTENT_TYPE:
                                case RESERVED_RESPONSE_HEADER_FIELD_DATE:
                                case RESERVED_RESPONSE_HEADER_FIELD_EXPIRES:
                                case RESERVED_RESPONSE_HEADER_FIELD_LAST_MODIFIED:
                                case RESERVED_RESPONSE_HEADER_FIELD_LINK:
                                case RESERVED_RESPONSE_HEADER_FIELD_LOCATION:
                                case RESERVED_RESPONSE_HEADER_FIELD_P3P:
                                case RESERVED_RESPONSE_HEADER_FIELD_PRAGMA:
                                case RESERVED_RESPONSE_HEADER_FIELD_PROXY_AUTHENTICATE:
                                case RESERVED_RESPONSE_HEADER_FIELD_PUBLIC_KEY_PINS:
                                case RESERVED_RESPONSE_HEADER_FIELD_REFRESH:
                                case RESERVED_RESPONSE_HEADER_FIELD_RETRY_AFTER:
                                case RESERVED_RESPONSE_HEADER_FIELD_SERVER:
                                case RESERVED_RESPONSE_HEADER_FIELD_SET_COOKIE:
                                case RESERVED_RESPONSE_HEADER_FIELD_STATUS:
                                case RESERVED_RESPONSE_HEADER_FIELD_STRICT_TRANSPORT_SECURITY:
                                case RESERVED_RESPONSE_HEADER_FIELD_TRAILER:
                                case RESERVED_RESPONSE_HEADER_FIELD_TRANSFER_ENCODING:
                                case RESERVED_RESPONSE_HEADER_FIELD_UPGRADE:
                                case RESERVED_RESPONSE_HEADER_FIELD_VARY:
                                case RESERVED_RESPONSE_HEADER_FIELD_VIA:
                                case RESERVED_RESPONSE_HEADER_FIELD_WARNING:
                                case RESERVED_RESPONSE_HEADER_FIELD_WWW_AUTHENTICATE:
                                case RESERVED_RESPONSE_HEADER_FIELD_X_FRAME_OPTIONS:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        case 18: {
                            // Reads the header value as a UTF-8 string; a repeated field 2 keeps
                            // the last.
                            data = input.readString();
                            hasData = true;
                            break;
                        }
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
             * Decodes one encoded response header on its own.
             */
            public static ResponseHeaderField parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ResponseHeaderField(), data);
            }

            public static ResponseHeaderField parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new ResponseHeaderField().mergeFrom(input);
            }
        }
    }

    /**
     * Second message family with the same field layout as HttpMessage: repeated field 1 of its own
     * PacketWrapper, which wraps its own Packet, Contents, Request and Response. Bytes written by
     * one family decode with the other, because every field number and wire type matches and the
     * header classes are shared; only the Java types differ.
     */
    public static final class HttpMessageContentsAsBytes extends ExtendableMessageNano<HttpMessageContentsAsBytes> {

        public static final int VERSION = 0x01;

        /**
         * Each nested class keeps its own cache, separate from HttpMessage's same-named classes,
         * because they are different types.
         */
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

        /**
         * Packet wrappers, field 1.
         */
        public PacketWrapper[] wrapper;

        public HttpMessageContentsAsBytes() {
            clear();
        }

        /**
         * Resets all fields and unknown field data to their defaults. Called by the constructor.
         *
         * @return this message.
         */
        public HttpMessageContentsAsBytes clear() {
            // Refers to this class's nested PacketWrapper, not HttpMessage.PacketWrapper; the two
            // are separate types and cannot be placed in each other's wrapper arrays.
            wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Encoding identical to HttpMessage.writeTo: one field-1 entry per non-null wrapper,
            // then unknown fields and extensions.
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
            // Must agree with writeTo: toByteArray sizes its buffer from this value, so writing
            // more than was counted would fail, and an enclosing length prefix would be wrong.
            int size = super.computeSerializedSize();
            if (wrapper != null && wrapper.length > 0) {
                for (int i = 0; i < wrapper.length; i++) {
                    PacketWrapper element = wrapper[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HttpMessageContentsAsBytes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10, field 1 length-delimited, one entry per wrapper.
                    case 10: {
                        // Run-length batching of consecutive tag-10 wrappers, as in
                        // HttpMessage.mergeFrom; a null wrapper array is treated as length 0 and
                        // replaced.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = wrapper == null ? 0 : wrapper.length;
                        PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(wrapper, 0, newArray, 0, i);
                        }
                        // Worked run: with wrapper empty and three consecutive wrappers, the array
                        // has length 3; indices 0 and 1 are read here, each followed by a readTag
                        // that skips the next 10, and index 2 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PacketWrapper();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Final element of the run, read without consuming the tag that follows
                        // it.
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        // The grown array replaces the field only after every element parsed.
                        wrapper = newArray;
                        break;
                    }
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
         * Decodes a whole encoded message into a fresh instance; as shown above, HttpMessage bytes
         * decode here too.
         */
        public static HttpMessageContentsAsBytes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HttpMessageContentsAsBytes(), data);
        }

        public static HttpMessageContentsAsBytes parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new HttpMessageContentsAsBytes().mergeFrom(input);
        }

        /**
         * <This wraps the packet to allow extra info to be packaged along with the message.>
         */
        public static final class PacketWrapper extends ExtendableMessageNano<PacketWrapper> {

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
             * One-of slot shared by four payload kinds; it is null whenever packetsCase_ is 0.
             */
            private Object packets_;
            /**
             * Case codes 6 to 9 equal the field numbers, exactly as in HttpMessage.PacketWrapper,
             * which keeps the two wrapper types byte-compatible.
             */
            private int packetsCase_ = 0;

            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ChecksumTypePacket checksum_type_packet = 6;
             */
            public boolean hasChecksumTypePacket() {
                // Answers from packetsCase_ alone, without inspecting packets_.
                return packetsCase_ == 6;
            }

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ChecksumTypePacket checksum_type_packet = 6;
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                if (packetsCase_ == 6) {
                    return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
                }
                return null;
            }


            /**
             * Throws NullPointerException for null, keeping a nonzero case paired with an object;
             * any other payload held is dropped.
             */
            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 6;
                packets_ = value;
                return this;
            }

            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ReSyncPacket re_sync_packet = 7;
             */
            public boolean hasReSyncPacket() {
                return packetsCase_ == 7;
            }

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ReSyncPacket re_sync_packet = 7;
             */
            public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
                if (packetsCase_ == 7) {
                    return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
                }
                return null;
            }


            /**
             * Selecting case 7 replaces the previous payload; a re-sync and a checksum payload
             * cannot be held in the same wrapper.
             */
            public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 7;
                packets_ = value;
                return this;
            }

            public static final int PACKET_FIELD_NUMBER = 8;

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Packet packet = 8;
             */
            public boolean hasPacket() {
                return packetsCase_ == 8;
            }

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Packet packet = 8;
             */
            public Packet getPacket() {
                // The Packet returned here is this family's Packet, whose contents use
                // HttpMessageContentsAsBytes.Request and Response.
                if (packetsCase_ == 8) {
                    return (Packet) packets_;
                }
                return null;
            }

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Packet packet = 8;
             */
            public PacketWrapper setPacket(Packet value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 8;
                packets_ = value;
                return this;
            }

            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ChecksumPacket checksum_packet = 9;
             */
            public boolean hasChecksumPacket() {
                return packetsCase_ == 9;
            }

            /**
             * <This wraps the packet to allow extra info to be packaged along with the message.>
             * optional .protobuf.basic.BasicMessage.ChecksumPacket checksum_packet = 9;
             */
            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                if (packetsCase_ == 9) {
                    return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
                }
                return null;
            }


            /**
             * Returns this like the other setters, so calls can be chained.
             */
            public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                packetsCase_ = 9;
                packets_ = value;
                return this;
            }

            public int getPacketsCase() {
                return this.packetsCase_;
            }

            /**
             * Resets case and slot in one place; clear() goes through here too.
             */
            public PacketWrapper clearPackets() {
                this.packetsCase_ = 0;
                this.packets_ = null;
                return this;
            }

            public PacketWrapper() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public PacketWrapper clear() {
                // Empties the one-of and unknown fields, so a new wrapper encodes to zero bytes.
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // At most one branch writes. Example: a checksum payload goes out under tag 74
                // (0x4A), field 9 length-delimited, followed by its length and body.
                if (packetsCase_ == 6) {
                    output.writeMessage(6, (Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                }
                if (packetsCase_ == 7) {
                    output.writeMessage(7, (Basicmessage.BasicMessage.ReSyncPacket) packets_);
                }
                if (packetsCase_ == 8) {
                    output.writeMessage(8, (Packet) packets_);
                }
                if (packetsCase_ == 9) {
                    output.writeMessage(9, (Basicmessage.BasicMessage.ChecksumPacket) packets_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Counts the same single payload as writeTo; with case 0 the total is only unknown
                // fields and extensions.
                int size = super.computeSerializedSize();
                if (packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, (Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                }
                if (packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, (Basicmessage.BasicMessage.ReSyncPacket) packets_);
                }
                if (packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, (Packet) packets_);
                }
                if (packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, (Basicmessage.BasicMessage.ChecksumPacket) packets_);
                }
                return size;
            }

            @Override
            public PacketWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 50, field 6: a new ChecksumTypePacket is created unless one is
                        // already held, in which case the bytes merge into it.
                        case 50: {
                            if (packetsCase_ != 6) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                            packetsCase_ = 6;
                            break;
                        }
                        case 58: {
                            if (packetsCase_ != 7) {
                                packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ReSyncPacket) packets_);
                            packetsCase_ = 7;
                            break;
                        }
                        // Tag 66, field 8: a held Packet is merged into; otherwise a new one
                        // replaces the previous payload.
                        case 66: {
                            if (packetsCase_ != 8) {
                                packets_ = new Packet();
                            }
                            input.readMessage((Packet) packets_);
                            packetsCase_ = 8;
                            break;
                        }
                        case 74: {
                            // Tag 74, field 9; the case is switched only after the nested read
                            // finishes.
                            if (packetsCase_ != 9) {
                                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
                            }
                            input.readMessage((Basicmessage.BasicMessage.ChecksumPacket) packets_);
                            packetsCase_ = 9;
                            break;
                        }
                        default: {
                            // Unrecognised tags are kept as raw unknown bytes; an end-group tag
                            // ends this wrapper's parse.
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes one wrapper from a byte array into a fresh instance.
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

        /**
         * Single-field wrapper around this family's Contents, laid out exactly like
         * HttpMessage.Packet.
         */
        public static final class Packet extends ExtendableMessageNano<Packet> {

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
             * optional .httpmessage.HttpMessageContentsAsBytes.Contents contents = 1;
             */
            public Contents contents;

            public Packet() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Packet clear() {
                // Null means absent; writeTo skips field 1 until contents is set.
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // A present Contents is always written, even when empty, as tag 10 and length 0.
                if (contents != null) {
                    output.writeMessage(1, contents);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Same null test as writeTo, so size and output stay in step.
                if (contents != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // The first field-1 entry allocates contents; later ones merge into
                            // it.
                            if (contents == null) {
                                contents = new Contents();
                            }
                            input.readMessage(contents);
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static Packet parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Packet().mergeFrom(input);
            }
        }

        /**
         * Holds either a request or a response.
         */
        public static final class Contents extends ExtendableMessageNano<Contents> {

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
             * Slot for this family's Request or Response, selected by requestOrResponseCase_.
             */
            private Object requestOrResponse_;
            /**
             * 0 for none, 1 for a request, 2 for a response, the same codes HttpMessage.Contents
             * uses.
             */
            private int requestOrResponseCase_ = 0;

            public static final int REQUEST_FIELD_NUMBER = 1;

            /**
             * <You can only have one request within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Request request = 1;
             */
            public boolean hasRequest() {
                return requestOrResponseCase_ == 1;
            }

            /**
             * <You can only have one request within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Request request = 1;
             */
            public Request getRequest() {
                if (requestOrResponseCase_ == 1) {
                    return (Request) requestOrResponse_;
                }
                return null;
            }

            /**
             * <You can only have one request within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Request request = 1;
             */
            public Contents setRequest(Request value) {
                // A null request throws; a non-null one replaces any held response.
                if (value == null) {
                    throw new NullPointerException();
                }
                requestOrResponseCase_ = 1;
                requestOrResponse_ = value;
                return this;
            }

            public static final int RESPONSE_FIELD_NUMBER = 2;

            /**
             * <You can only have one response within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Response response = 2;
             */
            public boolean hasResponse() {
                return requestOrResponseCase_ == 2;
            }

            /**
             * <You can only have one response within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Response response = 2;
             */
            public Response getResponse() {
                if (requestOrResponseCase_ == 2) {
                    return (Response) requestOrResponse_;
                }
                return null;
            }

            /**
             * <You can only have one response within the packet.>
             * optional .httpmessage.HttpMessageContentsAsBytes.Response response = 2;
             */
            public Contents setResponse(Response value) {
                // A non-null response replaces any held request; null throws before anything
                // changes.
                if (value == null) {
                    throw new NullPointerException();
                }
                requestOrResponseCase_ = 2;
                requestOrResponse_ = value;
                return this;
            }

            /**
             * Returns 0, 1 or 2 so callers can switch on the direction.
             */
            public int getRequestOrResponseCase() {
                return this.requestOrResponseCase_;
            }

            /**
             * Clears slot and case together so neither has method reports true.
             */
            public Contents clearRequestOrResponse() {
                this.requestOrResponseCase_ = 0;
                this.requestOrResponse_ = null;
                return this;
            }

            public Contents() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Contents clear() {
                clearRequestOrResponse();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // At most one branch writes, under field 1 or field 2.
                if (requestOrResponseCase_ == 1) {
                    output.writeMessage(1, (Request) requestOrResponse_);
                }
                if (requestOrResponseCase_ == 2) {
                    output.writeMessage(2, (Response) requestOrResponse_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Mirrors writeTo so the enclosing Packet's length prefix is exact.
                if (requestOrResponseCase_ == 1) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, (Request) requestOrResponse_);
                }
                if (requestOrResponseCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, (Response) requestOrResponse_);
                }
                return size;
            }

            @Override
            public Contents mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            // Merges into a held Request; otherwise allocates one and drops any
                            // Response.
                            if (requestOrResponseCase_ != 1) {
                                requestOrResponse_ = new Request();
                            }
                            input.readMessage((Request) requestOrResponse_);
                            requestOrResponseCase_ = 1;
                            break;
                        }
                        case 18: {
                            // Tag 18, field 2; a Response read here replaces a Request read
                            // earlier in the same Contents.
                            if (requestOrResponseCase_ != 2) {
                                requestOrResponse_ = new Response();
                            }
                            input.readMessage((Response) requestOrResponse_);
                            requestOrResponseCase_ = 2;
                            break;
                        }
                        default: {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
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

        public static final class Response extends ExtendableMessageNano<Response> {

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
             * optional int32 status = 3 [default = 0];
             */
            public int status;
            /**
             * Lets writeTo emit a status of 0 that was explicitly received.
             */
            public boolean hasStatus;

            /**
             * repeated HttpMessage.ResponseHeaderField header_field = 5;
             */
            public HttpMessage.ResponseHeaderField[] headerField;

            /**
             * Type of the body held in the following packets, field 6.
             */
            public int type;
            public boolean hasType;

            public Response() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Response clear() {
                status = 0;
                hasStatus = false;
                // Starts from HttpMessage.ResponseHeaderField's shared empty array, since this
                // family reuses that header class.
                headerField = HttpMessage.ResponseHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Writes fields 3, 5 and 6 in the same order and under the same conditions as
                // HttpMessage.Response.writeTo, giving identical bytes for identical values.
                if (status != 0 || hasStatus) {
                    output.writeInt32(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.ResponseHeaderField element = headerField[i];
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
                // Same three conditions as writeTo, field by field.
                if (status != 0 || hasStatus) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, status);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.ResponseHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 24: {
                            // Uses HttpMessage's constants, so both families accept exactly the
                            // same status values; anything else is read and dropped without being
                            // kept as unknown data.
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
                        case 42: {
                            // Consecutive tag-42 entries are counted, the array grown once,
                            // existing headers kept and new ones appended after them.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            int i = headerField == null ? 0 : headerField.length;
                            HttpMessage.ResponseHeaderField[] newArray = new HttpMessage.ResponseHeaderField[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(headerField, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new HttpMessage.ResponseHeaderField();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new HttpMessage.ResponseHeaderField();
                            input.readMessage(newArray[i]);
                            // Replaced only once the run has parsed completely.
                            headerField = newArray;
                            break;
                        }
                        case 48: {
                            // Body type filter shared with every other Request and Response in
                            // this document.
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
             * Decodes one Response of this family into a fresh instance.
             */
            public static Response parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }

            public static Response parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Response().mergeFrom(input);
            }
        }

        public static final class Request extends ExtendableMessageNano<Request> {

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
             * optional int32 method = 1 [default = 0];
             */
            public int method;
            /**
             * Forces method out even at 0 once it was received.
             */
            public boolean hasMethod;

            /**
             * optional string url = 2;
             */
            public String url;
            /**
             * Forces url out even when it equals the value clear() assigns.
             */
            public boolean hasUrl;

            /**
             * repeated HttpMessage.RequestHeaderField header_field = 4;
             */
            public HttpMessage.RequestHeaderField[] headerField;

            /**
             * Type of the body held in the following packets, field 6.
             */
            public int type;
            /**
             * Forces field 6 out even for HTTP_MSG_BODY_UNKNOWN.
             */
            public boolean hasType;

            public Request() {
                clear();
            }

            /**
             * Resets all fields and unknown field data to their defaults. Called by the constructor.
             *
             * @return this message.
             */
            public Request clear() {
                method = 0;
                hasMethod = false;
                url = "";
                hasUrl = false;
                // Starts from HttpMessage.RequestHeaderField's shared empty array, the header
                // class this family reuses.
                headerField = HttpMessage.RequestHeaderField.emptyArray();
                type = 0;
                hasType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (method != 0 || hasMethod) {
                    output.writeInt32(1, method);
                }
                // equals runs on url when hasUrl is false, so url is expected to be non-null.
                if (hasUrl || !this.url.equals("")) {
                    output.writeString(2, url);
                }
                // One field-4 entry per non-null header, in array order.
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
                // Same conditions as writeTo, so the enclosing Contents writes a correct length.
                int size = super.computeSerializedSize();
                if (method != 0 || hasMethod) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, method);
                }
                if (hasUrl || !this.url.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, url);
                }
                if (headerField != null && headerField.length > 0) {
                    for (int i = 0; i < headerField.length; i++) {
                        HttpMessage.RequestHeaderField element = headerField[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, type);
                }
                return size;
            }

            @Override
            public Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            // Keeps only the ten method constants; other values leave method and
                            // hasMethod unchanged.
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
                        case 18: {
                            // A repeated field 2 keeps the last url read.
                            url = input.readString();
                            hasUrl = true;
                            break;
                        }
                        case 34: {
                            // Consecutive tag-34 headers are counted once; existing entries are
                            // copied and new ones appended, so merging twice doubles the list.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i = headerField == null ? 0 : headerField.length;
                            HttpMessage.RequestHeaderField[] newArray = new HttpMessage.RequestHeaderField[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(headerField, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new HttpMessage.RequestHeaderField();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new HttpMessage.RequestHeaderField();
                            // Last header of the run, read without consuming the following tag.
                            input.readMessage(newArray[i]);
                            headerField = newArray;
                            break;
                        }
                        case 48: {
                            // Tag 48, field 6: only the ten body type codes are stored.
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
             * Decodes one Request of this family from a byte array.
             */
            public static Request parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }

            /**
             * Continues from the caller's input position and stops at its end or an end-group tag.
             */
            public static Request parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Request().mergeFrom(input);
            }
        }
    }
}
