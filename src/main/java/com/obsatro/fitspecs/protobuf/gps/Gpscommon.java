/*
 * Serializes and parses a family of GPS-related protocol buffer messages with the protobuf nano
 * runtime, nesting each message class and its int constants inside one interface. Update embeds
 * LatLong, which holds two Coordinate messages, plus HeadingAndSpeed; Info embeds EphemerisAge;
 * LocationAccuracy holds a repeated list of SatelliteDetails; FileVerInfo carries a single
 * enumerated int. Every class follows the same cycle: clear sets defaults, writeTo and
 * computeSerializedSize test identical conditions field by field so the computed size matches the
 * written bytes, and mergeFrom dispatches on wire tags until the input ends. Every scalar field
 * pairs a value with a has flag that forces the value onto the wire even when it equals the
 * default.
 */
package com.obsatro.fitspecs.protobuf.gps;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Used only as a namespace: the nested classes are implicitly public and static, and the int
 * fields declared here are implicitly public static final constants, so callers reach them as
 * Gpscommon.Update or Gpscommon.FILE_VERSION without any instance.
 */
public interface Gpscommon {

    /**
     * Holds one enumerated int whose cleared default is FILE_VERSION rather than zero, which
     * changes when the field is written and what a reader sees when it is absent.
     */
    final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {

        /**
         * Shared zero-length array; volatile so that the unsynchronized first read in emptyArray
         * sees a fully published array once another thread has assigned it.
         */
        private static volatile FileVerInfo[] _emptyArray;

        /**
         * Double-checked lazy creation: the outer null test skips locking after the first call,
         * and the inner test under the runtime-wide lock stops two racing threads from each
         * assigning a different array. Because the array has length zero, handing the same
         * instance to every caller cannot leak element writes between them.
         */
        public static FileVerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int fileVersion;
        /**
         * Set by mergeFrom whenever a recognized value is read; setting it by hand makes writeTo
         * emit fileVersion even when it equals FILE_VERSION.
         */
        public boolean hasFileVersion;

        /**
         * Delegates to clear so a new instance and a reused, cleared one start from identical
         * defaults.
         */
        public FileVerInfo() {
            clear();
        }

        /**
         * Resets every field to its default, drops unknown fields kept from earlier parsing, and
         * sets cachedSize to -1 so the next size query recomputes instead of reusing a stale byte
         * count. Note that fileVersion resets to FILE_VERSION (1), not to 0. Returns this for
         * chaining.
         */
        public FileVerInfo clear() {
            fileVersion = FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // With the defaults (fileVersion 1, flag false) nothing is written, and a reader falls
            // back to its own default. Setting fileVersion to FILE_VERSION_UNKNOWN (0) does write
            // it: one tag byte plus one value byte.
            if (fileVersion != FILE_VERSION || hasFileVersion) {
                output.writeInt32(
                    1, fileVersion);
            }
            // The base class appends the unknown fields stored during parsing after the known
            // ones, so fields this class does not recognize survive a parse-and-write round trip.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which counts those stored unknown fields; every condition
            // below must mirror writeTo exactly, or the byte count used to size buffers and length
            // prefixes will disagree with the bytes written.
            int size = super.computeSerializedSize();
            if (fileVersion != FILE_VERSION || hasFileVersion) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public FileVerInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads one tag per pass; readTag returns 0 once the input or the current
            // nested-message limit is exhausted, which ends the parse.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags not matched below are kept in unknownFieldData; storeUnknownField
                        // returns false on an end-group tag, which also ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field number 1 shifted left by three with wire type 0 (varint).
                    case 8: {
                        int value = input.readInt32();
                        // Values outside the known set are ignored.
                        switch (value) {
                            case FILE_VERSION_UNKNOWN:
                            case FILE_VERSION:
                            case FILE_VERSION_FAKE_HIGH_NUMBER:
                                this.fileVersion = value;
                                this.hasFileVersion = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and lets the runtime parse the whole array into it; malformed or
         * truncated bytes raise InvalidProtocolBufferNanoException.
         */
        public static FileVerInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        /**
         * Parses from the stream's current position until its end or an end-group tag; the fresh
         * instance means nothing merges with earlier data.
         */
        public static FileVerInfo parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }

    /**
     * The three values FileVerInfo.mergeFrom accepts for field 1; FILE_VERSION doubles as that
     * field's cleared default.
     */
    int FILE_VERSION_UNKNOWN = 0x0;
    int FILE_VERSION = 0x1;
    int FILE_VERSION_FAKE_HIGH_NUMBER = 0x7fff;

    /**
     * Wraps one signed 32-bit value encoded with fixed width rather than as a varint.
     */
    final class Coordinate extends ExtendableMessageNano<Coordinate> {

        private static volatile Coordinate[] _emptyArray;

        public static Coordinate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Coordinate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int coord7Dp;
        public boolean hasCoord7Dp;

        public Coordinate() {
            clear();
        }

        public Coordinate clear() {
            coord7Dp = 0;
            hasCoord7Dp = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Sfixed32 always takes four little-endian bytes plus one tag byte, five bytes
            // whatever the magnitude: -1 and 1 both cost five, whereas an int32 varint of -1 would
            // need eleven.
            if (coord7Dp != 0 || hasCoord7Dp) {
                output.writeSFixed32(
                    1, coord7Dp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (coord7Dp != 0 || hasCoord7Dp) {
                size += CodedOutputByteBufferNano
                    .computeSFixed32Size(1, coord7Dp);
            }
            return size;
        }

        @Override
        public Coordinate mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 13 is field 1 with wire type 5 (32-bit fixed). Field 1 sent as a varint
                    // would arrive as tag 8, miss this case and be kept only as an unknown field.
                    case 13: {
                        this.coord7Dp = input.readSFixed32();
                        this.hasCoord7Dp = true;
                        break;
                    }
                }
            }
        }

        public static Coordinate parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Coordinate(), data);
        }

        public static Coordinate parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new Coordinate().mergeFrom(input);
        }
    }

    /**
     * Holds two optional nested Coordinate messages; a null reference means absent, so no has
     * flags are needed.
     */
    final class LatLong extends ExtendableMessageNano<LatLong> {

        private static volatile LatLong[] _emptyArray;

        public static LatLong[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LatLong[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Coordinate latitude;
        public Coordinate longitude;

        public LatLong() {
            clear();
        }

        public LatLong clear() {
            latitude = null;
            longitude = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each nested message is written length-delimited: the tag, the nested message's size
            // as a varint, then its bytes, so computeMessageSize below counts all three parts.
            if (latitude != null) {
                output.writeMessage(
                    1, latitude);
            }
            if (longitude != null) {
                output.writeMessage(
                    2, longitude);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (latitude != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(1, latitude);
            }
            if (longitude != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(2, longitude);
            }
            return size;
        }

        @Override
        public LatLong mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 length-delimited. An existing latitude is reused, so a
                    // second occurrence in the same input merges into it and its later coord7Dp
                    // overwrites the earlier one; readMessage limits the nested parse to the
                    // announced length.
                    case 10: {
                        if (this.latitude == null) {
                            this.latitude = new Coordinate();
                        }
                        input.readMessage(this.latitude);
                        break;
                    }
                    // Tag 18 is field 2 length-delimited, handled the same way for longitude.
                    case 18: {
                        if (this.longitude == null) {
                            this.longitude = new Coordinate();
                        }
                        input.readMessage(this.longitude);
                        break;
                    }
                }
            }
        }

        public static LatLong parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LatLong(), data);
        }

        public static LatLong parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new LatLong().mergeFrom(input);
        }
    }

    /**
     * Carries two plain int32 scalars, heading and speed, each with its own has flag.
     */
    final class HeadingAndSpeed extends ExtendableMessageNano<HeadingAndSpeed> {

        private static volatile HeadingAndSpeed[] _emptyArray;

        public static HeadingAndSpeed[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeadingAndSpeed[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int headingInCentidegrees;
        public boolean hasHeadingInCentidegrees;
        public int speedCmPerSec;
        public boolean hasSpeedCmPerSec;

        public HeadingAndSpeed() {
            clear();
        }

        public HeadingAndSpeed clear() {
            headingInCentidegrees = 0;
            hasHeadingInCentidegrees = false;
            speedCmPerSec = 0;
            hasSpeedCmPerSec = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Int32 uses a plain varint, so a value of 9000 costs one tag byte and two value
            // bytes, while any negative value is sign-extended to ten value bytes, eleven in all.
            if (headingInCentidegrees != 0 || hasHeadingInCentidegrees) {
                output.writeInt32(
                    1, headingInCentidegrees);
            }
            if (speedCmPerSec != 0 || hasSpeedCmPerSec) {
                output.writeInt32(
                    2, speedCmPerSec);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (headingInCentidegrees != 0 || hasHeadingInCentidegrees) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, headingInCentidegrees);
            }
            if (speedCmPerSec != 0 || hasSpeedCmPerSec) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(2, speedCmPerSec);
            }
            return size;
        }

        @Override
        public HeadingAndSpeed mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 is field 1 and tag 16 below is field 2, both varints; values are
                    // stored as read with no range check.
                    case 8: {
                        this.headingInCentidegrees = input.readInt32();
                        this.hasHeadingInCentidegrees = true;
                        break;
                    }
                    case 16: {
                        this.speedCmPerSec = input.readInt32();
                        this.hasSpeedCmPerSec = true;
                        break;
                    }
                }
            }
        }

        public static HeadingAndSpeed parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeadingAndSpeed(), data);
        }

        public static HeadingAndSpeed parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new HeadingAndSpeed().mergeFrom(input);
        }
    }

    /**
     * Uses field numbers 3 and 4 and zigzag sint32 encoding, so small negative ages stay short on
     * the wire.
     */
    final class EphemerisAge extends ExtendableMessageNano<EphemerisAge> {

        private static volatile EphemerisAge[] _emptyArray;

        public static EphemerisAge[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EphemerisAge[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int cgeeAgeSecs;
        public boolean hasCgeeAgeSecs;
        public int sgeeAgeSecs;
        public boolean hasSgeeAgeSecs;

        public EphemerisAge() {
            clear();
        }

        public EphemerisAge clear() {
            cgeeAgeSecs = 0;
            hasCgeeAgeSecs = false;
            sgeeAgeSecs = 0;
            hasSgeeAgeSecs = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3; for example -64 becomes 127 and fits in one
            // value byte, where int32 would need ten.
            if (cgeeAgeSecs != 0 || hasCgeeAgeSecs) {
                output.writeSInt32(
                    3, cgeeAgeSecs);
            }
            if (sgeeAgeSecs != 0 || hasSgeeAgeSecs) {
                output.writeSInt32(
                    4, sgeeAgeSecs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cgeeAgeSecs != 0 || hasCgeeAgeSecs) {
                size += CodedOutputByteBufferNano
                    .computeSInt32Size(3, cgeeAgeSecs);
            }
            if (sgeeAgeSecs != 0 || hasSgeeAgeSecs) {
                size += CodedOutputByteBufferNano
                    .computeSInt32Size(4, sgeeAgeSecs);
            }
            return size;
        }

        @Override
        public EphemerisAge mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 24 is field 3 and tag 32 below is field 4, both varints; data written
                    // under field numbers 1 or 2 would not match and end up among the unknown
                    // fields.
                    case 24: {
                        this.cgeeAgeSecs = input.readSInt32();
                        this.hasCgeeAgeSecs = true;
                        break;
                    }
                    case 32: {
                        this.sgeeAgeSecs = input.readSInt32();
                        this.hasSgeeAgeSecs = true;
                        break;
                    }
                }
            }
        }

        public static EphemerisAge parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EphemerisAge(), data);
        }

        public static EphemerisAge parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new EphemerisAge().mergeFrom(input);
        }
    }

    /**
     * Combines a firmware version string with an optional nested EphemerisAge message.
     */
    final class Info extends ExtendableMessageNano<Info> {

        private static volatile Info[] _emptyArray;

        public static Info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String gpsFirmwareVersion;
        public boolean hasGpsFirmwareVersion;
        public EphemerisAge ephemerisAge;

        public Info() {
            clear();
        }

        /**
         * The string is reset to its default rather than null; writeTo and computeSerializedSize
         * call equals on it, so assigning null before serializing throws NullPointerException.
         */
        public Info clear() {
            gpsFirmwareVersion = "";
            hasGpsFirmwareVersion = false;
            ephemerisAge = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written as a UTF-8, length-prefixed field when it differs from the cleared default
            // or when its has flag is set.
            if (!this.gpsFirmwareVersion.equals("") || hasGpsFirmwareVersion) {
                output.writeString(
                    1, this.gpsFirmwareVersion);
            }
            if (ephemerisAge != null) {
                output.writeMessage(
                    2, ephemerisAge);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gpsFirmwareVersion.equals("") || hasGpsFirmwareVersion) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.gpsFirmwareVersion);
            }
            if (ephemerisAge != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(2, ephemerisAge);
            }
            return size;
        }

        @Override
        public Info mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1 length-delimited; a repeated occurrence replaces the
                    // previous string rather than appending to it.
                    case 10: {
                        this.gpsFirmwareVersion = input.readString();
                        this.hasGpsFirmwareVersion = true;
                        break;
                    }
                    // Tag 18 is field 2; an existing ephemerisAge is merged into, so fields
                    // missing from the later occurrence keep their earlier values.
                    case 18: {
                        if (this.ephemerisAge == null) {
                            this.ephemerisAge = new EphemerisAge();
                        }
                        input.readMessage(this.ephemerisAge);
                        break;
                    }
                }
            }
        }

        public static Info parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Info(), data);
        }

        public static Info parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new Info().mergeFrom(input);
        }
    }

    /**
     * Gathers one GPS reading in seven fields that mix encodings: bool, int32, sint32, uint32 and
     * two nested messages, each read and written under the same field numbers 1 to 7.
     */
    final class Update extends ExtendableMessageNano<Update> {

        private static volatile Update[] _emptyArray;

        public static Update[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Update[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean gpsIsNotValid;
        public boolean hasGpsIsNotValid;
        public int timeToFirstFixSecs;
        public boolean hasTimeToFirstFixSecs;
        public LatLong coords;
        public int elevationInMm;
        public boolean hasElevationInMm;
        public HeadingAndSpeed headingAndSpeed;
        public int smoothedSpeedDecaMicroMetersPerSec;
        public boolean hasSmoothedSpeedDecaMicroMetersPerSec;
        public int gpsTimestamp;
        public boolean hasGpsTimestamp;

        public Update() {
            clear();
        }

        public Update clear() {
            gpsIsNotValid = false;
            hasGpsIsNotValid = false;
            timeToFirstFixSecs = 0;
            hasTimeToFirstFixSecs = false;
            coords = null;
            elevationInMm = 0;
            hasElevationInMm = false;
            headingAndSpeed = null;
            smoothedSpeedDecaMicroMetersPerSec = 0;
            hasSmoothedSpeedDecaMicroMetersPerSec = false;
            gpsTimestamp = 0;
            hasGpsTimestamp = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A bool is written only when true or flagged; false with the flag clear is omitted,
            // and a reader sees its default of false.
            if (gpsIsNotValid || hasGpsIsNotValid) {
                output.writeBool(
                    1, gpsIsNotValid);
            }
            if (timeToFirstFixSecs != 0 || hasTimeToFirstFixSecs) {
                output.writeInt32(
                    2, timeToFirstFixSecs);
            }
            if (coords != null) {
                output.writeMessage(
                    3, coords);
            }
            // Zigzag sint32 keeps negative values compact: -3000 maps to 5999, which takes two
            // value bytes plus one tag byte.
            if (elevationInMm != 0 || hasElevationInMm) {
                output.writeSInt32(
                    4, elevationInMm);
            }
            if (headingAndSpeed != null) {
                output.writeMessage(
                    5, headingAndSpeed);
            }
            // Uint32 values live in a Java int, so the unsigned bit pattern is written as is; a
            // negative int here goes out as a five-byte varint and reads back as the same int.
            if (smoothedSpeedDecaMicroMetersPerSec != 0 || hasSmoothedSpeedDecaMicroMetersPerSec) {
                output.writeUInt32(
                    6, smoothedSpeedDecaMicroMetersPerSec);
            }
            // Same uint32 handling as the field above: values above 2147483647 exist only as their
            // negative int bit pattern in gpsTimestamp.
            if (gpsTimestamp != 0 || hasGpsTimestamp) {
                output.writeUInt32(
                    7, gpsTimestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gpsIsNotValid || hasGpsIsNotValid) {
                size += CodedOutputByteBufferNano
                    .computeBoolSize(1, gpsIsNotValid);
            }
            if (timeToFirstFixSecs != 0 || hasTimeToFirstFixSecs) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(2, timeToFirstFixSecs);
            }
            if (coords != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(3, coords);
            }
            if (elevationInMm != 0 || hasElevationInMm) {
                size += CodedOutputByteBufferNano
                    .computeSInt32Size(4, elevationInMm);
            }
            if (headingAndSpeed != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(5, headingAndSpeed);
            }
            if (smoothedSpeedDecaMicroMetersPerSec != 0 || hasSmoothedSpeedDecaMicroMetersPerSec) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(6, smoothedSpeedDecaMicroMetersPerSec);
            }
            if (gpsTimestamp != 0 || hasGpsTimestamp) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(7, gpsTimestamp);
            }
            return size;
        }

        @Override
        public Update mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8, 16, 32, 48 and 56 are varint fields 1, 4, 6 and 7 plus field 2; tags
                    // 26 and 42 are length-delimited fields 3 and 5, which hold nested messages.
                    case 8: {
                        this.gpsIsNotValid = input.readBool();
                        this.hasGpsIsNotValid = true;
                        break;
                    }
                    case 16: {
                        this.timeToFirstFixSecs = input.readInt32();
                        this.hasTimeToFirstFixSecs = true;
                        break;
                    }
                    // An existing coords object is reused, so a repeated field 3 merges into it
                    // and can update only latitude or only longitude.
                    case 26: {
                        if (this.coords == null) {
                            this.coords = new LatLong();
                        }
                        input.readMessage(this.coords);
                        break;
                    }
                    case 32: {
                        this.elevationInMm = input.readSInt32();
                        this.hasElevationInMm = true;
                        break;
                    }
                    // Same merging as coords: a second field 5 merges into the existing
                    // headingAndSpeed.
                    case 42: {
                        if (this.headingAndSpeed == null) {
                            this.headingAndSpeed = new HeadingAndSpeed();
                        }
                        input.readMessage(this.headingAndSpeed);
                        break;
                    }
                    case 48: {
                        // ReadUInt32 returns the raw 32 bits, so a wire value of 3000000000 is
                        // stored as -1294967296; callers wanting the unsigned number must widen it
                        // themselves.
                        this.smoothedSpeedDecaMicroMetersPerSec = input.readUInt32();
                        this.hasSmoothedSpeedDecaMicroMetersPerSec = true;
                        break;
                    }
                    case 56: {
                        this.gpsTimestamp = input.readUInt32();
                        this.hasGpsTimestamp = true;
                        break;
                    }
                }
            }
        }

        public static Update parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Update(), data);
        }

        public static Update parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new Update().mergeFrom(input);
        }
    }

    int EPHEMERIS_SOURCE_UNKNOWN = 0x0;
    int EPHEMERIS_SOURCE_BROADCAST_EPHEMERIS = 0x1;
    int EPHEMERIS_SOURCE_SERVER_GENERATED_EPHEMERIS = 0x2;
    int EPHEMERIS_SOURCE_CLIENT_GENERATED_EPHEMERIS = 0x3;

    /**
     * Holds three uint32 scalars, a repeated list of nested SatelliteDetails under field 4, and
     * navType under field 7; field numbers 5 and 6 have no case here, so such data is kept only as
     * unknown fields.
     */
    final class LocationAccuracy extends ExtendableMessageNano<LocationAccuracy> {

        private static volatile LocationAccuracy[] _emptyArray;

        public static LocationAccuracy[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationAccuracy[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int eHPE;
        public boolean hasEHPE;
        public int eVPE;
        public boolean hasEVPE;
        public int hDOP;
        public boolean hasHDOP;
        /**
         * Never null after clear, since it starts as the shared empty array; writeTo and
         * computeSerializedSize still tolerate a caller assigning null or leaving null slots.
         */
        public SatelliteDetails[] activeSatellites;
        public int navType;
        public boolean hasNavType;

        public LocationAccuracy() {
            clear();
        }

        public LocationAccuracy clear() {
            eHPE = 0;
            hasEHPE = false;
            eVPE = 0;
            hasEVPE = false;
            hDOP = 0;
            hasHDOP = false;
            // Shares the zero-length array rather than allocating one per message; mergeFrom
            // replaces the reference instead of writing into it, so the shared instance is never
            // modified.
            activeSatellites = SatelliteDetails.emptyArray();
            navType = 0;
            hasNavType = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (eHPE != 0 || hasEHPE) {
                output.writeUInt32(
                    1, eHPE);
            }
            if (eVPE != 0 || hasEVPE) {
                output.writeUInt32(
                    2, eVPE);
            }
            if (hDOP != 0 || hasHDOP) {
                output.writeUInt32(
                    3, hDOP);
            }
            // Each non-null element becomes its own field 4 record, one after another; null slots
            // are skipped, so an array of a, null, b writes two records. The size loop below skips
            // the same slots so the counts agree.
            if (activeSatellites != null && activeSatellites.length > 0) {
                for (int i = 0; i < activeSatellites.length; i++) {
                    SatelliteDetails element = activeSatellites[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (navType != 0 || hasNavType) {
                output.writeUInt32(
                    7, navType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (eHPE != 0 || hasEHPE) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, eHPE);
            }
            if (eVPE != 0 || hasEVPE) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, eVPE);
            }
            if (hDOP != 0 || hasHDOP) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(3, hDOP);
            }
            if (activeSatellites != null && activeSatellites.length > 0) {
                for (int i = 0; i < activeSatellites.length; i++) {
                    SatelliteDetails element = activeSatellites[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                    }
                }
            }
            if (navType != 0 || hasNavType) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(7, navType);
            }
            return size;
        }

        @Override
        public LocationAccuracy mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.eHPE = input.readUInt32();
                        this.hasEHPE = true;
                        break;
                    }
                    case 16: {
                        this.eVPE = input.readUInt32();
                        this.hasEVPE = true;
                        break;
                    }
                    case 24: {
                        this.hDOP = input.readUInt32();
                        this.hasHDOP = true;
                        break;
                    }
                    case 34: {
                        // The runtime counts how many consecutive tag-34 records start at this
                        // position and then rewinds, letting the new array be sized once for the
                        // whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Elements are appended after any already held: with two existing
                        // satellites and a run of three records the new array has five slots, the
                        // first two copied and slots 2 to 4 parsed here.
                        int i = this.activeSatellites == null ? 0 : this.activeSatellites.length;
                        SatelliteDetails[] newArray = new SatelliteDetails[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.activeSatellites, 0, newArray, 0, i);
                        }
                        // Each pass parses one message and then consumes the next tag, known to be
                        // 34 because of the count above; the loop stops one short of the end.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SatelliteDetails();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SatelliteDetails();
                        // Skipping readTag after the final element leaves the following tag for
                        // the outer loop, so the field after the run is dispatched normally.
                        input.readMessage(newArray[i]);
                        // The reference is swapped for a new array rather than filled in place, so
                        // a caller's earlier array or the shared empty array is left untouched.
                        this.activeSatellites = newArray;
                        break;
                    }
                    // Tag 56 is field 7 as a varint, read as uint32 with the same int
                    // reinterpretation as the other unsigned fields.
                    case 56: {
                        this.navType = input.readUInt32();
                        this.hasNavType = true;
                        break;
                    }
                }
            }
        }

        public static LocationAccuracy parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationAccuracy(), data);
        }

        public static LocationAccuracy parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new LocationAccuracy().mergeFrom(input);
        }
    }

    /**
     * Describes one satellite with three scalars numbered 4 to 6 instead of 1 to 3; it is parsed
     * only as an element of LocationAccuracy.activeSatellites in this file.
     */
    final class SatelliteDetails extends ExtendableMessageNano<SatelliteDetails> {

        private static volatile SatelliteDetails[] _emptyArray;

        public static SatelliteDetails[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SatelliteDetails[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int sVID;
        public boolean hasSVID;
        public int cN0;
        public boolean hasCN0;
        public int sVStatus;
        public boolean hasSVStatus;

        public SatelliteDetails() {
            clear();
        }

        public SatelliteDetails clear() {
            sVID = 0;
            hasSVID = false;
            cN0 = 0;
            hasCN0 = false;
            sVStatus = 0;
            hasSVStatus = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // SVID and cN0 are uint32 varints under fields 4 and 5, while sVStatus is a plain
            // int32 under field 6, so a negative sVStatus assigned by hand would cost ten value
            // bytes.
            if (sVID != 0 || hasSVID) {
                output.writeUInt32(
                    4, sVID);
            }
            if (cN0 != 0 || hasCN0) {
                output.writeUInt32(
                    5, cN0);
            }
            if (sVStatus != 0 || hasSVStatus) {
                output.writeInt32(
                    6, sVStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sVID != 0 || hasSVID) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, sVID);
            }
            if (cN0 != 0 || hasCN0) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, cN0);
            }
            if (sVStatus != 0 || hasSVStatus) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(6, sVStatus);
            }
            return size;
        }

        @Override
        public SatelliteDetails mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 32, 40 and 48 are fields 4, 5 and 6, all varints.
                    case 32: {
                        this.sVID = input.readUInt32();
                        this.hasSVID = true;
                        break;
                    }
                    case 40: {
                        this.cN0 = input.readUInt32();
                        this.hasCN0 = true;
                        break;
                    }
                    case 48: {
                        // Only 0 to 3 are kept; reading 4, for example, leaves sVStatus and
                        // hasSVStatus as they were, and the consumed value is not stored among the
                        // unknown fields.
                        int value = input.readInt32();
                        // Values outside the known set are ignored.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.sVStatus = value;
                                this.hasSVStatus = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a standalone SatelliteDetails from its own bytes; inside LocationAccuracy
         * elements are instead read through readMessage on the enclosing stream.
         */
        public static SatelliteDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SatelliteDetails(), data);
        }

        /**
         * Reads until the stream ends or an end-group tag appears, so the stream must hold only
         * this message's fields.
         */
        public static SatelliteDetails parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new SatelliteDetails().mergeFrom(input);
        }
    }

}
