/*
 * Defines protobuf-nano message classes for a stream of packets, together with bit-layout and
 * skin-status constants. LifeQMessage holds a repeated list of PacketWrapper entries. Each wrapper
 * carries exactly one of four packet messages, one of which is Packet, which wraps Contents
 * (timestamp, offset, SystemDetails, packed sample words and heart-rate fields). Every class
 * follows the same cycle: clear() sets defaults, writeTo and computeSerializedSize must agree on
 * which fields are emitted, and mergeFrom loops over tags, dispatching on field number and wire
 * type and keeping unrecognised fields. Scalar fields pair a value with a has-flag so that an
 * explicitly set zero can still be written.
 */
package com.obsatro.fitspecs.protobuf.lifeq.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

import java.io.IOException;

/**
 * The interface only groups the message classes; a class declared inside an interface is
 * implicitly public and static, so LifeQMessage is reachable as Lifeqmessage.LifeQMessage.
 */
public interface Lifeqmessage {

  /**
   * Top-level message: field 1 is a repeated PacketWrapper, stored as an array that grows during
   * mergeFrom; the other nested classes and the int constants share this namespace.
   */
  final class LifeQMessage extends ExtendableMessageNano<LifeQMessage> {

    /**
     * Message with one fixed64 field, number 1, which is always encoded as an 8-byte little-endian
     * value regardless of magnitude.
     */
    public static final class AfeSettings extends ExtendableMessageNano<AfeSettings> {
      /**
       * Holds the raw 64-bit value; a Java long carries all 64 bits, so unsigned values above
       * Long.MAX_VALUE read as negative.
       */
      public long retrieved;
      public boolean hasRetrieved;

      /**
       * Volatile so that the double-checked lazy init in emptyArray publishes a fully constructed
       * array to other threads.
       */
      private static volatile AfeSettings[] _emptyArray;

      /**
       * Returns one shared zero-length array, built once under the library-wide lazy-init lock.
       * The second null check inside the lock stops two racing threads from each allocating their
       * own array. The same pattern repeats in every class below.
       */
      public static AfeSettings[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new AfeSettings[0];
            }
          }
        }
        return _emptyArray;
      }
      /**
       * Delegates to clear() so that construction and reuse start from identical defaults.
       */
      public AfeSettings() {
        clear();
      }

      /**
       * Resets every field to its default and drops any unknown fields kept by earlier merges, so
       * an instance can be reused for another mergeFrom.
       */
      public AfeSettings clear() {
        retrieved = 0L;
        hasRetrieved = false;
        unknownFieldData = null;
        // A value of -1 marks the cached serialized size as stale, so the next size query
        // recomputes it instead of reusing a size from before the reset.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The field is written when it was explicitly set (hasRetrieved) or when it is nonzero. A
        // zero that nobody flagged is omitted, and readers then see the default 0 anyway.
        if (hasRetrieved
            || retrieved != 0L) {
          output.writeFixed64(1, retrieved);
        }
        // Unknown fields kept by storeUnknownField are appended after the known ones, so data from
        // newer senders survives a parse-then-write round trip.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // The conditions must match writeTo exactly; writeMessage on a parent uses this size as
        // the length prefix, and any mismatch would corrupt the enclosing message.
        int size = super.computeSerializedSize();
        if (hasRetrieved
            || retrieved != 0L) {
          // Example: a one-byte tag plus 8 fixed bytes gives 9 bytes, for any value.
          size += CodedOutputByteBufferNano.computeFixed64Size(1, retrieved);
        }
        return size;
      }

      @Override
      public AfeSettings mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        while (true) {
          // A return of 0 means the end of the input, or the end of the enclosing length-delimited
          // message when called through readMessage.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // Skips and records fields this class does not know. It returns false on an
              // end-group tag, which ends this message.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 9 is (field 1 << 3) | wire type 1 (64-bit). A second occurrence overwrites the
            // first, so the last value wins.
            case 9: {
              this.retrieved = input.readFixed64();
              hasRetrieved = true;
              break;
            }
          }
        }
      }

      public static AfeSettings parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        // Parses a complete buffer into a fresh instance; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new AfeSettings(), data);
      }

      public static AfeSettings parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        // Reads from an already positioned stream until a zero tag or an end-group tag; the caller
        // owns the stream's limits.
        return new AfeSettings().mergeFrom(input);
      }
    }

    /**
     * Message with a string name (field 1) and a nested VersionNumber (field 2).
     */
    public static final class AlgorithmBuild extends ExtendableMessageNano<AlgorithmBuild> {
      public String algorithmName;
      public boolean hasAlgorithmName;

      /**
       * Message fields carry no has-flag; null alone means absent, and writeTo skips the field
       * while it is null.
       */
      public Sportcommon.VersionNumber algorithmVersion;

      private static volatile AlgorithmBuild[] _emptyArray;

      public static AlgorithmBuild[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new AlgorithmBuild[0];
            }
          }
        }
        return _emptyArray;
      }
      public AlgorithmBuild() {
        clear();
      }

      public AlgorithmBuild clear() {
        algorithmName = "";
        hasAlgorithmName = false;
        algorithmVersion = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The name is emitted when flagged or non-empty; computeSerializedSize applies the same
        // test.
        if (hasAlgorithmName
            || !this.algorithmName.equals("")) {
          output.writeString(1, algorithmName);
        }
        if (this.algorithmVersion != null) {
          output.writeMessage(2, algorithmVersion);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasAlgorithmName
            || !this.algorithmName.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, algorithmName);
        }
        if (this.algorithmVersion != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, algorithmVersion);
        }
        return size;
      }

      @Override
      public AlgorithmBuild mergeFrom(
              CodedInputByteBufferNano input)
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
            case 10: {
              this.algorithmName = input.readString();
              hasAlgorithmName = true;
              break;
            }
            // Tag 18 is field 2, length-delimited. An existing VersionNumber is merged into rather
            // than replaced, so repeated occurrences combine their fields.
            case 18: {
              if (this.algorithmVersion == null) {
                this.algorithmVersion = new Sportcommon.VersionNumber();
              }
              input.readMessage(this.algorithmVersion);
              break;
            }
          }
        }
      }

      public static AlgorithmBuild parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AlgorithmBuild(), data);
      }

      public static AlgorithmBuild parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new AlgorithmBuild().mergeFrom(input);
      }
    }

    /**
     * Payload message: a timestamp, a time offset, system details, two 64-bit sample words, a
     * fixed64 value and three heart-rate fields, each scalar with its own has-flag.
     */
    public static final class Contents extends ExtendableMessageNano<Contents> {
      /**
       * Encoded as fixed32 (field 2): always 4 bytes on the wire, plus one tag byte.
       */
      public int utcTimestamp;
      public boolean hasUtcTimestamp;

      /**
       * Encoded as sint32 (field 3), using zigzag so that negative offsets stay short. Example:
       * -3600 zigzags to 7199, a 2-byte varint, giving 3 bytes with its tag.
       */
      public int watchOffsetSeconds;
      public boolean hasWatchOffsetSeconds;

      /**
       * Nested message, field 4; null means not present.
       */
      public SystemDetails system;

      /**
       * Field 6 as fixed64: always 8 bytes, whatever bits are set.
       */
      public long sampleLedPackedAsFuint64;
      public boolean hasSampleLedPackedAsFuint64;

      /**
       * Field 7 as a uint64 varint: 1 byte for values below 128 and up to 10 bytes when the top
       * bit is set.
       */
      public long sampleXyzPackedAsUint64;
      public boolean hasSampleXyzPackedAsUint64;

      public long afeRetrieved;
      public boolean hasAfeRetrieved;

      public int hrValue;
      public boolean hasHrValue;

      public int hrSnr;
      public boolean hasHrSnr;

      /**
       * Only 0, 1 or 2 are accepted when parsing, matching the HR_SKINSTATUS_* constants of the
       * enclosing class.
       */
      public int hrOnskin;
      public boolean hasHrOnskin;

      private static volatile Contents[] _emptyArray;

      public static Contents[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Contents[0];
            }
          }
        }
        return _emptyArray;
      }
      public Contents() {
        clear();
      }

      public Contents clear() {
        utcTimestamp = 0;
        hasUtcTimestamp = false;
        watchOffsetSeconds = 0;
        hasWatchOffsetSeconds = false;
        system = null;
        sampleLedPackedAsFuint64 = 0L;
        hasSampleLedPackedAsFuint64 = false;
        sampleXyzPackedAsUint64 = 0L;
        hasSampleXyzPackedAsUint64 = false;
        afeRetrieved = 0L;
        hasAfeRetrieved = false;
        hrValue = 0;
        hasHrValue = false;
        hrSnr = 0;
        hasHrSnr = false;
        hrOnskin = 0;
        hasHrOnskin = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, followed by the unknown fields.
        if (hasUtcTimestamp
            || utcTimestamp != 0) {
          output.writeFixed32(2, utcTimestamp);
        }
        if (hasWatchOffsetSeconds
            || watchOffsetSeconds != 0) {
          // writeSInt32 must pair with readSInt32 in mergeFrom; switching to int32 on either side
          // would misread every value.
          output.writeSInt32(3, watchOffsetSeconds);
        }
        if (system != null) {
          output.writeMessage(4, system);
        }
        if (hasSampleLedPackedAsFuint64
            || sampleLedPackedAsFuint64 != 0L) {
          output.writeFixed64(6, sampleLedPackedAsFuint64);
        }
        if (hasSampleXyzPackedAsUint64
            || sampleXyzPackedAsUint64 != 0L) {
          // Written as a plain varint, so the encoded length depends on the value: 0x7F takes 1
          // byte and 0x80 takes 2.
          output.writeUInt64(7, sampleXyzPackedAsUint64);
        }
        if (hasAfeRetrieved
            || afeRetrieved != 0L) {
          output.writeFixed64(10, afeRetrieved);
        }
        if (hasHrValue
            || hrValue != 0) {
          // sfixed32 always takes 4 bytes, so negative and positive values cost the same.
          output.writeSFixed32(12, hrValue);
        }
        if (hasHrSnr
            || hrSnr != 0) {
          output.writeSFixed32(13, hrSnr);
        }
        if (hasHrOnskin
            || hrOnskin != 0) {
          // Written as int32; a negative value would take a 10-byte varint, but parsing never
          // stores one.
          output.writeInt32(14, hrOnskin);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must match the writeTo conditions one for one, because this size becomes the length
        // prefix when Contents is nested inside Packet.
        if (hasUtcTimestamp
            || utcTimestamp != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(2, utcTimestamp);
        }
        if (hasWatchOffsetSeconds
            || watchOffsetSeconds != 0) {
          size += CodedOutputByteBufferNano.computeSInt32Size(3, watchOffsetSeconds);
        }
        if (system != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, system);
        }
        if (hasSampleLedPackedAsFuint64
            || sampleLedPackedAsFuint64 != 0L) {
          size += CodedOutputByteBufferNano.computeFixed64Size(6, sampleLedPackedAsFuint64);
        }
        if (hasSampleXyzPackedAsUint64
            || sampleXyzPackedAsUint64 != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(7, sampleXyzPackedAsUint64);
        }
        if (hasAfeRetrieved
            || afeRetrieved != 0L) {
          size += CodedOutputByteBufferNano.computeFixed64Size(10, afeRetrieved);
        }
        if (hasHrValue
            || hrValue != 0) {
          size += CodedOutputByteBufferNano.computeSFixed32Size(12, hrValue);
        }
        if (hasHrSnr
            || hrSnr != 0) {
          size += CodedOutputByteBufferNano.computeSFixed32Size(13, hrSnr);
        }
        if (hasHrOnskin
            || hrOnskin != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(14, hrOnskin);
        }
        return size;
      }

      @Override
      public Contents mergeFrom(
              CodedInputByteBufferNano input)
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
            // Tags decode as (field << 3) | wire type: 21 = field 2 fixed32, 24 = field 3 varint,
            // 34 = field 4 length-delimited, 49 = field 6 fixed64, 56 = field 7 varint, 81 = field
            // 10 fixed64, 101 = field 12 fixed32 and 109 = field 13 fixed32.
            case 21: {
              this.utcTimestamp = input.readFixed32();
              hasUtcTimestamp = true;
              break;
            }
            case 24: {
              this.watchOffsetSeconds = input.readSInt32();
              hasWatchOffsetSeconds = true;
              break;
            }
            // An existing SystemDetails is merged into, so two occurrences of field 4 combine
            // their submessages.
            case 34: {
              if (this.system == null) {
                this.system = new SystemDetails();
              }
              input.readMessage(this.system);
              break;
            }
            case 49: {
              this.sampleLedPackedAsFuint64 = input.readFixed64();
              hasSampleLedPackedAsFuint64 = true;
              break;
            }
            case 56: {
              this.sampleXyzPackedAsUint64 = input.readUInt64();
              hasSampleXyzPackedAsUint64 = true;
              break;
            }
            case 81: {
              this.afeRetrieved = input.readFixed64();
              hasAfeRetrieved = true;
              break;
            }
            case 101: {
              this.hrValue = input.readSFixed32();
              hasHrValue = true;
              break;
            }
            case 109: {
              this.hrSnr = input.readSFixed32();
              hasHrSnr = true;
              break;
            }
            // Tag 112 is field 14, varint. The value is read first and only then checked.
            case 112: {
              int value = input.readInt32();
              // Values outside 0..2 are consumed and dropped: the field and its flag keep their
              // previous state, and the value is not kept as an unknown field. Example: reading 5
              // leaves hrOnskin unchanged.
              switch (value) {
                case 0:
                case 1:
                case 2:
                  this.hrOnskin = value;
                  hasHrOnskin = true;
                  break;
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
     * Message with two sfixed32 fields: value (field 1) and snr (field 2).
     */
    public static final class Heartrate extends ExtendableMessageNano<Heartrate> {
      public int value;
      public boolean hasValue;

      public int snr;
      public boolean hasSnr;

      private static volatile Heartrate[] _emptyArray;

      public static Heartrate[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Heartrate[0];
            }
          }
        }
        return _emptyArray;
      }
      public Heartrate() {
        clear();
      }

      public Heartrate clear() {
        value = 0;
        hasValue = false;
        snr = 0;
        hasSnr = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasValue
            || value != 0) {
          // Each sfixed32 field costs 5 bytes with its tag, so a Heartrate with both fields set
          // serializes to 10 bytes.
          output.writeSFixed32(1, value);
        }
        if (hasSnr
            || snr != 0) {
          output.writeSFixed32(2, snr);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasValue
            || value != 0) {
          size += CodedOutputByteBufferNano.computeSFixed32Size(1, value);
        }
        if (hasSnr
            || snr != 0) {
          size += CodedOutputByteBufferNano.computeSFixed32Size(2, snr);
        }
        return size;
      }

      @Override
      public Heartrate mergeFrom(
              CodedInputByteBufferNano input)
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
            // 13 is field 1 with wire type 5 (32-bit) and 21 is field 2 with the same wire type; a
            // field sent with any other wire type falls to default and is stored as unknown.
            case 13: {
              this.value = input.readSFixed32();
              hasValue = true;
              break;
            }
            case 21: {
              this.snr = input.readSFixed32();
              hasSnr = true;
              break;
            }
          }
        }
      }

      public static Heartrate parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Heartrate(), data);
      }

      public static Heartrate parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new Heartrate().mergeFrom(input);
      }
    }

    /**
     * Message with seven uint32 varint fields: four for the LED block (fields 5 to 8) and three
     * for the accelerometer block (fields 9 to 11).
     */
    public static final class Sample extends ExtendableMessageNano<Sample> {
      /*
       * LED
       */
      public int g;
      public boolean hasG;
      public int r;
      public boolean hasR;
      /**
       * The Java names iR and hasIR map to field 7.
       */
      public int iR;
      public boolean hasIR;
      public int a;
      public boolean hasA;

      /*
       * Accelerometers
       */
      public int x;
      public boolean hasX;
      public int y;
      public boolean hasY;
      public int z;
      public boolean hasZ;

      private static volatile Sample[] _emptyArray;

      public static Sample[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Sample[0];
            }
          }
        }
        return _emptyArray;
      }
      public Sample() {
        clear();
      }

      public Sample clear() {
        g = 0;
        hasG = false;
        r = 0;
        hasR = false;
        iR = 0;
        hasIR = false;
        a = 0;
        hasA = false;
        x = 0;
        hasX = false;
        y = 0;
        hasY = false;
        z = 0;
        hasZ = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasG
            || g != 0) {
          // uint32 values live in a Java int bit for bit, so values of 2^31 and above appear
          // negative and are written as 5-byte varints.
          output.writeUInt32(5, g);
        }
        if (hasR
            || r != 0) {
          output.writeUInt32(6, r);
        }
        if (hasIR
            || iR != 0) {
          output.writeUInt32(7, iR);
        }
        if (hasA
            || a != 0) {
          output.writeUInt32(8, a);
        }

        if (hasX
            || x != 0) {
          output.writeUInt32(9, x);
        }
        if (hasY
            || y != 0) {
          output.writeUInt32(10, y);
        }
        if (hasZ
            || z != 0) {
          output.writeUInt32(11, z);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasG
            || g != 0) {
          // Example: g = 300 needs a 2-byte varint plus a 1-byte tag, giving 3 bytes.
          size += CodedOutputByteBufferNano.computeUInt32Size(5, g);
        }
        if (hasR
            || r != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(6, r);
        }
        if (hasIR
            || iR != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(7, iR);
        }
        if (hasA
            || a != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(8, a);
        }

        if (hasX
            || x != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(9, x);
        }
        if (hasY
            || y != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(10, y);
        }
        if (hasZ
            || z != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(11, z);
        }
        return size;
      }

      @Override
      public Sample mergeFrom(
              CodedInputByteBufferNano input)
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
            // Tags 40 to 88 in steps of 8 are fields 5 to 11, all varint (wire type 0).
            case 40: {
              this.g = input.readUInt32();
              hasG = true;
              break;
            }
            case 48: {
              this.r = input.readUInt32();
              hasR = true;
              break;
            }
            case 56: {
              this.iR = input.readUInt32();
              hasIR = true;
              break;
            }
            case 64: {
              this.a = input.readUInt32();
              hasA = true;
              break;
            }
            case 72: {
              this.x = input.readUInt32();
              hasX = true;
              break;
            }
            case 80: {
              this.y = input.readUInt32();
              hasY = true;
              break;
            }
            case 88: {
              this.z = input.readUInt32();
              hasZ = true;
              break;
            }
          }
        }
      }

      public static Sample parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Sample(), data);
      }

      public static Sample parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new Sample().mergeFrom(input);
      }
    }

    /**
     * Message grouping three optional nested messages: device info (field 1), an AlgorithmBuild
     * (field 2) and a VersionNumber (field 3).
     */
    public static final class SystemDetails extends ExtendableMessageNano<SystemDetails> {
      public Sportcommon.DeviceInfo deviceInfo;

      public AlgorithmBuild algorithmInfo;

      public Sportcommon.VersionNumber agcInfo;

      private static volatile SystemDetails[] _emptyArray;

      public static SystemDetails[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SystemDetails[0];
            }
          }
        }
        return _emptyArray;
      }
      public SystemDetails() {
        clear();
      }

      public SystemDetails clear() {
        deviceInfo = null;
        algorithmInfo = null;
        agcInfo = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each present submessage is written with a length prefix taken from its computed size,
        // which is why each class's size and write logic must agree.
        if (this.deviceInfo != null) {
          output.writeMessage(1, deviceInfo);
        }
        if (this.algorithmInfo != null) {
          output.writeMessage(2, algorithmInfo);
        }
        if (this.agcInfo != null) {
          output.writeMessage(3, agcInfo);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deviceInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, deviceInfo);
        }
        if (this.algorithmInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, algorithmInfo);
        }
        if (this.agcInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, agcInfo);
        }
        return size;
      }

      @Override
      public SystemDetails mergeFrom(
              CodedInputByteBufferNano input)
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
            // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. Each one creates its
            // submessage on first sight and merges into it afterwards.
            case 10: {
              if (deviceInfo == null) {
                this.deviceInfo = new Sportcommon.DeviceInfo();
              }
              input.readMessage(this.deviceInfo);
              break;
            }
            case 18: {
              if (this.algorithmInfo == null) {
                this.algorithmInfo = new AlgorithmBuild();
              }
              input.readMessage(this.algorithmInfo);
              break;
            }
            case 26: {
              if (this.agcInfo == null) {
                this.agcInfo = new Sportcommon.VersionNumber();
              }
              input.readMessage(this.agcInfo);
              break;
            }
          }
        }
      }

      public static SystemDetails parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SystemDetails(), data);
      }

      public static SystemDetails parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new SystemDetails().mergeFrom(input);
      }
    }

    /**
     * Message wrapping a single Contents as field 1.
     */
    public static final class Packet extends ExtendableMessageNano<Packet> {
      public Contents contents;

      private static volatile Packet[] _emptyArray;

      public static Packet[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Packet[0];
            }
          }
        }
        return _emptyArray;
      }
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
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (contents != null) {
          output.writeMessage(1, contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (contents != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, contents);
        }
        return size;
      }

      @Override
      public Packet mergeFrom(
              CodedInputByteBufferNano input)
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
            case 10: {
              if (contents == null) {
                this.contents = new Contents();
              }
              // readMessage limits the nested parse to the declared length, so the Contents loop
              // ends on a zero tag at that boundary.
              input.readMessage(this.contents);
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
     * Holds at most one of four packet messages, like a protobuf oneof: packets_ stores the object
     * and packetsCase_ stores its field number, with 0 meaning none is set.
     */
    public static final class PacketWrapper extends ExtendableMessageNano<PacketWrapper> {
      /**
       * These constants equal the wire field numbers, and the same values serve as packetsCase_
       * tags, so a case value and a field number can be compared directly.
       */
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      /**
       * Untyped holder; its runtime type must match packetsCase_, because the getters and writeTo
       * cast according to that case.
       */
      private Object packets_;
      private int packetsCase_ = 0;

      private static volatile PacketWrapper[] _emptyArray;

      public static PacketWrapper[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new PacketWrapper[0];
            }
          }
        }
        return _emptyArray;
      }
      public PacketWrapper() {
        clear();
      }

      /**
       * Returns 0 or one of the four field-number constants.
       */
      public int getPacketsCase() {
        return packetsCase_;
      }

      /**
       * Resets the choice to none; clear() calls this as well.
       */
      public PacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      public boolean hasChecksumTypePacket() {
        return packetsCase_ == CHECKSUM_TYPE_PACKET_FIELD_NUMBER;
      }
      /**
       * Returns null whenever another packet kind, or none, is set; the same holds for the other
       * three getters.
       */
      public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == CHECKSUM_TYPE_PACKET_FIELD_NUMBER) {
          return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }
      /**
       * Rejects null with NullPointerException, then replaces whatever packet was held before, so
       * setting one kind clears the others.
       */
      public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = CHECKSUM_TYPE_PACKET_FIELD_NUMBER;
        packets_ = value;
        return this;
      }

      public boolean hasReSyncPacket() {
        return packetsCase_ == RE_SYNC_PACKET_FIELD_NUMBER;
      }
      public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
        if (packetsCase_ == RE_SYNC_PACKET_FIELD_NUMBER) {
          return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
        }
        return null;
      }
      public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = RE_SYNC_PACKET_FIELD_NUMBER;
        packets_ = value;
        return this;
      }

      public boolean hasPacket() {
        return packetsCase_ == PACKET_FIELD_NUMBER;
      }
      public Packet getPacket() {
        if (packetsCase_ == PACKET_FIELD_NUMBER) {
          return (Packet) packets_;
        }
        return null;
      }
      public PacketWrapper setPacket(Packet value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = PACKET_FIELD_NUMBER;
        packets_ = value;
        return this;
      }

      public boolean hasChecksumPacket() {
        return packetsCase_ == CHECKSUM_PACKET_FIELD_NUMBER;
      }
      public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
        if (packetsCase_ == CHECKSUM_PACKET_FIELD_NUMBER) {
          return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
        }
        return null;
      }
      public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = CHECKSUM_PACKET_FIELD_NUMBER;
        packets_ = value;
        return this;
      }

      /**
       * Drops the held packet and the unknown fields and marks the cached size stale.
       */
      public PacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // At most one branch can match, so a wrapper never emits more than one of fields 6 to 9.
        if (packetsCase_ == CHECKSUM_TYPE_PACKET_FIELD_NUMBER) {
          output.writeMessage(6, (MessageNano) packets_);
        }
        if (packetsCase_ == RE_SYNC_PACKET_FIELD_NUMBER) {
          output.writeMessage(7, (MessageNano) packets_);
        }
        if (packetsCase_ == PACKET_FIELD_NUMBER) {
          output.writeMessage(8, (MessageNano) packets_);
        }
        if (packetsCase_ == CHECKSUM_PACKET_FIELD_NUMBER) {
          output.writeMessage(9, (MessageNano) packets_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo; the cast is valid because packetsCase_ always tracks the type stored in
        // packets_.
        if (packetsCase_ == CHECKSUM_TYPE_PACKET_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) packets_);
        }
        if (packetsCase_ == RE_SYNC_PACKET_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) packets_);
        }
        if (packetsCase_ == PACKET_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) packets_);
        }
        if (packetsCase_ == CHECKSUM_PACKET_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano) packets_);
        }
        return size;
      }

      @Override
      public PacketWrapper mergeFrom(
              CodedInputByteBufferNano input)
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
            // Tags 50, 58, 66 and 74 are fields 6 to 9, length-delimited.
            case 50: {
              // A fresh ChecksumTypePacket is created when another kind, or none, is held.
              // Example: a wrapper holding a Packet that then reads tag 50 discards the Packet;
              // reading tag 50 again merges into the same object.
              if (packetsCase_ != CHECKSUM_TYPE_PACKET_FIELD_NUMBER) {
                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
              }
              input.readMessage((MessageNano) packets_);
              // The case is set only after readMessage succeeds; if the read throws, packets_ may
              // already hold the new object while packetsCase_ still names the previous kind.
              packetsCase_ = CHECKSUM_TYPE_PACKET_FIELD_NUMBER;
              break;
            }
            case 58: {
              if (packetsCase_ != RE_SYNC_PACKET_FIELD_NUMBER) {
                packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = RE_SYNC_PACKET_FIELD_NUMBER;
              break;
            }
            case 66: {
              if (packetsCase_ != PACKET_FIELD_NUMBER) {
                // A differing case gets a new Packet here, just as in the other three branches.
                packets_ = new Packet();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = PACKET_FIELD_NUMBER;
              break;
            }
            case 74: {
              if (packetsCase_ != CHECKSUM_PACKET_FIELD_NUMBER) {
                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = CHECKSUM_PACKET_FIELD_NUMBER;
              break;
            }
          }
        }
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
     * Bit layout for four 16-bit values in one 64-bit word: G in bits 0-15, R in 16-31, IR in
     * 32-47 and A in 48-63. Example: a word of 0x0004000300020001 gives G 1, R 2, IR 3 and A 4,
     * using (word >>> LSHIFT) & ((1L << BITS) - 1).
     */
    public static final int LED_G_LSHIFT = 0;
    public static final int LED_G_BITS = 16;
    public static final int LED_R_LSHIFT = 16;
    public static final int LED_R_BITS = 16;
    public static final int LED_IR_LSHIFT = 32;
    public static final int LED_IR_BITS = 16;
    public static final int LED_A_LSHIFT = 48;
    public static final int LED_A_BITS = 16;

    /**
     * Same scheme for three 16-bit values: X in bits 0-15, Y in 16-31 and Z in 32-47, leaving bits
     * 48-63 outside the layout.
     */
    public static final int ACCEL_X_LSHIFT = 0;
    public static final int ACCEL_X_BITS = 16;
    public static final int ACCEL_Y_LSHIFT = 16;
    public static final int ACCEL_Y_BITS = 16;
    public static final int ACCEL_Z_LSHIFT = 32;
    public static final int ACCEL_Z_BITS = 16;

    /**
     * Codes accepted for Contents.hrOnskin; mergeFrom drops any other value.
     */
    public static final int HR_SKINSTATUS_UNKNOWN = 0;
    public static final int HR_SKINSTATUS_OFF_SKIN = 1;
    public static final int HR_SKINSTATUS_ON_SKIN = 2;

    /**
     * Repeated field 1; null elements are skipped on write, and the array may also be null.
     */
    public PacketWrapper[] wrapper;

    private static volatile LifeQMessage[] _emptyArray;

    public static LifeQMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LifeQMessage[0];
          }
        }
      }
      return _emptyArray;
    }
    public LifeQMessage() {
      clear();
    }

    public LifeQMessage clear() {
      // Shares the empty array from emptyArray instead of allocating one per instance; mergeFrom
      // always builds a new array before adding elements, so the shared one is never written to.
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Guards against a caller setting wrapper to null; computeSerializedSize applies the same
      // guard and the same null-element skip.
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          // Each element is written as its own field 1 entry with a length prefix, in array order.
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
            // Example: an element whose own size is 20 adds 22 bytes: 1 byte for the tag, 1 byte
            // for the length varint and 20 bytes of body.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public LifeQMessage mergeFrom(
            CodedInputByteBufferNano input)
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
          // Reached with tag 10 already consumed, positioned at the first of what may be several
          // consecutive wrapper entries.
          case 10: {
            // Counts how many tag-10 entries follow in a row, starting with the current one, and
            // leaves the read position where it was, so the loop below can read them all.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New entries are appended after any read by earlier merges, so parsing into a
            // non-empty message keeps its previous wrappers.
            int i = this.wrapper == null ? 0 : this.wrapper.length;
            // Example: 2 existing entries and 3 incoming give an array of length 5; the loop fills
            // indices 2 and 3 and the final step fills index 4.
            PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.wrapper, 0, newArray, 0, i);
            }
            // Each entry except the last is followed by readTag to consume the next tag 10 that
            // the count already saw.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PacketWrapper();
            // The last entry gets no readTag, so the outer loop reads the next tag itself and
            // dispatches it normally.
            input.readMessage(newArray[i]);
            // Replaces the field only after every entry has parsed; if one throws, the previous
            // array stays in place.
            this.wrapper = newArray;
            break;
          }
        }
      }
    }

    public static LifeQMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      // Convenience entry point: parses a whole byte array into a new LifeQMessage, including all
      // wrappers and their nested packets.
      return MessageNano.mergeFrom(new LifeQMessage(), data);
    }

    public static LifeQMessage parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new LifeQMessage().mergeFrom(input);
    }
  }
}
