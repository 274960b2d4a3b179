/*
 * Holds one heart-rate sample as a protocol buffer nano message and converts it to and from the
 * protobuf wire format. Each value has a has-flag. mergeFrom sets the flag on arrival, and writeTo
 * and computeSerializedSize emit a field when the flag is set or the value is nonzero. The size
 * computation must match what writeTo writes, and clear must run before use; the constructor calls
 * it.
 */
package com.obsatro.fitspecs.protobuf.tracking.hr;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Hrsample { 

  /**
   * These are the only values mergeFrom keeps for sampleStatus; any other number read for field 5
   * is discarded.
   */
  final static public int VALID_ON_SKIN = 0x0;
  final static public int VALID_OFF_SKIN = 0x1;
  final static public int INVALID_OFF_SKIN = 0x2;
  final static public int INVALID_ON_SKIN = 0x3;

  final static public class HrSample extends
      ExtendableMessageNano<HrSample> {

    private static volatile HrSample[] _emptyArray;
    /**
     * Hands out one shared empty array, built once under double-checked locking on the library
     * lock; the volatile field makes the finished array visible to every thread.
     */
    public static HrSample[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HrSample[0];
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
     * Zigzag-encoded, so an offset of -2 is sent as 3 and takes one byte instead of ten.
     */
    public int watchOffsetSeconds;

    /**
     * optional uint32 heart_rate = 3;
     *
     * <pre>
     * heart rate value
     * </pre>
     */
    public boolean hasHeartRate;
    /**
     * Read as uint32 into a Java int, so wire values from 2^31 upward appear negative.
     */
    public int heartRate;

    /**
     * optional uint32 quality = 4;
     */
    public boolean hasQuality;
    public int quality;

    /**
     * optional enum sample_status = 5;
     *
     * <pre>
     * sample status, one of the *_SKIN values
     * </pre>
     */
    public boolean hasSampleStatus;
    public int sampleStatus;

    public HrSample() {
      clear();
    }

    public HrSample clear() {
      hasUtcStartTimeSeconds = false;
      utcStartTimeSeconds = 0;
      hasWatchOffsetSeconds = false;
      watchOffsetSeconds = 0;
      hasHeartRate = false;
      heartRate = 0;
      hasQuality = false;
      quality = 0;
      hasSampleStatus = false;
      sampleStatus = 0;
      unknownFieldData = null;
      // Marks the cached size as stale so it is recomputed after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A field is emitted if its flag is set or its value is nonzero; a zero with no flag is left
      // out, and readers then get the default 0.
      if (hasUtcStartTimeSeconds
          || utcStartTimeSeconds != 0) {
        output.writeFixed32(1, utcStartTimeSeconds);
      }
      if (hasWatchOffsetSeconds
          || watchOffsetSeconds != 0) {
        output.writeSInt32(2, watchOffsetSeconds);
      }
      if (hasHeartRate
          || heartRate != 0) {
        output.writeUInt32(3, heartRate);
      }
      if (hasQuality
          || quality != 0) {
        output.writeUInt32(4, quality);
      }
      // Status 0 is VALID_ON_SKIN, so an unset status is omitted and decodes to that same value.
      if (sampleStatus != 0 || hasSampleStatus) {
        output.writeInt32(5, sampleStatus);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts with the size of the stored unknown and extension data, then mirrors each condition
      // in writeTo; changing one without the other breaks the size the library sizes the buffer
      // from.
      int size = super.computeSerializedSize();
      if (hasUtcStartTimeSeconds
          || utcStartTimeSeconds != 0) {
        size += CodedOutputByteBufferNano
            .computeFixed32Size(1, utcStartTimeSeconds);
      }
      if (hasWatchOffsetSeconds
          || watchOffsetSeconds != 0) {
        size += CodedOutputByteBufferNano
            .computeSInt32Size(2, watchOffsetSeconds);
      }
      if (hasHeartRate
          || heartRate != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(3, heartRate);
      }
      if (hasQuality
          || quality != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(4, quality);
      }
      if (sampleStatus != 0 || hasSampleStatus) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, sampleStatus);
      }
      return size;
    }

    @Override
    public HrSample mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Tag = field number << 3 | wire type; 0 signals the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags not handled below, including a known field number sent with another wire type,
            // are saved as unknown data; a false return ends parsing.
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
            heartRate = input.readUInt32();
            hasHeartRate = true;
            break;
          }
          case 32: {
            quality = input.readUInt32();
            hasQuality = true;
            break;
          }
          // A status outside 0 to 3 is consumed and discarded, so sampleStatus and its flag keep
          // any earlier values.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case Hrsample.VALID_ON_SKIN:
              case Hrsample.VALID_OFF_SKIN:
              case Hrsample.INVALID_OFF_SKIN:
              case Hrsample.INVALID_ON_SKIN:
                sampleStatus = value;
                hasSampleStatus = true;
                break;
            }
            break;
          }
        }
      }
    }

    public static HrSample parseFrom(
        byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses the whole array into a new message; bad or truncated bytes raise
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new HrSample(), data);
    }

    public static HrSample parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Parses from the stream's current position until mergeFrom returns.
      return new HrSample().mergeFrom(input);
    }
  }
}
