/*
 * Defines shared enumeration codes and five protobuf-nano message classes for workout events and
 * heart-rate data. Each class can clear itself, compute its encoded size, write itself to a coded
 * output buffer and merge fields from a coded input buffer. The three scalar-enum messages pair
 * each value with a has-flag so a default value can still be sent, and their mergeFrom keeps only
 * codes listed among the interface constants. WorkoutStateOrMotionMessage holds at most one of a
 * WorkoutStateChange or a MotionStateChange in a shared slot tagged by a case number. HeartRate
 * carries two repeated unsigned-integer fields and accepts both packed and unpacked encodings on
 * input.
 */
package com.obsatro.fitspecs.protobuf.workout.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields declared in an interface are implicitly public, static and final, and nested classes are
 * implicitly public and static, so both the codes and the message types are reached through
 * Workoutcommon.
 */
public interface Workoutcommon {

  // enumerations -----------------------------------------------------

  public final int MOTION_TYPE_UNKNOWN = 0;
  public final int MOTION_TYPE_STANDSTILL = 1;
  public final int MOTION_TYPE_WALKING = 2;
  public final int MOTION_TYPE_RUNNING = 3;
  public final int MOTION_TYPE_CYCLING = 4;
  public final int MOTION_TYPE_SWIMMING = 5;

  /**
   * Workout type codes are not contiguous: they run 0 to 18, then 99, 100, 126, 222, 255 and
   * 32767. WorkoutStateChange.mergeFrom accepts exactly this set and drops any other number read
   * from the wire.
   */
  public final int WORKOUT_TYPE_RUNNING = 0;
  public final int WORKOUT_TYPE_CYCLING = 1;
  public final int WORKOUT_TYPE_POOLSWIMMING = 2;
  public final int WORKOUT_TYPE_GPSSWIMMING = 3;
  public final int WORKOUT_TYPE_TRIATHLON = 4;
  public final int WORKOUT_TYPE_TRANSITION = 5;
  public final int WORKOUT_TYPE_STOPWATCH = 6;
  public final int WORKOUT_TYPE_TREADMILL = 7;
  public final int WORKOUT_TYPE_FREESTYLE = 8;
  public final int WORKOUT_TYPE_GYM = 9;
  public final int WORKOUT_TYPE_HIKING = 10;
  public final int WORKOUT_TYPE_VELO = 11;
  public final int WORKOUT_TYPE_GOLF = 12;
  public final int WORKOUT_TYPE_UNIVERSAL = 13;
  public final int WORKOUT_TYPE_TRAIL_RUNNING = 14;
  public final int WORKOUT_TYPE_SKIING = 15;
  public final int WORKOUT_TYPE_SNOWBOARDING = 16;
  public final int WORKOUT_TYPE_FOOTBALL = 17;
  public final int NOT_USED_WORKOUT_TYPE_GOLF_SCORECARD = 18;
  public final int WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES = 100;
  public final int WORKOUT_TYPE_PROTOBUF_NON = 126;
  public final int WORKOUT_TYPE_WEB_SLEEP = 222;
  public final int WORKOUT_TYPE_DEFAULT = 99;
  public final int WORKOUT_TYPE_NON = 255;
  public final int WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB = 32767;

  /**
   * Workout state codes run 0 to 5. Because 0 is also the field default, a state of UNKNOWN is
   * only written when its has-flag is set.
   */
  public final int WORKOUT_STATE_UNKNOWN = 0;
  public final int WORKOUT_STATE_NOT_IN_WORKOUT = 1;
  public final int WORKOUT_STATE_READY = 2;
  public final int WORKOUT_STATE_ACTIVE = 3;
  public final int WORKOUT_STATE_PAUSED = 4;
  public final int WORKOUT_STATE_ENDED = 5;

  /**
   * A source code occupies four bits at HEART_RATE_LSHIFT_SOURCE in a packed sample, so values up
   * to 15 fit; the codes defined here use 0 to 4.
   */
  public final int HEART_RATE_SOURCE_DEFAULT = 0;

  public final int HEART_RATE_SOURCE_EXTERNAL = 1;

  public final int HEART_RATE_SOURCE_DIRECT_INTERNAL = 2;

  public final int HEART_RATE_SOURCE_LIFE_Q_DERIVED = 3;

  public final int HEART_RATE_SOURCE_FIRSTBEAT_DERIVED = 4;

  /**
   * Sample status codes fit the two-bit status slot, and all four combinations, 0 to 3, are
   * defined.
   */
  public final int HEART_RATE_SAMPLE_STATUS_VALID_ON_SKIN = 0;

  public final int HEART_RATE_SAMPLE_STATUS_VALID_OFF_SKIN = 1;

  public final int HEART_RATE_SAMPLE_STATUS_INVALID_ON_SKIN = 2;

  public final int HEART_RATE_SAMPLE_STATUS_INVALID_OFF_SKIN = 3;
  /**
   * Unshifted masks clip a value to its slot width before it is shifted into place: 0xFF is 8 bits
   * for bpm, 0xF is 4 bits for source and type, 0x3 is 2 bits for status and 0x7F is 7 bits for
   * quality.
   */
  public final int HEART_RATE_MASK_UNSHIFTED_BPM = 0x000000FF;
  public final int HEART_RATE_MASK_UNSHIFTED_SOURCE = 0x0000000F;
  public final int HEART_RATE_MASK_UNSHIFTED_SAMPLE_STATUS = 0x00000003;
  public final int HEART_RATE_MASK_UNSHIFTED_PERCENTAGE_QUALITY = 0x0000007F;
  public final int HEART_RATE_MASK_UNSHIFTED_TYPE = 0x0000000F;

  /**
   * Layout from the shift and shifted-mask pairs: bpm in bits 0 to 7, type in 8 to 11, source in
   * 12 to 15, sample status in 16 to 17 and quality in 18 to 24. The slots do not overlap, and
   * bits 25 to 31 stay zero. Each shifted mask is its unshifted mask moved left by its shift, for
   * example 0x7F << 18 == 0x01FC0000.
   */
  public final int HEART_RATE_LSHIFT_BPM = 0;
  public final int HEART_RATE_MASK_SHIFTED_BPM = 0x000000FF;
  public final int HEART_RATE_BITS_BPM = 8;

  public final int HEART_RATE_LSHIFT_SOURCE = 12;
  public final int HEART_RATE_MASK_SHIFTED_SOURCE = 0x0000F000;
  public final int HEART_RATE_BITS_SOURCE = 4;

  public final int HEART_RATE_LSHIFT_SAMPLE_STATUS = 16;
  public final int HEART_RATE_MASK_SHIFTED_SAMPLE_STATUS = 0x00030000;
  public final int HEART_RATE_BITS_SAMPLE_STATUS = 2;

  /**
   * Example: bpm 72, type 3, source 2, status 0 and quality 90 pack to 72 | 3 << 8 | 2 << 12 | 90
   * << 18 = 0x01682348. Reading quality back gives (0x01682348 & 0x01FC0000) >>> 18 = 90.
   */
  public final int HEART_RATE_LSHIFT_PERCENTAGE_QUALITY = 18;
  public final int HEART_RATE_MASK_SHIFTED_PERCENTAGE_QUALITY = 0x01FC0000;
  public final int HEART_RATE_BITS_PERCENTAGE_QUALITY = 7;

  public final int HEART_RATE_LSHIFT_TYPE = 8;
  public final int HEART_RATE_MASK_SHIFTED_TYPE = 0x00000F00;
  public final int HEART_RATE_BITS_TYPE = 4;

  /**
   * Type codes go in the four-bit slot at bit 8, so up to 16 kinds fit; 0 to 4 are defined.
   */
  public final int HEART_RATE_TYPE_DEFAULT_BPM = 0;

  public final int HEART_RATE_TYPE_EXTERNAL_BPM = 1;

  public final int HEART_RATE_TYPE_INVERSE_RRI_BPM = 2;

  public final int HEART_RATE_TYPE_PPG_CORRECTED_BPM = 3;

  public final int HEART_RATE_TYPE_RRI_CORRECTED_BPM = 4;

  /**
   * FILE_VERSION, not zero, is the default that FileVerInfo.clear assigns, which decides when the
   * version field is written. These three codes are the only values FileVerInfo.mergeFrom keeps.
   */
  public final int FILE_VERSION_UNKNOWN = 0;

  public final int FILE_VERSION = 1;

  public final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

  // -----------------------------------------------------------------------------

  public final class MotionStateChange extends ExtendableMessageNano<MotionStateChange> {

    // member data --------------------------------------------------------------
    private static volatile MotionStateChange _emptyArray[];

    /**
     * Resets the fields to their defaults and sets cachedSize to -1, so a later size request
     * recomputes instead of reusing a stale size. The constructor relies on this to initialize
     * every field.
     */
    public MotionStateChange clear() {
      motionType = 0;
      hasMotionType = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes field 1 when the value differs from the default 0 or the has-flag forces it, so
      // MOTION_TYPE_UNKNOWN is omitted unless hasMotionType is true.
      if (this.motionType != 0 || this.hasMotionType) {
        output.writeInt32(1, this.motionType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the superclass size, which counts stored unknown fields. It must test the same
      // condition as writeTo so the computed size matches the bytes written.
      int size = super.computeSerializedSize();
      if (this.motionType != 0 || this.hasMotionType) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.motionType);
      }
      return size;
    }

    // serialization ------------------------------------------------------------

    @Override
    public MotionStateChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Reads tags until readTag returns 0 at end of input. Each pass handles one field, and a
      // later occurrence of the same field overwrites the earlier value.
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). An out-of-range code is consumed
          // but leaves both motionType and hasMotionType as they were.
          case 8: {
            final int value = input.readInt32();
            switch (value) {
              case MOTION_TYPE_UNKNOWN:
              case MOTION_TYPE_STANDSTILL:
              case MOTION_TYPE_WALKING:
              case MOTION_TYPE_RUNNING:
              case MOTION_TYPE_CYCLING:
              case MOTION_TYPE_SWIMMING:
                this.motionType = value;
                this.hasMotionType = true;
                break;
              default:
                // unknown enum values are dropped
                break;
            }
            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFieldData so writeTo can reproduce them. A
            // false return ends the read and returns the message as parsed so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * @return {@link MotionStateChange} array
     */
    public static MotionStateChange[] emptyArray() {
      // Double-checked lazy initialization. The volatile field lets the outer check skip the lock
      // once the array exists, and the inner check under the shared library lock ensures only one
      // array is created.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MotionStateChange[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Parses a complete byte array into a fresh message; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static MotionStateChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MotionStateChange(), data);
    }

    public static MotionStateChange parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MotionStateChange().mergeFrom(input);
    }

    /**
     * Holds one of the MOTION_TYPE_* codes when filled by mergeFrom, which never stores any other
     * value; direct assignment is not checked.
     */
    public int motionType;

    /**
     * Forces motionType to be written even when it equals the default 0. mergeFrom sets this flag
     * whenever it accepts a value.
     */
    public boolean hasMotionType;

    public MotionStateChange() {
      this.clear();
    }
  }

  /**
   * Carries a single file-version code whose default is FILE_VERSION rather than zero.
   */
  public final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {

    // member data --------------------------------------------------------------
    private static volatile FileVerInfo _emptyArray[];

    public FileVerInfo clear() {
      fileVersion = FILE_VERSION;
      hasFileVersion = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Example: a fresh instance has fileVersion 1 and hasFileVersion false, so nothing is
      // written. Setting fileVersion to FILE_VERSION_UNKNOWN (0) makes it differ from the default,
      // so it is written.
      if (this.fileVersion != FILE_VERSION || this.hasFileVersion) {
        output.writeInt32(1, this.fileVersion);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors the writeTo condition, comparing against FILE_VERSION rather than 0.
      if (this.fileVersion != FILE_VERSION || this.hasFileVersion) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.fileVersion);
      }
      return size;
    }

    // serialization ------------------------------------------------------------

    @Override
    public FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
          case 8: {
            // Field 1 varint. Only the three FILE_VERSION_* codes are kept; any other number
            // leaves the current version in place.
            final int value = input.readInt32();
            switch (value) {
              case FILE_VERSION_UNKNOWN:
              case FILE_VERSION:
              case FILE_VERSION_FAKE_HIGH_NUMBER:
                this.fileVersion = value;
                this.hasFileVersion = true;
                break;
              default:
                // unknown enum values are dropped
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
     * @return {@link FileVerInfo} array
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

    public static FileVerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileVerInfo(), data);
    }

    public static FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FileVerInfo().mergeFrom(input);
    }

    /**
     * Gets FILE_VERSION from clear, which the constructor calls.
     */
    public int fileVersion;

    public boolean hasFileVersion;

    public FileVerInfo() {
      this.clear();
    }
  }

  /**
   * Reports a workout type and a workout state as two independent optional enum fields, numbered 1
   * and 2.
   */
  public final class WorkoutStateChange extends ExtendableMessageNano<WorkoutStateChange> {

    // member data --------------------------------------------------------------
    private static volatile WorkoutStateChange _emptyArray[];

    public int workoutType;

    /**
     * Needed to send WORKOUT_TYPE_RUNNING, which is 0 and would otherwise look unset when written.
     */
    public boolean hasWorkoutType;

    public int workoutState;

    public boolean hasWorkoutState;

    public WorkoutStateChange clear() {
      workoutType = 0;
      hasWorkoutType = false;

      workoutState = 0;
      hasWorkoutState = false;

      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Example: workoutType RUNNING (0) with hasWorkoutType false writes nothing for field 1.
      // Once mergeFrom reads that same value, the flag is true and the field is written.
      if (this.workoutType != 0 || this.hasWorkoutType) {
        output.writeInt32(1, this.workoutType);
      }
      // Field 2 is independent of field 1: either, both or neither may appear in the output.
      if (this.workoutState != 0 || this.hasWorkoutState) {
        output.writeInt32(2, this.workoutState);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Uses the same conditions as writeTo, field by field, so the size and the written bytes
      // agree.
      int size = super.computeSerializedSize();
      if (this.workoutType != 0 || this.hasWorkoutType) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.workoutType);
      }
      if (this.workoutState != 0 || this.hasWorkoutState) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.workoutState);
      }
      return size;
    }

    // serialization ------------------------------------------------------------

    @Override
    public WorkoutStateChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
          case 8: {
            // Tag 8 is field 1 as a varint, checked against the full WORKOUT_TYPE_* set, including
            // the high non-contiguous codes.
            final int value = input.readInt32();
            switch (value) {
              case WORKOUT_TYPE_RUNNING:
              case WORKOUT_TYPE_CYCLING:
              case WORKOUT_TYPE_POOLSWIMMING:
              case WORKOUT_TYPE_GPSSWIMMING:
              case WORKOUT_TYPE_TRIATHLON:
              case WORKOUT_TYPE_TRANSITION:
              case WORKOUT_TYPE_STOPWATCH:
              case WORKOUT_TYPE_TREADMILL:
              case WORKOUT_TYPE_FREESTYLE:
              case WORKOUT_TYPE_GYM:
              case WORKOUT_TYPE_HIKING:
              case WORKOUT_TYPE_VELO:
              case WORKOUT_TYPE_GOLF:
              case WORKOUT_TYPE_UNIVERSAL:
              case WORKOUT_TYPE_TRAIL_RUNNING:
              case WORKOUT_TYPE_SKIING:
              case WORKOUT_TYPE_SNOWBOARDING:
              case WORKOUT_TYPE_FOOTBALL:
              case NOT_USED_WORKOUT_TYPE_GOLF_SCORECARD:
              case WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES:
              case WORKOUT_TYPE_PROTOBUF_NON:
              case WORKOUT_TYPE_WEB_SLEEP:
              case WORKOUT_TYPE_DEFAULT:
              case WORKOUT_TYPE_NON:
              case WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB:
                this.workoutType = value;
                this.hasWorkoutType = true;
                break;
              default:
                // unknown enum values are dropped
                break;
            }
            break;
          }
          // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
          case 16: {
            final int value = input.readInt32();
            switch (value) {
              case WORKOUT_STATE_UNKNOWN:
              case WORKOUT_STATE_NOT_IN_WORKOUT:
              case WORKOUT_STATE_READY:
              case WORKOUT_STATE_ACTIVE:
              case WORKOUT_STATE_PAUSED:
              case WORKOUT_STATE_ENDED:
                this.workoutState = value;
                this.hasWorkoutState = true;
                break;
              default:
                // unknown enum values are dropped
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
     * @return {@link WorkoutStateChange} array
     */
    public static WorkoutStateChange[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkoutStateChange[0];
          }
        }
      }
      return _emptyArray;
    }

    public static WorkoutStateChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkoutStateChange(), data);
    }

    public static WorkoutStateChange parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkoutStateChange().mergeFrom(input);
    }

    public WorkoutStateChange() {
      this.clear();
    }
  }

  /**
   * Holds at most one event, either a WorkoutStateChange as field 1 or a MotionStateChange as
   * field 2, kept in one shared slot.
   */
  public final class WorkoutStateOrMotionMessage extends ExtendableMessageNano<WorkoutStateOrMotionMessage> {

    // constants ----------------------------------------------------------------

    public static final int STATE_CHANGE_FIELD_NUMBER = 1;
    public static final int MOTION_CHANGE_FIELD_NUMBER = 2;
    public static final int VERSION = 1;

    // member data --------------------------------------------------------------
    private static volatile WorkoutStateOrMotionMessage _emptyArray[];

    /**
     * Holds the active event object. Its runtime type must match workoutEventCase_, because the
     * getters, writeTo and the size code cast it according to the case.
     */
    private Object workoutEvent_;
    /**
     * 0 means no event, 1 a state change and 2 a motion change. These values equal the field
     * numbers, so the case also names the field that gets written.
     */
    private int workoutEventCase_ = 0;

    public WorkoutStateOrMotionMessage() {
      this.clear();
    }

    public int getWorkoutEventCase() {
      return this.workoutEventCase_;
    }

    /**
     * Resets the case and the object together, so the casts elsewhere never see a mismatched pair.
     */
    public WorkoutStateOrMotionMessage clearWorkoutEvent() {
      this.workoutEventCase_ = 0;
      this.workoutEvent_ = null;
      return this;
    }

    /**
     * @return {@link WorkoutStateOrMotionMessage} array
     */
    public static WorkoutStateOrMotionMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WorkoutStateOrMotionMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public boolean hasStateChange() {
      return workoutEventCase_ == STATE_CHANGE_FIELD_NUMBER;
    }

    /**
     * Returns null rather than throwing when a motion change is held or no event is set.
     */
    public WorkoutStateChange getStateChange() {
      if (workoutEventCase_ == STATE_CHANGE_FIELD_NUMBER) {
        return (WorkoutStateChange) this.workoutEvent_;
      }
      return null;
    }

    /**
     * Rejects null so that case 1 always has an object to write. Setting a state change replaces
     * any motion change previously held.
     */
    public WorkoutStateOrMotionMessage setStateChange(WorkoutStateChange newWorkoutEvent) {
      if (newWorkoutEvent == null) {
        throw new NullPointerException();
      }
      this.workoutEventCase_ = STATE_CHANGE_FIELD_NUMBER;
      this.workoutEvent_ = newWorkoutEvent;
      return this;
    }

    public boolean hasMotionChange() {
      return workoutEventCase_ == MOTION_CHANGE_FIELD_NUMBER;
    }

    public MotionStateChange getMotionChange() {
      if (workoutEventCase_ == MOTION_CHANGE_FIELD_NUMBER) {
        return (MotionStateChange) this.workoutEvent_;
      }
      return null;
    }

    /**
     * Rejects null for the same reason, switching the slot to case 2 and discarding any state
     * change.
     */
    public WorkoutStateOrMotionMessage setMotionChange(MotionStateChange newWorkoutEvent) {
      if (newWorkoutEvent == null) {
        throw new NullPointerException();
      }
      this.workoutEventCase_ = MOTION_CHANGE_FIELD_NUMBER;
      this.workoutEvent_ = newWorkoutEvent;
      return this;
    }

    public WorkoutStateOrMotionMessage clear() {

      // Clears the event through clearWorkoutEvent so the case and the object reset together.
      clearWorkoutEvent();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The literals 1 and 2 match STATE_CHANGE_FIELD_NUMBER and MOTION_CHANGE_FIELD_NUMBER. At
      // most one branch runs, since the case holds a single value, and case 0 writes no event.
      if (this.workoutEventCase_ == 1) {
        output.writeMessage(1, (MessageNano) this.workoutEvent_);
      }
      if (this.workoutEventCase_ == 2) {
        output.writeMessage(2, (MessageNano) this.workoutEvent_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The message size covers the tag, the length prefix and the nested content.
      if (this.workoutEventCase_ == 1) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, (MessageNano) this.workoutEvent_);
      }
      if (this.workoutEventCase_ == 2) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, (MessageNano) this.workoutEvent_);
      }
      return size;
    }

    // serialization ------------------------------------------------------------

    @Override
    public WorkoutStateOrMotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {
          // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2). If a state change is
          // already held, readMessage merges into it; otherwise any held motion change is dropped
          // in favour of a fresh instance.
          case 10: {
            if (this.workoutEventCase_ != 1) {
              this.workoutEvent_ = new WorkoutStateChange();
            }
            input.readMessage((MessageNano) this.workoutEvent_);
            this.workoutEventCase_ = 1;
            break;
          }
          // Tag 18 is field 2, length-delimited, and the last event tag in the input decides the
          // final case. Example: input with field 1 followed by field 2 ends in case 2, holding
          // only the motion change.
          case 18: {
            if (this.workoutEventCase_ != 2) {
              this.workoutEvent_ = new MotionStateChange();
            }
            input.readMessage((MessageNano) this.workoutEvent_);
            this.workoutEventCase_ = 2;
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

    public static WorkoutStateOrMotionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WorkoutStateOrMotionMessage(), data);
    }

    public static WorkoutStateOrMotionMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WorkoutStateOrMotionMessage().mergeFrom(input);
    }
  }

  /**
   * Carries two repeated unsigned 32-bit fields, 3 and 5, stored as int arrays that parsing
   * appends to.
   */
  public final class HeartRate extends ExtendableMessageNano<HeartRate> {

    // member data --------------------------------------------------------------
    private static volatile HeartRate _emptyArray[];

    /** Packed samples; see the HEART_RATE_* shift and mask constants. */
    public int heartRatePercentageQualityAndTypeAndValue[];

    /**
     * Repeated field 5, written and read the same way as field 3 but holding its own values.
     */
    public int r2RMs[];

    public HeartRate clear() {
      // Uses the library's shared empty arrays rather than null, so writeTo and the size code see
      // length 0 and mergeFrom starts appending from index 0.
      heartRatePercentageQualityAndTypeAndValue = WireFormatNano.EMPTY_INT_ARRAY;
      r2RMs = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes each element with its own tag (unpacked), so an empty or null array writes nothing.
      if (this.heartRatePercentageQualityAndTypeAndValue != null && this.heartRatePercentageQualityAndTypeAndValue.length > 0) {
        for (int i = 0; i < this.heartRatePercentageQualityAndTypeAndValue.length; i++) {
          output.writeUInt32(3, this.heartRatePercentageQualityAndTypeAndValue[i]);
        }
      }
      if (this.r2RMs != null && this.r2RMs.length > 0) {
        for (int i = 0; i < this.r2RMs.length; i++) {
          output.writeUInt32(5, this.r2RMs[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.heartRatePercentageQualityAndTypeAndValue != null && this.heartRatePercentageQualityAndTypeAndValue.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.heartRatePercentageQualityAndTypeAndValue.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.heartRatePercentageQualityAndTypeAndValue[i]);
        }
        size += dataSize;
        // Tags 24 and 40 each encode in one varint byte, which adds one byte per element on top of
        // the values. Example: samples 72 and 300 take 1 + 2 value bytes plus 2 tag bytes, 5 bytes
        // in all.
        size += 1 * this.heartRatePercentageQualityAndTypeAndValue.length;
      }
      if (this.r2RMs != null && this.r2RMs.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.r2RMs.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.r2RMs[i]);
        }
        size += dataSize;
        size += 1 * this.r2RMs.length;
      }
      return size;
    }

    // serialization ------------------------------------------------------------

    @Override
    public HeartRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        switch (tag) {

          // Tag 24 is unpacked field 3. getRepeatedFieldArrayLength counts the consecutive tag-24
          // entries that follow and rewinds, so the array grows once for the whole run.
          case 24: {
            final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);

            int i = this.heartRatePercentageQualityAndTypeAndValue == null ? 0 : this.heartRatePercentageQualityAndTypeAndValue.length;
            final int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.heartRatePercentageQualityAndTypeAndValue, 0, newArray, 0, i);
            }
            // Reads every value but the last with a readTag in between to consume the next tag 24.
            // The last value is read without consuming the tag after the run. Example: 2 existing
            // values and a run of 3 give a 5-element array, with indices 2 and 3 filled here and
            // index 4 below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt32();
              input.readTag();
            }
            newArray[i] = input.readUInt32();
            this.heartRatePercentageQualityAndTypeAndValue = newArray;
            break;
          }
          // Tag 26 is field 3 packed (3 << 3 | 2). A first pass counts the varints inside the
          // length limit, then rewinds so the values can be read into an array sized once.
          // popLimit then restores the outer limit.
          case 26: {
            final int length = input.readRawVarint32();
            final int limit = input.pushLimit(length);
            int arrayLength = 0;
            int position = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt32();
              arrayLength++;
            }
            input.rewindToPosition(position);

            int i = this.heartRatePercentageQualityAndTypeAndValue == null ? 0 : this.heartRatePercentageQualityAndTypeAndValue.length;
            final int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.heartRatePercentageQualityAndTypeAndValue, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt32();
            }
            this.heartRatePercentageQualityAndTypeAndValue = newArray;
            input.popLimit(limit);
            break;
          }
          // Tag 40 is unpacked field 5, appended the same way as tag 24.
          case 40: {
            final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);

            int i = this.r2RMs == null ? 0 : this.r2RMs.length;
            final int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.r2RMs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt32();
              input.readTag();
            }
            newArray[i] = input.readUInt32();
            this.r2RMs = newArray;
            break;
          }
          // Tag 42 is packed field 5, read with the same count-then-read pass as tag 26. Packed
          // and unpacked runs may be mixed in the input, and each appends after the values already
          // held.
          case 42: {
            final int length = input.readRawVarint32();
            final int limit = input.pushLimit(length);
            int arrayLength = 0;
            int position = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt32();
              arrayLength++;
            }
            input.rewindToPosition(position);

            int i = this.r2RMs == null ? 0 : this.r2RMs.length;
            final int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.r2RMs, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt32();
            }
            this.r2RMs = newArray;
            input.popLimit(limit);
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
     * @return {@link HeartRate} array
     */
    public static HeartRate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HeartRate[0];
          }
        }
      }
      return _emptyArray;
    }

    public static HeartRate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HeartRate(), data);
    }

    public static HeartRate parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new HeartRate().mergeFrom(input);
    }

    public HeartRate() {
      this.clear();
    }
  }

}
