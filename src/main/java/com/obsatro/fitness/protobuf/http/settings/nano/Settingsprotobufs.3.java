package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Settingsprotobufs {

  final class SettingsV1 extends
      ExtendableMessageNano<SettingsV1> {

    public static final class Sensors extends
        ExtendableMessageNano<Sensors> {

      public static final int EXTERNALHEARTRATE_FIELD_NUMBER = 1;
      public static final int INTERNALEXTERNALHEARTRATE_FIELD_NUMBER = 2;
      public static final int EXTERNALCADENCE_FIELD_NUMBER = 3;
      public static final int INTERNALEXTERNALCADENCE_FIELD_NUMBER = 4;
      private static volatile Sensors[] _emptyArray;

      public static Sensors[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          // This is double-checked locking. The volatile field makes the array created inside the
          // lock visible to readers that skip the lock, and every caller shares the same
          // zero-length instance.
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
      private int heartrateCase_ = 0;
      public Sensors clearHeartrate() {
        // Case 0 with a null payload is the only unset state. The getters and writeTo unbox the
        // payload only after checking the case, so they never touch the null.
        heartrateCase_ = 0;
        heartrate_ = null;
        return this;
      }

      public int getHeartrateCase() {
        return this.heartrateCase_;
      }

      public int getExternalHeartRate() {
        // Returns 0 both when nothing is set and when field 2 holds the group. Use
        // getHeartrateCase or hasExternalHeartRate to tell these apart.
        if (this.heartrateCase_ == 1) {
          return ((java.lang.Integer)this.heartrate_);
        }
        return 0;
      }

      public boolean hasExternalHeartRate() {
        return this.heartrateCase_ == 1;
      }

      /**
       * Setting one member replaces the other member of the same group.
       */
      public Sensors setExternalHeartRate(int value) {
        this.heartrateCase_ = 1;
        this.heartrate_ = value;
        return this;
      }

      public int getInternalExternalHeartRate() {
        if (this.heartrateCase_ == 2) {
          return ((java.lang.Integer)this.heartrate_);
        }
        return 0;
      }

      public boolean hasInternalExternalHeartRate() {
        return this.heartrateCase_ == 2;
      }

      public Sensors setInternalExternalHeartRate(int value) {
        this.heartrateCase_ = 2;
        this.heartrate_ = value;
        return this;
      }

      // One-of group for fields 3 and 4; the case holds the number of the field that is set, 0 if none.
      private Object cadence_;
      private int cadenceCase_ = 0;
      public Sensors clearCadence() {
        cadenceCase_ = 0;
        cadence_ = null;
        return this;
      }

      public int getCadenceCase() {
        return this.cadenceCase_;
      }

      public int getExternalCadence() {
        if (this.cadenceCase_ == 3) {
          return ((java.lang.Integer)this.cadence_);
        }
        return 0;
      }

      public boolean hasExternalCadence() {
        return this.cadenceCase_ == 3;
      }

      public Sensors setExternalCadence(int value) {
        this.cadenceCase_ = 3;
        this.cadence_ = value;
        return this;
      }

      public int getInternalExternalCadence() {
        if (this.cadenceCase_ == 4) {
          return ((java.lang.Integer)this.cadence_);
        }
        return 0;
      }

      public boolean hasInternalExternalCadence() {
        return this.cadenceCase_ == 4;
      }

      public Sensors setInternalExternalCadence(int value) {
        this.cadenceCase_ = 4;
        this.cadence_ = value;
        return this;
      }

      public int heartRateSensorTs;

      public int cadenceSensorTs;

      public boolean hasHeartRateSensorTs;

      public boolean hasCadenceSensorTs;

      public Sensors() {
        clear();
      }

      public Sensors clear() {
        // After this reset writeTo emits no bytes, because both cases are 0 and both timestamps
        // are 0 with their flags off.
        heartRateSensorTs = 0;
        hasHeartRateSensorTs = false;
        cadenceSensorTs = 0;
        hasCadenceSensorTs = false;
        clearHeartrate();
        clearCadence();
        // Clearing unknownFieldData discards fields kept from earlier parsing. A cachedSize of -1
        // forces the next size query to recompute.
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
                          throws IOException {
        // At most one branch per group can fire, since the case holds a single field number. The
        // cast unboxes the stored Integer, which is non-null whenever the case matches.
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
        // A timestamp is written when its has flag is set or it is nonzero. Setting the flag is
        // the only way to send an explicit 0.
        if (hasHeartRateSensorTs || heartRateSensorTs != 0) {
          output.writeFixed32(101, heartRateSensorTs);
        }
        if (hasCadenceSensorTs || cadenceSensorTs != 0) {
          output.writeFixed32(103, cadenceSensorTs);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Each condition here must match its counterpart in writeTo exactly. The enclosing message
        // writes this size as the length prefix of a nested Sensors, so any mismatch
        // desynchronises the bytes that follow.
        int size = super.computeSerializedSize();
        if (this.heartrateCase_ == 1) {
          // computeEnumSize counts a varint, so a negative enum value takes ten bytes plus the
          // one-byte tag.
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
          // A timestamp always costs 6 bytes whatever its value: tag 813 needs two varint bytes,
          // and fixed32 adds four.
          size += CodedOutputByteBufferNano.computeFixed32Size(101, heartRateSensorTs);
        }
        if (hasCadenceSensorTs || cadenceSensorTs != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(103, cadenceSensorTs);
        }
        return size;
      }

      @Override
      public Sensors mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          // readTag returns 0 at the end of input, which ends the merge. Fields absent from the
          // input keep their current values, so merging into an uncleared message layers the input
          // on top.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // Unrecognised tags are kept in unknownFieldData and written back by super.writeTo.
              // The merge stops early when storeUnknownField returns false.
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              // Tags 8, 16, 24 and 32 are fields 1 to 4 shifted left by three with varint wire
              // type 0. Reading any member of a one-of group overwrites the other, so if both
              // appear in the input the later one wins.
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
              // The tag is (101 << 3) | 5 = 813, where 5 is the fixed32 wire type. Renumbering
              // this timestamp means changing this case, writeTo and computeSerializedSize
              // together.
              heartRateSensorTs = input.readFixed32();
              hasHeartRateSensorTs = true;
              break;
            }
            // Field 103, fixed32
            case 829: {
              // Field 103 gives (103 << 3) | 5 = 829. Reading it also sets the has flag, so a
              // received zero is written back out rather than dropped.
              cadenceSensorTs = input.readFixed32();
              hasCadenceSensorTs = true;
              break;
            }
          }
        }
      }

      public static Sensors parseFrom(
          byte[] data)
          throws InvalidProtocolBufferNanoException {
        // Parsing starts from a fresh, cleared message, unlike mergeFrom on an existing instance,
        // which keeps prior values.
        return MessageNano.mergeFrom(new Sensors(), data);
      }

      public static Sensors parseFrom(
              CodedInputByteBufferNano input)
              throws IOException {
        return new Sensors().mergeFrom(input);
      }
    }

    /**
     * Inside Settingsprotobufs this nested name hides java.lang.System, so code in this scope must
     * write java.lang.System to reach the platform class.
     */
    public static final class System extends
        ExtendableMessageNano<System> {

      private static volatile System[] _emptyArray;

      public boolean seenLicense;

      public int seenLicenseTs;

      public boolean firstTimeUseCompleted;

      public int firstTimeUseCompletedTs;

      public boolean hasConnectedViaUsbAtLeastOnce;

      public int hasConnectedViaUsbAtLeastOnceTs;

      public boolean hasConnectedByBtLeAtLeastOnce;

      public int hasConnectedByBtLeAtLeastOnceTs;

      public boolean hasConnectedByBtAtLeastOnce;

      public int hasConnectedByBtAtLeastOnceTs;

      public int language;

      public int languageTs;

      public int secondsOffsetFromUtc;

      public int secondsOffsetFromUtcTs;

      public int distanceInputType;

      public int distanceInputTypeTs;

      public int weightInputType;

      public int weightInputTypeTs;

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

      public int simpleTimeAlarmTs;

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

      public SimpleTimeAlarm simpleTimeAlarm;

      public static System[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          // Same double-checked locking as in Sensors. The lock is shared with other nano classes
          // through InternalNano.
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

      public System clear() {
        // After this reset writeTo emits no bytes: simpleTimeAlarm is null and every value sits at
        // the default its condition skips, including 10 for maxWebRaceMeFile.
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
        // The default is 10, not 0. writeTo compares against 10, so changing this default means
        // changing that test as well.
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

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
                          throws IOException {
        // A bool is sent when it is true or its has flag is set. A false without the flag is
        // omitted and reads back as false after clear.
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
        // An int32 field is written when it is nonzero or flagged; a negative value encodes as a
        // ten-byte varint.
        if (language != 0 || hasLanguage) {
          output.writeInt32(6, language);
        }
        if (hasSecondsOffsetFromUtc || secondsOffsetFromUtc != 0) {
          // sint32 zigzag-encodes the offset so negative values stay short. For example, -3600
          // becomes 7199, a two-byte varint, where writeInt32 would spend ten bytes.
          output.writeSInt32(7, secondsOffsetFromUtc);
        }
        if (distanceInputType != 0 || hasDistanceInputType) {
          output.writeInt32(8, distanceInputType);
        }
        if (weightInputType != 0 || hasWeightInputType) {
          output.writeInt32(9, weightInputType);
        }
        // Field 10 is left out when it equals the default 10 and has no has flag set; a reader
        // that clears to the same default still recovers 10.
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
        // The nested alarm has no has flag, so null means absent. Any non-null instance is
        // written, even one whose fields are all defaults.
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
          // The has flag forces a 0 timestamp to be written. fixed32 keeps every timestamp at four
          // value bytes regardless of its size.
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
        // This timestamp is governed only by its own flag and value, independently of whether
        // simpleTimeAlarm is null.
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
        // super.writeTo appends the kept unknown fields after the known ones.
        super.writeTo(output);
      }

    }

  }
}
