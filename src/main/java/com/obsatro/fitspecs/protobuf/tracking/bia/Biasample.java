/*
 * Holds one impedance reading as a protocol buffer nano message and converts it to and from the
 * protobuf wire format. Each field pairs a value with a has-flag. mergeFrom sets the flag when the
 * field arrives, and writeTo and computeSerializedSize emit a field when its flag is set or its
 * value is nonzero. computeSerializedSize must count exactly the fields writeTo writes, because
 * the library sizes the output buffer from it. clear resets every field, the unknown-field store
 * and the cached size, and the constructor relies on it.
 */
package com.obsatro.fitspecs.protobuf.tracking.bia;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Biasample { 

  /**
   * These are the only values mergeFrom accepts for readingStatus; any other number read for field
   * 5 is dropped.
   */
  final static public int BIA_READING_VALID = 0x0;
  final static public int BIA_READING_SHORT_CCT = 0x1;
  final static public int BIA_READING_TIMEOUT = 0x2;
  final static public int BIA_READING_FAIL = 0x3;

  final static public class BiaReading extends
      ExtendableMessageNano<BiaReading> {

    private static volatile BiaReading[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on the first call under the library lock; the
     * volatile field and the second null check stop concurrent first callers from seeing a
     * half-built array or creating two.
     */
    public static BiaReading[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BiaReading[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * optional fixed32 utc_start_time_seconds = 1;
     */
    public boolean hasUtcStartTimeSeconds;
    public int utcStartTimeSeconds;

    /**
     * optional sint32 watch_offset_seconds = 2;
     */
    public boolean hasWatchOffsetSeconds;
    /**
     * Encoded as zigzag sint32 so small negative offsets stay short: -1 goes on the wire as 1, and
     * 1 goes as 2.
     */
    public int watchOffsetSeconds;

    /**
     * optional uint32 impedance_in_ohms = 3;
     *
     * <pre>
     * optional; Impedance measurement in ohms.
     * </pre>
     */
    public boolean hasImpedanceInOhms;
    /**
     * Declared uint32 but held in a Java int, so wire values of 2^31 or more read back as negative
     * numbers.
     */
    public int impedanceInOhms;

    /**
     * optional uint32 time_to_complete_reading_in_ms = 4;
     *
     * <pre>
     * optional; Time in ms to take the reading
     * </pre>
     */
    public boolean hasTimeToCompleteReadingInMs;
    public int timeToCompleteReadingInMs;

    /**
     * optional enum reading_status = 5;
     *
     * <pre>
     * reading status, one of the BIA_READING_* values
     * </pre>
     */
    public boolean hasReadingStatus;
    public int readingStatus;

    /**
     * optional uint32 percentage_fat_in_0p1_pc = 6;
     *
     * <pre>
     * optional; Percentage fat in 0.1 per cent
     * </pre>
     */
    public boolean hasPercentageFatIn0P1Pc;
    /**
     * Unit is tenths of a percent, so 253 stands for 25.3 %.
     */
    public int percentageFatIn0P1Pc;

    /**
     * optional uint32 percentage_muscle_in_0p1_pc = 8;
     *
     * <pre>
     * optional; Percentage muscle in 0.1 per cent
     * </pre>
     */
    public boolean hasPercentageMuscleIn0P1Pc;
    /**
     * This is field number 8, and no field here uses number 7, so mergeFrom keeps a field-7 tag as
     * unknown data.
     */
    public int percentageMuscleIn0P1Pc;

    public BiaReading() {
      clear();
    }

    public BiaReading clear() {
      hasUtcStartTimeSeconds = false;
      utcStartTimeSeconds = 0;
      hasWatchOffsetSeconds = false;
      watchOffsetSeconds = 0;
      hasImpedanceInOhms = false;
      impedanceInOhms = 0;
      hasTimeToCompleteReadingInMs = false;
      timeToCompleteReadingInMs = 0;
      hasReadingStatus = false;
      readingStatus = 0;
      hasPercentageFatIn0P1Pc = false;
      percentageFatIn0P1Pc = 0;
      hasPercentageMuscleIn0P1Pc = false;
      percentageMuscleIn0P1Pc = 0;
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so the next size request recomputes it after the
      // reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A field is written when its has-flag is set or its value is nonzero, so an explicitly
      // parsed zero survives a round trip while an unset zero is left off the wire.
      if (hasUtcStartTimeSeconds
          || utcStartTimeSeconds != 0) {
        output.writeFixed32(1, utcStartTimeSeconds);
      }
      if (hasWatchOffsetSeconds
          || watchOffsetSeconds != 0) {
        output.writeSInt32(2, watchOffsetSeconds);
      }
      if (hasImpedanceInOhms
          || impedanceInOhms != 0) {
        output.writeUInt32(3, impedanceInOhms);
      }
      if (hasTimeToCompleteReadingInMs
          || timeToCompleteReadingInMs != 0) {
        output.writeUInt32(4, timeToCompleteReadingInMs);
      }
      // Written as a plain int32 varint; because 0 is BIA_READING_VALID, an unset status is
      // omitted and a reader still sees the default 0.
      if (readingStatus != 0 || hasReadingStatus) {
        output.writeInt32(5, readingStatus);
      }
      if (hasPercentageFatIn0P1Pc
          || percentageFatIn0P1Pc != 0) {
        output.writeUInt32(6, percentageFatIn0P1Pc);
      }
      if (hasPercentageMuscleIn0P1Pc
          || percentageMuscleIn0P1Pc != 0) {
        output.writeUInt32(8, percentageMuscleIn0P1Pc);
      }
      // Unknown and extension fields stored during parsing are appended after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the stored unknown and extension fields, then adds each known
      // field under the same condition writeTo uses.
      int size = super.computeSerializedSize();
      if (hasUtcStartTimeSeconds
          || utcStartTimeSeconds != 0) {
        // One tag byte plus four fixed bytes gives 5 bytes whatever the value.
        size += CodedOutputByteBufferNano
            .computeFixed32Size(1, utcStartTimeSeconds);
      }
      if (hasWatchOffsetSeconds
          || watchOffsetSeconds != 0) {
        size += CodedOutputByteBufferNano
            .computeSInt32Size(2, watchOffsetSeconds);
      }
      if (hasImpedanceInOhms
          || impedanceInOhms != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(3, impedanceInOhms);
      }
      if (hasTimeToCompleteReadingInMs
          || timeToCompleteReadingInMs != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(4, timeToCompleteReadingInMs);
      }
      if (readingStatus != 0 || hasReadingStatus) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, readingStatus);
      }
      if (hasPercentageFatIn0P1Pc
          || percentageFatIn0P1Pc != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(6, percentageFatIn0P1Pc);
      }
      if (hasPercentageMuscleIn0P1Pc
          || percentageMuscleIn0P1Pc != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(8, percentageMuscleIn0P1Pc);
      }
      return size;
    }

    @Override
    public BiaReading mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Fields present in the input overwrite current values and absent ones keep theirs, so
      // calling this on a filled message merges rather than replaces.
      while (true) {
        // Each tag is the field number shifted left three bits, ORed with the wire type; 0 means
        // the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are stored as unknown data, and parsing stops if this returns
            // false. These include 56 for field 7 and a known field number with a different wire
            // type.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 13 = (1 << 3) | 5, which is field 1 with the fixed32 wire type.
          case 13: {
            utcStartTimeSeconds = input.readFixed32();
            hasUtcStartTimeSeconds = true;
            break;
          }
          case 16: {
            watchOffsetSeconds = input.readSInt32();
            hasWatchOffsetSeconds = true;
            break;
          }
          case 24: {
            impedanceInOhms = input.readUInt32();
            hasImpedanceInOhms = true;
            break;
          }
          case 32: {
            timeToCompleteReadingInMs = input.readUInt32();
            hasTimeToCompleteReadingInMs = true;
            break;
          }
          // An out-of-range status such as 7 is consumed but is neither stored nor kept as unknown
          // data, so readingStatus and its flag keep their earlier values.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case Biasample.BIA_READING_VALID:
              case Biasample.BIA_READING_SHORT_CCT:
              case Biasample.BIA_READING_TIMEOUT:
              case Biasample.BIA_READING_FAIL:
                readingStatus = value;
                hasReadingStatus = true;
                break;
            }
            break;
          }
          case 48: {
            percentageFatIn0P1Pc = input.readUInt32();
            hasPercentageFatIn0P1Pc = true;
            break;
          }
          // 64 = (8 << 3) | 0, which is field 8 as a varint.
          case 64: {
            percentageMuscleIn0P1Pc = input.readUInt32();
            hasPercentageMuscleIn0P1Pc = true;
            break;
          }
        }
      }
    }

    public static BiaReading parseFrom(
        byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Fills a fresh message from the whole array; malformed or truncated data raises
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new BiaReading(), data);
    }

    public static BiaReading parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads until mergeFrom sees tag 0 or an unknown field it cannot store, so the stream may be
      // left with bytes unread.
      return new BiaReading().mergeFrom(input);
    }
  }
}
