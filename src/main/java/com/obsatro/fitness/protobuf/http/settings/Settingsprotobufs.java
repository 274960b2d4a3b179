/*
 * Nano protobuf message classes for a settings payload and the wrappers that carry it. Each class
 * keeps public fields, mostly paired with has-flags; `clear()` resets them; `writeTo` and
 * `computeSerializedSize` emit or measure the same fields under the same conditions; and a
 * `mergeFrom` loop dispatches on wire tags until tag 0. `SettingsV1` is the root record: it nests
 * user profile, system, sensor, activity, heart-rate zone and goal sections, and it can ride on
 * HTTP request and response messages through extensions. `SettingsV1ContentsAsBytes` offers the
 * same slot as unparsed bytes. `SettingsV1Message` carries `SettingsV1` inside a list of packet
 * wrappers alongside checksum and re-sync packets, and `FileVerInfo` records a file version.
 * Parsing only overwrites or merges the fields it meets, so an instance that is reused for a new
 * parse must be cleared first.
 */
package com.obsatro.fitness.protobuf.http.settings;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.Httpmessage;
import com.obsatro.fitspecs.protobuf.sport.Basicmessage;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;

import java.io.IOException;

/**
 * Settings protobuf definitions.
 */
public interface Settingsprotobufs {

    /** File version. */
    public static final int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;
    /**
     * Known file-version numbers. `FileVerInfo.mergeFrom` keeps a read version only when it equals
     * one of these five constants or `FILE_VERSION_FAKE_HIGH_NUMBER`. Any other number is consumed
     * from the input and discarded, so the field and its flag keep their earlier state.
     */
    public static final int FILE_VERSION_UNKNOWN = 0;
    public static final int FILE_VERSION_ONE = 1;
    public static final int FILE_VERSION_TWO = 2;
    public static final int FILE_VERSION_THREE = 3;
    public static final int FILE_VERSION_FOUR = 4;
    /**
     * The default version for `FileVerInfo`. `clear()` starts `fileVersion` at this value, and
     * `writeTo` omits the field while it still equals this value and is unflagged. Bytes that lack
     * the field therefore parse back as 1. Changing this constant changes both the default and the
     * omit test at once.
     */
    public static final int FILE_VERSION = FILE_VERSION_ONE;


    /**
     * Settings V1 extensions carried as raw bytes.
     */
    public static final class SettingsV1ContentsAsBytes extends ExtendableMessageNano<SettingsV1ContentsAsBytes> {
        /**
         * The version tag of this byte-carrying form. It equals `FILE_VERSION_ONE`, the same value
         * that `SettingsV1.VERSION` uses.
         */
        public static final int VERSION = FILE_VERSION_ONE;

        /**
         * Extension slot on the byte-form HTTP request. The tag 8018 encodes field 1002 with wire
         * type 2 (1002 * 8 + 2 = 8018), so the payload is kept as one opaque length-delimited byte
         * array. It is not parsed into `SettingsV1`, and the bytes come back exactly as they
         * arrived.
         */
        public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Request, byte[]> request
            = Extension.createPrimitiveTyped(Extension.TYPE_BYTES, byte[].class, 8018L);

        /**
         * Response counterpart of `request`, with the same tag 8018 on the byte-form response
         * type. Both directions therefore place the settings bytes under field 1002 of their
         * container.
         */
        public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response
            = Extension.createPrimitiveTyped(Extension.TYPE_BYTES, byte[].class, 8018L);

        /**
         * A single zero-length array, built eagerly when the class loads, unlike the lazily built
         * arrays in the nested classes. Because it holds no elements, it can be shared by every
         * caller.
         */
        private static final SettingsV1ContentsAsBytes[] EMPTY_ARRAY = new SettingsV1ContentsAsBytes[0];
        public static SettingsV1ContentsAsBytes[] emptyArray() {
            return EMPTY_ARRAY;
        }

        /**
         * Starts from the cleared state, so `cachedSize` is -1 and no unknown or extension data is
         * held.
         */
        public SettingsV1ContentsAsBytes() {
            clear();
        }

        /**
         * This message declares no fields, so resetting means dropping the retained unknown and
         * extension data and setting `cachedSize` to -1. The -1 forces the next size query to
         * recompute rather than reuse a stale length.
         */
        public SettingsV1ContentsAsBytes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Keeps every field it reads as raw data. With no fields of its own, each tag other than 0
         * goes through `storeUnknownField`, and the inherited `writeTo` later emits those bytes
         * unchanged after known fields (there are none here). Tag 0 means the input or the current
         * limit is exhausted.
         */
        @Override
        public SettingsV1ContentsAsBytes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (;;) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // `storeUnknownField` returns false when the tag closes a group. That ends
                        // this message's parse and leaves the remaining input to the caller.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. Malformed input is reported through
         * the declared `InvalidProtocolBufferNanoException`; no partial result is returned.
         */
        public static SettingsV1ContentsAsBytes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SettingsV1ContentsAsBytes(), data);
        }

        /**
         * Parses from an open stream. Reading continues until tag 0 or a group end, so the caller
         * must bound the stream to this message's bytes, or later data will be absorbed as unknown
         * fields.
         */
        public static SettingsV1ContentsAsBytes parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SettingsV1ContentsAsBytes().mergeFrom(input);
        }
    }

    /**
     * Settings V1.
     */
    public static final class SettingsV1 extends ExtendableMessageNano<SettingsV1> {
        /**
         * The version tag of the parsed settings record, equal to `FILE_VERSION_ONE`.
         */
        public static final int VERSION = FILE_VERSION_ONE;

        /**
         * Extends the parsed HTTP request with a full `SettingsV1` under tag 8018 (field 1002,
         * length-delimited). This is the same field number that `SettingsV1ContentsAsBytes` uses
         * on the byte-form containers, so the same payload can be read either as a message or as
         * raw bytes.
         */
        public static final Extension<Httpmessage.HttpMessage.Request, SettingsV1> request
            = Extension.createMessageTyped(Extension.TYPE_MESSAGE, SettingsV1.class, 8018L);

        /**
         * Response counterpart of `request`, also tag 8018, so settings travel in both directions
         * under field 1002.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, SettingsV1> response
            = Extension.createMessageTyped(Extension.TYPE_MESSAGE, SettingsV1.class, 8018L);

        /** Zone types. */
        public static final int ZONE_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Zone type numbers. `ZoneTarget.mergeFrom` (for `currentZoneType`) and `Zone.mergeFrom`
         * (for `type`) keep a value only when it is one of these or `ZONE_TYPE_FAKE_HIGH_NUMBER`.
         * An unlisted number is read and dropped.
         */
        public static final int ZONE_TYPE_UNKNOWN = 0;
        public static final int ZONE_TYPE_PACE = 1;
        public static final int ZONE_TYPE_SPEED = 2;
        public static final int ZONE_TYPE_HEART_RATE_ZONE = 3;
        public static final int ZONE_TYPE_HEART_RATE_CUSTOM = 4;
        public static final int ZONE_TYPE_STROKE = 5;
        public static final int ZONE_TYPE_CADENCE = 6;

        /** Lap types. */
        public static final int LAP_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Lap type numbers checked by `LapTarget.mergeFrom` for `currentLapType`, together with
         * `LAP_TYPE_FAKE_HIGH_NUMBER`. Any other number is consumed and ignored.
         */
        public static final int LAP_TYPE_UNKNOWN = 0;
        public static final int LAP_TYPE_TIME = 1;
        public static final int LAP_TYPE_DISTANCE = 2;
        public static final int LAP_TYPE_MANUAL = 3;

        /** Training target types. */
        public static final int TRAINING_MODE_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Training mode numbers checked by `TrainingTarget.mergeFrom` for `currentTrainingType`,
         * together with the high-number constant. Other numbers leave the field and its flag as
         * they were.
         */
        public static final int TRAINING_MODE_TYPE_UNKNOWN = 0;
        public static final int TRAINING_MODE_TYPE_NONE = 1;
        public static final int TRAINING_MODE_TYPE_GOALS = 2;
        public static final int TRAINING_MODE_TYPE_INTERVALS = 3;
        public static final int TRAINING_MODE_TYPE_LAPS = 4;
        public static final int TRAINING_MODE_TYPE_ZONES = 5;
        public static final int TRAINING_MODE_TYPE_RACEME = 6;

        /** Simple interval types. */
        public static final int SIMPLE_INTERVAL_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Simple interval type numbers checked by `SimpleInterval.mergeFrom` for `type`. 0 is
         * named NULL here rather than UNKNOWN, but it is accepted like the rest.
         */
        public static final int SIMPLE_INTERVAL_TYPE_NULL = 0;
        public static final int SIMPLE_INTERVAL_TYPE_WARMUP = 1;
        public static final int SIMPLE_INTERVAL_TYPE_WORK = 2;
        public static final int SIMPLE_INTERVAL_TYPE_REST = 3;
        public static final int SIMPLE_INTERVAL_TYPE_COOLDOWN = 4;
        public static final int SIMPLE_INTERVAL_TYPE_COMPLETE = 5;

        /** Internal-external heart-rate types. */
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_OFF = 1;
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_EXTERNAL_ON = 2;
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_INTERNAL_ON = 3;
        public static final int INTERNAL_EXTERNAL_HEART_RATE_TYPE_BOTH_ON = 4;

        /** External heart-rate types. */
        public static final int EXTERNAL_HEART_RATE_TYPE_FAKE_HIGH_NUMBER = 32767;
        public static final int EXTERNAL_HEART_RATE_TYPE_UNKNOWN = 0;
        public static final int EXTERNAL_HEART_RATE_TYPE_OFF = 1;
        public static final int EXTERNAL_HEART_RATE_TYPE_ON = 2;

        /** Internal-external cadence types. */
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_OFF = 1;
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_EXTERNAL_ON = 2;
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_INTERNAL_ON = 3;
        public static final int INTERNAL_EXTERNAL_CADENCE_TYPE_BOTH_ON = 4;

        /** External cadence types. */
        public static final int EXTERNAL_CADENCE_TYPE_FAKE_HIGH_NUMBER = 32767;
        public static final int EXTERNAL_CADENCE_TYPE_UNKNOWN = 0;
        public static final int EXTERNAL_CADENCE_TYPE_OFF = 1;
        public static final int EXTERNAL_CADENCE_TYPE_ON = 2;

        /** Interval length types. */
        public static final int INTERVAL_LENGTH_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Interval length type numbers checked by `SimpleInterval.mergeFrom` for
         * `currentLengthType`, plus the high-number constant.
         */
        public static final int INTERVAL_LENGTH_TYPE_UNKNOWN = 0;
        public static final int INTERVAL_LENGTH_TYPE_TIME = 1;
        public static final int INTERVAL_LENGTH_TYPE_DISTANCE = 2;

        /** Race me types. */
        public static final int RACE_ME_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Race-me type numbers. Both `RaceMeTarget.mergeFrom` (for `currentRaceMeType`) and
         * `RaceMe.mergeFrom` (for `type`) accept exactly these and the high-number constant, so
         * the two lists must change together.
         */
        public static final int RACE_ME_TYPE_UNKNOWN = 0;
        public static final int RACE_ME_TYPE_RECENT = 1;
        public static final int RACE_ME_TYPE_MYSPORTS = 2;
        public static final int RACE_ME_TYPE_CUSTOM_TIME = 3;
        public static final int RACE_ME_TYPE_CUSTOM_DISTANCE = 4;

        /** Activity dimension types. */
        public static final int ACTIVITY_DIMENSION_TYPE_FAKE_HIGH_NUMBER = 32767;
        /**
         * Activity dimension type numbers checked by `ActivityDimension.mergeFrom` for `type`,
         * with the high-number constant also accepted.
         */
        public static final int ACTIVITY_DIMENSION_TYPE_UNKNOWN = 0;
        public static final int ACTIVITY_DIMENSION_TYPE_WHEEL_CIRCUMFERENCE = 1;
        public static final int ACTIVITY_DIMENSION_TYPE_POOL_LENGTH = 2;

        /** Wrist side types. */
        public static final int WRIST_SIDE_TYPE_UNKNOWN = 0;
        /**
         * Wrist side numbers. No high-number constant is in this group, so `System.mergeFrom`
         * keeps `wristSide` only for 0, 1 or 2.
         */
        public static final int WRIST_SIDE_TYPE_LEFT = 1;
        public static final int WRIST_SIDE_TYPE_RIGHT = 2;

        /** Display clock mode types. */
        public static final int DISPLAY_CLOCK_MODE_UNKNOWN = 0;
        /**
         * Clock mode numbers. `System.mergeFrom` keeps `displayClockMode` only for 0, 1 or 2; any
         * other read value is dropped.
         */
        public static final int DISPLAY_CLOCK_MODE_12_HOUR = 1;
        public static final int DISPLAY_CLOCK_MODE_24_HOUR = 2;

        /** System settings. */
        public static final class System extends ExtendableMessageNano<System> {
            /**
             * Each setting here is a group of four fields: the value, a has-flag that `mergeFrom`
             * sets and `writeTo` honours, a fixed32 timestamp, and the timestamp's own has-flag.
             * The value uses a field number from 1 to 18, and its timestamp uses that number plus
             * 100 (here 1 and 101).
             */
            public boolean seenLicense;
            /**
             * Set by `mergeFrom` when field 1 is read. Setting it by hand makes `writeTo` emit
             * false explicitly instead of omitting the field, and a reader can then tell "set to
             * false" from "absent".
             */
            public boolean hasSeenLicense;
            /**
             * Written as fixed32 field 101. Each write costs 6 bytes whatever the value: a 2-byte
             * tag (813, too large for one varint byte) plus 4 value bytes.
             */
            public int seenLicenseTs;
            public boolean hasSeenLicenseTs;

            /**
             * Field 2 with timestamp 102. It follows the same four-field pattern as `seenLicense`.
             */
            public boolean firstTimeUseCompleted;
            public boolean hasFirstTimeUseCompleted;
            public int firstTimeUseCompletedTs;
            public boolean hasFirstTimeUseCompletedTs;

            /**
             * The value field's own name begins with "has", so its presence flag carries a doubled
             * prefix. When editing, the boolean setting is `hasConnectedViaUsbAtLeastOnce` and the
             * flag is `hasHasConnectedViaUsbAtLeastOnce`. This is field 3 with timestamp 103.
             */
            public boolean hasConnectedViaUsbAtLeastOnce;
            public boolean hasHasConnectedViaUsbAtLeastOnce;
            public int hasConnectedViaUsbAtLeastOnceTs;
            public boolean hasHasConnectedViaUsbAtLeastOnceTs;

            /**
             * Field 4 with timestamp 104, using the same doubled-prefix naming for its flags as
             * the USB setting above.
             */
            public boolean hasConnectedByBtLeAtLeastOnce;
            public boolean hasHasConnectedByBtLeAtLeastOnce;
            public int hasConnectedByBtLeAtLeastOnceTs;
            public boolean hasHasConnectedByBtLeAtLeastOnceTs;

            /**
             * Field 5 with timestamp 105, again with the doubled-prefix flags.
             */
            public boolean hasConnectedByBtAtLeastOnce;
            public boolean hasHasConnectedByBtAtLeastOnce;
            public int hasConnectedByBtAtLeastOnceTs;
            public boolean hasHasConnectedByBtAtLeastOnceTs;

            /**
             * Field 6, an int32. `mergeFrom` keeps only 0 through 20, so every accepted value fits
             * in one varint byte after the tag byte 48.
             */
            public int language;
            public boolean hasLanguage;
            public int languageTs;
            public boolean hasLanguageTs;

            /**
             * Field 7, encoded as sint32 (zigzag), so negative offsets stay short. For example,
             * -3600 zigzags to 2 * 3600 - 1 = 7199, a 2-byte varint, where a plain int32 encoding
             * of a negative number takes 10 bytes.
             */
            public int secondsOffsetFromUtc;
            public boolean hasSecondsOffsetFromUtc;
            public int secondsOffsetFromUtcTs;
            public boolean hasSecondsOffsetFromUtcTs;

            /**
             * Field 8, accepted only as 0, 1 or 2 by `mergeFrom`; its timestamp is 108.
             */
            public int distanceInputType;
            public boolean hasDistanceInputType;
            public int distanceInputTypeTs;
            public boolean hasDistanceInputTypeTs;

            /**
             * Field 9, accepted only as 0, 1 or 2 by `mergeFrom`; its timestamp is 109.
             */
            public int weightInputType;
            public boolean hasWeightInputType;
            public int weightInputTypeTs;
            public boolean hasWeightInputTypeTs;

            /**
             * Field 10. Its default is 10, not 0: `clear()` sets 10, and the write tests compare
             * against 10. Bytes that lack field 10 therefore parse back as 10, and any int read is
             * kept without a range check.
             */
            public int maxWebRaceMeFile;
            public boolean hasMaxWebRaceMeFile;
            public int maxWebRaceMeFileTs;
            public boolean hasMaxWebRaceMeFileTs;

            /**
             * Fields 11 to 15 are booleans that each follow the same pattern, with timestamps 111
             * to 115.
             */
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

            /**
             * Field 16, a nested message where null means absent. `mergeFrom` creates it on the
             * first tag 130 and merges later occurrences into the same instance.
             */
            public SimpleTimeAlarm simpleTimeAlarm;
            // No has since field is message, but need a timestamp.
            public int simpleTimeAlarmTs;
            public boolean hasSimpleTimeAlarmTs;

            /**
             * Field 17. Only the three `WRIST_SIDE_TYPE` numbers are kept on read; the timestamp
             * is field 117.
             */
            public int wristSide;
            public boolean hasWristSide;
            public int wristSideTs;
            public boolean hasWristSideTs;

            /**
             * Field 18. Only the three `DISPLAY_CLOCK_MODE` numbers are kept on read; the
             * timestamp is field 118.
             */
            public int displayClockMode;
            public boolean hasDisplayClockMode;
            public int displayClockModeTs;
            public boolean hasDisplayClockModeTs;

            /**
             * A lazily created zero-length array shared by all callers. `volatile` plus the second
             * null check under `InternalNano.LAZY_INIT_LOCK` make concurrent first callers agree
             * on one instance, while later calls skip the lock.
             */
            private static volatile System[] _emptyArray;
            public static System[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new System[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Starts from the cleared defaults. Notably, `maxWebRaceMeFile` begins at 10 rather
             * than 0.
             */
            public System() {
                clear();
            }

            /**
             * Restores every field to its default, drops `simpleTimeAlarm` and retained unknown
             * data, and sets `cachedSize` to -1 so sizes are recomputed. Returns `this` so that
             * `new System().clear()` style chaining works. Call it before reusing an instance for
             * parsing, because `mergeFrom` touches only the fields present in its input.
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

                // The 10 here must match the 10 tested in `writeTo` and `computeSerializedSize`.
                // If they differ, a default value would be written on every save, or a chosen
                // value equal to the old default would be silently dropped.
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

                // Nulls the alarm rather than clearing it, so a caller still holding the old alarm
                // object keeps its data.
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

                // In nano messages the unknown-field store also holds extension values, so this
                // line removes both.
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Emits fields in ascending number order: values 1 to 18, then timestamps 101 to 118,
             * then the inherited unknown and extension data. A value is written when its has-flag
             * is set or it differs from its default, so a default such as false or 0 is sent only
             * when flagged. Each condition must stay identical to the matching one in
             * `computeSerializedSize`.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // For booleans the test reduces to "flagged or true". Unflagged false writes
                // nothing, while true costs 2 bytes: tag byte 8 and value byte 1.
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

                // Plain int32 encoding. Because `mergeFrom` accepts only 0 to 20, a parsed
                // language always costs 2 bytes here: tag 48 plus one value byte.
                if (language != 0 || hasLanguage) {
                    output.writeInt32(6, language);
                }
                // sint32 here must stay paired with `readSInt32` in `mergeFrom` and
                // `computeSInt32Size` below. Writing with int32 on one side and reading zigzag on
                // the other would turn -1 into a large positive number.
                if (hasSecondsOffsetFromUtc || secondsOffsetFromUtc != 0) {
                    output.writeSInt32(7, secondsOffsetFromUtc);
                }
                if (distanceInputType != 0 || hasDistanceInputType) {
                    output.writeInt32(8, distanceInputType);
                }
                if (weightInputType != 0 || hasWeightInputType) {
                    output.writeInt32(9, weightInputType);
                }
                // Compares against 10, the `clear()` default, not 0. A value of 0 is therefore
                // written, costing 2 bytes (tag 80 and a zero byte), while an unflagged 10 costs
                // nothing.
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

                // Written whenever the alarm object exists, even if every field inside is default.
                // In that case it still costs 3 bytes: the 2-byte tag 130 and a zero length byte.
                if (simpleTimeAlarm != null) {
                    output.writeMessage(16, simpleTimeAlarm);
                }

                // `wristSide` (field 17) and `displayClockMode` (field 18) use tags 136 and 144,
                // which need 2 varint bytes, so each written value costs at least 3 bytes.
                if (wristSide != 0 || hasWristSide) {
                    output.writeInt32(17, wristSide);
                }

                if (displayClockMode != 0 || hasDisplayClockMode) {
                    output.writeInt32(18, displayClockMode);
                }

                // Timestamp block. Each is fixed32, so every written timestamp costs 6 bytes: a
                // 2-byte tag (813 for field 101, rising by 8 per field) plus 4 value bytes. A
                // negative int is written as its 32-bit pattern and read back identically.
                if (hasSeenLicenseTs || seenLicenseTs != 0) {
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

                // `simpleTimeAlarmTs` is written independently of the alarm itself, so a timestamp
                // can be sent even when the alarm field is null.
                if (hasSimpleTimeAlarmTs || simpleTimeAlarmTs != 0) {
                    output.writeFixed32(116, simpleTimeAlarmTs);
                }

                if (hasWristSideTs || wristSideTs != 0) {
                    output.writeFixed32(117, wristSideTs);
                }

                if (hasDisplayClockModeTs || displayClockModeTs != 0) {
                    output.writeFixed32(118, displayClockModeTs);
                }

                // Appends retained unknown fields and extensions after all known fields. Data this
                // class could not interpret is therefore passed on rather than lost.
                super.writeTo(output);
            }

            /**
             * Mirrors `writeTo` term by term, starting from the size of retained unknown and
             * extension data. The result becomes the cached size, which is used when this message
             * is nested as a length-prefixed field, so any change to a write condition must be
             * repeated here.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasSeenLicense || seenLicense) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, seenLicense);
                }
                if (hasFirstTimeUseCompleted || firstTimeUseCompleted) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, firstTimeUseCompleted);
                }
                if (hasHasConnectedViaUsbAtLeastOnce || hasConnectedViaUsbAtLeastOnce) {
                    size += CodedOutputByteBufferNano.computeBoolSize(3, hasConnectedViaUsbAtLeastOnce);
                }
                if (hasHasConnectedByBtLeAtLeastOnce || hasConnectedByBtLeAtLeastOnce) {
                    size += CodedOutputByteBufferNano.computeBoolSize(4, hasConnectedByBtLeAtLeastOnce);
                }
                if (hasHasConnectedByBtAtLeastOnce || hasConnectedByBtAtLeastOnce) {
                    size += CodedOutputByteBufferNano.computeBoolSize(5, hasConnectedByBtAtLeastOnce);
                }

                // Uses the same "non-zero or flagged" test as `writeTo`. A mismatch would make the
                // length prefix of the enclosing message disagree with the bytes written.
                if (language != 0 || hasLanguage) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, language);
                }
                if (hasSecondsOffsetFromUtc || secondsOffsetFromUtc != 0) {
                    // `computeSInt32Size` sizes the zigzag form, matching `writeSInt32`. For -3600
                    // the value contributes 2 bytes plus the 1-byte tag 56.
                    size += CodedOutputByteBufferNano.computeSInt32Size(7, secondsOffsetFromUtc);
                }
                if (distanceInputType != 0 || hasDistanceInputType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, distanceInputType);
                }
                if (weightInputType != 0 || hasWeightInputType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9, weightInputType);
                }
                if (hasMaxWebRaceMeFile || maxWebRaceMeFile != 10) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, maxWebRaceMeFile);
                }

                if (hasStepCountingEnabled || stepCountingEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(11, stepCountingEnabled);
                }
                if (hasAllDayHrEnabled || allDayHrEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(12, allDayHrEnabled);
                }
                if (hasSleepTrackingEnabled || sleepTrackingEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(13, sleepTrackingEnabled);
                }
                if (hasPhoneNotificationsEnabled || phoneNotificationsEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(14, phoneNotificationsEnabled);
                }
                if (hasBackgroundSyncEnabled || backgroundSyncEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(15, backgroundSyncEnabled);
                }

                // The message size includes the 2-byte tag, the length varint and the alarm's own
                // serialized size.
                if (simpleTimeAlarm != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, simpleTimeAlarm);
                }

                if (wristSide != 0 || hasWristSide) {
                    size += CodedOutputByteBufferNano.computeInt32Size(17, wristSide);
                }

                if (displayClockMode != 0 || hasDisplayClockMode) {
                    size += CodedOutputByteBufferNano.computeInt32Size(18, displayClockMode);
                }

                // Each timestamp adds a fixed 6 bytes when present, so an instance with all 18
                // timestamps set spends 108 bytes on them alone.
                if (hasSeenLicenseTs || seenLicenseTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(101, seenLicenseTs);
                }
                if (hasFirstTimeUseCompletedTs || firstTimeUseCompletedTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(102, firstTimeUseCompletedTs);
                }
                if (hasHasConnectedViaUsbAtLeastOnceTs || hasConnectedViaUsbAtLeastOnceTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, hasConnectedViaUsbAtLeastOnceTs);
                }
                if (hasHasConnectedByBtLeAtLeastOnceTs || hasConnectedByBtLeAtLeastOnceTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, hasConnectedByBtLeAtLeastOnceTs);
                }
                if (hasHasConnectedByBtAtLeastOnceTs || hasConnectedByBtAtLeastOnceTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, hasConnectedByBtAtLeastOnceTs);
                }

                if (hasLanguageTs || languageTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, languageTs);
                }

                if (hasSecondsOffsetFromUtcTs || secondsOffsetFromUtcTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(107, secondsOffsetFromUtcTs);
                }

                if (hasDistanceInputTypeTs || distanceInputTypeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(108, distanceInputTypeTs);
                }

                if (hasWeightInputTypeTs || weightInputTypeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(109, weightInputTypeTs);
                }

                if (hasMaxWebRaceMeFileTs || maxWebRaceMeFileTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(110, maxWebRaceMeFileTs);
                }

                if (hasStepCountingEnabledTs || stepCountingEnabledTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(111, stepCountingEnabledTs);
                }

                if (hasAllDayHrEnabledTs || allDayHrEnabledTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(112, allDayHrEnabledTs);
                }

                if (hasSleepTrackingEnabledTs || sleepTrackingEnabledTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(113, sleepTrackingEnabledTs);
                }

                if (hasPhoneNotificationsEnabledTs || phoneNotificationsEnabledTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(114, phoneNotificationsEnabledTs);
                }

                if (hasBackgroundSyncEnabledTs || backgroundSyncEnabledTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(115, backgroundSyncEnabledTs);
                }

                if (hasSimpleTimeAlarmTs || simpleTimeAlarmTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(116, simpleTimeAlarmTs);
                }

                if (hasWristSideTs || wristSideTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(117, wristSideTs);
                }

                if (hasDisplayClockModeTs || displayClockModeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(118, displayClockModeTs);
                }
                // Returns the full byte count `writeTo` will emit for this message, excluding any
                // tag or length added by an enclosing message.
                return size;
            }

            /**
             * Reads tags until 0 and dispatches on tag = field number * 8 + wire type. Varint
             * fields use wire type 0 (field 1 gives 8), the alarm uses 2 (field 16 gives 130), and
             * timestamps use 5 (field 101 gives 813). Only fields present in the input are
             * touched, and a repeated scalar field overwrites its earlier value, so the last
             * occurrence wins.
             */
            @Override
            public System mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        // `readTag` yields 0 at the end of the buffer or of the current
                        // nested-message limit, which ends this message's parse normally.
                        case 0:
                            return this;
                        default:
                            // Unrecognised tags are kept as unknown data and written back later.
                            // This includes known field numbers that arrive with a different wire
                            // type, such as field 1 as length-delimited (tag 10).
                            if (!storeUnknownField(input, tag))
                                return this;
                            break;
                        case 8:
                            seenLicense = input.readBool();
                            hasSeenLicense = true;
                            break;
                        case 16:
                            firstTimeUseCompleted = input.readBool();
                            hasFirstTimeUseCompleted = true;
                            break;
                        case 24:
                            hasConnectedViaUsbAtLeastOnce = input.readBool();
                            hasHasConnectedViaUsbAtLeastOnce = true;
                            break;
                        case 32:
                            hasConnectedByBtLeAtLeastOnce = input.readBool();
                            hasHasConnectedByBtLeAtLeastOnce = true;
                            break;
                        case 40:
                            hasConnectedByBtAtLeastOnce = input.readBool();
                            hasHasConnectedByBtAtLeastOnce = true;
                            break;
                        // The value is read as int32, then kept only if it is 0 to 20. For
                        // example, 21 is consumed from the input but discarded, so `language` and
                        // `hasLanguage` keep whatever they held before.
                        case 48: {
                            int version = input.readInt32();
                            switch (version) {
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
                                    language = version;
                                    hasLanguage = true;
                                    break;
                            }
                            break;
                        }
                        // Decoded with zigzag to match `writeSInt32`; any int is accepted,
                        // including negative offsets.
                        case 56:
                            secondsOffsetFromUtc = input.readSInt32();
                            hasSecondsOffsetFromUtc = true;
                            break;
                        // The value is consumed in every case but stored only for 0, 1 or 2. The
                        // same rule applies to `weightInputType` below.
                        case 64: {
                            int version = input.readInt32();
                            switch (version) {
                                case 0:
                                case 1:
                                case 2:
                                    distanceInputType = version;
                                    hasDistanceInputType = true;
                                    break;
                            }
                            break;
                        }
                        case 72: {
                            int version = input.readInt32();
                            switch (version) {
                                case 0:
                                case 1:
                                case 2:
                                    weightInputType = version;
                                    hasWeightInputType = true;
                                    break;
                            }
                            break;
                        }
                        // No range check: any int32 is kept, including 0 and negatives, and the
                        // has-flag is set so it is written back even if it equals 10.
                        case 80:
                            maxWebRaceMeFile = input.readInt32();
                            hasMaxWebRaceMeFile = true;
                            break;
                        case 88:
                            stepCountingEnabled = input.readBool();
                            hasStepCountingEnabled = true;
                            break;
                        case 96:
                            allDayHrEnabled = input.readBool();
                            hasAllDayHrEnabled = true;
                            break;
                        case 104:
                            sleepTrackingEnabled = input.readBool();
                            hasSleepTrackingEnabled = true;
                            break;
                        case 112:
                            phoneNotificationsEnabled = input.readBool();
                            hasPhoneNotificationsEnabled = true;
                            break;
                        case 120:
                            backgroundSyncEnabled = input.readBool();
                            hasBackgroundSyncEnabled = true;
                            break;
                        // Reading into an existing alarm merges field by field. Values absent from
                        // this occurrence keep what an earlier occurrence set, and no has-flag is
                        // set for the alarm itself.
                        case 130:
                            if (simpleTimeAlarm == null) {
                                simpleTimeAlarm = new SimpleTimeAlarm();
                            }
                            input.readMessage(simpleTimeAlarm);
                            break;
                        // Accepts only the three `WRIST_SIDE_TYPE` values. The local `version`
                        // declared here without braces is scoped to the whole switch block, and
                        // case 144 below assigns it, so wrapping this case in braces would stop
                        // that case from compiling.
                        case 136:
                            int version = input.readInt32();
                            switch (version) {
                                case WRIST_SIDE_TYPE_UNKNOWN:
                                case WRIST_SIDE_TYPE_LEFT:
                                case WRIST_SIDE_TYPE_RIGHT:
                                    wristSide = version;
                                    hasWristSide = true;
                                    break;
                            }
                            break;
                        // Assigns the `version` local declared under case 136. Assigning before
                        // reading keeps it definitely assigned even when control jumps straight to
                        // this case.
                        case 144:
                            version = input.readInt32();
                            switch (version) {
                                case DISPLAY_CLOCK_MODE_UNKNOWN:
                                case DISPLAY_CLOCK_MODE_12_HOUR:
                                case DISPLAY_CLOCK_MODE_24_HOUR:
                                    displayClockMode = version;
                                    hasDisplayClockMode = true;
                                    break;
                            }
                            break;
                        // Timestamp tags are field number * 8 + 5: 101 gives 813, and each
                        // following field adds 8, up to 118 at 949. Each is read as a raw fixed32
                        // and stored without checks.
                        case 813:
                            seenLicenseTs = input.readFixed32();
                            hasSeenLicenseTs = true;
                            break;
                        case 821:
                            firstTimeUseCompletedTs = input.readFixed32();
                            hasFirstTimeUseCompletedTs = true;
                            break;
                        case 829:
                            hasConnectedViaUsbAtLeastOnceTs = input.readFixed32();
                            hasHasConnectedViaUsbAtLeastOnceTs = true;
                            break;
                        case 837:
                            hasConnectedByBtLeAtLeastOnceTs = input.readFixed32();
                            hasHasConnectedByBtLeAtLeastOnceTs = true;
                            break;
                        case 845:
                            hasConnectedByBtAtLeastOnceTs = input.readFixed32();
                            hasHasConnectedByBtAtLeastOnceTs = true;
                            break;
                        case 853:
                            languageTs = input.readFixed32();
                            hasLanguageTs = true;
                            break;
                        case 861:
                            secondsOffsetFromUtcTs = input.readFixed32();
                            hasSecondsOffsetFromUtcTs = true;
                            break;
                        case 869:
                            distanceInputTypeTs = input.readFixed32();
                            hasDistanceInputTypeTs = true;
                            break;
                        case 877:
                            weightInputTypeTs = input.readFixed32();
                            hasWeightInputTypeTs = true;
                            break;
                        case 885:
                            maxWebRaceMeFileTs = input.readFixed32();
                            hasMaxWebRaceMeFileTs = true;
                            break;
                        case 893:
                            stepCountingEnabledTs = input.readFixed32();
                            hasStepCountingEnabledTs = true;
                            break;
                        case 901:
                            allDayHrEnabledTs = input.readFixed32();
                            hasAllDayHrEnabledTs = true;
                            break;
                        case 909:
                            sleepTrackingEnabledTs = input.readFixed32();
                            hasSleepTrackingEnabledTs = true;
                            break;
                        case 917:
                            phoneNotificationsEnabledTs = input.readFixed32();
                            hasPhoneNotificationsEnabledTs = true;
                            break;
                        case 925:
                            backgroundSyncEnabledTs = input.readFixed32();
                            hasBackgroundSyncEnabledTs = true;
                            break;
                        // 933 is field 116 with wire type 5, the alarm's timestamp. It sets its
                        // own flag even though the alarm message has none.
                        case 933:
                            simpleTimeAlarmTs = input.readFixed32();
                            hasSimpleTimeAlarmTs = true;
                            break;
                        case 941:
                            wristSideTs = input.readFixed32();
                            hasWristSideTs = true;
                            break;
                        case 949:
                            displayClockModeTs = input.readFixed32();
                            hasDisplayClockModeTs = true;
                            break;
                    }
                }
            }

            /**
             * Parses a whole byte array into a fresh `System`. The class name is qualified because
             * `System` alone resolves to this nested class inside `SettingsV1`.
             */
            public static System parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SettingsV1.System(), data);
            }

            /**
             * Parses from a stream that the caller has already bounded to this message's bytes.
             */
            public static System parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SettingsV1.System().mergeFrom(input);
            }
        }

        /** Simple time alarm. */
        public static final class SimpleTimeAlarm extends ExtendableMessageNano<SimpleTimeAlarm> {
            /**
             * `hour` and `minute` are unsigned varints on the wire (fields 1 and 2) held in Java
             * ints. `mergeFrom` applies no range check, so any 32-bit value read is stored.
             */
            public int hour;
            public boolean hasHour;
            public int minute;
            public boolean hasMinute;
            /**
             * Field 3. Unflagged false is omitted on write, so a reader sees false for absent and
             * false alike unless `hasIsEnabled` is checked.
             */
            public boolean isEnabled;
            public boolean hasIsEnabled;

            /**
             * Lazily built shared empty array with the same double-checked locking as the other
             * nested classes.
             */
            private static volatile SimpleTimeAlarm[] _emptyArray;
            public static SimpleTimeAlarm[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimpleTimeAlarm[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Starts cleared, so every field reads 0 or false and every has-flag is false.
             */
            public SimpleTimeAlarm() {
                clear();
            }

            /**
             * Resets all three values and their flags, drops unknown data and invalidates the
             * cached size.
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
             * `hour` and `minute` use `writeUInt32`. A negative Java int is sent as its unsigned
             * 32-bit pattern in 5 bytes, and `readUInt32` returns the same bit pattern, so the
             * value round-trips.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (hasHour || hour != 0) {
                    output.writeUInt32(1, hour);
                }
                if (hasMinute || minute != 0) {
                    output.writeUInt32(2, minute);
                }
                if (hasIsEnabled || isEnabled) {
                    output.writeBool(3, isEnabled);
                }
                super.writeTo(output);
            }

            /**
             * Mirrors `writeTo`. For example, hour 7, minute 30 and enabled true cost 2 + 2 + 2 =
             * 6 bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (hasHour || hour != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(1, hour);
                }
                if (hasMinute || minute != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, minute);
                }
                if (hasIsEnabled || isEnabled) {
                    size += CodedOutputByteBufferNano.computeBoolSize(3, isEnabled);
                }
                return size;
            }

            /**
             * Tags 8, 16 and 24 are fields 1 to 3 as varints. Everything else is retained as
             * unknown data, and the last occurrence of a field wins.
             */
            @Override
            public SimpleTimeAlarm mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
             * Parses a complete byte array into a fresh alarm.
             */
            public static SimpleTimeAlarm parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SimpleTimeAlarm(), data);
            }

            public static SimpleTimeAlarm parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SimpleTimeAlarm().mergeFrom(input);
            }
        }

        /** Activities for a user. */
        public static final class Activities extends ExtendableMessageNano<Activities> {
            /**
             * Repeated field 1. Each non-null element is written as its own length-delimited entry
             * in array order, and null slots are skipped on write.
             */
            public Activity[] activity;
            /**
             * Field 2. `mergeFrom` accepts only the listed activity numbers; the timestamp is
             * field 102.
             */
            public int currentType;
            public boolean hasCurrentType;
            public int currentActivityTypeTs;
            public boolean hasCurrentActivityTypeTs;

            /**
             * Lazily built shared empty array, also used by `SettingsV1.clear()`-style resets of
             * arrays of this type.
             */
            private static volatile Activities[] _emptyArray;
            public static Activities[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Activities[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Activities() {
                clear();
            }

            /**
             * Sets `activity` to the shared empty array rather than null, so fresh instances can
             * be iterated without a null check. The write paths still test for null because the
             * field is public and may be assigned null.
             */
            public Activities clear() {
                activity = Activity.emptyArray();
                currentType = 0;
                hasCurrentType = false;
                currentActivityTypeTs = 0;
                hasCurrentActivityTypeTs = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Array order is wire order, and parsing appends, so the order of activities
                // survives a write-then-read cycle.
                if (activity != null && activity.length > 0) {
                    for (int i = 0; i < activity.length; i++) {
                        Activity element = activity[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                // Unflagged 0 is omitted. A 0 that must be sent explicitly needs `hasCurrentType`
                // set.
                if (currentType != 0 || hasCurrentType) {
                    output.writeInt32(2, currentType);
                }
                // Field 102 as fixed32 costs 6 bytes whenever flagged or non-zero.
                if (hasCurrentActivityTypeTs || currentActivityTypeTs != 0) {
                    output.writeFixed32(102, currentActivityTypeTs);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Sums one `computeMessageSize` per non-null element, matching the skip-null rule
                // in `writeTo`.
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
                    size += CodedOutputByteBufferNano.computeFixed32Size(102, currentActivityTypeTs);
                }
                return size;
            }

            /**
             * Parses activities and the current type. Repeated activities accumulate across calls
             * unless the instance is cleared first.
             */
            @Override
            public Activities mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // `getRepeatedFieldArrayLength` counts how many consecutive tag-10 entries
                        // follow, without consuming them, so one array can be allocated. For
                        // example, with 2 existing activities and 3 incoming entries, `newArray`
                        // has 5 slots: the old two are copied to slots 0 and 1, and the new ones
                        // fill 2 to 4.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = activity == null ? 0 : activity.length;
                            Activity[] newArray = new Activity[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(activity, 0, newArray, 0, i);
                            }
                            // Between elements the loop reads the next tag itself. The count
                            // guarantees that tag is 10, so no dispatch is needed for it.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Activity();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // The last element is read without reading the following tag.
                            newArray[i] = new Activity();
                            input.readMessage(newArray[i]);
                            activity = newArray;
                            break;
                        }
                        // Accepted activity numbers are 0 to 18, 99, 100, 126, 222, 255 and 32767.
                        // Any other number is consumed and ignored. `Activity.mergeFrom` holds the
                        // same list, and the two must change together.
                        case 16: {
                            int v = input.readInt32();
                            switch(v) {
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
                                case 32767:
                                    currentType = v;
                                    hasCurrentType = true;
                                    break;
                            }
                            break;
                        }
                        // 821 is field 102 with wire type 5, the `currentType` timestamp.
                        case 821: {
                            currentActivityTypeTs = input.readFixed32();
                            hasCurrentActivityTypeTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into fresh `Activities`.
             */
            public static Activities parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Activities(), data);
            }

            public static Activities parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Activities().mergeFrom(input);
            }
        }

        /** One activity. */
        public static final class Activity extends ExtendableMessageNano<Activity> {
            /**
             * Field 1, restricted on read to the same activity numbers as
             * `Activities.currentType`.
             */
            public int type;
            public boolean hasType;
            /**
             * Field 2, a nested message where null means absent. Repeated occurrences merge into
             * one instance.
             */
            public TrainingTarget trainingTarget;
            /**
             * Repeated field 4, written with tag 34. `clear()` sets it to the shared empty array.
             */
            public ActivityDimension[] extraDimensions;

            private static volatile Activity[] _emptyArray;
            public static Activity[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Activity[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Activity() {
                clear();
            }

            /**
             * Resets the type and its flag, nulls the training target, empties the dimension array
             * and drops unknown data.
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
             * Writes type (1), the training target (2) and each non-null dimension (4). Tags other
             * than 8, 18 and 34 are kept as unknown data and written back after these fields.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                // Mirrors `writeTo`. Each dimension adds its own size plus a 1-byte tag and its
                // length varint.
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
             * Parses one activity. Repeated dimension entries are appended to whatever
             * `extraDimensions` already holds.
             */
            @Override
            public Activity mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Same accepted list as `Activities.currentType`: 0 to 18, 99, 100, 126,
                        // 222, 255 and 32767.
                        case 8: {
                            int v = input.readInt32();
                            switch(v) {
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
                                case 32767:
                                    type = v;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // Creates the target on first sight, then merges later occurrences into
                        // it, so two partial targets combine.
                        case 18: {
                            if (trainingTarget == null) {
                                trainingTarget = new TrainingTarget();
                            }
                            input.readMessage(trainingTarget);
                            break;
                        }
                        // Appends dimensions. The count of consecutive tag-34 entries sizes the
                        // new array, and existing entries keep their positions at the front.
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
                            // The last element is read without reading the following tag.
                            newArray[i] = new ActivityDimension();
                            input.readMessage(newArray[i]);
                            extraDimensions = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `Activity`.
             */
            public static Activity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Activity(), data);
            }

            public static Activity parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Activity().mergeFrom(input);
            }
        }

        /** Dimension of activity. */
        public static final class ActivityDimension extends ExtendableMessageNano<ActivityDimension> {
            /**
             * Field 1, kept only for the `ACTIVITY_DIMENSION_TYPE` numbers and the high-number
             * constant.
             */
            public int type;
            public boolean hasType;
            /**
             * Field 100 as fixed32, tag 805 (100 * 8 + 5).
             */
            public int activityDimensionTs;
            public boolean hasActivityDimensionTs;
            /**
             * Field 5, kept only as 0, 1 or 2 on read.
             */
            public int units;
            public boolean hasUnits;

            /**
             * Field numbers of the three alternatives. `dimension_` holds at most one of them, and
             * `dimensionCase_` names which, using the field number itself (0 for none).
             */
            public static final int VALUE_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            /**
             * Holds a boxed `Integer` when the case is 2, a `Range` when it is 3, a
             * `ValueAndAccuracy` when it is 4, and null when it is 0. The getters and `writeTo`
             * cast by case, so these two fields must always be changed together.
             */
            private Object dimension_;
            private int dimensionCase_ = 0;

            /**
             * Returns 0, 2, 3 or 4. The value matches the field number of the alternative
             * currently held.
             */
            public int getDimensionCase() {
                return dimensionCase_;
            }

            /**
             * Drops whichever alternative is held. Afterwards `writeTo` writes none of fields 2 to
             * 4.
             */
            public ActivityDimension clearDimension() {
                dimensionCase_ = 0;
                dimension_ = null;
                return this;
            }

            private static volatile ActivityDimension[] _emptyArray;
            public static ActivityDimension[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ActivityDimension[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ActivityDimension() {
                clear();
            }

            /**
             * True only when the int alternative is the one held.
             */
            public boolean hasValue() {
                return dimensionCase_ == 2;
            }
            /**
             * Returns 0 when another alternative or none is held, so a 0 result alone does not
             * show the value was set; check `hasValue()`.
             */
            public int getValue() {
                return dimensionCase_ == 2 ? (int) dimension_ : 0;
            }
            /**
             * Replaces whatever alternative was held and boxes the int into `dimension_`. Even 0
             * is then written, because presence follows the case.
             */
            public ActivityDimension setValue(int value) {
                dimensionCase_ = 2;
                dimension_ = value;
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            /**
             * Returns null unless case 3 is active.
             */
            public Range getRange() {
                return dimensionCase_ == 3 ? (Range) dimension_ : null;
            }

            /**
             * Rejects null so case 3 always points at a real `Range`. The caller's instance is
             * stored directly, so later changes to it show up here.
             */
            public ActivityDimension setRange(Range value) {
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

            public ValueAndAccuracy getValueAndAccuracy() {
                // Returns null unless case 4 is active.
                return dimensionCase_ == 4 ? (ValueAndAccuracy) dimension_ : null;
            }

            /**
             * Rejects null and stores the caller's instance directly, replacing any `Range` or int
             * held before.
             */
            public ActivityDimension setValueAndAccuracy(ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            /**
             * Resets type, units and timestamp with their flags and clears the one-of through
             * `clearDimension`, so case and value are reset together.
             */
            public ActivityDimension clear() {
                type = 0;
                hasType = false;
                activityDimensionTs = 0;
                hasActivityDimensionTs = false;
                units = 0;
                hasUnits = false;
                clearDimension();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes type (1), then at most one of fields 2, 3 or 4 chosen by `dimensionCase_`,
             * then units (5) and the timestamp (100). A chosen alternative is written even when
             * its value is 0 or an empty message, since presence comes from the case, not the
             * value.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                // A case-2 value of 0 still costs 2 bytes: tag 16 and a zero byte.
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4, (ValueAndAccuracy) dimension_);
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
                // Mirrors `writeTo`, including the case-based alternative with no value test.
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, (ValueAndAccuracy) dimension_);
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
             * Parses one dimension. The alternative last seen in the input decides the final case.
             */
            @Override
            public ActivityDimension mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // An unlisted type number is consumed and dropped, leaving `type` and
                        // `hasType` unchanged.
                        case 8: {
                            int v = input.readInt32();
                            switch(v) {
                                case ACTIVITY_DIMENSION_TYPE_FAKE_HIGH_NUMBER:
                                case ACTIVITY_DIMENSION_TYPE_UNKNOWN:
                                case ACTIVITY_DIMENSION_TYPE_WHEEL_CIRCUMFERENCE:
                                case ACTIVITY_DIMENSION_TYPE_POOL_LENGTH:
                                    type = v;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // Reading field 2 replaces any `Range` or `ValueAndAccuracy` already held,
                        // because only one alternative can live in `dimension_`.
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        // A `Range` arriving while case 3 is already active merges into the
                        // existing `Range`. After any other case a fresh `Range` replaces the old
                        // object first.
                        case 26: {
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        // Same rule for `ValueAndAccuracy`: merge into the held object if case 4
                        // is active, otherwise start a new one.
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage((ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                        // Units other than 0, 1 or 2 are consumed and ignored.
                        case 40: {
                            int v = input.readInt32();
                            switch(v) {
                                case 0:
                                case 1:
                                case 2:
                                    units = v;
                                    hasUnits = true;
                                    break;
                            }
                            break;
                        }
                        // 805 is field 100 with wire type 5.
                        case 805: {
                            activityDimensionTs = input.readFixed32();
                            hasActivityDimensionTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `ActivityDimension`.
             */
            public static ActivityDimension parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ActivityDimension(), data);
            }

            public static ActivityDimension parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ActivityDimension().mergeFrom(input);
            }
        }

        /** Range. */
        public static final class Range extends ExtendableMessageNano<Range> {
            /**
             * Both bounds are signed int32 fields 1 and 2. `mergeFrom` stores any values in either
             * order, so callers cannot assume `start` is not above `end`.
             */
            public int start;
            public boolean hasStart;
            public int end;
            public boolean hasEnd;

            private static volatile Range[] _emptyArray;
            public static Range[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Range[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Starts with both bounds 0 and unflagged, so an untouched `Range` serializes to zero
             * bytes.
             */
            public Range() {
                clear();
            }

            public Range clear() {
                start = 0;
                hasStart = false;
                end = 0;
                hasEnd = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Negative bounds are written as 10-byte varints because int32 sign-extends. For
             * example, a `start` of -1 costs 11 bytes with its tag.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (hasStart || start != 0) {
                    output.writeInt32(1, start);
                }
                if (hasEnd || end != 0) {
                    output.writeInt32(2, end);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`. A non-negative value under 128 costs 2 bytes per bound.
                int size = super.computeSerializedSize();
                if (hasStart || start != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, start);
                }
                if (hasEnd || end != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, end);
                }
                return size;
            }

            /**
             * Tags 8 and 16 are fields 1 and 2. The last occurrence of each wins.
             */
            @Override
            public Range mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
             * Parses a complete byte array into a fresh `Range`.
             */
            public static Range parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Range(), data);
            }

            public static Range parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Range().mergeFrom(input);
            }
        }

        /** Value and accuracy. */
        public static final class ValueAndAccuracy extends ExtendableMessageNano<ValueAndAccuracy> {
            /**
             * Field 1, signed int32.
             */
            public int value;
            public boolean hasValue;
            /**
             * Field 2, an unsigned varint. `mergeFrom` applies no range check, so any 32-bit value
             * read is stored.
             */
            public int percentageAccuracy;
            public boolean hasPercentageAccuracy;

            private static volatile ValueAndAccuracy[] _emptyArray;
            public static ValueAndAccuracy[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ValueAndAccuracy[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ValueAndAccuracy() {
                clear();
            }

            /**
             * Resets both values and flags, so an untouched instance writes nothing.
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

            /**
             * `value` uses int32 and `percentageAccuracy` uses uint32. The two must stay matched
             * with the read and size calls for the same field.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (hasValue || value != 0) {
                    output.writeInt32(1, value);
                }
                if (hasPercentageAccuracy || percentageAccuracy != 0) {
                    output.writeUInt32(2, percentageAccuracy);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`. The uint32 field costs 5 value bytes only when its top bit
                // pattern needs them.
                int size = super.computeSerializedSize();
                if (hasValue || value != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, value);
                }
                if (hasPercentageAccuracy || percentageAccuracy != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(2, percentageAccuracy);
                }
                return size;
            }

            /**
             * Tags 8 and 16 are fields 1 and 2. Other tags are retained as unknown data.
             */
            @Override
            public ValueAndAccuracy mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
             * Parses a complete byte array into a fresh `ValueAndAccuracy`.
             */
            public static ValueAndAccuracy parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ValueAndAccuracy(), data);
            }

            public static ValueAndAccuracy parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ValueAndAccuracy().mergeFrom(input);
            }
        }

        /** Training target. */
        public static final class TrainingTarget extends ExtendableMessageNano<TrainingTarget> {
            /**
             * Field 1, a goal message with no timestamp of its own. The other four targets are
             * fields 2 to 5, each paired with a timestamp 100 higher (102 to 105).
             */
            public Sportcommon.GoalData goalTarget;
            /**
             * Null means absent. `mergeFrom` creates it on first sight and merges repeats.
             */
            public SimpleIntervalTarget simpleIntervalTarget;
            public int simpleIntervalTargetTs;
            public boolean hasSimpleIntervalTargetTs;
            public LapTarget lapTarget;
            public int lapTargetTs;
            public boolean hasLapTargetTs;
            public ZoneTarget zoneTarget;
            public int zoneTargetTs;
            public boolean hasZoneTargetTs;
            public RaceMeTarget raceMeTarget;
            public int raceMeTargetTs;
            public boolean hasRaceMeTargetTs;
            /**
             * Field 6, kept only for the `TRAINING_MODE_TYPE` numbers. Nothing here ties it to
             * which target messages are present.
             */
            public int currentTrainingType;
            public boolean hasCurrentTrainingType;
            /**
             * Field 106, the timestamp of `currentTrainingType`.
             */
            public int currentTrainingTypeTs;
            public boolean hasCurrentTrainingTypeTs;

            /**
             * Lazily built shared empty array using the common double-checked pattern.
             */
            private static volatile TrainingTarget[] _emptyArray;
            public static TrainingTarget[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TrainingTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public TrainingTarget() {
                clear();
            }

            /**
             * Nulls all five targets and resets `currentTrainingType` and every timestamp with its
             * flag. Callers holding a target object keep their data.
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
             * Writes the five targets in field order 1 to 5, then the current type (6), then
             * timestamps 102 to 106. Several targets can be present together, and each is written
             * independently.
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
                if (currentTrainingType != 0 || hasCurrentTrainingType) {
                    output.writeInt32(6, currentTrainingType);
                }

                // Timestamps are written whenever flagged or non-zero, even when their target
                // message is null.
                if (hasSimpleIntervalTargetTs || simpleIntervalTargetTs != 0) {
                    output.writeFixed32(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs || lapTargetTs != 0) {
                    output.writeFixed32(103, lapTargetTs);
                }
                if (hasZoneTargetTs || zoneTargetTs != 0) {
                    output.writeFixed32(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs || raceMeTargetTs != 0) {
                    output.writeFixed32(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs || currentTrainingTypeTs != 0) {
                    output.writeFixed32(106, currentTrainingTypeTs);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`. Each present target adds its size plus a 1-byte tag and its
                // length varint.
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

                if (hasSimpleIntervalTargetTs || simpleIntervalTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(102, simpleIntervalTargetTs);
                }
                if (hasLapTargetTs || lapTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(103, lapTargetTs);
                }
                if (hasZoneTargetTs || zoneTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(104, zoneTargetTs);
                }
                if (hasRaceMeTargetTs || raceMeTargetTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(105, raceMeTargetTs);
                }
                if (hasCurrentTrainingTypeTs || currentTrainingTypeTs != 0) {
                    size += CodedOutputByteBufferNano.computeFixed32Size(106, currentTrainingTypeTs);
                }
                return size;
            }

            /**
             * Target messages merge into existing instances, so an input that repeats field 3
             * combines both `LapTarget` payloads field by field, with later values winning.
             */
            @Override
            public TrainingTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default:
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        case 10:
                            if (goalTarget == null) {
                                goalTarget = new Sportcommon.GoalData();
                            }
                            input.readMessage(goalTarget);
                            break;
                        case 18:
                            if (simpleIntervalTarget == null) {
                                simpleIntervalTarget = new SimpleIntervalTarget();
                            }
                            input.readMessage(simpleIntervalTarget);
                            break;
                        case 26:
                            if (lapTarget == null) {
                                lapTarget = new LapTarget();
                            }
                            input.readMessage(lapTarget);
                            break;
                        case 34:
                            if (zoneTarget == null) {
                                zoneTarget = new ZoneTarget();
                            }
                            input.readMessage(zoneTarget);
                            break;
                        case 42:
                            if (raceMeTarget == null) {
                                raceMeTarget = new RaceMeTarget();
                            }
                            input.readMessage(raceMeTarget);
                            break;
                        // This case declares its local without braces, so the name `version` is
                        // taken for the rest of this switch block; no other case may declare
                        // another local with that name.
                        case 48:
                            int version = input.readInt32();
                            switch (version) {
                                case TRAINING_MODE_TYPE_FAKE_HIGH_NUMBER:
                                case TRAINING_MODE_TYPE_UNKNOWN:
                                case TRAINING_MODE_TYPE_NONE:
                                case TRAINING_MODE_TYPE_GOALS:
                                case TRAINING_MODE_TYPE_INTERVALS:
                                case TRAINING_MODE_TYPE_LAPS:
                                case TRAINING_MODE_TYPE_ZONES:
                                case TRAINING_MODE_TYPE_RACEME:
                                    currentTrainingType = version;
                                    hasCurrentTrainingType = true;
                                    break;
                            }
                            break;
                        // 821 to 853 are fields 102 to 106 with wire type 5, the timestamps of the
                        // four targets and of the current type.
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
             * Parses a complete byte array into a fresh `TrainingTarget`.
             */
            public static TrainingTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TrainingTarget(), data);
            }

            public static TrainingTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TrainingTarget().mergeFrom(input);
            }
        }

        /** Simple interval target. */
        public static final class SimpleIntervalTarget extends ExtendableMessageNano<SimpleIntervalTarget> {
            /**
             * Repeated field 1. Each non-null entry is one interval, kept in wire order.
             */
            public SimpleInterval[] simpleInterval;
            /**
             * Field 5, any int32 with no range check. An unflagged 0 is omitted on write.
             */
            public int sets;
            public boolean hasSets;

            private static volatile SimpleIntervalTarget[] _emptyArray;
            public static SimpleIntervalTarget[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimpleIntervalTarget[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SimpleIntervalTarget() {
                clear();
            }

            /**
             * Resets the interval list to the shared empty array and `sets` to 0.
             */
            public SimpleIntervalTarget clear() {
                simpleInterval = SimpleInterval.emptyArray();
                sets = 0;
                hasSets = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Writes intervals in array order, skipping null slots.
                if (simpleInterval != null && simpleInterval.length > 0) {
                    for (int i = 0; i < simpleInterval.length; i++) {
                        SimpleInterval element = simpleInterval[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                if (hasSets || sets != 0) {
                    output.writeInt32(5, sets);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`, one message size per non-null interval plus `sets`.
                int size = super.computeSerializedSize();
                if (simpleInterval != null && simpleInterval.length > 0) {
                    for (int i = 0; i < simpleInterval.length; i++) {
                        SimpleInterval element = simpleInterval[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (hasSets || sets != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, sets);
                }
                return size;
            }

            @Override
            public SimpleIntervalTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Appends intervals. For example, with 1 existing interval and 4 incoming
                        // tag-10 entries, the new array has 5 slots and the old entry stays first.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = simpleInterval == null ? 0 : simpleInterval.length;
                            SimpleInterval[] newArray = new SimpleInterval[i + arrayLength];
                            if (i != 0) {
                                java.lang.System.arraycopy(simpleInterval, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new SimpleInterval();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // The last element is read without reading the following tag.
                            newArray[i] = new SimpleInterval();
                            input.readMessage(newArray[i]);
                            simpleInterval = newArray;
                            break;
                        }
                        // Tag 40 is field 5 as a varint. Fields 2 to 4 would fall to the
                        // unknown-data path.
                        case 40: {
                            sets = input.readInt32();
                            hasSets = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `SimpleIntervalTarget`.
             */
            public static SimpleIntervalTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SimpleIntervalTarget(), data);
            }

            public static SimpleIntervalTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SimpleIntervalTarget().mergeFrom(input);
            }
        }

        /** One simple interval for simple interval target. */
        public static final class SimpleInterval extends ExtendableMessageNano<SimpleInterval> {
            /**
             * Field 1, kept only for the `SIMPLE_INTERVAL_TYPE` numbers and the high-number
             * constant.
             */
            public int type;
            public boolean hasType;
            /**
             * Fields 2 and 3 are signed int32 values with no check. Both may be present at once,
             * and `currentLengthType` (field 4) does not clear either.
             */
            public int distance;
            public boolean hasDistance;
            public int duration;
            public boolean hasDuration;
            /**
             * Field 4, kept only for the `INTERVAL_LENGTH_TYPE` numbers and the high-number
             * constant.
             */
            public int currentLengthType;
            public boolean hasCurrentLengthType;

            private static volatile SimpleInterval[] _emptyArray;
            public static SimpleInterval[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimpleInterval[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SimpleInterval() {
                clear();
            }

            /**
             * Resets all four values and flags, so an untouched interval serializes to zero bytes.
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
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (hasDistance || distance != 0) {
                    output.writeInt32(2, distance);
                }
                if (hasDuration || duration != 0) {
                    output.writeInt32(3, duration);
                }
                if (currentLengthType != 0 || hasCurrentLengthType) {
                    output.writeInt32(4, currentLengthType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`. A negative distance or duration adds 10 value bytes.
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (hasDistance || distance != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, distance);
                }
                if (hasDuration || duration != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, duration);
                }
                if (currentLengthType != 0 || hasCurrentLengthType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, currentLengthType);
                }
                return size;
            }

            /**
             * Parses one interval. Any other tag is kept as unknown data.
             */
            @Override
            public SimpleInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // An unlisted interval type is consumed and dropped, leaving `type` and
                        // its flag unchanged.
                        case 8: {
                            int v = input.readInt32();
                            switch(v) {
                                case SIMPLE_INTERVAL_TYPE_FAKE_HIGH_NUMBER:
                                case SIMPLE_INTERVAL_TYPE_NULL:
                                case SIMPLE_INTERVAL_TYPE_WARMUP:
                                case SIMPLE_INTERVAL_TYPE_WORK:
                                case SIMPLE_INTERVAL_TYPE_REST:
                                case SIMPLE_INTERVAL_TYPE_COOLDOWN:
                                case SIMPLE_INTERVAL_TYPE_COMPLETE:
                                    type = v;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // Distance and duration accept any int32, including negatives, and set
                        // their flags.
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
                        // An unlisted length type is consumed and ignored.
                        case 32: {
                            int v = input.readInt32();
                            switch(v) {
                                case INTERVAL_LENGTH_TYPE_FAKE_HIGH_NUMBER:
                                case INTERVAL_LENGTH_TYPE_UNKNOWN:
                                case INTERVAL_LENGTH_TYPE_TIME:
                                case INTERVAL_LENGTH_TYPE_DISTANCE:
                                    currentLengthType = v;
                                    hasCurrentLengthType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `SimpleInterval`.
             */
            public static SimpleInterval parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SimpleInterval(), data);
            }

            public static SimpleInterval parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SimpleInterval().mergeFrom(input);
            }
        }

        /** Lap target. */
        public static final class LapTarget extends ExtendableMessageNano<LapTarget> {
            /**
             * Field numbering starts at 2: `distance` is 2, `time` is 3 and `currentLapType` is 4.
             * Tag 8 (field 1) is not a known field here and would be kept as unknown data.
             */
            public int distance;
            public boolean hasDistance;
            public int time;
            public boolean hasTime;
            /**
             * Field 4, kept only for the `LAP_TYPE` numbers and the high-number constant.
             */
            public int currentLapType;
            public boolean hasCurrentLapType;

            private static volatile LapTarget[] _emptyArray;
            public static LapTarget[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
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

            /**
             * Writes fields 2, 3 and 4, each when flagged or non-zero.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo` exactly.
                int size = super.computeSerializedSize();
                if (hasDistance || distance != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, distance);
                }
                if (hasTime || time != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, time);
                }
                if (currentLapType != 0 || hasCurrentLapType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, currentLapType);
                }
                return size;
            }

            /**
             * Tags 16, 24 and 32 are fields 2 to 4 as varints.
             */
            @Override
            public LapTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // An unlisted lap type is consumed and dropped.
                        case 32: {
                            int v = input.readInt32();
                            switch(v) {
                                case LAP_TYPE_FAKE_HIGH_NUMBER:
                                case LAP_TYPE_UNKNOWN:
                                case LAP_TYPE_TIME:
                                case LAP_TYPE_DISTANCE:
                                case LAP_TYPE_MANUAL:
                                    currentLapType = v;
                                    hasCurrentLapType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `LapTarget`.
             */
            public static LapTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LapTarget(), data);
            }

            public static LapTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new LapTarget().mergeFrom(input);
            }
        }

        /** Zone target. */
        public static final class ZoneTarget extends ExtendableMessageNano<ZoneTarget> {
            /**
             * Repeated field 1, written in array order with null slots skipped.
             */
            public Zone[] zone;
            /**
             * Field 2, kept only for the `ZONE_TYPE` numbers and the high-number constant.
             */
            public int currentZoneType;
            public boolean hasCurrentZoneType;

            private static volatile ZoneTarget[] _emptyArray;
            public static ZoneTarget[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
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
             * Resets the zone list to the shared empty array and clears the current type.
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
             * Writes each non-null zone as its own tag-10 entry, then the current type.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`, one message size per non-null zone plus the type.
                int size = super.computeSerializedSize();
                if (zone != null && zone.length > 0) {
                    for (int i = 0; i < zone.length; i++) {
                        Zone element = zone[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (currentZoneType != 0 || hasCurrentZoneType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, currentZoneType);
                }
                return size;
            }

            @Override
            public ZoneTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Appends zones after any already held, sizing the new array from the
                        // count of consecutive tag-10 entries.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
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
                            // The last element is read without reading the following tag.
                            newArray[i] = new Zone();
                            input.readMessage(newArray[i]);
                            zone = newArray;
                            break;
                        }
                        // An unlisted zone type is consumed and ignored.
                        case 16: {
                            int v = input.readInt32();
                            switch(v) {
                                case ZONE_TYPE_FAKE_HIGH_NUMBER:
                                case ZONE_TYPE_UNKNOWN:
                                case ZONE_TYPE_PACE:
                                case ZONE_TYPE_SPEED:
                                case ZONE_TYPE_HEART_RATE_ZONE:
                                case ZONE_TYPE_HEART_RATE_CUSTOM:
                                case ZONE_TYPE_STROKE:
                                case ZONE_TYPE_CADENCE:
                                    currentZoneType = v;
                                    hasCurrentZoneType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `ZoneTarget`.
             */
            public static ZoneTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ZoneTarget(), data);
            }

            public static ZoneTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ZoneTarget().mergeFrom(input);
            }
        }

        /** Zone. */
        public static final class Zone extends ExtendableMessageNano<Zone> {
            /**
             * Field 1, validated on read against the same `ZONE_TYPE` list as
             * `ZoneTarget.currentZoneType`.
             */
            public int type;
            public boolean hasType;

            /**
             * Same three-way layout as `ActivityDimension`, but the int alternative is named
             * `index`. `dimension_` and `dimensionCase_` must always be set together.
             */
            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            private Object dimension_;
            private int dimensionCase_ = 0;

            /**
             * Returns 0 for none, or the field number (2, 3 or 4) of the held alternative.
             */
            public int getDimensionCase() {
                return dimensionCase_;
            }

            /**
             * Drops the held alternative, so none of fields 2 to 4 is written.
             */
            public Zone clearDimension() {
                dimensionCase_ = 0;
                dimension_ = null;
                return this;
            }

            private static volatile Zone[] _emptyArray;
            public static Zone[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Zone[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Zone() {
                clear();
            }

            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }
            /**
             * Returns 0 when another alternative or none is held; `hasIndex()` distinguishes a
             * real 0.
             */
            public int getIndex() {
                return dimensionCase_ == 2 ? (int) dimension_ : 0;
            }
            /**
             * Replaces any held alternative and boxes the int. Even 0 is then written.
             */
            public Zone setIndex(int value) {
                dimensionCase_ = 2;
                dimension_ = value;
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            public Range getRange() {
                return dimensionCase_ == 3 ? (Range) dimension_ : null;
            }

            /**
             * Rejects null and stores the caller's `Range` directly, replacing any index or
             * `ValueAndAccuracy`.
             */
            public Zone setRange(Range value) {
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

            public ValueAndAccuracy getValueAndAccuracy() {
                return dimensionCase_ == 4 ? (ValueAndAccuracy) dimension_ : null;
            }

            /**
             * Rejects null and stores the caller's instance directly.
             */
            public Zone setValueAndAccuracy(ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            /**
             * Resets `type` and clears the one-of, so case and value stay consistent.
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
             * Writes type (1) and then only the active alternative. Unlike `ActivityDimension`,
             * there are no units or timestamp fields here.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4, (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`, with the alternative sized by case and not by value.
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            /**
             * Parses one zone. The last alternative in the input decides the case.
             */
            @Override
            public Zone mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                            int v = input.readInt32();
                            switch(v) {
                                case ZONE_TYPE_FAKE_HIGH_NUMBER:
                                case ZONE_TYPE_UNKNOWN:
                                case ZONE_TYPE_PACE:
                                case ZONE_TYPE_SPEED:
                                case ZONE_TYPE_HEART_RATE_ZONE:
                                case ZONE_TYPE_HEART_RATE_CUSTOM:
                                case ZONE_TYPE_STROKE:
                                case ZONE_TYPE_CADENCE:
                                    type = v;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // An index replaces any held `Range` or `ValueAndAccuracy`.
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        // Merges into the held `Range` only if case 3 is already active; otherwise
                        // a fresh `Range` is started.
                        case 26: {
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        // Merges into the held `ValueAndAccuracy` only if case 4 is already
                        // active.
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage((ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `Zone`.
             */
            public static Zone parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Zone(), data);
            }

            public static Zone parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Zone().mergeFrom(input);
            }
        }

        /** Race me target. */
        public static final class RaceMeTarget extends ExtendableMessageNano<RaceMeTarget> {
            /**
             * Repeated field 1, written in array order with null slots skipped.
             */
            public RaceMe[] race;
            /**
             * Field 2, kept only for the `RACE_ME_TYPE` numbers and the high-number constant.
             */
            public int currentRaceMeType;
            public boolean hasCurrentRaceMeType;

            private static volatile RaceMeTarget[] _emptyArray;
            public static RaceMeTarget[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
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
             * Resets the race list to the shared empty array and clears the current type.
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
             * Writes each non-null race entry as its own tag-10 record, then the type.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    output.writeInt32(2, currentRaceMeType);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`, summing one message size per non-null entry.
                int size = super.computeSerializedSize();
                if (race != null && race.length > 0) {
                    for (int i = 0; i < race.length; i++) {
                        RaceMe element = race[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (currentRaceMeType != 0 || hasCurrentRaceMeType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, currentRaceMeType);
                }
                return size;
            }

            @Override
            public RaceMeTarget mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Appends race entries. Existing entries are copied to the front of the
                        // new array first.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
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
                            // The last element is read without reading the following tag.
                            newArray[i] = new RaceMe();
                            input.readMessage(newArray[i]);
                            race = newArray;
                            break;
                        }
                        // An unlisted race-me type is consumed and ignored.
                        case 16: {
                            int v = input.readInt32();
                            switch(v) {
                                case RACE_ME_TYPE_FAKE_HIGH_NUMBER:
                                case RACE_ME_TYPE_UNKNOWN:
                                case RACE_ME_TYPE_RECENT:
                                case RACE_ME_TYPE_MYSPORTS:
                                case RACE_ME_TYPE_CUSTOM_TIME:
                                case RACE_ME_TYPE_CUSTOM_DISTANCE:
                                    currentRaceMeType = v;
                                    hasCurrentRaceMeType = true;
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `RaceMeTarget`.
             */
            public static RaceMeTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMeTarget(), data);
            }

            public static RaceMeTarget parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new RaceMeTarget().mergeFrom(input);
            }
        }

        /** Race me. */
        public static final class RaceMe extends ExtendableMessageNano<RaceMe> {
            /**
             * Field 1, validated on read against the same list as
             * `RaceMeTarget.currentRaceMeType`.
             */
            public int type;
            public boolean hasType;

            /**
             * Same one-of layout as `Zone`. The case value equals the field number of the held
             * alternative.
             */
            public static final int INDEX_FIELD_NUMBER = 2;
            public static final int RANGE_FIELD_NUMBER = 3;
            public static final int VALUEANDACCURACY_FIELD_NUMBER = 4;
            private Object dimension_;
            private int dimensionCase_ = 0;

            public int getDimensionCase() {
                return dimensionCase_;
            }

            /**
             * Drops the held alternative so none of fields 2 to 4 is written.
             */
            public RaceMe clearDimension() {
                dimensionCase_ = 0;
                dimension_ = null;
                return this;
            }

            private static volatile RaceMe[] _emptyArray;
            public static RaceMe[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new RaceMe[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public RaceMe() {
                clear();
            }

            public boolean hasIndex() {
                return dimensionCase_ == 2;
            }
            /**
             * Returns 0 unless case 2 is active; `hasIndex()` tells a stored 0 apart from none.
             */
            public int getIndex() {
                return dimensionCase_ == 2 ? (int) dimension_ : 0;
            }
            /**
             * Replaces any held alternative with the boxed int.
             */
            public RaceMe setIndex(int value) {
                dimensionCase_ = 2;
                dimension_ = value;
                return this;
            }

            public boolean hasRange() {
                return dimensionCase_ == 3;
            }

            public Range getRange() {
                return dimensionCase_ == 3 ? (Range) dimension_ : null;
            }

            /**
             * Rejects null and stores the caller's `Range` without copying it.
             */
            public RaceMe setRange(Range value) {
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

            public ValueAndAccuracy getValueAndAccuracy() {
                return dimensionCase_ == 4 ? (ValueAndAccuracy) dimension_ : null;
            }

            /**
             * Rejects null and stores the caller's instance without copying it.
             */
            public RaceMe setValueAndAccuracy(ValueAndAccuracy value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionCase_ = 4;
                dimension_ = value;
                return this;
            }

            /**
             * Resets `type` and the one-of together.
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
             * Writes type, then only the alternative named by `dimensionCase_`.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (type != 0 || hasType) {
                    output.writeInt32(1, type);
                }
                if (dimensionCase_ == 2) {
                    output.writeInt32(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    output.writeMessage(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    output.writeMessage(4, (ValueAndAccuracy) dimension_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo` exactly.
                int size = super.computeSerializedSize();
                if (type != 0 || hasType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (dimensionCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeInt32Size(
                            2, (int) dimension_);
                }
                if (dimensionCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, (Range) dimension_);
                }
                if (dimensionCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, (ValueAndAccuracy) dimension_);
                }
                return size;
            }

            /**
             * Parses one race entry. The last alternative read wins.
             */
            @Override
            public RaceMe mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // An unlisted race-me type is consumed and dropped.
                        case 8: {
                            int v = input.readInt32();
                            switch(v) {
                                case RACE_ME_TYPE_FAKE_HIGH_NUMBER:
                                case RACE_ME_TYPE_UNKNOWN:
                                case RACE_ME_TYPE_RECENT:
                                case RACE_ME_TYPE_MYSPORTS:
                                case RACE_ME_TYPE_CUSTOM_TIME:
                                case RACE_ME_TYPE_CUSTOM_DISTANCE:
                                    type = v;
                                    hasType = true;
                                    break;
                            }
                            break;
                        }
                        // Reading field 2 replaces whatever alternative was held.
                        case 16: {
                            dimension_ = input.readInt32();
                            dimensionCase_ = 2;
                            break;
                        }
                        // Merges into a held `Range` only when case 3 is already active.
                        case 26: {
                            if (dimensionCase_ != 3) {
                                dimension_ = new Range();
                            }
                            input.readMessage((Range) dimension_);
                            dimensionCase_ = 3;
                            break;
                        }
                        // Merges into a held `ValueAndAccuracy` only when case 4 is already
                        // active.
                        case 34: {
                            if (dimensionCase_ != 4) {
                                dimension_ = new ValueAndAccuracy();
                            }
                            input.readMessage((ValueAndAccuracy) dimension_);
                            dimensionCase_ = 4;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `RaceMe`.
             */
            public static RaceMe parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new RaceMe(), data);
            }

            public static RaceMe parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new RaceMe().mergeFrom(input);
            }
        }

        /** Sensors. */
        public static final class Sensors extends ExtendableMessageNano<Sensors> {
            /**
             * The heart-rate choice uses fields 1 and 2, and the cadence choice uses fields 3 and
             * 4. Each pair is its own one-of, so one heart-rate and one cadence value can be held
             * at the same time.
             */
            public static final int EXTERNALHEARTRATE_FIELD_NUMBER = 1;
            public static final int INTERNALEXTERNALHEARTRATE_FIELD_NUMBER = 2;
            public static final int EXTERNALCADENCE_FIELD_NUMBER = 3;
            public static final int INTERNALEXTERNALCADENCE_FIELD_NUMBER = 4;
            /**
             * Holds a boxed `Integer` when `heartrateCase_` is 1 or 2, null when it is 0.
             */
            private Object heartrate_;
            private int heartrateCase_ = 0;
            /**
             * Holds a boxed `Integer` when `cadenceCase_` is 3 or 4. The case reuses the field
             * numbers, so 1 and 2 never appear here.
             */
            private Object cadence_;
            private int cadenceCase_ = 0;
            /**
             * `heartRateSensorTs` is field 101 (tag 813), and `cadenceSensorTs` is field 103 (tag
             * 829). Each is written when flagged or non-zero.
             */
            public int heartRateSensorTs;
            public boolean hasHeartRateSensorTs;
            public int cadenceSensorTs;
            public boolean hasCadenceSensorTs;

            /**
             * Returns 0, 1 or 2.
             */
            public int getHeartrateCase() {
                return heartrateCase_;
            }

            /**
             * Drops the heart-rate value so neither field 1 nor field 2 is written. Cadence is
             * untouched.
             */
            public Sensors clearHeartrate() {
                heartrateCase_ = 0;
                heartrate_ = null;
                return this;
            }

            /**
             * Returns 0, 3 or 4.
             */
            public int getCadenceCase() {
                return cadenceCase_;
            }

            /**
             * Drops the cadence value only; the heart-rate choice is kept.
             */
            public Sensors clearCadence() {
                cadenceCase_ = 0;
                cadence_ = null;
                return this;
            }

            /**
             * Lazily built shared empty array with the common double-checked pattern.
             */
            private static volatile Sensors[] _emptyArray;
            public static Sensors[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Sensors[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Sensors() {
                clear();
            }

            public boolean hasExternalHeartRate() {
                return heartrateCase_ == 1;
            }
            /**
             * Returns 0 when the other heart-rate alternative or none is held.
             */
            public int getExternalHeartRate() {
                return heartrateCase_ == 1 ? (int) heartrate_ : 0;
            }
            /**
             * Switching to the external form replaces an internal-external value. No range check
             * applies, so any int is kept.
             */
            public Sensors setExternalHeartRate(int value) {
                heartrateCase_ = 1;
                heartrate_ = value;
                return this;
            }

            public boolean hasInternalExternalHeartRate() {
                return heartrateCase_ == 2;
            }
            public int getInternalExternalHeartRate() {
                return heartrateCase_ == 2 ? (int) heartrate_ : 0;
            }
            /**
             * Replaces an external value. Only one heart-rate field is ever written.
             */
            public Sensors setInternalExternalHeartRate(int value) {
                heartrateCase_ = 2;
                heartrate_ = value;
                return this;
            }

            public boolean hasExternalCadence() {
                return cadenceCase_ == 3;
            }
            public int getExternalCadence() {
                return cadenceCase_ == 3 ? (int) cadence_ : 0;
            }
            /**
             * Replaces an internal-external cadence value with this one.
             */
            public Sensors setExternalCadence(int value) {
                cadenceCase_ = 3;
                cadence_ = value;
                return this;
            }

            public boolean hasInternalExternalCadence() {
                return cadenceCase_ == 4;
            }
            public int getInternalExternalCadence() {
                return cadenceCase_ == 4 ? (int) cadence_ : 0;
            }
            /**
             * Replaces an external cadence value with this one.
             */
            public Sensors setInternalExternalCadence(int value) {
                cadenceCase_ = 4;
                cadence_ = value;
                return this;
            }

            /**
             * Resets both timestamps with their flags and clears both one-ofs.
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
             * Uses the enum encoding, a plain varint like int32, so a negative number costs 10
             * bytes. Only the active alternative of each pair is written, followed by the two
             * timestamps.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (heartrateCase_ == 1) {
                    output.writeEnum(
                            1, (int) heartrate_);
                }
                if (heartrateCase_ == 2) {
                    output.writeEnum(
                            2, (int) heartrate_);
                }
                if (cadenceCase_ == 3) {
                    output.writeEnum(
                            3, (int) cadence_);
                }
                if (cadenceCase_ == 4) {
                    output.writeEnum(
                            4, (int) cadence_);
                }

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
                // Mirrors `writeTo`. Each active choice with a small non-negative value costs 2
                // bytes.
                int size = super.computeSerializedSize();
                if (heartrateCase_ == 1) {
                    size += CodedOutputByteBufferNano.computeEnumSize(
                            1, (int) heartrate_);
                }
                if (heartrateCase_ == 2) {
                    size += CodedOutputByteBufferNano.computeEnumSize(
                            2, (int) heartrate_);
                }
                if (cadenceCase_ == 3) {
                    size += CodedOutputByteBufferNano.computeEnumSize(
                            3, (int) cadence_);
                }
                if (cadenceCase_ == 4) {
                    size += CodedOutputByteBufferNano.computeEnumSize(
                            4, (int) cadence_);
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
             * Parses sensor settings. A later field in the same pair overwrites the earlier one
             * and flips the case.
             */
            @Override
            public Sensors mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // `readEnum` stores any number without checking it against the heart-rate
                        // constants, unlike the range-checked fields elsewhere here.
                        case 8: {
                            heartrate_ = input.readEnum();
                            heartrateCase_ = 1;
                            break;
                        }
                        case 16: {
                            heartrate_ = input.readEnum();
                            heartrateCase_ = 2;
                            break;
                        }
                        // The cadence pair follows the same rule: the last of fields 3 and 4 read
                        // wins, and no range check applies.
                        case 24: {
                            cadence_ = input.readEnum();
                            cadenceCase_ = 3;
                            break;
                        }
                        case 32: {
                            cadence_ = input.readEnum();
                            cadenceCase_ = 4;
                            break;
                        }
                        // 813 is field 101, and 829 is field 103, both with wire type 5.
                        case 813: {
                            heartRateSensorTs = input.readFixed32();
                            hasHeartRateSensorTs = true;
                            break;
                        }
                        case 829: {
                            cadenceSensorTs = input.readFixed32();
                            hasCadenceSensorTs = true;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `Sensors`.
             */
            public static Sensors parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Sensors(), data);
            }

            public static Sensors parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Sensors().mergeFrom(input);
            }
        }

        /** User profile. */
        public static final class UserProfile extends ExtendableMessageNano<UserProfile> {
            /**
             * Field numbering here starts at 6: `heightInMm` is field 6, and tags for fields 1 to
             * 5 fall to the unknown-data path. Any int32 is accepted.
             */
            public int heightInMm;
            public boolean hasHeightInMm;
            /**
             * Field 106 as fixed32, tag 853.
             */
            public int heightInMmTs;
            public boolean hasHeightInMmTs;
            /**
             * Field 7, a nested message where null means absent; its timestamp is field 107.
             */
            public Sportcommon.YearMonthDay dateOfBirth;
            public int dateOfBirthTs;
            public boolean hasDateOfBirthTs;
            /**
             * Field 8, kept only as 0, 1 or 2 on read; its timestamp is field 108.
             */
            public int gender;
            public boolean hasGender;
            public int genderTs;
            public boolean hasGenderTs;
            /**
             * Field 9, a `SyncedValue` message with no separate timestamp field in this class.
             */
            public Sportcommon.SyncedValue weightInG;
            /**
             * Field 11, kept only for 0 through 7; its timestamp is field 111.
             */
            public int firstDayOfWeek;
            public boolean hasFirstDayOfWeek;
            public int firstDayOfWeekTs;
            public boolean hasFirstDayOfWeekTs;
            /**
             * Field 12; unflagged false is omitted. Its timestamp is field 112.
             */
            public boolean sendAnonymousData;
            public boolean hasSendAnonymousData;
            public int sendAnonymousDataTs;
            public boolean hasSendAnonymousDataTs;
            /**
             * Field 13, kept only as 0, 1 or 2; its timestamp is field 113.
             */
            public int bodyType;
            public boolean hasBodyType;
            public int bodyTypeTs;
            public boolean hasBodyTypeTs;

            private static volatile UserProfile[] _emptyArray;
            public static UserProfile[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new UserProfile[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public UserProfile() {
                clear();
            }

            /**
             * Resets every value, flag and timestamp. It nulls `dateOfBirth` and `weightInG`
             * rather than clearing them.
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
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes values in field order 6, 7, 8, 9, 11, 12, 13, then timestamps 106, 107, 108,
             * 111, 112, 113, then unknown data.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
                if (hasSendAnonymousData || sendAnonymousData) {
                    output.writeBool(12, sendAnonymousData);
                }
                if (bodyType != 0 || hasBodyType) {
                    output.writeInt32(13, bodyType);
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
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`. Each timestamp present adds 6 bytes: a 2-byte tag plus 4
                // value bytes.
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
                if (hasSendAnonymousData || sendAnonymousData) {
                    size += CodedOutputByteBufferNano.computeBoolSize(12, sendAnonymousData);
                }
                if (bodyType != 0 || hasBodyType) {
                    size += CodedOutputByteBufferNano.computeInt32Size(13, bodyType);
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
                return size;
            }

            /**
             * Parses the profile. Nested messages merge into existing instances, and scalar fields
             * take the last value read.
             */
            @Override
            public UserProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Tag 48 is field 6 as a varint; any value is kept.
                        case 48: {
                            heightInMm = input.readInt32();
                            hasHeightInMm = true;
                            break;
                        }
                        // Tag 58 is field 7, length-delimited. The date merges into any date
                        // already held.
                        case 58: {
                            if (dateOfBirth == null) {
                                dateOfBirth = new Sportcommon.YearMonthDay();
                            }
                            input.readMessage(dateOfBirth);
                            break;
                        }
                        // Gender numbers other than 0, 1 or 2 are consumed and dropped.
                        case 64: {
                            int v = input.readInt32();
                            switch(v) {
                                case 0:
                                case 1:
                                case 2:
                                    gender = v;
                                    hasGender = true;
                                    break;
                            }
                            break;
                        }
                        // Tag 74 is field 9. The weight message merges into any held instance.
                        case 74: {
                            if (weightInG == null) {
                                weightInG = new Sportcommon.SyncedValue();
                            }
                            input.readMessage(weightInG);
                            break;
                        }
                        // Accepts 0 through 7, eight values; 8 or higher is consumed and dropped.
                        // The local is declared without braces, so no other case in this switch
                        // may declare a local named `version`.
                        case 88:
                            int version = input.readInt32();
                            switch (version) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    firstDayOfWeek = version;
                                    hasFirstDayOfWeek = true;
                                    break;
                            }
                            break;
                        // Tag 96 is field 12 as a varint boolean.
                        case 96: {
                            sendAnonymousData = input.readBool();
                            hasSendAnonymousData = true;
                            break;
                        }
                        // Body type numbers other than 0, 1 or 2 are consumed and ignored.
                        case 104: {
                            int v = input.readInt32();
                            switch(v) {
                                case 0:
                                case 1:
                                case 2:
                                    bodyType = v;
                                    hasBodyType = true;
                                    break;
                            }
                            break;
                        }
                        // Timestamp tags 853, 861, 869, 893, 901 and 909 are fields 106, 107, 108,
                        // 111, 112 and 113 with wire type 5.
                        case 853:
                            heightInMmTs = input.readFixed32();
                            hasHeightInMmTs = true;
                            break;
                        case 861:
                            dateOfBirthTs = input.readFixed32();
                            hasDateOfBirthTs = true;
                            break;
                        case 869:
                            genderTs = input.readFixed32();
                            hasGenderTs = true;
                            break;
                        case 893:
                            firstDayOfWeekTs = input.readFixed32();
                            hasFirstDayOfWeekTs = true;
                            break;
                        case 901:
                            sendAnonymousDataTs = input.readFixed32();
                            hasSendAnonymousDataTs = true;
                            break;
                        case 909:
                            bodyTypeTs = input.readFixed32();
                            hasBodyTypeTs = true;
                            break;
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `UserProfile`.
             */
            public static UserProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new UserProfile(), data);
            }

            public static UserProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new UserProfile()).mergeFrom(input);
            }
        }

        /**
         * Top-level sections, fields 1 to 7 in declaration order. Each is a nested message where
         * null means absent, and `writeTo` emits only non-null ones.
         */
        public UserProfile userProfile;
        public System system;
        public Sensors sensors;
        public Activities activities;
        /**
         * Fields 5, 6 and 7 reuse message types from `Sportcommon`; the daily and weekly goals
         * share one type.
         */
        public Sportcommon.HeartrateZones heartrateZones;
        public Sportcommon.GoalData dailyGoalsTarget;
        public Sportcommon.GoalData weeklyGoalsTarget;

        /**
         * Eagerly built shared empty array, like the one in `SettingsV1ContentsAsBytes`.
         */
        private static final SettingsV1[] EMPTY_ARRAY = new SettingsV1[0];
        public static SettingsV1[] emptyArray() {
            return EMPTY_ARRAY;
        }

        public SettingsV1() {
            clear();
        }

        /**
         * Drops the sections by nulling them rather than clearing them, so a caller holding a
         * section object keeps its data after this call.
         */
        public SettingsV1 clear() {
            userProfile = null;
            system = null;
            sensors = null;
            activities = null;
            heartrateZones = null;
            dailyGoalsTarget = null;
            weeklyGoalsTarget = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes sections 1 to 7 in order, then retained unknown and extension data. Any extension
         * set on this message is emitted last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            super.writeTo(output);
        }

        /**
         * Mirrors `writeTo`. Each present section adds its size plus a 1-byte tag and its length
         * varint.
         */
        @Override
        protected int computeSerializedSize() {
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

        /**
         * Section tags 10, 18, 26, 34, 42, 50 and 58 are fields 1 to 7 with wire type 2. Each
         * section is created once and later occurrences merge into it, so two system entries
         * combine field by field with later values winning.
         */
        @Override
        public SettingsV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (;;) {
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
                        if (userProfile == null) {
                            userProfile = new UserProfile();
                        }
                        input.readMessage(userProfile);
                        break;
                    }
                    case 18: {
                        // Qualified as `SettingsV1.System` because the nested class shadows
                        // `java.lang.System` inside this scope. The array copies elsewhere spell
                        // out `java.lang.System` for the same reason.
                        if (system == null) {
                            system = new SettingsV1.System();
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
         * Parses a complete byte array into a fresh `SettingsV1`.
         */
        public static SettingsV1 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SettingsV1(), data);
        }

        /**
         * Parses from a stream already bounded to this record's bytes.
         */
        public static SettingsV1 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SettingsV1().mergeFrom(input);
        }
    }

    /**
     * Settings V1 content as a sequence of wrapped packets.
     */
    public static final class SettingsV1Message extends ExtendableMessageNano<SettingsV1Message> {
        /**
         * Wrapper holding exactly one of several packet kinds.
         */
        public static final class PacketWrapper extends ExtendableMessageNano<PacketWrapper> {
            /**
             * Field numbers of the four packet kinds, 6 to 9. `packetsCase_` uses the same
             * numbers, and 0 means no packet.
             */
            public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
            public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
            public static final int PACKET_FIELD_NUMBER = 8;
            public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;
            /**
             * Holds the one packet object whose type matches `packetsCase_`. The getters and
             * `writeTo` cast by case, so the two fields must change together.
             */
            private Object packets_;
            private int packetsCase_ = 0;

            /**
             * Returns 0 or the field number (6 to 9) of the held packet.
             */
            public int getPacketsCase() {
                return packetsCase_;
            }

            /**
             * Drops the held packet so the wrapper writes no known field.
             */
            public PacketWrapper clearPackets() {
                packetsCase_ = 0;
                packets_ = null;
                return this;
            }

            /**
             * Lazily built shared empty array, also used by `SettingsV1Message.clear()`.
             */
            private static volatile PacketWrapper[] _emptyArray;
            public static PacketWrapper[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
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

            public boolean hasChecksumTypePacket() {
                return packetsCase_ == 6;
            }

            /**
             * Returns null unless case 6 is active.
             */
            public Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
                return packetsCase_ == 6 ? (Basicmessage.BasicMessage.ChecksumTypePacket) packets_ : null;
            }
            /**
             * Rejects null so case 6 always has a packet. The caller's object is stored, not
             * copied, and any other packet kind is replaced.
             */
            public PacketWrapper setChecksumTypePacket(Basicmessage.BasicMessage.ChecksumTypePacket value) {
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
                return packetsCase_ == 7 ? (Basicmessage.BasicMessage.ReSyncPacket) packets_ : null;
            }
            /**
             * Rejects null and replaces any held packet with this re-sync packet.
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
             * Returns the settings packet only when case 8 is active, otherwise null.
             */
            public Packet getPacket() {
                return packetsCase_ == 8 ? (Packet) packets_ : null;
            }
            /**
             * Rejects null and replaces any held packet with this settings packet.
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

            public Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
                return packetsCase_ == 9 ? (Basicmessage.BasicMessage.ChecksumPacket) packets_ : null;
            }
            /**
             * Rejects null and replaces any held packet with this checksum packet.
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
             * Clears the one-of and unknown data; the wrapper then serializes to zero bytes.
             */
            public PacketWrapper clear() {
                clearPackets();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes only the active packet kind. A held but empty packet still produces its tag
             * and a zero length byte.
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

            @Override
            protected int computeSerializedSize() {
                // Mirrors `writeTo`, sizing only the active kind.
                int size = super.computeSerializedSize();
                if (packetsCase_ == 6) {
                    size += CodedOutputByteBufferNano.computeMessageSize(
                            6, (Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
                }
                if (packetsCase_ == 7) {
                    size += CodedOutputByteBufferNano.computeMessageSize(
                            7, (Basicmessage.BasicMessage.ReSyncPacket) packets_);
                }
                if (packetsCase_ == 8) {
                    size += CodedOutputByteBufferNano.computeMessageSize(
                            8, (Packet) packets_);
                }
                if (packetsCase_ == 9) {
                    size += CodedOutputByteBufferNano.computeMessageSize(
                            9, (Basicmessage.BasicMessage.ChecksumPacket) packets_);
                }
                return size;
            }

            /**
             * Parses one wrapper. The kind read last decides what the wrapper holds.
             */
            @Override
            public PacketWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Tags 50, 58, 66 and 74 are fields 6 to 9, length-delimited. A repeat of
                        // the active kind merges into it, while a different kind replaces the
                        // previous one.
                        case 50: {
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
                    }
                }
            }

            public static PacketWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new PacketWrapper(), data);
            }

            public static PacketWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new PacketWrapper().mergeFrom(input);
            }
        }

        /**
         * Packet nested inside PacketWrapper.
         */
        public static final class Packet extends ExtendableMessageNano<Packet> {
            /**
             * Field 1, the full settings record carried by this packet. Null means absent.
             */
            public SettingsV1 contents;

            private static volatile Packet[] _emptyArray;
            public static Packet[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Packet[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Packet() {
                clear();
            }

            /**
             * Nulls the contents rather than clearing them, so a caller holding the record keeps
             * its data.
             */
            public Packet clear() {
                contents = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes the record as field 1 when present, then unknown data.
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
                // Mirrors `writeTo`: the record's size plus a 1-byte tag and its length varint.
                int size = super.computeSerializedSize();
                if (contents != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, contents);
                }
                return size;
            }

            @Override
            public Packet mergeFrom(CodedInputByteBufferNano input) throws IOException {
                for (;;) {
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
                        // Repeated field-1 entries merge into one `SettingsV1`, section by
                        // section.
                        case 10: {
                            if (contents == null) {
                                contents = new SettingsV1();
                            }
                            input.readMessage(contents);
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh `Packet`.
             */
            public static Packet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Packet(), data);
            }

            public static Packet parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Packet().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1. Each element wraps exactly one packet kind, and the array order is the
         * wire order.
         */
        public PacketWrapper[] wrapper;

        /**
         * Lazily built shared empty array with the common double-checked pattern.
         */
        private static volatile SettingsV1Message[] _emptyArray;
        public static SettingsV1Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SettingsV1Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SettingsV1Message() {
            clear();
        }

        /**
         * Resets the wrapper list to the shared empty array and drops unknown data.
         */
        public SettingsV1Message clear() {
            wrapper = PacketWrapper.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null wrapper as its own tag-10 record. Null slots are skipped.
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

        @Override
        protected int computeSerializedSize() {
            // Mirrors `writeTo`, one message size per non-null wrapper.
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

        @Override
        public SettingsV1Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (;;) {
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
                    // Appends wrappers. For example, with 3 held and 2 incoming consecutive tag-10
                    // entries, the new array has 5 slots and the incoming ones land at 3 and 4.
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
                        // The last element is read without reading the following tag.
                        newArray[i] = new PacketWrapper();
                        input.readMessage(newArray[i]);
                        wrapper = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh `SettingsV1Message`.
         */
        public static SettingsV1Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SettingsV1Message(), data);
        }

        public static SettingsV1Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SettingsV1Message().mergeFrom(input);
        }
    }

    /**
     * File version info.
     */
    public static final class FileVerInfo extends ExtendableMessageNano<FileVerInfo> {
        /**
         * Field 1. Its default is `FILE_VERSION`, not 0, and the has-flag is set on read.
         */
        public int fileVersion;
        public boolean hasFileVersion;

        /**
         * Lazily built shared empty array with the common double-checked pattern.
         */
        private static volatile FileVerInfo[] _emptyArray;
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

        public FileVerInfo() {
            clear();
        }

        /**
         * Restores `fileVersion` to `FILE_VERSION` and clears the flag, so a cleared instance
         * reports version 1 without writing it.
         */
        public FileVerInfo clear() {
            fileVersion = Settingsprotobufs.FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Omitted when it equals `FILE_VERSION` (1) and is unflagged. A `fileVersion` of 0 is
            // therefore written, costing 2 bytes: tag 8 and a zero byte.
            if (fileVersion != Settingsprotobufs.FILE_VERSION || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors `writeTo` with the same comparison against `FILE_VERSION`.
            int size = super.computeSerializedSize();
            if (fileVersion != Settingsprotobufs.FILE_VERSION || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (;;) {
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
                    // Keeps only the five `FILE_VERSION` numbers and
                    // `FILE_VERSION_FAKE_HIGH_NUMBER`. For example, 5 is consumed and dropped,
                    // leaving `fileVersion` at its prior value.
                    case 8: {
                        int v = input.readInt32();
                        switch(v) {
                            case Settingsprotobufs.FILE_VERSION_FAKE_HIGH_NUMBER:
                            case Settingsprotobufs.FILE_VERSION_UNKNOWN:
                            case Settingsprotobufs.FILE_VERSION_ONE:
                            case Settingsprotobufs.FILE_VERSION_TWO:
                            case Settingsprotobufs.FILE_VERSION_THREE:
                            case Settingsprotobufs.FILE_VERSION_FOUR:
                                fileVersion = v;
                                hasFileVersion = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh `FileVerInfo`.
         */
        public static FileVerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        public static FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }
}
