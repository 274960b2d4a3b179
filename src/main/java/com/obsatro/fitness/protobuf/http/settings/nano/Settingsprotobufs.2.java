package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

public interface Settingsprotobufs {
  public static final class SettingsV1 extends
      ExtendableMessageNano<SettingsV1> {

    public UserProfile userProfile;
    public System system;
    public Sensors sensors;
    public Activities activities;
    public Sportcommon.HeartrateZones heartrateZones;
    public Sportcommon.GoalData dailyGoalsTarget;
    public Sportcommon.GoalData weeklyGoalsTarget;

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
      // Unknown fields go after the known ones. Every condition here must match
      // computeSerializedSize, or the length prefix an enclosing message writes will not match the
      // bytes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must count exactly the fields writeTo emits, under the same conditions.
      int size = super.computeSerializedSize();
      if (userProfile != null) {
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

    @Override
    public SettingsV1 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // readTag returns 0 at end of input, which ends the loop. Each tag is the field number
        // times 8 plus the wire type, so 10, 18 ... 58 are fields 1 to 7 carried as
        // length-delimited messages.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept and written back out by super.writeTo. A false return
            // means an end-group tag, which closes this message.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated occurrence of the field merges into the existing submessage instead of
            // replacing it.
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

    public static SettingsV1 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses into a fresh instance, so nothing from earlier parses carries over; malformed bytes
      // raise InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new SettingsV1(), data);
    }

    public static SettingsV1 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Reads until end of input or an end-group tag.
      return new SettingsV1().mergeFrom(input);
    }

    public static final class Activities extends
        ExtendableMessageNano<Activities> {

      private static volatile Activities[] _emptyArray;
      /**
       * One shared zero-length array. The volatile field and the second check under the library
       * lock ensure only one instance is ever published to all threads.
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

      public boolean hasCurrentType;
      public int currentType;
      public boolean hasCurrentActivityTypeTs;
      public int currentActivityTypeTs;
      public Activity[] activity;

      public Activities() {
        clear();
      }

      public Activities clear() {
        // Empty rather than null, so callers can iterate without a null check; writeTo still
        // tolerates null.
        activity = Activity.emptyArray();
        currentType = 0;
        hasCurrentType = false;
        currentActivityTypeTs = 0;
        hasCurrentActivityTypeTs = false;
        unknownFieldData = null;
        // -1 marks the cached size as stale so it is recomputed on next use.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Null elements are skipped here and in computeSerializedSize alike, so the two stay in
        // step even if the array holds nulls.
        if (activity != null && activity.length > 0) {
          for (int i = 0; i < activity.length; i++) {
            Activity element = activity[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        // Written when nonzero or when marked present, so an explicit 0 still round-trips.
        if (currentType != 0 || hasCurrentType) {
          output.writeInt32(2, currentType);
        }
        if (hasCurrentActivityTypeTs || currentActivityTypeTs != 0) {
          output.writeFixed32(102, currentActivityTypeTs);
        }
        super.writeTo(output);
      }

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
          // A fixed32 costs a 2-byte tag (821 exceeds 127) plus 4 bytes, so 6 bytes whatever the
          // value.
          size += CodedOutputByteBufferNano.computeFixed32Size(102, currentActivityTypeTs);
        }
        return size;
      }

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
            case 10: {
              // Counts how many consecutive tag-10 entries follow, then rewinds. This lets the
              // array grow once per run instead of once per element. For example, three
              // back-to-back activities added to two already held give a new array of 5.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // Existing elements are kept and new ones are appended, so merging twice
              // concatenates the lists rather than replacing them.
              int i = activity == null ? 0 : activity.length;
              Activity[] newArray = new Activity[i + arrayLength];
              if (i != 0) {
                // Spelled out in full because the name System here resolves to the message type
                // used for field 2.
                java.lang.System.arraycopy(activity, 0, newArray, 0, i);
              }
              // Each pass reads one element and then consumes the next tag, which the count above
              // guarantees is another tag 10. The tag after the final element is left for the
              // outer loop, since it may belong to another field or be 0 at end of input.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new Activity();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new Activity();
              input.readMessage(newArray[i]);
              activity = newArray;
              break;
            }
            case 16: {
              int value = input.readInt32();
              // Only these enum numbers are stored. Any other value is read and discarded, leaving
              // currentType and hasCurrentType as they were, and it is not kept among unknown
              // fields either.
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
            // Tag 821 is field 102 with wire type 5 (102 * 8 + 5), a fixed four-byte value.
            case 821: {
              currentActivityTypeTs = input.readFixed32();
              hasCurrentActivityTypeTs = true;
              break;
            }
          }
        }
      }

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

      public boolean hasType;
      public int type;
      public TrainingTarget trainingTarget;
      public ActivityDimension[] extraDimensions;

      public Activity() {
        clear();
      }

      public Activity clear() {
        type = 0;
        hasType = false;
        trainingTarget = null;
        extraDimensions = ActivityDimension.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (type != 0 || hasType) {
          output.writeInt32(1, type);
        }
        if (trainingTarget != null) {
          output.writeMessage(2, trainingTarget);
        }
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
            case 18: {
              if (trainingTarget == null) {
                trainingTarget = new TrainingTarget();
              }
              input.readMessage(trainingTarget);
              break;
            }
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

      public boolean hasType;
      public int type;
      public boolean hasUnits;
      public int units;
      public boolean hasActivityDimensionTs;
      public int activityDimensionTs;

      public static final int VALUE_FIELD_NUMBER = 2;
      public static final int RANGE_FIELD_NUMBER = 3;
      public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
      /**
       * 0 means no member of the oneof is set. Otherwise it holds the field number of the single
       * member stored in dimension_.
       */
      private int dimensionCase_ = 0;
      private Object dimension_;

      public int getDimensionCase() {
          return this.dimensionCase_;
      }

      public ActivityDimension clearDimension() {
        dimensionCase_ = 0;
        dimension_ = null;
        return this;
      }


      public ActivityDimension() {
        clear();
      }

      // oneof dimension
      public boolean hasValue() {
        return dimensionCase_ == VALUE_FIELD_NUMBER;
      }
      /**
       * Returns 0 when another member or none is set, so only hasValue tells an explicit 0 apart
       * from absence.
       */
      public int getValue() {
        if (dimensionCase_ == VALUE_FIELD_NUMBER) {
            return (Integer) dimension_;
        }
        return 0;
      }
      /**
       * Setting any member replaces whichever one was held. The int is stored boxed.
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
      public Range getRange() {
        if (dimensionCase_ == RANGE_FIELD_NUMBER) {
            return (Range) dimension_;
        }
        return null;
      }
      public ActivityDimension setRange(Range value) {
        // Null is refused so dimensionCase_ never names a member that dimension_ does not hold.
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
      public ValueAndAccuracy getValueAndAccuracy() {
        if (dimensionCase_ == VALUEANDACCURACY_FIELD_NUMBER) {
            return (ValueAndAccuracy) dimension_;
        }
        return null;
      }
      public ActivityDimension setValueAndAccuracy(ValueAndAccuracy value) {
        if (value == null) {
            throw new NullPointerException();
        }
        dimensionCase_ = VALUEANDACCURACY_FIELD_NUMBER;
        dimension_ = value;
        return this;
      }

      public ActivityDimension clear() {
        type = 0;
        hasType = false;
        units = 0;
        hasUnits = false;
        activityDimensionTs = 0;
        hasActivityDimensionTs = false;
        // Also resets the oneof, so a cleared dimension reports case 0, and its getters return 0
        // or null.
        clearDimension();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (type != 0 || hasType) {
          output.writeInt32(1, type);
        }
        // At most one of these three branches runs, since dimensionCase_ holds a single field
        // number.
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
        if (units != 0 || hasUnits) {
          output.writeInt32(5, units);
        }
        if (hasActivityDimensionTs || activityDimensionTs != 0) {
          output.writeFixed32(100, activityDimensionTs);
        }
        super.writeTo(output);
      }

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
            case 8: {
              int value = input.readInt32();
              // Only 0, 1, 2 and 32767 are accepted for type; other values are dropped and the
              // previous type stays.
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
            case 16: {
              // A later occurrence of any oneof member overrides an earlier one, so the last
              // member on the wire wins.
              dimension_ = input.readInt32();
              dimensionCase_ = VALUE_FIELD_NUMBER;
              break;
            }
            case 26: {
              // A second Range merges into the one already held. Switching from another member
              // starts a fresh Range and drops the previous value.
              if (dimensionCase_ != RANGE_FIELD_NUMBER) {
                  dimension_ = new Range();
              }
              input.readMessage((MessageNano) dimension_);
              dimensionCase_ = RANGE_FIELD_NUMBER;
              break;
            }
            case 34: {
              if (dimensionCase_ != VALUEANDACCURACY_FIELD_NUMBER) {
                  dimension_ = new ValueAndAccuracy();
              }
              input.readMessage((MessageNano) dimension_);
              dimensionCase_ = VALUEANDACCURACY_FIELD_NUMBER;
              break;
            }
            case 40: {
              int value = input.readInt32();
              // Units outside 0 to 2 are dropped, leaving the previous units in place.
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
            // Tag 805 is field 100 with wire type 5 (100 * 8 + 5).
            case 805: {
              activityDimensionTs = input.readFixed32();
              hasActivityDimensionTs = true;
              break;
            }
          }
        }
      }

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
  }
}
