package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public interface Settingsprotobufs {
  public final static class SettingsV1 extends
      ExtendableMessageNano<SettingsV1> {

    /**
     * Alarm time with an enabled flag. Each scalar is paired with a has-flag recording whether it
     * was set or read, so an explicit zero or false can be told apart from absence.
     */
    public static final class SimpleTimeAlarm extends
        ExtendableMessageNano<SimpleTimeAlarm> {

      private static volatile SimpleTimeAlarm[] _emptyArray;
      /**
       * Returns one shared zero-length array. Double-checked locking on the library-wide lock,
       * with the volatile field, makes the array created by one thread visible to all others.
       */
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

      /**
       * Starts cleared, so a fresh instance with no fields set serializes to zero bytes.
       */
      public SimpleTimeAlarm() {
        clear();
      }

      public SimpleTimeAlarm clear() {
        hour = 0;
        hasHour = false;
        minute = 0;
        hasMinute = false;
        isEnabled = false;
        hasIsEnabled = false;
        unknownFieldData = null;
        // -1 marks the cached size as not yet computed, so the size is recomputed after clear.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A field is written when its has-flag is set or it differs from the default. An explicit
        // zero therefore survives a round trip only if the has-flag is set. This condition must
        // stay identical in computeSerializedSize, or the precomputed size and the bytes written
        // disagree.
        if (hasHour || hour != 0) {
          output.writeUInt32(1, hour);
        }
        if (hasMinute || minute != 0) {
          output.writeUInt32(2, minute);
        }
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

      @Override
      public SimpleTimeAlarm mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
          // Tags are (field number << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3 as
          // varints. A tag of 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // storeUnknownField returns false on an end-group tag, which ends this message. Any
              // other unrecognised field is kept in unknownFieldData and written back by
              // super.writeTo.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              // uint32 is read into a signed int, so values above 2^31 - 1 appear negative here.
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
       * Malformed bytes surface as InvalidProtocolBufferNanoException.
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
     * Profile values, each with an optional fixed32 companion under the "timestamps" fields. Enum
     * fields accept only their listed ranges when parsed.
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
      public boolean hasDateOfBirthTs;

      public int genderTs;
      public boolean hasGenderTs;

      public int firstDayOfWeekTs;
      public boolean hasFirstDayOfWeekTs;

      public int sendAnonymousDataTs;
      public boolean hasSendAnonymousDataTs;

      public int bodyTypeTs;
      public boolean hasBodyTypeTs;

      public int heightInMmTs;
      public boolean hasHeightInMmTs;

      public int minHrTs;
      public boolean hasMinHrTs;

      public UserProfile() {
        clear();
      }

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

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasHeightInMm || heightInMm != 0) {
          // int32 is a varint; a negative height is sign-extended and takes 10 bytes plus the tag.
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
        // Unknown fields and extensions are written after the known fields, which go out in
        // ascending field-number order.
        super.writeTo(output);
      }

      /**
       * Mirrors writeTo field by field, including the fixed 6 bytes per written timestamp.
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
              // Reusing an existing instance makes repeated occurrences of field 7 merge into one
              // message rather than replace it. The same holds for fields 9 and 14 below.
              if (dateOfBirth == null) {
                dateOfBirth = new com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.YearMonthDay();
              }
              input.readMessage(dateOfBirth);
              break;
            }
            case 64: {
              int value = input.readInt32();
              // Values outside 0..2 are consumed and dropped. Neither gender nor hasGender
              // changes, and the value is not kept as an unknown field, so it is lost on
              // re-serialization.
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
            case 74: {
              if (weightInG == null) {
                weightInG = new com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon.SyncedValue();
              }
              input.readMessage(weightInG);
              break;
            }
            case 88: {
              int value = input.readInt32();
              // Values outside 0..7 are dropped the same way, leaving firstDayOfWeek and its
              // has-flag untouched.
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
            case 96: {
              sendAnonymousData = input.readBool();
              hasSendAnonymousData = true;
              break;
            }
            case 104: {
              int value = input.readInt32();
              // Values outside 0..2 are dropped the same way, leaving bodyType and its has-flag
              // untouched.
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
            case 114: {
              if (activityScoreProfile == null) {
                activityScoreProfile = new ActivityScoreProfile();
              }
              input.readMessage(activityScoreProfile);
              break;
            }
            case 120: {
              minHr = input.readUInt32();
              hasMinHr = true;
              break;
            }
            // Tag 853 is field 106 with wire type 5 (fixed32): 106 << 3 | 5 = 853. Each *Ts field
            // uses its value field's number plus 100, so min_hr 15 gives 115 and tag 925. These
            // tags exceed 127 and take two bytes, so each written timestamp costs 2 + 4 = 6 bytes.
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
            case 925: {
              minHrTs = input.readFixed32();
              hasMinHrTs = true;
              break;
            }
          }
        }
      }

      public static UserProfile parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserProfile(), data);
      }


      public static UserProfile parseFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new UserProfile().mergeFrom(input);
      }
    }

  }

}
