/*
 * Defines a protocol buffer nano message tree for step data: a StepMessage holds a repeated list
 * of StepPacketWrapper entries, each wrapper carries at most one of four packet kinds, and a
 * StepPacket carries one StepContents that in turn carries at most one of eight payloads such as a
 * step bucket, goals, sleep activity, a heart rate sample or a BIA reading. Each class serializes
 * by computing its size and writing length-delimited submessages, and parses by reading tags in a
 * loop until tag 0. The one-of classes keep a case number and an Object slot side by side, so
 * setters, getters, writeTo and mergeFrom must all agree on the case-to-field mapping. Unknown
 * fields are kept by the base class and written back after the known ones.
 */
package com.obsatro.fitspecs.protobuf.steps.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;
import com.obsatro.fitspecs.protobuf.tracking.bia.nano.Biasample;
import com.obsatro.fitspecs.protobuf.tracking.hr.nano.Hrsample;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested message classes; it declares no methods of its own.
 */
public interface Stepmessage {
  /**
   * Top-level container: a list of packet wrappers stored under field 1, each written as its own
   * length-delimited record, so readers see repeated field-1 entries in array order.
   */
  public static final class StepMessage extends
      ExtendableMessageNano<StepMessage> {

    /**
     * Version constant for current StepMessage version 1
     */
    public static final int VERSION = 1;

    /**
     * Shared zero-length array created on first use; volatile so that the double-checked locking
     * in emptyArray publishes the fully built array to other threads.
     */
    private static volatile StepMessage[] _emptyArray;
    /**
     * Two threads racing past the outer null check both synchronize on the library lock, and the
     * inner check ensures only one array is ever assigned, so every caller gets the same instance.
     */
    public static StepMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StepMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Packets for this Step message.
     */
    public StepPacketWrapper[] wrapper;

    public StepMessage() {
      // Delegates to clear so that a new message and a cleared one start in the same state.
      clear();
    }

    /**
     * Resets to defaults: empty wrapper list and no unknown fields. A cachedSize of -1 marks the
     * serialized size as not yet computed, so the next size query recomputes it instead of reusing
     * a stale value.
     */
    public StepMessage clear() {
      wrapper = StepPacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A null array and null entries are both tolerated and skipped, so a null slot simply
      // disappears on the wire and a reparse yields a shorter array.
      if (this.wrapper != null && this.wrapper.length > 0) {
        for (int i = 0; i < this.wrapper.length; i++) {
          StepPacketWrapper element = this.wrapper[i];
          if (element != null) {
            // Field 1 with the length-delimited wire type, which is the tag byte 10 matched in
            // mergeFrom.
            output.writeMessage(1, element);
          }
        }
      }
      // Extension and unknown-field data captured during parsing is emitted after the known
      // fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size, which covers unknown fields and extensions, so the total
      // matches exactly what writeTo emits.
      int size = super.computeSerializedSize();
      if (this.wrapper != null && this.wrapper.length > 0) {
        for (int i = 0; i < this.wrapper.length; i++) {
          StepPacketWrapper element = this.wrapper[i];
          if (element != null) {
            // Each entry costs its tag, its length prefix and its body; a wrapper whose body is 20
            // bytes adds 1 + 1 + 20 = 22 bytes.
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public StepMessage mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Reads tags until the input ends or the base class refuses a field. Merging into a
      // non-empty message appends wrappers instead of replacing them.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the buffer or of the current length-limited
          // submessage, which ends parsing normally.
          case 0:
            return this;
          // Although it is declared before the cases, it is taken only when no case matches. Any
          // other tag, including field 1 sent with a non-length wire type, is kept as unknown
          // data; a false result from storeUnknownField, such as for an end-group tag, stops
          // parsing.
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
          case 10: {
            // Counts how many tag-10 records follow back to back, starting with the one just read,
            // and leaves the input at the first one's body, so the whole run fits one allocation.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // i starts at the old length so new entries land after the existing ones; 2 existing
            // wrappers and a run of 3 give a 5-slot array filled at indices 2, 3 and 4.
            int i = this.wrapper == null ? 0 : this.wrapper.length;
            StepPacketWrapper[] newArray =
                new StepPacketWrapper[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.wrapper, 0, newArray, 0, i);
            }
            // Every entry but the last is followed by another tag 10 in the run, so readTag
            // consumes that tag before the next readMessage; in the example, indices 2 and 3 each
            // consume one tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new StepPacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new StepPacketWrapper();
            // The tag after this final entry is left for the outer loop's readTag, which
            // dispatches it like any other field.
            input.readMessage(newArray[i]);
            // The array is swapped in only after every read has succeeded, so an IOException
            // partway through leaves the previous wrapper array in place.
            this.wrapper = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array; malformed input surfaces as InvalidProtocolBufferNanoException
     * rather than a plain IOException.
     */
    public static StepMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StepMessage(), data);
    }

    /**
     * Reads from an already open stream until tag 0 or a refused field; the caller owns the input
     * and its limits.
     */
    public static StepMessage parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new StepMessage().mergeFrom(input);
    }

    /**
     * One packet slot holding at most one of four payloads, selected by packetsCase_; field
     * numbers 6 to 9 double as the case values.
     */
    public static final class StepPacketWrapper extends
        ExtendableMessageNano<StepPacketWrapper> {

      private static volatile StepPacketWrapper[] _emptyArray;
      /**
       * 0 means no payload; otherwise it equals the field number whose object sits in packets_.
       * Every getter casts packets_ based on this value, so the two fields must change together.
       */
      private int packetsCase_ = 0;
      /**
       * Holds the payload object for the current case, or null when the case is 0.
       */
      private Object packets_;
      /**
       * These public field numbers equal the values getPacketsCase returns, so callers can compare
       * against them directly.
       */
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int STEP_PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      public int getPacketsCase() {
        return this.packetsCase_;
      }

      /**
       * Drops the payload and the case together, leaving a wrapper that writes no packet fields at
       * all.
       */
      public StepPacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      public static StepPacketWrapper[] emptyArray() {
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

      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }

      /**
       * Returns null rather than throwing when another packet kind is set, so a null result does
       * not tell "unset" from "different kind"; check hasChecksumTypePacket or getPacketsCase
       * first.
       */
      public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }

      /**
       * Rejecting null keeps the rule that a nonzero case always has an object in packets_;
       * setting replaces whatever packet kind was stored before.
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
       * Same replace-on-set rule as the other setters: a previously stored packet of another kind
       * is discarded.
       */
      public StepPacketWrapper setReSyncPacket(
          Basicmessage.BasicMessage.ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 7;
        packets_ = value;
        return this;
      }

      public boolean hasStepPacket() {
        return packetsCase_ == 8;
      }

      public StepPacket getStepPacket() {
        if (packetsCase_ == 8) {
          return (StepPacket) packets_;
        }
        return null;
      }

      /**
       * Stores a nested StepPacket under case 8, replacing any checksum or resync packet held
       * before.
       */
      public StepPacketWrapper setStepPacket(StepPacket value) {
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

      public StepPacketWrapper setChecksumPacket(
          Basicmessage.BasicMessage.ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }

      public StepPacketWrapper() {
        clear();
      }

      /**
       * Clears the one-of before the base state and sets cachedSize to -1, so a size cached for
       * the previous payload is not reused.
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
        // The case holds a single value, so at most one of these four branches writes; with case 0
        // only unknown fields are written.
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
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Mirrors writeTo branch for branch. A new packet kind must be added to both, or the
        // length prefix an enclosing StepMessage writes for this wrapper will not match the bytes
        // that follow.
        int size = super.computeSerializedSize();
        if (packetsCase_ == 6) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                6, (MessageNano) packets_);
        }
        if (packetsCase_ == 7) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                7, (MessageNano) packets_);
        }
        if (packetsCase_ == 8) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                8, (MessageNano) packets_);
        }
        if (packetsCase_ == 9) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                9, (MessageNano) packets_);
        }
        return size;
      }

      @Override
      public StepPacketWrapper mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        // Same tag loop as StepMessage.mergeFrom: tag 0 ends parsing and unmatched tags go to the
        // unknown-field store.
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
            // Tag 50 is field 6 with wire type 2 (6 << 3 | 2 = 50); likewise 58, 66 and 74 are
            // fields 7, 8 and 9.
            case 50: {
              // A fresh object is made only when a different kind, or none, was stored. If the
              // same kind is already present, the new bytes merge into it, so two field-6 records
              // combine into one packet.
              if (packetsCase_ != 6) {
                packets_ =
                    new Basicmessage.BasicMessage.ChecksumTypePacket();
              }
              input.readMessage(
                  (MessageNano) packets_);
              // Because the case is set after each read, a later record of another kind replaces
              // this packet: the last packet kind on the wire wins.
              packetsCase_ = 6;
              break;
            }
            case 58: {
              if (packetsCase_ != 7) {
                packets_ =
                    new Basicmessage.BasicMessage.ReSyncPacket();
              }
              input.readMessage(
                  (MessageNano) packets_);
              packetsCase_ = 7;
              break;
            }
            // A StepPacket payload nests one level deeper, down to a StepContents.
            case 66: {
              if (packetsCase_ != 8) {
                packets_ =
                    new StepPacket();
              }
              input.readMessage(
                  (MessageNano) packets_);
              packetsCase_ = 8;
              break;
            }
            case 74: {
              if (packetsCase_ != 9) {
                packets_ =
                    new Basicmessage.BasicMessage.ChecksumPacket();
              }
              input.readMessage(
                  (MessageNano) packets_);
              packetsCase_ = 9;
              break;
            }
          }
        }
      }

      /**
       * Parses one wrapper from a complete byte array, with the same error handling as
       * StepMessage.parseFrom.
       */
      public static StepPacketWrapper parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
            new StepPacketWrapper(), data);
      }

      public static StepPacketWrapper parseFrom(
              CodedInputByteBufferNano input) throws IOException {
        return new StepPacketWrapper().mergeFrom(input);
      }
    }

    /**
     * Holds a single optional StepContents under field 1; null means absent, and nothing is
     * written for it.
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

      /**
       * Unlike in the one-of classes there is no case field here, so presence is just a null
       * check.
       */
      public StepContents contents;

      public StepPacket() {
        clear();
      }

      /**
       * Dropping contents and resetting cachedSize to -1 together keeps the computed size in step
       * with the data.
       */
      public StepPacket clear() {
        contents = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Writes field 1, length-delimited, only when contents is present; an empty StepPacket
        // serializes to just its unknown fields.
        if (contents != null) {
          output.writeMessage(1, contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (contents != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(
              1, contents);
        }
        return size;
      }

      @Override
      public StepPacket mergeFrom(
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
            // Tag 10 is field 1, length-delimited.
            case 10: {
              // An existing contents object is reused, so repeated field-1 records merge into one
              // StepContents instead of the last one replacing the earlier ones.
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

      public static StepPacket parseFrom(
              CodedInputByteBufferNano input) throws IOException {
        return new StepPacket().mergeFrom(input);
      }
    }

    /**
     * Payload of a StepPacket: at most one of eight submessages, with contentsCase_ holding the
     * field number, 1 to 8, of the one stored in contents_.
     */
    public static final class StepContents extends
        ExtendableMessageNano<StepContents> {

      private static volatile StepContents[] _emptyArray;
      /**
       * 0 means nothing is stored; every has, get and set method and the serialization code key
       * off this value, so it and contents_ must change together.
       */
      private int contentsCase_ = 0;
      private Object contents_;
      /**
       * These constants equal the case values getContentsCase returns.
       */
      public static final int DEVICE_INFO_FIELD_NUMBER = 1;
      public static final int STEP_BUCKET_FIELD_NUMBER = 2;
      public static final int DAILY_GOALS_FIELD_NUMBER = 3;
      public static final int WEEKLY_GOALS_FIELD_NUMBER = 4;
      public static final int SLEEP_ACTIVITY_FIELD_NUMBER = 5;
      public static final int HR_SAMPLE_FIELD_NUMBER = 6;
      public static final int HR_ZONES_FIELD_NUMBER = 7;
      public static final int BIA_READING_FIELD_NUMBER = 8;

      public int getContentsCase() {
        return this.contentsCase_;
      }

      public StepContents clearContents() {
        contentsCase_ = 0;
        contents_ = null;
        return this;
      }

      public static StepContents[] emptyArray() {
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

      public boolean hasStepBucket() {
        return contentsCase_ == 2;
      }

      public Stepbucket.Bucket getStepBucket() {
        if (contentsCase_ == 2) {
          return (Stepbucket.Bucket) contents_;
        }
        return null;
      }

      public StepContents setStepBucket(Stepbucket.Bucket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 2;
        contents_ = value;
        return this;
      }

      public boolean hasDailyGoals() {
        return contentsCase_ == 3;
      }

      /**
       * Daily and weekly goals share the GoalData type and differ only by case, 3 versus 4, so a
       * GoalData stored as daily is not returned by getWeeklyGoals.
       */
      public Sportcommon.GoalData getDailyGoals() {
        if (contentsCase_ == 3) {
          return (Sportcommon.GoalData) contents_;
        }
        return null;
      }

      public StepContents setDailyGoals(Sportcommon.GoalData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 3;
        contents_ = value;
        return this;
      }

      public boolean hasWeeklyGoals() {
        return contentsCase_ == 4;
      }

      public Sportcommon.GoalData getWeeklyGoals() {
        if (contentsCase_ == 4) {
          return (Sportcommon.GoalData) contents_;
        }
        return null;
      }

      /**
       * Storing weekly goals switches the case to 4, after which getDailyGoals returns null even
       * for the same GoalData type.
       */
      public StepContents setWeeklyGoals(Sportcommon.GoalData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        contentsCase_ = 4;
        contents_ = value;
        return this;
      }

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
       * Clears the one-of before the base state and resets cachedSize to -1, matching the other
       * message classes.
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
        // Only the branch matching contentsCase_ writes, and the field number written equals the
        // case, which lets mergeFrom restore the same case from the tag.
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
        // Adds the same single field that writeTo emits; both methods must list the same cases for
        // enclosing length prefixes to stay correct.
        int size = super.computeSerializedSize();
        if (contentsCase_ == 1) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                1, (MessageNano) contents_);
        }
        if (contentsCase_ == 2) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                2, (MessageNano) contents_);
        }
        if (contentsCase_ == 3) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                3, (MessageNano) contents_);
        }
        if (contentsCase_ == 4) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                4, (MessageNano) contents_);
        }
        if (contentsCase_ == 5) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                5, (MessageNano) contents_);
        }
        if (contentsCase_ == 6) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                6, (MessageNano) contents_);
        }
        if (contentsCase_ == 7) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                7, (MessageNano) contents_);
        }
        if (contentsCase_ == 8) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                8, (MessageNano) contents_);
        }
        return size;
      }

      @Override
      public StepContents mergeFrom(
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
            // Tags here are field << 3 | 2: 10, 18, 26, 34, 42, 50, 58 and 66 for fields 1 to 8.
            case 10: {
              // Same merge rule as the wrapper: a record of the kind already stored merges into
              // the existing object, while a different kind replaces it.
              if (contentsCase_ != 1) {
                contents_ =
                    new Sportcommon.DeviceInfo();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 1;
              break;
            }
            case 18: {
              if (contentsCase_ != 2) {
                contents_ =
                    new Stepbucket.Bucket();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 2;
              break;
            }
            case 26: {
              if (contentsCase_ != 3) {
                contents_ =
                    new Sportcommon.GoalData();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 3;
              break;
            }
            // Uses the same GoalData type as case 26, but switching from daily to weekly still
            // allocates a new object, because only the case is compared and not the type.
            case 34: {
              if (contentsCase_ != 4) {
                contents_ =
                    new Sportcommon.GoalData();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 4;
              break;
            }
            case 42: {
              if (contentsCase_ != 5) {
                contents_ =
                    new Sleepactivity.SleepActivity();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 5;
              break;
            }
            case 50: {
              if (contentsCase_ != 6) {
                contents_ =
                    new Hrsample.HrSample();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 6;
              break;
            }
            case 58: {
              if (contentsCase_ != 7) {
                contents_ =
                    new Sportcommon.HeartrateZones();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 7;
              break;
            }
            case 66: {
              if (contentsCase_ != 8) {
                contents_ =
                    new Biasample.BiaReading();
              }
              input.readMessage(
                  (MessageNano) contents_);
              contentsCase_ = 8;
              break;
            }
          }
        }
      }

      /**
       * Parses a StepContents on its own from a complete byte array.
       */
      public static StepContents parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
            new StepContents(), data);
      }

      /**
       * Reads one StepContents from an open stream until tag 0 or a refused field.
       */
      public static StepContents parseFrom(
              CodedInputByteBufferNano input) throws IOException {
        return new StepContents().mergeFrom(input);
      }
    }

  }
}
