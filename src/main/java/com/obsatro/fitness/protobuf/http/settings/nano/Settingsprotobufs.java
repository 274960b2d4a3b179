package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

import java.io.IOException;

public interface Settingsprotobufs {

  /**
   * This equals FILE_VERSION_ONE.
   */
  public static final int FILE_VERSION = 1;

  // Enum values
  public static final int FILE_VERSION_UNKNOWN = 0;
  public static final int FILE_VERSION_ONE = 1;
  public static final int FILE_VERSION_TWO = 2;
  public static final int FILE_VERSION_THREE = 3;
  public static final int FILE_VERSION_FOUR = 4;
  public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

  public final static class SettingsV1 extends ExtendableMessageNano<SettingsV1> {

    /**
     * Type 11 is the protobuf message type. The request and response extensions share wire tag
     * 8018, so the same settings travel under one key in both directions.
     */
    public static final Extension<Httpmessage.HttpMessage.Request, SettingsV1> request =
    Extension.<Httpmessage.HttpMessage.Request, SettingsV1>
      createMessageTyped(11,
          SettingsV1.class, 8018L);

    public static final int VERSION = 1;

    // SimpleIntervalType
    public static final int SIMPLE_INTERVAL_TYPE_NULL = 0;
    public static final int SIMPLE_INTERVAL_TYPE_WARMUP = 1;
    public static final int SIMPLE_INTERVAL_TYPE_WORK = 2;
    public static final int SIMPLE_INTERVAL_TYPE_REST = 3;
    public static final int SIMPLE_INTERVAL_TYPE_COOLDOWN = 4;
    public static final int SIMPLE_INTERVAL_TYPE_COMPLETE = 5;
    public static final int SIMPLE_INTERVAL_TYPE_FAKE_HIGH_NUMBER = 32767;

    public static final Extension<Httpmessage.HttpMessage.Response, SettingsV1> response =
    Extension.<Httpmessage.HttpMessage.Response, SettingsV1>
      createMessageTyped(11,
          SettingsV1.class, 8018L);

    // WristSideType.
    public static final int WRIST_SIDE_TYPE_UNKNOWN = 0;
    public static final int WRIST_SIDE_TYPE_LEFT = 1;
    public static final int WRIST_SIDE_TYPE_RIGHT = 2;

    // ActivityDimensionsType.
    public static final int ACTIVITY_DIMENSION_TYPE_UNKNOWN = 0;
    public static final int ACTIVITY_DIMENSION_TYPE_WHEEL_CIRCUMFERENCE = 1;
    public static final int ACTIVITY_DIMENSION_TYPE_POOL_LENGTH = 2;
    public static final int ACTIVITY_DIMENSION_TYPE_FAKE_HIGH_NUMBER = 32767;

    // TrainingModeType
    public static final int TRAINING_MODE_TYPE_UNKNOWN = 0;
    public static final int TRAINING_MODE_TYPE_NONE = 1;
    public static final int TRAINING_MODE_TYPE_GOALS = 2;
    public static final int TRAINING_MODE_TYPE_INTERVALS = 3;
    public static final int TRAINING_MODE_TYPE_LAPS = 4;
    public static final int TRAINING_MODE_TYPE_ZONES = 5;
    public static final int TRAINING_MODE_TYPE_RACEME = 6;
    public static final int TRAINING_MODE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // LapType
    public static final int LAP_TYPE_UNKNOWN = 0;
    public static final int LAP_TYPE_TIME = 1;
    public static final int LAP_TYPE_DISTANCE = 2;
    public static final int LAP_TYPE_MANUAL = 3;
    public static final int LAP_TYPE_FAKE_HIGH_NUMBER = 32767;

    // IntervalLengthType
    public static final int INTERVAL_LENGTH_TYPE_UNKNOWN = 0;
    public static final int INTERVAL_LENGTH_TYPE_TIME = 1;
    public static final int INTERVAL_LENGTH_TYPE_DISTANCE = 2;
    public static final int INTERVAL_LENGTH_TYPE_FAKE_HIGH_NUMBER = 32767;

    // RaceMeType
    public static final int RACE_ME_TYPE_UNKNOWN = 0;
    public static final int RACE_ME_TYPE_RECENT = 1;
    public static final int RACE_ME_TYPE_MYSPORTS = 2;
    public static final int RACE_ME_TYPE_CUSTOM_TIME = 3;
    public static final int RACE_ME_TYPE_CUSTOM_DISTANCE = 4;
    public static final int RACE_ME_TYPE_FAKE_HIGH_NUMBER = 32767;

    // DisplayClockMode
    public static final int DISPLAY_CLOCK_MODE_UNKNOWN = 0;
    public static final int DISPLAY_CLOCK_MODE_12_HOUR = 1;
    public static final int DISPLAY_CLOCK_MODE_24_HOUR = 2;

    // ZoneType
    public static final int ZONE_TYPE_UNKNOWN = 0;
    public static final int ZONE_TYPE_PACE = 1;
    public static final int ZONE_TYPE_SPEED = 2;
    public static final int ZONE_TYPE_HEART_RATE_ZONE = 3;
    public static final int ZONE_TYPE_HEART_RATE_CUSTOM = 4;
    public static final int ZONE_TYPE_STROKE = 5;
    public static final int ZONE_TYPE_CADENCE = 6;
    public static final int ZONE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // InternalExternalHeartRateType
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_OFF = 1;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_EXTERNAL_ON = 2;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_INTERNAL_ON = 3;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_BOTH_ON = 4;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // ExternalHeartRateType
    public static final int EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
    public static final int EXTERNAL_HEART_RATE_TYPE_OFF = 1;
    public static final int EXTERNAL_HEART_RATE_TYPE_ON = 2;
    public static final int EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // InternalExternalCadenceType
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_OFF = 1;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_EXTERNAL_ON = 2;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_INTERNAL_ON = 3;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_BOTH_ON = 4;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // ExternalCadenceType
    public static final int EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
    public static final int EXTERNAL_CADENCE_TYPE_OFF = 1;
    public static final int EXTERNAL_CADENCE_TYPE_ON = 2;
    public static final int EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;

    /**
     * One shared zero-length instance is enough because an empty array cannot be changed.
     */
    private static final SettingsV1[] EMPTY_ARRAY = new SettingsV1[0];

    public static SettingsV1[] emptyArray() {
      return EMPTY_ARRAY;
    }

    public UserProfile userProfile = null;

    public System system = null;

    public Sensors sensors = null;

    public Activities activities = null;

    public Sportcommon.HeartrateZones heartrateZones = null;

    public Sportcommon.GoalData dailyGoalsTarget = null;

    public Sportcommon.GoalData weeklyGoalsTarget = null;

    public SettingsV1() {
      // The constructor goes through clear so that a new message and a cleared one start in the
      // same state.
      clear();
    }

    public SettingsV1 clear() {
      userProfile = null;
      system = null;
      sensors = null;
      activities = null;
      heartrateZones = null;
      dailyGoalsTarget = null;
      weeklyGoalsTarget = null;
      unknownFieldData = null;
      // -1 marks the serialized size as not yet computed, so the next size request recomputes it
      // after clear.
      cachedSize = -1;
      return this;
    }

  }

  public final static class SettingsV1ContentsAsBytes extends
      ExtendableMessageNano<SettingsV1ContentsAsBytes> {

    public static final int VERSION = 1;

    /**
     * Type 12 is the protobuf bytes type. It uses the same tag 8018 as SettingsV1.request, so the
     * settings can be read as raw bytes instead of as a parsed SettingsV1.
     */
    public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Request, byte[]> request =
    Extension.<Httpmessage.HttpMessageContentsAsBytes.Request, byte[]>
      createPrimitiveTyped(12,
          byte[].class, 8018L);

    public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response =
    Extension.<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]>
      createPrimitiveTyped(12,
          byte[].class, 8018L);

    private static final SettingsV1ContentsAsBytes[] EMPTY_ARRAY =
    new SettingsV1ContentsAsBytes[0];

    public static SettingsV1ContentsAsBytes[] emptyArray() {
      return EMPTY_ARRAY;
    }

    public SettingsV1ContentsAsBytes() {
      clear();
    }

    public SettingsV1ContentsAsBytes clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public SettingsV1ContentsAsBytes mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      // No fields are declared, so every tag read is kept in unknownFieldData and written back
      // unchanged.
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          break;
        }
        // A false result means the tag closed an enclosing group, so parsing stops without
        // consuming more input.
        if (!storeUnknownField(input, tag)) {
          break;
        }
      }
      return this;
    }

    public static SettingsV1ContentsAsBytes parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed or truncated input raises InvalidProtocolBufferNanoException rather than
      // returning a partial message.
      return MessageNano.mergeFrom(new SettingsV1ContentsAsBytes(), data);
    }

    public static SettingsV1ContentsAsBytes parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      // This reads until the end of the input or a closing group tag, so the caller must limit the
      // input to this message.
      return new SettingsV1ContentsAsBytes().mergeFrom(input);
    }
  }

  public final static class SettingsV1Message extends
      ExtendableMessageNano<SettingsV1Message> {

    /**
     * volatile ensures another thread never sees the array reference before the array is fully
     * built, which the double check in emptyArray depends on.
     */
    private static volatile SettingsV1Message[] _emptyArray;

    public static SettingsV1Message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // This is checked again under the lock so that two threads racing past the first check
          // create only one instance.
          if (_emptyArray == null) {
            _emptyArray = new SettingsV1Message[0];
          }
        }
      }
      return _emptyArray;
    }

    public PacketWrapper[] wrapper;

    public SettingsV1Message() {
      clear();
    }

    public SettingsV1Message clear() {
      // clear uses the shared empty array rather than null. writeTo and computeSerializedSize
      // still check for null in case a caller assigns it.
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          // A null slot writes nothing, so it is lost on a round trip rather than causing a
          // failure.
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Extensions and unknown fields are written after the declared fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null elements are skipped here exactly as in writeTo, which keeps the size equal to the
      // bytes written.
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
    public SettingsV1Message mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message.
          case 10: {
            // getRepeatedFieldArrayLength counts how many tag-10 entries follow one another
            // without consuming them, so the array can be sized once. For example, with 2 wrappers
            // already held and 3 more on the wire, the new array has 5 slots.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New entries are added after the existing ones, so merging twice adds to the list and
            // never replaces it.
            int i = wrapper == null ? 0 : wrapper.length;
            PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(wrapper, 0, newArray, 0, i);
            }
            // Each element except the last is followed by a tag that must be 10, so it is read and
            // dropped here. The last element leaves the next tag for the outer readTag, which may
            // belong to another field.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element is read without consuming the following tag
            newArray[i] = new PacketWrapper();
            input.readMessage(newArray[i]);
            wrapper = newArray;
            break;
          }
          default: {
            // Unknown tags are kept so that fields this class does not declare survive a
            // parse-and-write round trip.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static SettingsV1Message parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SettingsV1Message(), data);
    }

    public static SettingsV1Message parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new SettingsV1Message().mergeFrom(input);
    }

    public final static class PacketWrapper extends
        ExtendableMessageNano<PacketWrapper> {

      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }

      public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }

      /**
       * Setting any member replaces whichever member was set before, because the wrapper holds
       * only one at a time. Null is rejected so the case never points at a missing value.
       */
      public PacketWrapper setChecksumTypePacket(
          Basicmessage.BasicMessage.ChecksumTypePacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 6;
        packets_ = value;
        return this;
      }

      public boolean hasReSyncPacket() {
        return packetsCase_ == 7;
      }

      public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
        if (packetsCase_ == 7) {
          return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
        }
        return null;
      }

      public PacketWrapper setReSyncPacket(Basicmessage.BasicMessage.ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 7;
        packets_ = value;
        return this;
      }

      public boolean hasPacket() {
        return packetsCase_ == 8;
      }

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

      public boolean hasChecksumPacket() {
        return packetsCase_ == 9;
      }

      public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
        if (packetsCase_ == 9) {
          return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
        }
        return null;
      }

      public PacketWrapper setChecksumPacket(Basicmessage.BasicMessage.ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }
      public PacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * This leaves unknownFieldData and cachedSize untouched. clear resets those as well.
       */
      public PacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      /**
       * Returns 0 when no member is set, otherwise 6, 7, 8 or 9, which match the *_FIELD_NUMBER
       * constants.
       */
      public int getPacketsCase() {
        return this.packetsCase_;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Only one of these branches can match, because packetsCase_ holds a single field number.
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
        // The size branches must match those in writeTo one for one, or the cached size will
        // disagree with the bytes written.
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
      public PacketWrapper mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // 50 is field 6 with wire type 2 (6 << 3 | 2). Cases 58, 66 and 74 are fields 7, 8 and
            // 9 in the same way.
            case 50: {
              // If this oneof member is already set, the new bytes merge into the existing
              // message. If a different member was set, it is dropped and a fresh instance is
              // made, so the last member on the wire wins.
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
            case 66: {
              if (packetsCase_ != 8) {
                packets_ = new Packet();
              }
              input.readMessage((Packet) packets_);
              packetsCase_ = 8;
              break;
            }
            case 74: {
              if (packetsCase_ != 9) {
                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
              }
              input.readMessage((Basicmessage.BasicMessage.ChecksumPacket) packets_);
              packetsCase_ = 9;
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

      public static PacketWrapper parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PacketWrapper(), data);
      }

      public static PacketWrapper parseFrom(
          CodedInputByteBufferNano input)
          throws IOException {
        return new PacketWrapper().mergeFrom(input);
      }


      /**
       * 0 means no oneof member is set. Otherwise it holds the field number (6 to 9) of the
       * message kept in packets_, and the getters cast packets_ by this value.
       */
      private int packetsCase_ = 0;
      private Object packets_;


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

      public PacketWrapper() {
        clear();
      }
    }


    public final static class Packet extends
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

      public SettingsV1 contents = null;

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
        // With contents null, field 1 is left out entirely and the message can serialize to only
        // its unknown fields and extensions.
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
          CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
              // A repeated field-1 entry merges into the same SettingsV1 rather than replacing it.
              if (contents == null) {
                contents = new SettingsV1();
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

      public static Packet parseFrom(
          CodedInputByteBufferNano input)
          throws IOException {
        return new Packet().mergeFrom(input);
      }
    }

  }
}
