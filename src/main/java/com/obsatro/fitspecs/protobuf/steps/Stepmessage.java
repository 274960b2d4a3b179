/*
 * Defines nano-protobuf messages for a stream of step data, nested three deep: a message holds a
 * repeated list of wrappers, each wrapper holds at most one of four packets, and the step packet's
 * contents hold at most one of eight payload kinds. Each class resets itself through clear from
 * its constructor. writeTo and computeSerializedSize walk the fields in the same order and append
 * stored unknown fields through the superclass. mergeFrom loops over tags until end of input. Each
 * oneof is an Object slot paired with an int case that must always change together, with 0 meaning
 * nothing is set.
 */
package com.obsatro.fitspecs.protobuf.steps;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;
import com.obsatro.fitspecs.protobuf.tracking.bia.Biasample;
import com.obsatro.fitspecs.protobuf.tracking.hr.Hrsample;

import java.io.IOException;

/**
 * Has no methods of its own; it only groups the nested message classes so callers reach them as
 * Stepmessage.StepMessage.
 */
public interface Stepmessage {

  /**
   * StepMessage - one message that carries a list of StepPacketWrapper,
   * each holding one of several packet types: checksum type, re-sync,
   * step or checksum.
   */
  public static final class StepMessage extends
      ExtendableMessageNano<StepMessage> {

    /**
     * Volatile so the double-checked lazy initialisation in emptyArray publishes the finished
     * array to other threads.
     */
    private static volatile StepMessage[] _emptyArray;
    /**
     * Returns one zero-length array shared by all callers and created on first use; clear assigns
     * it to wrapper so an empty message allocates nothing, and a zero-length array has no slots to
     * write into.
     */
    public static StepMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock because another thread may have created the array between
          // the unlocked check and entering the lock.
          if (_emptyArray == null) {
            _emptyArray = new StepMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public static final int VERSION = 1;

    // repeated field 1
    public StepPacketWrapper[] wrapper;

    /**
     * StepPacketWrapper - holds exactly one of the packet types possible
     * within StepMessage
     */
    public static final class StepPacketWrapper extends
        ExtendableMessageNano<StepPacketWrapper> {

      private static volatile StepPacketWrapper[] _emptyArray;
      /**
       * Same lazily created shared empty array as the outer message, kept separately for this
       * class.
       */
      public static StepPacketWrapper[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new StepPacketWrapper[0];
            }
          }
        }
        return _emptyArray;
      }

      // field numbers of the packets oneof
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      /**
       * These values are what packetsCase_ holds and the field numbers writeTo emits, so a caller
       * can compare getPacketsCase() against them.
       */
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int STEP_PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      /**
       * Holds the single active packet; it is cast back only after packetsCase_ is checked, so the
       * two fields must always be updated together.
       */
      private Object packets_;
      /**
       * 0 means no packet is set; otherwise it is the field number, 6 to 9, of the packet stored
       * in packets_.
       */
      private int packetsCase_ = 0;
      public int getPacketsCase() {
        return this.packetsCase_;
      }
      /**
       * Resets both halves of the oneof at once; afterwards every has method returns false and
       * every getter returns null.
       */
      public StepPacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      // checksum type packet
      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }
      /**
       * Returns null rather than throwing when another packet, or none, is set; e.g. after
       * setStepPacket the case is 8, so this getter yields null.
       */
      public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }
      /**
       * Rejects null so a non-zero case never points at an empty slot; setting replaces whatever
       * packet was held, so calling this after setReSyncPacket leaves only the checksum type
       * packet.
       */
      public StepPacketWrapper setChecksumTypePacket(
          Basicmessage.BasicMessage.ChecksumTypePacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 6;
        packets_ = value;
        return this;
      }
      // re-sync packet
      public boolean hasReSyncPacket() {
        return packetsCase_ == 7;
      }
      public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
        if (packetsCase_ == 7) {
          return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
        }
        return null;
      }
      public StepPacketWrapper setReSyncPacket(
          Basicmessage.BasicMessage.ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 7;
        packets_ = value;
        return this;
      }
      // step packet
      public boolean hasStepPacket() {
        return packetsCase_ == 8;
      }
      /**
       * The cast is valid because setStepPacket and the tag 66 branch of mergeFrom are the only
       * places that set case 8, and both store a StepPacket.
       */
      public StepPacket getStepPacket() {
        if (packetsCase_ == 8) {
          return (StepPacket) packets_;
        }
        return null;
      }
      public StepPacketWrapper setStepPacket(
          StepPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 8;
        packets_ = value;
        return this;
      }
      // checksum packet
      public boolean hasChecksumPacket() {
        return packetsCase_ == 9;
      }
      public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
        if (packetsCase_ == 9) {
          return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
        }
        return null;
      }
      public StepPacketWrapper setChecksumPacket(
          Basicmessage.BasicMessage.ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }

      /**
       * Starts from the cleared state so every field holds its default before any set or merge.
       */
      public StepPacketWrapper() {
        clear();
      }

      /**
       * Drops the packet and any unknown fields kept from parsing, and sets cachedSize to -1 so
       * the next size query recomputes instead of using a stale value.
       */
      public StepPacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // At most one of these four branches runs because packetsCase_ holds a single value; each
        // writes the packet as a length-delimited nested message under its own field number.
        if (packetsCase_ == 6) {
          output.writeMessage(6, (MessageNano) packets_);
        }
        if (packetsCase_ == 7) {
          output.writeMessage(7, (MessageNano) packets_);
        }
        if (packetsCase_ == 8) {
          output.writeMessage(8, (MessageNano) packets_);
        }
        if (packetsCase_ == 9) {
          output.writeMessage(9, (MessageNano) packets_);
        }
        // Unknown fields kept during parsing are written after the known ones, so re-serialising a
        // parsed wrapper keeps data this class does not model.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Starts from the size of the stored unknown fields and adds the one active packet,
        // matching writeTo branch for branch; a change to either method must be made to both.
        int size = super.computeSerializedSize();
        if (packetsCase_ == 6) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(6, (MessageNano) packets_);
        }
        if (packetsCase_ == 7) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(7, (MessageNano) packets_);
        }
        if (packetsCase_ == 8) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(8, (MessageNano) packets_);
        }
        if (packetsCase_ == 9) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(9, (MessageNano) packets_);
        }
        return size;
      }

      @Override
      public StepPacketWrapper mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          // A tag packs field number and wire type as (number << 3) | type; every case below uses
          // type 2, length-delimited, e.g. 50 = (6 << 3) | 2 for field 6 and 74 = (9 << 3) | 2 for
          // field 9.
          int tag = input.readTag();
          switch (tag) {
            // readTag yields 0 at the end of the input, which ends this message.
            case 0:
              return this;
            default: {
              // Unrecognised tags are stored as unknown fields for later re-serialisation; a false
              // result from storeUnknownField ends parsing of this message.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 50: {
              // If a checksum type packet is already held, the incoming bytes merge into it; if a
              // different packet was held, it is discarded and replaced by a fresh instance.
              if (packetsCase_ != 6) {
                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = 6;
              break;
            }
            case 58: {
              if (packetsCase_ != 7) {
                packets_ = new Basicmessage.BasicMessage.ReSyncPacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = 7;
              break;
            }
            case 66: {
              if (packetsCase_ != 8) {
                packets_ = new StepPacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = 8;
              break;
            }
            case 74: {
              if (packetsCase_ != 9) {
                packets_ = new Basicmessage.BasicMessage.ChecksumPacket();
              }
              input.readMessage((MessageNano) packets_);
              packetsCase_ = 9;
              break;
            }
          }
        }
      }

      /**
       * Parses a complete byte array into a new wrapper; malformed input surfaces as
       * InvalidProtocolBufferNanoException.
       */
      public static StepPacketWrapper parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StepPacketWrapper(), data);
      }

      /**
       * Reads from a stream positioned at this message's fields, stopping at end of input or when
       * storeUnknownField ends the loop.
       */
      public static StepPacketWrapper parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new StepPacketWrapper().mergeFrom(input);
      }
    }

    /**
     * StepPacket - packet related to a step datapiece
     */
    public static final class StepPacket extends
        ExtendableMessageNano<StepPacket> {

      private static volatile StepPacket[] _emptyArray;
      public static StepPacket[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new StepPacket[0];
            }
          }
        }
        return _emptyArray;
      }

      public StepContents contents; //actual contents of datapiece

      public StepPacket() {
        clear();
      }

      public StepPacket clear() {
        // null means no contents, in which case writeTo and computeSerializedSize emit nothing for
        // field 1.
        contents = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Only a non-null contents is written, as field 1 length-delimited.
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
      public StepPacket mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 10 is field 1, length-delimited; a repeated occurrence merges into the existing
            // StepContents rather than replacing it.
            case 10: {
              if (contents == null) {
                contents = new StepContents();
              }
              input.readMessage(contents);
              break;
            }
          }
        }
      }

      public static StepPacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StepPacket(), data);
      }

      public static StepPacket parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new StepPacket().mergeFrom(input);
      }
    }

    /**
     * StepContents - step-related contents of packet
     */
    public static final class StepContents extends
        ExtendableMessageNano<StepContents> {

      private static volatile StepContents[] _emptyArray;
      /**
       * Same lazily created shared empty array pattern, kept separately for this class.
       */
      public static StepContents[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new StepContents[0];
            }
          }
        }
        return _emptyArray;
      }

      // field numbers of the contents oneof
      public static final int DEVICE_INFO_FIELD_NUMBER = 1;
      /**
       * These numbers equal the values of contentsCase_ and the wire field numbers; they overlap
       * the wrapper's numbers, so field 6 here is an HrSample while in StepPacketWrapper it is a
       * checksum type packet, and a tag's meaning depends on which message is being parsed.
       */
      public static final int STEP_BUCKET_FIELD_NUMBER = 2;
      public static final int DAILY_GOALS_FIELD_NUMBER = 3;
      public static final int WEEKLY_GOALS_FIELD_NUMBER = 4;
      public static final int SLEEP_ACTIVITY_FIELD_NUMBER = 5;
      public static final int HR_SAMPLE_FIELD_NUMBER = 6;
      public static final int HR_ZONES_FIELD_NUMBER = 7;
      public static final int BIA_READING_FIELD_NUMBER = 8;

      /**
       * Holds the one active payload; its runtime type is fixed by contentsCase_.
       */
      private Object contents_;
      /**
       * 0 means no payload; 1 to 8 name the active field.
       */
      private int contentsCase_ = 0;
      public int getContentsCase() {
        return this.contentsCase_;
      }
      public StepContents clearContents() {
        contentsCase_ = 0;
        contents_ = null;
        return this;
      }

      // DeviceInfo message
      public boolean hasDeviceInfo() {
        return contentsCase_ == 1;
      }
      public Sportcommon.DeviceInfo getDeviceInfo() {
        if (contentsCase_ == 1) {
          return (Sportcommon.DeviceInfo) contents_;
        }
        return null;
      }
      public StepContents setDeviceInfo(Sportcommon.DeviceInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 1;
        contents_ = value;
        return this;
      }
      // Bucket message
      public boolean hasStepBucket() {
        return contentsCase_ == 2;
      }
      public Stepbucket.Bucket getStepBucket() {
        if (contentsCase_ == 2) {
          return (Stepbucket.Bucket) contents_;
        }
        return null;
      }
      public StepContents setStepBucket(
          Stepbucket.Bucket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 2;
        contents_ = value;
        return this;
      }
      // daily goal message
      public boolean hasDailyGoals() {
        return contentsCase_ == 3;
      }
      /**
       * Daily and weekly goals share the GoalData type, so only the case (3 for daily, 4 for
       * weekly) tells them apart; a GoalData stored through setWeeklyGoals makes this getter
       * return null.
       */
      public Sportcommon.GoalData getDailyGoals() {
        if (contentsCase_ == 3) {
          return (Sportcommon.GoalData) contents_;
        }
        return null;
      }
      /**
       * Replaces any payload; storing the same GoalData here after setWeeklyGoals moves it from
       * case 4 to case 3.
       */
      public StepContents setDailyGoals(Sportcommon.GoalData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 3;
        contents_ = value;
        return this;
      }
      // weekly goal message
      public boolean hasWeeklyGoals() {
        return contentsCase_ == 4;
      }
      public Sportcommon.GoalData getWeeklyGoals() {
        if (contentsCase_ == 4) {
          return (Sportcommon.GoalData) contents_;
        }
        return null;
      }
      public StepContents setWeeklyGoals(Sportcommon.GoalData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 4;
        contents_ = value;
        return this;
      }
      // SleepActivity message
      public boolean hasSleepActivity() {
        return contentsCase_ == 5;
      }
      public Sleepactivity.SleepActivity getSleepActivity() {
        if (contentsCase_ == 5) {
          return (Sleepactivity.SleepActivity) contents_;
        }
        return null;
      }
      public StepContents setSleepActivity(Sleepactivity.SleepActivity value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 5;
        contents_ = value;
        return this;
      }
      // HrSample message
      public boolean hasHrSample() {
        return contentsCase_ == 6;
      }
      public Hrsample.HrSample getHrSample() {
        if (contentsCase_ == 6) {
          return (Hrsample.HrSample) contents_;
        }
        return null;
      }
      public StepContents setHrSample(Hrsample.HrSample value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 6;
        contents_ = value;
        return this;
      }
      // HeartrateZones message
      public boolean hasHrZones() {
        return contentsCase_ == 7;
      }
      public Sportcommon.HeartrateZones getHrZones() {
        if (contentsCase_ == 7) {
          return (Sportcommon.HeartrateZones) contents_;
        }
        return null;
      }
      public StepContents setHrZones(Sportcommon.HeartrateZones value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 7;
        contents_ = value;
        return this;
      }
      // BiaReading message
      public boolean hasBiaReading() {
        return contentsCase_ == 8;
      }
      public Biasample.BiaReading getBiaReading() {
        if (contentsCase_ == 8) {
          return (Biasample.BiaReading) contents_;
        }
        return null;
      }
      public StepContents setBiaReading(Biasample.BiaReading value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 8;
        contents_ = value;
        return this;
      }

      public StepContents() {
        clear();
      }

      /**
       * Drops the payload and stored unknown fields and sets cachedSize to -1 so the size is
       * recomputed on the next query.
       */
      public StepContents clear() {
        clearContents();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // One or none of these eight branches writes, since contentsCase_ holds one value; the
        // casts rely on every setter and mergeFrom branch storing a MessageNano subtype.
        if (contentsCase_ == 1) {
          output.writeMessage(1, (MessageNano) contents_);
        }
        if (contentsCase_ == 2) {
          output.writeMessage(2, (MessageNano) contents_);
        }
        if (contentsCase_ == 3) {
          output.writeMessage(3, (MessageNano) contents_);
        }
        if (contentsCase_ == 4) {
          output.writeMessage(4, (MessageNano) contents_);
        }
        if (contentsCase_ == 5) {
          output.writeMessage(5, (MessageNano) contents_);
        }
        if (contentsCase_ == 6) {
          output.writeMessage(6, (MessageNano) contents_);
        }
        if (contentsCase_ == 7) {
          output.writeMessage(7, (MessageNano) contents_);
        }
        if (contentsCase_ == 8) {
          output.writeMessage(8, (MessageNano) contents_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Adds the active payload's record size to the unknown-field size, matching writeTo case
        // for case.
        int size = super.computeSerializedSize();
        if (contentsCase_ == 1) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(1, (MessageNano) contents_);
        }
        if (contentsCase_ == 2) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(2, (MessageNano) contents_);
        }
        if (contentsCase_ == 3) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(3, (MessageNano) contents_);
        }
        if (contentsCase_ == 4) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(4, (MessageNano) contents_);
        }
        if (contentsCase_ == 5) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(5, (MessageNano) contents_);
        }
        if (contentsCase_ == 6) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(6, (MessageNano) contents_);
        }
        if (contentsCase_ == 7) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(7, (MessageNano) contents_);
        }
        if (contentsCase_ == 8) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(8, (MessageNano) contents_);
        }
        return size;
      }

      @Override
      public StepContents mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          // Tags 10 through 66 step by 8 because each field number is shifted left by 3 and ORed
          // with wire type 2: 10 for field 1, 18 for field 2, up to 66 for field 8.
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
              // A DeviceInfo already held is merged into; e.g. reading tag 10 and then tag 18
              // leaves only a new Bucket with case 2, and the DeviceInfo is dropped.
              if (contentsCase_ != 1) {
                contents_ = new Sportcommon.DeviceInfo();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 1;
              break;
            }
            case 18: {
              if (contentsCase_ != 2) {
                contents_ = new Stepbucket.Bucket();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 2;
              break;
            }
            case 26: {
              // A second daily goals entry merges into the held GoalData, but a weekly goals entry
              // held before is discarded because the case differs, even though both are GoalData.
              if (contentsCase_ != 3) {
                contents_ = new Sportcommon.GoalData();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 3;
              break;
            }
            case 34: {
              if (contentsCase_ != 4) {
                contents_ = new Sportcommon.GoalData();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 4;
              break;
            }
            case 42: {
              if (contentsCase_ != 5) {
                contents_ = new Sleepactivity.SleepActivity();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 5;
              break;
            }
            case 50: {
              if (contentsCase_ != 6) {
                contents_ = new Hrsample.HrSample();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 6;
              break;
            }
            case 58: {
              if (contentsCase_ != 7) {
                contents_ = new Sportcommon.HeartrateZones();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 7;
              break;
            }
            case 66: {
              if (contentsCase_ != 8) {
                contents_ = new Biasample.BiaReading();
              }
              input.readMessage((MessageNano) contents_);
              contentsCase_ = 8;
              break;
            }
          }
        }
      }

      /**
       * Parses a complete byte array into new contents; malformed input surfaces as
       * InvalidProtocolBufferNanoException.
       */
      public static StepContents parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StepContents(), data);
      }

      /**
       * Reads from a stream positioned at these contents' fields until end of input or until
       * storeUnknownField ends the loop.
       */
      public static StepContents parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new StepContents().mergeFrom(input);
      }
    }

    /**
     * The constructor resets through clear, so wrapper starts as the shared empty array rather
     * than null.
     */
    public StepMessage() {
      clear();
    }

    public StepMessage clear() {
      // Uses the shared zero-length array; writeTo and computeSerializedSize treat null and empty
      // alike, so either value writes nothing.
      wrapper = StepPacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Null entries inside the array are skipped, so the output may hold fewer wrappers than
      // wrapper.length.
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          StepPacketWrapper element = wrapper[i];
          if (element != null) {
            // Each wrapper becomes its own field-1 record, one length-delimited message per
            // element.
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Sums unknown fields plus one length-delimited record per non-null wrapper, skipping the
      // same nulls writeTo skips.
      int size = super.computeSerializedSize();
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          StepPacketWrapper element = wrapper[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public StepMessage mergeFrom(CodedInputByteBufferNano input)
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
            // Counts how many field-1 tags follow one after another, starting with the one just
            // read, so the array grows once per run rather than once per element.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Wrappers already held are kept and new ones appended; e.g. 2 held and a run of 3
            // gives a 5-slot array whose slots 2, 3 and 4 are filled here.
            int i = wrapper == null ? 0 : wrapper.length;
            StepPacketWrapper[] newArray =
                new StepPacketWrapper[i + arrayLength];
            if (i != 0) {
              System.arraycopy(wrapper, 0, newArray, 0, i);
            }
            // Every element except the last is followed by a readTag that consumes the next
            // field-1 tag of the run; in the example, slots 2 and 3 do this.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new StepPacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last element is read without consuming a tag, so the outer loop's readTag sees
            // whatever follows the run.
            newArray[i] = new StepPacketWrapper();
            input.readMessage(newArray[i]);
            // The field is switched to the new array only after every element of the run has been
            // read.
            wrapper = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new message; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static StepMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StepMessage(), data);
    }

    /**
     * Reads from a stream until end of input or until storeUnknownField ends the loop, appending
     * every wrapper found.
     */
    public static StepMessage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new StepMessage().mergeFrom(input);
    }
  }

}
