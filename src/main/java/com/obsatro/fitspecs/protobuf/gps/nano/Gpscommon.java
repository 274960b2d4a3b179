/*
 * Encodes and decodes GPS data as protocol-buffer nano messages: a file version, fixed-width
 * coordinates, heading and speed, ephemeris ages, receiver info, position updates, and accuracy
 * with per-satellite details. Each class runs the same cycle. The constructor calls clear() to set
 * defaults. computeSerializedSize() and writeTo() emit a scalar field only when it differs from
 * its default or its has-flag is set, and a nested message only when it is non-null. mergeFrom()
 * reads tags until readTag returns 0 and keeps unrecognised fields for the base class to write
 * back. Update holds LatLong and HeadingAndSpeed, LatLong holds two Coordinate messages, Info
 * holds EphemerisAge, and LocationAccuracy holds an array of SatelliteDetails.
 */
package com.obsatro.fitspecs.protobuf.gps.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves as a namespace. The nested classes are implicitly static members, and the int fields at
 * the bottom are implicitly public static final constants visible to every nested class.
 */
public interface Gpscommon {

  /**
   * Carries one int32 as field 1 whose default is FILE_VERSION rather than 0, so an untouched
   * instance contributes no bytes of its own when serialized.
   */
  public static final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {

    /**
     * Returns one shared zero-length array created lazily with double-checked locking. The
     * volatile field makes the array published by one thread visible to the others, and the second
     * null test inside the lock stops two racing threads from each creating one. Sharing is
     * harmless because a zero-length array has no slots to change.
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
    private static volatile FileVerInfo[] _emptyArray;

    // optional int32 file_version = 1;
    public int fileVersion;
    /**
     * Set by mergeFrom when field 1 is read, and a caller may set it to force even the default
     * value out; clear() resets it. With fileVersion at 1 and this flag false, field 1 is omitted.
     */
    public boolean hasFileVersion;

    public FileVerInfo() {
      clear();
    }

    /**
     * Restores defaults and drops any stored unknown fields. Setting cachedSize to -1 marks the
     * memoized size as stale, so the next size request recomputes it instead of reusing a figure
     * from earlier contents.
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
      // The test is relative to the default, not to zero. A fileVersion of 0 is written even
      // without the flag because it differs from FILE_VERSION, while 1 is written only when
      // hasFileVersion is true.
      if (this.fileVersion != FILE_VERSION || this.hasFileVersion) {
        output.writeInt32(1, this.fileVersion);
      }
      // The base class appends stored unknown fields and extensions after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.fileVersion != FILE_VERSION || this.hasFileVersion) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.fileVersion);
      }
      return size;
    }

    @Override
    public FileVerInfo mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      // Tag 8 is field 1 with the varint wire type (1 << 3 | 0). The same field number sent with
      // another wire type falls to the default branch and is kept as an unknown field.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField skips the field and records it. A false result, as for an
            // end-group tag, ends this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Values other than the three version constants are consumed and dropped. fileVersion
            // and its flag keep their earlier values, and the value is not saved as an unknown
            // field; reading 5, for instance, leaves an instance holding 1 unchanged.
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
     * Builds a fresh instance and merges the whole array into it. MessageNano.mergeFrom reports
     * malformed bytes as InvalidProtocolBufferNanoException.
     */
    public static FileVerInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileVerInfo(), data);
    }

    /**
     * Reads from the stream's current position until its end or the current pushed limit, since
     * readTag returns 0 at either, so it can also run inside a larger parse.
     */
    public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FileVerInfo().mergeFrom(input);
    }
  }

  /**
   * Holds one signed 32-bit value as field 1 using fixed-width encoding, which always takes 4
   * bytes regardless of magnitude.
   */
  public static final class Coordinate extends ExtendableMessageNano<Coordinate> {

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
    private static volatile Coordinate[] _emptyArray;

    // optional sfixed32 coord_7dp = 1;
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
      if (this.coord7Dp != 0 || this.hasCoord7Dp) {
        // An sfixed32 field always costs 5 bytes including its tag, so a value such as -1220000000
        // takes no more space than 1 does.
        output.writeSFixed32(1, this.coord7Dp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.coord7Dp != 0 || this.hasCoord7Dp) {
        size += CodedOutputByteBufferNano.computeSFixed32Size(1, this.coord7Dp);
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
          // Tag 13 is field 1 with the 32-bit fixed wire type (1 << 3 | 5). The value is read as
          // the four little-endian bytes that writeSFixed32 produces.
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

    public static Coordinate parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Coordinate().mergeFrom(input);
    }
  }

  /**
   * Pairs two Coordinate messages as fields 1 and 2. A null field counts as absent and is neither
   * written nor sized.
   */
  public static final class LatLong extends ExtendableMessageNano<LatLong> {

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
    private static volatile LatLong[] _emptyArray;

    // optional Coordinate latitude = 1;
    public Coordinate latitude;

    // optional Coordinate longitude = 2;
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
      if (this.latitude != null) {
        // writeMessage emits the tag, then a length prefix taken from the nested message's size,
        // then its bytes. An empty Coordinate is still sent as a tag with length 0, so its
        // presence survives a round trip.
        output.writeMessage(1, this.latitude);
      }
      if (this.longitude != null) {
        output.writeMessage(2, this.longitude);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.latitude != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.latitude);
      }
      if (this.longitude != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.longitude);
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
          case 10: {
            // An existing Coordinate is reused. When field 1 appears twice, the second occurrence
            // merges into the first and its scalar replaces the earlier one, following protobuf
            // merge rules for embedded messages.
            if (this.latitude == null) {
              this.latitude = new Coordinate();
            }
            input.readMessage(this.latitude);
            break;
          }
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

    public static LatLong parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LatLong().mergeFrom(input);
    }
  }

  /**
   * Two plain int32 fields, numbered 1 and 2, each with its own has-flag.
   */
  public static final class HeadingAndSpeed extends ExtendableMessageNano<HeadingAndSpeed> {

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
    private static volatile HeadingAndSpeed[] _emptyArray;

    // optional int32 heading_in_centidegrees = 1;
    public int headingInCentidegrees;
    public boolean hasHeadingInCentidegrees;

    // optional int32 speed_cm_per_sec = 2;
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
      if (this.headingInCentidegrees != 0 || this.hasHeadingInCentidegrees) {
        // int32 uses ordinary varints. A negative heading or speed is sign-extended and takes 10
        // bytes plus the tag, while a value such as 9000 takes 2 bytes plus the tag.
        output.writeInt32(1, this.headingInCentidegrees);
      }
      if (this.speedCmPerSec != 0 || this.hasSpeedCmPerSec) {
        output.writeInt32(2, this.speedCmPerSec);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.headingInCentidegrees != 0 || this.hasHeadingInCentidegrees) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.headingInCentidegrees);
      }
      if (this.speedCmPerSec != 0 || this.hasSpeedCmPerSec) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.speedCmPerSec);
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

    public static HeadingAndSpeed parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new HeadingAndSpeed().mergeFrom(input);
    }
  }

  /**
   * Holds two sint32 ages as fields 3 and 4. Fields 1 and 2 are not declared, so input carrying
   * them is kept as unknown fields.
   */
  public static final class EphemerisAge extends ExtendableMessageNano<EphemerisAge> {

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
    private static volatile EphemerisAge[] _emptyArray;

    // optional sint32 cgee_age_secs = 3;
    public int cgeeAgeSecs;
    public boolean hasCgeeAgeSecs;

    // optional sint32 sgee_age_secs = 4;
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
      if (this.cgeeAgeSecs != 0 || this.hasCgeeAgeSecs) {
        // sint32 applies zigzag encoding before the varint, so small negative ages stay short. For
        // example, -1 maps to 1 and 1 maps to 2, each one byte, whereas int32 would spend 10 bytes
        // on -1.
        output.writeSInt32(3, this.cgeeAgeSecs);
      }
      if (this.sgeeAgeSecs != 0 || this.hasSgeeAgeSecs) {
        output.writeSInt32(4, this.sgeeAgeSecs);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.cgeeAgeSecs != 0 || this.hasCgeeAgeSecs) {
        size += CodedOutputByteBufferNano.computeSInt32Size(3, this.cgeeAgeSecs);
      }
      if (this.sgeeAgeSecs != 0 || this.hasSgeeAgeSecs) {
        size += CodedOutputByteBufferNano.computeSInt32Size(4, this.sgeeAgeSecs);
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
          // Tags 24 and 32 are fields 3 and 4 as varints, and readSInt32 reverses the zigzag
          // mapping.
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

    public static EphemerisAge parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new EphemerisAge().mergeFrom(input);
    }
  }

  /**
   * Combines a string as field 1 with an optional EphemerisAge message as field 2.
   */
  public static final class Info extends ExtendableMessageNano<Info> {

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
    private static volatile Info[] _emptyArray;

    // optional string gps_firmware_version = 1;
    public String gpsFirmwareVersion;
    public boolean hasGpsFirmwareVersion;

    /**
     * Field 2. Null means absent, and mergeFrom allocates the object the first time the field is
     * seen.
     */
    public EphemerisAge ephemerisAge;

    public Info() {
      clear();
    }

    public Info clear() {
      // The string must stay non-null, because writeTo and computeSerializedSize call equals on
      // it; the empty string is therefore its default.
      gpsFirmwareVersion = "";
      hasGpsFirmwareVersion = false;
      ephemerisAge = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Written when the flag is set or the text is non-empty, so an empty string goes out only
      // when hasGpsFirmwareVersion is true.
      if (this.hasGpsFirmwareVersion || !this.gpsFirmwareVersion.equals("")) {
        output.writeString(1, this.gpsFirmwareVersion);
      }
      if (this.ephemerisAge != null) {
        output.writeMessage(2, this.ephemerisAge);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasGpsFirmwareVersion || !this.gpsFirmwareVersion.equals("")) {
        // computeStringSize counts the UTF-8 byte length plus its length prefix, so non-ASCII
        // characters add more than one byte each.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gpsFirmwareVersion);
      }
      if (this.ephemerisAge != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.ephemerisAge);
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
          case 10: {
            // readString decodes the length-prefixed bytes as UTF-8, and a repeated field 1 keeps
            // the last string read.
            this.gpsFirmwareVersion = input.readString();
            this.hasGpsFirmwareVersion = true;
            break;
          }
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

    public static Info parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Info().mergeFrom(input);
    }
  }

  /**
   * Groups one position report as fields 1 to 7: a validity flag, time to first fix, coordinates,
   * elevation, heading and speed, smoothed speed, and a timestamp.
   */
  public static final class Update extends ExtendableMessageNano<Update> {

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
    private static volatile Update[] _emptyArray;

    // optional bool gps_is_not_valid = 1;
    public boolean gpsIsNotValid;
    public boolean hasGpsIsNotValid;

    // optional int32 time_to_first_fix_secs = 2;
    public int timeToFirstFixSecs;
    public boolean hasTimeToFirstFixSecs;

    /**
     * Field 3, a nested LatLong; null when absent.
     */
    public LatLong coords;

    // optional sint32 elevation_in_mm = 4;
    public int elevationInMm;
    public boolean hasElevationInMm;

    /**
     * Field 5, a nested HeadingAndSpeed; null when absent.
     */
    public HeadingAndSpeed headingAndSpeed;

    // optional uint32 smoothed_speed_deca_micro_meters_per_sec = 6;
    public int smoothedSpeedDecaMicroMetersPerSec;
    /**
     * Declared uint32 but held in a Java int, so values above 2147483647 read back as negative
     * numbers. Callers needing the unsigned value must widen it, for example with value &
     * 0xFFFFFFFFL. The same applies to gpsTimestamp.
     */
    public boolean hasSmoothedSpeedDecaMicroMetersPerSec;

    // optional uint32 gps_timestamp = 7;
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
      // A bool is written when it is true, or when its flag forces a false value out. It always
      // takes one varint byte plus the tag.
      if (this.hasGpsIsNotValid || this.gpsIsNotValid != false) {
        output.writeBool(1, this.gpsIsNotValid);
      }
      if (this.hasTimeToFirstFixSecs || this.timeToFirstFixSecs != 0) {
        output.writeInt32(2, this.timeToFirstFixSecs);
      }
      if (this.coords != null) {
        output.writeMessage(3, this.coords);
      }
      if (this.elevationInMm != 0 || this.hasElevationInMm) {
        // Elevation uses zigzag sint32, so elevations below zero encode as compactly as positive
        // ones of similar size.
        output.writeSInt32(4, this.elevationInMm);
      }
      if (this.headingAndSpeed != null) {
        output.writeMessage(5, this.headingAndSpeed);
      }
      if (this.hasSmoothedSpeedDecaMicroMetersPerSec || this.smoothedSpeedDecaMicroMetersPerSec != 0) {
        output.writeUInt32(6, this.smoothedSpeedDecaMicroMetersPerSec);
      }
      if (this.gpsTimestamp != 0 || this.hasGpsTimestamp) {
        output.writeUInt32(7, this.gpsTimestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasGpsIsNotValid || this.gpsIsNotValid != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.gpsIsNotValid);
      }
      if (this.hasTimeToFirstFixSecs || this.timeToFirstFixSecs != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.timeToFirstFixSecs);
      }
      if (this.coords != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.coords);
      }
      if (this.elevationInMm != 0 || this.hasElevationInMm) {
        size += CodedOutputByteBufferNano.computeSInt32Size(4, this.elevationInMm);
      }
      if (this.headingAndSpeed != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.headingAndSpeed);
      }
      if (this.hasSmoothedSpeedDecaMicroMetersPerSec || this.smoothedSpeedDecaMicroMetersPerSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.smoothedSpeedDecaMicroMetersPerSec);
      }
      if (this.gpsTimestamp != 0 || this.hasGpsTimestamp) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.gpsTimestamp);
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
          // Each scalar case stores the value and sets its flag. A field that repeats in the input
          // keeps the last value read.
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
          // Nested messages are created lazily and then reused, so a second LatLong or
          // HeadingAndSpeed occurrence merges into the first rather than replacing it.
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
          case 42: {
            if (this.headingAndSpeed == null) {
              this.headingAndSpeed = new HeadingAndSpeed();
            }
            input.readMessage(this.headingAndSpeed);
            break;
          }
          case 48: {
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

    public static Update parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Update().mergeFrom(input);
    }
  }

  /**
   * Describes one satellite as fields 4 to 6: two uint32 values and an int32 status that parsing
   * limits to 0 through 3.
   */
  public static final class SatelliteDetails extends ExtendableMessageNano<SatelliteDetails> {

    /**
     * This array becomes the initial value of LocationAccuracy.activeSatellites, so every cleared
     * LocationAccuracy refers to the same instance until parsing replaces it.
     */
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
    private static volatile SatelliteDetails[] _emptyArray;

    // optional uint32 s_v_i_d = 4;
    public int sVID;
    public boolean hasSVID;

    // optional uint32 c_n0 = 5;
    public int cN0;
    public boolean hasCN0;

    // optional int32 s_v_status = 6;
    public int sVStatus;
    /**
     * Stays false after parsing if every status value seen was outside 0 to 3, because such values
     * never reach sVStatus.
     */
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
      if (this.hasSVID || this.sVID != 0) {
        output.writeUInt32(4, this.sVID);
      }
      if (this.hasCN0 || this.cN0 != 0) {
        output.writeUInt32(5, this.cN0);
      }
      // Any int is written here, and only mergeFrom limits the accepted values. A status of 7 set
      // directly is therefore sent, but it is discarded when parsed back.
      if (this.sVStatus != 0 || this.hasSVStatus) {
        output.writeInt32(6, this.sVStatus);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasSVID || this.sVID != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sVID);
      }
      if (this.hasCN0 || this.cN0 != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.cN0);
      }
      if (this.sVStatus != 0 || this.hasSVStatus) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.sVStatus);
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
          // Tag 48 is field 6 as a varint. The value is always consumed, so parsing stays aligned
          // even when the value is dropped.
          case 48: {
            int value = input.readInt32();
            // Only the known status values are accepted.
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

    public static SatelliteDetails parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SatelliteDetails(), data);
    }

    public static SatelliteDetails parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SatelliteDetails().mergeFrom(input);
    }
  }

  /**
   * Collects accuracy figures as uint32 fields 1 to 3 and 7, plus a repeated list of
   * SatelliteDetails as field 4; fields 5 and 6 are not declared.
   */
  public static final class LocationAccuracy extends ExtendableMessageNano<LocationAccuracy> {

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
    private static volatile LocationAccuracy[] _emptyArray;

    // optional uint32 e_h_p_e = 1;
    public int eHPE;
    public boolean hasEHPE;

    // optional uint32 e_v_p_e = 2;
    public int eVPE;
    public boolean hasEVPE;

    // optional uint32 h_d_o_p = 3;
    public int hDOP;
    public boolean hasHDOP;

    // repeated SatelliteDetails active_satellites = 4;
    public SatelliteDetails[] activeSatellites;

    // optional uint32 nav_type = 7;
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
      // activeSatellites starts as the shared empty array rather than null, so it is non-null
      // after clear(). mergeFrom appends by building a new array, which leaves the shared instance
      // untouched.
      activeSatellites = SatelliteDetails.emptyArray();
      navType = 0;
      hasNavType = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.hasEHPE || this.eHPE != 0) {
        output.writeUInt32(1, this.eHPE);
      }
      if (this.hasEVPE || this.eVPE != 0) {
        output.writeUInt32(2, this.eVPE);
      }
      if (this.hasHDOP || this.hDOP != 0) {
        output.writeUInt32(3, this.hDOP);
      }
      // Each non-null element is written as its own field-4 record, in array order. Null slots are
      // skipped and so do not survive a round trip, and computeSerializedSize skips the same slots
      // to keep the sizes consistent.
      if (this.activeSatellites != null && this.activeSatellites.length > 0) {
        for (int i = 0; i < this.activeSatellites.length; i++) {
          SatelliteDetails element = this.activeSatellites[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.navType != 0 || this.hasNavType) {
        output.writeUInt32(7, this.navType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.hasEHPE || this.eHPE != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.eHPE);
      }
      if (this.hasEVPE || this.eVPE != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.eVPE);
      }
      if (this.hasHDOP || this.hDOP != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.hDOP);
      }
      if (this.activeSatellites != null && this.activeSatellites.length > 0) {
        for (int i = 0; i < this.activeSatellites.length; i++) {
          SatelliteDetails element = this.activeSatellites[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.navType != 0 || this.hasNavType) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.navType);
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
            // getRepeatedFieldArrayLength counts how many field-4 records follow back to back,
            // starting with the one whose tag was just read, then rewinds so they can be read
            // below. Records of this field separated by other fields are handled by later passes
            // through this case, each of which appends.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            // Example: with two elements already present and three consecutive records in the
            // input, arrayLength is 3 and newArray holds 5. Slots 0 and 1 are copied, and slots 2
            // to 4 are parsed.
            int i = this.activeSatellites == null ? 0 : this.activeSatellites.length;
            SatelliteDetails[] newArray =
                new SatelliteDetails[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.activeSatellites, 0, newArray, 0, i);
            }
            // Every record except the last is followed by a field-4 tag, already counted above,
            // which readTag consumes here. The last record's following tag must be left for the
            // outer loop's readTag, or the next field would be skipped.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new SatelliteDetails();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SatelliteDetails();
            input.readMessage(newArray[i]);
            // The array is replaced only after all the records have parsed. An exception from
            // readMessage leaves activeSatellites as it was.
            this.activeSatellites = newArray;
            break;
          }
          // Tag 56 is field 7 as a varint.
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

    public static LocationAccuracy parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LocationAccuracy().mergeFrom(input);
    }
  }

  /**
   * FileVerInfo uses FILE_VERSION as its default and accepts only these three values when parsing.
   */
  public static final int FILE_VERSION_UNKNOWN = 0;
  public static final int FILE_VERSION = 1;
  public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;
  public static final int EPHEMERIS_SOURCE_UNKNOWN = 0;
  public static final int EPHEMERIS_SOURCE_BROADCAST_EPHEMERIS = 1;
  public static final int EPHEMERIS_SOURCE_SERVER_GENERATED_EPHEMERIS = 2;
  public static final int EPHEMERIS_SOURCE_CLIENT_GENERATED_EPHEMERIS = 3;
}
