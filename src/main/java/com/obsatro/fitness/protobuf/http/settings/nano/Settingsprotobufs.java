/*
 * Defines protobuf-nano message classes for device settings (profile, system flags, sensors,
 * activities and their training targets), plus a packet envelope, a raw-bytes carrier and a
 * file-version record. The message classes share one pattern. Public fields are reset by clear().
 * writeTo() and computeSerializedSize() visit the same fields in the same order. A mergeFrom()
 * loop dispatches on the full wire tag until it reads 0 or an end-group tag. Data nests as
 * SettingsV1Message, PacketWrapper, Packet, SettingsV1, then its sub-messages. SettingsV1 also
 * attaches to HTTP request and response messages as an extension. Enum-like fields drop values
 * that are not on their list while parsing.
 */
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

/**
 * Acts only as a namespace. Every constant and nested class declared in an interface is implicitly
 * public and static, so callers reach them as Settingsprotobufs.SettingsV1,
 * Settingsprotobufs.FILE_VERSION and so on, without an instance.
 */
public interface Settingsprotobufs {

  /**
   * Equal to FILE_VERSION_ONE and to the value FileVerInfo.clear() gives fileVersion, so a freshly
   * cleared FileVerInfo reports this version without anything being read from the wire.
   */
  public static final int FILE_VERSION = 1;

  // Enum values
  public static final int FILE_VERSION_UNKNOWN = 0;
  /**
   * The values in this group, 0 to 4 and 32767, are exactly the set that FileVerInfo.mergeFrom
   * accepts for fileVersion. Any other number read for that field is consumed and discarded, and
   * the previous version stays in place.
   */
  public static final int FILE_VERSION_ONE = 1;
  public static final int FILE_VERSION_TWO = 2;
  public static final int FILE_VERSION_THREE = 3;
  public static final int FILE_VERSION_FOUR = 4;
  /**
   * The parsers treat 32767 as an ordinary accepted value. A message that carries it keeps it
   * through a parse and rewrite, like any other listed value.
   */
  public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

  /**
   * Top-level settings record. It has seven optional sub-messages at fields 1 to 7. Each is
   * written only when non-null. Each is created when its first record is parsed, and later records
   * for the same field are merged into it. Packet.contents holds one of these, and the request and
   * response extensions below attach one to HTTP messages.
   */
  public final static class SettingsV1 extends ExtendableMessageNano<SettingsV1> {

    /**
     * Registers SettingsV1 as an extension of the HTTP request message. 11 is the nano Extension
     * type code for a message. The tag 8018 is field 1002 with wire type 2, since 1002 * 8 + 2 =
     * 8018, which is the length-delimited form that embedded messages use.
     */
    public static final Extension<Httpmessage.HttpMessage.Request, SettingsV1> request =
    Extension.<Httpmessage.HttpMessage.Request, SettingsV1>
      createMessageTyped(11,
          SettingsV1.class, 8018L);

    /**
     * A class-level constant equal to FILE_VERSION. It is separate from the serialized fields and
     * is never read or written by the methods of this class.
     */
    public static final int VERSION = 1;

    // SimpleIntervalType
    public static final int SIMPLE_INTERVAL_TYPE_NULL = 0;
    /**
     * These SimpleIntervalType values, 0 to 5 plus 32767, are the same set that
     * SimpleInterval.mergeFrom accepts for its type field. Changing one list without the other
     * makes the parser drop values that this group declares.
     */
    public static final int SIMPLE_INTERVAL_TYPE_WARMUP = 1;
    public static final int SIMPLE_INTERVAL_TYPE_WORK = 2;
    public static final int SIMPLE_INTERVAL_TYPE_REST = 3;
    public static final int SIMPLE_INTERVAL_TYPE_COOLDOWN = 4;
    public static final int SIMPLE_INTERVAL_TYPE_COMPLETE = 5;
    public static final int SIMPLE_INTERVAL_TYPE_FAKE_HIGH_NUMBER = 32767;

    /**
     * Same field number 1002 and tag 8018 as the request extension, but attached to the response
     * message type. One SettingsV1 layout therefore travels in both directions, and each container
     * type resolves its own extension.
     */
    public static final Extension<Httpmessage.HttpMessage.Response, SettingsV1> response =
    Extension.<Httpmessage.HttpMessage.Response, SettingsV1>
      createMessageTyped(11,
          SettingsV1.class, 8018L);

    // WristSideType.
    public static final int WRIST_SIDE_TYPE_UNKNOWN = 0;
    /**
     * WristSideType has no 32767 member. System.mergeFrom accepts only 0, 1 and 2 for wristSide,
     * which matches these three values.
     */
    public static final int WRIST_SIDE_TYPE_LEFT = 1;
    public static final int WRIST_SIDE_TYPE_RIGHT = 2;

    // ActivityDimensionsType.
    public static final int ACTIVITY_DIMENSION_TYPE_UNKNOWN = 0;
    /**
     * ActivityDimension.mergeFrom accepts exactly 0, 1, 2 and 32767 for its type field, the same
     * set as this group.
     */
    public static final int ACTIVITY_DIMENSION_TYPE_WHEEL_CIRCUMFERENCE = 1;
    public static final int ACTIVITY_DIMENSION_TYPE_POOL_LENGTH = 2;
    public static final int ACTIVITY_DIMENSION_TYPE_FAKE_HIGH_NUMBER = 32767;

    // TrainingModeType
    public static final int TRAINING_MODE_TYPE_UNKNOWN = 0;
    /**
     * TrainingTarget.mergeFrom accepts 0 to 6 and 32767 for currentTrainingType, which is this
     * TrainingModeType set.
     */
    public static final int TRAINING_MODE_TYPE_NONE = 1;
    public static final int TRAINING_MODE_TYPE_GOALS = 2;
    public static final int TRAINING_MODE_TYPE_INTERVALS = 3;
    public static final int TRAINING_MODE_TYPE_LAPS = 4;
    public static final int TRAINING_MODE_TYPE_ZONES = 5;
    public static final int TRAINING_MODE_TYPE_RACEME = 6;
    public static final int TRAINING_MODE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // LapType
    public static final int LAP_TYPE_UNKNOWN = 0;
    /**
     * LapTarget.mergeFrom accepts 0 to 3 and 32767 for currentLapType, matching this group.
     */
    public static final int LAP_TYPE_TIME = 1;
    public static final int LAP_TYPE_DISTANCE = 2;
    public static final int LAP_TYPE_MANUAL = 3;
    public static final int LAP_TYPE_FAKE_HIGH_NUMBER = 32767;

    // IntervalLengthType
    public static final int INTERVAL_LENGTH_TYPE_UNKNOWN = 0;
    /**
     * SimpleInterval.mergeFrom accepts 0, 1, 2 and 32767 for currentLengthType, matching this
     * group.
     */
    public static final int INTERVAL_LENGTH_TYPE_TIME = 1;
    public static final int INTERVAL_LENGTH_TYPE_DISTANCE = 2;
    public static final int INTERVAL_LENGTH_TYPE_FAKE_HIGH_NUMBER = 32767;

    // RaceMeType
    public static final int RACE_ME_TYPE_UNKNOWN = 0;
    /**
     * Both RaceMeTarget.currentRaceMeType and RaceMe.type accept exactly these values, 0 to 4 and
     * 32767, when parsed.
     */
    public static final int RACE_ME_TYPE_RECENT = 1;
    public static final int RACE_ME_TYPE_MYSPORTS = 2;
    public static final int RACE_ME_TYPE_CUSTOM_TIME = 3;
    public static final int RACE_ME_TYPE_CUSTOM_DISTANCE = 4;
    public static final int RACE_ME_TYPE_FAKE_HIGH_NUMBER = 32767;

    // DisplayClockMode
    public static final int DISPLAY_CLOCK_MODE_UNKNOWN = 0;
    /**
     * System.mergeFrom accepts 0, 1 and 2 for displayClockMode, matching these constants. There is
     * no 32767 member in this group.
     */
    public static final int DISPLAY_CLOCK_MODE_12_HOUR = 1;
    public static final int DISPLAY_CLOCK_MODE_24_HOUR = 2;

    // ZoneType
    public static final int ZONE_TYPE_UNKNOWN = 0;
    /**
     * ZoneTarget.currentZoneType and Zone.type both accept 0 to 6 and 32767 while parsing, which
     * is this ZoneType set.
     */
    public static final int ZONE_TYPE_PACE = 1;
    public static final int ZONE_TYPE_SPEED = 2;
    public static final int ZONE_TYPE_HEART_RATE_ZONE = 3;
    public static final int ZONE_TYPE_HEART_RATE_CUSTOM = 4;
    public static final int ZONE_TYPE_STROKE = 5;
    public static final int ZONE_TYPE_CADENCE = 6;
    public static final int ZONE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // InternalExternalHeartRateType
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
    /**
     * No parser in this file checks values against this group. Sensors stores whatever readEnum
     * returns in its heart-rate and cadence oneofs, so any int can appear there.
     */
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_OFF = 1;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_EXTERNAL_ON = 2;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_INTERNAL_ON = 3;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_BOTH_ON = 4;
    public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // ExternalHeartRateType
    public static final int EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
    /**
     * Two-state group plus an unknown value at 0 and the 32767 member. Nothing in the shown
     * parsers checks values against it.
     */
    public static final int EXTERNAL_HEART_RATE_TYPE_OFF = 1;
    public static final int EXTERNAL_HEART_RATE_TYPE_ON = 2;
    public static final int EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // InternalExternalCadenceType
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
    /**
     * Mirrors the heart-rate group above with cadence names. Sensors does not check cadence values
     * against this list when parsing.
     */
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_OFF = 1;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_EXTERNAL_ON = 2;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_INTERNAL_ON = 3;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_BOTH_ON = 4;
    public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;

    // ExternalCadenceType
    public static final int EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
    /**
     * Same shape as ExternalHeartRateType: unknown, off, on and 32767.
     */
    public static final int EXTERNAL_CADENCE_TYPE_OFF = 1;
    public static final int EXTERNAL_CADENCE_TYPE_ON = 2;
    public static final int EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;

    /**
     * Created eagerly when the class loads. The nested message classes instead build their empty
     * arrays lazily under a lock.
     */
    private static final SettingsV1[] EMPTY_ARRAY = new SettingsV1[0];

    /**
     * Returns the same zero-length instance on every call. An empty array has no slots to change,
     * so every caller sees the same contents.
     */
    public static SettingsV1[] emptyArray() {
      return EMPTY_ARRAY;
    }

    /**
     * Fields 1 to 7 below are all sub-messages. null means absent, and clear() resets all of them
     * to null rather than clearing them in place.
     */
    public UserProfile userProfile = null;

    public System system = null;

    public Sensors sensors = null;

    public Activities activities = null;

    /**
     * Sportcommon types are written, sized and merged here only as whole messages at fields 5, 6
     * and 7. Their inner layout is handled by their own classes.
     */
    public Sportcommon.HeartrateZones heartrateZones = null;

    /**
     * dailyGoalsTarget and weeklyGoalsTarget share the GoalData type. Only the field number, 6
     * versus 7, tells them apart on the wire, so swapping the numbers in writeTo would swap the
     * two targets for a reader.
     */
    public Sportcommon.GoalData dailyGoalsTarget = null;

    public Sportcommon.GoalData weeklyGoalsTarget = null;

    /**
     * Starts from the cleared state so that every field, the unknown-field store and the cached
     * size hold defined values before use.
     */
    public SettingsV1() {
      clear();
    }

    /**
     * Drops references instead of clearing the children. Any sub-message object a caller still
     * holds keeps its contents.
     */
    public SettingsV1 clear() {
      userProfile = null;
      system = null;
      sensors = null;
      activities = null;
      heartrateZones = null;
      dailyGoalsTarget = null;
      weeklyGoalsTarget = null;
      // unknownFieldData holds raw bytes for tags this parser did not recognise, kept by
      // storeUnknownField. Resetting it stops those bytes from being re-emitted by super.writeTo.
      unknownFieldData = null;
      // -1 marks the size as not yet computed. The next getSerializedSize() then calls
      // computeSerializedSize() instead of returning a stale figure.
      cachedSize = -1;
      return this;
    }


    /**
     * Emits each present sub-message in ascending field order, then lets the superclass append
     * extensions and preserved unknown fields. Each writeMessage writes the tag, the child's size
     * and then the child's bytes, so a child's computeSerializedSize must agree with what its
     * writeTo produces.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (userProfile != null) {
        output.writeMessage(1, userProfile);
      }
      if (system != null) {
        output.writeMessage(2, system);
      }
      if (sensors != null) {
        output.writeMessage(3, sensors);
      }
      if (activities != null) {
        output.writeMessage(4, activities);
      }
      if (heartrateZones != null) {
        output.writeMessage(5, heartrateZones);
      }
      if (dailyGoalsTarget != null) {
        output.writeMessage(6, dailyGoalsTarget);
      }
      if (weeklyGoalsTarget != null) {
        output.writeMessage(7, weeklyGoalsTarget);
      }
      // Comes last so that extension and unknown-field bytes follow the known fields. This matches
      // the amount that super.computeSerializedSize contributes to the size.
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo produces. It has the same null checks and field
     * numbers. A mismatch would corrupt the length prefix a parent writes before this message, and
     * every later field in the parent would then be misread.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the superclass figure, which covers extensions and stored unknown fields.
      int size = super.computeSerializedSize();
      if (userProfile != null) {
        // Adds the one-byte tag, the varint length and the child's own size. For example, a
        // 20-byte UserProfile costs 1 + 1 + 20 = 22 bytes here.
        size += CodedOutputByteBufferNano.computeMessageSize(1, userProfile);
      }
      if (system != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, system);
      }
      if (sensors != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, sensors);
      }
      if (activities != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, activities);
      }
      if (heartrateZones != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, heartrateZones);
      }
      if (dailyGoalsTarget != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, dailyGoalsTarget);
      }
      if (weeklyGoalsTarget != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, weeklyGoalsTarget);
      }
      return size;
    }

    /**
     * Reads tags until the input ends (tag 0) or an end-group tag appears. Each known message tag
     * creates the child on first sight and merges every later record into it. Two copies of field
     * 1 therefore combine field by field instead of the second replacing the first.
     */
    @Override
    public SettingsV1 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // readTag returns the whole tag, (field number << 3) | wire type. Field 1 as a
        // length-delimited message arrives as 1 * 8 + 2 = 10.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // storeUnknownField copies the unrecognised field into unknownFieldData so that it
            // survives a parse and rewrite. It returns false only for an end-group tag, which ends
            // this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tags 10 to 58, in steps of 8, are fields 1 to 7 with wire type 2.
          case 10: {
            // Creates the child on first sight only. Later records merge into the same object.
            if (userProfile == null) {
              userProfile = new UserProfile();
            }
            input.readMessage(userProfile);
            break;
          }
          case 18: {
            if (system == null) {
              system = new System();
            }
            input.readMessage(system);
            break;
          }
          case 26: {
            if (sensors == null) {
              sensors = new Sensors();
            }
            input.readMessage(sensors);
            break;
          }
          case 34: {
            if (activities == null) {
              activities = new Activities();
            }
            input.readMessage(activities);
            break;
          }
          case 42: {
            if (heartrateZones == null) {
              heartrateZones = new Sportcommon.HeartrateZones();
            }
            input.readMessage(heartrateZones);
            break;
          }
          case 50: {
            if (dailyGoalsTarget == null) {
              dailyGoalsTarget = new Sportcommon.GoalData();
            }
            input.readMessage(dailyGoalsTarget);
            break;
          }
          case 58: {
            if (weeklyGoalsTarget == null) {
              weeklyGoalsTarget = new Sportcommon.GoalData();
            }
            input.readMessage(weeklyGoalsTarget);
            break;
          }
        }
      }
    }

    /**
     * Parses a complete buffer into a fresh instance. The library wraps the array and reports
     * malformed input as InvalidProtocolBufferNanoException.
     */
    public static SettingsV1 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SettingsV1(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag. Nothing needs
     * clearing first because the instance is new.
     */
    public static SettingsV1 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new SettingsV1().mergeFrom(input);
    }

    /**
     * Holds the per-activity settings list, plus the currently selected activity type at field 2
     * and its fixed32 timestamp at field 102.
     */
    public static final class Activities extends
        ExtendableMessageNano<Activities> {

      /**
       * volatile makes the double-checked initialisation in emptyArray() publish a fully built
       * array to other threads.
       */
      private static volatile Activities[] _emptyArray;
      /**
       * Double-checked lazy creation. The unsynchronised read avoids locking once the array
       * exists, and the second check inside the lock stops two racing threads from each installing
       * an array. The lock object is shared by all nano message classes.
       */
      public static Activities[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Activities[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * hasCurrentType records that field 2 was parsed or should be sent. With the flag set, a
       * currentType of 0 is still written.
       */
      public boolean hasCurrentType;
      public int currentType;
      public boolean hasCurrentActivityTypeTs;
      /**
       * Sent as fixed32 field 102. The payload is always four bytes, whatever the value.
       */
      public int currentActivityTypeTs;
      /**
       * Never null after clear(). mergeFrom appends to it instead of replacing it, so parsing into
       * a reused instance keeps the existing elements.
       */
      public Activity[] activity;

      public Activities() {
        clear();
      }

      public Activities clear() {
        // Uses the shared empty array so that writeTo and mergeFrom see length 0 rather than null.
        activity = Activity.emptyArray();
        currentType = 0;
        hasCurrentType = false;
        currentActivityTypeTs = 0;
        hasCurrentActivityTypeTs = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes each non-null activity as its own field-1 record, one after another, then the type
       * and the timestamp. Null slots are skipped, so a reader can get back fewer elements than
       * the array length.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (activity != null && activity.length > 0) {
          for (int i = 0; i < activity.length; i++) {
            Activity element = activity[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        // Written when non-zero or flagged. With currentType = 0 and no flag the field is omitted,
        // and a reader's clear() gives back 0 anyway.
        if (currentType != 0 || hasCurrentType) {
          output.writeInt32(2, currentType);
        }
        // The tag for field 102 with wire type 5 is 821, which needs a two-byte varint.
        if (hasCurrentActivityTypeTs || currentActivityTypeTs != 0) {
          output.writeFixed32(102, currentActivityTypeTs);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo item by item, including skipping null array slots. Otherwise the parent's
       * length prefix would be wrong.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (activity != null && activity.length > 0) {
          for (int i = 0; i < activity.length; i++) {
            Activity element = activity[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        if (currentType != 0 || hasCurrentType) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, currentType);
        }
        if (hasCurrentActivityTypeTs || currentActivityTypeTs != 0) {
          // Example: the tag 821 takes two varint bytes and fixed32 adds four, so this adds 2 + 4
          // = 6 bytes.
          size += CodedOutputByteBufferNano.computeFixed32Size(102, currentActivityTypeTs);
        }
        return size;
      }

      /**
       * Same loop shape as SettingsV1.mergeFrom. Known tags fill fields, and the rest are kept as
       * unknown fields.
       */
      @Override
      public Activities mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
            // Reads a run of consecutive field-1 records at once. getRepeatedFieldArrayLength
            // counts how many identical tags follow from here, including the one just read, and
            // rewinds the input. The array then grows once per run instead of once per element.
            case 10: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // Existing elements are kept. A message holding two activities that reads a run of
              // three more ends with five, and the first two are copied over by arraycopy.
              int i = activity == null ? 0 : activity.length;
              Activity[] newArray = new Activity[i + arrayLength];
              if (i != 0) {
                // Spelled java.lang.System because the simple name System in this scope means the
                // nested SettingsV1.System message class.
                java.lang.System.arraycopy(activity, 0, newArray, 0, i);
              }
              // Each pass reads one element, then consumes the repeated tag that introduces the
              // next one. The run length computed above guarantees that the tag is there.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new Activity();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new Activity();
              // The last element's following tag is left for the outer readTag, because it may
              // belong to another field or be 0 at end of input.
              input.readMessage(newArray[i]);
              activity = newArray;
              break;
            }
            // Field 2 as a varint. Values not listed are read and then dropped. currentType and
            // hasCurrentType keep what they held, and the value is not saved as an unknown field
            // either.
            case 16: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 99:
                case 100:
                case 126:
                case 222:
                case 255:
                case 32767: {
                  currentType = value;
                  hasCurrentType = true;
                  break;
                }
              }
              break;
            }
            // 821 = 102 * 8 + 5, which is field 102 with wire type 5 (fixed32).
            case 821: {
              currentActivityTypeTs = input.readFixed32();
              hasCurrentActivityTypeTs = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a new Activities. Malformed input surfaces as
       * InvalidProtocolBufferNanoException.
       */
      public static Activities parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Activities(), data);
      }

      public static Activities parseFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        return new Activities().mergeFrom(input);
      }
    }

    /**
     * One activity's settings: an activity type at field 1, an optional TrainingTarget at field 2,
     * and repeated ActivityDimension records at field 4.
     */
    public static final class Activity extends
        ExtendableMessageNano<Activity> {

      private static volatile Activity[] _emptyArray;
      public static Activity[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Activity[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * type accepts the same value list as Activities.currentType when parsed. Unlisted values
       * leave the old type and flag unchanged.
       */
      public boolean hasType;
      public int type;
      /**
       * Null when absent. It is created by the first field-2 record and merged into by later ones.
       */
      public TrainingTarget trainingTarget;
      /**
       * Repeated field 4. Never null after clear(); parsing appends runs to it.
       */
      public ActivityDimension[] extraDimensions;

      public Activity() {
        clear();
      }

      /**
       * Resets to an empty dimension list and no target. Previously referenced objects are
       * detached, not cleared.
       */
      public Activity clear() {
        type = 0;
        hasType = false;
        trainingTarget = null;
        extraDimensions = ActivityDimension.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Field order on the wire is 1, 2, then each non-null dimension as its own field-4 record,
       * followed by extensions and unknown fields.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // A flagged zero type is still written.
        if (type != 0 || hasType) {
          output.writeInt32(1, type);
        }
        if (trainingTarget != null) {
          output.writeMessage(2, trainingTarget);
        }
        // Null elements are skipped, so the element count a reader sees can be smaller than
        // extraDimensions.length.
        if (extraDimensions != null && extraDimensions.length > 0) {
          for (int i = 0; i < extraDimensions.length; i++) {
            ActivityDimension element = extraDimensions[i];
            if (element != null) {
              output.writeMessage(4, element);
            }
          }
        }
        super.writeTo(output);
      }

      /**
       * Keeps the same conditions as writeTo so that Activities can prefix each activity with the
       * right length.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0 || hasType) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (trainingTarget != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, trainingTarget);
        }
        if (extraDimensions != null && extraDimensions.length > 0) {
          for (int i = 0; i < extraDimensions.length; i++) {
            ActivityDimension element = extraDimensions[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(4, element);
            }
          }
        }
        return size;
      }

      /**
       * Dispatches on full tags: 8 is field 1 varint, 18 is field 2 message, and 34 is field 4
       * message.
       */
      @Override
      public Activity mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
            // Same accepted list as Activities field 2. Anything else is consumed and ignored.
            case 8: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 99:
                case 100:
                case 126:
                case 222:
                case 255:
                case 32767: {
                  type = value;
                  hasType = true;
                  break;
                }
              }
              break;
            }
            // Merges repeated field-2 records into one TrainingTarget.
            case 18: {
              if (trainingTarget == null) {
                trainingTarget = new TrainingTarget();
              }
              input.readMessage(trainingTarget);
              break;
            }
            // Tag 34 = 4 * 8 + 2. It uses the same run-at-once growth as Activities.activity,
            // keeping the elements already present.
            case 34: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
              int i = extraDimensions == null ? 0 : extraDimensions.length;
              ActivityDimension[] newArray = new ActivityDimension[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(extraDimensions, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ActivityDimension();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ActivityDimension();
              input.readMessage(newArray[i]);
              extraDimensions = newArray;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh Activity.
       */
      public static Activity parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Activity(), data);
      }

      public static Activity parseFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        return new Activity().mergeFrom(input);
      }
    }

    /**
     * A typed measurement with units and a timestamp, whose payload sits in a oneof named
     * dimension. The payload is a plain int (field 2), a Range (field 3) or a ValueAndAccuracy
     * (field 4). Only one member can be set at a time: dimensionCase_ names the active field
     * number and dimension_ holds the boxed value or message.
     */
    public static final class ActivityDimension extends
        ExtendableMessageNano<ActivityDimension> {

      private static volatile ActivityDimension[] _emptyArray;
      public static ActivityDimension[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ActivityDimension[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * type accepts 0, 1, 2 and 32767 when parsed, and units accepts 0 to 2. Other values are
       * dropped without changing the stored ones.
       */
      public boolean hasType;
      public int type;
      public boolean hasUnits;
      public int units;
      /**
       * Timestamp sent as fixed32 field 100.
       */
      public boolean hasActivityDimensionTs;
      public int activityDimensionTs;

      /**
       * These constants also serve as the oneof case values. A dimensionCase_ of 3 means
       * dimension_ holds a Range.
       */
      public static final int VALUE_FIELD_NUMBER = 2;
      public static final int RANGE_FIELD_NUMBER = 3;
      public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
      /**
       * 0 means no member is set, and dimension_ is then null.
       */
      private int dimensionCase_ = 0;
      /**
       * Holds an Integer for field 2 or the message object for fields 3 and 4. The casts in the
       * getters and in writeTo rely on dimensionCase_ agreeing with this runtime type.
       */
      private Object dimension_;

      /**
       * Returns the field number of the set member, or 0 when none is set.
       */
      public int getDimensionCase() {
          return this.dimensionCase_;
      }

      /**
       * Resets the case and the value together so they cannot disagree afterwards.
       */
      public ActivityDimension clearDimension() {
        dimensionCase_ = 0;
        dimension_ = null;
        return this;
      }


      /**
       * Runs clear(), which also empties the oneof.
       */
      public ActivityDimension() {
        clear();
      }

      // oneof dimension
      public boolean hasValue() {
        // The only reliable presence test for field 2, because getValue() also returns 0 when the
        // field is absent.
        return dimensionCase_ == VALUE_FIELD_NUMBER;
      }
      /**
       * Returns 0 when another member or no member is set. A 0 result does not prove that field 2
       * was present.
       */
      public int getValue() {
        if (dimensionCase_ == VALUE_FIELD_NUMBER) {
            return (Integer) dimension_;
        }
        return 0;
      }
      /**
       * Autoboxes the int and replaces whatever member was set before. For example, a stored Range
       * is discarded by setValue(5).
       */
      public ActivityDimension setValue(int value) {
        dimensionCase_ = VALUE_FIELD_NUMBER;
        dimension_ = value;
        return this;
      }
      // oneof dimension
      public boolean hasRange() {
        return dimensionCase_ == RANGE_FIELD_NUMBER;
      }
      /**
       * Returns null unless the Range member is active.
       */
      public Range getRange() {
        if (dimensionCase_ == RANGE_FIELD_NUMBER) {
            return (Range) dimension_;
        }
        return null;
      }
      /**
       * Rejects null so that the active case always has an object to cast and write. The caller's
       * instance is stored as given, so later changes to it show up here.
       */
      public ActivityDimension setRange(Range value) {
        if (value == null) {
            throw new NullPointerException();
        }
        dimensionCase_ = RANGE_FIELD_NUMBER;
        dimension_ = value;
        return this;
      }
      // oneof dimension
      public boolean hasValueAndAccuracy() {
        return dimensionCase_ == VALUEANDACCURACY_FIELD_NUMBER;
      }
      /**
       * Returns null unless field 4 is the active member.
       */
      public ValueAndAccuracy getValueAndAccuracy() {
        if (dimensionCase_ == VALUEANDACCURACY_FIELD_NUMBER) {
            return (ValueAndAccuracy) dimension_;
        }
        return null;
      }
      /**
       * Same null rule and replacement behaviour as setRange, for field 4.
       */
      public ActivityDimension setValueAndAccuracy(ValueAndAccuracy value) {
        if (value == null) {
            throw new NullPointerException();
        }
        dimensionCase_ = VALUEANDACCURACY_FIELD_NUMBER;
        dimension_ = value;
        return this;
      }

      /**
       * Resets type, units and timestamp with their flags, and clearDimension() leaves no oneof
       * member set.
       */
      public ActivityDimension clear() {
        type = 0;
        hasType = false;
        units = 0;
        hasUnits = false;
        activityDimensionTs = 0;
        hasActivityDimensionTs = false;
        clearDimension();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes in number order 1 to 5, then 100. At most one of the three oneof branches fires,
       * because dimensionCase_ holds a single value.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (type != 0 || hasType) {
          output.writeInt32(1, type);
        }
        // An active oneof member is written even when its int is 0. Plain fields, by contrast,
        // need a flag or a non-zero value.
        if (dimensionCase_ == VALUE_FIELD_NUMBER) {
            output.writeInt32(
                    VALUE_FIELD_NUMBER, (Integer) dimension_);
        }
        if (dimensionCase_ == RANGE_FIELD_NUMBER) {
            output.writeMessage(
                    RANGE_FIELD_NUMBER, (MessageNano) dimension_);
        }
        if (dimensionCase_ == VALUEANDACCURACY_FIELD_NUMBER) {
            output.writeMessage(
                    VALUEANDACCURACY_FIELD_NUMBER, (MessageNano) dimension_);
        }
        // units is field 5. It is written after the oneof so that field numbers stay ascending.
        if (units != 0 || hasUnits) {
          output.writeInt32(5, units);
        }
        // Field 100 as fixed32: the tag 805 needs two varint bytes plus four payload bytes, six in
        // total.
        if (hasActivityDimensionTs || activityDimensionTs != 0) {
          output.writeFixed32(100, activityDimensionTs);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo, including the single active oneof branch.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0 || hasType) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (dimensionCase_ == VALUE_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeInt32Size(
                  VALUE_FIELD_NUMBER, (Integer) dimension_);
        }
        if (dimensionCase_ == RANGE_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                  RANGE_FIELD_NUMBER, (MessageNano) dimension_);
        }
        if (dimensionCase_ == VALUEANDACCURACY_FIELD_NUMBER) {
          size += CodedOutputByteBufferNano.computeMessageSize(
                  VALUEANDACCURACY_FIELD_NUMBER, (MessageNano) dimension_);
        }
        if (units != 0 || hasUnits) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, units);
        }
        if (hasActivityDimensionTs || activityDimensionTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(100, activityDimensionTs);
        }
        return size;
      }

      /**
       * Tags 8, 16, 26, 34 and 40 are fields 1 to 5, and 805 is field 100 fixed32.
       */
      @Override
      public ActivityDimension mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
            // Accepts 0, 1, 2 and 32767. Anything else is read and discarded.
            case 8: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 32767: {
                  type = value;
                  hasType = true;
                  break;
                }
              }
              break;
            }
            // A later oneof record replaces an earlier one. A Range parsed before this int is
            // dropped.
            case 16: {
              dimension_ = input.readInt32();
              dimensionCase_ = VALUE_FIELD_NUMBER;
              break;
            }
            // Reuses the current Range only when it is already the active member, so repeated
            // field-3 records merge. Otherwise a new Range replaces whatever member was set.
            case 26: {
              if (dimensionCase_ != RANGE_FIELD_NUMBER) {
                  dimension_ = new Range();
              }
              input.readMessage((MessageNano) dimension_);
              dimensionCase_ = RANGE_FIELD_NUMBER;
              break;
            }
            // Same merge-or-replace rule as field 3, for ValueAndAccuracy.
            case 34: {
              if (dimensionCase_ != VALUEANDACCURACY_FIELD_NUMBER) {
                  dimension_ = new ValueAndAccuracy();
              }
              input.readMessage((MessageNano) dimension_);
              dimensionCase_ = VALUEANDACCURACY_FIELD_NUMBER;
              break;
            }
            // Accepts 0, 1 and 2 for units. Other values leave units and hasUnits unchanged.
            case 40: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2: {
                  units = value;
                  hasUnits = true;
                  break;
                }
              }
              break;
            }
            // 805 = 100 * 8 + 5.
            case 805: {
              activityDimensionTs = input.readFixed32();
              hasActivityDimensionTs = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh ActivityDimension.
       */
      public static ActivityDimension parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActivityDimension(), data);
      }

      public static ActivityDimension parseFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        return new ActivityDimension().mergeFrom(input);
      }
    }

    /**
     * Sensor selections held as two oneofs, heartrate (fields 1 or 2) and cadence (fields 3 or 4),
     * each an enum value, plus fixed32 timestamps at fields 101 and 103.
     */
    public static final class Sensors extends
        ExtendableMessageNano<Sensors> {

      /**
       * These field numbers equal the case values returned by getHeartrateCase() and
       * getCadenceCase(). The methods below compare against the literals 1 to 4, so a renumbering
       * must change both.
       */
      public static final int EXTERNALHEARTRATE_FIELD_NUMBER = 1;
      public static final int INTERNALEXTERNALHEARTRATE_FIELD_NUMBER = 2;
      public static final int EXTERNALCADENCE_FIELD_NUMBER = 3;
      public static final int INTERNALEXTERNALCADENCE_FIELD_NUMBER = 4;
      private static volatile Sensors[] _emptyArray;

      /**
       * Same lazy double-checked empty array as the other message classes.
       */
      public static Sensors[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Sensors[0];
            }
          }
        }
        return _emptyArray;
      }

      // One-of group for fields 1 and 2; the case holds the number of the field that is set, 0 if none.
      private Object heartrate_;
      /**
       * 0 means neither heart-rate member is set.
       */
      private int heartrateCase_ = 0;
      /**
       * Resets only the heart-rate oneof. The cadence oneof and the timestamps are untouched.
       */
      public Sensors clearHeartrate() {
        heartrateCase_ = 0;
        heartrate_ = null;
        return this;
      }

      /**
       * Returns 1, 2 or 0.
       */
      public int getHeartrateCase() {
        return this.heartrateCase_;
      }

      /**
       * Returns 0 unless field 1 is the active member. When field 2 is active this still returns
       * 0.
       */
      public int getExternalHeartRate() {
        if (this.heartrateCase_ == 1) {
          return ((java.lang.Integer)this.heartrate_);
        }
        return 0;
      }

      /**
       * Use this, not a 0 check on the getter, to tell an absent field 1 from a stored 0.
       */
      public boolean hasExternalHeartRate() {
        return this.heartrateCase_ == 1;
      }

      /**
       * Switches the oneof to field 1 and discards any field-2 value. The int is stored without a
       * range check.
       */
      public Sensors setExternalHeartRate(int value) {
        this.heartrateCase_ = 1;
        this.heartrate_ = value;
        return this;
      }

      /**
       * Returns 0 unless field 2 is the active member.
       */
      public int getInternalExternalHeartRate() {
        if (this.heartrateCase_ == 2) {
          return ((java.lang.Integer)this.heartrate_);
        }
        return 0;
      }

      public boolean hasInternalExternalHeartRate() {
        return this.heartrateCase_ == 2;
      }

      /**
       * Setting field 2 clears field 1 implicitly. After setExternalHeartRate(2) and then
       * setInternalExternalHeartRate(3), only field 2 with value 3 is written.
       */
      public Sensors setInternalExternalHeartRate(int value) {
        this.heartrateCase_ = 2;
        this.heartrate_ = value;
        return this;
      }

      // One-of group for fields 3 and 4; the case holds the number of the field that is set, 0 if none.
      private Object cadence_;
      /**
       * 0 means neither cadence member is set.
       */
      private int cadenceCase_ = 0;
      /**
       * Resets only the cadence oneof.
       */
      public Sensors clearCadence() {
        cadenceCase_ = 0;
        cadence_ = null;
        return this;
      }

      public int getCadenceCase() {
        return this.cadenceCase_;
      }

      /**
       * Returns 0 unless field 3 is active.
       */
      public int getExternalCadence() {
        if (this.cadenceCase_ == 3) {
          return ((java.lang.Integer)this.cadence_);
        }
        return 0;
      }

      public boolean hasExternalCadence() {
        return this.cadenceCase_ == 3;
      }

      /**
       * Switches the cadence oneof to field 3, discarding a field-4 value.
       */
      public Sensors setExternalCadence(int value) {
        this.cadenceCase_ = 3;
        this.cadence_ = value;
        return this;
      }

      /**
       * Returns 0 unless field 4 is active.
       */
      public int getInternalExternalCadence() {
        if (this.cadenceCase_ == 4) {
          return ((java.lang.Integer)this.cadence_);
        }
        return 0;
      }

      public boolean hasInternalExternalCadence() {
        return this.cadenceCase_ == 4;
      }

      /**
       * Switches the cadence oneof to field 4, discarding a field-3 value.
       */
      public Sensors setInternalExternalCadence(int value) {
        this.cadenceCase_ = 4;
        this.cadence_ = value;
        return this;
      }

      /**
       * Sent as fixed32 field 101 when non-zero or flagged.
       */
      public int heartRateSensorTs;

      /**
       * Sent as fixed32 field 103 when non-zero or flagged.
       */
      public int cadenceSensorTs;

      public boolean hasHeartRateSensorTs;

      public boolean hasCadenceSensorTs;

      public Sensors() {
        clear();
      }

      /**
       * Clears both oneofs through their own methods so that each case and value reset together.
       */
      public Sensors clear() {
        heartRateSensorTs = 0;
        hasHeartRateSensorTs = false;
        cadenceSensorTs = 0;
        hasCadenceSensorTs = false;
        clearHeartrate();
        clearCadence();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * writeEnum produces the same varint as int32. Each oneof writes at most one of its two
       * fields because its case holds a single number.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
                          throws IOException {
        if (this.heartrateCase_ == 1) {
          output.writeEnum(
              1, ((java.lang.Integer)this.heartrate_));
        }
        if (this.heartrateCase_ == 2) {
          output.writeEnum(
              2, ((java.lang.Integer)this.heartrate_));
        }
        if (this.cadenceCase_ == 3) {
          output.writeEnum(
              3, ((java.lang.Integer)this.cadence_));
        }
        if (this.cadenceCase_ == 4) {
          output.writeEnum(
              4, ((java.lang.Integer)this.cadence_));
        }
        // Timestamps follow the oneof fields. Each costs 2 tag bytes plus 4 payload bytes when
        // written.
        if (hasHeartRateSensorTs || heartRateSensorTs != 0) {
          output.writeFixed32(101, heartRateSensorTs);
        }
        if (hasCadenceSensorTs || cadenceSensorTs != 0) {
          output.writeFixed32(103, cadenceSensorTs);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo branch for branch.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.heartrateCase_ == 1) {
          size += CodedOutputByteBufferNano.computeEnumSize(
              1, ((java.lang.Integer)this.heartrate_));
        }
        if (this.heartrateCase_ == 2) {
          size += CodedOutputByteBufferNano.computeEnumSize(
              2, ((java.lang.Integer)this.heartrate_));
        }
        if (this.cadenceCase_ == 3) {
          size += CodedOutputByteBufferNano.computeEnumSize(
              3, ((java.lang.Integer)this.cadence_));
        }
        if (this.cadenceCase_ == 4) {
          size += CodedOutputByteBufferNano.computeEnumSize(
              4, ((java.lang.Integer)this.cadence_));
        }
        if (hasHeartRateSensorTs || heartRateSensorTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(101, heartRateSensorTs);
        }
        if (hasCadenceSensorTs || cadenceSensorTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(103, cadenceSensorTs);
        }
        return size;
      }

      /**
       * Unlike the int32 enum fields elsewhere in this file, the readEnum results here are stored
       * without any list check. Any number read sets the member and switches the case.
       */
      @Override
      public Sensors mergeFrom(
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
            // Tag 8 is field 1 varint. A later tag 16 (field 2) in the same input replaces this
            // value and switches the case to 2.
            case 8: {
              int rawValue = input.readEnum();
              this.heartrate_ = rawValue;
              this.heartrateCase_ = 1;
              break;
            }
            case 16: {
              int rawValue = input.readEnum();
              this.heartrate_ = rawValue;
              this.heartrateCase_ = 2;
              break;
            }
            // Tag 24 is field 3. A later tag 32 switches the cadence case to 4 and overwrites this
            // value.
            case 24: {
              int rawValue = input.readEnum();
              this.cadence_ = rawValue;
              this.cadenceCase_ = 3;
              break;
            }
            case 32: {
              int rawValue = input.readEnum();
              this.cadence_ = rawValue;
              this.cadenceCase_ = 4;
              break;
            }
            // Field 101, fixed32
            case 813: {
              heartRateSensorTs = input.readFixed32();
              hasHeartRateSensorTs = true;
              break;
            }
            // Field 103, fixed32
            case 829: {
              cadenceSensorTs = input.readFixed32();
              hasCadenceSensorTs = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh Sensors.
       */
      public static Sensors parseFrom(
          byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Sensors(), data);
      }

      public static Sensors parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        return new Sensors().mergeFrom(input);
      }
    }

    /**
     * Device-wide flags and preferences at fields 1 to 21. Each value has a presence flag and a
     * fixed32 timestamp numbered 100 above it, so field 6 pairs with 106. Field 16 is an optional
     * SimpleTimeAlarm. Because this class is named System, code in SettingsV1 that needs the JDK
     * class must write java.lang.System, as the arraycopy calls do.
     */
    public static final class System extends
        ExtendableMessageNano<System> {

      private static volatile System[] _emptyArray;

      public boolean seenLicense;

      public int seenLicenseTs;

      public boolean firstTimeUseCompleted;

      public int firstTimeUseCompletedTs;

      /**
       * The presence flag for this field is hasHasConnectedViaUsbAtLeastOnce. This field itself is
       * a plain bool value at field 3. The same pairing applies to the two Bluetooth fields below.
       */
      public boolean hasConnectedViaUsbAtLeastOnce;

      public int hasConnectedViaUsbAtLeastOnceTs;

      public boolean hasConnectedByBtLeAtLeastOnce;

      public int hasConnectedByBtLeAtLeastOnceTs;

      public boolean hasConnectedByBtAtLeastOnce;

      public int hasConnectedByBtAtLeastOnceTs;

      /**
       * Field 6. Parsing accepts 0 to 20 and drops anything else.
       */
      public int language;

      public int languageTs;

      /**
       * Sent as sint32 (zigzag), so negative offsets stay short. For example, -3600 becomes 7199,
       * a two-byte varint, where a negative int32 would take ten bytes.
       */
      public int secondsOffsetFromUtc;

      public int secondsOffsetFromUtcTs;

      /**
       * Field 8, accepting 0 to 2 when parsed. weightInputType at field 9 uses the same list.
       */
      public int distanceInputType;

      public int distanceInputTypeTs;

      public int weightInputType;

      public int weightInputTypeTs;

      /**
       * Field 10, with a default of 10 rather than 0. See clear() and writeTo for how that default
       * is kept off the wire.
       */
      public int maxWebRaceMeFile;

      public int maxWebRaceMeFileTs;

      public boolean stepCountingEnabled;

      public int stepCountingEnabledTs;

      public boolean allDayHrEnabled;

      public int allDayHrEnabledTs;

      public boolean sleepTrackingEnabled;

      public int sleepTrackingEnabledTs;

      public boolean phoneNotificationsEnabled;

      public int phoneNotificationsEnabledTs;

      public boolean backgroundSyncEnabled;

      public int backgroundSyncEnabledTs;

      /**
       * Timestamp for field 16. It has its own presence flag even though the alarm message itself
       * has none.
       */
      public int simpleTimeAlarmTs;

      /**
       * Field 17, accepting 0 to 2 when parsed.
       */
      public int wristSide;

      public int wristSideTs;

      public int displayClockMode;

      public int displayClockModeTs;

      public boolean gestureDetectionEnabled;

      public int gestureDetectionEnabledTs;

      public boolean activityDetectionRecordingEnabled;

      public int activityDetectionRecordingEnabledTs;

      public boolean bleAlwaysOnConnectionEnabled;

      public int bleAlwaysOnConnectionEnabledTs;

      /**
       * Presence flags for the value fields. mergeFrom sets each one when its field is read, and
       * writeTo sends a field whenever its flag is set, even at the default value.
       */
      public boolean hasSeenLicense;

      public boolean hasFirstTimeUseCompleted;

      public boolean hasSecondsOffsetFromUtc;

      public boolean hasStepCountingEnabled;

      public boolean hasAllDayHrEnabled;

      public boolean hasSleepTrackingEnabled;

      public boolean hasPhoneNotificationsEnabled;

      public boolean hasBackgroundSyncEnabled;

      public boolean hasSimpleTimeAlarmTs;

      public boolean hasWristSide;

      public boolean hasDisplayClockMode;

      public boolean hasGestureDetectionEnabled;

      public boolean hasActivityDetectionRecordingEnabled;

      public boolean hasBleAlwaysOnConnectionEnabled;

      /**
       * Presence flags for the timestamp fields, with the same set-on-read and send-when-set
       * rules.
       */
      public boolean hasSeenLicenseTs;

      public boolean hasFirstTimeUseCompletedTs;

      public boolean hasHasConnectedViaUsbAtLeastOnce;

      public boolean hasHasConnectedViaUsbAtLeastOnceTs;

      public boolean hasHasConnectedByBtLeAtLeastOnce;

      public boolean hasHasConnectedByBtLeAtLeastOnceTs;

      public boolean hasHasConnectedByBtAtLeastOnce;

      public boolean hasHasConnectedByBtAtLeastOnceTs;

      public boolean hasLanguage;

      public boolean hasLanguageTs;

      public boolean hasSecondsOffsetFromUtcTs;

      public boolean hasDistanceInputType;

      public boolean hasDistanceInputTypeTs;

      public boolean hasWeightInputType;

      public boolean hasWeightInputTypeTs;

      public boolean hasMaxWebRaceMeFile;

      public boolean hasMaxWebRaceMeFileTs;

      public boolean hasStepCountingEnabledTs;

      public boolean hasAllDayHrEnabledTs;

      public boolean hasSleepTrackingEnabledTs;

      public boolean hasPhoneNotificationsEnabledTs;

      public boolean hasBackgroundSyncEnabledTs;

      public boolean hasWristSideTs;

      public boolean hasDisplayClockModeTs;

      public boolean hasGestureDetectionEnabledTs;

      public boolean hasActivityDetectionRecordingEnabledTs;

      public boolean hasBleAlwaysOnConnectionEnabledTs;

      /**
       * Null when absent. This is the only sub-message in System, and repeated field-16 records
       * merge into it.
       */
      public SimpleTimeAlarm simpleTimeAlarm;

      /**
       * Same lazy double-checked empty array as the other classes.
       */
      public static System[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new System[0];
            }
          }
        }
        return _emptyArray;
      }

      public System() {
        clear();
      }

      /**
       * Resets every value, timestamp and flag. maxWebRaceMeFile is the only field with a non-zero
       * reset value.
       */
      public System clear() {
        seenLicense = false;
        hasSeenLicense = false;
        seenLicenseTs = 0;
        hasSeenLicenseTs = false;
        firstTimeUseCompleted = false;
        hasFirstTimeUseCompleted = false;
        firstTimeUseCompletedTs = 0;
        hasFirstTimeUseCompletedTs = false;
        hasConnectedViaUsbAtLeastOnce = false;
        hasHasConnectedViaUsbAtLeastOnce = false;
        hasConnectedViaUsbAtLeastOnceTs = 0;
        hasHasConnectedViaUsbAtLeastOnceTs = false;
        hasConnectedByBtLeAtLeastOnce = false;
        hasHasConnectedByBtLeAtLeastOnce = false;
        hasConnectedByBtLeAtLeastOnceTs = 0;
        hasHasConnectedByBtLeAtLeastOnceTs = false;
        hasConnectedByBtAtLeastOnce = false;
        hasHasConnectedByBtAtLeastOnce = false;
        hasConnectedByBtAtLeastOnceTs = 0;
        hasHasConnectedByBtAtLeastOnceTs = false;
        language = 0;
        hasLanguage = false;
        languageTs = 0;
        hasLanguageTs = false;
        secondsOffsetFromUtc = 0;
        hasSecondsOffsetFromUtc = false;
        secondsOffsetFromUtcTs = 0;
        hasSecondsOffsetFromUtcTs = false;
        distanceInputType = 0;
        hasDistanceInputType = false;
        distanceInputTypeTs = 0;
        hasDistanceInputTypeTs = false;
        weightInputType = 0;
        hasWeightInputType = false;
        weightInputTypeTs = 0;
        hasWeightInputTypeTs = false;
        // Reset to 10 rather than 0. writeTo compares against 10, so a message left at 10 with no
        // flag sends nothing, and the reader's clear() restores 10.
        maxWebRaceMeFile = 10;
        hasMaxWebRaceMeFile = false;
        maxWebRaceMeFileTs = 0;
        hasMaxWebRaceMeFileTs = false;
        stepCountingEnabled = false;
        hasStepCountingEnabled = false;
        stepCountingEnabledTs = 0;
        hasStepCountingEnabledTs = false;
        allDayHrEnabled = false;
        hasAllDayHrEnabled = false;
        allDayHrEnabledTs = 0;
        hasAllDayHrEnabledTs = false;
        sleepTrackingEnabled = false;
        hasSleepTrackingEnabled = false;
        sleepTrackingEnabledTs = 0;
        hasSleepTrackingEnabledTs = false;
        phoneNotificationsEnabled = false;
        hasPhoneNotificationsEnabled = false;
        phoneNotificationsEnabledTs = 0;
        hasPhoneNotificationsEnabledTs = false;
        backgroundSyncEnabled = false;
        hasBackgroundSyncEnabled = false;
        backgroundSyncEnabledTs = 0;
        hasBackgroundSyncEnabledTs = false;
        // The alarm is dropped, not cleared in place. A caller holding the old object keeps its
        // values.
        simpleTimeAlarm = null;
        simpleTimeAlarmTs = 0;
        hasSimpleTimeAlarmTs = false;
        wristSide = 0;
        hasWristSide = false;
        wristSideTs = 0;
        hasWristSideTs = false;
        displayClockMode = 0;
        hasDisplayClockMode = false;
        displayClockModeTs = 0;
        hasDisplayClockModeTs = false;
        gestureDetectionEnabled = false;
        hasGestureDetectionEnabled = false;
        gestureDetectionEnabledTs = 0;
        hasGestureDetectionEnabledTs = false;
        activityDetectionRecordingEnabled = false;
        hasActivityDetectionRecordingEnabled = false;
        activityDetectionRecordingEnabledTs = 0;
        hasActivityDetectionRecordingEnabledTs = false;
        bleAlwaysOnConnectionEnabled = false;
        hasBleAlwaysOnConnectionEnabled = false;
        bleAlwaysOnConnectionEnabledTs = 0;
        hasBleAlwaysOnConnectionEnabledTs = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes value fields 1 to 21 in order, then timestamps 101 to 121. Booleans go out when
       * flagged or true, and ints when flagged or non-zero (or, for field 10, different from 10).
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
                          throws IOException {
        // A false bool with no flag is omitted. A false bool with hasSeenLicense set is written as
        // a one-byte payload.
        if (hasSeenLicense || seenLicense) {
          output.writeBool(1, seenLicense);
        }
        if (hasFirstTimeUseCompleted || firstTimeUseCompleted) {
          output.writeBool(2, firstTimeUseCompleted);
        }
        if (hasHasConnectedViaUsbAtLeastOnce || hasConnectedViaUsbAtLeastOnce) {
          output.writeBool(3, hasConnectedViaUsbAtLeastOnce);
        }
        if (hasHasConnectedByBtLeAtLeastOnce || hasConnectedByBtLeAtLeastOnce) {
          output.writeBool(4, hasConnectedByBtLeAtLeastOnce);
        }
        if (hasHasConnectedByBtAtLeastOnce || hasConnectedByBtAtLeastOnce) {
          output.writeBool(5, hasConnectedByBtAtLeastOnce);
        }
        if (language != 0 || hasLanguage) {
          output.writeInt32(6, language);
        }
        if (hasSecondsOffsetFromUtc || secondsOffsetFromUtc != 0) {
          // writeSInt32 zigzag-encodes before writing the varint. The reader must use readSInt32
          // to match, as mergeFrom does.
          output.writeSInt32(7, secondsOffsetFromUtc);
        }
        if (distanceInputType != 0 || hasDistanceInputType) {
          output.writeInt32(8, distanceInputType);
        }
        if (weightInputType != 0 || hasWeightInputType) {
          output.writeInt32(9, weightInputType);
        }
        // Compared with 10, the reset value. maxWebRaceMeFile = 0 without a flag is therefore
        // still sent.
        if (hasMaxWebRaceMeFile || maxWebRaceMeFile != 10) {
          output.writeInt32(10, maxWebRaceMeFile);
        }
        if (hasStepCountingEnabled || stepCountingEnabled) {
          output.writeBool(11, stepCountingEnabled);
        }
        if (hasAllDayHrEnabled || allDayHrEnabled) {
          output.writeBool(12, allDayHrEnabled);
        }
        if (hasSleepTrackingEnabled || sleepTrackingEnabled) {
          output.writeBool(13, sleepTrackingEnabled);
        }
        if (hasPhoneNotificationsEnabled || phoneNotificationsEnabled) {
          output.writeBool(14, phoneNotificationsEnabled);
        }
        if (hasBackgroundSyncEnabled || backgroundSyncEnabled) {
          output.writeBool(15, backgroundSyncEnabled);
        }
        // The alarm has no presence flag. A non-null reference alone causes it to be written.
        if (this.simpleTimeAlarm != null) {
          output.writeMessage(16, this.simpleTimeAlarm);
        }
        if (wristSide != 0 || hasWristSide) {
          output.writeInt32(17, wristSide);
        }
        if (displayClockMode != 0 || hasDisplayClockMode) {
          output.writeInt32(18, displayClockMode);
        }
        if (hasGestureDetectionEnabled || gestureDetectionEnabled) {
          output.writeBool(19, gestureDetectionEnabled);
        }
        if (hasActivityDetectionRecordingEnabled || activityDetectionRecordingEnabled) {
          output.writeBool(20, activityDetectionRecordingEnabled);
        }
        if (hasBleAlwaysOnConnectionEnabled || bleAlwaysOnConnectionEnabled) {
          output.writeBool(21, bleAlwaysOnConnectionEnabled);
        }
        // Timestamps use the value's field number plus 100
        if (hasSeenLicenseTs || seenLicenseTs != 0) {
          // writeFixed32 always uses four payload bytes, and every tag from 101 to 121 is a
          // two-byte varint. Each timestamp therefore costs a fixed 2 + 4 = 6 bytes.
          output.writeFixed32(101, seenLicenseTs);
        }
        if (hasFirstTimeUseCompletedTs || firstTimeUseCompletedTs != 0) {
          output.writeFixed32(102, firstTimeUseCompletedTs);
        }
        if (hasHasConnectedViaUsbAtLeastOnceTs || hasConnectedViaUsbAtLeastOnceTs != 0) {
          output.writeFixed32(103, hasConnectedViaUsbAtLeastOnceTs);
        }
        if (hasHasConnectedByBtLeAtLeastOnceTs || hasConnectedByBtLeAtLeastOnceTs != 0) {
          output.writeFixed32(104, hasConnectedByBtLeAtLeastOnceTs);
        }
        if (hasHasConnectedByBtAtLeastOnceTs || hasConnectedByBtAtLeastOnceTs != 0) {
          output.writeFixed32(105, hasConnectedByBtAtLeastOnceTs);
        }
        if (hasLanguageTs || languageTs != 0) {
          output.writeFixed32(106, languageTs);
        }
        if (hasSecondsOffsetFromUtcTs || secondsOffsetFromUtcTs != 0) {
          output.writeFixed32(107, secondsOffsetFromUtcTs);
        }
        if (hasDistanceInputTypeTs || distanceInputTypeTs != 0) {
          output.writeFixed32(108, distanceInputTypeTs);
        }
        if (hasWeightInputTypeTs || weightInputTypeTs != 0) {
          output.writeFixed32(109, weightInputTypeTs);
        }
        if (hasMaxWebRaceMeFileTs || maxWebRaceMeFileTs != 0) {
          output.writeFixed32(110, maxWebRaceMeFileTs);
        }
        if (hasStepCountingEnabledTs || stepCountingEnabledTs != 0) {
          output.writeFixed32(111, stepCountingEnabledTs);
        }
        if (hasAllDayHrEnabledTs || allDayHrEnabledTs != 0) {
          output.writeFixed32(112, allDayHrEnabledTs);
        }
        if (hasSleepTrackingEnabledTs || sleepTrackingEnabledTs != 0) {
          output.writeFixed32(113, sleepTrackingEnabledTs);
        }
        if (hasPhoneNotificationsEnabledTs || phoneNotificationsEnabledTs != 0) {
          output.writeFixed32(114, phoneNotificationsEnabledTs);
        }
        if (hasBackgroundSyncEnabledTs || backgroundSyncEnabledTs != 0) {
          output.writeFixed32(115, backgroundSyncEnabledTs);
        }
        if (hasSimpleTimeAlarmTs || simpleTimeAlarmTs != 0) {
          output.writeFixed32(116, simpleTimeAlarmTs);
        }
        if (hasWristSideTs || wristSideTs != 0) {
          output.writeFixed32(117, wristSideTs);
        }
        if (hasDisplayClockModeTs || displayClockModeTs != 0) {
          output.writeFixed32(118, displayClockModeTs);
        }
        if (hasGestureDetectionEnabledTs || gestureDetectionEnabledTs != 0) {
          output.writeFixed32(119, gestureDetectionEnabledTs);
        }
        if (hasActivityDetectionRecordingEnabledTs || activityDetectionRecordingEnabledTs != 0) {
          output.writeFixed32(120, activityDetectionRecordingEnabledTs);
        }
        if (hasBleAlwaysOnConnectionEnabledTs || bleAlwaysOnConnectionEnabledTs != 0) {
          output.writeFixed32(121, bleAlwaysOnConnectionEnabledTs);
        }
        super.writeTo(output);
      }

            /**
             * Same conditions and order as writeTo, field for field. A parent uses this figure as
             * the length prefix before System's bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (hasSeenLicense || seenLicense) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(1, seenLicense);
                }
                if (hasFirstTimeUseCompleted || firstTimeUseCompleted) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(2, firstTimeUseCompleted);
                }
                if (hasHasConnectedViaUsbAtLeastOnce || hasConnectedViaUsbAtLeastOnce) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(3, hasConnectedViaUsbAtLeastOnce);
                }
                if (hasHasConnectedByBtLeAtLeastOnce || hasConnectedByBtLeAtLeastOnce) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(4, hasConnectedByBtLeAtLeastOnce);
                }
                if (hasHasConnectedByBtAtLeastOnce || hasConnectedByBtAtLeastOnce) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(5, hasConnectedByBtAtLeastOnce);
                }
                if (language != 0 || hasLanguage) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(6, language);
                }
                // computeSInt32Size must match writeSInt32. Sizing with computeInt32Size would
                // count 10 bytes instead of 2 for -3600.
                if (hasSecondsOffsetFromUtc || secondsOffsetFromUtc != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeSInt32Size(7, secondsOffsetFromUtc);
                }
                if (distanceInputType != 0 || hasDistanceInputType) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(8, distanceInputType);
                }
                if (weightInputType != 0 || hasWeightInputType) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(9, weightInputType);
                }
                // Must use the same comparison with 10 as writeTo.
                if (hasMaxWebRaceMeFile || maxWebRaceMeFile != 10) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(10, maxWebRaceMeFile);
                }
                if (hasStepCountingEnabled || stepCountingEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(11, stepCountingEnabled);
                }
                if (hasAllDayHrEnabled || allDayHrEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(12, allDayHrEnabled);
                }
                if (hasSleepTrackingEnabled || sleepTrackingEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(13, sleepTrackingEnabled);
                }
                if (hasPhoneNotificationsEnabled || phoneNotificationsEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(14, phoneNotificationsEnabled);
                }
                if (hasBackgroundSyncEnabled || backgroundSyncEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(15, backgroundSyncEnabled);
                }
                // Includes the alarm's tag, length varint and body.
                if (simpleTimeAlarm != null) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeMessageSize(16, simpleTimeAlarm);
                }
                if (wristSide != 0 || hasWristSide) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(17, wristSide);
                }
                if (displayClockMode != 0 || hasDisplayClockMode) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeInt32Size(18, displayClockMode);
                }
                if (hasGestureDetectionEnabled || gestureDetectionEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(19, gestureDetectionEnabled);
                }
                if (hasActivityDetectionRecordingEnabled || activityDetectionRecordingEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(20, activityDetectionRecordingEnabled);
                }
                if (hasBleAlwaysOnConnectionEnabled || bleAlwaysOnConnectionEnabled) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeBoolSize(21, bleAlwaysOnConnectionEnabled);
                }
                if (hasSeenLicenseTs || seenLicenseTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(101, seenLicenseTs);
                }
                if (hasFirstTimeUseCompletedTs || firstTimeUseCompletedTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(102, firstTimeUseCompletedTs);
                }
                if (hasHasConnectedViaUsbAtLeastOnceTs || hasConnectedViaUsbAtLeastOnceTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(103, hasConnectedViaUsbAtLeastOnceTs);
                }
                if (hasHasConnectedByBtLeAtLeastOnceTs || hasConnectedByBtLeAtLeastOnceTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(104, hasConnectedByBtLeAtLeastOnceTs);
                }
                if (hasHasConnectedByBtAtLeastOnceTs || hasConnectedByBtAtLeastOnceTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(105, hasConnectedByBtAtLeastOnceTs);
                }
                if (hasLanguageTs || languageTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(106, languageTs);
                }
                if (hasSecondsOffsetFromUtcTs || secondsOffsetFromUtcTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(107, secondsOffsetFromUtcTs);
                }
                if (hasDistanceInputTypeTs || distanceInputTypeTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(108, distanceInputTypeTs);
                }
                if (hasWeightInputTypeTs || weightInputTypeTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(109, weightInputTypeTs);
                }
                if (hasMaxWebRaceMeFileTs || maxWebRaceMeFileTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(110, maxWebRaceMeFileTs);
                }
                if (hasStepCountingEnabledTs || stepCountingEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(111, stepCountingEnabledTs);
                }
                if (hasAllDayHrEnabledTs || allDayHrEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(112, allDayHrEnabledTs);
                }
                if (hasSleepTrackingEnabledTs || sleepTrackingEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(113, sleepTrackingEnabledTs);
                }
                if (hasPhoneNotificationsEnabledTs || phoneNotificationsEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(114, phoneNotificationsEnabledTs);
                }
                if (hasBackgroundSyncEnabledTs || backgroundSyncEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(115, backgroundSyncEnabledTs);
                }
                if (hasSimpleTimeAlarmTs || simpleTimeAlarmTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(116, simpleTimeAlarmTs);
                }
                if (hasWristSideTs || wristSideTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(117, wristSideTs);
                }
                if (hasDisplayClockModeTs || displayClockModeTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(118, displayClockModeTs);
                }
                if (hasGestureDetectionEnabledTs || gestureDetectionEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(119, gestureDetectionEnabledTs);
                }
                if (hasActivityDetectionRecordingEnabledTs || activityDetectionRecordingEnabledTs != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano
                            .computeFixed32Size(120, activityDetectionRecordingEnabledTs);
                }
                // The last timestamp is folded into the return expression. It applies the same
                // check and the same 6-byte size as the other timestamps.
                return (hasBleAlwaysOnConnectionEnabledTs || bleAlwaysOnConnectionEnabledTs != 0) ? computeSerializedSize
                        + CodedOutputByteBufferNano
                        .computeFixed32Size(121, bleAlwaysOnConnectionEnabledTs) : computeSerializedSize;
            }

            /**
             * Tags here are full wire tags. Bools and ints at field n arrive as n * 8 (for example
             * 21 * 8 = 168), the alarm as 16 * 8 + 2 = 130, and timestamps as n * 8 + 5 (121 * 8 +
             * 5 = 973).
             */
            @Override
            public System mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                while (true) {
                    int readTag = codedInputByteBufferNano.readTag();
                    switch (readTag) {
                        case 0:
                            return this;
                        // Each value case stores the value and then sets its flag, so a parsed
                        // false or 0 is still resent by writeTo.
                        case 8:
                            this.seenLicense = codedInputByteBufferNano.readBool();
                            this.hasSeenLicense = true;
                            break;
                        case 16:
                            this.firstTimeUseCompleted = codedInputByteBufferNano.readBool();
                            this.hasFirstTimeUseCompleted = true;
                            break;
                        case 24:
                            this.hasConnectedViaUsbAtLeastOnce = codedInputByteBufferNano.readBool();
                            this.hasHasConnectedViaUsbAtLeastOnce = true;
                            break;
                        case 32:
                            this.hasConnectedByBtLeAtLeastOnce = codedInputByteBufferNano.readBool();
                            this.hasHasConnectedByBtLeAtLeastOnce = true;
                            break;
                        case 40:
                            this.hasConnectedByBtAtLeastOnce = codedInputByteBufferNano.readBool();
                            this.hasHasConnectedByBtAtLeastOnce = true;
                            break;
                        case 48:
                            // The value is consumed either way. A value outside 0 to 20 leaves
                            // language and hasLanguage as they were.
                            int readInt32 = codedInputByteBufferNano.readInt32();
                            // Unknown enum values are skipped
                            switch (readInt32) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 20:
                                    this.language = readInt32;
                                    this.hasLanguage = true;
                                    break;
                            }
                            break;
                        case 56:
                            // readSInt32 undoes the zigzag mapping: 7199 on the wire gives -3600.
                            this.secondsOffsetFromUtc = codedInputByteBufferNano.readSInt32();
                            this.hasSecondsOffsetFromUtc = true;
                            break;
                        case 64:
                            // distanceInputType accepts 0 to 2. Others are read and ignored.
                            int readInt322 = codedInputByteBufferNano.readInt32();
                            switch (readInt322) {
                                case 0:
                                case 1:
                                case 2:
                                    this.distanceInputType = readInt322;
                                    this.hasDistanceInputType = true;
                                    break;
                            }
                            break;
                        case 72:
                            // Same 0 to 2 list for weightInputType.
                            int readInt323 = codedInputByteBufferNano.readInt32();
                            switch (readInt323) {
                                case 0:
                                case 1:
                                case 2:
                                    this.weightInputType = readInt323;
                                    this.hasWeightInputType = true;
                                    break;
                            }
                            break;
                        case 80:
                            // No list check here: any int32 is accepted, and reading 10 still sets
                            // the flag.
                            this.maxWebRaceMeFile = codedInputByteBufferNano.readInt32();
                            this.hasMaxWebRaceMeFile = true;
                            break;
                        case 88:
                            this.stepCountingEnabled = codedInputByteBufferNano.readBool();
                            this.hasStepCountingEnabled = true;
                            break;
                        case 96:
                            this.allDayHrEnabled = codedInputByteBufferNano.readBool();
                            this.hasAllDayHrEnabled = true;
                            break;
                        case 104:
                            this.sleepTrackingEnabled = codedInputByteBufferNano.readBool();
                            this.hasSleepTrackingEnabled = true;
                            break;
                        case 112:
                            this.phoneNotificationsEnabled = codedInputByteBufferNano.readBool();
                            this.hasPhoneNotificationsEnabled = true;
                            break;
                        case 120:
                            this.backgroundSyncEnabled = codedInputByteBufferNano.readBool();
                            this.hasBackgroundSyncEnabled = true;
                            break;
                        // Tag 130 is field 16 with wire type 2. Repeated alarm records merge into
                        // the same SimpleTimeAlarm.
                        case 130:
                            if (this.simpleTimeAlarm == null) {
                                this.simpleTimeAlarm = new SimpleTimeAlarm();
                            }
                            codedInputByteBufferNano.readMessage(this.simpleTimeAlarm);
                            break;
                        case 136:
                            // wristSide accepts 0 to 2.
                            int readInt324 = codedInputByteBufferNano.readInt32();
                            switch (readInt324) {
                                case 0:
                                case 1:
                                case 2:
                                    this.wristSide = readInt324;
                                    this.hasWristSide = true;
                                    break;
                            }
                            break;
                        case 144:
                            // displayClockMode accepts 0 to 2.
                            int readInt325 = codedInputByteBufferNano.readInt32();
                            switch (readInt325) {
                                case 0:
                                case 1:
                                case 2:
                                    this.displayClockMode = readInt325;
                                    this.hasDisplayClockMode = true;
                                    break;
                            }
                            break;
                        case 152:
                            this.gestureDetectionEnabled = codedInputByteBufferNano.readBool();
                            this.hasGestureDetectionEnabled = true;
                            break;
                        case 160:
                            this.activityDetectionRecordingEnabled = codedInputByteBufferNano.readBool();
                            this.hasActivityDetectionRecordingEnabled = true;
                            break;
                        case 168:
                            this.bleAlwaysOnConnectionEnabled = codedInputByteBufferNano.readBool();
                            this.hasBleAlwaysOnConnectionEnabled = true;
                            break;
                        // 813 = 101 * 8 + 5, the timestamp for field 1. Each following case adds
                        // 8, up to 973 for field 121.
                        case 813:
                            this.seenLicenseTs = codedInputByteBufferNano.readFixed32();
                            this.hasSeenLicenseTs = true;
                            break;
                        case 821:
                            this.firstTimeUseCompletedTs = codedInputByteBufferNano.readFixed32();
                            this.hasFirstTimeUseCompletedTs = true;
                            break;
                        case 829:
                            this.hasConnectedViaUsbAtLeastOnceTs = codedInputByteBufferNano.readFixed32();
                            this.hasHasConnectedViaUsbAtLeastOnceTs = true;
                            break;
                        case 837:
                            this.hasConnectedByBtLeAtLeastOnceTs = codedInputByteBufferNano.readFixed32();
                            this.hasHasConnectedByBtLeAtLeastOnceTs = true;
                            break;
                        case 845:
                            this.hasConnectedByBtAtLeastOnceTs = codedInputByteBufferNano.readFixed32();
                            this.hasHasConnectedByBtAtLeastOnceTs = true;
                            break;
                        case 853:
                            this.languageTs = codedInputByteBufferNano.readFixed32();
                            this.hasLanguageTs = true;
                            break;
                        case 861:
                            this.secondsOffsetFromUtcTs = codedInputByteBufferNano.readFixed32();
                            this.hasSecondsOffsetFromUtcTs = true;
                            break;
                        case 869:
                            this.distanceInputTypeTs = codedInputByteBufferNano.readFixed32();
                            this.hasDistanceInputTypeTs = true;
                            break;
                        case 877:
                            this.weightInputTypeTs = codedInputByteBufferNano.readFixed32();
                            this.hasWeightInputTypeTs = true;
                            break;
                        case 885:
                            this.maxWebRaceMeFileTs = codedInputByteBufferNano.readFixed32();
                            this.hasMaxWebRaceMeFileTs = true;
                            break;
                        case 893:
                            this.stepCountingEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasStepCountingEnabledTs = true;
                            break;
                        case 901:
                            this.allDayHrEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasAllDayHrEnabledTs = true;
                            break;
                        case 909:
                            this.sleepTrackingEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasSleepTrackingEnabledTs = true;
                            break;
                        case 917:
                            this.phoneNotificationsEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasPhoneNotificationsEnabledTs = true;
                            break;
                        case 925:
                            this.backgroundSyncEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasBackgroundSyncEnabledTs = true;
                            break;
                        case 933:
                            this.simpleTimeAlarmTs = codedInputByteBufferNano.readFixed32();
                            this.hasSimpleTimeAlarmTs = true;
                            break;
                        case 941:
                            this.wristSideTs = codedInputByteBufferNano.readFixed32();
                            this.hasWristSideTs = true;
                            break;
                        case 949:
                            this.displayClockModeTs = codedInputByteBufferNano.readFixed32();
                            this.hasDisplayClockModeTs = true;
                            break;
                        case 957:
                            this.gestureDetectionEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasGestureDetectionEnabledTs = true;
                            break;
                        case 965:
                            this.activityDetectionRecordingEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasActivityDetectionRecordingEnabledTs = true;
                            break;
                        case 973:
                            this.bleAlwaysOnConnectionEnabledTs = codedInputByteBufferNano.readFixed32();
                            this.hasBleAlwaysOnConnectionEnabledTs = true;
                            break;
                        // As the last branch it needs no break. After the field is stored, control
                        // leaves the switch and the loop reads the next tag.
                        default:
                            if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh System.
             */
            public static System parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new System(), bArr);
            }

            public static System parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                return new System().mergeFrom(codedInputByteBufferNano);
            }
    }

    /**
     * Hour, minute and an on/off state for one alarm, sent as two unsigned varints and a bool.
     * Hour and minute are stored exactly as read, so values such as 25 or 61 are kept.
     */
    public static final class SimpleTimeAlarm extends
        ExtendableMessageNano<SimpleTimeAlarm> {

      private static volatile SimpleTimeAlarm[] _emptyArray;
      public static SimpleTimeAlarm[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleTimeAlarm[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional uint32 hour = 1;
      public int hour;
      public boolean hasHour;

      // optional uint32 minute = 2;
      public int minute;
      public boolean hasMinute;

      // optional bool is_enabled = 3;
      public boolean isEnabled;
      public boolean hasIsEnabled;

      public SimpleTimeAlarm() {
        clear();
      }

      /**
       * Resets all three values and their flags.
       */
      public SimpleTimeAlarm clear() {
        hour = 0;
        hasHour = false;
        minute = 0;
        hasMinute = false;
        isEnabled = false;
        hasIsEnabled = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * For non-negative numbers, uint32 and int32 give the same varint. A negative int written
       * with writeUInt32 takes five bytes rather than the ten writeInt32 would use.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasHour || hour != 0) {
          output.writeUInt32(1, hour);
        }
        if (hasMinute || minute != 0) {
          output.writeUInt32(2, minute);
        }
        // isEnabled != false just means isEnabled is true. A flagged false is still written.
        if (hasIsEnabled || isEnabled != false) {
          output.writeBool(3, isEnabled);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasHour || hour != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(1, hour);
        }
        if (hasMinute || minute != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(2, minute);
        }
        if (hasIsEnabled || isEnabled != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(3, isEnabled);
        }
        return size;
      }

      /**
       * Tags 8, 16 and 24 are fields 1, 2 and 3 as varints.
       */
      @Override
      public SimpleTimeAlarm mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
              // readUInt32 returns the raw 32 bits. A value above Integer.MAX_VALUE appears
              // negative in the int field.
              hour = input.readUInt32();
              hasHour = true;
              break;
            }
            case 16: {
              minute = input.readUInt32();
              hasMinute = true;
              break;
            }
            case 24: {
              isEnabled = input.readBool();
              hasIsEnabled = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh SimpleTimeAlarm.
       */
      public static SimpleTimeAlarm parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleTimeAlarm(), data);
      }


      public static SimpleTimeAlarm parseFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new SimpleTimeAlarm().mergeFrom(input);
      }
    }

    /**
     * Personal profile values at fields 6 to 15, including date-of-birth, weight and
     * activity-score sub-messages. Fixed32 timestamps sit at 100 plus the field number for height,
     * date of birth, gender, first day of week, anonymous-data choice, body type and minimum heart
     * rate.
     */
    public static final class UserProfile extends
        ExtendableMessageNano<UserProfile> {

      private static volatile UserProfile[] _emptyArray;
      public static UserProfile[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new UserProfile[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional int32 height_in_mm = 6;
      public int heightInMm;
      public boolean hasHeightInMm;

      // optional YearMonthDay date_of_birth = 7;
      public com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.YearMonthDay
          dateOfBirth;

      // optional enum gender = 8; accepted values 0..2
      public int gender;
      public boolean hasGender;

      // optional SyncedValue weight_in_g = 9;
      public com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.SyncedValue
          weightInG;

      // optional enum first_day_of_week = 11; accepted values 0..7
      public int firstDayOfWeek;
      public boolean hasFirstDayOfWeek;

      // optional bool send_anonymous_data = 12;
      public boolean sendAnonymousData;
      public boolean hasSendAnonymousData;

      // optional enum body_type = 13; accepted values 0..2
      public int bodyType;
      public boolean hasBodyType;

      // optional ActivityScoreProfile activity_score_profile = 14;
      public ActivityScoreProfile activityScoreProfile;

      // optional uint32 min_hr = 15;
      public int minHr;
      public boolean hasMinHr;

      // timestamps
      public int dateOfBirthTs;
      /**
       * The date itself is a message at field 7, but its timestamp is a plain fixed32 at field
       * 107.
       */
      public boolean hasDateOfBirthTs;

      /**
       * Fixed32 field 108.
       */
      public int genderTs;
      public boolean hasGenderTs;

      /**
       * Fixed32 field 111.
       */
      public int firstDayOfWeekTs;
      public boolean hasFirstDayOfWeekTs;

      /**
       * Fixed32 field 112.
       */
      public int sendAnonymousDataTs;
      public boolean hasSendAnonymousDataTs;

      /**
       * Fixed32 field 113.
       */
      public int bodyTypeTs;
      public boolean hasBodyTypeTs;

      /**
       * Field 106, even though it is declared after the other timestamps. Wire order follows
       * writeTo, not declaration order.
       */
      public int heightInMmTs;
      public boolean hasHeightInMmTs;

      /**
       * Fixed32 field 115.
       */
      public int minHrTs;
      public boolean hasMinHrTs;

      public UserProfile() {
        clear();
      }

      /**
       * The sub-messages are set to null. None of them has a presence flag, so null alone marks
       * them absent.
       */
      public UserProfile clear() {
        heightInMm = 0;
        hasHeightInMm = false;
        heightInMmTs = 0;
        hasHeightInMmTs = false;
        dateOfBirth = null;
        dateOfBirthTs = 0;
        hasDateOfBirthTs = false;
        gender = 0;
        hasGender = false;
        genderTs = 0;
        hasGenderTs = false;
        weightInG = null;
        firstDayOfWeek = 0;
        hasFirstDayOfWeek = false;
        firstDayOfWeekTs = 0;
        hasFirstDayOfWeekTs = false;
        sendAnonymousData = false;
        hasSendAnonymousData = false;
        sendAnonymousDataTs = 0;
        hasSendAnonymousDataTs = false;
        bodyType = 0;
        hasBodyType = false;
        bodyTypeTs = 0;
        hasBodyTypeTs = false;
        activityScoreProfile = null;
        minHr = 0;
        hasMinHr = false;
        minHrTs = 0;
        hasMinHrTs = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes in ascending field order: values 6 to 15, then timestamps 106 to 115, then
       * superclass data.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A flagged height of 0 is still written.
        if (hasHeightInMm || heightInMm != 0) {
          output.writeInt32(6, heightInMm);
        }
        if (dateOfBirth != null) {
          output.writeMessage(7, dateOfBirth);
        }
        if (gender != 0 || hasGender) {
          output.writeInt32(8, gender);
        }
        if (weightInG != null) {
          output.writeMessage(9, weightInG);
        }
        if (firstDayOfWeek != 0 || hasFirstDayOfWeek) {
          output.writeInt32(11, firstDayOfWeek);
        }
        if (hasSendAnonymousData || sendAnonymousData != false) {
          output.writeBool(12, sendAnonymousData);
        }
        if (bodyType != 0 || hasBodyType) {
          output.writeInt32(13, bodyType);
        }
        if (activityScoreProfile != null) {
          output.writeMessage(14, activityScoreProfile);
        }
        // minHr is unsigned on the wire. A negative int here would encode as five bytes.
        if (hasMinHr || minHr != 0) {
          output.writeUInt32(15, minHr);
        }
        if (hasHeightInMmTs || heightInMmTs != 0) {
          output.writeFixed32(106, heightInMmTs);
        }
        if (hasDateOfBirthTs || dateOfBirthTs != 0) {
          output.writeFixed32(107, dateOfBirthTs);
        }
        if (hasGenderTs || genderTs != 0) {
          output.writeFixed32(108, genderTs);
        }
        if (hasFirstDayOfWeekTs || firstDayOfWeekTs != 0) {
          output.writeFixed32(111, firstDayOfWeekTs);
        }
        if (hasSendAnonymousDataTs || sendAnonymousDataTs != 0) {
          output.writeFixed32(112, sendAnonymousDataTs);
        }
        if (hasBodyTypeTs || bodyTypeTs != 0) {
          output.writeFixed32(113, bodyTypeTs);
        }
        if (hasMinHrTs || minHrTs != 0) {
          output.writeFixed32(115, minHrTs);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo so that the parent's length prefix matches.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasHeightInMm || heightInMm != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(6, heightInMm);
        }
        if (dateOfBirth != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, dateOfBirth);
        }
        if (gender != 0 || hasGender) {
          size += CodedOutputByteBufferNano.computeInt32Size(8, gender);
        }
        if (weightInG != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, weightInG);
        }
        if (firstDayOfWeek != 0 || hasFirstDayOfWeek) {
          size += CodedOutputByteBufferNano.computeInt32Size(11, firstDayOfWeek);
        }
        if (hasSendAnonymousData || sendAnonymousData != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(12, sendAnonymousData);
        }
        if (bodyType != 0 || hasBodyType) {
          size += CodedOutputByteBufferNano.computeInt32Size(13, bodyType);
        }
        if (activityScoreProfile != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(14, activityScoreProfile);
        }
        if (hasMinHr || minHr != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(15, minHr);
        }
        if (hasHeightInMmTs || heightInMmTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(106, heightInMmTs);
        }
        if (hasDateOfBirthTs || dateOfBirthTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(107, dateOfBirthTs);
        }
        if (hasGenderTs || genderTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(108, genderTs);
        }
        if (hasFirstDayOfWeekTs || firstDayOfWeekTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(111, firstDayOfWeekTs);
        }
        if (hasSendAnonymousDataTs || sendAnonymousDataTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(112, sendAnonymousDataTs);
        }
        if (hasBodyTypeTs || bodyTypeTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(113, bodyTypeTs);
        }
        if (hasMinHrTs || minHrTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(115, minHrTs);
        }
        return size;
      }

      /**
       * Value tags are field * 8, plus 2 for messages: 48 is field 6, and 58 is field 7 as a
       * message. Timestamp tags are field * 8 + 5, so 853 is field 106.
       */
      @Override
      public UserProfile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
            case 48: {
              heightInMm = input.readInt32();
              hasHeightInMm = true;
              break;
            }
            case 58: {
              if (dateOfBirth == null) {
                dateOfBirth = new com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.YearMonthDay();
              }
              input.readMessage(dateOfBirth);
              break;
            }
            // gender accepts 0 to 2. Other values leave gender and hasGender unchanged.
            case 64: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  gender = value;
                  hasGender = true;
                  break;
              }
              break;
            }
            // Repeated field-9 records merge into one weight object.
            case 74: {
              if (weightInG == null) {
                weightInG = new com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.SyncedValue();
              }
              input.readMessage(weightInG);
              break;
            }
            // Values outside the list are read and dropped, leaving the previous day in place.
            case 88: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                  firstDayOfWeek = value;
                  hasFirstDayOfWeek = true;
                  break;
              }
              break;
            }
            // A bool read as false still sets the flag, so writeTo resends it.
            case 96: {
              sendAnonymousData = input.readBool();
              hasSendAnonymousData = true;
              break;
            }
            // bodyType accepts 0 to 2.
            case 104: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                  bodyType = value;
                  hasBodyType = true;
                  break;
              }
              break;
            }
            // Tag 114 = 14 * 8 + 2. Repeated records merge into one ActivityScoreProfile.
            case 114: {
              if (activityScoreProfile == null) {
                activityScoreProfile = new ActivityScoreProfile();
              }
              input.readMessage(activityScoreProfile);
              break;
            }
            // Field 15, read unsigned into an int.
            case 120: {
              minHr = input.readUInt32();
              hasMinHr = true;
              break;
            }
            // 853 = 106 * 8 + 5, the height timestamp.
            case 853: {
              heightInMmTs = input.readFixed32();
              hasHeightInMmTs = true;
              break;
            }
            case 861: {
              dateOfBirthTs = input.readFixed32();
              hasDateOfBirthTs = true;
              break;
            }
            case 869: {
              genderTs = input.readFixed32();
              hasGenderTs = true;
              break;
            }
            case 893: {
              firstDayOfWeekTs = input.readFixed32();
              hasFirstDayOfWeekTs = true;
              break;
            }
            case 901: {
              sendAnonymousDataTs = input.readFixed32();
              hasSendAnonymousDataTs = true;
              break;
            }
            case 909: {
              bodyTypeTs = input.readFixed32();
              hasBodyTypeTs = true;
              break;
            }
            // 925 = 115 * 8 + 5, the minimum heart-rate timestamp.
            case 925: {
              minHrTs = input.readFixed32();
              hasMinHrTs = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh UserProfile.
       */
      public static UserProfile parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserProfile(), data);
      }


      public static UserProfile parseFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new UserProfile().mergeFrom(input);
      }
    }

        /**
         * Five unsigned values at fields 1 and 3 to 6. Each has a fixed32 timestamp at 100 plus
         * its number and a presence flag for both value and timestamp. The values are stored and
         * resent as read, with no range checks.
         */
        public static final class ActivityScoreProfile extends ExtendableMessageNano<ActivityScoreProfile> {

            // tag 1
            public int firstbeatMaxMetFromServerAsFxInt;
            public int firstbeatMaxMetFromServerAsFxIntTs;  // Timestamp, tag 101
            
            // tag 3
            public int fitAgeInMonthsFromServerTimes;
            public int fitAgeInMonthsFromServerTimesTs;  // Timestamp, tag 103
            
            // tag 4
            public int firstbeatMonthlyLoadFromServer;
            public int firstbeatMonthlyLoadFromServerTs;  // Timestamp, tag 104
            
            // tag 5
            public int firstbeatMeanMadFromServerAsFxInt;
            public int firstbeatMeanMadFromServerAsFxIntTs;  // Timestamp, tag 105
            
            // tag 6
            public int firstbeatActivityClassFromServer;
            public int firstbeatActivityClassFromServerTs;  // Timestamp, tag 106

            /**
             * Same lazy double-checked empty array as the other classes.
             */
            private static volatile ActivityScoreProfile[] _emptyArray;
            public static ActivityScoreProfile[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ActivityScoreProfile[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * The explicit super() call matches the implicit one. clear() then sets every field
             * and flag.
             */
            public ActivityScoreProfile() {
                super();
                clear();
            }

            /**
             * Resets all ten ints and their ten flags, plus the unknown-field store and the cached
             * size.
             */
            public ActivityScoreProfile clear() {
                firstbeatMaxMetFromServerAsFxInt = 0;
                hasFirstbeatMaxMetFromServerAsFxInt = false;
                firstbeatMaxMetFromServerAsFxIntTs = 0;
                hasFirstbeatMaxMetFromServerAsFxIntTs = false;
                fitAgeInMonthsFromServerTimes = 0;
                hasFitAgeInMonthsFromServerTimes = false;
                fitAgeInMonthsFromServerTimesTs = 0;
                hasFitAgeInMonthsFromServerTimesTs = false;
                firstbeatMonthlyLoadFromServer = 0;
                hasFirstbeatMonthlyLoadFromServer = false;
                firstbeatMonthlyLoadFromServerTs = 0;
                hasFirstbeatMonthlyLoadFromServerTs = false;
                firstbeatMeanMadFromServerAsFxInt = 0;
                hasFirstbeatMeanMadFromServerAsFxInt = false;
                firstbeatMeanMadFromServerAsFxIntTs = 0;
                hasFirstbeatMeanMadFromServerAsFxIntTs = false;
                firstbeatActivityClassFromServer = 0;
                hasFirstbeatActivityClassFromServer = false;
                firstbeatActivityClassFromServerTs = 0;
                hasFirstbeatActivityClassFromServerTs = false;

                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Presence flags, declared after clear() but still set by it. Java lets methods use
             * fields declared later in the class.
             */
            public boolean hasFirstbeatMaxMetFromServerAsFxInt;
            public boolean hasFirstbeatMaxMetFromServerAsFxIntTs;
            public boolean hasFitAgeInMonthsFromServerTimes;
            public boolean hasFitAgeInMonthsFromServerTimesTs;
            public boolean hasFirstbeatMonthlyLoadFromServer;
            public boolean hasFirstbeatMonthlyLoadFromServerTs;
            public boolean hasFirstbeatMeanMadFromServerAsFxInt;
            public boolean hasFirstbeatMeanMadFromServerAsFxIntTs;
            public boolean hasFirstbeatActivityClassFromServer;
            public boolean hasFirstbeatActivityClassFromServerTs;

            /**
             * Values first, in field order 1 and 3 to 6, then timestamps 101 and 103 to 106.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Written when flagged or non-zero. An unflagged 0 is omitted, and a reader's
                // clear() restores 0.
                if (hasFirstbeatMaxMetFromServerAsFxInt || firstbeatMaxMetFromServerAsFxInt != 0) {
                    output.writeUInt32(1, firstbeatMaxMetFromServerAsFxInt);
                }
                if (hasFitAgeInMonthsFromServerTimes
                        || fitAgeInMonthsFromServerTimes != 0) {
                    output.writeUInt32(3, fitAgeInMonthsFromServerTimes);
                }
                if (hasFirstbeatMonthlyLoadFromServer
                        || firstbeatMonthlyLoadFromServer != 0) {
                    output.writeUInt32(4, firstbeatMonthlyLoadFromServer);
                }
                if (hasFirstbeatMeanMadFromServerAsFxInt || firstbeatMeanMadFromServerAsFxInt != 0) {
                    output.writeUInt32(5, firstbeatMeanMadFromServerAsFxInt);
                }
                if (hasFirstbeatActivityClassFromServer || firstbeatActivityClassFromServer != 0) {
                    output.writeUInt32(6, firstbeatActivityClassFromServer);
                }
                // Each timestamp costs six bytes: a two-byte tag plus four payload bytes.
                if (hasFirstbeatMaxMetFromServerAsFxIntTs
                        || firstbeatMaxMetFromServerAsFxIntTs != 0) {
                    output.writeFixed32(101, firstbeatMaxMetFromServerAsFxIntTs);
                }
                if (hasFitAgeInMonthsFromServerTimesTs
                        || fitAgeInMonthsFromServerTimesTs != 0) {
                    output.writeFixed32(103, fitAgeInMonthsFromServerTimesTs);
                }
                if (hasFirstbeatMonthlyLoadFromServerTs
                        || firstbeatMonthlyLoadFromServerTs != 0) {
                    output.writeFixed32(104, firstbeatMonthlyLoadFromServerTs);
                }
                if (hasFirstbeatMeanMadFromServerAsFxIntTs
                        || firstbeatMeanMadFromServerAsFxIntTs != 0) {
                    output.writeFixed32(105, firstbeatMeanMadFromServerAsFxIntTs);
                }
                if (hasFirstbeatActivityClassFromServerTs
                        || firstbeatActivityClassFromServerTs != 0) {
                    output.writeFixed32(106, firstbeatActivityClassFromServerTs);
                }
                super.writeTo(output);
            }

            /**
             * Same conditions and order as writeTo.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasFirstbeatMaxMetFromServerAsFxInt || firstbeatMaxMetFromServerAsFxInt != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, firstbeatMaxMetFromServerAsFxInt);
                }
                if (hasFitAgeInMonthsFromServerTimes
                        || fitAgeInMonthsFromServerTimes != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, fitAgeInMonthsFromServerTimes);
                }
                if (hasFirstbeatMonthlyLoadFromServer
                        || firstbeatMonthlyLoadFromServer != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(4, firstbeatMonthlyLoadFromServer);
                }
                if (hasFirstbeatMeanMadFromServerAsFxInt || firstbeatMeanMadFromServerAsFxInt != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, firstbeatMeanMadFromServerAsFxInt);
                }
                if (hasFirstbeatActivityClassFromServer || firstbeatActivityClassFromServer != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(6, firstbeatActivityClassFromServer);
                }
                if (hasFirstbeatMaxMetFromServerAsFxIntTs
                        || firstbeatMaxMetFromServerAsFxIntTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(101, firstbeatMaxMetFromServerAsFxIntTs);
                }
                if (hasFitAgeInMonthsFromServerTimesTs
                        || fitAgeInMonthsFromServerTimesTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, fitAgeInMonthsFromServerTimesTs);
                }
                if (hasFirstbeatMonthlyLoadFromServerTs
                        || firstbeatMonthlyLoadFromServerTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, firstbeatMonthlyLoadFromServerTs);
                }
                if (hasFirstbeatMeanMadFromServerAsFxIntTs
                        || firstbeatMeanMadFromServerAsFxIntTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, firstbeatMeanMadFromServerAsFxIntTs);
                }
                if (hasFirstbeatActivityClassFromServerTs
                        || firstbeatActivityClassFromServerTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, firstbeatActivityClassFromServerTs);
                }
                return size;
            }

            /**
             * Tag 8 is field 1, and 24, 32, 40 and 48 are fields 3 to 6. Timestamp tags follow n *
             * 8 + 5, for example 106 * 8 + 5 = 853.
             */
            @Override
            public ActivityScoreProfile mergeFrom(CodedInputByteBufferNano input)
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
                        case 8: {
                            firstbeatMaxMetFromServerAsFxInt = input.readUInt32();
                            hasFirstbeatMaxMetFromServerAsFxInt = true;
                            break;
                        }
                        case 24: {
                            fitAgeInMonthsFromServerTimes = input.readUInt32();
                            hasFitAgeInMonthsFromServerTimes = true;
                            break;
                        }
                        case 32: {
                            firstbeatMonthlyLoadFromServer = input.readUInt32();
                            hasFirstbeatMonthlyLoadFromServer = true;
                            break;
                        }
                        case 40: {
                            firstbeatMeanMadFromServerAsFxInt = input.readUInt32();
                            hasFirstbeatMeanMadFromServerAsFxInt = true;
                            break;
                        }
                        case 48: {
                            firstbeatActivityClassFromServer = input.readUInt32();
                            hasFirstbeatActivityClassFromServer = true;
                            break;
                        }
                        // 813 = 101 * 8 + 5, the timestamp for field 1.
                        case 813: {
                            firstbeatMaxMetFromServerAsFxIntTs = input.readFixed32();
                            hasFirstbeatMaxMetFromServerAsFxIntTs = true;
                            break;
                        }
                        case 829: {
                            fitAgeInMonthsFromServerTimesTs = input.readFixed32();
                            hasFitAgeInMonthsFromServerTimesTs = true;
                            break;
                        }
                        case 837: {
                            firstbeatMonthlyLoadFromServerTs = input.readFixed32();
                            hasFirstbeatMonthlyLoadFromServerTs = true;
                            break;
                        }
                        case 845: {
                            firstbeatMeanMadFromServerAsFxIntTs = input.readFixed32();
                            hasFirstbeatMeanMadFromServerAsFxIntTs = true;
                            break;
                        }
                        case 853: {
                            firstbeatActivityClassFromServerTs = input.readFixed32();
                            hasFirstbeatActivityClassFromServerTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh ActivityScoreProfile.
             */
            public static ActivityScoreProfile parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new ActivityScoreProfile(), data);
            }

            public static ActivityScoreProfile parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new ActivityScoreProfile().mergeFrom(input);
            }
        }

        /**
         * Training targets for one activity: goal, interval, lap, zone and race-me targets as
         * separate optional messages at fields 1 to 5, the current training type at field 6, and
         * fixed32 timestamps at 102 to 106. The five targets are independent fields, not a oneof,
         * so any combination may be set together.
         */
        public static final class TrainingTarget extends ExtendableMessageNano<TrainingTarget> {

            // tag 1
            public Sportcommon.GoalData goalTarget;

            // tag 2
            public SimpleIntervalTarget simpleIntervalTarget;  // Using timestamp tag 102
            public int simpleIntervalTargetTs;  // Timestamp

            // tag 3
            public LapTarget lapTarget;  // Using timestamp tag 103
            public int lapTargetTs;  // Timestamp

            // tag 4
            public ZoneTarget zoneTarget;  // Using timestamp tag 104
            public int zoneTargetTs;  // Timestamp
            
            // tag 5
            public RaceMeTarget raceMeTarget;  // Using timestamp tag 105
            public int raceMeTargetTs;  // Timestamp
            
            // tag 6
            public int currentTrainingType;  // Using timestamp tag 106
            public int currentTrainingTypeTs;  // Timestamp

            /**
             * Same lazy double-checked empty array as the other classes.
             */
            private static volatile TrainingTarget[] _emptyArray;
            public static TrainingTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TrainingTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public TrainingTarget() {
                super();
                clear();
            }

            /**
             * goalTarget has no timestamp field. The other four targets and the training type each
             * have one, with a presence flag.
             */
            public TrainingTarget clear() {
                goalTarget = null;
                simpleIntervalTarget = null;
                simpleIntervalTargetTs = 0;
                hasSimpleIntervalTargetTs = false;
                lapTarget = null;
                lapTargetTs = 0;
                hasLapTargetTs = false;
                zoneTarget = null;
                zoneTargetTs = 0;
                hasZoneTargetTs = false;
                raceMeTarget = null;
                raceMeTargetTs = 0;
                hasRaceMeTargetTs = false;
                currentTrainingType = 0;
                hasCurrentTrainingType = false;
                currentTrainingTypeTs = 0;
                hasCurrentTrainingTypeTs = false;

                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Presence flags for the timestamps and the training type. Target messages use null
             * for absence instead.
             */
            public boolean hasSimpleIntervalTargetTs;
            public boolean hasLapTargetTs;
            public boolean hasZoneTargetTs;
            public boolean hasRaceMeTargetTs;
            public boolean hasCurrentTrainingType;
            public boolean hasCurrentTrainingTypeTs;

            /**
             * Writes targets 1 to 5, the type at 6, then timestamps 102 to 106.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (goalTarget != null) {
                    output.writeMessage(1, goalTarget);
                }
                if (simpleIntervalTarget != null) {
                    output.writeMessage(2, simpleIntervalTarget);
                }
                if (lapTarget != null) {
                    output.writeMessage(3, lapTarget);
                }
                if (zoneTarget != null) {
                    output.writeMessage(4, zoneTarget);
                }
                if (raceMeTarget != null) {
                    output.writeMessage(5, raceMeTarget);
                }
                // 0 is a listed training type, so a flagged 0 is written and survives a round
                // trip.
                if (currentTrainingType != 0 || hasCurrentTrainingType) {
                    output.writeInt32(6, currentTrainingType);
                }
                if (hasSimpleIntervalTargetTs
                        || simpleIntervalTargetTs != 0) {
                    output.writeFixed32(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs
                        || lapTargetTs != 0) {
                    output.writeFixed32(103, lapTargetTs);
                }
                if (hasZoneTargetTs
                        || zoneTargetTs != 0) {
                    output.writeFixed32(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs
                        || raceMeTargetTs != 0) {
                    output.writeFixed32(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs
                        || currentTrainingTypeTs != 0) {
                    output.writeFixed32(106, currentTrainingTypeTs);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo so that Activity can length-prefix this message correctly.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (goalTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, goalTarget);
                }
                if (simpleIntervalTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, simpleIntervalTarget);
                }
                if (lapTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, lapTarget);
                }
                if (zoneTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, zoneTarget);
                }
                if (raceMeTarget != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, raceMeTarget);
                }
                if (currentTrainingType != 0 || hasCurrentTrainingType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, currentTrainingType);
                }
                if (hasSimpleIntervalTargetTs
                        || simpleIntervalTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs
                        || lapTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, lapTargetTs);
                }
                if (hasZoneTargetTs
                        || zoneTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs
                        || raceMeTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs
                        || currentTrainingTypeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, currentTrainingTypeTs);
                }
                return size;
            }

            /**
             * Tags 10 to 42 in steps of 8 are the five target messages, 48 is field 6 as a varint,
             * and 821 to 853 are the fixed32 timestamps.
             */
            @Override
            public TrainingTarget mergeFrom(CodedInputByteBufferNano input)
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
                        // Repeated field-1 records merge into one GoalData.
                        case 10: {
                            if (goalTarget == null) {
                                goalTarget = new Sportcommon.GoalData();
                            }
                            input.readMessage(goalTarget);
                            break;
                        }
                        case 18: {
                            if (simpleIntervalTarget == null) {
                                simpleIntervalTarget = new SimpleIntervalTarget();
                            }
                            input.readMessage(simpleIntervalTarget);
                            break;
                        }
                        case 26: {
                            if (lapTarget == null) {
                                lapTarget = new LapTarget();
                            }
                            input.readMessage(lapTarget);
                            break;
                        }
                        case 34: {
                            if (zoneTarget == null) {
                                zoneTarget = new ZoneTarget();
                            }
                            input.readMessage(zoneTarget);
                            break;
                        }
                        case 42: {
                            if (raceMeTarget == null) {
                                raceMeTarget = new RaceMeTarget();
                            }
                            input.readMessage(raceMeTarget);
                            break;
                        }
                        case 48: {
                            int value = input.readInt32();
                            // Values outside the known enum range are ignored
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    currentTrainingType = value;
                                    hasCurrentTrainingType = true;
                                    break;
                                // Behaves the same as leaving the default out: the value is
                                // discarded.
                                default: {
                                    break;
                                }
                            }
                            break;
                        }
                        // 821 = 102 * 8 + 5, the interval-target timestamp.
                        case 821: {
                            simpleIntervalTargetTs = input.readFixed32();
                            hasSimpleIntervalTargetTs = true;
                            break;
                        }
                        case 829: {
                            lapTargetTs = input.readFixed32();
                            hasLapTargetTs = true;
                            break;
                        }
                        case 837: {
                            zoneTargetTs = input.readFixed32();
                            hasZoneTargetTs = true;
                            break;
                        }
                        case 845: {
                            raceMeTargetTs = input.readFixed32();
                            hasRaceMeTargetTs = true;
                            break;
                        }
                        case 853: {
                            currentTrainingTypeTs = input.readFixed32();
                            hasCurrentTrainingTypeTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh TrainingTarget.
             */
            public static TrainingTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new TrainingTarget(), data);
            }

            public static TrainingTarget parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new TrainingTarget().mergeFrom(input);
            }
        }

        /**
         * A list of race-me entries at field 1, one record per entry, and the current race-me type
         * at field 2.
         */
        public static final class RaceMeTarget extends
                ExtendableMessageNano<RaceMeTarget> {
            private static volatile RaceMeTarget[] _emptyArray;
            /**
             * Never null after clear(). Parsing appends runs of field-1 records.
             */
            public RaceMe[] race;
            public int currentRaceMeType;
            public boolean hasCurrentRaceMeType;

            /**
             * Same lazy double-checked empty array as the other classes.
             */
            public static RaceMeTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RaceMeTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public RaceMeTarget() {
                clear();
            }

            /**
             * Resets to the shared empty array and an unset type.
             */
            public RaceMeTarget clear() {
                race = RaceMe.emptyArray();
                currentRaceMeType = 0;
                hasCurrentRaceMeType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Null entries are skipped, so a reader may see fewer entries than race.length.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                // A flagged 0 type is written.
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    output.writeInt32(2, currentRaceMeType);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo, including the null skip.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(1, element);
                        }
                    }
                }
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, currentRaceMeType);
                }
                return size;
            }

            /**
             * Tag 10 is field 1 as a message, and 16 is field 2 as a varint.
             */
            @Override
            public RaceMeTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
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
                        // Reads a run of consecutive field-1 records at once and appends them
                        // after the existing entries. For example, two stored and four read gives
                        // six.
                        case 10: {
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            int i = race == null ? 0 : race.length;
                            RaceMe[] newArray = new RaceMe[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(race, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new RaceMe();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new RaceMe();
                            input.readMessage(newArray[i]);
                            race = newArray;
                            break;
                        }
                        // Accepts 0 to 4 and 32767. Anything else is consumed and ignored.
                        case 16: {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 32767:
                                    currentRaceMeType = value;
                                    hasCurrentRaceMeType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh RaceMeTarget.
             */
            public static RaceMeTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMeTarget(), data);
            }

            public static RaceMeTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new RaceMeTarget().mergeFrom(input);
            }
        }

        /**
         * One race-me entry: a type at field 1 and a oneof value that is an index (field 2), a
         * Range (field 3) or a ValueAndAccuracy (field 4). It has the same case-and-object storage
         * as ActivityDimension.
         */
        public static final class RaceMe extends
                ExtendableMessageNano<RaceMe> {
            private static volatile RaceMe[] _emptyArray;
            public int type;
            public boolean hasType;

            public static RaceMe[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RaceMe[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * The methods below compare dimensionCase_ with the literals 2, 3 and 4, which equal
             * these constants, so both must change together.
             */
            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            /**
             * 0 means no oneof member is set.
             */
            private int dimensionCase_ = 0;
            private Object dimension_;

            /**
             * Returns 2, 3, 4 or 0.
             */
            public int getDimensionCase() {
                return this.dimensionCase_;
            }

            /**
             * Resets case and value together.
             */
            public RaceMe clearDimension() {
                this.dimensionCase_ = 0;
                this.dimension_ = null;
                return this;
            }

            public RaceMe() {
                clear();
            }

            /**
             * Use this to tell an absent index from a stored 0.
             */
            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }

            /**
             * Returns 0 when another member or no member is active.
             */
            public int getIndex() {
                if (dimensionCase_ == 2) {
                    return (Integer) dimension_;
                }
                return 0;
            }

            /**
             * Integer.valueOf reuses cached Integer objects for small values. The call replaces
             * any Range or ValueAndAccuracy previously set.
             */
            public RaceMe setIndex(int index) {
                dimensionCase_ = 2;
                dimension_ = Integer.valueOf(index);
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            /**
             * Returns null unless field 3 is active.
             */
            public Range getRange() {
                if (dimensionCase_ == 3) {
                    return (Range) dimension_;
                }
                return null;
            }

            /**
             * Rejects null so that writeTo never casts and writes a missing object. The given
             * instance is stored as is.
             */
            public RaceMe setRange(
                    Range value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 3;
                dimension_ = value;
                return this;
            }

            public boolean hasValueAndAccuracy() {
                return dimensionCase_ == 4;
            }

            /**
             * Returns null unless field 4 is active.
             */
            public ValueAndAccuracy getValueAndAccuracy() {
                if (dimensionCase_ == 4) {
                    return (ValueAndAccuracy) dimension_;
                }
                return null;
            }

            /**
             * Same null rule and replacement as setRange, for field 4.
             */
            public RaceMe setValueAndAccuracy(
                    ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            /**
             * Resets the type and empties the oneof.
             */
            public RaceMe clear() {
                type = 0;
                hasType = false;
                clearDimension();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Only the active oneof branch is written, even when the index is 0.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4,
                            (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo branch for branch.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4,
                            (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            /**
             * Tags 8, 16, 26 and 34 are fields 1 to 4.
             */
            @Override
            public RaceMe mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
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
                        // Accepts the same 0 to 4 and 32767 list as
                        // RaceMeTarget.currentRaceMeType.
                        case 8: {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 32767:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // A later index replaces any Range or ValueAndAccuracy read earlier in the
                        // same input.
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        // Merges into an existing Range only when that is the active member.
                        // Otherwise a new one replaces the previous member.
                        case 26: {
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        // Same merge-or-replace rule, for ValueAndAccuracy.
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage(
                                    (ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh RaceMe.
             */
            public static RaceMe parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMe(), data);
            }

            public static RaceMe parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new RaceMe().mergeFrom(input);
            }
        }

        /**
         * A list of Zone entries at field 1 and the current zone type at field 2, laid out like
         * RaceMeTarget.
         */
        public static final class ZoneTarget extends
                ExtendableMessageNano<ZoneTarget> {
            private static volatile ZoneTarget[] _emptyArray;
            /**
             * Never null after clear(). Parsing appends runs of field-1 records.
             */
            public Zone[] zone;
            public int currentZoneType;
            public boolean hasCurrentZoneType;

            /**
             * Same lazy double-checked empty array as the other classes.
             */
            public static ZoneTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ZoneTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ZoneTarget() {
                clear();
            }

            /**
             * Resets to the shared empty array and an unset type.
             */
            public ZoneTarget clear() {
                zone = Zone.emptyArray();
                currentZoneType = 0;
                hasCurrentZoneType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Null entries are skipped when writing.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (zone != null && zone.length > 0) {
                    for (int i = 0; i < zone.length; i++) {
                        Zone element = zone[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                if (currentZoneType != 0 || hasCurrentZoneType) {
                    output.writeInt32(2, currentZoneType);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo, including the null skip.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (zone != null && zone.length > 0) {
                    for (int i = 0; i < zone.length; i++) {
                        Zone element = zone[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(1, element);
                        }
                    }
                }
                if (currentZoneType != 0 || hasCurrentZoneType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, currentZoneType);
                }
                return size;
            }

            /**
             * Tag 10 is field 1 as a message, and 16 is field 2 as a varint.
             */
            @Override
            public ZoneTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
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
                        // Appends a whole run of field-1 records after the zones already held.
                        case 10: {
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            int i = zone == null ? 0 : zone.length;
                            Zone[] newArray = new Zone[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(zone, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Zone();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new Zone();
                            input.readMessage(newArray[i]);
                            zone = newArray;
                            break;
                        }
                        // Accepts 0 to 6 and 32767. Other values leave currentZoneType and its
                        // flag unchanged.
                        case 16: {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    currentZoneType = value;
                                    hasCurrentZoneType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh ZoneTarget.
             */
            public static ZoneTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ZoneTarget(), data);
            }

            public static ZoneTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new ZoneTarget().mergeFrom(input);
            }
        }

        /**
         * Same layout as RaceMe, with a type taking ZoneType values (0 to 6 and 32767) and a oneof
         * of index, Range or ValueAndAccuracy at fields 2 to 4.
         */
        public static final class Zone extends
                ExtendableMessageNano<Zone> {
            private static volatile Zone[] _emptyArray;
            public int type;
            public boolean hasType;

            public static Zone[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Zone[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Equal to the case literals 2, 3 and 4 used by the methods below.
             */
            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            private int dimensionCase_ = 0;
            private Object dimension_;

            public int getDimensionCase() {
                return this.dimensionCase_;
            }

            /**
             * Resets case and value together.
             */
            public Zone clearDimension() {
                this.dimensionCase_ = 0;
                this.dimension_ = null;
                return this;
            }

            public Zone() {
                clear();
            }

            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }

            /**
             * Returns 0 unless the index member is active.
             */
            public int getIndex() {
                if (dimensionCase_ == 2) {
                    return (Integer) dimension_;
                }
                return 0;
            }

            /**
             * Replaces any Range or ValueAndAccuracy member.
             */
            public Zone setIndex(int index) {
                dimensionCase_ = 2;
                dimension_ = Integer.valueOf(index);
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            /**
             * Returns null unless field 3 is active.
             */
            public Range getRange() {
                if (dimensionCase_ == 3) {
                    return (Range) dimension_;
                }
                return null;
            }

            /**
             * Rejects null and stores the given instance.
             */
            public Zone setRange(
                    Range value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 3;
                dimension_ = value;
                return this;
            }

            public boolean hasValueAndAccuracy() {
                return dimensionCase_ == 4;
            }

            /**
             * Returns null unless field 4 is active.
             */
            public ValueAndAccuracy getValueAndAccuracy() {
                if (dimensionCase_ == 4) {
                    return (ValueAndAccuracy) dimension_;
                }
                return null;
            }

            /**
             * Rejects null and stores the given instance.
             */
            public Zone setValueAndAccuracy(
                    ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            /**
             * Resets the type and empties the oneof.
             */
            public Zone clear() {
                type = 0;
                hasType = false;
                clearDimension();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes type, then the single active oneof member.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4,
                            (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (Integer) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3,
                            (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4,
                            (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            /**
             * Tags 8, 16, 26 and 34 are fields 1 to 4.
             */
            @Override
            public Zone mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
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
                        // Accepts 0 to 6 and 32767.
                        case 8: {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 32767:
                                    type = value;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // A later index replaces any earlier member.
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        // Merges into the stored Range only when that member is already active.
                        case 26: {
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        // Merges into the stored ValueAndAccuracy only when that member is already
                        // active.
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage(
                                    (ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh Zone.
             */
            public static Zone parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Zone(), data);
            }

            public static Zone parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new Zone().mergeFrom(input);
            }
        }

        /**
         * Lap settings: distance at field 2, time at field 3 and lap type at field 4, each with a
         * presence flag.
         */
        public static final class LapTarget extends
                ExtendableMessageNano<LapTarget> {
            private static volatile LapTarget[] _emptyArray;
            public int distance;
            public boolean hasDistance;
            public int time;
            public boolean hasTime;
            public int currentLapType;
            public boolean hasCurrentLapType;

            /**
             * Same lazy double-checked empty array as the other classes.
             */
            public static LapTarget[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LapTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public LapTarget() {
                clear();
            }

            /**
             * Resets all three values and flags.
             */
            public LapTarget clear() {
                distance = 0;
                hasDistance = false;
                time = 0;
                hasTime = false;
                currentLapType = 0;
                hasCurrentLapType = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Here the flag is tested first, but the effect is the same as elsewhere: the
                // field is written when flagged or non-zero.
                if (hasDistance || distance != 0) {
                    output.writeInt32(2, distance);
                }
                if (hasTime || time != 0) {
                    output.writeInt32(3, time);
                }
                if (currentLapType != 0 || hasCurrentLapType) {
                    output.writeInt32(4, currentLapType);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasDistance || distance != 0) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(2, distance);
                }
                if (hasTime || time != 0) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(3, time);
                }
                if (currentLapType != 0 || hasCurrentLapType) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(4, currentLapType);
                }
                return size;
            }

            /**
             * Tags 16, 24 and 32 are fields 2, 3 and 4 as varints.
             */
            @Override
            public LapTarget mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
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
                        // distance takes any int32, including negatives, which encode as ten
                        // bytes.
                        case 16: {
                            distance = input.readInt32();
                            hasDistance = true;
                            break;
                        }
                        case 24: {
                            time = input.readInt32();
                            hasTime = true;
                            break;
                        }
                        // Accepts 0 to 3 and 32767.
                        case 32: {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 32767:
                                    currentLapType = value;
                                    hasCurrentLapType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Whole-buffer parse into a fresh LapTarget.
             */
            public static LapTarget parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LapTarget(), data);
            }

            public static LapTarget parseFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new LapTarget().mergeFrom(input);
            }
        }

    /**
     * A start and end pair of int32 values, used as a oneof member by ActivityDimension, RaceMe
     * and Zone. Both values are stored as read, so start may exceed end.
     */
    public static final class Range extends
        ExtendableMessageNano<Range> {

      /**
       * Same lazy double-checked empty array as the other classes.
       */
      private static volatile Range[] _emptyArray;
      public static Range[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Range[0];
            }
          }
        }
        return _emptyArray;
      }

      public int start;
      public boolean hasStart;

      public int end;
      public boolean hasEnd;

      public Range() {
        clear();
      }

      /**
       * Resets both ends and their flags.
       */
      public Range clear() {
        start = 0;
        hasStart = false;
        end = 0;
        hasEnd = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        // Negative start or end values written as int32 take ten bytes each.
        if (start != 0 || hasStart) {
          output.writeInt32(1, start);
        }
        if (end != 0 || hasEnd) {
          output.writeInt32(2, end);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (start != 0 || hasStart) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, start);
        }
        if (end != 0 || hasEnd) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, end);
        }
        return size;
      }

      /**
       * Tags 8 and 16 are fields 1 and 2 as varints.
       */
      @Override
      public Range mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              start = input.readInt32();
              hasStart = true;
              break;
            }
            case 16: {
              end = input.readInt32();
              hasEnd = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh Range.
       */
      public static Range parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Range(), data);
      }

      public static Range parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new Range().mergeFrom(input);
      }
    }

    /**
     * One interval step: a type taking SimpleIntervalType values, a distance, a duration, and a
     * length type taking IntervalLengthType values, at fields 1 to 4.
     */
    public static final class SimpleInterval extends
        ExtendableMessageNano<SimpleInterval> {

      /**
       * Same lazy double-checked empty array as the other classes.
       */
      private static volatile SimpleInterval[] _emptyArray;
      public static SimpleInterval[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleInterval[0];
            }
          }
        }
        return _emptyArray;
      }

      public int type;
      public boolean hasType;

      public int distance;
      public boolean hasDistance;

      public int duration;
      public boolean hasDuration;

      public int currentLengthType;
      public boolean hasCurrentLengthType;

      public SimpleInterval() {
        clear();
      }

      /**
       * Resets all four values and flags.
       */
      public SimpleInterval clear() {
        type = 0;
        hasType = false;
        distance = 0;
        hasDistance = false;
        duration = 0;
        hasDuration = false;
        currentLengthType = 0;
        hasCurrentLengthType = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes fields 1 to 4 in order, each when flagged or non-zero.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (type != 0 || hasType) {
          output.writeInt32(1, type);
        }
        if (distance != 0 || hasDistance) {
          output.writeInt32(2, distance);
        }
        if (duration != 0 || hasDuration) {
          output.writeInt32(3, duration);
        }
        if (currentLengthType != 0 || hasCurrentLengthType) {
          output.writeInt32(4, currentLengthType);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0 || hasType) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (distance != 0 || hasDistance) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, distance);
        }
        if (duration != 0 || hasDuration) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, duration);
        }
        if (currentLengthType != 0 || hasCurrentLengthType) {
          size += CodedOutputByteBufferNano.computeInt32Size(4, currentLengthType);
        }
        return size;
      }

      /**
       * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints.
       */
      @Override
      public SimpleInterval mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
            // Accepts 0 to 5 and 32767. An unlisted value is consumed and the previous type is
            // kept.
            case 8: {
              final int value = input.readInt32();
              // Values outside the known set are ignored.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 32767:
                {
                  type = value;
                  hasType = true;
                  break;
                }
              }
              break;
            }
            // distance and duration take any int32 without checks.
            case 16: {
              distance = input.readInt32();
              hasDistance = true;
              break;
            }
            case 24: {
              duration = input.readInt32();
              hasDuration = true;
              break;
            }
            // Accepts 0, 1, 2 and 32767.
            case 32: {
              final int value = input.readInt32();
              // Values outside the known set are ignored.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 32767:
                {
                  currentLengthType = value;
                  hasCurrentLengthType = true;
                  break;
                }
              }
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh SimpleInterval.
       */
      public static SimpleInterval parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleInterval(), data);
      }

      public static SimpleInterval parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new SimpleInterval().mergeFrom(input);
      }
    }

    /**
     * An ordered list of SimpleInterval steps at field 1 and an int sets value at field 5.
     */
    public static final class SimpleIntervalTarget extends
        ExtendableMessageNano<SimpleIntervalTarget> {

      /**
       * Same lazy double-checked empty array as the other classes.
       */
      private static volatile SimpleIntervalTarget[] _emptyArray;
      public static SimpleIntervalTarget[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleIntervalTarget[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Never null after clear(). Parsing appends runs of field-1 records in wire order.
       */
      public SimpleInterval[] simpleInterval;

      public int sets;
      public boolean hasSets;

      public SimpleIntervalTarget() {
        clear();
      }

      /**
       * Resets to the shared empty list and an unset count.
       */
      public SimpleIntervalTarget clear() {
        simpleInterval = SimpleInterval.emptyArray();
        sets = 0;
        hasSets = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Steps are written in array order, skipping null slots, then sets.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (this.simpleInterval != null && this.simpleInterval.length > 0) {
          for (int i = 0; i < this.simpleInterval.length; i++) {
            SimpleInterval element = this.simpleInterval[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (sets != 0 || hasSets) {
          output.writeInt32(5, sets);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.simpleInterval != null && this.simpleInterval.length > 0) {
          for (int i = 0; i < this.simpleInterval.length; i++) {
            SimpleInterval element = this.simpleInterval[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        if (sets != 0 || hasSets) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, sets);
        }
        return size;
      }

      @Override
      public SimpleIntervalTarget mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
            // Appends a whole run of field-1 records after the steps already held, keeping their
            // order.
            case 10: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = this.simpleInterval == null ? 0 : this.simpleInterval.length;
              SimpleInterval[] newArray =
                  new SimpleInterval[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.simpleInterval, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new SimpleInterval();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new SimpleInterval();
              input.readMessage(newArray[i]);
              this.simpleInterval = newArray;
              break;
            }
            // Tag 40 = 5 * 8. sets takes any int32.
            case 40: {
              sets = input.readInt32();
              hasSets = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh SimpleIntervalTarget.
       */
      public static SimpleIntervalTarget parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleIntervalTarget(), data);
      }

      public static SimpleIntervalTarget parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new SimpleIntervalTarget().mergeFrom(input);
      }
    }

    /**
     * An int32 value at field 1 and an unsigned percentageAccuracy at field 2. Both are stored as
     * read, with nothing limiting the accuracy to 0 to 100.
     */
    public static final class ValueAndAccuracy extends
        ExtendableMessageNano<ValueAndAccuracy> {

      /**
       * Same lazy double-checked empty array as the other classes.
       */
      private static volatile ValueAndAccuracy[] _emptyArray;
      public static ValueAndAccuracy[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ValueAndAccuracy[0];
            }
          }
        }
        return _emptyArray;
      }

      public int value;
      public boolean hasValue;

      public int percentageAccuracy;
      public boolean hasPercentageAccuracy;

      public ValueAndAccuracy() {
        clear();
      }

      /**
       * Resets both values and flags.
       */
      public ValueAndAccuracy clear() {
        value = 0;
        hasValue = false;
        percentageAccuracy = 0;
        hasPercentageAccuracy = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
              throws java.io.IOException {
        if (value != 0 || hasValue) {
          output.writeInt32(1, value);
        }
        // Sent unsigned. A negative int here encodes as five bytes.
        if (percentageAccuracy != 0 || hasPercentageAccuracy) {
          output.writeUInt32(2, percentageAccuracy);
        }
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (value != 0 || hasValue) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        }
        if (percentageAccuracy != 0 || hasPercentageAccuracy) {
          size += CodedOutputByteBufferNano.computeUInt32Size(2, percentageAccuracy);
        }
        return size;
      }

      /**
       * Tags 8 and 16 are fields 1 and 2 as varints.
       */
      @Override
      public ValueAndAccuracy mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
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
              value = input.readInt32();
              hasValue = true;
              break;
            }
            case 16: {
              percentageAccuracy = input.readUInt32();
              hasPercentageAccuracy = true;
              break;
            }
          }
        }
      }

      /**
       * Whole-buffer parse into a fresh ValueAndAccuracy.
       */
      public static ValueAndAccuracy parseFrom(byte[] data)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ValueAndAccuracy(), data);
      }

      public static ValueAndAccuracy parseFrom(CodedInputByteBufferNano input)
              throws IOException {
        return new ValueAndAccuracy().mergeFrom(input);
      }
    }
  }

  /**
   * Carries the settings payload as raw bytes on the ContentsAsBytes request and response
   * messages, at the same field 1002 that SettingsV1 uses on the typed messages. The class
   * declares no fields of its own: parsing keeps every tag as an unknown field, and the inherited
   * writer sends them back unchanged.
   */
  public final static class SettingsV1ContentsAsBytes extends
      ExtendableMessageNano<SettingsV1ContentsAsBytes> {

    public static final int VERSION = 1;

    /**
     * 12 is the nano Extension type code for a bytes field. createPrimitiveTyped returns the
     * payload as byte[] without decoding it, so a caller can pass it to
     * SettingsV1.parseFrom(byte[]) later.
     */
    public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Request, byte[]> request =
    Extension.<Httpmessage.HttpMessageContentsAsBytes.Request, byte[]>
      createPrimitiveTyped(12,
          byte[].class, 8018L);

    /**
     * Same field number and tag as the request extension, attached to the response container.
     */
    public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response =
    Extension.<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]>
      createPrimitiveTyped(12,
          byte[].class, 8018L);

    /**
     * Created eagerly, like SettingsV1's empty array.
     */
    private static final SettingsV1ContentsAsBytes[] EMPTY_ARRAY =
    new SettingsV1ContentsAsBytes[0];

    public static SettingsV1ContentsAsBytes[] emptyArray() {
      return EMPTY_ARRAY;
    }

    public SettingsV1ContentsAsBytes() {
      clear();
    }

    /**
     * Only the unknown-field store and the cached size need resetting, since there are no declared
     * fields.
     */
    public SettingsV1ContentsAsBytes clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Stores every tag as unknown, stopping at end of input (tag 0) or at an end-group tag. With
     * no writeTo override, those stored bytes are exactly what the inherited writer emits.
     */
    @Override
    public SettingsV1ContentsAsBytes mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          break;
        }
        if (!storeUnknownField(input, tag)) {
          break;
        }
      }
      return this;
    }

    /**
     * Whole-buffer parse that keeps the entire content as unknown fields.
     */
    public static SettingsV1ContentsAsBytes parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SettingsV1ContentsAsBytes(), data);
    }

    public static SettingsV1ContentsAsBytes parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new SettingsV1ContentsAsBytes().mergeFrom(input);
    }
  }

  /**
   * Top of the packet chain: a repeated list of PacketWrapper records at field 1, each holding one
   * checksum-type, resync, settings or checksum packet.
   */
  public final static class SettingsV1Message extends
      ExtendableMessageNano<SettingsV1Message> {

    /**
     * Same lazy double-checked empty array as the other classes.
     */
    private static volatile SettingsV1Message[] _emptyArray;

    public static SettingsV1Message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SettingsV1Message[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Never null after clear(). Parsing appends runs of field-1 records in wire order.
     */
    public PacketWrapper[] wrapper;

    public SettingsV1Message() {
      clear();
    }

    /**
     * Resets to the shared empty wrapper list.
     */
    public SettingsV1Message clear() {
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null wrapper becomes its own field-1 record, in array order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

    /**
     * Mirrors writeTo, including the null skip.
     */
    @Override
    protected int computeSerializedSize() {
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

    /**
     * default is listed last here, unlike the other parsers, but case order does not change which
     * branch Java picks.
     */
    @Override
    public SettingsV1Message mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Appends a whole run of field-1 records after the wrappers already held. For example,
          // one stored and three read gives four.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = wrapper == null ? 0 : wrapper.length;
            PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(wrapper, 0, newArray, 0, i);
            }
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
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Whole-buffer parse into a fresh SettingsV1Message.
     */
    public static SettingsV1Message parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SettingsV1Message(), data);
    }

    public static SettingsV1Message parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new SettingsV1Message().mergeFrom(input);
    }

    /**
     * Holds exactly one of four packets in the packets oneof, keyed by field numbers 6 to 9. The
     * checksum-type, resync and checksum types come from Basicmessage, and Packet is defined
     * below.
     */
    public final static class PacketWrapper extends
        ExtendableMessageNano<PacketWrapper> {

      /**
       * Equal to the case literals 6 to 9 used by the methods below, so both must change together.
       */
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      /**
       * True only when field 6 is the active member.
       */
      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }

      /**
       * Returns null unless field 6 is active.
       */
      public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }

      /**
       * Rejects null, stores the given instance and discards whichever packet was set before.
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

      /**
       * Returns null unless field 7 is active.
       */
      public Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
        if (packetsCase_ == 7) {
          return (Basicmessage.BasicMessage.ReSyncPacket) packets_;
        }
        return null;
      }

      /**
       * Rejects null and makes field 7 the active member.
       */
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

      /**
       * Returns null unless field 8, the settings Packet, is active.
       */
      public Packet getPacket() {
        if (packetsCase_ == 8) {
          return (Packet) packets_;
        }
        return null;
      }

      /**
       * Rejects null and makes the settings Packet the active member.
       */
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

      /**
       * Returns null unless field 9 is active.
       */
      public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
        if (packetsCase_ == 9) {
          return (Basicmessage.BasicMessage.ChecksumPacket) packets_;
        }
        return null;
      }

      /**
       * Rejects null and makes field 9 the active member.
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
       * Runs from the constructor. packetsCase_ and packets_ are declared lower in the class but
       * already hold their initial values, because field initialisers run before the constructor
       * body.
       */
      public PacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Resets the case and the packet together.
       */
      public PacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      /**
       * Returns 6 to 9, or 0 when no packet is set.
       */
      public int getPacketsCase() {
        return this.packetsCase_;
      }

      /**
       * At most one branch fires, because packetsCase_ holds a single number.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

      /**
       * Mirrors writeTo for the single active packet.
       */
      @Override
      protected int computeSerializedSize() {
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

      /**
       * Tags 50, 58, 66 and 74 are fields 6 to 9 with wire type 2 (6 * 8 + 2 = 50). A repeated
       * record of the active kind merges into the stored packet, and a record of another kind
       * replaces it.
       */
      @Override
      public PacketWrapper mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 50: {
              if (packetsCase_ != 6) {
                packets_ = new Basicmessage.BasicMessage.ChecksumTypePacket();
              }
              input.readMessage((Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
              // The case is updated after reading, so the merge test above sees the previous
              // member.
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

      /**
       * Whole-buffer parse into a fresh PacketWrapper.
       */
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
       * 0 means no packet is set.
       */
      private int packetsCase_ = 0;
      /**
       * Holds the packet object whose type matches packetsCase_. The casts in writeTo depend on
       * that match.
       */
      private Object packets_;


      private static volatile PacketWrapper[] _emptyArray;

      /**
       * Same lazy double-checked empty array as the other classes.
       */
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


    /**
     * Wraps one SettingsV1 as field 1. This is the settings member of PacketWrapper's oneof.
     */
    public final static class Packet extends
        ExtendableMessageNano<Packet> {

      /**
       * Same lazy double-checked empty array as the other classes.
       */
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
       * Null when absent. The first field-1 record creates it.
       */
      public SettingsV1 contents = null;

      public Packet() {
        clear();
      }

      /**
       * Drops the settings reference rather than clearing it.
       */
      public Packet clear() {
        contents = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes the settings with their length prefix, taken from SettingsV1.computeSerializedSize.
       */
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

      /**
       * Repeated field-1 records merge into one SettingsV1, so settings split over several records
       * combine field by field.
       */
      @Override
      public Packet mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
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

      /**
       * Whole-buffer parse into a fresh Packet.
       */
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

  /**
   * Records a single file version number at field 1, with a default of 1 matching FILE_VERSION. It
   * is declared without public, yet it is public and static because it is an interface member.
   */
  final class FileVerInfo extends
      ExtendableMessageNano<FileVerInfo> {

    /**
     * Same lazy double-checked empty array as the other classes.
     */
    private static volatile FileVerInfo[] _emptyArray;
    public static FileVerInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileVerInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Defaults to 1 after clear(), not 0.
     */
    public int fileVersion;
    public boolean hasFileVersion;

    public FileVerInfo() {
      clear();
    }

    /**
     * Version 1 is the reset value, so an unflagged message reads back as version 1 even when
     * field 1 is absent.
     */
    public FileVerInfo clear() {
      fileVersion = 1;
      hasFileVersion = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Compared with 1, the default. Version 1 with no flag is omitted and read back as 1. Version
     * 0 with no flag is still written because it differs from the default.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (fileVersion != 1 || hasFileVersion) {
        output.writeInt32(1, fileVersion);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same comparison with 1 as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (fileVersion != 1 || hasFileVersion) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
      }
      return size;
    }

    /**
     * Tag 8 is field 1 as a varint, and every other tag is kept as unknown.
     */
    @Override
    public FileVerInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
          // The accepted values match the FILE_VERSION constants, 0 to 4 and 32767. Others are
          // consumed and leave fileVersion unchanged.
          case 8: {
            final int value = input.readInt32();
            // Values outside the known set are ignored.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 32767:
              {
                fileVersion = value;
                hasFileVersion = true;
                break;
              }
            }
            break;
          }
        }
      }
    }

    /**
     * Whole-buffer parse into a fresh FileVerInfo.
     */
    public static FileVerInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileVerInfo(), data);
    }

    public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      return new FileVerInfo().mergeFrom(input);
    }
  }
}
