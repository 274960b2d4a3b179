package com.obsatro.fitness.protobuf.http.settings.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Settingsprotobufs {
    final class SettingsV1 extends ExtendableMessageNano<SettingsV1> {

        /**
         * Each setting uses field numbers 1 to 21, and its matching Ts field uses the same number
         * plus 100 (seenLicense is 1, seenLicenseTs is 101). Each value has a has-flag, and
         * setting that flag forces the value onto the wire even when it equals the default.
         */
        public static final class System extends ExtendableMessageNano<System> {

            public boolean seenLicense;
            public boolean hasSeenLicense;
            public int seenLicenseTs;
            public boolean hasSeenLicenseTs;
            public boolean firstTimeUseCompleted;
            public boolean hasFirstTimeUseCompleted;
            public int firstTimeUseCompletedTs;
            public boolean hasFirstTimeUseCompletedTs;
            public boolean hasConnectedViaUsbAtLeastOnce;
            public boolean hasHasConnectedViaUsbAtLeastOnce;
            public int hasConnectedViaUsbAtLeastOnceTs;
            public boolean hasHasConnectedViaUsbAtLeastOnceTs;
            public boolean hasConnectedByBtLeAtLeastOnce;
            public boolean hasHasConnectedByBtLeAtLeastOnce;
            public int hasConnectedByBtLeAtLeastOnceTs;
            public boolean hasHasConnectedByBtLeAtLeastOnceTs;
            public boolean hasConnectedByBtAtLeastOnce;
            public boolean hasHasConnectedByBtAtLeastOnce;
            public int hasConnectedByBtAtLeastOnceTs;
            public boolean hasHasConnectedByBtAtLeastOnceTs;
            public int language;
            public boolean hasLanguage;
            public int languageTs;
            public boolean hasLanguageTs;
            public int secondsOffsetFromUtc;
            public boolean hasSecondsOffsetFromUtc;
            public int secondsOffsetFromUtcTs;
            public boolean hasSecondsOffsetFromUtcTs;
            public int distanceInputType;
            public boolean hasDistanceInputType;
            public int distanceInputTypeTs;
            public boolean hasDistanceInputTypeTs;
            public int weightInputType;
            public boolean hasWeightInputType;
            public int weightInputTypeTs;
            public boolean hasWeightInputTypeTs;
            public int maxWebRaceMeFile;
            public boolean hasMaxWebRaceMeFile;
            public int maxWebRaceMeFileTs;
            public boolean hasMaxWebRaceMeFileTs;
            public boolean stepCountingEnabled;
            public boolean hasStepCountingEnabled;
            public int stepCountingEnabledTs;
            public boolean hasStepCountingEnabledTs;
            public boolean allDayHrEnabled;
            public boolean hasAllDayHrEnabled;
            public int allDayHrEnabledTs;
            public boolean hasAllDayHrEnabledTs;
            public boolean sleepTrackingEnabled;
            public boolean hasSleepTrackingEnabled;
            public int sleepTrackingEnabledTs;
            public boolean hasSleepTrackingEnabledTs;
            public boolean phoneNotificationsEnabled;
            public boolean hasPhoneNotificationsEnabled;
            public int phoneNotificationsEnabledTs;
            public boolean hasPhoneNotificationsEnabledTs;
            public boolean backgroundSyncEnabled;
            public boolean hasBackgroundSyncEnabled;
            public int backgroundSyncEnabledTs;
            public boolean hasBackgroundSyncEnabledTs;
            public SimpleTimeAlarm simpleTimeAlarm;
            public int simpleTimeAlarmTs;
            public boolean hasSimpleTimeAlarmTs;
            public int wristSide;
            public boolean hasWristSide;
            public int wristSideTs;
            public boolean hasWristSideTs;
            public int displayClockMode;
            public boolean hasDisplayClockMode;
            public int displayClockModeTs;
            public boolean hasDisplayClockModeTs;
            public boolean gestureDetectionEnabled;
            public boolean hasGestureDetectionEnabled;
            public int gestureDetectionEnabledTs;
            public boolean hasGestureDetectionEnabledTs;
            public boolean activityDetectionRecordingEnabled;
            public boolean hasActivityDetectionRecordingEnabled;
            public int activityDetectionRecordingEnabledTs;
            public boolean hasActivityDetectionRecordingEnabledTs;
            public boolean bleAlwaysOnConnectionEnabled;
            public boolean hasBleAlwaysOnConnectionEnabled;
            public int bleAlwaysOnConnectionEnabledTs;
            public boolean hasBleAlwaysOnConnectionEnabledTs;

            /**
             * This must count exactly the fields the writer emits. A field counts when its
             * has-flag is set or its value differs from the default, so an explicit false or 0 is
             * sent only when it is flagged.
             */
            @Override
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                // A flagged false still costs 2 bytes here: a 1-byte tag (8) plus a 1-byte bool.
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
                // Field 7 is sint32, so negative offsets zigzag into short varints. For example,
                // -3600 becomes 7199, which takes 2 bytes instead of the 10 that int32 uses for
                // any negative value.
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
                // The default for this field is 10, not 0. An unflagged 10 is left out, and any
                // other value, including 0, is counted.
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
                // This field has no has-flag, so null means absent. An empty but non-null alarm
                // still costs 3 bytes: a 2-byte tag (130) plus a 1-byte zero length.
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
                // All Ts fields are fixed32, so each one costs 6 bytes: a 2-byte tag (any field
                // number of 16 or more needs two tag bytes) plus 4 fixed bytes, whatever the
                // value.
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
                // Field 121 is folded into the return. It follows the same has-flag-or-non-zero
                // rule as the other Ts fields.
                return (hasBleAlwaysOnConnectionEnabledTs || bleAlwaysOnConnectionEnabledTs != 0) ? computeSerializedSize
                        + CodedOutputByteBufferNano
                        .computeFixed32Size(121, bleAlwaysOnConnectionEnabledTs) : computeSerializedSize;
            }

            /**
             * Reads fields into this instance until the input ends. Fields that are absent from
             * the input keep their current values, and has-flags are only ever set, never cleared.
             * When a scalar appears twice, the later value wins.
             */
            @Override
            public System mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                while (true) {
                    // A tag is the field number shifted left by 3, OR'd with the wire type. For
                    // example, 8 is field 1 as a varint, and 56 is field 7 as a varint.
                    int readTag = codedInputByteBufferNano.readTag();
                    switch (readTag) {
                        // A tag of 0 means the input is exhausted, so parsing stops here.
                        case 0:
                            return this;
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
                            int readInt32 = codedInputByteBufferNano.readInt32();
                            // Unknown enum values are skipped
                            switch (readInt32) {
                                // Only 0 to 20 are accepted for language.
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
                            // This must stay readSInt32 to match the computeSInt32Size used for
                            // field 7. Reading it as int32 would misdecode the zigzagged value.
                            this.secondsOffsetFromUtc = codedInputByteBufferNano.readSInt32();
                            this.hasSecondsOffsetFromUtc = true;
                            break;
                        case 64:
                            int readInt322 = codedInputByteBufferNano.readInt32();
                            // Only 0 to 2 are accepted. Any other value is dropped without
                            // touching distanceInputType or its flag.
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
                            int readInt323 = codedInputByteBufferNano.readInt32();
                            // Only 0 to 2 are accepted. Any other value is dropped without
                            // touching weightInputType or its flag.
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
                            // No range check is done here. Any int32, including negative values,
                            // is stored as read.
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
                        // 130 is field 16 with wire type 2 (length-delimited). The existing
                        // instance is reused, so a second occurrence merges into the first rather
                        // than replacing it.
                        case 130:
                            if (this.simpleTimeAlarm == null) {
                                this.simpleTimeAlarm = new SimpleTimeAlarm();
                            }
                            codedInputByteBufferNano.readMessage(this.simpleTimeAlarm);
                            break;
                        case 136:
                            int readInt324 = codedInputByteBufferNano.readInt32();
                            // Only 0 to 2 are accepted. Any other value is dropped without
                            // touching wristSide or its flag.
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
                            int readInt325 = codedInputByteBufferNano.readInt32();
                            // Only 0 to 2 are accepted. Any other value is dropped without
                            // touching displayClockMode or its flag.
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
                        // The Ts tags start at 813, which is field 101 shifted left by 3, OR'd
                        // with wire type 5 (fixed32). They step by 8 up to 973 for field 121.
                        case 813:
                            // readFixed32 returns a Java int, so a wire value of 2^31 or more
                            // reads back as negative.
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
                        // Unrecognised tags are kept through storeUnknownField. A false return
                        // means an end-group tag was reached, which ends this message.
                        default:
                            if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * The whole array must decode as one System. Malformed or truncated bytes raise
             * InvalidProtocolBufferNanoException.
             */
            public static System parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new System(), bArr);
            }

            /**
             * Reads until the input reports tag 0 or an end-group tag. A caller embedding this in
             * a larger stream must limit the input first.
             */
            public static System parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                return new System().mergeFrom(codedInputByteBufferNano);
            }
        }
    }
}
